/*
 * Callbacks through which the notifications view model reports save outcomes.
 */
package com.galroto.wifi.lifebooster.device.notifications;

public interface DeviceNotificationsNavigator {
    void onSaveSuccess(boolean withNotification);
    void onSaveError(Throwable throwable);
}
