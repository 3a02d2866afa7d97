/*
 * Sends one UDP datagram to a device and waits for a single reply, meant to run on a worker
 * thread. run() calls socketConnection(), which opens a socket bound to Constants.UDP_PORT if none
 * is open, connects it to the target, sends the String or byte[] command and receives up to 1024
 * bytes. The outcome goes to ConnectionResponse.doCallback with methodCode: status 200 after a
 * reply or a timeout, 400 after an exception. When a CommunicationRunnableCallback was given, the
 * outcome also goes to its onSuccess or onFail. A successful run leaves the socket open, so the
 * owner uses getSocket, isClosed and closeSocket to manage it afterwards.
 */
package com.galroto.wifi.lifebooster.service;

import android.os.Handler;
import android.os.NetworkOnMainThreadException;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.common.util.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;

public class CommunicationRunnable implements Runnable {

    private final static String TAG = CommunicationRunnable.class.getCanonicalName();

    /**
     * Holds either a String or a byte[]. socketConnection branches on its runtime type to get the
     * bytes to send.
     */
    Object command;
    String ip;
    Handler handler;
    DatagramSocket clientSocket = null;
    /**
     * Starts as a 1024-byte buffer but is replaced by the command's own bytes before each send, so
     * the sent length is the command length.
     */
    byte[] sendData = new byte[1024];
    /**
     * Fixed receive buffer. DatagramSocket.receive cuts any datagram longer than 1024 bytes to
     * this size.
     */
    byte[] receiveData = new byte[1024];
    int methodCode;
    /**
     * isSearchWifi enables broadcast and closes the socket after an exception. byteResponse
     * chooses a byte[] reply over a String reply.
     */
    boolean isSearchWifi, byteResponse;
    CommunicationRunnableCallback callback;

    /**
     * String variant: the result reaches the caller only through handler, because callback stays
     * null.
     */
    public CommunicationRunnable(String ip, String command, Handler handler, int methodCode, boolean isSearchWifi, boolean byteResponse) {
        this.ip = ip;
        this.command = command;
        this.handler = handler;
        this.methodCode = methodCode;
        this.isSearchWifi = isSearchWifi;
        this.byteResponse = byteResponse;
    }

    /**
     * Byte-array variant. It sets callback instead of handler, so handler stays null in this
     * instance, and the callback hears onSuccess for a reply, else onFail.
     */
    public CommunicationRunnable(String ip, byte[] command, CommunicationRunnableCallback callback, int methodCode, boolean isSearchWifi, boolean byteResponse) {
        this.ip = ip;
        this.command = command;
        this.callback = callback;
        this.methodCode = methodCode;
        this.isSearchWifi = isSearchWifi;
        this.byteResponse = byteResponse;
    }

    public interface CommunicationRunnableCallback {
        void onSuccess();

        void onFail();
    }

    @Override
    public void run() {
        // Both catch blocks report the same way: status 400 and the exception message go to
        // doCallback, then onFail runs if a callback exists.
        try {
            socketConnection();
        } catch (IOException ex) {
            App.log(TAG, "socketConnection: catch", ex.getLocalizedMessage());
            // Only search sockets are closed on failure. Any other socket stays as it is, and a
            // later run of this instance reuses it if it is still open.
            if (isSearchWifi) {
                closeSocket();
            }
            ConnectionResponse.doCallback(handler, 400, ex.getLocalizedMessage(), methodCode);
            if (callback != null) {
                callback.onFail();
            }
        } catch (NetworkOnMainThreadException ex) {
            ex.printStackTrace();
            App.log(TAG, "socketConnection << NetworkOnMainThreadException ", ex.getLocalizedMessage());
            if (isSearchWifi) {
                closeSocket();
            }
            ConnectionResponse.doCallback(handler, 400, ex.getLocalizedMessage(), methodCode);
            if (callback != null) {
                callback.onFail();
            }
        }
    }

    public DatagramSocket getSocket() {
        return clientSocket;
    }

    /**
     * Clearing the field after closing makes the next socketConnection create and bind a fresh
     * socket.
     */
    public void closeSocket() {
        if (clientSocket != null) {
            clientSocket.close();
            clientSocket = null;
        }
    }

    /**
     * Returns false when no socket exists, so false does not prove that a socket is open.
     */
    public boolean isClosed() {
        if (clientSocket != null) {
            return clientSocket.isClosed();
        } else return false;
    }

    public void socketConnection() throws IOException {
        InetAddress IPAddress;

        App.log(TAG, "socketConnection: ", "init " + ip + " " + isSearchWifi);
        App.log(TAG, "socketConnection: iniy", clientSocket == null || clientSocket.isClosed());
        // Reuses a socket still open from an earlier run of this instance. Otherwise it creates an
        // unbound socket, so options can be set before binding.
        if (clientSocket == null || clientSocket.isClosed()) {
            clientSocket = new DatagramSocket(null);
            // Address reuse must be set before bind to take effect. It lets another socket bind
            // the same local port.
            clientSocket.setReuseAddress(true);
            if (isSearchWifi) {
                clientSocket.setSoTimeout(8000);
                // Broadcast permission lets search commands go to a broadcast address. The receive
                // below uses the 32 s timeout set just before it.
                clientSocket.setBroadcast(true);

            }
            // Binds locally to the same port number used as the destination, so both ends use one
            // UDP port.
            clientSocket.bind(new InetSocketAddress(Constants.UDP_PORT));
        }

        IPAddress = InetAddress.getByName(ip);

        // After connecting, the socket sends only to this address and port, and receive returns
        // only datagrams from there.
        clientSocket.connect(IPAddress, Constants.UDP_PORT);

        DatagramPacket sendPacket;
        DatagramPacket receivePacket;
        byte[] receivedData = new byte[0];
        String modifiedSentence = null;
        if (clientSocket != null) {
            if (clientSocket.isConnected()) {
                int len = 0;
                if (command instanceof String) {
                    // Encoded with the platform default charset.
                    sendData = ((String) command).getBytes();
                    len = sendData.length;
                } else {
                    sendData = (byte[]) command;
                    len = ((byte[]) command).length;
                }
                sendPacket = new DatagramPacket(sendData, len, IPAddress, Constants.UDP_PORT);
                App.log(TAG, "socketConnection: send command");
                clientSocket.send(sendPacket);
                // Each run builds a new packet over the shared receiveData buffer, so the
                // receivable length starts at 1024 every time.
                receivePacket = new DatagramPacket(receiveData, receiveData.length);

                App.log(TAG, "socketConnection: ", "isSearchWifi " + isSearchWifi);
                try {
                    // Waits at most 32 s. On a timeout the reply values keep their defaults: an
                    // empty byte array and a null string.
                    clientSocket.setSoTimeout(32000);
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    clientSocket.receive(receivePacket);
                    if (byteResponse) {
                        // Copies only the receivePacket.getLength() bytes of the received reply.
                        outputStream.write(receiveData, 0, receivePacket.getLength());
                        receivedData = outputStream.toByteArray();
                        modifiedSentence = null;
                        App.log(TAG, "FROM SERVER: " + modifiedSentence);
                    } else {
                        // The string covers only the received bytes of the buffer, decoded with
                        // the default charset.
                        modifiedSentence = new String(receivePacket.getData(), receivePacket.getOffset(), receivePacket.getLength());
                        App.log(TAG, "FROM SERVER: " + modifiedSentence);
                    }


                } catch (SocketTimeoutException e) {
                    App.log(TAG, "FROM SocketTimeoutException: " + e.getLocalizedMessage());
                }
            } else {
                App.log(TAG, "ConnectionResponse elseelseelseelse: " + clientSocket.isConnected());
            }
        }
        // The payload is a byte[] when byteResponse is set, otherwise a String. For example, a
        // 5-byte reply with byteResponse gives a 5-element array here and onSuccess below.
        ConnectionResponse.doCallback(handler, 200, byteResponse ? receivedData : modifiedSentence, methodCode);
        if (callback != null) {
            // A timeout leaves the reply empty, which the callback hears as a failure.
            if (receivedData.length > 0 || modifiedSentence != null) {
                callback.onSuccess();
            } else {
                callback.onFail();
            }
        }

    }


}
