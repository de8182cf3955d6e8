/*
 * Shows one banner cell as a single ImageView that fills the cell and is stretched with FIT_XY.
 * update loads the item's imageUrl through ImageLoader and passes mDefaultPic for both resource
 * arguments.
 */
package com.qualerel.android.home.view.banner;

import android.content.Context;
import android.widget.ImageView;

import com.velralio.common.image.ImageLoader;
import com.qualerel.android.home.entity.resbody.HomeLayoutResBody;

public class HomeImageAdItemView extends HomeAdvertisementItemView {

	protected ImageView mImage;

	public HomeImageAdItemView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		// The superclass constructor calls this method, so mImage exists before any update call.
		mImage = new ImageView(getContext());
		mImage.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams imgParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.addView(mImage, imgParams);
	}

	@Override
	public void update(HomeLayoutResBody.HomeCellItem home) {
		ImageLoader.displayImageWithResources(home.imageUrl,
				mDefaultPic, mDefaultPic, mImage);
	}
}
