package com.velralio.hotel.activity;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinInitValidateFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinMVTUtils;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinMileageFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.hotelorderDetail.HotelOrderSkeleton2;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.EntitlementCloudInfo;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.OrderBeforeResp;
import com.velralio.hotel.entity.ProductVouchPrepayRuleResp;
import com.velralio.hotel.entity.VerifyProductBeforeCreateOrderResp;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.interfaces.IValueSelectorListener;
import java.util.List;

/**
 * 填写订单页
 */
public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>> implements
		IHotelTimeZoneService.IAcquireLocalTime, IValueSelectorListener {

	private HotelOrderSkeleton2 orderSkeleton2;
	
	/**
	 * Each request-time field starts as an empty string and is passed to error tracking for its
	 * request type. A request that fails before its time is recorded reports an empty time.
	 */
	private String generateHotelOrderReqTime = ""; //创单超时或失败用

	private String roomNightReqTime = ""; //夜均超时或失败用
	
	private String upgradeRecommendReqTime = ""; //推荐升级接口超时或失败用
	
	private String bindPartnerReqTime = ""; //绑定主客超时或失败用
	
	private String dynamicCodeReqTime = ""; //主客动绑超时或失败用
	
	private String promotionInfoReqTime = ""; //促销超时或失败用
	
	private String continueLiveReqTime = "";//续住信息返回查单
	
	private String loginReqTime = "";//登录信息返回查单
	
	private String uniqueProductReqTime = "";//唯一询价接口
	
	private String beforeCreateOrderReqTime = "";//创单前校验接口
	
	private String orderBeforeTime = "";//预创单接口
	
	/**
	 * Set while a create-order request is in flight. It is cleared on error, timeout or cancel of
	 * that request.
	 */
	public boolean createOrderFlag = false; // 是否进行过创单网络请求

	public HotelOrderSubmitParam m_submitParams;

	private HotelOrderFillinCustomerInfoFunction customerInfoFunction;

	private HotelOrderFillinMileageFunction mileageFunction;

	private HotelOrderFillinPriceFunction priceFunction;

	private boolean resetFreeRoomRequest;

	private HotelOrderFillinInitValidateFunction initValidateFunction;

	private boolean isFirstLoad = true;

	/**
	 * Applies the pre-create-order response to the submit parameters. The response must not be
	 * null, since getPriceInfo is called on it without a check. A null price, vouch, cancel or
	 * holding field leaves the earlier value in place.
	 */
	private void upteDateorderBeforResult(OrderBeforeResp response) {
		VerifyProductBeforeCreateOrderResp tmp = covertOrderBeforeRespToVerify(response);// 转化为可用于对象
		if (initValidateFunction != null) {
			initValidateFunction.applyVerifyResult(tmp);
		}
		if (response.getPriceInfo() != null) {
			m_submitParams.RoomInfo.setPriceInfo(response.getPriceInfo());
		}

		ProductVouchPrepayRuleResp vouchResp = covertOrderBeforeRespToVouch(response);// 转化为可用于对象

		if (vouchResp != null) {

			if (vouchResp.getVouchResult() != null) {
				m_submitParams.RoomInfo.setVouchResult(vouchResp.getVouchResult());
			}
			if (vouchResp.getCancelRuleOptions() != null) {
				m_submitParams.RoomInfo.setCancelRuleOptions(vouchResp.getCancelRuleOptions());
			}

			if (vouchResp.getHoldingTimeOptions() != null) {
				m_submitParams.RoomInfo.setHoldingTimeOptions(vouchResp.getHoldingTimeOptions());
			}

			if (vouchResp.getPassthroughInfo() != null && !vouchResp.getPassthroughInfo().isEmpty()) {
				setPassthroughInfo(vouchResp.getPassthroughInfo());
			}
			if (HotelUtils.isNotBlank(vouchResp.getNewCancelDesc())) {
				m_submitParams.newCancelRuleDesc = vouchResp.getNewCancelDesc();
			}
			if (HotelUtils.isNotBlank(vouchResp.getCancelRuleDesc())) {
				m_submitParams.RoomInfo.setCancelRuleDesc(vouchResp.getCancelRuleDesc());
			}
			// 设置新的取消可视化信息
			if (vouchResp.getCancelRuleVisualization() != null) {
				m_submitParams.RoomInfo.getRatePlanInfo().setCancelRuleVisualization(vouchResp.getCancelRuleVisualization());
			}
			// Cancel type and promotions are always overwritten, so a null in the response clears
			// any earlier value.
			m_submitParams.RoomInfo.setCancelType(vouchResp.getNewCancelType());

			m_submitParams.RoomInfo.setCtripPromotions(vouchResp.getCtripPromotions());
			showRoomCountTip(vouchResp.getCtripChangeDesc());
			if (mileageFunction != null) {// 字段非空则更新心意里云
				if (getIsUpdateMileageCloud()) {//更新心意里云状态
					// This is read before resetFreeRoomRequest is cleared below. The toast shows
					// only when the re-quote was not started by the free-room reset.
					if (getIsUserSelectMileageCloud() && mileageFunction.isEnabled() && !resetFreeRoomRequest) {
						// 重新询价前已开启且用户进行了手动切换
						ToastUtil.showToast(this, getString(R.string.ih_hotel_fillin_mileage_cloud_change));
					}
					if (vouchResp.getEntitlementCloudRes() != null) {// 更新心意里
						List<EntitlementCloudInfo> forms = vouchResp.getEntitlementCloudRes().getEntitlementCloudInfo();
						// Under the H flag the entitlement list goes to priceFunction, so
						// priceFunction must be set whenever the flag is on. Otherwise
						// mileageFunction takes the list and title.
						if (ABTUtils.isAbFlagH(this)) {
							priceFunction.updateEntitlementCloud(forms);
						} else {
							mileageFunction.initEntitlements(forms, vouchResp.getEntitlementCloudRes().getTitle());
						}
						// 0 marks that entitlement data came back; 1 below marks that none did.
						HotelOrderFillinMVTUtils.trackConversion(this, 0);
					} else {//无心意里云信息
						if (ABTUtils.isAbFlagH(this)) {
							priceFunction.updateEntitlementCloud((List<EntitlementCloudInfo>) null);
						} else {
							mileageFunction.initEntitlements(null, "");
						}
						HotelOrderFillinMVTUtils.trackConversion(this, 1);
					}
				}
				// 重置标识位
				resetFreeRoomRequest = false;
				// Editing is re-enabled after every result, so the control is unlocked whether or
				// not entitlements were refreshed.
				mileageFunction.setEnabled(Boolean.valueOf(true));//设置心意里可编辑状态
			}
			// 重置标识位
			resetFreeRoomRequest = false;
			// The next result refreshes the entitlements again unless a caller turns this off
			// before that result arrives.
			setIsUpdateMileageCloud(true);
		} else {
			// Without vouch data, the room-count tip is cleared.
			showRoomCountTip("");
		}
	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError error) {
		// 按接口枚举序号分发
		int apiOrdinal = ((HotelAPI) request.getRequestOption().getHusky()).ordinal();
		switch (apiOrdinal) {
		case 38:// 创单
			// Clearing this lets the user submit the order again after a failed create.
			createOrderFlag = false;
			HotelOrderFillinMVTUtils.trackBookError(this, "-1", getString(R.string.ih_confirm));
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_generateHotelOrder", "-1","",generateHotelOrderReqTime);
			break;
		case 88:// 创单前校验接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_verifyProductBeforeCreateOrder", "-1","",beforeCreateOrderReqTime);
			// The tag is unboxed, so a request of this type sent without an Integer tag throws
			// here.
			int tag1 = (Integer) request.getRequestOption().getTag();
			switch (tag1) {
			case 3:// 校验返回的app类型的模板，显示填写入住人项,进行校验
				break;
			default:
				break;
			}
			break;
		case 16:// 升级推荐
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_upProductReq", "-1","", upgradeRecommendReqTime);
			break;
		case 114:// 夜均
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_roomNightReq", "-1","",roomNightReqTime);
			dealVouchStatus();
			break;
		case 151:// 预创单接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_orderBefore", "-1","",orderBeforeTime);
			break;
		case 148:// 唯一询价接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_uniqueProductReq", "-1","",uniqueProductReqTime);
			int tag2 = (Integer) request.getRequestOption().getTag();
			switch (tag2) {
			case 8:// 夜均返回App类型模板走老逻辑
				doWebQequest();
				break;
			default:
				break;
			}
			break;
		// Returns early so the parent's error handling never runs for this request.
		case 149:// 不交给父类处理
			return;
		case 64:// 主客绑定及进行校验接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_bindPartnerAndCheck", "-1","",bindPartnerReqTime);
			customerInfoFunction.refreshGraphCode(false);// 绑定主客接口报错
			break;
		case 67: // 获取夜间促销接口
			// The skeleton is removed first, so the page is not stuck on the placeholder when the
			// promotion call fails.
			processSkeletonToView();//骨架
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_roomNightPromotionInfo", "-1","",promotionInfoReqTime);
			dealRoomNightPromotionInfoWebError(request);
			break;
		case 18:// 登录或续住后的查单
			int extendStayTag = (Integer) request.getRequestOption().getTag();
			switch (extendStayTag) {
			case 18: // 登录后查单
				HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_loginFetchProduct", "-1","",loginReqTime);
				break;
			case 19: // 续住
				HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_extenedStay", "-1","",continueLiveReqTime);
				break;
			default:
				break;
			}
			break;
		case 74:// 获取动态绑定码接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_dynamicCode4BindPartner", "-1","",dynamicCodeReqTime);
			customerInfoFunction.cancelCountDown();// 倒计时取消
			break;
		default:
			break;
		}
		// Every case that breaks, rather than returning, still reaches the shared parent handling.
		super.onTaskError(request, error);
	}

	@Override
	public void onTaskTimeoutMessage(ElongRequest request) {
		// 按接口枚举序号分发
		int apiOrdinal = ((HotelAPI) request.getRequestOption().getHusky()).ordinal();
		switch (apiOrdinal) {
		case 38:// 创单
			// Reset on timeout as well, so a later submit is not blocked.
			createOrderFlag = false;
			HotelOrderFillinMVTUtils.trackBookError(this, "-1", getString(R.string.ih_confirm));
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_generateHotelOrder", "-1","",generateHotelOrderReqTime);
			break;
		case 88:// 创单前校验接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_verifyProductBeforeCreateOrder", "-1","",beforeCreateOrderReqTime);
			int tag1 = (Integer) request.getRequestOption().getTag();
			switch (tag1) {
			case 3:// 校验返回的app类型的模板，显示填写入住人项,进行校验
				break;
			default:
				break;
			}
			break;
		case 16:// 升级推荐
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_upProductReq", "-1","", upgradeRecommendReqTime);
			break;
		case 114:// 夜均
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_roomNightReq", "-1","",roomNightReqTime);
			dealVouchStatus();
			break;
		case 151:// 预创单接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_orderBefore", "-1","",orderBeforeTime);
			break;
		case 148:// 唯一询价接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_uniqueProductReq", "-1","",uniqueProductReqTime);
			// Requires an Integer tag on this request type, as in the error path.
			int tag = (Integer) request.getRequestOption().getTag();
			switch (tag) {
			case 8:// 夜均返回App类型模板走老逻辑
				doWebQequest();
				break;
			default:
				break;
			}
			break;
		case 149:// 不交给父类处理
			// Skips the parent's timeout handling for this request.
			return;
		case 64:// 主客绑定及进行校验接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_bindPartnerAndCheck", "-1","",bindPartnerReqTime);
			customerInfoFunction.refreshGraphCode(false);// 绑定主客接口超时
			break;
		case 67: // 获取夜间促销接口
			processSkeletonToView();
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_roomNightPromotionInfo", "-1","",promotionInfoReqTime);
			dealRoomNightPromotionInfoWebError(request);
			break;
		case 18:// 登录或续住后的查单
			int extendStayTag = (Integer) request.getRequestOption().getTag();
			switch (extendStayTag) {
			case 18: // 登录后查单
				HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_loginFetchProduct", "-1","",loginReqTime);
				break;
			case 19: // 续住
				HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_extenedStay", "-1","",continueLiveReqTime);
				break;
			default:
				break;
			}
			break;
		case 74:// 获取动态绑定码接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_dynamicCode4BindPartner", "-1","",dynamicCodeReqTime);
			customerInfoFunction.cancelCountDown();// 倒计时取消
			break;
		default:
			break;
		}
		// Runs for every case that breaks, after the page-specific tracking.
		super.onTaskTimeoutMessage(request);
	}

	@Override
	public void onTaskCancel(ElongRequest mElongRequest) {

		// Matches by enum constant rather than ordinal, so this switch is not affected by enum
		// reordering.
		switch ((HotelAPI) mElongRequest.getRequestOption().getHusky()) {
		case generateHotelOrderV2:
			// A cancelled create request also frees the submit guard.
			createOrderFlag = false;
			break;
		default:
			break;
		}
		super.onTaskCancel(mElongRequest);
	}

	
	/**
	 * 显示骨架屏处理
	 */
	public void processSkeletonToView() {
		// Runs at most once. isFirstLoad is cleared only when a skeleton exists, so a call made
		// before the skeleton is set still lets a later call show the real view.
		if(isFirstLoad){
			if(orderSkeleton2!=null){
				isFirstLoad = false;
				orderSkeleton2.showNormalView();
				// Dropping the reference makes later calls do nothing even if isFirstLoad were set
				// again.
				orderSkeleton2 = null;
			}
		}
	}


}
