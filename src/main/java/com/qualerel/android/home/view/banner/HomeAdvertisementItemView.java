/*
 * Abstract base for one banner cell: the constructor builds the children through initView, and
 * update fills them from a layout item, with mDefaultPic as the placeholder image.
 */
package com.qualerel.android.home.view.banner;

import android.content.Context;
import android.widget.RelativeLayout;

import com.qualerel.android.home.R;
import com.qualerel.android.home.entity.resbody.HomeLayoutResBody;

public abstract class HomeAdvertisementItemView extends RelativeLayout {
	protected int mDefaultPic=R.drawable.bg_default_advertisement_home;
	public HomeAdvertisementItemView(Context context) {
		super(context);
		// This runs before subclass field initializers, so a subclass field given an initial value
		// would overwrite what initView set.
		initView();
	}
	public void setDefaultPic(int defaultPic){
		mDefaultPic=defaultPic;
	}
	abstract public void initView() ;

	abstract public void update(HomeLayoutResBody.HomeCellItem villageRecommendCell);
}
