package com.velralio.hotel.interfaces;

/**
 * Both values are reported together with one recommended-rate-plan click.
 */
public interface IRecommendRpView {

	/** Page name reported with a recommended-rate-plan click. */
	String getClickPage();

	/** Spot (which recommended rate plan) reported with the click. */
	String getClickSpot();
}
