/*
 * Exercises SMSActivity on two inbox messages inserted before each test. The ticked messages are
 * written to a text file that is handed to SelectNewWiFiPrinter. One test follows that file
 * through the printer list and PrintFile to the bytes the PrinterStandIn receives.
 */
package com.pribetor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import Utlis.Shared_Prefrence;
import stubs.PhoneProvider;
import stubs.PrinterStandIn;

@RunWith(RobolectricTestRunner.class)
public class SMSActivityTest {
	private PrinterStandIn printer;
	private SMSActivity inbox;

	@Before
	public void twoMessages() {
		PhoneProvider phone = Robolectric.setupContentProvider(PhoneProvider.class, "sms");
		for (String[] sms : new String[][] { { "+111", "Hello" }, { "+222", "Order 42 ready" } }) {
			ContentValues row = new ContentValues();
			row.put("address", sms[0]);
			row.put("body", sms[1]);
			phone.insert(Uri.parse("content://sms/inbox"), row);
		}
		inbox = Robolectric.setupActivity(SMSActivity.class);
	}

	@After
	public void stopPrinter() throws Exception {
		if (printer != null) {
			printer.close();
		}
	}

	/** Presses the button and returns the intent that opens the printer list. */
	private Intent pressPrint() {
		inbox.findViewById(R.id.buttonSelect).performClick();
		Intent next = shadowOf(inbox).getNextStartedActivity();
		assertEquals(SelectNewWiFiPrinter.class.getName(), next.getComponent().getClassName());
		return next;
	}

	static String textOf(Intent next) throws Exception {
		// Reads the file named by selectedImagePath as UTF-8; ContactActivityTest reuses this.
		return new String(Files.readAllBytes(new File(next.getStringExtra("selectedImagePath")).toPath()),
				StandardCharsets.UTF_8);
	}

	@Test
	public void theSelectedMessageGoesThroughThePrinterListToThePrinter() throws Exception {
		// The count label and the list must both show the two messages.
		assertEquals("2", ((TextView) inbox.findViewById(R.id.TextNumberCount)).getText().toString());
		ListView list = (ListView) inbox.findViewById(R.id.listSMS);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is the second message, from +222.
		list.getAdapter().getView(1, null, list).findViewById(R.id.check).performClick();

		Intent next = pressPrint();
		// Each message becomes a sender line and a message line, preceded by a newline.
		String text = "\nSend By:+222\nMessage: Order 42 ready\n";
		assertEquals(text, textOf(next));

		printer = new PrinterStandIn(Shared_Prefrence.Printer_IP, 9100, "Gprinter");
		SelectNewWiFiPrinter printers = SelectNewWiFiPrinterTest.tapPrinter(next);
		// The first job is the printer list's GS_I_B status query, which is read and discarded
		// here.
		printer.nextJob(5000);
		Intent print = shadowOf(printers).getNextStartedActivity();
		assertEquals(PrintFile.class.getName(), print.getComponent().getClassName());
		PrintFile file = Robolectric.buildActivity(PrintFile.class, print).setup().get();
		file.findViewById(R.id.Button01).performClick();
		byte[] lines = text.getBytes(StandardCharsets.US_ASCII);
		// With PrintFile's default settings the job is the text followed by two LF_LF pairs.
		assertArrayEquals(PrintFileTest.join(lines, PrintFileTest.LF_LF, PrintFileTest.LF_LF), printer.nextJob(20000));
	}

	@Test
	public void withNoneSelectedTheFileSaysSo() throws Exception {
		// Even with nothing ticked a file is still written, holding only this sentence.
		assertEquals("No SMS To Print.", textOf(pressPrint()));
	}
}
