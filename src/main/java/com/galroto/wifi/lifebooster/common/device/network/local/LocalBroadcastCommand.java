/*
 * Finds devices on the local network: a timer broadcasts the discovery command through socketSend
 * every intervalMs, while a background thread reads socketListen and emits a DeviceEntity for each
 * reply whose text is a valid device name. The object is its own Disposable; dispose sets
 * disposeCalled, closes both sockets and interrupts the thread, and closing socketListen is what
 * breaks a blocked receive. The send stream stops once socketSend is closed. An I/O error on
 * either path is forwarded once through onError unless disposal already happened, and then
 * triggers dispose.
 */
package com.galroto.wifi.lifebooster.common.device.network.local;

import android.util.Log;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

/**
 * This {@link Observable} is used to send broadcast to devices on local network to check their presence.
 */
public class LocalBroadcastCommand extends Observable<DeviceEntity> implements Disposable {

    private static final String TAG = "LocalBroadcastCommand";

    protected DatagramSocket socketSend;
    /**
     * Volatile because the listener thread may replace this socket while dispose closes it from
     * another thread.
     */
    protected volatile DatagramSocket socketListen;
    protected Thread listenerThread;
    protected int intervalMs;
    protected InetAddress broadcast;
    protected int udpPort = Constants.UDP_PORT;
    /**
     * Written by dispose and read by the listener loop and isDisposed on other threads, hence
     * volatile.
     */
    protected volatile boolean disposeCalled = false;

    /**
     * The given sockets are closed by dispose, and both must be non-null because the log line
     * dereferences them.
     */
    public LocalBroadcastCommand(DatagramSocket socketSend, InetAddress broadcast, DatagramSocket socketListen, int interval) {
        this.socketSend = socketSend;
        this.broadcast = broadcast;
        this.socketListen = socketListen;
        this.intervalMs = interval;
        Log.d(TAG, "Socket send open? " + !(socketSend.isClosed()) + " listen open? " + !(socketListen.isClosed()));
    }

    /**
     * Builds a reusable broadcast socket bound to the given port.
     */
    protected DatagramSocket rebuildSocket(int port) throws IOException {
        DatagramSocket udpSocket = new DatagramSocket(null);
        udpSocket.setReuseAddress(true);
        udpSocket.setBroadcast(true);
        udpSocket.bind(new InetSocketAddress(port));
        return udpSocket;
    }

    @Override
    protected void subscribeActual(Observer<? super DeviceEntity> observer) {
        observer.onSubscribe(this);

        // Every broadcast carries the discovery command text followed by CR LF.
        final String send = CommandList.BroadcastDevicesCheck.command + "\r\n";

        listenerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // One buffer serves every receive; a new packet wraps it on each pass so the
                // usable length resets to 128 bytes.
                byte[] buffer = new byte[128];
                Log.d(TAG, "socket is open? " + !socketListen.isClosed());
                while (!disposeCalled) {
                    //wrap our buffer for incoming data
                    DatagramPacket udpPacket = new DatagramPacket(buffer, buffer.length);
                    try {
                        // If the listen socket is closed while disposal has not been requested, a
                        // fresh socket is bound on the same port and listening goes on.
                        if (socketListen.isClosed() && !disposeCalled) {
                            App.log(TAG, "Recreating socket");
                            socketListen.disconnect();
                            socketListen = rebuildSocket(udpPort);
                            // Dispose may have run during the rebuild and closed only the old
                            // socket, so the new one is closed here to avoid leaving it open.
                            if (disposeCalled) {
                                socketListen.close();
                            }
                        }
                        // Blocks until a datagram arrives; when dispose closes the socket, this
                        // throws, the catch runs and the loop sees disposeCalled and exits.
                        socketListen.receive(udpPacket);
                        String s = new String(udpPacket.getData(), 0, udpPacket.getLength()).trim();
                        //check if it is a valid broadcast
                        if (DeviceEntity.isValidDeviceName(s)) {
                            //fetch ip address
                            DeviceEntity dev = new DeviceEntity(s, s, DeviceEntity.getDeviceTypeForName(s));
                            dev.setIsEnable(true);
                            dev.setIp(udpPacket.getAddress().getHostAddress());
                            long currentTime = System.currentTimeMillis();
                            dev.setAliveTime(currentTime);
                            dev.setLastSeen(currentTime);
                            dev.setConnectionType(DeviceEntity.DEVICE_CONNECTION_TYPE_WIFI);
                            observer.onNext(dev);
                        } else {
                            App.log(TAG, "Not posted name: " + s);
                        }

                    } catch (IOException e) {
                        App.logE(TAG, "Error receiving broadcast data.", e);
                        // After disposal a receive error is the expected result of the closed
                        // socket, so it is not forwarded; calling dispose again only repeats
                        // guarded close checks.
                        if (!isDisposed()) {
                            observer.onError(e);
                        }
                        dispose();
                    }
                }
            }
        });
        listenerThread.start();

        // The first broadcast goes out after one full interval, not at subscription; before each
        // tick takeWhile ends the stream if socketSend is null or closed.
        Observable.interval(intervalMs, TimeUnit.MILLISECONDS)
                .takeWhile(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        Log.d(TAG, "socket send is open? " + (socketSend != null && !(socketSend.isClosed())));
                        return socketSend != null && !(socketSend.isClosed());
                    }
                })
                .flatMapCompletable(new Function<Long, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Long aLong) throws Exception {
                        Log.d(TAG, "repeat num: " + aLong);
                        DatagramPacket broadcastPacket = new DatagramPacket(send.getBytes(), send.getBytes().length, broadcast, udpPort);
                        Log.d(TAG, "send bytes: " + broadcastPacket.getData().length + " address: " + broadcastPacket.getAddress().getHostName());
                        try {
                            // The send is done synchronously inside the mapping function; a
                            // failure returns an error Completable, which ends the whole interval
                            // stream.
                            socketSend.send(broadcastPacket);
                            Log.d(TAG, "Broadcast command sent");
                            return Completable.complete();
                        } catch (IOException e) {
                            Log.e(TAG, "Error sending broadcast command", e);
                            return Completable.error(e);
                        }
                    }
                }).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "Error sending broadcast command.", e);
                if (!isDisposed()) {
                    observer.onError(e);
                }
                dispose();
            }
        });
    }

    /**
     * Closes the send socket first, which stops further broadcasts at the next tick, then the
     * listen socket, which unblocks receive, and finally interrupts the listener thread.
     */
    public void doOnDisposed() {
        if (socketSend != null) {
            if (socketSend.isConnected()) {
                socketSend.disconnect();
            }
            if (!socketSend.isClosed()) {
                socketSend.close();
            }
        }
        if (socketListen != null) {
            if (socketListen.isConnected()) {
                socketListen.disconnect();
            }
            if (!socketListen.isClosed()) {
                socketListen.close();
            }
        }
        if (listenerThread != null) {
            listenerThread.interrupt();
        }
    }

    @Override
    public void dispose() {
        Log.d(TAG, "dispose called");
        // The flag is set before the sockets are closed.
        disposeCalled = true;
        doOnDisposed();
    }

    @Override
    public boolean isDisposed() {
        // socketSend.isClosed() is also checked, so a closed send socket counts as disposed and
        // a resulting error is not forwarded. socketSend must be non-null here.
        return socketSend.isClosed() || disposeCalled;
    }
}
