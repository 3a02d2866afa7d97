/*
 * Listens without end on the shared UDP port and republishes each received datagram as a byte
 * array through deviceDataPublishSubject. The loop ends only on an exception, which closes the
 * socket and is rethrown from run wrapped in a RuntimeException.
 */
package com.galroto.wifi.lifebooster.common.device.network.local.queue;

import android.util.Log;

import com.galroto.wifi.lifebooster.common.util.Constants;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

public class CommandsRunnable implements Runnable {

    protected final String TAG = "CommandsRunnable";

    /**
     * A PublishSubject, so a subscriber gets only the datagrams received after it subscribes.
     */
    protected PublishSubject<byte[]> deviceDataPublishSubject = PublishSubject.create();

    @Override
    public void run() {
        Log.d(TAG, "run started");
        try {
            DatagramSocket socket = createSocketListen();
            try {
            // Each emitted array is a copy of the received bytes only. Longer datagrams are cut
            // to 128 bytes.
            byte[] buf = new byte[128];
            while(true) {

                Log.d(TAG, "waiting for data");
                // A new packet on each pass resets the length to the full 128 bytes, because
                // receive shrinks the packet length to the size of the last datagram.
                DatagramPacket packet = new DatagramPacket(buf, buf.length);

                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException ex) {
                    Log.e(TAG, "Socket timeout exception", ex);
                    throw ex;
                }

                Log.d(TAG, "data received: " + new String(packet.getData(), 0, packet.getLength()));
                // The copy is needed because buf is reused and overwritten by the next receive.
                deviceDataPublishSubject.onNext(Arrays.copyOf(packet.getData(), packet.getLength()));
            }
            } finally {
                socket.close();
            }

        } catch (IOException e) {
           throw new RuntimeException(e);
        }
    }

    protected DatagramSocket createSocketListen() throws IOException {
        DatagramSocket tempSocket = new DatagramSocket(null);
        tempSocket.setReuseAddress(true);
        tempSocket.setBroadcast(true);
        tempSocket.bind(new InetSocketAddress(Constants.UDP_PORT));

        return tempSocket;
    }
}
