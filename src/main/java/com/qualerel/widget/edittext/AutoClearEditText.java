/*
 * Clears all the text when the right-hand icon is tapped, and shows that icon only while the field
 * is focused and holds more characters than mThresholdLength (0 by default, so any non-empty
 * text). Text and focus changes toggle the icon, and precondition() applies the same test, so a
 * tap counts only while the icon could be visible.
 */
package com.qualerel.widget.edittext;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * 带一键清除的editText
 */
public class AutoClearEditText extends AutoNotifyEditText {
	private int mThresholdLength;

	public AutoClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AutoClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoClearEditText(Context context) {
		super(context);
	}

	public void setThresholdLength(int length) {
		this.mThresholdLength = length;
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before,
			int count) {
		if ((text.length() > mThresholdLength) && isFocused()) {
			showIcon();
		} else {
			hideIcon();
		}
	}

	@Override
	protected boolean precondition() {
		return (getText().length() > mThresholdLength && isFocused());
	}

	@Override
	protected void notifyEvent() {
		// Setting null text re-enters onTextChanged with length 0, which hides the icon again for
		// any threshold of 0 or more.
		this.setText(null);

	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		// This runs before super, so the icon state is already updated when the base class may
		// fire a pending icon click on focus gain.
		if (focused && getText().length() > mThresholdLength) {
			showIcon();
		} else {
			hideIcon();
		}
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}
}
