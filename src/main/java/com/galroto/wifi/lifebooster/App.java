/*
 * Provides app-wide access points for the rest of the code. onCreate stores the application
 * context in a static field and registers the device-added receiver. The instance methods hand out
 * the local Room database, the repository built on it, and Firebase databases chosen by project
 * name. The static helpers for fragment navigation, the soft keyboard and logging need no App
 * instance. Code that reads the static context before onCreate has run gets null.
 */
package com.galroto.wifi.lifebooster;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galroto.wifi.lifebooster.db.AppDatabase;
import com.galroto.wifi.lifebooster.messaging.DeviceAddedReceiver;
import com.galroto.wifi.lifebooster.utils.SharedPreferences;
import com.google.firebase.database.FirebaseDatabase;

/**
 * The application: static context, logging, navigation and keyboard helpers, and access to the
 * local database and the Firebase databases.
 */
public class App extends Application {

    private static final String TAG = "App";
    private static final String MAIN_FIREBASE_URL = "https://device-store.example/";

    /**
     * Set in onCreate to the application context rather than an activity, so keeping it in a
     * static field outlives no single screen.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerNotExportedReceiver(this, new DeviceAddedReceiver(), new IntentFilter(DeviceAddedReceiver.ACTION));
    }

    /**
     * Registers a receiver that only this app's own broadcasts reach. The flag exists from
     * Android 13; older versions register it as before.
     */
    public static void registerNotExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static Context getAppContext() {
        return context;
    }

    public static App getApplication(Context context) {
        // The cast assumes the application object is this App class; a null context yields null
        // instead of throwing.
        return context == null ? null : (App) context.getApplicationContext();
    }

    public AppDatabase getDatabase() {
        // Each call goes through the AppDatabase singleton, so repeated calls return the same
        // database.
        return AppDatabase.getInstance(this);
    }

    public DataRepository getRepository() {
        // The repository is built from that same database; whether it is shared is decided by
        // DataRepository.getInstance.
        return DataRepository.getInstance(getDatabase());
    }

    public FirebaseDatabase getMainFirebaseDatabase() {
        return FirebaseDatabase.getInstance(MAIN_FIREBASE_URL);
    }

    /**
     * The database of the proxy project set in the settings, or null when none is set.
     */
    public FirebaseDatabase getFirebaseDatabase() {
        String proxyName = SharedPreferences.getDefaultProxyName(this);
        // A missing setting short-circuits to null; otherwise the result can still be null when
        // opening fails, as below.
        return proxyName == null ? null : getFirebaseDatabase(proxyName);
    }

    /**
     * Returns null when no database can be opened for this project name.
     */
    public FirebaseDatabase getFirebaseDatabase(String name) {
        try {
            // The database address is built from the project name, so the name must form a valid
            // host part.
            return FirebaseDatabase.getInstance("https://" + name + ".firebaseio.com");
        } catch (RuntimeException e) {
            logE(TAG, "Error opening database: " + name, e);
            return null;
        }
    }

    public static void goToFragment(Fragment fragment, FragmentManager fragmentManager, int containerId) {
        // Replacing the container's fragment and adding the transaction to the back stack lets
        // back, or BaseFragment.onStepBackAction, restore the previous fragment; commit runs the
        // transaction asynchronously.
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public static void openKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing input service or a null view is ignored instead of throwing.
        if (imm != null && view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Hiding works through the view's window token, so the view has to be attached to a
            // window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String name, Object value) {
        // Joins name and value with a space: ("rssi", -67) logs "rssi -67", and a null value logs
        // as "null".
        Log.d(tag, name + " " + value);
    }

    public static void logE(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logE(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
