/*
 * Sends one command and succeeds with the trimmed text of the first matching reply from
 * commandStack. The constructor used decides how the command is sent: with device data it takes
 * the byte-write path, with an extra string that string is appended to the command text, and
 * otherwise the plain command text is sent. The CompositeDisposable is handed to the observer
 * before commandStack is subscribed and before the send. Disposing the Single at any point
 * therefore cancels the upstream subscription.
 */
package com.galroto.wifi.lifebooster.common.device.network.local.queue;

import android.util.Log;

import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.repository.creator.executor.ICreatorEntity;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class HotSingle extends Single<String> {

    private static final String TAG = "HotSingle";

    private CommandSender commandSender;

    private Observable<DeviceUpdateData> commandStack;

    private DeviceEntity device;
    private CommandList command;

    private ICreatorEntity deviceData;

    /**
     * Suffix appended to the command text. Only the third constructor sets it, so it never
     * coexists with deviceData.
     */
    private String extra;

    private int timeoutMs = Constants.DEFAULT_COMMAND_TIMEOUT;

    public HotSingle(DeviceEntity device, CommandList command, ICreatorEntity deviceData, Observable<DeviceUpdateData> commandStack, CommandSender commandSender) {
        this.device = device;
        this.command = command;
        this.commandStack = commandStack;
        this.commandSender = commandSender;
        this.deviceData = deviceData;
    }

    public HotSingle(DeviceEntity device, CommandList command, Observable<DeviceUpdateData> commandStack, CommandSender commandSender) {
        this.device = device;
        this.command = command;
        this.commandStack = commandStack;
        this.commandSender = commandSender;
    }

    public HotSingle(DeviceEntity device, CommandList command, String extra, Observable<DeviceUpdateData> commandStack, CommandSender commandSender) {
        this.device = device;
        this.command = command;
        this.commandStack = commandStack;
        this.commandSender = commandSender;
        this.extra = extra;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super String> observer) {
        CompositeDisposable cd = new CompositeDisposable();
        // A Disposable added to an already disposed CompositeDisposable is disposed at once, so a
        // cancel that comes before upstream subscribes still takes effect.
        observer.onSubscribe(cd);
        commandStack.subscribe(new Observer<DeviceUpdateData>() {
            @Override
            public void onSubscribe(Disposable d) {
                cd.add(d);
            }

            @Override
            public void onNext(DeviceUpdateData deviceUpdateData) {

                // isValidResponse feeds only this log line, while acceptance below uses
                // getTransformedCommand and equality. The two can disagree: an expected
                // LampWorkTimes with an observed SocketLinkDuoGetWorkTimes logs true but is not
                // accepted.
                Log.d(TAG, "expected command: " + command.name() + " observed command: " + deviceUpdateData.getCommand().name() + " can be accepted? " + isValidResponse(deviceUpdateData.getCommand()) + " result: " + new String(deviceUpdateData.getResult()).trim());

                deviceUpdateData.setCommand(getTransformedCommand(deviceUpdateData.getCommand()));

                if (command.equals(deviceUpdateData.getCommand())) {
                    // The result bytes are decoded with the platform default charset and then
                    // trimmed, which strips leading and trailing whitespace and control characters
                    // such as \r, \n and \0.
                    observer.onSuccess(new String(deviceUpdateData.getResult()).trim());
                    cd.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
                cd.dispose();
            }

            // Completion of commandStack is ignored, so without a matching reply the Single never
            // signals.
            @Override
            public void onComplete() {
            }
        });

        // deviceData is checked first. Otherwise a null extra sends the command text unchanged,
        // and a non-null one is concatenated after it.
        if (this.deviceData != null) {
            commandSender.addByteWriteCommand(device, command, deviceData);
        } else {
            if (extra == null) {
                commandSender.add(device, command.command);
            } else {
                commandSender.add(device, command.command + extra);
            }
        }
    }

    /**
     * Maps a reply command onto the expected one for four pairs, only in the direction where
     * this.command is the SocketLink variant. For example, with SocketLinkDuoSetWorkTimes
     * expected, a SetLampWorkTimes reply becomes SocketLinkDuoSetWorkTimes and so matches. Any
     * other reply is returned unchanged.
     */
    protected CommandList getTransformedCommand(CommandList command) {

        if (this.command.equals(CommandList.SocketLinkDuoGetWorkTimes) && command.equals(CommandList.LampWorkTimes)) {
            return CommandList.SocketLinkDuoGetWorkTimes;
        }

        if (this.command.equals(CommandList.SocketLinkCyclicWorkTimes) && command.equals(CommandList.LampStormTimes)) {
            return CommandList.SocketLinkCyclicWorkTimes;
        }

        if (this.command.equals(CommandList.SocketLinkDuoSetWorkTimes) && command.equals(CommandList.SetLampWorkTimes)) {
            return CommandList.SocketLinkDuoSetWorkTimes;
        }

        if (this.command.equals(CommandList.SocketLinkDuoSetPeriodicWorkTimes) && command.equals(CommandList.SetLampStormTimes)) {
            return CommandList.SocketLinkDuoSetPeriodicWorkTimes;
        }

        return command;
    }

    protected boolean isValidResponse(CommandList observedCommand) {
        if (observedCommand == null) {
            return false;
        }

        if (command.equals(CommandList.LampWorkTimes) ||
                command.equals(CommandList.SocketLinkDuoGetWorkTimes)) {
            return observedCommand.equals(CommandList.LampWorkTimes) || observedCommand.equals(CommandList.SocketLinkDuoGetWorkTimes);
        } else {
            if (command.equals(CommandList.SocketLinkCyclicWorkTimes) ||
                    command.equals(CommandList.LampStormTimes)) {
                return observedCommand.equals(CommandList.SocketLinkCyclicWorkTimes) || observedCommand.equals(CommandList.LampStormTimes);
            } else {
                return command.equals(observedCommand);
            }
        }
    }
}
