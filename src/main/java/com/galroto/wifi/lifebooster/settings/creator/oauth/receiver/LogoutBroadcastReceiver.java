/*
 * Signs the user out when a broadcast arrives. It first removes the stored token and user name
 * from the app preferences, then asks the Google sign-in client to sign out. The local session is
 * cleared before the sign-out result is known, so it stays cleared even when sign-out fails. The
 * listeners only log.
 */
package com.galroto.wifi.lifebooster.settings.creator.oauth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.galroto.wifi.lifebooster.settings.creator.oauth.data.helper.GoogleSignInClientHelper;
import com.galroto.wifi.lifebooster.settings.creator.oauth.session.SessionHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class LogoutBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "LogoutBroadcastReceiver";
    /**
     * Action string meant for registering this receiver; onReceive does not check the intent's
     * action.
     */
    public static final String ACTION = "ActionLogout";

    @Override
    public void onReceive(Context context, Intent intent) {

        // when user is signed out we need to update AppPreferences and remove all references of currently logged user from it
        SharedPreferences appPreferences = SessionHelper.getAppPreferences(context);
        SessionHelper.clearCurrentGoogleAuthToken(appPreferences);
        SessionHelper.clearCurrentGoogleAuthUserName(appPreferences);

        // A new client built by the shared helper with the same options used at login.
        GoogleSignInClient gcClient = GoogleSignInClientHelper.getGoogleSignInClient(context);
        gcClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // onComplete runs on failure as well as on success, so this message is logged even
                // when sign-out failed.
                Log.d(TAG, "User signed out successfully.");
            }
        }).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d(TAG, "User signed out successfully.");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });

    }
}
