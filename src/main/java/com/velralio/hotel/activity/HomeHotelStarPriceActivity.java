/*
 * Hosts the star-and-price picker fragment and returns the user's choice to the caller as an
 * activity result. initContentView inflates the layout and wires the outer tap area, initLocalData
 * reads the current selection from the Intent and creates the fragment, and initViewByLocalData
 * hands that selection to the fragment and attaches it. initLocalData has to run before
 * initViewByLocalData and onClick, since both use the fragment it creates. When the fragment
 * reports a choice through callback, the values are packed into a result Intent and the activity
 * finishes.
 */
package com.velralio.hotel.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.fragment.HotelStarPriceFragment;
import com.velralio.hotel.ui.HotelRangeSeekBar;

public class HomeHotelStarPriceActivity extends BaseVolleyActivity<IResponse<?>>
		implements View.OnClickListener, HotelRangeSeekBar.IChangePriceStar {

	private HotelStarPriceFragment starPriceFragment;
	/**
	 * Taken from the "starStateInput" extra and passed to the fragment as-is; it stays null when
	 * the caller sent none.
	 */
	private boolean[] starStateInput;
	private FrameLayout frame_layout;
	private LinearLayout groupon_pricelayout;
	private String selectCityId;// 城市Id
	/**
	 * Positions within the price step tables, not prices; the low default is 0 and the high
	 * default depends on the hotel region.
	 */
	private int m_lowindex;
	private int m_highindex;
	private boolean isGlobal; // 是否是国际酒店
	private boolean isGat;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContentView() {
		super.initContentView();

		setContentView(R.layout.ih_home_hotel_price_star_activity);

		frame_layout = (FrameLayout) findViewById(R.id.frame_layout);
		groupon_pricelayout = (LinearLayout) findViewById(R.id.groupon_pricelayout);
		groupon_pricelayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A tap on the outer layout area asks the fragment to close with its animation rather than
		// finishing the activity directly.
		if (v.getId() == R.id.groupon_pricelayout) {
			starPriceFragment.popBackStackAnim();
		}
	}

	private PriceRangeData mPriceRangeData;

	@Override
	protected void initLocalData(Bundle savedInstanceState) {
		super.initLocalData(savedInstanceState);
		starPriceFragment = new HotelStarPriceFragment();
		Intent it = getIntent();
		starStateInput = it.getBooleanArrayExtra("starStateInput");
		selectCityId = it.getStringExtra("selectCityId");
		isGlobal = it.getBooleanExtra("isGlobal", false);
		isGat = it.getBooleanExtra("isGat", false);
		m_lowindex = it.getIntExtra("m_lowindex", 0);
		// Only used when the caller omits "m_highindex". Example: domestic with isGlobal and isGat
		// both false falls back to priceStepsLastIndex; overseas or Hong Kong/Macau/Taiwan keeps
		// priceStepsExtendedLastIndex.
		int last = HotelConstants.priceStepsExtendedLastIndex;
		if (!isGlobal && !isGat)
			last = HotelConstants.priceStepsLastIndex;
		m_highindex = it.getIntExtra("m_highindex", last);
		mPriceRangeData = (PriceRangeData) it
				.getSerializableExtra("mPriceRangeData");
	}

	@Override
	protected void initViewByLocalData() {
		super.initViewByLocalData();
		starPriceFragment.setIChangePriceStar(this);
		// The string concatenation turns a null city id into the text "null" instead of passing
		// null; the last argument is always 0.
		starPriceFragment.setPriceAndStarData(isGlobal, isGat, m_lowindex,
				m_highindex, starStateInput, selectCityId + "", mPriceRangeData,
				0);
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(R.id.frame_layout, starPriceFragment,
				"starPriceRangeFragment");
		// The transaction is put on the back stack under no name so that it can be popped later.
		ft.addToBackStack(null);
		ft.commitAllowingStateLoss();
	}

	@Override
	public void callback(int lowPrice, int highPrice, boolean[] starStates,
			PriceRangeData priceRangeData) {
		// Result keys are "minPrice", "maxPrice", "starStates" and "priceRangeData"; the caller
		// has to read these exact names, and the result is always RESULT_OK.
		Intent lastIntent = new Intent();
		lastIntent.putExtra("minPrice", lowPrice);// 最小价格
		lastIntent.putExtra("maxPrice", highPrice);// 最大价格
		lastIntent.putExtra("starStates", starStates);// 选择的星级
		lastIntent.putExtra("priceRangeData", priceRangeData);
		setResult(RESULT_OK, lastIntent);
		groupon_pricelayout.setVisibility(View.GONE);
		finish();
	}
}
