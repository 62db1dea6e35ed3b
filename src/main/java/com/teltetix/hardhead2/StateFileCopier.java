/*
 * Copies a bundled asset into the app's files directory, creating the folders first and
 * overwriting an earlier copy: copy("032", "sta", "game", "1.sta") reads asset 032.sta and writes
 * files/sta/game/1.sta.
 */
package com.teltetix.hardhead2;

import com.gamelocal.common.GameApp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StateFileCopier {

	/** Copies the asset name.ext to files/ext/dir/fileName, replacing an older file. */
	public static void copy(String name, String ext, String dir, String fileName) throws IOException {
		File out = new File(GameApp.context.getFilesDir(), ext + "/" + dir + "/" + fileName);
		out.getParentFile().mkdirs();
		try (InputStream in = GameApp.context.getAssets().open(name + "." + ext)) {
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
