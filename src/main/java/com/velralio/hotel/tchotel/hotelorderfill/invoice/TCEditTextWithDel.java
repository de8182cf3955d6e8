/*
 * Builds an EditText that shows a clear icon at its right end while it has focus and contains
 * text, and that empties itself when the icon is tapped. The icon is the right compound drawable
 * from the layout, or a bundled delete icon if the layout sets none. setDrawable adds or removes
 * the icon after every text change and every focus change. The view is its own focus listener, so
 * a caller's focus listener is stored and called after the icon update rather than replacing it.
 * The class also offers a one-second horizontal shake animation.
 */
package com.velralio.hotel.tchotel.hotelorderfill.invoice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.velralio.android.hotel.R;

/**
 * 
 * 带有删除图标的EditText
 */
public class TCEditTextWithDel extends EditText implements
		View.OnFocusChangeListener {
	/**
	 * Kept in a field because setDrawable removes it from the compound drawables whenever it is
	 * hidden.
	 */
	private Drawable mClearDrawable;

	private OnFocusChangeListener listener;

	public TCEditTextWithDel(Context context) {
		super(context);
		init();
	}

	public TCEditTextWithDel(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
		init();
	}

	public TCEditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Index 2 is the right-hand drawable; the array is ordered left, top, right, bottom.
		mClearDrawable = getCompoundDrawables()[2];
		
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(
					R.drawable.ih_comment_icon_delete);
		}
		// Sizes the drawable to its intrinsic width and height, so it has bounds to draw with.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
				mClearDrawable.getIntrinsicHeight());
		setDrawable();
		// Goes through super because the overridden setOnFocusChangeListener only stores the
		// caller's listener.
		super.setOnFocusChangeListener(this);
		addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				setDrawable();
			}
		});
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		setDrawable();
		if(listener != null){
			listener.onFocusChange(v, hasFocus);
		}
	}

	private void setDrawable() {
		// Keeps the left, top and bottom drawables and swaps only the right one.
		if (length() > 0 && hasFocus()) {
			setCompoundDrawablesWithIntrinsicBounds(
					getCompoundDrawables()[0], getCompoundDrawables()[1],
					mClearDrawable, getCompoundDrawables()[3]);
		} else {
			setCompoundDrawablesWithIntrinsicBounds(
					getCompoundDrawables()[0], getCompoundDrawables()[1],
					null, getCompoundDrawables()[3]);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Acts only while the clear icon is shown.
			if (getCompoundDrawables()[2] != null) {
				// The hit area runs from the left edge of the drawable-plus-padding area to the
				// start of the plain right padding. Example: width 300, right padding 10, a
				// 40-pixel icon and drawable padding 8 give a total right padding of 58, so a tap
				// with x between 242 and 290 clears the text.
				boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
						&& (event.getX() < ((getWidth() - getPaddingRight())));
				if (touchable) {
					setText("");
				}
			}
		}
		// The event still reaches EditText, so normal cursor and focus handling run.
		return super.onTouchEvent(event);
	}

	/**
	 * 设置晃动动画
	 */
	public void setShakeAnimation(){
		// Five shake cycles in one second.
		this.setAnimation(shakeAnimation(5));
	}

	/**
	 * 晃动动画
	 * @param counts 1秒钟晃动多少下
	 * @return
	 */
	public static Animation shakeAnimation(int counts){
		// The offset swings up to 10 pixels either side of the start position. CycleInterpolator
		// repeats a sine wave counts times over the 1000 ms.
		Animation translateAnimation=new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}

	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
		// Stores the listener instead of installing it, so the view stays its own focus listener;
		// onFocusChange then forwards each change to it.
		this.listener = onFocusChangeListener;
	}
}
