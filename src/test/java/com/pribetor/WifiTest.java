/*
 * Checks, under Robolectric, that Wifi reads a shadowed WifiManager's two scan results in their
 * given order, reports no current network before joining, and after connectWifi("Printer") has
 * that network configured and reported as current.
 */
package com.pribetor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiTest {

	@Test
	public void scansAndJoinsAnOpenNetwork() {
		Application context = RuntimeEnvironment.getApplication();
		WifiManager manager = context.getSystemService(WifiManager.class);
		shadowOf(manager).setScanResults(Arrays.asList(SelectNewWiFiPrinterTest.network("Printer", "00:11:22:33:44:55", -40),
				SelectNewWiFiPrinterTest.network("Office", "66:77:88:99:aa:bb", -70)));
		Wifi wifi = new Wifi();
		wifi.startScan(context);
		wifi.startScan(context);
		// Runs queued main-looper work so the scan-results broadcast reaches Wifi before its list
		// is read.
		Waiting.idle();
		// A second scan replaces the first one's receiver.
		assertEquals(1, shadowOf(context).getReceiversForIntent(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).size());
		assertEquals(2, wifi.getWifiDevicesList().size());
		assertEquals("Office", wifi.getWifiDevicesList().get(1).getSSID());
		assertEquals("66:77:88:99:aa:bb", wifi.getWifiDevicesList().get(1).getBSSID());
		// No network has been joined yet, so no current name is expected.
		assertEquals(null, wifi.getCurrentWifiName(context));

		WifiConfiguration joined = wifi.connectWifi("Printer");
		// The SSID is stored wrapped in double quotes, as WifiConfiguration expects, and
		// getCurrentWifiName returns that same quoted form.
		assertEquals("\"Printer\"", joined.SSID);
		assertEquals("\"Printer\"", manager.getConfiguredNetworks().get(0).SSID);
		assertEquals("\"Printer\"", wifi.getCurrentWifiName(context));
	}
}
