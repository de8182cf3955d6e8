package com.velralio.hotel.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinMileageFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinUtils;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.AdditionInfo;
import com.velralio.hotel.entity.AttachRpPackInfo;
import com.velralio.hotel.entity.DMPLog;
import com.velralio.hotel.entity.HotelFillinInfo;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.InterParams;
import com.velralio.hotel.entity.OrderBeforeReq;
import com.velralio.hotel.entity.PartProductInfo;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.request.GetVouchPrepayRuleReq;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.permissions.ElongPermissions;
import java.util.ArrayList;
import java.util.HashMap;

public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>> implements IHotelTimeZoneService.IAcquireLocalTime,
        IValueSelectorListener {

    public HotelOrderSubmitParam m_submitParams;

    private HotelFillinInfo hotelFillinInfo;

    /**
     * 分步加载，提交订单的第几步
     */
    private int invokeStep = 1;

    /**
     * 房间数
     */
    public int m_roomCount = 1;

    /**
     * 是否首次加载
     */
    private boolean isFirstLoad = true;


    private PriceModelInfo priceModelInfo;

    private boolean uploadDMPLog;

    /**
     * Builds the extra booking details from the current submit params. It assumes m_submitParams
     * and its RoomInfo are set.
     */
    private AdditionInfo getAdditionInfo() {
        AdditionInfo additionInfo = new AdditionInfo();
        additionInfo.setmHotelId(m_submitParams.getHotelId());
        additionInfo.setsHotelId(m_submitParams.RoomInfo.getSHotelID());
        additionInfo.setmRoomId(m_submitParams.RoomInfo.getMroomId());
        additionInfo.setsRoomTypeId(m_submitParams.RoomInfo.getRoomId());
        additionInfo.setRateplanId(String.valueOf(m_submitParams.RoomInfo
                .getRatePlanId()));

        // Dates are sent as yyyy-MM-dd strings, for example 2 nights shown as arrive 2024-05-01
        // and leave 2024-05-03.
        String checkInDate = HotelUtils.formatDate("yyyy-MM-dd",
                m_submitParams.getArriveDate());
        String checkOutDate = HotelUtils.formatDate("yyyy-MM-dd",
                m_submitParams.getLeaveDate());

        additionInfo.setCheckInDate(checkInDate);
        additionInfo.setCheckOutDate(checkOutDate);
        additionInfo.setSupplierId(m_submitParams.RoomInfo.SupplierId);


        // Plan code, flag and goods id all need the rate plan info. The attach pack is checked on
        // its own, so goods id is still set when there is no pack.
        if (m_submitParams.RoomInfo.getRatePlanInfo() != null) {
            if (m_submitParams.RoomInfo.getRatePlanInfo().getAttachRpPackInfo() != null) {
                AttachRpPackInfo attachRpPackInfo = m_submitParams.RoomInfo
                        .getRatePlanInfo().getAttachRpPackInfo();
                additionInfo
                        .setPlanCode(attachRpPackInfo.getPlanCode());
                additionInfo.setRpFlag(attachRpPackInfo.getAttachFlag());
            }

            additionInfo
                    .setGoodsUniqId(m_submitParams.RoomInfo
                            .getRatePlanInfo().getGoodsUniqId());
        }
        // Phone and guest names are filled only when the customer-info section exists. Otherwise
        // those fields stay unset in AdditionInfo.
        if (null != customerInfoFunction) {
            additionInfo.setMobile(customerInfoFunction.getPhoneWithAreaCode());
        }
        if (customerInfoFunction != null) {
            additionInfo.setGuestNames(customerInfoFunction.getCustomerNamesText());
        }

        return additionInfo;
    }

    /**
     * 请求担保/预付规则，国际酒店改为请求下单前接口
     */
    public void requestVouchPrepayRule(boolean reqSpecialInfo) {
        // International hotels use the order-before endpoint instead. The return keeps the
        // domestic vouch/prepay request from being sent as well.
        if (isGlobal()) {
            requestOrderBefore(reqSpecialInfo);
            return;
        }
        GetVouchPrepayRuleReq req = new GetVouchPrepayRuleReq();
        req.checkInDate = m_submitParams.ArriveDate;
        req.checkOutDate = m_submitParams.LeaveDate;
        req.arriveEarlyTime = getArriveTime(1);// 最早到店时间
        req.arriveLaterTime = getArriveTime(2);// 最晚到店时间
        req.DayPrices = m_submitParams.RoomInfo.DayPrices;
        req.roomCount = m_roomCount;
        req.shotelId = m_submitParams.RoomInfo.SHotelId;
        req.roomId = m_submitParams.RoomInfo.RoomId;
        req.ratePlanId = m_submitParams.RoomInfo.RatePlanId;
        req.supplierId = m_submitParams.RoomInfo.SupplierId;
        req.productId = m_submitParams.RoomInfo.ProductId;
        req.passthroughInfo = this.getPassthroughInfo();
        req.payType = m_submitParams.RoomInfo.PayType;
        req.verifyVersion = 1;
        req.HoldingTimeOptions = m_submitParams.RoomInfo.getHoldingTimeOptions();
        req.isBookingProduct = m_submitParams.RoomInfo.isBookingProduct();
        req.vouchUnifyInfo = m_submitParams.RoomInfo.getVouchUnifyInfo();
        req.maJiaID = m_submitParams.RoomInfo.getMaJiaID();
        req.mHotelId = m_submitParams.HotelId;
        req.ctripPromotionList = m_submitParams.RoomInfo.getCtripPromotions();
        req.SearchTraceID = m_submitParams.getSearchTraceID();
        // Travel integral is attached only when positive. A zero or negative value leaves
        // entitlementCloud untouched.
        if (mileageFunction != null && null != m_submitParams.RoomInfo.getRatePlanInfo() && m_submitParams.RoomInfo.getRatePlanInfo().getTravelIntegral()>0) {
            long travelInteger = m_submitParams.RoomInfo.getRatePlanInfo().getTravelIntegral();
            req.entitlementCloud.setTravelIntegral(travelInteger);
        }
        // Free-room selection is sent only for a single room, only when the mileage function
        // exists, and only when no reset is pending. Otherwise the field is left at the request's
        // default.
        if (!resetFreeRoomRequest && mileageFunction != null && isCheckFreeRoom() && (req.roomCount == 1)) {
            req.selectFreeRoom = isCheckFreeRoom();
        }
        req.orderTraceId = getOrderTraceId();
        // On first load the special-info flag is always sent as false, whatever the caller passes.
        // It is honoured only on later reloads.
        requestHttp(req, HotelAPI.getRoomNightVouchPrepayRuleInfo, StringResponse.class, isFirstLoad ? false : reqSpecialInfo);
        createRoomNightReqTime();
    }

    private void requestOrderBefore(boolean getSpecialPrice) {
        OrderBeforeReq orderBeforeReq = new OrderBeforeReq();
        orderBeforeReq.setHotelId(m_submitParams.HotelId);
        orderBeforeReq.setCheckInDate(m_submitParams.ArriveDate);
        orderBeforeReq.setCheckOutDate(m_submitParams.LeaveDate);
        orderBeforeReq.setRoomNum(m_submitParams.RoomCount);
        orderBeforeReq.setProductInfo(m_submitParams.RoomInfo);
        orderBeforeReq.setRoomHoldingRule(2);
        // Room type 1 marks an hour room here. This call assumes getRoomGroupInfo() is non-null,
        // unlike requestRPData, which checks it first.
        orderBeforeReq.setOnlyShowHourRoom(m_submitParams.RoomInfo.getRoomGroupInfo().getRoomType() == 1);
        orderBeforeReq.setNewVouchCancelRule(HotelConstants.newVouchCancelRule);
        orderBeforeReq.setPassthroughInfo(getPassthroughInfo());
        orderBeforeReq.setOrderTraceId(getOrderTraceId());
        orderBeforeReq.setCtripPromotionList(m_submitParams.RoomInfo.getCtripPromotions());

        if (mileageFunction != null && null != m_submitParams.RoomInfo.getRatePlanInfo() && m_submitParams.RoomInfo.getRatePlanInfo().getTravelIntegral() > 0) {
            long travelInteger = m_submitParams.RoomInfo.getRatePlanInfo().getTravelIntegral();
            orderBeforeReq.getEntitlementCloud().setTravelIntegral(travelInteger);
        }
        if (!resetFreeRoomRequest && mileageFunction != null && isCheckFreeRoom() && (orderBeforeReq.getRoomNum() == 1 )) {
            orderBeforeReq.setSelectFreeRoom(isCheckFreeRoom());
        }
        orderBeforeReq.setSearchTraceId(m_submitParams.getSearchTraceID());
        //表示分步接口的第几步
        orderBeforeReq.setInvokeStep(invokeStep);
        //第二次请求，就不是第一步了
        if (invokeStep != 0)
            invokeStep = 0;

        //国际专用字段 begin
        orderBeforeReq.setInternationalBookInfo(getInternationBookInfo());
        //国际专用字段 end


        int guestNum=2;
        if(hotelFillinInfo!=null){
            if (hotelFillinInfo.adultNum > 0)
                guestNum = hotelFillinInfo.adultNum;
            if (hotelFillinInfo.childAge!=null&&hotelFillinInfo.childAge.size()>0)
                guestNum+=hotelFillinInfo.childAge.size();
        }

        orderBeforeReq.setGuestNum(guestNum);


        // The request bean is turned into a JSONObject so extra transport flags can be added that
        // the bean itself does not carry.
        JSONObject object = (JSONObject) JSON.toJSON(orderBeforeReq);

        object.put("isGetRequest", Boolean.valueOf(false));
        object.put("isNewJavaApi", Boolean.valueOf(true));

        object.put("Key", AppConstants.secretKey);

        RequestOption requestOption=new RequestOption();
        requestOption.setJsonParam(object);

        requestHttp(requestOption, HotelAPI.orderBefore, StringResponse.class, getSpecialPrice);
        createOrderBeforeReqTime();
    }

    private void requestRoomProduct(int type) {
        RequestOption requestOption = new RequestOption();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("hotelId", m_submitParams.HotelId);
        jsonObject.put("mRoomId", m_submitParams.RoomInfo.getMroomId());
        jsonObject.put("productId", m_submitParams.productId);

        // The endpoint takes a list of product ids, and a single-element list asks for just the
        // current product.
        ArrayList<String> list = new ArrayList<>();
        list.add(m_submitParams.RoomInfo.getProductUniqueId());
        jsonObject.put("productUniqueIds", list);


        jsonObject.put("roomType", m_submitParams.RoomInfo.getRoomGroupInfo().getRoomType());
        jsonObject.put("checkInDate", m_submitParams.getArriveDate());
        jsonObject.put("checkOutDate", m_submitParams.getLeaveDate());
        if (HotelOrderFillinUtils.shouldSendMemberLevel()) {
            jsonObject.put("memberLevel", User.getInstance().getNewMemelevel());
        }
        jsonObject.put("SessionId", HotelSearchUtils.searchCity);
        jsonObject.put("userPropertyCtripPromotion", HotelUtils.getCustomerAttribute2());
        // GPS is included only when a location fix is available. The location is read again for
        // each coordinate.
        if (BDLocationManager.getInstance().getLatLng() != null) {
            JSONObject gpsJson = new JSONObject();
            gpsJson.put("Latitude", BDLocationManager.getInstance().getLatLng().latitude);
            gpsJson.put("Longtitude", BDLocationManager.getInstance().getLatLng().longitude);
            gpsJson.put("LocationType", 2);
            jsonObject.put("GuestGPS", gpsJson);
        }
        jsonObject.put("HasOneByOneProduct", false);
        jsonObject.put("SearchTraceID", m_submitParams.SearchTraceID);
        jsonObject.put("IsShieldSupplementProduct", HotelUtils.isMvtTestEnabled());
        jsonObject.put("isAroundSale", m_submitParams.IsAroundSale);
        jsonObject.put("ehActivityId", "1110");

        // Hour rooms send controlTag 0, and all other rooms send 0x8000.
        if (isHourRoom()) {
            jsonObject.put("controlTag", 0);
        } else {
            jsonObject.put("controlTag", 0x8000);
        }
        requestOption.setJsonParam(jsonObject);

        // The tag is the type passed in, so the response handler can tell which caller made the
        // request. Types 18 and 19 also record their own request-time marks below.
        requestOption.setTag(type);

        requestHttp(
                requestOption,
                HotelAPI.getHotelProductsByRoomType,
                StringResponse.class,
                true,
                m_submitParams.getSearchTraceID(),
                HotelSearchTraceIDConnected.getIdWithHotelDataByOrderFillin
                        .getStrEntraceId(),
                HotelSearchTraceIDConnected.getIdWithHotelDataByOrderFillin
                        .getStrActivityId(), "HotelOrderActivity");

        // Other type values still send the request but record no request time.
        if (type == 18) {
            createLoginReqTime();
        } else if (type == 19) {
            createContinueLiveReqTime();
        }

    }

    /**
     * 订单页上传dmp日志
     */
    private void uploadDMPLog(HotelOrderSubmitParam mProductRes) {
        DMPLog log = new DMPLog();
        log.setBrandId("");
        log.setCityId(mProductRes.cityId);
        log.setCityName(mProductRes.CityName);
        log.setHotelId(mProductRes.HotelId);
        log.setHotelName(mProductRes.HotelName);
        log.setType(0);
        HashMap<String, Object> paramSettings = new HashMap<String, Object>();

        String checkInDate = HotelUtils.formatDate("yyyy-MM-dd",
                mProductRes.getArriveDate());
        String checkOutDate = HotelUtils.formatDate("yyyy-MM-dd",
                mProductRes.getLeaveDate());
        String userCityName = BDLocationManager.getInstance().getLocalizedCity();

        paramSettings.put("HotelId", mProductRes.HotelId);
        paramSettings.put("HotelName", mProductRes.HotelName);
        paramSettings.put("StarLevel", mProductRes.star);
        paramSettings.put("HotelCityId", mProductRes.cityId);
        paramSettings.put("HotelCityName", mProductRes.CityName);
        paramSettings.put("CheckIn", checkInDate);
        paramSettings.put("CheckOut", checkOutDate);
        paramSettings.put("UserCityName", userCityName);
        paramSettings.put("Price", priceModelInfo.getRoomPriceRMB(getRoomCount()));

        String userId = null;

        if (ElongPermissions.hasPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"})) {
            userId = HotelUtils.getVersionName(HotelOrderActivity.this);
        }

        // An empty or null id is replaced by a fixed placeholder, so the log always carries a user
        // id.
        if (HotelUtils.isEmptyValue(userId)) {
            log.setUserId("0x00");
        } else {
            log.setUserId(userId);
        }
        log.setUserAction(6);
        log.setParams(paramSettings);


        JSONObject object = (JSONObject) JSON.toJSON(log);

        object.put("isGetRequest", Boolean.valueOf(true));
        object.put("isNewJavaApi", Boolean.valueOf(true));


        RequestOption requestOption=new RequestOption();
        requestOption.setJsonParam(object);

        requestHttp(requestOption, HotelAPI.uploadDMPLog, StringResponse.class, false);

    }

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    private boolean resetFreeRoomRequest;

    private HotelOrderFillinMileageFunction mileageFunction;

    private HotelOrderFillinCustomerInfoFunction customerInfoFunction;



    private void requestRPData(int type) {
        // This is the shared cached config object itself, not a new one, so every put below
        // changes it for later callers too. Keys set on one call stay in place until overwritten.
        // For example, interParams stays from an earlier call if isGlobal() is now false.
        JSONObject object = HotelConstants.cachedJsonConfig;
        // Without a cached config there is nothing to build from, so no unique-product request is
        // sent and no request time is recorded.
        if (object == null)
            return;
        // Room id and type are sent only when the room group info exists. Otherwise any earlier
        // values in the cached config are kept.
        if (m_submitParams.RoomInfo.getRoomGroupInfo() != null) {
            object.put("mRoomId", m_submitParams.RoomInfo.getRoomGroupInfo().getMroomId());
            object.put("roomType", m_submitParams.RoomInfo.getRoomGroupInfo().getRoomType());
        }
        object.put("productId", m_submitParams.RoomInfo.ProductId);
        object.put("maJiaId", m_submitParams.RoomInfo.getMaJiaID());
        object.put("userPropertyCtripPromotion", HotelUtils
                .getCustomerAttribute2());
        // OR keeps any bits already in controlTag and adds 0x8000. For example, a cached 0x0004
        // becomes 0x8004. Writing 0x8000 straight in would drop the existing bits.
        if (object.containsKey("controlTag")) {
            object.put("controlTag", object.getIntValue("controlTag")
                    | 0x8000);
        } else {
            object.put("controlTag", 0x8000);
        }
        // Goods id is added only when rate plan info exists.
        if (m_submitParams.RoomInfo.getRatePlanInfo() != null) {
            object.put("goodsUniqId", m_submitParams.RoomInfo
                    .getRatePlanInfo().getGoodsUniqId());
        }
        PartProductInfo partProductInfo = new PartProductInfo();
        partProductInfo.setPriceInfo(m_submitParams.RoomInfo.getPriceInfo());
        partProductInfo.setNewCancelType(m_submitParams.RoomInfo
                .getNewCancelType());
        partProductInfo.setNewCancelDesc(m_submitParams.RoomInfo
                .getNewCancelDesc());
        partProductInfo.setPayType(m_submitParams.RoomInfo.getPayType());
        partProductInfo.setVouchResult(m_submitParams.RoomInfo
                .getVouchResult());
        partProductInfo.setVouchSet(m_submitParams.RoomInfo.getVouchSet());
        partProductInfo.setPassthroughInfo(getPassthroughInfo());
        partProductInfo.setBreakfastNum(m_submitParams.RoomInfo.getBreakfastNum());
        partProductInfo.setCtripPromotions(m_submitParams.RoomInfo.getCtripPromotions());
        if (m_submitParams.RoomInfo.getRatePlanInfo() != null) {
            partProductInfo.setProductPromotions(m_submitParams.RoomInfo.getRatePlanInfo()
                    .getProductPromotions());
        }
        partProductInfo.setRoomTypeName(m_submitParams.RoomInfo.getRoomTypeName());
        partProductInfo.setAdditionInfoList(m_submitParams
                .RoomInfo.getAdditionInfoList());
        object.put("partProductInfo",
                JSONObject.toJSON(partProductInfo));
        // Type 9 maps to handleType 1, and every other type maps to 0.
        if (type == 9) {
            object.put("handleType", 1);
        } else {
            object.put("handleType", 0);
        }
        object.put("sHotelId", m_submitParams.RoomInfo
                .getSHotelID());
        object.put("sRoomId", m_submitParams.RoomInfo
                .getRoomId());
        object.put("rateplanId", m_submitParams.RoomInfo.getRatePlanId());
        object.put("majiaId", m_submitParams.RoomInfo.getMaJiaID());
        object.put("RoomHoldingRule", 2);
        object.put("CityName", m_submitParams.CityName);

        // International parameters are added only for global hotels.
        if (isGlobal()) {
            object.put("interParams", getInterParams());
        }

        RequestOption requestOption = new RequestOption();

        requestOption.setJsonParam(object);
        requestOption.setTag(type);

        // The 10 second timeout (10*1000 ms) applies only when the D flag is set. Otherwise the
        // default timeout of requestHttp is used.
        if (ABTUtils.isAbFlagD(this)) {
            requestOption.setCustomTimeOut(10*1000);
        }

        requestHttp(
                requestOption,
                HotelAPI.getUniqueProduct,
                StringResponse.class,
                false,
                m_submitParams.getSearchTraceID(), m_submitParams
                        .getSearchEntranceId(), m_submitParams
                        .getSearchActivityId(), "HotelOrderActivity");

        createUniqueProductReqTime();
    }

    /**
     * Adults, child ages and time zone come from the fill-in info, and the price and sequence
     * fields come from the inter info. Each group is skipped when its source is null, which leaves
     * those fields at their defaults.
     */
    private InterParams getInterParams() {
        InterParams interParams = new InterParams();
        if (null != hotelFillinInfo) {
            interParams.setAdultsNumber(hotelFillinInfo.adultNum);
            interParams.setChildrenAges(hotelFillinInfo.childAge);
            interParams.setHotelTimeZone(hotelFillinInfo.timezone);
        }
        if (null != m_submitParams.getInterInfo()) {
            interParams.setPrePagePriceInv(m_submitParams.getInterInfo().getPrePagePriceInv());
            interParams.setReqSequence(m_submitParams.getInterInfo().getReqSequence());
            interParams.setRequestGroupId(m_submitParams.getInterInfo().getRequestGroupId());
        }

        return interParams;
    }

}
