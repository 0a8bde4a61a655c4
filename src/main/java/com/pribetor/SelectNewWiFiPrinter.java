/*
 * Turns Wi-Fi on, starts a scan and lists the networks found, then checks whether the network the
 * user taps leads to a printer. Each scan broadcast reaches WifiReceiver, which refills the shared
 * Utility.wifiList() and rebuilds the ListView's adapter. A tap starts MyAsync, which saves the
 * SSID, joins it as an open network and waits. It then calls connectWifi, and through it
 * realTimeStatus, which opens a socket to Shared_Prefrence.Printer_IP, sends a fixed byte sequence
 * and reads the reply. The reply decides whether the activity hands back a result, opens
 * PrintFile, opens the printer's web page, or shows an alert. The Printer_Name preference is
 * written by getCurrentSsid, WifiReceiver and MyAsync alike, so whichever writes last wins.
 */
package com.pribetor;

import GetterSetter.WifiGetterSetter;

import Utlis.Shared_Prefrence;
import Utlis.Utility;

import adapter.wifi_Printer_adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SelectNewWiFiPrinter extends Activity implements AdapterView.OnItemClickListener {

	StringBuffer rawResponse;
	public static final String LOG_TAG = "ConnectivityManagerTestActivity";

	byte[] command;
	Bitmap bitmap;
	Bitmap resizedBitmap;
	protected static final int SELECT_PICTURE = 0;
	protected static final int SELECT_File = 1;
	Button btn;
	Button back;
	float ratio;
	int index, index1;
	Bundle extras;
	String Batchs = "";
	String checks = "B";
	String s;
	byte[] binarydatas, binarydatas1;
	byte[] byteArray;
	File files;
	ScanResult results;
	int i;
	AnimationDrawable frameAnimation;
	WifiGetterSetter network;
	wifi_Printer_adapter wifiadapter;
	InputStream input = null;

	private String selectedImagePath;
	String name;
	Button Scaning;
	ListView lv;
	char ch[];
	WifiManager mainWifi;
	WifiReceiver receiverWifi;
	List<ScanResult> wifiList;
	float newwidth, newheight;

	TextView mainText;
	TimerTask scanTask;
	private ImageView img;
	String path;

	private Button downButton;
	private Button upButton;
	private int uprange = 1000;
	private int downrange = 1;
	float number = 0;
	String k = null;
	private TextView editText;

	boolean chkpapercut;
	byte[] printcuts;
	SharedPreferences preferences;
	boolean checkvalue = true;
	String Scale = "";
	LinearLayout image_layout;
	byte[] Cutter;
	int values = 1;
	Spinner rotation;

	TextView noofprint, totalnoofprint;

	byte[] noprintcut, space, cashdrawer,
			cashdraweropen;
	int checkDrawer;

	private ImageView progressBar;

	/**
	 * TCP port that realTimeStatus dials on every call; a change here changes every probe.
	 */
	int port = 9100;

	OutputStream op_stream;
	private Socket client;
	String which_Printer;
	String networkName = "";
	
	private BufferedInputStream bufferedInputStream;
	private FileInputStream fileInputStream;
	private OutputStream outputStream;
	private Button SendToPrinter;
	private Button SendtoCloud;
	TextView Selectrotation;
	private File file;

	public static final int WIFI_SCAN_TIMEOUT = 20000;
	public static final int WAIT_FOR_SCAN_RESULT = 5000;

	final Handler handler = new Handler();
	/**
	 * Never scheduled in this class; onDestroy cancels it so no timer thread outlives the
	 * activity.
	 */
	Timer t = new Timer();
	/**
	 * Rebuilt from scratch on each scan broadcast; WifiReceiver only uses it to test for an SSID
	 * named exactly "Printer".
	 */
	ArrayList<String> ssids = new ArrayList<String>();

	StringBuilder sb = new StringBuilder();
	/**
	 * Created in onPreExecute and dismissed in onPostExecute, so one dialog belongs to each
	 * running MyAsync.
	 */
	ProgressDialog PD;

	/**
	 * Rounds to the nearest int, then pins the result to 0..255; for example 12.5 gives 13, 300.4
	 * gives 255 and -2 gives 0.
	 */
	private int clamp(float value) {
		return Math.min(Math.max(Math.round(value), 0), 255);
	}

	/**
	 * Height comes before width in the parameters, but the matrix takes x first, so the factors
	 * are newWidth/srcWidth and newHeight/srcHeight. A 400x200 source asked for height 100 and
	 * width 200 scales by 0.5 on both axes. Filtering is off, so the scaled pixels are not
	 * smoothed.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, float newHeight, float newWidth) {
		int srcWidth = bm.getWidth();
		int srcHeight = bm.getHeight();
		Matrix scaleMatrix = new Matrix();
		scaleMatrix.postScale(newWidth / srcWidth, newHeight / srcHeight);
		return Bitmap.createBitmap(bm, 0, 0, srcWidth, srcHeight,
				scaleMatrix, false);
	}

	// grey level of a pixel using luminance weights
	public int getBitmapColorValue(int x, int y, Bitmap bmp) {
		// Alpha is dropped by the shifts and masks, and the cast truncates; for example pure red
		// gives 255 * 0.3 = 76.5, which becomes 76.
		int pixel = bmp.getPixel(x, y);
		int red = (pixel >> 16) & 0xff;
		int green = (pixel >> 8) & 0xff;
		int blue = pixel & 0xff;
		return (int) (red * 0.3 + green * 0.59 + blue * 0.11);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.select_wifi_printer);
		// Empties the shared list at once, so rows left over from an earlier visit are not shown
		// before the first scan result refills it.
		Utility.wifiList().clear();

		// getExtras gives null when the intent carries no extras; the first getString then throws,
		// the catch prints it, and every field keeps its initial value, so selectedImagePath stays
		// null.
		try {
			extras = getIntent().getExtras();
			selectedImagePath = extras.getString("selectedImagePath");
			chkpapercut = extras.getBoolean("chkpapercut");
			printcuts = extras.getByteArray("printcuts");
			// getInt gives 0 for a missing key, so the initial 1 survives only when there are no
			// extras at all.
			values = extras.getInt("values");
			number = extras.getFloat("number");
			Scale = extras.getString("scale");

			cashdrawer = extras.getByteArray("cashdrawer");
			cashdraweropen = extras.getByteArray("cashdraweropen");
			checkDrawer = extras.getInt("checkDrawer");

			Log.i("TAG", "YYYYYY" + selectedImagePath);

		} catch (Exception e) {
			System.out.println(e);
		}

		mainWifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		mainText = (TextView) findViewById(R.id.textView_sacndevice);
		lv = (ListView) findViewById(R.id.listView_WIFI);
		mainText.setVisibility(View.INVISIBLE);

		preferences = getSharedPreferences(Shared_Prefrence.RECORD_PREFERENCE, MODE_PRIVATE);

		// Scanning needs Wi-Fi on; the results come later, as a broadcast to WifiReceiver, and are
		// not returned by startScan.
		mainWifi.setWifiEnabled(true);
		mainText.setVisibility(View.VISIBLE);
		mainText.setText("Starting Scan.....");
		receiverWifi = new WifiReceiver();

		// The receiver is registered before startScan so that the first results broadcast cannot
		// arrive before anyone listens.
		this
				.registerReceiver(receiverWifi, new IntentFilter(
						WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		mainWifi.startScan();

		// The BSSID it gives back is ignored; the call matters only for its write of Printer_Name.
		getCurrentSsid(getApplicationContext());

		lv.setOnItemClickListener(this);

	}

	/**
	 * Detaching the click listener keeps taps made while paused from starting a connection.
	 * Nulling receiverWifi after unregistering tells onResume to register a new one.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		lv.setOnItemClickListener(null);

		// Guards the check-and-clear of receiverWifi against the matching block in onResume.
		synchronized (this) {

			if (receiverWifi != null) {
				this.unregisterReceiver(receiverWifi);
				receiverWifi = null;
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores what onPause took away; the first resume finds the receiver of onCreate.
		lv.setOnItemClickListener(this);
		synchronized (this) {
			if (receiverWifi == null) {
				receiverWifi = new WifiReceiver();
				this.registerReceiver(receiverWifi, new IntentFilter(
						WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
			}
		}
	}

	@Override
	protected void onDestroy() {
		t.cancel();
		super.onDestroy();
	}

	/**
	 * WifiConfiguration.SSID takes a plain-text name in double quotes, so Office becomes "Office"
	 * with the quotes included.
	 */
	protected static String convertToQuotedString(String string) {
		return "\"" + string + "\"";
	}

	/**
	 * Returns the BSSID of the current Wi-Fi connection, or null when Wi-Fi is not connected or no
	 * SSID is reported. As a side effect it writes the SSID, or "No_Printer" when there is no
	 * BSSID, under the Printer_Name key.
	 */
	public String getCurrentSsid(Context context) {
		String ssid = null;
		String Bssid = null;
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// When Wi-Fi is not connected, nothing is written and the method gives null.
		if (networkInfo.isConnected()) {
			final WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
			// On current Android versions getSSID gives the name wrapped in double quotes, so the
			// value stored here can differ from the bare SSID that MyAsync stores.
			if (connectionInfo != null && !connectionInfo.getSSID().equals("")) { // only
																				// if
																				// SSID
																				// available
				Bssid = connectionInfo.getBSSID();
				ssid = connectionInfo.getSSID();
				if (Bssid != null) {
					preferences.edit().putString(Shared_Prefrence.Printer_Name, ssid).commit();
				} else {
					preferences.edit().putString(Shared_Prefrence.Printer_Name, "No_Printer").commit();
				}

			}
			WifiInfo info = wifiManager.getConnectionInfo();
			String ssid12 = "";
			ssid12 += "\n\nWiFi Status: " + info.toString();

			info.getBSSID();
			info.getMacAddress();

			List<ScanResult> results = wifiManager.getScanResults();
			String etWifiList = "";
			int count = 1;
			for (ScanResult result : results) {

				etWifiList = (etWifiList + (count++) + ". " + result.SSID
						+ " : " + result.level + "\n" + result.BSSID + "\n"
						+ result.capabilities + "\n" + "\n=======================\n");
			}
			List<WifiConfiguration> configs = wifiManager
					.getConfiguredNetworks();
			for (WifiConfiguration config : configs) {
				ssid12 += "\n\n" + config.toString();
			}
			return Bssid;
		}
		// Reached only when Wi-Fi is not connected, so Bssid is still null here.
		return Bssid;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The row position goes to the background task; each tap starts a new task with its own
		// dialog.
		new MyAsync().execute(position);
	}

	/**
	 * Runs the slow join-and-probe work off the UI thread, while the dialog shows before it and
	 * the outcome is handled after it on the UI thread.
	 */
	private class MyAsync extends AsyncTask<Integer, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			PD = new ProgressDialog(SelectNewWiFiPrinter.this);
			PD.setTitle("Please Wait..");
			PD.setMessage("connecting with printer...");
			// Not cancelable, so the user cannot dismiss the dialog while the connection attempt
			// of up to several seconds is still running.
			PD.setCancelable(false);
			PD.show();
		}

		@Override
		protected Boolean doInBackground(Integer... params) {
			boolean found = false;
			try {
				System.out.println("*******************************" + params[0]);
				// The item is the WifiGetterSetter that WifiReceiver put in the shared list for
				// that row.
				WifiGetterSetter printer = (WifiGetterSetter) lv.getItemAtPosition(params[0]);
				String ssid = printer.getSSID();
				Log.e("Last", "Last______" + ssid);

				preferences = getSharedPreferences(Shared_Prefrence.RECORD_PREFERENCE, MODE_PRIVATE);
				// Stores the chosen SSID under the Printer_Name key, the same key that
				// getCurrentSsid and WifiReceiver write.
				preferences.edit().putString(Shared_Prefrence.Printer_Name, ssid).commit();

				// KeyMgmt.NONE describes an open network with no password, so only open networks
				// can be joined this way.
				WifiConfiguration conf = new WifiConfiguration();
				conf.SSID = convertToQuotedString(ssid);
				conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
				// enableNetwork with true disables the other configured networks, so the device
				// prefers this one when reconnect runs.
				int netId = mainWifi.addNetwork(conf);
				mainWifi.enableNetwork(netId, true);
				mainWifi.saveConfiguration();
				mainWifi.reconnect();
				System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&" + ssid);
				// Blocks this background thread for about five seconds while the join completes,
				// and only then probes the printer.
				String toCheck = connectWifi(ssid);
				System.out.println(")))))))))))))((((((((((((" + toCheck);
				// Only a reply containing the marker text counts as found; an empty reply, an
				// exception or a join that has not finished all end as false.
				if (toCheck.contains("Gprinter"))
					found = true;
				else
					found = false;
			} catch (Exception e) {
				// Any failure in the try, such as a missing row item, ends as not found, which
				// leads to the alert.
				found = false;
				e.printStackTrace();
			}
			return found;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// A false result shows the alert; a true result picks one of three exits, checked in
			// order: started for a result, handed a .txt path, or neither.
			PD.dismiss();
			if (!result)
				alertBox();
			else if (getCallingActivity() != null) {
				// Started for a result (the gallery): the caller runs its own print job.
				setResult(RESULT_OK);
				SelectNewWiFiPrinter.this.finish();
			} else if (selectedImagePath != null && selectedImagePath.endsWith(".txt")) {
				// Handed a text file (SMS, contacts): PrintFile prints it.
				Intent intent = new Intent(SelectNewWiFiPrinter.this, PrintFile.class);
				intent.putExtra("selectedImagePath", selectedImagePath);
				SelectNewWiFiPrinter.this.startActivity(intent);
				SelectNewWiFiPrinter.this.finish();
			} else {
				// Handed nothing: the printer's page opens in a browser and this screen closes.
				Uri uri = Uri.parse("http://" + Shared_Prefrence.Printer_IP + "/home.html");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				SelectNewWiFiPrinter.this.startActivity(intent);
				SelectNewWiFiPrinter.this.finish();
			}
		}
	}

	/**
	 * Registered for scan-result broadcasts only; it runs on the UI thread, so it can update the
	 * text view and list directly.
	 */
	class WifiReceiver extends BroadcastReceiver {

		// Called when new scan results are available
		@Override
		public void onReceive(Context c, Intent intent) {

			// Each broadcast rebuilds the list, the message and the name set from the latest scan,
			// so networks that have gone out of range disappear.
			sb = new StringBuilder();
			wifiList = mainWifi.getScanResults();
			ScanResult bestSignal = null;
			Utility.wifiList().clear();
			ssids.clear();

			for (ScanResult results : wifiList) {
				network = new WifiGetterSetter();
				network.setSSID(results.SSID);
				network.setBSSID(results.BSSID);
				networkName = network.getSSID();
				ssids.add(networkName);
				Utility.wifiList().add(network);

				// compareSignalLevel is negative when the new result is stronger, and ties keep
				// the network seen first.
				if (bestSignal == null
						|| WifiManager.compareSignalLevel(bestSignal.level,
						results.level) < 0)
					bestSignal = results;

			}

			// Only an SSID equal to "Printer" counts; with any other set of names, this overwrites
			// whatever Printer_Name held, including the SSID that MyAsync stored.
			if (!ssids.contains("Printer")) {
				preferences.edit().putString(Shared_Prefrence.Printer_Name, "No_Printer").commit();
			}

			// With three networks where Cafe is the strongest, this reads "3 networks found. Cafe
			// is the strongest network.You can connect..." with no space after the period.
			String message = String
					.format(
							"%s networks found. %s is the strongest network."
									+ "You can connect with Wifi Printer only .",
									wifiList.size(), bestSignal == null ? "None" : bestSignal.SSID);
			sb.append(message);
			mainText.setText(sb);
			// A new adapter wraps the same shared list on every broadcast, so a row's position
			// maps to the list entry that MyAsync reads.
			wifiadapter = new wifi_Printer_adapter(SelectNewWiFiPrinter.this,
					Utility.wifiList());
			lv.setAdapter(wifiadapter);
			wifiadapter.notifyDataSetChanged();

		}
	}

	/**
	 * The ssid argument takes no part in the probe, which always dials the fixed printer address.
	 * Any exception is logged and gives the empty string, which MyAsync treats as not found.
	 */
	public String connectWifi(String ssid)
	{
		String printerName = "";
		try {
			// Gives the network join started in MyAsync time to finish before the socket connects.
			Thread.sleep(5000);
			// GS I 66: ask the printer for its manufacturer name
			printerName = realTimeStatus("000111010100100101000010");
			System.out.println("############################");
			Log.i("TAG", "############################");
		} catch (Exception ex) {
			Log.i("TAG", "Printer Manufacturer :000" + ex.getMessage());
		}
		return printerName;
	}

	// Packs the bit string into bytes (left-padded with zeros to whole bytes),
	// sends them to the printer and returns whatever it answers
	public String realTimeStatus(String realTimeData)
	{
		String response="";
		try {
			int outputLength = 0, bytearrayIndex = 0;
			// A new socket is opened on every call; if the connection is refused or the host is
			// unreachable, the catch logs it and the method gives the empty string.
			Socket sock = new Socket(Shared_Prefrence.Printer_IP, port);
			String str="";
			op_stream =sock.getOutputStream();

			 outputLength = realTimeData.length();
			Log.i("TAG", "Length : " + outputLength);
				// An empty input lands in this branch, writes zero bytes, and still reads whatever
				// the printer sends. A digit other than 0 or 1 makes parseInt throw, so the catch
				// leaves response empty.
				if ((outputLength % 8) == 0) {
					char ch[] = realTimeData.toCharArray();
					byte[] binarydatas = new byte[realTimeData.length() / 8];
					int i = 1;
					bytearrayIndex = 0;
					StringBuffer sb = new StringBuffer();

					for (char c : ch) {
						sb.append(String.valueOf(c));
						if (i % 8 == 0) {
							String lastvalue = sb.toString();
							// Each 8-digit group gives one byte, 0 to 255. For example, "00011101"
							// parses to 29.
							int byteValue = Integer.parseInt(lastvalue, 2);
							binarydatas[bytearrayIndex++] = (byte) byteValue;
							sb.setLength(0);
						}
						i++;
					}
					op_stream.write(binarydatas, 0, binarydatas.length);
					// Waits 200 ms, then reads only the bytes already available; a printer that
					// answers later gives an empty string.
					Thread.sleep(200);
					input = sock.getInputStream();
					byte[] mybyte = new byte[input.available()];

					System.out.println("length of response****" + mybyte.length);
					for (int k = 0; k < mybyte.length; k++) {
						mybyte[k] = (byte) input.read();

					}
					// The bytes are decoded with the platform's default charset.
					response = new String(mybyte);
					Log.i("TAG", "Response 0 : " + response);
					System.out.println(" my device name is: " + response);
					// Closing a socket's stream also closes the socket, so each call uses exactly
					// one connection.
					op_stream.flush();
					op_stream.close();
					input.close();
					op_stream.flush();
					op_stream.close();
				return response;
			}
			else if ((outputLength % 8) == 1) {
				str="0000000"+realTimeData;
				char ch[] = str.toCharArray();
				byte[] binarydatas = new byte[str.length() / 8];
				int i = 1;
				bytearrayIndex = 0;
				StringBuffer sb = new StringBuffer();

				for (char c : ch) {
					sb.append(String.valueOf(c));
					if (i % 8 == 0) {
						String lastvalue = sb.toString();
						int byteValue = Integer.parseInt(lastvalue, 2);
						binarydatas[bytearrayIndex++] = (byte) byteValue;
						sb.setLength(0);
					}
					i++;
				}
				op_stream.write(binarydatas, 0, binarydatas.length);
				Thread.sleep(200);
				input = sock.getInputStream();
				byte[] mybyte = new byte[input.available()];
				for (int k = 0; k < mybyte.length; k++) {
					mybyte[k] = (byte) input.read();

				}
				response = new String(mybyte);
				Log.i("TAG", "Response 1: " + response);
				System.out.println(" my device name is: " + response);
				op_stream.flush();
				op_stream.close();
				input.close();
				op_stream.flush();
				op_stream.close();
				return response;
			}else if ((outputLength % 8) == 2) {
				// Pads with six zeros to reach a whole byte; for example the 10-digit "1000000001"
				// becomes "0000001000000001", which is sent as the bytes 2 and 1.
				str="000000"+realTimeData;
				char ch[] = str.toCharArray();
				byte[] binarydatas = new byte[str.length() / 8];
				int i = 1;
				bytearrayIndex = 0;
				StringBuffer sb = new StringBuffer();

				for (char c : ch) {
					sb.append(String.valueOf(c));
					if (i % 8 == 0) {
						String lastvalue = sb.toString();
						int byteValue = Integer.parseInt(lastvalue, 2);
						binarydatas[bytearrayIndex++] = (byte) byteValue;
						sb.setLength(0);
					}
					i++;
				}
				op_stream.write(binarydatas, 0, binarydatas.length);
				Thread.sleep(200);
				input = sock.getInputStream();
				byte[] mybyte = new byte[input.available()];
				for (int k = 0; k < mybyte.length; k++) {
					mybyte[k] = (byte) input.read();

				}
				response = new String(mybyte);
				Log.i("TAG", "Response 2: " + response);
				System.out.println(" my device name is: " + response);
				op_stream.flush();
				op_stream.close();
				input.close();
				op_stream.flush();
				op_stream.close();
				return response;
			} 
			else if ((outputLength % 8) == 3) {
				str="00000"+realTimeData;
				char ch[] = str.toCharArray();
				byte[] binarydatas = new byte[str.length() / 8];
				int i = 1;
				bytearrayIndex = 0;
				StringBuffer sb = new StringBuffer();

				for (char c : ch) {
					sb.append(String.valueOf(c));
					if (i % 8 == 0) {
						String lastvalue = sb.toString();
						int byteValue = Integer.parseInt(lastvalue, 2);
						binarydatas[bytearrayIndex++] = (byte) byteValue;
						sb.setLength(0);
					}
					i++;
				}
				op_stream.write(binarydatas, 0, binarydatas.length);
				Thread.sleep(200);
				input = sock.getInputStream();
				byte[] mybyte = new byte[input.available()];
				for (int k = 0; k < mybyte.length; k++) {
					mybyte[k] = (byte) input.read();

				}
				response = new String(mybyte);
				Log.i("TAG", "Response 3: " + response);
				System.out.println(" my device name is: " + response);
				op_stream.flush();
				op_stream.close();
				input.close();
				op_stream.flush();
				op_stream.close();
				return response;
			} 
			else if ((outputLength % 8) == 4) {
				str="0000"+realTimeData;
				char ch[] = str.toCharArray();
				byte[] binarydatas = new byte[str.length() / 8];
				int i = 1;
				bytearrayIndex = 0;
				StringBuffer sb = new StringBuffer();

				for (char c : ch) {
					sb.append(String.valueOf(c));
					if (i % 8 == 0) {
						String lastvalue = sb.toString();
						int byteValue = Integer.parseInt(lastvalue, 2);
						binarydatas[bytearrayIndex++] = (byte) byteValue;
						sb.setLength(0);
					}
					i++;
				}
				op_stream.write(binarydatas, 0, binarydatas.length);
				Thread.sleep(200);
				input = sock.getInputStream();
				byte[] mybyte = new byte[input.available()];
				for (int k = 0; k < mybyte.length; k++) {
					mybyte[k] = (byte) input.read();

				}
				response = new String(mybyte);
				Log.i("TAG", "Response 4: " + response);
				System.out.println(" my device name is: " + response);
				op_stream.flush();
				op_stream.close();
				input.close();
				op_stream.flush();
				op_stream.close();
				return response;
			}else if ((outputLength % 8) == 5) {
				str="000"+realTimeData;
				char ch[] = str.toCharArray();
				byte[] binarydatas = new byte[str.length() / 8];
				int i = 1;
				bytearrayIndex = 0;
				StringBuffer sb = new StringBuffer();

				for (char c : ch) {
					sb.append(String.valueOf(c));
					if (i % 8 == 0) {
						String lastvalue = sb.toString();
						int byteValue = Integer.parseInt(lastvalue, 2);
						binarydatas[bytearrayIndex++] = (byte) byteValue;
						sb.setLength(0);
					}
					i++;
				}
				op_stream.write(binarydatas, 0, binarydatas.length);
				Thread.sleep(200);
				input = sock.getInputStream();
				byte[] mybyte = new byte[input.available()];
				for (int k = 0; k < mybyte.length; k++) {
					mybyte[k] = (byte) input.read();

				}
				response = new String(mybyte);
				Log.i("TAG", "Response 5: " + response);
				System.out.println(" my device name is: " + response);
				op_stream.flush();
				op_stream.close();
				input.close();
				op_stream.flush();
				op_stream.close();
				return response;
			}
			 else if ((outputLength % 8) == 6) {
					str="00"+realTimeData;
					char ch[] = str.toCharArray();
					byte[] binarydatas = new byte[str.length() / 8];
					int i = 1;
					bytearrayIndex = 0;
					StringBuffer sb = new StringBuffer();

					for (char c : ch) {
						sb.append(String.valueOf(c));
						if (i % 8 == 0) {
							String lastvalue = sb.toString();
							int byteValue = Integer.parseInt(lastvalue, 2);
							binarydatas[bytearrayIndex++] = (byte) byteValue;
							sb.setLength(0);
						}
						i++;
					}
					op_stream.write(binarydatas, 0, binarydatas.length);
					Thread.sleep(200);
					input = sock.getInputStream();
					byte[] mybyte = new byte[input.available()];
					for (int k = 0; k < mybyte.length; k++) {
						mybyte[k] = (byte) input.read();

					}
					response = new String(mybyte);
					Log.i("TAG", "Response 6: " + response);
					System.out.println(" my device name is: " + response);
					op_stream.flush();
					op_stream.close();
					input.close();
					op_stream.flush();
					op_stream.close();
					return response;
				}
			else if ((outputLength % 8) == 7) {
				str="0"+realTimeData;
				char ch[] = str.toCharArray();
				byte[] binarydatas = new byte[str.length() / 8];
				int i = 1;
				bytearrayIndex = 0;
				StringBuffer sb = new StringBuffer();

				for (char c : ch) {
					sb.append(String.valueOf(c));
					if (i % 8 == 0) {
						String lastvalue = sb.toString();
						int byteValue = Integer.parseInt(lastvalue, 2);
						binarydatas[bytearrayIndex++] = (byte) byteValue;
						sb.setLength(0);
					}
					i++;
				}
				op_stream.write(binarydatas, 0, binarydatas.length);
				Thread.sleep(200);
				input = sock.getInputStream();
				byte[] mybyte = new byte[input.available()];
				for (int k = 0; k < mybyte.length; k++) {
					mybyte[k] = (byte) input.read();

				}
				response = new String(mybyte);
				Log.i("TAG", "Response 7: " + response);
				System.out.println(" my device name is: " + response);
				op_stream.flush();
				op_stream.close();
				input.close();
				op_stream.flush();
				op_stream.close();
				return response;
			}
			else
			{
				response="Invalid Input";
			}
			
		} catch (Exception e) {
			 // Only the message is logged, and response keeps the value it had before the failure,
			 // usually the empty string.
			 Log.i("TAG", "Response Exception: " + e.getMessage());
		}
		
		return response;
	}
	/**
	 * The dialog is not cancelable, so OK is the only way out. It finishes the activity without
	 * setResult, so a caller that started it for a result gets RESULT_CANCELED.
	 */
	public void alertBox() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set dialog message
		alertDialogBuilder
				.setMessage(
						Html
								.fromHtml("<font color='#FF0000'>Cannot find any "
										+ "Fametech printer"
										+ "\t  Please power on/off the printer</font>"))
				.setCancelable(false).setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// if this button is clicked, close
								// current activity
								SelectNewWiFiPrinter.this.finish();
							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

	}

}
