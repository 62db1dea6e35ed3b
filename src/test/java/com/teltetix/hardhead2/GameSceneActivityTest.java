/*
 * Drives the game screen under Robolectric through its launch, the settings it reads at start, the
 * character and mode picks, the help pages, the press highlight, the menu, back and teardown. The
 * tests check views and also the statics shared through GameApp, GameMenu, InputIndicator and
 * Emulator. Because those statics outlive an activity, every activity is started through start and
 * destroyed in destroyAll. A test that needs a static in a known state sets it before the action
 * it checks.
 */
package com.teltetix.hardhead2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.gamelocal.common.AdvancedStick;
import com.gamelocal.common.GameApp;
import com.gamelocal.common.GameMenu;
import com.gamelocal.common.GameSettings;
import com.gamelocal.common.InputIndicator;
import com.gamelocal.common.RankingSave;
import com.seleuco.mame4droid.Emulator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.view.MotionEvent.ACTION_CANCEL;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameSceneActivityTest {

	/** GameApp's statics outlive an activity, so each test destroys every activity it started. */
	static final List<ActivityController<?>> started = new ArrayList<>();

	/**
	 * setup takes the activity through create, start and resume. Recording the controller lets
	 * destroyAll release it, and GameSettingActivityTest uses this same static list.
	 */
	static <T extends Activity> ActivityController<T> start(Class<T> type) {
		ActivityController<T> controller = Robolectric.buildActivity(type).setup();
		started.add(controller);
		return controller;
	}

	/**
	 * Clearing the list keeps the next test from destroying these activities a second time.
	 */
	@After
	public void destroyAll() {
		for (ActivityController<?> controller : started) controller.destroy();
		started.clear();
	}

	/**
	 * Each event is at (0,0). tap sends DOWN then UP, which the view's touch handling can turn
	 * into a click.
	 */
	static void touch(View view, int... actions) {
		for (int action : actions) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	static void tap(View view) {
		touch(view, ACTION_DOWN, ACTION_UP);
	}

	/**
	 * state_emu is reset first, so the 6 checked below must come from this start. With no stored
	 * settings the screen offers mode select, lists only buttons A and B, and counts as fullscreen
	 * with the indicator shown, because GameSettings treats unset keys as ON.
	 */
	@Test
	public void launcherOpensGameScreenOnline() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(GameSceneActivity.class.getName(), launch.getComponent().getClassName());
		GameApp.state_emu = 0;
		GameSceneActivity a = start(GameSceneActivity.class).get();

		assertEquals(View.VISIBLE, a.findViewById(R.id.frame_modeselect).getVisibility());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.frame_playselect).getVisibility());
		// A delta of 0 holds because both sides come from the same integer result of
		// getProperSizeLand.
		assertEquals(GameApp.getProperSizeLand(43), ((TextView) a.findViewById(R.id.txt_click_mode1)).getTextSize(), 0);
		assertEquals(Arrays.asList(a.findViewById(R.id.inputbtn_a), a.findViewById(R.id.inputbtn_b)), GameApp.inputButton);
		assertEquals(View.INVISIBLE, a.findViewById(R.id.inputbtn_c).getVisibility());
		// Four rects while inputButton holds two: initRectInputBtn received at least four views
		// with four distinct tags, since rects are keyed by tag.
		assertEquals(4, AdvancedStick.rectInputBtn.size());
		assertTrue(InputIndicator.isFullscreen);
		assertEquals(View.VISIBLE, a.findViewById(R.id.indicator).getVisibility());
		assertEquals(6, GameApp.state_emu);
		View menu = a.findViewById(R.id.btn_menubutton);
		assertEquals(View.INVISIBLE, menu.getVisibility());
		assertTrue(menu.hasOnClickListeners());
		assertSame(a, SceneManager.scene);
	}

	@Test
	public void offlineOffersOnlyMode0() {
		// With no active network, SceneManager.prepare sets isNetOK to false. The first mode slot
		// then shows the mode3 texts and tag 106, the second slot is hidden, and tapping the first
		// starts mode 0.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		GameSceneActivity a = start(GameSceneActivity.class).get();
		TextView mode1 = a.findViewById(R.id.txt_click_mode1);

		assertEquals(a.getString(R.string.txt_detail_mode3), mode1.getText().toString());
		assertEquals(a.getString(R.string.txt_txt_mode3), ((TextView) a.findViewById(R.id.txt_mode1)).getText().toString());
		assertEquals(106, mode1.getTag());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.frame_mode2).getVisibility());
		tap(mode1);
		assertEquals(0, GameMenu.mode);
	}

	@Test
	public void settingsAreReadAtStart() {
		// commit writes synchronously before the screen starts, so its create reads these values.
		// Scaling "1" means not fullscreen, indicator "0" hides it, "1" adds button C, and button
		// frame "0" leaves A and B without backgrounds.
		GameSettings.sharedPreferences.edit().putString("PREF_LANDSCAPE_SCALING_MODE_4", "1")
				.putString("PREF_SHOW_INDICATOR", "0").putString("PREF_ADD_BUTTON_AB", "1")
				.putString("PREF_SHOW_BUTTONFRAME", "0").commit();
		GameSceneActivity a = start(GameSceneActivity.class).get();

		assertFalse(InputIndicator.isFullscreen);
		assertEquals(View.INVISIBLE, a.findViewById(R.id.indicator).getVisibility());
		View c = a.findViewById(R.id.inputbtn_c);
		assertEquals(View.VISIBLE, c.getVisibility());
		assertTrue(GameApp.inputButton.contains(c));
		assertNull(a.findViewById(R.id.inputbtn_a).getBackground());
		assertNull(a.findViewById(R.id.inputbtn_b).getBackground());
	}

	@Test
	public void characterPickCopiesItsStateAndStoresIt() throws Exception {
		GameSceneActivity a = start(GameSceneActivity.class).get();
		File state = new File(a.getFilesDir(), "sta/" + GameConfig.romName + "/1.sta");

		tap(a.findViewById(R.id.btn_haggar));
		assertArrayEquals(a.getAssets().open("032.sta").readAllBytes(), Files.readAllBytes(state.toPath()));
		assertEquals(2, GameSettings.sharedPreferences.getInt(RankingSave.CHARACTER, -1));
		tap(a.findViewById(R.id.btn_guy));
		assertArrayEquals(a.getAssets().open("008.sta").readAllBytes(), Files.readAllBytes(state.toPath()));
		assertEquals(0, GameSettings.sharedPreferences.getInt(RankingSave.CHARACTER, -1));
	}

	@Test
	public void modePickStartsPlay() {
		GameSceneActivity a = start(GameSceneActivity.class).get();
		// The score is stored after start so that the tap's removal can be seen. running is reset
		// because startMyGame already set it during start, so true below must come from the tap.
		GameSettings.sharedPreferences.edit().putInt(RankingSave.SCORE, 100).commit();
		GameApp.isModeSelect = Emulator.running = false;

		tap(a.findViewById(R.id.txt_click_mode1));
		assertEquals(View.INVISIBLE, a.findViewById(R.id.frame_modeselect).getVisibility());
		assertFalse(GameSettings.sharedPreferences.contains(RankingSave.SCORE));
		assertTrue(GameApp.isModeSelect);
		// The mode2 tap still works while frame_modeselect is hidden, because tap dispatches
		// straight to the view. It overwrites the value 1 with 2.
		assertEquals(1, (int) Emulator.values.get(GameMenu.VALUE_MODE));
		assertTrue(Emulator.running);
		assertEquals(View.INVISIBLE, a.findViewById(R.id.frame_loading).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.EmulatorFrame).getVisibility());
		tap(a.findViewById(R.id.txt_click_mode2));
		assertEquals(2, (int) Emulator.values.get(GameMenu.VALUE_MODE));
	}

	@Test
	public void helpPagesThroughFiveTaps() {
		GameSceneActivity a = start(GameSceneActivity.class).get();
		View help = a.findViewById(R.id.lay_help);
		TextView text = a.findViewById(R.id.txt_how);
		int[] pages = {R.string.txt_txt_command02, R.string.txt_txt_command03, R.string.txt_txt_command04};
		int[] icons = {R.drawable.how_b, R.drawable.how_c, R.drawable.how_d};

		tap(help);
		assertEquals(View.VISIBLE, text.getVisibility());
		for (int page = 0; page < 3; page++) {
			tap(help);
			assertEquals(a.getString(pages[page]), text.getText().toString());
			assertEquals(icons[page], shadowOf(a.findViewById(R.id.txt_how_icon).getBackground()).getCreatedFromResId());
		}
		assertEquals(R.drawable.btn_indi_green, shadowOf(a.findViewById(R.id.btn_how).getBackground()).getCreatedFromResId());
		tap(help);
		assertEquals(View.INVISIBLE, help.getVisibility());
		tap(help);
		assertEquals(View.INVISIBLE, help.getVisibility());
		assertEquals(a.getString(pages[2]), text.getText().toString());
	}

	@Test
	public void pressHighlightsUntilRelease() {
		GameSceneActivity a = start(GameSceneActivity.class).get();
		View button = a.findViewById(R.id.btn_player4);
		for (int release : new int[] {ACTION_UP, ACTION_CANCEL}) {
			touch(button, ACTION_DOWN);
			assertNotNull(button.getBackground().getColorFilter());
			touch(button, release);
			assertNull(button.getBackground().getColorFilter());
		}
		View mode = a.findViewById(R.id.txt_click_mode2);
		touch(mode, ACTION_DOWN);
		assertEquals(Color.argb(100, 255, 255, 255), ((ColorDrawable) mode.getBackground()).getColor());
		touch(mode, ACTION_UP);
		assertEquals(0, ((ColorDrawable) mode.getBackground()).getColor());
	}

	@Test
	public void menuOpensSettingsWithOneAdRequest() {
		GameSceneActivity a = start(GameSceneActivity.class).get();
		AppUtil.toShowAdmob = false;
		a.findViewById(R.id.btn_menubutton).performClick();
		assertEquals(GameSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(AppUtil.toShowAdmob);
	}

	@Test
	public void backKeepsGameScreenOpen() {
		GameSceneActivity a = start(GameSceneActivity.class).get();
		a.onBackPressed();
		assertFalse(a.isFinishing());
	}

	@Test
	public void leavingReleasesAndNextScreenRebuilds() {
		GameSceneActivity a = start(GameSceneActivity.class).get();
		View indicator = a.findViewById(R.id.indicator);
		tap(a.findViewById(R.id.txt_click_mode1));
		Emulator.running = false;
		Emulator.values.clear();

		started.remove(0).destroy();
		assertNull(GameApp.mame4droid);
		assertNull(GameApp.layoutButton);
		assertNull(GameApp.inputButton);
		assertNull(GameApp.directIndicator);
		assertNull(GameApp.loadingFrame);
		assertEquals(View.INVISIBLE, indicator.getVisibility());
		assertEquals(GameMenu.NO_MODE, GameMenu.mode);
		assertTrue(Emulator.running);
		assertEquals(0, (int) Emulator.values.get(2));
		GameSceneActivity next = start(GameSceneActivity.class).get();
		assertSame(next.findViewById(R.id.inputbtn_a), GameApp.inputButton.get(0));
	}

	@Test
	public void startHidesNavigationAndKeepsScreenOn() {
		for (Activity a : new Activity[] {start(GameSceneActivity.class).get(), start(GameSettingActivity.class).get()}) {
			assertNotEquals(0, a.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
}
