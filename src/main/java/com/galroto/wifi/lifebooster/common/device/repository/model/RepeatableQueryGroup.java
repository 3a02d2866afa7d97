/*
 * Re-runs a query Observable on a fixed period. Every tick of an interval timer subscribes to the
 * wrapped query again, and all results are merged into one stream for the subscriber. The first
 * run starts only after one full interval. An error from any run ends the whole stream, while a
 * run that completes does not, because the timer never completes.
 */
package com.galroto.wifi.lifebooster.common.device.repository.model;

import android.util.Log;

import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RepeatableQueryGroup extends Observable<DeviceUpdateData> implements Disposable {

    private static final String TAG = "RepeatableQueryGroup";

    private Observable queryGroup;
    private long interval;
    protected TimeUnit timeUnit;
    private boolean disposeCalled = false;
    public RepeatableQueryGroup(Observable queryGroup, long interval, TimeUnit timeUnit) {
        this.queryGroup = queryGroup;
        this.interval = interval;
        this.timeUnit = timeUnit;
    }


    @Override
    protected void subscribeActual(final Observer<? super DeviceUpdateData> observer) {
        // flatMap does not wait for the previous run, so runs overlap whenever one takes longer
        // than the interval, each subscribing to the same query object.
        Observable.interval(interval, timeUnit)
                .flatMap(new Function<Long, ObservableSource<DeviceUpdateData>>() {
                    @Override
                    public ObservableSource<DeviceUpdateData> apply(Long aLong) throws Exception {
                        return queryGroup;
                    }
                })
                .subscribe(new Observer<DeviceUpdateData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscriber receives the chain's Disposable, so disposing it stops
                        // the timer and the current run; this class's own dispose reaches only the
                        // wrapped QueryGroup.
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(DeviceUpdateData data) {
                        observer.onNext(data);
                        Log.d(TAG, "received data for command: " + data.getCommand().name());
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }
                });
    }

    @Override
    public void dispose() {
        Log.d(TAG, "calling dispose");
        // A QueryGroup's flag is never reset, so after this call every later tick's run completes
        // without sending. The timer keeps ticking until the chain's Disposable is disposed.
        if (queryGroup instanceof QueryGroup) {
            ((QueryGroup) queryGroup).dispose();

        }
        disposeCalled = true;
    }

    @Override
    public boolean isDisposed() {
        return disposeCalled;
    }
}
