/*
 * Room data-access interface for the device_log table: read every row, insert one row and get back
 * its new id, or delete a row by its primary key.
 */
package com.galroto.wifi.lifebooster.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.galroto.wifi.lifebooster.db.entity.DeviceLogEntity;

import java.util.List;

@Dao
public interface DeviceLogDao {
    @Query("SELECT * FROM device_log")
    List<DeviceLogEntity> getAll();

    @Insert
    long insert(DeviceLogEntity log);

    @Delete
    void delete(DeviceLogEntity log);
}
