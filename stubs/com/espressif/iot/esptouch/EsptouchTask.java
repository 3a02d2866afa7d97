// Stand-in for esptouch's EsptouchTask (not served by any registry): hands the Wi-Fi settings to the device stand-in over loopback UDP.
// Exchange (the stand-in's own): UTF-8 datagram "ESPTOUCH|<ssid>|<bssid aa:bb:cc:dd:ee:ff>|<password>", sent every second to
// the host:port of system property standin.esptouch.address (default 127.0.0.1:18266); each device answers the sender's address and
// port with "ESPTOUCH_OK|<deviceBssid>|<deviceIp>". Replies are awaited up to standin.esptouch.timeout ms (default 30000).
package com.espressif.iot.esptouch;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EsptouchTask implements IEsptouchTask {

    private static final String TAG = "EsptouchTask";

    private final String mRequest;
    private boolean mPackageBroadcast;
    private IEsptouchListener mListener;
    private volatile boolean mInterrupted;
    private volatile DatagramSocket mSocket;

    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
        StringBuilder bssid = new StringBuilder();
        for (byte b : apBssid) {
            bssid.append(bssid.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xFF));
        }
        mRequest = "ESPTOUCH|" + new String(apSsid, StandardCharsets.UTF_8) + "|" + bssid + "|"
                + new String(apPassword, StandardCharsets.UTF_8);
    }

    @Override
    public void setPackageBroadcast(boolean broadcast) {
        // Stored but never read: requests always go as one datagram to the configured address,
        // whereas the library's task uses this flag to choose between broadcast and multicast.
        mPackageBroadcast = broadcast;
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        mListener = listener;
    }

    /** Waits for that many devices (all that answer when not positive); one failed result when none answer. */
    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        List<IEsptouchResult> results = new ArrayList<>();
        Set<String> bssids = new HashSet<>();
        String[] address = System.getProperty("standin.esptouch.address", "127.0.0.1:18266").split(":");
        long end = System.currentTimeMillis() + Long.getLong("standin.esptouch.timeout", 30000L);
        byte[] request = mRequest.getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            mSocket = socket;
            InetSocketAddress target = new InetSocketAddress(address[0], Integer.parseInt(address[1]));
            long nextSend = 0;
            while (!mInterrupted && System.currentTimeMillis() < end
                    && (expectTaskResultCount <= 0 || results.size() < expectTaskResultCount)) {
                if (System.currentTimeMillis() >= nextSend) {
                    socket.send(new DatagramPacket(request, request.length, target));
                    nextSend = System.currentTimeMillis() + 1000;
                }
                socket.setSoTimeout((int) Math.max(1, Math.min(nextSend, end) - System.currentTimeMillis()));
                DatagramPacket packet = new DatagramPacket(new byte[256], 256);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                String[] reply = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).trim().split("\\|");
                if (reply.length == 3 && reply[0].equals("ESPTOUCH_OK") && bssids.add(reply[1])) {
                    EsptouchResult result = new EsptouchResult(true, false, reply[1], reply[2]);
                    results.add(result);
                    if (mListener != null) {
                        mListener.onEsptouchResultAdded(result);
                    }
                }
            }
        } catch (IOException e) {
            if (!mInterrupted) {
                Log.e(TAG, "Smart-config failed", e);
            }
        }
        if (results.isEmpty()) {
            results.add(new EsptouchResult(false, mInterrupted, null, null));
        }
        return results;
    }

    @Override
    public void interrupt() {
        mInterrupted = true;
        DatagramSocket socket = mSocket;
        if (socket != null) {
            socket.close();
        }
    }

    private static class EsptouchResult implements IEsptouchResult {

        private final boolean mSuc;
        private final boolean mCancelled;
        private final String mBssid;
        private final String mIp;

        EsptouchResult(boolean suc, boolean cancelled, String bssid, String ip) {
            mSuc = suc;
            mCancelled = cancelled;
            mBssid = bssid;
            mIp = ip;
        }

        @Override
        public boolean isSuc() {
            return mSuc;
        }

        @Override
        public boolean isCancelled() {
            return mCancelled;
        }

        @Override
        public String toString() {
            return "EsptouchResult " + mSuc + " " + mBssid + " " + mIp;
        }
    }
}
