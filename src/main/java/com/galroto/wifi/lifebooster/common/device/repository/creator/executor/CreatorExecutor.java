/*
 * Runs a one-shot Completable that validates a creator entity, saves it through the subclass's
 * saveData, and reports completion or failure to the subscriber. Validation runs on every
 * subscribe. A failing result code becomes a DeviceCreatorException, and no save is attempted.
 * Save timeouts are retried before the error reaches the subscriber.
 */
package com.galroto.wifi.lifebooster.common.device.repository.creator.executor;

import android.util.Log;

import com.galroto.wifi.lifebooster.common.device.repository.creator.exception.DeviceCreatorException;
import com.galroto.wifi.lifebooster.common.device.repository.creator.validator.CreatorDataValidator;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;

import java.net.SocketTimeoutException;

import javax.annotation.Nonnull;

public abstract class CreatorExecutor<T extends ICreatorEntity> extends Completable implements Disposable {

    private final String TAG = CreatorExecutor.class.getSimpleName();

    protected DeviceRepository deviceRepository;
    protected T modifiedDataEntity;
    protected CreatorDataValidator<T> dataValidator;
    protected DeviceEntity device;

    public CreatorExecutor(DeviceRepository deviceRepository, T modifiedDataEntity,
                           CreatorDataValidator<T> dataValidator, @Nonnull DeviceEntity device) {
        this.deviceRepository = deviceRepository;
        this.modifiedDataEntity = modifiedDataEntity;
        this.dataValidator = dataValidator;
        this.device = device;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        int validationResult;
        // Any result other than DATA_OK aborts; for example, a validator returning NULL_DATA makes
        // the subscriber receive error code 1.
        if ((validationResult = dataValidator.hasValidCreatorData(modifiedDataEntity)) != CreatorDataValidator.DATA_OK) {
            Log.e(TAG, "Error validating data: " + dataValidator.hasValidCreatorData(modifiedDataEntity));
            // The Completable contract requires onSubscribe before onError, so an already disposed
            // handle is passed first.
            observer.onSubscribe(Disposables.disposed());
            observer.onError(new DeviceCreatorException(validationResult));

            return;
        }

        // Only the Single's success matters here: the emitted path is mapped to an already
        // completed Completable.
        saveData(modifiedDataEntity)
                .flatMapCompletable(new Function<String, CompletableSource>() {
                    @Override
                    public CompletableSource apply(String pathToUpdate) throws Exception {
                        return Completable.complete();
                    }
                })
                .retry(3, error -> error instanceof SocketTimeoutException)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }
                });
    }

    @Override
    public void dispose() {
        // Nothing to dispose
    }

    @Override
    public boolean isDisposed() {
        return false;
    }

    /**
     * Subclasses perform the actual write for the validated entity and emit a path string on
     * success.
     */
    protected abstract Single<String> saveData(T dataEntity);

}
