/*
 * Sends one UDP datagram to a device's IP and blocks the subscribing thread until a reply that
 * fits the command arrives, then emits that reply as text. All work runs inside subscribeActual:
 * the socket is built and connected, the payload is sent, and replies are read until one passes
 * isValidCommandReponse. A socket timeout or I/O error becomes onError, and the finally block
 * closes the socket on every path.
 */
package com.galroto.wifi.lifebooster.common.device.network.local;

import android.util.Log;

import com.galroto.wifi.lifebooster.App;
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

public class ByteCommand extends Single<String> {
    private static final String TAG = "ByteCommand";

    protected CommandList commandList;
    protected DeviceEntity device;
    protected int broadcastTimeout = Constants.DEFAULT_COMMAND_TIMEOUT;
    protected int udpPort = Constants.UDP_PORT;
    protected ICreatorEntity creatorEntity;

    public ByteCommand(DeviceEntity device, CommandList commandList, ICreatorEntity creatorEntity) {
        this.device = device;
        this.commandList = commandList;
        this.creatorEntity = creatorEntity;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super String> observer) {
        // The observer gets an empty disposable, so disposing does not stop the blocking send and
        // receive below; only a matching reply, a timeout or an error ends the call.
        observer.onSubscribe(Disposables.empty());
        Log.d(TAG, "Byte command started");
        DatagramSocket ds = null;
        try {
            // The socket is created unbound so that address reuse can be switched on before bind,
            // since the option only affects a later bind.
            ds = new DatagramSocket(null);
            ds.setReuseAddress(true);
            // Each receive waits at most broadcastTimeout ms and then throws
            // SocketTimeoutException, an IOException, which the catch below turns into onError.
            ds.setSoTimeout(broadcastTimeout);
            ds.bind(new InetSocketAddress(udpPort));
            // Connecting limits the socket to datagrams from the device's address and port, so
            // packets from other hosts are not delivered to receive.
            ds.connect(InetAddress.getByName(device.getIp()), udpPort);
            if (ds.isConnected()) {
                // Payload layout is the command text in the platform charset, the creator entity's
                // bytes, then CR, LF and NUL; for example, command "AB" with bytes {1, 2} gives
                // 'A','B',1,2,13,10,0.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                stream.write(commandList.command.getBytes());
                stream.write(creatorEntity.getByteCommand());
                stream.write('\r');
                stream.write('\n');
                stream.write('\0');
                byte[] sendBuffer = stream.toByteArray();
                stream.close();
                DatagramPacket dp = new DatagramPacket(sendBuffer, sendBuffer.length, InetAddress.getByName(device.getIp()), udpPort);
                ds.send(dp);
                if (commandList == null) {
                    byte[] buffer = new byte[128];
                    DatagramPacket receive = new DatagramPacket(buffer, buffer.length);
                    ds.receive(receive);
                    observer.onSuccess(new String(receive.getData(), 0, receive.getLength()).trim());
                } else {
                    byte[] buffer = new byte[128];
                    boolean canBreak = false;
                    // Replies that do not match are skipped and the next receive starts a fresh
                    // timeout, so a steady run of non-matching datagrams keeps this loop waiting.
                    while (!canBreak) {
                        DatagramPacket receive = new DatagramPacket(buffer, buffer.length);
                        ds.receive(receive);
                        // Datagrams longer than the 128-byte buffer are truncated, and trim strips
                        // the trailing CR, LF and NUL along with any other characters up to space.
                        String input = new String(receive.getData(), 0, receive.getLength()).trim();
                        App.log(TAG, "Byte command socket checked message: " + input + " is ok? " + isValidCommandReponse(input));
                        if (!isValidCommandReponse(input)) {
                            continue;
                        } else {
                            observer.onSuccess(input);
                            canBreak = true;
                        }
                    }
                }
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

    private boolean isValidCommandReponse(String input) {
        switch (commandList) {
            case RSSI:
                // Accepts text such as "0RSSI:-67" or "12RSSI:40": digits, "RSSI:", an optional
                // minus sign and digits; every other command only needs the response prefix.
                return input.matches("\\d+RSSI:-?\\d+");
            default:
                return input.startsWith(commandList.response);
        }
    }

    public CommandList getCommandList() {
        return commandList;
    }

    public String getCommand() {
        return commandList != null ? commandList.command : "null";
    }
}
