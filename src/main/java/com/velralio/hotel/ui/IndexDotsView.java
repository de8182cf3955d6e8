/*
 * Draws a row of page-indicator dots, one ImageView per page, showing the dot at the current index
 * in the highlighted drawable and every other dot in the normal one. The constructors load both
 * drawables and fill one LayoutParams object with a left margin and a dot size. initViews rebuilds
 * the row from those params, while setCurrent only swaps the images on dots that already exist.
 * setDotMargin and setPosId affect only the dots and images applied after they are called.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velralio.android.hotel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 点点view
 */
public class IndexDotsView extends LinearLayout {

	private Context mContext;
	private int mDotCounts;
	private List<ImageView> mDotsList = new ArrayList<ImageView>();
	private LayoutParams mParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
	private Drawable mDot_n, mDot_h;
	public static final double SCALE = 1.4 ;
	private int dimensionMarginLeft;
	
	public IndexDotsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mDot_n = context.getResources().getDrawable(
				R.drawable.ih_hotel_img_insicator_pos_n);
		mDot_h = context.getResources().getDrawable(
				R.drawable.ih_hotel_img_indicator_pos_h);
		
		if(dimensionMarginLeft > 0){
			mParams.setMargins(dimensionMarginLeft, 0, 0, 0);
		}else{
			int margin=(int)getResources().getDimension(R.dimen.ih_dot_margin); 
			mParams.setMargins(margin, 0, 0, 0);
		}
		// Dot size is the highlighted drawable's minimum size divided by SCALE and truncated; for
		// example, a 28 px high drawable gives a 28 / 1.4 = 20 px high dot.
		mParams.height=(int)(mDot_h.getMinimumHeight() / SCALE);
		mParams.width=(int)(mDot_h.getMinimumWidth() / SCALE);
		
	}

	public IndexDotsView(Context context) {
		super(context);
		this.mContext = context;
		mDot_n = mContext.getResources().getDrawable(
				R.drawable.ih_hotel_img_insicator_pos_n);
		mDot_h = mContext.getResources().getDrawable(
				R.drawable.ih_hotel_img_indicator_pos_h);
		
		int margin=(int)getResources().getDimension(R.dimen.ih_dot_margin); 
		mParams.setMargins(margin, 0, 0, 0);

		mParams.height=(int)(mDot_h.getMinimumHeight() / SCALE);
		mParams.width=(int)(mDot_h.getMinimumWidth() / SCALE);
	}
	/**
	 * A positive margin replaces mParams with fresh WRAP_CONTENT params, so the height and width
	 * set in the constructor no longer apply to later dots.
	 */
	public void setDotMargin(int dimensionMarginLeft){
		this.dimensionMarginLeft = dimensionMarginLeft;
		if(dimensionMarginLeft > 0){
			mParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			mParams.setMargins(dimensionMarginLeft, 0, 0, 0);
		}
	}

	public void initViews(int dotCounts, int currentIndex) {
		// Clearing first means a repeated call replaces the row instead of appending to it.
		init();
		mDotCounts = dotCounts;
		for (int i = 0; i < mDotCounts; i++) {
			ImageView dotImg = new ImageView(getContext());
			dotImg.setImageDrawable(mDot_n);
			addView(dotImg, mParams);
			mDotsList.add(dotImg);
		}
		setCurrent(currentIndex);
	}

	public void setPosId(int posIdHigh,int posIdNormal) {
		Resources resources = mContext.getResources();
		// Dots already on screen keep their old images until the next setCurrent or initViews
		// call.
		mDot_n = resources.getDrawable(posIdNormal);
		mDot_h = resources.getDrawable(posIdHigh);


	}

	public void setCurrent(int index) {
		if (mDotsList != null && mDotsList.size() > 0) {
			for (int i = 0; i < mDotsList.size(); i++) {
				ImageView img = mDotsList.get(i);
				// An index outside 0..size-1 leaves every dot normal; with three dots, index 1
				// highlights only the middle one.
				if (index == i) {
					img.setImageDrawable(mDot_h);
				} else {
					img.setImageDrawable(mDot_n);
				}
			}
		}
	}

	public void init() {
		removeAllViews();
		mDotsList.clear();
		mDotCounts = 0;
	}
}
