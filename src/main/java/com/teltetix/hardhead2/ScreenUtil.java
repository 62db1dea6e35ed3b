package com.teltetix.hardhead2;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenUtil {

	/** Keeps the screen on while keepOn is true. */
	public static void apply(Activity activity, boolean keepOn) {
		if (keepOn) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
