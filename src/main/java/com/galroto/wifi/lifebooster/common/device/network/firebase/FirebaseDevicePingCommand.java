/*
 * Checks that a device answers by running a sequence of writes. It resets "out" to "-", attaches a
 * listener on "out", sets "in" to "-" and then writes the MAC command to "in". The first value on
 * "out" other than "-" is emitted. Each step starts only after the previous write succeeded, and
 * any write failure or database cancel ends the Single with that error. A fixed 10-second timer
 * ends it with a TimeoutException. The listener and the timer share one container, so the first
 * terminal event stops the rest.
 */
package com.galroto.wifi.lifebooster.common.device.network.firebase;

import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FirebaseDevicePingCommand extends Single<String> {
    private DatabaseReference databaseReference;
    public FirebaseDevicePingCommand(DatabaseReference databaseReference) {
        this.databaseReference = databaseReference;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super String> observer) {
        // Each subscription gets its own container, so a later one is not disposed by an earlier.
        final CompositeDisposable compositeDisposable = new CompositeDisposable();
        observer.onSubscribe(compositeDisposable);
        // The reset runs before the listener exists, so an earlier reply left in "out" cannot be
        // taken as this one.
        databaseReference.child("out").setValue("-")
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        compositeDisposable.dispose();
                        observer.onError(e);
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The listener is attached before the command is written, so a quick reply
                        // cannot be missed. The "-" written above is ignored. Disposing the
                        // container removes it.
                        ValueEventListener listener = new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // exists() is checked before getValue(), so a deleted "out" leaf
                                // is skipped. Disposing before onSuccess removes the listener and
                                // cancels the timer before downstream sees the reply.
                                if (dataSnapshot.exists() && !dataSnapshot.getValue().toString().equals("-")) {
                                    compositeDisposable.dispose();
                                    observer.onSuccess(dataSnapshot.getValue().toString());
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                observer.onError(databaseError.toException());
                                compositeDisposable.dispose();
                            }
                        };
                        databaseReference.child("out").addValueEventListener(listener);
                        compositeDisposable.add(Disposables.fromAction(() -> databaseReference.child("out").removeEventListener(listener)));

                        // Going through "-" first means writing the MAC command always changes the
                        // leaf's value, even when it already held that command.
                        databaseReference.child("in").setValue("-")
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        compositeDisposable.dispose();
                                        observer.onError(e);
                                    }
                                })
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        // Success of this last write is not awaited; the reply
                                        // arrives through the listener on "out".
                                        databaseReference.child("in").setValue(CommandList.MAC.firebaseCommand)
                                                .addOnFailureListener(new OnFailureListener() {
                                                    @Override
                                                    public void onFailure(Exception e) {
                                                        compositeDisposable.dispose();
                                                        observer.onError(e);
                                                    }
                                                });
                                    }
                                });
                    }
                });

        // timeout observing to be activated after 10 seconds
        Single.timer(10, TimeUnit.SECONDS).observeOn(Schedulers.io()).subscribe(new SingleObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // If the container was already disposed by an early write failure, adding the
                // timer's disposable disposes it at once, so no timeout follows. Otherwise a
                // reply, an error or a downstream dispose cancels the timer.
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(Long aLong) {
                // The timeout is delivered on an io-scheduler thread because of observeOn.
                // Disposing first removes the "out" listener.
                compositeDisposable.dispose();
                observer.onError(new TimeoutException("Query timeout"));
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }
        });
    }
}
