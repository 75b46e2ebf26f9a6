/*
 * Implements LocationDAO with SQL over the LocationAddress table, each statement prepared once.
 * The constructor builds adapters for insert, delete and update that bind an entity's fields to
 * parameters, plus two shared statements for the bulk deletes. Each write runs in its own
 * transaction on the given RoomDatabase. Each read runs a query, maps cursor rows onto new
 * LocationAddress objects or an int, and closes the cursor and releases the query in finally.
 * Every method first asserts that no suspending transaction is open.
 */
package com.lanvitia.peopledesk.roomdatabase;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDAO_Impl implements LocationDAO {
  // The database whose transactions and statements all methods use.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocationAddress> __insertionAdapterOfLocationAddress;

  private final EntityDeletionOrUpdateAdapter<LocationAddress> __deletionAdapterOfLocationAddress;

  private final EntityDeletionOrUpdateAdapter<LocationAddress> __updateAdapterOfLocationAddress;

  private final SharedSQLiteStatement __preparedStmtOfClearTableData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldData;

  public LocationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationAddress = new EntityInsertionAdapter<LocationAddress>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL instead of an id of 0, so the table can assign one, while an id
        // of 5 is inserted as 5; OR ABORT makes a constraint violation such as a duplicate id
        // throw.
        return "INSERT OR ABORT INTO `LocationAddress` (`id`,`latitude`,`longitude`,`address`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationAddress value) {
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so each nullable text column is bound with bindNull
        // instead.
        if (value.getLatitude() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLongitude());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
      }
    };
    this.__deletionAdapterOfLocationAddress = new EntityDeletionOrUpdateAdapter<LocationAddress>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row; the other fields of the entity are ignored.
        return "DELETE FROM `LocationAddress` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationAddress value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLocationAddress = new EntityDeletionOrUpdateAdapter<LocationAddress>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, to SET and to WHERE, so for id 7 the row with id 7 is rewritten
        // and keeps its key.
        return "UPDATE OR ABORT `LocationAddress` SET `id` = ?,`latitude` = ?,`longitude` = ?,`address` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationAddress value) {
        stmt.bindLong(1, value.getId());
        if (value.getLatitude() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLongitude());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfClearTableData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocationAddress";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocationAddress where id <= ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(LocationAddress location) {
    // Without setTransactionSuccessful, endTransaction rolls back, so an insert that throws leaves
    // no partial change.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationAddress.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LocationAddress location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows matched; that count is dropped, and an entity with no
      // matching id changes nothing.
      __deletionAdapterOfLocationAddress.handle(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(LocationAddress location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocationAddress.handle(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTableData() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired for this call and released in finally, after
    // endTransaction, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTableData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTableData.release(_stmt);
    }
  }

  @Override
  public void deleteOldData(String ids) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldData.acquire();
    int _argIndex = 1;
    // Comparing with NULL is never true in SQL, so a null argument deletes no row.
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Deletes every row whose id is at most the bound value; an argument of "10" removes ids 1
      // through 10 and keeps 11.
      _stmt.bindString(_argIndex, ids);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldData.release(_stmt);
    }
  }

  @Override
  public List<LocationAddress> getAll() {
    final String _sql = "SELECT * FROM LocationAddress";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      // Sized to the row count so the list does not grow while filling; an empty table gives an
      // empty list, not null.
      final List<LocationAddress> _result = new ArrayList<LocationAddress>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationAddress _item;
        _item = new LocationAddress();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countOfData() {
    final String _sql = "SELECT count(id) FROM LocationAddress";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count always returns one row, so the else branch only guards an empty cursor.
      if(_cursor.moveToFirst()) {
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
  public int lastDataIds() {
    // Sorting by id descending and taking one row gives the highest id: for ids 3, 8 and 5 it
    // returns 8.
    final String _sql = "SELECT id FROM LocationAddress order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // An empty table gives no row, and the method returns 0.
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
}
