package com.galroto.wifi.lifebooster.settings.creator.oauth.session;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionHelper {

    private static final String TAG = "SessionHelper";

    private static final String GOOGLE_AUTH_TOKEN = "GOOGLE_AUTH_TOKEN";
    private static final String GOOGLE_USER_NAME = "GOOGLE_USER_NAME";

    /**
     * The token and the user name both live in this one private file. Every method below expects
     * preferences obtained here.
     */
    public static final SharedPreferences getAppPreferences(Context context) {
        return context
                .getSharedPreferences(
                        "GalrotoFirebaseAutocreator",
                        Context.MODE_PRIVATE);
    }

    /**
     * This should prevent of creating instance of this helper
     */
    private SessionHelper() {
    }

    /**
     * Static method that returns google auth token, if user is signed in.
     * If not, it returns empty token ("").
     */
    public static String getCurrentAuthGoogleAuthToken(SharedPreferences prefs) {
        return prefs.getString(GOOGLE_AUTH_TOKEN, "");
    }

    /**
     * This is setting current app google auth token
     */
    public static void setCurrentAuthToken(SharedPreferences prefs, String authToken) {
        // apply() updates memory at once and writes to disk later. A null token, which
        // OnTokenAcquired can pass, removes the key, so the user counts as logged out.
        prefs.edit()
                .putString(GOOGLE_AUTH_TOKEN, authToken)
                .apply();
    }

    /**
     * Method checks if user is logged in. That is if there is saved auth token or not
     */
    public static boolean isUserLoggedIn(SharedPreferences prefs) {
        String token = prefs.getString(GOOGLE_AUTH_TOKEN, null);
        // A missing key and an empty string both count as logged out.
        return (token != null && !token.equals(""));
    }

    public static final void clearCurrentGoogleAuthToken(SharedPreferences prefs) {
        prefs.edit().remove(GOOGLE_AUTH_TOKEN).apply();
    }

    public static final void clearCurrentGoogleAuthUserName(SharedPreferences prefs) {
        prefs.edit().remove(GOOGLE_USER_NAME).apply();
    }

    public static final void setCurrentGoogleUserName(SharedPreferences prefs, String name) {
        prefs.edit().putString(GOOGLE_USER_NAME, name).apply();
    }

    public static String getCurrentGoogleUserName(SharedPreferences prefs) {
        // Unlike the other methods, this tolerates null prefs and then returns null.
        return prefs != null ? prefs.getString(GOOGLE_USER_NAME, null) : null;
    }
}
