/*
 * Linear layout whose measured height is capped at a maximum fixed at construction. The cap is a
 * ratio of the screen height (0.5 unless ih_maxHeightRatio sets another), or the ih_maxHeightDimen
 * attribute if that is smaller. onMeasure clips the incoming height spec to this cap in every mode
 * before the normal LinearLayout measuring.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.velralio.android.hotel.R;

public class MaxHeightLinearLayout extends LinearLayout {

	/**
	 * Default value is 0.5
	 */
	private static final float DEFAULT_MAX_RATIO = 0.5f;
	private float mMaxRatio = DEFAULT_MAX_RATIO;

	private static final float DEFAULT_MAX_HEIGHT = 0f;
	private float mMaxHeight = DEFAULT_MAX_HEIGHT;

	public MaxHeightLinearLayout(Context context) {
		super(context);
		init();
	}

	public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
		init();
	}

	public MaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttrs(context, attrs);
		init();
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ih_MaxHeightLinearLayout);
		int count = typedArray.getIndexCount();
		for (int i = 0; i < count; i++) {
			int attr = typedArray.getIndex(i);
			if (attr == R.styleable.ih_MaxHeightLinearLayout_ih_maxHeightRatio) {
				mMaxRatio = typedArray.getFloat(attr, DEFAULT_MAX_RATIO);
			} else if (attr == R.styleable.ih_MaxHeightLinearLayout_ih_maxHeightDimen) {
				mMaxHeight = typedArray.getDimension(attr, DEFAULT_MAX_HEIGHT);
			}
		}
		typedArray.recycle();
	}

	private void init() {
		// A zero or negative dimension means only the ratio applies. For example, on a 1920 px
		// screen with ratio 0.5 the cap is 960 px; a 600 px dimension lowers it to 600, while a
		// 1200 px dimension leaves it at 960.
		if (mMaxHeight <= 0) {
			mMaxHeight = mMaxRatio * getScreenHeight(getContext());
		} else {
			mMaxHeight = Math.min(mMaxHeight, mMaxRatio * getScreenHeight(getContext()));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		int size = MeasureSpec.getSize(heightMeasureSpec);
		if (mode == MeasureSpec.EXACTLY) {
			if(!(size <= mMaxHeight)){
				size = (int) mMaxHeight;
			}
		}
		if(mode == MeasureSpec.UNSPECIFIED){
			if(!(size <= mMaxHeight)){
				size = (int) mMaxHeight;
			}
		}
		if (mode == MeasureSpec.AT_MOST) {
			if(!(size <= mMaxHeight)){
				size = (int) mMaxHeight;
			}
		}
		// The original mode is kept, so an EXACTLY spec of 1500 with a 960 cap becomes EXACTLY
		// 960.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, mode));
	}

	/**
	 * Called only during construction, so the cap keeps the screen height of that moment even if
	 * the display later rotates.
	 */
	private int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getHeight();
	}

}
