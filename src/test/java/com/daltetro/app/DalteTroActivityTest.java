/*
 * Robolectric tests for DalteTroActivity's static Wi-Fi helpers, run against a shadowed
 * WifiManager. Setup clears the activity's static manager and launches the activity from its
 * launcher intent. It then gives the shadow one WifiInfo and three scan results: Home plus two
 * Smarter Eye networks. Each test edits that shared WifiInfo's SSID or network id and checks which
 * networks are listed, joined or left.
 */
package com.daltetro.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DalteTroActivityTest {
	private Application app = RuntimeEnvironment.getApplication();
	private WifiManager manager = app.getSystemService(WifiManager.class);
	private WifiInfo info = ShadowWifiInfo.newInstance();
	private Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.daltetro.app");
	private DalteTroActivity activity;

	@Before
	public void launch() {
		// initWifiList() runs once a process; each test is a new one
		ReflectionHelpers.setStaticField(DalteTroActivity.class, "mWifiManager", null);
		activity = Robolectric.buildActivity(DalteTroActivity.class, launch).setup().get();
		// Installed after launch, so only calls made inside the tests depend on this WifiInfo and
		// scan list.
		shadowOf(manager).setConnectionInfo(info);
		shadowOf(manager).setScanResults(Arrays.asList(
				ShadowScanResult.newInstance("Home", null, null, -30, 0),
				ShadowScanResult.newInstance("Smarter Eye A", null, null, -70, 0),
				ShadowScanResult.newInstance("Smarter Eye B", null, null, -40, 0)));
	}

	@Test
	public void startsFromLauncher() {
		assertEquals(DalteTroActivity.class.getName(), launch.getComponent().getClassName());
		// Only checks that a refresh right after launch completes without throwing.
		DalteTroActivity.refreshWifiList();
	}

	@Test
	public void refreshAsksForScan() {
		DalteTroActivity.refreshWifiList();
		// Runs pending main-looper work before the recorded broadcasts are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION, shadowOf(app).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void listsDeviceNetworksAfterTurningWifiOn() {
		manager.setWifiEnabled(false);
		// Expects 2 because Home is left out, and the same call must also turn Wi-Fi back on.
		assertEquals(2, DalteTroActivity.getWifiList());
		assertTrue(manager.isWifiEnabled());
	}

	@Test
	public void joinsStrongestDeviceNetworkAndIgnoresOutOfRange() {
		DalteTroActivity.getWifiList();
		DalteTroActivity.connectWifi(2);
		// Index 2 is one past the two device networks and -1 is below zero, so neither call may
		// add a configuration.
		DalteTroActivity.connectWifi(-1);
		assertTrue(manager.getConfiguredNetworks().isEmpty());
		// Index 0 is expected to be B at -40 ahead of A at -70, because the list is ordered
		// strongest first.
		DalteTroActivity.connectWifi(0);
		WifiConfiguration joined = manager.getConfiguredNetworks().get(0);
		assertEquals("\"Smarter Eye B\"", joined.SSID);
		assertEquals("\"12345678\"", joined.preSharedKey);
		assertTrue(shadowOf(manager).isNetworkEnabled(joined.networkId));
	}

	@Test
	public void namesCurrentNetwork() {
		shadowOf(info).setSSID("Smarter Eye 1");
		assertEquals("Smarter Eye 1", activity.getCurrentWifiName());
	}

	@Test
	public void tellsWhetherOnDeviceNetwork() {
		shadowOf(info).setSSID("Smarter Eye 1");
		// The flag is an int: 1 when the SSID holds the device prefix, 0 for Home.
		assertEquals(1, DalteTroActivity.isCurrentWifiConnected());
		shadowOf(info).setSSID("Home");
		assertEquals(0, DalteTroActivity.isCurrentWifiConnected());
	}

	@Test
	public void leavesDeviceNetworkOnly() {
		// An enabled network gives disconnectWifi something to disable, and while on Home it must
		// stay enabled.
		int id = manager.addNetwork(new WifiConfiguration());
		manager.enableNetwork(id, true);
		shadowOf(info).setNetworkId(id);
		shadowOf(info).setSSID("Home");
		DalteTroActivity.disconnectWifi();
		assertTrue(shadowOf(manager).isNetworkEnabled(id));
		shadowOf(info).setSSID("Smarter Eye 1");
		DalteTroActivity.disconnectWifi();
		assertFalse(shadowOf(manager).isNetworkEnabled(id));
	}
}
