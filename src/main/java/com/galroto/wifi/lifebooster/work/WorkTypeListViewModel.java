/*
 * Provides the enabled work types of one device as LiveData, queried once at construction from the
 * App repository by device id. Its constructor takes a device besides the Application, so the
 * default AndroidViewModel factory cannot create it.
 */
package com.galroto.wifi.lifebooster.work;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.db.entity.WorkTypeEntity;

import java.util.List;

public class WorkTypeListViewModel extends AndroidViewModel {
    private static final String TAG = WorkTypeListViewModel.class.getCanonicalName();


    public final LiveData<List<WorkTypeEntity>> mWorkTypes;

    public WorkTypeListViewModel(Application application, DeviceEntity device) {
        super(application);

        mWorkTypes = ((App) application).getRepository().getWorkTypesEnable(device.getDeviceId());
    }

    public LiveData<List<WorkTypeEntity>> getWorkTypes() {
        return mWorkTypes;
    }
}
