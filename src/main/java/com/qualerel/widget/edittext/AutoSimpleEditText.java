/*
 * A field with a tappable icon that has no built-in action, so a tap reaches only the listener
 * from setIconClickListener and any doAfterClick override.
 */
package com.qualerel.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只带图标的editText<br>
 * 使用AutoNotifyEditText必须实现{@link AutoNotifyEditText#notifyEvent()}方法
 * <p>
 * 这个提供了实现的方法,用点击图标的方法进行扩展,并提供set图标的api
 * </p>
 */
public class AutoSimpleEditText extends AutoNotifyEditText {

	public AutoSimpleEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AutoSimpleEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoSimpleEditText(Context context) {
		super(context);
	}

	@Override
	protected void notifyEvent() {

	}

	@Override
	protected boolean precondition() {
		// Any tap inside the icon area counts whenever an icon drawable is set, even if the icon
		// is not currently shown.
		return true;
	}

}
