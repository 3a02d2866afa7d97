/*
 * Turns child-change events under one Firebase database reference into a stream of device
 * entities. Each subscription gets its own UserFirebaseListener, which is recorded and attached to
 * the reference. This object is also the disposable handed to every observer, and dispose detaches
 * all recorded listeners at once, so disposing through any one subscriber ends every subscription.
 */
package com.galroto.wifi.lifebooster.dashboard.data.observer;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FirebaseUserDevicesObserver extends Observable<DeviceEntity> implements Disposable {

    private static final String TAG = "FirebaseUserDevicesObs";

    private boolean isDisposed = false;

    private DatabaseReference firebaseReference;
    /**
     * Holds only the most recent subscription's listener; dispose works from the list below
     * instead.
     */
    private ChildEventListener firebaseUserDbListener;
    /**
     * A copy-on-write list lets dispose iterate while another thread subscribes, without a
     * ConcurrentModificationException.
     */
    private final List<ChildEventListener> firebaseUserDbListeners = new CopyOnWriteArrayList<>();

    public FirebaseUserDevicesObserver(DatabaseReference userDevicesFirebaseReference){
        firebaseReference = userDevicesFirebaseReference;
    }


    @Override
    protected void subscribeActual(Observer<? super DeviceEntity> observer) {
        // The observer gets its disposable before the listener is attached, so it can already
        // dispose when the first change event arrives.
        observer.onSubscribe(this);
        // Each subscription creates a new listener; all of them are kept so dispose
        // detaches every listener.
        firebaseUserDbListener = new UserFirebaseListener(observer);
        firebaseUserDbListeners.add(firebaseUserDbListener);
        firebaseReference.addChildEventListener(firebaseUserDbListener);
    }

    @Override
    public void dispose() {
        for (ChildEventListener listener : firebaseUserDbListeners) {
            firebaseReference.removeEventListener(listener);
        }
        firebaseUserDbListeners.clear();
        isDisposed = true;
    }

    @Override
    public boolean isDisposed() {
        return isDisposed;
    }
}
