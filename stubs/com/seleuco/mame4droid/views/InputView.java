package com.seleuco.mame4droid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the engine's touch and picture view: a plain View in the game layout. */
public class InputView extends View {

	public InputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
