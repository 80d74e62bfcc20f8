/*
 * A ListView that grows to fit all its rows instead of scrolling them.
 */
package com.priviza.rheinwerk_reader.navigation.ui.customview;

import android.content.*;
import android.util.*;
import android.widget.*;

public class NonScrollListView extends ListView {

	public NonScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST makes ListView measure every row; the size is shifted right by two so it fits
		// the 30-bit size field of a MeasureSpec.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
