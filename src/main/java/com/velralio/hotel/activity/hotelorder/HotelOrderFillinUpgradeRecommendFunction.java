/*
 * Finds an upgrade offer among the hotel's room quotes, shows it on the order fill-in page and
 * records whether the guest chose it. handleUpgradeRecommend clears the old state and prices the
 * current room with the same priceOf rule used for every quoted product. It keeps the product
 * whose price is above the current room's by the smallest positive amount, then calls
 * refreshRecommend to show or hide the block. A click flips the choice and redraws, and the
 * getters pass the choice to order submission. initViews must run before bindListeners and
 * setRecommendTip, because both use the views it looks up.
 */
package com.velralio.hotel.activity.hotelorder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.Room;

/**
 * 酒店预订功能--升级推荐：从同一酒店的房型报价中找出比当前房型贵、但贵得最少的一个产品作为升级推荐，
 * 显示加价与推荐文案；用户选择后记录升级类型供下单与埋点使用。
 */
public class HotelOrderFillinUpgradeRecommendFunction extends HotelOrderFillinFunctionModel implements View.OnClickListener {

	/**
	 * Hidden until a recommendation exists; its selected state mirrors upgradeRoomType.
	 */
	private View recommendLayout;
	private TextView recommendTitle;
	private TextView recommendPrice;
	private TextView recommendTip;

	private Room sourceRoom;
	/**
	 * Null whenever the last quote had no more expensive product; increasePrice is then 0.
	 */
	private Room recommendRoom;
	private double increasePrice;
	/** 0 未升级，1 升级房型 */
	private int upgradeRoomType;
	private int cancelInsuranceState;
	private int elongCancelState;
	private int seasonAdditionState;

	public HotelOrderFillinUpgradeRecommendFunction(HotelOrderActivity activity) {
		super(activity);
	}

	/**
	 * The block starts hidden, so nothing shows before the first quote arrives.
	 */
	public void initViews(boolean isShowNotice) {
		recommendLayout = findView(R.id.hotel_order_fillin_upgrade_layout);
		recommendTitle = (TextView) findView(R.id.hotel_order_fillin_upgrade_title);
		recommendPrice = (TextView) findView(R.id.hotel_order_fillin_upgrade_price);
		recommendTip = (TextView) findView(R.id.hotel_order_fillin_upgrade_tip);
		recommendLayout.setVisibility(View.GONE);
	}

	public void bindListeners() {
		recommendLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored while there is nothing to recommend.
		if (v.getId() == R.id.hotel_order_fillin_upgrade_layout && recommendRoom != null) {
			// Toggles between 0 and 1, so a second tap undoes the upgrade.
			upgradeRoomType = upgradeRoomType == 1 ? 0 : 1;
			refreshRecommend();
		}
	}

	/**
	 * 房型报价返回：products 的 price 高于当前房型且加价最少者为推荐。
	 */
	public void handleUpgradeRecommend(HotelOrderSubmitParam param, JSONObject json) {
		// Each new quote resets the choice, so a stale recommendation or selection never survives
		// a reload.
		sourceRoom = param == null ? null : param.RoomInfo;
		recommendRoom = null;
		increasePrice = 0;
		upgradeRoomType = 0;
		// The room is turned into JSON so it is priced by the same rule as the products; a source
		// price of 0 skips the search entirely.
		double sourcePrice = priceOf(sourceRoom == null ? null : (JSONObject) JSON.toJSON(sourceRoom));
		JSONArray roomTypes = json == null ? null : json.getJSONArray("roomTypes");
		if (roomTypes != null && sourcePrice > 0) {
			for (int i = 0; i < roomTypes.size(); i++) {
				JSONArray products = roomTypes.getJSONObject(i).getJSONArray("products");
				for (int j = 0; products != null && j < products.size(); j++) {
					JSONObject product = products.getJSONObject(j);
					double diff = priceOf(product) - sourcePrice;
					// Strict less-than keeps the first of equally priced candidates. With a source
					// of 300 and products at 320, 350 and 310, the loop keeps 320 (diff 20), then
					// 310 (diff 10), giving an increase of 10; cheaper, equal and same-room
					// products are skipped.
					if (diff > 0 && (recommendRoom == null || diff < increasePrice)
							&& !TextUtils.equals(product.getString("mRoomId"), sourceRoom.getRoomId())) {
						recommendRoom = JSON.toJavaObject(product, Room.class);
						increasePrice = diff;
					}
				}
			}
		}
		refreshRecommend();
	}

	/** 产品的均价：priceInfo.averagePrice，没有时取 price */
	private static double priceOf(JSONObject product) {
		// A missing product prices at 0, and fastjson's getDoubleValue also yields 0 for missing
		// keys.
		if (product == null) {
			return 0;
		}
		JSONObject priceInfo = product.getJSONObject("priceInfo");
		// averagePrice is used only when positive; otherwise the plain price applies.
		if (priceInfo != null && priceInfo.getDoubleValue("averagePrice") > 0) {
			return priceInfo.getDoubleValue("averagePrice");
		}
		return product.getDoubleValue("price");
	}

	public void refreshRecommend() {
		if (recommendLayout == null) {
			return;
		}
		if (recommendRoom == null) {
			recommendLayout.setVisibility(View.GONE);
			return;
		}
		recommendLayout.setVisibility(View.VISIBLE);
		recommendTitle.setText(recommendRoom.getRoomTypeName());
		// The increase is shown with a leading "+", for example "+10".
		recommendPrice.setText("+" + getPriceString(increasePrice));
		recommendLayout.setSelected(upgradeRoomType == 1);
	}

	public void setRecommendTip(String content) {
		recommendTip.setText(content);
		// A null or empty tip hides the line instead of leaving a blank gap.
		recommendTip.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
	}

	public int getCancelInsuranceState() {
		return cancelInsuranceState;
	}

	public int getElongCancelState() {
		return elongCancelState;
	}

	public int getSeasonAdditionState() {
		return seasonAdditionState;
	}

	/** 埋点值：1 展示了升级推荐，0 没有 */
	public int getMvtValue() {
		// Depends only on whether an offer was shown, not on whether it was chosen.
		return recommendRoom != null ? 1 : 0;
	}

	public int getUpgradeRoomType() {
		return upgradeRoomType;
	}

	public int getUpgradeRoomCount() {
		// Reports the activity's room count only while the upgrade is selected.
		return upgradeRoomType == 1 ? activity.getRoomCount() : 0;
	}

	public Room getUpgradeSourceRoom() {
		return sourceRoom;
	}

	public Room getUpgradeRecommendRoom() {
		return recommendRoom;
	}

	public double getUpgradeRecommendIncreasePrice() {
		return increasePrice;
	}
}
