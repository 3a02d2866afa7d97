/*
 * Extends WorkStatusBase with convenience constructors and decodes single status values that
 * arrive as text, each tagged by a numeric field code. setPropertyFromFirebase routes the code to
 * one parse helper, which converts the text and stores it through the base setters. Several
 * helpers check getDeviceType, so the device type must be set before values such as temperature or
 * the code-7 field are applied.
 */
package com.galroto.wifi.lifebooster.model;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

public class WorkStatus extends WorkStatusBase {

    public final static String TAG = WorkStatus.class.getSimpleName();

    public WorkStatus() {
    }

    public WorkStatus(Boolean isTurnOn, Integer workType) {
        this.setTurnOn(isTurnOn);
        this.setWorkType(workType);
    }

    public WorkStatus(Boolean isTurnOnFirst, Boolean isTurnSecond, Integer macroType) {
        this.setTurnOnFirst(isTurnOnFirst);
        this.setTurnOnSecond(isTurnSecond);
        this.setWorkType(macroType);
    }

    public WorkStatus(Boolean isTurnOn, Integer workType, String red, String blue, String white) {
        this.setTurnOn(isTurnOn);
        this.setWorkType(workType);
        this.setWhite(white);
        this.setBlue(blue);
        this.setRed(red);
    }


    /**
     * The literal status "CRC" is ignored for every code, and codes 11, 12 or anything outside 1
     * to 18 change nothing. A null status throws NullPointerException at equals. Most helpers use
     * Integer.valueOf, so non-numeric text throws NumberFormatException to the caller. For
     * example, (10, "23") stores temperature 23 only on a thermometer or SOCKET_DUO device.
     */
    public void setPropertyFromFirebase(final int firebaseStatus, final String status) {
        if (!status.equals("CRC")) {
            switch (firebaseStatus) {
                case 1: {
                    parseTurnOn(status);
                    break;
                }
                case 2: {
                    parseWorkType(status);
                    break;
                }
                case 3: {
                    parseRssi(status);
                    break;
                }
                case 4: {
                    parseFirmwareVersion(status);
                    break;
                }
                case 5: {
                    parseDeviceTime(status);
                    break;
                }
                case 6: {
                    parseTimeZone(status);
                    break;
                }
                case 7: {
                    parseTimersCountOrFlowType(status);
                    break;
                }
                case 8: {
                    parseCyclicCount(status);
                    break;
                }
                case 9: {
                    parseDeviceIp(status);
                    break;
                }
                case 10: {
                    parseTemperature(status);
                    break;
                }
                case 13: {
                    parseUltramaxTurnOn(status);
                    break;
                }
                case 14: {
                    parseActualRpm(status);
                    break;
                }
                case 15: {
                    parseActualPower(status);
                    break;
                }
                case 16: {
                    parseActualFlow(status);
                    break;
                }
                case 17: {
                    parseUltramaxAutoModeLevel(status);
                    break;
                }
                case 18: {
                    parseUltramaxSetRpmValue(status);
                    break;
                }
            }
        }
    }

    private void parseTurnOn(final String status) {

        // Only the value 1 counts as on: "1" and "01" give true, while "0" or "2" give false.
        setTurnOn(Integer.valueOf(status) == 1);
    }

    private void parseWorkType(final String status) {

        // Collapses the work type to 0 or 1: "0" stays 0 and any other number, such as "3",
        // becomes 1.
        setWorkType(Integer.valueOf(status) == 0 ? 0 : 1);
    }

    private void parseRssi(final String status) {

        setRssi(Integer.valueOf(status));
    }

    private void parseFirmwareVersion(final String status) {

        setFirmwareVersion(Integer.valueOf(status));
    }

    private void parseDeviceTime(final String status) {

        setDeviceTime(Integer.valueOf(status));
    }

    /**
     * Kept as raw text without numeric parsing, as is the IP for code 9.
     */
    private void parseTimeZone(final String status) {
        setTimeZone(status);
    }

    private void parseTimersCountOrFlowType(final String status) {
        // On an ULTRAMAX device code 7 carries a flow flag that is true only for the exact text
        // "01" ("1" gives false); on other devices the same value is read as a timers count.
        if (getDeviceType() == DeviceEntity.DEVICE_TYPE_ULTRAMAX) {
            setUltramaxFlowType(status.equals("01"));
        } else {
            setDeviceTimersCount(Integer.valueOf(status));
        }
    }

    private void parseCyclicCount(final String status) {

        setDeviceCyclicCount(Integer.valueOf(status));
    }

    private void parseDeviceIp(final String status) {

        setDeviceIp(status);
    }

    private void parseTemperature(final String status) {
        // Other device types drop the value without a message.
        if (getDeviceType() == DeviceEntity.DEVICE_TYPE_THERMOMETER || getDeviceType() == DeviceEntity.DEVICE_TYPE_SOCKET_DUO) {
            setTemperature(Integer.valueOf(status));
        }
    }

    private void parseUltramaxTurnOn(final String status) {
        // Shares setTurnOn with code 1, but is applied only on ULTRAMAX and UNIMAX devices.
        if (getDeviceType() == DeviceEntity.DEVICE_TYPE_ULTRAMAX || getDeviceType() == DeviceEntity.DEVICE_TYPE_UNIMAX) {
            setTurnOn(Integer.valueOf(status) == 1);
        }
    }

    private void parseActualRpm(final String status) {

        setActualRpm(Integer.valueOf(status));
    }

    private void parseActualPower(final String status) {

        setActualPower(Integer.valueOf(status));
    }

    private void parseActualFlow(final String status) {

        setActualFlow(Integer.valueOf(status));
    }

    private void parseUltramaxAutoModeLevel(final String status) {

        setUltramaxAutoModeLevel(Integer.valueOf(status));
    }

    private void parseUltramaxSetRpmValue(final String status) {

        setUltramaxSetRpmValue(Integer.valueOf(status));
    }

}
