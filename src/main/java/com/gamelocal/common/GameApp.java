/*
 * Holds the app context and the game screen's views, flags and loading components in static
 * fields, so the static helpers here and in the other common classes can reach them without an
 * instance. onCreate must run first: it sets context, which getProperSizeLand needs, and the
 * preferences that GameSettings reads. initLoadingComponent must come before startMyGame and
 * GameMenu.tryToGameStart, which use those views, and releaseLoadingComponent sets them back to
 * null.
 */
package com.gamelocal.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.seleuco.mame4droid.Emulator;
import com.seleuco.mame4droid.v;
import com.seleuco.mame4droid.views.InputView;

import java.util.ArrayList;

/** The application: it keeps the app context and the game screen's state for the static helpers. */
public class GameApp extends Application {

	/** The long side of the landscape screen that sizes are drawn for. */
	private static final int REFERENCE_WIDTH = 1280;

	public static Context context;
	public static v mame4droid;
	public static LinearLayout layoutButton;
	public static ArrayList<SquareTextView> inputButton;
	public static View panel6Button, directIndicator;
	public static boolean isPlayerSelect, isModeSelect;
	public static int state_emu;

	public static FrameLayout emulatorFrame, loadingFrame;
	public static InputView inputView;
	public static ProgressBar loadingProgress;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		GameSettings.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	}

	/**
	 * Scales a size drawn for a 1280-pixel long side to the display's long side, whatever the
	 * orientation, and multiplies before dividing to keep precision: 120 on a 1920x1080 display
	 * gives 120 * 1920 / 1280 = 180.
	 */
	public static int getProperSizeLand(int size) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return size * Math.max(dm.widthPixels, dm.heightPixels) / REFERENCE_WIDTH;
	}

	public static int objToInt(Object tag) {
		return Integer.parseInt(String.valueOf(tag));
	}

	public static void hideNavigation(Activity activity) {
		activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	public static void initLoadingComponent(FrameLayout emulator, FrameLayout loading, InputView input,
			ProgressBar progress) {
		emulatorFrame = emulator;
		loadingFrame = loading;
		inputView = input;
		loadingProgress = progress;
	}

	public static void releaseLoadingComponent() {
		initLoadingComponent(null, null, null, null);
	}

	/**
	 * The bar is filled and state_emu set to 6 only when emulate reports a start; otherwise both
	 * keep their values.
	 */
	public static void startMyGame(int gameId) {
		if (Emulator.emulate(gameId)) {
			loadingProgress.setProgress(loadingProgress.getMax());
			state_emu = 6;
		}
	}
}
