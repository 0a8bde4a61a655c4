/*
 * Shows print settings for one file whose path arrives in the intent extra "selectedImagePath",
 * and sends a .txt file's raw bytes to a network printer over a socket on port 9100. The up and
 * down buttons set a copy count, and three spinners set the paper-cut and cash-drawer bytes.
 * onItemSelected stores those bytes and flags in fields, and PrintingOperation reads the fields
 * later on a background thread. The print button starts that task only when a printer name is
 * stored in shared preferences, and the other button may hand the file to PrintDialogActivity
 * through sendToCloud. realTimeStatus packs a string of '0' and '1' characters into bytes, sends
 * them to the printer, and returns whatever reply has arrived 200 ms later.
 */
package com.pribetor;

import Utlis.Shared_Prefrence;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * The activity is its own spinner listener, so one onItemSelected serves all three spinners and
 * tells their choices apart only by the selected item's text.
 */
public class PrintFile extends Activity implements AdapterView.OnItemSelectedListener {
	protected static final int SELECT_PICTURE = 0;
	private TextView editText;
	private Button upButton;
	private Button downButton;
	int index, index1;
	/**
	 * Bounds for the copy count in values; the up and down buttons wrap around between them
	 * instead of stopping.
	 */
	private int uprange = 1000;
	private int downrange = 1;
	/**
	 * Number of copies; PrintingOperation writes the file this many times.
	 */
	private int values = 1;
	TextView Selectrotation;
	Spinner rotation;
	byte[] binarydatas, binarydatas1;
	private String selectedImagePath;
	private ImageView img;
	private LinearLayout image_layout;
	protected static final int SELECT_File = 1;
	Bundle extras;
	Bitmap bitmap;
	private Button SendToPrinter, SendtoCloud;
	private FileInputStream fileInputStream;
	private BufferedInputStream bufferedInputStream;
	StringBuffer rawResponse;
	String which_Printer;
	SharedPreferences preferences;
	String path;
	/**
	 * Socket opened by PrintingOperation for each print and closed in its finally block.
	 */
	private Socket client;
	InputStream input;
	OutputStream op_stream;

	/**
	 * Shared by realTimeStatus and PrintingOperation, both of which connect to
	 * Shared_Prefrence.Printer_IP.
	 */
	int port = 9100;
	char[] ch;
	byte[] cashdrawer;

	/**
	 * Written once before the first copy or once after the cut, as checkDrawer decides.
	 */
	byte[] cashdraweropen;

	/**
	 * Shared between the background print and the cancel dialog, which closes it to stop a print
	 * in progress.
	 */
	private OutputStream outputStream;
	private File file;
	File files;
	/**
	 * Built only when the cut option is picked; it is sent only while chkpapercut is true.
	 */
	byte[] Cutter;
	/**
	 * Two line feeds (value 10), written after each copy and once more at the end of the job.
	 */
	byte[] space;
	int i;
	boolean chkpapercut;
	/**
	 * 0 sends no drawer bytes, 1 sends them before printing and 2 sends them after printing.
	 */
	int checkDrawer;
	byte[] byteArray;

	/**
	 * Opens its own socket, which shadows the client field. It left-pads the bit string b with
	 * zeros to a whole number of bytes and packs each group of eight characters into one byte,
	 * most significant first. It writes those bytes, waits, and returns the reply decoded with the
	 * platform default charset. If any step throws before the reply is read, it returns "".
	 */
	public String realTimeStatus(String b) {

		String msg = "";
		try {
			// RESPONSE FOR WIFI PRINTERS...
			Socket client = new Socket(Shared_Prefrence.Printer_IP, port);
			op_stream = client.getOutputStream();
			// n % 8 picks how many zeros to prepend. Each branch below differs only in that
			// padding and in its log tag.
			int n = b.length();
			Log.i("TAG", "Length : " + n);
			// The length is already a multiple of 8, so no padding is needed. An empty string
			// lands here too: it sends zero bytes and still reads a reply.
			if (n % 8 == 0) {
				char[] ch = b.toCharArray();
				byte[] binarydatas = new byte[b.length() / 8];
				int rnm = 1, index = 0;
				StringBuffer val = new StringBuffer();
				for (char c : ch) {
					val.append(String.valueOf(c));
					// rnm counts characters from 1, so every eighth character closes a group. A
					// character other than '0' or '1' makes parseInt throw, and the catch below
					// then returns "".
					if (rnm % 8 == 0) {
						String lastvalue = (val).toString();
						// Parsed as an int, so a group starting with '1' (128 to 255) gives its
						// byte too.
						binarydatas[index] = (byte) Integer.parseInt(lastvalue, 2);
						index++;
						val.setLength(0);
					}
					rnm++;
				}
				op_stream.write(binarydatas, 0, binarydatas.length);
				// available() counts only bytes that have already arrived. A reply slower than
				// this pause is not read, and the result is "".
				Thread.sleep(200);

				input = client.getInputStream();
				byte[] mybyte = new byte[input.available()];
				System.out.println("length of response****" + mybyte.length);
				for (int jk = 0; jk < mybyte.length; jk++) {
					mybyte[jk] = (byte) input.read();
					System.out.println("" + jk + "  byte  " + mybyte[jk]);
				}
				String str = new String(mybyte);
				Log.i("TAG", "Response 0 : " + str);
				System.out.println(" my device name is: " + str);
				msg = str;

				// Closing a socket's output stream also closes the socket.
				op_stream.flush();
				op_stream.close();
				input.close();

				op_stream.flush();
				op_stream.close();

			}
			else if (n % 8 == 1) {

				// left-pad the bit string to a whole number of bytes
				b = "0000000" + b;
				// Example: "100000001" has 9 characters, so n % 8 is 1. Seven zeros give
				// "0000000100000001", which packs into the two bytes 1 and 1.
				char[] ch = b.toCharArray();
				byte[] binarydatas = new byte[b.length() / 8];

				int rnm = 1, index = 0;
				StringBuffer val = new StringBuffer();
				for (char c : ch) {
					val.append(String.valueOf(c));
					if (rnm % 8 == 0) {
						String lastvalue = (val).toString();
						binarydatas[index] = (byte) Integer.parseInt(lastvalue, 2);
						index++;
						val.setLength(0);
					}
					rnm++;
				}
				op_stream.write(binarydatas, 0, binarydatas.length);
				Thread.sleep(200);

				input = client.getInputStream();
				byte[] mybyte = new byte[input.available()];
				for (int jk = 0; jk < mybyte.length; jk++) {
					mybyte[jk] = (byte) input.read();
				}
				String str = new String(mybyte);
				Log.i("TAG", "Response 1: " + str);
				System.out.println(" my device name is: " + str);
				msg = str;

				op_stream.flush();
				op_stream.close();
				input.close();
				op_stream.flush();
				op_stream.close();

			}
			else if (n % 8 == 2) {
				// The padding is always 8 - n % 8 zeros. For example, "10" becomes "00000010",
				// which packs into the single byte 2.
				b = "000000" + b;
				char[] ch = b.toCharArray();
				byte[] binarydatas = new byte[b.length() / 8];

				int rnm = 1, index = 0;
				StringBuffer val = new StringBuffer();
				for (char c : ch) {
					val.append(String.valueOf(c));
					if (rnm % 8 == 0) {
						String lastvalue = (val).toString();
						binarydatas[index] = (byte) Integer.parseInt(lastvalue, 2);
						index++;
						val.setLength(0);
					}
					rnm++;
				}
				op_stream.write(binarydatas, 0, binarydatas.length);
				Thread.sleep(200);

				input = client.getInputStream();
				byte[] mybyte = new byte[input.available()];
				for (int jk = 0; jk < mybyte.length; jk++) {
					mybyte[jk] = (byte) input.read();
				}
				String str = new String(mybyte);
				Log.i("TAG", "Response 2: " + str);
				System.out.println(" my device name is: " + str);
				msg = str;

				op_stream.flush();
				op_stream.close();
				input.close();
				op_stream.flush();
				op_stream.close();

			}
			else if (n % 8 == 3) {
				// Example: "101" becomes "00000101", which packs into one byte of value 5.
				b = "00000" + b;
				char[] ch = b.toCharArray();
				byte[] binarydatas = new byte[b.length() / 8];

				int rnm = 1, index = 0;
				StringBuffer val = new StringBuffer();
				for (char c : ch) {
					val.append(String.valueOf(c));
					if (rnm % 8 == 0) {
						String lastvalue = (val).toString();
						binarydatas[index] = (byte) Integer.parseInt(lastvalue, 2);
						index++;
						val.setLength(0);
					}
					rnm++;
				}

				op_stream.write(binarydatas, 0, binarydatas.length);
				Thread.sleep(200);

				input = client.getInputStream();
				byte[] mybyte = new byte[input.available()];
				for (int jk = 0; jk < mybyte.length; jk++) {
					mybyte[jk] = (byte) input.read();
				}
				String str = new String(mybyte);
				Log.i("TAG", "Response 3: " + str);
				System.out.println(" my device name is: " + str);
				msg = str;

				op_stream.flush();
				op_stream.close();
				input.close();
				op_stream.flush();
				op_stream.close();

			}
			else if (n % 8 == 4) {
				b = "0000" + b;
				char[] ch = b.toCharArray();
				byte[] binarydatas = new byte[b.length() / 8];

				int rnm = 1, index = 0;
				StringBuffer val = new StringBuffer();
				for (char c : ch) {
					val.append(String.valueOf(c));
					if (rnm % 8 == 0) {
						String lastvalue = (val).toString();
						binarydatas[index] = (byte) Integer.parseInt(lastvalue, 2);
						index++;
						val.setLength(0);
					}
					rnm++;
				}

				op_stream.write(binarydatas, 0, binarydatas.length);
				Thread.sleep(200);

				input = client.getInputStream();
				byte[] mybyte = new byte[input.available()];
				for (int jk = 0; jk < mybyte.length; jk++) {
					mybyte[jk] = (byte) input.read();
				}
				String str = new String(mybyte);
				Log.i("TAG", "Response 4: " + str);
				System.out.println(" my device name is: " + str);
				msg = str;

				op_stream.flush();
				op_stream.close();
				input.close();
				op_stream.flush();
				op_stream.close();

			}
			else if (n % 8 == 5) {
				b = "000" + b;
				char[] ch = b.toCharArray();
				byte[] binarydatas = new byte[b.length() / 8];

				int rnm = 1, index = 0;
				StringBuffer val = new StringBuffer();
				for (char c : ch) {
					val.append(String.valueOf(c));
					if (rnm % 8 == 0) {
						String lastvalue = (val).toString();
						binarydatas[index] = (byte) Integer.parseInt(lastvalue, 2);
						index++;
						val.setLength(0);
					}
					rnm++;
				}

				op_stream.write(binarydatas, 0, binarydatas.length);
				Thread.sleep(200);

				input = client.getInputStream();
				byte[] mybyte = new byte[input.available()];
				for (int jk = 0; jk < mybyte.length; jk++) {
					mybyte[jk] = (byte) input.read();
				}
				String str = new String(mybyte);
				Log.i("TAG", "Response 5: " + str);
				System.out.println(" my device name is: " + str);
				msg = str;

				op_stream.flush();
				op_stream.close();
				input.close();
				op_stream.flush();
				op_stream.close();

			}
			else if (n % 8 == 6) {
				b = "00" + b;
				char[] ch = b.toCharArray();
				byte[] binarydatas = new byte[b.length() / 8];

				int rnm = 1, index = 0;
				StringBuffer val = new StringBuffer();
				for (char c : ch) {
					val.append(String.valueOf(c));
					if (rnm % 8 == 0) {
						String lastvalue = (val).toString();
						binarydatas[index] = (byte) Integer.parseInt(lastvalue, 2);
						index++;
						val.setLength(0);
					}
					rnm++;
				}

				op_stream.write(binarydatas, 0, binarydatas.length);
				Thread.sleep(200);

				input = client.getInputStream();
				byte[] mybyte = new byte[input.available()];
				for (int jk = 0; jk < mybyte.length; jk++) {
					mybyte[jk] = (byte) input.read();
				}
				String str = new String(mybyte);
				Log.i("TAG", "Response 6: " + str);
				System.out.println(" my device name is: " + str);
				msg = str;

				op_stream.flush();
				op_stream.close();
				input.close();
				op_stream.flush();
				op_stream.close();

			}
			else if (n % 8 == 7) {
				b = "0" + b;
				char[] ch = b.toCharArray();
				byte[] binarydatas = new byte[b.length() / 8];

				int rnm = 1, index = 0;
				StringBuffer val = new StringBuffer();
				for (char c : ch) {
					val.append(String.valueOf(c));
					if (rnm % 8 == 0) {
						String lastvalue = (val).toString();
						binarydatas[index] = (byte) Integer.parseInt(lastvalue, 2);
						index++;
						val.setLength(0);
					}
					rnm++;
				}

				op_stream.write(binarydatas, 0, binarydatas.length);
				Thread.sleep(200);

				input = client.getInputStream();
				byte[] mybyte = new byte[input.available()];
				for (int jk = 0; jk < mybyte.length; jk++) {
					mybyte[jk] = (byte) input.read();
				}
				String str = new String(mybyte);
				Log.i("TAG", "Response 7: " + str);
				System.out.println(" my device name is: " + str);
				msg = str;

				op_stream.flush();
				op_stream.close();
				input.close();
				op_stream.flush();
				op_stream.close();

			}
			else {
				msg = "Invalid Input";
			}

		}

		catch (Exception ee) {
			Log.i("TAG", "Response Exception: " + ee.getMessage());
		}
		return msg;

	}

	/**
	 * The ssid argument is not used. It pauses the calling thread for five seconds, then queries
	 * the printer with a fixed bit string through realTimeStatus and returns its reply, or "" if
	 * that failed.
	 */
	public String connectWifi(String ssid) {
		String myStr = "";
		try
		{
			Thread.sleep(5000);
			myStr = realTimeStatus("000111010100100101000010");
		}
		catch (Exception ff)
		{
			Log.i("TAG", "Printer Manufacturer :" + "000" + ff.getMessage());
		}
	
		return myStr;
		
	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting);

		upButton = (Button) findViewById(R.id.upButton);

		downButton = (Button) findViewById(R.id.downButton);

		editText = (TextView) findViewById(R.id.textnumber);

		Selectrotation = (TextView) findViewById(R.id.Txt_Rotate);

		rotation = (Spinner) findViewById(R.id.rotation);

		// The rotation views stay hidden. The options from R.array.rotation go to the orientation
		// spinner instead, and onItemSelected ignores that spinner's item texts.
		rotation.setVisibility(Spinner.GONE);
		Selectrotation.setVisibility(TextView.GONE);

		Spinner orientation = (Spinner) findViewById(R.id.orientation);
		Spinner cutter = (Spinner) findViewById(R.id.Cutter);
		Spinner cash_drawer = (Spinner) findViewById(R.id.Cashdrawer);

		img = (ImageView) findViewById(R.id.ImageView01);

		image_layout = (LinearLayout) findViewById(R.id.image_layout);

		upButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Example: at 1000 the count becomes 1001, which is above uprange, so it wraps to
				// 1.
				if (values >= downrange && values <= uprange) {
					values++;
				}
				if (values > uprange)
					values = downrange;
				editText.setText(values + "");
			}
		});

		downButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Example: at 1 the count becomes 0, which is below downrange, so it wraps to
				// 1000.
				if (values >= downrange && values <= uprange) {
					values--;
				}
				if (values < downrange)
					values = uprange;

				editText.setText(values + "");
			}
		});

		ArrayAdapter<CharSequence> adapterrotation = ArrayAdapter
				.createFromResource(this, R.array.rotation,
						android.R.layout.simple_spinner_item);

		ArrayAdapter<CharSequence> adapter_cutter = ArrayAdapter
				.createFromResource(this, R.array.Cutter,
						android.R.layout.simple_spinner_item);

		ArrayAdapter<CharSequence> adapter_cash_drawer = ArrayAdapter
				.createFromResource(this, R.array.Cash_Drawer,
						android.R.layout.simple_spinner_item);

		adapterrotation
				.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		adapter_cutter
				.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		adapter_cash_drawer
				.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		orientation.setAdapter(adapterrotation);
		cutter.setAdapter(adapter_cutter);
		cash_drawer.setAdapter(adapter_cash_drawer);
		orientation.setOnItemSelectedListener(this);
		cutter.setOnItemSelectedListener(this);
		cash_drawer.setOnItemSelectedListener(this);

		// The intent must carry "selectedImagePath". If it has no extras or no such key, the
		// endsWith calls below throw a NullPointerException.
		extras = getIntent().getExtras();
		selectedImagePath = extras.getString("selectedImagePath");

		// Document files get a generic icon; any other path leaves the ImageView as the layout set
		// it.
		if (selectedImagePath.endsWith(".txt")
				|| selectedImagePath.endsWith(".pdf")
				|| selectedImagePath.endsWith(".doc")
				|| selectedImagePath.endsWith(".docx")) {

			@SuppressWarnings("deprecation")
			Drawable d = getResources().getDrawable(R.drawable.filetxt);
			img.setImageDrawable(d);

		}

		SendtoCloud = (Button) findViewById(R.id.Button02);
		SendToPrinter = (Button) findViewById(R.id.Button01);

		SendToPrinter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				preferences = getSharedPreferences(Shared_Prefrence.RECORD_PREFERENCE,
						Activity.MODE_PRIVATE);
				// A null value means no printer has been recorded in "record_preference". That
				// case shows the prompt below instead of printing.
				which_Printer = preferences.getString(Shared_Prefrence.Printer_Name, null);

				if (which_Printer != null) {

					// With a printer recorded, the file is printed straight away without a
					// confirmation.
					new PrintingOperation().execute();

				} else {

					// Yes opens SelectNewWiFiPrinter so a printer can be chosen, and No only
					// closes the prompt.
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							PrintFile.this);
					alertDialogBuilder.setTitle("Printer not connected***");
					alertDialogBuilder
							.setMessage(
									"Please select the Wifi Printer to connect.")
							.setCancelable(false)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {

											Intent gotoselectwifiprinter = new Intent(
													PrintFile.this,
													SelectNewWiFiPrinter.class);
											startActivity(gotoselectwifiprinter);

										}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});

					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
				}

			}
		});

		// With a printer name stored, this shows the "Internet is not available." dialog without
		// checking the network. sendToCloud runs only when no printer name is stored.
		SendtoCloud.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				preferences = getSharedPreferences(Shared_Prefrence.RECORD_PREFERENCE,
						Activity.MODE_PRIVATE);
				which_Printer = preferences.getString(Shared_Prefrence.Printer_Name, null);
				Log.e("Printer.", "==" + which_Printer);
				if (which_Printer != null){

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							PrintFile.this);
					alertDialogBuilder.setTitle("Fametech PrintApp");
					alertDialogBuilder
							.setMessage("Internet is not available.")
							.setCancelable(false)
							.setPositiveButton("Dismiss",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.dismiss();
										}
									}).show();

				} else {
					sendToCloud();
				}

			}
		});
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:

			AlertDialog.Builder b1 = new AlertDialog.Builder(this);
			b1.setTitle("Fametech Print App");
			b1.setMessage("Do you want to cancel Printing ?");
			b1.setCancelable(false);
			b1.setPositiveButton("Cancel Print",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							try {
								// outputStream is set only once a print has opened its socket.
								if (outputStream != null) {
									outputStream.flush();
									outputStream.close();
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
							dialog.dismiss();
						}
					});
			dialog = b1.create();
			break;
		}

		return dialog;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The item text must equal one of these strings exactly. Any other text, such as an
		// orientation choice, leaves all settings unchanged.
		String item = parent.getItemAtPosition(position).toString();

		if (item.equals("Page Cut with Selected Page Length")) {
			// A new array is built on each selection. "No Cut" keeps the old array but clears
			// chkpapercut, so the array is not sent.
			Cutter = new byte[9];
			Log.i("tag", "Paper Cut");
			chkpapercut = true;
			Cutter[0] = 10;
			Cutter[1] = 10;
			Cutter[2] = 10;
			Cutter[3] = 10;
			Cutter[4] = 10;
			Cutter[5] = 10;
			Cutter[6] = 29;
			Cutter[7] = 86;
			Cutter[8] = 1;
		} else if (item.equals("No Cut")) {
			Log.i("tag", "No Paper Cut");
			chkpapercut = false;
		} else if (item.equals("Open Cash Drawer Before Printing")) {
			cashdrawer = new byte[3];
			cashdrawer[0] = 29;
			cashdrawer[1] = 97;
			cashdrawer[2] = 15;
			cashdraweropen = new byte[5];
			cashdraweropen[0] = 27;
			cashdraweropen[1] = 112;
			cashdraweropen[2] = 48;
			cashdraweropen[3] = 48;
			cashdraweropen[4] = 48;
			checkDrawer = 1;
		} else if (item.equals("Open Cash Drawer After Printing")) {
			cashdrawer = new byte[3];
			cashdrawer[0] = 29;
			cashdrawer[1] = 97;
			cashdrawer[2] = 15;
			cashdraweropen = new byte[5];
			cashdraweropen[0] = 27;
			cashdraweropen[1] = 112;
			cashdraweropen[2] = 48;
			cashdraweropen[3] = 48;
			cashdraweropen[4] = 48;
			checkDrawer = 2;
		} else if (item.equals("No Cash Drawer")) {
			// Resets both arrays to a single line feed and sets checkDrawer to 0, so
			// PrintingOperation writes neither array.
			cashdrawer = new byte[1];
			cashdrawer[0] = 10;
			cashdraweropen = new byte[1];

			cashdraweropen[0] = 10;
			checkDrawer = 0;
		}
	}

	/**
	 * Leaves the previous cut and drawer settings in place.
	 */
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Sends the selected text file to the printer over a socket, with the
	 * chosen number of copies, paper cut and cash drawer options.
	 */
	private class PrintingOperation extends AsyncTask<String, Void, String> {

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		/**
		 * Ignores params and reads the settings from the activity's fields. The socket is opened
		 * for every file type, but bytes are written only for .txt paths.
		 */
		@Override
		protected String doInBackground(String... params) {

			// file to print
			File file = new File(selectedImagePath);

			try {

				space = new byte[2];
				space[0] = 10;
				space[1] = 10;

				Log.e("Length", "Length...." + values);
				// creating socket for IP address...
				client = new Socket(Shared_Prefrence.Printer_IP, port);

				outputStream = client.getOutputStream();

				if (selectedImagePath.endsWith(".txt")) {
					Log.e("IF", "IFIF");
					System.out.println("Entry in File");

					// to read File into FileInputstream
					fileInputStream = new FileInputStream(file);
					// creating byte array
					byte[] mybytearray = new byte[(int) file.length()];
					System.out.println(mybytearray.toString());

					// passing fileInputstream to buffer reader
					bufferedInputStream = new BufferedInputStream(
							fileInputStream);
					// reading data to byte array (mybyte array)
					bufferedInputStream.read(mybytearray, 0,
							mybytearray.length);

					// With checkDrawer 1 the drawer bytes go out before the first copy.
					if (checkDrawer == 1) {
						Log.i("tag", "Openbeforecash");
						outputStream.write(cashdraweropen, 0, cashdraweropen.length);

					}
					// Example: when values is 3, the printer gets file, two line feeds and a
					// one-second pause, three times over, for three seconds of pauses in all.
					for (int j = 1; j <= values; j++) {

						i = j;
						Log.i("tag", " Start Print File");

							outputStream.write(mybytearray, 0, mybytearray.length);
						
						Log.i("tag", " End Print File");

						outputStream.write(space, 0, space.length);

						try {

							Thread.sleep(1000);
							Log.i("tag", Integer.toString(i));

						} catch (Exception f) {

						}

					}
					
					// The cut is sent once, after all the copies, not after each copy.
					if (chkpapercut) {

						outputStream.write(Cutter, 0, Cutter.length);

					}
					// With checkDrawer 2 the drawer bytes go out after the cut and before the
					// final line feeds.
					if (checkDrawer == 2) {

						Log.i("tag", "Open After");

					
							outputStream.write(cashdraweropen, 0,
									cashdraweropen.length);
					
					}
					outputStream.write(space, 0, space.length);

					bufferedInputStream.close();
					// Closing the output stream also closes the socket; the finally block closes
					// client again.
					outputStream.close();

					Log.i("tag", " Close Print File");
				}

			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Also on an error or a file that is not .txt, the file and the socket are closed.
				try {
					if (bufferedInputStream != null)
						bufferedInputStream.close();
					if (client != null)
						client.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		/**
		 * Runs on the UI thread whether or not the print succeeded.
		 */
		@Override
		protected void onPostExecute(String result) {
			dismissDialog(1);
		}

		/**
		 * Shows the cancel dialog on the UI thread before doInBackground starts.
		 */
		@Override
		protected void onPreExecute() {
			System.out.println("Entry in Image");
			showDialog(1);
			super.onPreExecute();
		}

	}

	/**
	 * Starts PrintDialogActivity only when the active network is both available and connected;
	 * otherwise it shows a dismissable alert. Any exception is only logged.
	 */
	public void sendToCloud() {
		boolean s = false;
		try {

			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();

			if (networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected()) {
				s = true;

			}
			if (s) {

				Intent printIntent = new Intent(PrintFile.this,
						PrintDialogActivity.class);
				// The title is the last path segment: "/sdcard/docs/a.txt" gives "a.txt", and a
				// path without "/" is used whole.
				String[] doc_name = selectedImagePath.split("/");
				file = new File(selectedImagePath);
				// The MIME type is always "image/jpeg", whatever the file's extension.
				printIntent.setDataAndType(Uri.fromFile(file), "image/jpeg");
				printIntent.putExtra("title",
						doc_name[doc_name.length - 1]);
				startActivity(printIntent);

			} else {

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						PrintFile.this);
				alertDialogBuilder.setTitle("Fametech PrintApp");
				alertDialogBuilder.setMessage("Internet is not available.")
						.setCancelable(false)
						.setPositiveButton("Dismiss",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {

										dialog.dismiss();
									}
								}).show();

			}

		} catch (Exception e) {
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
			Log.v("connectivity", e.toString());
		}

	}

	/**
	 * Decodes the picture downsampled by powers of 2 while both sides stay at
	 * least 150 pixels.
	 * 
	 * @param mSelectedImagePath
	 *            path of the picture
	 * @return bitmap, or null if the file is not found
	 */
	public Bitmap reduceImageSize(String mSelectedImagePath) {
		File f = null;

		Bitmap m = null;

		try {
			f = new File(mSelectedImagePath);
			// decode image size

			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass reads only the picture's width and height into o, without decoding
			// any pixels.
			o.inJustDecodeBounds = true;
			try (FileInputStream in = new FileInputStream(f)) {
				BitmapFactory.decodeStream(in, null, o);
			}

			// The new size we want to scale to

			final int REQUIRED_SIZE = 150;

			// Find the correct scale value. It should be the power of 2.
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Example: a 1000x700 picture halves to 500x350 (scale 2) and then to 250x175 (scale
			// 4). The next halving would give 125, below 150, so scale stays 4.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// The second pass decodes the pixels at 1/scale of each side.
			o2.inSampleSize = scale;
			try (FileInputStream in = new FileInputStream(f)) {
				m = BitmapFactory.decodeStream(in, null, o2);
			}

		} catch (IOException e) {
		}

		return m;
	}
}
