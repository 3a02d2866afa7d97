/*
 * Sends one command to a device through a Firebase Realtime Database node and emits the reply as a
 * finite Observable of DeviceUpdateData. Each subscription first resets the response node to a
 * dash and starts listening on it. It then writes the command to the "in" child. The first value
 * other than the dash is split into its children, each known key becomes one update, and the
 * stream completes. Disposing the subscription removes the listener.
 */
package com.galroto.wifi.lifebooster.thermometer.data;

import android.util.Log;

import androidx.annotation.NonNull;

import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;

public class ThermometerBaseInfo extends Observable<DeviceUpdateData> {

    private static final String TAG = "ThermometerBaseInfo";

    protected DatabaseReference databaseReference;
    protected String responseNode;
    protected String command;

    public ThermometerBaseInfo(final DatabaseReference databaseReference, final String command, final String responseNode) {
        this.databaseReference = databaseReference;
        this.command = command;
        this.responseNode = responseNode;
    }

    @Override
    protected void subscribeActual(final Observer<? super DeviceUpdateData> observer) {
        final CompositeDisposable compositeDisposable = new CompositeDisposable();
        observer.onSubscribe(compositeDisposable);

        // Resets the reply node to the dash placeholder so a reply left from an earlier command is
        // not read as the answer to this one.
        databaseReference.child(responseNode).setValue("-").addOnFailureListener(e -> Log.e(TAG, "Failed resetting json node.", e));
        // The listener is attached before the command is written, so a fast reply is not missed.
        // Its first call reports the current value, normally the dash, which is ignored.
        final ValueEventListener listener = databaseReference.child(responseNode).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull final DataSnapshot snapshot) {
                Log.d(TAG, "snapshot in: " + snapshot.toString());
                if (snapshot.exists() && !snapshot.getValue().equals("-")) {
                    // Removes itself so only the first real reply is handled and the observer is
                    // not completed twice.
                    snapshot.getRef().removeEventListener(this);
                    final Iterable<DataSnapshot> snapshotIterable = snapshot.getChildren();
                    for (DataSnapshot ds : snapshotIterable) {
                        if (ds.exists() && ds.getKey() != null && ds.getValue() != null) {
                            // Each child value becomes the bytes of its string form, so a number
                            // 21.5 becomes the bytes of "21.5".
                            final byte[] value = ds.getValue().toString().getBytes();
                            switch (ds.getKey()) {
                                case "waterTemp":
                                // Water and ambient readings are both reported under
                                // WaterTemperature. Keys not listed here are skipped with no
                                // update.
                                case "ambientTemp":
                                    observer.onNext(new DeviceUpdateData(CommandList.WaterTemperature, value));
                                    break;
                                case "firmware": {
                                    observer.onNext(new DeviceUpdateData(CommandList.SoftwareVersion, value));
                                }
                                break;
                                case "pass": {
                                    observer.onNext(new DeviceUpdateData(CommandList.Password, value));
                                    break;
                                }
                            }
                        } else {
                            Log.d(TAG, "empty ds: " + ds.toString());
                        }
                    }

                    // Completes after all children, even when none of them matched a known key.
                    observer.onComplete();
                } else {
                    Log.d(TAG, "Empty data.");
                }
            }

            @Override
            public void onCancelled(@NonNull final DatabaseError error) {
                // A cancelled listen, such as one refused by database rules, ends the stream with
                // an error.
                observer.onError(error.toException());
            }
        });
        // Disposing detaches the listener, which also stops the wait if no reply came.
        compositeDisposable.add(Disposables.fromAction(() -> databaseReference.child(responseNode).removeEventListener(listener)));

        // Writing the command last is what starts the exchange. A failed write is only logged, so
        // the stream then waits, with no timeout of its own.
        databaseReference.child("in").setValue(command).addOnFailureListener(e -> Log.e(TAG, "Failed resetting json node.", e)).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(final Void unused) {
            }
        });
    }
}
