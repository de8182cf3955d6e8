/*
 * Item decoration that reserves space under every row and paints a strip beside each visible
 * child. The theme's listDivider drawable is always loaded. The four-argument constructor also
 * adds a solid paint in the given colour, and when both exist the paint rectangle is drawn over
 * the drawable at the same bounds.
 */
package com.velralio.hotel.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    // 系统自带样式
    private static final int[] DIVIDER_ATTRS = { android.R.attr.listDivider };

    //paint模式下才有的属性
    private Paint paint;
    /**
     * Strip thickness in pixels, used both for the reserved offset and for the drawn bounds.
     */
    private int dividerSize = 2;

    private Drawable divider;
    private int orientation;

    public RecycleViewDivider(Context c, int orientation) {
        // Rejects any value other than LinearLayoutManager's two orientation constants.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        // The TypedArray must be recycled after reading its single attribute at index 0.
        final TypedArray a = c.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public RecycleViewDivider(Context c, int orientation, int dividerSize, int dividerColor) {
        this(c, orientation);
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom edge is offset, whichever orientation was chosen.
        outRect.set(0, 0, 0, dividerSize);

    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The orientation picks which strip routine runs for every child on each draw pass.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }

    }
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount  = parent.getChildCount();
        for(int i=0;i<childCount;i++){
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // For a child with bottom 300, bottomMargin 4 and size 2, the strip spans y 304 to 306
            // across the padded width.
            int top = view.getBottom()  + layoutParams.bottomMargin;
            int bottom = top+dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }

        }

    }
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childCount  = parent.getChildCount();
        for(int i = 0;i<childCount;i++){
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Places the strip just past the child's right margin, spanning the parent's height
            // inside its top and bottom padding.
            int left = view.getRight()+layoutParams.rightMargin;
            int right  = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }

        }
    }

}
