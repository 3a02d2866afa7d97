/*
 * Callback receiving, per device id, either a completion percentage or the failure.
 */
package com.galroto.wifi.lifebooster.common.device.firmware.ui.receiver;

public interface OnFirmwareProgressUpdate {
    void onProgress(String forDeviceId, int percentComplete);
    void onError(String forDeviceId, Throwable e);
}
