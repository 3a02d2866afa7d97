/*
 * Room data-access interface for the device table, where rows are picked by the mac column, plus
 * one delete on the device_setting table. Blocking methods return lists, single entities or
 * affected-row counts. LiveData variants re-emit when the table changes. RxJava Single, Maybe and
 * Completable variants run their statement only when subscribed. A Maybe completes empty when no
 * row matches the mac, while Single<DeviceEntity> errors in that case.
 */
package com.galroto.wifi.lifebooster.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface DeviceDao {
    @Query("SELECT * FROM device")
    List<DeviceEntity> getAll();

    @Query("SELECT * FROM device")
    Single<List<DeviceEntity>> fetchAll();

    @Query("SELECT * FROM device WHERE is_active = 1")
    List<DeviceEntity> getAllActiveDevices();

    @Query("SELECT * FROM device " +
            "WHERE mac = :deviceId")
    DeviceEntity getDeviceEntityById(String deviceId);

    /**
     * Matches two connection_type values; the next query adds is_enable = 1 to the same filter.
     */
    @Query("SELECT * FROM device WHERE connection_type=2 OR connection_type=3")
    List<DeviceEntity> getAllWithDirectOrLocalConnectionType();

    @Query("SELECT * FROM device WHERE (connection_type=2 OR connection_type=3) AND is_enable=1")
    List<DeviceEntity> getAllWithDirectOrLocalConnectionTypeAndIsEnable();

    @Query("SELECT * FROM device WHERE connection_type=2")
    List<DeviceEntity> getAllLocalConnectionType();

    @Query("SELECT * FROM device " +
            "WHERE mac = :deviceId")
    LiveData<DeviceEntity> getById(String deviceId);

    /**
     * IN with one bound int acts as equality; only rows with is_active = 1 are returned.
     */
    @Query("SELECT * FROM device d " +
            "WHERE d.device_type IN (:deviceType) " +
            "AND d.is_active = 1")
    Single<List<DeviceEntity>> getActiveDevicesByType(int deviceType);

    @Query("SELECT * FROM device " +
            "WHERE mac = :deviceId")
    Single<DeviceEntity> getDeviceById(String deviceId);

    @Query("SELECT login_password FROM device " +
            "WHERE mac = :deviceId")
    Maybe<String> getDevicePassword(String deviceId);

    @Query("SELECT user_device_name FROM device " +
            "WHERE mac = :deviceId")
    Maybe<String> getDeviceNameForId(String deviceId);

    @Query("SELECT temp_scale FROM device WHERE mac = :deviceId")
    Maybe<Integer> getDeviceTemperatureUnit(String deviceId);

    /**
     * Emits the number of rows changed, 0 when no device has that mac; both values are stored as
     * strings.
     */
    @Query("UPDATE device " +
            "SET temperature = :temperature, temperature_unit = :temperatureUnit " +
            "WHERE mac = :deviceId")
    Single<Integer> updateTemperature(String deviceId, String temperature, String temperatureUnit);

    @Query("SELECT * FROM device")
    LiveData<List<DeviceEntity>> loadAll();

    @Query("SELECT * FROM device WHERE connection_type = 1")
    List<DeviceEntity> loadAllInternet();

    /**
     * Removes every row with connection_type 1, the same set that loadAllInternet returns.
     */
    @Query("DELETE FROM device " +
            "WHERE connection_type = 1")
    void deleteAllInternet();

    /**
     * Sets is_active to 1 only on rows that held 0; rows with any other value are left as they
     * are.
     */
    @Query("UPDATE device SET is_active = 1 " +
            "WHERE is_active = 0")
    void updateAllIsActive();

    /**
     * Returns the first row with is_active = 0, or null when there is none; without ORDER BY,
     * which row comes first is not fixed.
     */
    @Query("SELECT * FROM device " +
            "WHERE is_active = 0 " +
            "LIMIT 1")
    DeviceEntity selectActiveDevice();

    @Insert
    Single<Long> insert(DeviceEntity device);

    /**
     * Finds the row by primary key and returns the count of rows changed, 0 if none matched;
     * REPLACE lets a constraint clash replace the conflicting row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(DeviceEntity device);

    @Delete
    void delete(DeviceEntity device);

    /**
     * COUNT(mac) counts only rows whose mac is not null.
     */
    @Query("SELECT COUNT(mac) FROM device")
    int countDevices();

    /**
     * The int flag written here is the value getDevicesWithNotifications compares with 1.
     */
    @Query("UPDATE device " +
            "SET usb_notification_enable = :enabled " +
            "WHERE mac = :deviceMac")
    Single<Integer> setNotificationsEnabled(String deviceMac, int enabled);

    @Query("SELECT * " +
            "FROM device " +
            "WHERE usb_notification_enable = 1")
    Single<List<DeviceEntity>> getDevicesWithNotifications();

    @Query("UPDATE device " +
            "SET user_device_name = :name " +
            "WHERE mac = :deviceMac")
    Completable updateDeviceName(String deviceMac, String name);

    @Query("UPDATE device " +
            "SET user_ip_address = :ip " +
            "WHERE mac = :deviceMac")
    Completable updateDeviceIp(String deviceMac, String ip);

    @Query("UPDATE device " +
            "SET temp_scale = :tempScale " +
            "WHERE mac = :deviceMac")
    Completable updateTemperatureUnit(String deviceMac, int tempScale);

    @Query("UPDATE device " +
            "SET is_active = :active " +
            "WHERE mac = :deviceMac")
    Completable updateIsActive(String deviceMac, int active);

    @Query("UPDATE device " +
            "SET login_password = :name " +
            "WHERE mac = :deviceMac")
    Completable updateDevicePassword(String deviceMac, String name);

    @Delete
    Completable removeDevice(DeviceEntity dev);

    /**
     * Targets device_setting rather than device, matching on its device_mac column.
     */
    @Query("DELETE FROM device_setting " +
            "WHERE device_mac = :deviceMac")
    Completable removeDeviceSettings(String deviceMac);

    /**
     * The array expands into the IN list, so an empty array matches no rows.
     */
    @Query("SELECT * FROM device WHERE device_type IN (:deviceTypes)")
    List<DeviceEntity> getDevicesByTypes(int[] deviceTypes);

    /**
     * Returns the number of rows updated, 0 when the mac is unknown.
     */
    @Query("UPDATE device SET last_seen = :time WHERE mac = :deviceId")
    int updateLastSeen(String deviceId, long time);

    /**
     * Room binds the boolean as 1 or 0, which is the form the is_enable = 1 filters above compare
     * against.
     */
    @Query("UPDATE device SET is_enable = :isEnable WHERE mac = :deviceId")
    int updateIsEnable(String deviceId, boolean isEnable);

    @Query("UPDATE device SET usb_notification_enable = :enable WHERE mac = :deviceId")
    int updateNotificationEnable(String deviceId, int enable);
}
