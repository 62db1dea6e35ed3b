/*
 * Drives the settings screen under Robolectric: the labels it opens with, back, each toggle's
 * stored value and that value's effect on a game screen started afterwards, and the ad shown on
 * resume only when requested and online. It reuses GameSceneActivityTest's start and its static
 * list, so both classes tear down the same activities.
 */
package com.teltetix.hardhead2;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gamelocal.common.GameSettings;
import com.gamelocal.common.InputIndicator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.teltetix.hardhead2.GameSceneActivityTest.start;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GameSettingActivityTest {

	@After
	public void destroyAll() {
		// A fresh instance is enough because the list of started activities is static.
		new GameSceneActivityTest().destroyAll();
	}

	/** Taps a setting's row, checks what it stored and shows, and opens a game screen after it. */
	private GameSceneActivity toggle(GameSettingActivity settings, int row, int label, String key, String value, String shown) {
		// Every started activity, the settings screen included, is destroyed before the new game
		// screen starts, so that screen reads the new value at create.
		settings.findViewById(row).performClick();
		assertEquals(value, GameSettings.sharedPreferences.getString(key, null));
		assertEquals(shown, ((TextView) settings.findViewById(label)).getText().toString());
		destroyAll();
		return start(GameSceneActivity.class).get();
	}

	@Test
	public void opensWithStoredLabelsAndBackCloses() {
		// Stretch is unset and shows ON, since an unset key counts as ON; the indicator stored as
		// "0" shows OFF.
		GameSettings.sharedPreferences.edit().putString("PREF_SHOW_INDICATOR", "0").commit();
		GameSettingActivity s = start(GameSettingActivity.class).get();
		assertEquals("ON", ((TextView) s.findViewById(R.id.txt_stretch)).getText().toString());
		assertEquals("OFF", ((TextView) s.findViewById(R.id.txt_show_indicator)).getText().toString());
		s.findViewById(R.id.btn_back).performClick();
		assertTrue(s.isFinishing());
	}

	@Test
	public void stretchIsStoredAndPlacesTheIndicator() {
		GameSettingActivity s = start(GameSettingActivity.class).get();
		String key = "PREF_LANDSCAPE_SCALING_MODE_4";
		View indicator = toggle(s, R.id.lay_stretch, R.id.txt_stretch, key, "1", "OFF").findViewById(R.id.indicator);
		assertFalse(InputIndicator.isFullscreen);
		assertEquals(Gravity.START | Gravity.TOP, ((FrameLayout.LayoutParams) indicator.getLayoutParams()).gravity);
		indicator = toggle(s, R.id.lay_stretch, R.id.txt_stretch, key, "2", "ON").findViewById(R.id.indicator);
		assertTrue(InputIndicator.isFullscreen);
		assertEquals(Gravity.START | Gravity.BOTTOM, ((FrameLayout.LayoutParams) indicator.getLayoutParams()).gravity);
	}

	@Test
	public void showIndicatorIsStoredAndRead() {
		GameSettingActivity s = start(GameSettingActivity.class).get();
		String key = "PREF_SHOW_INDICATOR";
		View indicator = toggle(s, R.id.lay_show_indicator, R.id.txt_show_indicator, key, "0", "OFF").findViewById(R.id.indicator);
		assertEquals(View.INVISIBLE, indicator.getVisibility());
		indicator = toggle(s, R.id.lay_show_indicator, R.id.txt_show_indicator, key, "1", "ON").findViewById(R.id.indicator);
		assertEquals(View.VISIBLE, indicator.getVisibility());
	}

	@Test
	public void resumeShowsOneRequestedAdOnlineOnly() {
		start(GameSceneActivity.class).get().findViewById(R.id.btn_menubutton).performClick();
		int shown = AdmobTEMP.instance.shown;
		ActivityController<GameSettingActivity> settings = start(GameSettingActivity.class);
		assertEquals(shown + 1, AdmobTEMP.instance.shown);
		assertFalse(AppUtil.toShowAdmob);
		settings.pause().resume();
		assertEquals(shown + 1, AdmobTEMP.instance.shown);

		NetworkState.isNetOK = false;
		AppUtil.toShowAdmob = true;
		settings.pause().resume();
		assertEquals(shown + 1, AdmobTEMP.instance.shown);
	}
}
