/*
 * Pads strings with '0' characters up to a minimum length.
 */
package com.galroto.wifi.lifebooster.common.util;

public class StringHelper {

    /**
     * Prepends zeros, so ("7", 3) gives "007". Input already at or above length is returned
     * unchanged and is never truncated.
     */
    public static String padLeftZeros(String inputString, int length) {
        if (inputString.length() >= length) {
            return inputString;
        }
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length - inputString.length()) {
            sb.append('0');
        }
        sb.append(inputString);

        return sb.toString();
    }

    /**
     * Appends zeros instead, so ("5", 3) gives "500".
     */
    public static String padRightZeros(String inputString, int length) {
        if (inputString.length() >= length) {
            return inputString;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(inputString);
        while (sb.length() < length) {
            sb.append('0');
        }

        return sb.toString();
    }
}
