/*
 * Drives ContactActivity over contacts inserted into a PhoneProvider registered under the contacts
 * authority. It ticks one row and checks the Contact.txt text that the find-selected button hands
 * to SelectNewWiFiPrinter. One test links emails to contacts by contact id; the other gives its
 * contact no email at all.
 */
package com.pribetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.PhoneProvider;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

	@Test
	public void theSelectedContactGoesToContactTxt() throws Exception {
		PhoneProvider phone = Robolectric.setupContentProvider(PhoneProvider.class, "com.android.contacts");
		String[][] contacts = { { "Alice", "+100", "alice@example.com" }, { "Bob", "+200", "bob@example.com" } };
		// The contact ids are 11 and 12. The second contact, at i = 1, gets id 12, so its email
		// row can only be found by matching Email.CONTACT_ID to the phone row's contact id.
		for (int i = 0; i < contacts.length; i++) {
			ContentValues row = new ContentValues();
			row.put(Phone.DISPLAY_NAME, contacts[i][0]);
			row.put(Phone.DATA1, contacts[i][1]);
			// Contact ids other than the phone rows' own, as on a phone.
			row.put(Phone.CONTACT_ID, i + 11);
			phone.insert(Phone.CONTENT_URI, row);
			ContentValues email = new ContentValues();
			email.put(Email.CONTACT_ID, i + 11);
			email.put(Email.DATA, contacts[i][2]);
			email.put(Email.TYPE, Email.TYPE_WORK);
			phone.insert(Email.CONTENT_URI, email);
		}
		ContactActivity screen = Robolectric.setupActivity(ContactActivity.class);
		// The list must have one row per contact, not one per phone or email row.
		assertEquals(2, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
		assertEquals("Contacts are Following....\n Name:Bob\n Phone Number:+200\n Email:bob@example.com  \n",
				contactTxt(screen, "Bob"));
	}

	@Test
	public void aContactWithoutEmailSaysSo() throws Exception {
		PhoneProvider phone = Robolectric.setupContentProvider(PhoneProvider.class, "com.android.contacts");
		ContentValues row = new ContentValues();
		row.put(Phone.DISPLAY_NAME, "Kai Dorn");
		row.put(Phone.DATA1, "+3040");
		// There is no CONTACT_ID and no email row here, so the text must fall back to the no-email
		// wording.
		phone.insert(Phone.CONTENT_URI, row);

		ContactActivity screen = Robolectric.setupActivity(ContactActivity.class);
		assertEquals("Contacts are Following....\n Name:Kai Dorn\n Phone Number:+3040\n Email:No Email Address !  \n",
				contactTxt(screen, "Kai Dorn"));
	}

	/** Ticks the named contact, presses the button and reads the Contact.txt handed to the printer list. */
	private static String contactTxt(ContactActivity screen, String name) throws Exception {
		ListView list = (ListView) screen.findViewById(R.id.list);
		// Every row whose checkbox text equals name is clicked, so duplicate names would all be
		// ticked. Each row view is built fresh by getView with no convert view.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			CheckBox row = (CheckBox) list.getAdapter().getView(i, null, list).findViewById(R.id.checkBox1);
			if (row.getText().toString().equals(name)) {
				row.performClick();
			}
		}

		screen.findViewById(R.id.findSelected).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		// The file goes to the printer list rather than being printed directly.
		assertEquals(SelectNewWiFiPrinter.class.getName(), next.getComponent().getClassName());
		String path = next.getStringExtra("selectedImagePath");
		assertTrue(path, path.endsWith("/Fametech/Contact.txt"));
		// The file is read back as UTF-8 through SMSActivityTest.textOf.
		return SMSActivityTest.textOf(next);
	}
}
