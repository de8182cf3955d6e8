/*
 * Wraps another drawable and forwards drawing, alpha, color filter, opacity and intrinsic size to
 * it. Bounds given to this wrapper first pass through an optional DividerBounds, so the inner
 * drawable can be drawn in a different rectangle from the one the host assigns.
 */
package com.qualerel.widget.divider;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DividerDrawable extends Drawable {

	private Drawable drawable;
	private DividerBounds dividerBounds;
	/**
	 * A reused Rect handed to DividerBounds on each call. It is replaced by whatever rectangle
	 * that call returns.
	 */
	private Rect bounds;

	public DividerDrawable(Drawable drawable, DividerBounds dividerBounds) {
		this.drawable = drawable;
		this.dividerBounds = dividerBounds;
	}

	@Override
	public void draw(Canvas canvas) {
		this.drawable.draw(canvas);
	}

	@Override
	public void setAlpha(int alpha) {
		drawable.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		drawable.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return drawable.getOpacity();
	}

	@Override
	public void setBounds(int left, int top, int right, int bottom) {
		// Without a DividerBounds, the bounds go to the inner drawable unchanged.
		if (dividerBounds != null) {
			if (bounds == null) {
				bounds = new Rect();
			}
			bounds = dividerBounds.getBounds(bounds, left, top, right, bottom);
			left = bounds.left;
			top = bounds.top;
			right = bounds.right;
			bottom = bounds.bottom;
		}
		drawable.setBounds(left, top, right, bottom);
	}

	@Override
	public int getIntrinsicHeight() {
		return drawable.getIntrinsicHeight();
	}

	@Override
	public int getIntrinsicWidth() {
		return drawable.getIntrinsicWidth();
	}

}
