/*
 * Draws the normal text first, then strokes a rounded outline on top in the colour set by
 * setBorderColor, with a corner radius of half the view height.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带边框的文字：setBorderColor 设置边框颜色（0 为不画边框），边框为与高度一半相同半径的圆角。
 */
public class TextViewBorder extends AppCompatTextView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int borderColor;

    public TextViewBorder(Context context) {
        this(context, null);
    }

    public TextViewBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        borderPaint.setColor(color);
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Colour 0 is fully transparent, so nothing would show, and the stroke is skipped.
        if (borderColor == 0) {
            return;
        }
        float half = borderPaint.getStrokeWidth() / 2;
        // Insetting by half the stroke width keeps the whole 1dp line inside the view instead of
        // clipping its outer half.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // Half the height makes the short ends fully round; a view 40px tall gets a 20px radius.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
    }
}
