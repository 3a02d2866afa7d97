/*
 * Static accessors for the app's settings, all kept in one private Android preferences file. Each
 * method opens that file, then reads a value with a fixed fallback or writes through an editor.
 * Plain values are stored as they are. The default network password and the last network password
 * are AES encrypted by the nested Encryptor before they are stored, and decrypted when they are
 * read. Each password uses its own random key and IV pair, created on its first write and kept in
 * the same file, so a password can only be read back after its own setter has run at least once.
 */
package com.galroto.wifi.lifebooster.utils;

import android.content.Context;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SharedPreferences {

    /**
     * Every accessor reads and writes this one file, so all keys below share one namespace,
     * including the tags passed to the remind-time methods.
     */
    private static final String PREFS = "defaultSharedPrefs";
    private static final String IS_FIRST_TIME_LAUNCH = "is_first_time_launch";
    private static final String DEFAULT_FIREBASE_NAME = "default_setting_firebase_project_name";
    private static final String DEFAULT_NETWORK_SSID = "default_setting_network_ssid";
    private static final String DEFAULT_NETWORK_PASSWORD = "default_setting_network_password";
    private static final String LAST_NETWORK_SSID = "last_ssid";
    private static final String LAST_NETWORK_PASSWORD = "last_pass";
    /**
     * The default-network password and the last-network password each have their own key and IV
     * pair, so removing one pair leaves the other password still readable.
     */
    private static final String ENCRYPTION_KEY = "encryption_key";
    private static final String ENCRYPTION_IV = "encryption_iv";
    private static final String LP_ENCRYPTION_KEY = "LP_encryption_key";
    private static final String LP_ENCRYPTION_IV = "LP_encryption_iv";
    private static final String NEW_VERSION_REMINDER_COUNT = "new_version_reminder_count";

    private static final String LAST_SEND_LOG_TIME = "last_send_log_time";

    private static final String UNITS_CONFIGURATION = "units_configiration";
    private static final String ACTUAL_CONNECTED_WIFI_NETWORK_SSID = "actual_connected_wifi_network_ssid";

    public static boolean isFirstTimeLaunch(Context context) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Falls back to true, so a launch counts as the first until setFirstTimeLaunch(false) has
        // been stored.
        return settings.getBoolean(IS_FIRST_TIME_LAUNCH,true);
    }

    public static void setFirstTimeLaunch(Context context, boolean isFirstTime) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit writes synchronously, unlike the apply used by most setters here, so the flag is
        // on disk before this call returns.
        editor.commit();
    }

    public static void setActualConnectedWifiNetworkSSID(Context context, String ssid) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = settings.edit();
        editor.putString(ACTUAL_CONNECTED_WIFI_NETWORK_SSID, ssid);
        editor.apply();
    }

    public static String getActualConnectedWifiNetworkSSID(Context context) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return settings.getString(ACTUAL_CONNECTED_WIFI_NETWORK_SSID, null);
    }

    public static void setDefaultProxyName(Context context, String defaultProxyName) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = settings.edit();
        // The proxy name is stored under the project-name key; the getter and
        // removeDefaultProxyName use the same key, so all three stay in step.
        editor.putString(DEFAULT_FIREBASE_NAME, defaultProxyName);
        editor.commit();
    }

    public static String getDefaultProxyName(Context context) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return settings.getString(DEFAULT_FIREBASE_NAME, null);
    }

    public static void removeDefaultProxyName(Context context) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = settings.edit();
        editor.remove(DEFAULT_FIREBASE_NAME);
        editor.apply();
    }

    public static void setDefaultNetworkSSID(Context context, String ssid) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = settings.edit();
        editor.putString(DEFAULT_NETWORK_SSID, ssid);
        editor.apply();
    }

    public static void setActualizationRemindTime(Context context, String tag) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = settings.edit();
        // Stores the current wall-clock time in milliseconds under the caller's tag. The tag must
        // not match a key in this file that holds a value of another type, or reading it back as a
        // long fails.
        editor.putLong(tag, System.currentTimeMillis());
        editor.apply();
    }

    public static long getActualizationRemindTime(Context context, String tag) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Returns 0 when the tag was never set, so elapsed-time checks against it see a very large
        // gap on first use.
        return settings.getLong(tag, 0);
    }

    public static String getDefaultNetworkSSID(Context context) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return settings.getString(DEFAULT_NETWORK_SSID, null);
    }

    public static void setDefaultNetworkPassword(Context context, String password) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = settings.edit();
        // The key and IV are created once, on the first password write, and reused afterwards.
        // They go into the same editor as the ciphertext, so a single apply persists all three
        // together.
        String key = settings.getString(ENCRYPTION_KEY, null);
        if (key == null) {
            // AES accepts only keys of 16, 24 or 32 bytes and a 16-byte IV once they are UTF-8
            // encoded; if the generated strings do not fit that, encrypt catches the error and
            // returns null.
            key = new RandomString(16).nextString();
            editor.putString(ENCRYPTION_KEY, key);
        }
        String iv = settings.getString(ENCRYPTION_IV, null);
        if (iv == null) {
            iv = new RandomString(16).nextString();
            editor.putString(ENCRYPTION_IV, iv);
        }
        // On any cipher error encrypt returns null, and that null is what reaches putString on the
        // next line.
        password = SharedPreferences.Encryptor.encrypt(key, iv, password);
        editor.putString(DEFAULT_NETWORK_PASSWORD, password);
        editor.apply();
    }

    public static String getDefaultNetworkPassword(Context context) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String password = settings.getString(DEFAULT_NETWORK_PASSWORD, null);
        String key = settings.getString(ENCRYPTION_KEY, null);
        String iv = settings.getString(ENCRYPTION_IV, null);
        // Decrypts only when a ciphertext exists. A missing key or IV, or any cipher failure,
        // makes decrypt return null instead of throwing.
        if (password != null) {
            password = SharedPreferences.Encryptor.decrypt(key, iv, password);
        }
        return password;
    }

    public static void setLastNetworkSsid(Context context, String ssid) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = settings.edit();
        editor.putString(LAST_NETWORK_SSID, ssid);
        editor.apply();
    }

    public static String getLastNetworkSSID(Context context) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return settings.getString(LAST_NETWORK_SSID, null);
    }

    public static void setLastNetworkPassword(Context context, String password) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = settings.edit();
        // Same scheme as setDefaultNetworkPassword, but with the separate LP_ key and IV entries.
        String key = settings.getString(LP_ENCRYPTION_KEY, null);
        if (key == null) {
            key = new RandomString(16).nextString();
            editor.putString(LP_ENCRYPTION_KEY, key);
        }
        String iv = settings.getString(LP_ENCRYPTION_IV, null);
        if (iv == null) {
            iv = new RandomString(16).nextString();
            editor.putString(LP_ENCRYPTION_IV, iv);
        }
        password = SharedPreferences.Encryptor.encrypt(key, iv, password);
        editor.putString(LAST_NETWORK_PASSWORD, password);
        editor.apply();
    }

    public static String getLastNetworkPassword(Context context) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String password = settings.getString(LAST_NETWORK_PASSWORD, null);
        String key = settings.getString(LP_ENCRYPTION_KEY, null);
        String iv = settings.getString(LP_ENCRYPTION_IV, null);
        if (password != null) {
            password = SharedPreferences.Encryptor.decrypt(key, iv, password);
        }
        return password;
    }

    public static void incrementNewVersionReminder(Context context) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = settings.edit();
        // A missing entry counts as 3, so the first increment stores 4, then 5. After
        // clearNewVersionReminder stores 0, increments go 1, 2 and so on.
        int count = settings.getInt(NEW_VERSION_REMINDER_COUNT, 3);
        count++;
        editor.putInt(NEW_VERSION_REMINDER_COUNT, count);
        editor.apply();
    }

    public static void clearNewVersionReminder(Context context) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = settings.edit();
        editor.putInt(NEW_VERSION_REMINDER_COUNT, 0);
        editor.apply();
    }

    public static int getNewVersionReminderCount(Context context) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Uses the same fallback of 3 as the increment, so a fresh install reports 3 before
        // anything is stored.
        return settings.getInt(NEW_VERSION_REMINDER_COUNT, 3);
    }

    public static long getLastSendLogTime(Context context) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return settings.getLong(LAST_SEND_LOG_TIME, 0);
    }

    public static void setLastSendLogTime(Context context, long time) {
        android.content.SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = settings.edit();
        editor.putLong(LAST_SEND_LOG_TIME, time);
        // Written with a synchronous commit, so the timestamp is on disk when the call returns.
        editor.commit();
    }

    /**
     * Stateless AES/CBC helpers. The UTF-8 bytes of the key and iv strings are used directly as
     * key and IV material, and the ciphertext travels as Base64 text.
     */
    public static class Encryptor {

        public static String encrypt(String key, String iv, String value) {
            try {
                IvParameterSpec ivParam = new IvParameterSpec(iv.getBytes("UTF-8"));
                SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParam);

                // The plaintext is encoded with the platform default charset, which the new
                // String(original) in decrypt mirrors. PKCS5 padding rounds up to the next 16
                // bytes: a 10-byte password gives 16 ciphertext bytes, which become 24 Base64
                // characters, and Base64.DEFAULT appends a line break.
                byte[] encrypted = cipher.doFinal(value.getBytes());

                return Base64.encodeToString(encrypted, Base64.DEFAULT);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        public static String decrypt(String key, String iv, String encrypted) {
            try {
                IvParameterSpec ivParam = new IvParameterSpec(iv.getBytes("UTF-8"));
                SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParam);

                // Base64.decode accepts the line breaks that encodeToString added. A wrong key or
                // IV typically fails the padding check, and the catch below then returns null.
                byte[] original = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));

                return new String(original);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }
    }
}
