/*
 * When reportClickSpot is called, the presenter reads the current page and click spot from its
 * IRecommendRpView and passes them, with the stored Context, to a RecommendRpModel that records
 * only non-empty spots.
 */
package com.velralio.hotel.interfaces;

import android.content.Context;

public class RecommendRpPresenter {
	private IRecommendRpView recommendView;
	private IRecommendRpModel recommendModel;
	private Context context;
	
	public RecommendRpPresenter(Context context, IRecommendRpView recommendView) {
		this.recommendView = recommendView;
		this.context = context;
		// The model is always built here and is not injected.
		recommendModel = new RecommendRpModel();
	}
	
	public void reportClickSpot() {
		recommendModel.sendClickSpot(context, recommendView.getClickPage(), recommendView.getClickSpot());
	}
}
