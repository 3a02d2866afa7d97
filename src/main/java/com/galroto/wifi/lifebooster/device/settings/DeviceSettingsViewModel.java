/*
 * Tells the layout which settings rows to show and applies the in-memory side of a factory reset.
 * The constructor shows the notification and unit rows only for thermometer and heater devices.
 * The fragment calls initRestoreSettings after the device reset and the settings removal finish.
 * It shows the success dialog, then resets the name, work type, last-seen time and unit on the
 * entity.
 */
package com.galroto.wifi.lifebooster.device.settings;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

public class DeviceSettingsViewModel extends BaseObservable {

    private DeviceSettingsFragment mFragment;
    private DeviceEntity mDeviceEntity;

    private ObservableBoolean showDeviceNotification = new ObservableBoolean(false);
    private ObservableBoolean showDeviceUnits = new ObservableBoolean(false);


    public DeviceSettingsViewModel(DeviceSettingsFragment deviceSettingsFragment, DeviceEntity deviceEntity) {
        mFragment = deviceSettingsFragment;
        mDeviceEntity = deviceEntity;
        // For any other device type both rows stay hidden.
        if (mDeviceEntity.getType() == DeviceEntity.DEVICE_TYPE_THERMOMETER || mDeviceEntity.getType() == DeviceEntity.DEVICE_TYPE_HEATER) {
            showDeviceNotification.set(true);
            showDeviceUnits.set(true);
        }
    }

    public void initRestoreSettings() {
        mFragment.displayRestoreSuccessDialog();
        // These changes apply only to the entity object; nothing here saves them.
        mDeviceEntity.setUserName("");
        mDeviceEntity.setWorkType(DeviceEntity.DEVICE_WORK_TYPE_MANUAL);
        mDeviceEntity.setLastSeen(System.currentTimeMillis());
        mDeviceEntity.setTemperatureUnit(DeviceEntity.CELSIUS);
    }

    @Bindable
    public ObservableBoolean getShowDeviceNotification() {
        return showDeviceNotification;
    }

    @Bindable
    public ObservableBoolean getShowDeviceUnits() {
        return showDeviceUnits;
    }

}
