/*
 * Room data-access interface for the work_type table, whose rows belong to a device through
 * device_mac and are told apart by an integer type column. Reads return blocking lists, single
 * entities or counts, or LiveData that refreshes when the table changes. Writes insert, update or
 * delete single rows, or bulk-delete by device, by device and type, or by device, type and time
 * mode.
 */
package com.galroto.wifi.lifebooster.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galroto.wifi.lifebooster.db.entity.WorkTypeEntity;

import java.util.List;

@Dao
public interface WorkTypeDao {
    @Query("SELECT * FROM work_type WHERE device_mac = :deviceMac")
    LiveData<List<WorkTypeEntity>> loadAllOfDevice(String deviceMac);

    @Query("SELECT * FROM work_type WHERE device_mac = :deviceMac")
    List<WorkTypeEntity> loadAllOfDeviceList(String deviceMac);

    @Query("SELECT * FROM work_type WHERE device_mac = :deviceMac " +
            "AND type = :type")
    LiveData<List<WorkTypeEntity>> loadAllOfDeviceAndType(String deviceMac, int type);

    @Query("SELECT * FROM work_type " +
            "WHERE id = :id")
    LiveData<WorkTypeEntity> getById(int id);

    @Query("SELECT * FROM work_type " +
            "WHERE device_mac = :deviceMac " +
            "AND type = :type")
    List<WorkTypeEntity> getByDeviceAndWorkType(String deviceMac, int type);

    /**
     * Counts the rows for one mac and type; it runs the same query as countTypesOfDevice below.
     */
    @Query("SELECT COUNT(type) FROM work_type " +
            "WHERE device_mac = :deviceMac " +
            "AND type =:type")
    int countTypesOfDeviceLamp(String deviceMac, int type);

    @Query("SELECT COUNT(type) FROM work_type " +
            "WHERE device_mac = :deviceMac " +
            "AND type =:type")
    int countTypesOfDevice(String deviceMac, int type);

    /**
     * IN (1) works the same as is_enable = 1.
     */
    @Query("SELECT * FROM work_type " +
            "WHERE device_mac = :deviceMac " +
            "AND is_enable IN (1) ")
    LiveData<List<WorkTypeEntity>> loadAllOfDeviceEnable(String deviceMac);

    /**
     * Returns one matching row or null; if several rows match the mac and type, only one is
     * returned.
     */
    @Query("SELECT * FROM work_type " +
            "WHERE device_mac = :deviceMac " +
            "AND type = :type")
    WorkTypeEntity getSocketDuoHysteresisWorkType(String deviceMac, int type);

    /**
     * Limited to types 20, 21 and 22 with the given time_mode, and sorted by ascending id so the
     * order stays the same across calls.
     */
    @Query("SELECT * FROM work_type " +
            "WHERE device_mac = :deviceMac " +
            "AND (type = 20 OR type = 21 OR type = 22) " +
            "AND time_mode = :mode ORDER BY id")
    List<WorkTypeEntity> loadAllLightWorkTypeByMode(String deviceMac, int mode);

    /**
     * Room inserts the whole list in one transaction with ABORT, so a single duplicate key rolls
     * back the entire batch.
     */
    @Insert
    void insertAll(List<WorkTypeEntity> workTypes);

    @Insert
    long insert(WorkTypeEntity workType);

    /**
     * Finds the row by primary key; REPLACE resolves a constraint clash by replacing the
     * conflicting row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(WorkTypeEntity workType);

    @Delete
    void delete(WorkTypeEntity workType);

    /**
     * Removes every work type whose device_mac equals the argument.
     */
    @Query("DELETE FROM work_type " +
            "WHERE device_mac = :deviceMac")
    void deleteAllById(String deviceMac);

    /**
     * Narrower than the delete above: only rows of this device that also have the given type.
     */
    @Query("DELETE FROM work_type " +
            "WHERE device_mac = :deviceMac " +
            "AND type = :workType")
    void deleteByDeviceIdAndType(String deviceMac, int workType);

    /**
     * Narrows further to one time_mode, leaving the device's other modes of the same type in
     * place.
     */
    @Query("DELETE FROM work_type " +
            "WHERE device_mac = :deviceMac " +
            "AND type = :workType " +
            "AND time_mode = :timeMode")
    void deleteByDeviceIdAndTypeAndTimeMode(String deviceMac, int workType, int timeMode);
}
