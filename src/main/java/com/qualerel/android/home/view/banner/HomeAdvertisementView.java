/*
 * Shows a switching banner with one HomeImageAdItemView per HomeCellItem and opens the cell's
 * redirectUrl when it is tapped. The inherited HomeImageSwitcher supplies mDatas, mContext and the
 * switching itself. This class builds the item views in getItemView and handles clicks in
 * performItemClick. Call setDefaultPic before items are built, because each new item view copies
 * the placeholder when it is created.
 */
package com.qualerel.android.home.view.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.qualerel.android.home.R;
import com.qualerel.android.home.entity.resbody.HomeLayoutResBody;
import com.qualerel.urlroute.URLBridge;

@SuppressLint("ClickableViewAccessibility")
public class HomeAdvertisementView extends
		HomeImageSwitcher<HomeLayoutResBody.HomeCellItem> {

	private Point mPointDown = new Point();;
	private Point mPointUp = new Point();;
	private int mDefaultPic = R.drawable.bg_default_advertisement_home;

	public HomeAdvertisementView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// All the constructors chain here, so every instance passes 351 and 120 to setScreenRate.
		setScreenRate(351, 120);
	}

	public HomeAdvertisementView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeAdvertisementView(Context context) {
		this(context, null);
	}

	public void setDefaultPic(int defaultPic) {
		mDefaultPic = defaultPic;
	}

	/**
	 * 设置touch
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// Only the positions of down and up touches are stored, and every event still goes on to
		// the parent's handler.
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mPointDown.x = (int) ev.getX();
			mPointDown.y = (int) ev.getY();
			break;

		case MotionEvent.ACTION_UP:
			mPointUp.x = (int) ev.getX();
			mPointUp.y = (int) ev.getY();
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 设置item的点击，跳转
	 */
	@Override
	protected boolean performItemClick(AdapterView<?> parent, View view,
			int position, long id, int item) {
		// The cell is routed only when the parent did not handle the click, and item must be a
		// valid index into mDatas. The method returns false in both cases.
		if (!super.performItemClick(parent, view, position, id, item)) {
			HomeLayoutResBody.HomeCellItem cell = mDatas.get(item);
			URLBridge.createOuterRouter(cell.redirectUrl).openContext(mContext);
		}
		return false;
	}

	@Override
	protected View getItemView(HomeLayoutResBody.HomeCellItem data) {
		HomeAdvertisementItemView villageRecommendItemView = new HomeImageAdItemView(
				getContext());
		// The placeholder is set before update so the image load started there already uses it.
		villageRecommendItemView.setDefaultPic(mDefaultPic);
		villageRecommendItemView.update(data);
		return villageRecommendItemView;
	}
}
