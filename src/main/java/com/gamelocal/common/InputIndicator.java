package com.gamelocal.common;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.seleuco.mame4droid.v;

/** The input indicator on the game screen: shown by a setting, placed by the screen's scaling mode. */
public class InputIndicator {

	public static boolean isShowIndicator, isFullscreen;

	public static void indicator_init() {
		GameApp.directIndicator = GameApp.mame4droid.findViewById(v.a("indicator", "id"));
		GameApp.directIndicator.setVisibility(isShowIndicator ? View.VISIBLE : View.INVISIBLE);
	}

	public static void setIndicatorPurple() {
		GameApp.directIndicator.setBackgroundColor(Color.rgb(128, 0, 160));
	}

	/** Fullscreen, the picture fills the screen and the indicator sits low; else in the top corner. */
	public static void indicator_adjust() {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) GameApp.directIndicator.getLayoutParams();
		lp.width = lp.height = GameApp.getProperSizeLand(120);
		lp.gravity = Gravity.START | (isFullscreen ? Gravity.BOTTOM : Gravity.TOP);
		GameApp.directIndicator.setLayoutParams(lp);
	}

	public static void indicator_free() {
		GameApp.directIndicator.setVisibility(View.INVISIBLE);
		GameApp.directIndicator = null;
	}
}
