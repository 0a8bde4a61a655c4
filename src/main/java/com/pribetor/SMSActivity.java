/*
 * Reads every inbox SMS through the content provider, shows them in a list with a count, and on
 * the select button writes the chosen messages into a text file that it hands to
 * SelectNewWiFiPrinter. The on-screen list and the print step share the adapter: onCreate fills
 * smsList and builds the adapter from it, and the click handler later reads the adapter's own list
 * field to find which entries are marked selected.
 */
package com.pribetor;

import GetterSetter.SMSGetterSetter;

import adapter.SMSAdapter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class SMSActivity extends Activity {
    String last;
    SMSAdapter smsAdapter;
    ArrayList<SMSGetterSetter> smsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inbox);
        Button select = (Button) findViewById(R.id.buttonSelect);
        TextView count = (TextView) findViewById(R.id.TextNumberCount);
        ListView lViewSMS = (ListView) findViewById(R.id.listSMS);
        Uri uri = Uri.parse("content://sms/inbox");
        Cursor c = getContentResolver().query(uri, null, null, null, null);
        startManagingCursor(c);
        int len = c.getCount();
        String total = String.valueOf(len);
        count.setText(total);
        // An empty inbox makes moveToFirst return false, so the list stays empty while the count
        // still shows 0.
        if (c.moveToFirst()) {
            for (int i = 0; i < c.getCount(); i++) {
                // Each entry starts with null text fields and is filled by the two setters; the
                // cursor columns "body" and "address" must exist or getColumnIndexOrThrow throws.
                SMSGetterSetter sms = new SMSGetterSetter(null, null, false);
                sms.setMessage(c.getString(c.getColumnIndexOrThrow("body")));
                sms.setAddress(c.getString(c.getColumnIndexOrThrow("address")));
                this.smsList.add(sms);
                c.moveToNext();
            }
        }
        this.smsAdapter = new SMSAdapter(this, this.smsList);
        lViewSMS.setAdapter(this.smsAdapter);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String responseText = "";
                ArrayList<SMSGetterSetter> messages = SMSActivity.this.smsAdapter.list;
                String name = "";
                // name is reassigned to the whole accumulated responseText on each hit, so after
                // the loop it holds every selected message in list order, or stays empty when none
                // is selected.
                for (int i = 0; i < messages.size(); i++) {
                    SMSGetterSetter message = messages.get(i);
                    if (message.isSelected()) {
                        responseText = responseText + "\nSend By:" + message.getAddress() + "\nMessage: " + message.getMessage() + "\n";
                        name = responseText;
                        Log.e("Selected", "Selected========" + name);
                    }
                }
                try {
                    // The file lives in the app's private files directory; mkdirs does nothing
                    // when the folder already exists, and a new FileOutputStream replaces any
                    // earlier SMS.txt.
                    File dir = new File(SMSActivity.this.getFilesDir(), "Fametech");
                    dir.mkdirs();
                    File file = new File(dir, "SMS.txt");
                    FileOutputStream fr = new FileOutputStream(file);
                    byte[] b = name.getBytes();
                    System.out.println(b.length);
                    // With no selection a fixed notice is printed instead, so the printer screen
                    // always receives a non-empty file.
                    if (b.length == 0) {
                        Log.i("TAG", "***" + file.toString());
                        String alert = "No SMS To Print.";
                        byte[] c = alert.getBytes();
                        fr.write(c);
                        fr.flush();
                        fr.close();
                        Intent printIntent = new Intent(SMSActivity.this, SelectNewWiFiPrinter.class);
                        // The path extra carries the file location to the printer screen.
                        printIntent.setDataAndType(Uri.fromFile(file), "text/plain");
                        printIntent.putExtra("selectedImagePath", file.toString());
                        SMSActivity.this.startActivity(printIntent);
                        return;
                    }
                    fr.write(b);
                    fr.flush();
                    fr.close();
                    Intent printIntent2 = new Intent(SMSActivity.this, SelectNewWiFiPrinter.class);
                    printIntent2.setDataAndType(Uri.fromFile(file), "text/plain");
                    printIntent2.putExtra("selectedImagePath", file.toString());
                    SMSActivity.this.startActivity(printIntent2);
                } catch (Exception e) {
                }
            }
        });
    }
}
