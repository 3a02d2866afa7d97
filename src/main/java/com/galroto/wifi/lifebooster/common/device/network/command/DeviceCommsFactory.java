/*
 * Chooses the DeviceRepository used to talk to a device. Devices not marked as internet-connected
 * share one lazily created LocalQueuingThreadRepository, which each call retargets with setDevice.
 * Internet devices get a new FirebaseDevicesRepository rooted at the device's node in a Firebase
 * database chosen by device type. Hyper, heater and thermometer devices use one fixed database
 * with anonymous sign-in. All other types sign out and use a database named after the proxy name
 * stored in SharedPreferences.
 */
package com.galroto.wifi.lifebooster.common.device.network.command;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.galroto.wifi.lifebooster.common.device.repository.firebase.FirebaseDevicesRepository;
import com.galroto.wifi.lifebooster.common.device.repository.local.LocalQueuingThreadRepository;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.utils.SharedPreferences;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class DeviceCommsFactory {
    private static final String TAG = "DeviceCommsFactory";
    /**
     * One instance serves every local device. Its port and timeout come from the first call only,
     * and later calls just switch its device.
     */
    private static LocalQueuingThreadRepository localQueuingThreadRepository;

    private DeviceCommsFactory() { }

    public static DeviceRepository getInstance(final Context context, DeviceEntity device, int port, int timeout) {
        // Every connection type other than internet takes the local path.
        if(device.getConnectionType() != DeviceEntity.DEVICE_CONNECTION_TYPE_INTERNET) {
            if(localQueuingThreadRepository == null) {
                localQueuingThreadRepository = new LocalQueuingThreadRepository(device, port, timeout);
            }
            // Retargets the shared instance, so a call for another device changes which device it
            // serves.
            localQueuingThreadRepository.setDevice(device);
            return localQueuingThreadRepository;
        } else { // firebase
            DatabaseReference baseDatabaseRef = null;
            FirebaseDatabase firebaseDatabase;
            switch (device.getType()) {
                case DeviceEntity.DEVICE_TYPE_HYPER:
                case DeviceEntity.DEVICE_TYPE_HEATER:
                case DeviceEntity.DEVICE_TYPE_THERMOMETER:
                    // these device types use the shared database with anonymous sign-in
                    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                    if(firebaseAuth.getCurrentUser() != null) {
                        // reload and the sign-in below run asynchronously; the method returns the
                        // repository without waiting for either.
                        firebaseAuth.getCurrentUser().reload();
                    } else {
                        FirebaseAuth.getInstance().signInAnonymously()
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        Log.e(TAG, "Anonymous signin error.", e);
                                    }
                                })
                                .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                                    @Override
                                    public void onSuccess(AuthResult authResult) {
                                        Log.d(TAG, "Anonymous signin completed.");
                                    }
                                });
                    }
                    firebaseDatabase = FirebaseDatabase.getInstance("https://device-store.example/");
                    baseDatabaseRef = firebaseDatabase.getReference().child(device.getDeviceId());
                    break;
                default:
                    // Signing out first ensures the proxy database is used without the anonymous
                    // session the other branch may have created.
                    FirebaseAuth.getInstance().signOut();
                    Log.d(TAG, "proxy name: " + SharedPreferences.getDefaultProxyName(context));
                    firebaseDatabase = FirebaseDatabase.getInstance(buildDatabaseUrl(SharedPreferences.getDefaultProxyName(context), device.getDeviceId()));
                    // Both branches root the repository at the child node named by the device id.
                    baseDatabaseRef = firebaseDatabase.getReference().child(device.getDeviceId());
            }
            // Unlike the local path, each call here creates a new repository.
            return new FirebaseDevicesRepository(device, baseDatabaseRef, timeout);
        }
    }

    /**
     * Builds the database address from the proxy name alone, as a firebaseio.com subdomain.
     */
    private static final String buildDatabaseUrl(String proxyName, String deviceId) {
        return "https://" + proxyName + ".firebaseio.com";
    }
}
