/*
 * Sends the hotel list page's side requests: red packets, coupon popup, operation content, a
 * bonus, a login gift list and city ad info. Each static method builds a request body, assigns a
 * numeric tag and submits it through the activity's requestHttp. The body is a serialized request
 * object, a typed request or a JSONObject. The Activity passed in must therefore be a
 * NewHotelListActivity. Some methods send nothing, depending on login state or city flags.
 */
package com.velralio.hotel.activity.hotellist;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.HotelCommonHongbaoPopActivity;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.GetHotelRedPacketsReq;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.request.CouponPopupReq;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.HotelMergeUtils;

import java.util.List;

public class HotelListRequest {

    /**
     * 请求酒店追加红包列表
     */
    public static void requestRedPackets(Activity activity, HotelSearchParam inputHSP, boolean containBird, boolean containAirpots) {
        // A logged-out user gets no request at all.
        if (!User.getInstance().isLogin()) {
            return;
        }
        GetHotelRedPacketsReq req = new GetHotelRedPacketsReq();
        req.setEntrance(HotelCommonHongbaoPopActivity.ENTRANCE_HOTEL_LIST);
        if (inputHSP != null) {
            req.setSearchCity(inputHSP.getCityID());
        }
        // regionBelong is 2 when containBird is set, whatever containAirpots says. It is 1 when
        // only containAirpots is set, and 0 otherwise.
        if (containBird) {
            req.regionBelong = 2;
        } else if (containAirpots) {
            req.regionBelong = 1;
        } else {
            req.regionBelong = 0;
        }

        // 添加是否新客参数
        if (inputHSP != null && (inputHSP.booleanFlag & 1) == 1)
            req.setAppNewCustomer(true);

        // 添加筛选条件
        if (inputHSP != null) {
            req.filterDatas = inputHSP.filterDatas;
        }
        req.memberLevel = User.getInstance().getNewMemelevel();

        // fastjson converts the request object to a JSONObject. Every field set above, including
        // the new-customer flag read from bit 0 of booleanFlag, becomes part of the body.
        JSONObject j = (JSONObject) JSON.toJSON(req);
        RequestOption gethotelredpacket = new RequestOption();
        gethotelredpacket.setJsonParam(j);
        gethotelredpacket.setTag(34);
        ((NewHotelListActivity) activity).requestHttp(gethotelredpacket, HotelAPI.GetTcRedPackage, StringResponse.class, false);
    }

    /**
     * 请求优惠券
     */
    public static void requestCouponPopup(Activity activity, HotelSearchParam inputHSP, List<FilterItemResult> filterItems, HotelKeyword selectedKeyword, int loginTipType) {
        if (!User.getInstance().isLogin()) {
            return;
        }

        // Building and sending sit in one try block. Any exception, including a failed cast of the
        // activity, is logged and does not reach the caller.
        try {
            CouponPopupReq couponReq = new CouponPopupReq();
            couponReq.localPage = "hotelList";
            if (inputHSP != null) {
                couponReq.searchCity = inputHSP.getCityID();
                // Check-in and check-out go out with date and time, as yyyy-MM-dd HH:mm:ss.
                couponReq.startDate = HotelUtils.formatDate("yyyy-MM-dd HH:mm:ss", inputHSP.CheckInDate);
                couponReq.endDate = HotelUtils.formatDate("yyyy-MM-dd HH:mm:ss", inputHSP.CheckOutDate);
            }
            couponReq.localCity = CityUtils.getLocationCityId();
            // loginTipType is sent as its decimal string, so 2 becomes "2".
            couponReq.appLoginTipType = loginTipType + "";

            if (filterItems != null && !filterItems.isEmpty()) {
                StringBuffer buffer = new StringBuffer();
                // brand is built from the filter ids of items with type id 3, with separators
                // placed by list position.
                for (int i = 0; i < filterItems.size(); i++) {
                    if (filterItems.get(i) != null && 3 == filterItems.get(i).getTypeId()) {
                        buffer.append(filterItems.get(i).getFilterId());
                    }
                    if (i != filterItems.size() - 1) {
                        buffer.append(",");
                    }
                }
                couponReq.brand = buffer.toString();

            }

            if (selectedKeyword != null) {
                couponReq.keyword = selectedKeyword.getName();
            }

            couponReq.setTag(32);
            ((NewHotelListActivity) activity).requestHttp(couponReq, HotelAPI.getcouponPopup, StringResponse.class, false);
        } catch (Exception e) {
            LogWriter.logError("NewHotelListActivity", "reqEncourageCoupon", e);
        }

    }

    /**
     * 运营配置接口
     */
    public static void requestContentResource(Activity activity, boolean needLoading) {

        // Starts from the shared login request body, then adds fixed product line, channel, page
        // and position fields. needLoading is passed straight to requestHttp.
        JSONObject paramObj = JSONInterfaceManager.buildLoginRequest();
        paramObj.put("productLine", "Android");
        paramObj.put("channel", "Hotel");
        paramObj.put("page", "HotelListPage");
        paramObj.put("positionId", "nonmember");

        RequestOption option = new RequestOption();
        option.setJsonParam(paramObj);
        option.setTag(37);
        ((NewHotelListActivity) activity).requestHttp(option, HotelAPI.contentResource, StringResponse.class, needLoading);
    }

    public static void requestEnhanceCouponBonus(Activity activity) {
        JSONObject paramObj = new JSONObject();
        // The activity id is a fixed value, and this call passes true for requestHttp's last
        // argument.
        paramObj.put("activityId", "1110");

        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(paramObj);
        requestOption.setTag(11);
        ((NewHotelListActivity) activity).requestHttp(requestOption, HotelAPI.getBonusForEnhanceCouponActivity, StringResponse.class, true);
    }

    public static void requestLoginGiftList(Activity activity) {
        // The body is an empty JSON object.
        JSONObject paramObj = new JSONObject();
        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(paramObj);
        requestOption.setTag(10);
        ((NewHotelListActivity) activity).requestHttp(requestOption, HotelAPI.getLoginGiftList, StringResponse.class, true);
    }

    public static void requestCityAdvInfo(Activity activity, String cityID, int DomesticAverageIsGlobal) {
        // No request is sent when DomesticAverageIsGlobal is 2 or the price filter flag is on.
        if (DomesticAverageIsGlobal == 2 || HotelConstants.priceFilterEnabled) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // countryType is 2 when isGlobal is set, else 1 when isGat is set, else 0; isGlobal
            // wins if both are true.
            jsonObject.put("countryType", HotelMergeUtils.isGlobal ? 2 : (HotelMergeUtils.isGat ? 1 : 0));
            jsonObject.put("cityID", cityID);

            RequestOption option = new RequestOption();
            option.setJsonParam(jsonObject);
            option.setTag(1);
            ((NewHotelListActivity) activity).requestHttp(option, HotelAPI.getListCityAdvInfo, StringResponse.class, false);
        } catch (JSONException e) {
            // fastjson's JSONException is unchecked. It is printed and logged here rather than
            // passed on to the caller.
            e.printStackTrace();
            LogWriter.logError("NewHotelListActivity", "", e);
        }
    }
}
