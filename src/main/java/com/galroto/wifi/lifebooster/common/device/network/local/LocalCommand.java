/*
 * Sends one text command to a device over UDP and emits the device's reply as a Single. Each
 * subscription runs subscribeActual on the subscribing thread. It binds a socket to udpPort,
 * connects it to the device's IP on the same port and sends the command followed by CRLF. It then
 * reads datagrams until one passes isValidCommandReponse for the command list, or until the read
 * timeout fires. The result goes to the observer through onSuccess or onError, and the finally
 * block releases the socket.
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

public class LocalCommand extends Single<String> {

    private static final String TAG = "LocalCommand";

    protected DeviceEntity device;
    /**
     * Full text sent to the device: the command list's base command, with the three-argument
     * constructor's argument appended directly after it and no separator.
     */
    protected String command;
    protected CommandList commandList;

    /**
     * Read timeout in milliseconds, passed to setSoTimeout; each receive waits at most this long,
     * so a device that never answers ends the Single with SocketTimeoutException.
     */
    protected int broadcastTimeout = Constants.DEFAULT_COMMAND_TIMEOUT;
    protected int udpPort = Constants.UDP_PORT;

    public LocalCommand(DeviceEntity device, CommandList commandList, String command) {
        this.device = device;
        this.command = commandList.command + command;
        this.commandList = commandList;
    }

    public LocalCommand(DeviceEntity device, CommandList commandList) {
        this.device = device;
        this.command = commandList.command;
        this.commandList = commandList;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super String> observer) {
        // Disposables.empty() makes disposal a no-op, so a blocked receive keeps waiting until a
        // datagram arrives or the timeout expires.
        observer.onSubscribe(Disposables.empty());
        DatagramSocket localSocket = null;
        try {
            // Created unbound so SO_REUSEADDR can be set before bind; its effect when changed
            // after binding is undefined.
            localSocket = new DatagramSocket(null);
            localSocket.setReuseAddress(true);
            localSocket.setSoTimeout(broadcastTimeout);
            // The local port equals the device port, so a reply addressed to udpPort reaches this
            // socket; reuse lets it bind while other sockets hold the same port.
            localSocket.bind(new InetSocketAddress(this.udpPort));
            // Connecting limits received datagrams to those from the device's address and port, so
            // traffic from other hosts on this port is not read.
            localSocket.connect(InetAddress.getByName(this.device.getIp()), this.udpPort);
            if(localSocket.isConnected()) {
                App.log(TAG, "Sending command " + command + " to: " + this.device.getIp() + " timeout: " + localSocket.getSoTimeout());
                // Each command is terminated by CRLF; getBytes encodes with the platform default
                // charset.
                String msg = command + "\r\n";
                DatagramPacket sendData = new DatagramPacket(msg.getBytes(), msg.getBytes().length, InetAddress.getByName(this.device.getIp()), udpPort);
                localSocket.send(sendData);

                // without a command list any reply is accepted, otherwise wait for a matching one
                if (this.commandList == null) {
                    byte[] message = new byte[128];
                    DatagramPacket datagramPacket = new DatagramPacket(message, message.length);
                    localSocket.receive(datagramPacket);

                    observer.onSuccess(new String(datagramPacket.getData(), 0 /*offSet*/, datagramPacket.getLength()).trim());


                } else {
                    // The 128-byte buffer is reused for every read; a longer datagram is cut to
                    // 128 bytes, and getLength gives the bytes actually kept.
                    byte[] message = new byte[128];
                    boolean checked = false;

                    // Non-matching datagrams are logged and dropped; every receive starts a fresh
                    // timeout, so unrelated datagrams from the device keep the loop alive.
                    do {
                        DatagramPacket datagramPacket = new DatagramPacket(message, message.length);
                        localSocket.receive(datagramPacket);

                        String resp = new String(datagramPacket.getData(), 0 /*offSet*/, datagramPacket.getLength()).trim();
                        App.log(TAG, "Local command socket checked message: " + new String(datagramPacket.getData(), 0 /*offSet*/, datagramPacket.getLength()).trim());
                        if (isValidCommandReponse(resp)) {
                            observer.onSuccess(resp);
                            checked = true;
                        }

                    } while (!checked);
                }

            } else {
                observer.onError(new SocketException("Socket not connected."));
            }
        } catch (SocketTimeoutException se) {
            // commandList is checked before its name is logged; the error reaches the observer
            // either way.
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
            // Also covers UnknownHostException from resolving the device IP, and send failures.
            observer.onError(e);
        } finally {
            // Runs on every path, including after onSuccess, so the port is free for the next
            // command.
            if (localSocket != null) {
                if (localSocket.isConnected()) localSocket.disconnect();
                if (!localSocket.isClosed()) localSocket.close();
            }
        }
    }

    /**
     * RSSI needs the whole trimmed reply to be one digit, "RSSI:" and three digits, e.g.
     * "1RSSI:042". Password needs "DATA" at the start and the Password response text at the end,
     * with that text read as regex syntax. Every other entry only needs the reply to start with
     * its response text.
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
     * With a command list set, this returns the base command without any appended argument, so it
     * can differ from the text actually sent.
     */
    public String getCommand() {
        return this.commandList != null ? commandList.command : command;
    }
}
