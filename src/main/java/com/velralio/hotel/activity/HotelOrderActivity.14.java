package com.velralio.hotel.activity;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.JSONInterfaceManager;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinAdditionFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinMileageFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinTitleFunction;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.AdditionProductItem;
import com.velralio.hotel.entity.EquityItem;
import com.velralio.hotel.entity.GenerateHotelOrderResp;
import com.velralio.hotel.entity.HotelFillinInfo;
import com.velralio.hotel.entity.HotelOrderFee;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelProductInfoV6;
import com.velralio.hotel.entity.ImportantInfo;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.scancode.ScanCodeUtils;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.interfaces.IValueSelectorListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 填写订单
 * 
 */
public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>>
		implements IHotelTimeZoneService.IAcquireLocalTime ,IValueSelectorListener
{
	// 保存房间数
	public int m_roomCount = 1;
	// 选择到店时间位置
	public int m_arriveTimeIndex = -1;
	// 增加房间按钮位置
	private int m_roomNumPos = 0;


	
	
	// 房间附加产品列表中添加
	private boolean isAvailableAction = false;
	/**
	 * The getter hands out this live list and the setter swaps the reference, so callers share and
	 * can mutate the same instance.
	 */
	public ArrayList<String> saveAddition = new ArrayList<String>();

	/**
	 * This service supplies the time zone for every arrival and leave date description below.
	 */
	public IHotelTimeZoneService iHotelTimeZoneService;
	private HotelFillinInfo hotelFillinInfo;

	private PriceModelInfo priceModelInfo;

	public HotelOrderSubmitParam m_submitParams;

	// 里程云URL
	public String mileageCloudUrl;

	private HotelOrderFillinPriceFunction priceFunction;

	private HotelOrderFillinTitleFunction titleFunction;

	private HotelOrderFillinAdditionFunction additionFunction;

	private HotelOrderFillinMileageFunction mileageFunction;

	private HotelOrderFillinCustomerInfoFunction customerInfoFunction;

	private GenerateHotelOrderResp hotelOrderRespFail;

	// 透传参数
	private Map<String, Object> passthroughInfo;
	/*****************************************************************************
	 * get & set
	 */

	public boolean isBookingProduct()
	{
		// This assumes m_submitParams and its RoomInfo are already set. Several getters below
		// depend on it, so calling them earlier throws a NullPointerException.
		return m_submitParams.RoomInfo.isBookingProduct();
	}

	public boolean isShowCancelInsurance()
	{

		// Unlike the mileage and price accessors, the addition function is dereferenced here
		// without a null check. It must exist before any cancel-insurance, accident or season-card
		// query.
		return additionFunction.isShowCancelInsurance();
	}

	public boolean isCheckCancelInsurance()
	{
		return priceModelInfo.isCheckCancelInsurance();
	}

	public String getCancelInsuranceName()
	{
		return additionFunction.getCancelInsuranceName();
	}

	/** 取消险 **/
	public boolean isShowElongCancelInsurance()
	{

		return additionFunction.isShowElongCancelInsurance();
	}

	public boolean isCheckElongCancelInsurance()
	{
		// The checked state counts only while the option is shown. A checked flag left over in
		// priceModelInfo is ignored once the module is hidden.
		if (isShowElongCancelInsurance())
		{
			return priceModelInfo.isCheckElongCancelInsurance();
		}
		return false;
	}

	public String getElongCancelInsuranceName()
	{
		return additionFunction.getElongCancelInsuranceName();
	}

	public boolean isCheckAccidentInsurance()
	{
		return priceModelInfo.isCheckAccidentInsurance();
	}

	public String getAccidentName()
	{
		return additionFunction.getAccidentName();
	}

	/** 返季卡 **/
	public boolean isShowSeasonAdditionFree()
	{
		return additionFunction.isShowSeasonAdditionFree();
	}

	/** 是否选中赠送房 **/
	public boolean isCheckFreeRoom()
	{
		// The mileage function may be absent; the free room then counts as neither shown nor
		// checked.
		if(mileageFunction != null)
		{
			return mileageFunction.isCheckFreeRoom();
		}
		return false;
	}

	public boolean isShowFreeRoom()
	{
		if(mileageFunction != null)
		{
			return mileageFunction.isShowFreeRoom();
		}
		return false;
	}

	public String getMileageFreeRoomName()
	{
		if(mileageFunction != null)
		{
			return mileageFunction.getMileageFreeRoomName();
		}
		// Without a mileage function the name is an empty string, not null.
		return "";
	}




	// 现金券
	public boolean isAutoApplyCashback()
	{
		if(priceFunction != null)
		{
			return priceFunction.isAutoApplyCashback();
		}
		return false;
	}

	public ImportantInfo getImportantInfo()
	{
		// Important info is exposed only for booking products. Any other product returns null even
		// when fill-in info is present.
		if (isBookingProduct() && hotelFillinInfo != null)
		{
			return hotelFillinInfo.importantInfo;
		}
		return null;
	}

	public boolean isNewVouchDeal()
	{
		// Global hotels always use the new vouch handling; other hotels follow the global flag in
		// HotelConstants.
		return isGlobal() ? true : HotelConstants.flagU;
	}

	public boolean isAvailableAction()
	{
		return isAvailableAction;
	}

	public void setAvailableAction(boolean isAvailableAction)
	{
		this.isAvailableAction = isAvailableAction;
	}

	public String getFirstCustomerName()
	{
		return customerInfoFunction.getFirstCustomerName();
	}

	public List<String> getAllCustomerName()
	{
		return customerInfoFunction.getAllCustomerName();
	}

	public String getAllCustomerNameStr()
	{
		return customerInfoFunction.getAllCustomerNameStr();
	}

	/** 一键输入支持的入住人数 **/
	public int getCustomerNumForInput(){
		return customerInfoFunction.getCustomerNumForInput();
	}

	/*****************************************************************************
	 * 订单数据设置与处理
	 */
	public void changeEncourageData()
	{
		titleFunction.updateEncourageData(m_submitParams, m_arriveTimeIndex, m_roomCount, m_roomNumPos);
	}

	public void setKanJiaPrice(HotelOrderSubmitParam param)
	{
		priceFunction.setKanJiaPrice(param);
	}

	public void resetCtripSummaryListByBianJia(HotelOrderSubmitParam submitParams) {
		if(priceFunction != null){
			priceFunction.resetCtripSummaryListByBianJia(submitParams);
		}
	}
	public boolean isHourRoom() {
		// Both the hour-room flag and its detail object are required. A flagged room with no
		// hour-room info is treated as a normal room.
		if (m_submitParams.RoomInfo.isHourRoom()
				&& m_submitParams.RoomInfo.getHourRoomInfo() != null) {
			return true;
		}
		return false;
	}

	public Map<String, Object> getPassthroughInfo() {
		return passthroughInfo;
	}

	public void setPassthroughInfo(Map<String, Object> passthroughInfo) {
		this.passthroughInfo = passthroughInfo;
	}

	public ArrayList<String> getSaveAddition() {
		return saveAddition;
	}

	public void setSaveAddition(ArrayList<String> saveAddition) {
		this.saveAddition = saveAddition;
	}

	private void requestSeasonCardDataFromNet(String productCode, String productKindCode)
	{
		// The productCode and productKindCode are added to the common post body. The reply is
		// delivered through the activity's request callbacks, not returned here.
		JSONObject orderObj = JSONInterfaceManager.buildPostRequest();
		orderObj.put("productCode", productCode);
		orderObj.put("productKindCode", productKindCode);

		RequestOption requestOption = new RequestOption();
		requestOption.setJsonParam(orderObj);
		requestHttp(requestOption, HotelAPI.getAdditionProductStaticInfo, StringResponse.class, false);
	}
	/** 获取到季卡实体对象数据 **/
	public AdditionProductItem getSeasonCardData()
	{
		return priceFunction.getSeasonCardData();
	}

	public void refreshAdditionProduct()
	{
		additionFunction.refreshAdditionProduct();
	}

	/** 获取到价格保障费用 **/
	public HotelOrderFee getPriceClaimFee()
	{
		return additionFunction.getPriceClaimFee();
	}

	/** 获取到返保季卡费用 **/
	public HotelOrderFee getSeasonCardFee()
	{
		return additionFunction.getSeasonCardFee();
	}

	/** 获取到附加优惠券费用 **/
	public List<HotelOrderFee> getAdditionCouponFee()
	{
		return additionFunction.getAdditionCouponFee();
	}

	/** 获取到礼品兑换券 **/
	public HotelOrderFee getGiftVoucherFee()
	{
		return additionFunction.getGiftVoucherFee();
	}

	public PriceModelInfo getPriceModelInfo()
	{
		return priceModelInfo;
	}

	public GenerateHotelOrderResp getHotelOrderResp()
	{
		// This returns the stored response or null. It is set through setHotelOrderResp.
		if(hotelOrderRespFail != null)
		{
			return hotelOrderRespFail;
		}
		return null;

	}

	public void setHotelOrderResp(GenerateHotelOrderResp resp)
	{
		hotelOrderRespFail = resp;
	}

	/** 里程兑现金实体类 **/
	public List<HotelOrderFee> getMileageToCash()
	{
		if(mileageFunction != null)
		{
			return mileageFunction.getMileageToCash();
		}
		// A null mileage function yields null here, so callers must handle a null list.
		return null;
	}

	/** 里程兑换费用 **/
	public HotelOrderFee getMileageExchange()
	{
		if(mileageFunction != null)
		{
			return mileageFunction.getMileageExchange();
		}
		return null;
	}

	public void popMileageToCashRuleWindow()
	{
		if(mileageFunction != null)
		{
			mileageFunction.popMileageToCashRuleWindow();
		}

	}

	public void popMileageWindow()
	{
		if(mileageFunction != null)
		{
			mileageFunction.popMileageWindow();
		}
	}

	public void onMileageToCashCheckChanged(boolean isCheck)
	{
		if(mileageFunction != null) mileageFunction.onMileageToCashCheckChanged(isCheck);
	}

	public void resetMileageToCash()
	{
		if(mileageFunction != null) mileageFunction.resetMileageToCash();
	}

	/** 重置里程云 **/
	public void resetMileageCloud()
	{
		if(mileageFunction != null)
		{
			mileageFunction.resetMileageCloud();
		}
	}

	/** 更新里程云 **/
	public void updateMileageCloud()
	{
		if(mileageFunction != null)
		{
			mileageFunction.updateMileageCloud();
		}
	}


	/** 获取用户选中使用的是(优惠券 / 里程云) **/
	public boolean getIsUserSelectMileageCloud()
	{

		// The equity source depends on the AB flag. With flag H only the price function's selected
		// items count, and priceFunction is not null-checked on that path. Otherwise only the
		// mileage cloud items count, and a missing mileageFunction gives false.
		if(ABTUtils.isAbFlagH(this))
		{
			List<EquityItem> elMarketProducts = priceFunction.getSelectedEquityItems();
			if(elMarketProducts != null && elMarketProducts.size() > 0)
			{
				return true;
			}
		}
		else if(mileageFunction != null)
		{
			List<EquityItem> cloudFunctionEquityItems = mileageFunction.getMileageCloudEquityItems();

			if(cloudFunctionEquityItems != null && cloudFunctionEquityItems.size() > 0)
			{
				return true;
			}
		}
		return false;
	}


	/** 获取应付金额  **/
	public double getPaymentAmount()
	{
		if(priceFunction != null)
		{
			return priceFunction.getPaymentAmount();
		}
		// A missing price function reports a payable amount of 0, so callers cannot tell it apart
		// from a free order.
		return 0;
	}

	public String getMileageCloudUrl()
	{
		return mileageCloudUrl;
	}

	// 是否更新里程云
	private boolean isUpdateMileageCloud = true;

	public boolean getIsUpdateMileageCloud()
	{
		return isUpdateMileageCloud;
	}

	/**
	 * The value is auto-unboxed, so passing null throws a NullPointerException.
	 */
	public void setIsUpdateMileageCloud(Boolean _isUpdateMileageCloud)
	{
		isUpdateMileageCloud = _isUpdateMileageCloud;
	}

	public boolean isShowPriceClaim()
	{
		if(additionFunction != null)
		{
			return additionFunction.isShowPriceClaim();
		}
		return false;
	}

	public int getPriceClaimMultiple()
	{
		if(additionFunction != null)
		{
			return additionFunction.getPriceClaimMultiple();
		}
		return 0;
	}

	private boolean isNoShowpriceClaimModule = false;

	// 没显示 priceClaim模块时候的逻辑特殊处理标志位
	public void setIsNoShowpriceClaimModule(boolean isNoShowpriceClaimModule)
	{
		this.isNoShowpriceClaimModule = isNoShowpriceClaimModule;
	}

	public boolean getIsNoShowpriceClaimModule()
	{
		return isNoShowpriceClaimModule;
	}

	private boolean isNoShowAdditionModule = false;

	// 没显示 所有附加信息时候的逻辑特殊处理标志位
	public void setIsNoShowAdditionModule(boolean isNoShowAdditionModule)
	{
		this.isNoShowAdditionModule = isNoShowAdditionModule;
	}

	public boolean getIsNoShowAdditionModule()
	{
		return isNoShowAdditionModule;
	}

	// 订单流水号
	String orderTraceId = "";

	public String getOrderTraceId()
	{
		return orderTraceId;
	}

	public void createNewOrderTraceId()
	{
		// Each call replaces the trace id with a fresh random UUID. Until the first call the id is
		// an empty string, so call this before any request that reports it.
		orderTraceId = UUID.randomUUID().toString();
	}

	/** 赠送里程列表 **/
	public List<HotelOrderFee> getGivingMileage()
	{
		if(mileageFunction != null)
		{
			return mileageFunction.getGivingMileage();
		}
		return null;
	}

	/** 是否显示赠送里程 **/
	public boolean isShowGivingMileage()
	{
		if(mileageFunction != null)
		{
			return mileageFunction.isShowGivingMileage();
		}
		return false;
	}

	/** 赠送里程使用规则 **/
	public void popGivingMileageRuleWindow()
	{
		if(mileageFunction != null) mileageFunction.popGivingMileageRuleWindow();
	}

	private String shareLijianText = null;

	public String getShareLijianText()
	{
		return shareLijianText;
	}

	public void setShareLijianText(String shareLijianText)
	{
		this.shareLijianText = shareLijianText;
	}

	// 分享使用规则
	public void popShareLijianRuleWindow(String desc)
	{
		// An empty description shows no popup at all.
		if(!StringUtils.isEmpty(desc))
		{
			PopupWindowUtils.showPopupWindow(this, R.layout.ih_hotel_rp_share_des, "分享说明", desc,
					R.id.hotel_popup_center_close);
		}
	}

	/** 价格保障赠送里程 **/
	public HotelOrderFee getPriceGivingMileageFee()
	{
		if(mileageFunction != null) return mileageFunction.getPriceGivingMileageFee();
		return null;
	}

	/**
	 * 获取当前使用的是哪种兑换方式
	 */
	public int getMileageToCashType()
	{
		if(mileageFunction != null) return mileageFunction.getMileageToCashType();
		return 0;
	}

	/** 业务:获取到店时间 **/
	public String getArriveDate()
	{
		// This formats as month and day without padding, for example 3月5日.
		return DateTimeUtils.formatDate("M月d日", m_submitParams.ArriveDate, iHotelTimeZoneService);
	}

	/** 获取到店时间格式化 **/
	public String getArriveDateDes(boolean showWeek)
	{
		// The first argument 3 selects the description style inside DateTimeUtils. The arrival
		// date is rendered in the hotel's time zone through iHotelTimeZoneService.
		return DateTimeUtils.getDateDescription(
								3,
								m_submitParams.ArriveDate,
								showWeek, iHotelTimeZoneService);
	}

	/** 业务:获取离店时间 **/
	public String getLeaveDate()
	{
		return DateTimeUtils.getLeaveDate(m_submitParams);
	}

	/** 获取离店时间格式化 **/
	public String getLeaveDateDes(boolean showWeek)
	{
		return DateTimeUtils.getLeaveDateDescription(
								m_submitParams,
								showWeek, iHotelTimeZoneService);
	}

	/**
	 * Each request timestamp starts as an empty string and holds the moment its create method last
	 * ran, formatted as yyyy-MM-dd HH:mm:ss, for example 2020-01-02 08:05:09. Calling a create
	 * method again overwrites the earlier time.
	 */
	private String generateHotelOrderReqTime = "";

	public void createGenerateHotelOrderReqTime()
	{
		generateHotelOrderReqTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	private String roomNightReqTime = "";

	public void createRoomNightReqTime()
	{
		roomNightReqTime = HotelUtils.formatTime(
												DateTimeUtils.getCurrentTime(),
												"yyyy-MM-dd HH:mm:ss");
	}

	private String upgradeRecommendReqTime = "";

	public void createUpgradeRecommendReqTime()
	{
		upgradeRecommendReqTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	private String bindPartnerReqTime = "";

	public void createBindPartnerReqTime()
	{
		bindPartnerReqTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	private String dynamicCodeReqTime = "";

	public void createDynamicCodeReqTime()
	{
		dynamicCodeReqTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	private String promotionInfoReqTime = "";

	public void createPromotionInfoReqTime()
	{
		promotionInfoReqTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	private String continueLiveReqTime = "";

	public void createContinueLiveReqTime()
	{
		continueLiveReqTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	private String loginReqTime = "";

	public void createLoginReqTime()
	{
		loginReqTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	private String uniqueProductReqTime = "";

	public void createUniqueProductReqTime()
	{
		uniqueProductReqTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	private String beforeCreateOrderReqTime = "";

	public void createBeforeCreateOrderReqTime()
	{
		beforeCreateOrderReqTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	private String orderBeforeTime = "";

	public void createOrderBeforeReqTime()
	{
		orderBeforeTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	/** 获取附加产品模块显示类型 **/
	public int getAdditionShowType()
	{
		if(additionFunction != null) return additionFunction.getAdditionShowType();
		// Without an addition function the display type falls back to 2.
		return 2;
	}

	public boolean isGlobal() {
        return HotelProjecMarktTools.isGlobalHotel(this);
    }

	public ArrayList<HotelProductInfoV6.BedType> getBedTypes()
	{
		return customerInfoFunction.getBedTypes();
	}

	public HotelProductInfoV6.BedType getSelectBedType()
	{
		return customerInfoFunction.getSelectBedType();
	}

	public HotelFillinInfo getHotelFillinInfo()
	{
		return hotelFillinInfo;
	}

	@Override
	public void acquireLocalTime(long timeMilliSecond, String acquireTimeZoneId) {
		// Both arguments are ignored. Any time the service reports triggers a title refresh, so
		// titleFunction must exist before the service calls back.
		titleFunction.refreshLocalTime();
	}

	/** 按类型获取已使用的里程数量 **/
	public long getUsedMileageCountByType(int type)
	{
		// This has no null guard, unlike the other mileage accessors, so it throws a
		// NullPointerException when the mileage function was never created.
		return mileageFunction.getUsedMileageCountByType(type);
	}

	public HotelOrderFee getRoomCouponFee()
	{
		if (null != priceFunction)
		{
			return priceFunction.getRoomCouponFee();
		}
		return null;
	}

	/** 是否是扫码入住 **/
	public boolean isLiteAPP()
	{
		// This reads a shared flag on the ScanCodeUtils singleton, so its state lives outside this
		// activity.
		return ScanCodeUtils.getInstance().codeFlag;
	}

}
