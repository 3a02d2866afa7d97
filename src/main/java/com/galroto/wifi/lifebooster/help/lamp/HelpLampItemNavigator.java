/*
 * Callback that opens the details screen for a help item, given its id.
 */
package com.galroto.wifi.lifebooster.help.lamp;

public interface HelpLampItemNavigator {
    void openHelpLampDetails(Integer helpLampId);
}
