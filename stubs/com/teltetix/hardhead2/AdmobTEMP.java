package com.teltetix.hardhead2;

/** Stand-in for the ad service: it shows no real ad and counts the interstitials it was asked to show. */
public class AdmobTEMP {

	public static AdmobTEMP instance = new AdmobTEMP();

	public int shown;

	public void show() {
		shown++;
	}
}
