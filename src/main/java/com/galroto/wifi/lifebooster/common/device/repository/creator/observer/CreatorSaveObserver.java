/*
 * Relays the outcome of a Completable save to an OnCreatorSave listener that is held only weakly,
 * so this observer does not keep the listener alive. Each signal maps to one callback:
 * subscription to onSubscribed, completion to onSaveSuccess, and error to onSaveError.
 */
package com.galroto.wifi.lifebooster.common.device.repository.creator.observer;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class CreatorSaveObserver implements CompletableObserver {

    protected WeakReference<OnCreatorSave> creatorSaveRef;

    public interface OnCreatorSave {
        void onSubscribed();
        void onSaveSuccess();
        void onSaveError(Throwable error);
    }

    public CreatorSaveObserver(OnCreatorSave creatorSave) {
        this.creatorSaveRef = new WeakReference<>(creatorSave);
    }

    @Override
    public void onSubscribe(Disposable d) {
        OnCreatorSave creatorSave;
        // If the listener has already been garbage collected, the signal is silently dropped; the
        // same check guards every callback.
        if ((creatorSave = creatorSaveRef.get()) != null) {
            creatorSave.onSubscribed();
        }
    }

    @Override
    public void onComplete() {
        OnCreatorSave creatorSave;
        if ((creatorSave = creatorSaveRef.get()) != null) {
            creatorSave.onSaveSuccess();
        }
    }

    @Override
    public void onError(Throwable e) {
        OnCreatorSave creatorSave;
        if ((creatorSave = creatorSaveRef.get()) != null) {
            creatorSave.onSaveError(e);
        }
    }
}
