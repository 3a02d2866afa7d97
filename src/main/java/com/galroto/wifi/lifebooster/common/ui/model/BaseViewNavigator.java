package com.galroto.wifi.lifebooster.common.ui.model;

/**
 *   Reusable navigator interface for simple activities and fragments
 * */
public interface BaseViewNavigator {

    void onBack();
}
