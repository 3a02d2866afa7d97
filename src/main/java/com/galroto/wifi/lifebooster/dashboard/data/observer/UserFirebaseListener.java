/*
 * Adapts a Firebase child listener to an RxJava observer. Only changed children become device
 * entities. Additions, removals and moves are ignored, and a cancelled listen is passed on as an
 * error.
 */
package com.galroto.wifi.lifebooster.dashboard.data.observer;

import android.util.Log;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import io.reactivex.Observer;

public class UserFirebaseListener implements ChildEventListener {

    private static final String TAG = "UserFirebaseListener";

    private Observer<? super DeviceEntity> observer;

    public UserFirebaseListener(Observer<? super DeviceEntity> observer){
        this.observer = observer;
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String s) {
        String fbName = dataSnapshot.getKey();

        Log.d(TAG, "fbname: "+fbName);

        // A null key or the child keyed "initiated" (in any letter case) is skipped and never
        // becomes a device.
        if(fbName == null || fbName.equalsIgnoreCase("initiated"))
            return;

        // A failure while building the entity or inside onNext is logged and swallowed, so one bad
        // child does not end the stream.
        try {
            DeviceEntity device = buildDeviceEntity(fbName);


            observer.onNext(device);
        }catch (Exception e){
            Log.e(TAG, "Firebase device add exception.", e);
        }
    }

    /**
     * Passes the child key as the first two constructor arguments, with the type DeviceEntity
     * derives from it. The device is marked enabled, active and reachable over the internet, and
     * its alive and last-seen times are set to the moment of the change.
     */
    private DeviceEntity buildDeviceEntity(String fbName) {
        DeviceEntity device = new DeviceEntity(fbName, fbName, DeviceEntity.getDeviceTypeForName(fbName));
        device.setIsEnable(true);

        device.setIsActive(1);
        long lastSeen = System.currentTimeMillis();
        device.setAliveTime(lastSeen);
        device.setLastSeen(lastSeen);
        device.setConnectionType(DeviceEntity.DEVICE_CONNECTION_TYPE_INTERNET);//userFirebase
        return device;
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {

    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Log.e(TAG, "Firebase error: ", databaseError.toException());
        // Under the Rx contract this terminates the observer, so it must receive no further
        // events.
        observer.onError(databaseError.toException());
    }
}
