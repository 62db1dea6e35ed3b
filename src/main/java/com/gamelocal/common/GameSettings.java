package com.gamelocal.common;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.seleuco.mame4droid.v;

/** The settings that the settings screen toggles and the game screen reads when it starts. */
public class GameSettings {

	public static SharedPreferences sharedPreferences;

	/** Indexed as the settings screen uses it; index 1 is used by neither screen. */
	static final String[] keys = {"PREF_LANDSCAPE_SCALING_MODE_4", null, "PREF_SHOW_INDICATOR"};

	/** Shows the label of the stored value: ON for ex2 (also when unset), OFF for ex1. */
	public static void initSettingString(int i, TextView text, String ex1, String ex2) {
		boolean on = sharedPreferences.getString(keys[i], ex2).equals(ex2);
		text.setText(v.a(on ? "txt_on" : "txt_off", "string"));
	}

	/** Stores the other value and shows its label. */
	public static void onClickSettingString(int i, TextView text, String ex1, String ex2) {
		boolean on = sharedPreferences.getString(keys[i], ex2).equals(ex2);
		sharedPreferences.edit().putString(keys[i], on ? ex1 : ex2).apply();
		initSettingString(i, text, ex1, ex2);
	}
}
