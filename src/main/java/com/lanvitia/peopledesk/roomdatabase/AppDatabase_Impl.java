/*
 * Implements the Room database over SQLite: it creates, validates and drops ten entity tables,
 * registers them for change tracking, and hands out two lazily built DAOs. createOpenHelper wraps
 * a RoomOpenHelper delegate in the helper made by the configured factory. Room then calls
 * createAllTables on a new file, dropAllTables on a destructive migration, and onValidateSchema to
 * compare each live table with the column layout written here. onOpen stores the database and
 * starts the invalidation tracker, whose table list comes from createInvalidationTracker. The
 * CREATE statements, validation maps, drop list, tracker list and DELETE list all describe one
 * schema and must be changed together.
 */
package com.lanvitia.peopledesk.roomdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanvitia.peopledesk.roomdatabase.retailoffline.retaildao.RetailDao;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retaildao.RetailDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class for AppDatabase. Each DAO it returns is built once with this instance
 * passed to its constructor, then cached in a volatile field.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached result of taskDao. It is null until the first call. It is volatile so the
   * unsynchronized first check in taskDao sees a fully built object.
   */
  private volatile LocationDAO _locationDAO;

  /**
   * Cached result of retailDao. It follows the same lazy, volatile, double-checked pattern as the
   * location DAO field.
   */
  private volatile RetailDao _retailDao;

  /**
   * Builds the SQLite open helper that Room uses for every connection. The schema callbacks
   * defined inside run when the file is first created, upgraded, downgraded or opened.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 given to the delegate is the schema version Room compares with the file's stored
    // version to decide whether migration is needed. The first hash string passed after the
    // delegate matches the identity hash that createAllTables writes into room_master_table. Room
    // checks it on open to detect a schema change made without a version change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs on a brand new database file. Every statement uses IF NOT EXISTS, so a second run
      // over an existing file leaves the tables and their rows as they are.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table uses an AUTOINCREMENT integer id, so SQLite never reuses an id, even after
        // rows are deleted. All other columns accept NULL unless NOT NULL is declared.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocationAddress` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` TEXT, `longitude` TEXT, `address` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BeatListEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beatId` INTEGER, `beatName` TEXT, `beatDescription` TEXT, `plannedOutlets` INTEGER, `visitedOutlets` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OutletListEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `beatId` INTEGER, `outletLists` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductListEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER, `productName` TEXT, `sku` TEXT, `price` INTEGER, `type` TEXT, `activeFlag` INTEGER)");
        // is_updated and total_products are the only NOT NULL columns besides the ids. Their
        // validation entries below therefore pass notNull true, and the two places must stay in
        // step.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SkuSalesListEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `json_field` TEXT, `is_updated` INTEGER NOT NULL, `invoice_id` TEXT, `total_products` INTEGER NOT NULL, `date` TEXT, `total` TEXT, `emp_ref_id` TEXT, `activity_date` TEXT, `outlet_name` TEXT, `activity_for` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActivityListEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `masterType` TEXT, `productScan` INTEGER, `name` TEXT, `activityIcon` TEXT, `activityId` INTEGER, `moduleId` INTEGER, `defaultFlag` INTEGER, `title` TEXT, `oncePerDay` INTEGER, `completeFlag` INTEGER, `type` TEXT, `mySummaryFlag` INTEGER, `tasks` INTEGER, `target` INTEGER, `subModules` TEXT, `myPerformanceFlag` INTEGER, `storePerformanceFlag` INTEGER, `tabs` TEXT, `lifetimeOnce` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductDetails` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER, `productName` TEXT, `skuCode` TEXT, `focussedProduct` TEXT, `structureFlow` TEXT, `calculativePrice` TEXT, `activeFlag` INTEGER, `category` TEXT, `subCategory` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DefinedFieldEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `forType` TEXT, `questionId` INTEGER, `subTitle` TEXT, `type` TEXT, `placeholder` TEXT, `description` TEXT, `mandatory` INTEGER, `values` TEXT, `answers` TEXT, `pdfFlag` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RetailImageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `invoiceId` TEXT, `quesionId` TEXT, `imageName` TEXT, `isUploaded` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActivityQuestionCacheEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activity_id` INTEGER, `header` TEXT, `nextPrevCount` INTEGER, `questions` TEXT, `emp_ref_id` TEXT)");
        // room_master_table holds the identity hash Room reads back on later opens. It is not an
        // entity table, so it is left out of the drop, tracker and clear lists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row. Recreating the tables overwrites the
        // stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1eab0f78762389b84b89f046f4fb304b')");
      }

      // Used when Room falls back to destructive migration. It removes the ten entity tables so
      // createAllTables can rebuild them empty.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // DROP TABLE IF EXISTS tolerates a table that is already absent, such as one that an older
        // schema version never created.
        _db.execSQL("DROP TABLE IF EXISTS `LocationAddress`");
        _db.execSQL("DROP TABLE IF EXISTS `BeatListEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `OutletListEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductListEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SkuSalesListEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ActivityListEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `DefinedFieldEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `RetailImageEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ActivityQuestionCacheEntity`");
        // mCallbacks is null when no callbacks were registered with the builder, hence the check.
        // Each callback is told about the destructive migration only after all ten tables are
        // gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper runs createAllTables before this method. Callbacks therefore see the full,
      // empty schema and can seed rows into it.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration. The order matters: mDatabase must be
      // set first, so the tracker and the callbacks work against the open database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class field that the rest of RoomDatabase uses.
        mDatabase = _db;
        // Starts the invalidation tracker on this database so that writes to the tracked tables
        // can notify observers. It is called before the callbacks, so tracking is already active
        // when they run.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers so migrations can change tables freely. None of the tables
        // created above is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: after migration there are no FTS triggers or views to recreate for this
      // schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each live table against the expected layout in a fixed order and returns on the
      // first mismatch. A failure therefore reports exactly one table, with the expected and found
      // descriptions in its message.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity is the table's column count, here 4, and serves only as a sizing
        // hint. Every column map below follows the same rule: 6, 3, 7, 11, 20, 10, 12, 5 and 6.
        final HashMap<String, TableInfo.Column> _columnsLocationAddress = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, type, notNull, primary key position and default. For id they
        // are INTEGER, true and 1: the single key column. Every other column uses 0, meaning it is
        // not part of the key, and null, meaning it has no default.
        _columnsLocationAddress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationAddress.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationAddress.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationAddress.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table in this schema declares foreign keys or indices. The expected sets are
        // therefore empty, and any index or foreign key found in the file fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationAddress = new TableInfo("LocationAddress", _columnsLocationAddress, _foreignKeysLocationAddress, _indicesLocationAddress);
        // Reads the table's actual columns, foreign keys and indices from the open database, so
        // the expected and actual descriptions can be compared directly.
        final TableInfo _existingLocationAddress = TableInfo.read(_db, "LocationAddress");
        // Any difference fails validation, for example a missing column, an extra column, or a
        // column declared with a different type, nullability or key position.
        if (! _infoLocationAddress.equals(_existingLocationAddress)) {
          // The message names the table and the entity class, then prints both descriptions. The
          // caller gets enough detail to see which column diverged.
          return new RoomOpenHelper.ValidationResult(false, "LocationAddress(com.lanvitia.peopledesk.roomdatabase.LocationAddress).\n"
                  + " Expected:\n" + _infoLocationAddress + "\n"
                  + " Found:\n" + _existingLocationAddress);
        }
        // BeatListEntity: six columns, with id as the only key. The four INTEGER and TEXT value
        // columns are nullable, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsBeatListEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsBeatListEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeatListEntity.put("beatId", new TableInfo.Column("beatId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeatListEntity.put("beatName", new TableInfo.Column("beatName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeatListEntity.put("beatDescription", new TableInfo.Column("beatDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeatListEntity.put("plannedOutlets", new TableInfo.Column("plannedOutlets", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBeatListEntity.put("visitedOutlets", new TableInfo.Column("visitedOutlets", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeatListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeatListEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeatListEntity = new TableInfo("BeatListEntity", _columnsBeatListEntity, _foreignKeysBeatListEntity, _indicesBeatListEntity);
        final TableInfo _existingBeatListEntity = TableInfo.read(_db, "BeatListEntity");
        if (! _infoBeatListEntity.equals(_existingBeatListEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BeatListEntity(com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.BeatListEntity).\n"
                  + " Expected:\n" + _infoBeatListEntity + "\n"
                  + " Found:\n" + _existingBeatListEntity);
        }
        // OutletListEntity has three columns. outletLists is stored as a single TEXT value.
        final HashMap<String, TableInfo.Column> _columnsOutletListEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsOutletListEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletListEntity.put("beatId", new TableInfo.Column("beatId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutletListEntity.put("outletLists", new TableInfo.Column("outletLists", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutletListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutletListEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutletListEntity = new TableInfo("OutletListEntity", _columnsOutletListEntity, _foreignKeysOutletListEntity, _indicesOutletListEntity);
        final TableInfo _existingOutletListEntity = TableInfo.read(_db, "OutletListEntity");
        if (! _infoOutletListEntity.equals(_existingOutletListEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OutletListEntity(com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.OutletListEntity).\n"
                  + " Expected:\n" + _infoOutletListEntity + "\n"
                  + " Found:\n" + _existingOutletListEntity);
        }
        // ProductListEntity keeps price as INTEGER, so the expected type here must stay INTEGER
        // for the check to pass.
        final HashMap<String, TableInfo.Column> _columnsProductListEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsProductListEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductListEntity.put("productId", new TableInfo.Column("productId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductListEntity.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductListEntity.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductListEntity.put("price", new TableInfo.Column("price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductListEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductListEntity.put("activeFlag", new TableInfo.Column("activeFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductListEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductListEntity = new TableInfo("ProductListEntity", _columnsProductListEntity, _foreignKeysProductListEntity, _indicesProductListEntity);
        final TableInfo _existingProductListEntity = TableInfo.read(_db, "ProductListEntity");
        if (! _infoProductListEntity.equals(_existingProductListEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductListEntity(com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.ProductListEntity).\n"
                  + " Expected:\n" + _infoProductListEntity + "\n"
                  + " Found:\n" + _existingProductListEntity);
        }
        // SkuSalesListEntity has eleven columns. Only id, is_updated and total_products are not
        // null, and the entries below must mirror that.
        final HashMap<String, TableInfo.Column> _columnsSkuSalesListEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsSkuSalesListEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuSalesListEntity.put("json_field", new TableInfo.Column("json_field", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull true matches the NOT NULL declared on is_updated. Changing only one side makes
        // validation fail on every open.
        _columnsSkuSalesListEntity.put("is_updated", new TableInfo.Column("is_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuSalesListEntity.put("invoice_id", new TableInfo.Column("invoice_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuSalesListEntity.put("total_products", new TableInfo.Column("total_products", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuSalesListEntity.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuSalesListEntity.put("total", new TableInfo.Column("total", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuSalesListEntity.put("emp_ref_id", new TableInfo.Column("emp_ref_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuSalesListEntity.put("activity_date", new TableInfo.Column("activity_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuSalesListEntity.put("outlet_name", new TableInfo.Column("outlet_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuSalesListEntity.put("activity_for", new TableInfo.Column("activity_for", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkuSalesListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkuSalesListEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkuSalesListEntity = new TableInfo("SkuSalesListEntity", _columnsSkuSalesListEntity, _foreignKeysSkuSalesListEntity, _indicesSkuSalesListEntity);
        final TableInfo _existingSkuSalesListEntity = TableInfo.read(_db, "SkuSalesListEntity");
        if (! _infoSkuSalesListEntity.equals(_existingSkuSalesListEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SkuSalesListEntity(com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.SkuSalesListEntity).\n"
                  + " Expected:\n" + _infoSkuSalesListEntity + "\n"
                  + " Found:\n" + _existingSkuSalesListEntity);
        }
        // ActivityListEntity is the widest table, with twenty columns. The map size hint and the
        // CREATE statement both reflect that count.
        final HashMap<String, TableInfo.Column> _columnsActivityListEntity = new HashMap<String, TableInfo.Column>(20);
        _columnsActivityListEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("masterType", new TableInfo.Column("masterType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("productScan", new TableInfo.Column("productScan", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("activityIcon", new TableInfo.Column("activityIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("activityId", new TableInfo.Column("activityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("defaultFlag", new TableInfo.Column("defaultFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("oncePerDay", new TableInfo.Column("oncePerDay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("completeFlag", new TableInfo.Column("completeFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("mySummaryFlag", new TableInfo.Column("mySummaryFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("tasks", new TableInfo.Column("tasks", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("target", new TableInfo.Column("target", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("subModules", new TableInfo.Column("subModules", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("myPerformanceFlag", new TableInfo.Column("myPerformanceFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("storePerformanceFlag", new TableInfo.Column("storePerformanceFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("tabs", new TableInfo.Column("tabs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityListEntity.put("lifetimeOnce", new TableInfo.Column("lifetimeOnce", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityListEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityListEntity = new TableInfo("ActivityListEntity", _columnsActivityListEntity, _foreignKeysActivityListEntity, _indicesActivityListEntity);
        final TableInfo _existingActivityListEntity = TableInfo.read(_db, "ActivityListEntity");
        if (! _infoActivityListEntity.equals(_existingActivityListEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ActivityListEntity(com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.ActivityListEntity).\n"
                  + " Expected:\n" + _infoActivityListEntity + "\n"
                  + " Found:\n" + _existingActivityListEntity);
        }
        // ProductDetails belongs to a different package from the other retail entities, as the
        // class name in its failure message shows. It is still created, tracked and cleared
        // together with them.
        final HashMap<String, TableInfo.Column> _columnsProductDetails = new HashMap<String, TableInfo.Column>(10);
        _columnsProductDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDetails.put("productId", new TableInfo.Column("productId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDetails.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDetails.put("skuCode", new TableInfo.Column("skuCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDetails.put("focussedProduct", new TableInfo.Column("focussedProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDetails.put("structureFlow", new TableInfo.Column("structureFlow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDetails.put("calculativePrice", new TableInfo.Column("calculativePrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDetails.put("activeFlag", new TableInfo.Column("activeFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDetails.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDetails.put("subCategory", new TableInfo.Column("subCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductDetails = new TableInfo("ProductDetails", _columnsProductDetails, _foreignKeysProductDetails, _indicesProductDetails);
        final TableInfo _existingProductDetails = TableInfo.read(_db, "ProductDetails");
        if (! _infoProductDetails.equals(_existingProductDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductDetails(com.lanvitia.peopledesk.models.beatstab.ProductDetails).\n"
                  + " Expected:\n" + _infoProductDetails + "\n"
                  + " Found:\n" + _existingProductDetails);
        }
        // DefinedFieldEntity has twelve columns. values is a SQLite keyword, so the CREATE
        // statement quotes it with backticks, while the map key here is the plain name.
        final HashMap<String, TableInfo.Column> _columnsDefinedFieldEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsDefinedFieldEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinedFieldEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinedFieldEntity.put("forType", new TableInfo.Column("forType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinedFieldEntity.put("questionId", new TableInfo.Column("questionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinedFieldEntity.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinedFieldEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinedFieldEntity.put("placeholder", new TableInfo.Column("placeholder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinedFieldEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinedFieldEntity.put("mandatory", new TableInfo.Column("mandatory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinedFieldEntity.put("values", new TableInfo.Column("values", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinedFieldEntity.put("answers", new TableInfo.Column("answers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefinedFieldEntity.put("pdfFlag", new TableInfo.Column("pdfFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefinedFieldEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDefinedFieldEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDefinedFieldEntity = new TableInfo("DefinedFieldEntity", _columnsDefinedFieldEntity, _foreignKeysDefinedFieldEntity, _indicesDefinedFieldEntity);
        final TableInfo _existingDefinedFieldEntity = TableInfo.read(_db, "DefinedFieldEntity");
        if (! _infoDefinedFieldEntity.equals(_existingDefinedFieldEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DefinedFieldEntity(com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.DefinedFieldEntity).\n"
                  + " Expected:\n" + _infoDefinedFieldEntity + "\n"
                  + " Found:\n" + _existingDefinedFieldEntity);
        }
        // RetailImageEntity stores quesionId under that exact spelling. The column name here must
        // match the CREATE statement character for character.
        final HashMap<String, TableInfo.Column> _columnsRetailImageEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsRetailImageEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailImageEntity.put("invoiceId", new TableInfo.Column("invoiceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailImageEntity.put("quesionId", new TableInfo.Column("quesionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailImageEntity.put("imageName", new TableInfo.Column("imageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailImageEntity.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRetailImageEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRetailImageEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRetailImageEntity = new TableInfo("RetailImageEntity", _columnsRetailImageEntity, _foreignKeysRetailImageEntity, _indicesRetailImageEntity);
        final TableInfo _existingRetailImageEntity = TableInfo.read(_db, "RetailImageEntity");
        if (! _infoRetailImageEntity.equals(_existingRetailImageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RetailImageEntity(com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.RetailImageEntity).\n"
                  + " Expected:\n" + _infoRetailImageEntity + "\n"
                  + " Found:\n" + _existingRetailImageEntity);
        }
        // ActivityQuestionCacheEntity is the last table checked. Its emp_ref_id column has the
        // same name and TEXT type as the one in SkuSalesListEntity.
        final HashMap<String, TableInfo.Column> _columnsActivityQuestionCacheEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsActivityQuestionCacheEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityQuestionCacheEntity.put("activity_id", new TableInfo.Column("activity_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityQuestionCacheEntity.put("header", new TableInfo.Column("header", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityQuestionCacheEntity.put("nextPrevCount", new TableInfo.Column("nextPrevCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityQuestionCacheEntity.put("questions", new TableInfo.Column("questions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityQuestionCacheEntity.put("emp_ref_id", new TableInfo.Column("emp_ref_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityQuestionCacheEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityQuestionCacheEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityQuestionCacheEntity = new TableInfo("ActivityQuestionCacheEntity", _columnsActivityQuestionCacheEntity, _foreignKeysActivityQuestionCacheEntity, _indicesActivityQuestionCacheEntity);
        final TableInfo _existingActivityQuestionCacheEntity = TableInfo.read(_db, "ActivityQuestionCacheEntity");
        if (! _infoActivityQuestionCacheEntity.equals(_existingActivityQuestionCacheEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ActivityQuestionCacheEntity(com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.ActivityQuestionCacheEntity).\n"
                  + " Expected:\n" + _infoActivityQuestionCacheEntity + "\n"
                  + " Found:\n" + _existingActivityQuestionCacheEntity);
        }
        // The database is reported valid only when all ten tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1eab0f78762389b84b89f046f4fb304b", "5480de42aae92d04114f2365717c2e83");
    // Passes the context, the database name and the Room callback into the SQLite helper
    // configuration. The callback is how the schema methods above get invoked.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the concrete SQLite implementation is
    // chosen by the caller and not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that maps table writes to observer notifications.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The ten names must match the created tables exactly. A table left off this list would never
    // notify observers of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LocationAddress","BeatListEntity","OutletListEntity","ProductListEntity","SkuSalesListEntity","ActivityListEntity","ProductDetails","DefinedFieldEntity","RetailImageEntity","ActivityQuestionCacheEntity");
  }

  /**
   * Deletes every row from every entity table in one transaction, keeping the tables themselves.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because the deletes and VACUUM can block for a long time.
    super.assertNotMainThread();
    // Opening the writable database may trigger creation or migration first if the file is not yet
    // open.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the RoomDatabase transaction methods, not the raw connection's, so the invalidation
      // tracker can sync and notify observers when the transaction ends.
      super.beginTransaction();
      // DELETE FROM clears rows but not the AUTOINCREMENT counters kept by SQLite. New rows keep
      // counting up from the highest id ever used.
      _db.execSQL("DELETE FROM `LocationAddress`");
      _db.execSQL("DELETE FROM `BeatListEntity`");
      _db.execSQL("DELETE FROM `OutletListEntity`");
      _db.execSQL("DELETE FROM `ProductListEntity`");
      _db.execSQL("DELETE FROM `SkuSalesListEntity`");
      _db.execSQL("DELETE FROM `ActivityListEntity`");
      _db.execSQL("DELETE FROM `ProductDetails`");
      _db.execSQL("DELETE FROM `DefinedFieldEntity`");
      _db.execSQL("DELETE FROM `RetailImageEntity`");
      _db.execSQL("DELETE FROM `ActivityQuestionCacheEntity`");
      // If any DELETE throws, this line is skipped and endTransaction rolls back all the deletes
      // together.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether it succeeded or failed. The checkpoint and VACUUM below then
      // run either way, before any exception propagates.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages into the main file, so the following VACUUM
      // sees and shrinks the cleared data. The cursor is closed at once because no result is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when an outer transaction is still
      // open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the single LocationDAO for this database, creating it on the first call.
   */
  @Override
  public LocationDAO taskDao() {
    // Fast path without locking once the volatile field is set.
    if (_locationDAO != null) {
      return _locationDAO;
    } else {
      // Both DAO getters lock on this same object, so concurrent first calls on either getter wait
      // for each other.
      synchronized(this) {
        // Rechecked under the lock, so two threads that both missed the fast path still build only
        // one instance.
        if(_locationDAO == null) {
          _locationDAO = new LocationDAO_Impl(this);
        }
        return _locationDAO;
      }
    }
  }

  /**
   * Returns the single RetailDao for this database, built lazily with the same double-checked
   * locking as taskDao.
   */
  @Override
  public RetailDao retailDao() {
    if (_retailDao != null) {
      return _retailDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock, so the first caller creates the DAO and the rest reuse it.
        if(_retailDao == null) {
          _retailDao = new RetailDao_Impl(this);
        }
        return _retailDao;
      }
    }
  }
}
