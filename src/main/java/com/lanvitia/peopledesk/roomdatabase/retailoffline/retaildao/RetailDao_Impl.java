/*
 * Keeps an offline copy of retail data in one Room database and implements RetailDao over it:
 * beats, outlets, products, activities, defined fields, SKU-sales and promoter entries, captured
 * images and per-activity question lists. Writes go through per-table insertion adapters that use
 * INSERT OR IGNORE, or through reusable update and delete statements, and each write runs in its
 * own transaction. Reads bind any arguments into a pooled query object, walk a cursor, copy each
 * row into a new entity and release the cursor and query in a finally block. The is_updated and
 * isUploaded columns work as flags: count and list methods select the rows holding 0, update
 * methods set rows to 1, and image rows holding 1 can then be deleted. Three list-valued columns
 * pass through converter classes when they are written and when they are read back.
 */
package com.lanvitia.peopledesk.roomdatabase.retailoffline.retaildao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvitia.peopledesk.models.beatstab.ProductDetails;
import com.lanvitia.peopledesk.models.youtab.SurveyClaimFields;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.ActivityListEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.ActivityQuestionCacheEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.BeatListEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.DefinedFieldEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.OutletListEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.RetailImageEntity;
import com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.SkuSalesListEntity;

import java.util.ArrayList;
import java.util.List;

public final class RetailDao_Impl implements RetailDao {
  /**
   * Database handle shared by every adapter and statement below; all transactions, inserts,
   * updates and queries in this class run on it.
   */
  private final RoomDatabase __db;

  /**
   * One insertion adapter per stored type, each holding its INSERT text and the binder that copies
   * entity getters into numbered placeholders. The ProductDetails adapter serves both the list
   * insert and the single-product insert, and the DefinedFieldEntity adapter serves both
   * defined-field list inserts, so each pair writes the same SQL into the same table.
   */
  private final EntityInsertionAdapter<BeatListEntity> __insertionAdapterOfBeatListEntity;

  private final EntityInsertionAdapter<SkuSalesListEntity> __insertionAdapterOfSkuSalesListEntity;

  private final EntityInsertionAdapter<OutletListEntity> __insertionAdapterOfOutletListEntity;

  private final EntityInsertionAdapter<ProductDetails> __insertionAdapterOfProductDetails;

  private final EntityInsertionAdapter<ActivityListEntity> __insertionAdapterOfActivityListEntity;

  private final EntityInsertionAdapter<DefinedFieldEntity> __insertionAdapterOfDefinedFieldEntity;

  private final EntityInsertionAdapter<RetailImageEntity> __insertionAdapterOfRetailImageEntity;

  private final EntityInsertionAdapter<ActivityQuestionCacheEntity> __insertionAdapterOfActivityQuestionCacheEntity;

  /**
   * Reusable update and delete statements, one per DAO method. Each method acquires its statement
   * before use and releases it in a finally block, so later calls can reuse the compiled statement
   * instead of preparing the SQL again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearBeatTable;

  /**
   * Its SQL sets is_updated to 1 on every SkuSalesListEntity row, whatever the activity_for value,
   * and does not touch ActivityListEntity.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateActivityList;

  /**
   * Same flag change as the statement above, but limited to rows whose activity_for is the literal
   * 'SKUSALES'; the next field does the same for 'PROMOTER'.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSkuList;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePromoterList;

  private final SharedSQLiteStatement __preparedStmtOfClearoutletTable;

  private final SharedSQLiteStatement __preparedStmtOfClearProductTable;

  /**
   * Matches rows by productId rather than by the id key, so every stored row that shares one
   * productId changes together.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProductList;

  private final SharedSQLiteStatement __preparedStmtOfClearActivityTable;

  private final SharedSQLiteStatement __preparedStmtOfClearDefinedFieldTable;

  /**
   * The three image statements work on RetailImageEntity: the first marks rows by exact imageName,
   * the next deletes rows already marked 1, and the third deletes rows whose imageName is the
   * empty string.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateImageSync;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSyncedImages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEmptyImages;

  /**
   * Both question-cache statements match on activity_id alone; unlike
   * checkActivityIdAlreadyPresent they ignore emp_ref_id, so they act on the rows of every
   * emp_ref_id stored for that activity.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateQuestionsCache;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCache;

  /**
   * Builds every adapter and shared statement once against the given database. Each anonymous
   * subclass only supplies its SQL text and, for inserts, its binder; the statements are compiled
   * from that text when first acquired, not here, so a typo in a query surfaces on the first call
   * that uses it.
   */
  public RetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Beat rows: a numeric id, nullable beatId, name and description text, and nullable planned
    // and visited outlet counts.
    this.__insertionAdapterOfBeatListEntity = new EntityInsertionAdapter<BeatListEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips a row that breaks a primary-key or uniqueness constraint instead
        // of failing the statement. nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a
        // fresh rowid when id is an integer primary key. Example: an entity with id 0 gets a new
        // key, while one with id 7 keeps 7, and is skipped without error if a row with id 7
        // already exists.
        return "INSERT OR IGNORE INTO `BeatListEntity` (`id`,`beatId`,`beatName`,`beatDescription`,`plannedOutlets`,`visitedOutlets`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeatListEntity value) {
        // Placeholder numbers start at 1 and follow the column list in the INSERT text exactly; id
        // is bound without a null check, and 0 there is the value nullif replaces.
        stmt.bindLong(1, value.getId());
        // Nullable fields need the bindNull branch because bindLong takes a primitive and
        // bindString rejects null; a null beatId is stored as SQL NULL and reads back as null in
        // getBeatList thanks to the isNull check there.
        if (value.getBeatId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBeatId());
        }
        if (value.getBeatName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBeatName());
        }
        if (value.getBeatDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBeatDescription());
        }
        if (value.getPlannedOutlets() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPlannedOutlets());
        }
        if (value.getVisitedOutlets() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getVisitedOutlets());
        }
      }
    };
    // SKU-sales and promoter entries share this one table and adapter; the activity_for value
    // bound at position 11 is what getSkuList, getPromoterList and the per-type update statements
    // later split them on.
    this.__insertionAdapterOfSkuSalesListEntity = new EntityInsertionAdapter<SkuSalesListEntity>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns and eleven placeholders, with the id going through nullif as in the beat
        // insert; every position bound below must stay in this order.
        return "INSERT OR IGNORE INTO `SkuSalesListEntity` (`id`,`json_field`,`is_updated`,`invoice_id`,`total_products`,`date`,`total`,`emp_ref_id`,`activity_date`,`outlet_name`,`activity_for`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SkuSalesListEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getJson_field() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJson_field());
        }
        // is_updated and total_products come from getters bound without a null check, so this
        // adapter never stores NULL in them; is_updated is the column getUpdateSkuList and
        // returnNoOfUnsyncedRow compare with 0 and the update statements set to 1.
        stmt.bindLong(3, value.getIs_updated());
        if (value.getInvoice_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInvoice_id());
        }
        stmt.bindLong(5, value.getTotal_products());
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDate());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTotal());
        }
        // getEmpRefID feeds the emp_ref_id column; getter names and column names differ in
        // spelling here, so position 8 is what links them.
        if (value.getEmpRefID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmpRefID());
        }
        if (value.getActivityDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getActivityDate());
        }
        if (value.getOutletName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOutletName());
        }
        if (value.getActivityFor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getActivityFor());
        }
      }
    };
    // Outlet rows hold a nullable beatId and the outletLists text; the text is stored exactly as
    // given, with no parsing or conversion in this class.
    this.__insertionAdapterOfOutletListEntity = new EntityInsertionAdapter<OutletListEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `OutletListEntity` (`id`,`beatId`,`outletLists`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OutletListEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getBeatId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBeatId());
        }
        if (value.getOutletLists() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOutletLists());
        }
      }
    };
    this.__insertionAdapterOfProductDetails = new EntityInsertionAdapter<ProductDetails>(__db) {
      @Override
      public String createQuery() {
        // Ten columns; productId, not id, is the value updateProductList later matches on, and
        // activeFlag is the value every product search filters on.
        return "INSERT OR IGNORE INTO `ProductDetails` (`id`,`productId`,`productName`,`skuCode`,`focussedProduct`,`structureFlow`,`calculativePrice`,`activeFlag`,`category`,`subCategory`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductDetails value) {
        stmt.bindLong(1, value.getId());
        if (value.getProductId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProductId());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductName());
        }
        if (value.getSkuCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSkuCode());
        }
        if (value.getFocussedProduct() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFocussedProduct());
        }
        if (value.getStructureFlow() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStructureFlow());
        }
        if (value.getCalculativePrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCalculativePrice());
        }
        // A null activeFlag is stored as NULL, and NULL never equals 1, so such a product stays in
        // the table and in countOfProductTable but is left out of every product list query.
        if (value.getActiveFlag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getActiveFlag());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategory());
        }
        if (value.getSubCategory() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubCategory());
        }
      }
    };
    // Activity rows mix plain columns with two list-valued fields, subModules and tabs, which are
    // turned into strings by converters while binding.
    this.__insertionAdapterOfActivityListEntity = new EntityInsertionAdapter<ActivityListEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty columns in this order; bind positions 1 to 20 below must match it one for one,
        // including the converter-backed columns at 16 and 19.
        return "INSERT OR IGNORE INTO `ActivityListEntity` (`id`,`masterType`,`productScan`,`name`,`activityIcon`,`activityId`,`moduleId`,`defaultFlag`,`title`,`oncePerDay`,`completeFlag`,`type`,`mySummaryFlag`,`tasks`,`target`,`subModules`,`myPerformanceFlag`,`storePerformanceFlag`,`tabs`,`lifetimeOnce`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityListEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getMasterType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMasterType());
        }
        if (value.getProductScan() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getProductScan());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getActivityIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActivityIcon());
        }
        if (value.getActivityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getActivityId());
        }
        if (value.getModuleId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getModuleId());
        }
        if (value.getDefaultFlag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDefaultFlag());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getOncePerDay() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getOncePerDay());
        }
        if (value.getCompleteFlag() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCompleteFlag());
        }
        if (value.getType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getType());
        }
        if (value.getMySummaryFlag() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getMySummaryFlag());
        }
        if (value.getTasks() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getTasks());
        }
        if (value.getTarget() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getTarget());
        }
        // SubmoduleConverter.convertMapArr turns the subModules list into one string for the
        // column; a null result is stored as NULL rather than passed to bindString. Any exception
        // it throws escapes bind and, inside insertActivityList, ends the transaction without
        // commit.
        final String _tmp = com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.SubmoduleConverter.convertMapArr(value.getSubModules());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
        // The underscore-named getters feed the myPerformanceFlag and storePerformanceFlag
        // columns; position in the INSERT text, not the name, decides where each value lands.
        if (value.getMy_performance_flag() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getMy_performance_flag());
        }
        if (value.getStore_performance_flag() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getStore_performance_flag());
        }
        // tabs goes through FacesTabsConvertor.convertMapArr the same way subModules does, into
        // position 19, with the same null handling.
        final String _tmp_1 = com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.FacesTabsConvertor.convertMapArr(value.getTabs());
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_1);
        }
        if (value.getLifetime_once() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getLifetime_once());
        }
      }
    };
    // Defined fields from both insertDefinedFieldList and insertPromoterDefinedFieldList go
    // through this single adapter into one table.
    this.__insertionAdapterOfDefinedFieldEntity = new EntityInsertionAdapter<DefinedFieldEntity>(__db) {
      @Override
      public String createQuery() {
        // values is quoted with backticks because VALUES is an SQL keyword; the quoting lets it
        // serve as a column name in this statement, and the read query finds it by the same name.
        return "INSERT OR IGNORE INTO `DefinedFieldEntity` (`id`,`title`,`forType`,`questionId`,`subTitle`,`type`,`placeholder`,`description`,`mandatory`,`values`,`answers`,`pdfFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DefinedFieldEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getForType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getForType());
        }
        if (value.getQuestionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getQuestionId());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getPlaceholder() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlaceholder());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getMandatory() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getMandatory());
        }
        if (value.getValues() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getValues());
        }
        if (value.getAnswers() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAnswers());
        }
        if (value.getPdfFlag() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPdfFlag());
        }
      }
    };
    // Image rows record an invoiceId, a quesionId, an imageName and a nullable isUploaded flag.
    this.__insertionAdapterOfRetailImageEntity = new EntityInsertionAdapter<RetailImageEntity>(__db) {
      @Override
      public String createQuery() {
        // A null isUploaded is stored as NULL, and such a row then matches neither isUploaded = 0
        // in the pending-image queries nor isUploaded = 1 in deleteSyncedImages, so it is neither
        // listed as pending nor removed by those calls.
        return "INSERT OR IGNORE INTO `RetailImageEntity` (`id`,`invoiceId`,`quesionId`,`imageName`,`isUploaded`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RetailImageEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getInvoiceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInvoiceId());
        }
        if (value.getQuesionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuesionId());
        }
        if (value.getImageName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageName());
        }
        if (value.getIsUploaded() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getIsUploaded());
        }
      }
    };
    // Question-cache rows hold an activity_id, header text, a nextPrevCount number, a converted
    // questions list and an emp_ref_id.
    this.__insertionAdapterOfActivityQuestionCacheEntity = new EntityInsertionAdapter<ActivityQuestionCacheEntity>(__db) {
      @Override
      public String createQuery() {
        // The insert does not look for an existing row with the same activity_id and emp_ref_id;
        // checkActivityIdAlreadyPresent is the lookup for that pair, and OR IGNORE only skips rows
        // that break a declared constraint.
        return "INSERT OR IGNORE INTO `ActivityQuestionCacheEntity` (`id`,`activity_id`,`header`,`nextPrevCount`,`questions`,`emp_ref_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityQuestionCacheEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getActivityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getActivityId());
        }
        if (value.getHeader() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHeader());
        }
        if (value.getNextPrevCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getNextPrevCount());
        }
        // The questions list goes through QuestionConvertor.convertMapArr, the same converter
        // updateQuestionsCache uses, so both write paths store the column in one format that
        // checkActivityIdAlreadyPresent reads back with QuestionConvertor.toMappedItem.
        final String _tmp = com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.QuestionConvertor.convertMapArr(value.getQuestions());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getEmpRefID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmpRefID());
        }
      }
    };
    this.__preparedStmtOfClearBeatTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A DELETE with no WHERE empties the whole table; replacing the stored beats therefore
        // takes this clear and then insertBeatList, each in its own transaction rather than one
        // combined one.
        final String _query = "DELETE FROM BeatListEntity";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateActivityList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so the count returned by updateActivityList covers every row in the
        // table, including rows already at 1: for example 3 SKUSALES rows plus 2 PROMOTER rows
        // give 5.
        final String _query = "UPDATE SkuSalesListEntity SET is_updated = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSkuList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // activity_for must equal 'SKUSALES' exactly; SQLite compares text with = case-sensitively
        // by default, so a row holding 'skusales' would not be updated.
        final String _query = "UPDATE SkuSalesListEntity SET is_updated = 1 WHERE activity_for = 'SKUSALES'";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePromoterList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SkuSalesListEntity SET is_updated = 1 WHERE activity_for = 'PROMOTER'";
        return _query;
      }
    };
    this.__preparedStmtOfClearoutletTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OutletListEntity";
        return _query;
      }
    };
    this.__preparedStmtOfClearProductTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProductDetails";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProductList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Five placeholders: the four new values first, then the productId in the WHERE clause,
        // which is the order updateProductList binds them in. category, subCategory,
        // focussedProduct and structureFlow keep their stored values.
        final String _query = "UPDATE productdetails SET productName = ?, skuCode = ? ,  calculativePrice = ? , activeFlag = ? WHERE productId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearActivityTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ActivityListEntity";
        return _query;
      }
    };
    this.__preparedStmtOfClearDefinedFieldTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DefinedFieldEntity";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateImageSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matched by exact imageName, so if two rows share a name both are marked by one call.
        final String _query = "UPDATE RetailImageEntity SET isUploaded = 1 where imageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSyncedImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows already marked 1; rows still at 0 or holding NULL stay in the table.
        final String _query = "DELETE FROM RetailImageEntity where isUploaded = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEmptyImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows whose imageName is the empty string; a NULL imageName is not equal to '' in
        // SQL, so rows with no name at all are kept.
        final String _query = "DELETE FROM RetailImageEntity where imageName = ''";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateQuestionsCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new questions string is bound first and the activity id second, matching the
        // placeholder order in this text.
        final String _query = "update ActivityQuestionCacheEntity set questions = ?  where activity_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from ActivityQuestionCacheEntity where activity_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list inside one transaction and returns one rowid per element in list order;
   * an element skipped by OR IGNORE gets -1 in its slot, so three beats where the second clashes
   * on an existing key give a result such as [41, -1, 42]. An empty list gives an empty result.
   */
  @Override
  public List<Long> insertBeatList(List<BeatListEntity> data) {
    // Room's guard against making this blocking call inside a suspending (coroutine) transaction;
    // it throws before any database work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfBeatListEntity.insertAndReturnIdsList(data);
      // Marking success before returning is what lets endTransaction commit; if an exception
      // escapes first, this line is skipped and every insert of the batch is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // In finally so the transaction is closed on both the normal and the exception path.
      __db.endTransaction();
    }
  }

  /**
   * Single insert in its own transaction returning the new rowid, or -1 when OR IGNORE skipped the
   * row; the primitive result is boxed into a Long, so callers never get null.
   */
  @Override
  public Long insertSkuList(SkuSalesListEntity data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSkuSalesListEntity.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOutletList(List<OutletListEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfOutletListEntity.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transactional list insert as insertBeatList, for products; -1 marks each ignored element.
   */
  @Override
  public List<Long> insertProductList(List<ProductDetails> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfProductDetails.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Shares the products adapter with insertProductList; returns the new rowid, or -1 when the row
   * is ignored.
   */
  @Override
  public Long insertProduct(ProductDetails data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfProductDetails.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All activities go in under one transaction, and the two converter-backed columns are converted
   * per element while binding, so a converter exception on any element rolls back the whole batch.
   */
  @Override
  public List<Long> insertActivityList(List<ActivityListEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfActivityListEntity.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one rowid per field in list order, -1 for each ignored one.
   */
  @Override
  public List<Long> insertDefinedFieldList(List<DefinedFieldEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDefinedFieldEntity.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same adapter and SQL as insertDefinedFieldList, so these rows land in the same
   * DefinedFieldEntity table and are read back together by getDefinedFieldList; the two methods
   * have the same effect.
   */
  @Override
  public List<Long> insertPromoterDefinedFieldList(List<DefinedFieldEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDefinedFieldEntity.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rowid of the new image row, or -1 if ignored.
   */
  @Override
  public Long insertImage(RetailImageEntity data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRetailImageEntity.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a primitive long rowid, -1 when ignored; the questions list is converted during
   * binding, inside the transaction.
   */
  @Override
  public long insertQuestionsCache(ActivityQuestionCacheEntity data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfActivityQuestionCacheEntity.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Acquires the shared DELETE statement before opening the transaction and runs it once; the
   * deleted-row count from executeUpdateDelete is discarded, so callers learn nothing about how
   * many beats were removed.
   */
  @Override
  public void clearBeatTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBeatTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and runs even when the delete throws, so the shared
      // statement is handed back for the next call.
      __preparedStmtOfClearBeatTable.release(_stmt);
    }
  }

  /**
   * Returns the number of SkuSalesListEntity rows the UPDATE touched; since the flag is set
   * without a condition on its current value, rows already at 1 count too.
   */
  @Override
  public int updateActivityList() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateActivityList.acquire();
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateActivityList.release(_stmt);
    }
  }

  /**
   * Afterwards getUpdateSkuList and returnNoOfUnsyncedRow can still report PROMOTER rows with
   * is_updated 0, because only SKUSALES rows change here.
   */
  @Override
  public int updateSkuList() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSkuList.acquire();
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSkuList.release(_stmt);
    }
  }

  /**
   * Counterpart of updateSkuList for rows whose activity_for is 'PROMOTER'; returns the number of
   * rows changed.
   */
  @Override
  public int updatePromoterList() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePromoterList.acquire();
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePromoterList.release(_stmt);
    }
  }

  /**
   * Empties OutletListEntity; countOfOutletTable returns 0 afterwards.
   */
  @Override
  public void clearoutletTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearoutletTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearoutletTable.release(_stmt);
    }
  }

  /**
   * Removes every product, active or not, so countOfProductTable and every product search return 0
   * or empty afterwards.
   */
  @Override
  public void clearProductTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearProductTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearProductTable.release(_stmt);
    }
  }

  /**
   * Binds the four new values and the productId into the shared statement, runs one UPDATE in a
   * transaction and returns how many rows matched. A null productId binds NULL, and productId =
   * NULL is never true in SQL, so nothing changes and 0 comes back. Example: two stored rows with
   * productId 12 and a call passing 12 return 2.
   */
  @Override
  public int updateProductList(String productName, String skuCode, String calculativePrice,
      Integer activeFlag, Integer productId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProductList.acquire();
    // _argIndex holds the placeholder number; each later assignment must agree with the order of
    // the ? marks in the UPDATE text.
    int _argIndex = 1;
    if (productName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productName);
    }
    _argIndex = 2;
    if (skuCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, skuCode);
    }
    _argIndex = 3;
    if (calculativePrice == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, calculativePrice);
    }
    _argIndex = 4;
    // A null activeFlag stores NULL, which drops the product from every activeFlag = 1 query until
    // it is set back to 1.
    if (activeFlag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, activeFlag);
    }
    _argIndex = 5;
    if (productId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, productId);
    }
    // The transaction opens only after all five values are bound; binding only fills the statement
    // and does not touch the tables.
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProductList.release(_stmt);
    }
  }

  /**
   * Empties ActivityListEntity; countOfActivityTable returns 0 afterwards.
   */
  @Override
  public void clearActivityTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearActivityTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearActivityTable.release(_stmt);
    }
  }

  /**
   * Empties DefinedFieldEntity, removing rows from both defined-field insert methods at once.
   */
  @Override
  public void clearDefinedFieldTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDefinedFieldTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDefinedFieldTable.release(_stmt);
    }
  }

  /**
   * Marks images with this exact imageName as uploaded and returns how many rows changed; 0 means
   * no stored row had that name, and a null argument binds NULL, which matches nothing.
   */
  @Override
  public int updateImageSync(String imageLink) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImageSync.acquire();
    int _argIndex = 1;
    if (imageLink == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imageLink);
    }
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateImageSync.release(_stmt);
    }
  }

  /**
   * Returns how many rows were deleted; only rows already set to 1, for example by
   * updateImageSync, are removed.
   */
  @Override
  public int deleteSyncedImages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSyncedImages.acquire();
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSyncedImages.release(_stmt);
    }
  }

  /**
   * Returns the number of removed rows whose imageName was the empty string.
   */
  @Override
  public int deleteEmptyImages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEmptyImages.acquire();
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEmptyImages.release(_stmt);
    }
  }

  /**
   * Replaces the stored questions of every row with this activity_id and returns the count
   * changed. When no row matches, nothing is inserted and 0 comes back, so a first save of an
   * activity's questions takes insertQuestionsCache instead.
   */
  @Override
  public int updateQuestionsCache(List<SurveyClaimFields> question, int activityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuestionsCache.acquire();
    int _argIndex = 1;
    final String _tmp = com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.QuestionConvertor.convertMapArr(question);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // activityId is a primitive int, so it is bound directly with no null branch.
    _stmt.bindLong(_argIndex, activityId);
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateQuestionsCache.release(_stmt);
    }
  }

  /**
   * Deletes every cached question row for the activity, across all emp_ref_id values, and returns
   * the number removed; 0 when none had that activity_id.
   */
  @Override
  public int deleteCache(int activityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCache.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, activityId);
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCache.release(_stmt);
    }
  }

  /**
   * Reads every beat in no declared order. An empty table gives an empty list, never null, because
   * the list is created before the loop and returned as is.
   */
  @Override
  public List<BeatListEntity> getBeatList() {
    final String _sql = "SELECT * FROM BeatListEntity";
    // The second argument is the number of bind parameters, 0 here because the SQL has no ? marks;
    // the object comes from a shared pool and is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor as the database returns it, without an in-memory copy, and null
    // passes no cancellation signal; the cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column makes
      // getColumnIndexOrThrow throw instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "beatId");
      final int _cursorIndexOfBeatName = CursorUtil.getColumnIndexOrThrow(_cursor, "beatName");
      final int _cursorIndexOfBeatDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "beatDescription");
      final int _cursorIndexOfPlannedOutlets = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedOutlets");
      final int _cursorIndexOfVisitedOutlets = CursorUtil.getColumnIndexOrThrow(_cursor, "visitedOutlets");
      // getCount sizes the list up front so it does not regrow while rows are added.
      final List<BeatListEntity> _result = new ArrayList<BeatListEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BeatListEntity _item;
        _item = new BeatListEntity();
        final int _tmpId;
        // id is read with getInt and no null check; a NULL there would read as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpBeatId;
        // Integer columns need isNull first because getInt returns 0 for NULL, which would turn an
        // unknown beatId into a real-looking 0.
        if (_cursor.isNull(_cursorIndexOfBeatId)) {
          _tmpBeatId = null;
        } else {
          _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        }
        _item.setBeatId(_tmpBeatId);
        final String _tmpBeatName;
        // getString returns null for a NULL column, so text fields need no isNull check.
        _tmpBeatName = _cursor.getString(_cursorIndexOfBeatName);
        _item.setBeatName(_tmpBeatName);
        final String _tmpBeatDescription;
        _tmpBeatDescription = _cursor.getString(_cursorIndexOfBeatDescription);
        _item.setBeatDescription(_tmpBeatDescription);
        final Integer _tmpPlannedOutlets;
        if (_cursor.isNull(_cursorIndexOfPlannedOutlets)) {
          _tmpPlannedOutlets = null;
        } else {
          _tmpPlannedOutlets = _cursor.getInt(_cursorIndexOfPlannedOutlets);
        }
        _item.setPlannedOutlets(_tmpPlannedOutlets);
        final Integer _tmpVisitedOutlets;
        if (_cursor.isNull(_cursorIndexOfVisitedOutlets)) {
          _tmpVisitedOutlets = null;
        } else {
          _tmpVisitedOutlets = _cursor.getInt(_cursorIndexOfVisitedOutlets);
        }
        _item.setVisitedOutlets(_tmpVisitedOutlets);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first and then the query object goes back to Room's pool; both run
      // even if mapping a row throws.
      _statement.release();
    }
  }

  @Override
  public List<SkuSalesListEntity> getSkuList() {
    // Only rows whose activity_for is exactly 'SKUSALES', highest id first: stored ids 3, 9 and 7
    // come back as 9, 7, 3.
    final String _sql = "SELECT * FROM SkuSalesListEntity WHERE activity_for = 'SKUSALES' ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJsonField = CursorUtil.getColumnIndexOrThrow(_cursor, "json_field");
      final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_updated");
      final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice_id");
      final int _cursorIndexOfTotalProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "total_products");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfEmpRefID = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_ref_id");
      final int _cursorIndexOfActivityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_date");
      final int _cursorIndexOfOutletName = CursorUtil.getColumnIndexOrThrow(_cursor, "outlet_name");
      final int _cursorIndexOfActivityFor = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_for");
      final List<SkuSalesListEntity> _result = new ArrayList<SkuSalesListEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SkuSalesListEntity _item;
        _item = new SkuSalesListEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpJson_field;
        _tmpJson_field = _cursor.getString(_cursorIndexOfJsonField);
        _item.setJson_field(_tmpJson_field);
        final int _tmpIs_updated;
        // is_updated and total_products are read into int fields, so a NULL in either comes back
        // as 0.
        _tmpIs_updated = _cursor.getInt(_cursorIndexOfIsUpdated);
        _item.setIs_updated(_tmpIs_updated);
        final String _tmpInvoice_id;
        _tmpInvoice_id = _cursor.getString(_cursorIndexOfInvoiceId);
        _item.setInvoice_id(_tmpInvoice_id);
        final int _tmpTotal_products;
        _tmpTotal_products = _cursor.getInt(_cursorIndexOfTotalProducts);
        _item.setTotal_products(_tmpTotal_products);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpTotal;
        _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final String _tmpEmpRefID;
        _tmpEmpRefID = _cursor.getString(_cursorIndexOfEmpRefID);
        _item.setEmpRefID(_tmpEmpRefID);
        final String _tmpActivityDate;
        _tmpActivityDate = _cursor.getString(_cursorIndexOfActivityDate);
        _item.setActivityDate(_tmpActivityDate);
        final String _tmpOutletName;
        _tmpOutletName = _cursor.getString(_cursorIndexOfOutletName);
        _item.setOutletName(_tmpOutletName);
        final String _tmpActivityFor;
        _tmpActivityFor = _cursor.getString(_cursorIndexOfActivityFor);
        _item.setActivityFor(_tmpActivityFor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SkuSalesListEntity> getPromoterList() {
    // Same mapping as getSkuList, for rows whose activity_for is exactly 'PROMOTER', highest id
    // first.
    final String _sql = "SELECT * FROM SkuSalesListEntity WHERE activity_for = 'PROMOTER' ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJsonField = CursorUtil.getColumnIndexOrThrow(_cursor, "json_field");
      final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_updated");
      final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice_id");
      final int _cursorIndexOfTotalProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "total_products");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfEmpRefID = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_ref_id");
      final int _cursorIndexOfActivityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_date");
      final int _cursorIndexOfOutletName = CursorUtil.getColumnIndexOrThrow(_cursor, "outlet_name");
      final int _cursorIndexOfActivityFor = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_for");
      final List<SkuSalesListEntity> _result = new ArrayList<SkuSalesListEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SkuSalesListEntity _item;
        _item = new SkuSalesListEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpJson_field;
        _tmpJson_field = _cursor.getString(_cursorIndexOfJsonField);
        _item.setJson_field(_tmpJson_field);
        final int _tmpIs_updated;
        _tmpIs_updated = _cursor.getInt(_cursorIndexOfIsUpdated);
        _item.setIs_updated(_tmpIs_updated);
        final String _tmpInvoice_id;
        _tmpInvoice_id = _cursor.getString(_cursorIndexOfInvoiceId);
        _item.setInvoice_id(_tmpInvoice_id);
        final int _tmpTotal_products;
        _tmpTotal_products = _cursor.getInt(_cursorIndexOfTotalProducts);
        _item.setTotal_products(_tmpTotal_products);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpTotal;
        _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final String _tmpEmpRefID;
        _tmpEmpRefID = _cursor.getString(_cursorIndexOfEmpRefID);
        _item.setEmpRefID(_tmpEmpRefID);
        final String _tmpActivityDate;
        _tmpActivityDate = _cursor.getString(_cursorIndexOfActivityDate);
        _item.setActivityDate(_tmpActivityDate);
        final String _tmpOutletName;
        _tmpOutletName = _cursor.getString(_cursorIndexOfOutletName);
        _item.setOutletName(_tmpOutletName);
        final String _tmpActivityFor;
        _tmpActivityFor = _cursor.getString(_cursorIndexOfActivityFor);
        _item.setActivityFor(_tmpActivityFor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SkuSalesListEntity> getAllActivities() {
    // Every SkuSalesListEntity row of any activity_for, highest id first; it reads
    // SkuSalesListEntity, not ActivityListEntity.
    final String _sql = "SELECT * FROM SkuSalesListEntity ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJsonField = CursorUtil.getColumnIndexOrThrow(_cursor, "json_field");
      final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_updated");
      final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice_id");
      final int _cursorIndexOfTotalProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "total_products");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfEmpRefID = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_ref_id");
      final int _cursorIndexOfActivityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_date");
      final int _cursorIndexOfOutletName = CursorUtil.getColumnIndexOrThrow(_cursor, "outlet_name");
      final int _cursorIndexOfActivityFor = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_for");
      final List<SkuSalesListEntity> _result = new ArrayList<SkuSalesListEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SkuSalesListEntity _item;
        _item = new SkuSalesListEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpJson_field;
        _tmpJson_field = _cursor.getString(_cursorIndexOfJsonField);
        _item.setJson_field(_tmpJson_field);
        final int _tmpIs_updated;
        _tmpIs_updated = _cursor.getInt(_cursorIndexOfIsUpdated);
        _item.setIs_updated(_tmpIs_updated);
        final String _tmpInvoice_id;
        _tmpInvoice_id = _cursor.getString(_cursorIndexOfInvoiceId);
        _item.setInvoice_id(_tmpInvoice_id);
        final int _tmpTotal_products;
        _tmpTotal_products = _cursor.getInt(_cursorIndexOfTotalProducts);
        _item.setTotal_products(_tmpTotal_products);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpTotal;
        _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final String _tmpEmpRefID;
        _tmpEmpRefID = _cursor.getString(_cursorIndexOfEmpRefID);
        _item.setEmpRefID(_tmpEmpRefID);
        final String _tmpActivityDate;
        _tmpActivityDate = _cursor.getString(_cursorIndexOfActivityDate);
        _item.setActivityDate(_tmpActivityDate);
        final String _tmpOutletName;
        _tmpOutletName = _cursor.getString(_cursorIndexOfOutletName);
        _item.setOutletName(_tmpOutletName);
        final String _tmpActivityFor;
        _tmpActivityFor = _cursor.getString(_cursorIndexOfActivityFor);
        _item.setActivityFor(_tmpActivityFor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SkuSalesListEntity> getUpdateSkuList() {
    // Returns rows whose is_updated is 0, of both activity_for values, in no declared order; its
    // size equals returnNoOfUnsyncedRow when nothing writes in between.
    final String _sql = "SELECT * FROM SkuSalesListEntity Where is_updated = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJsonField = CursorUtil.getColumnIndexOrThrow(_cursor, "json_field");
      final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_updated");
      final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice_id");
      final int _cursorIndexOfTotalProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "total_products");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfEmpRefID = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_ref_id");
      final int _cursorIndexOfActivityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_date");
      final int _cursorIndexOfOutletName = CursorUtil.getColumnIndexOrThrow(_cursor, "outlet_name");
      final int _cursorIndexOfActivityFor = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_for");
      final List<SkuSalesListEntity> _result = new ArrayList<SkuSalesListEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SkuSalesListEntity _item;
        _item = new SkuSalesListEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpJson_field;
        _tmpJson_field = _cursor.getString(_cursorIndexOfJsonField);
        _item.setJson_field(_tmpJson_field);
        final int _tmpIs_updated;
        _tmpIs_updated = _cursor.getInt(_cursorIndexOfIsUpdated);
        _item.setIs_updated(_tmpIs_updated);
        final String _tmpInvoice_id;
        _tmpInvoice_id = _cursor.getString(_cursorIndexOfInvoiceId);
        _item.setInvoice_id(_tmpInvoice_id);
        final int _tmpTotal_products;
        _tmpTotal_products = _cursor.getInt(_cursorIndexOfTotalProducts);
        _item.setTotal_products(_tmpTotal_products);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpTotal;
        _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final String _tmpEmpRefID;
        _tmpEmpRefID = _cursor.getString(_cursorIndexOfEmpRefID);
        _item.setEmpRefID(_tmpEmpRefID);
        final String _tmpActivityDate;
        _tmpActivityDate = _cursor.getString(_cursorIndexOfActivityDate);
        _item.setActivityDate(_tmpActivityDate);
        final String _tmpOutletName;
        _tmpOutletName = _cursor.getString(_cursorIndexOfOutletName);
        _item.setOutletName(_tmpOutletName);
        final String _tmpActivityFor;
        _tmpActivityFor = _cursor.getString(_cursorIndexOfActivityFor);
        _item.setActivityFor(_tmpActivityFor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countOfBeatTable() {
    // count(id) counts non-null ids, and an aggregate query yields one row even for an empty
    // table, so an empty table returns 0 through count itself and the else branch below is only a
    // fallback.
    final String _sql = "SELECT count(id) FROM BeatListEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int returnNoOfUnsyncedRow() {
    // Counts SkuSalesListEntity rows with is_updated 0 across both activity_for values; after
    // updateSkuList alone, PROMOTER rows still at 0 keep this above 0.
    final String _sql = "SELECT count(id) FROM SkuSalesListEntity WHERE is_updated = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * All outlet rows in no declared order; beatId stays null for NULL, and outletLists comes back
   * as the stored text without parsing.
   */
  @Override
  public List<OutletListEntity> getOutletList() {
    final String _sql = "SELECT * FROM OutletListEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "beatId");
      final int _cursorIndexOfOutletLists = CursorUtil.getColumnIndexOrThrow(_cursor, "outletLists");
      final List<OutletListEntity> _result = new ArrayList<OutletListEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OutletListEntity _item;
        _item = new OutletListEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpBeatId;
        if (_cursor.isNull(_cursorIndexOfBeatId)) {
          _tmpBeatId = null;
        } else {
          _tmpBeatId = _cursor.getInt(_cursorIndexOfBeatId);
        }
        _item.setBeatId(_tmpBeatId);
        final String _tmpOutletLists;
        _tmpOutletLists = _cursor.getString(_cursorIndexOfOutletLists);
        _item.setOutletLists(_tmpOutletLists);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countOfOutletTable() {
    // Counts every outlet row through count(id), 0 for an empty table.
    final String _sql = "SELECT count(id) FROM OutletListEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductDetails> getProductList() {
    // Lists only products with activeFlag = 1; rows with 0, another number or NULL are skipped, so
    // this list can be shorter than countOfProductTable: 10 stored rows with 2 inactive give 8
    // here and 10 there.
    final String _sql = "SELECT * FROM ProductDetails WHERE activeFlag = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfSkuCode = CursorUtil.getColumnIndexOrThrow(_cursor, "skuCode");
      final int _cursorIndexOfFocussedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "focussedProduct");
      final int _cursorIndexOfStructureFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "structureFlow");
      final int _cursorIndexOfCalculativePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "calculativePrice");
      final int _cursorIndexOfActiveFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "activeFlag");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
      final List<ProductDetails> _result = new ArrayList<ProductDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductDetails _item;
        _item = new ProductDetails();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        }
        _item.setProductId(_tmpProductId);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpSkuCode;
        _tmpSkuCode = _cursor.getString(_cursorIndexOfSkuCode);
        _item.setSkuCode(_tmpSkuCode);
        final String _tmpFocussedProduct;
        _tmpFocussedProduct = _cursor.getString(_cursorIndexOfFocussedProduct);
        _item.setFocussedProduct(_tmpFocussedProduct);
        final String _tmpStructureFlow;
        _tmpStructureFlow = _cursor.getString(_cursorIndexOfStructureFlow);
        _item.setStructureFlow(_tmpStructureFlow);
        final String _tmpCalculativePrice;
        _tmpCalculativePrice = _cursor.getString(_cursorIndexOfCalculativePrice);
        _item.setCalculativePrice(_tmpCalculativePrice);
        final Integer _tmpActiveFlag;
        // activeFlag is mapped back as nullable even though the WHERE clause admits only 1, so
        // every returned item here carries 1.
        if (_cursor.isNull(_cursorIndexOfActiveFlag)) {
          _tmpActiveFlag = null;
        } else {
          _tmpActiveFlag = _cursor.getInt(_cursorIndexOfActiveFlag);
        }
        _item.setActiveFlag(_tmpActiveFlag);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpSubCategory;
        _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
        _item.setSubCategory(_tmpSubCategory);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Exact skuCode match among active products, returned as a list because nothing here stops two
   * active rows sharing a skuCode. A null code binds NULL, and since skuCode = NULL is never true,
   * the result is an empty list.
   */
  @Override
  public List<ProductDetails> getProductListFromBarCode(String productCode) {
    final String _sql = "SELECT * FROM ProductDetails WHERE skuCode = ? AND activeFlag = 1";
    // One bind slot for the single ? mark.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfSkuCode = CursorUtil.getColumnIndexOrThrow(_cursor, "skuCode");
      final int _cursorIndexOfFocussedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "focussedProduct");
      final int _cursorIndexOfStructureFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "structureFlow");
      final int _cursorIndexOfCalculativePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "calculativePrice");
      final int _cursorIndexOfActiveFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "activeFlag");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
      final List<ProductDetails> _result = new ArrayList<ProductDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductDetails _item;
        _item = new ProductDetails();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        }
        _item.setProductId(_tmpProductId);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpSkuCode;
        _tmpSkuCode = _cursor.getString(_cursorIndexOfSkuCode);
        _item.setSkuCode(_tmpSkuCode);
        final String _tmpFocussedProduct;
        _tmpFocussedProduct = _cursor.getString(_cursorIndexOfFocussedProduct);
        _item.setFocussedProduct(_tmpFocussedProduct);
        final String _tmpStructureFlow;
        _tmpStructureFlow = _cursor.getString(_cursorIndexOfStructureFlow);
        _item.setStructureFlow(_tmpStructureFlow);
        final String _tmpCalculativePrice;
        _tmpCalculativePrice = _cursor.getString(_cursorIndexOfCalculativePrice);
        _item.setCalculativePrice(_tmpCalculativePrice);
        final Integer _tmpActiveFlag;
        if (_cursor.isNull(_cursorIndexOfActiveFlag)) {
          _tmpActiveFlag = null;
        } else {
          _tmpActiveFlag = _cursor.getInt(_cursorIndexOfActiveFlag);
        }
        _item.setActiveFlag(_tmpActiveFlag);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpSubCategory;
        _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
        _item.setSubCategory(_tmpSubCategory);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds the same search text to both LIKE placeholders, matching the name or the SKU code among
   * active products. LIKE treats the argument as a pattern, so the caller supplies any %
   * wildcards: 'soap' matches only a name or code equal to soap, ignoring ASCII case, while
   * '%soap%' matches anywhere in either. The parentheses keep the activeFlag filter applied to
   * both sides.
   */
  @Override
  public List<ProductDetails> getProductListByNameAndSkuCode(String productNameSkuCode) {
    final String _sql = "SELECT * FROM ProductDetails WHERE activeFlag = 1 AND (productName Like ? OR skuCode Like ?)";
    // Two bind slots because the same text is used twice; each ? mark needs its own binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productNameSkuCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productNameSkuCode);
    }
    _argIndex = 2;
    if (productNameSkuCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productNameSkuCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfSkuCode = CursorUtil.getColumnIndexOrThrow(_cursor, "skuCode");
      final int _cursorIndexOfFocussedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "focussedProduct");
      final int _cursorIndexOfStructureFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "structureFlow");
      final int _cursorIndexOfCalculativePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "calculativePrice");
      final int _cursorIndexOfActiveFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "activeFlag");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
      final List<ProductDetails> _result = new ArrayList<ProductDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductDetails _item;
        _item = new ProductDetails();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        }
        _item.setProductId(_tmpProductId);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpSkuCode;
        _tmpSkuCode = _cursor.getString(_cursorIndexOfSkuCode);
        _item.setSkuCode(_tmpSkuCode);
        final String _tmpFocussedProduct;
        _tmpFocussedProduct = _cursor.getString(_cursorIndexOfFocussedProduct);
        _item.setFocussedProduct(_tmpFocussedProduct);
        final String _tmpStructureFlow;
        _tmpStructureFlow = _cursor.getString(_cursorIndexOfStructureFlow);
        _item.setStructureFlow(_tmpStructureFlow);
        final String _tmpCalculativePrice;
        _tmpCalculativePrice = _cursor.getString(_cursorIndexOfCalculativePrice);
        _item.setCalculativePrice(_tmpCalculativePrice);
        final Integer _tmpActiveFlag;
        if (_cursor.isNull(_cursorIndexOfActiveFlag)) {
          _tmpActiveFlag = null;
        } else {
          _tmpActiveFlag = _cursor.getInt(_cursorIndexOfActiveFlag);
        }
        _item.setActiveFlag(_tmpActiveFlag);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpSubCategory;
        _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
        _item.setSubCategory(_tmpSubCategory);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductDetails> getProductListByCategoryOrSubCategory(
      String productCategorySubCategory) {
    // Same two-slot pattern as the name search but over category and subCategory; a product
    // matching both columns still appears once, because each row is tested once.
    final String _sql = "SELECT * FROM ProductDetails WHERE activeFlag = 1 AND (category Like ?  OR subCategory Like ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productCategorySubCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productCategorySubCategory);
    }
    _argIndex = 2;
    if (productCategorySubCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productCategorySubCategory);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfSkuCode = CursorUtil.getColumnIndexOrThrow(_cursor, "skuCode");
      final int _cursorIndexOfFocussedProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "focussedProduct");
      final int _cursorIndexOfStructureFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "structureFlow");
      final int _cursorIndexOfCalculativePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "calculativePrice");
      final int _cursorIndexOfActiveFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "activeFlag");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
      final List<ProductDetails> _result = new ArrayList<ProductDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductDetails _item;
        _item = new ProductDetails();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        }
        _item.setProductId(_tmpProductId);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpSkuCode;
        _tmpSkuCode = _cursor.getString(_cursorIndexOfSkuCode);
        _item.setSkuCode(_tmpSkuCode);
        final String _tmpFocussedProduct;
        _tmpFocussedProduct = _cursor.getString(_cursorIndexOfFocussedProduct);
        _item.setFocussedProduct(_tmpFocussedProduct);
        final String _tmpStructureFlow;
        _tmpStructureFlow = _cursor.getString(_cursorIndexOfStructureFlow);
        _item.setStructureFlow(_tmpStructureFlow);
        final String _tmpCalculativePrice;
        _tmpCalculativePrice = _cursor.getString(_cursorIndexOfCalculativePrice);
        _item.setCalculativePrice(_tmpCalculativePrice);
        final Integer _tmpActiveFlag;
        if (_cursor.isNull(_cursorIndexOfActiveFlag)) {
          _tmpActiveFlag = null;
        } else {
          _tmpActiveFlag = _cursor.getInt(_cursorIndexOfActiveFlag);
        }
        _item.setActiveFlag(_tmpActiveFlag);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpSubCategory;
        _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
        _item.setSubCategory(_tmpSubCategory);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countOfProductTable() {
    // Counts all products, active or not, unlike the list queries that filter on activeFlag.
    final String _sql = "SELECT count(id) FROM ProductDetails";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivityListEntity> getActivityList() {
    // Reads every activity row and rebuilds the two list-valued columns through their converters;
    // the raw strings, null included, are passed straight to toMappedItem.
    final String _sql = "SELECT * FROM ActivityListEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMasterType = CursorUtil.getColumnIndexOrThrow(_cursor, "masterType");
      final int _cursorIndexOfProductScan = CursorUtil.getColumnIndexOrThrow(_cursor, "productScan");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfActivityIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "activityIcon");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfDefaultFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultFlag");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfOncePerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "oncePerDay");
      final int _cursorIndexOfCompleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "completeFlag");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMySummaryFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "mySummaryFlag");
      final int _cursorIndexOfTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "tasks");
      final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
      final int _cursorIndexOfSubModules = CursorUtil.getColumnIndexOrThrow(_cursor, "subModules");
      final int _cursorIndexOfMyPerformanceFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "myPerformanceFlag");
      final int _cursorIndexOfStorePerformanceFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "storePerformanceFlag");
      final int _cursorIndexOfTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "tabs");
      final int _cursorIndexOfLifetimeOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "lifetimeOnce");
      final List<ActivityListEntity> _result = new ArrayList<ActivityListEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityListEntity _item;
        _item = new ActivityListEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMasterType;
        _tmpMasterType = _cursor.getString(_cursorIndexOfMasterType);
        _item.setMasterType(_tmpMasterType);
        final Integer _tmpProductScan;
        if (_cursor.isNull(_cursorIndexOfProductScan)) {
          _tmpProductScan = null;
        } else {
          _tmpProductScan = _cursor.getInt(_cursorIndexOfProductScan);
        }
        _item.setProductScan(_tmpProductScan);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpActivityIcon;
        _tmpActivityIcon = _cursor.getString(_cursorIndexOfActivityIcon);
        _item.setActivityIcon(_tmpActivityIcon);
        final Integer _tmpActivityId;
        if (_cursor.isNull(_cursorIndexOfActivityId)) {
          _tmpActivityId = null;
        } else {
          _tmpActivityId = _cursor.getInt(_cursorIndexOfActivityId);
        }
        _item.setActivityId(_tmpActivityId);
        final Integer _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        }
        _item.setModuleId(_tmpModuleId);
        final Integer _tmpDefaultFlag;
        if (_cursor.isNull(_cursorIndexOfDefaultFlag)) {
          _tmpDefaultFlag = null;
        } else {
          _tmpDefaultFlag = _cursor.getInt(_cursorIndexOfDefaultFlag);
        }
        _item.setDefaultFlag(_tmpDefaultFlag);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final Integer _tmpOncePerDay;
        if (_cursor.isNull(_cursorIndexOfOncePerDay)) {
          _tmpOncePerDay = null;
        } else {
          _tmpOncePerDay = _cursor.getInt(_cursorIndexOfOncePerDay);
        }
        _item.setOncePerDay(_tmpOncePerDay);
        final Integer _tmpCompleteFlag;
        if (_cursor.isNull(_cursorIndexOfCompleteFlag)) {
          _tmpCompleteFlag = null;
        } else {
          _tmpCompleteFlag = _cursor.getInt(_cursorIndexOfCompleteFlag);
        }
        _item.setCompleteFlag(_tmpCompleteFlag);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Integer _tmpMySummaryFlag;
        if (_cursor.isNull(_cursorIndexOfMySummaryFlag)) {
          _tmpMySummaryFlag = null;
        } else {
          _tmpMySummaryFlag = _cursor.getInt(_cursorIndexOfMySummaryFlag);
        }
        _item.setMySummaryFlag(_tmpMySummaryFlag);
        final Integer _tmpTasks;
        if (_cursor.isNull(_cursorIndexOfTasks)) {
          _tmpTasks = null;
        } else {
          _tmpTasks = _cursor.getInt(_cursorIndexOfTasks);
        }
        _item.setTasks(_tmpTasks);
        final Integer _tmpTarget;
        if (_cursor.isNull(_cursorIndexOfTarget)) {
          _tmpTarget = null;
        } else {
          _tmpTarget = _cursor.getInt(_cursorIndexOfTarget);
        }
        _item.setTarget(_tmpTarget);
        final String _tmp;
        // subModules text goes back through SubmoduleConverter.toMappedItem, the counterpart of
        // the convertMapArr used when inserting.
        _tmp = _cursor.getString(_cursorIndexOfSubModules);
        _item.setSubModules(com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.SubmoduleConverter.toMappedItem(_tmp));
        final Integer _tmpMy_performance_flag;
        if (_cursor.isNull(_cursorIndexOfMyPerformanceFlag)) {
          _tmpMy_performance_flag = null;
        } else {
          _tmpMy_performance_flag = _cursor.getInt(_cursorIndexOfMyPerformanceFlag);
        }
        _item.setMy_performance_flag(_tmpMy_performance_flag);
        final Integer _tmpStore_performance_flag;
        if (_cursor.isNull(_cursorIndexOfStorePerformanceFlag)) {
          _tmpStore_performance_flag = null;
        } else {
          _tmpStore_performance_flag = _cursor.getInt(_cursorIndexOfStorePerformanceFlag);
        }
        _item.setStore_performance_flag(_tmpStore_performance_flag);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTabs);
        // tabs text goes back through FacesTabsConvertor.toMappedItem, mirroring the conversion at
        // bind position 19.
        _item.setTabs(com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.FacesTabsConvertor.toMappedItem(_tmp_1));
        final Integer _tmpLifetime_once;
        if (_cursor.isNull(_cursorIndexOfLifetimeOnce)) {
          _tmpLifetime_once = null;
        } else {
          _tmpLifetime_once = _cursor.getInt(_cursorIndexOfLifetimeOnce);
        }
        _item.setLifetime_once(_tmpLifetime_once);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countOfActivityTable() {
    // Counts every activity row through count(id).
    final String _sql = "SELECT count(id) FROM ActivityListEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DefinedFieldEntity> getDefinedFieldList() {
    // Returns all defined-field rows, whichever of the two insert methods wrote them, since both
    // share one table; no ORDER BY is given.
    final String _sql = "SELECT * FROM DefinedFieldEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfForType = CursorUtil.getColumnIndexOrThrow(_cursor, "forType");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholder");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
      final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
      final int _cursorIndexOfAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "answers");
      final int _cursorIndexOfPdfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfFlag");
      final List<DefinedFieldEntity> _result = new ArrayList<DefinedFieldEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DefinedFieldEntity _item;
        _item = new DefinedFieldEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpForType;
        _tmpForType = _cursor.getString(_cursorIndexOfForType);
        _item.setForType(_tmpForType);
        final Integer _tmpQuestionId;
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _tmpQuestionId = null;
        } else {
          _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
        }
        _item.setQuestionId(_tmpQuestionId);
        final String _tmpSubTitle;
        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.setSubTitle(_tmpSubTitle);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpPlaceholder;
        _tmpPlaceholder = _cursor.getString(_cursorIndexOfPlaceholder);
        _item.setPlaceholder(_tmpPlaceholder);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final Integer _tmpMandatory;
        if (_cursor.isNull(_cursorIndexOfMandatory)) {
          _tmpMandatory = null;
        } else {
          _tmpMandatory = _cursor.getInt(_cursorIndexOfMandatory);
        }
        _item.setMandatory(_tmpMandatory);
        final String _tmpValues;
        _tmpValues = _cursor.getString(_cursorIndexOfValues);
        _item.setValues(_tmpValues);
        final String _tmpAnswers;
        _tmpAnswers = _cursor.getString(_cursorIndexOfAnswers);
        _item.setAnswers(_tmpAnswers);
        final Integer _tmpPdfFlag;
        if (_cursor.isNull(_cursorIndexOfPdfFlag)) {
          _tmpPdfFlag = null;
        } else {
          _tmpPdfFlag = _cursor.getInt(_cursorIndexOfPdfFlag);
        }
        _item.setPdfFlag(_tmpPdfFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countOfDefinedFieldTable() {
    // Counts every defined-field row through count(id).
    final String _sql = "SELECT count(id) FROM DefinedFieldEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countOfImages() {
    // Counts every image row regardless of isUploaded, so it can exceed getCountOfUnsyncedImages.
    final String _sql = "SELECT count(id) FROM RetailImageEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountOfUnsyncedImages() {
    // Counts only rows with isUploaded exactly 0; rows holding NULL or 1 are not counted.
    final String _sql = "SELECT count(id) FROM RetailImageEntity WHERE isUploaded = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RetailImageEntity> getUnsyncedImageList() {
    // Pending images highest id first; same filter as getCountOfUnsyncedImages, so the list size
    // equals that count when nothing writes in between.
    final String _sql = "SELECT * FROM RetailImageEntity WHERE isUploaded = 0 ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceId");
      final int _cursorIndexOfQuesionId = CursorUtil.getColumnIndexOrThrow(_cursor, "quesionId");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final List<RetailImageEntity> _result = new ArrayList<RetailImageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RetailImageEntity _item;
        _item = new RetailImageEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpInvoiceId;
        _tmpInvoiceId = _cursor.getString(_cursorIndexOfInvoiceId);
        _item.setInvoiceId(_tmpInvoiceId);
        final String _tmpQuesionId;
        _tmpQuesionId = _cursor.getString(_cursorIndexOfQuesionId);
        _item.setQuesionId(_tmpQuesionId);
        final String _tmpImageName;
        _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
        _item.setImageName(_tmpImageName);
        final Integer _tmpIsUploaded;
        if (_cursor.isNull(_cursorIndexOfIsUploaded)) {
          _tmpIsUploaded = null;
        } else {
          _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded);
        }
        _item.setIsUploaded(_tmpIsUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RetailImageEntity> getImageLists() {
    // Every image row, uploaded or not, in no declared order.
    final String _sql = "SELECT * FROM RetailImageEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceId");
      final int _cursorIndexOfQuesionId = CursorUtil.getColumnIndexOrThrow(_cursor, "quesionId");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
      final List<RetailImageEntity> _result = new ArrayList<RetailImageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RetailImageEntity _item;
        _item = new RetailImageEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpInvoiceId;
        _tmpInvoiceId = _cursor.getString(_cursorIndexOfInvoiceId);
        _item.setInvoiceId(_tmpInvoiceId);
        final String _tmpQuesionId;
        _tmpQuesionId = _cursor.getString(_cursorIndexOfQuesionId);
        _item.setQuesionId(_tmpQuesionId);
        final String _tmpImageName;
        _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
        _item.setImageName(_tmpImageName);
        final Integer _tmpIsUploaded;
        if (_cursor.isNull(_cursorIndexOfIsUploaded)) {
          _tmpIsUploaded = null;
        } else {
          _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded);
        }
        _item.setIsUploaded(_tmpIsUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with this invoice_id, or null when none matches or when invoiceId is null.
   * There is no ORDER BY or LIMIT, so if several rows share an invoice_id only the first one the
   * cursor yields is copied and the rest are ignored.
   */
  @Override
  public SkuSalesListEntity getSkuSalesFromInvoice(String invoiceId) {
    final String _sql = "select * from SkuSalesListEntity where invoice_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (invoiceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, invoiceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfJsonField = CursorUtil.getColumnIndexOrThrow(_cursor, "json_field");
      final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_updated");
      final int _cursorIndexOfInvoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "invoice_id");
      final int _cursorIndexOfTotalProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "total_products");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfEmpRefID = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_ref_id");
      final int _cursorIndexOfActivityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_date");
      final int _cursorIndexOfOutletName = CursorUtil.getColumnIndexOrThrow(_cursor, "outlet_name");
      final int _cursorIndexOfActivityFor = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_for");
      final SkuSalesListEntity _result;
      // moveToFirst is false for an empty result, which leads to the null branch below.
      if(_cursor.moveToFirst()) {
        _result = new SkuSalesListEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpJson_field;
        _tmpJson_field = _cursor.getString(_cursorIndexOfJsonField);
        _result.setJson_field(_tmpJson_field);
        final int _tmpIs_updated;
        _tmpIs_updated = _cursor.getInt(_cursorIndexOfIsUpdated);
        _result.setIs_updated(_tmpIs_updated);
        final String _tmpInvoice_id;
        _tmpInvoice_id = _cursor.getString(_cursorIndexOfInvoiceId);
        _result.setInvoice_id(_tmpInvoice_id);
        final int _tmpTotal_products;
        _tmpTotal_products = _cursor.getInt(_cursorIndexOfTotalProducts);
        _result.setTotal_products(_tmpTotal_products);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpTotal;
        _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
        _result.setTotal(_tmpTotal);
        final String _tmpEmpRefID;
        _tmpEmpRefID = _cursor.getString(_cursorIndexOfEmpRefID);
        _result.setEmpRefID(_tmpEmpRefID);
        final String _tmpActivityDate;
        _tmpActivityDate = _cursor.getString(_cursorIndexOfActivityDate);
        _result.setActivityDate(_tmpActivityDate);
        final String _tmpOutletName;
        _tmpOutletName = _cursor.getString(_cursorIndexOfOutletName);
        _result.setOutletName(_tmpOutletName);
        final String _tmpActivityFor;
        _tmpActivityFor = _cursor.getString(_cursorIndexOfActivityFor);
        _result.setActivityFor(_tmpActivityFor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one cached question row by activity id and emp_ref_id, LIMIT 1, and returns null when
   * absent; a null empRefId matches nothing. A non-null result shows a row exists for that pair,
   * though updateQuestionsCache and deleteCache then act on the activity id alone.
   */
  @Override
  public ActivityQuestionCacheEntity checkActivityIdAlreadyPresent(int actId, String empRefId) {
    final String _sql = "select * from ActivityQuestionCacheEntity where activity_id = ? and emp_ref_id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // actId is a primitive int bound directly; only empRefId needs the null branch.
    _statement.bindLong(_argIndex, actId);
    _argIndex = 2;
    if (empRefId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empRefId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfNextPrevCount = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPrevCount");
      final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
      final int _cursorIndexOfEmpRefID = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_ref_id");
      final ActivityQuestionCacheEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new ActivityQuestionCacheEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpActivityId;
        if (_cursor.isNull(_cursorIndexOfActivityId)) {
          _tmpActivityId = null;
        } else {
          _tmpActivityId = _cursor.getInt(_cursorIndexOfActivityId);
        }
        _result.setActivityId(_tmpActivityId);
        final String _tmpHeader;
        _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        _result.setHeader(_tmpHeader);
        final Integer _tmpNextPrevCount;
        if (_cursor.isNull(_cursorIndexOfNextPrevCount)) {
          _tmpNextPrevCount = null;
        } else {
          _tmpNextPrevCount = _cursor.getInt(_cursorIndexOfNextPrevCount);
        }
        _result.setNextPrevCount(_tmpNextPrevCount);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfQuestions);
        // The questions text is rebuilt through QuestionConvertor.toMappedItem, the counterpart of
        // the converter used by insertQuestionsCache and updateQuestionsCache.
        _result.setQuestions(com.lanvitia.peopledesk.roomdatabase.retailoffline.retailentity.QuestionConvertor.toMappedItem(_tmp));
        final String _tmpEmpRefID;
        _tmpEmpRefID = _cursor.getString(_cursorIndexOfEmpRefID);
        _result.setEmpRefID(_tmpEmpRefID);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
