/*
 * Finds device access points in Wi-Fi scan results, matches them against devices saved in the app
 * database, and tests whether they accept a password by adding and enabling a network
 * configuration through WifiManager. getConnectionStatus is the shared probe step. Callers that
 * only test a device network capture the current network id from getConnectionInfo first, then
 * disconnect, re-enable that id and reconnect after a successful probe. The instance part keeps a
 * WifiManager set by findAllNetworks, which the inner receiver reads.
 */
package com.galroto.wifi.lifebooster.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.model.DeviceType;

import java.util.ArrayList;
import java.util.List;

public class WiFiFinder extends WifiUtils {
    public static final String TAG = WiFiFinder.class.getCanonicalName();

    private Context mContext;
    private String[] wifis;
    private WifiManager mainWifiObj;

    public WiFiFinder(Context mContext) {
        this.mContext = mContext;
    }

    public static List<DeviceEntity> getUserDevices() {
        return App.getApplication(App.getAppContext()).getDatabase().deviceDao().getAll();
    }

    /**
     * Compares saved device names with the network name, ignoring case. The device list is read
     * twice, once for the size check and once for the loop, and the loop does not stop at a match.
     * A null name gives false.
     */
    public static boolean isInUserDevice(String wifi) {
        Boolean isUserDevice = false;
        if (WiFiFinder.getUserDevices().size() > 0) {
            for (DeviceEntity entity : WiFiFinder.getUserDevices()) {
                if (entity != null && wifi != null && entity.getName().equalsIgnoreCase(wifi)) {
                    isUserDevice = true;
                }
            }
        }
        return isUserDevice;
    }

    /**
     * The ssid and password build the configuration, and scanResult supplies only the security
     * type, so ssid need not equal scanResult.SSID.
     */
    public static boolean checkConnectionToSelectedDevice(WifiManager wifiManager, ScanResult scanResult, String ssid, String password) {


        return getConnectionStatus(wifiManager, WifiUtils
                .createAPConfiguration(ssid, password,
                        WifiUtils.getScanResultSecurity(scanResult)));

    }

    /**
     * addNetwork returns -1 when the configuration is rejected. enableNetwork still runs with that
     * id, and the result is true only when the id is valid and enabling succeeded.
     * saveConfiguration runs only in that success case.
     */
    private static Boolean getConnectionStatus(WifiManager wifiManager, WifiConfiguration apConfiguration) {
        Boolean connectionMsg = false;

        int netId = wifiManager.addNetwork(apConfiguration);
        if (Boolean.valueOf(wifiManager.enableNetwork(netId, true)).equals(true)) {
            wifiManager.saveConfiguration();
            connectionMsg = true;
        }
        return netId != -1 && connectionMsg;
    }

    /**
     * Returns false when Wi-Fi is off or the device is not a lamp, socket or dual socket. Being on
     * the device's network already counts as true with no probe. Otherwise the device network is
     * probed with a fixed password and PSK security.
     */
    public static boolean checkDeviceConnection(DeviceEntity deviceEntity, Context mContext) {
        Boolean checkSelectedWifi = false;

        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo mWifiInfo = wifiManager.getConnectionInfo();

        if (wifiManager.isWifiEnabled()) {
            int deviceType = deviceEntity.getType();
            if (deviceType == DeviceEntity.DEVICE_TYPE_LAMP
                    || deviceType == DeviceEntity.DEVICE_TYPE_SOCKET
                    || deviceType == DeviceEntity.DEVICE_TYPE_SOCKET_DUO) {

                if (!mWifiInfo.getSSID().equalsIgnoreCase(deviceEntity.getConnectionDeviceId())) {

                    wifiManager.startScan();
                    checkSelectedWifi = getConnectionStatus(wifiManager, WifiUtils
                            .createAPConfiguration(deviceEntity.getConnectionDeviceId(),
                                    "12345678",
                                    "PSK"));

                    if (checkSelectedWifi) {
                        wifiManager.disconnect();
                        wifiManager.enableNetwork(mWifiInfo.getNetworkId(), true);
                        wifiManager.reconnect();

                        return true;
                    }

                    return false;
                } else {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Unlike checkDeviceConnection, this switches Wi-Fi on when it is off. On success it leaves
     * the device network enabled instead of returning to the earlier one.
     */
    public static boolean connectSelectedDevice(DeviceEntity deviceEntity, Context mContext) {
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo mWifiInfo = wifiManager.getConnectionInfo();
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        int deviceType = deviceEntity.getType();

        if (deviceType == DeviceEntity.DEVICE_TYPE_LAMP
                || deviceType == DeviceEntity.DEVICE_TYPE_SOCKET
                || deviceType == DeviceEntity.DEVICE_TYPE_SOCKET_DUO) {
            if (!checkIsConnectedToDeviceWifi(mWifiInfo.getSSID(), deviceEntity.getConnectionDeviceId())) {
                // startScan is asynchronous, so getScanResults returns the latest completed scan,
                // which may predate this request. The device must appear in it before any
                // connection is tried.
                wifiManager.startScan();
                boolean checkIsEnable = checkSelectedWifiIsEnable(wifiManager.getScanResults(), deviceEntity);
                if (checkIsEnable) {
                    return getConnectionStatus(wifiManager, WifiUtils
                            .createAPConfiguration(deviceEntity.getConnectionDeviceId(),
                                    "12345678",
                                    "PSK"));
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true when any scan result name equals the device's connection id, ignoring case. An
     * empty list gives false, and every result is checked.
     */
    public static boolean checkSelectedWifiIsEnable(List<ScanResult> wifiScanResultList, DeviceEntity connectionDeviceId) {
        boolean checkIsEnable = false;
        for (ScanResult scanResult : wifiScanResultList) {
            String wifiName = getWifiName(scanResult);

            if (wifiName.equalsIgnoreCase(connectionDeviceId.getConnectionDeviceId())) {
                checkIsEnable = true;
            }
        }

        return checkIsEnable;
    }

    /**
     * Only sets the WifiManager that WifiScanReceiver reads, so it must run before that receiver
     * gets a broadcast.
     */
    public void findAllNetworks() {
        mainWifiObj = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Probes each scan result whose name passes DeviceType.checkIsValidDevice with the given
     * password. The first network that accepts it is returned after switching back to the earlier
     * network, and null means none did.
     */
    public static String getWifiByPassword(String password) {
        Boolean checkSelectedWifi;
        String connectToDeviceWifi = null;

        List<ScanResult> scanResultList = getWifiScanResult();
        WifiManager wifiManager = getWifiManager();
        WifiInfo mWifiInfo = wifiManager.getConnectionInfo();
        for (ScanResult scanResult : scanResultList) {
            String wifiName = getWifiName(scanResult);
            if (DeviceType.checkIsValidDevice(wifiName)) {

                checkSelectedWifi = checkConnectionToSelectedDevice(wifiManager, scanResult, scanResult.SSID, password);
                if (checkSelectedWifi) {
                    connectToDeviceWifi = wifiName;
                    wifiManager.disconnect();
                    wifiManager.enableNetwork(mWifiInfo.getNetworkId(), true);
                    wifiManager.reconnect();
                    break;
                }
            }
        }

        return connectToDeviceWifi;
    }

    /**
     * Keeps probing after a success and collects every match, skipping names already saved, which
     * costs a database read per candidate. An empty password yields an empty list without any
     * probe. Each match becomes a new DeviceEntity with the network name as both of its first two
     * arguments.
     */
    public static List<DeviceEntity> checkWifiHasConnectedDevice(String password) {
        Boolean checkSelectedWifi;
        List<DeviceEntity> connectToDeviceWifiList = new ArrayList<>();

        List<ScanResult> scanResultList = getWifiScanResult();
        WifiManager wifiManager = getWifiManager();
        WifiInfo mWifiInfo = wifiManager.getConnectionInfo();

        for (ScanResult scanResult : scanResultList) {
            String wifiName = getWifiName(scanResult);
            if (password.length() != 0
                    && DeviceType.checkIsValidDevice(wifiName)
                    && !isInUserDevice(wifiName)) {
                checkSelectedWifi = checkConnectionToSelectedDevice(wifiManager, scanResult, scanResult.SSID, password);
                if (checkSelectedWifi) {
                    connectToDeviceWifiList.add(new DeviceEntity(wifiName, wifiName, DeviceType.getDeviceType(wifiName)));
                    wifiManager.disconnect();
                    wifiManager.enableNetwork(mWifiInfo.getNetworkId(), true);
                    wifiManager.reconnect();
                }
            }
        }

        return connectToDeviceWifiList;
    }

    /**
     * True when any valid device access point has the name, ignoring case.
     */
    public static boolean checkHasWifiByName(String deviceId) {
        Boolean connectToDeviceWifi = false;
        List<ScanResult> scanResultList = getWifiScanResult();
        getWifiManager();
        for (ScanResult scanResult : scanResultList) {
            String wifiName = getWifiName(scanResult);

            if (DeviceType.checkIsValidDevice(wifiName)) {
                // The flag is overwritten for every valid name, so the break keeps a true result
                // from being replaced by a later mismatch.
                connectToDeviceWifi = wifiName.equalsIgnoreCase(deviceId);
                if (connectToDeviceWifi) {
                    break;
                }
            }
        }

        return connectToDeviceWifi;
    }

    /**
     * Copies each scan result's text into wifis, then cuts a name from each one. For text
     * beginning "SSID: home, BSSID: ...", the part before the first comma, "SSID: home", loses
     * five characters and trims to "home".
     */
    class WifiScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {
            List<ScanResult> wifiScanList = mainWifiObj.getScanResults();

            wifis = new String[wifiScanList.size()];

            for (int i = 0; i < wifiScanList.size(); i++) {
                wifis[i] = wifiScanList.get(i).toString();
            }

            String temp[] = new String[wifiScanList.size()];

            int j = 0;

            for (String s : wifis) {
                temp[j] = s.split(",")[0].substring(5).trim();
                j++;
            }
        }
    }
}
