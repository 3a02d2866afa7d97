/*
 * Reacts to a device-added broadcast by subscribing the app to a Firebase Cloud Messaging topic
 * named after the device. Once that subscription succeeds, it marks notifications as enabled for
 * that device in the local database. buildIntent creates the broadcast that onReceive expects,
 * carrying the identifier under DEVICE_ID. onReceive trims that identifier to its first word and
 * uses the result as both the topic name and the database key.
 */
package com.galroto.wifi.lifebooster.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galroto.wifi.lifebooster.App;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeviceAddedReceiver extends BroadcastReceiver {

    private static final String TAG = "DeviceAddedReceiver";

    public static final String ACTION = "DeviceAdded";
    public static final String DEVICE_ID = "DeviceId";

    /**
     * Pairs with onReceive, which checks this action's extra key; a null deviceId still creates
     * the extra, so it passes the hasExtra test and is rejected later by the null-id check.
     */
    public static final Intent buildIntent(final String deviceId) {
        final Intent result = new Intent(ACTION);
        result.putExtra(DEVICE_ID, deviceId);
        return result;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        App.log(TAG, "Device added intent received.");
        // Stops before any subscription starts, whether the intent is missing or lacks the
        // DEVICE_ID extra.
        if (intent == null || !intent.hasExtra(DEVICE_ID)) {
            App.log(TAG, "Invalid intent data.");
            return;
        }

        String id = intent.getStringExtra(DEVICE_ID);
        App.log(TAG, "Full device id: " + id);
        if (id == null) {
            App.log(TAG, "Null device id.");
            return;
        }

        // Keeps only the text before the first space: "AB12 Living room" gives index 4 and id
        // "AB12"; an id without a space gives -1 and stays whole, while a leading space gives
        // index 0 and an empty id.
        final int index = id.indexOf(" ");
        App.log(TAG, "id: " + id + " index: " + index);
        if (index >= 0) {
            id = id.substring(0, index);
        }
        // Copied into a final local so the anonymous listeners below can capture it.
        final String deviceId = id;

        FirebaseMessaging.getInstance().subscribeToTopic(deviceId)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // Runs on success and on failure alike; the success and failure listeners
                        // below handle the two outcomes separately.
                        App.log(TAG, "Subscribtion completed for " + deviceId + " ? " + task.isSuccessful());
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(final Void unused) {
                        // Stores 1 as the notification flag for this id; subscribeOn puts the
                        // update on the io scheduler wherever it sits in the chain, and results
                        // come back on the main thread, where only errors are acted on and the
                        // updated count is ignored.
                        App.log(TAG, "Subscribed to device id: " + deviceId);

                        ((App) context.getApplicationContext()).getDatabase()
                                .deviceDao()
                                .setNotificationsEnabled(deviceId, 1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new SingleObserver<Integer>() {

                                    @Override
                                    public void onSubscribe(@NonNull final Disposable d) {

                                    }

                                    @Override
                                    public void onSuccess(@NonNull final Integer integer) {

                                    }

                                    @Override
                                    public void onError(@NonNull final Throwable e) {
                                        App.logE(TAG, "Error updating notifications options.", e);
                                    }
                                });
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull final Exception e) {
                        App.log(TAG, "Failed to ubscribe to device id: " + deviceId);
                    }
                });
    }
}
