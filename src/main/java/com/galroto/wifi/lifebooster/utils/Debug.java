/*
 * Logging helpers that write through Log.e only while the compile-time flag is on. Overloads join
 * the tag and parameter name with an underscore. String messages pass through a filter that turns
 * "run" and "end" into visible banners.
 */
package com.galroto.wifi.lifebooster.utils;

import android.util.Log;

public class Debug {

    private static final Boolean IS_DEV_VER = true;

    public static void log(String TAG, String MESSAGE) {
        if (IS_DEV_VER) {

            Log.e(TAG, changeMessageSyntax(MESSAGE));
        }
    }

    public static void log(String TAG, String PARAM_NAME, String MESSAGE) {
        if (IS_DEV_VER) {
            // The combined tag looks like "Main_state". Null or empty messages are logged as an
            // empty string.
            Log.e(TAG + "_" + PARAM_NAME, String.valueOf(changeMessageSyntax(MESSAGE)));
        }
    }

    public static void log(String TAG, String PARAM_NAME, Integer MESSAGE) {
        if (IS_DEV_VER) {

            // A null Integer or Boolean is logged as the text "null".
            Log.e(TAG + "_" + PARAM_NAME, MESSAGE + "");
        }
    }

    public static void log (String TAG, String PARAM_NAME, Boolean MESSAGE) {
        if (IS_DEV_VER) {
            Log.e(TAG + "_" + PARAM_NAME, MESSAGE + "");
        }

    }

    /**
     * This returns "" for null or empty input, and the switch runs only after that check, because
     * switching on a null string would throw.
     */
    private static String changeMessageSyntax(String MESSAGE) {
        String newMessage = new String();
        if (MESSAGE == null || MESSAGE.length() == 0) {return "";}
        switch (MESSAGE) {
            case "run":
                MESSAGE = "---------- RUN ----------";
                break;
            case "end":
                MESSAGE = "---------- END ----------";
                break;
        }

        return MESSAGE;
    }
}
