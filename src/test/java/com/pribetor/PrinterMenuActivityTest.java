/*
 * Checks that each PrinterMenuActivity button starts its screen, and that picked file and content
 * Uris arrive as paths in the selectedImagePath extra. pick answers the GET_CONTENT request with a
 * RESULT_OK intent, then returns the screen that onActivityResult started.
 */
package com.pribetor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.PhoneProvider;

@RunWith(RobolectricTestRunner.class)
public class PrinterMenuActivityTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own menu.
	 */
	private final PrinterMenuActivity menu = Robolectric.setupActivity(PrinterMenuActivity.class);
	private final ShadowActivity shadow = shadowOf(menu);

	private Class<?> screenAfterClicking(int button) {
		menu.findViewById(button).performClick();
		// getNextStartedActivity takes the intent off the queue, so each call sees the next screen
		// started.
		return classOf(shadow.getNextStartedActivity());
	}

	private static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// A missing class fails the test as an assertion error.
			throw new AssertionError(e);
		}
	}

	/** Picks what the button asks for and returns the intent of the screen then started. */
	private Intent pick(int button, Uri picked) {
		menu.findViewById(button).performClick();
		Intent request = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
		return shadow.getNextStartedActivity();
	}

	@Test
	public void eachButtonLeadsToItsScreen() {
		assertEquals(SMSActivity.class, screenAfterClicking(R.id.SMS));
		assertEquals(ContactActivity.class, screenAfterClicking(R.id.Contact));
		assertEquals(SelectNewWiFiPrinter.class, screenAfterClicking(R.id.BtnWifiPrinter));

		Intent gallery = pick(R.id.Gallery, Uri.fromFile(new File("/sdcard/DCIM/receipt.png")));
		assertEquals(PrintGalleryImageActivity.class, classOf(gallery));
		assertEquals("/sdcard/DCIM/receipt.png", gallery.getStringExtra("selectedImagePath"));

		// A file Uri's path is passed on unchanged.
		Intent file = pick(R.id.File, Uri.fromFile(new File("/sdcard/notes.txt")));
		assertEquals(PrintFile.class, classOf(file));
		assertEquals("/sdcard/notes.txt", file.getStringExtra("selectedImagePath"));
	}

	@Test
	public void aPickedContentUriGivesTheMediaStorePath() {
		// A PhoneProvider registered under the media authority answers the query that getPath
		// makes on the picked Uri.
		Robolectric.setupContentProvider(PhoneProvider.class, "media");
		ContentValues row = new ContentValues();
		row.put(MediaStore.MediaColumns.DATA, "/sdcard/DCIM/shop.jpg");
		Uri picked = Uri.parse("content://media/external/images/media");
		// The inserted DATA value is what getPath reads from the first row.
		menu.getContentResolver().insert(picked, row);

		Intent gallery = pick(R.id.Gallery, picked);
		assertEquals("/sdcard/DCIM/shop.jpg", gallery.getStringExtra("selectedImagePath"));
	}
}
