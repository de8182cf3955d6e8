/*
 * Shrinks the font of a text view at draw time so its text fits the view's width. The constructor
 * stores the inflated text size, converted from pixels to scaled units. Each onDraw asks
 * adjustTextSize for a size that fits, switches to a single line when that size is at or below
 * MIN_TEXTSIZE, applies the size and then lets the parent draw.
 */
package com.dp.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoAdjustTextView extends AppCompatTextView {
		
	public static final int MIN_TEXTSIZE = 15;

	private float m_originalTextSize;

	public AutoAdjustTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_originalTextSize = getTextSize();
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		// getTextSize returns pixels, and setTextSize(float) in onDraw takes scaled units, so the
		// value is divided by scaledDensity; for example, 42 px at a scaledDensity of 3 becomes
		// 14.
		m_originalTextSize = m_originalTextSize/scaledDensity;
	}
  
	@Override
	public void onDraw(Canvas canvas) {
		float adjustedTextSize = this.adjustTextSize(canvas);
		if (adjustedTextSize <= MIN_TEXTSIZE) {
			this.setSingleLine();
		}
		setTextSize(adjustedTextSize);
		super.onDraw(canvas);
	}

	/**
	 * 按控件宽度逐步缩小字号，直到文字放得下或到达最小字号
	 * @param canvas
	 * @return 调整后的字号
	 */
	public float adjustTextSize(Canvas canvas) {
		if(getText() == null){
			return m_originalTextSize;
		}
		String text = this.getText().toString();
		if (!TextUtils.isEmpty(text)) {
			int width = this.getWidth();
			// The cast drops any fraction, so a stored 14.5 starts the search at 14.
			int size = (int) this.m_originalTextSize;
			float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
			Paint textPaint = new Paint();
			textPaint.setTextSize(size * scaledDensity);
			
			// The decrement runs only while the text is too wide, and the loop stops once the text
			// fits or size reaches MIN_TEXTSIZE. For example, from 18 with text that never fits,
			// sizes 17 and 16 are measured, then size drops to 15 and the method returns 15. A
			// width of 0 counts as too wide.
			while (textPaint.measureText(text) > width && --size > MIN_TEXTSIZE) {
				textPaint.setTextSize(size * scaledDensity);
			}

			return size;
		} else {
			return m_originalTextSize;
		}
	}
}
