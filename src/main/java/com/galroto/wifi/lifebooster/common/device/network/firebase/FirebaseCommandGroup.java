/*
 * Reads one snapshot of a device node and emits a DeviceUpdateData for each child whose key is in
 * commandMap. It completes once every mapped key has been answered. Each answered key is removed
 * from the caller's map, so the map is empty after a complete run. Frames are built by
 * getDeviceDataForFrame: raw string bytes for most commands, and a hex decode for the timed-table
 * ones. A timer set by timeoutMs ends with a TimeoutException unless completion or a cancel came
 * first. With timeoutMs of zero or less and a key absent from the snapshot, the Observable emits
 * what it found and never terminates.
 */
package com.galroto.wifi.lifebooster.common.device.network.firebase;

import android.util.Log;

import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FirebaseCommandGroup extends Observable<DeviceUpdateData> {
    protected final String TAG = FirebaseCommandGroup.class.getSimpleName();
    private DatabaseReference databaseReference;
    private final Map<String, CommandList> commandMap;
    private int timeoutMs;
    /**
     * Volatile because the timer callback runs on an RxJava scheduler thread while the database
     * callbacks run on Firebase's thread. It is set on completion, on cancel and on timeout, so
     * only the first of these sends a terminal event.
     */
    private volatile boolean isCompleted = false;

    public FirebaseCommandGroup(DatabaseReference databaseReference, Map<String, CommandList> commandMap, int timeoutMs) {
        this.databaseReference = databaseReference;
        Log.d(TAG, "command path: " + this.databaseReference.toString());
        this.commandMap = commandMap;
        this.timeoutMs = timeoutMs;
    }

    @Override
    protected void subscribeActual(Observer<? super DeviceUpdateData> observer) {
        final CompositeDisposable compositeDisposable = new CompositeDisposable();
        observer.onSubscribe(compositeDisposable);

        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot commandData : dataSnapshot.getChildren()) {
                    // Children whose keys are not in the map, or whose values are null, are
                    // skipped.
                    if (commandMap.containsKey(commandData.getKey()) && (commandData.getValue() != null)) {
                        Log.d(TAG, "command: " + commandData.getKey() + " length: " + commandData.getValue().toString().length() + " value: " + commandData.getValue());
                        observer.onNext(getDeviceDataForFrame(commandMap.get(commandData.getKey()), commandData.getValue().toString()));
                        // Removes the entry from the map, not from the snapshot being iterated, so
                        // the loop is not disturbed. It also stops a key from being emitted twice.
                        commandMap.remove(commandData.getKey());
                        // Example: map {DI, TA} and children DI, TA, X give onNext for DI, onNext
                        // for TA, then onComplete; X is ignored.
                        if (commandMap.size() == 0) {
                            isCompleted = true;
                            dataSnapshot.getRef().removeEventListener(this);
                            observer.onComplete();
                        }
                    }
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                isCompleted = true;
                observer.onError(databaseError.toException());
            }
        };

        compositeDisposable.add(Disposables.fromAction(new Action() {
            @Override
            public void run() {
                databaseReference.removeEventListener(valueEventListener);
            }
        }));
        // A one-shot read: onDataChange runs once, and any mapped keys missing from that snapshot
        // are never filled in later.
        databaseReference.addListenerForSingleValueEvent(valueEventListener);
        if (timeoutMs > 0) {
            compositeDisposable.add(Observable.timer(timeoutMs, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long tick) {
                    // The check drops the timeout when the group already completed or was
                    // cancelled. The timer is not disposed on completion, so it can still fire
                    // here.
                    if (!isCompleted) {
                        isCompleted = true;
                        databaseReference.removeEventListener(valueEventListener);
                        observer.onError(new TimeoutException("command group timed out after " + timeoutMs + " ms"));
                    }
                }
            }));
        }
    }

    /**
     * Example for a timed-table command: "02030D0A00" becomes "02030D0A", then "0203", and decodes
     * to 0x01 and 0x02, each pair lowered by one. Other commands keep the string's bytes in the
     * platform default charset.
     */
    protected DeviceUpdateData getDeviceDataForFrame(CommandList command, String framestr) {
        if (!command.equals(CommandList.SocketLinkCyclicWorkTimes)
                && !command.equals(CommandList.SocketLinkDuoGetWorkTimes)
                && !command.equals(CommandList.LampSunsetTimes)
                && !command.equals(CommandList.LampSunriseTimes)
                && !command.equals(CommandList.LampStormTimes)
                && !command.equals(CommandList.LampWorkTimes)) {
            return new DeviceUpdateData(command, framestr.getBytes());
        } else {
            String v = framestr.replaceAll("0+$", "");
            if (v.endsWith("0D0A")) {
                v = v.substring(0, v.length() - 4);
            }
            Log.d(TAG, "v length: " + v.length() + " v: " + v);
            return new DeviceUpdateData(command, FirebaseCommandHelper.hexStringToByteArray(v));
        }
    }
}
