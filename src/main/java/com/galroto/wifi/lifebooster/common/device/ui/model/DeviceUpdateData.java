/*
 * Pairs a command with the raw bytes a device sent back. getResult strips the echo of the
 * command's response prefix so callers get only the payload, and getRawResult returns the stored
 * bytes unchanged.
 */
package com.galroto.wifi.lifebooster.common.device.ui.model;

import android.util.Log;

import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;

import java.util.Arrays;

public class DeviceUpdateData {

    private static final String TAG = "DeviceUpdateData";

    protected CommandList command;
    protected byte[] result;

    public DeviceUpdateData(CommandList command, byte[] result) {
        this.command = command;
        this.result = result;
    }

    public CommandList getCommand() {
        return command;
    }

    public byte[] getResult() {
        // Remove the command echo part of the result.
        if (result == null || result.length < command.response.length()) {
            return result;
        }

        // For RSSI the response is used as a regular expression through String.matches. Both the
        // bytes compared and the cut point are two fewer than the pattern's length.
        if (command.equals(CommandList.RSSI)) {
            String rssiString = new String(Arrays.copyOfRange(result, 0, command.response.length() - 2));

            Log.d(TAG, "rssi result string: " + rssiString + " test string: " + command.response +
                    " match found: " + rssiString.matches(command.response));

            if (rssiString.matches(command.response)) {
                return Arrays.copyOfRange(result, command.response.length() - 2, result.length);
            } else {
                return result;
            }
        }

        // Other commands need an exact prefix match: with response "ABC" and result bytes "ABC12",
        // the result is "12". Without a match the bytes come back whole.
        if (command.response.equals(new String(Arrays.copyOfRange(result, 0, command.response.length())))) {
            return Arrays.copyOfRange(result, command.response.length(), result.length);
        }

        return result;
    }

    public byte[] getRawResult() {
        return result;
    }

    public void setCommand(CommandList command) {
        this.command = command;
    }
}
