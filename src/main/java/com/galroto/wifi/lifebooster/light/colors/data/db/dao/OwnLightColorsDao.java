/*
 * Declares the Room operations on the own_light_colors table: row count, insert, full list and
 * delete. Each returns an RxJava Single or Completable, so nothing runs until a caller subscribes.
 */
package com.galroto.wifi.lifebooster.light.colors.data.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.galroto.wifi.lifebooster.light.colors.data.db.entity.LightColorsEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface OwnLightColorsDao {
    @Query("SELECT count(*) FROM own_light_colors")
    Single<Integer> getCount();

    @Insert
    Completable insert(LightColorsEntity entity);

    @Query("SELECT * FROM own_light_colors")
    Single<List<LightColorsEntity>> getSavedColors();

    @Delete
    Completable delete(LightColorsEntity entity);
}
