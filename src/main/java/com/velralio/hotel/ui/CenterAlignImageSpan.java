/*
 * Draws the drawable centered on the text's vertical middle instead of on the baseline or bottom.
 */
package com.velralio.hotel.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的图片Span。
 */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenterAlignImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 文字中线相对基线的位置，图片中心与之对齐
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        // Example: with ascent -28, descent 8 and a 20px-tall drawable, the text middle is y-10
        // and the drawable's top lands at y-20. Save and restore keep the translation from
        // affecting later drawing.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
