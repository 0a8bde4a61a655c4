/*
 * Drives PrintFile with a receipt.txt and checks the bytes received by a PrinterStandIn at
 * Shared_Prefrence.Printer_IP, port 9100. It also covers the copies counter, the no-printer
 * prompt, the status query and the cancel dialog. ESC_P, CUT and LF_LF are byte pieces that get
 * joined into expected jobs. open, select, receipt and join are shared with the gallery, cloud and
 * SMS tests.
 */
package com.pribetor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import Utlis.Shared_Prefrence;
import stubs.PrinterStandIn;

@RunWith(RobolectricTestRunner.class)
public class PrintFileTest {
	static final byte[] ESC_P = { 27, 112, 48, 48, 48 };
	static final byte[] CUT = { 10, 10, 10, 10, 10, 10, 29, 86, 1 };
	static final byte[] LF_LF = { 10, 10 };

	/**
	 * Only tests that need a printer create one, so the teardown checks for null.
	 */
	private PrinterStandIn printer;

	@After
	public void stopPrinter() throws Exception {
		if (printer != null) {
			printer.close();
		}
	}

	/**
	 * The path goes in the selectedImagePath extra, as PrinterMenuActivity sends it; the file need
	 * not exist for the screen to open.
	 */
	static PrintFile open(String path) {
		return Robolectric.buildActivity(PrintFile.class, new Intent().putExtra("selectedImagePath", path))
				.setup().get();
	}

	static void select(Activity screen, int spinner, int position) {
		((Spinner) screen.findViewById(spinner)).setSelection(position);
		Waiting.idle();
	}

	/** A one-line receipt.txt in the app's files. */
	static File receipt() throws Exception {
		// Every call uses the same name, so it overwrites the earlier file.
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "receipt.txt");
		Files.write(file.toPath(), "Total 9.99\n".getBytes(StandardCharsets.US_ASCII));
		return file;
	}

	static byte[] join(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			// ByteArrayOutputStream's array write throws no IOException, and the parts are kept in
			// argument order, so an empty argument list gives an empty array.
			out.write(part, 0, part.length);
		}
		return out.toByteArray();
	}

	/** Presses Send To Printer and returns what the printer received once the print has ended. */
	byte[] sendToPrinter(PrintFile screen) throws Exception {
		// Kept in the field so the teardown closes it even when an assertion below fails.
		printer = new PrinterStandIn(Shared_Prefrence.Printer_IP, 9100, "Gprinter");
		screen.findViewById(R.id.Button01).performClick();
		// Dialog 1 is the one whose positive button the cancel test presses. It must be open while
		// printing and closed once the job is done.
		final Dialog cancel = shadowOf(screen).getDialogById(1);
		assertTrue(cancel.isShowing());
		byte[] job = printer.nextJob(20000);
		Waiting.until(() -> !cancel.isShowing());
		return job;
	}

	@Test
	public void printsCopiesWithTheCutAndTheDrawerBefore() throws Exception {
		File file = receipt();
		byte[] text = Files.readAllBytes(file.toPath());
		// Recording a printer under record_preference's empty key skips the prompt that
		// withNoPrinterRecordedItAsksForOne checks.
		RuntimeEnvironment.getApplication().getSharedPreferences("record_preference", 0).edit()
				.putString("", "Printer").commit();
		PrintFile screen = open(file.getPath());
		// Copies start at 1, so one press makes 2.
		screen.findViewById(R.id.upButton).performClick();
		select(screen, R.id.Cutter, 1);
		select(screen, R.id.Cashdrawer, 1);

		// ESC_P comes first, then each of the two copies followed by LF_LF, then CUT and one more
		// LF_LF.
		assertArrayEquals(join(ESC_P, text, LF_LF, text, LF_LF, CUT, LF_LF), sendToPrinter(screen));
	}

	@Test
	public void copiesWrapBetweenOneAndAThousand() {
		PrintFile screen = open("/data/receipt.txt");
		TextView copies = (TextView) screen.findViewById(R.id.textnumber);
		// The counter wraps: going below 1 gives 1000, and going above 1000 gives 1.
		screen.findViewById(R.id.downButton).performClick();
		assertEquals("1000", copies.getText().toString());
		screen.findViewById(R.id.upButton).performClick();
		assertEquals("1", copies.getText().toString());
	}

	@Test
	public void withNoPrinterRecordedItAsksForOne() {
		PrintFile screen = open("/data/receipt.txt");
		screen.findViewById(R.id.Button01).performClick();
		ShadowAlertDialog prompt = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Printer not connected***", prompt.getTitle().toString());
		// The positive answer opens the printer list.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Waiting.idle();
		assertEquals(SelectNewWiFiPrinter.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theStatusQueryGoesOutAsItsThreeBytes() throws Exception {
		printer = new PrinterStandIn(Shared_Prefrence.Printer_IP, 9100, "Gprinter");
		PrintFile screen = open("/data/receipt.txt");
		// The status answer is the maker name given to the PrinterStandIn.
		assertEquals("Gprinter", screen.realTimeStatus("000111010100100101000010"));
		assertArrayEquals(SelectNewWiFiPrinterTest.GS_I_B, printer.nextJob(5000));
	}

	@SuppressWarnings("deprecation")
	@Test
	public void cancelBeforeThePrinterIsReachedClosesTheDialog() {
		PrintFile screen = open("/data/receipt.txt");
		screen.showDialog(1);
		AlertDialog cancel = (AlertDialog) shadowOf(screen).getDialogById(1);
		// No printer exists in this test, so the dialog must close before any connection is made.
		cancel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Waiting.idle();
		assertFalse(cancel.isShowing());
	}
}
