/*
 * Maps each device type to the firmware image bundled in the app's assets and to that image's
 * version number, and decides whether a device should be offered an update.
 * isNewestFirmwareAvailable compares a version number with the bundled one and checks that the
 * asset can be opened and is not empty. getFirmwareFilename and getFirmwareVersionName return the
 * matching file and number for the same types. The three switches must list the same type
 * groupings, because a type added to only one of them gets the lamp file or version 0 from the
 * others.
 */
package com.galroto.wifi.lifebooster;

import android.content.Context;

import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import java.io.IOException;
import java.io.InputStream;

public class DeviceSoftwareUpdateUtil {
    private static final String TAG = DeviceSoftwareUpdateUtil.class.getSimpleName();
    public final static String FIREBASE_APP_VERSION_KEY = "app_version_code";
    /**
     * The socket and socket duo types share one image and one version number.
     */
    public static final int FIRMWARE_VERSION_SOCKET = 129;
    public static final String FIRMWARE_FILENAME_SOCKET = "update/socket.bin";
    public static final int FIRMWARE_VERSION_SOCKET_DUO = 129;
    public static final String FIRMWARE_FILENAME_SOCKET_DUO = "update/socket.bin";
    public static final int FIRMWARE_VERSION_LAMP = 140;
    public static final String FIRMWARE_FILENAME_LAMP = "update/light.bin";
    public static final int FIRMWARE_VERSION_ULTRAMAX = 50;
    public static final String FIRMWARE_FILENAME_ULTRAMAX = "update/ultramax.bin";
    public static final int FIRMWARE_VERSION_THERMOMETER = 186;
    public static final String FIRMWARE_FILENAME_THERMOMETER = "update/thermometer.bin";
    public static final int FIRMWARE_VERSION_FLOW_HEATER = 115;
    public static final String FIRMWARE_FILENAME_FLOW_HEATER = "update/flow_heater.bin";

    /**
     * Returns true only when appVersionCode is below the bundled version for the device's type and
     * that asset exists and is non-empty; unknown types return false. Example: for a lamp, 130 <
     * 140, so the result depends on update/light.bin being present, while 140 gives false.
     */
    public static boolean isNewestFirmwareAvailable(Context context, int appVersionCode, DeviceEntity deviceItem){
        boolean isAvailable = true;
        switch (deviceItem.getType()){
            case DeviceEntity.DEVICE_TYPE_SOCKET: {
                if ((appVersionCode < FIRMWARE_VERSION_SOCKET)
                    && isFirmwareExists(context, FIRMWARE_FILENAME_SOCKET)) {
                    isAvailable = true;
                } else {
                    isAvailable = false;
                }
                break;
            }

            case DeviceEntity.DEVICE_TYPE_SOCKET_DUO: {
                if ((appVersionCode < FIRMWARE_VERSION_SOCKET_DUO)
                    && isFirmwareExists(context, FIRMWARE_FILENAME_SOCKET_DUO)) {
                    isAvailable = true;
                } else {
                    isAvailable = false;
                }
                break;
            }

            case DeviceEntity.DEVICE_TYPE_LAMP: {
                if ((appVersionCode < FIRMWARE_VERSION_LAMP)
                    && isFirmwareExists(context, FIRMWARE_FILENAME_LAMP)) {
                    isAvailable = true;
                } else {
                    isAvailable = false;
                }
                break;
            }

            // UNIMAX and ULTRAMAX share the ultramax image and version.
            case DeviceEntity.DEVICE_TYPE_UNIMAX:
            case DeviceEntity.DEVICE_TYPE_ULTRAMAX: {
                if ((appVersionCode < FIRMWARE_VERSION_ULTRAMAX)
                    && isFirmwareExists(context, FIRMWARE_FILENAME_ULTRAMAX)) {
                    isAvailable = true;
                } else {
                    isAvailable = false;
                }
                break;
            }

            case DeviceEntity.DEVICE_TYPE_THERMOMETER: {
                if ((appVersionCode < FIRMWARE_VERSION_THERMOMETER)
                    && isFirmwareExists(context, FIRMWARE_FILENAME_THERMOMETER)) {
                    isAvailable = true;
                } else {
                    isAvailable = false;
                }
                break;
            }

            case DeviceEntity.DEVICE_TYPE_HEATER: {
                if ((appVersionCode < FIRMWARE_VERSION_FLOW_HEATER)
                    && isFirmwareExists(context, FIRMWARE_FILENAME_FLOW_HEATER)) {
                    isAvailable = true;
                } else {
                    isAvailable = false;
                }
                break;
            }

            default:{
                isAvailable = false;
            }
        }
        return isAvailable;
    }

    public static String getFirmwareFilename(DeviceEntity deviceItem){
        switch (deviceItem.getType()){

            case DeviceEntity.DEVICE_TYPE_SOCKET:
            case DeviceEntity.DEVICE_TYPE_SOCKET_DUO: {
                return FIRMWARE_FILENAME_SOCKET;
            }

            case DeviceEntity.DEVICE_TYPE_LAMP: {
                return FIRMWARE_FILENAME_LAMP;
            }

            case DeviceEntity.DEVICE_TYPE_UNIMAX:
            case DeviceEntity.DEVICE_TYPE_ULTRAMAX: {
                return FIRMWARE_FILENAME_ULTRAMAX;
            }

            case DeviceEntity.DEVICE_TYPE_THERMOMETER: {
                return FIRMWARE_FILENAME_THERMOMETER;
            }
        
        case DeviceEntity.DEVICE_TYPE_HEATER: {
                return FIRMWARE_FILENAME_FLOW_HEATER;
            }
        // Unknown types fall back to the lamp image, while the version lookup returns 0 for them.
        default:
            return FIRMWARE_FILENAME_LAMP;
        }
    }

    /**
     * Opening a missing asset throws IOException, which is printed and turned into false. An asset
     * that reports no available bytes also gives false, and try-with-resources closes the stream
     * in every case.
     */
    public static boolean isFirmwareExists(Context context, String fileName){
        try (InputStream fileExists = context.getAssets().open(fileName)) {
            if (fileExists.available() > 0) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static int getFirmwareVersionName(DeviceEntity deviceItem){
        switch (deviceItem.getType()){
            case DeviceEntity.DEVICE_TYPE_SOCKET:
                return FIRMWARE_VERSION_SOCKET;
            case DeviceEntity.DEVICE_TYPE_SOCKET_DUO:
                return FIRMWARE_VERSION_SOCKET_DUO;
            case DeviceEntity.DEVICE_TYPE_LAMP:
                return FIRMWARE_VERSION_LAMP;
            case DeviceEntity.DEVICE_TYPE_UNIMAX:
            case DeviceEntity.DEVICE_TYPE_ULTRAMAX:
                return FIRMWARE_VERSION_ULTRAMAX;
            case DeviceEntity.DEVICE_TYPE_THERMOMETER:
                return FIRMWARE_VERSION_THERMOMETER;
        
        case DeviceEntity.DEVICE_TYPE_HEATER:
                return FIRMWARE_VERSION_FLOW_HEATER;
            // Unknown types get 0.
            default:
                return 0;
        }
    }
}
