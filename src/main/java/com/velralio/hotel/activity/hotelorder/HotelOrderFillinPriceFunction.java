/*
 * Turns the shared price model and the latest room-night promotion reply into the price and
 * promotion parts of the hotel order fill-in page: promotion rows, the bottom price banner, submit
 * parameters and cost-detail data. refreshAll is the main entry point. It updates the promotion
 * summary when asked, rebuilds either the old or the new promotion layout (both end in
 * refreshTotalBanner), and only then computes the payable amount and redraws the banner, which
 * reads that total banner's visibility. User choices from row adapters, the red-packet and
 * room-coupon pickers and the recommend checkbox are written into priceModel, and each one
 * triggers activity.getRoomNightPromotionInfo. The new reply comes back through setPromotionResp,
 * and picker results through onHongbaoResult and onRoomCouponResult. State shared across calls
 * includes promotionResp, the selected room coupon, the entitlement-cloud list with userMileage,
 * and the bargain flags.
 */
package com.velralio.hotel.activity.hotelorder;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.adapter.HotelFillinMileageCloudAdapter;
import com.velralio.hotel.adapter.HotelFillinPromotionAdapter;
import com.velralio.hotel.adapter.HotelFillinPromotionAdapterNew;
import com.velralio.hotel.adapter.HotelFillinPromotionSelectAdapter;
import com.velralio.hotel.adapter.HotelFillinPromotionSelectAdapterNew;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.AdditionMemberRight;
import com.velralio.hotel.entity.AdditionProductItem;
import com.velralio.hotel.entity.CommonDirectDiscount;
import com.velralio.hotel.entity.CtripPromotionSummaryEntity;
import com.velralio.hotel.entity.DayUpperLimitInfo;
import com.velralio.hotel.entity.EntitlementCloudInfo;
import com.velralio.hotel.entity.EquityItem;
import com.velralio.hotel.entity.HongbaoRecord;
import com.velralio.hotel.entity.HotelKanJiaVerifyInfo;
import com.velralio.hotel.entity.HotelOrderCostData;
import com.velralio.hotel.entity.HotelOrderFee;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.ProductDayPriceInfo;
import com.velralio.hotel.entity.ProductPromotionInRoomNightResp;
import com.velralio.hotel.entity.ProductPromotionInfo;
import com.velralio.hotel.entity.PromotionTypeInfo;
import com.velralio.hotel.entity.RatePlanInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomCouponInfo;
import com.velralio.hotel.entity.ShowPromotionType;
import com.velralio.hotel.request.ContentResourceReq;
import com.velralio.hotel.request.ExtraCouponItem;
import com.velralio.hotel.ui.SpecialListView;
import com.velralio.hotel.ui.WebViewDialogActivity;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.HotelOrderCostHelper;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.HotelUtilsDetailsTrans;
import com.velralio.hotel.utils.MathUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The base class HotelOrderFillinFunctionModel supplies activity, findView, the string and price
 * formatting helpers, startActivityForResult and the currency and currencySymbol fields used
 * throughout, since none of them is declared here.
 */
public class HotelOrderFillinPriceFunction extends HotelOrderFillinFunctionModel {

	/**
	 * 砍价
	 */
	private LinearLayout kanjiaBackLayout = null;
	/**
	 * Shows the bargain amount. refreshBargainCount looks it up again if it is still null when the
	 * banner is drawn.
	 */
	private TextView kanjiaCountView = null;
	/**
	 * Set to true by onKanjiaVerified when verification passes and never cleared in this class. It
	 * gates the bargain row, getBargainAmount and setBargainPriceParam.
	 */
	public boolean bargainEnabled = false;
	/**
	 * Makes sure trackBargain is sent only for the first successful verification, even if the
	 * verification reply arrives more than once.
	 */
	private boolean bargainReported = false;
	/** 选择规则链接与位置 */
	private boolean useAltRuleUrl = false;
	/** 权益云 */
	public HotelFillinMileageCloudAdapter mileageCloudAdapter;
	/**
	 * Whether the entitlement-cloud list shows every entry. The expand row toggles it, and it is
	 * passed to the adapter on every setData.
	 */
	private boolean mileageExpanded;
	/**
	 * Mirrors the breakfast sub-view state reported by the cloud adapter callback.
	 * updateEntitlementCloud resets it to false.
	 */
	public boolean breakfastViewOpen;
	/**
	 * Last result of calculatePayable, already clamped at zero. getPayableAmount returns it.
	 */
	private double payableAmount;
	/**
	 * Set by enableLargePromotion and consumed by scrollToEnjoyModule, so the scroll runs once
	 * after the large-promotion request.
	 */
	private boolean pendingScroll;
	/**
	 * Copied from the room info at construction. It selects the booking wording of the RMB
	 * guarantee tip in updatePriceBanner.
	 */
	private boolean bookingProduct;
	// Whether the promotion reply asks for cashback to be applied without a user choice.
	private boolean autoApplyCashback;
	/** 用户积分 */
	public long userMileage;

	/**
	 * Shared model passed in by the activity. Every total, selection flag and show-promotion list
	 * used here is read from it or written into it.
	 */
	private PriceModelInfo priceModel;
	/**
	 * Rule title whose right-hand drawable is the tap target set up in initRuleTouchListener.
	 */
	private TextView ruleTitleView;

	/**
	 * Old-style list view for shared rows. The new style also fills it through
	 * updatePromotionSection.
	 */
	private SpecialListView shareList;
	/**
	 * Each list adapter is created on first use and afterwards refilled with setData, so each list
	 * view keeps one adapter and the listener built with it.
	 */
	private HotelFillinPromotionAdapter shareAdapter;

	/**
	 * Old-style list view for non-shared rows. Its adapter is built by createShareAdapter.
	 */
	private SpecialListView otherList;
	private HotelFillinPromotionSelectAdapter otherAdapter;

	private SpecialListView mileageList;
	/**
	 * Entitlement-cloud entries set by updateEntitlementCloud and replaced by the cloud adapter
	 * callback. A non-empty list turns on the cloud view and adds equity items to the submit
	 * params.
	 */
	private List<EntitlementCloudInfo> entitlementCloudList;

	/**
	 * New-style list views get their own adapters, built by the New variants of the adapter
	 * factories.
	 */
	private SpecialListView shareListNew;
	private HotelFillinPromotionAdapterNew shareAdapterNew;

	private SpecialListView otherListNew;
	private HotelFillinPromotionSelectAdapterNew otherAdapterNew;

	/**
	 * Latest room-night promotion reply. It is null until setPromotionResp receives one, and the
	 * reply-driven sections check it before use.
	 */
	private ProductPromotionInRoomNightResp promotionResp;

	/**
	 * Room coupon chosen in the coupon picker. It is dropped when the reply says it no longer
	 * exists or no ticket is usable, and it is written into roomCouponInfo by fillSubmitParam.
	 */
	private AdditionMemberRight selectedRoomCoupon;

	public HotelOrderFillinPriceFunction(HotelOrderActivity activity,
			HotelOrderSubmitParam m_submitParams, PriceModelInfo priceModel) {
		super(activity);
		this.priceModel = priceModel;
		// Without submit params or room info, bookingProduct stays false and no summary is stored.
		// refreshAll then fills it the first time the model's summary list is null.
		if (null != m_submitParams && null != m_submitParams.RoomInfo) {
			bookingProduct = m_submitParams.RoomInfo.isBookingProduct();
			// 促销接口返回前，价格模型的优惠汇总先取所选产品自带的携程促销（页面首次计算价格时就要用到）
			updateCtripPromotion(m_submitParams);
		}
	}

	/**
	 * Looks up the price and promotion views by id. updateEntitlementCloud calls it again, and the
	 * isUpdate flag is not read here.
	 */
	@Override
	public void bindViews(boolean isUpdate) {

		/** 砍价 */
		kanjiaBackLayout = (LinearLayout) findView(R.id.hotel_order_price_kanjia_back);

		kanjiaCountView = (TextView) findView(R.id.hotel_order_price_kanjia_count);

		ruleTitleView = (TextView) findView(R.id.hotel_order_fillin_promotion_rule_title);

		shareList = (SpecialListView) findView(R.id.hotel_order_fillin_promotion_share_list);

		otherList = (SpecialListView) findView(R.id.hotel_order_fillin_promotion_other_list);

		mileageList = (SpecialListView) findView(R.id.mileage_list);

		shareListNew = (SpecialListView) findView(R.id.hotel_order_fillin_promotion_share_list_new);

		otherListNew = (SpecialListView) findView(R.id.hotel_order_fillin_promotion_other_list_new);
	}

	/**
	 * 酒店优惠规则
	 */
	public void initRuleTouchListener() {
		// Only touches inside the right-hand compound drawable open the rule page. The listener
		// always returns false, so the text view still handles every touch normally.
		if (null != ruleTitleView) {
			ruleTitleView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Index 2 of getCompoundDrawables is the right-side drawable. Without one
					// there is no tap area, so the touch is ignored.
					if (ruleTitleView.getCompoundDrawables()[2] == null) {
						return false;
					}
					// Hit test example: a 300 px wide title with a 40 px wide drawable reacts to
					// touches whose x is above 260.
					if (event.getX() > ruleTitleView.getWidth()
							- ruleTitleView.getCompoundDrawables()[2]
									.getBounds().width()) {
						// The t value is whole hours since the epoch divided by 12 in integer
						// arithmetic (3,600,000 ms per hour), so it is the same within each
						// 12-hour block and changes between blocks. useAltRuleUrl picks which rule
						// URL is opened.
						String seigniorStr = useAltRuleUrl ? HotelConstants.cashbackRuleWyUrl
								+ "?t="
								+ System.currentTimeMillis()
								/ (1000 * 60 * 60) / 12 : HotelConstants.cashbackRuleUrl
								+ "?t="
								+ System.currentTimeMillis()
								/ (1000 * 60 * 60) / 12;
						com.velralio.hotel.utils.HotelUtils.openWebView(activity,
								seigniorStr,
								getString3(R.string.ih_hotel_order_return_present_rule_des));
					}
					return false;
				}
			});
		}
	}

	/**
	 * 刷新区域
	 */
	@Override
	public void refreshAll(boolean isRefreshCtrip) {
		// Order matters here. The summary must be current before the promotion rows are built. The
		// promotion refresh, which ends in refreshTotalBanner, must run before calculatePayable,
		// so the price banner sees final totals and the current total-banner visibility.
		HotelOrderSubmitParam mItemHotelOrder = activity
				.getHotelOrderSumitParam();

		// The summary is rebuilt when the caller asks for it or when the model has none yet.
		// onHongbaoResult and onRoomCouponResult pass false and keep the existing summary.
		if (isRefreshCtrip || priceModel.getCtripSummaryList() == null) {
			updateCtripPromotion(mItemHotelOrder);
		}
		activity.refreshAdditionProduct();
		// The A/B style flag picks one of the two promotion layouts; only one of the two refresh
		// paths runs per call.
		if (ABTUtils.isNewPromotionStyle(activity)) {
			refreshNewPromotions();
		} else {
			refreshNormalPromotions();
		}
		calculatePayable(mItemHotelOrder);
	}

	/**
	 * Reads the promotion summary for the current room count from the submit params and stores it
	 * in the price model. getPromotionFees later reads it back through getCtripSummaryList.
	 */
	public void updateCtripPromotion(HotelOrderSubmitParam param) {
		List<CtripPromotionSummaryEntity> list = param
				.getCtripPromotionSummary(activity.getRoomCount());
		priceModel.setCtripPromotionAmount(list);
	}

	/**
	 * With a guarantee (vouch), the payable is the guarantee money plus extras. Otherwise it is
	 * room price minus promotions plus extras, plus tax for prepay rooms, minus the first night's
	 * RMB price when the free room is checked. Example: room 600, promotions 80, extras 20 and tax
	 * 30 give 570; a free first night of 200 leaves 370. A negative result is clamped to 0.
	 */
	private void calculatePayable(HotelOrderSubmitParam orderSubmitParams) {
		double promotionPrice = priceModel.getTotalMinusAmount(true);
		double extrPrice = priceModel.getExtraTotalAmnout(activity.isVouch(),
				activity.getRoomCount());
		double taxPrice = priceModel.getTaxPriceRmb(activity.getRoomCount());
		double payable = 0.0;
		if (activity.isVouch()) {
			double vouchMoney = priceModel.getVouchMoneyRMB(
					activity.getSelectedArriveTimeIndex(),
					activity.getRoomCount());
			payable = vouchMoney + extrPrice;
		} else {
			payable = priceModel.getRoomPriceRMB(orderSubmitParams.RoomCount)
					- promotionPrice + extrPrice;
			if (activity.getHotelOrderSumitParam().RoomInfo.isPrepayRoom()) {
				payable = payable + taxPrice;
			}
			// The free-room deduction needs at least one day price. With a null or empty day list
			// nothing is subtracted.
			if (activity.isCheckFreeRoom()
					&& null != orderSubmitParams.RoomInfo.getDayPrices()
					&& orderSubmitParams.RoomInfo.getDayPrices().size() > 0) {
				ProductDayPriceInfo pirceInfo = orderSubmitParams.RoomInfo
						.getDayPrices().get(0);
				payable = payable - pirceInfo.getRmbPrice();
			}
		}
		if (payable < 0) {
			payable = 0;
		}
		// Stored before the banner is drawn, so getPayableAmount returns the value just computed.
		payableAmount = payable;
		updatePriceBanner(orderSubmitParams, payable);
	}

	public void setAutoApplyCashback(boolean autoApplyCashback) {
		this.autoApplyCashback = autoApplyCashback;
	}

	public boolean isAutoApplyCashback() {
		return autoApplyCashback;
	}

	public double getPayableAmount() {
		return payableAmount;
	}

	/**
	 * 价格banner
	 */
	private void updatePriceBanner(HotelOrderSubmitParam orderSubmitParams,
			double payable) {
		// Banner views are looked up again on each call. The guarantee tip starts hidden, and only
		// the arrive-pay branches show it again.
		TextView priceBanner = (TextView) findView(R.id.hotel_order_room_price_banner);
		TextView priceBannerCurrency = (TextView) findView(R.id.hotel_order_room_price_banner_currency);
		TextView priceBannerUnti = (TextView) findView(R.id.hotel_order_room_price_title);
		TextView priceVouchTipText = (TextView) findView(R.id.hotel_order_price_vouch_tip_text);
		TextView priceBannerAppend = (TextView) findView(R.id.hotel_order_room_price_banner_append);
		TextView newLabel = (TextView) findView(R.id.hotel_order_room_new_label);

		priceVouchTipText.setVisibility(View.GONE);
		// A room counts as foreign when its currency matches neither the inherited currency code
		// nor the symbol. Foreign rooms show their own currency code as the unit instead of the
		// price symbol.
		boolean isForeignRoom = isForeignCurrency(orderSubmitParams.RoomInfo);
		double voucMoneyRMB = priceModel.getVouchMoneyRMB(activity.getSelectedArriveTimeIndex(),activity.getRoomCount());
		double voucMoney = priceModel.getVouchMoney(activity.getSelectedArriveTimeIndex(),	activity.getRoomCount());
		String price = "";
		String unitStr = getString3(R.string.ih_price_symbol);
		// Prepay rooms show the payable amount from calculatePayable unchanged.
		if (orderSubmitParams.RoomInfo.isPrepayRoom()) {
			price = MathUtils.formatAmount(payable);

		} else {

			// Arrive-pay totals add tax to the room price, once in the room's currency and once in
			// RMB, because the tips below show both.
			double roomPriceRMB = priceModel.getRoomPriceRMB(orderSubmitParams.RoomCount);
			double roomPrice = priceModel.getRoomPrice(orderSubmitParams.RoomCount);
			double taxPrice = priceModel.getTaxPrice(orderSubmitParams.RoomCount);
			double taxPriceRmb = priceModel.getTaxPriceRmb(orderSubmitParams.RoomCount);
			double roomPriceRMBTmp = roomPriceRMB + taxPriceRmb;
			double roomPriceTmp = roomPrice + taxPrice;
			// 现付（有担保信息）
			if (voucMoneyRMB > 0) {
				//外币可以到店支付
				if (isForeignRoom) {
					// Foreign guarantee: the banner shows the guarantee in the room's currency,
					// and the tip gives the room-plus-tax total in both currencies.
					price = MathUtils.formatAmount(voucMoney);
					unitStr = orderSubmitParams.RoomInfo.PriceInfo.getCurrency();
					priceVouchTipText.setText(Html.fromHtml(getFormattedString(
									R.string.ih_hotel_order_vouch_arrive_pay_foreign_currency_tip,
									getFormatPrice(roomPriceTmp,orderSubmitParams.RoomInfo.PriceInfo.getCurrency()),
									getFormatPrice(roomPriceRMBTmp))));
				} else {
					// RMB guarantee: the banner shows the payable amount, and the tip shows room
					// plus tax minus getTotalMinusAmount(true, false); the non-booking wording
					// uses the value clamped at 0. Example: 500 room + 20 tax − 80 = 440.
					price = MathUtils.formatAmount(payable);
					double roomPriceRMBTmp_ = roomPriceRMBTmp
							- priceModel.getTotalMinusAmount(true, false);
					if (roomPriceRMBTmp_ < 0) {
						roomPriceRMBTmp_ = 0;
					}
					priceVouchTipText.setText(Html
							.fromHtml(bookingProduct ? getFormattedString(
									R.string.ih_hotel_order_vouch_arrive_pay_rmb_tip_booking,
									getFormatPrice(roomPriceRMBTmp
											- priceModel.getTotalMinusAmount(true, false))) : getFormattedString(
									R.string.ih_hotel_order_vouch_arrive_pay_rmb_tip,
									getFormatPrice(roomPriceRMBTmp_))));
				}
				priceVouchTipText.setVisibility(View.VISIBLE);
			}
			// 现付（无担保信息）
			else {
				if (isForeignRoom) {
					// No guarantee and foreign currency: the banner shows room plus tax in the
					// room's currency, with the RMB equivalent in the tip.
					price = MathUtils.formatAmount(roomPriceTmp);
					unitStr = orderSubmitParams.RoomInfo.PriceInfo.getCurrency();
					priceVouchTipText
							.setText(Html
									.fromHtml(getFormattedString(
											R.string.ih_hotel_order_arrive_pay_foreign_currency_tip,
											getFormatPrice(
													roomPriceTmp,
													orderSubmitParams.RoomInfo.PriceInfo
															.getCurrency()),
											getFormatPrice(roomPriceRMBTmp))));
					priceVouchTipText.setVisibility(View.VISIBLE);
				} else {

					// No guarantee in RMB: the figure is extras computed without a guarantee, plus
					// room and tax, minus promotions. Example: 15 + 520 − 80 = 455.
					price = MathUtils
							.formatAmount(priceModel.getExtraTotalAmnout(false,activity.getRoomCount())+ roomPriceRMBTmp
									- priceModel.getTotalMinusAmount(true));
				}
			}
		}

		// Only the HKD code is replaced by a symbol; every other currency code is shown as it is.
		if ("HKD".equals(unitStr)) {
			unitStr = "HK$";
		}

		priceBannerCurrency.setText(unitStr);

		priceBanner.setText(price);

		// Text from the decimal point onward is set to size 12, so for "455.50" the ".50" is
		// smaller. Whole amounts without a point keep one size.
		if (price.contains(".")) {
			HotelUtils.setSpanTextSize(priceBanner, price.indexOf("."), price.length(), 12);
		}

		// The label wording depends on the guarantee first and the payment type second; see
		// setPayButtonText.
		setPayButtonText(priceBannerUnti, orderSubmitParams);

		String insuranceTips = getInsuranceTip(orderSubmitParams);
		if (HotelUtils.isNotEmpty(insuranceTips)) {
			priceBannerAppend.setText(insuranceTips);
			priceBannerAppend.setVisibility(View.VISIBLE);
		} else {
			priceBannerAppend.setVisibility(View.GONE);
		}

		// The bargain row is redrawn with every banner update, so its amount follows the current
		// promotion total.
		refreshBargainCount(orderSubmitParams);
		TextView moveText = (TextView) findView(R.id.hotel_order_room_ret_banner_tmp);
		// The new label shows only for rooms with flag 33, and only while the total-promotion
		// banner that refreshTotalBanner fills is visible.
		if (HotelUtilsDetailsTrans.hasFlag(orderSubmitParams.RoomInfo.getFlags(), 33)) {
			if (moveText.getVisibility() == View.VISIBLE) {
				newLabel.setVisibility(View.VISIBLE);
				//计算new位置坐标，新增6，多出为间距
				priceBannerUnti.measure(0, 0);
				priceBannerAppend.measure(0, 0);
				priceBannerCurrency.measure(0, 0);
				priceBanner.measure(0, 0);
				int left = com.velralio.hotel.utils.HotelUtils.dipToPx(activity, 6);
				if(priceBannerUnti.getVisibility() == View.VISIBLE)
					left = left + priceBannerUnti.getMeasuredWidth();
				if(priceBannerAppend.getVisibility() == View.VISIBLE)
					left = left +priceBannerAppend.getMeasuredWidth();
				if(priceBannerCurrency.getVisibility() == View.VISIBLE)
					left = left +priceBannerCurrency.getMeasuredWidth();
				if(priceBanner.getVisibility() == View.VISIBLE)
					left = left + priceBanner.getMeasuredWidth();

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(left,
						HotelUtils.dipToPx(activity, 4), 0, 0);
				newLabel.setLayoutParams(params);
			} else {
				newLabel.setVisibility(View.GONE);
			}
		} else {
			newLabel.setVisibility(View.GONE);
		}

		// 更新支付按钮状态
		activity.setNextButtonText();

	}

	/**
	 * The guarantee check comes first, so a guaranteed order gets the online-guarantee label even
	 * when the room is prepay.
	 */
	private void setPayButtonText(TextView priceBannerUnti,HotelOrderSubmitParam orderSubmitParams) {
		if (activity.isVouch()) {
			priceBannerUnti
					.setText(getString3(R.string.ih_hotel_order_pay_online_vouch));
		} else {
			if (orderSubmitParams.RoomInfo.isPrepayRoom()) {
				priceBannerUnti
						.setText(getString3(R.string.ih_hotel_order_pay_online));
			} else {
				priceBannerUnti
						.setText(getString3(R.string.ih_hotel_order_pay_arrive));
			}
		}
	}

	/**
	 * Returns false for a null room or null price info. Both the inherited currency code and its
	 * symbol count as the home currency.
	 */
	private boolean isForeignCurrency(Room room) {
		return room != null && room.PriceInfo != null
				&& !currency.equals(room.PriceInfo.getCurrency()) && !currencySymbol.equals(room.PriceInfo.getCurrency());
	}

	/**
	 * The contains-insurance note is returned only for prepay or guaranteed orders where a
	 * selected cancel or accident insurance has a positive price. Otherwise the result is the
	 * empty string, which hides the append view. && binds tighter than ||, so each insurance pair
	 * is tested on its own.
	 */
	private String getInsuranceTip(HotelOrderSubmitParam orderSubmitParams) {
		String tips = "";
		if (orderSubmitParams.RoomInfo.isPrepayRoom()
				|| activity.isVouch()) {
			if (priceModel.isCheckCancelInsurance() && priceModel.getCancelInsuranceSelectPrice() > 0
					|| activity.isCheckAccidentInsurance() && priceModel.getAccidentInsuranceSelectPrice() > 0) {
				tips = getString3(R.string.ih_hotel_fillin_cancelinsurance_des_contain);
			}
		}
		return tips;
	}

	/**
	 * The layout is looked up again on each call instead of using the field set in bindViews. The
	 * shown amount is rounded up to two places, so 45.123 becomes 45.13.
	 */
	private void refreshBargainCount(HotelOrderSubmitParam orderSubmitParams) {

		kanjiaBackLayout = (LinearLayout) findView(R.id.hotel_order_price_kanjia_back);
		if (bargainEnabled) {
			kanjiaBackLayout.setVisibility(View.VISIBLE);
			if (null == kanjiaCountView) {
				kanjiaCountView = (TextView) findView(R.id.hotel_order_price_kanjia_count);
			}
			double bargainAmount = getBargainAmount(orderSubmitParams, 1);
			BigDecimal b = new BigDecimal(bargainAmount).setScale(2,
					BigDecimal.ROUND_UP);
			kanjiaCountView.setText(MathUtils.formatAmount(b.doubleValue()));
		} else {
			kanjiaBackLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 计算砍价优惠金额
	 * @param orderSubmitParams
	 * @param type 1界面展示，2提交参数
	 * @return
	 */
	public double getBargainAmount(HotelOrderSubmitParam orderSubmitParams, int type) {
		// Examples: room 300 with 40 off gives 130, capped to 100; room 150 with 10 off gives 70.
		// With bargaining off the result stays 0.
		double bargainAmount = 0;
		if (bargainEnabled) {
			double roomPricetmp = priceModel.getRoomPriceRMB(orderSubmitParams.RoomCount);
			//提交砍价信息时，使用带外币标识的总价
			if(2 == type)
				roomPricetmp = orderSubmitParams.getTotalPriceRmb();
			bargainAmount = (roomPricetmp - priceModel.getTotalMinusAmount(true)) / 2;
			// 砍价打五折，最高不超过 100
			if (bargainAmount > 100) {
				bargainAmount = 100;
			}
		}
		return bargainAmount;
	}

	/**
	 * 优惠规则提示
	 * 
	 */
	public void updateRuleTip(String ruleTip) {
		// A null or empty tip hides the rule row and its line and gives the promotion block the
		// plain rounded background. A non-empty tip shows them and switches to the _top background
		// variant. The promotion refreshes pass an empty string when no return-type rows exist.
		LinearLayout shareLayout = (LinearLayout) findView(R.id.hotel_order_fillin_promotion_layout);
		LinearLayout promotionRuleLayout = (LinearLayout) findView(R.id.hotel_order_fillin_promotion_rule_layout);
		RelativeLayout promotionRuleLine = (RelativeLayout) findView(R.id.hotel_order_fillin_promotion_rule_line);
		TextView promotionRuleTip = (TextView) findView(R.id.hotel_order_fillin_promotion_rule_tip);

		if (HotelUtils.isNotEmpty(ruleTip)) {
			promotionRuleLayout.setVisibility(View.VISIBLE);
			promotionRuleTip.setText(ruleTip);
			if (null != promotionRuleLine) {
				promotionRuleLine.setVisibility(View.VISIBLE);
			}
			if (null != shareLayout) {
				shareLayout.setBackgroundResource(R.drawable.ih_bg_ffffff_24px_top);
			}
		} else {
			promotionRuleLayout.setVisibility(View.GONE);
			if (null != promotionRuleLine) {
				promotionRuleLine.setVisibility(View.GONE);
			}
			if (null != shareLayout) {
				shareLayout.setBackgroundResource(R.drawable.ih_bg_ffffff_24px);
			}
		}
	}

	// 老单项select
	private HotelFillinPromotionSelectAdapter createShareAdapter(
			List<HotelOrderFee> orderFeeData) {
		// Listener for the non-shared rows in the old layout. Row clicks open the red-packet
		// picker with from = PROMOTION (1), which makes onHongbaoResult check for single mode.
		return new HotelFillinPromotionSelectAdapter(activity,
				activity.isGlobal(), orderFeeData,
				new HotelFillinPromotionSelectAdapter.PromotionListener() {

					@Override
					public void onChecked(HotelOrderFee item, boolean checked) {
						// 单项多项融合
						if (priceModel.isSigalModel()) {
							// In single mode the choice goes through setSinglePromotionCheckable;
							// otherwise each item is toggled with setPromotionCheckable.
							priceModel.setSinglePromotionCheckable(
									activity.isGlobal(), item.couponType,
									checked, null);
						} else {
							priceModel.setPromotionCheckable(
									activity.isGlobal(), item.couponType,
									checked, null);
							if (item.couponType == 20) {
							}
						}
						// Every toggle asks for fresh room-night promotion info so the totals come
						// from the new reply, then tracks the choice.
						activity.getRoomNightPromotionInfo(true,
								HotelOrderFillinPriceFunction.this.PROMOTION,
								false);
						HotelOrderFillinMVTUtils.trackBenefitChoice(activity, item.couponType, checked);
					}

					@Override
					public void onClick(HotelOrderFee item) {
						openHongbaoSelect(item.couponType,
								HotelOrderFillinPriceFunction.this.PROMOTION);
					}

					@Override
					public void onClickPop(HotelOrderFee item) {
						// A share rule text that is already loaded is shown at once. Only when it
						// is empty is it requested through requestShareInfo.
						if(!com.velralio.hotel.utils.StringUtils.isEmpty(activity.getShareLijianText())){
							activity.popShareLijianRuleWindow(activity.getShareLijianText());
							return;
						}
						requestShareInfo();
					}
				});
	}

	// 新单项select
	private HotelFillinPromotionSelectAdapterNew createShareAdapterNew(
			List<HotelOrderFee> orderFeeData) {
		// Same listener behaviour as createShareAdapter, case for case, for the new-style select
		// adapter.
		return new HotelFillinPromotionSelectAdapterNew(activity,
				activity.isGlobal(), orderFeeData,
				new HotelFillinPromotionSelectAdapterNew.PromotionListener() {

					@Override
					public void onChecked(HotelOrderFee item, boolean checked) {
						// 单项多项融合
						if (priceModel.isSigalModel()) {
							priceModel.setSinglePromotionCheckable(
									activity.isGlobal(), item.couponType,
									checked, null);
						} else {
							priceModel.setPromotionCheckable(
									activity.isGlobal(), item.couponType,
									checked, null);
							if (item.couponType == 20) {
							}
						}
						activity.getRoomNightPromotionInfo(true,
								HotelOrderFillinPriceFunction.this.PROMOTION,
								false);
						HotelOrderFillinMVTUtils.trackBenefitChoice(activity, item.couponType, checked);
					}

					@Override
					public void onClick(HotelOrderFee item) {
						openHongbaoSelect(item.couponType,
								HotelOrderFillinPriceFunction.this.PROMOTION);
					}

					@Override
					public void onClickPop(HotelOrderFee item) {
						if (!com.velralio.hotel.utils.StringUtils.isEmpty(activity
								.getShareLijianText())) {
							activity.popShareLijianRuleWindow(activity
									.getShareLijianText());
							return;
						}
						requestShareInfo();
					}
				});
	}

	private HotelFillinPromotionAdapter createMileageAdapter(
			List<HotelOrderFee> orderFeeData) {
		// Listener for shared rows, which mix mileage entries (negative couponType) with
		// promotions. On check, -1 toggles mileage-to-cash and requests with first argument false.
		// Positive types set the model selection and request with true. Zero and the other
		// negative types do nothing.
		return new HotelFillinPromotionAdapter(activity, activity.isGlobal(),
				orderFeeData, new HotelFillinPromotionAdapter.PromotionListener() {
					// 通用监听
					@Override
					public void onChecked(HotelOrderFee item, boolean checked) {

						if (-1 == item.couponType) {

							if (checked) {
								HotelProjecMarktTools
										.trackEvent(activity, "hotelFillingOrderPage", "mileage_module_dianji");
							}

							activity.onMileageToCashCheckChanged(checked);
							activity.getRoomNightPromotionInfo(false,
									HotelOrderFillinPriceFunction.this.PROMOTION,
									false);
						} else {

							if (item.couponType > 0) {
								priceModel.setPromotionCheckable(
										activity.isGlobal(), item.couponType, checked, null);
								activity.getRoomNightPromotionInfo(true,
										HotelOrderFillinPriceFunction.this.PROMOTION,
										false);
								HotelOrderFillinMVTUtils.trackBenefitChoice(activity, item.couponType, checked);
							}

						}
					}

					@Override
					public void onClick(HotelOrderFee item) {
						// More than one usage method opens the picker before any type test. from =
						// 0 makes onHongbaoResult call setPromotionCheckable directly.
						if (item.methods != null && item.methods.size() > 1) {
							openHongbaoSelect(item.couponType, 0);
							return;
						}
						else if ((11 == item.couponType
								|| 10 == item.couponType
								|| 63 == item.couponType || 62 == item.couponType)) {
							openHongbaoSelect(item.couponType, 0);
						} else if ((-1 == item.couponType)) {
							activity.popMileageToCashRuleWindow();
						} else if (-2 == item.couponType) {
							HotelProjecMarktTools.trackEvent(activity,
									"hotelFillingOrderPage",
									"mileage_exchange_click");
							activity.popMileageWindow();
						} else if (-3 == item.couponType) {
							activity.popGivingMileageRuleWindow();
						}
					}

					@Override
					public void onClickPop(HotelOrderFee item) {

						// For -2, unless the window is locked, the row opens the entitlement-cloud
						// page with a millisecond timestamp, or requests its content when no URL
						// is known. Types 9 and 1 show the share rules.
						if (-2 == item.couponType) {
							if (!activity.isWindowLocked()) {
								if (!com.velralio.hotel.utils.StringUtils
										.isEmpty(activity.getMileageCloudUrl())) {
									long currentTimeMillis = System
											.currentTimeMillis();
									String seigniorStr = activity.getMileageCloudUrl()
											+ "?t=" + currentTimeMillis;
									Intent intent = new Intent(activity,
											WebViewDialogActivity.class);
									intent.putExtra("url", seigniorStr);
									activity.startActivity(intent);
								} else {
									requestRightsPage();
								}
								HotelProjecMarktTools
										.trackEvent(activity,
												"hotelFillingOrderPage",
												"mileageconversion");
							}
						} else if (9 == item.couponType
								|| 1 == item.couponType) {
							if (!com.velralio.hotel.utils.StringUtils
									.isEmpty(activity.getShareLijianText())) {
								activity.popShareLijianRuleWindow(activity
										.getShareLijianText());
								return;
							}
							requestShareInfo();
						}
					};
				});
	}

	private HotelFillinPromotionAdapterNew createMileageAdapterNew(
			List<HotelOrderFee> orderFeeData) {
		// Same case-for-case behaviour as createMileageAdapter, for the new-style shared list.
		return new HotelFillinPromotionAdapterNew(activity, activity.isGlobal(),
				orderFeeData, new HotelFillinPromotionAdapterNew.PromotionListener() {

					@Override
					public void onChecked(HotelOrderFee item, boolean checked) {
						if (-1 == item.couponType) {
							if (checked) {
								HotelProjecMarktTools
										.trackEvent(activity, "hotelFillingOrderPage", "mileage_module_dianji");
							}

							activity.onMileageToCashCheckChanged(checked);
							activity.getRoomNightPromotionInfo(false,
									HotelOrderFillinPriceFunction.this.PROMOTION,
									false);
						} else {
							if (item.couponType > 0) {
								priceModel.setPromotionCheckable(
										activity.isGlobal(), item.couponType, checked, null);
								activity.getRoomNightPromotionInfo(true,
										HotelOrderFillinPriceFunction.this.PROMOTION,
										false);
								HotelOrderFillinMVTUtils.trackBenefitChoice(activity, item.couponType, checked);
							}
						}
					}

					@Override
					public void onClick(HotelOrderFee item) {
						if (item.methods != null && item.methods.size() > 1) {
							openHongbaoSelect(item.couponType, 0);
							return;
						}
						else if ((11 == item.couponType || 10 == item.couponType
								|| 63 == item.couponType || 62 == item.couponType)) {
							openHongbaoSelect(item.couponType, 0);
						} else if ((-1 == item.couponType)) {
							activity.popMileageToCashRuleWindow();
						} else if (-2 == item.couponType) {
							HotelProjecMarktTools
									.trackEvent(activity, "hotelFillingOrderPage", "mileage_exchange_click");
							activity.popMileageWindow();
						} else if (-3 == item.couponType) {
							activity.popGivingMileageRuleWindow();
						}
					}

					@Override
					public void onClickPop(HotelOrderFee item) {

						if (-2 == item.couponType) {
							if (!activity.isWindowLocked()) {
								if (!com.velralio.hotel.utils.StringUtils.isEmpty(activity
										.getMileageCloudUrl())) {
									long currentTimeMillis = System.currentTimeMillis();
									String seigniorStr = activity.getMileageCloudUrl()
											+ "?t=" + currentTimeMillis;
									Intent intent = new Intent(activity,
											WebViewDialogActivity.class);
									intent.putExtra("url", seigniorStr);
									activity.startActivity(intent);
								} else {
									requestRightsPage();
								}
								HotelProjecMarktTools
										.trackEvent(activity, "hotelFillingOrderPage", "mileageconversion");
							}
						} else if (9 == item.couponType
								|| 1 == item.couponType) {
							if (!com.velralio.hotel.utils.StringUtils
									.isEmpty(activity.getShareLijianText())) {
								activity.popShareLijianRuleWindow(activity
										.getShareLijianText());
								return;
							}
							requestShareInfo();
						}
					};
				});
	}

	/**
	 * 刷新旧版优惠区域
	 */
	private void refreshNormalPromotions() {

		// The local lists shadow the list-view fields, which are reached as this.shareList and
		// this.otherList below. Shared rows are added in a fixed order: service items, mileage
		// exchange (when the cloud view is not shown), mileage-to-cash, giving mileage, cash
		// reductions, then communal promotions from collectPromotions. collectPromotions puts the
		// remaining rows in the other list.
		List<HotelOrderFee> shareList = new ArrayList<HotelOrderFee>();
		List<HotelOrderFee> otherList = new ArrayList<HotelOrderFee>();
		int returnType = 0;
		List<HotelOrderFee> serviceList = getPromotionFees(PROMOTION_SERVICE);
		if (!serviceList.isEmpty()) {
			shareList.addAll(serviceList);
		}

		// The cloud view replaces the exchange row only under the new style with a non-empty
		// entitlement list. Otherwise the cloud block is hidden.
		if (ABTUtils.isNewPromotionStyle(activity) && entitlementCloudList != null && entitlementCloudList.size() > 0) {
			refreshMileageCloudView();
		} else {

			findView(R.id.hotel_fillin_mileage_cloud_layout).setVisibility(
					View.GONE);

			HotelOrderFee exchange = activity.getMileageExchange();
			if (null != exchange) {
				shareList.add(exchange);
			}
		}

		List<HotelOrderFee> mileageToCash = activity.getMileageToCash();
		if (null != mileageToCash && mileageToCash.size() > 0) {
			shareList.addAll(mileageToCash);
		}

		List<HotelOrderFee> giving = activity.getGivingMileage();
		if (null != giving && giving.size() > 0) {
			shareList.addAll(giving);
		}
		List<HotelOrderFee> itemList = getPromotionFees(PROMOTION_CASH);
		if (!itemList.isEmpty()) {
			shareList.addAll(itemList);
		}
		// 互斥处理
		priceModel.setMutexPromotion();
		// 统计返现类优惠数量
		returnType = collectPromotions(shareList, otherList, false);
		// 已优惠金额
		double promotionPrice, returnPrice;
		// The saved-amount line is the minus and return totals (argument false), plus the first
		// night's RMB price when the free room is checked. Example: 80 off + 20 back + a 200 free
		// night shows 300. The line is hidden unless one of the two sums is positive.
		LinearLayout promotionLayout = (LinearLayout) findView(R.id.hotel_order_fillin_promotion_amount_layout);
		TextView promotionTextView = (TextView) findView(R.id.hotel_order_fillin_promotion_amount);
		promotionPrice = priceModel.getTotalMinusAmount(false);
		returnPrice = priceModel.getTotalReturnAmnout(false);
		if (activity.isCheckFreeRoom()) {
			promotionPrice = promotionPrice
					+ activity.getHotelOrderSumitParam().RoomInfo
							.getDayPrices().get(0).getRmbPrice();
		}
		if (promotionPrice > 0 || returnPrice > 0) {
			promotionLayout.setVisibility(View.VISIBLE);
			double priceTmp = promotionPrice + returnPrice;
			String promPriceText = MathUtils.formatAmount(priceTmp);
			promotionTextView.setText(promPriceText);
		} else {
			promotionLayout.setVisibility(View.GONE);
			promotionTextView.setText("");

		}

		// An empty list hides its view. Otherwise the adapter is created once and then refilled,
		// so the listener from createMileageAdapter stays attached.
		if (shareList.isEmpty()) {
			this.shareList.setVisibility(View.GONE);
		} else {
			this.shareList.setVisibility(View.VISIBLE);
			if (null == shareAdapter) {
				shareAdapter = createMileageAdapter(shareList);
				this.shareList.setAdapter(shareAdapter);
			} else {
				shareAdapter.setData(shareList);
				shareAdapter.notifyDataSetChanged();
			}
		}
		//其他优惠
		RelativeLayout promotionTopTitle = (RelativeLayout) findView(R.id.hotel_order_fillin_promotion_other_title_layout);
		View dividerView = findView(R.id.hotel_order_fillin_promotion_other_div);
		if (otherList.isEmpty()) {
			this.otherList.setVisibility(View.GONE);
			promotionTopTitle.setVisibility(View.GONE);
			dividerView.setVisibility(View.GONE);
		} else {
			LinearLayout promotionThreeLayout = (LinearLayout) findView(R.id.hotel_order_fillin_promotion_other_select_layout);
			TextView promotionOtherTitle = (TextView) findView(R.id.hotel_order_fillin_promotion_other_title);
			CheckBox recommendCheckBox = (CheckBox) findView(R.id.hotel_order_fillin_promotion_recommend_checkbox);
			// 针对单项优惠
			if ( priceModel.isSigalModel()) {
				// Single mode hides the select-all row and uses the only-one title. Multi mode
				// shows the row and syncs the recommend checkbox with the model.
				promotionThreeLayout.setVisibility(View.GONE);
				promotionOtherTitle
						.setText(getString3(R.string.ih_hotel_fillin_module_promotion_other_only_title));
			} else {
				promotionThreeLayout.setVisibility(View.VISIBLE);
				promotionOtherTitle
						.setText(getString3(R.string.ih_hotel_fillin_module_promotion_other_more_title));
				if (priceModel.isAllRecommendChecked()) {
					// setChecked runs while a listener from an earlier refresh may still be
					// attached. RecommendCheckedChangeListener ignores changes whose button is not
					// pressed, so this sync does not write back into the model.
					recommendCheckBox.setChecked(true);
				} else {
					recommendCheckBox.setChecked(false);
				}
			}

			// A new listener instance is attached on each refresh, and every instance behaves the
			// same.
			recommendCheckBox
					.setOnCheckedChangeListener(new RecommendCheckedChangeListener());
			dividerView.setVisibility(View.VISIBLE);
			promotionTopTitle.setVisibility(View.VISIBLE);
			this.otherList.setVisibility(View.VISIBLE);

			if (null == otherAdapter) {
				otherAdapter = createShareAdapter(otherList);
				this.otherList.setAdapter(otherAdapter);
			} else {
				otherAdapter.setData(otherList);
				otherAdapter.notifyDataSetChanged();
			}
		}
		LinearLayout promotionContainer = (LinearLayout) findView(R.id.hotel_order_fillin_promotion);
		// The whole promotion block is hidden only when both lists are empty.
		if (shareList.isEmpty() && otherList.isEmpty()) {
			promotionContainer.setVisibility(View.GONE);
		} else {
			promotionContainer.setVisibility(View.VISIBLE);
		}
		// Any return-type row triggers the cashback rule content request. With none, the rule tip
		// is cleared.
		if (returnType > 0) {
			// 请求兜底
			requestCashbackContent();
		} else {
			updateRuleTip("");
		}
		// The room coupon section needs a reply that has member-right info and a non-null rights
		// list.
		if (null!=promotionResp && null!=promotionResp.getAdditionMemberRightInfo() && null!=promotionResp.getAdditionMemberRightInfo().getMemberRights())
			refreshRoomCouponView();
		else
			findView(R.id.hotel_fillin_room_coupon_layout).setVisibility(View.GONE);

		refreshTotalBanner();
	}

	/**
	 * 刷新优惠区域
	 * @param isNewPro 是否同时刷新立减与其他优惠
	 * @param isCouponShow  是否有优惠项
	 * @param isMileageCloudUpdate 是否展示房券
	 */
	private void updatePromotionSection(boolean isNewPro, boolean isCouponShow,  boolean isMileageCloudUpdate) {
		// Called only by refreshNewPromotions, which passes its small flag as isNewPro.
		// Mileage-to-cash, giving mileage and service rows always go to the old shared list. When
		// small is true, cash reductions and collected promotions are added too, so the old lists
		// take over while the new lists hold at most one row.
		List<HotelOrderFee> shareList = new ArrayList<HotelOrderFee>();
		List<HotelOrderFee> otherList = new ArrayList<HotelOrderFee>();

		// A non-empty entitlement list redraws the cloud view here regardless of the flags.
		if (null != entitlementCloudList && entitlementCloudList.size() > 0) {
			refreshMileageCloudView();
		}

		List<HotelOrderFee> mileageToCash = activity.getMileageToCash();
		if (null != mileageToCash && mileageToCash.size() > 0) {
			shareList.addAll(mileageToCash);
		}
		List<HotelOrderFee> giving = activity.getGivingMileage();
		if (null != giving && giving.size() > 0) {
			shareList.addAll(giving);
		}

		List<HotelOrderFee> serviceList = getPromotionFees(PROMOTION_SERVICE);
		if (!serviceList.isEmpty()) {
			shareList.addAll(serviceList);
		}
		if (isNewPro) {
			List<HotelOrderFee> itemList = getPromotionFees(PROMOTION_CASH);
			if (!itemList.isEmpty()) {
				shareList.addAll(itemList);
			}
			// 互斥处理
			priceModel.setMutexPromotion();
			// isSelect false gives these rows the old-style amount text. The return count is not
			// used here; refreshNewPromotions decides the cashback request.
			collectPromotions(shareList, otherList, false);
		}

		if (shareList.isEmpty()) {
			this.shareList.setVisibility(View.GONE);
		} else {
			this.shareList.setVisibility(View.VISIBLE);
			if (null == shareAdapter) {
				shareAdapter = createMileageAdapter(shareList);
				this.shareList.setAdapter(shareAdapter);
			} else {
				shareAdapter.setData(shareList);
				shareAdapter.notifyDataSetChanged();
			}
		}
		if (isNewPro) {
			RelativeLayout promotionTopTitle = (RelativeLayout) findView(R.id.hotel_order_fillin_promotion_other_title_layout);
			View dividerView = findView(R.id.hotel_order_fillin_promotion_other_div);
			if (otherList.isEmpty()) {
				this.otherList.setVisibility(View.GONE);
				promotionTopTitle.setVisibility(View.GONE);
				dividerView.setVisibility(View.GONE);
			} else {
				LinearLayout promotionThreeLayout = (LinearLayout) findView(R.id.hotel_order_fillin_promotion_other_select_layout);
				TextView promotionOtherTitle = (TextView) findView(R.id.hotel_order_fillin_promotion_other_title);
				CheckBox recommendCheckBox = (CheckBox) findView(R.id.hotel_order_fillin_promotion_recommend_checkbox);
				// 针对单项优惠
				if (priceModel.isSigalModel()) {
					promotionThreeLayout.setVisibility(View.GONE);
					promotionOtherTitle
							.setText(getString3(R.string.ih_hotel_fillin_module_promotion_other_only_title));
				} else {
					promotionThreeLayout.setVisibility(View.VISIBLE);
					promotionOtherTitle
							.setText(getString3(R.string.ih_hotel_fillin_module_promotion_other_more_title));
					if (priceModel.isAllRecommendChecked()) {
						recommendCheckBox.setChecked(true);
					} else {
						recommendCheckBox.setChecked(false);
					}
				}

				recommendCheckBox
						.setOnCheckedChangeListener(new RecommendCheckedChangeListener());
				dividerView.setVisibility(View.VISIBLE);
				promotionTopTitle.setVisibility(View.VISIBLE);
				this.otherList.setVisibility(View.VISIBLE);

				if (null == otherAdapter) {
					otherAdapter = createShareAdapter(otherList);
					this.otherList.setAdapter(otherAdapter);
				} else {
					otherAdapter.setData(otherList);
					otherAdapter.notifyDataSetChanged();
				}
			}
		}
		LinearLayout promotionContainer = (LinearLayout) findView(R.id.hotel_order_fillin_promotion);
		// This overrides the visibility set earlier in refreshNewPromotions. The block stays
		// visible if the new lists had rows (isCouponShow) or the room coupon section is shown
		// (isMileageCloudUpdate), even when the old lists are empty.
		if (shareList.isEmpty() && otherList.isEmpty() && !isCouponShow &&  !isMileageCloudUpdate) {
			promotionContainer.setVisibility(View.GONE);
		} else {
			promotionContainer.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 刷新新版优惠区域
	 */
	private void refreshNewPromotions() {
		// The new layout's shared list holds cash reductions plus communal promotions built with
		// isSelect true, and the other list holds the rest. showPromotionInt records whether any
		// cash reduction exists.
		List<HotelOrderFee> shareList = new ArrayList<HotelOrderFee>();
		List<HotelOrderFee> otherList = new ArrayList<HotelOrderFee>();
		// 是否有立减类优惠
		int showPromotionInt = 0;
		int returnType = 0;

		List<HotelOrderFee> itemList = getPromotionFees(PROMOTION_CASH);
		if (!itemList.isEmpty()) {
			shareList.addAll(itemList);
			showPromotionInt = PROMOTION_CASH;
		}
		// Mutual exclusion is applied before the rows are built, so each row's selected state
		// reflects the model after it.
		priceModel.setMutexPromotion();
		// 统计返现类优惠数量
		returnType = collectPromotions(shareList, otherList, true);

		// 已优惠金额
		double promotionPrice, returnPrice;
		// Same saved-amount rule as in refreshNormalPromotions, including the free first night.
		LinearLayout promotionLayout = (LinearLayout) findView(R.id.hotel_order_fillin_promotion_amount_layout);
		TextView promotionTextView = (TextView) findView(R.id.hotel_order_fillin_promotion_amount);
		promotionPrice = priceModel.getTotalMinusAmount(false);
		returnPrice = priceModel.getTotalReturnAmnout(false);
		if (activity.isCheckFreeRoom()) {
			promotionPrice = promotionPrice
					+ activity.getHotelOrderSumitParam().RoomInfo
							.getDayPrices().get(0).getRmbPrice();
		}
		if (promotionPrice > 0 || returnPrice > 0) {
			promotionLayout.setVisibility(View.VISIBLE);
			double priceTmp = promotionPrice + returnPrice;
			String promPriceText = MathUtils.formatAmount(priceTmp);
			promotionTextView.setText(promPriceText);
		} else {
			promotionLayout.setVisibility(View.GONE);
			promotionTextView.setText("");

		}
		final LinearLayout youhuiTitleLayout = (LinearLayout) findView(R.id.hotel_order_fillin_promotion_youhui_title_layout);
		final LinearLayout youhuiLayout = (LinearLayout) findView(R.id.hotel_order_fillin_promotion_youhu_layout);
		final ImageView youhuiDivImage = (ImageView) findView(R.id.hotel_order_fillin_youhu_open_image);
		// Tapping the summary title flips activity.youhui_show. Later refreshes read it to restore
		// the expanded or collapsed state.
		youhuiTitleLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				activity.youhui_show = !activity.youhui_show;
				if (activity.youhui_show) {
					youhuiLayout.setVisibility(View.VISIBLE);
					youhuiDivImage
							.setImageResource(R.drawable.ih_hotel_grey_arrow_up);
					HotelProjecMarktTools.trackEvent(activity,
							"hotelFillingOrderPage", "juheyouhuizhankai");
				} else {
					youhuiLayout.setVisibility(View.GONE);
					youhuiDivImage
							.setImageResource(R.drawable.ih_hotel_grey_arrow_down);
					HotelProjecMarktTools.trackEvent(activity,
							"hotelFillingOrderPage", "juheyouhuishouqi");
				}
			}
		});
		TextView none = (TextView) findView(R.id.hotel_order_fillin_youhui_no_text);
		TextView lijian = (TextView) findView(R.id.hotel_order_fillin_youhui_lijian_text);
		View line = (View) findView(R.id.hotel_order_fillin_youhui_line);
		TextView fanxian = (TextView) findView(R.id.hotel_order_fillin_youhui_fanxian_text);
		// Summary texts come from the reply. The divider shows only when both the reduction text
		// and the cashback text exist, and the none text only when both are empty. Without a reply
		// these views keep whatever state they had.
		if (promotionResp != null) {
			if (StringUtils.isNotEmpty(promotionResp.getSelectedLijianTips())) {
				lijian.setText(promotionResp.getSelectedLijianTips());
				lijian.setVisibility(View.VISIBLE);
			} else {
				lijian.setVisibility(View.GONE);
			}

			if (lijian.getVisibility() == View.VISIBLE
					&& StringUtils
							.isNotEmpty(promotionResp.getSelectedFanxianTips()))
				line.setVisibility(View.VISIBLE);
			else
				line.setVisibility(View.GONE);

			if (StringUtils.isNotEmpty(promotionResp.getSelectedFanxianTips())) {
				fanxian.setText(promotionResp.getSelectedFanxianTips());
				fanxian.setVisibility(View.VISIBLE);
			} else {
				fanxian.setVisibility(View.GONE);
			}
			if (StringUtils.isEmpty(promotionResp.getSelectedFanxianTips())
					&& StringUtils.isEmpty(promotionResp.getSelectedLijianTips()))
				none.setVisibility(View.VISIBLE);
			else
				none.setVisibility(View.GONE);

		}

		// The new-style lists use their own adapters from the New factories, created once and then
		// refilled.
		if (shareList.isEmpty()) {
			this.shareListNew.setVisibility(View.GONE);
		} else {

			this.shareListNew.setVisibility(View.VISIBLE);
			if (null == shareAdapterNew) {
				shareAdapterNew = createMileageAdapterNew(shareList);
				this.shareListNew.setAdapter(shareAdapterNew);
			} else {
				shareAdapterNew.setData(shareList);
				shareAdapterNew.notifyDataSetChanged();
			}
		}
		RelativeLayout promotionTopTitle = (RelativeLayout) findView(R.id.hotel_order_fillin_promotion_other_title_layout);
		View dividerView = findView(R.id.hotel_order_fillin_promotion_other_div_new);
		if (otherList.isEmpty()) {
			this.otherListNew.setVisibility(View.GONE);
			promotionTopTitle.setVisibility(View.GONE);
			dividerView.setVisibility(View.GONE);
		} else {
			LinearLayout promotionThreeLayout = (LinearLayout) findView(R.id.hotel_order_fillin_promotion_other_select_layout);
			TextView promotionOtherTitle = (TextView) findView(R.id.hotel_order_fillin_promotion_other_title);
			CheckBox recommendCheckBox = (CheckBox) findView(R.id.hotel_order_fillin_promotion_recommend_checkbox);
			// 针对单项优惠
			if ( priceModel.isSigalModel()) {
				promotionThreeLayout.setVisibility(View.GONE);
				promotionOtherTitle
						.setText(getString3(R.string.ih_hotel_fillin_module_promotion_other_only_title_new));
			} else {
				promotionThreeLayout.setVisibility(View.VISIBLE);
				promotionOtherTitle
						.setText(getString3(R.string.ih_hotel_fillin_module_promotion_other_more_title_new));
				if (priceModel.isAllRecommendChecked()) {
					recommendCheckBox.setChecked(true);
				} else {
					recommendCheckBox.setChecked(false);
				}
			}

			recommendCheckBox
					.setOnCheckedChangeListener(new RecommendCheckedChangeListener());
			dividerView.setVisibility(View.VISIBLE);
			promotionTopTitle.setVisibility(View.VISIBLE);
			this.otherListNew.setVisibility(View.VISIBLE);

			if (null == otherAdapterNew) {
				otherAdapterNew = createShareAdapterNew(otherList);
				this.otherListNew.setAdapter(otherAdapterNew);
			} else {
				otherAdapterNew.setData(otherList);
				otherAdapterNew.notifyDataSetChanged();
			}
		}
		// This visibility is provisional; updatePromotionSection sets the final value further
		// down.
		LinearLayout promotionContainer = (LinearLayout) findView(R.id.hotel_order_fillin_promotion);
		if (shareList.isEmpty() && otherList.isEmpty()) {
			promotionContainer.setVisibility(View.GONE);
		} else {
			promotionContainer.setVisibility(View.VISIBLE);
		}
		if (returnType > 0) {
			// 请求兜底
			requestCashbackContent();
		} else {
			updateRuleTip("");
		}

		// small means one row or none in total. The collapsible header, its line and the body are
		// hidden, and updatePromotionSection shows those rows in the old lists instead.
		boolean small = false;
		if (shareList.size() + otherList.size() > 1) {
			youhuiTitleLayout.setVisibility(View.VISIBLE);
			findView(R.id.hotel_order_fillin_promotion_youhu_line)
					.setVisibility(View.VISIBLE);
			// Exactly two rows with no cash reductions get a title chosen by
			// isAllNonCashPromotions, which checks every entry in the model's show list.
			if (shareList.size() + otherList.size() == 2
					&& showPromotionInt == 0) {
				TextView youhuiTextView = (TextView) findView(R.id.hotel_order_fillin_youhui_text);
				if (isAllNonCashPromotions()) {
					youhuiTextView.setText("红包卡券");
				} else {
					youhuiTextView.setText("优惠");
				}
			}
		} else {
			small = true;
			youhuiTitleLayout.setVisibility(View.GONE);
			youhuiLayout.setVisibility(View.GONE);
			findView(R.id.hotel_order_fillin_promotion_youhu_line)
					.setVisibility(View.GONE);
		}

		// Records whether the room coupon section is shown, so updatePromotionSection keeps the
		// block visible for it.
		boolean roomCouponVisible = false;
		if (null != promotionResp && null != promotionResp.getAdditionMemberRightInfo() && null != promotionResp.getAdditionMemberRightInfo().getMemberRights()) {
			roomCouponVisible = true;
			refreshRoomCouponView();
		} else{
			findView(R.id.hotel_fillin_room_coupon_layout).setVisibility(View.GONE);
		}

		// isCouponShow is true whenever the new lists produced at least one row.
		if (shareList.size() + otherList.size() == 0){
			updatePromotionSection(small, false, roomCouponVisible);
		} else {
			updatePromotionSection(small, true, roomCouponVisible);
		}

		TextView lijianTip = (TextView) findView(R.id.hotel_order_fillin_promotion_youhui_max_label_up);
		TextView youhuiTip = (TextView) findView(R.id.hotel_order_fillin_promotion_youhui_max_label_down);
		boolean ifCheckLargePromotionNew = false;
		// With the large promotion checked, the lower tip appears only when the reduction text,
		// divider and cashback text are all visible. Otherwise the upper tip appears.
		if (priceModel.isCheckLargePromotionNew()) {
			ifCheckLargePromotionNew = true;
			if (lijian.getVisibility() == View.VISIBLE
					&& line.getVisibility() == View.VISIBLE
					&& fanxian.getVisibility() == View.VISIBLE) {
				lijianTip.setVisibility(View.GONE);
				youhuiTip.setVisibility(View.VISIBLE);
			} else {
				lijianTip.setVisibility(View.VISIBLE);
				youhuiTip.setVisibility(View.GONE);
			}
		} else {
			lijianTip.setVisibility(View.GONE);
			youhuiTip.setVisibility(View.GONE);
		}
		// On the first refresh that has a show list, the body collapses if the large promotion is
		// checked and otherwise expands unless small. isShowYouhui then marks that first pass
		// done, and later refreshes follow youhui_show.
		if (priceModel.getShowPromotionTypeList() != null) {
			if (!activity.isShowYouhui) {
				if (ifCheckLargePromotionNew) {
					youhuiLayout.setVisibility(View.GONE);
					youhuiDivImage
							.setImageResource(R.drawable.ih_hotel_grey_arrow_down);
					activity.youhui_show = false;
				} else {
					if (!small) {
						youhuiLayout.setVisibility(View.VISIBLE);
						youhuiDivImage
								.setImageResource(R.drawable.ih_hotel_grey_arrow_up);
						activity.youhui_show = true;
					}
				}
				activity.isShowYouhui = true;
			} else {
				if (activity.youhui_show && !small) {
					youhuiLayout.setVisibility(View.VISIBLE);
					youhuiDivImage
							.setImageResource(R.drawable.ih_hotel_grey_arrow_up);
				} else {
					youhuiLayout.setVisibility(View.GONE);
					youhuiDivImage
							.setImageResource(R.drawable.ih_hotel_grey_arrow_down);
				}
			}
		}

		refreshTotalBanner();
	}

	public boolean isUseAltRuleUrl() {
		return useAltRuleUrl;
	}

	public void setUseAltRuleUrl(boolean useAltRuleUrl) {
		this.useAltRuleUrl = useAltRuleUrl;
	}

	/**
	 * 请求返现规则内容
	 */
	public void requestCashbackContent() {
		// The position depends on platform and useAltRuleUrl (see getPositionId). The request goes
		// through activity.requestHttp tagged with RequestToCashbackTag (23).
		String positionId = getPositionId(useAltRuleUrl);
		ContentResourceReq req = new ContentResourceReq();
		req.positionId = positionId;
		req.page = "FillingPageCashback";
		req.channel = "Hotel";
		req.productLine = "Android";
		req.setTag(RequestToCashbackTag);
		activity.requestHttp(req, HotelAPI.contentResource, StringResponse.class,
				false);
	}

	/**
	 * Turns visible summary entries into rows. With PROMOTION_SERVICE, method 4 entries become
	 * service rows. With PROMOTION_CASH, methods 0, 1 or 6 with a positive sale-cost discount
	 * become rows whose amount is the addition description text. Null and hidden entries are
	 * skipped, and a missing summary gives an empty list.
	 */
	private List<HotelOrderFee> getPromotionFees(int showpromotionType) {
		List<HotelOrderFee> itemList = new ArrayList<HotelOrderFee>();
		List<CtripPromotionSummaryEntity> ctripPromotionSummary = priceModel.getCtripSummaryList();
		if (null != ctripPromotionSummary && !ctripPromotionSummary.isEmpty()) {
			for (CtripPromotionSummaryEntity item : ctripPromotionSummary) {
				if (item != null && !item.isHidden()) {
					if (showpromotionType == this.PROMOTION_SERVICE
							&& item.getPromotionMethod() == 4) {
						HotelOrderFee fee = new HotelOrderFee(
								item.getPromotionTag(),
								item.getAdditionPromotionDesc());
						fee.isService = true;
						fee.setOperationComponents(item.getOperationComponents());
						itemList.add(fee);
					} 
					else if (showpromotionType == this.PROMOTION_CASH
							&& (item.getPromotionMethod() == 1
							|| item.getPromotionMethod() == 0
							|| item.getPromotionMethod() == 6)
							&& item.getSaleCostDiscountTotal() > 0) {
						// 立减金额
						double fee = item.getSaleCostDiscountTotal();
						HotelOrderFee hotelOrderFee = new HotelOrderFee(item.getPromotionTag(), "");
						hotelOrderFee.setOperationComponents(item.getOperationComponents());
						hotelOrderFee.amount = item.getAdditionPromotionDesc();
						itemList.add(hotelOrderFee);
					}
				} 
			}
		}
		return itemList;
	}

	/**
	 * Sorts the model's show list into shared rows (communal == 1) and other rows, and counts the
	 * return-type rows. With type info, one method uses createPromotionFeeChecked, several use
	 * createPromotionFeeNewChecked, and none skips the item. Without type info, types 10, 11, 62
	 * and 63 use the multi-method builder, type 26 is built only when direct discount is on, and
	 * anything else uses the single builder.
	 */
	private int collectPromotions(List<HotelOrderFee> share,
			List<HotelOrderFee> other, boolean isSelect) {
		List<ShowPromotionType> showPromotionTypeList = priceModel
				.getShowPromotionTypeList();
		int returnType = 0;
		if (null != showPromotionTypeList && showPromotionTypeList.size() > 0) {
			HotelOrderFee orderFee = null;
			for (ShowPromotionType item : showPromotionTypeList) {
				if (item != null) {
					orderFee = null;
					PromotionTypeInfo promotionTypeInfo = item
							.getPromotionTypeInfo();
					if (promotionTypeInfo != null) {
						ArrayList<Integer> methodInts = promotionTypeInfo
								.getMethods();
						// 这里根据methods来展示新样式和老样式
						if (methodInts != null && methodInts.size() > 0) {
							if (methodInts.size() == 1) {
								orderFee = createPromotionFeeChecked(item,
										isSelect);
							} else {
								orderFee = createPromotionFeeNewChecked(item,
										isSelect);
							}

						}
					}
					else {
						if (item.getPromotionType() == 11
								|| item.getPromotionType() == 10
								|| item.getPromotionType() == 63
								|| item.getPromotionType() == 62) {
							orderFee = createPromotionFeeNewChecked(item,
									isSelect);
						} else if (item.getPromotionType() == 26) {
							if (HotelOrderFillinUtils.isDirectDiscountEnabled()) {
								orderFee = createPromotionFeeChecked(item,
										isSelect);
							}
						} else {
							orderFee = createPromotionFeeChecked(item, isSelect);
						}
					}
					// 按是否共享分组
					if (null != orderFee) {
						// Operation components are copied onto every built row. Skipped items are
						// neither listed nor counted. Example: a communal type 10 and a
						// non-communal type 27 give one row in each list and a return count of 2.
						orderFee.setOperationComponents(item.getOperationComponents());
						if (item.getCommunal() == 1) {
							share.add(orderFee);
						} else {
							other.add(orderFee);
						}
						// 判断是否为返现类
						if (priceModel.isReturnPromotion(item)
								|| item.getPromotionType() == 18
								|| item.getPromotionType() == 27
								|| item.getPromotionType() == 10
								|| item.getPromotionType() == 62
								|| item.getPromotionType() == 1) {
							returnType++;
						}
					}
				} 
			}
		} 
		return returnType;
	}

	/**
	 * The T platform check comes first, so it maps to T-middle whatever the flag says.
	 */
	private String getPositionId(boolean useAltRuleUrl) {

		String positionId = "";
		if (HotelUtils.isTPlatform(activity)) {
			positionId = "T-middle";
		} else if (useAltRuleUrl) {
			positionId = "E-auto-middle";
		} else {
			positionId = "E-manual-middle";
		}
		return positionId;
	}

	/**
	 * 生成埋点用的优惠项（单一使用方式）
	 * 
	 * @param item
	 * @return
	 */
	private HotelOrderFee createPromotionFee(ShowPromotionType item) {
		// Builds a row used only for tracking; reportPromotionMvt reads isSelected. selectHongbao
		// is the last selected record's amount, counted only when the item itself is selected.
		// maxHongbao is the largest record amount.
		HotelOrderFee orderFee = null;
		if (null != item) {
			orderFee = new HotelOrderFee();
			orderFee.title = item.getPromotionName();
			orderFee.couponType = item.getPromotionType();
			if (item.getPromotionTypeInfo() != null) {
				orderFee.couponType = item.getPromotionType();
				orderFee.methods = item.getPromotionTypeInfo().getMethods();
			} else {
				orderFee.couponType=item.getPromotionType();
			}
			if (item.getSharePromotion() == 1) {
				orderFee.sharePromotion = 1;
			} else {
				orderFee.sharePromotion = 0;
			}
			// Types 9, 20 and 26 get a minus sign here. The method branches below overwrite amount
			// for methods 1 and 2 and for types 10, 11, 62 and 63.
			if (item.getPromotionType() == 9
					|| item.getPromotionType() == 20
					|| item.getPromotionType() == 26) {
				orderFee.amount = "-"
						+ getFormatPrice(item.getMoney());
			} else {
				orderFee.amount = getFormatPrice(item.getMoney());
			}
			// 获取红包相关信息
			ArrayList<HongbaoRecord> hongBaoInfoList = item.getHongBaoInfoList();
			double maxHongbao = 0;
			double selectHongbao = 0;
			orderFee.selectMethod = item.getSelectMethod();

			if (hongBaoInfoList != null && hongBaoInfoList.size() > 0) {
				for (HongbaoRecord hongbaoItem : hongBaoInfoList) {
					if (hongbaoItem != null) {
						if (hongbaoItem.getSelectedDiscount() == 1 && item.getSelectedDiscount() == 1) {
							selectHongbao = hongbaoItem.getTrueUseAmount();
						}
						if (hongbaoItem.getTrueUseAmount() > maxHongbao) {
							maxHongbao = hongbaoItem.getTrueUseAmount();
						}
					} 
				}
			}

			String tipStr = "您已选择最大优惠";
			String amount_unuse = "未使用优惠券";
			String type_un_used = "未使用";
			String desc = "";
			// The return style (method 2, or types 10 and 62) is tested first. Example: records of
			// 20 (selected) and 50 give amount 20 and an up-to-50 return tip. With nothing
			// selected, the tip still offers 50 and desc reads unused.
			if (item.getSelectMethod() == 2
					|| item.getPromotionType() == 10 || item.getPromotionType() == 62) {
				String amount = "";
				if (selectHongbao > 0) {
					amount = getFormatPrice(selectHongbao);
					if (maxHongbao > 0) {
						if (selectHongbao < maxHongbao) {
							tipStr = "最多可返" + getFormatPrice(maxHongbao);
						}
						amount_unuse = "";
					} else {
						tipStr = "";
						amount_unuse = "";
					}

				} else {
					if (item.getPromotionType() == 10) {
						amount_unuse = "未使用红包";
					} else if (item.getPromotionType() != 62) {
						amount_unuse = "";
					}
					if (maxHongbao > 0) {
						tipStr = "最多可返" + getFormatPrice(maxHongbao);
					} else {
						tipStr = "";
					}
					desc = "未使用";
				}
				orderFee.amount = amount;
			} else if (item.getSelectMethod() == 1 || item.getPromotionType() == 11 || item.getPromotionType() == 63) {
				String amount = "";
				if (selectHongbao > 0) {
					amount = getFormatPrice(selectHongbao);
					if (maxHongbao > 0) {
						if (selectHongbao < maxHongbao) {
							tipStr = "最多可减" + getFormatPrice(maxHongbao);
						}
						amount_unuse = "";
					} else {
						tipStr = "";
						amount_unuse = "";
					}
					type_un_used = "";
				} else {
					if (item.getPromotionType() == 11) {
						amount_unuse = "未使用红包";
					} else if (item.getPromotionType() != 63) {
						amount_unuse = "";
					}
					if (maxHongbao > 0) {
						tipStr = "最多可减" + getFormatPrice(maxHongbao);
					} else {
						tipStr = "";
					}
				}
				if (HotelUtils.isNotEmpty(amount)) {
					orderFee.amount = "-" + amount;
				} else {
					orderFee.amount = "";
				}
				desc = type_un_used;
			} else {
				// Every other promotion clears both the tip and the not-used text.
				tipStr = "";
				amount_unuse = "";
			}


			orderFee.tip = tipStr;
			orderFee.desc = desc;
			orderFee.setCashbackDesc(item.getCashbackDesc());
			orderFee.setSelected(item.getSelectedDiscount() == 1);
			orderFee.setEnable(item.isEnable());
			orderFee.setNotUsed(amount_unuse);
		} else {
			orderFee = null;
		}
		return orderFee;
	}

	/**
	 * Row builder that collectPromotions uses for single-method and untyped items. Tip texts
	 * follow the same rules as createPromotionFee, but the amount text comes from server
	 * descriptions, and the selected flag comes from the item's own selected discount.
	 */
	private HotelOrderFee createPromotionFeeChecked(ShowPromotionType item, boolean isSelect) {
		HotelOrderFee orderFee = null;
		if (null != item) {
			orderFee = new HotelOrderFee();
			orderFee.title = item.getPromotionName();
			orderFee.couponType = item.getPromotionType();
			if (item.getPromotionTypeInfo() != null) {
				orderFee.couponType = item.getPromotionType();
				orderFee.methods = item.getPromotionTypeInfo().getMethods();
			} else {
				orderFee.couponType = item.getPromotionType();
			}
			if (item.getSharePromotion() == 1) {
				orderFee.sharePromotion = 1;
			} else {
				orderFee.sharePromotion = 0;
			}
			// 获取红包相关信息
			ArrayList<HongbaoRecord> hongBaoInfoList = item.getHongBaoInfoList();
			double maxHongbao = 0;
			double selectHongbao = 0;
			orderFee.selectMethod = item.getSelectMethod();
			if (hongBaoInfoList != null && hongBaoInfoList.size() > 0) {
				for (HongbaoRecord hongbaoItem : hongBaoInfoList) {
					if (hongbaoItem != null) {
						if (hongbaoItem.getSelectedDiscount() == 1 &&  item.getSelectedDiscount() == 1) {
							selectHongbao = hongbaoItem.getTrueUseAmount();
						}
						if (hongbaoItem.getTrueUseAmount() > maxHongbao) {
							maxHongbao = hongbaoItem.getTrueUseAmount();
						}
					} 
				}
			}

			String tipStr = "您已选择最大优惠";
			String amount_unuse = "未使用优惠券";
			String type_un_used = "";
			// Method 2 is checked before method 1 and the reduction types, so an item with method
			// 2 and type 11 gets the return tip.
			if (item.getSelectMethod() == 2
					|| item.getPromotionType() == 10 || item.getPromotionType() == 62) {
				if (selectHongbao > 0) {
					if (maxHongbao > 0) {
						if (selectHongbao < maxHongbao) {
							tipStr = "最多可返" + getFormatPrice(maxHongbao);
						}
						amount_unuse = "";
					} else {
						tipStr = "";
						amount_unuse = "";
					}

				} else {
					if (item.getPromotionType() == 10) {
						amount_unuse = "未使用红包";
					} else if (item.getPromotionType() != 62) {
						amount_unuse = "";
					}
					if (maxHongbao > 0) {
						tipStr = "最多可返" + getFormatPrice(maxHongbao);
					} else {
						tipStr = "";
					}
					type_un_used = "未使用";
				}
			} else if (item.getSelectMethod() == 1
					|| item.getPromotionType() == 11
					|| item.getPromotionType() == 63) {
				if (selectHongbao > 0) {
					if (maxHongbao > 0) {
						if (selectHongbao < maxHongbao) {
							tipStr = "最多可减" + getFormatPrice(maxHongbao);
						}
						amount_unuse = "";
					} else {
						tipStr = "";
						amount_unuse = "";
					}
				} else {
					if (item.getPromotionType() == 11) {
						amount_unuse = "未使用红包";
					} else if (item.getPromotionType() != 63) {
						amount_unuse = "";
					}
					if (maxHongbao > 0) {
						tipStr = "最多可减" + getFormatPrice(maxHongbao);
					} else {
						tipStr = "";
					}
					type_un_used = "未使用";
				}
			} else {
				tipStr = "";
				amount_unuse = "";
			}

			orderFee.tip = tipStr;

			// The new layout (isSelect true) always uses the short description, with isHongbaoGJ
			// set only for carrier 1. The old layout uses the short description and sets the flag
			// for types 10, 11, 62 and 63 or carrier 1, and uses the long amount text otherwise.
			if (isSelect) {
				orderFee.amount = item.getAdditionPromotionDesc();
				// Missing type info is treated as a carrier other than 1.
				if (item.getPromotionTypeInfo() != null && item.getPromotionTypeInfo().getCarrier()==1) {
					orderFee.isHongbaoGJ = true;
				} else {
					orderFee.isHongbaoGJ = false;
				}
			} else {
				if (11 == orderFee.couponType || 10 == orderFee.couponType
						|| 62 == orderFee.couponType || 63 == orderFee.couponType
						|| (item.getPromotionTypeInfo() != null && item.getPromotionTypeInfo().getCarrier()==1)) {
					orderFee.amount = item.getAdditionPromotionDesc();
					orderFee.isHongbaoGJ = true;
				} else {
					orderFee.amount = item.getAdditionPromotionLongAmountDesc();
					orderFee.isHongbaoGJ = false;
				}
			}

			orderFee.desc = type_un_used;
			orderFee.setCashbackDesc(item.getCashbackDesc());
			orderFee.setSelected(item.getSelectedDiscount() == 1);
			orderFee.setEnable(item.isEnable());
			orderFee.setNotUsed(amount_unuse);
		} else {
			orderFee = null;
		}
		return orderFee;
	}

	/**
	 * Tracking counterpart of createPromotionFeeNewChecked. The selected flag is true only when a
	 * selected record with a positive amount exists, and unlike createPromotionFee no share flag
	 * is set.
	 */
	private HotelOrderFee createPromotionFeeNew(ShowPromotionType item) {
		HotelOrderFee orderFee = null;
		if (null != item) {
			orderFee = new HotelOrderFee();
			orderFee.title = item.getPromotionName();
			orderFee.couponType = item.getPromotionType();
			if (item.getPromotionTypeInfo() != null) {
				orderFee.couponType = item.getPromotionType();
				orderFee.setCashbackDesc(item.getCashbackDesc());
				orderFee.methods = item.getPromotionTypeInfo().getMethods();
			} else {
				orderFee.couponType=item.getPromotionType();
				orderFee.setCashbackDesc(item.getCashbackDesc());
			}
			orderFee.setEnable(item.isEnable());
			// 获取红包相关信息
			ArrayList<HongbaoRecord> hongBaoInfoList = item.getHongBaoInfoList();
			double maxHongbao = 0;
			double selectHongbao = 0;
			orderFee.selectMethod = item.getSelectMethod();

			if (hongBaoInfoList != null && hongBaoInfoList.size() > 0) {
				for (HongbaoRecord hongbaoItem : hongBaoInfoList) {
					if (hongbaoItem != null) {
						if (hongbaoItem.getSelectedDiscount() == 1 &&  item.getSelectedDiscount() == 1) {
							selectHongbao = hongbaoItem.getTrueUseAmount();
						}
						if (hongbaoItem.getTrueUseAmount() > maxHongbao) {
							maxHongbao = hongbaoItem.getTrueUseAmount();
						}
					} 
				}
			}

			boolean isSelect = false;
			String tip = "未使用优惠券";
			String tipStr = "您已选择最大优惠";
			String unused = "未使用";
			String desc = "";
			if (item.getSelectMethod() == 2
					|| item.getPromotionType() == 10 || item.getPromotionType() == 62) {
				String amount = "";
				if (selectHongbao > 0) {
					amount = getFormatPrice(selectHongbao);
					if (maxHongbao > 0) {
						if (selectHongbao < maxHongbao) {
							tipStr = "最多可返" + getFormatPrice(maxHongbao);
						}
						tip = "";
					} else {
						tip = "";
						tipStr = "";
					}
					isSelect = true;
				} else {
					// With nothing chosen, type 10 or method 2 shows the unused-red-packet text,
					// type 62 keeps the coupon text, and everything else clears it.
					if (item.getPromotionType() == 10
							|| item.getSelectMethod() == 2) {
						tip = "未使用红包";
					} else if (item.getPromotionType() != 62) {
						tip = "";
					}
					if (maxHongbao > 0) {
						tipStr = "最多可返" + getFormatPrice(maxHongbao);
					} else {
						tipStr = "";
					}
					desc = "未使用";
				}
				orderFee.amount = amount;
			} else if (item.getSelectMethod() == 1
					|| item.getPromotionType() == 11
					|| item.getPromotionType() == 63) {
				String amount = "";
				if (selectHongbao > 0) {
					amount = getFormatPrice(selectHongbao);
					if (maxHongbao > 0) {
						if (selectHongbao < maxHongbao) {
							tipStr = "最多可减" + getFormatPrice(maxHongbao);
						}
						tip = "";
					} else {
						tip = "";
						tipStr = "";
					}
					unused = "";
					isSelect = true;
				} else {
					// The same rule for the reduction side: method 1 or type 11 shows the
					// unused-red-packet text, type 63 keeps the coupon text, and the rest clear
					// it.
					if (item.getSelectMethod() == 1
							|| item.getPromotionType() == 11) {
						tip = "未使用红包";
					} else if (item.getPromotionType() != 63) {
						tip = "";
					}
					if (maxHongbao > 0) {
						tipStr = "最多可减" + getFormatPrice(maxHongbao);
					} else {
						tipStr = "";
					}
				}
				if (HotelUtils.isNotEmpty(amount)) {
					orderFee.amount = "-" + amount;
				} else {
					orderFee.amount = "";
				}
				desc = unused;
			} else {
				tip = "";
				tipStr = "";
			}

			orderFee.setSelected(isSelect);
			orderFee.tip = tipStr;
			orderFee.desc = desc;
			orderFee.setNotUsed(tip);
		} else {
			orderFee = null;
		}
		return orderFee;
	}

	/**
	 * Row builder for multi-method items. In this method maxHongbao receives the selected record's
	 * amount and selectHongbao the largest record amount. The tests below therefore compare the
	 * chosen amount with the largest one using those names.
	 */
	private HotelOrderFee createPromotionFeeNewChecked(ShowPromotionType item, boolean isSelect) {
		HotelOrderFee orderFee = null;
		if (null != item) {
			orderFee = new HotelOrderFee();
			orderFee.title = item.getPromotionName();
			orderFee.couponType = item.getPromotionType();
			if (item.getPromotionTypeInfo() != null) {
				orderFee.couponType = item.getPromotionType();
				orderFee.setCashbackDesc(item.getCashbackDesc());
				orderFee.methods = item.getPromotionTypeInfo().getMethods();
			} else {
				orderFee.couponType = item.getPromotionType();
				orderFee.setCashbackDesc(item.getCashbackDesc());
			}
			orderFee.setEnable(item.isEnable());
			// 获取红包相关信息
			ArrayList<HongbaoRecord> hongBaoInfoList = item.getHongBaoInfoList();
			double maxHongbao = 0;
			double selectHongbao = 0;
			orderFee.selectMethod = item.getSelectMethod();

			if (hongBaoInfoList != null && hongBaoInfoList.size() > 0) {
				for (HongbaoRecord hongbaoItem : hongBaoInfoList) {
					if (hongbaoItem != null) {
						if (hongbaoItem.getSelectedDiscount() == 1 &&  item.getSelectedDiscount() == 1) {
							maxHongbao = hongbaoItem.getTrueUseAmount();
						}
						if (hongbaoItem.getTrueUseAmount() > selectHongbao) {
							selectHongbao = hongbaoItem.getTrueUseAmount();
						}
					}
				}
			}

			boolean isSelect1 = false;
			String tipStr = "您已选择最大优惠";
			String tip = "未使用红包";
			String desc = "";
			if (item.getSelectMethod() == 2
					|| item.getPromotionType() == 10
					|| item.getPromotionType() == 62) {
				// Example: records of 30 (selected) and 50 give a selected row with an up-to-50
				// return tip. With nothing selected, the row shows the unused desc and the same
				// up-to-50 tip.
				if (maxHongbao > 0) {
					String maxTmp = getFormatPrice(maxHongbao);
					if (selectHongbao > 0) {
						if (maxHongbao < selectHongbao) {
							tipStr = "最多可返" + getFormatPrice(selectHongbao);
						}
						tip = "";
					} else {
						tipStr = "";
						tip = "";
					}

					isSelect1 = true;
				} else {
					// The empty branch keeps the default unused-red-packet text for type 10 or
					// method 2. Type 62 switches to the coupon text, and others clear it.
					if (item.getPromotionType() == 10
							|| item.getSelectMethod() == 2) {
					} else if (item.getPromotionType() == 62) {
						tip = "未使用优惠券";
					} else {
						tip = "";
					}
					if (selectHongbao > 0) {
						tipStr = "最多可返" + getFormatPrice(selectHongbao);
					} else {
						tipStr = "";
					}
					desc = "未使用";
				}
			} else if (item.getSelectMethod() == 1
					|| item.getPromotionType() == 11
					|| item.getPromotionType() == 63) {
				if (maxHongbao > 0) {
					String maxTmp = getFormatPrice(maxHongbao);
					if (selectHongbao > 0) {
						if (maxHongbao < selectHongbao) {
							tipStr = "最多可减" + getFormatPrice(selectHongbao);
						}
						tip = "";
					} else {
						tipStr = "";
						tip = "";
					}
					isSelect1 = true;
				} else {
					if (item.getSelectMethod() == 1
							|| item.getPromotionType() == 11) {
					} else if (item.getPromotionType() == 63) {
						tip = "未使用优惠券";
					} else {
						tip = "";
					}
					desc = "未使用";
					if (selectHongbao > 0) {
						tipStr = "最多可减" + getFormatPrice(selectHongbao);
					} else {
						tipStr = "";
					}
				}
			} else {
				tipStr = "";
				tip = "";
			}

			// Amount text and isHongbaoGJ follow the same split by layout and type as in
			// createPromotionFeeChecked.
			if (isSelect) {
				orderFee.amount = item.getAdditionPromotionDesc();
				if (item.getPromotionTypeInfo() != null && item.getPromotionTypeInfo().getCarrier()==1) {
					orderFee.isHongbaoGJ = true;
				} else {
					orderFee.isHongbaoGJ = false;
				}
			} else {
				if (11 == orderFee.couponType || 10 == orderFee.couponType
						|| 62 == orderFee.couponType || 63 == orderFee.couponType
						|| item.getPromotionTypeInfo().getCarrier()==1) {
					orderFee.amount = item.getAdditionPromotionDesc();
					orderFee.isHongbaoGJ = true;
				} else {
					orderFee.amount = item.getAdditionPromotionLongAmountDesc();
					orderFee.isHongbaoGJ = false;
				}
			}

			// The row is marked selected only when a selected record with a positive amount was
			// found.
			orderFee.setSelected(isSelect1);
			orderFee.tip = tipStr;
			orderFee.desc = desc;
			orderFee.setNotUsed(tip);
		} else {
			orderFee = null;
		}
		return orderFee;
	}

	/**
	 * 是否全部为红包卡券类优惠
	 * 
	 * @return
	 */
	public boolean isAllNonCashPromotions() {
		// Returns true for a null or empty list and skips null entries, so a single cash-style
		// entry is enough to return false.
		List<ShowPromotionType> showPromotionTypeList = priceModel
				.getShowPromotionTypeList();
		if (null != showPromotionTypeList && showPromotionTypeList.size() > 0) {
			for (ShowPromotionType item : showPromotionTypeList) {
				if (item != null) {
					if (!isNonCashPromotion(item)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * 是否为红包卡券类优惠
	 * 
	 * @param item
	 * @return
	 */
	public boolean isNonCashPromotion(ShowPromotionType item) {
		// An entry counts when its type info has carrier 1 or its type is 10, 11, 62 or 63. The
		// item must not be null.
		if (item.getPromotionTypeInfo() != null
				&& item.getPromotionTypeInfo().getCarrier() == 1) {
			return true;
		}
		if (item.getPromotionType() == 10 || item.getPromotionType() == 11
				|| item.getPromotionType() == 63
				|| item.getPromotionType() == 62) {
			return true;
		}
		return false;
	}

	/**
	 * 请求权益云规则内容
	 */
	public void requestRightsPage() {
		// Builds the entitlement-cloud content query and sends it tagged with
		// RequestReturnTicketContentTag (6). A failed put is only logged, and the request is still
		// sent.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("productLine", "Android");
			jsonObject.put("channel", "Hotel");
			jsonObject.put("page", "hotelFillingOrderPage");
			jsonObject.put("positionId", "quanyiyun");
		} catch (JSONException e) {
			LogWriter.logError("HotelOrderActivity", "", e);
		}

		RequestOption requestOption = new RequestOption();
		requestOption.setTag(this.RequestReturnTicketContentTag);
		requestOption.setJsonParam(jsonObject);
		activity.requestHttp(requestOption, HotelAPI.contentResource,
				StringResponse.class, false);
	}

	/**
	 * 分享优惠信息展示
	 */
	public void requestShareInfo() {
		// Same content endpoint with position shareInfo, tagged with RequestShareContentTag (10).
		// The row pop handlers call it only when no share text is loaded yet.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("productLine", "Android");
			jsonObject.put("channel", "Hotel");
			jsonObject.put("page", "hotelFillingOrderPage");
			jsonObject.put("positionId", "shareInfo");
		} catch (JSONException e) {
			LogWriter.logError("HotelOrderActivity", "", e);
		}
		RequestOption requestOption = new RequestOption();
		requestOption.setTag(this.RequestShareContentTag);
		requestOption.setJsonParam(jsonObject);
		activity.requestHttp(requestOption, HotelAPI.contentResource,
				StringResponse.class, false);
	}

	/**
	 * 刷新立减与返现合计提示
	 */
	private void refreshTotalBanner() {
		// 已优惠金额
		double promotionPrice, returnPrice;
		// Uses the totals with argument true, unlike the saved-amount line in the promotion
		// refreshes. It adds the first night's RMB price when the free room is checked and at
		// least one day price exists.
		promotionPrice = priceModel.getTotalMinusAmount(true);
		returnPrice = priceModel.getTotalReturnAmnout(true);
		if (activity.isCheckFreeRoom()
				&& activity.getHotelOrderSumitParam().RoomInfo.getDayPrices() != null
				&& activity.getHotelOrderSumitParam().RoomInfo.getDayPrices()
						.size() > 0) {
			promotionPrice = promotionPrice
					+ activity.getHotelOrderSumitParam().RoomInfo
							.getDayPrices().get(0).getRmbPrice();
		}
		String promotionPriceText = "";
		String returnPriceText = "";
		String promotion = "";
		if (promotionPrice > 0) {
			promotionPriceText = getFormattedString(
					R.string.ih_hotel_order_total_minus,
					getFormatPrice(promotionPrice, currencySymbol));
		}
		// The trailing space separates the minus text from the return text when both exist.
		// Example: 50 off and 20 back give the two formatted strings joined by one space. With
		// nothing off, only the return text remains.
		if (!StringUtils.isEmpty(promotionPriceText)) {
			promotionPriceText = promotionPriceText + " ";
		}
		promotion = promotionPriceText;
		if (returnPrice > 0) {
			returnPriceText = getFormattedString(
					R.string.ih_ih_hotel_order_total_return,
					getFormatPrice(returnPrice, currencySymbol));
			promotion = promotionPriceText + returnPriceText;
		}
		// With direct discount off the banner is always hidden, which also keeps the new label
		// hidden in updatePriceBanner.
		if (!HotelOrderFillinUtils.isDirectDiscountEnabled()) {
			promotion = "";
		}
		TextView retTempView = (TextView) findView(R.id.hotel_order_room_ret_banner_tmp);
		if (StringUtils.isEmpty(promotion)) {
			retTempView.setVisibility(View.GONE);
		} else {
			retTempView.setVisibility(View.VISIBLE);
			retTempView.setText(Html.fromHtml(promotion));
		}
	}

	/**
	 * 对实际提交参数进行赋值
	 */
	public void fillSubmitParam(HotelOrderSubmitParam param) {
		// Group usage and the show list are copied only when a reply exists. The price fields
		// below are always overwritten from the model for the current room count, arrival-time
		// index and global flag.
		if (promotionResp != null) {
			param.setGroupProductUsePromotions(promotionResp.getGroupProductUsePromotions());
			/** 携带优惠列表项 */
			param.setShowPromotionTypeList(priceModel.getShowPromotionTypeList());
		}
		int roomCount = activity.getRoomCount();
		// CashAmount is reset to 0 on every fill.
		param.CashAmount = 0;
		param.Currency = param.RoomInfo.PriceInfo.getCurrency();
		param.TotalPrice = priceModel.getRoomPrice(roomCount);
		param.TotalPriceRmb = priceModel.getRoomPriceRMB(roomCount);
		param.setVouchMoneyType(HotelOrderFillinUtils.getVouchMoneyType2(
				param.RoomInfo, activity.getSelectedArriveTimeIndex()));
		param.VouchMoney = priceModel.getVouchMoney(activity.getSelectedArriveTimeIndex(),
						activity.getRoomCount(), activity.isGlobal());
		param.VouchMoneyRMB = priceModel.getVouchMoneyRMB(
				activity.getSelectedArriveTimeIndex(),
				activity.getRoomCount(), activity.isGlobal());
		// ctrip促销信息
		double cp = priceModel.getCtripPtomotionAmount();
		// Only a positive summary discount is written; otherwise the field is left as it was.
		if (cp > 0) {
			param.setCtripDiscountMoney(cp);
		}
		param.setCtripPromotionPriceInfo(param.RoomInfo.getCtripPromotions());

		// Types 26 and 27 are read as show-promotion amounts. With direct discount on, a positive
		// type 26 becomes a single common direct discount in a new list. A positive type 27 adds
		// the fixed activity id, bonus id and extra coupon item.
		double commomPriceTmp = priceModel.getShowPromotionAmount(26);

		double ehCounponPrice = priceModel.getShowPromotionAmount(27);

		if(HotelOrderFillinUtils.isDirectDiscountEnabled()){
			if (commomPriceTmp > 0) {
				CommonDirectDiscount item = new CommonDirectDiscount();
				item.setType(26);
				item.setDiscountAmount(commomPriceTmp);
				param.commonDirectDiscounts = new ArrayList<CommonDirectDiscount>();
				param.commonDirectDiscounts.add(item);
			}
		}

		if (ehCounponPrice > 0) {
			param.setEhCouponActivityId("1110");
			param.setBonusId(param.RoomInfo.getBonusId());
			param.setExtraCouponItems(buildExtraCouponItems(
						param.RoomInfo.getPromotions(), ehCounponPrice));
		}

		// The bargain price is added only while bargaining is enabled, using the submit-time total
		// (type 2).
		setBargainPriceParam(param);
		if(!HotelOrderFillinUtils.isDirectDiscountEnabled()){
			param.setIsFiveToOneHotel(false);
		}
		// Equity items and the free-room flag are sent only under the new style with a non-empty
		// entitlement list.
		if(ABTUtils.isNewPromotionStyle(activity)){
			if(null!=entitlementCloudList && entitlementCloudList.size()>0){
				param.setEquityItemList(buildEquityItems());
				param.isCheckFreeRoom = activity.isCheckFreeRoom();
			}
		}

		// A selected room coupon creates roomCouponInfo if needed and sets its right id. It also
		// sets the deduction when the reply carries member-right info. With no selection,
		// roomCouponInfo is cleared.
		if (null!=selectedRoomCoupon){
			if (null == param.roomCouponInfo){
				param.roomCouponInfo = new RoomCouponInfo();
			}
			param.roomCouponInfo.roomTicketRightId=selectedRoomCoupon.getRightId();
			if (null != promotionResp.getAdditionMemberRightInfo()) {
				param.roomCouponInfo.deductionMoney= promotionResp.getAdditionMemberRightInfo().getRoomTicketAmount();
			}
		} else{
			param.roomCouponInfo = null;
		}
	}

	/**
	 * Always returns exactly one item. The promotion id and type come from the first type-27 room
	 * promotion and stay unset when there is none. The upper limit is the amount rounded to a
	 * whole number, so 35.6 gives 36.
	 */
	private ArrayList<ExtraCouponItem> buildExtraCouponItems(
			List<ProductPromotionInfo> promotions, double ehCounponPrice) {
		ExtraCouponItem extraCouponItem = new ExtraCouponItem();
		if (null != promotions && promotions.size() > 0) {
			for (int i = 0; i < promotions.size(); i++) {
				if (promotions.get(i).getType() == 27) {
					extraCouponItem.promotionId = promotions.get(i).getId();
					extraCouponItem.promotionType = promotions.get(i).getType();
					break;
				}
			}
		}

		extraCouponItem.upperLimit = HotelUtils
				.longToInt(Long.valueOf(Math.round(ehCounponPrice)));

		ArrayList<ExtraCouponItem> list = new ArrayList<ExtraCouponItem>();
		list.add(extraCouponItem);

		return list;
	}

	/**
	 * Opens the red-packet picker for one promotion type. from tells onHongbaoResult how to apply
	 * the choice: 0 from the shared rows, PROMOTION from the other rows. Records and methods are
	 * attached only when the model has that type.
	 */
	private void openHongbaoSelect(int itemType, int from) {
		activity.setAvailableAction(true);
		Intent intent = new Intent(activity, HotelOrderHongbaoSelectActivity.class);
		intent.putExtra("from", from);
		intent.putExtra("promotionType", itemType);
		ShowPromotionType item = priceModel.getShowPromotion(itemType);
		if (null != item) {
			ArrayList<HongbaoRecord> hongbaoList = item.getHongBaoInfoList();
			if (hongbaoList != null && hongbaoList.size() > 0) {
				intent.putExtra("hongbaoList", hongbaoList);
			}
			if (item.getPromotionTypeInfo() != null) {
				intent.putExtra("promotionMethods", item
						.getPromotionTypeInfo().getMethods());
			}
		}
		startActivityForResult(intent, HotelOrderActivity.ACTIVITY_HONGBAO_SELECT);
		HotelProjecMarktTools.trackEvent(activity, "hotelFillingOrderPage", "useredpackets");
	}

	/**
	 * Opens the room coupon selector. The current choice is passed so the selector can preselect
	 * it.
	 */
	private void openRoomCouponSelect() {
		// Rights and the title flag are sent only when the reply has member-right info.
		// onRoomCouponResult reads the same selectRoomCoupon key that is sent here.
		activity.setAvailableAction(true);
		Intent intent = new Intent(activity, HotelOrderRoomCouponSelectActivity.class);
		if (null != promotionResp.getAdditionMemberRightInfo()){
			intent.putExtra("memberRights", promotionResp.getAdditionMemberRightInfo().getMemberRights());
			intent.putExtra("isShowTitle", promotionResp.getAdditionMemberRightInfo().hasCanUseRoomTicket);
		}
		intent.putExtra("selectRoomCoupon", selectedRoomCoupon);
		startActivityForResult(intent, HotelOrderActivity.ACTIVITY_ROOM_COUPON_SELECT);
	}

	/**
	 * Stores the reply and, when it is non-null, pushes its show list into the model before
	 * reportPromotionMvt, which reads that list. A null reply is stored but leaves the model's
	 * list untouched.
	 */
	public void setPromotionResp(ProductPromotionInRoomNightResp promotionResp) {
		this.promotionResp = promotionResp;
		if (promotionResp != null) {
			priceModel.setShowPromotionList(activity.isGlobal(),
					promotionResp.getShowPromotionTypeList());
			reportPromotionMvt();
		}
	}

	/**
	 * Builds tracking data: comma-joined titles of service rows and of cash rows, plus a map from
	 * type to state. The mileage keys are -2 (1 if an exchange exists), -1 (2 if mileage-to-cash
	 * rows exist) and -3 (1 if giving rows exist), each 0 otherwise.
	 */
	private void reportPromotionMvt() {
		String shareLJJStr = "";
		String otherService = "";
		List<HotelOrderFee> serviceList = getPromotionFees(PROMOTION_SERVICE);
		if (!serviceList.isEmpty()) {
			for (int i = 0; i < serviceList.size(); i++) {
				// Titles are joined in list order without a trailing comma, so titles A and B give
				// "A,B".
				if (i == 0) {
					otherService = serviceList.get(i).title;
				} else
					otherService = otherService + ","
							+ serviceList.get(i).title;
			}
		}

		List<HotelOrderFee> itemList = getPromotionFees(PROMOTION_CASH);
		if (!itemList.isEmpty()) {
			shareLJJStr = "";
			for (int i = 0; i < itemList.size(); i++) {
				if (i == 0) {
					shareLJJStr = itemList.get(i).title;
				} else
					shareLJJStr = shareLJJStr + "," + itemList.get(i).title;
			}
		}
		HashMap<Integer, Integer> prices = new HashMap<Integer, Integer>();
		int isbought = 1;
		HotelOrderFee item = activity.getMileageExchange();
		if (null == item) {
			isbought = 0;
		}
		prices.put(-2, isbought);
		isbought = 2;
		List<HotelOrderFee> mileageToCash = activity.getMileageToCash();
		if (null == mileageToCash || mileageToCash.size() <= 0) {
			isbought = 0;
		}
		prices.put(-1, isbought);
		isbought = 1;
		List<HotelOrderFee> giving = activity.getGivingMileage();
		if (null == giving || giving.size() <= 0) {
			isbought = 0;
		}
		prices.put(-3, isbought);
		List<ShowPromotionType> showPromotionTypeList = priceModel
				.getShowPromotionTypeList();
		if (null != showPromotionTypeList && showPromotionTypeList.size() > 0) {
			HotelOrderFee orderFee = null;
			for (ShowPromotionType itemTmp : showPromotionTypeList) {
				if (itemTmp != null) {
					orderFee = null;
					PromotionTypeInfo promotionTypeInfo = itemTmp
							.getPromotionTypeInfo();
					if (promotionTypeInfo != null) {
						ArrayList<Integer> methodInts = promotionTypeInfo
								.getMethods();
						// 这里根据methods来展示新样式和老样式
						if (methodInts != null && methodInts.size() > 0) {
							if (methodInts.size() == 1) {
								orderFee = createPromotionFee(itemTmp);
							} else {
								orderFee = createPromotionFeeNew(itemTmp);
							}
						}
					}
					else {
						if (itemTmp.getPromotionType() == 11
								|| itemTmp.getPromotionType() == 10
								|| itemTmp.getPromotionType() == 63
								|| itemTmp.getPromotionType() == 62) {
							orderFee = createPromotionFeeNew(itemTmp);
						} else if (itemTmp.getPromotionType() == 26) {
							if (HotelOrderFillinUtils.isDirectDiscountEnabled()) {
								orderFee = createPromotionFee(itemTmp);
							}
						} else {
							orderFee = createPromotionFee(itemTmp);
						}
					}

					// 记录是否选中
					if (null != orderFee) {
						// Each promotion is built with the same branch rules as collectPromotions,
						// then maps to 3 when selected and 2 when not. Example: a selected type 10
						// with no mileage rows gives {-2:0, -1:0, -3:0, 10:3}.
						isbought = orderFee.isSelected() ? 3 : 2;
						prices.put(itemTmp.getPromotionType(), isbought);
					}
				} 
			}
		} 
		HotelOrderFillinMVTUtils.trackOrderEnjoy(activity, otherService,
				shareLJJStr, prices);
	}

	/**
	 * A missing or non-record selectHongbao extra means the promotion was deselected. from 0
	 * (shared rows) always uses setPromotionCheckable; other values use single mode when the model
	 * is in it. A zero promotionType skips the model update but still re-requests and refreshes.
	 */
	public void onHongbaoResult(Intent data) {
		if (null != data) {
			Serializable serializableData = data.getSerializableExtra("selectHongbao");
			int promotionType = data.getIntExtra("promotionType", 0);
			int from = data.getIntExtra("from", 0);
			HongbaoRecord hongbaoRecord = null;
			boolean isSelect = false;
			if (null != serializableData && serializableData instanceof HongbaoRecord) {
				hongbaoRecord = (HongbaoRecord) serializableData;
				isSelect = true;
			}
			if (0 != promotionType) {
				if (0 == from) {
					priceModel.setPromotionCheckable(
							activity.isGlobal(), promotionType,
							isSelect, hongbaoRecord);
				} else {
					// 单项多项融合，单项走这个逻辑
					if (priceModel.isSigalModel()) {
						priceModel.setSinglePromotionCheckable(
								activity.isGlobal(), promotionType,
								isSelect, hongbaoRecord);
					} else {
						priceModel.setPromotionCheckable(
								activity.isGlobal(), promotionType,
								isSelect, hongbaoRecord);
					}
				}
			}
			activity.getRoomNightPromotionInfo(false,
					HotelOrderFillinPriceFunction.this.PROMOTION, false);
			refreshAll(false);
		}

	}

	/**
	 * Takes the chosen coupon, which is null when none came back. It then calls
	 * setAdditionMemberRightInfo(null), so the refresh below hides the coupon section, and
	 * re-requests promotion info.
	 */
	public void onRoomCouponResult(Intent data) {
		if (null != data) {
			Serializable serializableData = data.getSerializableExtra("selectRoomCoupon");
			selectedRoomCoupon = (AdditionMemberRight)serializableData;
			promotionResp.setAdditionMemberRightInfo(null);
			activity.getRoomNightPromotionInfo(false,
					HotelOrderFillinPriceFunction.this.PROMOTION, false);
			refreshAll(false);
		}
	}

	/**
	 * Parses the verification JSON with fastjson. A passing status enables bargaining, tracks it
	 * the first time, and redraws the bargain row when submit params exist. Any exception is
	 * logged rather than thrown.
	 */
	public void onKanjiaVerified(JSONObject jb) {
		try {
			HotelKanJiaVerifyInfo info = JSON.toJavaObject(jb,
					HotelKanJiaVerifyInfo.class);
			if (null != info && info.status) {
				bargainEnabled = true;
				// 首次验证通过时上报
				if (!bargainReported) {
					bargainReported = true;
					HotelOrderFillinMVTUtils.trackBargain(activity);
				}
				if (null != activity
						&& null != activity.m_submitParams) {
					refreshBargainCount(activity.getHotelOrderSumitParam());
				}
			}
		} catch (Exception e) {
			LogWriter.logExceptionWithLevel(e, 0);
		}

	}

	/**
	 * 选中大额优惠并刷新优惠信息
	 */
	public void enableLargePromotion() {
		// Marks a pending scroll, selects the large promotion in the model and requests new
		// promotion info. scrollToEnjoyModule does the scroll once, later.
		pendingScroll = true;
		priceModel.setLargePromotionCheckable(true, true);
		activity.getRoomNightPromotionInfo(true, PROMOTION, false);
	}

	/**
	 * 滚动到优惠模块
	 */
	public void scrollToEnjoyModule() {
		// Acts only after enableLargePromotion, and the flag is cleared first so a failure is not
		// retried. The target is the promotion view's top plus the function module's top minus 100
		// px, posted to run after pending layout. Example: 400 + 900 − 100 = 1200.
		if (pendingScroll) {
			pendingScroll = false;
			try {
				final View enjoyView = activity.getPromotionView();
				final View functionView = activity.getFunctionModuleView();
				final ScrollView scrollView = (ScrollView) findView(R.id.hotel_order_fillin_root_special_scroll);
				scrollView.post(new Runnable() {
					@Override
					public void run() {
						scrollView
								.smoothScrollTo(0, enjoyView.getTop()
										+ functionView.getTop() - 100);
					}
				});
			} catch (Exception e) {
				LogWriter.logError("HotelOrderFillinPriceFunction",
						"scrollToOrderEnjoyModule", e);
			}
		}
	}

	/**
	 * PROMOTION_CASH and PROMOTION are both 1. The first selects cash rows in getPromotionFees;
	 * the second is the request kind and the from value of the other-row picker.
	 */
	private static final int PROMOTION_SERVICE = 2;
	private static final int PROMOTION_CASH = 1;
	private static final int PROMOTION = 1;// 请求促销信息，更新优惠通用

	/**
	 * Tags attached to the content requests sent by requestRightsPage, requestCashbackContent and
	 * requestShareInfo.
	 */
	private static final int RequestReturnTicketContentTag = 6;// 权益云规则请求
	private static final int RequestToCashbackTag = 23;// 返现规则请求
	private static final int RequestShareContentTag = 10;// 分享规则

	/**
	 * Applies the select-all recommendation only for user presses, so a programmatic setChecked
	 * during a refresh is ignored, then re-requests promotion info.
	 */
	private class RecommendCheckedChangeListener implements
			CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton compoundButton,
				boolean isChecked) {
			if (!compoundButton.isPressed())
				return;
			priceModel.setRecommendPromotionCheckable(isChecked, false);
			activity.getRoomNightPromotionInfo(true,
					HotelOrderFillinPriceFunction.this.PROMOTION, false);
		}
	}

	/**
	 * 房费减去立减与返现优惠后的金额
	 * 
	 * @param orderSubmitParams
	 * @return
	 */
	public double getPriceWithoutPromotion(HotelOrderSubmitParam orderSubmitParams) {
		// RMB room price minus the minus-type and return-type promotion totals, with no clamping.
		// Example: 600 − 80 − 20 = 500.
		double price = priceModel.getRoomPriceRMB(orderSubmitParams.RoomCount)
				- priceModel.getTotalMinusPromotionAmount(false)
				- priceModel.getTotalReturnPromotionAmnout(false);
		return price;
	}

	/**
	 * Uses the submit-time total (type 2) and rounds up to two decimals, like the displayed
	 * amount.
	 */
	public void setBargainPriceParam(HotelOrderSubmitParam param) {
		if (bargainEnabled) {
			double bargainAmount = getBargainAmount(param, 2);
			BigDecimal b = new BigDecimal(bargainAmount).setScale(2,
					BigDecimal.ROUND_UP);
			param.setAppBargainPrice(b);
		}
	}

	/**
	 * 获取格式化过的房费加税费人民币价格字符串
	 */
	private String getTotalPriceRmbText(HotelOrderSubmitParam orderSubmitParams) {
		// RMB room price plus RMB tax, formatted. buildCostData stores it as totalPriceRMB.
		double taxPrice = priceModel
				.getTaxPriceRmb(orderSubmitParams.RoomCount);
		double price = priceModel.getRoomPriceRMB(orderSubmitParams.RoomCount)
				+ taxPrice;
		return getFormatPrice(price);
	}

	public double getCurrentPayable() {
		// Prepay rooms use RMB room plus tax minus promotions plus extras. Arrive-pay rooms use
		// the room-currency price plus tax minus getTotalMinusAmount(true, false). The first
		// night's RMB price is then subtracted when the free room is checked, and the result is
		// clamped at 0. Example prepay: 600 + 30 − 80 + 20 = 570.
		HotelOrderSubmitParam orderSubmitParams = activity
				.getHotelOrderSumitParam();
		double taxPrice = priceModel.getTaxPrice(orderSubmitParams.RoomCount);
		double payable = 0.0;
		if (orderSubmitParams.RoomInfo.isPrepayRoom()) {
			double vouchPrice = priceModel.getExtraTotalAmnout(
					activity.isVouch(), activity.getRoomCount());
			payable = priceModel.getRoomPriceRMB(orderSubmitParams.RoomCount)
					+ priceModel.getTaxPriceRmb(orderSubmitParams.RoomCount) - priceModel.getTotalMinusAmount(true)
					+ vouchPrice;

		} else {
			payable = priceModel.getRoomPrice(orderSubmitParams.RoomCount)
					+ taxPrice - priceModel.getTotalMinusAmount(true, false);
		}
		if (activity.isCheckFreeRoom()
				&& null != orderSubmitParams.RoomInfo.getDayPrices()
				&& orderSubmitParams.RoomInfo.getDayPrices().size() > 0) {
			ProductDayPriceInfo pirceInfo = orderSubmitParams.RoomInfo
					.getDayPrices().get(0);
			payable = payable - pirceInfo.getRmbPrice();
		}
		if (payable < 0) {
			payable = 0.0;
		}
		return payable;
	}

	/**
	 * 查找季卡附加产品
	 * 
	 * @return
	 */
	public AdditionProductItem findSeasonCardProduct() {
		// Returns the first addition product whose kind code is SeasonCardKind. Returns null when
		// the reply or its list is missing or no entry matches.
		if (null != promotionResp
				&& null != promotionResp.getAdditionProducts()
				&& promotionResp.getAdditionProducts().size() > 0) {
			for (int index = 0; index < promotionResp.getAdditionProducts()
					.size(); index++) {
				AdditionProductItem aditionItem = promotionResp
						.getAdditionProducts().get(index);
				if (aditionItem != null
						&& aditionItem.getProductKindCode().equals(
								"SeasonCardKind")) {
					return aditionItem;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * 生成费用明细数据
	 * 
	 * @param orderSubmitParams
	 */
	public HotelOrderCostData buildCostData(HotelOrderSubmitParam orderSubmitParams) {
		// Insurance fields are filled only for selected insurances. The payable comes from
		// getCurrentPayable, formatted in the home currency for prepay rooms and in the room
		// currency otherwise. Guarantee amounts stay 0 unless the order is guaranteed.
		HotelOrderCostData data = new HotelOrderCostData();
		// 取消保险
		if (priceModel.isCheckCancelInsurance()) {
			data.cancelInsuranceCash = priceModel.getCancelInsuranceSelectPrice();
			data.cancelInsuranceName = activity.getCancelInsuranceName();
		}
		if (priceModel.isCheckElongCancelInsurance()) {
			data.additionPrice = priceModel.getElongCancelInsuranceSelectPrice();
			data.additionTitle = activity.getElongCancelInsuranceName();
		}
		// 意外险的价格
		if (priceModel.isCheckAccidentInsurance()) {
			data.accidentInsurancePrice = priceModel
					.getAccidentInsuranceSelectPrice();
			data.accidentInsuranceTitle = activity.getAccidentName();
		}

		String price = "";
		if (orderSubmitParams.RoomInfo.isPrepayRoom()) {
			price = getFormatPrice(getCurrentPayable(), currency);
		} else {
			price = getFormatPrice(getCurrentPayable(),
					orderSubmitParams.RoomInfo.PriceInfo.getCurrency());

		}
		double vouchMoneyRMB = 0d;
		double voucMoney = 0d;
		if (activity.isVouch()) {
			vouchMoneyRMB = priceModel.getVouchMoneyRMB(
					activity.getSelectedArriveTimeIndex(),
					activity.getRoomCount());
			voucMoney = priceModel.getVouchMoney(
					activity.getSelectedArriveTimeIndex(),
					activity.getRoomCount());
		}
		String roomInfocurrency = orderSubmitParams.RoomInfo.PriceInfo
				.getCurrency();
		// The room currency is upper-cased before it is compared with the home code. A match shows
		// the symbol instead of the code.
		if (currency.equals(roomInfocurrency.toUpperCase())) {
			data.Currency = currencySymbol;
		} else {
			data.Currency = roomInfocurrency;
		}

		data.totalPriceRMB = getTotalPriceRmbText(orderSubmitParams);
		data.totalRoomPriceRMB = priceModel
				.getRoomPriceRMB(orderSubmitParams.RoomCount);
		data.totalRoomPriceWithCurrency = priceModel
				.getRoomPrice(orderSubmitParams.RoomCount);
		data.isPrepayRoom = orderSubmitParams.RoomInfo.isPrepayRoom();
		data.roomCount = orderSubmitParams.RoomCount;
		data.roomNight = activity.getRoomNight();
		data.totalPriceWithCurrency = price;
		data.vouchMoney = vouchMoneyRMB;
		data.vouchMoneyForeign = voucMoney;
		data.isHotelTicketProduct = orderSubmitParams.RoomInfo.getIsHotelTicketProduct();
		data.isHourRoom = activity.isHourRoom();

		HotelOrderCostHelper orderCostHelper = new HotelOrderCostHelper(activity);
		data.dayPrices = orderCostHelper.getDayPriceList(orderSubmitParams.RoomInfo, activity.isGlobal());
		data.meals = orderSubmitParams.RoomInfo.meals;
		// buildTaxFee and buildRoomCouponFee return null when there is nothing to show, so these
		// fields may be null.
		data.taxFee = buildTaxFee();
		data.priceClaimFee = activity.getPriceClaimFee();
		data.seasonCardFee = activity.getSeasonCardFee();
		data.additionCouponFee = activity.getAdditionCouponFee();
		data.giftVoucherFee = activity.getGiftVoucherFee();
		data.ctripSummaryList = orderCostHelper.buildPromotionFees(priceModel.getCtripSummaryList());
		data.feePromotionDetails = HotelOrderFillinUtils.buildPromotionDetails(priceModel.getShowPromotionTypeList(), activity);
		data.delieverFeeAmount = priceModel.getInvoiceFeeAmount();
		data.isForeign = isForeignCurrency(orderSubmitParams.RoomInfo);
		// The mileage-to-cash price is copied only while that option is checked in the model.
		if (priceModel.isCheckMileangeToCash()){
			data.mileangeToCashPrice = priceModel.getMileangeToCashPrice();
		}

		if (activity.isCheckFreeRoom()){
			data.mileageFreeRoomName = activity.getMileageFreeRoomName();
		}

		//积分兑现
		data.givingMileageFee = activity.getPriceGivingMileageFee();

		data.roomCouponFee = buildRoomCouponFee();
		return data;
	}

	public ProductPromotionInRoomNightResp getPromotionResp() {
		return promotionResp;
	}

	/**
	 * Arrive-pay rooms use the room-currency tax and prepay rooms the RMB tax, but the description
	 * is always formatted with the room's currency code. Zero tax gives null.
	 */
	private HotelOrderFee buildTaxFee() {
		double taxPrice = priceModel.getTaxPrice(activity.getRoomCount());
		if (activity.getHotelOrderSumitParam().RoomInfo.isPrepayRoom())
			taxPrice = priceModel.getTaxPriceRmb(activity.getRoomCount());
		if (taxPrice > 0) {
			HotelOrderFee fee = new HotelOrderFee();
			fee.amountOnly = taxPrice;
			fee.desc = getFormatPrice(taxPrice,
					activity.getHotelOrderSumitParam().RoomInfo.PriceInfo.getCurrency());
			fee.title = getString3(R.string.ih_hotel_fillin_tax_title);
			return fee;
		}
		return null;
	}

	/**
	 * Replaces the entitlement list and resets mileage, adapter and breakfast state, so the next
	 * refreshMileageCloudView builds a new adapter from the new list. It also clears the
	 * activity's order reply and re-binds the views.
	 */
	public void updateEntitlementCloud(List<EntitlementCloudInfo> list){
		entitlementCloudList = list;
		userMileage = 0;
		mileageCloudAdapter = null;
		breakfastViewOpen = false;
		activity.setHotelOrderResp(null);
		bindViews(false);
	}

	public long getUserMileage2() {
		return userMileage;
	}

	/**
	 * Returns null when the list is empty. Type 1 adds one item per day with a positive selected
	 * count, with mileage = total points × count, so 500 × 2 = 1000. Other types add one item of
	 * amount 1 only if the user clicked it, and type 5 also carries the first night's RMB price.
	 */
	public List<EquityItem> buildEquityItems(){
		List<EquityItem> items = null;
		if (null!=entitlementCloudList && entitlementCloudList.size()>0) {
			items = new ArrayList<>();
			for (int index = 0; index < entitlementCloudList.size(); index++) {
				EntitlementCloudInfo cloudInfo = entitlementCloudList.get(index);
				if (cloudInfo.getEntitlementType() == 1) {
					if (null!=cloudInfo.getDayUpperLimit() && cloudInfo.getDayUpperLimit().size()>0){
						for (int dayIndex = 0 ; dayIndex< cloudInfo.getDayUpperLimit().size() ; dayIndex++){
							DayUpperLimitInfo dayUpperLimitInfo = cloudInfo.getDayUpperLimit().get(dayIndex);
							if (dayUpperLimitInfo.getUser_select_count() > 0){
								EquityItem equityItem = new EquityItem();
								equityItem.setAmount(dayUpperLimitInfo.getUser_select_count());
								equityItem.setEntitlementType(cloudInfo.getEntitlementType());
								equityItem.setMileage(cloudInfo.getTotalPoints() * dayUpperLimitInfo.getUser_select_count());
								equityItem.setTime(dayUpperLimitInfo.getDate());
								items.add(equityItem);
							}
						}
					}

				} else {
					if (cloudInfo.isUserSelectClick()){
						EquityItem equityItem = new EquityItem();
						equityItem.setEntitlementType(cloudInfo.getEntitlementType());
						equityItem.setMileage(cloudInfo.getTotalPoints());
						equityItem.setAmount(1);

						if (cloudInfo.getEntitlementType() == 5) {
							List<ProductDayPriceInfo> dayPrice = activity.m_submitParams.RoomInfo.getDayPrices();
							if (null!=dayPrice && dayPrice.size()>0) {
								equityItem.setFreeRoomAmount(dayPrice.get(0).getRmbPrice());
							}
						}

						items.add(equityItem);
					}
				}
			}
		}
		return items;
	}

	private void refreshRoomCouponView() {
		// Callers reach this only when the reply has member-right info. A selected coupon that the
		// reply no longer marks as existing triggers a notice dialog and is dropped before the
		// labels are set.
		findView(R.id.hotel_fillin_room_coupon_layout).setVisibility(View.VISIBLE);
		TextView beforeTip = (TextView)findView(R.id.hotel_order_fillin_room_coupon_before_tip);
		TextView amount = (TextView)findView(R.id.hotel_order_fillin_room_coupon_amount);
		if (null!=selectedRoomCoupon && !promotionResp.getAdditionMemberRightInfo().selectRightExist){
			DialogUtils.showConfirmDialog(activity,null,"因房费发生变化，请重新核对房券使用规则，如可使用请重新选择",new TELongDialogInterface.OnClickListener() {
				@Override
				public void onClick(int i) {
				}
			});
			selectedRoomCoupon = null;

		}

		// With a usable ticket, a selection shows the ticket amount and stores it in the model,
		// and no selection stores 0. Without a usable ticket the selection is dropped and the
		// model price is reset to 0.
		if (promotionResp.getAdditionMemberRightInfo().hasCanUseRoomTicket){
			beforeTip.setTextColor(Color.parseColor("#333333"));
			if (null!=selectedRoomCoupon) {
				amount.setVisibility(View.VISIBLE);
				beforeTip.setText("房费可抵");
				String price = MathUtils.formatAmount(promotionResp.getAdditionMemberRightInfo().getRoomTicketAmount().doubleValue());
				amount.setText(currencySymbol+price);
				priceModel.setRoomCouponPrice(promotionResp.getAdditionMemberRightInfo().getRoomTicketAmount().doubleValue());
			} else{
				beforeTip.setText("使用房券");
				amount.setVisibility(View.GONE);
				priceModel.setRoomCouponPrice(0.0d);
			}


		} else {
			beforeTip.setTextColor(Color.parseColor("#888888"));
			amount.setVisibility(View.GONE);
			beforeTip.setText("无可用房券");
			selectedRoomCoupon = null;

			priceModel.setRoomCouponPrice(0.0d);
		}
		TextView select = (TextView)findView(R.id.hotel_order_fillin_room_coupon_select);
		RelativeLayout roomCouponLayout = (RelativeLayout)findView(R.id.hotel_order_fillin_room_coupon_middle_layout);
		// Both the select text and the middle row open the coupon picker. Their listeners are
		// replaced on each refresh.
		select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openRoomCouponSelect();
			}
		});
		roomCouponLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openRoomCouponSelect();
			}
		});

	}

	private void refreshMileageCloudView(){
		// Shows the entitlement-cloud block. Its header opens the cloud URL with a millisecond
		// timestamp, or requests the rule content when no URL is known.
		findView(R.id.hotel_fillin_mileage_cloud_layout).setVisibility(
				View.VISIBLE);

		LinearLayout maxRulingLayout = (LinearLayout) findView(R.id.hotel_order_fillin_mileage_cloud_layout);
		maxRulingLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!com.velralio.hotel.utils.StringUtils.isEmpty(activity.getMileageCloudUrl())) {
					long currentTimeMillis = System.currentTimeMillis();
					String seigniorStr = activity.getMileageCloudUrl()+ "?t="+ currentTimeMillis;
					Intent intent = new Intent(activity,WebViewDialogActivity.class);
					intent.putExtra("url", seigniorStr);
					activity.startActivity(intent);
				}else{
					requestRightsPage();
				}
			}
		});

		// Remaining mileage is the rate plan's travel integral minus used type-1 mileage minus
		// userMileage. Example: 3000 − 500 − 1000 = 1500, shown with the remaining wording. When
		// nothing is used the result equals the total and the owned wording is used.
		long orderTravelIntegral = 0;
		RatePlanInfo ratePlanInfo = activity.getHotelOrderSumitParam().RoomInfo.getRatePlanInfo();
		if (null!=ratePlanInfo && activity.getHotelOrderSumitParam().RoomInfo.getRatePlanInfo().getTravelIntegral()>0){
			orderTravelIntegral =activity.getHotelOrderSumitParam().RoomInfo.getRatePlanInfo().getTravelIntegral();
		}

		TextView totalMileage = (TextView)findView(R.id.hotel_order_fillin_total_mileage);
		final long mileage = (orderTravelIntegral - activity.getUsedMileageCountByType(1) - userMileage);
		if (orderTravelIntegral==mileage){
			totalMileage.setText("您有" + mileage+"里程");
		}else{
			totalMileage.setText("剩余" + mileage+"里程");
		}

		TextView userMileageTV = (TextView)findView(R.id.user_mileage);
		userMileageTV.setText(userMileage+"");

		// The adapter is created once and reset to null by updateEntitlementCloud. Later refreshes
		// pass the list, expansion, breakfast state and remaining mileage through setData.
		if (mileageCloudAdapter == null){
			mileageCloudAdapter = new HotelFillinMileageCloudAdapter(activity,entitlementCloudList,mileage  ,0,mileageExpanded,breakfastViewOpen,new HotelFillinMileageCloudAdapter.GetEntitlementCloudInfo(){

				@Override
				public void getUserMileage(List<EntitlementCloudInfo> entitlementCloudList1, long mileageTmp) {
					// Runs when the user changes cloud choices. It stores mileage and list, copies
					// each day's user_count into user_select_count for type-1 entries, and copies
					// isClick into userSelectClick for every entry. buildEquityItems reads those
					// two fields. Finally it asks the activity to recompute the guarantee and
					// prepay rule.
					userMileage = mileageTmp;
					entitlementCloudList = entitlementCloudList1;
					if (null!=entitlementCloudList){
						if (mileageCloudAdapter.mileageDateAdapter!=null && mileageCloudAdapter.mileageDateAdapter.getDayUpperLimitInfo() != null){
							for (int index = 0 ; index< entitlementCloudList1.size() ; index++){

							EntitlementCloudInfo cloudInfo = entitlementCloudList1.get(index);
								if (cloudInfo.getEntitlementType()==1){
									List<DayUpperLimitInfo> dayUpperLimitInfoList = mileageCloudAdapter.mileageDateAdapter.getDayUpperLimitInfo();
									for (int dayIndex = 0 ; dayIndex< dayUpperLimitInfoList.size() ; dayIndex++){
										DayUpperLimitInfo dayUpperLimitInfo = dayUpperLimitInfoList.get(dayIndex);
										dayUpperLimitInfo.setUser_select_count(dayUpperLimitInfo.getUser_count());
									}
									entitlementCloudList1.get(index).setDayUpperLimit(dayUpperLimitInfoList);
								}
							}
						}
						for (int index = 0 ; index< entitlementCloudList1.size() ; index++){
							boolean click = entitlementCloudList1.get(index).isClick();

							entitlementCloudList1.get(index).setUserSelectClick(click);
						}
					}
					mileageCloudAdapter.notifyDataSetChanged();
					// The update flag is cleared before requestVouchPrepayRule starts the
					// recalculation.
					activity.setIsUpdateMileageCloud(false);
					activity.requestVouchPrepayRule(true);//权益云更新 算法重新计算
				}

				@Override
				public void getbreakfastViewOpen(final boolean breakViewOpen) {
					breakfastViewOpen = breakViewOpen;
					mileageCloudAdapter.notifyDataSetChanged();
				}

			});
			mileageList.setAdapter(mileageCloudAdapter);
		} else{
			mileageCloudAdapter.setData(entitlementCloudList,mileageExpanded   ,breakfastViewOpen,mileage);
			mileageCloudAdapter.notifyDataSetChanged();
		}



		final TextView viewOpenText = (TextView) findView(R.id.view_open);
		LinearLayout viewOpenLayout = (LinearLayout) findView(R.id.view_open_layout);
		final ImageView viewOpenImage = (ImageView)findView(R.id.view_open_image);
		// The expand row appears only with more than one entry. Its listener flips
		// mileageExpanded, swaps the label and arrow, and refills the adapter.
		if (entitlementCloudList.size()>1){
			viewOpenLayout.setVisibility(View.VISIBLE);
		} else{
			viewOpenLayout.setVisibility(View.GONE);
		}

		viewOpenLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mileageCloudAdapter != null) {
					mileageExpanded = !mileageExpanded;

					mileageCloudAdapter.setData(entitlementCloudList, mileageExpanded, breakfastViewOpen, mileage);
					if (mileageExpanded) {
						viewOpenText.setText("收起");
						viewOpenImage.setImageResource(R.drawable.ih_hotel_grey_arrow_up);
					} else {
						viewOpenText.setText("查看全部权益");
						viewOpenImage.setImageResource(R.drawable.ih_hotel_grey_arrow_down);
					}

					mileageCloudAdapter.notifyDataSetChanged();
				}
			}
		});

	}

	public HotelOrderFee buildRoomCouponFee() {
		// promotionResp must be non-null here. A fee with the ticket title, description and amount
		// is returned only when member-right info, a selection and a ticket are all present;
		// otherwise null.
		if (null!=promotionResp.getAdditionMemberRightInfo() && null!=selectedRoomCoupon && null!=promotionResp.getAdditionMemberRightInfo().getRoomTicket()){
			HotelOrderFee item = new HotelOrderFee();
			item.title = promotionResp.getAdditionMemberRightInfo().getRoomTicket().getTitle();
			item.desc = promotionResp.getAdditionMemberRightInfo().getRoomTicket().getDesc();
			item.amountOnly = promotionResp.getAdditionMemberRightInfo().getRoomTicketAmount().doubleValue();
			return item;
		} else{
			return null;
		}
	}

	public AdditionMemberRight getSelectedRoomCoupon(){
		return selectedRoomCoupon;
	}
	public void onPlaceholder() {
	}

}
