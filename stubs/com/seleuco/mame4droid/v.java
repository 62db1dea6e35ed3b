package com.seleuco.mame4droid;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.teltetix.hardhead2.AppUtil;

/**
 * Stand-in for the emulator engine's activity: it sets the game layout as the content view and
 * looks up the app's resources by name. The real engine's screen handling is not rebuilt.
 */
public class v extends AppCompatActivity {

	public static String a = "MAME4droid";

	public static int a(String name, String type) {
		return AppUtil.getResourceId(name, type);
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(a("game_scene", "layout"));
	}
}
