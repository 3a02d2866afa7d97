/*
 * Exception that reports rejected creator data through an int code; the constants 2 to 4 sit above
 * the validator's DATA_OK 0 and NULL_DATA 1.
 */
package com.galroto.wifi.lifebooster.common.device.repository.creator.exception;

public class DeviceCreatorException extends Exception {

    public static final int INVALID_TIME = 2;
    public static final int INVALID_DAYS = 3;
    public static final int INVALID_LIGHTS = 4;

    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private int errorCode;

    public DeviceCreatorException() {
        super();
    }

    public DeviceCreatorException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

}
