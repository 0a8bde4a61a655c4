/*
 * Covers PrintFile's Send To Cloud button. With no active network it shows an alert and starts
 * nothing. With a network it starts PrintDialogActivity; the test then fires the web view's page
 * callbacks itself and reads the file's type, title, Base64 content and encoding through the
 * AndroidPrintDialog JavaScript interface.
 */
package com.pribetor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/** The cloud-print page and Google sign-in are not rebuilt: the test plays the page. */
@RunWith(RobolectricTestRunner.class)
public class PrintDialogActivityTest {
	private static final String DIALOG = "https://www.google.com/cloudprint/dialog.html";

	@Test
	public void withoutANetworkSendToCloudSaysSo() throws Exception {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the availability check fail before any screen is started.
		shadowOf(network).setActiveNetworkInfo(null);
		PrintFile screen = PrintFileTest.open(PrintFileTest.receipt().getPath());
		screen.findViewById(R.id.Button02).performClick();
		assertEquals("Internet is not available.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void theDialogPageGetsTheFile() throws Exception {
		File file = PrintFileTest.receipt();
		PrintFile screen = PrintFileTest.open(file.getPath());
		screen.findViewById(R.id.Button02).performClick();
		Intent cloud = shadowOf(screen).getNextStartedActivity();
		// The title is the file's name without its folder.
		assertEquals("receipt.txt", cloud.getStringExtra("title"));

		PrintDialogActivity dialog = Robolectric.buildActivity(PrintDialogActivity.class, cloud).setup().get();
		try {
			WebView web = (WebView) dialog.findViewById(R.id.webview);
			final ShadowWebView page = shadowOf(web);
			Waiting.until(() -> DIALOG.equals(page.getLastLoadedUrl()));
			PrintDialogActivity.PrintDialogJavaScriptInterface android =
					(PrintDialogActivity.PrintDialogJavaScriptInterface) page.getJavascriptInterface("AndroidPrintDialog");
			// Content stays empty until the page-load callbacks below have run.
			assertEquals("", android.getContent());

			WebViewClient client = page.getWebViewClient();
			client.onPageStarted(web, DIALOG, null);
			client.onPageFinished(web, DIALOG);
			// The type is image/jpeg even for this text file.
			assertEquals("image/jpeg", android.getType());
			assertEquals("receipt.txt", android.getTitle());
			// Content is the whole file in Base64 DEFAULT form, which adds line breaks, so the
			// expected string must use the same flag.
			assertEquals(Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.DEFAULT), android.getContent());
			assertEquals("base64", android.getEncoding());
		} finally {
			// This runs even when an assertion fails, so once the activity is built its thread is
			// interrupted before the next test.
			dialog.thread.interrupt();
		}
	}
}
