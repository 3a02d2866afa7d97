package com.galroto.wifi.lifebooster.service;

import android.os.Handler;

/**
 * Hands a request result to the caller's handler: what = method code, arg1 = status, obj = reply.
 */
public class ConnectionResponse {

    private ConnectionResponse() {
    }

    public static void doCallback(Handler handler, int status, Object response, int methodCode) {
        // Requests made with a callback instead of a handler get no message.
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(methodCode, status, 0, response));
        }
    }
}
