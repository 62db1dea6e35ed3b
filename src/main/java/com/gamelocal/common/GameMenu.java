package com.gamelocal.common;

import android.view.View;

import com.seleuco.mame4droid.Emulator;

/** Starts play in the mode picked on the game screen. */
public class GameMenu {

	/** The engine's value that holds the game mode. */
	public static final int VALUE_MODE = 1;
	public static final int NO_MODE = -1;

	public static int mode = NO_MODE;

	public static void tryToGameStart(int gameMode) {
		mode = gameMode;
		Emulator.setValue(VALUE_MODE, gameMode);
		Emulator.resume();
		GameApp.loadingFrame.setVisibility(View.INVISIBLE);
		GameApp.emulatorFrame.setVisibility(View.VISIBLE);
		GameApp.inputView.setVisibility(View.VISIBLE);
	}

	public static void release_menu() {
		mode = NO_MODE;
	}
}
