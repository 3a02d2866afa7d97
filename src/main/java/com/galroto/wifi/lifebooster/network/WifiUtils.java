/*
 * Static helpers around Android's WifiManager and ConnectivityManager, reached through the context
 * from App.getAppContext(). They read the current connection, trigger scans, find networks in scan
 * results by name, and join networks either from saved configurations or from a new
 * WifiConfiguration built from a scanned network's security flags. Scan names are compared after
 * getWifiName strips surrounding quotes, while configurations from createAPConfiguration store the
 * quoted form. convert2Bytes turns the DHCP server address into dotted text for getApIpAddress.
 */
package com.galroto.wifi.lifebooster.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.utils.Debug;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("DefaultFileTemplate")
public class WifiUtils extends Debug
{
	private static final String TAG = WifiUtils.class.getCanonicalName();

	/**
	 * Obtain current connected SSID name or null if they are no connected.
	 */
	public static String getCurrentSSID() {
		Context context = App.getAppContext();
		String ssid = null;
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Only the Wi-Fi network type is checked, so null comes back when Wi-Fi is not connected
		// even if another network is active. An empty SSID also gives null, and any other SSID is
		// returned as WifiInfo gives it, with any quotes kept.
		if (networkInfo.isConnected()) {
			final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
			if (connectionInfo != null && !TextUtils.isEmpty(connectionInfo.getSSID())) {
				ssid = connectionInfo.getSSID();
			}
		}
		return ssid;
	}

	public static WifiInfo getCurrentWifiInfo() {
		final WifiManager wifiManager = (WifiManager) App.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifiManager.getConnectionInfo();
	}

	/**
	 * Get current wifi scan result ( nearby wifi access points)
	 */
	public static List<ScanResult> getWifiScanResult() {
		WifiManager wifiManager = getWifiManager();
		// startScan only requests a scan, so the list returned is whatever results the system
		// holds now, not necessarily the results of this request.
		wifiManager.startScan();
		return wifiManager.getScanResults();
	}

	public static WifiManager getWifiManager() {
		return (WifiManager) App.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public static Boolean connectToConfiguredWifi(String ssid) {
		Boolean linkSuccessful = false;
		final WifiManager wifiManager = (WifiManager) App.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		List<WifiConfiguration> mConfiguredNetworks = wifiManager.getConfiguredNetworks();
		if (mConfiguredNetworks != null && !mConfiguredNetworks.isEmpty()) {
			for (WifiConfiguration configuredNetwork : mConfiguredNetworks) {
				// Saved SSIDs are matched both quoted and bare, so "Lamp" finds an entry stored as
				// "\"Lamp\"".
				if (configuredNetwork.SSID !=null && (configuredNetwork.SSID.equals("\"" + ssid + "\"") || configuredNetwork.SSID.equals(ssid))) {
					wifiManager.disconnect();
					// With true, enableNetwork also disables the other saved networks, so the
					// reconnect goes to this one. The result is enableNetwork's answer for the
					// first match. With no saved networks or no match, the result is false and the
					// connection is left untouched.
					linkSuccessful = wifiManager.enableNetwork(configuredNetwork.networkId, true);
					wifiManager.reconnect();
					break;
				}
			}
		}
		return linkSuccessful;
	}

	/**
	 * Connect Wifi network
	 * @param mWifiManager object
	 * @param ssid network name
	 * @param passkey password
	 * @return false if the network could not be added, true otherwise
	 */
	public static Boolean connectToWifiNetwork(WifiManager mWifiManager, String ssid, String passkey) {
		// Only a failed addNetwork sets this to false, so the result is also true when no scan
		// entry has the name.
		Boolean linkSuccessful = true;
		if (mWifiManager == null) {
			mWifiManager = (WifiManager) App.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		}
		mWifiManager.startScan();
		List<ScanResult> mScanResults = mWifiManager.getScanResults();
		// The loop stops at the first match, so only one scan entry with this name is added
		// and enabled.
		for (ScanResult scanResult : mScanResults) {
			// getWifiName strips the quotes from the scanned SSID, so ssid must be passed without
			// quotes to match.
			if (getWifiName(scanResult).equals(ssid)) {
				// The scanned security string picks the createAPConfiguration branch.
				WifiConfiguration mWifiConfiguration = createAPConfiguration(ssid, passkey, getScanResultSecurity(scanResult));
				int netId = mWifiManager.addNetwork(mWifiConfiguration);
				// addNetwork gives -1 when the system rejects the configuration, and then the
				// current connection is not touched.
				if (netId == -1) {
					linkSuccessful = false;
					break;
				}
				mWifiManager.disconnect();
				mWifiManager.enableNetwork(netId, true);
				mWifiManager.reconnect();
				break;
			}
		}
		return linkSuccessful;
	}

	/**
	 * Check if selected wifi network is available
	 * @param ssid network
	 * @return boolean
	 */
	public static Boolean checkIfWifiNetworkIsAvailable(String ssid){
		Boolean isAvailable = false;
		final WifiManager wifiManager = (WifiManager) App.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Turning Wi-Fi on is a side effect of this check. If the radio does not yet report
		// enabled on the next line, the method returns false without scanning.
		wifiManager.setWifiEnabled(true);
		if (wifiManager.isWifiEnabled()) {
			try {
				wifiManager.startScan();
				List<ScanResult> mScanResults = wifiManager.getScanResults();
				for (ScanResult scanResult : mScanResults) {
					if (getWifiName(scanResult).equals(ssid)) {
						isAvailable = true;
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return isAvailable;
	}


	/**
	 * Check if selected wifi network is available from scan result list
	 * @param mScanResults scan results
	 * @param ssid network
	 * @return boolean
	 */
	public static Boolean checkIfWifiNetworkIsAvailable(List<ScanResult> mScanResults, String ssid){
		Boolean isAvailable = false;
		// A null or empty list gives false. The loop keeps going after a match, but the result
		// stays true.
		if (mScanResults != null && mScanResults.size() > 0) {
			for (ScanResult scanResult : mScanResults) {
				if (getWifiName(scanResult).equals(ssid)) {
					isAvailable = true;
				}
			}
		}
		return isAvailable;
	}

	/**
	 *
	 * Get network security
	 */
	public static String getScanResultSecurity(ScanResult scanResult) {
		final String cap = scanResult.capabilities;
		final String[] securityModes = {"WEP", "PSK", "WPA2", "EAP", "WPA/WPA2 PSK"};
		// Modes are tried from the end of the array. So "[WPA2-PSK-CCMP][ESS]" matches "WPA2"
		// before "PSK" and returns "WPA2", while "[WPA-PSK-TKIP]" falls through to "PSK".
		// Capabilities with none of these markers give "OPEN".
		for (int i = securityModes.length - 1; i >= 0; i--) {
			if (cap.contains(securityModes[i])) {
				return securityModes[i];
			}
		}
		return "OPEN";
	}

	/**
	 * Get Wifi name from ScanResult
	 */
	public static String getWifiName(ScanResult scanResult) {
		if (scanResult != null) {
			String mSSID = scanResult.SSID;
			StringBuilder mStringBuilder = new StringBuilder(mSSID);
			// Quotes are removed only when the name both starts and ends with one and the SDK is
			// 19 or later. Below that, the name comes back with its quotes.
			if (mStringBuilder.length() > 0 && mStringBuilder.charAt(0) == '"' && mStringBuilder.charAt(mStringBuilder.length() - 1) == '"') {
				if (Build.VERSION.SDK_INT >= 19) {
					mStringBuilder.deleteCharAt(0);
					// After the first deletion the text is one character shorter, so index
					// original length minus 2 is the closing quote. For example, "\"Lamp\""
					// (length 6) loses index 0 and then index 4, leaving "Lamp".
					mStringBuilder.deleteCharAt(mSSID.length() - 2);
				}
			}
			return mStringBuilder.toString();
		} else {
			return null;
		}
	}

	/**
	 * Get Wifi name from String
	 */
	public static String getWifiName(String strSSID) {
		if (strSSID != null) {
			StringBuilder mStringBuilder = new StringBuilder(strSSID);
			if (mStringBuilder.length() > 0 && mStringBuilder.charAt(0) == '"' && mStringBuilder.charAt(mStringBuilder.length() - 1) == '"') {
				if (Build.VERSION.SDK_INT >= 19) {
					mStringBuilder.deleteCharAt(0);
					mStringBuilder.deleteCharAt(strSSID.length() - 2);
				}
			}
			return mStringBuilder.toString();
		} else {
			return null;
		}
	}

	/**
	 * Check if we are connected to the selected device
	 */
	public static boolean checkIsConnectedToDeviceWifi(String connectedWifiSSID,String selectedSSID) {
		// Every quote is removed from both names and case is ignored, so "\"Lamp\"" matches
		// "lamp". A null argument throws NullPointerException.
		return connectedWifiSSID.replaceAll("\"", "").equalsIgnoreCase(selectedSSID.replaceAll("\"", ""));
	}


	/**
	 * Builds an unsaved configuration for one security mode, compared without regard to case:
	 * "OPEN", "WEP", "PSK", "WPA" or "WPA2". Any other mode string gives null.
	 */
	public static WifiConfiguration createAPConfiguration(
			String networkSSID,
			String networkPasswd,
			String securityMode) {
		if (networkSSID == null) {
			throw new IllegalArgumentException("Required parameters can not be NULL #");
		}
		WifiConfiguration WifiConfig = new WifiConfiguration();
		// The SSID is wrapped in quotes on every release.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			WifiConfig.SSID = "\"" + networkSSID + "\"";
		} else {
			WifiConfig.SSID = "\"" + networkSSID + "\"";
		}
		if (securityMode.equalsIgnoreCase("OPEN")) {
			WifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (securityMode.equalsIgnoreCase("WEP")) {
			// The WEP key is quoted and placed in slot 0, and wepTxKeyIndex points at that slot.
			WifiConfig.wepKeys[0] = "\"" + networkPasswd + "\"";
			WifiConfig.wepTxKeyIndex = 0;
			WifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			WifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
		} else if (securityMode.equalsIgnoreCase("PSK")) {
			WifiConfig.preSharedKey = "\"" + networkPasswd + "\"";
			// Unlike the WPA/WPA2 branch, this one marks the network hidden and enabled.
			WifiConfig.hiddenSSID = true;
			WifiConfig.status = WifiConfiguration.Status.ENABLED;
			WifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			WifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			WifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			WifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
			WifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
			WifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
			WifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
		} else if (securityMode.equalsIgnoreCase("WPA") || securityMode.equalsIgnoreCase("WPA2")){
			WifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
			WifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
			WifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			WifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
			WifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
			WifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
			WifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
			WifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			WifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			WifiConfig.preSharedKey = "\"".concat(networkPasswd).concat("\"");
		} else {
			return null;
		}
		return WifiConfig;
	}

	public static String getApIpAddress(WifiManager wifiManager) {
		byte[] ipAddress;
		try {
			// The DHCP server address is taken as the access point's address. convert2Bytes reads
			// it lowest byte first.
			int ipA = wifiManager.getDhcpInfo().serverAddress;
			ipAddress = convert2Bytes(ipA);
			InetAddress address = InetAddress.getByAddress(ipAddress);
			return address.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		// Null comes back only when InetAddress rejects the four bytes.
		return null;
	}

	/**
	 * Test if connection is ok to selected device after connecting to it
	 */
	public static Boolean isValidConnectToSelectedWifiNetwork(ScanResult mScanResult, String wifiSSID) {
		final WifiManager wifiManager = (WifiManager) App.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// The current connection is read before the device check, so its network id can be enabled
		// again afterwards.
		final WifiInfo connectedWifiInfo =  wifiManager.getConnectionInfo();
		boolean isValid = WiFiFinder.checkConnectionToSelectedDevice(wifiManager, mScanResult, mScanResult.SSID,wifiSSID );
		// When the check fails, no reconnect is made and false is returned.
		if (isValid) {
			wifiManager.disconnect();		// Disconnect from device wifi
			// Reconnect to earlier connected wifi
			wifiManager.enableNetwork(connectedWifiInfo.getNetworkId(), true);
			wifiManager.reconnect();		// reconnect
			return true;
		}
		return false;
	}

	/**
	 * Convert A Integer Into 4 Bytes Network Address
	 */
	public static byte[] convert2Bytes(int hosts) {
		// Lowest byte first: 0x0104A8C0 gives {0xC0, 0xA8, 0x04, 0x01}, which reads as
		// 192.168.4.1.
		byte[] addressBytes = { (byte)(0xff & hosts),
				(byte)(0xff & (hosts >> 8)),
				(byte)(0xff & (hosts >> 16)),
				(byte)(0xff & (hosts >> 24)) };
		return addressBytes;
	}

}
