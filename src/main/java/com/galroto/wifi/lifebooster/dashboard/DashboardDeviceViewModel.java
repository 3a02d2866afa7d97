/*
 * Presents one device row on the dashboard. setDeviceItem copies the entity's name, type and icon
 * resources into observable fields for data binding, and the click handlers turn taps into
 * navigator calls. A tap looks the device up again and opens its details only when that copy is
 * active, while a long press asks the navigator to remove the held device. setDeviceItem must run
 * before any handler or getter, because they all read the held entity.
 */
package com.galroto.wifi.lifebooster.dashboard;

import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.BR;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.dashboard.ui.adapter.DevicesItemsAdapter;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import java.lang.ref.WeakReference;

public class DashboardDeviceViewModel extends BaseObservable {

    /**
     * Holds the entity last passed to setDeviceItem; getIsActive, getDeviceId and getDevice all
     * read it without a null check.
     */
    public final ObservableField<DeviceEntity> mDashboardDeviceItem = new ObservableField<>();

    private static final String TAG = DashboardDeviceViewModel.class.getCanonicalName();

    public final ObservableField<String> mDeviceName = new ObservableField<>();
    public final ObservableField<Integer> mDeviceType = new ObservableField<>();
    public final ObservableInt mDeviceImage = new ObservableInt(R.string.device_type_unknown);
    public final ObservableInt mDeviceConnectionTypeImage = new ObservableInt();
    public final ObservableInt mDeviceStatusImage = new ObservableInt();

    private DevicesItemsAdapter adapter;

    /**
     * Held weakly so this row does not keep the navigator alive; once it has been collected, both
     * click handlers do nothing.
     */
    private WeakReference<DashboardDeviceItemNavigator> mNavigator;

      public DashboardDeviceViewModel(DevicesItemsAdapter adapter, DashboardDeviceItemNavigator navigator) {
        this.adapter = adapter;
        mNavigator = new WeakReference<>(navigator);
    }

    public void setDeviceItem(DeviceEntity item) {
        mDashboardDeviceItem.set(item);


        mDeviceName.set(item.getDisplayName());
        mDeviceType.set(item.getDeviceTypeNameResId());

            mDeviceImage.set(item.getDeviceIcon());
            mDeviceConnectionTypeImage.set(item.getConnectionTypeImage());
            mDeviceStatusImage.set(item.getStatusIcon());

        // isActive is computed from the entity rather than stored in an observable field, so the
        // binding has to be told to re-read it.
        notifyPropertyChanged(BR.isActive);
    }

    public void dashboardItemClicked() {

        String id = getDeviceId();
        if(id == null) {
            App.logE(TAG, "Null device id.");
            return;
        }

        DashboardDeviceItemNavigator navigator = null;
        if(mNavigator != null) {
            navigator = mNavigator.get();
        }

        if(navigator == null || adapter == null) {
            App.logE(TAG, "Null adapter/navigator.");
            return;
        }

        // Navigation uses the adapter's current copy of the device, not the held entity, and only
        // an isActive value of exactly 1 opens the details.
        DeviceEntity item = adapter.getDeviceById(id);
        if(item == null || item.getIsActive() != 1) {
            App.logE(TAG, "Null device entity.");
            return;
        }

        App.log(TAG, "opening device: " + item.getDeviceId() + " ip: " + item.getIp());

        navigator.openDeviceDetails(item, null);
    }

    public Boolean longItemClicked(View context) {

        if(getDeviceId() == null) {
            Log.e(TAG, "Null device id");
            return false;
        }

        if(mNavigator != null && mNavigator.get() != null) {
            mNavigator.get().removeDevice(getDevice());
        }

        return true;
    }

    /**
     * Any non-zero value counts as active here, while a tap needs exactly 1, so a stored 2 shows
     * as active but a tap on it is ignored.
     */
    @Bindable
    public boolean getIsActive() {
        return mDashboardDeviceItem.get().getIsActive() != 0;
    }


    protected String getDeviceId() {
        return mDashboardDeviceItem.get().getDeviceId();
    }

    protected DeviceEntity getDevice() {
        return mDashboardDeviceItem.get();
    }
}
