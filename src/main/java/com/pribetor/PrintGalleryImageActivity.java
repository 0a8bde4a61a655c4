/*
 * Shows a picked image as a small preview, lets the user set copies, rotation, scaling, cutter and
 * cash-drawer options, and prints it either straight to a network printer or by handing the file
 * to PrintDialogActivity. The path from the "selectedImagePath" extra feeds reduceImageSize for
 * the preview, while printing decodes the full file again. Spinner choices are stored by
 * onItemSelected in shared fields (number, Scale, printcuts, cashdrawer, cashdraweropen,
 * checkDrawer), and PrintOperation reads them later. Direct printing runs in order: SendToPrinter
 * starts SelectNewWiFiPrinter for a result, onActivityResult starts PrintOperation, and that task
 * rotates, scales, dithers and packs each copy into a raster that it writes over a socket.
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
import android.graphics.Matrix;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * One instance listens to all four spinners, so onItemSelected tells them apart only by the text
 * of the chosen item.
 */
public class PrintGalleryImageActivity extends Activity implements AdapterView.OnItemSelectedListener {
	private ImageView img;
	Bitmap bitmap;
	private Button SendtoCloud;
	private Button SendToPrinter;
	protected static final int SELECT_PICTURE = 0;
	protected static final int SELECT_File = 1;
	private String selectedImagePath;
	private Button upButton;
	private Button downButton;
	private TextView editText;
	/**
	 * Copy-count bounds and the current count; the up and down buttons wrap between them, and
	 * PrintOperation prints values copies.
	 */
	int uprange = 1000;
	int downrange = 1;
	int values = 1;
	/**
	 * Rotation in degrees taken from the rotation spinner; onItemSelected only sets it to 0, 90,
	 * 180 or 270.
	 */
	float number;
	LinearLayout image_layout;
	Bundle extras;
	String which_Printer;
	private File file;
	File files;
	SharedPreferences preferences;
	boolean chkpapercut;
	/**
	 * Bytes written once after all copies, and only while chkpapercut is true; both are set
	 * together by the cutter spinner.
	 */
	byte[] printcuts;
	/**
	 * Shared by PrintOperation and the cancel dialog, which closes outputStream from the UI
	 * thread.
	 */
	private Socket client;
	private OutputStream outputStream;
	byte[] command;
	TextView noofprint;
	TextView totalnoofprint;
	String k = null;
	/**
	 * checkDrawer selects the drawer bytes: 0 sends none, 1 sends cashdraweropen before every
	 * copy, and 2 sends cashdrawer then cashdraweropen once after all copies.
	 */
	byte[] cashdraweropen;
	byte[] noprintcut;
	int checkDrawer;
	byte[] cashdrawer;
	byte[] ImageData;
	boolean checkvalue = true;
	byte[] byteArray;
	/**
	 * j is the copy counter of the loop in PrintOperation.doInBackground.
	 */
	int i;
	int j;
	/**
	 * Port the print socket connects to.
	 */
	int port = 9100;
	String path;
	Bitmap resizedBitmap;
	int imageWidth = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		upButton = (Button) findViewById(R.id.upButton);
		downButton = (Button) findViewById(R.id.downButton);
		editText = (TextView) findViewById(R.id.textnumber);
		final Spinner orientation = (Spinner) findViewById(R.id.orientation);
		final Spinner rotation = (Spinner) findViewById(R.id.rotation);
		final Spinner cutter = (Spinner) findViewById(R.id.Cutter);
		final Spinner cash_drawer = (Spinner) findViewById(R.id.Cashdrawer);
		img = (ImageView) findViewById(R.id.ImageView01);
		image_layout = (LinearLayout) findViewById(R.id.image_layout);
		SendtoCloud = (Button) findViewById(R.id.Button02);
		SendToPrinter = (Button) findViewById(R.id.Button01);
		upButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Counts up and wraps: at 1000 the count becomes 1001, which exceeds uprange, so
				// it resets to 1.
				if ((values >= downrange) && (values <= uprange)) {
					values = values + 1;
				}
				if (values > uprange) {
					values = downrange;
				}
				editText.setText("" + values);

			}
		});

		downButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Counts down and wraps: at 1 the count becomes 0, which is below downrange, so it
				// jumps to 1000.
				if ((values >= downrange) && (values <= uprange)) {
					values = values - 1;
				}
				if (values < downrange) {
					values = uprange;
				}
				editText.setText("" + values);
			}

		});
		final ArrayAdapter<CharSequence> adapterrotation = ArrayAdapter.createFromResource(
				this, R.array.rotation,
				android.R.layout.simple_spinner_item);

		final ArrayAdapter<CharSequence> adapterorientation = ArrayAdapter.createFromResource(
				this, R.array.orientation,
				android.R.layout.simple_spinner_item);
		final ArrayAdapter<CharSequence> adapter_cutter = ArrayAdapter.createFromResource(
				this, R.array.Cutter,
				android.R.layout.simple_spinner_item);
		final ArrayAdapter<CharSequence> adapter_cash_drawer = ArrayAdapter.createFromResource(
				this, R.array.Cash_Drawer,
				android.R.layout.simple_spinner_item);
		adapterrotation
				.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		adapterorientation
				.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		adapter_cutter
				.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		adapter_cash_drawer
				.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
		orientation.setAdapter(adapterorientation);
		rotation.setAdapter(adapterrotation);
		cutter.setAdapter(adapter_cutter);
		cash_drawer.setAdapter(adapter_cash_drawer);
		orientation.setOnItemSelectedListener(this);
		rotation.setOnItemSelectedListener(this);
		cutter.setOnItemSelectedListener(this);
		cash_drawer.setOnItemSelectedListener(this);
		extras = getIntent().getExtras();
		selectedImagePath = extras.getString("selectedImagePath");
		// The preview is downsampled so that one side stays near 150 pixels, and it stays blank if
		// the file cannot be read.
		Bitmap bm = reduceImageSize(selectedImagePath);
		Log.i("TAG", ")))))" + selectedImagePath);
		if (bm != null) {
			img.setImageBitmap(bm);
		}
		// The copy count, rotation, scale, cutter and drawer settings are all passed on. The
		// printer screen receives the chosen options, not the raster data; once it has found the
		// printer, onActivityResult prints here.
		SendToPrinter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				preferences = getSharedPreferences(Shared_Prefrence.RECORD_PREFERENCE,
						MODE_PRIVATE);
				// When nothing is stored, the lookup falls back to "printer".
				which_Printer = preferences.getString(Shared_Prefrence.Printer_Name, "printer");
				if (which_Printer != null) {
					Intent gotoselectwifiprinter = new Intent(
							PrintGalleryImageActivity.this,
							SelectNewWiFiPrinter.class);
					gotoselectwifiprinter.putExtra("selectedImagePath",
							selectedImagePath);
					gotoselectwifiprinter.putExtra("activity",
							"PrintGalleryImageActivity");
					gotoselectwifiprinter.putExtra("chkpapercut", chkpapercut);
					gotoselectwifiprinter.putExtra("printcuts", printcuts);
					gotoselectwifiprinter.putExtra("values", values);
					gotoselectwifiprinter.putExtra("uprange", uprange);
					gotoselectwifiprinter.putExtra("downrange", downrange);
					gotoselectwifiprinter.putExtra("number", number);
					gotoselectwifiprinter.putExtra("scale", Scale);
					gotoselectwifiprinter.putExtra("cashdrawer", cashdrawer);
					gotoselectwifiprinter.putExtra("cashdraweropen",
							cashdraweropen);
					gotoselectwifiprinter.putExtra("checkDrawer", checkDrawer);
					// Request code SELECT_PICTURE (0); onActivityResult ignores the code and
					// starts printing on any RESULT_OK.
					startActivityForResult(gotoselectwifiprinter, SELECT_PICTURE);
				} else {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							PrintGalleryImageActivity.this);
					alertDialogBuilder.setTitle("Printer not connected");
					alertDialogBuilder
							.setMessage(
									"Please select the Wifi Printer to connect.")
							.setCancelable(false)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int id) {
											Intent gotoselectwifiprinter = new Intent(
													PrintGalleryImageActivity.this,
													SelectNewWiFiPrinter.class);
											// Started without a result, so coming back from this
											// screen does not print.
											startActivity(gotoselectwifiprinter);
										}
									}).setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int id) {
											dialog.cancel();
										}
									});

					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
				}
			}
		});
		SendtoCloud.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				preferences = getSharedPreferences(Shared_Prefrence.RECORD_PREFERENCE,
						MODE_PRIVATE);
				which_Printer = preferences.getString(Shared_Prefrence.Printer_Name, null);
				Log.e("Printer.", "==" + which_Printer);
				// A stored name of exactly "Printer" shows the no-internet dialog without checking
				// the network; any other value, null included, goes on to sendToCloud.
				if ("Printer".equals(which_Printer)) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							PrintGalleryImageActivity.this);
					alertDialogBuilder.setTitle("Fametech PrintApp");
					alertDialogBuilder
							.setMessage("Internet is not available.")
							.setCancelable(false)
							.setPositiveButton("Dismiss",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int id) {
											dialog.dismiss();
										}
									}).show();
				} else {
					sendToCloud();
				}
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each OK result starts a new task, which opens its own socket and overwrites client and
		// outputStream.
		if (resultCode == RESULT_OK) {
			new PrintOperation().execute();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setTitle("Fametech Print App");
			b.setMessage("Do you want to cancel Printing ?");
			b.setPositiveButton("Cancel Print",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							try {
								// Closing the stream here makes the background task's next write
								// throw an IOException, which it catches before closing the socket
								// in its finally block.
								outputStream.flush();
								outputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
							dialog.dismiss();
						}
					});
			dialog = b.create();
			break;

		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 1:
			AlertDialog b = (AlertDialog) dialog;
			// These views are looked up in the dialog each time it is prepared; click() writes k
			// into noofprint.
			noofprint = (TextView) b.findViewById(R.id.textView_noofprint);
			totalnoofprint = (TextView) b
					.findViewById(R.id.textViewTotalnoofPrint);
			break;
		}
		super.onPrepareDialog(id, dialog);
	}

	protected int ceil(float f) {
		return 0;
	}

	String Scale = "";

	/**
	 * Rounds, then keeps the result in 0..255: 200 + 43.75 gives 244, and 250 + 43.75 gives 255.
	 */
	private int clamp(float value) {
		return Math.min(Math.max(Math.round(value), 0), 255);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Matching is by exact label text, so these strings must equal the entries in the
		// rotation, orientation, Cutter and Cash_Drawer arrays.
		String item = parent.getItemAtPosition(position).toString();
		if (item.equals("Page Cut with Selected Page Length")) {
			// Six line feeds followed by the cutter's bytes.
			printcuts = new byte[9];
			Log.i("tag", "Paper Cut");
			chkpapercut = true;
			printcuts[0] = 0X0a;
			printcuts[1] = 0X0a;
			printcuts[2] = 0X0a;
			printcuts[3] = 0X0a;
			printcuts[4] = 0X0a;
			printcuts[5] = 0X0a;
			printcuts[6] = 0X1d;
			printcuts[7] = 0X56;
			printcuts[8] = 0X01;

		} else if (item.equals("No Cut")) {
			Log.i("tag", "No Paper Cut");
			chkpapercut = false;
			// Only a single line feed; since chkpapercut is false, PrintOperation does not send
			// it.
			printcuts = new byte[1];
			printcuts[0] = 0X0a;
			// No Cut
		} else if (item.equals("Open Cash Drawer Before Printing")) {
			// Only cashdraweropen is built here; PrintOperation writes it at the start of each
			// copy.
			cashdraweropen = new byte[5];
			cashdraweropen[0] = 0X1B;
			cashdraweropen[1] = 0X70;
			cashdraweropen[2] = 0X30;
			cashdraweropen[3] = 0X30;
			cashdraweropen[4] = 0X30;
			checkDrawer = 1;
			// open before
		} else if (item.equals("Open Cash Drawer After Printing")) {
			cashdraweropen = new byte[5];
			// Both arrays are built because the after-printing path writes cashdrawer and then
			// cashdraweropen.
			cashdrawer = new byte[3];
			cashdrawer[0] = 0X1d;
			cashdrawer[1] = 0X61;
			cashdrawer[2] = 0X0f;
			cashdraweropen[0] = 0X1B;
			cashdraweropen[1] = 0X70;
			cashdraweropen[2] = 0X30;
			cashdraweropen[3] = 0X30;
			cashdraweropen[4] = 0X30;
			checkDrawer = 2;
			// open after
		} else if (item.equals("No Cash Drawer")) {
			// The drawer arrays are kept, but with checkDrawer at 0 neither is written.
			checkDrawer = 0;
			// no cash drawer
		} else if (item.equals("0") || item.equals("90") || item.equals("180")
				|| item.equals("270")) {
			// Rotates only the preview; PrintOperation applies number again to the full-size
			// image.
			number = Integer.parseInt(item);
			rotateImage(number);
			img.setImageBitmap(rotateImage(number));

		} else if (item.equals("Original Size")) {
			// "O" shrinks only images wider than 560 pixels, "FW" scales every image to 560 wide,
			// and the initial "" leaves the size unchanged.
			Scale = "O";
		} else if (item.equals("Full Width")) {
			Scale = "FW";
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	public void sendToCloud() {
		boolean s = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			// Counts as online only when an active network exists, is available and is connected.
			if (null != networkInfo && networkInfo.isAvailable()
					&& networkInfo.isConnected())
				s = true;
			if (s) {
				Intent printIntent = new Intent(this,
						PrintDialogActivity.class);
				// The last path segment becomes the title, so "/sdcard/DCIM/a.jpg" gives "a.jpg";
				// the MIME type is image/jpeg whatever the file is.
				final String[] doc_name = selectedImagePath.split("/");
				file = new File(selectedImagePath);
				printIntent
						.setDataAndType(Uri.fromFile(file), "image/jpeg");
				printIntent
						.putExtra("title", doc_name[doc_name.length - 1]);
				startActivity(printIntent);
			} else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						PrintGalleryImageActivity.this);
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
			// Any failure, including a null path, is only logged, and the user sees nothing.
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
			Log.v("connectivity", e.toString());
		}
	}

	public Bitmap rotateImage(float degree) {
		// Starts from a freshly reduced preview each time, so a chosen angle replaces the earlier
		// one instead of adding to it: choosing 90 and then 180 shows 180.
		Bitmap bMap = reduceImageSize(selectedImagePath);
		// A missing or undecodable file has no preview to turn.
		if (bMap == null) {
			return null;
		}
		int width = bMap.getWidth();
		int height = bMap.getHeight();
		Matrix mat = new Matrix();
		mat.postRotate(degree);
		return Bitmap.createBitmap(bMap, 0, 0, width, height,
				mat, true);

	}

	float newwidth;
	float newheight;
	float ratio;

	/**
	 * Sends the raster job directly to port 9100 off the UI thread. Errors are only printed, and
	 * the socket is closed at the end, after an error too.
	 */
	public class PrintOperation extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				Log.e("tag", "Lenght...." + values);
				// The host comes from the Shared_Prefrence.Printer_IP field, and a single socket
				// carries every copy.
				client = new Socket(Shared_Prefrence.Printer_IP, port);
				outputStream = client.getOutputStream();
				for (j = 1; j <= values; j++) {
					// Each copy decodes the full file again and repeats every step below, so the
					// work grows with the copy count.
					Bitmap bMap = BitmapFactory
							.decodeFile(selectedImagePath);
					Matrix matrix = new Matrix();
					// RotateImage using Rotate Scale option.
					if (number == 0) {
						matrix.setRotate(0);
					}
					if (number == 90) {
						matrix.setRotate(90);
					}
					if (number == 180) {
						matrix.setRotate(180);
					}
					if (number == 270) {
						matrix.setRotate(270);
					}
					bMap = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth(),
							bMap.getHeight(), matrix, true);
					// image height and width
					int l_hieght = bMap.getHeight();
					Log.e("Before .Height..", "=" + l_hieght);
					int l_width = bMap.getWidth();
					Log.e("Before .Width..", "=" + l_width);
					int printableWidth = 560;
					// Example for "O": 1120x800 gives a ratio of 0.5 and comes out at 560x400,
					// while a 400-wide image is left alone.
					if (Scale.equals("O")) {
						if (l_width > printableWidth) {
							ratio = ((float) printableWidth / l_width);
							Log.e("Ratio..", "=" + ratio);
							newwidth = l_width * ratio;
							Log.e("newwidth..", "=" + newwidth);
							newheight = l_hieght * ratio;
							Log.e("newheight..", "=" + newheight);
							bMap = getResizedBitmap(bMap, newheight, newwidth);
						}
					} else if (Scale.equals("FW")) {
						// Example for "FW": 280x200 gives a ratio of 2.0 and comes out at 560x400.
						ratio = ((float) printableWidth / l_width);
						Log.e("Ratio..", "=" + ratio);
						newwidth = l_width * ratio;
						Log.e("newwidth..", "=" + newwidth);
						newheight = l_hieght * ratio;
						Log.e("newheight..", "=" + newheight);
						bMap = getResizedBitmap(bMap, newheight, newwidth);
					}
					int Width = bMap.getWidth();
					Log.e("New_Width....", "" + Width);
					int Height = bMap.getHeight();
					Log.e("New Height....", "" + Height);
					// Trim width to a multiple of 8
					int remander = Width % 8;
					if (remander != 0) {
						Width = Width - remander;
						bMap = getResizedBitmap(bMap, Height, Width);
					}
					int tempWidth = Width / 8;
					// Function of header
					command = new byte[8];
					command[0] = 29;
					command[1] = 118;
					command[2] = 48;
					command[3] = 0;
					// Width in bytes, then height in pixels, each written low byte first: 560x700
					// gives 70,0 and 188,2.
					command[4] = (byte) (tempWidth % 256);
					command[5] = (byte) (tempWidth / 256);
					command[6] = (byte) (Height % 256);
					command[7] = (byte) (Height / 256);
					Log.e("remander..", "=" + remander);
					Log.e("Before .Width..", "=" + tempWidth);
					Log.e("Before .Height..", "=" + Height);
					String commandText = "";
					// commandText only collects the header bytes as text and is not sent.
					for (int a = 0; a < 8; a++) {
						commandText += "," + command[a];
					}
					int value = 0;
					// Gray values below 128 become printed dots (1); all others stay blank (0).
					int threshold = 128;
					int index = 0;
					int[][] mydots = new int[Width][Height];
					byte[] dots = new byte[Width * Height];
					// ********************F/s Algorithm...
					for (int h = 0; h < Height; h++) {
						for (int w = 0; w < Width; w++) {
							mydots[w][h] = getBitmapColorValue(w, h, bMap);
						}
						if (h == Height - 1) {
							Log.e("h..", "=" + h);
						}
					}
					for (int h = 0; h < Height; h++) {
						for (int w = 0; w < Width; w++) {
							value = mydots[w][h];
							int pixel;
							// The error between the gray value and the chosen level is carried on:
							// 100 becomes a dot with error +100, and 200 stays blank with error
							// -55.
							if (value < threshold) {
								dots[index] = 1;
								pixel = value;
							} else {
								dots[index] = 0;
								pixel = value - 255;
							}
							// Floyd–Steinberg diffusion: 7/16 of the error goes right, 3/16
							// below-left, 5/16 below and 1/16 below-right. Only pixels off the
							// image border pass error on, which keeps every neighbor index inside
							// the array.
							if (w > 0 && h > 0 && w < Width - 1 && h < Height - 1) {
								value = mydots[w + 1][h];
								mydots[w + 1][h] = clamp(value + 0.4375f * pixel);
								value = mydots[w - 1][h + 1];
								mydots[w - 1][h + 1] = clamp(value + 0.1875f * pixel);
								value = mydots[w][h + 1];
								mydots[w][h + 1] = clamp(value + 0.3125f * pixel);
								value = mydots[w + 1][h + 1];
								mydots[w + 1][h + 1] = clamp(value + 0.0625f * pixel);
							}
							index++;
						}
						if (h == Height - 1) {
							Log.e("h..", "=" + h);
						}
					}
					// One byte for each 8 pixels of each row; since Width is a multiple of 8, a
					// byte never spans two rows.
					ImageData = new byte[tempWidth * Height];
					int s;
					byte b;
					int m1 = 0;
					int v0 = 0;
					byte value1 = 0;
					String binaryEquivalent = "";
					// The 1-based w makes every eighth pixel close a byte, and m1 walks dots in
					// the same row-major order in which they were filled.
					for (int h = 1; h <= Height; h++) {
						for (int w = 1; w <= Width; w++) {
							// The leftmost pixel ends up in the top bit: dots 1,0,1,1,0,0,0,1 pack
							// to 10110001, stored as the byte -79.
							if (w % 8 == 0) {
								s = dots[m1];
								b = value1;
								value1 = (byte) (s | b);
								ImageData[v0] = value1;
								value1 = 0;
								// binaryEquivalent is a log string of byte values and bits that is
								// emptied once it reaches 366 characters; it is logged only at the
								// last pixel, and only if it is shorter than that.
								if (binaryEquivalent.length() < 366) {
									binaryEquivalent += ","
											+ ImageData[v0];
									if (dots[m1] == 0) {
										binaryEquivalent += "0 ";
									} else {
										binaryEquivalent += "1 ";
									}
								} else {
									binaryEquivalent += ","
											+ ImageData[v0];
									if (dots[m1] == 0) {
										binaryEquivalent += "0 ";
									} else {
										binaryEquivalent += "1 ";
									}
									binaryEquivalent = "";
								}
								if (binaryEquivalent.length() < 366 && h == Height
										&& w == Width) {
									Log.d("tag1", "=" + binaryEquivalent);
								}
								v0++;
							} else {
								s = dots[m1];
								b = value1;
								value1 = (byte) (s | b);
								// Shifts after OR-ing each of the first seven pixels, which makes
								// room for the next one.
								value1 <<= 1;
								if (dots[m1] == 0) {
									binaryEquivalent += "0";
								} else {
									binaryEquivalent += "1";
								}
							}
							m1++;
						}
					}
					// Opening before printing is repeated for every copy.
					if (checkDrawer == 1) {
						Log.i("tag", "Openbefore");
						outputStream.write(cashdraweropen, 0,
								cashdraweropen.length);
					}
					Log.i("tag", " Start Print Image");
					outputStream.write(command, 0, command.length);
					outputStream.write(ImageData, 0, ImageData.length);
					Log.i("tag", " End Print Image");
					// Two line feeds separate consecutive copies.
					byte[] space = new byte[2];
					space[0] = 10;
					space[1] = 10;
					outputStream.write(space, 0, space.length);
				}
				// Opening after printing happens once, after the last copy.
				if (checkDrawer == 2) {
					Log.i("tag", "Open After");
					outputStream.write(cashdrawer, 0, cashdrawer.length);
					outputStream.write(cashdraweropen, 0,
							cashdraweropen.length);
				}
				if (chkpapercut) {
					outputStream.write(printcuts, 0, printcuts.length);
				}
				// Closing here ends the job; the finally block then closes the socket itself, even
				// after an exception.
				outputStream.close();
				Log.i("tag", "Close");

			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Also when a step above throws, the socket is closed.
				try {
					if (client != null)
						client.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
		}

	}

	public void click() {
		// Shows k in the view found by onPrepareDialog, so the dialog must have been prepared
		// first.
		noofprint.setText(k);
	}

	public Bitmap reduceImageSize(String mSelectedImagePath) {
		Bitmap m = null;
		try {
			File f = new File(mSelectedImagePath);
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			try (FileInputStream in = new FileInputStream(f)) {
				BitmapFactory.decodeStream(in, null, o);
			}
			// Halves both sides while each half stays at least 150: 1200x900 goes to 600x450, then
			// 300x225, and stops because 225/2 is below 150, giving a scale of 4.
			final int REQUIRED_SIZE = 150;
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;

			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {

					break;
				}

				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;

			}
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// The first pass read only the bounds, so the file is opened again for the real decode
			// with this power-of-two sample size.
			o2.inSampleSize = scale;
			try (FileInputStream in = new FileInputStream(f)) {
				m = BitmapFactory.decodeStream(in, null, o2);
			}

		} catch (IOException e) {

		}
		// Null when the file cannot be opened or read, since the IOException is swallowed, and
		// also when it does not decode as an image.
		return m;
	}

	public Bitmap getResizedBitmap(Bitmap bm, float newHeight, float newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		// The scale factors map the current size onto the requested one; the output size comes
		// from the matrix, so fractional targets are rounded by createBitmap.
		float scaleWidth = newWidth / width;
		float scaleHeight = newHeight / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		return Bitmap
				.createBitmap(bm, 0, 0, width, height, matrix, false);
	}

	/**
	 * Weighted gray from the red, green and blue channels, ignoring alpha: pure red gives 76,
	 * white gives about 255 and black gives 0.
	 */
	public int getBitmapColorValue(int x, int y, Bitmap bmp) {
		int color = bmp.getPixel(x, y);
		int R = (color >> 16) & 0xFF;
		int G = (color >> 8) & 0xff;
		int B = color & 0xff;

		return (int) (R * .3 + G * .59 + B * .11);
	}
}
