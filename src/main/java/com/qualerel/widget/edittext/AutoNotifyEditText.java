/*
 * An abstract EditText that can show an icon in the right compound-drawable slot and turn taps on
 * it into an action. On each ACTION_DOWN, onTouchEvent combines the subclass's precondition() with
 * a hit test. That test runs against a rectangle rebuilt by updateRect from the view size,
 * padding, scroll offset and icon bounds, and the result is kept in isClickInIcon. performClick
 * later reads that flag and calls notifyEvent(), then the optional icon listener, then
 * doAfterClick(), and then the normal click handling. The icon is only drawn between showIcon and
 * hideIcon, while setIcon merely stores it; in debug mode the hit rectangle and the last touch
 * point are logged and drawn.
 */
package com.qualerel.widget.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.qualerel.utils.LogCat;

/**
 * 带图标清除的editText,默认不显示图标
 * <p>
 * <b>注意这只是一个封装类</b><br>
 * 如果想直接设置需要实现未实现的方法如{@code precondition()},{@code notifyEvent()}
 * </p>
 */
public abstract class AutoNotifyEditText extends EditText {
	/**
	 * Default number of pixels added on every side of the icon, so the tap target is 40px wider
	 * and 40px taller than the icon itself.
	 */
	private static final int CLICK_PADDING = 20;
	private int mPreSelectionStart;
	private int mPreSelectionEnd;

	private int mExpandAreaPadding = CLICK_PADDING;// 额外的padding,为了判断更合理

	private Point mClickPoint;// 调试用的,记录点击点的坐标
	private Rect mIconRect;// 图标的rect范围,去点击时候点的范围判断
	private Drawable mIconDrawable; // 图标文件
	private View.OnClickListener mIconClickListener;// 点击图标后执行的事件
	private Paint mDebugPaint;// 调试绘图用的画笔
	private boolean openDebugMode;// 调试模式开关
	/**
	 * Set on ACTION_DOWN and read later by performClick and onFocusChanged, so it links a touch to
	 * the click that follows it.
	 */
	private boolean isClickInIcon;// 现在点击的位置是否在图标上

	public AutoNotifyEditText(Context context) {
		super(context);
	}

	public AutoNotifyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoNotifyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean performClick() {
		// The icon action runs first, and super.performClick still runs afterwards, so ordinary
		// click listeners also see icon taps.
		if (isClickInIcon) {
			notifyEvent();
			if (this.mIconClickListener != null)
				this.mIconClickListener.onClick(this);
			doAfterClick();
		}
		return super.performClick();
	}

	/**
	 * Empty hook that subclasses may override to run after notifyEvent and the icon listener.
	 */
	public void doAfterClick() {

	}

	/**
	 * 设置是否处在图标区域
	 * <p>
	 * 主要用在调用{@link #performClick()}方法
	 * </p>
	 * 
	 * @param clickInIcon 是否处在图标区域
	 */
	public void setClickInIcon(boolean clickInIcon) {
		this.isClickInIcon = clickInIcon;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The selection is saved before super handles the touch, because that touch can move the
		// cursor; subclasses can restore it through getPreSelectionStart/End.
		mPreSelectionStart = getSelectionStart();
		mPreSelectionEnd = getSelectionEnd();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Scroll offsets are added so the touch point is in the same coordinates as the rect
			// built in updateRect, which also includes getScrollX/getScrollY.
			this.isClickInIcon = (precondition() && clickInIcon(
					(int) event.getX() + getScrollX(), (int) event.getY()
							+ getScrollY()));
			if (isClickInIcon) {
				mClickPoint = new Point();
				mClickPoint.x = (int) event.getX();
				mClickPoint.y = (int) event.getY() + getScrollY();
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);

		// If focus arrives while the last ACTION_DOWN hit the icon, the icon action fires here
		// too. Losing focus clears the flag so a stale hit cannot fire later.
		if (focused && isClickInIcon)
			performClick();
		else if (!focused)
			isClickInIcon = false;
	}

	/**
	 * 判断是否在图标内
	 */
	private boolean clickInIcon(int x, int y) {

		// Without an icon drawable there is nothing to hit, and updateRect needs the drawable's
		// bounds.
		if (this.mIconDrawable == null)
			return false;

		updateRect();

		if (openDebugMode)
			LogCat.error(
					"test",
					"click in (" + x + "," + y + "), rect is ["
							+ mIconRect.left + "," + mIconRect.right + "] & ["
							+ mIconRect.top + "," + mIconRect.bottom + "]");
		return this.mIconRect.contains(x, y);
	}

	/**
	 * 更新或者生成图标rect的location,以便click位置的判断
	 */
	private void updateRect() {
		if (this.mIconRect == null)
			this.mIconRect = new Rect();
		// This is the height available for text between the top and bottom compound paddings; the
		// icon is centred vertically within it.
		int contentHeight = getBottom() - getTop()
				- getCompoundPaddingBottom() - getCompoundPaddingTop();

		Rect rect = new Rect();
		this.mIconDrawable.copyBounds(rect);
		// The icon is right-aligned inside the right padding. For example, with width 300,
		// paddingRight 10, icon width 24 and no scroll, iconX = 300 - 10 - 24 = 266.
		int iconX = getScrollX()
				+ getRight()
				- getLeft()
				- getPaddingRight()
				- rect.width();
		int iconY = getScrollY() + getCompoundPaddingTop()
				+ (contentHeight - rect.height()) / 2;
		// Continuing the example with a padding of 20 and an intrinsic width of 24, the hit area
		// spans x from 246 to 310.
		mIconRect.left = iconX - this.mExpandAreaPadding;// 增大点击范围
		mIconRect.right = iconX + mIconDrawable.getIntrinsicWidth()
				+ this.mExpandAreaPadding;// 增大点击范围
		mIconRect.top = iconY - this.mExpandAreaPadding;// 增大点击范围
		mIconRect.bottom = iconY + mIconDrawable.getIntrinsicHeight()
				+ this.mExpandAreaPadding;// 增大点击范围
	}

	/**
	 * 画出点击的位置和icon位置,用来调试
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		if (openDebugMode) {
			if (mDebugPaint == null) {
				mDebugPaint = new Paint();
				mDebugPaint.setColor(Color.GREEN);
				mDebugPaint.setStrokeWidth(1.0f);
				mDebugPaint.setStyle(Paint.Style.STROKE);
			}
			if (mClickPoint != null) {
				canvas.drawPoint(mClickPoint.x, mClickPoint.y, mDebugPaint);
				// The touch point is drawn for a single frame only.
				mClickPoint = null;
			}
			updateRect();
			canvas.drawRect(mIconRect, mDebugPaint);
		}
		super.onDraw(canvas);
	}

	/**
	 * The action to perform when the icon is tapped; each subclass defines it.
	 */
	protected abstract void notifyEvent();

	/**
	 * Gate checked on ACTION_DOWN before the hit test; if it returns false, a tap on the icon area
	 * counts as an ordinary touch.
	 */
	protected abstract boolean precondition();

	/**
	 * 设置图标资源
	 * 
	 * @param resId 图标资源id
	 */
	public void setIcon(int resId) {
		setIcon(getResources().getDrawable(resId));
	}

	/**
	 * 设置图标
	 * 
	 * @param drawable 图标
	 */
	public void setIcon(Drawable drawable) {
		this.mIconDrawable = drawable;
		// Bounds are reset to intrinsic size; null clears the icon.
		if (this.mIconDrawable != null)
			this.mIconDrawable.setBounds(0, 0, mIconDrawable.getIntrinsicWidth(),
					mIconDrawable.getIntrinsicHeight());
	}

	/**
	 * 获取当前状态的图标
	 */
	public Drawable getIcon() {
		return this.mIconDrawable;
	}

	/**
	 * 显示图标
	 */
	public void showIcon() {
		Drawable[] drawables = getCompoundDrawables();
		// Index 2 of the compound drawables is the right slot; the other three are passed back
		// unchanged.
		drawables[2] = this.mIconDrawable;

		setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1],
				drawables[2], drawables[3]);

	}

	/**
	 * 隐藏图标
	 */
	public void hideIcon() {
		Drawable[] drawables = getCompoundDrawables();
		drawables[2] = null;

		setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1],
				drawables[2], drawables[3]);

	}

	/**
	 * 设置图标点击事件
	 * 
	 * @param clickListener 点击图标后执行的事件
	 */
	public void setIconClickListener(View.OnClickListener clickListener) {
		this.mIconClickListener = clickListener;
	}

	/**
	 * 获取是否点击图标
	 * 
	 * @return 点击位置是否在图标区域
	 */
	protected boolean clickInIcon() {
		// Returns the result recorded at the last ACTION_DOWN, not a fresh hit test.
		return this.isClickInIcon;
	}

	/**
	 * 触摸前光标结束的位置
	 * 
	 * @return 结束位置的索引
	 */
	protected int getPreSelectionEnd() {
		return mPreSelectionEnd;
	}

	/**
	 * 触摸前光标的开始位置
	 * 
	 * @return 起始位置的索引
	 */
	protected int getPreSelectionStart() {
		return mPreSelectionStart;
	}

	/**
	 * 设置icon衍生区域的大小
	 * <p>
	 * 大小会增加到原来的icon区域
	 * </p>
	 * 
	 * @param padding 衍生区域的大小
	 */
	public void setExpandAreaPadding(int padding) {
		this.mExpandAreaPadding = padding;
	}

	/**
	 * 打开调试模式
	 */
	public void openDebugMode() {
		this.openDebugMode = true;
	}

}
