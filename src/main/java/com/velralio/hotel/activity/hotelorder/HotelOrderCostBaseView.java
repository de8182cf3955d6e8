/*
 * Vertical panel that rebuilds its rows from scratch on each setCostViewData call. amount drops
 * zero or negative values and adds the currency prefix, and deductions get a leading minus. addRow
 * drops any row whose title or amount is empty, so missing data simply produces fewer rows.
 */
package com.velralio.hotel.activity.hotelorder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.hotel.entity.HotelOrderCostData;
import com.velralio.hotel.entity.HotelOrderFee;
import com.velralio.hotel.entity.HotelPresaleTicketInfo;
import com.velralio.hotel.utils.MathUtils;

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
		// Old rows are removed first, so a null cost object leaves an empty panel.
		removeAllViews();
		if (costData == null) {
			return;
		}
		String roomTitle = "房费";
		// For example, 2 rooms for 3 nights give the title 房费（2间 × 3晚）; with 0 nights the title is
		// just 房费.
		if (costData.roomNight > 0) {
			roomTitle += "（" + costData.roomCount + "间 × " + costData.roomNight + "晚）";
		}
		// Foreign orders use the currency-priced room total and vouch amount, and other orders use
		// the RMB ones.
		addRow(roomTitle, amount(costData.isForeign ? costData.totalRoomPriceWithCurrency : costData.totalRoomPriceRMB));
		addFee("税费", costData.taxFee, false);
		addRow(costData.additionTitle, amount(costData.additionPrice));
		addRow(costData.cancelInsuranceName, amount(costData.cancelInsuranceCash));
		addRow(costData.accidentInsuranceTitle, amount(costData.accidentInsurancePrice));
		addRow("配送费", amount(costData.delieverFeeAmount));
		addFee("房券", costData.roomCouponFee, true);
		addFee("礼品卡", costData.giftVoucherFee, true);
		if (costData.additionCouponFee != null) {
			for (HotelOrderFee fee : costData.additionCouponFee) {
				addFee("附加产品抵扣", fee, true);
			}
		}
		addFee("季卡", costData.seasonCardFee, false);
		addFee("价格保障", costData.priceClaimFee, false);
		addRow("里程抵现", minus(amount(costData.mileangeToCashPrice)));
		addRow("担保金额", amount(costData.isForeign ? costData.vouchMoneyForeign : costData.vouchMoney));
		// The total does not go through amount, so it shows even at zero as long as its text is
		// non-empty. The currency text is preferred over the RMB one.
		addRow("总价", TextUtils.isEmpty(costData.totalPriceWithCurrency) ? costData.totalPriceRMB : costData.totalPriceWithCurrency);
	}

	/**
	 * 金额行的文本：币种符号加两位以内小数，0 或负数不显示。
	 */
	private String amount(double value) {
		if (value <= 0) {
			return null;
		}
		// This reads costData, so it depends on setCostViewData having stored the data first.
		String currency = costData.Currency == null ? "" : costData.Currency;
		return currency + MathUtils.formatAmount(value);
	}

	/**
	 * 费用项一行：标题取费用自带标题，没有时用默认标题。
	 */
	private void addFee(String defaultTitle, HotelOrderFee fee, boolean deduction) {
		if (fee == null) {
			return;
		}
		String title = TextUtils.isEmpty(fee.title) ? defaultTitle : fee.title;
		// Fee amounts are used as given text, with no currency added; only deductions get the
		// minus sign.
		addRow(title, deduction ? minus(fee.amount) : fee.amount);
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
		// The title takes all remaining width by weight, which pushes the amount to the right
		// edge.
		row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView amountView = new TextView(getContext());
		amountView.setGravity(Gravity.END);
		amountView.setText(amount);
		row.addView(amountView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
}
