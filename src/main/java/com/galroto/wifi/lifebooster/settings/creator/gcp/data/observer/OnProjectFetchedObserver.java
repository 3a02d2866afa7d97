/*
 * Passes a fetched FirebaseProject from an RxJava Single to an OnProjectFetched handler that is
 * held only weakly. A loading message is posted through messagesHandler as soon as the
 * subscription starts. On success, a null project or a handler that has been collected is reported
 * to messagesHandler as an error with no Throwable. On failure, the error goes only to the
 * handler, and it is dropped if the handler is gone. messagesHandler itself is held strongly.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.data.observer;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging.ISimpleMessagesHandler;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.FirebaseProject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class OnProjectFetchedObserver implements SingleObserver<FirebaseProject> {
    private static final String TAG = OnProjectFetchedObserver.class.getSimpleName();
    protected WeakReference<OnProjectFetched> projectFetchedRef;
    protected ISimpleMessagesHandler messagesHandler;

    public OnProjectFetchedObserver(OnProjectFetched projectFetchedHandler, ISimpleMessagesHandler messagesHandler) {
        projectFetchedRef = new WeakReference<>(projectFetchedHandler);
        this.messagesHandler = messagesHandler;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // This fires at subscription, before any result, so the user sees the loading message
        // while the fetch runs.
        messagesHandler.onSuccess(R.string.project_details_loading);
    }

    @Override
    public void onSuccess(FirebaseProject firebaseProject) {
        if (firebaseProject == null) {
            messagesHandler.onError(null);
            return;
        }

        OnProjectFetched fetched = projectFetchedRef.get();
        if (fetched != null)
            fetched.onProjectFetched(firebaseProject);
        else
            messagesHandler.onError(null);
    }

    @Override
    public void onError(Throwable e) {
        // Unlike onSuccess, this path never calls messagesHandler, so an error after the handler
        // is collected produces no message.
        OnProjectFetched fetched = projectFetchedRef.get();
        if (fetched != null)
            fetched.onError(e);
    }

    /**
     * Implemented by the screen that requested the project. It receives either the project or the
     * error.
     */
    public interface OnProjectFetched {
        void onProjectFetched(FirebaseProject firebaseProject);
        void onError(Throwable e);
    }
}
