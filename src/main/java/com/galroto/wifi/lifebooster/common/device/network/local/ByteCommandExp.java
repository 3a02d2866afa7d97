/*
 * Sends one UDP command to a device with the same socket setup and payload layout as ByteCommand,
 * but does not wait for an answer. As soon as the datagram is handed to the socket, the socket is
 * closed and the fixed text "commandSent" is emitted. Socket or I/O failures become onError, and
 * the finally block closes whatever is still open.
 */
package com.galroto.wifi.lifebooster.common.device.network.local;

import android.util.Log;

import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.repository.creator.executor.ICreatorEntity;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

public class ByteCommandExp extends Single<String> {
    private static final String TAG = "ByteCommand";

    protected CommandList commandList;
    protected DeviceEntity device;
    protected int broadcastTimeout = Constants.DEFAULT_COMMAND_TIMEOUT;
    protected int udpPort = Constants.UDP_PORT;
    protected ICreatorEntity creatorEntity;

    public ByteCommandExp(DeviceEntity device, CommandList commandList, ICreatorEntity creatorEntity) {
        this.device = device;
        this.commandList = commandList;
        this.creatorEntity = creatorEntity;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super String> observer) {
        // The empty disposable means disposal cannot cancel the send; the call finishes on the
        // subscribing thread before returning.
        observer.onSubscribe(Disposables.empty());
        Log.d(TAG, "Byte command started");
        DatagramSocket ds = null;
        try {
            ds = new DatagramSocket(null);
            ds.setReuseAddress(true);
            ds.setSoTimeout(broadcastTimeout);
            // Binding the local side to the same port as the device's port means replies would
            // arrive at that port.
            ds.bind(new InetSocketAddress(udpPort));
            ds.connect(InetAddress.getByName(device.getIp()), udpPort);
            if (ds.isConnected()) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Bytes are the command text, the creator entity's bytes, then CR, LF and NUL.
                stream.write(commandList.command.getBytes());
                stream.write(creatorEntity.getByteCommand());
                stream.write('\r');
                stream.write('\n');
                stream.write('\0');
                byte[] sendBuffer = stream.toByteArray();
                stream.close();
                DatagramPacket dp = new DatagramPacket(sendBuffer, sendBuffer.length, InetAddress.getByName(device.getIp()), udpPort);
                ds.send(dp);
                // The socket is closed before success is signalled, so the finally block finds it
                // already closed and skips the close.
                ds.close();
                // Success only means the datagram was passed to the socket; UDP gives no sign that
                // the device received it.
                observer.onSuccess("commandSent");
            } else {
                observer.onError(new SocketException("Socket not connected."));
            }
        } catch (SocketException e) {
            observer.onError(e);
        } catch (IOException e) {
            observer.onError(e);
        } finally {
            if (ds != null) {
                if (ds.isConnected()) {
                    ds.disconnect();
                }
                if (!ds.isClosed()) {
                    ds.close();
                }
            }
        }
    }

    public CommandList getCommandList() {
        return commandList;
    }

    public String getCommand() {
        // Returns the literal text "null" when no command is set, so callers always get a string.
        return commandList != null ? commandList.command : "null";
    }
}
