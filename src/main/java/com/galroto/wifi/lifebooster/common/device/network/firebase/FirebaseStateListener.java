/*
 * Waits on one reference until its value equals nodeExpectedValue, then emits that value. Other
 * values leave the listener attached, and there is no timeout. Disposing removes the listener. A
 * database cancel ends the Single with an error.
 */
package com.galroto.wifi.lifebooster.common.device.network.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

public class FirebaseStateListener extends Single<String> {
    protected DatabaseReference dbReference;
    protected String nodeExpectedValue;
    public FirebaseStateListener(DatabaseReference dbReference, String nodeExpectedValue) {
        this.dbReference = dbReference;
        this.nodeExpectedValue = nodeExpectedValue;
    }
    @Override
    protected void subscribeActual(SingleObserver<? super String> observer) {
        final ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // equals compares the snapshot's object to the expected String, so only a string
                // value matches. A numeric leaf arrives as a Long and never matches.
                if(dataSnapshot.exists() && dataSnapshot.getValue().equals(nodeExpectedValue)) {
                    // The listener is removed before onSuccess, so later changes to the node are
                    // not delivered.
                    dbReference.removeEventListener(this);
                    observer.onSuccess(nodeExpectedValue);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                observer.onError(databaseError.toException());
            }
        };
        Disposable disposable = Disposables.fromAction(new Action() {
            @Override
            public void run() {
                dbReference.removeEventListener(listener);
            }
        });
        // onSubscribe runs before the listener is attached. A downstream that disposes inside
        // onSubscribe therefore stops the attach below.
        observer.onSubscribe(disposable);
        if (!disposable.isDisposed()) {
            dbReference.addValueEventListener(listener);
        }
    }
}
