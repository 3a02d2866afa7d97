/*
 * Callback that opens the help detail screen for a chosen help id.
 */
package com.galroto.wifi.lifebooster.help;

public interface HelpItemNavigator {

    void openHelpDetails(Integer helpId);
}
