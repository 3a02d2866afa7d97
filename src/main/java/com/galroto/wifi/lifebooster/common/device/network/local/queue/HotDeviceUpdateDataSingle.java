/*
 * Sends one command and succeeds with the first reply from commandStack that matches it. The
 * subscription to commandStack is made before commandSender.add sends the command, so the listener
 * is already in place when the reply arrives. Replies for other commands are skipped. A match ends
 * the Single with onSuccess and disposes the upstream subscription, and an upstream error is
 * passed straight through.
 */
package com.galroto.wifi.lifebooster.common.device.network.local.queue;

import android.util.Log;

import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class HotDeviceUpdateDataSingle extends Single<DeviceUpdateData> {

    private static final String TAG = "HotDeviceUpdateDataSing";

    private CommandSender commandSender;

    private Observable<DeviceUpdateData> commandStack;

    private DeviceEntity device;
    private CommandList command;

    public HotDeviceUpdateDataSingle(DeviceEntity device, CommandList command, Observable<DeviceUpdateData> commandStack, CommandSender commandSender) {
        this.device = device;
        this.command = command;
        this.commandStack = commandStack;
        this.commandSender = commandSender;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super DeviceUpdateData> observer) {
        CompositeDisposable cd = new CompositeDisposable();
        commandStack.subscribe(new Observer<DeviceUpdateData>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.d(TAG, "subscribed for command: " + command.name());
                // The downstream observer gets the upstream Disposable itself, so disposing the
                // Single cancels the commandStack subscription.
                observer.onSubscribe(d);
                cd.add(d);
            }

            @Override
            public void onNext(DeviceUpdateData deviceUpdateData) {
                Log.d(TAG, "received command call: " + deviceUpdateData.getCommand().name() + " expected command: " + command.name());

                if (isValidResponse(deviceUpdateData.getCommand())) {
                    observer.onSuccess(deviceUpdateData);
                    cd.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error executing command: " + command.name(), e);
                observer.onError(e);
            }

            // Upstream completion is ignored, so if commandStack completes before a matching reply
            // arrives, the Single never signals.
            @Override
            public void onComplete() {
            }
        });

        commandSender.add(device, command.command);
    }

    /**
     * Treats two pairs of commands as interchangeable and compares everything else exactly. A
     * LampWorkTimes reply satisfies an expected SocketLinkDuoGetWorkTimes and the reverse, and
     * SocketLinkCyclicWorkTimes pairs with LampStormTimes the same way. An expected MAC accepts
     * only MAC, and a null observed command never matches.
     */
    protected boolean isValidResponse(CommandList observedCommand) {
        if(observedCommand == null) {
            return false;
        }

        if(command.equals(CommandList.LampWorkTimes) ||
                command.equals(CommandList.SocketLinkDuoGetWorkTimes))
        {
            return observedCommand.equals(CommandList.LampWorkTimes) || observedCommand.equals(CommandList.SocketLinkDuoGetWorkTimes);
        } else {
            if (command.equals(CommandList.SocketLinkCyclicWorkTimes) ||
                    command.equals(CommandList.LampStormTimes))
            {
                return observedCommand.equals(CommandList.SocketLinkCyclicWorkTimes) || observedCommand.equals(CommandList.LampStormTimes);
            } else {
                return command.equals(observedCommand);
            }
        }
    }
}
