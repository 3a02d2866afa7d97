/*
 * Queues socket commands and runs them when an observer subscribes. processCommand and
 * processCommands only enqueue, and each subscription drains the queue in order, giving every
 * command the same UDP socket bound to udpPort. Draining stops at the first failing command, which
 * is reported as an error, and the commands behind it stay queued for the next subscription. Both
 * sockets are opened in the constructor, so construction fails if a port cannot be bound.
 */
package com.galroto.wifi.lifebooster.common.device.network.local.queue;

import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.common.util.Constants;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public class CommandStack extends Observable<DeviceUpdateData> {

    private static final String TAG = "CommandStack";

    /**
     * Receive timeout in milliseconds, applied to the command socket through setSoTimeout.
     */
    private int broadcastTimeout;

    private int udpPort;

    private LinkedBlockingDeque<LocalCommandInterface> queriesQueue;

    private DatagramSocket socket;

    private DatagramSocket socketListen;

    protected Thread listenerThread;

    public CommandStack(int broadcastTimeout, int udpPort) throws SocketException, IOException {
        queriesQueue = new LinkedBlockingDeque<>();
        this.broadcastTimeout = broadcastTimeout;
        this.udpPort = udpPort;
        socket = createSocket();
        socketListen = createSocketListen();
    }

    public void processCommand(LocalCommandInterface command) {
        queriesQueue.add(command);
    }

    public void processCommands(List<? extends LocalCommandInterface> commands) {
        queriesQueue.addAll(commands);
    }

    @Override
    protected void subscribeActual(Observer<? super DeviceUpdateData> observer) {
        // The deque's iterator is weakly consistent, so commands added while the queue drains may
        // or may not run in this pass. Each command is removed before it executes, so a command
        // that throws is not retried.
        Iterator<LocalCommandInterface> iterator = queriesQueue.iterator();

        while (iterator.hasNext()) {

            LocalCommandInterface command = iterator.next();
            iterator.remove();

            // SocketException and UnknownHostException are caught before IOException because both
            // are subclasses of it. Only a SocketException triggers the socket replacement. The
            // observer receives nothing but onError from this method, so a queue that drains
            // without failure sends it no signal.
            try {
                command.execute(socket);
            } catch (SocketException e) {
                try {
                    // A fresh socket replaces the failed one so the commands still queued have
                    // one to use on a later subscription.
                    socket.close();
                    socket = this.createSocket();
                } catch (SocketException socketException) {
                    e.addSuppressed(socketException);
                }
                observer.onError(e);
                return;
            } catch (UnknownHostException unknownHostEx) {
                observer.onError(unknownHostEx);
                return;
            } catch (IOException ioException) {
                observer.onError(ioException);
                return;
            }
        }
    }

    protected DatagramSocket createSocket() throws SocketException {
        // The socket is created unbound so that SO_REUSEADDR can be set before bind. This lets it
        // share udpPort with other sockets that set the same option.
        DatagramSocket tempSocket = new DatagramSocket(null);
        tempSocket.setReuseAddress(true);
        tempSocket.setSoTimeout(broadcastTimeout);
        tempSocket.bind(new InetSocketAddress(udpPort));
        return tempSocket;
    }

    protected DatagramSocket createSocketListen() throws IOException {
        DatagramSocket tempSocket = new DatagramSocket(null);
        tempSocket.setReuseAddress(true);
        tempSocket.setBroadcast(true);
        tempSocket.bind(new InetSocketAddress(Constants.UDP_PORT));

        return tempSocket;
    }
}
