/*
 * Room database of the app with five tables, each reached through its DAO getter. getInstance
 * builds one shared instance under double-checked locking. A callback registered at build time
 * posts true to a LiveData whenever the database is opened, so observers of getDatabaseCreated
 * learn when it is ready.
 */
package com.galroto.wifi.lifebooster.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.galroto.wifi.lifebooster.db.converter.DateConverter;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.dao.DeviceLogDao;
import com.galroto.wifi.lifebooster.db.dao.SettingsDao;
import com.galroto.wifi.lifebooster.db.dao.WorkTypeDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.db.entity.DeviceLogEntity;
import com.galroto.wifi.lifebooster.db.entity.SettingsEntity;
import com.galroto.wifi.lifebooster.db.entity.WorkTypeEntity;
import com.galroto.wifi.lifebooster.light.colors.data.db.dao.OwnLightColorsDao;
import com.galroto.wifi.lifebooster.light.colors.data.db.entity.LightColorsEntity;

/**
 * The app's Room database (implemented by AppDatabase_Impl). getDatabaseCreated() holds true once
 * the database has been opened.
 */
@Database(entities = {DeviceEntity.class, WorkTypeEntity.class, SettingsEntity.class,
        DeviceLogEntity.class, LightColorsEntity.class}, version = 1, exportSchema = false)
@TypeConverters(DateConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    // Name of the database file Room opens in the app's database directory.
    private static final String DATABASE_NAME = "lifebooster-db";

    // volatile makes the instance written inside the lock visible to threads that read it in the
    // unsynchronized first check.
    private static volatile AppDatabase sInstance;

    // Holds no value until the database is first opened and true from then on, so observers see
    // nothing earlier.
    private final MutableLiveData<Boolean> mIsDatabaseCreated = new MutableLiveData<>();

    public abstract DeviceDao deviceDao();

    public abstract WorkTypeDao workTypeDao();

    public abstract SettingsDao settingsDao();

    public abstract DeviceLogDao deviceLogDao();

    public abstract OwnLightColorsDao ownLightColorsDao();

    /**
     * Builds the database on the first call; later calls return the same instance.
     */
    public static AppDatabase getInstance(final Context context) {
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    // The application context is used so the singleton does not keep the calling
                    // activity alive.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, DATABASE_NAME)
                            .addCallback(new Callback() {
                                // postValue is used rather than setValue, because the open can
                                // happen on a background thread, where setValue is not allowed.
                                @Override
                                public void onOpen(@NonNull SupportSQLiteDatabase db) {
                                    // Room opens lazily, so sInstance is set by the time this runs.
                                    sInstance.mIsDatabaseCreated.postValue(true);
                                }
                            })
                            .build();
                }
            }
        }
        return sInstance;
    }

    public LiveData<Boolean> getDatabaseCreated() {
        return mIsDatabaseCreated;
    }
}
