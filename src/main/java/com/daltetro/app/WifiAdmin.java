/*
 * Wraps a WifiManager to turn Wi-Fi on, scan, join a WPA-PSK network and leave the current one.
 * The current SSID is read with its quotes stripped, and both prefix checks match against that
 * stripped name.
 */
package com.daltetro.app;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiAdmin {
	private WifiManager mWifiManager;
	/**
	 * Null until startScanWifi runs; it then holds whatever list getScanResults returned at that
	 * moment.
	 */
	private List<ScanResult> mWifiList;

	public WifiAdmin(WifiManager wifiManager) {
		mWifiManager = wifiManager;
	}

	public void startScanWifiList() {
		mWifiManager.startScan();
	}

	public void openWifi() {
		if (!mWifiManager.isWifiEnabled()) {
			mWifiManager.setWifiEnabled(true);
		}
	}

	public void startScanWifi() {
		mWifiManager.startScan();
		mWifiList = mWifiManager.getScanResults();
	}

	public List<ScanResult> getWifiList() {
		return mWifiList;
	}

	public boolean isWifiConnected(String namePrefix) {
		// Matches anywhere in the name, not just at its start: prefix Eye matches Smarter Eye 1.
		return getCurrentWifiName().contains(namePrefix);
	}

	public void connectWifi(String ssid, String password) {
		WifiConfiguration config = new WifiConfiguration();
		// SSID and key are wrapped in double quotes, so ssid Cam is stored as "Cam".
		config.SSID = "\"" + ssid + "\"";
		config.preSharedKey = "\"" + password + "\"";
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		mWifiManager.enableNetwork(mWifiManager.addNetwork(config), true);
	}

	public String getCurrentWifiName() {
		return mWifiManager.getConnectionInfo().getSSID().replace("\"", "");
	}

	public void disconnectWifi(String namePrefix) {
		if (isWifiConnected(namePrefix)) {
			mWifiManager.disableNetwork(mWifiManager.getConnectionInfo().getNetworkId());
			mWifiManager.disconnect();
		}
	}
}
