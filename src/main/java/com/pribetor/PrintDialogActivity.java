/*
 * Shows a web print dialog in a WebView and gives it the document from the launching intent: its
 * type, the "title" extra, the base64 of the data URI's content, and the encoding name. These
 * reach the page's JavaScript as AndroidPrintDialog. onCreate starts LongOperation; its background
 * step only starts a 50-second watchdog thread, and its onPostExecute loads the dialog page unless
 * login_flag is set. PrintDialogWebClient watches page starts and finishes to show or dismiss the
 * progress dialog, sets flag when the sign-in page or the finished dialog page appears, and runs
 * LongOperation again after sign-in. online() is called throughout and shows the no-internet alert
 * at most once, guarded by net.
 */
package com.pribetor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class PrintDialogActivity extends Activity {
	private static final String PRINT_DIALOG_URL = "https://www.google.com/cloudprint/dialog.html";
	private static final String JS_INTERFACE = "AndroidPrintDialog";
	private static final String CONTENT_TRANSFER_ENCODING = "base64";
	/**
	 * Request code that onActivityResult matches to recognise the scan result.
	 */
	private static final int ZXING_SCAN_REQUEST = 65743;
	private static final String ZXING_URL = "http://zxing.appspot.com";
	private static final String CLOSE_POST_MESSAGE_NAME = "cp-dialog-on-close";
	private WebView dialogWebView;
	Intent cloudPrintIntent;
	ProgressDialog progressDialog;
	Thread thread;
	boolean flag = false;
	boolean login_flag = false;
	boolean checking = true,net=true,nowcheck=true;
	/**
	 * volatile because onPageStarted writes it on the UI thread, while the JavaScript interface
	 * methods read it on the WebView's bridge thread.
	 */
	private volatile String currentPageUrl;

	/**
	 * Compares scheme and host case-insensitively and the path exactly against PRINT_DIALOG_URL,
	 * ignoring query and fragment, so the dialog URL with "?x=1" appended still matches.
	 * String.valueOf turns a missing scheme or host into "null", which then fails the comparison
	 * instead of throwing.
	 */
	private boolean isPrintDialogPage(String url) {
		if (url == null) {
			return false;
		}
		Uri page = Uri.parse(url);
		Uri dialog = Uri.parse(PRINT_DIALOG_URL);
		return dialog.getScheme().equalsIgnoreCase(String.valueOf(page.getScheme()))
				&& dialog.getHost().equalsIgnoreCase(String.valueOf(page.getHost()))
				&& dialog.getPath().equals(page.getPath());
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.print_dialog);
		online();	
		dialogWebView = (WebView) findViewById(R.id.webview);				
		cloudPrintIntent = getIntent();
		new LongOperation().execute();
	}

	private class LongOperation  extends AsyncTask<String, Void, String> {
		@Override
		protected void onCancelled() {
			super.onCancelled();	
			online();
			Log.i("tag","onCancelled");
			Intent intent = new Intent(PrintDialogActivity.this,PrinterMenuActivity.class);
			intent.putExtra("activity", "PrinterMenuActivity");
			startActivity(intent);
		}
		@Override
		protected String doInBackground(String... params) {
			// The watchdog sleeps 50000 ms (50 s). If flag is still false by then, neither the
			// sign-in page nor the finished dialog page has been seen, and onCancelled is called
			// to open PrinterMenuActivity.
			thread = new Thread(){
				@Override
				public void run() 
				{
					try {
						online();
						sleep(50000);
						progressDialog.dismiss();
						if(!flag){
							online();
							Log.i("tag","TIMEOUT - "+flag);
							onCancelled();					
						}else{
							online();
							Log.i("tag", "login successfully");
						}
					} catch (InterruptedException e) {
						Log.i("tag", "InterruptedException : "+e.getMessage());
					} 
				}			
			};
			thread.start();
			// Returns at once after starting the thread, so onPostExecute runs straight away
			// rather than after the timeout.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// The CheckCookie page sets login_flag, so the rerun after sign-in only restarts the
			// watchdog and does not load the dialog page again.
			if(!login_flag){			
				online();
				WebSettings settings = dialogWebView.getSettings();
				settings.setJavaScriptEnabled(true);
				settings.setSupportMultipleWindows(true);
				dialogWebView.loadUrl(PRINT_DIALOG_URL);
				dialogWebView.setWebViewClient(new PrintDialogWebClient());
				// Registered under JS_INTERFACE, the name the script injected in onPageFinished
				// calls through window.AndroidPrintDialog.
				dialogWebView.addJavascriptInterface(new PrintDialogJavaScriptInterface(), JS_INTERFACE);
				Log.i("tag", "onPostExecute");
			}
		}	
	}
	String checktitle;
	final class PrintDialogJavaScriptInterface {
		@JavascriptInterface
		public String getType() {
			online();
			return cloudPrintIntent.getType();
		}
		@JavascriptInterface
		public String getTitle() {
			online();			
			// An empty title opens PrinterMenuActivity while still returning the empty title to
			// the page; any other title dismisses the progress dialog.
			checktitle = cloudPrintIntent.getExtras().getString("title");
			if(checktitle.length()==0){
				Intent i = new Intent(PrintDialogActivity.this, PrinterMenuActivity.class);
				startActivity(i);
				
			}else{
				Log.e("tag...", "Title--"+checktitle);
				progressDialog.dismiss();
				Log.e("tag...", "End--");
			}
			return checktitle; 
		}
		@JavascriptInterface
		public String getContent() {
			online();
			// Content is given only while the current page is the print dialog; any other page
			// gets an empty string.
			if (!isPrintDialogPage(currentPageUrl)) {
				return "";
			}
			ContentResolver contentResolver = getContentResolver();
			// Reads the whole stream in 4096-byte chunks until read returns -1, then
			// base64-encodes it. The stream is closed by try-with-resources, and any read failure
			// falls through to an empty string.
			try (InputStream is = contentResolver.openInputStream(cloudPrintIntent.getData())) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n = is.read(buffer);
				while (n >= 0) {
					baos.write(buffer, 0, n);
					n = is.read(buffer);
				}   
				baos.flush();
				return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
			} catch (FileNotFoundException e) {
				e.printStackTrace();			
			} catch (IOException e) {
				e.printStackTrace();
			}
			return "";
		}
		@JavascriptInterface
		public String getEncoding() {
			online();
			return CONTENT_TRANSFER_ENCODING;
		}
		@JavascriptInterface
		public void onPostMessage(String message) {
			online();
			// A prefix match, so any message beginning with CLOSE_POST_MESSAGE_NAME, with or
			// without a suffix, closes the activity.
			if (message.startsWith(CLOSE_POST_MESSAGE_NAME)) {
				finish();
				online();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == ZXING_SCAN_REQUEST && resultCode == RESULT_OK) {
			online();
			// The scanned text is loaded into the web view as a URL.
			String url = intent.getStringExtra("SCAN_RESULT");
			dialogWebView.loadUrl(url);
		}
	}
	public void online(){
		boolean s = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// Counts as online only with an active network that is both available and connected.
			if ((networkInfo != null) && (networkInfo.isAvailable())&& (networkInfo.isConnected())) {
				s = true;
			}
			if (!s) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// net limits the alert to the first offline check, but the progress dialog is
				// still dismissed on every offline check.
				if(net){
					AlertDialog.Builder b = new AlertDialog.Builder(this);
					b.setTitle("Fametech PrintApp");
					b.setMessage("Internet is not available");
					b.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();		
						}
					}).show();
					net=false;
				}
			}

		} catch (Exception ex) {
			System.out.println("CheckConnectivity Exception: " + ex.getMessage());
			Log.v("connectivity",ex.toString());
		}   
	}

	private final class PrintDialogWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			online();
			// Links starting with ZXING_URL go to a barcode scanner app in QR mode, and its result
			// comes back to onActivityResult. If no app handles the scan intent, the link is
			// loaded in the web view instead.
			if (url.startsWith(ZXING_URL)) {
				online();
				Intent intentScan = new Intent("com.google.zxing.client.android.SCAN");
				intentScan.putExtra("SCAN_MODE", "QR_CODE_MODE");
				try {
					startActivityForResult(intentScan, ZXING_SCAN_REQUEST);
					online();
				} catch (ActivityNotFoundException error) {
					view.loadUrl(url);
					online();
				}
			}else {
				view.loadUrl(url);
				online();
			}
			// Each link is loaded above or handed to the scanner; the web view loads it no more.
			return true;
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			currentPageUrl = url;
			online();
			Log.i("tag", "onPageStarted");
			// The progress dialog is shown only while checking is true, so once per pass; the
			// CheckCookie branch re-arms it a single time through nowcheck.
			if (url.startsWith(PRINT_DIALOG_URL)){
				Log.i("tag", "Dialog Start");
				if(checking){
					progressDialog = ProgressDialog.show(PrintDialogActivity.this, "", "Please wait ...");
					checking=false;
				}
				online();
			}else if(url.startsWith("https://accounts.google.com/ServiceLogin?service=cloudprint&passive=1209600&continue=https://www.google.com/cloudprint/dialog.html")){
				progressDialog.dismiss();
				Log.i("tag", "before Login");
				Log.i("tag", "Flag True");
				flag=true;
				Log.i("tag", "thread Stop");
				online();
			}else if(url.startsWith("https://accounts.google.com/CheckCookie")){
				Log.i("tag", "After Login");
				login_flag=true;
				if(nowcheck){
					checking =true;
					nowcheck=false;
				}
				new LongOperation().execute();
				online();

			}else{
				Log.i("tag", "No Condition");
				progressDialog.dismiss();	
				online();
			}
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			online();	
			// An exact string match, unlike the prefix test in onPageStarted, so the dialog page
			// loaded with a query string gets no script.
			if (PRINT_DIALOG_URL.equals(url)) {
				online();
				// The first script builds the print document from the four interface getters; the
				// second forwards every window message to onPostMessage.
				view.loadUrl("javascript:printDialog.setPrintDocument(printDialog.createPrintDocument(" +
						"window.AndroidPrintDialog.getType()," +
						"window.AndroidPrintDialog.getTitle()," +
						"window.AndroidPrintDialog.getContent()," +
						"window.AndroidPrintDialog.getEncoding()))");
				online();
				view.loadUrl("javascript:window.addEventListener('message',function(evt){window.AndroidPrintDialog.onPostMessage(evt.data)}, false)");
				online();
				// The finished dialog page counts as success for the watchdog.
				flag=true;	
				Log.i("tag", "Page Finish ..Flag True..");
				online();
				progressDialog.dismiss();	
				online();
			}		
		}

	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
