package com.pribetor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Lets the app's background tasks run, handing their results to the main looper as Android does. */
final class Waiting {
	private Waiting() {
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Drains the main looper and checks done every 50 ms. The test fails once 30 seconds pass
	 * without it becoming true.
	 */
	static void until(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		idle();
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(50);
			idle();
		}
	}
}
