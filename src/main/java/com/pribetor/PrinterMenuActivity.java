/*
 * Main menu that sends each of five buttons to a printing screen. Gallery and File open the system
 * content picker through pick. onActivityResult then turns the returned Uri into a path with
 * getPath and hands it, as the selectedImagePath extra, to PrintGalleryImageActivity or PrintFile.
 * The SMS, Contact and Wi-Fi printer buttons start their screens directly.
 */
package com.pribetor;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

public class PrinterMenuActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.printermenu);

		findViewById(R.id.Gallery).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pick("image/*", PrintGalleryImageActivity.SELECT_PICTURE);
			}
		});
		findViewById(R.id.File).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pick("*/*", PrintFile.SELECT_File);
			}
		});
		findViewById(R.id.SMS).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(PrinterMenuActivity.this, SMSActivity.class));
			}
		});
		findViewById(R.id.Contact).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(PrinterMenuActivity.this, ContactActivity.class));
			}
		});
		findViewById(R.id.BtnWifiPrinter).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(PrinterMenuActivity.this, SelectNewWiFiPrinter.class));
			}
		});
	}

	private void pick(String type, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType(type);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, or a result carrying no Uri, starts nothing.
		if (resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		// Any request code other than SELECT_PICTURE is routed to PrintFile.
		Class<?> screen = requestCode == PrintGalleryImageActivity.SELECT_PICTURE
				? PrintGalleryImageActivity.class : PrintFile.class;
		Intent intent = new Intent(this, screen);
		// getPath can return null, and that null is then put as the extra.
		intent.putExtra("selectedImagePath", getPath(data.getData()));
		startActivity(intent);
	}

	/** A file: Uri gives its path, any other Uri the MediaStore DATA column. */
	private String getPath(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = getContentResolver().query(uri,
				new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}
}
