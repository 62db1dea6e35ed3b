package com.teltetix.hardhead2;

/** Whether the device was online when the game screen last started. */
public class NetworkState {

	public static boolean isNetOK;
}
