/*
 * Classifies a device by the start of its name and returns one of the DeviceEntity type codes. It
 * also holds the name prefixes used for that test. Matching ignores case and runs in a fixed
 * order, so the first prefix that fits wins.
 */
package com.galroto.wifi.lifebooster.model;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

public class DeviceType {

    public static final String LAMP_PREFIX = "LIGHT";
    public static final String SOCKET_PREFIX = "SOCKET";
    public static final String SOCKET_DUO_PREFIX = "SOCKET_DUO";
    public static final String THERMOMETER_PREFIX = "THERMOMETER";
    public static final String UNIMAX_PREFIX = "UNIMAX";
    public static final String ULTRAMAX_PREFIX = "ULTRAMAX";
    public static final String HYPER_PREFIX = "HYPER";
    public static final String FLOW_HEATER_PREFIX = "FLOW_HEATER";

    public static final String BASE_PASSWORD = "12345678";

    private static final String TAG = DeviceType.class.getCanonicalName();

    /**
     * A name counts as valid only when getDeviceType returns a code greater than zero; a null name
     * throws a NullPointerException from replaceAll instead of returning false.
     */
    public static Boolean checkIsValidDevice(String device) {
        return getDeviceType(device) > 0;
    }

    // Matches the name (without surrounding quotes) against the known prefixes; 0 means unknown.
    public static int getDeviceType(String deviceName) {
        // Strips at most one leading and one trailing double quote, so "\"LIGHT_01\"" is tested as
        // LIGHT_01 and unquoted names pass through unchanged.
        StringBuilder sb = new StringBuilder(deviceName.replaceAll("^\"", "").replaceAll("\"$", ""));

        // SOCKET_DUO must be tested before SOCKET, because every name starting with SOCKET_DUO
        // also starts with SOCKET; in the other order "SOCKET_DUO_7" would be classed as a plain
        // socket. Each length check keeps substring in bounds, so a name shorter than the prefix,
        // such as "SOCK", just skips that test.
        if (sb.length() >= SOCKET_DUO_PREFIX.length()) {
            String sub = sb.substring(0, SOCKET_DUO_PREFIX.length());

            if (sub.equalsIgnoreCase(SOCKET_DUO_PREFIX)) {
                return DeviceEntity.DEVICE_TYPE_SOCKET_DUO;
            }
        }

        if (sb.length() >= SOCKET_PREFIX.length()) {
            String sub = sb.substring(0, SOCKET_PREFIX.length());

            if (sub.equalsIgnoreCase(SOCKET_PREFIX)) {
                return DeviceEntity.DEVICE_TYPE_SOCKET;
            }
        }

        if (sb.length() >= LAMP_PREFIX.length()) {

            String sub = sb.substring(0, LAMP_PREFIX.length());

            if (sub.equalsIgnoreCase(LAMP_PREFIX)) {
                return DeviceEntity.DEVICE_TYPE_LAMP;
            }
        }

        if (sb.length() >= THERMOMETER_PREFIX.length()) {
            String sub = sb.substring(0, THERMOMETER_PREFIX.length());

            if (sub.equalsIgnoreCase(THERMOMETER_PREFIX)) {
                return DeviceEntity.DEVICE_TYPE_THERMOMETER;
            }
        }

        if (sb.length() >= UNIMAX_PREFIX.length()) {
            String sub = sb.substring(0, UNIMAX_PREFIX.length());

            if (sub.equalsIgnoreCase(UNIMAX_PREFIX)) {
                return DeviceEntity.DEVICE_TYPE_UNIMAX;
            }
        }

        if (sb.length() >= ULTRAMAX_PREFIX.length()) {
            String sub = sb.substring(0, ULTRAMAX_PREFIX.length());

            if (sub.equalsIgnoreCase(ULTRAMAX_PREFIX)) {
                return DeviceEntity.DEVICE_TYPE_ULTRAMAX;
            }
        }

        if (sb.length() >= HYPER_PREFIX.length()) {
            String sub = sb.substring(0, HYPER_PREFIX.length());

            if (sub.equalsIgnoreCase(HYPER_PREFIX)) {
                return DeviceEntity.DEVICE_TYPE_HYPER;
            }
        }

        if (sb.length() >= FLOW_HEATER_PREFIX.length()) {
            String sub = sb.substring(0, FLOW_HEATER_PREFIX.length());

            if (sub.equalsIgnoreCase(FLOW_HEATER_PREFIX)) {
                return DeviceEntity.DEVICE_TYPE_HEATER;
            }
        }
        // Reached when no prefix matches, including for an empty or quotes-only name, whose length
        // fails every check.
        return DeviceEntity.UNKNOWN_DEVICE;
    }
}
