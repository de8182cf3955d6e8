/*
 * Draws a horizontal row of filled circles, one per page, with the circle at selectIndex in the
 * selected color and the rest in the normal color. setTotal() hides the view for one page or
 * fewer; otherwise it computes the row size from the current radius and spacing, and onMeasure()
 * reports that width under an AT_MOST spec. onDraw() stores the canvas and current size in fields
 * that drawSelector() reads, so drawing only happens inside a draw pass.
 */
package com.qualerel.andorid.virtualview.view.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class VirtualPageIndicator extends View {

    /**
     * Written by setTotal() as the row width and by onDraw() as the actual view width;
     * measureWidth() returns whichever was stored last.
     */
    private int width;
    private int height;
    private Context context;
    private Canvas canvas;
    private int total;    //圆点个数
    private int selectIndex = 0;    //选中的位置
    private int dotRadius = 9;      //圆点半径
    private int space = 12;     //圆点间的间距
    private LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    private Paint paint = new Paint();
    private Paint selectPaint = new Paint();

    private int selectColor;
    private int normalColor;

    public VirtualPageIndicator(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public VirtualPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        selectColor = Color.parseColor("#ffffff");
        normalColor = Color.parseColor("#CCCCCC");

        setLayoutParams(params);
        paint.setAntiAlias(true);
        paint.setColor(normalColor);
        paint.setStyle(Paint.Style.FILL);

        selectPaint.setAntiAlias(true);
        selectPaint.setColor(selectColor);
        selectPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        width = getWidth();
        height = getHeight();
        drawSelector(selectIndex);
    }

    /**
     * Centers the row. With radius 9, space 12 and 3 dots, the row is 18*3 + 12*2 = 78 wide, so in
     * a 100-pixel view the margin is 11 and the centers fall at 20, 50 and 80.
     */
    private void drawSelector(final int position) {
        int dotWidth = dotRadius * 2 * total + space * (total - 1);
        int margin = (getMeasuredWidth() - dotWidth) / 2;
        for (int i = 0; i < total; i++) {
            // An index outside 0..total-1 leaves every dot in the normal color.
            if (i == position) {  //绘制选中时状态
                canvas.drawCircle(margin + dotRadius + dotRadius * 2 * i + space * i, height / 2, dotRadius, selectPaint);
            } else {  //绘制非选中状态
                canvas.drawCircle(margin + dotRadius + dotRadius * 2 * i + space * i, height / 2, dotRadius, paint);
            }
        }
    }

    public void setTotal(final int total) {
        // For 0 or 1 pages total keeps its previous value.
        if (total <= 1) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        this.total = total;
        width = dotRadius * 2 * total + space * (total - 1);
        height = dotRadius * 2;
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    public int getTotal() {
        return total;
    }

    /**
     * Ignored while total is 1 or less; otherwise only a redraw is needed, since the size does not
     * change.
     */
    public void setSelectIndex(final int index) {
        if (total <= 1) {
            return;
        }
        this.selectIndex = index;
        invalidate();
    }

    /**
     * Non-positive values are ignored so the defaults survive. Neither this setter nor
     * setDotRadius() resizes the view; a new value reaches the size at the next setTotal().
     */
    public void setSpace(final int space) {
        if (space > 0) {
            this.space = space;
        }
    }

    public void setDotRadius(final int dotRadius) {
        if (dotRadius > 0) {
            this.dotRadius = dotRadius;
        }
    }

    /**
     * The new colors appear at the next draw, since nothing is invalidated here.
     */
    public void setColor(int selectColor, int normalColor) {
        this.selectColor = selectColor;
        this.normalColor = normalColor;

        paint.setColor(this.normalColor);
        selectPaint.setColor(this.selectColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureWidth(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    /**
     * AT_MOST ignores the spec size and uses the stored width, which is 0 before setTotal() or a
     * draw. Height always takes the spec size.
     */
    private int measureWidth(final int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result;
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = width;
                break;
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
            default:
                result = specSize;
        }
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
