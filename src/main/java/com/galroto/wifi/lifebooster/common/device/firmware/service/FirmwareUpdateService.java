/*
 * Runs a firmware upload for one device as a started, unbound service and relays its progress to
 * the UI as local broadcasts. A caller builds the intent with starterIntent, and onStartCommand
 * reads the device and firmware path back from the same extra keys. It then runs
 * FirmwareUpdateCommand on the IO scheduler against UPDATE_PORT. Each emitted percentage becomes
 * an intent built by FirmwareUpdateProgressReceiver, and a failure becomes an error intent. On
 * error or completion the service stops itself for that start id only.
 */
package com.galroto.wifi.lifebooster.common.device.firmware.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galroto.wifi.lifebooster.common.device.firmware.command.FirmwareUpdateCommand;
import com.galroto.wifi.lifebooster.common.device.firmware.ui.receiver.FirmwareUpdateProgressReceiver;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FirmwareUpdateService extends Service {
    public static final String NAME = "FirmwareUpdateService";

    private static final String TAG = "FirmwareUpdateService";

    protected final String successMessage = "OK";

    public static final String DEVICE = "DEVICE";
    public static final String FILE_PATH = "FIRMWARE_PATH";
    /**
     * Port handed to FirmwareUpdateCommand for every update this service starts.
     */
    public static final int UPDATE_PORT = 8888;

    public FirmwareUpdateService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.d(TAG, "Starting service.");

        if(intent == null || !intent.hasExtra(FILE_PATH)) {
            Log.e(TAG, "Error fetching firmware path.");
            return Service.START_REDELIVER_INTENT;
        }
        if(!intent.hasExtra(DEVICE)) {
            Log.e(TAG, "Missing device data.");
            return Service.START_REDELIVER_INTENT;
        }
        // The device must have been stored as a Parcelable by starterIntent; every callback below
        // reads its id and name.
        final DeviceEntity device = intent.getParcelableExtra(DEVICE);
        final String filePath = intent.getStringExtra(FILE_PATH);
        final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        // subscribeOn(Schedulers.io()) keeps the upload off the main thread. LocalBroadcastManager
        // delivers each broadcast on the main looper, so receivers can touch views whichever
        // thread emits.
        new FirmwareUpdateCommand(this, device, filePath, UPDATE_PORT, 12000).subscribeOn(Schedulers.io())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A 0 percent broadcast goes out before any real progress, so listeners
                        // learn of the device as soon as the upload is subscribed.
                        broadcastManager.sendBroadcast(FirmwareUpdateProgressReceiver.buildIntent(device.getDeviceId(), 0));
                        Log.d(TAG, "subscribed for update for: " + device.getName());
                    }

                    @Override
                    public void onNext(Integer percentage) {
                        broadcastManager.sendBroadcast(FirmwareUpdateProgressReceiver.buildIntent(device.getDeviceId(), percentage));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Error updating firmware.", e);
                        broadcastManager.sendBroadcast(FirmwareUpdateProgressReceiver.buildErrorIntent(device.getDeviceId(), e));
                        // stopSelf(startId) stops the service only if no later start request has
                        // arrived, so an update started meanwhile keeps running.
                        FirmwareUpdateService.this.stopSelf(startId);
                    }
                    @Override
                    public void onComplete() {
                        Log.d(TAG, "Update completed");
                        // Completion sends no broadcast of its own; the last onNext percentage is
                        // the final state the UI receives.
                        FirmwareUpdateService.this.stopSelf(startId);
                    }
                });
        // START_NOT_STICKY: if the process is killed mid-update, Android does not restart the
        // service.
        return Service.START_NOT_STICKY;
    }

    /**
     * Puts the device and path under DEVICE and FILE_PATH, the exact keys onStartCommand checks
     * before starting.
     */
    public static final Intent starterIntent(final Context context, final DeviceEntity device, String filePath) {
        final Intent intent = new Intent(context, FirmwareUpdateService.class);
        intent.putExtra(DEVICE, device);
        intent.putExtra(FILE_PATH, filePath);
        return intent;
    }
}
