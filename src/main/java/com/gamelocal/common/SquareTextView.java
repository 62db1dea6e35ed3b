/*
 * Lets TextView measure itself, then sets both sides to the larger one, so a measured 80 by 50
 * becomes 80 by 80, even past what the parent allowed.
 */
package com.gamelocal.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView kept square: the larger side for both. */
public class SquareTextView extends TextView {

	public SquareTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int side = Math.max(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(side, side);
	}
}
