/*
 * Order-form block for add-on products. Each checkbox change writes the choice into the shared
 * PriceModelInfo or a local field, then asks the activity to reset the price. Fees are read back
 * through getSeasonCardFee and getPriceClaimFee. fillSubmitParam clears the insurance info when
 * accident insurance is off. initViews must run before bindListeners and any refresh, because
 * those methods use the views it finds.
 */
package com.velralio.hotel.activity.hotelorder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.activity.customer.HotelPolicyHolderSelectActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.entity.AccidentInsured;
import com.velralio.hotel.entity.AdditionProductInfo;
import com.velralio.hotel.entity.HotelOrderFee;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.ProductPromotionInRoomNightResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店预订功能--附加产品：取消险、艺龙取消险、意外险（含投保人）、返季卡、价格保障与升级推荐的选择，
 * 选中状态记在 PriceModelInfo，费用项交给价格明细，投保人写入下单参数。
 */
public class HotelOrderFillinAdditionFunction extends HotelOrderFillinFunctionModel implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	/** 选择投保人页面的请求码（结果经 HotelOrderActivity 交给入住人模块的 handleInsuranceResult） */
	public static final int REQUEST_POLICY_HOLDER = 11;

	public PopupWindow additionDescPopupWindow;

	/**
	 * Passed in by the activity; this block writes the checked flags and the price guarantee type
	 * into it.
	 */
	private final PriceModelInfo priceModelInfo;
	private View additionLayout;
	private CheckBox cancelInsuranceCheck;
	private CheckBox elongCancelCheck;
	private CheckBox accidentCheck;
	private CheckBox seasonCardCheck;
	private CheckBox priceClaimCheck;
	private View policyHolderLayout;
	private TextView policyHolderText;

	private AdditionProductInfo additionProductInfo;
	private ProductPromotionInRoomNightResp roomNightResp;
	private JSONArray accidentCustomers = new JSONArray();
	/**
	 * While true, refreshAdditionProduct may check the cancellation insurance box by default. Any
	 * change to that box sets it to false.
	 */
	private boolean cancelInsuranceFirstShow = true;
	private boolean defaultSelected;
	private int cancelInsuranceState;
	private int elongCancelState;
	private int seasonAdditionState;
	private int upgradeType;
	private HotelOrderFee seasonCardFee;
	private String seasonCardName;

	public HotelOrderFillinAdditionFunction(HotelOrderActivity activity, PriceModelInfo priceModelInfo) {
		super(activity);
		this.priceModelInfo = priceModelInfo;
	}

	public void initViews(boolean isShowNotice) {
		additionLayout = findView(R.id.hotel_order_fillin_addition_layout);
		cancelInsuranceCheck = (CheckBox) findView(R.id.hotel_order_fillin_cancel_insurance_check);
		elongCancelCheck = (CheckBox) findView(R.id.hotel_order_fillin_elong_cancel_check);
		accidentCheck = (CheckBox) findView(R.id.hotel_order_fillin_accident_check);
		seasonCardCheck = (CheckBox) findView(R.id.hotel_order_fillin_season_card_check);
		priceClaimCheck = (CheckBox) findView(R.id.hotel_order_fillin_price_claim_check);
		policyHolderLayout = findView(R.id.hotel_order_fillin_policy_holder_layout);
		policyHolderText = (TextView) findView(R.id.hotel_order_fillin_policy_holder);
		additionLayout.setVisibility(isShowNotice ? View.GONE : View.VISIBLE);
	}

	public void bindListeners() {
		cancelInsuranceCheck.setOnCheckedChangeListener(this);
		elongCancelCheck.setOnCheckedChangeListener(this);
		accidentCheck.setOnCheckedChangeListener(this);
		seasonCardCheck.setOnCheckedChangeListener(this);
		priceClaimCheck.setOnCheckedChangeListener(this);
		policyHolderLayout.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// The listeners are bound in bindListeners, so programmatic setChecked calls that change a
		// box also arrive here and trigger a price reset.
		int id = button.getId();
		if (id == R.id.hotel_order_fillin_cancel_insurance_check) {
			priceModelInfo.setCheckCancelInsurance(checked);
			cancelInsuranceFirstShow = false;
		} else if (id == R.id.hotel_order_fillin_elong_cancel_check) {
			priceModelInfo.setCheckElongCancelInsurance(checked);
		} else if (id == R.id.hotel_order_fillin_accident_check) {
			priceModelInfo.setCheckAccidentInsurance(checked);
			policyHolderLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
		} else if (id == R.id.hotel_order_fillin_season_card_check) {
			// The season card choice is kept locally as 1 or 0; getSeasonCardFee reads the box
			// itself.
			seasonAdditionState = checked ? 1 : 0;
		} else if (id == R.id.hotel_order_fillin_price_claim_check) {
			// The price guarantee type is 1 when checked and 0 when not; getPriceClaimMultiple
			// maps these to 2 and 0.
			priceModelInfo.setPriceClaimType(checked ? 1 : 0);
		}
		activity.resetPrice(false);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.hotel_order_fillin_policy_holder_layout) {
			Intent intent = new Intent(activity, HotelPolicyHolderSelectActivity.class);
			String holder = getPolicyHolder();
			if (!TextUtils.isEmpty(holder)) {
				// The stored holder JSON is parsed back into AccidentInsured and passed along, so
				// the selection page receives the current holder. No extra is sent when no holder
				// is set.
				intent.putExtra("accidentInsurance_PolicyHolder", JSON.parseObject(holder, AccidentInsured.class));
			}
			startActivityForResult(intent, REQUEST_POLICY_HOLDER);
		}
	}

	/** 当前投保人（选择投保人页面返回的 AccidentInsured 的 JSON），未选时为空 */
	private String policyHolder;

	private String getPolicyHolder() {
		return policyHolder;
	}

	public void setPolicyHolder(String policyHolder) {
		this.policyHolder = policyHolder;
	}

	public void refreshAll() {
		refreshAdditionProduct();
	}

	/**
	 * 按各附加产品是否可用刷新勾选框的显示与勾选状态。
	 */
	public void refreshAdditionProduct() {
		boolean hasInsurance = roomNightResp != null && roomNightResp.getInsurances() != null && !roomNightResp.getInsurances().isEmpty();
		boolean hasAccident = roomNightResp != null && roomNightResp.getAccidentInsurance() != null;
		cancelInsuranceCheck.setVisibility(hasInsurance ? View.VISIBLE : View.GONE);
		elongCancelCheck.setVisibility(hasInsurance ? View.VISIBLE : View.GONE);
		accidentCheck.setVisibility(hasAccident ? View.VISIBLE : View.GONE);
		seasonCardCheck.setVisibility(isShowSeasonAdditionFree() ? View.VISIBLE : View.GONE);
		// Checking the box fires the listener, which sets cancelInsuranceFirstShow to false. With
		// listeners bound, the default is therefore applied once, unless
		// setCancelInsuranceFirstShow(true) is called again.
		if (cancelInsuranceFirstShow && hasInsurance && defaultSelected) {
			cancelInsuranceCheck.setChecked(true);
		}
		// The holder row follows the stored accident flag rather than a click, so it also reflects
		// flags set in code.
		policyHolderLayout.setVisibility(priceModelInfo.isCheckAccidentInsurance() ? View.VISIBLE : View.GONE);
		String holder = getPolicyHolder();
		policyHolderText.setText(TextUtils.isEmpty(holder) ? "" : holderName(holder));
	}

	private static String holderName(String holderJson) {
		try {
			JSONObject o = JSONObject.parseObject(holderJson);
			// Reads fullName; JSON that fails to parse yields an empty string, and a missing field
			// yields null.
			return o == null ? "" : o.getString("fullName");
		} catch (Exception e) {
			return "";
		}
	}

	public void updateRoomNightPromotion(ProductPromotionInRoomNightResp resp) {
		roomNightResp = resp;
		refreshAdditionProduct();
	}

	public void setAdditionProductInfo(AdditionProductInfo info) {
		additionProductInfo = info;
		refreshAdditionProduct();
	}

	/**
	 * 意外险可选的被保险人列表（接口原样的 JSON，取 customers 数组）。
	 */
	public void setAccidentCustomers(JSONObject json) {
		JSONArray customers = json == null ? null : json.getJSONArray("customers");
		// Always leaves a non-null array, which is empty when the JSON or its customers array is
		// missing.
		accidentCustomers = customers != null ? customers : new JSONArray();
	}

	public void handleAdditionResult(Intent data) {
		if (data != null) {
			// Without a type extra, the current upgrade choice is kept.
			upgradeType = data.getIntExtra("type", upgradeType);
		}
		activity.resetPrice(false);
	}

	/**
	 * 升级推荐的选择：0 不升级，1 升级房型，2 升级并加购。
	 */
	public void selectUpgrade(int type) {
		upgradeType = type;
		activity.resetPrice(false);
	}

	public void setDefaultSelected(boolean selected) {
		defaultSelected = selected;
	}

	public void setCancelInsuranceFirstShow(boolean firstShow) {
		cancelInsuranceFirstShow = firstShow;
	}

	public void setCancelInsuranceSelected(boolean selected) {
		priceModelInfo.setCheckCancelInsurance(selected);
		cancelInsuranceCheck.setChecked(selected);
	}

	public void setCancelInsuranceState(int state) {
		cancelInsuranceState = state;
		// Only state 3 selects cancellation insurance; other states leave the current choice as it
		// is.
		if (state == 3) {
			setCancelInsuranceSelected(true);
		}
	}

	public void setElongCancelState(int state) {
		elongCancelState = state;
		// State 3 sets both the flag and the box; any other state clears both.
		priceModelInfo.setCheckElongCancelInsurance(state == 3);
		elongCancelCheck.setChecked(state == 3);
	}

	public void setSeasonAdditionState(int state) {
		seasonAdditionState = state;
		// The box is checked only for state 1, and the listener then writes the same 1 or 0 back.
		seasonCardCheck.setChecked(state == 1);
	}

	public void setSeasonCard(HotelOrderFee fee, String name) {
		seasonCardFee = fee;
		seasonCardName = name;
		seasonCardCheck.setVisibility(fee != null ? View.VISIBLE : View.GONE);
		// With no fee, the box is hidden and unchecked; if it was checked, the listener also
		// resets seasonAdditionState to 0.
		if (fee == null) {
			seasonCardCheck.setChecked(false);
		}
	}

	/**
	 * 勾选意外险时必须有投保人。
	 */
	public boolean validatePolicyHolder() {
		// Passes when accident insurance is off or a holder is set; otherwise it shows a dialog
		// and fails.
		if (!priceModelInfo.isCheckAccidentInsurance() || !TextUtils.isEmpty(getPolicyHolder())) {
			return true;
		}
		DialogUtils.showDialog(activity, null, activity.getString(R.string.ih_hotel_policyholder_select_noresult_tip));
		return false;
	}

	public void focusPolicyHolderName() {
		// Moves focus to the holder row only in the case that validatePolicyHolder rejects.
		if (priceModelInfo.isCheckAccidentInsurance() && TextUtils.isEmpty(getPolicyHolder())) {
			policyHolderLayout.requestFocus();
		}
	}

	public void fillSubmitParam(HotelOrderSubmitParam param) {
		if (!priceModelInfo.isCheckAccidentInsurance()) {
			// With accident insurance on, the insurance info already on the param is left
			// unchanged.
			param.setOrderInsuranceInfo(null);
		}
	}

	public boolean isShowCancelInsurance() {
		return cancelInsuranceCheck != null && cancelInsuranceCheck.getVisibility() == View.VISIBLE;
	}

	public boolean isShowElongCancelInsurance() {
		return elongCancelCheck != null && elongCancelCheck.getVisibility() == View.VISIBLE;
	}

	public String getCancelInsuranceName() {
		return cancelInsuranceCheck == null ? "" : cancelInsuranceCheck.getText().toString();
	}

	public String getElongCancelInsuranceName() {
		return elongCancelCheck == null ? "" : elongCancelCheck.getText().toString();
	}

	public String getAccidentName() {
		return accidentCheck == null ? "" : accidentCheck.getText().toString();
	}

	public boolean isShowSeasonAdditionFree() {
		// True when a season card fee has been set or static season card info exists.
		return seasonCardFee != null || (additionProductInfo != null && additionProductInfo.getSeasonCardStaticInfo() != null);
	}

	public boolean isShowPriceClaim() {
		return priceClaimCheck != null && priceClaimCheck.getVisibility() == View.VISIBLE;
	}

	public int getPriceClaimMultiple() {
		// For example, type 1 gives 2, and type 0 or any other value gives 0.
		return priceModelInfo.getPriceClaimType() == 1 ? 2 : 0;
	}

	public HotelOrderFee getPriceClaimFee() {
		// Gives no fee when the amount is zero or negative; otherwise it builds a fee with a fixed
		// title and the amount formatted by getPriceString.
		if (priceModelInfo.getPriceClaimAmount() <= 0) {
			return null;
		}
		HotelOrderFee fee = new HotelOrderFee();
		fee.title = "价格保障";
		fee.amount = getPriceString(priceModelInfo.getPriceClaimAmount());
		return fee;
	}

	public HotelOrderFee getSeasonCardFee() {
		// The fee counts only while the box is checked; an unchecked or missing box gives null.
		return seasonCardCheck != null && seasonCardCheck.isChecked() ? seasonCardFee : null;
	}

	public List<HotelOrderFee> getAdditionCouponFee() {
		// Returns a new empty list on every call.
		return new ArrayList<HotelOrderFee>();
	}

	public HotelOrderFee getGiftVoucherFee() {
		return null;
	}

	/** 附加产品模块显示类型：1 为默认勾选的展开样式，2 为普通样式 */
	public int getAdditionShowType() {
		return defaultSelected ? 1 : 2;
	}
}
