/*
 * Runs the app as a launcher would: it reads the launch intent from the package manager and builds
 * that activity with Robolectric. It idles the main looper for up to 5 s until another screen is
 * started, then builds that screen. It prints the application class, the screen and every TextView
 * that has an id, with its text and hint.
 */
package com.taltetro.dataquery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric, as the app's host, starts the launcher activity that the manifest
 * names (with ExtApplication), waits out the splash and prints the screen it reached.
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		Intent next = null;
		// Polls every 20 ms and stops at the first started intent or after 5 s.
		for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
			Thread.sleep(20);
		}
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		System.out.println("application: " + context.getClass().getName());
		System.out.println("screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView(), screen);
	}

	private static void print(View view, Activity activity) {
		// Views without an id are skipped because getResourceEntryName needs a resource id.
		if (view instanceof TextView && view.getId() != View.NO_ID) {
			TextView text = (TextView) view;
			System.out.println("  " + activity.getResources().getResourceEntryName(view.getId())
					+ " (" + view.getClass().getSimpleName() + "): \"" + text.getText() + "\""
					+ (text.getHint() != null ? " hint \"" + text.getHint() + "\"" : ""));
		}
		if (view instanceof ViewGroup) {
			// Depth first, so each child's subtree prints before its next sibling.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), activity);
			}
		}
	}
}
