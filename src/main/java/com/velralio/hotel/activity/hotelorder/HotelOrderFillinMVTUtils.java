/*
 * Builds analytics events for the hotel order fill-in screen and sends them through
 * HotelProjecMarktTools. Most methods create an InfoEvent, put a fastjson JSONObject under the
 * "etinf" key, and call trackInfoEvent with a page name and an event label. The short events go
 * through the private trackEvent helper, which picks the page name from HotelUtils.isTcApp. Values
 * are read from HotelOrderSubmitParam, from getters on HotelOrderActivity and from the room and
 * price entities. The class holds no fields, so the methods share no state and may be called in
 * any order. Many methods dereference mOrderSubmit.RoomInfo or activity without a check, so
 * callers must pass populated objects.
 */
package com.velralio.hotel.activity.hotelorder;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.entity.AdditionProduct;
import com.velralio.hotel.entity.AdditionProductItem;
import com.velralio.hotel.entity.EquityItem;
import com.velralio.hotel.entity.GenerateHotelOrderResp;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.Insurance;
import com.velralio.hotel.entity.OrderInsuranceInfo;
import com.velralio.hotel.entity.PriceInfo;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.ProductPromotionInRoomNightResp;
import com.velralio.hotel.entity.ProductPromotionInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 填写页打点工具类
 */
public class HotelOrderFillinMVTUtils {

    /**
     * 事件打点公共方法
     */
    private static void trackEvent(HotelOrderActivity activity, JSONObject etinfObj, String eventName) {
        // This helper is the only place that returns early on a null activity; the public methods
        // that skip it pass activity straight to HotelProjecMarktTools.
        if (activity == null) {
            return;
        }
        InfoEvent event = new InfoEvent();
        // The etinf entry is added only when a payload exists, so trackLogin, trackRoomNoMax and
        // trackGuestChoose send events with no etinf key at all.
        if (etinfObj != null) {
            event.put("etinf", etinfObj);
        }
        // The same event label goes to "tc_hotelFillingOrderPage" when isTcApp is true and to
        // "hotelFillingOrderPage" otherwise, so reports for one label are split across two page
        // names.
        if (HotelUtils.isTcApp(activity)) {
            HotelProjecMarktTools.trackInfoEvent(activity, "tc_hotelFillingOrderPage", eventName, event);
        } else {
            HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", eventName, event);
        }
    }

    /**
     * 登录按钮打点
     */
    public static void trackLogin(HotelOrderActivity activity) {
        // Sends through trackEvent with no payload, so only the label and the page chosen by
        // isTcApp are recorded.
        HotelOrderFillinMVTUtils.trackEvent(activity, null, "hotelfill_login");
    }

    /**
     * 初始化打点
     */
    public static void trackInit(HotelOrderActivity activity, HotelOrderSubmitParam mOrderSubmit) {

        // The object is created before the null check, so a null mOrderSubmit still sends
        // hotelfill_init, with an empty etinf object.
        JSONObject obj = new JSONObject();
        if (mOrderSubmit != null) {
            // Both dates are formatted with the pattern yyyy-MM-dd, so check-in and check-out
            // reach the event as date-only strings without a time part.
            String checkInDate = DateTimeUtils.formatDate("yyyy-MM-dd", mOrderSubmit.ArriveDate);
            String checkOutDate = DateTimeUtils.formatDate("yyyy-MM-dd", mOrderSubmit.LeaveDate);
            obj.put("hotelId", mOrderSubmit.HotelId);
            obj.put("checkInDate", checkInDate);
            obj.put("checkOutDate", checkOutDate);
            // RoomInfo is read without a check, so whenever mOrderSubmit is non-null its RoomInfo
            // must also be non-null or this call throws NullPointerException.
            obj.put("productUniqueId", mOrderSubmit.RoomInfo.getProductUniqueId());
            obj.put("RoomTypeName", mOrderSubmit.RoomInfo.getRoomTypeName());
            // The key names written here are the field names in the emitted data, so renaming a
            // Java field must not change these string keys.
            obj.put("searchEntraceId", mOrderSubmit.getSearchEntranceId());
        }
        HotelOrderFillinMVTUtils.trackEvent(activity, obj, "hotelfill_init");
    }

    /**
     * 房间数改变打点
     */
    public static void trackRoomNoChoose(HotelOrderActivity activity, int currentNumber) {
        JSONObject obj = new JSONObject();
        // currentNumber is the room count after the change, boxed so the JSON holds an integer
        // value.
        obj.put("number", Integer.valueOf(currentNumber));
        HotelOrderFillinMVTUtils.trackEvent(activity, obj, "hotelfill_roomNo_choose");
    }

    /**
     * 已至最大房间数打点
     */
    public static void trackRoomNoMax(HotelOrderActivity activity) {
        HotelOrderFillinMVTUtils.trackEvent(activity, null, "hotelfill_roomNo_max");
    }

    /**
     * 入住人改变打点
     */
    public static void trackGuestChoose(HotelOrderActivity activity) {
        HotelOrderFillinMVTUtils.trackEvent(activity, null, "hotelfill_guest_choose");
    }

    /**
     * 马上到店打点
     */
    public static void trackArriveRightNow(HotelOrderActivity activity, boolean isNicheng) {
        JSONObject obj = new JSONObject();
        // The boolean passed as isNicheng is recorded under the key "select".
        obj.put("select", Boolean.valueOf(isNicheng));
        HotelOrderFillinMVTUtils.trackEvent(activity, obj, "hotelfill_arrive_rightnow");
    }

    /**
     * 到店时间选择打点
     */
    public static void trackArriveChoose(HotelOrderActivity activity, boolean show, String arriveTime) {
        JSONObject obj = new JSONObject();
        // arriveTime is stored as the caller formatted it, and the show flag goes under "danbao".
        obj.put("arrivetime", arriveTime);
        obj.put("danbao", Boolean.valueOf(show));
        HotelOrderFillinMVTUtils.trackEvent(activity, obj, "hotelfill_arrive_choose");

    }

    /**
     * 预订类型打点
     */
    public static void trackBookType(HotelOrderActivity activity, int prepayMode, boolean isShowCwps) {
        // The "" start value never survives: prepayMode 1 gives 预付, and any other value gives 担保
        // when isShowCwps is true and 到付 when it is false. For example, prepayMode 0 with
        // isShowCwps true records "担保".
        String type = "";
        if (prepayMode == 1) {
            type = "预付";
        } else {
            if (isShowCwps) {
                type = "担保";
            } else {
                type = "到付";
            }
        }
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        HotelOrderFillinMVTUtils.trackEvent(activity, obj, "hotelfill_book");
    }

    /**
     * 是否选择替代产品打点
     */
    public static void trackUpdateProduct(HotelOrderActivity activity, boolean isChecked, double increasePrice, String mOldProductId,
                                          String mNewProductId) {
        // The record holds the user's choice, both product ids and the price difference, so the
        // old and new product can be matched in the data.
        JSONObject obj = new JSONObject();
        obj.put("select", Boolean.valueOf(isChecked));
        obj.put("oldproductId", mOldProductId);
        obj.put("newProductId", mNewProductId);
        // increasePrice is boxed as a Double, so fractional amounts keep their decimals in the
        // JSON.
        obj.put("increasePrice", Double.valueOf(increasePrice));
        HotelOrderFillinMVTUtils.trackEvent(activity, obj, "hotelfill_update_product");
    }

    /**
     * 错误码弹框事件
     *
     * @param activity
     * @param errorCode 错误码
     * @param typeName  错误码对应的操作Type
     */
    public static void trackBookError(HotelOrderActivity activity, String errorCode, String typeName) {
        // typeName describes the action list offered for the error code, and it is stored under
        // "actionList".
        JSONObject obj = new JSONObject();
        obj.put("errorcode", errorCode);
        obj.put("actionList", typeName);
        HotelOrderFillinMVTUtils.trackEvent(activity, obj, "hotelfill_book_errorhandler");
    }

    /**
     * 错误码弹框操作点击事件
     *
     * @param activity
     * @param actionName 操作Type对应的名字呈现的字
     */
    public static void trackBookErrorAction(HotelOrderActivity activity, String actionName) {
        // actionName is the visible text of the button the user tapped in the error dialog.
        JSONObject obj = new JSONObject();
        obj.put("actionName", actionName);
        HotelOrderFillinMVTUtils.trackEvent(activity, obj, "hotelfill_book_errorhandler_action");
    }

    /**
     * 底部订单特享打点
     *
     * @param isServicePromotionExist 是否存在服务特享
     * @param isCtripPromotionExist   是否存在返现特享
     * @param muiltPromotionType      各优惠类型的展示值
     */
    public static void trackOrderEnjoy(HotelOrderActivity activity, String isServicePromotionExist, String isCtripPromotionExist,
                                       HashMap<Integer, Integer> muiltPromotionType) {

        // Unlike trackEvent, this method always uses the page "hotelFillingOrderPage" with the
        // label "orderenjoy", whatever isTcApp returns.
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();
        etinf.put("show_servicepromotion", isServicePromotionExist);
        etinf.put("show_ctrippromotion", isCtripPromotionExist);
        // One holder is reused for every map lookup, because each key is read once and written
        // straight into etinf.
        Integer temp = null;
        // When the map is null, etinf holds only the two show_ flags. When it is non-null, all
        // thirteen show_* count keys are written, and 0 is used for every type code missing from
        // the map. For example, a map holding only 10→1 gives show_hongbaoreturn 1 and 0 for the
        // other twelve keys.
        if (null != muiltPromotionType) {
            // The negative keys -2, -1 and -3 feed show_mileagechange, show_mileagecash and
            // show_mileagegiving in that order.
            temp = muiltPromotionType.get(-2);
            if (null != temp) {
                etinf.put("show_mileagechange", temp);
            } else {
                etinf.put("show_mileagechange", 0);
            }
            temp = muiltPromotionType.get(-1);
            if (null != temp) {
                etinf.put("show_mileagecash", temp);
            } else {
                etinf.put("show_mileagecash", 0);
            }
            temp = muiltPromotionType.get(-3);
            if (null != temp) {
                etinf.put("show_mileagegiving", temp);
            } else {
                etinf.put("show_mileagegiving", 0);
            }
            // 红包返现
            temp = muiltPromotionType.get(10);
            if (null != temp) {
                etinf.put("show_hongbaoreturn", temp);
            } else {
                etinf.put("show_hongbaoreturn", 0);
            }
            // 红包立减
            temp = muiltPromotionType.get(11);
            if (null != temp) {
                etinf.put("show_hongbaominus", temp);
            } else {
                etinf.put("show_hongbaominus", 0);
            }
            // 券返现
            temp = muiltPromotionType.get(62);
            if (null != temp) {
                etinf.put("show_quanreturn", temp);
            } else {
                etinf.put("show_quanreturn", 0);
            }
            // 券立减
            temp = muiltPromotionType.get(63);
            if (null != temp) {
                etinf.put("show_quanminus", temp);
            } else {
                etinf.put("show_quanminus", 0);
            }
            // 优惠券返现
            temp = muiltPromotionType.get(1);
            if (null != temp) {
                etinf.put("show_couponreturn", temp);
            } else {
                etinf.put("show_couponreturn", 0);
            }
            // 优惠券立减
            temp = muiltPromotionType.get(9);
            if (null != temp) {
                etinf.put("show_couponminus", temp);
            } else {
                etinf.put("show_couponminus", 0);
            }
            // 折扣返现
            temp = muiltPromotionType.get(18);
            if (null != temp) {
                etinf.put("show_discountreturn", temp);
            } else {
                etinf.put("show_discountreturn", 0);
            }
            // 折扣立减
            temp = muiltPromotionType.get(20);
            if (null != temp) {
                etinf.put("show_discountminus", temp);
            } else {
                etinf.put("show_discountminus", 0);
            }
            // 第三方返现
            temp = muiltPromotionType.get(27);
            if (null != temp) {
                etinf.put("show_externalreturn", temp);
            } else {
                etinf.put("show_externalreturn", 0);
            }
            // 专享立减
            temp = muiltPromotionType.get(26);
            if (null != temp) {
                etinf.put("show_exclusiveminus", temp);
            } else {
                etinf.put("show_exclusiveminus", 0);
            }
        }
        // etinf is attached even when the map was null, so the event always carries at least the
        // two string flags.
        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "orderenjoy", infoEvent);
    }

    /**
     * 特权选项打点
     *
     * @param type     优惠活动类型
     * @param isChosen 是否选中
     */
    public static void trackBenefitChoice(HotelOrderActivity activity, int type, boolean isChosen) {

        // The method sends click events, not info events, and it has no etinf payload. Each known
        // type code sends "<name>_choose" or "<name>_cancel" depending on isChosen. For example,
        // type 62 with isChosen true sends "quanreturn_choose". A type code not listed here sends
        // nothing.
        if (type == 1) {
            // 优惠券返现
            if (isChosen) {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "couponreturn_choose");
            } else {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "couponreturn_cancel");
            }
        } else if (type == 9) {
            // 优惠券立减
            if (isChosen) {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "couponminus_choose");
            } else {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "couponminus_cancel");
            }
        } else if (type == 10) {
            // 红包返现
            if (isChosen) {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "hongbaoreturn_choose");
            } else {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "hongbaoreturn_cancel");
            }
        } else if (type == 11) {
            // 红包立减
            if (isChosen) {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "hongbaominus_choose");
            } else {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "hongbaominus_cancel");
            }
        } else if (type == 62) {
            // 券返现
            if (isChosen) {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "quanreturn_choose");
            } else {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "quanreturn_cancel");
            }
        } else if (type == 63) {
            // 券立减
            if (isChosen) {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "quanminus_choose");
            } else {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "quanminus_cance");
            }
        } else if (type == 18) {
            // 折扣返现
            if (isChosen) {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "discountreturn_choose");
            } else {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "discountreturn_cancel");
            }
        } else if (type == 20) {
            // 折扣立减
            if (isChosen) {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "discountminus_choose");
            } else {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "discountminus_cancel");
            }
        } else if (type == 27) {
            // 第三方返现
            if (isChosen) {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "externalreturn_choose");
            } else {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "externalreturn_cancel");
            }
        } else if (type == 26) {
            // 专享立减
            if (isChosen) {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "exclusiveminus_choose");
            } else {
                HotelProjecMarktTools.trackClickEvent(activity, "hotelFillingOrderPage", "exclusiveminus_cancel");
            }
        }
    }

    /**
     * 无法下单打点
     *
     * @param blockType 阻断类型
     * @param blockId   阻断ID
     * @param reason    阻断原因
     */
    public static void trackFillOrderBlock(HotelOrderActivity activity, int blockType, String blockId, String reason) {
        // An empty pointName is the signal that blocks sending at the end, so an unknown blockType
        // produces no event.
        String pointName = "";

        // 必要信息缺失
        if (blockType == 1) {
            pointName = "fillOrderBlockCount_necessaryParamsLack";
            // This fixed code replaces whatever blockId the caller passed for block type 1.
            blockId = "90002";
            reason = "填写页必要参数缺失";
        } else if (blockType == 2) {
            // 首日最少入住房量为10间以上，需电话预订
            pointName = "fillOrderBlockCount_bookingMaxRoomCount_check";
            blockId = "90001";
            reason = "首日最少入住房量为10间以上，需电话预订";
        } else if (blockType == 3) {
            // 预检接口异常
            if (!HotelUtils.isNotEmpty(blockId)) {
                blockId = "";
                reason = "";
            }
            pointName = "fillOrderBlockCount_preVerifyProductError";
        } else if (blockType == 4) {
            // 登录态检查失败
            if (!HotelUtils.isNotEmpty(blockId)) {
                blockId = "90003";
                reason = "未获得有效产品";
            }

            pointName = "fillOrderBlockCount_loginStatuCheckError";
        } else if (blockType == 5) {
            // 无效产品
            if (!HotelUtils.isNotEmpty(blockId)) {
                blockId = "90004";
                reason = "未获得有效产品";
            }
            pointName = "fillOrderBlockCount_extendedStayError";
        } else if (blockType == 6) {
            // 用户放弃绑定酒店集团
            pointName = "fillOrderBlockCount_bindPartnerError";
            // Type 6 always records this fixed code and reason, whatever the caller passed.
            blockId = "90005";
            reason = "用户放弃绑定酒店集团";
        } else {
            // These assignments do not matter for sending, because pointName stays empty and the
            // check below skips the event.
            blockId = "";
            reason = "";
        }

        // This is the single send point for every block type, so a new type must set pointName or
        // it is never recorded.
        if (HotelUtils.isNotEmpty(pointName)) {
            InfoEvent infoEvent = new InfoEvent();
            JSONObject etinf = new JSONObject();
            // The block id is stored under the key "type", not under an id key.
            etinf.put("type", blockId);
            etinf.put("reason", reason);
            infoEvent.put("etinf", etinf);
            HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", pointName, infoEvent);
        }
    }

    /**
     * 下单时发生异常情况打点
     *
     * @param roomInfo     下单参数
     * @param eventLabel   打点事件名
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     * @param beginTime    请求时间
     */
    public static void trackOrderError(HotelOrderActivity activity, HotelOrderSubmitParam roomInfo, String eventLabel, String errorCode,
                                       String errorMessage, String beginTime) {
        // roomInfo and roomInfo.RoomInfo are dereferenced without checks, so both must be
        // non-null.
        JSONObject etinf = new JSONObject();

        etinf.put("errorcode", errorCode);
        etinf.put("errormessage", errorMessage);
        // mhotel comes from the submit parameter and shotel from its RoomInfo; these are two
        // separate hotel identifiers.
        etinf.put("mhotel", roomInfo.getHotelId());
        etinf.put("shotel", roomInfo.RoomInfo.getSHotelID());
        etinf.put("hotename", roomInfo.HotelName);
        etinf.put("star", roomInfo.star);
        etinf.put("sroomtypeid", roomInfo.RoomInfo.RoomId);
        etinf.put("sroomtypename", roomInfo.RoomInfo.getRoomTypeName());
        etinf.put("rateplanid", roomInfo.RoomInfo.RatePlanId);

        // The member id from the User singleton is added only when isTcApp is true; other apps
        // send no t_card_no key.
        if (HotelUtils.isTcApp(activity)) {
            User user = User.getInstance();
            etinf.put("t_card_no", user.getMemberId());
        }

        // This constant is written on every order-error event; it does not depend on any input.
        etinf.put("appclienttype", 3);
        etinf.put("supplierid", roomInfo.RoomInfo.getSupplierId());
        etinf.put("suppliername", roomInfo.RoomInfo.getSupplierName());

        // groupid is left out, not set to null, when RoomInfo has no group.
        if (roomInfo.RoomInfo.getGroup() != null) {
            etinf.put("groupid", roomInfo.RoomInfo.getGroup().getGroupID());
        }

        // beginTime is recorded exactly as the caller passed it; this method does not format or
        // check it.
        etinf.put("reqtime", beginTime);

        InfoEvent infoEvent = new InfoEvent();
        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", eventLabel, infoEvent);
    }

    /**
     * 用户分类
     *
     * @param type 用户类型
     */
    public static void trackUserType(HotelOrderActivity activity, int type) {
        // Sends to "yonghuwanliuPage" with the label "hxlk"; trackJxydClick and trackUserWanliu
        // use the same page with other labels.
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();
        etinf.put("type", type);
        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(activity, "yonghuwanliuPage", "hxlk", infoEvent);
    }

    /**
     * 用户挽留页jxyd点击打点
     *
     * @param type 类型
     */
    public static void trackJxydClick(HotelOrderActivity activity, int type) {
        // Has the same payload shape as trackUserType, but uses the label "jxyd".
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();
        etinf.put("type", type);
        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(activity, "yonghuwanliuPage", "jxyd", infoEvent);
    }

    /**
     * 返回打点
     *
     * @param room 当前房型，记录其附加产品包标识，无则为0
     */
    public static void trackBackRatePlan(HotelOrderActivity activity, Room room) {
        int ratePlanCode;
        // The || chain short-circuits, so a null room, a null rate plan or a null attach-pack at
        // any level gives 0 without throwing.
        if (room == null || room.getRatePlanInfo() == null || room.getRatePlanInfo().getAttachRpPackInfo() == null) {
            ratePlanCode = 0;
        } else {
            // Only when the whole chain exists is the real attach flag recorded under backrptype.
            ratePlanCode = room.getRatePlanInfo().getAttachRpPackInfo().getAttachFlag();
        }
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();
        etinf.put("backrptype", ratePlanCode);
        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "back", infoEvent);
    }

    /**
     * 进入填写页打点
     *
     * @param orderId 订单号
     */
    public static void trackOrderIn(HotelOrderActivity activity, String orderId) {
        // The order id goes under "order" with the label "in"; trackConversion uses the same label
        // with a "conversion" key instead.
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();
        etinf.put("order", orderId);
        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "in", infoEvent);
    }

    /**
     * 附营产品展示打点
     */
    public static void trackFuyingShow(HotelOrderActivity activity, ProductPromotionInRoomNightResp showData) {
        // The method builds a list of display names for the extra products shown on the page, and
        // sends it under one key.
        List<Insurance> insuranceList;
        List<AdditionProductItem> additionProductItems;
        ArrayList arrayList = new ArrayList();
        if (showData != null) {
            // 保险，只取第一个
            insuranceList = showData.getInsurances();
            // Only the first non-null insurance is taken, because the loop breaks after adding it.
            // For example, [null, A, B] adds only A's name.
            if (insuranceList != null && showData.getInsurances().size() > 0) {
                for (int i = 0; i < showData.getInsurances().size(); i++) {
                    Insurance insurance = showData.getInsurances().get(i);
                    if (insurance != null) {
                        arrayList.add(insurance.getInsuranceName());
                        break;
                    }
                }
            }
            // 意外险
            if (showData.getAccidentInsurance() != null) {
                arrayList.add(showData.getAccidentInsurance().getInsuranceName());
            }

            // 附加产品
            additionProductItems = showData.getAdditionProducts();
            // For each non-null item the four conditions are checked in order: free gift, price
            // claim, then the kind codes CouponKind and SeasonCardKind. The kind codes are
            // compared case-insensitively, so "couponkind" also matches. A matching item adds its
            // show name once, and an item matching none is skipped.
            if (additionProductItems != null && additionProductItems.size() > 0) {
                for (int i = 0; i < additionProductItems.size(); i++) {
                    AdditionProductItem additionProductItem = additionProductItems.get(i);
                    if (additionProductItem != null) {
                        if (additionProductItem.isAdditionFree()) {
                            // 免费赠送
                            arrayList.add(additionProductItem.getProductShowName());
                        } else if (additionProductItem.isAdditionPriceClaim()) {
                            // 降价索赔
                            arrayList.add(additionProductItem.getProductShowName());
                        } else if ("CouponKind".equalsIgnoreCase(additionProductItem.getProductKindCode())) {
                            // 抵价券
                            arrayList.add(additionProductItem.getProductShowName());
                        } else if ("SeasonCardKind".equalsIgnoreCase(additionProductItem.getProductKindCode())) {
                            // 季卡
                            arrayList.add(additionProductItem.getProductShowName());
                        }
                    }
                }
            }
        }
        // An empty list is replaced by null, so "fuyinglsit" holds null rather than an empty array
        // when nothing qualified.
        if (arrayList.size() == 0) {
            arrayList = null;
        }
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();
        // The key is spelled "fuyinglsit", and trackOrderFuying writes under the same key.
        etinf.put("fuyinglsit", arrayList);
        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "show-fuying", infoEvent);
    }

    /**
     * 重点填写打点
     *
     * @param hotelId    酒店id
     * @param isKeDian   是否需要打点
     */
    public static void trackZhongdianTianxie(HotelOrderActivity activity, String hotelId, boolean isKeDian) {
        // The event is sent only when hotelId is non-empty and isKeDian is true; otherwise the
        // method does nothing.
        if (HotelUtils.isNotEmpty(hotelId)) {
            if (isKeDian) {
                InfoEvent infoEvent = new InfoEvent();
                JSONObject etinf = new JSONObject();
                etinf.put("mhotelid", hotelId);
                infoEvent.put("etinf", etinf);
                HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "zhongdian-tianxie", infoEvent);
            }
        }
    }

    /**
     * 凌晨入住弹窗打点
     */
    public static void trackBeforeDawnCheckinPopup(HotelOrderActivity activity, String checkInDate, String checkOutDate) {
        // Both dates are recorded as the strings the caller passes; this method does not format
        // them.
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();
        etinf.put("checkinDate", checkInDate);
        etinf.put("checkoutDate", checkOutDate);
        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "beforedawnCheckinPopup", infoEvent);
    }

    /**
     * 入住离店日期打点
     *
     * @param eventLabel 打点事件名
     */
    public static void trackFillOrderDates(HotelOrderActivity activity, HotelOrderSubmitParam mOrderSubmit, String eventLabel) {
        // A null mOrderSubmit sends nothing here, unlike trackInit, which still sends an empty
        // payload.
        if (mOrderSubmit != null) {

            InfoEvent event = new InfoEvent();
            JSONObject obj = new JSONObject();

            obj.put("hotelId", mOrderSubmit.HotelId);
            // RoomInfo is optional here: without it the event simply lacks sHotelId and RoomId.
            if (mOrderSubmit.RoomInfo != null) {
                obj.put("sHotelId", mOrderSubmit.RoomInfo.SHotelId);
                obj.put("RoomId", mOrderSubmit.RoomInfo.RoomId);
            }
            if (mOrderSubmit.ArriveDate != null) {
                // Each date is converted through DateTimeUtils.toDateString only when it is
                // present, so a missing date leaves its key out.
                obj.put("CheckInDate", DateTimeUtils.toDateString(mOrderSubmit.ArriveDate));
            }
            if (mOrderSubmit.LeaveDate != null) {
                obj.put("CheckOutDate", DateTimeUtils.toDateString(mOrderSubmit.LeaveDate));
            }
            event.put("etinf", obj);
            // The label comes from the caller, so one payload shape serves several date-related
            // events.
            HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", eventLabel, event);
        }
    }

    /**
     * 填写页打点
     */
    public static void trackFillOrderPage(HotelOrderActivity activity, HotelOrderSubmitParam mOrderSubmit, boolean isCheckedCwps) {
        // mOrderSubmit and its RoomInfo are used without null checks, so both must be non-null.
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();
        etinf.put("price", mOrderSubmit.TotalPrice);
        etinf.put("hcty", mOrderSubmit.cityId);
        etinf.put("hid", mOrderSubmit.HotelId);
        // The arrive and leave dates are put as the raw objects, not as formatted strings as in
        // trackInit.
        etinf.put("scit", mOrderSubmit.ArriveDate);
        etinf.put("scot", mOrderSubmit.LeaveDate);
        etinf.put("rpid", mOrderSubmit.RatePlanID);
        etinf.put("rpnm", mOrderSubmit.roomTypeName);
        etinf.put("rpnum", mOrderSubmit.RoomCount);
        //rvt取值：预付房为0，选中担保为1，否则为2
        int rvt = 0;
        // This rvt encoding is 0, 1 or 2 and depends on isCheckedCwps. trackNextStep uses 1, 2 or
        // 3 based on isVouch, so the two rvt values cannot be compared directly. For example, a
        // non-prepay room with isCheckedCwps false records 2 here.
        if (mOrderSubmit.RoomInfo.isPrepayRoom()) {
            rvt = 0;
        } else {
            if (isCheckedCwps) {
                rvt = 1;
            } else {
                rvt = 2;
            }
        }
        etinf.put("rvt", rvt);
        infoEvent.put("etinf", etinf);
        // The label is the same string as the page name.
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "hotelFillingOrderPage", infoEvent);
    }

    /**
     * 转化率打点
     *
     * @param type 转化类型
     */
    public static void trackConversion(HotelOrderActivity activity, int type) {
        // This uses the label "in" like trackOrderIn; the two events differ only in their payload
        // key, conversion versus order.
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();
        etinf.put("conversion", type);
        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "in", infoEvent);
    }

    /**
     * monitorDuration打点
     *
     * @param millisecond 时长
     */
    public static void trackMonitorDuration(HotelOrderActivity activity, double millisecond) {
        // The duration is stored as a double under "time", in the unit the caller measured.
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();
        etinf.put("time", millisecond);
        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "monitorDuration", infoEvent);
    }

    /**
     * 房型更新页面展示打点
     *
     * @param showRoom 展示的房间类型
     */
    public static void trackRoomUpdateShown(HotelOrderActivity activity, int showRoom) {
        // Events for the room update dialog go to the page "roomUpdatePage", not to the fill-in
        // page.
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();
        etinf.put("showroom", showRoom);
        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(activity, "roomUpdatePage", "roomupdatepage", infoEvent);
    }

    /**
     * 房型更新-知道了按钮打点
     *
     * @param nowOrNot 点击值
     */
    public static void trackRoomUpdateKnow(HotelOrderActivity activity, int nowOrNot) {
        // nowOrNot is recorded under "clicknow" exactly as given.
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();
        etinf.put("clicknow", nowOrNot);
        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(activity, "roomUpdatePage", "know", infoEvent);
    }

    /**
     * 房型更新-选择按钮打点
     *
     * @param ordernow 选择下单
     */
    public static void trackRoomUpdateSelected(HotelOrderActivity activity, int ordernow) {
        // ordernow is recorded under "clickselected" exactly as given.
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();
        etinf.put("clickselected", ordernow);
        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(activity, "roomUpdatePage", "selected", infoEvent);
    }

    /**
     * 砍价入口打点
     */
    public static void trackBargain(HotelOrderActivity activity) {
        // The InfoEvent is sent with no etinf payload; only the label marks the entry tap.
        InfoEvent infoEvent = new InfoEvent();
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "bargain", infoEvent);
    }

    /**
     * 取消服务入口打点
     */
    public static void trackCancellationService(HotelOrderActivity activity) {
        // Like trackBargain, this sends an empty InfoEvent, and only the label marks the tap.
        InfoEvent infoEvent = new InfoEvent();
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "cancellationservice", infoEvent);
    }

    /**
     * 里程抵现模块打点
     */
    public static void trackMileageModule(HotelOrderActivity activity, int state, long mileageValue, int doubleMileage) {
        // The display state, the mileage value and the doubleMileage flag are sent together under
        // the label mileage_module_xianshi.
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();
        etinf.put("state", state);
        etinf.put("mileage", mileageValue);
        etinf.put("doublemileage", doubleMileage);
        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "mileage_module_xianshi", infoEvent);
    }

    /**
     * 赠送里程打点
     */
    public static void trackMileageGift(HotelOrderActivity activity, int state, int mileageGiftValue) {
        // The display state and the gift amount are sent together under the label
        // mileage_gift_xianshi.
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();
        etinf.put("state", state);
        etinf.put("mileagegift", mileageGiftValue);
        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "mileage_gift_xianshi", infoEvent);
    }

    /**
     * 下单中断打点，记录当前房型的各种信息
     */
    public static void trackOrderStop(HotelOrderActivity activity, HotelOrderSubmitParam mOrderSubmit, int stopCount) {
        // mOrderSubmit, its RoomInfo and the room group info are all dereferenced without checks,
        // so each must be non-null.
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();
        etinf.put("hotel", mOrderSubmit.HotelName);
        etinf.put("star", mOrderSubmit.star);
        // The shotel key carries the room group name, not a hotel id as it does in
        // trackOrderError.
        etinf.put("shotel", mOrderSubmit.RoomInfo.getRoomGroupInfo().getName());
        etinf.put("supplierid", mOrderSubmit.RoomInfo.getSupplierId());
        // The price comes from activity.getTotalPrice(), not from mOrderSubmit.TotalPrice as in
        // trackNextStep.
        etinf.put("price", activity.getTotalPrice());
        // "date" holds the day interval that DateTimeUtils.getIntervalDays computes between the
        // arrive date and the current date.
        etinf.put("date", DateTimeUtils.getIntervalDays(mOrderSubmit.ArriveDate, DateTimeUtils.getCurrentDate()));
        etinf.put("stopCount", stopCount);
        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "orderStop", infoEvent);
    }

    /**
     * 提交订单时打点
     */
    public static void trackNextStep(HotelOrderActivity activity, HotelOrderSubmitParam mOrderSubmit) {
        // Most fields go directly on the InfoEvent, and a separate etinf object collects the
        // upgrade and add-on data at the end.
        InfoEvent infoEvent = new InfoEvent();
        infoEvent.put("hid", mOrderSubmit.HotelId);

        // Prepay is checked before vouch, so a room that is both records rvt 1; a room that is
        // neither records 3.
        if (mOrderSubmit.RoomInfo.isPrepayRoom()) {
            infoEvent.put("rvt", 1);
        } else if (mOrderSubmit.RoomInfo.isVouch()) {
            infoEvent.put("rvt", 2);
        } else {
            infoEvent.put("rvt", 3);
        }

        infoEvent.put("ocit", mOrderSubmit.ArriveDate);
        infoEvent.put("ocot", mOrderSubmit.LeaveDate);
        infoEvent.put("oat", mOrderSubmit.ArriveTimeLate);
        infoEvent.put("rpid", mOrderSubmit.RoomInfo.ProductId);
        infoEvent.put("rid", mOrderSubmit.RoomInfo.RoomId);
        // rnum is used again below to scale the upgrade prices and the room nights.
        int rnum = mOrderSubmit.RoomCount;
        infoEvent.put("rnum", rnum);

        JSONObject promotionObj = new JSONObject();
        JSONArray promotionArray = new JSONArray();
        // Each promotion id is turned into a string under "i", wrapped as {"nextstep":[...]} and
        // stored as one JSON string. For example, ids 5 and 7 give
        // {"nextstep":[{"i":"5"},{"i":"7"}]}, and a null or empty list gives {"nextstep":[]}. The
        // elements are dereferenced without checks, so none may be null.
        List<ProductPromotionInfo> promotions = mOrderSubmit.RoomInfo.Promotions;
        if (promotions != null && promotions.size() > 0) {
            for (int i = 0; i < promotions.size(); i++) {
                JSONObject obj = new JSONObject();
                obj.put("i", "" + promotions.get(i).getId());
                promotionArray.add(obj);
            }
        }
        promotionObj.put("nextstep", promotionArray);
        infoEvent.put("prmt", promotionObj.toJSONString());

        infoEvent.put("oc", mOrderSubmit.TotalPrice);

        // 返现立减活动
        if (HotelOrderFillinUtils.isShowReturnPromotion()) {
            StringBuffer promotionType = new StringBuffer();
            if (activity.getPriceModelInfo().isCheckCouponFanxian()) {
                promotionType.append("1");
            }
            if (activity.getPriceModelInfo().isCheckHongbaoReturn()) {
                // A comma is added only when something is already appended, so the string never
                // starts with a comma.
                if (promotionType.length() > 0) {
                    promotionType.append(",");
                }
                promotionType.append("2");
            }
            if (activity.getPriceModelInfo().isDiscountReturn()) {
                if (promotionType.length() > 0) {
                    promotionType.append(",");
                }
                promotionType.append("4");
            }
            infoEvent.put("orc", promotionType);
        }

        // The invoice need is recorded as 1 or 0, not as a boolean.
        if (mOrderSubmit.isNeedInvoice()) {
            infoEvent.put("onb", 1);
        } else {
            infoEvent.put("onb", 0);
        }

        // msdd records as 1 or 0 whether the activity shows the holding time.
        if (activity.isShowHoldingTime()) {
            infoEvent.put("msdd", 1);
        } else {
            infoEvent.put("msdd", 0);
        }

        // A null guest list counts as zero guests instead of throwing.
        infoEvent.put("snum", mOrderSubmit.GuestNames == null ? 0 : mOrderSubmit.GuestNames.size());

        infoEvent.put("ssvc", mOrderSubmit.NotesToHotel);
        infoEvent.put("hcty", mOrderSubmit.cityId);
        infoEvent.put("supplytype", mOrderSubmit.RoomInfo.SupplierName);

        // This object becomes the etinf payload; it is filled in stages below and attached just
        // before sending.
        JSONObject etinfObj = new JSONObject();

        // 升级推荐打点需求
        if (activity.isAvailableUpgradeRecommendFunction()) {

            // 升级类型
            int upgradeType = activity.getUpgradeRoomType();
            etinfObj.put("uptype", upgradeType);

            // 是否是升级状态
            if (upgradeType != 0) {

                // 推荐数量
                int recommendCount = activity.getUpgradeRoomCount();
                etinfObj.put("reconumber", recommendCount);

                int ifrpupdate = activity.mvtForUpgradeRecommend();
                etinfObj.put("ifrpupdate", ifrpupdate);

                if (ifrpupdate == 1) {
                    // 加价金额
                    double increasePrice = activity.getUpgradeRecommendIncreasePrice();
                    etinfObj.put("increaseprice", increasePrice);

                    // Room nights multiply nights by rooms; for example, 2 nights × 3 rooms = 6.
                    // The int product would overflow only for unrealistic inputs.
                    int roomnights = mOrderSubmit.RoomNight * rnum;
                    // 代表间夜数
                    etinfObj.put("roomnights", Integer.valueOf(roomnights));

                    // 升级源房型
                    Room srcRoom = activity.getUpgradeSourceRoom();
                    if (srcRoom != null) {
                        // 价格计划id
                        etinfObj.put("arpid", Integer.valueOf(srcRoom.getRatePlanId()));

                        // 房型
                        if (srcRoom.getRoomGroupInfo() != null && srcRoom.getRoomGroupInfo() != null) {
                            etinfObj.put("aroomid", srcRoom.getRoomGroupInfo().getMroomId());
                        }

                        // 原价
                        PriceInfo srcPriceInfo = srcRoom.getPriceInfo();
                        if (srcPriceInfo != null) {
                            // The original price is the room's RMB total times the room count; for
                            // example, 400 × 3 rooms = 1200.
                            double totalPriceRmb = (srcPriceInfo.getTotalPriceRmb() * rnum);
                            etinfObj.put("aoriginalprice", totalPriceRmb);

                            // 立减价格
                            double discountPrice = srcPriceInfo.getAveragePriceSubTotal() * roomnights;
                            etinfObj.put("adiscountprice", discountPrice);
                            if (srcPriceInfo.getAvergeSaleCost() != null) {
                                // 底价
                                double baseprice = srcPriceInfo.getAvergeSaleCost().doubleValue() * roomnights;
                                etinfObj.put("abaseprice", baseprice);
                            }
                        }
                    }

                    // 推荐房型
                    Room recommendRoom = activity.getUpgradeRecommendRoom();
                    if (recommendRoom != null) {
                        // 价格计划id
                        etinfObj.put("brpid", Integer.valueOf(recommendRoom.getRatePlanId()));

                        // 房型
                        if (recommendRoom.getRoomGroupInfo() != null && recommendRoom.getRoomGroupInfo() != null) {
                            etinfObj.put("broomid", recommendRoom.getRoomGroupInfo().getMroomId());
                        }

                        // 原价
                        PriceInfo recommendPriceInfo = recommendRoom.getPriceInfo();
                        if (recommendPriceInfo != null) {
                            // The recommended room's original price is scaled by the room count in
                            // the same way as the source room's.
                            double totalPriceRmb = (recommendPriceInfo.getTotalPriceRmb() * rnum);
                            etinfObj.put("boriginalprice", totalPriceRmb);

                            // 立减价格
                            double discountPrice = activity.getDiscountPrice();
                            etinfObj.put("bdiscountprice", discountPrice);
                            if (recommendPriceInfo.getAvergeSaleCost() != null) {
                                // 底价
                                double baseprice = recommendPriceInfo.getAvergeSaleCost().doubleValue() * roomnights;
                                etinfObj.put("bbaseprice", baseprice);
                            }
                        }
                    }

                }
            }
        }
        // money is written on every nextstep event, whether or not the upgrade feature is
        // available.
        int moneyOrRecommend = activity.getAdditionShowType();
        etinfObj.put("money", moneyOrRecommend);

        // 无礼遇时conversion为1，有礼遇时为0
        if (mOrderSubmit.getEquityItemList() == null || mOrderSubmit.getEquityItemList().size() <= 0) {
            etinfObj.put("conversion", 1);
        } else {
            etinfObj.put("conversion", 0);
        }

        infoEvent.put("etinf", etinfObj);

        // Both sets of fields are now in place: the top-level fields and the etinf object.
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "nextstep", infoEvent);
    }

    /**
     * 下单附营产品打点
     */
    public static void trackOrderFuying(HotelOrderActivity activity, HotelOrderSubmitParam orderSubmit) {

        // Unlike trackFuyingShow, every non-null insurance and every non-null addition product is
        // listed here, with no filter by kind.
        ArrayList arrayList = new ArrayList();
        if (orderSubmit != null) {
            // 保险
            List<OrderInsuranceInfo> insuranceList = orderSubmit.getOrderInsuranceInfo();
            if (insuranceList != null && insuranceList.size() > 0) {
                for (int i = 0; i < insuranceList.size(); i++) {
                    OrderInsuranceInfo insurance = insuranceList.get(i);
                    if (insurance != null) {
                        arrayList.add(insurance.getInsuranceName());
                    }
                }
            }

            // 附加产品
            List<AdditionProduct> additionProductItems = orderSubmit.getAdditionProducts();
            if (additionProductItems != null && additionProductItems.size() > 0) {
                for (int i = 0; i < additionProductItems.size(); i++) {
                    AdditionProduct additionProductItem = additionProductItems.get(i);
                    if (additionProductItem != null) {
                        // Ordered products contribute getProductName(), while the show event uses
                        // getProductShowName().
                        arrayList.add(additionProductItem.getProductName());
                    }
                }
            }
        }
        // An empty list is sent as null, the same way as in trackFuyingShow.
        if (arrayList.size() == 0) {
            arrayList = null;
        }
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();
        etinf.put("fuyinglsit", arrayList);
        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "order-fuying", infoEvent);
    }

    /**
     * 订单创建打点
     */
    public static void trackOrderCreated(HotelOrderActivity activity, GenerateHotelOrderResp resp, HotelOrderSubmitParam mOrderSubmit) {
        // The page view is recorded first, then the order-created info event is sent on the same
        // page name.
        HotelProjecMarktTools.trackPageView(activity, "orderCreatedPage");
        InfoEvent infoEvent = new InfoEvent();

        // mOrderSubmit, its RoomInfo and resp are used without checks. The rvt and prmt values are
        // encoded exactly as in trackNextStep.
        infoEvent.put("hid", mOrderSubmit.HotelId);

        if (mOrderSubmit.RoomInfo.isPrepayRoom()) {
            infoEvent.put("rvt", 1);
        } else if (mOrderSubmit.RoomInfo.isVouch()) {
            infoEvent.put("rvt", 2);
        } else {
            infoEvent.put("rvt", 3);
        }

        infoEvent.put("rpid", mOrderSubmit.RoomInfo.ProductId);

        JSONObject promotionObj = new JSONObject();
        JSONArray promotionArray = new JSONArray();
        List<ProductPromotionInfo> promotions = mOrderSubmit.RoomInfo.Promotions;
        if (promotions != null && promotions.size() > 0) {
            for (int i = 0; i < promotions.size(); i++) {
                JSONObject obj = new JSONObject();
                obj.put("i", "" + promotions.get(i).getId());
                promotionArray.add(obj);
            }
        }
        promotionObj.put("nextstep", promotionArray);
        infoEvent.put("prmt", promotionObj.toJSONString());

        // The order number comes from the server response, so this must run after the order is
        // created.
        infoEvent.put("oid", resp.getOrderNo());

        infoEvent.put("hcty", mOrderSubmit.cityId);

        HotelProjecMarktTools.trackInfoEvent(activity, "orderCreatedPage", "orderCreatedPage", infoEvent);
    }

    /**
     * 订单创建后的升级推荐等打点
     *
     * @param orderId 订单号
     * @param orderSubmitParam 下单参数
     */
    public static void trackOrderCreatedUpgrade(HotelOrderActivity activity, long orderId, HotelOrderSubmitParam orderSubmitParam) {

        // The order id arrives here as a long, separately from the response object used by
        // trackOrderCreated.
        InfoEvent infoEvent = new InfoEvent();
        infoEvent.put("oid", orderId);

        JSONObject etinfObj = new JSONObject();

        // 升级推荐打点需求
        if (activity.isAvailableUpgradeRecommendFunction()) {
            // rnum is read only inside the upgrade block, where it scales the prices and the room
            // nights.
            int rnum = orderSubmitParam.RoomCount;
            // 升级类型
            int upgradeType = activity.getUpgradeRoomType();
            etinfObj.put("uptype", upgradeType);

            // 是否是升级状态
            if (upgradeType != 0) {

                // 推荐数量
                int recommendCount = activity.getUpgradeRoomCount();
                etinfObj.put("reconumber", recommendCount);

                int ifrpupdate = activity.mvtForUpgradeRecommend();
                etinfObj.put("ifrpupdate", ifrpupdate);

                // The upgrade price fields below follow the same calculations as in trackNextStep,
                // so a change to one method should be made in both.
                if (ifrpupdate == 1) {
                    // 加价金额
                    double increasePrice = activity.getUpgradeRecommendIncreasePrice();
                    etinfObj.put("increaseprice", increasePrice);

                    int roomnights = orderSubmitParam.RoomNight * rnum;
                    // 代表间夜数
                    etinfObj.put("roomnights", roomnights);

                    // 升级源房型
                    Room srcRoom = activity.getUpgradeSourceRoom();
                    if (srcRoom != null) {
                        // 价格计划id
                        etinfObj.put("arpid", srcRoom.getRatePlanId());

                        // 房型
                        if (srcRoom.getRoomGroupInfo() != null && srcRoom.getRoomGroupInfo() != null) {
                            etinfObj.put("aroomid", srcRoom.getRoomGroupInfo().getMroomId());
                        }

                        // 原价
                        PriceInfo srcPriceInfo = srcRoom.getPriceInfo();
                        if (srcPriceInfo != null) {
                            double totalPriceRmb = (srcPriceInfo.getTotalPriceRmb() * rnum);
                            etinfObj.put("aoriginalprice", totalPriceRmb);

                            // 立减价格
                            double discountPrice = srcPriceInfo.getAveragePriceSubTotal() * roomnights;
                            etinfObj.put("adiscountprice", discountPrice);

                            if (srcPriceInfo.getAvergeSaleCost() != null) {
                                // 底价
                                double baseprice = srcPriceInfo.getAvergeSaleCost().doubleValue() * roomnights;
                                etinfObj.put("abaseprice", baseprice);
                            }
                        }
                    }

                    // 推荐房型
                    Room recommendRoom = activity.getUpgradeRecommendRoom();
                    if (recommendRoom != null) {
                        // 价格计划id
                        etinfObj.put("brpid", recommendRoom.getRatePlanId());

                        // 房型
                        if (recommendRoom.getRoomGroupInfo() != null && recommendRoom.getRoomGroupInfo() != null) {
                            etinfObj.put("broomid", recommendRoom.getRoomGroupInfo().getMroomId());
                        }

                        // 原价
                        PriceInfo recommendPriceInfo = recommendRoom.getPriceInfo();
                        if (recommendPriceInfo != null) {
                            double totalPriceRmb = (recommendPriceInfo.getTotalPriceRmb() * rnum);
                            etinfObj.put("boriginalprice", totalPriceRmb);

                            // 立减价格
                            double discountPrice = activity.getDiscountPrice();
                            etinfObj.put("bdiscountprice", discountPrice);

                            if (recommendPriceInfo.getAvergeSaleCost() != null) {
                                // 底价
                                double baseprice = recommendPriceInfo.getAvergeSaleCost().doubleValue() * roomnights;
                                etinfObj.put("bbaseprice", baseprice);
                            }
                        }
                    }

                }
            }
        }

        // 是否选中里程抵现，1：选中，0：未选中
        etinfObj.put("milageuse", (activity.getPriceModelInfo().isCheckMileangeToCash() ? 1 : 0));
        // getPriceModelInfo() is dereferenced on the line above without a check, so it must be
        // non-null when this method runs.
        etinfObj.put("doublemileage", activity.getMileageToCashType());
        // 是否显示降价索赔
        if (activity.isShowPriceClaim()) {
            // When the price claim is shown, isshow is 1, and claim_multiple is always added.
            // ischoose and selling_price are added only if the price model is present. Otherwise
            // only isshow 0 is written.
            etinfObj.put("isshow", 1);

            PriceModelInfo priceModelInfo = activity.getPriceModelInfo();
            if (priceModelInfo != null) {
                etinfObj.put("ischoose", priceModelInfo.getPriceClaimType());

                etinfObj.put("selling_price", priceModelInfo.getPriceClaimAmount());

            }

            etinfObj.put("claim_multiple", activity.getPriceClaimMultiple());
        } else {
            etinfObj.put("isshow", 0);
        }

        // mileagegift records as 1 or 0 whether the giving-mileage module is shown.
        if (activity.isShowGivingMileage()) {
            etinfObj.put("mileagegift", 1);
        } else {
            etinfObj.put("mileagegift", 0);
        }

        // 礼遇兑换打点
        if (orderSubmitParam.getEquityItemList() == null || orderSubmitParam.getEquityItemList().size() <= 0) {
            etinfObj.put("milageExchange", 0);
        } else {
            String typeName = "";
            for (int i = 0; i < orderSubmitParam.getEquityItemList().size(); i++) {
                EquityItem item = orderSubmitParam.getEquityItemList().get(i);
                // Each entitlement type is prepended with a trailing comma, so the output is in
                // reverse order and ends with a comma. For example, types 1 then 4 give "4,1,".
                // The items are dereferenced without checks, so none may be null.
                String temp = "" + item.getEntitlementType() + ",";
                typeName = temp + typeName;
            }
            etinfObj.put("whatExchange", typeName);
            etinfObj.put("milageExchange", 1);
        }

        infoEvent.put("etinf", etinfObj);

        // The label "nextstepfxsj" is sent on the page "orderCreatedPage", not on the fill-in
        // page.
        HotelProjecMarktTools.trackInfoEvent(activity, "orderCreatedPage", "nextstepfxsj", infoEvent);
    }

    /**
     * 用户挽留页打点
     *
     * @param type 用户类型
     */
    public static void trackUserWanliu(Context context, int type) {
        // This takes a plain Context, so it can be called from outside HotelOrderActivity. The
        // label equals the page name.
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();

        etinf.put("type", type);

        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(context, "yonghuwanliuPage", "yonghuwanliuPage", infoEvent);
    }

    /**
     * 床型选择打点
     *
     * @param typeName 床型名字
     */
    public static void trackBedType(Context context, String typeName) {
        // This takes a Context and records the chosen bed type name under "typename".
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();

        etinf.put("typename", typeName);

        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(context, "hotelFillingOrderPage", "bedtype", infoEvent);
    }

    /**
     * 偏好入口曝光打点
     */
    public static void trackPreferenceShown(HotelOrderActivity activity) {
        // Like trackBedShown, this is an exposure event with no etinf payload.
        InfoEvent infoEvent = new InfoEvent();
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "show_preference", infoEvent);
    }

    /**
     * 床型曝光打点
     */
    public static void trackBedShown(HotelOrderActivity activity) {
        InfoEvent infoEvent = new InfoEvent();
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "show_bed", infoEvent);
    }

    /**
     * 偏好文字打点
     *
     * @param inputText 用户输入的文字
     */
    public static void trackPreferenceText(HotelOrderActivity activity, String inputText) {
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etinf = new JSONObject();

        // The user's text is recorded as typed, with no trimming or length limit.
        etinf.put("text", inputText);

        infoEvent.put("etinf", etinf);
        HotelProjecMarktTools.trackInfoEvent(activity, "hotelFillingOrderPage", "preference", infoEvent);
    }

    /**
     * 权益云展示状态打点
     *
     * @param state 0 未展示, 1 展示
     */
    public static void recordEntitlementCloudState(HotelOrderActivity activity, int state) {
        JSONObject obj = new JSONObject();
        obj.put("state", state);
        // This goes through trackEvent, so the page name depends on isTcApp and a null activity
        // sends nothing.
        HotelOrderFillinMVTUtils.trackEvent(activity, obj, "hotelfill_entitlementcloud");
    }

    /**
     * 填写页功能模块展示顺序打点
     *
     * @param modules 模块id依展示顺序拼成的串
     */
    public static void recordFunctionModules(HotelOrderActivity activity, String modules) {
        JSONObject obj = new JSONObject();
        obj.put("modules", modules);
        // The module order string is passed through as given; its format is set by the caller.
        HotelOrderFillinMVTUtils.trackEvent(activity, obj, "hotelfill_function_modules");
    }
}
