/*
 * Broadcast receiver that turns every received broadcast into a call on a logout callback held by
 * a weak reference. It ignores the intent's contents. ACTION is the same string LogoutDialog uses
 * for its broadcasts.
 */
package com.galroto.wifi.lifebooster.settings.creator.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Handle all logout events from the ui's.
 */

public class UILogoutReceiver extends BroadcastReceiver {


    private static final String TAG = "UILogoutReceiver";
    public static final String ACTION = "ActionLogout";



    protected WeakReference<UiOnLogout> onLogoutRef;

    public UILogoutReceiver(UiOnLogout onLogout) {
        this.onLogoutRef = new WeakReference<>(onLogout);
    }




    @Override
    public void onReceive(Context context, Intent intent) {
        UiOnLogout onLogout = onLogoutRef.get();
        // The callback may already be collected, in which case the broadcast is ignored.
        if (onLogout != null) {
            onLogout.onLogout();
        }
    }


    public interface UiOnLogout {
        void onLogout();
    }
}
