/*
 * Shared constant values: string keys, a maximum count of time modes, the thermometer range with
 * its default window, a command timeout, a UDP port number, and lamp power figures.
 */
package com.galroto.wifi.lifebooster.common.util;

public class Constants {
    public static final String DEVICE = "DEVICE";

    public static final String OPERRATION_ERROR = "OPERATION_ERROR";
    public static final String DATA_FRAME_KEY = "DATA_FRAME";

    /*
    * Device working mode
    */
    public static final int TIME_MODE_MAX_COUNT = 9;

    /*
     * Temperature
     */
    public static final double THERMOMETER_MIN_TEMP = 1.0;
    public static final double THERMOMETER_MAX_TEMP = 80.0;

    /**
     * The default window of 26.0 to 29.0 lies inside the allowed range of 1.0 to 80.0.
     */
    public static final double THERMOMETER_DEFAULT_MIN_TEMP = 26.0;
    public static final double THERMOMETER_DEFAULT_MAX_TEMP = 29.0;

    public static final int DEFAULT_COMMAND_TIMEOUT = 8000;
    public static final int UDP_PORT = 2390;

    public static final double LAMP_WHITE_MAX_POWER = 37.0;
    public static final double LAMP_RED_MAX_POWER = 8.700;
    public static final double LAMP_BLUE_MAX_POWER = 6.220;

    public static final double LAMP_MAX_POWER = 36.0;

}
