/*
 * Sends a list of commands and emits each reply from commandStack whose command is still pending,
 * until every command has had a reply. The subscription is made first, on the current thread
 * through the trampoline scheduler, and only then does commandSender.addCommands send the list.
 * The commands list serves both as the pending set and as the list handed to the sender. It is
 * changed in place, so it must be mutable.
 */
package com.galroto.wifi.lifebooster.common.device.network.local.queue;

import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HotObservable extends Observable<DeviceUpdateData> {

    private static final String TAG = "HotObservable";

    private CommandSender commandSender;

    private Observable<DeviceUpdateData> commandStack;

    private List<CommandList> commands;

    private DeviceEntity device;

    private int timeoutMs = Constants.DEFAULT_COMMAND_TIMEOUT;

    public HotObservable(DeviceEntity device, List<CommandList> commands, Observable<DeviceUpdateData> commandStack, CommandSender commandSender) {
        this.device = device;
        this.commands = commands;
        this.commandStack = commandStack;
        this.commandSender = commandSender;
    }

    @Override
    protected void subscribeActual(Observer<? super DeviceUpdateData> observer) {
        CompositeDisposable cd = new CompositeDisposable();
        commandStack
                .subscribeOn(Schedulers.trampoline())
                .subscribe(new Observer<DeviceUpdateData>() {

            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
                cd.add(d);
            }

            @Override
            public void onNext(DeviceUpdateData deviceUpdateData) {
                // The reply's command is rewritten before the lookup, so a LampStormTimes reply
                // counts as SocketLinkCyclicWorkTimes while the latter is pending. The downstream
                // observer sees the rewritten command.
                deviceUpdateData.setCommand(getAlternateCommand(deviceUpdateData.getCommand()));
                if (commands.contains(deviceUpdateData.getCommand())) {
                    observer.onNext(deviceUpdateData);

                    // remove drops a single occurrence, so a command listed twice needs two
                    // replies. Emptying the list disposes the upstream subscription, and no
                    // onComplete is sent downstream, nor on upstream completion below.
                    commands.remove(deviceUpdateData.getCommand());
                    if(commands.size() == 0) {
                        cd.dispose();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                commands.clear();
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                cd.dispose();
            }
        });

        commandSender.addCommands(device, commands);
    }

    /**
     * Rewrites apply only while the SocketLink command is still pending. Once it has been removed,
     * a later LampStormTimes or LampWorkTimes reply stays as it is and is ignored unless that
     * command is itself pending.
     */
    protected CommandList getAlternateCommand(CommandList command) {

        if (this.commands.contains(CommandList.SocketLinkCyclicWorkTimes) && command.equals(CommandList.LampStormTimes)) {
            return CommandList.SocketLinkCyclicWorkTimes;
        }

        if (this.commands.contains(CommandList.SocketLinkDuoGetWorkTimes) && command.equals(CommandList.LampWorkTimes)) {
            return CommandList.SocketLinkDuoGetWorkTimes;
        }

        return command;
    }
}
