/*
 * Passes the result of an RxJava Single that emits a list of GcpProject on to an
 * OnProjectsRetrieved handler. The handler is held only through a WeakReference, so this observer
 * does not keep it alive. Once the handler has been collected, both results and errors are
 * silently dropped.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.data.observer;

import android.util.Log;

import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.GcpProject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class GcpProjectsListObserver implements SingleObserver<List<GcpProject>> {
    private static final String TAG = "GcpProjectsListObs";
    protected WeakReference<OnProjectsRetrieved> projectsHandlerRef;

    public GcpProjectsListObserver(OnProjectsRetrieved projectsRetrievedHandler) {
        projectsHandlerRef = new WeakReference<>(projectsRetrievedHandler);
    }

    @Override
    public void onSubscribe(Disposable d) {
        Log.d(TAG, "token observer subscribed");
    }

    @Override
    public void onSuccess(List<GcpProject> projects) {
        // The handler is read once into a local so it cannot be cleared between the null check and
        // the call.
        OnProjectsRetrieved handler = projectsHandlerRef.get();
        if (handler == null)
            return;

        handler.onProjectsRetrieved(projects);
    }

    @Override
    public void onError(Throwable e) {
        OnProjectsRetrieved handler = projectsHandlerRef.get();
        if (handler == null)
            return;

        handler.onError(e);
    }

    /**
     * Callback for the owner of the request: it receives exactly one of the two calls for each
     * subscription while it is still reachable.
     */
    public interface OnProjectsRetrieved {
        void onProjectsRetrieved(List<GcpProject> projects);
        void onError(Throwable e);
    }
}
