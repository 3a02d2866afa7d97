/*
 * Reads the value at one command's leaf of the database once and turns it into a DeviceUpdateData
 * frame. The constructor narrows the given reference to the leaf named by the command, and
 * subscribeActual attaches a one-shot value listener there. A non-null value has its trailing
 * zeros removed, then a trailing "0D0A", and is then hex-decoded by FirebaseCommandHelper, which
 * lowers each byte by one. A missing value yields the frame decoded from "01", and a database
 * cancel ends the Single with an error.
 */
package com.galroto.wifi.lifebooster.common.device.network.firebase;

import android.util.Log;

import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

public class FirebaseByteCommand extends Single<DeviceUpdateData> {
    protected final String TAG = FirebaseByteCommand.class.getSimpleName();
    private DatabaseReference databaseReference;
    private final CommandList command;
    private int timeoutMs;

    public FirebaseByteCommand(DatabaseReference databaseReference, CommandList command, int timeoutMs) {
        // From here on the field points at the command's own leaf, not the parent that was passed
        // in, so the read in subscribeActual targets that leaf.
        this.databaseReference = databaseReference.child(command.firebaseCommand);
        Log.d(TAG, "command path: " + this.databaseReference.toString());
        this.command = command;
        this.timeoutMs = timeoutMs;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super DeviceUpdateData> observer) {
        // The disposable does nothing, so disposing does not detach the listener; the one-shot
        // listener removes itself after its single callback.
        observer.onSubscribe(Disposables.empty());
        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {
                    String data = dataSnapshot.getValue().toString();
                    Log.d(TAG, "padded res: " + data);
                    // Example: "41420D0A0000" becomes "41420D0A" after the zero strip, then
                    // "4142", and decodes to bytes 0x40 and 0x41 because each pair is lowered by
                    // one.
                    observer.onSuccess(new DeviceUpdateData(command, FirebaseCommandHelper.hexStringToByteArray(parseResultStringForCommand(data.replaceAll("0+$", ""), command))));
                } else {
                    // no data: report a default frame instead of an error
                    observer.onSuccess(new DeviceUpdateData(command, FirebaseCommandHelper.hexStringToByteArray("01")));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                observer.onError(databaseError.toException());
            }
        };

        databaseReference.addListenerForSingleValueEvent(valueEventListener);
    }

    /**
     * Drops a trailing "0D0A" (the hex form of CR LF); any other string is returned unchanged.
     */
    protected String parseResultStringForCommand(String value, CommandList commandList) {
        if (value.endsWith("0D0A")) {
            return value.substring(0, value.length() - 4);
        } else {
            return value;
        }
    }

    protected String convert(byte[] bytes) {
        StringBuilder value = new StringBuilder(bytes.length);
        for (int index = 0; index < bytes.length; index++) {
            value.append((char) bytes[index]);
        }
        return value.toString();
    }
}
