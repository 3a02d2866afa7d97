/*
 * Callbacks through which a dashboard view model drives the screen: adding and deactivating device
 * entries, opening the password, details and software-update views, and showing a loader or
 * errors.
 */
package com.galroto.wifi.lifebooster.dashboard.ui.model;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import java.util.List;

public interface DashboardView {

    void onDeviceFetchError(Throwable error);

    void showDevicePasswordDialog(DeviceEntity deviceEntity);

    void showDeviceDetailsFragment(DeviceEntity deviceEntity);

    void showSoftwareUpdateDialog(DeviceEntity deviceEntity);

    void updateSoftwareUpdateProgress(DeviceEntity deviceEntity, int progress);

    void onDeviceRemoved(DeviceEntity deviceEntity);

    void addDevice(DeviceEntity deviceEntity);

    void addDevices(List<DeviceEntity> deviceEntities);

    void deactivateDevice(DeviceEntity deviceEntity);

    void onDeviceClick(DeviceEntity deviceEntity);

    /**
     * Called by DashboardViewModelImpl.removeDevice right after it posts a Remove change on its
     * itemChange LiveData.
     */
    void onDeviceLongClick(DeviceEntity deviceEntity);

    void onDeviceUpdateFinished();

    void notifyNewDevice(DeviceEntity deviceEntity);

    void showLoader();

    void hideLoader();

    void onError(Throwable error);
}
