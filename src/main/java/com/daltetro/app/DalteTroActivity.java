/*
 * Keeps Wi-Fi state in static fields so the static methods can work without an activity reference.
 * The constructor records the instance and onCreate builds the WifiAdmin, so every other static
 * method needs onCreate to have run first. getWifiList scans, keeps networks whose SSID contains
 * the fixed prefix and orders them strongest first. connectWifi then picks from that ordering by
 * index and uses the fixed password. The remaining methods pass status and disconnect requests to
 * WifiAdmin with the same prefix.
 */
package com.daltetro.app;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.qtproject.qt5.android.bindings.QtActivity;

public class DalteTroActivity extends QtActivity {
	private static DalteTroActivity m_instance;
	private static Context mContext;
	private static WifiAdmin mWifiAdmin;// 定义WifiAdmin对象
	private static WifiManager mWifiManager;
	private static List<ScanResult> mWifiList = new ArrayList<ScanResult>();
	private static String wifiBssid;
	private static String wifiNamePrefix = "Smarter Eye";
	private static String wifiPassword = "12345678";

	public DalteTroActivity() {
		m_instance = this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWifiList();
	}

	/**
	 * Obtain the WifiManager once and create the WifiAdmin around it
	 * 
	 * */
	private static void initWifiList() {
		// The null check means later onCreate calls keep the first WifiManager and WifiAdmin.
		if (mWifiManager == null) {
			mWifiManager = (WifiManager) m_instance.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			mWifiAdmin = new WifiAdmin(mWifiManager);
		}
	}

	public static void refreshWifiList() {
		mWifiAdmin.startScanWifiList();
	}

	/**
	 * Scan for matching networks, sort them by signal strength and return their count
	 * 
	 * */
	public static int getWifiList() {
		if (!mWifiAdmin.isWifiConnected(wifiNamePrefix))// 未连接到小车WiFi
		{
			mWifiAdmin.openWifi();
		}
		mWifiAdmin.startScanWifi();
		List<ScanResult> list = mWifiAdmin.getWifiList();
		// A null or empty scan skips the clear, so the previous matches and their count stay in
		// place.
		if (list != null && list.size() > 0) {
			mWifiList.clear();
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).SSID.contains(wifiNamePrefix))//查找符合的WIFI
				{
					mWifiList.add(list.get(i));
				}	
			}
			if (mWifiList.size() > 0) {
				Collections.sort(mWifiList, new Comparator<ScanResult>() {
					public int compare(ScanResult lhs, ScanResult rhs) {
						// Levels are negative dBm, so comparing -40 with -70 gives -30 and the -40
						// network sorts first.
						return rhs.level - lhs.level;
					}
				});
			}
		}
		int[] rssi = new int[mWifiList.size()];
		for (int i = 0; i < mWifiList.size(); i++) {
			rssi[i] = mWifiList.get(i).level;
		}
		return rssi.length;
	}

	public static void connectWifi(int wifiListNum) {
		// Indexes outside 0 to size minus one are ignored; the index refers to the sorted order
		// from the last getWifiList call.
		if (wifiListNum <= mWifiList.size() - 1 && wifiListNum >= 0) {
			if (mWifiList != null && mWifiList.size() > 0) {
				wifiBssid = mWifiList.get(wifiListNum).BSSID;
				String wifiName = mWifiList.get(wifiListNum).SSID;
				mWifiAdmin.connectWifi(wifiName, wifiPassword);
			}
		}
	}

	public String getCurrentWifiName() {
		// 返回当前WiFi名
		return mWifiAdmin.getCurrentWifiName();
	}
	
	public static int isCurrentWifiConnected() {
		// 当Wifi连接为小车时返回1,否则返回0
		if (mWifiAdmin.isWifiConnected(wifiNamePrefix))
		{
			return 1;
		}
		return 0;
	}
	
	public static void disconnectWifi() {
		// 断开小车WiFi连接
		mWifiAdmin.disconnectWifi(wifiNamePrefix);
	}
}
