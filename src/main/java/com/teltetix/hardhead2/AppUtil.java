package com.teltetix.hardhead2;

import android.util.Log;

import com.gamelocal.common.GameApp;

/** Logging, resource lookup by name and the ad request. */
public class AppUtil {

	/** Set when the menu asks for an ad; the settings screen shows one and clears it. */
	public static boolean toShowAdmob;

	public static void NSLog(String message) {
		Log.i("NSLog", message);
	}

	public static int getResourceId(String name, String type) {
		return GameApp.context.getResources().getIdentifier(name, type, GameApp.context.getPackageName());
	}

	public static boolean is_admob_on() {
		return AdmobTEMP.instance != null && NetworkState.isNetOK;
	}
}
