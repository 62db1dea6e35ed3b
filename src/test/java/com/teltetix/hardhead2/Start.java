/*
 * Runs under Robolectric like a test, though it asserts nothing. It resolves the launcher intent,
 * builds that activity and prints each shown view that has an app resource id, with its text when
 * it is a TextView. Then it clicks the menu button and prints the activity that the click started
 * the same way.
 */
package com.teltetix.hardhead2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not a test: starts the launcher activity as Android does, prints what
 * its screen shows, presses the menu button and prints the settings screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity game = show(launch);
		game.findViewById(R.id.btn_menubutton).performClick();
		show(shadowOf(game).getNextStartedActivity());
	}

	private static Activity show(Intent intent) throws Exception {
		// The class comes from the intent's component name, so whatever activity the launcher
		// names is built.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("== " + type.getSimpleName());
		print(activity.getWindow().getDecorView());
		return activity;
	}

	private static void print(View view) {
		// isShown is false for a hidden view or one under a hidden ancestor, so a hidden subtree
		// is skipped whole.
		if (!view.isShown()) return;
		// Ids whose top byte is 0x7f belong to the app's own resources; framework ids and ids
		// without a resource entry are not printed.
		if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println(view.getResources().getResourceEntryName(view.getId()) + text);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
	}
}
