/*
 * An EditText that treats taps on its right-hand compound drawable as a separate action. On
 * ACTION_DOWN, onTouchEvent records whether the touch fell inside the icon's hit rectangle, which
 * updateRect builds from the view size, padding, scroll offset and an adjustable margin.
 * performClick then runs notifyEvent, the listener and doAfterClick before the normal click.
 * Subclasses use precondition to decide when the icon counts and notifyEvent to decide what a tap
 * does. setIcon must be called before the icon can be shown or hit.
 */
package com.qualerel.android.account.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public abstract class AutoNotifyEditText extends EditText {

    /**
     * Default extra margin added on every side of the icon's hit rectangle; setExpandAreaPadding
     * can replace it with a negative or positive value.
     */
    private static final int CLICK_PADDING = 20;
    private Drawable mIconDrawable;
    private Paint mDebugPaint;
    private Rect mIconRect;
    private Point mClickPoint;
    private View.OnClickListener mIconClickListener;
    /**
     * Selection captured at the start of every touch event, before the superclass can move the
     * cursor; subclasses read it through getPreSelectionStart and getPreSelectionEnd.
     */
    private int mPreSelectionStart, mPreSelectionEnd;

    private int mExpandAreaPadding = CLICK_PADDING;

    private boolean isClickInIcon;

    private boolean openDebugMode;

    public AutoNotifyEditText(Context context) {
        super(context);
    }

    public AutoNotifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoNotifyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 当图标被点中时,执行通知事件及点击回调.
     */
    @Override
    public boolean performClick() {
        // The flag is set on ACTION_DOWN and cleared only by the next ACTION_DOWN or by losing
        // focus, so it still holds when the click for that touch arrives.
        if (isClickInIcon) {
            notifyEvent();

            if (mIconClickListener != null) {
                mIconClickListener.onClick(this);
            }

            doAfterClick();
        }

        // The normal click handling runs after an icon tap as well.
        return super.performClick();
    }

    /**
     * 设置手指按下时是否在删除图标上.
     */
    public void setClickInIcon(boolean b) {
        isClickInIcon = b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        mPreSelectionEnd = getSelectionEnd();
        mPreSelectionStart = getSelectionStart();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Touch coordinates are relative to the view, so the scroll offsets are added to match
            // the rectangle from updateRect, which also includes getScrollX and getScrollY.
            isClickInIcon = precondition() &&
                    clickInIcon((int) e.getX() + getScrollX(), (int) e.getY() + getScrollY());
            if (isClickInIcon) {
                // Used only by the debug drawing in onDraw, which draws this point once and then
                // clears it.
                mClickPoint = new Point();
                mClickPoint.x = (int) e.getX();
                mClickPoint.y = (int) e.getY() + getScrollY();
            }
        }

        return super.onTouchEvent(e);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (focused) {
            // If the icon flag is already set when focus arrives, the icon action runs at once
            // through performClick.
            if (isClickInIcon) {
                performClick();
            }
        } else {
            isClickInIcon = false;
        }
    }


    /**
     * 检测手指是否落在删除图标上
     */
    private boolean clickInIcon(int x, int y) {
        // Without an icon set, no touch counts as an icon hit.
        if (mIconDrawable == null) return false;
        updateRect();
        return mIconRect.contains(x, y);
    }

    /*
     * 更新 Icon 区域
	 */
    private void updateRect() {
        if (mIconRect == null) {
            mIconRect = new Rect();
        }
		/*
		 * 图标区域和值的图标所在区域存在一致性, 依赖系统提供的计算.
		 */
        final int verticalDrawableHeight = getBottom() - getTop() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        Rect tmp = new Rect();
        mIconDrawable.copyBounds(tmp);
        // Example: a view 300 wide with right padding 10, a 40-wide icon and scrollX 0 gives left
        // = 300 - 10 - 40 = 250. With the default margin of 20, the hit area then spans 230 to 310
        // horizontally.
        int left = getScrollX() + getRight() - getLeft() - getPaddingRight() - tmp.width();
        // Centres the icon vertically in the space between the top and bottom compound paddings.
        int top = getScrollY() + getCompoundPaddingTop() + (verticalDrawableHeight - tmp.height()) / 2;
        mIconRect.left = left - mExpandAreaPadding;
        mIconRect.right = left + mIconDrawable.getIntrinsicWidth() + mExpandAreaPadding;
        mIconRect.top = top - mExpandAreaPadding;
        mIconRect.bottom = top + mIconDrawable.getIntrinsicHeight() + mExpandAreaPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Debug mode outlines the hit rectangle and the last touch point so the tap area can be
        // checked on screen.
        if (openDebugMode) {
            if (mDebugPaint == null) {
                mDebugPaint = new Paint();
                mDebugPaint.setColor(0xFF00FF00);
                mDebugPaint.setStrokeWidth(1);
                mDebugPaint.setStyle(Paint.Style.STROKE);
            }

            if (mClickPoint != null) {
                canvas.drawPoint(mClickPoint.x, mClickPoint.y, mDebugPaint);
                mClickPoint = null;
            }

            updateRect();
            canvas.drawRect(mIconRect, mDebugPaint);
        }

        super.onDraw(canvas);
    }

    public void setIcon(int drawableId) {
        setIcon(getResources().getDrawable(drawableId));
    }

    /**
     * 设置删除图标.
     */
    public void setIcon(Drawable drawable) {
        mIconDrawable = drawable;

        // Bounds set to the intrinsic size so that copyBounds in updateRect returns the icon's
        // real width and height.
        mIconDrawable.setBounds(0, 0, mIconDrawable.getIntrinsicWidth(),
                mIconDrawable.getIntrinsicHeight());
    }

    public Drawable getIcon() {
        return mIconDrawable;
    }

    /**
     * 显示删除图标.
     */
    public void showIcon() {
        Drawable[] d = getCompoundDrawables();

        // Index 2 is the right slot of the left, top, right, bottom array; the other three
        // drawables are passed back unchanged.
        d[2] = mIconDrawable;
        setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], d[2], d[3]);
    }

    /**
     * 隐藏删除图标.
     */
    public void hideIcon() {
        Drawable[] d = getCompoundDrawables();

        d[2] = null;
        setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], d[2], d[3]);
    }

    public void setIconClickListener(View.OnClickListener l) {
        mIconClickListener = l;
    }

    /**
     * @return true if 手指按下时, 手指在 mIconRect 上.
     */
    protected boolean clickInIcon() {
        return isClickInIcon;
    }

    protected int getPreSelectionEnd() {
        return mPreSelectionEnd;
    }

    protected int getPreSelectionStart() {
        return mPreSelectionStart;
    }

    /**
     * 设置扩展 Icon 点击区域范围,该范围只针对icon生效 <BR>
     * <p/>
     * padding 可以为负数,也可以为正数. <BR>
     * 负数.缩小icon点击范围 <BR>
     * 正数.扩大icon点击范围 <BR>
     */
    public void setExpandAreaPadding(int padding) {
        mExpandAreaPadding = padding;
    }

    public void openDebugMode() {
        openDebugMode = true;
    }

    /**
     * 执行完毕 performClick 操作后,所执行的动作.
     */
    public void doAfterClick() {
    }

    /**
     * ICON 被点击后, 用户所要干的事情
     */
    protected abstract void notifyEvent();

    /**
     * ICON 显示的取决条件.即满足该条件时,显示 ICON
     */
    protected abstract boolean precondition();
}
