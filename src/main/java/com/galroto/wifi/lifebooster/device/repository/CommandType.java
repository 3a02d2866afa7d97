package com.galroto.wifi.lifebooster.device.repository;

/**
 * Commands to be sent to the device
 */
public enum CommandType {
    /**
     * DeviceOperationMode is the only command type defined here.
     */
    DeviceOperationMode,
}
