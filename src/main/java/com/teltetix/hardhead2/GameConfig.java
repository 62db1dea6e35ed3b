package com.teltetix.hardhead2;

/** The game that the engine runs and how the game screen starts it. */
public class GameConfig {

	public static int gameId = 1;
	/** The folder of the game's files, state files among them. */
	public static String romName = "game";
	public static boolean needsLoading = true;
}
