package com.seleuco.mame4droid;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native emulator engine: it keeps what it is told (the game, the values, whether
 * it runs) and emulates nothing.
 */
public class Emulator {

	public static final Map<Integer, Integer> values = new HashMap<>();
	public static Integer game;
	public static boolean running;

	/** Starts the engine on a game; true once it has started. */
	public static boolean emulate(int gameId) {
		game = gameId;
		return running = true;
	}

	public static void resume() {
		running = true;
	}

	public static void setValue(int key, int value) {
		values.put(key, value);
	}
}
