/*
 * Tracks the state of a two-output socket device on top of WorkStatus. Each output has an on flag
 * and three mode flags: day light, sunrise and lunar. State arrives either as a device status line
 * split into two numeric codes, or as a command code that was sent; both routes end in
 * parseFirstMode or parseSecondMode. The setters cascade: clearing a turn-on flag switches that
 * output off, and switching an output off clears its three mode flags. prepareCommand builds the
 * command strings in the other direction.
 */
package com.galroto.wifi.lifebooster.model;

import com.galroto.wifi.lifebooster.App;

public class SocketLinkWorkStatus extends WorkStatus {

    private boolean outputOneDayLightEnable = false;
    private boolean outputOneSunriseEnable = false;
    private boolean outputOneLunarEnable = false;
    private boolean outputOneOn = false;

    private boolean outputTwoDayLightEnable = false;
    private boolean outputTwoSunriseEnable = false;
    private boolean outputTwoLunarEnable = false;
    private boolean outputTwoOn = false;

    /**
     * Process status from device in the form "first:second\r\n",
     * where each part is the numerical status of one output.
     *
     * @param rawStatus
     */
    public void precessDeviceSocketLinkStatus(final String rawStatus) {
        // Line endings are removed before splitting, so "4:8\r\n" gives ["4","8"]: output one gets
        // day light and output two is switched off. Parts after the second are ignored; a
        // non-numeric part throws NumberFormatException, and a line without a colon throws
        // ArrayIndexOutOfBoundsException after output one has already been updated.
        String status = rawStatus.replace("\r", "").replace("\n", "");
        String result[] = status.split(":");

        parseFirstMode(Integer.valueOf(result[0]));
        parseSecondMode(Integer.valueOf(result[1]));
    }

    /**
     * Sets parameter values from a command sent to the device.
     *
     * @param cmd
     */
    public void setParametersByCommand(final String cmd) {
        App.log(TAG, "setParametersByCommand", cmd);

        // Handles only the six codes that prepareCommand builds for modes 1 to 3; "064", "128" and
        // any other string leave the state unchanged, and a null cmd throws NullPointerException
        // at the switch. For output two, subtracting 16 from the command gives the status code:
        // "020" maps to 4, "018" to 2 and "017" to 1.
        switch (cmd) {
            case "001": {
                parseFirstMode(1);
                break;
            }

            case "002": {
                parseFirstMode(2);
                break;
            }

            case "004": {
                parseFirstMode(4);
                break;
            }

            case "020": {
                parseSecondMode(4);
                break;
            }

            case "018": {
                parseSecondMode(2);
                break;
            }

            case "017": {
                parseSecondMode(1);
                break;
            }
        }
    }

    /**
     * Codes 1, 2 and 4 each turn output one on with exactly one mode set (lunar, sunrise, day
     * light). Code 8 keeps turn-on set but switches the output off with no mode. Code 16 clears
     * turn-on, which switches the output off through setTurnOnFirst. Code 32 only sets turn-on and
     * leaves the output flags as they were. Any other code changes nothing.
     */
    private void parseFirstMode(final int result) {

        switch (result) {
            case 1: {
                setTurnOnFirst(true);
                setOutputOneDayLightEnable(false);
                setOutputOneSunriseEnable(false);
                setOutputOneLunarEnable(true);
                // Setting the output on comes last; with true it does not clear the mode flags set
                // just above.
                setOutputOneOn(true);
                break;
            }
            case 2: {
                setTurnOnFirst(true);
                setOutputOneDayLightEnable(false);
                setOutputOneSunriseEnable(true);
                setOutputOneLunarEnable(false);
                setOutputOneOn(true);
                break;
            }

            case 4: {
                setTurnOnFirst(true);
                setOutputOneDayLightEnable(true);
                setOutputOneSunriseEnable(false);
                setOutputOneLunarEnable(false);
                setOutputOneOn(true);
                break;
            }

            case 8: {
                //off
                setTurnOnFirst(true);
                setOutputOneOn(false);
                setOutputOneDayLightEnable(false);
                setOutputOneSunriseEnable(false);
                setOutputOneLunarEnable(false);
                break;
            }

            case 16: {
                setTurnOnFirst(false);
                break;
            }

            case 32: {
                setTurnOnFirst(true);
                break;
            }
        }
    }

    /**
     * Uses the same code table as parseFirstMode for output two; for code 8 the mode flags are
     * cleared by the cascade in setOutputTwoOn rather than by explicit calls.
     */
    private void parseSecondMode(final int result) {

        switch (result) {
            case 1: {
                setTurnOnSecond(true);
                setOutputTwoDayLightEnable(false);
                setOutputTwoSunriseEnable(false);
                setOutputTwoLunarEnable(true);
                setOutputTwoOn(true);
                break;
            }
            case 2: {
                setTurnOnSecond(true);
                setOutputTwoDayLightEnable(false);
                setOutputTwoSunriseEnable(true);
                setOutputTwoLunarEnable(false);
                setOutputTwoOn(true);
                break;
            }

            case 4: {
                setTurnOnSecond(true);
                setOutputTwoDayLightEnable(true);
                setOutputTwoSunriseEnable(false);
                setOutputTwoLunarEnable(false);
                setOutputTwoOn(true);
                break;
            }

            case 8: {
                //off
                setTurnOnSecond(true);
                setOutputTwoOn(false);

                break;
            }

            case 16: {
                setTurnOnSecond(false);
                break;
            }

            case 32: {
                setTurnOnSecond(true);
                break;
            }
        }
    }

    /**
     * Clearing turn-on also switches output two off, while setting it true leaves the output flags
     * alone; the argument is unboxed after the base setter runs, so null throws
     * NullPointerException.
     */
    @Override
    public void setTurnOnSecond(Boolean turnOnSecond) {
        super.setTurnOnSecond(turnOnSecond);

        if (!turnOnSecond) {
            setOutputTwoOn(false);
        }
    }

    @Override
    public void setTurnOnFirst(Boolean turnOnFirst) {
        super.setTurnOnFirst(turnOnFirst);

        if (!turnOnFirst) {
            setOutputOneOn(false);
        }
    }

    public boolean isOutputOneDayLightEnable() {
        return outputOneDayLightEnable;
    }

    public void setOutputOneDayLightEnable(boolean outputOneDayLightEnable) {
        this.outputOneDayLightEnable = outputOneDayLightEnable;
    }

    public boolean isOutputOneSunriseEnable() {
        return outputOneSunriseEnable;
    }

    public void setOutputOneSunriseEnable(boolean outputOneSunriseEnable) {
        this.outputOneSunriseEnable = outputOneSunriseEnable;
    }

    public boolean isOutputOneLunarEnable() {
        return outputOneLunarEnable;
    }

    public void setOutputOneLunarEnable(boolean outputOneLunarEnable) {
        this.outputOneLunarEnable = outputOneLunarEnable;
    }

    public boolean isOutputTwoDayLightEnable() {
        return outputTwoDayLightEnable;
    }

    public void setOutputTwoDayLightEnable(boolean outputTwoDayLightEnable) {
        this.outputTwoDayLightEnable = outputTwoDayLightEnable;
    }

    public boolean isOutputTwoSunriseEnable() {
        return outputTwoSunriseEnable;
    }

    public void setOutputTwoSunriseEnable(boolean outputTwoSunriseEnable) {
        this.outputTwoSunriseEnable = outputTwoSunriseEnable;
    }

    public boolean isOutputTwoLunarEnable() {
        return outputTwoLunarEnable;
    }

    public void setOutputTwoLunarEnable(boolean outputTwoLunarEnable) {
        this.outputTwoLunarEnable = outputTwoLunarEnable;
    }

    public boolean isOutputOneOn() {
        return outputOneOn;
    }

    /**
     * Switching off clears all three output-one modes, so through this setter a mode flag stays
     * true only while the output is on; the mode setters themselves do not check the on flag.
     */
    public void setOutputOneOn(boolean outputOneOn) {
        this.outputOneOn = outputOneOn;

        if (!outputOneOn) {
            setOutputOneDayLightEnable(false);
            setOutputOneSunriseEnable(false);
            setOutputOneLunarEnable(false);
        }
    }

    public boolean isOutputTwoOn() {
        return outputTwoOn;
    }

    /**
     * Applies the same cascade to output two.
     */
    public void setOutputTwoOn(boolean outputTwoOn) {
        this.outputTwoOn = outputTwoOn;

        if (!outputTwoOn) {
            setOutputTwoDayLightEnable(false);
            setOutputTwoSunriseEnable(false);
            setOutputTwoLunarEnable(false);
        }
    }


    // Returns the command code for the given socket output and mode, or null if unknown.
    public static String prepareCommand(int socket, int cmd) {
        // Socket 1 or 2 selects the output. For each socket, cmd 1, 2 and 3 produce codes that
        // setParametersByCommand turns into day light, sunrise and lunar, and cmd 4 gives "064" or
        // "128". For example, prepareCommand(2, 2) returns "018". Any other socket or cmd leaves
        // command null.
        String command = null;
        switch (socket) {
            case 1:
            if (cmd == 1) {
                command = "004";
            } else if (cmd == 2) {
                command = "002";
            } else if (cmd == 3) {
                command = "001";
            } else if (cmd == 4) {
                command = "064";
            }
            break;

            case 2:
            if (cmd == 1) {
                command = "020";
            } else if (cmd == 2) {
                command = "018";
            } else if (cmd == 3) {
                command = "017";
            } else if (cmd == 4) {
                command = "128";
            }
            break;

        }

        return command;
    }
}
