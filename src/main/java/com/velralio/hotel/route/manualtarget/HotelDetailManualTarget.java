/*
 * Turns a hotel-detail route into a launch of the hotel details page. It reads the bridge
 * parameters first and writes the scan-code values into the shared QR-code singleton. It then sets
 * the static shunt default value and, when a refer value is present, sends a tracking event and
 * stores the refer statically. Last, it builds the detail intent with a request param, the keyword
 * and several flags, and starts the activity. The static state changes before navigation, so they
 * apply even if the launch fails.
 */
package com.velralio.hotel.route.manualtarget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.RouteConfig;
import com.velralio.common.route.RouteCenter;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.performance.Shunt.ShuntConstant;
import com.velralio.hotel.scancode.QRCodeInfo;
import com.velralio.hotel.scancode.ScanCodeUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.qualerel.urlroute.core.model.BridgeData;
import com.qualerel.utils.string.StringConversionUtil;

public class HotelDetailManualTarget extends BaseHotelActionTarget
{

    @Override
    public void actEvents(Context context,BridgeData data)
    {
        gotoElongHotelDetail(context, data);
    }

    private void gotoElongHotelDetail(Context context, BridgeData data) {
        String hotelId = data.getParam("hotelId");
        String checkIn = data.getParam("checkIn");
        String checkOut = data.getParam("checkOut");
        String isHour = data.getParam("isHour");
        // These reads discard their results; only the hotel, date, hour, tag name, code flag,
        // group, city, eid, status, refer and appFrom values feed the launch.
        data.getParam("tagId");
        data.getParam("tagType");
        String tagName = data.getParam("tagName");
        data.getParam("tagLat");
        data.getParam("tagLon");
        data.getParam("codekey");
        String codeFlagValue = data.getParam("codeflag");
        String groupId = data.getParam("groupId");
        String cityId = data.getParam("cityId");
        String eid = data.getParam("eid");
        String urlStatus = data.getParam("urlStatus");
        String refer = data.getParam("refer");
        String appFrom = data.getParam("appFrom");
        // Only the exact lowercase string "true" sets the flag; "TRUE", "1" or a missing codeflag
        // all leave it false.
        boolean isCodeFlag = false;
        if(!TextUtils.isEmpty(codeFlagValue)&&codeFlagValue.equals("true")){
            isCodeFlag = true;
        }
        //设置二维码所需要的至
        QRCodeInfo info = ScanCodeUtils.getInstance();
        // The singleton is shared across routes, so each detail route overwrites the previous
        // scan-code values, including with null when a parameter is absent.
        info.setElongMHotelId(hotelId);
        info.setCtripEId(eid);
        info.setCodeFlag(isCodeFlag);
        info.setUrlStatus(StringConversionUtil.parseIntOrDefault(urlStatus, 0));
        info.setQrCodeSource(StringConversionUtil.parseIntOrDefault(groupId, 0));

        // The static shunt value is reset on every detail route: appFrom wins when present, and
        // otherwise it falls back to the predefined constant.
        if(!TextUtils.isEmpty(appFrom)){
            ShuntConstant.shuntDefaultValue = appFrom;
        }else{
            ShuntConstant.shuntDefaultValue = ShuntConstant.shuntValueSixtyThree;
        }

        // Tracking and the static refer assignment happen only for a non-empty refer, so an
        // earlier refer stays in HotelConstants when a later route has none.
        if(!TextUtils.isEmpty(refer)) {
            InfoEvent infoEvent = new InfoEvent();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("refervalue", refer);
            infoEvent.put("etinf", jsonObject);
            HotelProjecMarktTools.trackEvent(context, "hotelDetailPage", "refer", infoEvent);
            HotelConstants.emptyText = refer;
        }

        Intent intent = RouteCenter.buildIntent(context, RouteConfig.HotelDetailsActivity);
        HotelInfoRequestParam param = new HotelInfoRequestParam();
        param.HotelId = hotelId;
        // Dates are set only when both are present; a route with only checkIn leaves both dates
        // unset in the request param.
        if (!TextUtils.isEmpty(checkIn)
                && !TextUtils.isEmpty(checkOut)) {
            param.CheckInDate = CalendarUtils.parseCalendar(checkIn);
            param.CheckOutDate = CalendarUtils.parseCalendar(checkOut);
        }

        param.IsUnsigned = false;
        param.CityName = "";
        param.CityID = cityId;
        // All bridge extras are copied first, so the explicit putExtra calls below replace any
        // bundle entry with the same key, for example codeflag becomes a boolean.
        intent.putExtras(data.getBundle());
        String orderOrigin = data.getParam("orderOrigin");//1:国际   2：港澳台
        // With orderOrigin "2", isGat is true and isGlobal is false; "1" gives the reverse; any
        // other value sets both false; when it is absent, neither extra is written.
        if(!TextUtils.isEmpty(orderOrigin)){
            intent.putExtra("isGat", orderOrigin.equals("2"));
            intent.putExtra("isGlobal", orderOrigin.equals("1"));
        }
        // The flag is written both through setCodeFlag above and directly to the codeFlag field,
        // so readers of either see the same value.
        ScanCodeUtils.getInstance().codeFlag = isCodeFlag;
        intent.putExtra("HotelInfoRequestParam", param);
        // The detail page reads "keywordinfo" as a HotelKeyword (as the list puts it), not as text.
        HotelKeyword keyword = null;
        // With no tagName, a null keyword is still put, so the detail page finds the key with a
        // null value.
        if (!TextUtils.isEmpty(tagName)) {
            keyword = new HotelKeyword();
            keyword.setName(tagName);
        }
        intent.putExtra("keywordinfo", keyword);
        // Hour-room search is on only for exactly "1"; "true" or "01" give false.
        intent.putExtra("isSearchHourRoom", TextUtils.equals("1", isHour));
        intent.putExtra("codeflag", isCodeFlag);
        // The entrance id is the caller's class simple name, so the same route records different
        // entrances depending on which screen started it.
        intent.putExtra(AppConstants.searchEntranceIdKey, context.getClass().getSimpleName());
        context.startActivity(intent);
    }

}
