/*
 * Toggles a password field between hidden and plain text with the right-hand icon, using one icon
 * per state. Each setter stores its icon and switches straight into that state: it sets the
 * transformation method, makes that icon current and shows it. A tap or toggle() reads the current
 * transformation method and switches to the other state, then restores the cursor saved before the
 * touch.
 */
package com.qualerel.widget.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;

/**
 * 带明文密文切换的editText,默认不显示图标
 */
public class AutoPwdEditText extends AutoNotifyEditText {
	private Drawable mCipherIconDrawable;
	private Drawable mPlainIconDrawable;



	public AutoPwdEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AutoPwdEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoPwdEditText(Context context) {
		super(context);
	}

	/**
	 * 设置密文时显示的图表
	 * 
	 * @param resId 图标资源id
	 */
	public void setCipherIcon(int resId) {
		setCipherIcon(getResources().getDrawable(resId));
	}

	public void setPlainIcon(int resId) {
		setPlainIcon(getResources().getDrawable(resId));
	}

	/**
	 * 设置密文时显示的图表
	 * 
	 * @param drawable 图标
	 */
	public void setCipherIcon(Drawable drawable) {
		this.mCipherIconDrawable = drawable;
		// Setting an icon also enters its state at once, so the setter called last decides the
		// starting mode.
		setCipherState();
	}

	/**
	 * 设置明文时显示的图表
	 * 
	 * @param drawable 图标
	 */
	public void setPlainIcon(Drawable drawable) {
		this.mPlainIconDrawable = drawable;
		setPlainState();
	}

	public void setPlainState() {
		this.setTransformationMethod(HideReturnsTransformationMethod
				.getInstance());
		this.setIcon(mPlainIconDrawable);
		this.showIcon();
	}

	public void setCipherState() {
		this.setTransformationMethod(PasswordTransformationMethod.getInstance());
		this.setIcon(mCipherIconDrawable);
		this.showIcon();
	}

	public boolean isCipherState() {
		// The state is inferred from which drawable is current, so it reads as plain when both
		// icons are the same object is impossible to distinguish.
		return mCipherIconDrawable == getIcon();
	}

	public void toggle() {
		notifyEvent();
	}

	@Override
	protected void notifyEvent() {
		// The method is read once before any switch, so after the first branch changes state the
		// second comparison still uses the old value and only one branch runs.
		TransformationMethod transformationMethod = getTransformationMethod();

		if (transformationMethod == HideReturnsTransformationMethod
				.getInstance()) {
			setCipherState();
		}

		if (transformationMethod == PasswordTransformationMethod.getInstance()) {
			setPlainState();
		}

		// 恢复光标位置
		int selectionEnd = this.getPreSelectionEnd();
		// The cursor goes back to where it was before the touch, and only when that index still
		// fits the text, since setSelection needs a valid position.
		if (selectionEnd <= getText().length())
			setSelection(selectionEnd);

	}

	@Override
	protected boolean precondition() {
		return true;
	}

}
