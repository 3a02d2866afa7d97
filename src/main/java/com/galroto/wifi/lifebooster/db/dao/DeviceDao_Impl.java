/*
 * Stores and reads device records in the SQLite table device through a RoomDatabase, turning each
 * DeviceEntity into one row and each row back into a DeviceEntity. The constructor builds one
 * insertion adapter, one delete-by-deviceId adapter, one full-row update adapter and twelve
 * reusable write statements, all tied to the database held in __db. Each write acquires a
 * statement, binds its parameters, runs it inside a transaction, marks the transaction successful,
 * ends it and releases the statement. Each read binds a pooled RoomSQLiteQuery, resolves column
 * positions by name, and rebuilds entities through the constructor plus setters. The plain methods
 * do their work at once on the calling thread; the RxJava and LiveData variants hold the prepared
 * work until someone subscribes or observes.
 */
package com.galroto.wifi.lifebooster.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galroto.wifi.lifebooster.db.converter.DateConverter;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements DeviceDao against the single table device. Insert, update and every full-row read all
 * handle the same 25 columns, so adding or renaming a column means changing the insertion adapter,
 * the update adapter and every row-mapping block below. If any one of them is missed, the
 * placeholder positions drift, or getColumnIndexOrThrow fails at run time.
 */
public final class DeviceDao_Impl implements DeviceDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against. Each write
   * method begins and ends its transaction on this object within a single call, so no transaction
   * is left open between calls.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole DeviceEntity as one new row. Because its SQL uses INSERT OR IGNORE, a row that
   * would break a constraint is skipped instead of raising an error, and an existing row is never
   * overwritten.
   */
  private final EntityInsertionAdapter<DeviceEntity> __insertionAdapterOfDeviceEntity;

  /**
   * Deletes the row whose deviceId equals the entity's deviceId. No other field of the entity
   * takes part in the match.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceEntity> __deletionAdapterOfDeviceEntity;

  /**
   * Rewrites all 25 columns of the row found by the entity's deviceId. Any column the caller left
   * at a default in the entity is written back with that default, so callers that want to change
   * one value should use the single-column statements below.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceEntity> __updateAdapterOfDeviceEntity;

  /**
   * Shared statement without parameters that removes every row whose connectionType is 2.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllInternet;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceIp;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDevicePassword;

  /**
   * Despite its name, this statement writes the userName column, not the name column.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsEnable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsActive;

  /**
   * Sets lastSeen for a single deviceId. The blocking updateLastSeen method returns how many rows
   * this changed.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastSeen;

  /**
   * Writes both temperature bounds and clears notificationLastSend to 0 in the same statement, so
   * the new bounds and the cleared notification timestamp are committed together.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTemperature;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTemperatureUnit;

  /**
   * Used by two methods, updateNotificationEnable and setNotificationsEnabled. Each borrows it
   * through acquire and hands it back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateNotificationEnable;

  /**
   * Statement without a WHERE clause: each run sets isActive to 0 on every row in the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllIsActive;

  /**
   * Clears the per-device settings for one deviceId: temperature_unit goes back to 0 and userName
   * becomes NULL. Other columns keep their values.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveDeviceSettings;

  /**
   * Only builds objects here: a SharedSQLiteStatement compiles its SQL on its first acquire, so
   * creating this DAO runs no SQL against the database.
   */
  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter calls createQuery once to compile its statement and calls bind for every entity
    // it writes. bind must fill all 25 placeholders, one per column, in the order the column list
    // gives them.
    this.__insertionAdapterOfDeviceEntity = new EntityInsertionAdapter<DeviceEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholders line up one to one with the bind positions below;
        // for example, position 12 is time, position 17 is lastSeen and position 25 is
        // notification_enable. OR IGNORE makes SQLite skip a row that breaks a uniqueness or NOT
        // NULL constraint instead of failing the whole statement.
        return "INSERT OR IGNORE INTO `device` (`deviceId`,`name`,`connectionDeviceId`,`ip`,`rssi`,`password`,`type`,`workType`,`connectionType`,`connectionStatus`,`isActivePassword`,`time`,`isEnable`,`userName`,`firmwareVersion`,`needUpdate`,`lastSeen`,`aliveTime`,`rememberPassword`,`notificationLastSend`,`isActive`,`temperature_unit`,`temperature_from`,`temperature_too`,`notification_enable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceEntity value) {
        // For each nullable String, a null value is bound as SQL NULL, because binding a null
        // through bindString is rejected on Android. Every reference field bound below uses this
        // same test.
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getConnectionDeviceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConnectionDeviceId());
        }
        if (value.getIp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIp());
        }
        if (value.getRssi() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRssi());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPassword());
        }
        // Values read through these getters are bound directly as longs with no null test.
        // Positions 7 to 11 are type, workType, connectionType, connectionStatus and
        // isActivePassword.
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getWorkType());
        stmt.bindLong(9, value.getConnectionType());
        stmt.bindLong(10, value.getConnectionStatus());
        stmt.bindLong(11, value.getIsActivePassword());
        final Long _tmp;
        // time is stored as a number. DateConverter turns the entity's Date into a Long, and when
        // that Long is null the column is written as NULL rather than 0.
        _tmp = DateConverter.toTimestamp(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        final int _tmp_1;
        // The boolean isEnable is stored as an integer: true becomes 1 and false becomes 0. The
        // reads and the isEnable = 1 filters rely on exactly this encoding.
        _tmp_1 = value.getIsEnable() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        if (value.getUserName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserName());
        }
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFirmwareVersion());
        }
        // needUpdate and lastSeen go in as plain longs. Unlike aliveTime just below, neither is
        // ever written as NULL by this adapter.
        stmt.bindLong(16, value.getNeedUpdate());
        stmt.bindLong(17, value.getLastSeen());
        // aliveTime is the only numeric column written as NULL when absent, and the read code
        // tests it with isNull to give back null instead of 0.
        if (value.getAliveTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAliveTime());
        }
        final int _tmp_2;
        // rememberPassword is written as 1 or 0, just like isEnable. The read side treats any
        // non-zero value as true.
        _tmp_2 = value.isRememberPassword() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        stmt.bindLong(20, value.getNotificationLastSend());
        stmt.bindLong(21, value.getIsActive());
        // temperature_unit is bound as a long. The two temperature bounds just below are strings,
        // and each becomes NULL when unset.
        stmt.bindLong(22, value.getTemperatureUnit());
        if (value.getTemperatureFrom() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTemperatureFrom());
        }
        if (value.getTemperatureToo() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTemperatureToo());
        }
        // notification_enable fills the last of the 25 placeholders. getDevicesWithNotifications
        // treats any value above 0 as enabled.
        stmt.bindLong(25, value.getNotificationEnable());
      }
    };
    // Delete adapter: the only value it binds is the entity's deviceId.
    this.__deletionAdapterOfDeviceEntity = new EntityDeletionOrUpdateAdapter<DeviceEntity>(__db) {
      @Override
      public String createQuery() {
        // If deviceId is null it is bound as NULL, and because SQL's = NULL is never true, no row
        // is deleted and the call still finishes without error.
        return "DELETE FROM `device` WHERE `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceEntity value) {
        // Position 1 is the only placeholder, so the entity's other fields have no effect on which
        // row is deleted.
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
      }
    };
    // Update adapter: all columns are rewritten from the entity, and the row is chosen by
    // deviceId.
    this.__updateAdapterOfDeviceEntity = new EntityDeletionOrUpdateAdapter<DeviceEntity>(__db) {
      @Override
      public String createQuery() {
        // The statement has 26 placeholders: positions 1 to 25 are the new column values in insert
        // order, and 26 is the deviceId in the WHERE clause. OR ABORT makes a constraint violation
        // throw and undo this statement's change.
        return "UPDATE OR ABORT `device` SET `deviceId` = ?,`name` = ?,`connectionDeviceId` = ?,`ip` = ?,`rssi` = ?,`password` = ?,`type` = ?,`workType` = ?,`connectionType` = ?,`connectionStatus` = ?,`isActivePassword` = ?,`time` = ?,`isEnable` = ?,`userName` = ?,`firmwareVersion` = ?,`needUpdate` = ?,`lastSeen` = ?,`aliveTime` = ?,`rememberPassword` = ?,`notificationLastSend` = ?,`isActive` = ?,`temperature_unit` = ?,`temperature_from` = ?,`temperature_too` = ?,`notification_enable` = ? WHERE `deviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceEntity value) {
        // Position 1 writes the entity's deviceId back into the deviceId column. Since position 26
        // matches on the same value, the key stays unchanged whenever a row is found.
        if (value.getDeviceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getConnectionDeviceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConnectionDeviceId());
        }
        if (value.getIp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIp());
        }
        if (value.getRssi() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRssi());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPassword());
        }
        // Positions 7 to 25 are encoded exactly as in the insertion adapter: booleans as 1 or 0,
        // time through DateConverter, and nullable values as NULL. If one side changes, the other
        // must change with it.
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getWorkType());
        stmt.bindLong(9, value.getConnectionType());
        stmt.bindLong(10, value.getConnectionStatus());
        stmt.bindLong(11, value.getIsActivePassword());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getTime());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.getIsEnable() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        if (value.getUserName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserName());
        }
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFirmwareVersion());
        }
        stmt.bindLong(16, value.getNeedUpdate());
        stmt.bindLong(17, value.getLastSeen());
        if (value.getAliveTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAliveTime());
        }
        final int _tmp_2;
        _tmp_2 = value.isRememberPassword() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        stmt.bindLong(20, value.getNotificationLastSend());
        stmt.bindLong(21, value.getIsActive());
        stmt.bindLong(22, value.getTemperatureUnit());
        if (value.getTemperatureFrom() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTemperatureFrom());
        }
        if (value.getTemperatureToo() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTemperatureToo());
        }
        stmt.bindLong(25, value.getNotificationEnable());
        // The deviceId for the WHERE clause. A null deviceId matches no row, so handle reports 0
        // rows changed.
        if (value.getDeviceId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDeviceId());
        }
      }
    };
    // Every shared statement below follows the same life cycle: acquire before use, bind, execute
    // inside a transaction, and release in a finally block so the statement can be reused.
    this.__preparedStmtOfDeleteAllInternet = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No parameters: every row with connectionType equal to 2 is deleted, whatever the values
        // of its other columns.
        final String _query = "DELETE FROM device WHERE connectionType = 2";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeviceIp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parameter order is reversed from the method arguments: the new ip goes in position 1
        // and deviceId in position 2. updateDeviceIp binds them in that order.
        final String _query = "UPDATE device SET ip = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDevicePassword = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new password goes in position 1 and deviceId in position 2. The rows this changes
        // are also the ones getDevicePassword reads from.
        final String _query = "UPDATE device SET password=? WHERE  deviceId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeviceName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the userName column, which getDeviceNameForId later reads back. The name column
        // is left unchanged.
        final String _query = "UPDATE device SET userName = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsEnable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Position 1 receives 1 or 0, converted from the boolean in updateIsEnable.
        final String _query = "UPDATE device SET isEnable = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsActive = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // isActive is bound as any int the caller passes. The reads that filter on isActive = 1
        // only match rows where the value is exactly 1.
        final String _query = "UPDATE device SET isActive = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastSeen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes a caller-supplied long into lastSeen. The statement does not compare it with the
        // value already stored.
        final String _query = "UPDATE device SET lastSeen = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTemperature = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Three parameters: tempFrom, tempToo and deviceId, in that order. The constant 0 for
        // notificationLastSend needs no binding.
        final String _query = "UPDATE device SET notificationLastSend = 0, temperature_from = ?, temperature_too = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTemperatureUnit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Overwrites temperature_unit for a single deviceId. removeDeviceSettings resets the same
        // column to 0.
        final String _query = "UPDATE device SET temperature_unit = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNotificationEnable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the notification_enable value that getDevicesWithNotifications filters on with >
        // 0.
        final String _query = "UPDATE device SET notification_enable = ? WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllIsActive = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row's isActive is cleared to 0 in one statement.
        final String _query = "UPDATE device SET isActive = 0";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveDeviceSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One parameter, the deviceId. The two reset values are fixed in the SQL text.
        final String _query = "UPDATE device SET temperature_unit = 0, userName = null WHERE deviceId=?";
        return _query;
      }
    };
  }

  /**
   * Returns a cold Single: nothing is written until subscription, and each new subscription
   * inserts again. It emits the row id from insertAndReturnId; when OR IGNORE skips the row,
   * Android reports -1 instead of a real row id.
   */
  @Override
  public Single<Long> insert(final DeviceEntity model) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction is opened inside call, so it runs on whatever thread the subscriber
        // uses, not on the thread that called insert.
        __db.beginTransaction();
        try {
          // The adapter acquires its own statement, binds the entity through bind, executes it and
          // releases the statement before this line returns.
          Long __result = __insertionAdapterOfDeviceEntity.insertAndReturnId(model);
          // The transaction is marked successful only after the insert returns. An exception jumps
          // straight to finally, so endTransaction rolls the change back.
          __db.setTransactionSuccessful();
          return __result;
        } finally {
          // endTransaction runs on success and on failure alike; it commits only when
          // setTransactionSuccessful was reached first.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deletes the entity's row at once on the calling thread. The count of deleted rows is dropped,
   * so callers cannot tell whether a row matched.
   */
  @Override
  public void delete(DeviceEntity entity) {
    // Room's guard that this blocking call is not made from inside one of its suspending
    // transactions; it throws in that case instead of running the delete.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's deviceId through the delete adapter and executes the DELETE, all
      // inside the transaction opened just above.
      __deletionAdapterOfDeviceEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on every path, committing only when setTransactionSuccessful was
      // reached.
      __db.endTransaction();
    }
  }

  /**
   * Completable form of delete that uses the same adapter. The delete runs when the Completable is
   * subscribed, and it completes normally even when no row matched.
   */
  @Override
  public Completable removeDevice(final DeviceEntity deviceEntity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs on the subscriber's thread. Unlike the blocking delete, this path skips the
          // suspending-transaction check.
          __deletionAdapterOfDeviceEntity.handle(deviceEntity);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        // The Void result is only there to satisfy Callable; Completable ignores it and signals
        // completion.
        return null;
      }
    });
  }

  /**
   * Rewrites every column of the row matching the entity's deviceId and returns how many rows
   * changed: 1 when the row exists, 0 when it does not.
   */
  @Override
  public int update(DeviceEntity entity) {
    // Running total of changed rows. With a single entity it goes from 0 to at most 1.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows the UPDATE changed, and that number is added to the
      // total. An OR ABORT constraint failure throws from here, before the transaction is marked
      // successful.
      _total += __updateAdapterOfDeviceEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row with connectionType 2 at once on the calling thread. The number of deleted
   * rows is not returned.
   */
  @Override
  public void deleteAllInternet() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after it
    // ends, so it goes back to the shared slot even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllInternet.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows affected, which this method does not use.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release must come after endTransaction and must always run; otherwise later acquire calls
      // find the shared statement marked as in use and have to build new ones.
      __preparedStmtOfDeleteAllInternet.release(_stmt);
    }
  }

  /**
   * Returns a cold Completable that sets ip for one deviceId when subscribed. The arguments are
   * captured when the method is called, but they are bound only inside call.
   */
  @Override
  public Completable updateDeviceIp(final String deviceId, final String ip) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquiring inside call means each subscription borrows the shared statement for its own
        // run, and each run binds fresh values.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceIp.acquire();
        int _argIndex = 1;
        // ip goes to position 1. Passing null writes NULL into the column instead of throwing.
        if (ip == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ip);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        // The single UPDATE runs inside its own transaction, so other connections see it only once
        // it commits.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction returns the statement whether the update succeeded or
          // threw.
          __preparedStmtOfUpdateDeviceIp.release(_stmt);
        }
        // Completable ignores this null and completes. It completes even when deviceId matched no
        // row.
        return null;
      }
    });
  }

  /**
   * Cold Completable that replaces the stored password for one deviceId on subscription. A null
   * password writes NULL, which getDevicePassword later reports as an empty Maybe.
   */
  @Override
  public Completable updateDevicePassword(final String deviceId, final String password) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDevicePassword.acquire();
        int _argIndex = 1;
        if (password == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, password);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDevicePassword.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Cold Completable that writes userName for one deviceId. The name column passed to the
   * DeviceEntity constructor on reads is left unchanged.
   */
  @Override
  public Completable updateDeviceName(final String deviceId, final String userName) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceName.acquire();
        int _argIndex = 1;
        // A null userName clears the column to NULL, the same result removeDeviceSettings produces
        // for that column.
        if (userName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userName);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDeviceName.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Sets isEnable at once on the calling thread and returns the number of rows changed, which is 0
   * when deviceId is null or unknown.
   */
  @Override
  public int updateIsEnable(String deviceId, boolean isEnable) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsEnable.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Turns the boolean into the 1 or 0 that loadAll, getAllActiveDevices and
    // getAllWithDirectOrLocalConnectionTypeAndIsEnable test with isEnable = 1. For example,
    // passing true makes the device appear in those lists.
    _tmp = isEnable ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    __db.beginTransaction();
    try {
      // The count is read inside the transaction, then returned after the commit in finally has
      // run.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsEnable.release(_stmt);
    }
  }

  /**
   * Cold Completable that stores isActive unchanged. For example, storing 2 keeps the row out of
   * selectActiveDevice and getActiveDevicesByType, which need exactly 1, but fetchAll's isActive
   * DESC ordering places it before rows holding 1.
   */
  @Override
  public Completable updateIsActive(final String deviceId, final int isActive) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsActive.acquire();
        int _argIndex = 1;
        // isActive is bound as a long without any range check, so any int the caller passes is
        // stored as is.
        _stmt.bindLong(_argIndex, isActive);
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateIsActive.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Sets lastSeen at once on the calling thread and returns how many rows changed, so 0 tells the
   * caller the deviceId is not stored.
   */
  @Override
  public int updateLastSeen(String deviceId, long lastSeen) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastSeen.acquire();
    int _argIndex = 1;
    // lastSeen is bound as a raw long, and the reads later hand it back through getLong.
    _stmt.bindLong(_argIndex, lastSeen);
    _argIndex = 2;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastSeen.release(_stmt);
    }
  }

  /**
   * Cold Single that writes both temperature bounds, clears notificationLastSend to 0, and emits
   * the number of changed rows (0 or 1 for a given deviceId).
   */
  @Override
  public Single<Integer> updateTemperature(final String deviceId, final String tempFrom,
      final String tempToo) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTemperature.acquire();
        int _argIndex = 1;
        // Either bound may be null, and a null bound is stored as NULL. Reads hand it back as a
        // null String.
        if (tempFrom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tempFrom);
        }
        _argIndex = 2;
        if (tempToo == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tempToo);
        }
        _argIndex = 3;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        __db.beginTransaction();
        try {
          // The int count is boxed into an Integer so the Single can emit it. A Single cannot emit
          // null, but this value is never null.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateTemperature.release(_stmt);
        }
      }
    });
  }

  /**
   * Cold Completable that stores the given unit. Passing 0 gives the same temperature_unit that
   * removeDeviceSettings writes.
   */
  @Override
  public Completable updateTemperatureUnit(final String deviceId, final int unit) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTemperatureUnit.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, unit);
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateTemperatureUnit.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Blocking setter for notification_enable that returns the number of changed rows. It shares its
   * SQL statement with setNotificationsEnabled.
   */
  @Override
  public int updateNotificationEnable(String deviceId, int notificationEnable) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotificationEnable.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, notificationEnable);
    _argIndex = 2;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNotificationEnable.release(_stmt);
    }
  }

  /**
   * Single form of updateNotificationEnable. On subscription it emits the number of changed rows,
   * 0 when the deviceId is absent.
   */
  @Override
  public Single<Integer> setNotificationsEnabled(final String deviceId,
      final int enable) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // If the blocking variant is holding the shared statement at this moment, acquire builds a
        // separate statement for this run instead of waiting, so the two methods never share
        // bindings.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotificationEnable.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, enable);
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateNotificationEnable.release(_stmt);
        }
      }
    });
  }

  /**
   * Clears isActive on every row at once on the calling thread. Afterwards selectActiveDevice
   * returns null until some row has isActive set to 1 again.
   */
  @Override
  public void updateAllIsActive() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllIsActive.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllIsActive.release(_stmt);
    }
  }

  /**
   * Cold Completable that resets temperature_unit to 0 and userName to NULL for one deviceId. The
   * row itself, its password and every other column stay in place.
   */
  @Override
  public Completable removeDeviceSettings(final String deviceId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDeviceSettings.acquire();
        int _argIndex = 1;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemoveDeviceSettings.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Returns a LiveData that runs the lookup whenever it becomes active and again after any change
   * to the device table. It holds null while no row matches.
   */
  @Override
  public LiveData<DeviceEntity> getById(String deviceId) {
    final String _sql = "SELECT * FROM device where deviceId = ?";
    // The query comes from Room's pool with room for one argument. It is bound once here and
    // reused for every rerun of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // The table list names device, so a write to any device row, not only this deviceId, triggers
    // a requery. The false means the query runs without wrapping it in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, new Callable<DeviceEntity>() {
      @Override
      public DeviceEntity call() throws Exception {
        // Each run opens a new cursor on the same bound query and closes it in finally, so nothing
        // stays open between reruns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, not assumed. A column missing from the result
          // makes getColumnIndexOrThrow throw rather than read the wrong data.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfConnectionDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionDeviceId");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
          final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
          final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
          final int _cursorIndexOfIsActivePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivePassword");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
          final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final int _cursorIndexOfAliveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aliveTime");
          final int _cursorIndexOfRememberPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberPassword");
          final int _cursorIndexOfNotificationLastSend = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLastSend");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfTemperatureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_unit");
          final int _cursorIndexOfTemperatureFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_from");
          final int _cursorIndexOfTemperatureToo = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_too");
          final int _cursorIndexOfNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable");
          final DeviceEntity _result;
          // Only the first row is used. The query binds a single deviceId, so at most one entity
          // is built.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpConnectionDeviceId;
            _tmpConnectionDeviceId = _cursor.getString(_cursorIndexOfConnectionDeviceId);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final String _tmpRssi;
            _tmpRssi = _cursor.getString(_cursorIndexOfRssi);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpWorkType;
            _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
            final int _tmpConnectionType;
            _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
            final int _tmpConnectionStatus;
            _tmpConnectionStatus = _cursor.getInt(_cursorIndexOfConnectionStatus);
            final Long _tmpLastSeen;
            // lastSeen is read with getLong and has no isNull test, so a NULL there is not handed
            // back as null.
            _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
            final Long _tmpAliveTime;
            // aliveTime is the one column with an isNull test before getLong, so a stored NULL
            // comes back as a null Long instead of a number.
            if (_cursor.isNull(_cursorIndexOfAliveTime)) {
              _tmpAliveTime = null;
            } else {
              _tmpAliveTime = _cursor.getLong(_cursorIndexOfAliveTime);
            }
            final boolean _tmpRememberPassword;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRememberPassword);
            // Any non-zero stored value counts as true; for example, 1 and 2 both become true, and
            // only 0 becomes false.
            _tmpRememberPassword = _tmp != 0;
            // The constructor takes 12 values in a fixed order: name, connectionDeviceId, ip,
            // rssi, password, type, workType, connectionType, connectionStatus, lastSeen,
            // aliveTime and rememberPassword. The remaining columns are applied through setters
            // below.
            _result = new DeviceEntity(_tmpName,_tmpConnectionDeviceId,_tmpIp,_tmpRssi,_tmpPassword,_tmpType,_tmpWorkType,_tmpConnectionType,_tmpConnectionStatus,_tmpLastSeen,_tmpAliveTime,_tmpRememberPassword);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            // deviceId is not a constructor argument, so it is applied right after construction,
            // together with the other setter-based fields.
            _result.setDeviceId(_tmpDeviceId);
            final int _tmpIsActivePassword;
            _tmpIsActivePassword = _cursor.getInt(_cursorIndexOfIsActivePassword);
            _result.setIsActivePassword(_tmpIsActivePassword);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
            }
            final Date _tmpTime;
            // A NULL time column arrives here as a null Long, and DateConverter decides which Date
            // the entity receives for it.
            _tmpTime = DateConverter.toDate(_tmp_1);
            _result.setTime(_tmpTime);
            final boolean _tmpIsEnable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
            // isEnable is read back as a boolean with the same != 0 rule used for
            // rememberPassword.
            _tmpIsEnable = _tmp_2 != 0;
            _result.setIsEnable(_tmpIsEnable);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _result.setUserName(_tmpUserName);
            final String _tmpFirmwareVersion;
            _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
            _result.setFirmwareVersion(_tmpFirmwareVersion);
            final int _tmpNeedUpdate;
            _tmpNeedUpdate = _cursor.getInt(_cursorIndexOfNeedUpdate);
            _result.setNeedUpdate(_tmpNeedUpdate);
            final long _tmpNotificationLastSend;
            _tmpNotificationLastSend = _cursor.getLong(_cursorIndexOfNotificationLastSend);
            _result.setNotificationLastSend(_tmpNotificationLastSend);
            final int _tmpIsActive;
            _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            _result.setIsActive(_tmpIsActive);
            final int _tmpTemperatureUnit;
            _tmpTemperatureUnit = _cursor.getInt(_cursorIndexOfTemperatureUnit);
            _result.setTemperatureUnit(_tmpTemperatureUnit);
            final String _tmpTemperatureFrom;
            _tmpTemperatureFrom = _cursor.getString(_cursorIndexOfTemperatureFrom);
            _result.setTemperatureFrom(_tmpTemperatureFrom);
            final String _tmpTemperatureToo;
            _tmpTemperatureToo = _cursor.getString(_cursorIndexOfTemperatureToo);
            _result.setTemperatureToo(_tmpTemperatureToo);
            final int _tmpNotificationEnable;
            _tmpNotificationEnable = _cursor.getInt(_cursorIndexOfNotificationEnable);
            _result.setNotificationEnable(_tmpNotificationEnable);
          } else {
            // With no matching row the callable returns null, and the LiveData passes null on to
            // its observers.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run. The pooled query is kept, because later reruns
          // still need it.
          _cursor.close();
        }
      }

      // The query goes back to Room's pool only when this callable is finalized, that is, once the
      // LiveData and its callable are no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup by deviceId on the calling thread. It returns the entity, or null when no row
   * matches or deviceId is null.
   */
  @Override
  public DeviceEntity getDeviceEntityById(String deviceId) {
    final String _sql = "SELECT * FROM device where deviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // The guard runs after binding but before any database access, so a forbidden call fails
    // without opening a cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfConnectionDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionDeviceId");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfIsActivePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivePassword");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
      final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
      final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
      final int _cursorIndexOfAliveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aliveTime");
      final int _cursorIndexOfRememberPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberPassword");
      final int _cursorIndexOfNotificationLastSend = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLastSend");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfTemperatureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_unit");
      final int _cursorIndexOfTemperatureFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_from");
      final int _cursorIndexOfTemperatureToo = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_too");
      final int _cursorIndexOfNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable");
      final DeviceEntity _result;
      // moveToFirst is false for an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpConnectionDeviceId;
        _tmpConnectionDeviceId = _cursor.getString(_cursorIndexOfConnectionDeviceId);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final String _tmpRssi;
        _tmpRssi = _cursor.getString(_cursorIndexOfRssi);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpWorkType;
        _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
        final int _tmpConnectionType;
        _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
        final int _tmpConnectionStatus;
        _tmpConnectionStatus = _cursor.getInt(_cursorIndexOfConnectionStatus);
        final Long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
        final Long _tmpAliveTime;
        if (_cursor.isNull(_cursorIndexOfAliveTime)) {
          _tmpAliveTime = null;
        } else {
          _tmpAliveTime = _cursor.getLong(_cursorIndexOfAliveTime);
        }
        final boolean _tmpRememberPassword;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRememberPassword);
        _tmpRememberPassword = _tmp != 0;
        _result = new DeviceEntity(_tmpName,_tmpConnectionDeviceId,_tmpIp,_tmpRssi,_tmpPassword,_tmpType,_tmpWorkType,_tmpConnectionType,_tmpConnectionStatus,_tmpLastSeen,_tmpAliveTime,_tmpRememberPassword);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
        final int _tmpIsActivePassword;
        _tmpIsActivePassword = _cursor.getInt(_cursorIndexOfIsActivePassword);
        _result.setIsActivePassword(_tmpIsActivePassword);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
        }
        final Date _tmpTime;
        _tmpTime = DateConverter.toDate(_tmp_1);
        _result.setTime(_tmpTime);
        final boolean _tmpIsEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
        _tmpIsEnable = _tmp_2 != 0;
        _result.setIsEnable(_tmpIsEnable);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _result.setFirmwareVersion(_tmpFirmwareVersion);
        final int _tmpNeedUpdate;
        _tmpNeedUpdate = _cursor.getInt(_cursorIndexOfNeedUpdate);
        _result.setNeedUpdate(_tmpNeedUpdate);
        final long _tmpNotificationLastSend;
        _tmpNotificationLastSend = _cursor.getLong(_cursorIndexOfNotificationLastSend);
        _result.setNotificationLastSend(_tmpNotificationLastSend);
        final int _tmpIsActive;
        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        _result.setIsActive(_tmpIsActive);
        final int _tmpTemperatureUnit;
        _tmpTemperatureUnit = _cursor.getInt(_cursorIndexOfTemperatureUnit);
        _result.setTemperatureUnit(_tmpTemperatureUnit);
        final String _tmpTemperatureFrom;
        _tmpTemperatureFrom = _cursor.getString(_cursorIndexOfTemperatureFrom);
        _result.setTemperatureFrom(_tmpTemperatureFrom);
        final String _tmpTemperatureToo;
        _tmpTemperatureToo = _cursor.getString(_cursorIndexOfTemperatureToo);
        _result.setTemperatureToo(_tmpTemperatureToo);
        final int _tmpNotificationEnable;
        _tmpNotificationEnable = _cursor.getInt(_cursorIndexOfNotificationEnable);
        _result.setNotificationEnable(_tmpNotificationEnable);
      } else {
        // Callers must handle null here, because a missing row is reported by returning null, not
        // by throwing.
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released here, since this method runs its query
      // exactly once.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Single lookup by deviceId. A missing row ends the Single with an error instead of a value,
   * because a Single cannot emit null.
   */
  @Override
  public Single<DeviceEntity> getDeviceById(String deviceId) {
    final String _sql = "SELECT * FROM device where deviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // RxRoom.createSingle runs the callable on each subscription, and the query bound above is
    // reused for each of those runs.
    return RxRoom.createSingle(new Callable<DeviceEntity>() {
      @Override
      public DeviceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfConnectionDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionDeviceId");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
          final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
          final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
          final int _cursorIndexOfIsActivePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivePassword");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
          final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final int _cursorIndexOfAliveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aliveTime");
          final int _cursorIndexOfRememberPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberPassword");
          final int _cursorIndexOfNotificationLastSend = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLastSend");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfTemperatureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_unit");
          final int _cursorIndexOfTemperatureFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_from");
          final int _cursorIndexOfTemperatureToo = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_too");
          final int _cursorIndexOfNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable");
          final DeviceEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpConnectionDeviceId;
            _tmpConnectionDeviceId = _cursor.getString(_cursorIndexOfConnectionDeviceId);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final String _tmpRssi;
            _tmpRssi = _cursor.getString(_cursorIndexOfRssi);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpWorkType;
            _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
            final int _tmpConnectionType;
            _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
            final int _tmpConnectionStatus;
            _tmpConnectionStatus = _cursor.getInt(_cursorIndexOfConnectionStatus);
            final Long _tmpLastSeen;
            _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
            final Long _tmpAliveTime;
            if (_cursor.isNull(_cursorIndexOfAliveTime)) {
              _tmpAliveTime = null;
            } else {
              _tmpAliveTime = _cursor.getLong(_cursorIndexOfAliveTime);
            }
            final boolean _tmpRememberPassword;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRememberPassword);
            _tmpRememberPassword = _tmp != 0;
            _result = new DeviceEntity(_tmpName,_tmpConnectionDeviceId,_tmpIp,_tmpRssi,_tmpPassword,_tmpType,_tmpWorkType,_tmpConnectionType,_tmpConnectionStatus,_tmpLastSeen,_tmpAliveTime,_tmpRememberPassword);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _result.setDeviceId(_tmpDeviceId);
            final int _tmpIsActivePassword;
            _tmpIsActivePassword = _cursor.getInt(_cursorIndexOfIsActivePassword);
            _result.setIsActivePassword(_tmpIsActivePassword);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
            }
            final Date _tmpTime;
            _tmpTime = DateConverter.toDate(_tmp_1);
            _result.setTime(_tmpTime);
            final boolean _tmpIsEnable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
            _tmpIsEnable = _tmp_2 != 0;
            _result.setIsEnable(_tmpIsEnable);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _result.setUserName(_tmpUserName);
            final String _tmpFirmwareVersion;
            _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
            _result.setFirmwareVersion(_tmpFirmwareVersion);
            final int _tmpNeedUpdate;
            _tmpNeedUpdate = _cursor.getInt(_cursorIndexOfNeedUpdate);
            _result.setNeedUpdate(_tmpNeedUpdate);
            final long _tmpNotificationLastSend;
            _tmpNotificationLastSend = _cursor.getLong(_cursorIndexOfNotificationLastSend);
            _result.setNotificationLastSend(_tmpNotificationLastSend);
            final int _tmpIsActive;
            _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            _result.setIsActive(_tmpIsActive);
            final int _tmpTemperatureUnit;
            _tmpTemperatureUnit = _cursor.getInt(_cursorIndexOfTemperatureUnit);
            _result.setTemperatureUnit(_tmpTemperatureUnit);
            final String _tmpTemperatureFrom;
            _tmpTemperatureFrom = _cursor.getString(_cursorIndexOfTemperatureFrom);
            _result.setTemperatureFrom(_tmpTemperatureFrom);
            final String _tmpTemperatureToo;
            _tmpTemperatureToo = _cursor.getString(_cursorIndexOfTemperatureToo);
            _result.setTemperatureToo(_tmpTemperatureToo);
            final int _tmpNotificationEnable;
            _tmpNotificationEnable = _cursor.getInt(_cursorIndexOfNotificationEnable);
            _result.setNotificationEnable(_tmpNotificationEnable);
          } else {
            _result = null;
          }
          // An empty result is turned into EmptyResultSetException, carrying the SQL text in its
          // message, so subscribers see onError instead of a null value.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData list of rows whose isEnable is 1. Like getById, it reruns after any change to the
   * device table.
   */
  @Override
  public LiveData<List<DeviceEntity>> loadAll() {
    // Only exactly 1 passes this filter. A row stored with isEnable 0 stays out until
    // updateIsEnable sets it to true.
    final String _sql = "SELECT * FROM device where isEnable = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable is given to the invalidation tracker and runs whenever the LiveData is active
    // and the device table has changed since the last run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, new Callable<List<DeviceEntity>>() {
      @Override
      public List<DeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfConnectionDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionDeviceId");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
          final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
          final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
          final int _cursorIndexOfIsActivePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivePassword");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
          final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final int _cursorIndexOfAliveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aliveTime");
          final int _cursorIndexOfRememberPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberPassword");
          final int _cursorIndexOfNotificationLastSend = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLastSend");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfTemperatureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_unit");
          final int _cursorIndexOfTemperatureFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_from");
          final int _cursorIndexOfTemperatureToo = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_too");
          final int _cursorIndexOfNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable");
          // The list is sized from the row count, so building it never needs to grow the array. An
          // empty result gives an empty list, never null.
          final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
          // A new cursor sits before the first row, so moveToNext visits every row, the first one
          // included.
          while(_cursor.moveToNext()) {
            final DeviceEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpConnectionDeviceId;
            _tmpConnectionDeviceId = _cursor.getString(_cursorIndexOfConnectionDeviceId);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final String _tmpRssi;
            _tmpRssi = _cursor.getString(_cursorIndexOfRssi);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpWorkType;
            _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
            final int _tmpConnectionType;
            _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
            final int _tmpConnectionStatus;
            _tmpConnectionStatus = _cursor.getInt(_cursorIndexOfConnectionStatus);
            final Long _tmpLastSeen;
            _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
            final Long _tmpAliveTime;
            if (_cursor.isNull(_cursorIndexOfAliveTime)) {
              _tmpAliveTime = null;
            } else {
              _tmpAliveTime = _cursor.getLong(_cursorIndexOfAliveTime);
            }
            final boolean _tmpRememberPassword;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRememberPassword);
            _tmpRememberPassword = _tmp != 0;
            _item = new DeviceEntity(_tmpName,_tmpConnectionDeviceId,_tmpIp,_tmpRssi,_tmpPassword,_tmpType,_tmpWorkType,_tmpConnectionType,_tmpConnectionStatus,_tmpLastSeen,_tmpAliveTime,_tmpRememberPassword);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final int _tmpIsActivePassword;
            _tmpIsActivePassword = _cursor.getInt(_cursorIndexOfIsActivePassword);
            _item.setIsActivePassword(_tmpIsActivePassword);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
            }
            final Date _tmpTime;
            _tmpTime = DateConverter.toDate(_tmp_1);
            _item.setTime(_tmpTime);
            final boolean _tmpIsEnable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
            _tmpIsEnable = _tmp_2 != 0;
            _item.setIsEnable(_tmpIsEnable);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpFirmwareVersion;
            _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
            _item.setFirmwareVersion(_tmpFirmwareVersion);
            final int _tmpNeedUpdate;
            _tmpNeedUpdate = _cursor.getInt(_cursorIndexOfNeedUpdate);
            _item.setNeedUpdate(_tmpNeedUpdate);
            final long _tmpNotificationLastSend;
            _tmpNotificationLastSend = _cursor.getLong(_cursorIndexOfNotificationLastSend);
            _item.setNotificationLastSend(_tmpNotificationLastSend);
            final int _tmpIsActive;
            _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            _item.setIsActive(_tmpIsActive);
            final int _tmpTemperatureUnit;
            _tmpTemperatureUnit = _cursor.getInt(_cursorIndexOfTemperatureUnit);
            _item.setTemperatureUnit(_tmpTemperatureUnit);
            final String _tmpTemperatureFrom;
            _tmpTemperatureFrom = _cursor.getString(_cursorIndexOfTemperatureFrom);
            _item.setTemperatureFrom(_tmpTemperatureFrom);
            final String _tmpTemperatureToo;
            _tmpTemperatureToo = _cursor.getString(_cursorIndexOfTemperatureToo);
            _item.setTemperatureToo(_tmpTemperatureToo);
            final int _tmpNotificationEnable;
            _tmpNotificationEnable = _cursor.getInt(_cursorIndexOfNotificationEnable);
            _item.setNotificationEnable(_tmpNotificationEnable);
            // Rows are added in cursor order. The SQL has no ORDER BY, so that order is not
            // guaranteed.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of every row with connectionType 2, the same rows deleteAllInternet removes. It
   * returns an empty list when none exist.
   */
  @Override
  public List<DeviceEntity> loadAllInternet() {
    // This query has no parameters, so the pooled query is acquired with an argument count of 0.
    final String _sql = "SELECT * FROM device WHERE connectionType = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfConnectionDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionDeviceId");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfIsActivePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivePassword");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
      final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
      final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
      final int _cursorIndexOfAliveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aliveTime");
      final int _cursorIndexOfRememberPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberPassword");
      final int _cursorIndexOfNotificationLastSend = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLastSend");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfTemperatureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_unit");
      final int _cursorIndexOfTemperatureFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_from");
      final int _cursorIndexOfTemperatureToo = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_too");
      final int _cursorIndexOfNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable");
      final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceEntity _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpConnectionDeviceId;
        _tmpConnectionDeviceId = _cursor.getString(_cursorIndexOfConnectionDeviceId);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final String _tmpRssi;
        _tmpRssi = _cursor.getString(_cursorIndexOfRssi);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpWorkType;
        _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
        final int _tmpConnectionType;
        _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
        final int _tmpConnectionStatus;
        _tmpConnectionStatus = _cursor.getInt(_cursorIndexOfConnectionStatus);
        final Long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
        final Long _tmpAliveTime;
        if (_cursor.isNull(_cursorIndexOfAliveTime)) {
          _tmpAliveTime = null;
        } else {
          _tmpAliveTime = _cursor.getLong(_cursorIndexOfAliveTime);
        }
        final boolean _tmpRememberPassword;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRememberPassword);
        _tmpRememberPassword = _tmp != 0;
        _item = new DeviceEntity(_tmpName,_tmpConnectionDeviceId,_tmpIp,_tmpRssi,_tmpPassword,_tmpType,_tmpWorkType,_tmpConnectionType,_tmpConnectionStatus,_tmpLastSeen,_tmpAliveTime,_tmpRememberPassword);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final int _tmpIsActivePassword;
        _tmpIsActivePassword = _cursor.getInt(_cursorIndexOfIsActivePassword);
        _item.setIsActivePassword(_tmpIsActivePassword);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
        }
        final Date _tmpTime;
        _tmpTime = DateConverter.toDate(_tmp_1);
        _item.setTime(_tmpTime);
        final boolean _tmpIsEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
        _tmpIsEnable = _tmp_2 != 0;
        _item.setIsEnable(_tmpIsEnable);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        final int _tmpNeedUpdate;
        _tmpNeedUpdate = _cursor.getInt(_cursorIndexOfNeedUpdate);
        _item.setNeedUpdate(_tmpNeedUpdate);
        final long _tmpNotificationLastSend;
        _tmpNotificationLastSend = _cursor.getLong(_cursorIndexOfNotificationLastSend);
        _item.setNotificationLastSend(_tmpNotificationLastSend);
        final int _tmpIsActive;
        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        _item.setIsActive(_tmpIsActive);
        final int _tmpTemperatureUnit;
        _tmpTemperatureUnit = _cursor.getInt(_cursorIndexOfTemperatureUnit);
        _item.setTemperatureUnit(_tmpTemperatureUnit);
        final String _tmpTemperatureFrom;
        _tmpTemperatureFrom = _cursor.getString(_cursorIndexOfTemperatureFrom);
        _item.setTemperatureFrom(_tmpTemperatureFrom);
        final String _tmpTemperatureToo;
        _tmpTemperatureToo = _cursor.getString(_cursorIndexOfTemperatureToo);
        _item.setTemperatureToo(_tmpTemperatureToo);
        final int _tmpNotificationEnable;
        _tmpNotificationEnable = _cursor.getInt(_cursorIndexOfNotificationEnable);
        _item.setNotificationEnable(_tmpNotificationEnable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of rows whose isEnable is 1, the same filter loadAll uses. It does not test
   * isActive; selectActiveDevice and getActiveDevicesByType are the reads that do.
   */
  @Override
  public List<DeviceEntity> getAllActiveDevices() {
    final String _sql = "SELECT * FROM device WHERE isEnable = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfConnectionDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionDeviceId");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfIsActivePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivePassword");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
      final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
      final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
      final int _cursorIndexOfAliveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aliveTime");
      final int _cursorIndexOfRememberPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberPassword");
      final int _cursorIndexOfNotificationLastSend = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLastSend");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfTemperatureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_unit");
      final int _cursorIndexOfTemperatureFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_from");
      final int _cursorIndexOfTemperatureToo = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_too");
      final int _cursorIndexOfNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable");
      final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceEntity _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpConnectionDeviceId;
        _tmpConnectionDeviceId = _cursor.getString(_cursorIndexOfConnectionDeviceId);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final String _tmpRssi;
        _tmpRssi = _cursor.getString(_cursorIndexOfRssi);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpWorkType;
        _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
        final int _tmpConnectionType;
        _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
        final int _tmpConnectionStatus;
        _tmpConnectionStatus = _cursor.getInt(_cursorIndexOfConnectionStatus);
        final Long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
        final Long _tmpAliveTime;
        if (_cursor.isNull(_cursorIndexOfAliveTime)) {
          _tmpAliveTime = null;
        } else {
          _tmpAliveTime = _cursor.getLong(_cursorIndexOfAliveTime);
        }
        final boolean _tmpRememberPassword;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRememberPassword);
        _tmpRememberPassword = _tmp != 0;
        _item = new DeviceEntity(_tmpName,_tmpConnectionDeviceId,_tmpIp,_tmpRssi,_tmpPassword,_tmpType,_tmpWorkType,_tmpConnectionType,_tmpConnectionStatus,_tmpLastSeen,_tmpAliveTime,_tmpRememberPassword);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final int _tmpIsActivePassword;
        _tmpIsActivePassword = _cursor.getInt(_cursorIndexOfIsActivePassword);
        _item.setIsActivePassword(_tmpIsActivePassword);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
        }
        final Date _tmpTime;
        _tmpTime = DateConverter.toDate(_tmp_1);
        _item.setTime(_tmpTime);
        final boolean _tmpIsEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
        _tmpIsEnable = _tmp_2 != 0;
        _item.setIsEnable(_tmpIsEnable);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        final int _tmpNeedUpdate;
        _tmpNeedUpdate = _cursor.getInt(_cursorIndexOfNeedUpdate);
        _item.setNeedUpdate(_tmpNeedUpdate);
        final long _tmpNotificationLastSend;
        _tmpNotificationLastSend = _cursor.getLong(_cursorIndexOfNotificationLastSend);
        _item.setNotificationLastSend(_tmpNotificationLastSend);
        final int _tmpIsActive;
        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        _item.setIsActive(_tmpIsActive);
        final int _tmpTemperatureUnit;
        _tmpTemperatureUnit = _cursor.getInt(_cursorIndexOfTemperatureUnit);
        _item.setTemperatureUnit(_tmpTemperatureUnit);
        final String _tmpTemperatureFrom;
        _tmpTemperatureFrom = _cursor.getString(_cursorIndexOfTemperatureFrom);
        _item.setTemperatureFrom(_tmpTemperatureFrom);
        final String _tmpTemperatureToo;
        _tmpTemperatureToo = _cursor.getString(_cursorIndexOfTemperatureToo);
        _item.setTemperatureToo(_tmpTemperatureToo);
        final int _tmpNotificationEnable;
        _tmpNotificationEnable = _cursor.getInt(_cursorIndexOfNotificationEnable);
        _item.setNotificationEnable(_tmpNotificationEnable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts all rows at once on the calling thread, whatever their flags.
   */
  @Override
  public int countDevices() {
    final String _sql = "SELECT count(*) FROM device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields exactly one row, so the 0 in the else branch is only a fallback for
      // a cursor with no rows.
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

  /**
   * Maybe holding the userName of one device. It completes empty when the row is missing or when
   * its userName is NULL.
   */
  @Override
  public Maybe<String> getDeviceNameForId(final String deviceId) {
    // Reads userName, not name. deviceid in lowercase still matches the deviceId column, because
    // SQLite compares column names without regard to case.
    final String _sql = "SELECT userName FROM device WHERE deviceid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // Maybe.fromCallable runs this on every subscription and turns a null return into an empty
    // completion instead of an error.
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            // For a NULL column getString returns null, so a row without a userName also leads to
            // an empty Maybe.
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Maybe holding a device's temperature_unit. It is empty when no row matches or when the stored
   * unit is NULL.
   */
  @Override
  public Maybe<Integer> getDeviceTemperatureUnit(final String deviceId) {
    final String _sql = "SELECT temperature_unit FROM device WHERE deviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    return Maybe.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            // The isNull test keeps a NULL unit from being read as 0. A stored 0, as written by
            // removeDeviceSettings, is still emitted as 0.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of every row in the table, with no filter and no guaranteed order.
   */
  @Override
  public List<DeviceEntity> getAll() {
    final String _sql = "SELECT * FROM device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfConnectionDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionDeviceId");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfIsActivePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivePassword");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
      final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
      final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
      final int _cursorIndexOfAliveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aliveTime");
      final int _cursorIndexOfRememberPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberPassword");
      final int _cursorIndexOfNotificationLastSend = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLastSend");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfTemperatureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_unit");
      final int _cursorIndexOfTemperatureFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_from");
      final int _cursorIndexOfTemperatureToo = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_too");
      final int _cursorIndexOfNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable");
      final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceEntity _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpConnectionDeviceId;
        _tmpConnectionDeviceId = _cursor.getString(_cursorIndexOfConnectionDeviceId);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final String _tmpRssi;
        _tmpRssi = _cursor.getString(_cursorIndexOfRssi);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpWorkType;
        _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
        final int _tmpConnectionType;
        _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
        final int _tmpConnectionStatus;
        _tmpConnectionStatus = _cursor.getInt(_cursorIndexOfConnectionStatus);
        final Long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
        final Long _tmpAliveTime;
        if (_cursor.isNull(_cursorIndexOfAliveTime)) {
          _tmpAliveTime = null;
        } else {
          _tmpAliveTime = _cursor.getLong(_cursorIndexOfAliveTime);
        }
        final boolean _tmpRememberPassword;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRememberPassword);
        _tmpRememberPassword = _tmp != 0;
        _item = new DeviceEntity(_tmpName,_tmpConnectionDeviceId,_tmpIp,_tmpRssi,_tmpPassword,_tmpType,_tmpWorkType,_tmpConnectionType,_tmpConnectionStatus,_tmpLastSeen,_tmpAliveTime,_tmpRememberPassword);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final int _tmpIsActivePassword;
        _tmpIsActivePassword = _cursor.getInt(_cursorIndexOfIsActivePassword);
        _item.setIsActivePassword(_tmpIsActivePassword);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
        }
        final Date _tmpTime;
        _tmpTime = DateConverter.toDate(_tmp_1);
        _item.setTime(_tmpTime);
        final boolean _tmpIsEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
        _tmpIsEnable = _tmp_2 != 0;
        _item.setIsEnable(_tmpIsEnable);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        final int _tmpNeedUpdate;
        _tmpNeedUpdate = _cursor.getInt(_cursorIndexOfNeedUpdate);
        _item.setNeedUpdate(_tmpNeedUpdate);
        final long _tmpNotificationLastSend;
        _tmpNotificationLastSend = _cursor.getLong(_cursorIndexOfNotificationLastSend);
        _item.setNotificationLastSend(_tmpNotificationLastSend);
        final int _tmpIsActive;
        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        _item.setIsActive(_tmpIsActive);
        final int _tmpTemperatureUnit;
        _tmpTemperatureUnit = _cursor.getInt(_cursorIndexOfTemperatureUnit);
        _item.setTemperatureUnit(_tmpTemperatureUnit);
        final String _tmpTemperatureFrom;
        _tmpTemperatureFrom = _cursor.getString(_cursorIndexOfTemperatureFrom);
        _item.setTemperatureFrom(_tmpTemperatureFrom);
        final String _tmpTemperatureToo;
        _tmpTemperatureToo = _cursor.getString(_cursorIndexOfTemperatureToo);
        _item.setTemperatureToo(_tmpTemperatureToo);
        final int _tmpNotificationEnable;
        _tmpNotificationEnable = _cursor.getInt(_cursorIndexOfNotificationEnable);
        _item.setNotificationEnable(_tmpNotificationEnable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Single holding all rows sorted by isActive, highest first, then by type, lowest first. The
   * query reruns on each subscription.
   */
  @Override
  public Single<List<DeviceEntity>> fetchAll() {
    // Worked example: rows (isActive 1, type 3), (0, 1) and (1, 2) come back as (1, 2), (1, 3),
    // (0, 1). Among rows with equal isActive, the lower type comes first.
    final String _sql = "SELECT * FROM device ORDER BY isActive DESC, type ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<DeviceEntity>>() {
      @Override
      public List<DeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfConnectionDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionDeviceId");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
          final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
          final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
          final int _cursorIndexOfIsActivePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivePassword");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
          final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final int _cursorIndexOfAliveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aliveTime");
          final int _cursorIndexOfRememberPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberPassword");
          final int _cursorIndexOfNotificationLastSend = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLastSend");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfTemperatureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_unit");
          final int _cursorIndexOfTemperatureFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_from");
          final int _cursorIndexOfTemperatureToo = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_too");
          final int _cursorIndexOfNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable");
          final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpConnectionDeviceId;
            _tmpConnectionDeviceId = _cursor.getString(_cursorIndexOfConnectionDeviceId);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final String _tmpRssi;
            _tmpRssi = _cursor.getString(_cursorIndexOfRssi);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpWorkType;
            _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
            final int _tmpConnectionType;
            _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
            final int _tmpConnectionStatus;
            _tmpConnectionStatus = _cursor.getInt(_cursorIndexOfConnectionStatus);
            final Long _tmpLastSeen;
            _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
            final Long _tmpAliveTime;
            if (_cursor.isNull(_cursorIndexOfAliveTime)) {
              _tmpAliveTime = null;
            } else {
              _tmpAliveTime = _cursor.getLong(_cursorIndexOfAliveTime);
            }
            final boolean _tmpRememberPassword;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRememberPassword);
            _tmpRememberPassword = _tmp != 0;
            _item = new DeviceEntity(_tmpName,_tmpConnectionDeviceId,_tmpIp,_tmpRssi,_tmpPassword,_tmpType,_tmpWorkType,_tmpConnectionType,_tmpConnectionStatus,_tmpLastSeen,_tmpAliveTime,_tmpRememberPassword);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final int _tmpIsActivePassword;
            _tmpIsActivePassword = _cursor.getInt(_cursorIndexOfIsActivePassword);
            _item.setIsActivePassword(_tmpIsActivePassword);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
            }
            final Date _tmpTime;
            _tmpTime = DateConverter.toDate(_tmp_1);
            _item.setTime(_tmpTime);
            final boolean _tmpIsEnable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
            _tmpIsEnable = _tmp_2 != 0;
            _item.setIsEnable(_tmpIsEnable);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpFirmwareVersion;
            _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
            _item.setFirmwareVersion(_tmpFirmwareVersion);
            final int _tmpNeedUpdate;
            _tmpNeedUpdate = _cursor.getInt(_cursorIndexOfNeedUpdate);
            _item.setNeedUpdate(_tmpNeedUpdate);
            final long _tmpNotificationLastSend;
            _tmpNotificationLastSend = _cursor.getLong(_cursorIndexOfNotificationLastSend);
            _item.setNotificationLastSend(_tmpNotificationLastSend);
            final int _tmpIsActive;
            _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            _item.setIsActive(_tmpIsActive);
            final int _tmpTemperatureUnit;
            _tmpTemperatureUnit = _cursor.getInt(_cursorIndexOfTemperatureUnit);
            _item.setTemperatureUnit(_tmpTemperatureUnit);
            final String _tmpTemperatureFrom;
            _tmpTemperatureFrom = _cursor.getString(_cursorIndexOfTemperatureFrom);
            _item.setTemperatureFrom(_tmpTemperatureFrom);
            final String _tmpTemperatureToo;
            _tmpTemperatureToo = _cursor.getString(_cursorIndexOfTemperatureToo);
            _item.setTemperatureToo(_tmpTemperatureToo);
            final int _tmpNotificationEnable;
            _tmpNotificationEnable = _cursor.getInt(_cursorIndexOfNotificationEnable);
            _item.setNotificationEnable(_tmpNotificationEnable);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Single holding rows of the given type whose isActive is exactly 1. It emits an empty list when
   * none match, never an error.
   */
  @Override
  public Single<List<DeviceEntity>> getActiveDevicesByType(final int type) {
    final String _sql = "SELECT * FROM device WHERE type = ? and isActive = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // type is bound once, when this method is called, so every subscription to the returned Single
    // reads the same type.
    _statement.bindLong(_argIndex, type);
    return RxRoom.createSingle(new Callable<List<DeviceEntity>>() {
      @Override
      public List<DeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfConnectionDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionDeviceId");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
          final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
          final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
          final int _cursorIndexOfIsActivePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivePassword");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
          final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final int _cursorIndexOfAliveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aliveTime");
          final int _cursorIndexOfRememberPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberPassword");
          final int _cursorIndexOfNotificationLastSend = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLastSend");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfTemperatureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_unit");
          final int _cursorIndexOfTemperatureFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_from");
          final int _cursorIndexOfTemperatureToo = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_too");
          final int _cursorIndexOfNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable");
          final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpConnectionDeviceId;
            _tmpConnectionDeviceId = _cursor.getString(_cursorIndexOfConnectionDeviceId);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final String _tmpRssi;
            _tmpRssi = _cursor.getString(_cursorIndexOfRssi);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpWorkType;
            _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
            final int _tmpConnectionType;
            _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
            final int _tmpConnectionStatus;
            _tmpConnectionStatus = _cursor.getInt(_cursorIndexOfConnectionStatus);
            final Long _tmpLastSeen;
            _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
            final Long _tmpAliveTime;
            if (_cursor.isNull(_cursorIndexOfAliveTime)) {
              _tmpAliveTime = null;
            } else {
              _tmpAliveTime = _cursor.getLong(_cursorIndexOfAliveTime);
            }
            final boolean _tmpRememberPassword;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRememberPassword);
            _tmpRememberPassword = _tmp != 0;
            _item = new DeviceEntity(_tmpName,_tmpConnectionDeviceId,_tmpIp,_tmpRssi,_tmpPassword,_tmpType,_tmpWorkType,_tmpConnectionType,_tmpConnectionStatus,_tmpLastSeen,_tmpAliveTime,_tmpRememberPassword);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final int _tmpIsActivePassword;
            _tmpIsActivePassword = _cursor.getInt(_cursorIndexOfIsActivePassword);
            _item.setIsActivePassword(_tmpIsActivePassword);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
            }
            final Date _tmpTime;
            _tmpTime = DateConverter.toDate(_tmp_1);
            _item.setTime(_tmpTime);
            final boolean _tmpIsEnable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
            _tmpIsEnable = _tmp_2 != 0;
            _item.setIsEnable(_tmpIsEnable);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpFirmwareVersion;
            _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
            _item.setFirmwareVersion(_tmpFirmwareVersion);
            final int _tmpNeedUpdate;
            _tmpNeedUpdate = _cursor.getInt(_cursorIndexOfNeedUpdate);
            _item.setNeedUpdate(_tmpNeedUpdate);
            final long _tmpNotificationLastSend;
            _tmpNotificationLastSend = _cursor.getLong(_cursorIndexOfNotificationLastSend);
            _item.setNotificationLastSend(_tmpNotificationLastSend);
            final int _tmpIsActive;
            _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            _item.setIsActive(_tmpIsActive);
            final int _tmpTemperatureUnit;
            _tmpTemperatureUnit = _cursor.getInt(_cursorIndexOfTemperatureUnit);
            _item.setTemperatureUnit(_tmpTemperatureUnit);
            final String _tmpTemperatureFrom;
            _tmpTemperatureFrom = _cursor.getString(_cursorIndexOfTemperatureFrom);
            _item.setTemperatureFrom(_tmpTemperatureFrom);
            final String _tmpTemperatureToo;
            _tmpTemperatureToo = _cursor.getString(_cursorIndexOfTemperatureToo);
            _item.setTemperatureToo(_tmpTemperatureToo);
            final int _tmpNotificationEnable;
            _tmpNotificationEnable = _cursor.getInt(_cursorIndexOfNotificationEnable);
            _item.setNotificationEnable(_tmpNotificationEnable);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of rows whose connectionType is 1 or 3, in any order. Rows with connectionType 2
   * are never included.
   */
  @Override
  public List<DeviceEntity> getAllWithDirectOrLocalConnectionType() {
    final String _sql = "SELECT * FROM device where connectionType IN (1,3)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfConnectionDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionDeviceId");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfIsActivePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivePassword");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
      final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
      final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
      final int _cursorIndexOfAliveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aliveTime");
      final int _cursorIndexOfRememberPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberPassword");
      final int _cursorIndexOfNotificationLastSend = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLastSend");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfTemperatureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_unit");
      final int _cursorIndexOfTemperatureFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_from");
      final int _cursorIndexOfTemperatureToo = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_too");
      final int _cursorIndexOfNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable");
      final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceEntity _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpConnectionDeviceId;
        _tmpConnectionDeviceId = _cursor.getString(_cursorIndexOfConnectionDeviceId);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final String _tmpRssi;
        _tmpRssi = _cursor.getString(_cursorIndexOfRssi);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpWorkType;
        _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
        final int _tmpConnectionType;
        _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
        final int _tmpConnectionStatus;
        _tmpConnectionStatus = _cursor.getInt(_cursorIndexOfConnectionStatus);
        final Long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
        final Long _tmpAliveTime;
        if (_cursor.isNull(_cursorIndexOfAliveTime)) {
          _tmpAliveTime = null;
        } else {
          _tmpAliveTime = _cursor.getLong(_cursorIndexOfAliveTime);
        }
        final boolean _tmpRememberPassword;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRememberPassword);
        _tmpRememberPassword = _tmp != 0;
        _item = new DeviceEntity(_tmpName,_tmpConnectionDeviceId,_tmpIp,_tmpRssi,_tmpPassword,_tmpType,_tmpWorkType,_tmpConnectionType,_tmpConnectionStatus,_tmpLastSeen,_tmpAliveTime,_tmpRememberPassword);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final int _tmpIsActivePassword;
        _tmpIsActivePassword = _cursor.getInt(_cursorIndexOfIsActivePassword);
        _item.setIsActivePassword(_tmpIsActivePassword);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
        }
        final Date _tmpTime;
        _tmpTime = DateConverter.toDate(_tmp_1);
        _item.setTime(_tmpTime);
        final boolean _tmpIsEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
        _tmpIsEnable = _tmp_2 != 0;
        _item.setIsEnable(_tmpIsEnable);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        final int _tmpNeedUpdate;
        _tmpNeedUpdate = _cursor.getInt(_cursorIndexOfNeedUpdate);
        _item.setNeedUpdate(_tmpNeedUpdate);
        final long _tmpNotificationLastSend;
        _tmpNotificationLastSend = _cursor.getLong(_cursorIndexOfNotificationLastSend);
        _item.setNotificationLastSend(_tmpNotificationLastSend);
        final int _tmpIsActive;
        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        _item.setIsActive(_tmpIsActive);
        final int _tmpTemperatureUnit;
        _tmpTemperatureUnit = _cursor.getInt(_cursorIndexOfTemperatureUnit);
        _item.setTemperatureUnit(_tmpTemperatureUnit);
        final String _tmpTemperatureFrom;
        _tmpTemperatureFrom = _cursor.getString(_cursorIndexOfTemperatureFrom);
        _item.setTemperatureFrom(_tmpTemperatureFrom);
        final String _tmpTemperatureToo;
        _tmpTemperatureToo = _cursor.getString(_cursorIndexOfTemperatureToo);
        _item.setTemperatureToo(_tmpTemperatureToo);
        final int _tmpNotificationEnable;
        _tmpNotificationEnable = _cursor.getInt(_cursorIndexOfNotificationEnable);
        _item.setNotificationEnable(_tmpNotificationEnable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceEntity> getAllLocalConnectionType() {
    // Only connectionType 1, a subset of what getAllWithDirectOrLocalConnectionType returns.
    final String _sql = "SELECT * FROM device where connectionType = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfConnectionDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionDeviceId");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfIsActivePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivePassword");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
      final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
      final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
      final int _cursorIndexOfAliveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aliveTime");
      final int _cursorIndexOfRememberPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberPassword");
      final int _cursorIndexOfNotificationLastSend = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLastSend");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfTemperatureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_unit");
      final int _cursorIndexOfTemperatureFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_from");
      final int _cursorIndexOfTemperatureToo = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_too");
      final int _cursorIndexOfNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable");
      final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceEntity _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpConnectionDeviceId;
        _tmpConnectionDeviceId = _cursor.getString(_cursorIndexOfConnectionDeviceId);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final String _tmpRssi;
        _tmpRssi = _cursor.getString(_cursorIndexOfRssi);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpWorkType;
        _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
        final int _tmpConnectionType;
        _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
        final int _tmpConnectionStatus;
        _tmpConnectionStatus = _cursor.getInt(_cursorIndexOfConnectionStatus);
        final Long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
        final Long _tmpAliveTime;
        if (_cursor.isNull(_cursorIndexOfAliveTime)) {
          _tmpAliveTime = null;
        } else {
          _tmpAliveTime = _cursor.getLong(_cursorIndexOfAliveTime);
        }
        final boolean _tmpRememberPassword;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRememberPassword);
        _tmpRememberPassword = _tmp != 0;
        _item = new DeviceEntity(_tmpName,_tmpConnectionDeviceId,_tmpIp,_tmpRssi,_tmpPassword,_tmpType,_tmpWorkType,_tmpConnectionType,_tmpConnectionStatus,_tmpLastSeen,_tmpAliveTime,_tmpRememberPassword);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final int _tmpIsActivePassword;
        _tmpIsActivePassword = _cursor.getInt(_cursorIndexOfIsActivePassword);
        _item.setIsActivePassword(_tmpIsActivePassword);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
        }
        final Date _tmpTime;
        _tmpTime = DateConverter.toDate(_tmp_1);
        _item.setTime(_tmpTime);
        final boolean _tmpIsEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
        _tmpIsEnable = _tmp_2 != 0;
        _item.setIsEnable(_tmpIsEnable);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        final int _tmpNeedUpdate;
        _tmpNeedUpdate = _cursor.getInt(_cursorIndexOfNeedUpdate);
        _item.setNeedUpdate(_tmpNeedUpdate);
        final long _tmpNotificationLastSend;
        _tmpNotificationLastSend = _cursor.getLong(_cursorIndexOfNotificationLastSend);
        _item.setNotificationLastSend(_tmpNotificationLastSend);
        final int _tmpIsActive;
        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        _item.setIsActive(_tmpIsActive);
        final int _tmpTemperatureUnit;
        _tmpTemperatureUnit = _cursor.getInt(_cursorIndexOfTemperatureUnit);
        _item.setTemperatureUnit(_tmpTemperatureUnit);
        final String _tmpTemperatureFrom;
        _tmpTemperatureFrom = _cursor.getString(_cursorIndexOfTemperatureFrom);
        _item.setTemperatureFrom(_tmpTemperatureFrom);
        final String _tmpTemperatureToo;
        _tmpTemperatureToo = _cursor.getString(_cursorIndexOfTemperatureToo);
        _item.setTemperatureToo(_tmpTemperatureToo);
        final int _tmpNotificationEnable;
        _tmpNotificationEnable = _cursor.getInt(_cursorIndexOfNotificationEnable);
        _item.setNotificationEnable(_tmpNotificationEnable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceEntity> getAllWithDirectOrLocalConnectionTypeAndIsEnable() {
    // The same connectionType filter as getAllWithDirectOrLocalConnectionType, narrowed further to
    // rows whose isEnable is 1.
    final String _sql = "SELECT * FROM device where connectionType IN (1,3) and isEnable = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfConnectionDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionDeviceId");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfIsActivePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivePassword");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
      final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
      final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
      final int _cursorIndexOfAliveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aliveTime");
      final int _cursorIndexOfRememberPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberPassword");
      final int _cursorIndexOfNotificationLastSend = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLastSend");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfTemperatureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_unit");
      final int _cursorIndexOfTemperatureFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_from");
      final int _cursorIndexOfTemperatureToo = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_too");
      final int _cursorIndexOfNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable");
      final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceEntity _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpConnectionDeviceId;
        _tmpConnectionDeviceId = _cursor.getString(_cursorIndexOfConnectionDeviceId);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final String _tmpRssi;
        _tmpRssi = _cursor.getString(_cursorIndexOfRssi);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpWorkType;
        _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
        final int _tmpConnectionType;
        _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
        final int _tmpConnectionStatus;
        _tmpConnectionStatus = _cursor.getInt(_cursorIndexOfConnectionStatus);
        final Long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
        final Long _tmpAliveTime;
        if (_cursor.isNull(_cursorIndexOfAliveTime)) {
          _tmpAliveTime = null;
        } else {
          _tmpAliveTime = _cursor.getLong(_cursorIndexOfAliveTime);
        }
        final boolean _tmpRememberPassword;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRememberPassword);
        _tmpRememberPassword = _tmp != 0;
        _item = new DeviceEntity(_tmpName,_tmpConnectionDeviceId,_tmpIp,_tmpRssi,_tmpPassword,_tmpType,_tmpWorkType,_tmpConnectionType,_tmpConnectionStatus,_tmpLastSeen,_tmpAliveTime,_tmpRememberPassword);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final int _tmpIsActivePassword;
        _tmpIsActivePassword = _cursor.getInt(_cursorIndexOfIsActivePassword);
        _item.setIsActivePassword(_tmpIsActivePassword);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
        }
        final Date _tmpTime;
        _tmpTime = DateConverter.toDate(_tmp_1);
        _item.setTime(_tmpTime);
        final boolean _tmpIsEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
        _tmpIsEnable = _tmp_2 != 0;
        _item.setIsEnable(_tmpIsEnable);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        final int _tmpNeedUpdate;
        _tmpNeedUpdate = _cursor.getInt(_cursorIndexOfNeedUpdate);
        _item.setNeedUpdate(_tmpNeedUpdate);
        final long _tmpNotificationLastSend;
        _tmpNotificationLastSend = _cursor.getLong(_cursorIndexOfNotificationLastSend);
        _item.setNotificationLastSend(_tmpNotificationLastSend);
        final int _tmpIsActive;
        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        _item.setIsActive(_tmpIsActive);
        final int _tmpTemperatureUnit;
        _tmpTemperatureUnit = _cursor.getInt(_cursorIndexOfTemperatureUnit);
        _item.setTemperatureUnit(_tmpTemperatureUnit);
        final String _tmpTemperatureFrom;
        _tmpTemperatureFrom = _cursor.getString(_cursorIndexOfTemperatureFrom);
        _item.setTemperatureFrom(_tmpTemperatureFrom);
        final String _tmpTemperatureToo;
        _tmpTemperatureToo = _cursor.getString(_cursorIndexOfTemperatureToo);
        _item.setTemperatureToo(_tmpTemperatureToo);
        final int _tmpNotificationEnable;
        _tmpNotificationEnable = _cursor.getInt(_cursorIndexOfNotificationEnable);
        _item.setNotificationEnable(_tmpNotificationEnable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read that returns one row whose isActive is 1, or null when there is none.
   */
  @Override
  public DeviceEntity selectActiveDevice() {
    final String _sql = "SELECT * FROM device where isActive = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfConnectionDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionDeviceId");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfIsActivePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivePassword");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
      final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
      final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
      final int _cursorIndexOfAliveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aliveTime");
      final int _cursorIndexOfRememberPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberPassword");
      final int _cursorIndexOfNotificationLastSend = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLastSend");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfTemperatureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_unit");
      final int _cursorIndexOfTemperatureFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_from");
      final int _cursorIndexOfTemperatureToo = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_too");
      final int _cursorIndexOfNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable");
      final DeviceEntity _result;
      // If several rows have isActive 1, only the first one the cursor returns is used. With no
      // ORDER BY, which row that is is not guaranteed.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpConnectionDeviceId;
        _tmpConnectionDeviceId = _cursor.getString(_cursorIndexOfConnectionDeviceId);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final String _tmpRssi;
        _tmpRssi = _cursor.getString(_cursorIndexOfRssi);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpWorkType;
        _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
        final int _tmpConnectionType;
        _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
        final int _tmpConnectionStatus;
        _tmpConnectionStatus = _cursor.getInt(_cursorIndexOfConnectionStatus);
        final Long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
        final Long _tmpAliveTime;
        if (_cursor.isNull(_cursorIndexOfAliveTime)) {
          _tmpAliveTime = null;
        } else {
          _tmpAliveTime = _cursor.getLong(_cursorIndexOfAliveTime);
        }
        final boolean _tmpRememberPassword;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRememberPassword);
        _tmpRememberPassword = _tmp != 0;
        _result = new DeviceEntity(_tmpName,_tmpConnectionDeviceId,_tmpIp,_tmpRssi,_tmpPassword,_tmpType,_tmpWorkType,_tmpConnectionType,_tmpConnectionStatus,_tmpLastSeen,_tmpAliveTime,_tmpRememberPassword);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
        final int _tmpIsActivePassword;
        _tmpIsActivePassword = _cursor.getInt(_cursorIndexOfIsActivePassword);
        _result.setIsActivePassword(_tmpIsActivePassword);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
        }
        final Date _tmpTime;
        _tmpTime = DateConverter.toDate(_tmp_1);
        _result.setTime(_tmpTime);
        final boolean _tmpIsEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
        _tmpIsEnable = _tmp_2 != 0;
        _result.setIsEnable(_tmpIsEnable);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _result.setFirmwareVersion(_tmpFirmwareVersion);
        final int _tmpNeedUpdate;
        _tmpNeedUpdate = _cursor.getInt(_cursorIndexOfNeedUpdate);
        _result.setNeedUpdate(_tmpNeedUpdate);
        final long _tmpNotificationLastSend;
        _tmpNotificationLastSend = _cursor.getLong(_cursorIndexOfNotificationLastSend);
        _result.setNotificationLastSend(_tmpNotificationLastSend);
        final int _tmpIsActive;
        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        _result.setIsActive(_tmpIsActive);
        final int _tmpTemperatureUnit;
        _tmpTemperatureUnit = _cursor.getInt(_cursorIndexOfTemperatureUnit);
        _result.setTemperatureUnit(_tmpTemperatureUnit);
        final String _tmpTemperatureFrom;
        _tmpTemperatureFrom = _cursor.getString(_cursorIndexOfTemperatureFrom);
        _result.setTemperatureFrom(_tmpTemperatureFrom);
        final String _tmpTemperatureToo;
        _tmpTemperatureToo = _cursor.getString(_cursorIndexOfTemperatureToo);
        _result.setTemperatureToo(_tmpTemperatureToo);
        final int _tmpNotificationEnable;
        _tmpNotificationEnable = _cursor.getInt(_cursorIndexOfNotificationEnable);
        _result.setNotificationEnable(_tmpNotificationEnable);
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
   * Blocking read of rows whose type is any of the given values. The IN list grows with the array,
   * one placeholder per element.
   */
  @Override
  public List<DeviceEntity> getDevicesByTypes(int[] deviceTypes) {
    // Builds the SQL at call time, because the number of placeholders depends on the array. For
    // example, {1, 3} gives SELECT * FROM device where type in (?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM device where type in (");
    // A null array throws NullPointerException right here. An empty array gives in (), which
    // SQLite accepts and which matches no row, so an empty list comes back.
    final int _inputSize = deviceTypes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per array element; there are no other parameters. For example, {1, 3}
    // gives an argument count of 2.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound in array order from position 1 upward. A value repeated in the array only
    // repeats a placeholder and does not return a row twice.
    for (int _item : deviceTypes) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfConnectionDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionDeviceId");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfIsActivePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivePassword");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
      final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
      final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
      final int _cursorIndexOfAliveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aliveTime");
      final int _cursorIndexOfRememberPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberPassword");
      final int _cursorIndexOfNotificationLastSend = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLastSend");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfTemperatureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_unit");
      final int _cursorIndexOfTemperatureFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_from");
      final int _cursorIndexOfTemperatureToo = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_too");
      final int _cursorIndexOfNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable");
      final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The entity variable is called _item_1 here because _item is already the loop variable
        // over deviceTypes in this method.
        final DeviceEntity _item_1;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpConnectionDeviceId;
        _tmpConnectionDeviceId = _cursor.getString(_cursorIndexOfConnectionDeviceId);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        final String _tmpRssi;
        _tmpRssi = _cursor.getString(_cursorIndexOfRssi);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpWorkType;
        _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
        final int _tmpConnectionType;
        _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
        final int _tmpConnectionStatus;
        _tmpConnectionStatus = _cursor.getInt(_cursorIndexOfConnectionStatus);
        final Long _tmpLastSeen;
        _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
        final Long _tmpAliveTime;
        if (_cursor.isNull(_cursorIndexOfAliveTime)) {
          _tmpAliveTime = null;
        } else {
          _tmpAliveTime = _cursor.getLong(_cursorIndexOfAliveTime);
        }
        final boolean _tmpRememberPassword;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRememberPassword);
        _tmpRememberPassword = _tmp != 0;
        _item_1 = new DeviceEntity(_tmpName,_tmpConnectionDeviceId,_tmpIp,_tmpRssi,_tmpPassword,_tmpType,_tmpWorkType,_tmpConnectionType,_tmpConnectionStatus,_tmpLastSeen,_tmpAliveTime,_tmpRememberPassword);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item_1.setDeviceId(_tmpDeviceId);
        final int _tmpIsActivePassword;
        _tmpIsActivePassword = _cursor.getInt(_cursorIndexOfIsActivePassword);
        _item_1.setIsActivePassword(_tmpIsActivePassword);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
        }
        final Date _tmpTime;
        _tmpTime = DateConverter.toDate(_tmp_1);
        _item_1.setTime(_tmpTime);
        final boolean _tmpIsEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
        _tmpIsEnable = _tmp_2 != 0;
        _item_1.setIsEnable(_tmpIsEnable);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item_1.setUserName(_tmpUserName);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item_1.setFirmwareVersion(_tmpFirmwareVersion);
        final int _tmpNeedUpdate;
        _tmpNeedUpdate = _cursor.getInt(_cursorIndexOfNeedUpdate);
        _item_1.setNeedUpdate(_tmpNeedUpdate);
        final long _tmpNotificationLastSend;
        _tmpNotificationLastSend = _cursor.getLong(_cursorIndexOfNotificationLastSend);
        _item_1.setNotificationLastSend(_tmpNotificationLastSend);
        final int _tmpIsActive;
        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
        _item_1.setIsActive(_tmpIsActive);
        final int _tmpTemperatureUnit;
        _tmpTemperatureUnit = _cursor.getInt(_cursorIndexOfTemperatureUnit);
        _item_1.setTemperatureUnit(_tmpTemperatureUnit);
        final String _tmpTemperatureFrom;
        _tmpTemperatureFrom = _cursor.getString(_cursorIndexOfTemperatureFrom);
        _item_1.setTemperatureFrom(_tmpTemperatureFrom);
        final String _tmpTemperatureToo;
        _tmpTemperatureToo = _cursor.getString(_cursorIndexOfTemperatureToo);
        _item_1.setTemperatureToo(_tmpTemperatureToo);
        final int _tmpNotificationEnable;
        _tmpNotificationEnable = _cursor.getInt(_cursorIndexOfNotificationEnable);
        _item_1.setNotificationEnable(_tmpNotificationEnable);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Single holding rows whose notification_enable is above 0. For example, values 1 and 2 both
   * qualify, while 0 and negative values do not.
   */
  @Override
  public Single<List<DeviceEntity>> getDevicesWithNotifications() {
    // The > 0 test, rather than = 1, is why any positive value written by updateNotificationEnable
    // or setNotificationsEnabled counts as enabled.
    final String _sql = "SELECT * FROM device where notification_enable > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<DeviceEntity>>() {
      @Override
      public List<DeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfConnectionDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionDeviceId");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
          final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
          final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
          final int _cursorIndexOfIsActivePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "isActivePassword");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
          final int _cursorIndexOfNeedUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "needUpdate");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final int _cursorIndexOfAliveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "aliveTime");
          final int _cursorIndexOfRememberPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberPassword");
          final int _cursorIndexOfNotificationLastSend = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLastSend");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfTemperatureUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_unit");
          final int _cursorIndexOfTemperatureFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_from");
          final int _cursorIndexOfTemperatureToo = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature_too");
          final int _cursorIndexOfNotificationEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_enable");
          final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpConnectionDeviceId;
            _tmpConnectionDeviceId = _cursor.getString(_cursorIndexOfConnectionDeviceId);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final String _tmpRssi;
            _tmpRssi = _cursor.getString(_cursorIndexOfRssi);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpWorkType;
            _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
            final int _tmpConnectionType;
            _tmpConnectionType = _cursor.getInt(_cursorIndexOfConnectionType);
            final int _tmpConnectionStatus;
            _tmpConnectionStatus = _cursor.getInt(_cursorIndexOfConnectionStatus);
            final Long _tmpLastSeen;
            _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
            final Long _tmpAliveTime;
            if (_cursor.isNull(_cursorIndexOfAliveTime)) {
              _tmpAliveTime = null;
            } else {
              _tmpAliveTime = _cursor.getLong(_cursorIndexOfAliveTime);
            }
            final boolean _tmpRememberPassword;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRememberPassword);
            _tmpRememberPassword = _tmp != 0;
            _item = new DeviceEntity(_tmpName,_tmpConnectionDeviceId,_tmpIp,_tmpRssi,_tmpPassword,_tmpType,_tmpWorkType,_tmpConnectionType,_tmpConnectionStatus,_tmpLastSeen,_tmpAliveTime,_tmpRememberPassword);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final int _tmpIsActivePassword;
            _tmpIsActivePassword = _cursor.getInt(_cursorIndexOfIsActivePassword);
            _item.setIsActivePassword(_tmpIsActivePassword);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
            }
            final Date _tmpTime;
            _tmpTime = DateConverter.toDate(_tmp_1);
            _item.setTime(_tmpTime);
            final boolean _tmpIsEnable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEnable);
            _tmpIsEnable = _tmp_2 != 0;
            _item.setIsEnable(_tmpIsEnable);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpFirmwareVersion;
            _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
            _item.setFirmwareVersion(_tmpFirmwareVersion);
            final int _tmpNeedUpdate;
            _tmpNeedUpdate = _cursor.getInt(_cursorIndexOfNeedUpdate);
            _item.setNeedUpdate(_tmpNeedUpdate);
            final long _tmpNotificationLastSend;
            _tmpNotificationLastSend = _cursor.getLong(_cursorIndexOfNotificationLastSend);
            _item.setNotificationLastSend(_tmpNotificationLastSend);
            final int _tmpIsActive;
            _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            _item.setIsActive(_tmpIsActive);
            final int _tmpTemperatureUnit;
            _tmpTemperatureUnit = _cursor.getInt(_cursorIndexOfTemperatureUnit);
            _item.setTemperatureUnit(_tmpTemperatureUnit);
            final String _tmpTemperatureFrom;
            _tmpTemperatureFrom = _cursor.getString(_cursorIndexOfTemperatureFrom);
            _item.setTemperatureFrom(_tmpTemperatureFrom);
            final String _tmpTemperatureToo;
            _tmpTemperatureToo = _cursor.getString(_cursorIndexOfTemperatureToo);
            _item.setTemperatureToo(_tmpTemperatureToo);
            final int _tmpNotificationEnable;
            _tmpNotificationEnable = _cursor.getInt(_cursorIndexOfNotificationEnable);
            _item.setNotificationEnable(_tmpNotificationEnable);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Maybe holding the stored password for one deviceId. It completes empty when the row is missing
   * or when its password is NULL.
   */
  @Override
  public Maybe<String> getDevicePassword(final String deviceId) {
    final String _sql = "SELECT password FROM device WHERE deviceId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            // Only the password column is selected, so index 0 is that column. getString returns
            // null for NULL, which Maybe.fromCallable turns into an empty completion.
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
