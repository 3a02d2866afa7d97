/*
 * Outcome of a local device show command, paired with the device.
 */
package com.galroto.wifi.lifebooster.dashboard.data.command;

public enum CommandResult {
    Ok(),
    PasswordMissing(),
    SoftwareUpdateRequested()
}
