package com.velralio.hotel.activity.hotelorder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.hotel.entity.HotelOrderCostData;
import com.velralio.hotel.entity.HotelPresaleTicketInfo;

/**
 * 费用明细面板：按费用数据逐行列出房费、税费、附加产品、保险与各项抵扣，最后一行为总价。
 * 空的费用项不显示。
 */
public class HotelOrderCostBaseView extends LinearLayout {

	private HotelOrderCostData costData;
	private HotelPresaleTicketInfo presaleTicketInfo;

	public HotelOrderCostBaseView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public HotelOrderCostBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setCostViewData(HotelOrderCostData costData) {
		this.costData = costData;
		removeAllViews();
		if (costData == null) {
			return;
		}
		String roomTitle = "房费";
		if (!TextUtils.isEmpty(costData.roomNight)) {
			roomTitle += "（" + costData.roomCount + "间 × " + costData.roomNight + "晚）";
		}
		addRow(roomTitle, TextUtils.isEmpty(costData.totalRoomPriceWithCurrency)
				? costData.totalRoomPriceRMB : costData.totalRoomPriceWithCurrency);
		addRow("税费", costData.taxFee);
		addRow(costData.additionTitle, costData.additionPrice);
		addRow(costData.cancelInsuranceName, costData.cancelInsuranceCash);
		addRow(costData.accidentInsuranceTitle, costData.accidentInsurancePrice);
		addRow("配送费", costData.delieverFeeAmount);
		addRow("房券", minus(costData.roomCouponFee));
		addRow("礼品卡", minus(costData.giftVoucherFee));
		addRow("附加产品抵扣", minus(costData.additionCouponFee));
		addRow("季卡", costData.seasonCardFee);
		addRow("价格保障", costData.priceClaimFee);
		addRow("里程抵现", minus(costData.mileangeToCashPrice));
		addRow("担保金额", TextUtils.isEmpty(costData.vouchMoneyForeign) ? costData.vouchMoney : costData.vouchMoneyForeign);
		addRow("总价", TextUtils.isEmpty(costData.totalPriceWithCurrency) ? costData.totalPriceRMB : costData.totalPriceWithCurrency);
	}

	public void setPresaleTicketInfo(HotelPresaleTicketInfo info) {
		this.presaleTicketInfo = info;
	}

	private static String minus(String amount) {
		return TextUtils.isEmpty(amount) ? amount : "-" + amount;
	}

	private void addRow(String title, String amount) {
		if (TextUtils.isEmpty(title) || TextUtils.isEmpty(amount)) {
			return;
		}
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(HORIZONTAL);
		TextView titleView = new TextView(getContext());
		titleView.setText(title);
		row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView amountView = new TextView(getContext());
		amountView.setGravity(Gravity.END);
		amountView.setText(amount);
		row.addView(amountView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
}
