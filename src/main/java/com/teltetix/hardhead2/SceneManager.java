package com.teltetix.hardhead2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gamelocal.common.GameApp;

/** The current scene and the menu that it opens. */
public class SceneManager {

	public static Activity scene;
	public static int sceneId;

	/** Refreshes NetworkState.isNetOK from the device's connectivity. */
	public static void prepare() {
		ConnectivityManager cm = (ConnectivityManager) GameApp.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		NetworkState.isNetOK = info != null && info.isConnected();
	}

	public static void attach(Activity activity, int id) {
		scene = activity;
		sceneId = id;
	}

	/** Opens the settings screen, the app's one menu, with one ad request. */
	public static void openMenu(int menu) {
		AppUtil.toShowAdmob = true;
		scene.startActivity(new Intent(scene, GameSettingActivity.class));
	}
}
