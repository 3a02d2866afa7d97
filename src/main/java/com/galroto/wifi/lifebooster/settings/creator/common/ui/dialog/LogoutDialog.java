/*
 * Builds a logout confirmation dialog. Confirming sends two broadcasts: one addressed to
 * LogoutBroadcastReceiver and one carrying UILogoutReceiver.ACTION. Cancelling only dismisses the
 * dialog. The caller gets the created dialog and must call show on it.
 */
package com.galroto.wifi.lifebooster.settings.creator.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.receiver.UILogoutReceiver;
import com.galroto.wifi.lifebooster.settings.creator.oauth.receiver.LogoutBroadcastReceiver;

/**
 * Logout dialog
 */

public class LogoutDialog {


    private static final String TAG = LogoutDialog.class.getSimpleName();


    /**
     * The private constructor means the class is used only through its static factory.
     */
    private LogoutDialog() {
    }



    /**
     * Both click listeners capture context and use it to send the broadcasts, so it must still be
     * valid when the positive button is pressed.
     */
    public static AlertDialog createLogoutDialog(final Context context) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.logout_dialog_title)
                .setMessage(R.string.logout_dialog_query)
                .setPositiveButton(R.string.logout_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Notify about logout
                        Intent intent = new Intent("ActionLogout");
                        // Setting the class makes this an explicit broadcast that goes to
                        // LogoutBroadcastReceiver in this app.
                        intent.setClass(context, LogoutBroadcastReceiver.class);
                        context.sendBroadcast(intent);
                        Intent uiLogoutIntent = new Intent(UILogoutReceiver.ACTION);
                        intent.setClass(context, UILogoutReceiver.class);
                        context.sendBroadcast(uiLogoutIntent);
                    }
                })
                .setNegativeButton(R.string.logout_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }
}
