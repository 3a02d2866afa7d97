package com.galroto.wifi.lifebooster.common.ui.model;

/**
 *
 * Reusable interface for system messages from other app layers
 * */
public interface SysMessages {
    void onError(Throwable e);
}
