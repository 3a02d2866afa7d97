package com.galroto.wifi.lifebooster.common.device.network.firebase;

import android.util.Log;

import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

import java.net.SocketException;
import java.util.concurrent.TimeUnit;

/**
 * This {@link Single} is ment to be sent through firebase's write flow.
 * It will save the provided data, wait for specified timeout and check for correct response.
 */
public class FirebaseWriteCommand<T> extends Single<String> {

    protected final String TAG = "FirebaseWriteCommand";
    private T savedData;
    private final CommandList command;
    private int timeoutMs;
    private DatabaseReference databaseReference;

    /**
     * ref is the node whose "in" child receives the saved data and whose "out" child is watched
     * for the reply; timeoutMs bounds that wait.
     */
    public FirebaseWriteCommand(DatabaseReference ref, CommandList command, T saved, int timeoutMs) {
        this.databaseReference = ref;
        this.command = command;
        this.savedData = saved;
        this.timeoutMs = timeoutMs;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super String> observer) {
        // cd holds the timer subscription and the "out" listener removal. It is handed to the
        // observer so downstream disposal cancels the timeout and detaches the listener, and each
        // terminal path disposes it so the timer cannot fire afterwards.
        CompositeDisposable cd = new CompositeDisposable();
        //First of all, notify about subscription
        observer.onSubscribe(cd);

        // Reset "out" first, so an answer left there by an earlier command is not taken as this one.
        databaseReference.child("out").setValue("-");
        //Create listener that will process "out" data
        final ResponseListener listener = new ResponseListener(observer, command, cd);
        //attach listener
        databaseReference.child("out").addValueEventListener(listener);
        cd.add(Disposables.fromAction(new Action() {
            @Override
            public void run() {
                databaseReference.child("out").removeEventListener(listener);
            }
        }));

        //Just for reference, we output our data first
        Log.d(TAG, "data to save: " + savedData);
        //save it
        databaseReference.child("in").setValue(savedData)
                .addOnFailureListener(new OnFailureListener() {
                    //if fails notify observer about it
                    @Override
                    public void onFailure(Exception e) {
                        // A failed write ends the Single with the write error and cancels the
                        // timer.
                        Log.e(TAG, "Error setting data.", e);
                        observer.onError(e);
                        cd.dispose();
                    }
                }).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // A successful write does not end the Single; that happens only when a matching
                // "out" value arrives or the timer fires.
                Log.d(TAG, "Data save completed successfully.");
            }
        });
        //start a timer
        Completable.timer(timeoutMs, TimeUnit.MILLISECONDS)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the timer in cd lets the success, failure and cancel paths
                        // stop it.
                        cd.add(d);
                    }

                    @Override
                    public void onComplete() {
                        //timeout reached. Remove listener and notify observer about error
                        databaseReference.child("out").removeEventListener(listener);
                        // A timeout is reported as a SocketException naming the command.
                        observer.onError(new SocketException("Timeout fetching fb data for command: " + command.name()));
                        cd.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //timer error, don't know what to do here, but at least remove listener
                        databaseReference.child("out").removeEventListener(listener);
                        observer.onError(e);
                        cd.dispose();
                    }
                });
    }

    /**
     * Accepts the first "out" value that is a String with the expected prefix. Null, non-String or
     * non-matching values are ignored, and waiting goes on until the timer fires.
     */
    private class ResponseListener implements ValueEventListener {
        private SingleObserver<? super String> observer;
        private CommandList command;
        private CompositeDisposable compositeDisposable;

        public ResponseListener(SingleObserver<? super String> observer, CommandList command,
                                CompositeDisposable compositeDisposable) {
            this.observer = observer;
            this.command = command;
            this.compositeDisposable = compositeDisposable;
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // This log repeats the acceptance test below, so it also calls getValue() several
            // times.
            Log.d(TAG, "Initial incoming value: " +
                    (dataSnapshot.getValue() != null ? dataSnapshot.getValue().toString() : "null") +
                    " is a pass? " + (dataSnapshot.exists() && dataSnapshot.getValue() instanceof String
                    && hasValidStart(command, dataSnapshot.getValue().toString())));
            // Firebase delivers the node's current value right after attaching. That is the "-"
            // reset above, which no prefix matches, so only an answer written after it is accepted.
            if (dataSnapshot.exists() && dataSnapshot.getValue() instanceof String) {
                if (hasValidStart(command, dataSnapshot.getValue().toString())) {
                    observer.onSuccess(dataSnapshot.getValue().toString());
                    // The snapshot's ref is the "out" child this listener was attached to, so
                    // later changes stop reaching this observer.
                    dataSnapshot.getRef().removeEventListener(this);
                    // Stops the timer so it does not signal an error after success.
                    compositeDisposable.dispose();
                    Log.d(TAG, "listener removed");
                }
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // A cancelled listen ends the Single with the DatabaseError converted to an exception,
            // and also cancels the timer.
            observer.onError(databaseError.toException());
            compositeDisposable.dispose();
        }

        private boolean hasValidStart(CommandList command, String value) {
            // RSSI replies are accepted with a leading "0" or "1", e.g. "1RSSI..."; every other
            // command is matched against firebaseResponsePrefix.
            if (command.equals(CommandList.RSSI)) {
                return value.startsWith("0RSSI") || value.startsWith("1RSSI");
            } else
                return value.startsWith(command.firebaseResponsePrefix);
        }
    }

}
