/*
 * Reads one child node once and emits its value as a string, with no timeout. A missing or null
 * node fails with a SocketException naming the node, and a database cancel is logged and passed on
 * as an error. The disposable is empty, so disposing does not cancel the pending read.
 */
package com.galroto.wifi.lifebooster.common.device.network.firebase;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

import java.net.SocketException;

public class FirebaseNodeSingleCommand extends Single<String> {
    private String TAG = FirebaseNodeSingleCommand.class.getSimpleName();
    protected DatabaseReference databaseReference;
    protected String nodeToFetch;
    public FirebaseNodeSingleCommand(DatabaseReference databaseReference, String nodeToFetch) {
        this.databaseReference = databaseReference;
        this.nodeToFetch = nodeToFetch;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super String> observer) {
        observer.onSubscribe(Disposables.empty());
        Log.d(TAG, "fetching data for: " + databaseReference.toString() + "/" + nodeToFetch);
        // The one-shot listener fires once and detaches itself, so no removal action is needed.
        databaseReference.child(nodeToFetch).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists() && dataSnapshot.getValue() != null) {
                    observer.onSuccess(dataSnapshot.getValue().toString());
                } else {
                    // An absent node is reported as a SocketException carrying nodeToFetch, not as
                    // an empty string.
                    observer.onError(new SocketException("No data for node: " + nodeToFetch));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, "Error fetching node data.", databaseError.toException());
                observer.onError(databaseError.toException());
            }
        });
    }
}
