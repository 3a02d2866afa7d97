/*
 * Sends one text command to a device over UDP and, right after the send, emits the command list's
 * response text, or an empty string for raw commands. No reply is read. Socket setup, the CRLF
 * terminator, error reporting and cleanup follow the same sequence as the reply-reading variant,
 * so success only means the datagram was sent.
 */
package com.galroto.wifi.lifebooster.common.device.network.local;

import android.util.Log;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class RapidCommand extends Single<String> {

    private static final String TAG = "RapidCommand";

    protected DeviceEntity device;
    protected String command;
    protected CommandList commandList;

    protected int broadcastTimeout = Constants.DEFAULT_COMMAND_TIMEOUT;
    protected int udpPort = Constants.UDP_PORT;

    public RapidCommand(DeviceEntity device, CommandList commandList, String command) {
        this.device = device;
        this.command = commandList.command + command;
        this.commandList = commandList;
    }

    public RapidCommand(DeviceEntity device, CommandList commandList) {
        this.device = device;
        this.command = commandList.command;
        this.commandList = commandList;
    }

    /**
     * Raw-command constructor: commandList stays null, so the success value is "" and the error
     * logs skip the name.
     */
    public RapidCommand(DeviceEntity device, String command) {
        this.device = device;
        this.command = command;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super String> observer) {
        // Disposal has no effect, and nothing here blocks on a receive.
        observer.onSubscribe(Disposables.empty());
        DatagramSocket localSocket = null;
        try {
            localSocket = new DatagramSocket(null);
            localSocket.setReuseAddress(true);
            localSocket.setSoTimeout(broadcastTimeout);
            // Binds to udpPort with reuse, matching the other command classes, so sockets held by
            // them on the same port do not block this bind.
            localSocket.bind(new InetSocketAddress(this.udpPort));
            localSocket.connect(InetAddress.getByName(this.device.getIp()), this.udpPort);
            if(localSocket.isConnected()) {
                App.log(TAG, "Sending command " + command + " to: " + this.device.getIp() + " timeout: " + localSocket.getSoTimeout());
                String msg = command + "\r\n";
                DatagramPacket sendData = new DatagramPacket(msg.getBytes(), msg.getBytes().length, InetAddress.getByName(this.device.getIp()), udpPort);
                // send returns once the datagram is handed to the socket; the success value
                // reflects no device acknowledgement.
                localSocket.send(sendData);

                // the expected response is reported without waiting for the device
                observer.onSuccess(commandList != null ? commandList.response : "");

            } else {
                observer.onError(new SocketException("Socket not connected."));
            }
        } catch (SocketTimeoutException se) {
            if (this.commandList != null) {
                Log.e(TAG, "Socket error executing command: " + this.commandList.name(), se);
            }
            observer.onError(se);
        } catch (SocketException e) {
            if (this.commandList != null) {
                Log.e(TAG, "Socket error executing command: " + this.commandList.name(), e);
            }
            observer.onError(e);
        } catch (IOException e) {
            // Also covers UnknownHostException from resolving the device IP.
            observer.onError(e);
        } finally {
            // Runs on every path so the port is free for the next command.
            if (localSocket != null) {
                if (localSocket.isConnected()) localSocket.disconnect();
                if (!localSocket.isClosed()) localSocket.close();
            }
        }
    }

    public CommandList getCommandList() {
        return commandList;
    }

    /**
     * Returns the base command when a command list is set, otherwise the raw command text.
     */
    public String getCommand() {
        return this.commandList != null ? commandList.command : command;
    }
}
