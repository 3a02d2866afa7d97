/*
 * Room data-access interface for the settings table, where rows are looked up by name. Insert
 * replaces on conflict, update and delete match by primary key, and the LiveData lookup re-emits
 * whenever the settings table changes.
 */
package com.galroto.wifi.lifebooster.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.galroto.wifi.lifebooster.db.entity.SettingsEntity;

@Dao
public interface SettingsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(SettingsEntity option);

    @Delete
    void delete(SettingsEntity option);

    @Update
    int update(SettingsEntity option);

    @Query("SELECT * FROM settings WHERE name = :name")
    LiveData<SettingsEntity> getByNameLiveData(String name);

    @Query("SELECT * FROM settings WHERE name = :name LIMIT 1")
    SettingsEntity getByName(String name);

}
