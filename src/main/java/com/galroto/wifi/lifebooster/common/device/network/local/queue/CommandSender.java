/*
 * Sends commands to a device without blocking the caller. Each public method builds one or more
 * command Singles, subscribes them on the io scheduler and delivers the outcome on the Android
 * main thread. The outcome is only logged or dropped, and no method returns a Disposable or the
 * reply. Callers that need the reply, such as the Hot* classes, listen for it on a separate
 * stream. Every call starts its own independent subscription.
 */
package com.galroto.wifi.lifebooster.common.device.network.local.queue;

import android.util.Log;

import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.network.local.ByteCommandExp;
import com.galroto.wifi.lifebooster.common.device.network.local.LocalCommandExp;
import com.galroto.wifi.lifebooster.common.device.repository.creator.executor.ICreatorEntity;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommandSender {

    private static final String TAG = "CommandSender";

    /**
     * Fire-and-forget send of one text command. The Disposable is not kept, so the send cannot be
     * cancelled once it starts. A success is logged with the reply string and a failure with its
     * stack trace.
     */
    public void add(DeviceEntity device, String command){
        new LocalCommandExp(device, command)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d(TAG, "command subscribed: " + command);
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.d(TAG, "res: " + s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Error executing command", e);
                    }
                });
    }

    /**
     * Same pattern as add, but for a command that carries the bytes from data. All three callbacks
     * are empty, so the reply and any error are discarded without a log entry.
     */
    public void addByteWriteCommand(DeviceEntity device, CommandList command, ICreatorEntity data){
        new ByteCommandExp(device, command, data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void addCommands(DeviceEntity device, List<CommandList> commandList){
        Log.d(TAG, "commands add called");
        // flatMap subscribes to every inner timer at once, so all commands go out about 20 ms
        // after subscription rather than 20 ms apart, and replies may come back in any order.
        // Single.timer emits on the computation scheduler, so each command Single is subscribed
        // there and not on io. The first error ends the whole stream, and later replies are lost.
        // An empty list completes at once and logs only the subscription.
        Observable.fromIterable(commandList)
                .flatMap(cmd ->
                        Single.timer(20, TimeUnit.MILLISECONDS)
                                .flatMapObservable(d ->
                        new LocalCommandExp(device, cmd).toObservable()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d(TAG, "commands subscribed");
                    }

                    @Override
                    public void onNext(String s) {
                        Log.d(TAG, "resp: " + s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Error sending command", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
