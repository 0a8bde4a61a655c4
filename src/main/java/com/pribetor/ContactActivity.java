/*
 * Lists the device's phone contacts with a checkbox each. It then writes the checked ones as plain
 * text to a file on external storage and hands that file to SelectNewWiFiPrinter. displayListView
 * runs once from onCreate: it walks every phone-number row, looks up emails by the row's contact
 * id, and gathers ContactGetterSetter objects in a HashSet before copying them into contactList.
 * ContactAdapter keeps its own list of the same items and records checkbox state in them. The
 * button listener reads that list to build the text.
 */
package com.pribetor;

import GetterSetter.ContactGetterSetter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;

public class ContactActivity extends Activity {

	private ListView listView;
	Button myButton, sendtoprinter;
	ContactAdapter dataAdapter = null;
	final String SETTING_TODOLIST = "todolist";
	/**
	 * Holds the text last built by the button listener. It starts empty, and that empty value is
	 * what gets written if nothing is ever checked.
	 */
	String data = "";
	TextView nocontact;
	String emails = "No Email", nameContact = "No Contact",
			cNumber = "No Number";

	int j = 0;
	ArrayList<ContactGetterSetter> contactList = new ArrayList<ContactGetterSetter>();
	/**
	 * Whether duplicate contacts collapse here depends on ContactGetterSetter's equals and
	 * hashCode. HashSet gives no iteration order, so the list order need not match the query
	 * order.
	 */
	HashSet<ContactGetterSetter> rawContactList = new HashSet<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newmains);
		listView = (ListView) findViewById(R.id.list);
		myButton = (Button) findViewById(R.id.findSelected);
		nocontact = (TextView) findViewById(R.id.txtnoContact);
		nocontact.setVisibility(View.INVISIBLE);
		displayListView();
		checkButtonClick();
	}

	private void displayListView() {

		Cursor phones = getContentResolver().query(Phone.CONTENT_URI, null,
				null, null, null);
		// The phone query returns one row per phone number, so a contact with two numbers yields
		// two items.
		while (phones.moveToNext()) {
			ContactGetterSetter objContact = new ContactGetterSetter();
			String id = phones.getString(phones.getColumnIndexOrThrow(Phone.CONTACT_ID));
			String name = phones.getString(phones.getColumnIndex(Phone.DISPLAY_NAME));
			String phoneNumber = phones.getString(phones.getColumnIndex(Phone.DATA1));

			objContact.setName(name);
			objContact.setNum(phoneNumber);

			// Reset for each row, so a contact with no email rows keeps this placeholder rather
			// than the previous contact's address.
			emails = "No Email Address !";

			objContact.setEmail(emails);
			Cursor emailCur = getContentResolver(). query(Email.CONTENT_URI, 
					null, Email.CONTACT_ID + " = " + id, null, null);
			// Each email row overwrites the one before, so only the last email returned for the
			// contact id is kept.
			while (emailCur.moveToNext()) {
				emails= emailCur.getString(emailCur.getColumnIndex(Email.DATA));
				String emailType = emailCur.getString(emailCur.getColumnIndex(Email.TYPE));
				objContact.setEmail(emails); 
				System.out.println("Email " + emails + " Email Type : " + emailType);
			}
			emailCur.close();
			rawContactList.add(objContact);
		}

		contactList.addAll(rawContactList);
		phones.close();
		// The adapter copies the list into its own field, and the button listener reads that copy.
		dataAdapter = new ContactAdapter(this, R.layout.info, contactList);
		listView.setAdapter(dataAdapter);
	}

	private void checkButtonClick() {
		myButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String responseText = "Contacts are Following....";	
				ArrayList<ContactGetterSetter> contacts = dataAdapter.contactList;
				// The text is a header followed by one Name/Phone/Email block per checked contact.
				// data is only assigned inside the check, so with nothing checked it keeps its
				// earlier value.
				for (int i = 0; i < contacts.size(); i++) {
					ContactGetterSetter contact = contacts.get(i);
					if (contact.isSelected()) {
						responseText = responseText + "\n Name:"
								+ contact.getName() + "\n Phone Number:"
								+ contact.getNum() + "\n Email:"
								+ contact.getEmail() + "  \n";
						data = responseText;
					}
				}
				try{
					File sdCard = Environment.getExternalStorageDirectory();
					// If the directory can't be created, opening the stream throws. The catch
					// below then only prints the error, and the printer screen does not open.
					File dir = new File (sdCard.getAbsolutePath() + "/Fametech/");
					dir.mkdirs();         
					File file = new File(dir,"Contact.txt");
					// Overwrites any earlier Contact.txt; getBytes encodes with the platform
					// default charset.
					FileOutputStream fr = new FileOutputStream(file);
					byte b[] = data.getBytes();
					fr.write(b);
					fr.flush();
					fr.close();
					Intent printIntent = new Intent(ContactActivity.this,SelectNewWiFiPrinter.class);
					// The printer screen receives the file both as the intent's data URI with a
					// text/plain type and as a path extra.
					printIntent.setDataAndType(Uri.fromFile(file), "text/plain");
					printIntent.putExtra("selectedImagePath",file.toString());
					startActivity(printIntent);
					finish();

				}
				catch(Exception e){
					System.out.println(e);

				}
			}

		});

	}

	public class ContactAdapter extends ArrayAdapter<ContactGetterSetter> {

		/**
		 * A separate list filled in the constructor. It holds the same item objects as the
		 * activity's list, so selections made through rows are seen by the button listener.
		 */
		ArrayList<ContactGetterSetter> contactList = new ArrayList<ContactGetterSetter>();

		public ContactAdapter(Context context, int textViewResourceId,
				ArrayList<ContactGetterSetter> contactList) {
			super(context, textViewResourceId, contactList);
			this.contactList.addAll(contactList);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Log.v("GPS", String.valueOf(position));
			ViewHolder holder = null;


			if (convertView == null) {

				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.info, null);

				holder = new ViewHolder();
				holder.numberText = (TextView) convertView.findViewById(R.id.code);
				holder.emailText = (TextView) convertView.findViewById(R.id.codeEmail);
				holder.chkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
				convertView.setTag(holder);

				// Added only when a row is inflated. It reads the item from the checkbox tag,
				// which getView re-points on every bind, so recycled rows update the right
				// contact.
				holder.chkBox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CheckBox cb = (CheckBox) v;
						ContactGetterSetter contact = (ContactGetterSetter) cb
								.getTag();
						contact.setSelected(cb.isChecked());
					}
				});
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			ContactGetterSetter contact = contactList.get(position);


			// Number and email are prefixed with a space; the contact name is shown as the
			// checkbox label.
			holder.numberText.setText(" " + contact.getNum());
			holder.emailText.setText(" " + contact.getEmail());
			holder.chkBox.setText(contact.getName());
			holder.chkBox.setChecked(contact.isSelected());
			holder.chkBox.setTag(contact);

			return convertView;

		}

	}
	
	class ViewHolder {
		TextView numberText, emailText;
		CheckBox chkBox;
	
	}
}
