/*
 * Checks the raster bytes AndroidBitmap sends to a PrinterStandIn at Shared_Prefrence.Printer_IP,
 * port 9100. The printer is built for each test and closed after it. image draws a test PNG and
 * raster builds the exact job expected for it, so each test compares the printed bytes with a
 * single byte array. A missing file must make both print methods return false.
 */
package com.pribetor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import Utlis.Shared_Prefrence;
import print.AndroidBitmap;
import stubs.PrinterStandIn;

@RunWith(RobolectricTestRunner.class)
public class AndroidBitmapTest {
	private final PrinterStandIn printer;

	public AndroidBitmapTest() throws Exception {
		printer = new PrinterStandIn(Shared_Prefrence.Printer_IP, 9100, "Gprinter");
	}

	@After
	public void stopPrinter() throws Exception {
		printer.close();
	}

	/** A white PNG of width x height whose left blackWidth columns and top blackHeight rows are black. */
	static String image(int width, int height, int blackWidth, int blackHeight) throws Exception {
		// The top-left blackWidth x blackHeight rectangle is black; the tests pass the full width
		// or height, so it forms a whole stripe. Files are named by size, so two images of the
		// same size share one file.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		Paint black = new Paint();
		black.setColor(Color.BLACK);
		new Canvas(bitmap).drawRect(0, 0, blackWidth, blackHeight, black);
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), width + "x" + height + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	/** GS v 0 for a raster of widthBytes x height, then that raster: the top blackRows all dots. */
	static byte[] raster(int widthBytes, int height, int blackRows) {
		// Bytes after the black rows keep the zero they had when the array was created, which
		// gives white rows.
		byte[] job = new byte[8 + widthBytes * height];
		// widthBytes must fit in one byte, because the byte after it is fixed at 0. height is
		// split into a low byte then a high byte, so 224 gives 224 and 0, and 300 gives 44 and 1.
		byte[] header = { 29, 118, 48, 0, (byte) widthBytes, 0, (byte) (height % 256), (byte) (height / 256) };
		System.arraycopy(header, 0, job, 0, 8);
		Arrays.fill(job, 8, 8 + widthBytes * blackRows, (byte) 0xFF);
		return job;
	}

	@Test
	public void imagePrintCutsTheWidthToWholeBytes() throws Exception {
		// 203 dots is 25.375 bytes, so only 25 whole bytes (200 dots) per row are expected.
		assertTrue(new AndroidBitmap().imagePrint(image(203, 10, 203, 4)));
		assertArrayEquals(raster(25, 10, 4), printer.nextJob(5000));
	}

	@Test
	public void imagePrintFullSizeScalesTo560Dots() throws Exception {
		// Scaling 280 dots up to 560 doubles the height as well: 20 rows become 40, the 10 black
		// rows become 20, and each row is 70 bytes.
		assertTrue(new AndroidBitmap().imagePrintFullSize(image(280, 20, 280, 10)));
		assertArrayEquals(raster(70, 40, 20), printer.nextJob(5000));
	}

	@Test
	public void aMissingImageIsReportedAsNotPrinted() {
		assertFalse(new AndroidBitmap().imagePrint("/data/missing.png"));
		assertFalse(new AndroidBitmap().imagePrintFullSize("/data/missing.png"));
	}
}
