/*
 * Relative layout that intercepts every touch event, so touches are handled by the layout itself
 * and its children receive none.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 拦截事件RelativeLayout
 */
public class LanJieEventRelativeLayout extends RelativeLayout {

	public LanJieEventRelativeLayout(Context context) {
		this(context, null);
	}

	public LanJieEventRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

}
