package com.velralio.hotel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinAdditionFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinMVTUtils;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinMileageFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinSubmitOrderFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinTicketFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinTitleFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinUpgradeRecommendFunction;
import com.velralio.hotel.activity.hotelorder.OrderFillinWeChatDiscountCardFunction;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.AdditionProductInfo;
import com.velralio.hotel.entity.AreaCodeListResponse;
import com.velralio.hotel.entity.BindPartnerAndCheckResp;
import com.velralio.hotel.entity.CustomerGetResp;
import com.velralio.hotel.entity.EntitlementCloudInfo;
import com.velralio.hotel.entity.GenerateHotelOrderResp;
import com.velralio.hotel.entity.GetHotelProductsByRoomTypeResp;
import com.velralio.hotel.entity.HotelCustomerEntity;
import com.velralio.hotel.entity.HotelFillinInfo;
import com.velralio.hotel.entity.HotelGroupMembershipBindInfoResp;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.OrderBeforeResp;
import com.velralio.hotel.entity.PersonalizedDetainType;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.ProductPromotionInRoomNightResp;
import com.velralio.hotel.entity.ProductVouchPrepayRuleResp;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomOption;
import com.velralio.hotel.ui.WebViewDialogActivity;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSloganUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;
import java.util.List;

public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>>
        implements IHotelTimeZoneService.IAcquireLocalTime, IValueSelectorListener {


    private PriceModelInfo priceModelInfo;

    private HotelOrderActivity activity;


    /**
     * 标题文案功能管理类
     */
    private HotelOrderFillinTitleFunction titleFunction;

    /**
     * 客户信息功能管理类
     */
    private HotelOrderFillinCustomerInfoFunction customerInfoFunction;

    /**
     * 特权与积分功能管理类
     */
    private HotelOrderFillinMileageFunction mileageFunction;

    /**
     * 价格与优惠功能管理类
     */
    private HotelOrderFillinPriceFunction priceFunction;

    /**
     * 微信优惠券功能管理类
     */
    private OrderFillinWeChatDiscountCardFunction weChatDiscountCardFunction;

    /**
     * 增值服务功能管理类
     */
    private HotelOrderFillinAdditionFunction additionFunction;

    /**
     * 升房推荐功能管理类
     */
    private HotelOrderFillinUpgradeRecommendFunction upgradeRecommendFunction;

    /**
     * 门票信息功能管理类
     */
    private HotelOrderFillinTicketFunction ticketFunction;


    /**
     * 提交订单功能管理类
     */
    private HotelOrderFillinSubmitOrderFunction submitOrderFunction;


    private boolean resetFreeRoomRequest;


    /********************************************** 公用 -> Start **********************************************/


    /**
     * 创建订单接口的返回结果
     */
    private GenerateHotelOrderResp hotelOrderResp;

    /**
     * 提交参数对象
     */
    public HotelOrderSubmitParam m_submitParams;

    /**
     * 填单页信息
     */
    private HotelFillinInfo hotelFillinInfo;

    public String mileageCloudUrl;



    /********************************************** 公用 -> End ************************************************/



    /********************************************** 计算处理 Start *********************************************/

    //generateHotelOrder接口的请求时间
    private String generateHotelOrderReqTime = "";
    //getRoomNightVouchPrepayRuleInfo接口的请求时间
    private String roomNightReqTime = "";

    //getHotelDetailWithoutProduct接口的请求时间
    private String upgradeRecommendReqTime = "";
    private String bindPartnerReqTime = "";
    private String dynamicCodeReqTime = "";
    private String promotionInfoReqTime = "";
    private String continueLiveReqTime = "";
    private String loginReqTime = "";
    private String orderBeforeTime = "";

    /********************************************** 计算处理 End ***********************************************/

    /**
     * 创建订单中
     */
    public boolean createOrderFlag = false;


    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        // The base class handles the response first. The switch below then clears createOrderFlag
        // for generateHotelOrderV2 before any parsing or error check, so a failed or unparsable
        // create-order reply still lets the user submit again.
        super.onTaskPost(request, response);
        HotelAPI mHotelApi = (HotelAPI) request.getRequestOption().getHusky();
        switch (mHotelApi) {
            case generateHotelOrderV2:
                //创建订单结束中
                createOrderFlag = false;
                break;
            default:
                break;

        }
        JSONObject jsonObject = null;
        if (response != null) {
            try {
                // The body is read as text and parsed into a fastjson JSONObject. A parse failure
                // is logged and leaves jsonObject null.
                jsonObject = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
            } catch (JSONException e) {
                LogWriter.logException("HotelOrderActivity", "", e);
            }
        }
        // A null response or an unparsable body ends handling here, with no dialog and no per-API
        // callback. Only the createOrderFlag reset above has already happened.
        if (jsonObject == null) {
            return;
        }

        // isSpecialWebError is checked first. When it reports an error, checkJSONResponse is
        // skipped by short-circuit evaluation and the method returns. Otherwise checkJSONResponse
        // decides, and its dialog listener is passed in for its error dialog.
        boolean isError = isSpecialWebError(request, jsonObject);
        if (isError || !checkJSONResponse(jsonObject, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface diag, int arg1) {
                // The confirm button of the error dialog is recorded only for the create-order
                // API. Every other API just dismisses the dialog.
                switch ((HotelAPI) request.getRequestOption().getHusky()) {
                    case generateHotelOrderV2:
                        HotelOrderFillinMVTUtils.recordErrorDialogConfirm(activity, getString(R.string.ih_confirm));
                        break;
                    default:
                        break;
                }
                diag.dismiss();
            }
        })) {
            return;
        }
        // From here on, the reply has passed the error checks. Each branch converts the JSON into
        // its own response type and hands it to the matching function helper.
        switch (mHotelApi) {
            case generateHotelOrderV2:

                try {
                    // The success flow is recorded with code "0" and the time the request was
                    // sent. Other branches below follow the same pattern with their own request
                    // time field.
                    HotelOrderFillinMVTUtils.recordOperaFlow(this, m_submitParams, "fillOperaFlow_generateHotelOrder", "0",
                            "", generateHotelOrderReqTime);
                    hotelOrderResp = JSON.toJavaObject(jsonObject, GenerateHotelOrderResp.class);
                    // The parsed order is kept in hotelOrderResp, because the trustFreeze branch
                    // later passes this same object back to the submit helper.
                    submitOrderFunction.onOrderGenerated(hotelOrderResp, m_submitParams);
                    // After an order is created, the cached fill-in text is cleared and the detail
                    // page is flagged for a refresh on return.
                    HotelConstants.orderFillinTempInfo = "";
                    AppConstants.needRefreshDetail = true;
                } catch (JSONException e) {
                    LogWriter.logException(e, 0);
                }

                break;
            case dupOrderImprove:
                // A missing or unparsable orderId reaches the helper as 0.
                submitOrderFunction.onDuplicateOrderImproved(HotelUtils.parseLong((Object) jsonObject.getString("orderId"), 0L));
                break;
            case getRoomNightPromotionInfo:

                processSkeletonToView();
                HotelOrderFillinMVTUtils.recordOperaFlow(this, m_submitParams, "fillOperaFlow_roomNightPromotionInfo", "0",
                        "", promotionInfoReqTime);
                // The request tag is unboxed to int. A request sent without a tag would fail here
                // with an exception, and the value is not read afterwards.
                int type = (int) request.getRequestOption().getTag();

                ProductPromotionInRoomNightResp roomNightResp = JSON.toJavaObject(jsonObject, ProductPromotionInRoomNightResp.class);

                // The personalised detain type is replaced only when the current one is not type 3
                // and the server sends type 4. Every other combination keeps the existing value.
                PersonalizedDetainType oldType=m_submitParams.RoomInfo.getPersonalizedDetainType();
                if(oldType == null || oldType.getDetainType() != 3)
                {
                    PersonalizedDetainType newType = roomNightResp.getPersonalizedDetainType();

                    if(newType!=null&&newType.getDetainType() == 4)
                    {
                       m_submitParams.RoomInfo.setPersonalizedDetainType(newType);
                    }
                }

                if(roomNightResp!=null){
                    m_submitParams.RoomInfo.advantageReminder = roomNightResp.advantageReminders;
                }

                // The passthrough info, WeChat card, addition services and price all refresh from
                // the same promotion reply, before the mileage section and the price view redraw.
                setPassthroughInfo(roomNightResp.getPassthroughInfo());
                weChatDiscountCardFunction.setWeChatDiscountCard(roomNightResp.getWeChatDiscountCard());
                additionFunction.updateRoomNightPromotion(roomNightResp);
                priceFunction.updateRoomNightPromotion(roomNightResp);
                priceFunction.setAutoApplyCashback(roomNightResp.isAutoApplyCashback());

                if(roomNightResp != null && mileageFunction != null){
                    mileageFunction.setMileagePromotionDetail(roomNightResp.getMileagePromotionDetail());
                    mileageFunction.setGiveMileage(roomNightResp.getGiveMileage());

                    // The mileage-exchange exposure event fires only when the rate plan has a
                    // positive travelIntegral. For example, 200 is sent as {"mileage":200} under
                    // "etinf".
                    if(mileageFunction!=null&&m_submitParams.RoomInfo.getRatePlanInfo()!=null
                            &&m_submitParams.RoomInfo.getRatePlanInfo().getTravelIntegral()>0){
                        long travelIntegral=m_submitParams.RoomInfo.getRatePlanInfo().getTravelIntegral();
                        InfoEvent infoEvent = new InfoEvent();
                        JSONObject jo2 = new JSONObject();
                        jo2.put("mileage", travelIntegral);
                        infoEvent.put("etinf", jo2);
                        HotelProjecMarktTools.recordInfoEvent(this, "hotelFillingOrderPage", "mileageExchange_show", infoEvent);
                    }
                }
                // The addition-product data and the customer-dependent state are refreshed before
                // refreshPriceView, so the final price view reflects them.
                getadditionProductData(roomNightResp);
                changeWithCustomerAction(false);
                HotelOrderFillinMVTUtils.recordPromotionInfo(this, roomNightResp);
                priceFunction.refreshPriceView();

                break;
            case getAdditionProductStaticInfo:
                //增值服务静态信息接口请求
                AdditionProductInfo additionProductInfo = JSON.toJavaObject(jsonObject, AdditionProductInfo.class);
                additionFunction.setAdditionProductInfo(additionProductInfo);

                break;
            case orderBefore:
                HotelOrderFillinMVTUtils.recordOperaFlow(this, m_submitParams, "fillOperaFlow_orderBefore", "0",
                        "", orderBeforeTime);
                OrderBeforeResp orderBeforeResp = JSON.parseObject(
                        jsonObject.toString(), OrderBeforeResp.class);

                if (orderBeforeResp != null) {
                    // The server decides whether the hotel detail page must reload its products.
                    // The same flag is mirrored into HotelConstants, so both readers agree.
                    AppConstants.needRefreshDetail = orderBeforeResp.isRefreshDetailProductInfo();
                    HotelConstants.needRefreshHotelDetail = AppConstants.needRefreshDetail;

                    upteDateorderBeforResult(orderBeforeResp);
                    // A successful orderBefore reply always chains a room-night promotion request.
                    // An unparsable reply (null) does not.
                    getRoomNightPromotionInfo(true, 1, true);
                }

                break;

            case trustFreeze:
                // The freeze result reuses the order returned earlier by generateHotelOrderV2.
                submitOrderFunction.onTrustFreezeResult(true, hotelOrderResp);
                break;

            case bargainVerify:
                // 砍价校验

                priceFunction.handleBargainVerify(jsonObject);
                break;

            case getAreaCode:
                //区域编码的实体类缓存类
                AreaCodeListResponse areaCodeResp = JSON.toJavaObject(jsonObject, AreaCodeListResponse.class);

                customerInfoFunction.setAreaCodeList(areaCodeResp, m_submitParams);

                break;
            case getHotelGroupMembershipBindInfo:
                HotelGroupMembershipBindInfoResp membershipBindInfoResp = JSON.toJavaObject(jsonObject,
                        HotelGroupMembershipBindInfoResp.class);
                customerInfoFunction.setGroupMembershipBindInfo(membershipBindInfoResp);
                break;
            case getAccidentCustomers:
                // 新版 航意险
                additionFunction.setAccidentCustomers(jsonObject);
                break;
            case bindPartnerAndCheck:
                //合作伙伴查询解析类

                HotelOrderFillinMVTUtils.recordOperaFlow(this, m_submitParams, "fillOperaFlow_bindPartnerAndCheck", "0", "",
                        bindPartnerReqTime);

                BindPartnerAndCheckResp bindPartnerAndCheckResp = JSON.toJavaObject(
                        jsonObject, BindPartnerAndCheckResp.class);
                if (bindPartnerAndCheckResp != null
                        && bindPartnerAndCheckResp.isSuccess()) {

                    customerInfoFunction.setMembershipInfo(bindPartnerAndCheckResp.getMembershipInfo());

                    // When the bound partner grade is higher, the user must confirm before the
                    // flow continues. Button -2 continues with next(), and -1 only records the
                    // click and stays on the page.
                    if (bindPartnerAndCheckResp.isGradeUpper()) {
                        DialogUtils.showConfirmDialog(HotelOrderActivity.this, "",
                                bindPartnerAndCheckResp.getGradeUpperMeg(),
                                R.string.ih_hotel_fillin_no_back,
                                R.string.ih_hotel_fillin_yes_goon,
                                new TELongDialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(int which) {
                                        if (which == -2) {
                                            next();
                                        } else if (which == -1) {

                                            HotelOrderFillinMVTUtils.recordFillinClick(HotelOrderActivity.this, 6, "", "");
                                        }
                                    }
                                });
                    } else {
                        next();
                    }
                } else {

                    // A bind that is unparsable or not successful marks the partner binding as
                    // failed and does not advance.
                    customerInfoFunction.setPartnerBindSuccess(false);
                }

                break;
            case getDynamicFormTemplate:
                //动态码  动态表单

                priceModelInfo.setTicketPrice(0.0);
                if (ticketFunction != null) {
                    ticketFunction.setDynamicFormTemplate(jsonObject);
                }

                priceFunction.showTicketTotalPrice(false);// 如果没有门票需要关闭门票总价显示
                break;

            case getDynamicCode4BindPartner:

                HotelOrderFillinMVTUtils.recordOperaFlow(this, m_submitParams, "fillOperaFlow_dynamicCode4BindPartner", "0",
                        "", dynamicCodeReqTime);

                boolean isNeedGraphCode = jsonObject.getBooleanValue(
                        "isNeedGraphCode");
                String url = jsonObject.getString("imageUrl");
                String clientIp = jsonObject.getString("clientIp");
                customerInfoFunction.showGraphCode(isNeedGraphCode, url, clientIp);

                break;
            case checkRoomConfirmType:
                int confirmType = jsonObject.getIntValue("confirmType");
                // confirmType 1 shows the no-confirm instruction with the server tip. Any other
                // value, including a missing field read as 0, hides it.
                if (confirmType == 1) {
                    String tip = jsonObject.getString("tip");
                    findViewById(R.id.hotel_order_fillin_online_payment_instruction).setVisibility(View.VISIBLE);
                    TextView hotel_order_fillin_noconfirm = (TextView) findViewById(R.id.hotel_order_fillin_noconfirm);
                    hotel_order_fillin_noconfirm.setText(tip);
                } else {
                    findViewById(R.id.hotel_order_fillin_online_payment_instruction).setVisibility(View.GONE);
                }
                break;

            case getRoomNightVouchPrepayRuleInfo:

                HotelOrderFillinMVTUtils.recordOperaFlow(this, m_submitParams, "fillOperaFlow_roomNightReq", "0", "", roomNightReqTime);
                ProductVouchPrepayRuleResp vouchPrepayRuleResp = JSON.parseObject(
                        jsonObject.toJSONString(), ProductVouchPrepayRuleResp.class);

                if (vouchPrepayRuleResp != null) {
                    if (vouchPrepayRuleResp.getVouchResult() != null) {
                        // isNeedVouch sets both the vouch and need-vouch flags. A vouched room is
                        // forced to pay type 0.
                        m_submitParams.RoomInfo.setVouch(vouchPrepayRuleResp.getVouchResult().isNeedVouch());
                        m_submitParams.RoomInfo.setNeedVouch(vouchPrepayRuleResp.getVouchResult().isNeedVouch());
                        if (m_submitParams.RoomInfo.isVouch()) {
                            m_submitParams.RoomInfo.setPayType(0);
                        }
                        m_submitParams.RoomInfo.setVouchResult(vouchPrepayRuleResp.getVouchResult());
                    }
                    //保存最新取消政策状态
                    if (vouchPrepayRuleResp.getCancelRuleOptions() != null) {
                        m_submitParams.RoomInfo.setCancelRuleOptions(vouchPrepayRuleResp.getCancelRuleOptions());
                    }
                    //保存保留时间相关状态
                    if (vouchPrepayRuleResp.getHoldingTimeOptions() != null) {
                        m_submitParams.RoomInfo.setHoldingTimeOptions(vouchPrepayRuleResp.getHoldingTimeOptions());
                    }


                    setPassthroughInfo(vouchPrepayRuleResp.getPassthroughInfo());
                    m_submitParams.newCancelRuleDesc = vouchPrepayRuleResp.getNewCancelDesc();
                    m_submitParams.RoomInfo.setCtripPromotions(vouchPrepayRuleResp.getCtripPromotions());
                    m_submitParams.RoomInfo.setCancelRuleDesc(vouchPrepayRuleResp.getCancelRuleDesc());
                    m_submitParams.RoomInfo.setCancelType(vouchPrepayRuleResp.getNewCancelType());
                    // This assumes the rate plan is present on the current room.
                    m_submitParams.RoomInfo.getRatePlanInfo().setCancelRuleVisualization(vouchPrepayRuleResp.getCancelRuleVisualization());// 可视化取消政策的数据

                    showRoomCountTip(vouchPrepayRuleResp.getCtripChangeDesc());
                    if (mileageFunction != null) {
                        if (getIsUpdateMileageCloud()) {
                            // The "mileage cloud changed" toast is shown only on an update that
                            // follows the user's own selection, while a cloud item is still
                            // selected and the request was not started by a free-room reset.
                            if(getIsUserSelectMileageCloud()&& mileageFunction.isMileageCloudSelected ()  && !resetFreeRoomRequest){
                                ToastUtil.showToast(this, getString(R.string.ih_hotel_fillin_mileage_cloud_change));
                            }
                            if(vouchPrepayRuleResp.getEntitlementCloudRes() != null){
                                List<EntitlementCloudInfo> list = vouchPrepayRuleResp.getEntitlementCloudRes().getEntitlementCloudInfo();
                                // The A/B switch decides whether entitlement cloud items go to the
                                // price section or the mileage section. A missing list clears
                                // whichever section is active, and the state is recorded as 0 for
                                // present or 1 for absent.
                                if(ABTUtils.isEntitlementCloudInPrice(this)){
                                    priceFunction.setEntitlementCloudInfo(list);
                                }else
                                {
                                    mileageFunction.setEntitlementCloudInfo(list,
                                            vouchPrepayRuleResp.getEntitlementCloudRes().getTitle());
                                }
                                HotelOrderFillinMVTUtils.recordEntitlementCloudState(this,0);
                            }else {
                                if(ABTUtils.isEntitlementCloudInPrice(this)){
                                    priceFunction.setEntitlementCloudInfo((List<EntitlementCloudInfo>) null);
                                }else {
                                    mileageFunction.setEntitlementCloudInfo(null, "");
                                }
                                HotelOrderFillinMVTUtils.recordEntitlementCloudState(this,1);
                            }

                        }

                        // The reset flag is cleared and the cloud marked updated whether or not
                        // mileageFunction exists. The later lines repeat the flag reset for that
                        // case.
                        resetFreeRoomRequest = false;
                        mileageFunction.setMileageCloudUpdated(true);
                    }
                    resetFreeRoomRequest = false;
                    setIsUpdateMileageCloud(true);
                } else {
                    // An unparsable rule reply clears the room-count tip. A promotion request
                    // still follows in both cases.
                    showRoomCountTip("");
                }

                // Vouch and cancel rules are applied before the promotion request is sent, so the
                // promotion reply sees the updated room state.
                getRoomNightPromotionInfo(false, 1, true);

                break;
            case verifyProductBeforeCreateOrder:
                int tag = (int) request.getRequestOption().getTag();
                // Tag 4 marks the check made during submission. Other tags of this API are ignored
                // here.
                if (tag == 4) {
                    //提交时候的验证接口请求回调
                    customerInfoFunction.onVerifyProductBeforeSubmit();
                }
                break;

            case getHotelProductsByRoomType:
                GetHotelProductsByRoomTypeResp hotelProductsByRoomTypeResp = JSON
                        .parseObject(jsonObject.toString(),
                                GetHotelProductsByRoomTypeResp.class);
                //解析返回数据
                if (hotelProductsByRoomTypeResp == null) {
                    return;
                }
                Object roomTypeTag = request.getRequestOption().getTag();
                // 灰度
                HotelConstants.useNewVouchCancelRule = isGlobal() ? true
                        : hotelProductsByRoomTypeResp.isUseNewVouchCancelRule();
                int getHotelProductsByRoomTypeTag = (Integer) roomTypeTag;
                switch (getHotelProductsByRoomTypeTag) {
                    case 18: // 若未登录

                        // A refresh is accepted only when there is at least one product, room info
                        // is present, and the first product is available. Anything else shows the
                        // error dialog.
                        if (hotelProductsByRoomTypeResp.getProducts() != null
                                && hotelProductsByRoomTypeResp.getProducts().size() != 0
                                && hotelProductsByRoomTypeResp.getRoomInfo() != null
                                && ((Room) hotelProductsByRoomTypeResp.getProducts().get(0)).IsAvailable) {

                            HotelOrderFillinMVTUtils.recordOperaFlow(this, m_submitParams, "fillOperaFlow_loginFetchProduct", "0",
                                    "", loginReqTime);

                            HotelOrderSubmitParam tmpSubmitParam = getSubmitParam(hotelProductsByRoomTypeResp);
                            // The hour-room flag is not in the re-fetched product, so it is
                            // carried over from the room shown before login.
                            boolean isHourRoom = m_submitParams.RoomInfo.isHourRoom();
                            tmpSubmitParam.RoomInfo.setHourRoom(isHourRoom);
                            // The whole submit param is replaced by the one built from the
                            // logged-in product. reCreate(2) then rebuilds the page from it.
                            m_submitParams = tmpSubmitParam;
                            if (hotelFillinInfo != null) {

                                hotelFillinInfo.commonParams = hotelProductsByRoomTypeResp.getCommonParams();
                                hotelFillinInfo.tcHongBaoList = hotelProductsByRoomTypeResp.tcHongBaoList;

                            }

                            if (m_submitParams.RoomInfo.getRatePlanInfo() != null) {
                                setPassthroughInfo(m_submitParams.RoomInfo.getRatePlanInfo().getPassthroughInfo());
                            }
                            reCreate(2);
                        } else {
                            HotelOrderFillinMVTUtils.recordOperaFlow(this, m_submitParams, "fillOperaFlow_loginFetchProduct", "-1",
                                    getString(R.string.ih_hotel_fillin_unlogin_getproduct_error), loginReqTime);
                            DialogUtils.showInfoDialog(
                                    this,
                                    getString(R.string.ih_notice_fillin),
                                    getString(R.string.ih_hotel_fillin_unlogin_getproduct_error),
                                    new TELongDialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(int which) {
                                            // When the product cannot be fetched after login, the
                                            // detail page is marked for reload before going back,
                                            // so it does not show the stale product.
                                            AppConstants.needRefreshDetail = true;
                                            HotelConstants.needRefreshHotelDetail = AppConstants.needRefreshDetail;
                                            HotelOrderFillinMVTUtils.recordFillinClick(HotelOrderActivity.this, 4, "", "");
                                            backPage();
                                        }
                                    });
                        }
                        break;
                    case 19:
                        // 延迟住离后刷新

                        if (hotelProductsByRoomTypeResp.getProducts() != null
                                && hotelProductsByRoomTypeResp.getProducts().size() != 0
                                && hotelProductsByRoomTypeResp.getRoomInfo() != null
                                && ((Room) hotelProductsByRoomTypeResp.getProducts().get(0)).IsAvailable) {

                            HotelOrderFillinMVTUtils.recordOperaFlow(this, m_submitParams, "fillOperaFlow_extenedStay", "0",
                                    "", continueLiveReqTime);

                            // After extended stay, only the room and room group are swapped in.
                            // The rest of the submit param, such as RoomCount, is kept, and
                            // priceModelInfo is reset to the new room.
                            m_submitParams.RoomInfo = (Room) hotelProductsByRoomTypeResp.getProducts()
                                    .get(0);
                            m_submitParams.RoomGroupInfo = hotelProductsByRoomTypeResp
                                    .getRoomInfo();
                            m_submitParams.RoomInfo
                                    .setRoomGroupInfo(hotelProductsByRoomTypeResp
                                            .getRoomInfo());

                            if (hotelFillinInfo != null) {
                                hotelFillinInfo.commonParams = hotelProductsByRoomTypeResp.getCommonParams();
                                hotelFillinInfo.tcHongBaoList = hotelProductsByRoomTypeResp.tcHongBaoList;

                            }

                            priceModelInfo.resetRoom(m_submitParams.RoomInfo);

                            if (m_submitParams.RoomInfo.getRatePlanInfo() != null) {
                                setPassthroughInfo(m_submitParams.RoomInfo.getRatePlanInfo().getPassthroughInfo());
                            }

                            if (isNewVouchDeal()) {
                                List<RoomOption> roomOpts = m_submitParams.RoomInfo.getRoomOptions();
                                // With new vouch handling, the room-count option is chosen by
                                // position. This loop finds the option whose room number equals
                                // RoomCount; if none matches, or there are several, it falls back
                                // to 0 or the last match. The old path passes the count itself.
                                int pos = 0;
                                if (roomOpts != null && roomOpts.size() > 0) {
                                    for (int i = 0; i < roomOpts.size(); i++) {
                                        RoomOption option = roomOpts.get(i);
                                        if (option != null
                                                && option.getRoomNumber() == m_submitParams.RoomCount) {
                                            pos = i;
                                        }
                                    }
                                }

                                onRoomPositionChanged(pos);

                            } else {

                                onRoomNumChanged(m_submitParams.RoomCount);
                            }

                        } else {
                            HotelOrderFillinMVTUtils.recordOperaFlow(this, m_submitParams, "fillOperaFlow_extenedStay", "-1",
                                    getString(R.string.ih_hotel_order_details_room_tip), continueLiveReqTime);
                            DialogUtils.showInfoDialog(
                                    this,
                                    null,
                                    getString(R.string.ih_hotel_order_details_room_tip),
                                    new TELongDialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(int which) {
                                            HotelOrderFillinMVTUtils.recordFillinClick(HotelOrderActivity.this, 5, "", "");
                                            // A failed extended-stay refresh closes the page after
                                            // the dialog.
                                            finish();
                                        }
                                    });
                        }
                        break;
                }


                break;
            case getHotelDetailWithoutProduct:

                HotelOrderFillinMVTUtils.recordOperaFlow(this, m_submitParams, "fillOperaFlow_upProductReq", "0", "", upgradeRecommendReqTime);
                if (upgradeRecommendFunction != null) {
                    upgradeRecommendFunction.handleUpgradeRecommend(m_submitParams, jsonObject);

                }
                break;
            case getContractUrl:
                //合同地址
                String contractUrl = jsonObject.getString("redirectUrl");
                if (!TextUtils.isEmpty(contractUrl)) {
                    HotelUtils.openWebView(HotelOrderActivity.this, contractUrl, "合同名称");
                }
                break;
            case contentResource:
                // For contentResource, the request tag selects which UI slot receives the first
                // item's "content". An empty list or an empty first item updates nothing.
                Object obj = request.getRequestOption().getTag();
                JSONArray contentlist = jsonObject.getJSONArray(
                        "contentList");
                String content;
                if (contentlist != null && contentlist.size() > 0) {
                    JSONObject contentitemobj = contentlist
                            .getJSONObject(0);
                    if (!HotelUtils.isEmptyObject((Object) contentitemobj)) {
                        content = contentitemobj
                                .getString("content");
                        int tags = (Integer) obj;
                        switch (tags) {


                            case 23:
                                priceFunction.setContentResource(content);
                                break;
                            case 13:
                                if (upgradeRecommendFunction != null) {
                                    upgradeRecommendFunction.setRecommendTip(content);
                                }
                                break;

                            case 20:

                                titleFunction.setTitleTip(content);
                                break;
                            case 21:

                                titleFunction.setSubTitleTip(content);
                                break;
                            case 10:
                                setShareLijianText(content);
                                popShareLijianRuleWindow(getShareLijianText());
                                break;
                            case 11:
                                customerInfoFunction.setCustomerTipContent(content);
                                break;
                            case 6:
                                mileageCloudUrl = content;
                                if (!StringUtils.isEmpty(mileageCloudUrl)) {
                                    long time = System.currentTimeMillis();
                                    // A timestamp query parameter is appended so each open of the
                                    // mileage-cloud page uses a distinct URL. This assumes the
                                    // stored URL has no query string of its own.
                                    String urlMileageCloud = mileageCloudUrl + "?t=" + time;
                                    Intent intent = new Intent(
                                            HotelOrderActivity.this,
                                            WebViewDialogActivity.class);
                                    intent.putExtra("url", urlMileageCloud);

                                    startActivity(intent);

                                    HotelProjecMarktTools.recordClickEvent(this, "hotelFillingOrderPage", "mileageconversion");
                                }
                                break;
                            case 7:
                                customerInfoFunction.setCustomerNoticeContent(content);
                                break;
                            case 22:
                                //底部slogan文案
                                HotelSloganUtils
                                        .getInstance(HotelOrderActivity.this)
                                        .setSloganImage(jsonObject,
                                                (ImageView) findViewById(R.id.hotel_detail_fillin_bottom_slogan));
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case HOTEL_CUSTOMER_EMAIL:
                CustomerGetResp customerGetResp = JSON.parseObject(jsonObject.toString(), CustomerGetResp.class);
                if (customerGetResp != null && customerGetResp.getCustomers() != null
                        && customerGetResp.getCustomers().size() > 0) {
                    // Only the first returned customer supplies the email.
                    HotelCustomerEntity entity = (HotelCustomerEntity) customerGetResp.getCustomers().get(0);
                    if (entity != null) {
                        customerInfoFunction.setCustomerEmail(entity);
                    }
                }
                break;

            default:
                break;

        }

    }


}
