package com.galroto.wifi.lifebooster.settings.creator.common.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.settings.creator.Constants;
import com.crashlytics.android.Crashlytics;

/**
 * Notification channel and notification helpers
 */
public class NotificationsHelper {

    private static final String TAG = "NotificationsHelper";

    private NotificationsHelper() {}

    /**
     * Calling again with the same channel ID creates no second channel; below API 26 this does
     * nothing.
     */
    public static void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Name and description both use the app name.
            CharSequence name = context.getString(R.string.app_name);
            String description = context.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(Constants.NOTIFICATION_CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Notifications go to the channel made by createNotificationChannel, so that must run first on
     * API 26+.
     */
    public static void showNotification(Context context, Intent target,
                                        String title, String message) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, target, 0);
        // Building the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Constants.NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // show notification via manager
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Every call uses the same ID, so a new notification replaces the one shown before.
        notificationManager.notify(Constants.FIREBASE_LOGON_REQUIRED_NOTIFICATION_ID, builder.build());
    }

    public static boolean checkIfNotificationsAreEnabled(Context context) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        return notificationManager.areNotificationsEnabled();
    }

    /**
     * Only logs and shows a toast; nothing opens settings or stops the caller, so it repeats on
     * each call while notifications stay off.
     */
    public static void showNotificationsDisabledDialog(Context context) {
        boolean isNotificationsOn =  checkIfNotificationsAreEnabled(context);
        if (!isNotificationsOn) {
            Crashlytics.log("Notifications are disabled!");
            Toast.makeText(context, R.string.error_notifications_off, Toast.LENGTH_LONG).show();
        }
    }
}
