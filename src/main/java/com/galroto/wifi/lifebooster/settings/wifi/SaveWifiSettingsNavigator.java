/*
 * Callback for reporting that the Wi-Fi settings were saved.
 */
package com.galroto.wifi.lifebooster.settings.wifi;

public interface SaveWifiSettingsNavigator {

    void onWifiSettingsSaved();
}
