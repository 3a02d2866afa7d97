/*
 * Implements WorkTypeDao over the worktype table through one RoomDatabase. Writes turn
 * WorkTypeEntity objects into bound SQL parameters, and reads turn cursor rows back into new
 * WorkTypeEntity objects. The constructor builds the insert, update and delete adapters and three
 * reusable delete statements once. Each write method then borrows them inside a transaction it
 * begins and ends on the shared database. The LiveData methods hand their query to the
 * invalidation tracker, which reruns it whenever worktype changes; the list, entity and count
 * methods run their query at once on the calling thread. Every bind index and every setter call
 * follows the same column layout of the table.
 */
package com.galroto.wifi.lifebooster.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galroto.wifi.lifebooster.db.entity.WorkTypeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkTypeDao_Impl implements WorkTypeDao {
  // The database every adapter, shared statement and query below is built on. All transactions
  // begin and end on it, and every cursor is opened through it.
  private final RoomDatabase __db;

  // Built once in the constructor and used by insertAll and insert. The conflict rule in its SQL
  // therefore applies the same way to a single insert and to a batch.
  private final EntityInsertionAdapter<WorkTypeEntity> __insertionAdapterOfWorkTypeEntity;

  // Used only by delete(). Its statement keys on workTypeId alone, so the rest of the entity
  // passed in plays no part in which row goes.
  private final EntityDeletionOrUpdateAdapter<WorkTypeEntity> __deletionAdapterOfWorkTypeEntity;

  // Used only by update(). It rewrites every column of the row whose workTypeId matches the
  // entity's.
  private final EntityDeletionOrUpdateAdapter<WorkTypeEntity> __updateAdapterOfWorkTypeEntity;

  // Reusable statement for the delete-by-device query. It is acquired, bound and released within
  // one call of deleteAllById, and the release sits in a finally block so the next caller gets the
  // statement back even after an exception.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllById;

  // Reusable statement for deleteByDeviceIdAndType, with the placeholders in the order deviceId,
  // then type.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceIdAndType;

  // Reusable statement for deleteByDeviceIdAndTypeAndTimeMode, with the placeholders in the order
  // deviceId, type, timeMode.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceIdAndTypeAndTimeMode;

  // Ties each adapter and shared statement to the same database. The SQL text each one returns
  // from createQuery is what runs later, when the write methods call them.
  public WorkTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkTypeEntity = new EntityInsertionAdapter<WorkTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes any existing row that clashes on a key or unique column and
        // then writes the new one, so an entity whose workTypeId is already stored overwrites that
        // row instead of failing. nullif(?, 0) turns an id of 0 into NULL. If workTypeId is the
        // integer key, as the update and delete WHERE clauses treat it, an id of 0 lets the
        // database pick a fresh key, while an id of 7 replaces row 7.
        return "INSERT OR REPLACE INTO `worktype` (`workTypeId`,`deviceId`,`type`,`name`,`turnOnHour`,`turnOnMinute`,`turnOnSecond`,`turnOffHour`,`turnOffMinute`,`turnOffSecond`,`periodOnMinute`,`periodOnSecond`,`periodOnMilisecond`,`periodOffMinute`,`periodOffSecond`,`periodOffMilisecond`,`days`,`isEnabled`,`lightWhiteVal`,`lightBlueVal`,`lightRedVal`,`timeMode`,`duration`,`smartLightChecked`,`smartLightColor`,`output`,`currentTemperature`,`thermostaticTemperature`,`hysteresis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkTypeEntity value) {
        stmt.bindLong(1, value.getWorkTypeId());
        // Null strings on the entity are bound as SQL NULL explicitly, because bindString does not
        // accept a null value. The same pattern is used for name at position 4.
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        stmt.bindLong(3, value.getType());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getTurnOnHour());
        stmt.bindLong(6, value.getTurnOnMinute());
        stmt.bindLong(7, value.getTurnOnSecond());
        stmt.bindLong(8, value.getTurnOffHour());
        stmt.bindLong(9, value.getTurnOffMinute());
        stmt.bindLong(10, value.getTurnOffSecond());
        stmt.bindLong(11, value.getPeriodOnMinute());
        stmt.bindLong(12, value.getPeriodOnSecond());
        stmt.bindLong(13, value.getPeriodOnMilisecond());
        stmt.bindLong(14, value.getPeriodOffMinute());
        stmt.bindLong(15, value.getPeriodOffSecond());
        stmt.bindLong(16, value.getPeriodOffMilisecond());
        // days is the third nullable string column, at position 17, and gets the same null-to-NULL
        // handling as deviceId and name.
        if (value.getDays() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDays());
        }
        // Positions 18 to 29 follow the column list in order. isEnabled is stored as a number
        // here, and loadAllOfDeviceEnable later matches it against exactly 1.
        stmt.bindLong(18, value.getIsEnabled());
        stmt.bindLong(19, value.getLightWhiteVal());
        stmt.bindLong(20, value.getLightBlueVal());
        stmt.bindLong(21, value.getLightRedVal());
        stmt.bindLong(22, value.getTimeMode());
        stmt.bindLong(23, value.getDuration());
        stmt.bindLong(24, value.getSmartLightChecked());
        stmt.bindLong(25, value.getSmartLightColor());
        stmt.bindLong(26, value.getOutput());
        stmt.bindLong(27, value.getCurrentTemperature());
        stmt.bindLong(28, value.getThermostaticTemperature());
        stmt.bindLong(29, value.getHysteresis());
      }
    };
    // The deletion adapter binds a single value, so deleting needs only the id of the entity
    // passed in.
    this.__deletionAdapterOfWorkTypeEntity = new EntityDeletionOrUpdateAdapter<WorkTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // Only workTypeId is matched. An id that no row has deletes nothing and raises no error.
        return "DELETE FROM `worktype` WHERE `workTypeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkTypeEntity value) {
        stmt.bindLong(1, value.getWorkTypeId());
      }
    };
    // The update adapter reuses the insert's column order for positions 1 to 29 and adds the key
    // again as position 30.
    this.__updateAdapterOfWorkTypeEntity = new EntityDeletionOrUpdateAdapter<WorkTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation stop this statement, undo its own changes
        // and throw. The whole row is rewritten from the entity, so any field left at a default on
        // the entity overwrites the stored value.
        return "UPDATE OR ABORT `worktype` SET `workTypeId` = ?,`deviceId` = ?,`type` = ?,`name` = ?,`turnOnHour` = ?,`turnOnMinute` = ?,`turnOnSecond` = ?,`turnOffHour` = ?,`turnOffMinute` = ?,`turnOffSecond` = ?,`periodOnMinute` = ?,`periodOnSecond` = ?,`periodOnMilisecond` = ?,`periodOffMinute` = ?,`periodOffSecond` = ?,`periodOffMilisecond` = ?,`days` = ?,`isEnabled` = ?,`lightWhiteVal` = ?,`lightBlueVal` = ?,`lightRedVal` = ?,`timeMode` = ?,`duration` = ?,`smartLightChecked` = ?,`smartLightColor` = ?,`output` = ?,`currentTemperature` = ?,`thermostaticTemperature` = ?,`hysteresis` = ? WHERE `workTypeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkTypeEntity value) {
        // Positions 1 to 29 mirror the insert binding, and the id is bound again at 30 for the
        // WHERE clause. For example, an entity with id 12 binds 12 at both 1 and 30, so the row
        // keeps its key and every other column takes the entity's value.
        stmt.bindLong(1, value.getWorkTypeId());
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        stmt.bindLong(3, value.getType());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getTurnOnHour());
        stmt.bindLong(6, value.getTurnOnMinute());
        stmt.bindLong(7, value.getTurnOnSecond());
        stmt.bindLong(8, value.getTurnOffHour());
        stmt.bindLong(9, value.getTurnOffMinute());
        stmt.bindLong(10, value.getTurnOffSecond());
        stmt.bindLong(11, value.getPeriodOnMinute());
        stmt.bindLong(12, value.getPeriodOnSecond());
        stmt.bindLong(13, value.getPeriodOnMilisecond());
        stmt.bindLong(14, value.getPeriodOffMinute());
        stmt.bindLong(15, value.getPeriodOffSecond());
        stmt.bindLong(16, value.getPeriodOffMilisecond());
        if (value.getDays() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDays());
        }
        stmt.bindLong(18, value.getIsEnabled());
        stmt.bindLong(19, value.getLightWhiteVal());
        stmt.bindLong(20, value.getLightBlueVal());
        stmt.bindLong(21, value.getLightRedVal());
        stmt.bindLong(22, value.getTimeMode());
        stmt.bindLong(23, value.getDuration());
        stmt.bindLong(24, value.getSmartLightChecked());
        stmt.bindLong(25, value.getSmartLightColor());
        stmt.bindLong(26, value.getOutput());
        stmt.bindLong(27, value.getCurrentTemperature());
        stmt.bindLong(28, value.getThermostaticTemperature());
        stmt.bindLong(29, value.getHysteresis());
        stmt.bindLong(30, value.getWorkTypeId());
      }
    };
    this.__preparedStmtOfDeleteAllById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every worktype row of one device. deleteAllById calls its parameter account, but
        // the value is bound to deviceId.
        final String _query = "DELETE FROM worktype WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDeviceIdAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold: rows of the same device with a different type are kept.
        final String _query = "DELETE FROM worktype WHERE deviceId = ? and type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDeviceIdAndTypeAndTimeMode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The narrowest of the three deletes: deviceId, type and timeMode must all match.
        final String _query = "DELETE FROM worktype WHERE deviceId = ? and type = ? and timeMode = ?";
        return _query;
      }
    };
  }

  // Inserts the whole batch in one transaction. If any entity fails, endTransaction runs without
  // setTransactionSuccessful and none of the batch is kept. Because of the replace rule, a list
  // holding two entities with the same nonzero id leaves only the later one. An empty list commits
  // an empty transaction.
  @Override
  public void insertAll(final List<WorkTypeEntity> workTypeEntity) {
    // assertNotSuspendingTransaction throws if this blocking call is made on a thread running a
    // suspending transaction. It runs before beginTransaction, so no transaction is opened in that
    // case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkTypeEntity.insert(workTypeEntity);
      // setTransactionSuccessful has to come after the last write and before endTransaction. If an
      // exception escapes the insert, this line is skipped, and the endTransaction in finally
      // rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the row id produced by the insert, read inside the same transaction. For an id bound
  // as NULL this is the key the database assigned. For a replaced row it is the id the entity
  // already carried.
  @Override
  public long insert(final WorkTypeEntity workTypeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWorkTypeEntity.insertAndReturnId(workTypeEntity);
      __db.setTransactionSuccessful();
      // The id is returned from inside try, but finally still runs endTransaction first. Callers
      // therefore receive it only after the transaction has been committed.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by the entity's workTypeId inside a transaction. The adapter's count of removed rows
  // is not passed back, so the caller can't tell whether anything was removed.
  @Override
  public void delete(final WorkTypeEntity workTypeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWorkTypeEntity.handle(workTypeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows the update changed, as counted by the adapter. The result is 0 when
  // no row carries the entity's workTypeId, and in that case nothing is inserted.
  @Override
  public int update(final WorkTypeEntity workTypeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the affected-row count for this one entity; _total simply carries it out of
      // the transaction.
      _total += __updateAdapterOfWorkTypeEntity.handle(workTypeEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired and bound before the transaction starts, and it is held until
  // release. Release sits in finally after endTransaction, so the statement goes back to the pool
  // even when the delete throws.
  @Override
  public void deleteAllById(final String account) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllById.acquire();
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. Because deviceId = NULL is never true in SQL, passing
    // null deletes no rows, not the rows whose deviceId is null.
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows were removed; this method drops that count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllById.release(_stmt);
    }
  }

  // Deletes only rows matching both the device and the type. For example, with type 3, that
  // device's type-1 rows survive. A null deviceId matches nothing, as in deleteAllById.
  @Override
  public void deleteByDeviceIdAndType(final String deviceId, final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDeviceIdAndType.acquire();
    int _argIndex = 1;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    // Bind indexes are 1-based and follow the left-to-right order of the placeholders in the SQL,
    // so type is always index 2.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDeviceIdAndType.release(_stmt);
    }
  }

  // Same acquire, bind, transaction and release sequence as the other two deletes, with a third
  // placeholder for timeMode.
  @Override
  public void deleteByDeviceIdAndTypeAndTimeMode(final String deviceId, final int type,
      final int timeMode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDeviceIdAndTypeAndTimeMode.acquire();
    int _argIndex = 1;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, timeMode);
    __db.beginTransaction();
    try {
      // The three conditions are combined with AND, so a row is removed only if all three values
      // match.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDeviceIdAndTypeAndTimeMode.release(_stmt);
    }
  }

  // Returns a LiveData, not an entity. The query does not run here; it runs while the LiveData is
  // observed, and again after each change to worktype. The LiveData emits null when no row has
  // that id.
  @Override
  public LiveData<WorkTypeEntity> getById(final int id) {
    final String _sql = "SELECT * FROM worktype WHERE workTypeId = ?";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument. It is bound once
    // here and reused by every rerun of the callable below, which is why this method does not
    // release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Watching the worktype table as a whole means any write to it, even to another row or another
    // device, reruns the query and emits a new entity. The false argument means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"worktype"}, false, new Callable<WorkTypeEntity>() {
      @Override
      public WorkTypeEntity call() throws Exception {
        // Each run opens a new cursor on the bound statement and closes it in finally. The
        // statement itself stays bound for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run, so the mapping does not depend on
          // the order in which SELECT * returns the columns. getColumnIndexOrThrow throws if any
          // named column is missing from the result.
          final int _cursorIndexOfWorkTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "workTypeId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTurnOnHour = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnHour");
          final int _cursorIndexOfTurnOnMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnMinute");
          final int _cursorIndexOfTurnOnSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnSecond");
          final int _cursorIndexOfTurnOffHour = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffHour");
          final int _cursorIndexOfTurnOffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffMinute");
          final int _cursorIndexOfTurnOffSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffSecond");
          final int _cursorIndexOfPeriodOnMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnMinute");
          final int _cursorIndexOfPeriodOnSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnSecond");
          final int _cursorIndexOfPeriodOnMilisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnMilisecond");
          final int _cursorIndexOfPeriodOffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffMinute");
          final int _cursorIndexOfPeriodOffSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffSecond");
          final int _cursorIndexOfPeriodOffMilisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffMilisecond");
          final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfLightWhiteVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightWhiteVal");
          final int _cursorIndexOfLightBlueVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightBlueVal");
          final int _cursorIndexOfLightRedVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightRedVal");
          final int _cursorIndexOfTimeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMode");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSmartLightChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLightChecked");
          final int _cursorIndexOfSmartLightColor = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLightColor");
          final int _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
          final int _cursorIndexOfCurrentTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTemperature");
          final int _cursorIndexOfThermostaticTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "thermostaticTemperature");
          final int _cursorIndexOfHysteresis = CursorUtil.getColumnIndexOrThrow(_cursor, "hysteresis");
          final WorkTypeEntity _result;
          // Only the first row is read. Since workTypeId is matched exactly, at most one row is
          // expected, and any further rows would be ignored.
          if(_cursor.moveToFirst()) {
            _result = new WorkTypeEntity();
            _result.setWorkTypeId(_cursor.getInt(_cursorIndexOfWorkTypeId));
            // Strings go through a temporary and are set exactly as read, so a NULL column reaches
            // the entity as null.
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _result.setDeviceId(_tmpDeviceId);
            _result.setType(_cursor.getInt(_cursorIndexOfType));
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            _result.setTurnOnHour(_cursor.getInt(_cursorIndexOfTurnOnHour));
            _result.setTurnOnMinute(_cursor.getInt(_cursorIndexOfTurnOnMinute));
            _result.setTurnOnSecond(_cursor.getInt(_cursorIndexOfTurnOnSecond));
            _result.setTurnOffHour(_cursor.getInt(_cursorIndexOfTurnOffHour));
            _result.setTurnOffMinute(_cursor.getInt(_cursorIndexOfTurnOffMinute));
            _result.setTurnOffSecond(_cursor.getInt(_cursorIndexOfTurnOffSecond));
            _result.setPeriodOnMinute(_cursor.getInt(_cursorIndexOfPeriodOnMinute));
            _result.setPeriodOnSecond(_cursor.getInt(_cursorIndexOfPeriodOnSecond));
            _result.setPeriodOnMilisecond(_cursor.getInt(_cursorIndexOfPeriodOnMilisecond));
            _result.setPeriodOffMinute(_cursor.getInt(_cursorIndexOfPeriodOffMinute));
            _result.setPeriodOffSecond(_cursor.getInt(_cursorIndexOfPeriodOffSecond));
            _result.setPeriodOffMilisecond(_cursor.getInt(_cursorIndexOfPeriodOffMilisecond));
            final String _tmpDays;
            _tmpDays = _cursor.getString(_cursorIndexOfDays);
            _result.setDays(_tmpDays);
            _result.setIsEnabled(_cursor.getInt(_cursorIndexOfIsEnabled));
            _result.setLightWhiteVal(_cursor.getInt(_cursorIndexOfLightWhiteVal));
            _result.setLightBlueVal(_cursor.getInt(_cursorIndexOfLightBlueVal));
            _result.setLightRedVal(_cursor.getInt(_cursorIndexOfLightRedVal));
            _result.setTimeMode(_cursor.getInt(_cursorIndexOfTimeMode));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _result.setSmartLightChecked(_cursor.getInt(_cursorIndexOfSmartLightChecked));
            _result.setSmartLightColor(_cursor.getInt(_cursorIndexOfSmartLightColor));
            _result.setOutput(_cursor.getInt(_cursorIndexOfOutput));
            _result.setCurrentTemperature(_cursor.getInt(_cursorIndexOfCurrentTemperature));
            _result.setThermostaticTemperature(_cursor.getInt(_cursorIndexOfThermostaticTemperature));
            _result.setHysteresis(_cursor.getInt(_cursorIndexOfHysteresis));
          } else {
            // No matching row yields null as the LiveData value, so observers must expect null,
            // for example after the row has been deleted.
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

  // Live list of every row of one device, sorted by start time, then duration, then end time. For
  // example, rows starting at 08:30:00 and 08:05:00 come out 08:05 first. Two rows both starting
  // at 08:05:00 with durations 10 and 5 come out with the 5 first. The turn-off fields only break
  // ties that remain after duration.
  @Override
  public LiveData<List<WorkTypeEntity>> loadAllOfDevice(final String deviceId) {
    final String _sql = "SELECT * FROM worktype WHERE deviceId = ? ORDER BY turnOnHour ASC,  turnOnMinute ASC, turnOnSecond ASC, duration ASC, turnOffHour ASC, turnOffMinute ASC, turnOffSecond ASC";
    // One argument slot for deviceId. A null deviceId is bound as NULL and so gives an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // Same invalidation scheme as getById: the whole list is rebuilt from a new query each time
    // worktype changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"worktype"}, false, new Callable<List<WorkTypeEntity>>() {
      @Override
      public List<WorkTypeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWorkTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "workTypeId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTurnOnHour = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnHour");
          final int _cursorIndexOfTurnOnMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnMinute");
          final int _cursorIndexOfTurnOnSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnSecond");
          final int _cursorIndexOfTurnOffHour = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffHour");
          final int _cursorIndexOfTurnOffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffMinute");
          final int _cursorIndexOfTurnOffSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffSecond");
          final int _cursorIndexOfPeriodOnMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnMinute");
          final int _cursorIndexOfPeriodOnSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnSecond");
          final int _cursorIndexOfPeriodOnMilisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnMilisecond");
          final int _cursorIndexOfPeriodOffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffMinute");
          final int _cursorIndexOfPeriodOffSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffSecond");
          final int _cursorIndexOfPeriodOffMilisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffMilisecond");
          final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfLightWhiteVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightWhiteVal");
          final int _cursorIndexOfLightBlueVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightBlueVal");
          final int _cursorIndexOfLightRedVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightRedVal");
          final int _cursorIndexOfTimeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMode");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSmartLightChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLightChecked");
          final int _cursorIndexOfSmartLightColor = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLightColor");
          final int _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
          final int _cursorIndexOfCurrentTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTemperature");
          final int _cursorIndexOfThermostaticTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "thermostaticTemperature");
          final int _cursorIndexOfHysteresis = CursorUtil.getColumnIndexOrThrow(_cursor, "hysteresis");
          // The list is presized to the cursor's row count. A device with no rows gives an empty
          // list, never null.
          final List<WorkTypeEntity> _result = new ArrayList<WorkTypeEntity>(_cursor.getCount());
          // moveToNext starting before the first row visits each row once, in SQL order. Each row
          // becomes a new entity, so no objects are shared between emissions.
          while(_cursor.moveToNext()) {
            final WorkTypeEntity _item;
            _item = new WorkTypeEntity();
            _item.setWorkTypeId(_cursor.getInt(_cursorIndexOfWorkTypeId));
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            _item.setTurnOnHour(_cursor.getInt(_cursorIndexOfTurnOnHour));
            _item.setTurnOnMinute(_cursor.getInt(_cursorIndexOfTurnOnMinute));
            _item.setTurnOnSecond(_cursor.getInt(_cursorIndexOfTurnOnSecond));
            _item.setTurnOffHour(_cursor.getInt(_cursorIndexOfTurnOffHour));
            _item.setTurnOffMinute(_cursor.getInt(_cursorIndexOfTurnOffMinute));
            _item.setTurnOffSecond(_cursor.getInt(_cursorIndexOfTurnOffSecond));
            _item.setPeriodOnMinute(_cursor.getInt(_cursorIndexOfPeriodOnMinute));
            _item.setPeriodOnSecond(_cursor.getInt(_cursorIndexOfPeriodOnSecond));
            _item.setPeriodOnMilisecond(_cursor.getInt(_cursorIndexOfPeriodOnMilisecond));
            _item.setPeriodOffMinute(_cursor.getInt(_cursorIndexOfPeriodOffMinute));
            _item.setPeriodOffSecond(_cursor.getInt(_cursorIndexOfPeriodOffSecond));
            _item.setPeriodOffMilisecond(_cursor.getInt(_cursorIndexOfPeriodOffMilisecond));
            final String _tmpDays;
            _tmpDays = _cursor.getString(_cursorIndexOfDays);
            _item.setDays(_tmpDays);
            _item.setIsEnabled(_cursor.getInt(_cursorIndexOfIsEnabled));
            _item.setLightWhiteVal(_cursor.getInt(_cursorIndexOfLightWhiteVal));
            _item.setLightBlueVal(_cursor.getInt(_cursorIndexOfLightBlueVal));
            _item.setLightRedVal(_cursor.getInt(_cursorIndexOfLightRedVal));
            _item.setTimeMode(_cursor.getInt(_cursorIndexOfTimeMode));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setSmartLightChecked(_cursor.getInt(_cursorIndexOfSmartLightChecked));
            _item.setSmartLightColor(_cursor.getInt(_cursorIndexOfSmartLightColor));
            _item.setOutput(_cursor.getInt(_cursorIndexOfOutput));
            _item.setCurrentTemperature(_cursor.getInt(_cursorIndexOfCurrentTemperature));
            _item.setThermostaticTemperature(_cursor.getInt(_cursorIndexOfThermostaticTemperature));
            _item.setHysteresis(_cursor.getInt(_cursorIndexOfHysteresis));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getById, the statement is released only when the callable is collected, since every
      // rerun reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Live list of only those rows of the device whose isEnabled is exactly 1; a value of 0, or any
  // other number, is left out. With no ORDER BY, the order of the list is whatever SQLite returns.
  @Override
  public LiveData<List<WorkTypeEntity>> loadAllOfDeviceEnable(final String deviceId) {
    final String _sql = "SELECT * FROM worktype WHERE deviceId = ? and isEnabled = 1";
    // One argument: deviceId. The constant 1 is written into the SQL, not bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"worktype"}, false, new Callable<List<WorkTypeEntity>>() {
      @Override
      public List<WorkTypeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWorkTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "workTypeId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTurnOnHour = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnHour");
          final int _cursorIndexOfTurnOnMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnMinute");
          final int _cursorIndexOfTurnOnSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnSecond");
          final int _cursorIndexOfTurnOffHour = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffHour");
          final int _cursorIndexOfTurnOffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffMinute");
          final int _cursorIndexOfTurnOffSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffSecond");
          final int _cursorIndexOfPeriodOnMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnMinute");
          final int _cursorIndexOfPeriodOnSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnSecond");
          final int _cursorIndexOfPeriodOnMilisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnMilisecond");
          final int _cursorIndexOfPeriodOffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffMinute");
          final int _cursorIndexOfPeriodOffSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffSecond");
          final int _cursorIndexOfPeriodOffMilisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffMilisecond");
          final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfLightWhiteVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightWhiteVal");
          final int _cursorIndexOfLightBlueVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightBlueVal");
          final int _cursorIndexOfLightRedVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightRedVal");
          final int _cursorIndexOfTimeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMode");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSmartLightChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLightChecked");
          final int _cursorIndexOfSmartLightColor = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLightColor");
          final int _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
          final int _cursorIndexOfCurrentTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTemperature");
          final int _cursorIndexOfThermostaticTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "thermostaticTemperature");
          final int _cursorIndexOfHysteresis = CursorUtil.getColumnIndexOrThrow(_cursor, "hysteresis");
          // Empty list, not null, when the device has no enabled rows.
          final List<WorkTypeEntity> _result = new ArrayList<WorkTypeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorkTypeEntity _item;
            _item = new WorkTypeEntity();
            _item.setWorkTypeId(_cursor.getInt(_cursorIndexOfWorkTypeId));
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            _item.setTurnOnHour(_cursor.getInt(_cursorIndexOfTurnOnHour));
            _item.setTurnOnMinute(_cursor.getInt(_cursorIndexOfTurnOnMinute));
            _item.setTurnOnSecond(_cursor.getInt(_cursorIndexOfTurnOnSecond));
            _item.setTurnOffHour(_cursor.getInt(_cursorIndexOfTurnOffHour));
            _item.setTurnOffMinute(_cursor.getInt(_cursorIndexOfTurnOffMinute));
            _item.setTurnOffSecond(_cursor.getInt(_cursorIndexOfTurnOffSecond));
            _item.setPeriodOnMinute(_cursor.getInt(_cursorIndexOfPeriodOnMinute));
            _item.setPeriodOnSecond(_cursor.getInt(_cursorIndexOfPeriodOnSecond));
            _item.setPeriodOnMilisecond(_cursor.getInt(_cursorIndexOfPeriodOnMilisecond));
            _item.setPeriodOffMinute(_cursor.getInt(_cursorIndexOfPeriodOffMinute));
            _item.setPeriodOffSecond(_cursor.getInt(_cursorIndexOfPeriodOffSecond));
            _item.setPeriodOffMilisecond(_cursor.getInt(_cursorIndexOfPeriodOffMilisecond));
            final String _tmpDays;
            _tmpDays = _cursor.getString(_cursorIndexOfDays);
            _item.setDays(_tmpDays);
            _item.setIsEnabled(_cursor.getInt(_cursorIndexOfIsEnabled));
            _item.setLightWhiteVal(_cursor.getInt(_cursorIndexOfLightWhiteVal));
            _item.setLightBlueVal(_cursor.getInt(_cursorIndexOfLightBlueVal));
            _item.setLightRedVal(_cursor.getInt(_cursorIndexOfLightRedVal));
            _item.setTimeMode(_cursor.getInt(_cursorIndexOfTimeMode));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setSmartLightChecked(_cursor.getInt(_cursorIndexOfSmartLightChecked));
            _item.setSmartLightColor(_cursor.getInt(_cursorIndexOfSmartLightColor));
            _item.setOutput(_cursor.getInt(_cursorIndexOfOutput));
            _item.setCurrentTemperature(_cursor.getInt(_cursorIndexOfCurrentTemperature));
            _item.setThermostaticTemperature(_cursor.getInt(_cursorIndexOfThermostaticTemperature));
            _item.setHysteresis(_cursor.getInt(_cursorIndexOfHysteresis));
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

  // Reads the same rows as loadAllOfDevice but without its ORDER BY, so row order is not fixed.
  // The query runs immediately on the calling thread and returns a plain list, so it must not be
  // called on the main thread unless the database allows main-thread queries. Later writes do not
  // update the list.
  @Override
  public List<WorkTypeEntity> loadAllOfDeviceList(final String deviceId) {
    final String _sql = "SELECT * FROM worktype WHERE deviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    // The check comes after binding but before the query, so a call from a suspending transaction
    // throws before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil.query not to copy the cursor first, and null means no cancellation signal
    // is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "workTypeId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTurnOnHour = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnHour");
      final int _cursorIndexOfTurnOnMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnMinute");
      final int _cursorIndexOfTurnOnSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnSecond");
      final int _cursorIndexOfTurnOffHour = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffHour");
      final int _cursorIndexOfTurnOffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffMinute");
      final int _cursorIndexOfTurnOffSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffSecond");
      final int _cursorIndexOfPeriodOnMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnMinute");
      final int _cursorIndexOfPeriodOnSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnSecond");
      final int _cursorIndexOfPeriodOnMilisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnMilisecond");
      final int _cursorIndexOfPeriodOffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffMinute");
      final int _cursorIndexOfPeriodOffSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffSecond");
      final int _cursorIndexOfPeriodOffMilisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffMilisecond");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfLightWhiteVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightWhiteVal");
      final int _cursorIndexOfLightBlueVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightBlueVal");
      final int _cursorIndexOfLightRedVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightRedVal");
      final int _cursorIndexOfTimeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMode");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSmartLightChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLightChecked");
      final int _cursorIndexOfSmartLightColor = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLightColor");
      final int _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
      final int _cursorIndexOfCurrentTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTemperature");
      final int _cursorIndexOfThermostaticTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "thermostaticTemperature");
      final int _cursorIndexOfHysteresis = CursorUtil.getColumnIndexOrThrow(_cursor, "hysteresis");
      // Empty list when no row has that deviceId.
      final List<WorkTypeEntity> _result = new ArrayList<WorkTypeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkTypeEntity _item;
        _item = new WorkTypeEntity();
        _item.setWorkTypeId(_cursor.getInt(_cursorIndexOfWorkTypeId));
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _item.setTurnOnHour(_cursor.getInt(_cursorIndexOfTurnOnHour));
        _item.setTurnOnMinute(_cursor.getInt(_cursorIndexOfTurnOnMinute));
        _item.setTurnOnSecond(_cursor.getInt(_cursorIndexOfTurnOnSecond));
        _item.setTurnOffHour(_cursor.getInt(_cursorIndexOfTurnOffHour));
        _item.setTurnOffMinute(_cursor.getInt(_cursorIndexOfTurnOffMinute));
        _item.setTurnOffSecond(_cursor.getInt(_cursorIndexOfTurnOffSecond));
        _item.setPeriodOnMinute(_cursor.getInt(_cursorIndexOfPeriodOnMinute));
        _item.setPeriodOnSecond(_cursor.getInt(_cursorIndexOfPeriodOnSecond));
        _item.setPeriodOnMilisecond(_cursor.getInt(_cursorIndexOfPeriodOnMilisecond));
        _item.setPeriodOffMinute(_cursor.getInt(_cursorIndexOfPeriodOffMinute));
        _item.setPeriodOffSecond(_cursor.getInt(_cursorIndexOfPeriodOffSecond));
        _item.setPeriodOffMilisecond(_cursor.getInt(_cursorIndexOfPeriodOffMilisecond));
        final String _tmpDays;
        _tmpDays = _cursor.getString(_cursorIndexOfDays);
        _item.setDays(_tmpDays);
        _item.setIsEnabled(_cursor.getInt(_cursorIndexOfIsEnabled));
        _item.setLightWhiteVal(_cursor.getInt(_cursorIndexOfLightWhiteVal));
        _item.setLightBlueVal(_cursor.getInt(_cursorIndexOfLightBlueVal));
        _item.setLightRedVal(_cursor.getInt(_cursorIndexOfLightRedVal));
        _item.setTimeMode(_cursor.getInt(_cursorIndexOfTimeMode));
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item.setSmartLightChecked(_cursor.getInt(_cursorIndexOfSmartLightChecked));
        _item.setSmartLightColor(_cursor.getInt(_cursorIndexOfSmartLightColor));
        _item.setOutput(_cursor.getInt(_cursorIndexOfOutput));
        _item.setCurrentTemperature(_cursor.getInt(_cursorIndexOfCurrentTemperature));
        _item.setThermostaticTemperature(_cursor.getInt(_cursorIndexOfThermostaticTemperature));
        _item.setHysteresis(_cursor.getInt(_cursorIndexOfHysteresis));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are both freed in finally: unlike in the LiveData methods, nothing
      // reuses this statement after the call returns.
      _cursor.close();
      _statement.release();
    }
  }

  // Live list of a device's rows of one type, with no ORDER BY. type is bound at index 2 as a
  // long, so any int is accepted, and a type that no row uses gives an empty list.
  @Override
  public LiveData<List<WorkTypeEntity>> loadAllOfDeviceAndType(final String deviceId,
      final int type) {
    final String _sql = "SELECT * FROM worktype WHERE deviceId = ? AND type = ?";
    // Two argument slots, filled in placeholder order: deviceId, then type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    return __db.getInvalidationTracker().createLiveData(new String[]{"worktype"}, false, new Callable<List<WorkTypeEntity>>() {
      @Override
      public List<WorkTypeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWorkTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "workTypeId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTurnOnHour = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnHour");
          final int _cursorIndexOfTurnOnMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnMinute");
          final int _cursorIndexOfTurnOnSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnSecond");
          final int _cursorIndexOfTurnOffHour = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffHour");
          final int _cursorIndexOfTurnOffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffMinute");
          final int _cursorIndexOfTurnOffSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffSecond");
          final int _cursorIndexOfPeriodOnMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnMinute");
          final int _cursorIndexOfPeriodOnSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnSecond");
          final int _cursorIndexOfPeriodOnMilisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnMilisecond");
          final int _cursorIndexOfPeriodOffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffMinute");
          final int _cursorIndexOfPeriodOffSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffSecond");
          final int _cursorIndexOfPeriodOffMilisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffMilisecond");
          final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfLightWhiteVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightWhiteVal");
          final int _cursorIndexOfLightBlueVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightBlueVal");
          final int _cursorIndexOfLightRedVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightRedVal");
          final int _cursorIndexOfTimeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMode");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSmartLightChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLightChecked");
          final int _cursorIndexOfSmartLightColor = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLightColor");
          final int _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
          final int _cursorIndexOfCurrentTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTemperature");
          final int _cursorIndexOfThermostaticTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "thermostaticTemperature");
          final int _cursorIndexOfHysteresis = CursorUtil.getColumnIndexOrThrow(_cursor, "hysteresis");
          // Presized, and empty rather than null when nothing matches.
          final List<WorkTypeEntity> _result = new ArrayList<WorkTypeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorkTypeEntity _item;
            _item = new WorkTypeEntity();
            _item.setWorkTypeId(_cursor.getInt(_cursorIndexOfWorkTypeId));
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            _item.setTurnOnHour(_cursor.getInt(_cursorIndexOfTurnOnHour));
            _item.setTurnOnMinute(_cursor.getInt(_cursorIndexOfTurnOnMinute));
            _item.setTurnOnSecond(_cursor.getInt(_cursorIndexOfTurnOnSecond));
            _item.setTurnOffHour(_cursor.getInt(_cursorIndexOfTurnOffHour));
            _item.setTurnOffMinute(_cursor.getInt(_cursorIndexOfTurnOffMinute));
            _item.setTurnOffSecond(_cursor.getInt(_cursorIndexOfTurnOffSecond));
            _item.setPeriodOnMinute(_cursor.getInt(_cursorIndexOfPeriodOnMinute));
            _item.setPeriodOnSecond(_cursor.getInt(_cursorIndexOfPeriodOnSecond));
            _item.setPeriodOnMilisecond(_cursor.getInt(_cursorIndexOfPeriodOnMilisecond));
            _item.setPeriodOffMinute(_cursor.getInt(_cursorIndexOfPeriodOffMinute));
            _item.setPeriodOffSecond(_cursor.getInt(_cursorIndexOfPeriodOffSecond));
            _item.setPeriodOffMilisecond(_cursor.getInt(_cursorIndexOfPeriodOffMilisecond));
            final String _tmpDays;
            _tmpDays = _cursor.getString(_cursorIndexOfDays);
            _item.setDays(_tmpDays);
            _item.setIsEnabled(_cursor.getInt(_cursorIndexOfIsEnabled));
            _item.setLightWhiteVal(_cursor.getInt(_cursorIndexOfLightWhiteVal));
            _item.setLightBlueVal(_cursor.getInt(_cursorIndexOfLightBlueVal));
            _item.setLightRedVal(_cursor.getInt(_cursorIndexOfLightRedVal));
            _item.setTimeMode(_cursor.getInt(_cursorIndexOfTimeMode));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setSmartLightChecked(_cursor.getInt(_cursorIndexOfSmartLightChecked));
            _item.setSmartLightColor(_cursor.getInt(_cursorIndexOfSmartLightColor));
            _item.setOutput(_cursor.getInt(_cursorIndexOfOutput));
            _item.setCurrentTemperature(_cursor.getInt(_cursorIndexOfCurrentTemperature));
            _item.setThermostaticTemperature(_cursor.getInt(_cursorIndexOfThermostaticTemperature));
            _item.setHysteresis(_cursor.getInt(_cursorIndexOfHysteresis));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is collected, for the same reuse reason as in the other
      // LiveData methods.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts a device's rows of one type without loading them. count(*) with no GROUP BY yields
  // exactly one row even when nothing matches, so an empty match reads as 0 through getInt(0). The
  // else branch only covers a cursor with no rows at all.
  @Override
  public int countTypesOfDevice(final String deviceId, final int type) {
    final String _sql = "SELECT count(*) FROM worktype WHERE deviceId = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    // Same check as the other direct queries: it throws before the query if the call is made from
    // a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column, holding the count.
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

  // Filters on timeMode, not type, so it counts rows of every type that share the given time mode.
  // For example, one type-1 row and two type-2 rows, all with timeMode 2, give 3.
  @Override
  public int countTypesOfDeviceLamp(final String deviceId, final int timeMode) {
    final String _sql = "SELECT count(*) FROM worktype WHERE deviceId = ? AND timeMode = ?";
    // Two argument slots: deviceId, then timeMode.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeMode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // Immediate list of a device's rows with one timeMode, of any type. It uses the same filter as
  // countTypesOfDeviceLamp, so its size equals that count as long as no write happens between the
  // two calls.
  @Override
  public List<WorkTypeEntity> loadAllLightWorkTypeByMode(final String deviceId,
      final int timeMode) {
    final String _sql = "SELECT * FROM worktype WHERE deviceId = ? AND timeMode = ?";
    // deviceId comes first and timeMode second, matching the placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeMode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "workTypeId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTurnOnHour = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnHour");
      final int _cursorIndexOfTurnOnMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnMinute");
      final int _cursorIndexOfTurnOnSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnSecond");
      final int _cursorIndexOfTurnOffHour = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffHour");
      final int _cursorIndexOfTurnOffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffMinute");
      final int _cursorIndexOfTurnOffSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffSecond");
      final int _cursorIndexOfPeriodOnMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnMinute");
      final int _cursorIndexOfPeriodOnSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnSecond");
      final int _cursorIndexOfPeriodOnMilisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnMilisecond");
      final int _cursorIndexOfPeriodOffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffMinute");
      final int _cursorIndexOfPeriodOffSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffSecond");
      final int _cursorIndexOfPeriodOffMilisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffMilisecond");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfLightWhiteVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightWhiteVal");
      final int _cursorIndexOfLightBlueVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightBlueVal");
      final int _cursorIndexOfLightRedVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightRedVal");
      final int _cursorIndexOfTimeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMode");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSmartLightChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLightChecked");
      final int _cursorIndexOfSmartLightColor = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLightColor");
      final int _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
      final int _cursorIndexOfCurrentTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTemperature");
      final int _cursorIndexOfThermostaticTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "thermostaticTemperature");
      final int _cursorIndexOfHysteresis = CursorUtil.getColumnIndexOrThrow(_cursor, "hysteresis");
      // Empty list when the device has no row in that time mode.
      final List<WorkTypeEntity> _result = new ArrayList<WorkTypeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkTypeEntity _item;
        _item = new WorkTypeEntity();
        _item.setWorkTypeId(_cursor.getInt(_cursorIndexOfWorkTypeId));
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _item.setTurnOnHour(_cursor.getInt(_cursorIndexOfTurnOnHour));
        _item.setTurnOnMinute(_cursor.getInt(_cursorIndexOfTurnOnMinute));
        _item.setTurnOnSecond(_cursor.getInt(_cursorIndexOfTurnOnSecond));
        _item.setTurnOffHour(_cursor.getInt(_cursorIndexOfTurnOffHour));
        _item.setTurnOffMinute(_cursor.getInt(_cursorIndexOfTurnOffMinute));
        _item.setTurnOffSecond(_cursor.getInt(_cursorIndexOfTurnOffSecond));
        _item.setPeriodOnMinute(_cursor.getInt(_cursorIndexOfPeriodOnMinute));
        _item.setPeriodOnSecond(_cursor.getInt(_cursorIndexOfPeriodOnSecond));
        _item.setPeriodOnMilisecond(_cursor.getInt(_cursorIndexOfPeriodOnMilisecond));
        _item.setPeriodOffMinute(_cursor.getInt(_cursorIndexOfPeriodOffMinute));
        _item.setPeriodOffSecond(_cursor.getInt(_cursorIndexOfPeriodOffSecond));
        _item.setPeriodOffMilisecond(_cursor.getInt(_cursorIndexOfPeriodOffMilisecond));
        final String _tmpDays;
        _tmpDays = _cursor.getString(_cursorIndexOfDays);
        _item.setDays(_tmpDays);
        _item.setIsEnabled(_cursor.getInt(_cursorIndexOfIsEnabled));
        _item.setLightWhiteVal(_cursor.getInt(_cursorIndexOfLightWhiteVal));
        _item.setLightBlueVal(_cursor.getInt(_cursorIndexOfLightBlueVal));
        _item.setLightRedVal(_cursor.getInt(_cursorIndexOfLightRedVal));
        _item.setTimeMode(_cursor.getInt(_cursorIndexOfTimeMode));
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item.setSmartLightChecked(_cursor.getInt(_cursorIndexOfSmartLightChecked));
        _item.setSmartLightColor(_cursor.getInt(_cursorIndexOfSmartLightColor));
        _item.setOutput(_cursor.getInt(_cursorIndexOfOutput));
        _item.setCurrentTemperature(_cursor.getInt(_cursorIndexOfCurrentTemperature));
        _item.setThermostaticTemperature(_cursor.getInt(_cursorIndexOfThermostaticTemperature));
        _item.setHysteresis(_cursor.getInt(_cursorIndexOfHysteresis));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to the pool as soon as the rows have been copied into entities.
      _statement.release();
    }
  }

  // Same SQL and filter as loadAllOfDeviceAndType, but read once on the calling thread instead of
  // as a LiveData. The parameter named id is bound to deviceId.
  @Override
  public List<WorkTypeEntity> getByDeviceAndWorkType(final String id, final int type) {
    final String _sql = "SELECT * FROM worktype WHERE deviceId = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    // Throws before opening a cursor if called from a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "workTypeId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTurnOnHour = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnHour");
      final int _cursorIndexOfTurnOnMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnMinute");
      final int _cursorIndexOfTurnOnSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnSecond");
      final int _cursorIndexOfTurnOffHour = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffHour");
      final int _cursorIndexOfTurnOffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffMinute");
      final int _cursorIndexOfTurnOffSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffSecond");
      final int _cursorIndexOfPeriodOnMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnMinute");
      final int _cursorIndexOfPeriodOnSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnSecond");
      final int _cursorIndexOfPeriodOnMilisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnMilisecond");
      final int _cursorIndexOfPeriodOffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffMinute");
      final int _cursorIndexOfPeriodOffSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffSecond");
      final int _cursorIndexOfPeriodOffMilisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffMilisecond");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfLightWhiteVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightWhiteVal");
      final int _cursorIndexOfLightBlueVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightBlueVal");
      final int _cursorIndexOfLightRedVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightRedVal");
      final int _cursorIndexOfTimeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMode");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSmartLightChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLightChecked");
      final int _cursorIndexOfSmartLightColor = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLightColor");
      final int _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
      final int _cursorIndexOfCurrentTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTemperature");
      final int _cursorIndexOfThermostaticTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "thermostaticTemperature");
      final int _cursorIndexOfHysteresis = CursorUtil.getColumnIndexOrThrow(_cursor, "hysteresis");
      // Sized from the cursor's count; an empty list comes back when no row matches.
      final List<WorkTypeEntity> _result = new ArrayList<WorkTypeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkTypeEntity _item;
        _item = new WorkTypeEntity();
        _item.setWorkTypeId(_cursor.getInt(_cursorIndexOfWorkTypeId));
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _item.setTurnOnHour(_cursor.getInt(_cursorIndexOfTurnOnHour));
        _item.setTurnOnMinute(_cursor.getInt(_cursorIndexOfTurnOnMinute));
        _item.setTurnOnSecond(_cursor.getInt(_cursorIndexOfTurnOnSecond));
        _item.setTurnOffHour(_cursor.getInt(_cursorIndexOfTurnOffHour));
        _item.setTurnOffMinute(_cursor.getInt(_cursorIndexOfTurnOffMinute));
        _item.setTurnOffSecond(_cursor.getInt(_cursorIndexOfTurnOffSecond));
        _item.setPeriodOnMinute(_cursor.getInt(_cursorIndexOfPeriodOnMinute));
        _item.setPeriodOnSecond(_cursor.getInt(_cursorIndexOfPeriodOnSecond));
        _item.setPeriodOnMilisecond(_cursor.getInt(_cursorIndexOfPeriodOnMilisecond));
        _item.setPeriodOffMinute(_cursor.getInt(_cursorIndexOfPeriodOffMinute));
        _item.setPeriodOffSecond(_cursor.getInt(_cursorIndexOfPeriodOffSecond));
        _item.setPeriodOffMilisecond(_cursor.getInt(_cursorIndexOfPeriodOffMilisecond));
        final String _tmpDays;
        _tmpDays = _cursor.getString(_cursorIndexOfDays);
        _item.setDays(_tmpDays);
        _item.setIsEnabled(_cursor.getInt(_cursorIndexOfIsEnabled));
        _item.setLightWhiteVal(_cursor.getInt(_cursorIndexOfLightWhiteVal));
        _item.setLightBlueVal(_cursor.getInt(_cursorIndexOfLightBlueVal));
        _item.setLightRedVal(_cursor.getInt(_cursorIndexOfLightRedVal));
        _item.setTimeMode(_cursor.getInt(_cursorIndexOfTimeMode));
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item.setSmartLightChecked(_cursor.getInt(_cursorIndexOfSmartLightChecked));
        _item.setSmartLightColor(_cursor.getInt(_cursorIndexOfSmartLightColor));
        _item.setOutput(_cursor.getInt(_cursorIndexOfOutput));
        _item.setCurrentTemperature(_cursor.getInt(_cursorIndexOfCurrentTemperature));
        _item.setThermostaticTemperature(_cursor.getInt(_cursorIndexOfThermostaticTemperature));
        _item.setHysteresis(_cursor.getInt(_cursorIndexOfHysteresis));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the device-and-type filter but returns a single entity: the first row the cursor yields,
  // or null when none matches. With no ORDER BY, if several rows of that type exist, the query
  // does not fix which one is returned.
  @Override
  public WorkTypeEntity getSocketDuoHysteresisWorkType(final String id, final int type) {
    final String _sql = "SELECT * FROM worktype WHERE deviceId = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    // Same pre-query check as the other direct reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "workTypeId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTurnOnHour = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnHour");
      final int _cursorIndexOfTurnOnMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnMinute");
      final int _cursorIndexOfTurnOnSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOnSecond");
      final int _cursorIndexOfTurnOffHour = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffHour");
      final int _cursorIndexOfTurnOffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffMinute");
      final int _cursorIndexOfTurnOffSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "turnOffSecond");
      final int _cursorIndexOfPeriodOnMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnMinute");
      final int _cursorIndexOfPeriodOnSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnSecond");
      final int _cursorIndexOfPeriodOnMilisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOnMilisecond");
      final int _cursorIndexOfPeriodOffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffMinute");
      final int _cursorIndexOfPeriodOffSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffSecond");
      final int _cursorIndexOfPeriodOffMilisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "periodOffMilisecond");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfLightWhiteVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightWhiteVal");
      final int _cursorIndexOfLightBlueVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightBlueVal");
      final int _cursorIndexOfLightRedVal = CursorUtil.getColumnIndexOrThrow(_cursor, "lightRedVal");
      final int _cursorIndexOfTimeMode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMode");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSmartLightChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLightChecked");
      final int _cursorIndexOfSmartLightColor = CursorUtil.getColumnIndexOrThrow(_cursor, "smartLightColor");
      final int _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "output");
      final int _cursorIndexOfCurrentTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTemperature");
      final int _cursorIndexOfThermostaticTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "thermostaticTemperature");
      final int _cursorIndexOfHysteresis = CursorUtil.getColumnIndexOrThrow(_cursor, "hysteresis");
      final WorkTypeEntity _result;
      // moveToFirst returns false on an empty cursor, which gives null rather than an entity
      // filled with defaults.
      if(_cursor.moveToFirst()) {
        _result = new WorkTypeEntity();
        _result.setWorkTypeId(_cursor.getInt(_cursorIndexOfWorkTypeId));
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        _result.setTurnOnHour(_cursor.getInt(_cursorIndexOfTurnOnHour));
        _result.setTurnOnMinute(_cursor.getInt(_cursorIndexOfTurnOnMinute));
        _result.setTurnOnSecond(_cursor.getInt(_cursorIndexOfTurnOnSecond));
        _result.setTurnOffHour(_cursor.getInt(_cursorIndexOfTurnOffHour));
        _result.setTurnOffMinute(_cursor.getInt(_cursorIndexOfTurnOffMinute));
        _result.setTurnOffSecond(_cursor.getInt(_cursorIndexOfTurnOffSecond));
        _result.setPeriodOnMinute(_cursor.getInt(_cursorIndexOfPeriodOnMinute));
        _result.setPeriodOnSecond(_cursor.getInt(_cursorIndexOfPeriodOnSecond));
        _result.setPeriodOnMilisecond(_cursor.getInt(_cursorIndexOfPeriodOnMilisecond));
        _result.setPeriodOffMinute(_cursor.getInt(_cursorIndexOfPeriodOffMinute));
        _result.setPeriodOffSecond(_cursor.getInt(_cursorIndexOfPeriodOffSecond));
        _result.setPeriodOffMilisecond(_cursor.getInt(_cursorIndexOfPeriodOffMilisecond));
        final String _tmpDays;
        _tmpDays = _cursor.getString(_cursorIndexOfDays);
        _result.setDays(_tmpDays);
        _result.setIsEnabled(_cursor.getInt(_cursorIndexOfIsEnabled));
        _result.setLightWhiteVal(_cursor.getInt(_cursorIndexOfLightWhiteVal));
        _result.setLightBlueVal(_cursor.getInt(_cursorIndexOfLightBlueVal));
        _result.setLightRedVal(_cursor.getInt(_cursorIndexOfLightRedVal));
        _result.setTimeMode(_cursor.getInt(_cursorIndexOfTimeMode));
        _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _result.setSmartLightChecked(_cursor.getInt(_cursorIndexOfSmartLightChecked));
        _result.setSmartLightColor(_cursor.getInt(_cursorIndexOfSmartLightColor));
        _result.setOutput(_cursor.getInt(_cursorIndexOfOutput));
        _result.setCurrentTemperature(_cursor.getInt(_cursorIndexOfCurrentTemperature));
        _result.setThermostaticTemperature(_cursor.getInt(_cursorIndexOfThermostaticTemperature));
        _result.setHysteresis(_cursor.getInt(_cursorIndexOfHysteresis));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled statement is freed right after this single use, whether or not a row was found.
      _statement.release();
    }
  }
}
