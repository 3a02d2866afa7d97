/*
 * Implements the Room database by hand. createOpenHelper supplies the SQL that creates, drops and
 * opens the five tables; the DAO getters create each DAO implementation lazily, once per database.
 * On first creation the tables are written, along with Room's master table holding the identity
 * hash. On every open the delegate stores the SQLite handle and starts the invalidation tracker,
 * which watches the same five tables. clearAllTables empties every table in one transaction and
 * then compacts the file.
 */
package com.galroto.wifi.lifebooster.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao_Impl;
import com.galroto.wifi.lifebooster.db.dao.DeviceLogDao;
import com.galroto.wifi.lifebooster.db.dao.DeviceLogDao_Impl;
import com.galroto.wifi.lifebooster.db.dao.SettingsDao;
import com.galroto.wifi.lifebooster.db.dao.SettingsDao_Impl;
import com.galroto.wifi.lifebooster.db.dao.WorkTypeDao;
import com.galroto.wifi.lifebooster.db.dao.WorkTypeDao_Impl;
import com.galroto.wifi.lifebooster.light.colors.data.db.dao.OwnLightColorsDao;
import com.galroto.wifi.lifebooster.light.colors.data.db.dao.OwnLightColorsDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hand-written in the shape of Room's generated AppDatabase_Impl (Room finds it by name).
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Stored in Room's master table on creation and passed as both expected hashes; RoomOpenHelper
   * compares a stored hash with it on open and refuses a database that carries a different one.
   */
  private static final String IDENTITY_HASH = "lifebooster-appdatabase-v1";

  /**
   * volatile so a DAO built under the lock is seen by threads that take the unlocked fast path.
   */
  private volatile DeviceDao _deviceDao;

  private volatile WorkTypeDao _workTypeDao;

  private volatile SettingsDao _settingsDao;

  private volatile DeviceLogDao _deviceLogDao;

  private volatile OwnLightColorsDao _ownLightColorsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches version = 1 on AppDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Room stores booleans as INTEGER 0 or 1, so flags such as isEnable and needUpdate appear
        // as NOT NULL INTEGER columns; deviceId is the text primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`deviceId` TEXT NOT NULL, `name` TEXT, `connectionDeviceId` TEXT, `ip` TEXT, `rssi` TEXT, `password` TEXT, `type` INTEGER NOT NULL, `workType` INTEGER NOT NULL, `connectionType` INTEGER NOT NULL, `connectionStatus` INTEGER NOT NULL, `isActivePassword` INTEGER NOT NULL, `time` INTEGER, `isEnable` INTEGER NOT NULL, `userName` TEXT, `firmwareVersion` TEXT, `needUpdate` INTEGER NOT NULL, `lastSeen` INTEGER NOT NULL, `aliveTime` INTEGER, `rememberPassword` INTEGER NOT NULL, `notificationLastSend` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `temperature_unit` INTEGER NOT NULL, `temperature_from` TEXT, `temperature_too` TEXT, `notification_enable` INTEGER NOT NULL, PRIMARY KEY(`deviceId`))");
        // Work type rows get an autoincrementing id and refer to a device only through the text
        // deviceId, with no foreign key constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `worktype` (`workTypeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceId` TEXT, `type` INTEGER NOT NULL, `name` TEXT, `turnOnHour` INTEGER NOT NULL, `turnOnMinute` INTEGER NOT NULL, `turnOnSecond` INTEGER NOT NULL, `turnOffHour` INTEGER NOT NULL, `turnOffMinute` INTEGER NOT NULL, `turnOffSecond` INTEGER NOT NULL, `periodOnMinute` INTEGER NOT NULL, `periodOnSecond` INTEGER NOT NULL, `periodOnMilisecond` INTEGER NOT NULL, `periodOffMinute` INTEGER NOT NULL, `periodOffSecond` INTEGER NOT NULL, `periodOffMilisecond` INTEGER NOT NULL, `days` TEXT, `isEnabled` INTEGER NOT NULL, `lightWhiteVal` INTEGER NOT NULL, `lightBlueVal` INTEGER NOT NULL, `lightRedVal` INTEGER NOT NULL, `timeMode` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `smartLightChecked` INTEGER NOT NULL, `smartLightColor` INTEGER NOT NULL, `output` INTEGER NOT NULL, `currentTemperature` INTEGER NOT NULL, `thermostaticTemperature` INTEGER NOT NULL, `hysteresis` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `value` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_name` TEXT, `message` TEXT, `log_time` TEXT, `log_type` TEXT, `user_hardware_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `own_light_colors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `white` INTEGER NOT NULL, `blue` INTEGER NOT NULL, `red` INTEGER NOT NULL)");
        // The master table records the identity hash, so later opens can be checked against it.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called by RoomOpenHelper when a version change falls back to destructive recreation,
        // after which createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `device`");
        _db.execSQL("DROP TABLE IF EXISTS `worktype`");
        _db.execSQL("DROP TABLE IF EXISTS `settings`");
        _db.execSQL("DROP TABLE IF EXISTS `device_log`");
        _db.execSQL("DROP TABLE IF EXISTS `own_light_colors`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // RoomOpenHelper (2.8) runs the builder's callbacks itself after this.
        mDatabase = _db;
        // Starting the tracker on the open handle lets observed queries refresh when any of the
        // five tables changes.
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Every existing schema is accepted without comparing tables or columns.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper opens the file named in the builder configuration, which AppDatabase sets to its
    // database name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are declared; these five names are the tables the tracker watches,
    // so a new table must be added here as well.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "device", "worktype", "settings", "device_log", "own_light_colors");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Running the deletes in one transaction makes them all take effect or, if one fails, none.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `device`");
      _db.execSQL("DELETE FROM `worktype`");
      _db.execSQL("DELETE FROM `settings`");
      _db.execSQL("DELETE FROM `device_log`");
      _db.execSQL("DELETE FROM `own_light_colors`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failure; endTransaction rolls back when setTransactionSuccessful was not
      // reached.
      super.endTransaction();
      // The full checkpoint moves pending write-ahead log pages into the main file before
      // compacting.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller still holds
      // one open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // No type converters have to be supplied to the builder, so an empty map is returned.
    return Collections.emptyMap();
  }

  /**
   * Double-checked lazy creation: the unlocked read serves the common case, and the locked second
   * check makes sure only one DAO is built per database. The four other getters follow the same
   * pattern.
   */
  @Override
  public DeviceDao deviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    }
    synchronized (this) {
      if (_deviceDao == null) {
        _deviceDao = new DeviceDao_Impl(this);
      }
      return _deviceDao;
    }
  }

  @Override
  public WorkTypeDao workTypeDao() {
    if (_workTypeDao != null) {
      return _workTypeDao;
    }
    synchronized (this) {
      if (_workTypeDao == null) {
        _workTypeDao = new WorkTypeDao_Impl(this);
      }
      return _workTypeDao;
    }
  }

  @Override
  public SettingsDao settingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    }
    synchronized (this) {
      if (_settingsDao == null) {
        _settingsDao = new SettingsDao_Impl(this);
      }
      return _settingsDao;
    }
  }

  @Override
  public DeviceLogDao deviceLogDao() {
    if (_deviceLogDao != null) {
      return _deviceLogDao;
    }
    synchronized (this) {
      if (_deviceLogDao == null) {
        _deviceLogDao = new DeviceLogDao_Impl(this);
      }
      return _deviceLogDao;
    }
  }

  @Override
  public OwnLightColorsDao ownLightColorsDao() {
    if (_ownLightColorsDao != null) {
      return _ownLightColorsDao;
    }
    synchronized (this) {
      if (_ownLightColorsDao == null) {
        _ownLightColorsDao = new OwnLightColorsDao_Impl(this);
      }
      return _ownLightColorsDao;
    }
  }
}
