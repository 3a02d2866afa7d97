/*
 * Sends a command to a device through the database and emits the device's answer once as a string.
 * The mode depends on command.firebaseResponsePrefix. With a prefix, the answer leaf is reset to
 * "-", the command string is written to "in", and the code then listens on the out leaf until a
 * value passes isValidStartForCommand. Without a prefix, it listens on the leaf named by the
 * command and takes the first non-null value. One CompositeDisposable is shared by the listener,
 * the write callbacks and the timer. Disposing it removes the listener, and the first of answer,
 * write failure, cancel or timeout ends the Single.
 */
package com.galroto.wifi.lifebooster.common.device.network.firebase;

import android.util.Log;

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
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FirebaseCommand extends Single<String> {
    protected final String TAG = FirebaseCommand.class.getSimpleName();
    /**
     * When outLeafName equals this name, only "out" is reset before the command is written; any
     * other name gets an extra reset of its own.
     */
    private static final String defaultOutleafName = "out";
    private DatabaseReference databaseReference;
    private final CommandList command;
    private int timeoutMs;
    /**
     * The leaf the prefixed mode listens on. The three-argument constructor keeps the default.
     */
    private String outLeafName = defaultOutleafName;

    /**
     * Unlike FirebaseByteCommand, the reference is kept as given (the device node), and the in,
     * out and command leaves are all resolved as its children.
     */
    public FirebaseCommand(DatabaseReference databaseReference, CommandList command, int timeoutMs, String outleafWriteName) {
        this.databaseReference = databaseReference;
        Log.d(TAG, "command path: " + this.databaseReference.toString());
        this.command = command;
        this.timeoutMs = timeoutMs;
        this.outLeafName = outleafWriteName;
    }

    public FirebaseCommand(DatabaseReference databaseReference, CommandList command, int timeoutMs) {
        this.databaseReference = databaseReference;
        Log.d(TAG, "command path: " + this.databaseReference.toString());
        this.command = command;
        this.timeoutMs = timeoutMs;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super String> observer) {
        // Collects the listener-removal action and the timeout timer, and is handed to the
        // observer, so one downstream dispose stops both.
        final CompositeDisposable compositeDisposable = new CompositeDisposable();
        observer.onSubscribe(compositeDisposable);

        ValueEventListener valueEventListener;
        // if we have to have a prefix in the response
        if (command.firebaseResponsePrefix != null) {
            // The prefixed listener ignores values that fail the start check and keeps waiting.
            // The plain listener ends the Single on its first callback, whatever the value.
            valueEventListener = new PrefixedValueListener(observer, compositeDisposable);
        } else {
            valueEventListener = new PlainValueListener(observer, compositeDisposable);
        }
        Log.d(TAG, "listener class: " + valueEventListener.getClass().getSimpleName());
        // Disposing removes the listener from the leaf it waits on; a command not answered in
        // timeoutMs ends with a TimeoutException.
        final DatabaseReference listenedLeaf = databaseReference.child(command.firebaseResponsePrefix != null ? outLeafName : command.firebaseCommand);
        compositeDisposable.add(Disposables.fromAction(() -> listenedLeaf.removeEventListener(valueEventListener)));
        if (timeoutMs > 0) {
            // The timer runs on RxJava's computation scheduler. If an answer or an error comes
            // first, the composite is disposed, which cancels this timer, so no second terminal
            // event follows. On timeout, disposing first removes the listener before the error
            // goes out.
            compositeDisposable.add(Single.timer(timeoutMs, TimeUnit.MILLISECONDS).subscribe(tick -> {
                compositeDisposable.dispose();
                observer.onError(new TimeoutException("No answer for command: " + command.name()));
            }));
        }

        if (command.firebaseResponsePrefix != null) {
            // setup leaf path
            if (outLeafName.equals(defaultOutleafName)) {
                // The leaf listened on is "out" itself, so the reset inside resetOutAndSend is the
                // only one needed.
                Log.d(TAG, "using default leaf");
                resetOutAndSend(observer, compositeDisposable, valueEventListener);
            } else {
                // Custom leaf: first reset it to "-", then the default leaf's steps. The resets come
                // before the command, so a stale answer already in the leaf fails the start check
                // and is skipped.
                databaseReference.child(outLeafName).setValue("-")
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // The custom leaf now holds "-". resetOutAndSend still resets
                                // "out" and writes "in", then attaches the listener on the custom
                                // leaf.
                                resetOutAndSend(observer, compositeDisposable, valueEventListener);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Log.e(TAG, "Error resetting field value", e);
                                compositeDisposable.dispose();
                                observer.onError(e);
                            }
                        });
            }
            // else, we can just take anything
        } else {
            // and start listening for responses by it's path name
            databaseReference.child(command.firebaseCommand).addValueEventListener(valueEventListener);
        }
    }

    /**
     * Resets "out" to "-", so an earlier answer with the same prefix is not taken as this one,
     * then writes the command to "in" and listens on the out leaf. Each step runs only after the
     * previous write succeeded. A failed write ends the Single with that exception.
     */
    private void resetOutAndSend(SingleObserver<? super String> observer, CompositeDisposable compositeDisposable,
                                 ValueEventListener valueEventListener) {
        databaseReference.child("out").setValue("-")
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "Error resetting outleaf", e);
                        compositeDisposable.dispose();
                        observer.onError(e);
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The value written to "in" is the command string itself. This write
                        // starts only once "out" holds "-".
                        databaseReference.child("in").setValue(command.firebaseCommand)
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        // On attach, Firebase delivers the leaf's current value
                                        // first, so an answer written before this point is still
                                        // seen and checked.
                                        databaseReference.child(outLeafName).addValueEventListener(valueEventListener);
                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        Log.e(TAG, "Error sending command: " + command.firebaseCommand, e);
                                        compositeDisposable.dispose();
                                        observer.onError(e);
                                    }
                                });
                    }
                });
    }

    /**
     * The timed-table commands (socket and lamp time lists) are rejected with
     * UnsupportedOperationException. FirebaseCommandGroup decodes those as hex frames. Every other
     * command's value passes through unchanged.
     */
    protected String parseResultStringForCommand(String value, CommandList commandList) {
        Log.d(TAG, "firebase result string: " + value);
        if (commandList.equals(CommandList.SocketLinkDuoGetWorkTimes) || commandList.equals(CommandList.SocketLinkCyclicWorkTimes)) {
            throw new UnsupportedOperationException("Invalid command type.");
        } else if (
                commandList.equals(CommandList.LampWorkTimes)
                        || commandList.equals(CommandList.LampStormTimes)
                        || commandList.equals(CommandList.LampSunriseTimes)
                        || commandList.equals(CommandList.LampSunsetTimes)
        ) {
            throw new UnsupportedOperationException("Invalid command type.");
        } else {
            return value;
        }
    }

    /**
     * Returns false on a null command or value. RSSI answers count if they start with "ORSSI" or
     * "1RSSI". The three read commands are judged by the snapshot key, which is the leaf name,
     * plus any value except "-". Example: listening on a custom leaf "TA" for
     * ReadTemperatureAdjustment accepts "25" but not the reset "-". Every other command needs the
     * value to start with the prefix.
     */
    protected boolean isValidStartForCommand(CommandList command, String key, String value) {
        if (command == null || value == null) {
            return false;
        }
        Log.d(TAG, "testing command: " + command.name() + " resp: " + value);
        if (command.equals(CommandList.RSSI)) {
            return (value.startsWith("ORSSI") || value.startsWith("1RSSI"));
        } else if (command.equals(CommandList.ReadDeviceInfo)) {
            return (key!=null && key.equals("DI")) && !value.equals("-");
        } else if (command.equals(CommandList.ReadTemperatureAdjustment)) {
            return (key!=null && key.equals("TA")) && !value.equals("-");
        } else if (command.equals(CommandList.ReadFlowHeaterParameters)) {
            return (key!=null && key.equals("rfh")) && !value.equals("-");
        } else {
            // Reads the prefix from the field rather than the parameter; in this class every call
            // passes the field, so both are the same.
            return value.startsWith(this.command.firebaseResponsePrefix);
        }
    }

    protected String convert(byte[] bytes) {
        StringBuilder value = new StringBuilder(bytes.length);
        for (int index = 0; index < bytes.length; index++) {
            value.append((char) bytes[index]);
        }
        return value.toString();
    }

    /**
     * Ends the Single on its first callback. A non-null value succeeds after
     * parseResultStringForCommand. A missing value (null) fails with IllegalArgumentException
     * naming the command.
     */
    private class PlainValueListener implements ValueEventListener {
        private SingleObserver<? super String> observer;
        private CompositeDisposable compositeDisposable;
        public PlainValueListener(SingleObserver<? super String> observer, CompositeDisposable compositeDisposable) {
            this.observer = observer;
            this.compositeDisposable = compositeDisposable;
        }
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            if (dataSnapshot.getValue() != null) {
                String data = dataSnapshot.getValue().toString();
                data = parseResultStringForCommand(data, command);
                Log.d(TAG, "padded res: " + data);
                observer.onSuccess(data);
                // Disposing after success also cancels the timer, so no TimeoutException can
                // follow a delivered answer.
                compositeDisposable.dispose();
                dataSnapshot.getRef().removeEventListener(this);
            } else {
                observer.onError(new IllegalArgumentException("Null query data for command: " + command.name()));
                dataSnapshot.getRef().removeEventListener(this);
                compositeDisposable.dispose();
            }
        }
        @Override
        public void onCancelled(DatabaseError databaseError) {
            observer.onError(databaseError.toException());
            compositeDisposable.dispose();
        }

    };

    /**
     * Values that fail the start check, such as the "-" written by the reset, are only logged. The
     * listener stays attached until a match, a cancel, the timeout or a downstream dispose.
     */
    private class PrefixedValueListener implements ValueEventListener {
        private SingleObserver<? super String> observer;
        private CompositeDisposable compositeDisposable;
        public PrefixedValueListener(SingleObserver<? super String> observer, CompositeDisposable compositeDisposable) {
            this.observer = observer;
            this.compositeDisposable = compositeDisposable;
        }
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // exists() and the null check run before toString, so a deleted leaf is logged and
            // skipped rather than thrown on.
            if (dataSnapshot.exists() && dataSnapshot.getValue() != null && FirebaseCommand.this.isValidStartForCommand(command, dataSnapshot.getKey(), dataSnapshot.getValue().toString())) {
                String data = dataSnapshot.getValue().toString();
                data = FirebaseCommand.this.parseResultStringForCommand(data, command);
                Log.d(TAG, "padded res: " + data);
                observer.onSuccess(data);
                compositeDisposable.dispose();
                dataSnapshot.getRef().removeEventListener(this);
            } else {
                Log.e(TAG, "command: " +command.name() + " invalid ds: " + dataSnapshot.toString());
            }
        }
        @Override
        public void onCancelled(DatabaseError databaseError) {
            observer.onError(databaseError.toException());
            compositeDisposable.dispose();
        }
    };
}
