/*
 * Drives PrintGalleryImageActivity. Its print button passes the chosen copies, drawer, rotation,
 * scale and cutter settings as extras to SelectNewWiFiPrinter. The print job starts only when that
 * screen's result comes back. Other tests cover the cloud button and a missing image.
 */
package com.pribetor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import Utlis.Shared_Prefrence;
import stubs.PrinterStandIn;

@RunWith(RobolectricTestRunner.class)
public class PrintGalleryImageActivityTest {
	private PrinterStandIn printer;

	@After
	public void stopPrinter() throws Exception {
		if (printer != null) {
			printer.close();
		}
	}

	private static PrintGalleryImageActivity open(String path) {
		return Robolectric.buildActivity(PrintGalleryImageActivity.class,
				new Intent().putExtra("selectedImagePath", path)).setup().get();
	}

	@Test
	public void printsTheRotatedFullWidthImageAfterThePrinterIsFound() throws Exception {
		// 16 x 40 with the left half black: turned 90 degrees it is 40 x 16 with the top half
		// black, and at full width 560 x 224 dots, 70 bytes a row.
		PrintGalleryImageActivity screen = open(AndroidBitmapTest.image(16, 40, 8, 40));
		// Copies go from 1 to 2, matching the values extra of 2 and the two raster copies expected
		// below.
		screen.findViewById(R.id.upButton).performClick();
		// Each spinner position maps to one extra checked below: Cashdrawer 2 gives checkDrawer 2,
		// rotation 1 gives 90 degrees, orientation 1 gives FW, and Cutter 1 sets chkpapercut.
		PrintFileTest.select(screen, R.id.Cashdrawer, 2);
		PrintFileTest.select(screen, R.id.rotation, 1);
		PrintFileTest.select(screen, R.id.orientation, 1);
		PrintFileTest.select(screen, R.id.Cutter, 1);

		screen.findViewById(R.id.Button01).performClick();
		Intent list = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(SelectNewWiFiPrinter.class.getName(), list.getComponent().getClassName());
		assertEquals(2, list.getIntExtra("values", 0));
		assertEquals(90f, list.getFloatExtra("number", 0), 0);
		assertEquals("FW", list.getStringExtra("scale"));
		assertEquals(2, list.getIntExtra("checkDrawer", 0));
		assertTrue(list.getBooleanExtra("chkpapercut", false));

		// The printer is created only here, just before the result that starts printing.
		printer = new PrinterStandIn(Shared_Prefrence.Printer_IP, 9100, "Gprinter");
		shadowOf(screen).receiveResult(list, Activity.RESULT_OK, null);
		byte[] copy = PrintFileTest.join(AndroidBitmapTest.raster(70, 224, 112), PrintFileTest.LF_LF);
		byte[] drawer = { 29, 97, 15 };
		// Both copies, each ended by LF_LF, come before the drawer bytes, ESC_P and CUT.
		assertArrayEquals(PrintFileTest.join(copy, copy, drawer, PrintFileTest.ESC_P, PrintFileTest.CUT),
				printer.nextJob(30000));
	}

	@Test
	public void sendToCloudBeforeAnyPrinterWasRecordedOpensTheDialog() throws Exception {
		PrintGalleryImageActivity screen = open(AndroidBitmapTest.image(16, 40, 8, 40));
		screen.findViewById(R.id.Button02).performClick();
		Intent cloud = shadowOf(screen).getNextStartedActivity();
		assertEquals(PrintDialogActivity.class.getName(), cloud.getComponent().getClassName());
		// The title is the image's file name, which image builds from its size.
		assertEquals("16x40.png", cloud.getStringExtra("title"));
	}

	@Test
	public void aMissingImageOpensWithoutAPreview() {
		PrintGalleryImageActivity screen = open("/data/missing.png");
		Waiting.idle();
		// A missing file still leaves a BitmapDrawable, but one that holds no bitmap.
		assertNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ImageView01)).getDrawable()).getBitmap());
	}
}
