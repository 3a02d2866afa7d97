/*
 * Sends one text command to a device over UDP without waiting for a reply, and emits the fixed
 * string "commandSent" once the datagram has been sent. Socket setup follows the reply-reading
 * variant: bind to udpPort with address reuse, connect to the device IP on the same port, then
 * send the command with CRLF. The observer receives a CompositeDisposable that is disposed after
 * the first terminal signal. The SocketException and IOException handlers check its disposed state
 * before reporting an error.
 */
package com.galroto.wifi.lifebooster.common.device.network.local;

import android.util.Log;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class LocalCommandExp extends Single<String> {

    private static final String TAG = "LocalCommandExp";

    protected DeviceEntity device;
    protected String command;
    protected CommandList commandList;

    protected int broadcastTimeout = Constants.DEFAULT_COMMAND_TIMEOUT;
    protected int udpPort = Constants.UDP_PORT;

    public LocalCommandExp(final DeviceEntity control, CommandList commandList) {
        this.device = control;
        this.command = commandList.command;
        this.commandList = commandList;
    }

    public LocalCommandExp(DeviceEntity device, CommandList commandList, String command) {
        this.device = device;
        this.command = commandList.command + command;
        this.commandList = commandList;
    }

    /**
     * Raw-command constructor: commandList stays null, so the log calls skip the name and
     * getCommand returns this text.
     */
    public LocalCommandExp(DeviceEntity device, String command) {
        this.device = device;
        this.command = command;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super String> observer) {
        DatagramSocket localSocket = null;
        // Handed to the observer before any socket work; if the observer disposes it first, a
        // later SocketException or IOException is not reported.
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        observer.onSubscribe(compositeDisposable);

        try {
            localSocket = new DatagramSocket(null);
            localSocket.setReuseAddress(true);
            localSocket.setSoTimeout(broadcastTimeout);
            localSocket.bind(new InetSocketAddress(this.udpPort));
            localSocket.connect(InetAddress.getByName(this.device.getIp()), this.udpPort);
            if(localSocket.isConnected()) {
                App.log(TAG, "Sending command " + command + " to: " + this.device.getIp() + " timeout: " + localSocket.getSoTimeout());
                String msg = command + "\r\n";
                DatagramPacket sendData = new DatagramPacket(msg.getBytes(), msg.getBytes().length, InetAddress.getByName(this.device.getIp()), udpPort);
                localSocket.send(sendData);

                // fire and forget: no reply is awaited
                localSocket.close();
                // The socket is already closed here, so the port is released before the observer
                // runs.
                observer.onSuccess("commandSent");
                compositeDisposable.dispose();

            } else {
                observer.onError(new SocketException("Socket not connected."));
            }
        } catch (SocketTimeoutException se) {
            if (this.commandList != null) {
                Log.e(TAG, "Socket error executing command: " + this.commandList.name(), se);
            }
            observer.onError(se);
            compositeDisposable.dispose();
        } catch (SocketException e) {
            if (this.commandList != null) {
                Log.e(TAG, "Socket error executing command: " + this.commandList.name(), e);
            }
            if(!compositeDisposable.isDisposed()) {
                observer.onError(e);
                compositeDisposable.dispose();
            }
        } catch (IOException e) {
            if (this.commandList != null) {
                Log.d(TAG, "IOException for command: " + this.commandList.name(), e);
            }
            if(!compositeDisposable.isDisposed()) {
                observer.onError(e);
                compositeDisposable.dispose();
            }
        } finally {
            // After the success path has closed the socket, the isClosed check skips a second
            // close; calling dispose again after a handler has no further effect.
            if (localSocket != null) {
                if (localSocket.isConnected()) localSocket.disconnect();
                if (!localSocket.isClosed()) localSocket.close();
            }
            compositeDisposable.dispose();
        }
    }

    /**
     * RSSI expects one digit, "RSSI:" and three digits; Password expects "DATA" … Password
     * response; other entries need a response-text prefix. The switch throws on a null
     * commandList, which the raw-command constructor leaves.
     */
    private boolean isValidCommandReponse(String response) {
        switch (this.commandList) {
            case RSSI:
                return response.matches("^\\dRSSI:\\d{3}");
            case Password:
                return response.matches("^DATA.*" + CommandList.Password.response);
            default:
                Log.d(TAG, "response ok? " + response.startsWith(this.commandList.response));
                return response.startsWith(this.commandList.response);
        }
    }

    public CommandList getCommandList() {
        return commandList;
    }

    /**
     * Returns the base command when a command list is set, otherwise the raw text from the
     * two-argument constructor.
     */
    public String getCommand() {
        return this.commandList != null ? commandList.command : command;
    }
}
