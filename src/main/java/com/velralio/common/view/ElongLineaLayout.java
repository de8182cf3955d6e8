/*
 * A plain View that stretches to the full display width and a caller-chosen height and fills
 * itself with a caller-chosen color. setHeightTitle stores both values and posts a redraw, and
 * each onDraw writes them into the layout params and the background.
 */
package com.velralio.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Drawing Some Layout
 *
 */
public class ElongLineaLayout extends View {

	// The height of the title
	public int height_title = 0;

	public Context context;

	/**
	 * White until setHeightTitle supplies another color; height_title likewise starts at 0, so the
	 * view has no height until then.
	 */
	public int color = Color.parseColor("#FFFFFF");

	public ElongLineaLayout(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 
	 * @param height
	 *            Top height
	 * @param color
	 *            Top background color
	 */
	public void setHeightTitle(int height, int color) {
		this.height_title = height;
		this.color = color;
		// postInvalidate may be called off the UI thread and only schedules onDraw, which is where
		// the new height and color take effect.
		postInvalidate();
	}

	public ElongLineaLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public ElongLineaLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		// The width of the whole display in pixels, not of the parent, so the view spans the
		// screen whatever its container.
		int width = wm.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams lp = this.getLayoutParams();
		lp.width = width;
		lp.height = height_title;
		this.setLayoutParams(lp);
		this.setBackgroundColor(color);
	}
}
