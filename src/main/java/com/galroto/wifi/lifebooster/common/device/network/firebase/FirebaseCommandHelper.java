package com.galroto.wifi.lifebooster.common.device.network.firebase;

import android.util.Log;

/*
    convert entry string to byte array and decrease all values by 1
 */
public class FirebaseCommandHelper {
    private final static String TAG = FirebaseCommandHelper.class.getSimpleName();

    /**
     * Convert hex value string to byte array
     *
     * @param s hex string
     * @return array of bytes
     */
    public static byte[] hexStringToByteArray(String s) {
        Log.d(TAG, "Entry string: " + s);
        // The length is halved rounding down, so an odd last character is ignored. "4243" gives
        // {0x41, 0x42}, and "00" gives -1. Non-hex pairs throw NumberFormatException.
        int len = s.length() / 2;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            // decrement all values by 1
            data[i] = (byte) (Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16) - 1);
        }
        Log.d(TAG, "val string: " + new String(data));
        return data;
    }
}
