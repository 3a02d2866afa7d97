/*
 * Turns connectivity broadcasts into listener calls: each broadcast triggers a fresh check of the
 * active network, followed by exactly one of onConnected or onDisconnected.
 */
package com.galroto.wifi.lifebooster.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receives CONNECTIVITY_ACTION and tells the listener whether a network is connected.
 */
public class ConnectivityStatusReceiver extends BroadcastReceiver {

    public interface OnNetworkStateChenged {
        void onConnected();

        void onDisconnected();
    }

    private final OnNetworkStateChenged listener;

    public ConnectivityStatusReceiver(OnNetworkStateChenged listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The intent's extras are not read; the state is queried anew, and a missing service or no
        // active network both count as disconnected.
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        if (networkInfo != null && networkInfo.isConnected()) {
            // A network that is present but not yet connected also reports as disconnected.
            listener.onConnected();
        } else {
            listener.onDisconnected();
        }
    }
}
