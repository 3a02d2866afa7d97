/*
 * Holds two boolean flags and an expected response string for a device service exchange, with
 * plain accessors. newInstance sets both flags to false and leaves the expected response null. The
 * plain constructor gives the same flag values, because Java booleans default to false.
 */
package com.galroto.wifi.lifebooster.model;

public class DeviceServiceFirebaseResponse {

    private boolean callbackCall;

    private String expectedFirebaseResponse;

    private boolean requestCall;

    public static DeviceServiceFirebaseResponse newInstance() {
        DeviceServiceFirebaseResponse result = new DeviceServiceFirebaseResponse();
        result.setCallbackCall(false);
        result.setRequestCall(false);

        return result;
    }

    public boolean isCallbackCall() {
        return callbackCall;
    }

    public void setCallbackCall(boolean callbackCall) {
        this.callbackCall = callbackCall;
    }

    public String getExpectedFirebaseResponse() {
        return expectedFirebaseResponse;
    }

    public void setExpectedFirebaseResponse(String expectedFirebaseResponse) {
        this.expectedFirebaseResponse = expectedFirebaseResponse;
    }

    public boolean isRequestCall() {
        return requestCall;
    }

    public void setRequestCall(boolean requestCall) {
        this.requestCall = requestCall;
    }
}
