/*
 * Carries firmware update progress from the update service to a UI listener as broadcasts with
 * action ACTION. buildIntent and buildErrorIntent attach the device id plus either an int
 * percentage or a Throwable. onReceive checks the extras and forwards to the
 * OnFirmwareProgressUpdate given at construction. If an intent carries both extras, the error is
 * forwarded.
 */
package com.galroto.wifi.lifebooster.common.device.firmware.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.ref.WeakReference;

public class FirmwareUpdateProgressReceiver extends BroadcastReceiver {
    public static final String ACTION = "DEVICE_FIRMWARE_PROGRESS_UPDATE";

    public static final String DEVICE = "DEVICE";
    public static final String PROGRESS = "PROGRESS";
    public static final String PROGRESS_ERROR = "PROGRESS_ERROR";

    private static final String TAG = "FirmwareUpdateProgressR";

    /**
     * Held weakly so a registered receiver does not keep its listener alive; once the listener is
     * collected, broadcasts are dropped silently.
     */
    private WeakReference<OnFirmwareProgressUpdate> progressUpdateRef;

    public static Intent buildIntent(String deviceId, int progressAsInt) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(DEVICE, deviceId);
        intent.putExtra(PROGRESS, progressAsInt);
        return intent;
    }

    public static Intent buildErrorIntent(String deviceId, Throwable e) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(DEVICE, deviceId);
        // Throwable is Serializable, so this picks the Serializable overload; onReceive reads it
        // back with getSerializableExtra.
        intent.putExtra(PROGRESS_ERROR, e);
        return intent;
    }

    public FirmwareUpdateProgressReceiver(OnFirmwareProgressUpdate progressUpdate) {
        super();
        this.progressUpdateRef = new WeakReference<>(progressUpdate);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "Broadcast received.");
        // An intent is accepted only with a device id and at least one of progress or error.
        if(intent == null || !intent.hasExtra(DEVICE) || (!intent.hasExtra(PROGRESS) && !intent.hasExtra(PROGRESS_ERROR))) {
            Log.e(TAG, "Invalid progress intent");
            return;
        }
        OnFirmwareProgressUpdate  progressUpdate = progressUpdateRef.get();
        String deviceId = intent.getStringExtra(DEVICE);
        if(progressUpdate != null) {
            // The error extra is checked first, so it wins if both extras are present.
            if(intent.hasExtra(PROGRESS_ERROR)) {
                progressUpdate.onError(deviceId, (Throwable) intent.getSerializableExtra(PROGRESS_ERROR));
            } else {
                progressUpdate.onProgress(deviceId, intent.getIntExtra(PROGRESS, 0));
            }
        }
    }
}
