/*
 * A ListView that measures its height to fit every row instead of scrolling on its own.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部的listview
 */
public class ShowAllListView extends ListView {

	public ShowAllListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ShowAllListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShowAllListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with about the largest size a MeasureSpec can hold; the shift keeps the size
		// clear of the two top bits that store the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
