/*
 * List view that measures itself at the full height of its rows, leaving any height limit to its
 * parent.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MaxHeightListView extends ListView{

	public MaxHeightListView(Context context) {
		super(context);
	}

	public MaxHeightListView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public MaxHeightListView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 still fits in a MeasureSpec's size field; with this AT_MOST
		// bound, ListView sums the heights of its rows.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST));
	}
}
