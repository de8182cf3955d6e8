package com.velralio.hotel.activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.hotelorder.HotelCustomerRoomUIEntity;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinAdditionFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinMVTUtils;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinUpgradeRecommendFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinUtils;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.AreaCodeEntity;
import com.velralio.hotel.entity.BindGroup;
import com.velralio.hotel.entity.BookedInvoiceDetail;
import com.velralio.hotel.entity.GenerateHotelOrderResp;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.HotelFillinInfo;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.ModelInfo;
import com.velralio.hotel.entity.MyElongInvoiceAddressEntity;
import com.velralio.hotel.entity.MyElongInvoiceTitleEntity;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.SellingHongbao;
import com.velralio.hotel.entity.SpecialOption;
import com.velralio.hotel.entity.VerifyProductBeforeCreateOrderResp;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.interfaces.IValueSelectorListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>> implements IHotelTimeZoneService.IAcquireLocalTime, IValueSelectorListener {
	private HotelOrderFillinAdditionFunction additionFunction;
	private MyElongInvoiceAddressEntity addressEntity;
	private HotelOrderFillinCustomerInfoFunction customerInfoFunction;
	private HotelFillinInfo hotelFillinInfo;
	private GenerateHotelOrderResp hotelOrderResp;
	public HotelOrderSubmitParam m_submitParams;
	private HotelOrderFillinPriceFunction priceFunction;
	private PriceModelInfo priceModelInfo;
	public SellingHongbao sellingHongbao;
	public List<SpecialOption> specialOptionList;
	private MyElongInvoiceTitleEntity titleEntity;
	private HotelOrderFillinUpgradeRecommendFunction upgradeRecommendFunction;
	int roomNight = 1;
	public int m_roomCount = 1;
	private int m_personCount = 1;
	/**
	 * -1 means no arrival time is selected.
	 */
	public int m_arriveTimeIndex = -1;
	private int m_roomNumPos = 0;
	private int m_roomBedPos = 0;
	private ArrayList<View> changeViews = new ArrayList<View>();
	private HashMap<Integer, Integer> parentViews = new HashMap<Integer, Integer>();
	/**
	 * -1 is the starting value, and resetParam sets it back to -1.
	 */
	private int isShowOnTimeConfirm = -1;
	public boolean isSpecialFirst = false;
	private boolean isNeedInvoice = true;
	private boolean isNeedBookInvoice = true;
	private BookedInvoiceDetail bookInvoiceDetail = null;
	private int extensionDays = 1;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// what 3 refreshes the title and what 5 refreshes the upgrade recommendation. Other
			// codes are ignored.
			if (msg.what == 3) {
				titleFunction.refreshTitle();
			} else if (msg.what == 5) {
				if (upgradeRecommendFunction != null) {
					upgradeRecommendFunction.refreshUpgradeRecommend();
				}
			}
		}
	};
	/**
	 * 是否是二次填写页面
	 * @param hotelName
	 * @return
	 */
	private boolean isSecondFillin(String hotelName) {
		// Returns true only when this hotel name was already recorded in this process. A new name
		// is recorded and returns false. An empty name is never recorded and always returns false.
		boolean isSame = false;
		// The record list is shared through HotelConstants and created on first use, so the checks
		// below never see null.
		if (HotelConstants.fillinRecords == null){
			HotelConstants.fillinRecords = new ArrayList<String>();
		}
		if (HotelUtils.isNotEmpty(hotelName)) {
			if (HotelConstants.fillinRecords.contains(hotelName)) {
				isSame = true;
			} else {
				// 最多保留30条记录，超出时丢弃最早的一条
				if (HotelConstants.fillinRecords.size() >= 30) {
					HotelConstants.fillinRecords = HotelConstants.fillinRecords.subList(1, 30);
					HotelConstants.fillinRecords.add(hotelName);
				} else {
					HotelConstants.fillinRecords.add(hotelName);
				}
			}
		}
		return isSame;
	}
	
	private void addFunctionModule() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.hotel_fillin_function_module_layout);
		layout.removeAllViews();
		LayoutInflater inflater = getLayoutInflater();
		LinearLayout invoiceView = (LinearLayout) inflater.inflate(
				R.layout.ih_hotel_fillin_invoice, null);
		LinearLayout addProductView = (LinearLayout) inflater.inflate(
				R.layout.ih_hotel_order_fillin_additionproduct_layout, null);
		LinearLayout actTypeView = null;
		if (ABTUtils.isNewPromotionStyle(this)) {
			actTypeView = (LinearLayout) inflater.inflate(
					R.layout.ih_hotel_order_fillin_promotion_new, null);
		} else {
			actTypeView = (LinearLayout) inflater.inflate(
					R.layout.ih_hotel_order_fillin_promotion, null);
		}
		LinearLayout serviceView = (LinearLayout) inflater.inflate(
				R.layout.ih_hotel_order_fillin_new_service_layout, null);
		
		boolean isNoAddService = true;
		boolean isNoAddAddition = true;
		boolean isNoAddPromotion = true;
		boolean isNoAddInvoice = true;
		String mvtStr = "";
		if (hotelFillinInfo != null && hotelFillinInfo.modelInfos != null
				&& hotelFillinInfo.modelInfos.size() > 0) {
			List<ModelInfo> modelInfos = hotelFillinInfo.modelInfos;
			for (int i = 0; i < modelInfos.size(); i++) {
				ModelInfo modelInfo = modelInfos.get(i);
				// A null entry adds nothing to the layout or to mvtStr. Its module is added by the
				// fallbacks below.
				if (modelInfo == null){
					continue;
				}
				// mvtStr gets each module id in the order the module is added to the layout. For
				// example, a server list of 2 then 6 gives "26", and the fallbacks below append 5
				// and 4, giving "2654".
				mvtStr += String.valueOf(modelInfo.getModelId());
				if (modelInfo.getModelId() == 2) {
					// 附加产品模块
					layout.addView(addProductView);
					// Status 1 clears the default selection and status 2 sets it. Any other status
					// leaves the addition module's current default unchanged.
					if (modelInfo.getStatus() == 1) {
						additionFunction.setDefaultSelected(false);
					} else if (modelInfo.getStatus() == 2) {
						additionFunction.setDefaultSelected(true);
					}
					// hidden 0 shows the module. Any other value hides it.
					if (modelInfo.getHidden() == 0) {
						setIsNoShowAdditionModule(false);
					} else {
						setIsNoShowAdditionModule(true);
					}
					isNoAddAddition = false;
				} else if (modelInfo.getModelId() == 6) {
					// 促销
					layout.addView(actTypeView);
					isNoAddPromotion = false;
				} else if (modelInfo.getModelId() == 4) {
					// 发票
					layout.addView(invoiceView);
					isNoAddInvoice = false;
				} else if (modelInfo.getModelId() == 5) {
					// 服务模块
					layout.addView(serviceView);
					if (modelInfo.getHidden() == 0) {
						setIsNoShowpriceClaimModule(false);
					} else {
						setIsNoShowpriceClaimModule(true);
					}
					isNoAddService = false;
				}
				
			}
		}
		// Modules missing from the server list are still shown. They are added after the listed
		// ones, in the fixed order service, addition, promotion, invoice, so every module appears
		// exactly once.
		if (isNoAddService) {
			layout.addView(serviceView);
			mvtStr += String.valueOf(5);
		}
		if (isNoAddAddition) {
			layout.addView(addProductView);
			mvtStr += String.valueOf(2);
		}
		if (isNoAddPromotion) {
			layout.addView(actTypeView);
			mvtStr += String.valueOf(6);
		}
		if (isNoAddInvoice) {
			layout.addView(invoiceView);
			mvtStr += String.valueOf(4);
		}
		HotelOrderFillinMVTUtils.recordFunctionModules(this, mvtStr);
	}
	
	/**
	 * 重新初始化页面，并保留已填写的入住人和联系人信息
	 * @param locationID
	 */
	public void reCreate(int locationID) {
		// The guest and contact entries are copied before the reset and re-initialisation, and
		// written back only after them, so the user's input survives the rebuild.
		List<HotelCustomerRoomUIEntity> roomUIEntities = new ArrayList<HotelCustomerRoomUIEntity>();
		roomUIEntities.addAll(customerInfoFunction.getRoomUIEntities());
		String tempPhone = customerInfoFunction.getTempPhone();
		int tempPhoneIndex = customerInfoFunction.getTempPhoneIndex();
		String tempEmail = customerInfoFunction.getTempEmail();
		ArrayList<AreaCodeEntity> areaCodeEntities = customerInfoFunction.getAreaCodeEntities();
		
		resetParam();
		setKeepParam();
		dealSpecialAreaPersons();
		initUtilsFunction(true);
		initUI(true);
		initListener(true);
		// The insurance and cancel states picked in the upgrade recommendation are carried into
		// the rebuilt addition module.
		if (upgradeRecommendFunction != null) {
			// Package products skip the cancel insurance carry-over. States 1 and 2 also untick
			// cancel insurance before the state is applied.
			if (!m_submitParams.RoomInfo.isPackageCancelInsurance()) {
				int cancelInsuranceState = upgradeRecommendFunction.getCancelInsuranceState();
				if (cancelInsuranceState == 1 || cancelInsuranceState == 2) {
					additionFunction.setCancelInsuranceSelected(false);
				}
				additionFunction.setCancelInsuranceState(cancelInsuranceState);
			}
			int elongCancelState = upgradeRecommendFunction.getElongCancelState();
			additionFunction.setElongCancelState(elongCancelState);
			int seasonAdditionState = upgradeRecommendFunction.getSeasonAdditionState();
			additionFunction.setSeasonAdditionState(seasonAdditionState);
		}
		initWebRequest(locationID);
		customerInfoFunction.setRoomUIEntities(roomUIEntities);
		customerInfoFunction.restoreContactInfo(tempPhone, areaCodeEntities, tempPhoneIndex, tempEmail);
	}

	/**
	 * Clears the page state and submit fields that depend on the product, so a rebuilt page does
	 * not reuse values from the previous product. RoomInfo and the room count are kept.
	 */
	private void resetParam() {
		hotelOrderResp = null;
		specialOptionList = null;
		m_arriveTimeIndex = -1;
		m_roomBedPos = 0;
		changeViews = new ArrayList<View>();
		parentViews = new HashMap<Integer, Integer>();
		isShowOnTimeConfirm = -1;
		isSpecialFirst = false;
		isNeedInvoice = true;
		titleEntity = null;
		addressEntity = null;
		extensionDays = 1;
		setSaveAddition(null);
		
		m_submitParams.ArriveTimeEarly = "";
		m_submitParams.ArriveTimeLate = "";
		m_submitParams.ArriveTimeLateShow = "";
		m_submitParams.setActivityType(0);
		m_submitParams.setBonusId("");
		m_submitParams.CancelDescription = "";
		m_submitParams.CashAmount = 0;
		m_submitParams.commonDirectDiscounts = null;
		m_submitParams.ConnectorEmail = "";
		m_submitParams.couponUsable = 0;
		m_submitParams.Currency = "";
		com.velralio.hotel.entity.CustomerInvoice = null;
		m_submitParams.setCityWhenBooking("");
		m_submitParams.setConnectorIdCard("");
		m_submitParams.derivativeType = 0;
		m_submitParams.DiscountPromotionInfo = null;
		m_submitParams.DistanceFromHotelWhenBooking = "";
		m_submitParams.setEhCouponActivityId("");
		m_submitParams.setExtraCouponItems(null);
		m_submitParams.feeAmount = null;
		m_submitParams.GuestType = "";
		m_submitParams.setHotelLatAndLong(null);
		m_submitParams.IsMaJiaProduct = false;
		m_submitParams.IsNeedInvoice = false;
		m_submitParams.IsPrimeRoom = false;
		m_submitParams.setIsNeedForceCreateRepeatOrder(false);
		m_submitParams.setIsrightNowArray(false);
		m_submitParams.setLatAndLonInfo(null);
		m_submitParams.MaJiaPolicyID = "";
		m_submitParams.NotesToElong = "";
		m_submitParams.NotesToHotel = "";
		m_submitParams.setOrderInsuranceInfo(null);
		m_submitParams.paymentFlowType = 0;
		m_submitParams.PayType = 0;
		m_submitParams.qunarArriveTime = null;
		m_submitParams.RatePlanID = 0;
		m_submitParams.RoomNight = 0;
		m_submitParams.RoomTypeId = "";
		m_submitParams.roomTypeName = "";
		m_submitParams.sceneryOrderInfo = null;
		m_submitParams.star = -1;
		m_submitParams.TotalPrice = 0;
		m_submitParams.TotalPriceRmb = 0;
		m_submitParams.VouchMoney = 0;
		m_submitParams.VouchSetType = 0;
		m_submitParams.setVouchMoneyType(0);
		
		isNeedBookInvoice = true;
		m_submitParams.isNeedPreInvoice = false;
		bookInvoiceDetail = null;
	}
	
	private void setKeepParam() {
		// Room count rules. For example, min 12 gives 1, max 0 gives 1, and max 1 with min 2 gives
		// 1. With max 3, a current count of 5 and min 2, the count becomes 2, or 1 when min is 0
		// or less. A negative maximum puts no cap on the count here.
		int minRoomCount = m_submitParams.RoomInfo.MinCheckInRooms;
		int maxBookNum = m_submitParams.RoomInfo.getMaxBookingNum();
		if (minRoomCount > 10 || maxBookNum == 0 || (maxBookNum > 0 && maxBookNum < minRoomCount)) {
			m_roomCount = 1;
			m_roomNumPos = 0;
		} else if (maxBookNum > 0 && maxBookNum < m_roomCount) {
			m_roomCount = minRoomCount <= 0 ? 1 : minRoomCount;
			m_roomNumPos = 0;
		}
		// GuestNames is cleared because the guest list depends on the room count.
		m_submitParams.RoomCount = m_roomCount;
		m_submitParams.GuestNames = null;
	}
	
	/**
	 * Posts msg to the page handler. A negative delay is treated as 0, so the message is sent at
	 * once.
	 */
	public void handleMessage(Message msg, long delayTimeMillis) {
		if (delayTimeMillis < 0) {
			delayTimeMillis = 0;
		}
		this.handler.sendMessageDelayed(msg, delayTimeMillis);
	}

	public View getFunctionModuleView() {
		return findViewById(R.id.hotel_fillin_function_module_layout);
	}

	public View getPromotionView() {
		return findViewById(R.id.hotel_order_fillin_promotion);
	}

	/**
	 * 初始化特殊option
	 * @param resp
	 */
	public void initSpecialOptionList(VerifyProductBeforeCreateOrderResp resp) {
		// A null resp leaves the previous list in place, and that list is still passed to the
		// customer info module.
		if (resp != null) {
			specialOptionList = resp.getSpecialOptionList();
			// A "无" (none) entry is put first only when options exist, so an empty list stays
			// empty.
			if (specialOptionList != null && specialOptionList.size() > 0) {
				SpecialOption option = new SpecialOption();
				option.setCodeContext("无");
				specialOptionList.add(0, option);
			}
		}
		if (customerInfoFunction != null) {
			customerInfoFunction.setSpecialOptionList(specialOptionList);
		}
	}


    public View getBottomView(){
        return findViewById(R.id.hotel_order_fillin_bottom_layout);
    }

	public void requestForHotelOrder(RequestOption option, HotelAPI api, boolean isPost) {
		// Every order request sends the channelId header.
		option.addHeader("channelId", HotelUtils.getChannelId());
		requestHttp(option, api, StringResponse.class, isPost);
	}

	public boolean isVouch() {
		// The vouch decision depends on the arrival time, the room count and the room position, so
		// it must be asked again after any of them changes.
		return HotelOrderFillinUtils.isVouch(m_submitParams.RoomInfo, m_arriveTimeIndex, m_roomCount, m_roomNumPos);
	}

	public boolean isShowHoldingTime() {
		if (HotelOrderFillinUtils.hasHoldingTimeOptions(m_submitParams.RoomInfo)) {
			// m_arriveTimeIndex is -1 when no arrival time is chosen. The bounds check keeps that,
			// or any index past the options, from reading the list.
			if (m_arriveTimeIndex >= 0 && m_arriveTimeIndex < m_submitParams.RoomInfo.HoldingTimeOptions.size()) {
				HoldingTimeItem item = m_submitParams.RoomInfo.HoldingTimeOptions
						.get(m_arriveTimeIndex);
				if (StringUtils.isNotEmpty(item.ShowTime) && item.isIsrightNowArray()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 设置成功页面的订单参数
	 * @param submitParams
	 */
	public void setSucessPageSubmitParam(HotelOrderSubmitParam submitParams) {

		// The VouchMoney shown on the success page comes from the first match. The order's pay
		// amount wins when it is positive. Next, for PayType 0 with VouchSetType 8, the selected
		// insurance prices are added. Next, for PayType 1, the page total is used. Otherwise it is
		// left as is.
		if (hotelOrderResp != null && hotelOrderResp.getPayAmount() > 0) {
			submitParams.VouchMoney = hotelOrderResp.getPayAmount();
		} else if (submitParams.VouchMoney > 0 && submitParams.PayType == 0 && submitParams.VouchSetType == 8) {
			submitParams.VouchMoney = submitParams.VouchMoney + priceModelInfo.getCancelInsuranceSelectPrice() + priceModelInfo.getElongCancelInsuranceSelectPrice() + priceModelInfo.getAccidentInsuranceSelectPrice();
		} else if (submitParams.VouchMoney > 0 && submitParams.PayType == 1) {
			submitParams.VouchMoney = getTotalPrice();
		}
		
		// Action type 1 clears the promotion lists on the success page parameters.
		if(submitParams.getContinueInfo()!=null&&submitParams.getContinueInfo().getActionType()==1) {
			submitParams.setGroupProductUsePromotions(null);
			submitParams.setShowPromotionTypeList(null);
		}
	}

	public void setCheckViewID(int key, int value) {
		parentViews.put(key, value);
	}

	public int getRoomCount() {
		return m_roomCount;
	}
	
	public int getRoomNight(){
		return roomNight;
	}

	public int getRoomIndex() {
		return m_roomNumPos;
	}

	public int getSelectedArriveTimeIndex() {
		return m_arriveTimeIndex;
	}

	public int getPersonCount() {
		return m_personCount;
	}

	public SellingHongbao getSellingHongbao() {
		return sellingHongbao;
	}

	public boolean isHuaZhuBoTaoNewMember(){
		return m_submitParams.RoomInfo.isHuaZhuBoTaoNewMember();
	}
	public boolean isBotao121Product() {
		return m_submitParams.RoomInfo.getBoTao121Product() != null
				&& m_submitParams.RoomInfo.getBoTao121Product().isBoTao121Product;
	}

	public boolean isNeedBinding() {
		if (HotelOrderFillinUtils.isLogin()) {
			if (m_submitParams.RoomInfo.getGroup() != null) {
				BindGroup group = m_submitParams.RoomInfo.getGroup();
				// Binding is needed only when logged in, the group id is positive and the group is
				// marked for binding.
				if (group.getGroupID() > 0 && group.isIsBind()) {
					return true;
				}
			}
		}
		return false;
	}
	
	public int getGroupID() {
		// Returns 0 when the room has no group.
		return m_submitParams.RoomInfo.getGroup() != null ? m_submitParams.RoomInfo.getGroup().getGroupID() : 0;
	}
	
	public boolean isNeedEnName() {
		return m_submitParams.RoomInfo.NeedEnName;
	}

	public double  getTotalPrice() {
		return priceFunction.getTotalPrice();
	}
	public double getDiscountPrice() {
		return priceFunction.getDiscountPrice(this.m_submitParams);
	}
	public boolean isShowRPRecommend() {
		return m_submitParams.RoomInfo.isCanRecommendProduct();

	}

	/**
	 * 获取订单提交参数
	 * 
	 * @return
	 */
	public HotelOrderSubmitParam getHotelOrderSumitParam() {
		return m_submitParams;
	}

	public void resetPrice(boolean withoutOffLineCounp) {
		priceFunction.resetPrice(withoutOffLineCounp);
	}

	public int getExtensionDays() {
		return extensionDays;
	}
	public boolean isContinueLive(){
		// pageType 1 counts as continue-stay only for a logged-in user.
		if(HotelOrderFillinUtils.isLogin() && m_submitParams.pageType==1) {
			return true;
		}
		return false;
	}
	
	public boolean isTransferLive(){
		// pageType 2 counts as transfer-stay only for a logged-in user.
		if(HotelOrderFillinUtils.isLogin() && m_submitParams.pageType==2) {
			return true;
		}
		return false;
	}
	public boolean isAvailableUpgradeRecommendFunction(){
		return upgradeRecommendFunction != null;
	}
	
	/**
	 * This and the upgrade getters below call upgradeRecommendFunction directly. Check
	 * isAvailableUpgradeRecommendFunction first.
	 */
	public int mvtForUpgradeRecommend(){
		return upgradeRecommendFunction.getMvtValue();
	}
	
	public int getUpgradeRoomType(){
		return upgradeRecommendFunction.getUpgradeRoomType();
	}
	
	public int getUpgradeRoomCount(){
		return upgradeRecommendFunction.getUpgradeRoomCount();
	}
	
	public Room getUpgradeSourceRoom(){
		return upgradeRecommendFunction.getUpgradeSourceRoom();
	}
	
	public Room getUpgradeRecommendRoom(){
		return upgradeRecommendFunction.getUpgradeRecommendRoom();
	}
	
	public double getUpgradeRecommendIncreasePrice(){
		return upgradeRecommendFunction.getUpgradeRecommendIncreasePrice();
	}
}
