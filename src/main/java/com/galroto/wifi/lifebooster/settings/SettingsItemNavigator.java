/*
 * Callback through which a tapped settings row asks its host to open that item's details by id.
 */
package com.galroto.wifi.lifebooster.settings;

public interface SettingsItemNavigator {
    void openSettingsDetails(Integer settingsItemId);
}
