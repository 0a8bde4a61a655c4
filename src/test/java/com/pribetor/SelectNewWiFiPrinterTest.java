/*
 * Sets Wi-Fi scan results through Robolectric's WifiManager shadow and checks
 * SelectNewWiFiPrinter's network list, its summary line, and what a tap does. A tap sends GS_I_B
 * to the PrinterStandIn and records the SSID under record_preference's empty key. It then opens
 * the printer's web page or shows a not-found alert, depending on the maker string the printer
 * answers. SMSActivityTest uses tapPrinter to pass through this screen.
 */
package com.pribetor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import Utlis.Shared_Prefrence;
import stubs.PrinterStandIn;

@RunWith(RobolectricTestRunner.class)
public class SelectNewWiFiPrinterTest {
	static final byte[] GS_I_B = { 0x1D, 0x49, 0x42 };

	private PrinterStandIn printer;

	@After
	public void stopPrinter() throws Exception {
		if (printer != null) {
			printer.close();
		}
	}

	/**
	 * ScanResult fields are public, so a result is built by assigning them; level is in dBm, and a
	 * higher value means a stronger signal.
	 */
	static ScanResult network(String ssid, String bssid, int level) {
		ScanResult result = new ScanResult();
		result.SSID = ssid;
		result.BSSID = bssid;
		result.level = level;
		return result;
	}

	private static SelectNewWiFiPrinter scanWith(Intent intent) {
		WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
		// Printer, at -40, is the strongest of -70, -40 and -85 and sits at position 1.
		shadowOf(wifi).setScanResults(Arrays.asList(network("Office", "66:77:88:99:aa:bb", -70),
				network("Printer", "00:11:22:33:44:55", -40), network("Cafe", "12:34:56:78:9a:bc", -85)));
		SelectNewWiFiPrinter screen = Robolectric.buildActivity(SelectNewWiFiPrinter.class, intent).setup().get();
		// Running the main looper lets the scan results reach the list before this returns.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/** Taps the second network, the printer, and waits until the screen has its answer. */
	static SelectNewWiFiPrinter tapPrinter(Intent intent) throws InterruptedException {
		final SelectNewWiFiPrinter screen = scanWith(intent);
		((ListView) screen.findViewById(R.id.listView_WIFI)).performItemClick(null, 1, 1);
		// Returns only once screen.PD is set and no longer showing.
		Waiting.until(() -> screen.PD != null && !screen.PD.isShowing());
		return screen;
	}

	private SelectNewWiFiPrinter tapPrinterAnswering(String maker) throws Exception {
		// The maker string is what the printer answers, and it decides the outcome of the tap.
		printer = new PrinterStandIn(Shared_Prefrence.Printer_IP, 9100, maker);
		SelectNewWiFiPrinter screen = tapPrinter(new Intent());
		// The query goes out as the three bytes of GS I B.
		assertArrayEquals(GS_I_B, printer.nextJob(5000));
		// The tapped SSID is stored under record_preference's empty key, the same entry
		// PrintFileTest writes to skip its prompt.
		assertEquals("Printer", screen.getSharedPreferences("record_preference", 0).getString("", null));
		return screen;
	}

	@Test
	public void listsTheNetworksFound() {
		SelectNewWiFiPrinter screen = scanWith(new Intent());
		ListView list = (ListView) screen.findViewById(R.id.listView_WIFI);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Printer", ((TextView) row.findViewById(R.id.headingTest)).getText().toString());
		assertEquals("00:11:22:33:44:55", ((TextView) row.findViewById(R.id.subjectText)).getText().toString());
		String found = ((TextView) screen.findViewById(R.id.textView_sacndevice)).getText().toString();
		// The summary gives the count and the SSID with the highest level.
		assertTrue(found, found.startsWith("3 networks found. Printer is the strongest network."));
	}

	@Test
	public void aGprinterOpensThePrintersPage() throws Exception {
		SelectNewWiFiPrinter screen = tapPrinterAnswering("Gprinter GP-80");
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		// The page address is built from Shared_Prefrence.Printer_IP, and the list screen finishes
		// itself.
		assertEquals("http://" + Shared_Prefrence.Printer_IP + "/home.html", page.getDataString());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void anotherPrinterIsNotFound() throws Exception {
		SelectNewWiFiPrinter screen = tapPrinterAnswering("Epson");
		// A different maker string opens no page and shows the not-found alert instead.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(message, message.startsWith("Cannot find any Fametech printer"));
	}

	@Test
	public void aScanWithNoNetworksSaysSo() {
		// Built with no intent and no scan results set.
		SelectNewWiFiPrinter screen = Robolectric.buildActivity(SelectNewWiFiPrinter.class).setup().get();
		// The radio reports a scan that found nothing.
		shadowOf(screen.getSystemService(WifiManager.class)).setScanResults(Collections.emptyList());
		// The broadcast makes the screen read the now-empty results.
		screen.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		Waiting.idle();
		String found = ((TextView) screen.findViewById(R.id.textView_sacndevice)).getText().toString();
		assertTrue(found, found.startsWith("0 networks found."));
	}

	@Test
	public void afterPauseAndResumeScansStillListAndTapsStillConnect() throws Exception {
		ActivityController<SelectNewWiFiPrinter> controller = Robolectric.buildActivity(SelectNewWiFiPrinter.class).setup();
		// After a pause and resume, both the scan listener and the tap handler must still work.
		controller.pause().resume();
		final SelectNewWiFiPrinter screen = controller.get();
		WifiManager wifi = screen.getSystemService(WifiManager.class);
		shadowOf(wifi).setScanResults(Collections.singletonList(network("Printer", "00:11:22:33:44:55", -40)));
		wifi.startScan();
		Waiting.idle();
		ListView list = (ListView) screen.findViewById(R.id.listView_WIFI);
		assertEquals(1, list.getAdapter().getCount());
		// performItemClick returns true only when an item click listener is set.
		assertTrue(list.performItemClick(null, 0, 0));
		Waiting.until(() -> screen.PD != null && !screen.PD.isShowing());
	}
}
