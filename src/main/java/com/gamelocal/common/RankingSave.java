/*
 * Removes the stored score and stores the picked character in the preferences that GameSettings
 * holds; apply writes them in the background.
 */
package com.gamelocal.common;

/** The stored score and the picked character. */
public class RankingSave {

	public static final String SCORE = "SCORE", CHARACTER = "CHARACTER";

	public static void delScore() {
		GameSettings.sharedPreferences.edit().remove(SCORE).apply();
	}

	public static void setCharacterEtc(int character) {
		GameSettings.sharedPreferences.edit().putInt(CHARACTER, character).apply();
	}
}
