package com.pribetor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (see README): launches the app under Robolectric the way Android does, from the
 * manifest's MAIN/LAUNCHER activity, and prints the screen's title and its buttons. Not one of the
 * tests: its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Returns null when the manifest declares no MAIN/LAUNCHER activity, and the next line
		// then fails with a NullPointerException.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// layout is in the decor view before it is walked.
		Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Screen: " + screen.getTitle());
		printButtons(screen.getWindow().getDecorView());
	}

	private static void printButtons(View view) {
		// Subclasses of Button count too. Their children are not walked, since a Button is not a
		// ViewGroup.
		if (view instanceof Button) {
			System.out.println("  [" + ((Button) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printButtons(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
