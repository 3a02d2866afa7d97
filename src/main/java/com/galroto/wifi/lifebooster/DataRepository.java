/*
 * Process-wide access point to the Room database. Device and work-type queries pass straight
 * through to the DAOs, while the full device list goes through a MediatorLiveData that holds back
 * updates until the database reports it has been created.
 */
package com.galroto.wifi.lifebooster;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galroto.wifi.lifebooster.db.AppDatabase;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.db.entity.WorkTypeEntity;

import java.util.List;

public class DataRepository {

    private static DataRepository sInstance;

    private final AppDatabase mDatabase;

    private MediatorLiveData<List<DeviceEntity>> mObservableDevices;

    /**
     * Each loadAll emission is forwarded only when getDatabaseCreated holds a non-null value.
     * Earlier emissions are dropped, so observers see null until an emission arrives after
     * creation.
     */
    private DataRepository(final AppDatabase database) {
        mDatabase = database;
        mObservableDevices = new MediatorLiveData<>();

        mObservableDevices.setValue(null);
        mObservableDevices.addSource(mDatabase.deviceDao().loadAll(),
                list -> {
                    if (mDatabase.getDatabaseCreated().getValue() != null) {
                        mObservableDevices.postValue(list);
                    }

                });
        mObservableDevices.setValue(null);
    }

    /**
     * Only the database passed on the first call is used; arguments on later calls are ignored.
     */
    public static DataRepository getInstance(final AppDatabase database) {
        if (sInstance == null) {
            synchronized (DataRepository.class) {
                if (sInstance == null) {
                    sInstance = new DataRepository(database);
                }
            }
        }
        return sInstance;
    }


    //Get observable list of all devices
    public LiveData<List<DeviceEntity>> getDevices() {
        return mObservableDevices;
    }

    //Get observable device by ID
    public LiveData<DeviceEntity> loadDevice(final String deviceId) {
        return mDatabase.deviceDao().getById(deviceId);
    }

    //Get number of all added devices
    public Integer getDevicesNumber() { return mDatabase.deviceDao().countDevices(); }

    //Get observable list of all WorkTypes for device
    public LiveData<List<WorkTypeEntity>> getWorkTypes(final String deviceId){
        return mDatabase.workTypeDao().loadAllOfDevice(deviceId);
    }

    //Get observable list of all enabled WorkTypes for device
    public LiveData<List<WorkTypeEntity>> getWorkTypesEnable(final String deviceId){
        return mDatabase.workTypeDao().loadAllOfDeviceEnable(deviceId);
    }

}
