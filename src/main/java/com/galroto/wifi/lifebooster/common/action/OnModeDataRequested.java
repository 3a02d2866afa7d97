/*
 * Single no-argument callback that implementers receive when mode data is requested.
 */
package com.galroto.wifi.lifebooster.common.action;

public interface OnModeDataRequested {

    void onModeDataRequested();

}
