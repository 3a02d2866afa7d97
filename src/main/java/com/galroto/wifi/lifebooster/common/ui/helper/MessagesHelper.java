/*
 * Static helper that shows a title and a message to the user, choosing the widget from the kind of
 * context it is given.
 */
package com.galroto.wifi.lifebooster.common.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galroto.wifi.lifebooster.R;

/**
 * Shows a titled message: a dialog on an activity, a toast on any other context.
 */
public class MessagesHelper {

    /**
     * Private so the helper is never instantiated.
     */
    private MessagesHelper() {
    }

    public static void displayMessage(Context context, int titleId, int messageId) {
        // Resolves both string resources with the given context, then uses the string overload.
        displayMessage(context, context.getString(titleId), context.getString(messageId));
    }

    public static void displayMessage(Context context, String title, String message) {
        // A dialog needs an activity window, so other contexts, such as the application, get a
        // long toast with the title and the message on separate lines.
        if (context instanceof Activity) {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
        } else {
            Toast.makeText(context, title + "\n" + message, Toast.LENGTH_LONG).show();
        }
    }
}
