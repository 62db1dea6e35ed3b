package com.gamelocal.common;

import android.graphics.Rect;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The input buttons' bits and rects, as they are when the game screen hands them over. */
public class AdvancedStick {

	public static final Map<Integer, Rect> rectInputBtn = new LinkedHashMap<>();

	public static void initRectInputBtn(List<? extends View> buttons) {
		rectInputBtn.clear();
		for (View b : buttons)
			rectInputBtn.put(GameApp.objToInt(b.getTag()), new Rect(b.getLeft(), b.getTop(), b.getRight(), b.getBottom()));
	}
}
