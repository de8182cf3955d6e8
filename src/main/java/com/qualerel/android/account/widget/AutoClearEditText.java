/*
 * Shows a clear icon while the text is longer than a threshold and the field has focus, and
 * empties the field when that icon is tapped. The parent class handles touches and clicks, and
 * calls back into precondition and notifyEvent.
 */
package com.qualerel.android.account.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * 提供按钮清除内容
 */
public class AutoClearEditText extends AutoNotifyEditText {

  /**
   * Defaults to 0, so any non-empty text shows the icon until a larger threshold is set.
   */
  private int mThresholdLength;//当 EditText 输入内容超过该长度时,显示 REMOVE ICON

	public AutoClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AutoClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoClearEditText(Context context) {
		super(context);
	}

    public void setThresholdLength(int thresholdLength) {
        this.mThresholdLength = thresholdLength;
    }

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		if (text.length()>mThresholdLength && isFocused()) {
			showIcon();
		} else {
			hideIcon();
		}
	}

	@Override
	protected boolean precondition() {
		return getText().length()>mThresholdLength && isFocused();
	}

	@Override
	protected void notifyEvent() {
		// setText(null) leaves the field empty, and the resulting onTextChanged call hides the
		// icon again.
		setText(null);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// Gaining focus with enough text shows the icon, and losing focus always hides it.
		if (focused && getText().length() > mThresholdLength) {
			showIcon();
		} else {
			hideIcon();
		}
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

}
