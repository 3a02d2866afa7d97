/*
 * Runs a fixed list of device commands over UDP as an Observable. Each subscription opens a socket
 * bound to a local port equal to the device port, sends the commands one at a time and emits a
 * DeviceUpdateData for the first reply that fits each command. The receive timeout applies to
 * every receive, so a silent device ends the stream with an error. The dispose flag is checked
 * before each command and between receives, and it is never reset, so once disposed every later
 * subscription completes without sending.
 */
package com.galroto.wifi.lifebooster.common.device.repository.model;

import android.util.Log;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;

public class QueryGroup extends Observable<DeviceUpdateData> implements Disposable {

    private final String TAG = "QueryGroup";
    protected String ip;
    protected int udpPort;
    protected int timeout;
    protected CommandList[] commands;
    /**
     * Volatile so that a dispose call from another thread is seen by the loops in subscribeActual.
     */
    protected volatile boolean disposeCalled;

    public QueryGroup(String ip, int udpPort, int timeout, CommandList... commands) {
        this.ip = ip;
        this.udpPort = udpPort;
        this.timeout = timeout;
        this.commands = commands;
    }

    @Override
    protected void subscribeActual(Observer<? super DeviceUpdateData> observer) {
        // The group itself is handed out as the Disposable, so disposing only sets the flag; a
        // receive that is already blocked still waits for a reply or the timeout.
        observer.onSubscribe(this);

        // A null or empty command list completes at once, without opening a socket.
        if (commands == null || commands.length == 0) {
            observer.onComplete();
            return;
        }

        DatagramSocket socket = null;

        try {
            // Created unbound so that reuse-address can be set before bind; this lets the port be
            // bound again while another socket still holds it.
            socket = new DatagramSocket(null);
            socket.setReuseAddress(true);
            socket.setSoTimeout(timeout);
            // nazwij gniazdo
            InetSocketAddress socketAddress = new InetSocketAddress(udpPort);
            socket.bind(socketAddress);
            InetAddress serverAddr = InetAddress.getByName(ip);
            // Connecting limits receive to datagrams from this address and port, so replies from
            // other hosts are not delivered to this loop.
            socket.connect(serverAddr, udpPort);
            if (!socket.isConnected()) {
                observer.onError(new SocketException("Socket not connected."));
                return;
            }
            for (CommandList cmd : commands) {
                // Stops before sending the next command; the reply to the last command has already
                // been emitted, so the stream completes rather than failing.
                if (disposeCalled) {
                    observer.onComplete();
                    Log.d(TAG, "Disposing stream.");
                    if (socket.isConnected()) {
                        socket.disconnect();
                    }
                    if (!socket.isClosed()) {
                        socket.close();
                    }
                    return;
                }
                // przekonwertuj wiadomość na bajty i wyślij
                String cmdString = cmd.command + "\r\n";
                App.log(TAG, "Sending command " + cmd.command + " to: " + ip + " timeout: " + socket.getSoTimeout());
                DatagramPacket packet = new DatagramPacket(cmdString.getBytes(), cmdString.getBytes().length, InetAddress.getByName(ip), udpPort);
                socket.send(packet);
                byte[] buf = new byte[128];
                boolean messageReceived = false;
                // Replies that fail the check are logged and skipped. Each new receive gets a full
                // timeout, so a device that keeps sending other lines can hold this loop open.
                while (!messageReceived && !disposeCalled) {
                    try {
                        packet = new DatagramPacket(buf, buf.length);
                        // odbierz pakiet
                        socket.receive(packet);
                        String message = new String(packet.getData(), 0, packet.getLength()).trim();
                        Log.v(TAG, "Query group socket checked message: " + new String(packet.getData(), 0, packet.getLength()).trim());
                        if (isValidCommandReponse(cmd, message)) {
                            // clearChars gets only the bytes of this reply, not the rest of the
                            // buffer.
                            observer.onNext(new DeviceUpdateData(cmd, clearChars(Arrays.copyOf(packet.getData(), packet.getLength()))));
                            messageReceived = true;
                        } else {
                            Log.d(TAG, "Invalid command response: " + message);
                        }
                    } catch (SocketTimeoutException ste) {
                        App.logE(TAG, "Timeout handling command: " + cmd.command);
                        throw ste;
                    }
                }
                try {
                    synchronized (this) {
                        // Pauses 100 ms between commands on this object's monitor; an interrupt
                        // during the pause ends the stream with onError.
                        wait(100);
                    }
                } catch (InterruptedException e) {
                    Log.e(TAG, "Error waiting", e);
                    observer.onError(e);
                    return;
                }
            }
            observer.onComplete();
            if (socket.isConnected()) {
                socket.disconnect();
            }
            if (!socket.isClosed()) {
                socket.close();
            }
        } catch (SocketException se) {
            observer.onError(se);
        } catch (IOException ioe) {
            observer.onError(ioe);
        } finally {
            // Runs on every exit, including early returns and errors; the state checks make it
            // harmless after the socket has already been closed above.
            if (socket != null) {
                if (socket.isConnected()) {
                    socket.disconnect();
                }
                if (!socket.isClosed()) {
                    socket.close();
                }
            }
        }
    }

    /**
     * Example: for RSSI, "1RSSI:045" passes (a digit, "RSSI:", then three digits). For
     * GetLightsPwm, "ALL:010:020:%030" passes. Every other command passes when the trimmed reply
     * starts with its response prefix.
     */
    private boolean isValidCommandReponse(CommandList command, String response) {
        switch (command) {
            case RSSI:
                return response.matches("^\\dRSSI:\\d{3}") ;
            case GetLightsPwm:
                return response.matches("ALL:\\d{3}:\\d{3}:%\\d{3}");
        }
        return response.startsWith(command.response);
    }

    /**
     * Drops every CR, LF and NUL byte wherever it appears and keeps all other bytes in order, so
     * "OK\r\n" becomes "OK".
     */
    protected byte[] clearChars(byte[] data) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i++) {
            byte current = data[i];
            switch (current) {
                case '\r':
                case '\n':
                case 0:
                    continue;
                default:
                    baos.write(current);

            }
        }
        byte[] dataCleared = baos.toByteArray();
        baos.close();
        return dataCleared;
    }

    /**
     * Builds a socket set up the same way as the one in subscribeActual; the caller owns it and
     * must close it.
     */
    protected DatagramSocket restartSocket() throws SocketException, UnknownHostException {
        DatagramSocket socket;
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.setSoTimeout(timeout);
        // nazwij gniazdo
        InetSocketAddress socketAddress = new InetSocketAddress(udpPort);
        socket.bind(socketAddress);
        InetAddress serverAddr = InetAddress.getByName(ip);
        socket.connect(serverAddr, udpPort);
        return socket;
    }

    @Override
    public void dispose() {
        Log.d(TAG, "Dispose called");
        disposeCalled = true;
    }

    @Override
    public boolean isDisposed() {
        return disposeCalled;
    }

}
