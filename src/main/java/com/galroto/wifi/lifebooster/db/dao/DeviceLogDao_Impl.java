/*
 * Implements DeviceLogDao on top of a RoomDatabase. The constructor builds two reusable statement
 * adapters, one that inserts and one that deletes by id. insert and delete each run one adapter
 * inside its own transaction, which commits only if the adapter returns without throwing. getAll
 * runs a plain SELECT and maps each cursor row to a DeviceLogEntity, closing the cursor and
 * releasing the pooled query whether or not mapping succeeds.
 */
package com.galroto.wifi.lifebooster.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galroto.wifi.lifebooster.db.entity.DeviceLogEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DeviceLogDao_Impl implements DeviceLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceLogEntity> __insertionAdapterOfDeviceLogEntity;

  private final EntityDeletionOrUpdateAdapter<DeviceLogEntity> __deletionAdapterOfDeviceLogEntity;

  public DeviceLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceLogEntity = new EntityInsertionAdapter<DeviceLogEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL so SQLite assigns the key: an entity with id 0
        // gets the next id, while one with id 7 is written as 7. OR ABORT makes a duplicate id
        // throw.
        return "INSERT OR ABORT INTO `device_log` (`id`,`device_name`,`message`,`log_time`,`log_type`,`user_hardware_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceLogEntity value) {
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound as SQL NULL because bindString does not accept null.
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          // The device_name column holds the value of getDeviceId().
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getLogTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogTime());
        }
        if (value.getLogType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogType());
        }
        if (value.getUserHardwareId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserHardwareId());
        }
      }
    };
    this.__deletionAdapterOfDeviceLogEntity = new EntityDeletionOrUpdateAdapter<DeviceLogEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `device_log` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceLogEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public long insert(final DeviceLogEntity log) {
    // Throws if the thread is already inside a suspending transaction, before any transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives back the rowid of the row just inserted.
      long _result = __insertionAdapterOfDeviceLogEntity.insertAndReturnId(log);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only when setTransactionSuccessful has run; if an exception skips
      // that call, the insert is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DeviceLogEntity log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the id is bound, so other fields are ignored; an id with no matching row deletes
      // nothing and does not throw.
      __deletionAdapterOfDeviceLogEntity.handle(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DeviceLogEntity> getAll() {
    final String _sql = "SELECT * FROM device_log";
    // Takes a query object with zero arguments from Room's pool; the finally block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws at
      // this point rather than per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfLogTime = CursorUtil.getColumnIndexOrThrow(_cursor, "log_time");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "log_type");
      final int _cursorIndexOfUserHardwareId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_hardware_id");
      // The list is sized to the cursor's row count up front.
      final List<DeviceLogEntity> _result = new ArrayList<DeviceLogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceLogEntity _item;
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpLogType;
        _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
        // The constructor takes only device id, message and type; id, log time and hardware id are
        // set afterwards through setters.
        _item = new DeviceLogEntity(_tmpDeviceId,_tmpMessage,_tmpLogType);
        final int _tmpId;
        // id is read back as an int even though insert binds it as a long.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpLogTime;
        _tmpLogTime = _cursor.getString(_cursorIndexOfLogTime);
        _item.setLogTime(_tmpLogTime);
        final String _tmpUserHardwareId;
        _tmpUserHardwareId = _cursor.getString(_cursorIndexOfUserHardwareId);
        _item.setUserHardwareId(_tmpUserHardwareId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
