package com.velralio.hotel.activity;
import android.text.TextUtils;
import android.widget.CheckedTextView;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinAdditionFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinUtils;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.AdditionProductItem;
import com.velralio.hotel.entity.BedInfo;
import com.velralio.hotel.entity.GetHotelProductsByRoomTypeResp;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.HotelFillinInfo;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelProductInfoV6;
import com.velralio.hotel.entity.InternationalInfo;
import com.velralio.hotel.entity.OtaSupplierInfo;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.ProductPromotionInRoomNightResp;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomOption;
import com.velralio.hotel.entity.RoomPerson;
import com.velralio.hotel.entity.VouchResult;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.interfaces.IValueSelectorListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>> implements IHotelTimeZoneService.IAcquireLocalTime, IValueSelectorListener {

    private PriceModelInfo priceModelInfo;
    private HotelFillinInfo hotelFillinInfo;
    public HotelOrderSubmitParam m_submitParams;

    private HotelOrderFillinCustomerInfoFunction customerInfoFunction;

    private HotelOrderFillinAdditionFunction additionFunction;

    /*房间数量*/
    public int m_roomCount = 1;

    /*预订时间*/
    public int m_arriveTimeIndex = -1;

    /**
     * 房间数选项Position
     */
    private int m_roomNumPos = 0;
    /**
     * 旧的房间数选项Position
     */
    private int m_roomNumPosOld = 0;

    private void setInternationalSubmitParam() {
        InternationalInfo internationalInfo = new InternationalInfo();
        internationalInfo.setRegionBelong(m_submitParams.countriesBelong);
        if (hotelFillinInfo != null) {
            RoomPerson roomPerson = new RoomPerson();
            roomPerson.setAdultNum(hotelFillinInfo.adultNum);
            roomPerson.setChildAges(hotelFillinInfo.childAge);
            internationalInfo.setRoomPerson(roomPerson);
            internationalInfo.setTimeZone(hotelFillinInfo.timezone);
            if (hotelFillinInfo.interHotelInfo != null
                    && hotelFillinInfo.interHotelInfo.countryInfo != null) {
                internationalInfo.setCountryCode(hotelFillinInfo.interHotelInfo.countryInfo.countryCode);
            }
        }
        // customerInfoFunction, priceModelInfo and m_submitParams.RoomInfo are dereferenced
        // without null checks. Only hotelFillinInfo and the optional sub-objects are guarded.
        internationalInfo.setContacts(customerInfoFunction.getInterContacts());
        HotelProductInfoV6.BedType selectBedType = customerInfoFunction.getSelectedBedType2();
        if (selectBedType != null) {
            BedInfo bedInfo = new BedInfo();
            bedInfo.setBedId(selectBedType.bedTypeId);
            bedInfo.setBedName(selectBedType.bedTypeName);
            internationalInfo.setBedInfo(bedInfo);
        }

        internationalInfo.setSpecialNeeds(customerInfoFunction.getSpecialNeedList());
        if (m_submitParams.RoomInfo.interInfo != null) {
            OtaSupplierInfo otaSupplierInfo = new OtaSupplierInfo();
            otaSupplierInfo.setOtaId(m_submitParams.RoomInfo.interInfo.otaId);
            otaSupplierInfo.setOtaSettlementId(m_submitParams.RoomInfo.interInfo.otaSettlementId);
            internationalInfo.setSupplier(otaSupplierInfo);
        }
        internationalInfo.setDayPrices(m_submitParams.RoomInfo.DayPrices);
        // Tax amounts are computed for the room count already stored in the submit params, so
        // RoomCount must be set before this is called.
        internationalInfo.setTaxesAndServiceCharges(priceModelInfo.getTaxPrice(m_submitParams.RoomCount));
        internationalInfo
                .setTaxesAndServiceChargesRMB(priceModelInfo.getTaxPriceRmb(m_submitParams.RoomCount));
        if (m_submitParams.RoomInfo.getRatePlanInfo() != null) {
            internationalInfo.setGoodsUniqueId(m_submitParams.RoomInfo.getRatePlanInfo()
                    .getGoodsUniqId());
        }
        m_submitParams.setInterInfo(internationalInfo);
    }

    /**
     * 根据房间政策（预付或担保）设置担保类型
     */
    private void setVouchSetType() {
        // Pay type 1 (full prepay) takes precedence over the vouch flag. A prepaid room gets type
        // 1 even when it also needs a vouch.
        if (m_submitParams.RoomInfo.getPayType() == 1) {
            // 预付全额
            m_submitParams.VouchSetType = 1;
        } else if (m_submitParams.RoomInfo.isNeedVouch()) {
            // 担保
            m_submitParams.VouchSetType = 8;
        } else {
            // 非预付非担保
            m_submitParams.VouchSetType = 0;
        }
    }

    /**
     * <p>生成预订时间相关的参数数据</p>
     */
    public void generateOrderArriveTimeParam(HotelOrderSubmitParam orderSubmitParam, boolean isBook, int switchTypeIndex) {
        //当前的预订时间的的选项配置类型.
        int switchType = HotelOrderFillinUtils.getTimeOptionsSwitchType(orderSubmitParam, isBook, switchTypeIndex, m_roomNumPos);
        //不同类型的房型，预订时间字段有所区别
        switch (switchType) {
            case 0: // 按选中的预订时间选项取值
                // A negative m_arriveTimeIndex (initially -1) means no time has been picked, and
                // the params are left untouched.
                if (HotelOrderFillinUtils.hasHoldingTimeOptions(orderSubmitParam.RoomInfo) && m_arriveTimeIndex >= 0) {
                    List<HoldingTimeItem> holdTimeItems = orderSubmitParam.RoomInfo.HoldingTimeOptions;
                    // A single "right now only" option is applied only while the immediate-arrival
                    // checkbox is checked. When it is unchecked, the submit params keep their
                    // previous arrive times.
                    if (holdTimeItems.size() == 1 && holdTimeItems.get(0) != null
                            && holdTimeItems.get(0).isOnlyRightNowArray()) {
                        if (((CheckedTextView) findViewById(R.id.hotel_order_fillin_selecttime_imm_checkbox))
                                .isChecked()) {
                            // In this branch the list has exactly one element, so any
                            // m_arriveTimeIndex other than 0 throws an IndexOutOfBoundsException.
                            HoldingTimeItem holdTimeItem = holdTimeItems.get(m_arriveTimeIndex);
                            orderSubmitParam.ArriveTimeEarly = getArriveTimeEarly(holdTimeItem);
                            orderSubmitParam.ArriveTimeLate = holdTimeItem.ArriveTimeLate;
                            orderSubmitParam.ArriveTimeLateShow = holdTimeItem.ShowTime;
                            orderSubmitParam.setIsrightNowArray(holdTimeItem.isIsrightNowArray());
                        }
                    } else {
                        HoldingTimeItem holdTimeItem = holdTimeItems.get(m_arriveTimeIndex);
                        orderSubmitParam.ArriveTimeEarly = getArriveTimeEarly(holdTimeItem);
                        orderSubmitParam.ArriveTimeLate = holdTimeItem.ArriveTimeLate;
                        orderSubmitParam.ArriveTimeLateShow = holdTimeItem.ShowTime;
                        orderSubmitParam.setIsrightNowArray(holdTimeItem.isIsrightNowArray());
                    }
                }
                break;
            case 1: // 取当天默认选项的到店时间
                List<String> arriveTime = new ArrayList<>();
                // Looks up the default item twice, once for each bound. The result is a
                // two-element list holding the early time then the late time.
                arriveTime.add(HotelOrderFillinUtils.getDefaultHoldingTimeItem(orderSubmitParam.RoomInfo.DefaultOptionsForToday).ArriveTimeEarly);
                arriveTime.add(HotelOrderFillinUtils.getDefaultHoldingTimeItem(orderSubmitParam.RoomInfo.DefaultOptionsForToday).ArriveTimeLate);
                orderSubmitParam.qunarArriveTime = arriveTime;
                break;
        }
    }

    /**
     * 获取预到时间的早于值
     */
    private String getArriveTimeEarly(HoldingTimeItem holdingTimeItem) {
        String arriveTimeEarly = holdingTimeItem.ArriveTimeEarly;
        // A derived value is used only when the early time is empty and the late time is present.
        // Otherwise the item's early time, possibly empty, is returned unchanged.
        if (TextUtils.isEmpty(holdingTimeItem.ArriveTimeEarly) && !TextUtils.isEmpty(holdingTimeItem.ArriveTimeLate)) {
            //早于时间为空而晚于时间不为空时，取晚于时间减6小时1分
            Calendar calendarTmp = HotelUtils.parseJsonDateCalendar(holdingTimeItem.ArriveTimeLate);
            // Subtracts 6 hours, then 1 minute. For example, a late time of 18:00 gives an early
            // time of 11:59, and the calendar rolls back across midnight when needed.
            calendarTmp.add(Calendar.HOUR_OF_DAY, -6);
            calendarTmp.add(Calendar.MINUTE, -1);
            arriveTimeEarly = HotelUtils.toJsonDateString(calendarTmp);
        }
        return arriveTimeEarly;
    }

    /**
     * 处理担保相关逻辑
     */
    private void dealVouchStatus() {
        // 房间数选项是否需要担保
        boolean roomOptionNeedVouch = HotelOrderFillinUtils
                .isRoomOptionNeedVouch(m_submitParams.RoomInfo, m_roomCount, m_roomNumPos);
        // 预计时间是否需要担保
        boolean holdingNeedVouch = HotelOrderFillinUtils.isHoldingTimeNeedVouch(m_submitParams.RoomInfo,
                m_arriveTimeIndex);


        // Defaults to the first-day room price. This holds only when no holding-time item or
        // VouchResult carries a positive deposit amount.
        double vouchPricePerRoom = m_submitParams.RoomInfo.getRoomFirstDayPrice(m_roomCount);
        double vouchPriceRMBPerRoom = m_submitParams.RoomInfo.getRoomFirstDayPriceRmb(m_roomCount);


        BigDecimal vouchPriceTmp = null;
        BigDecimal vouchPriceRMBTmp = null;

        // Room count that the quoted deposit amounts were priced for. It is read from the
        // previously selected option (m_roomNumPosOld), not the current one, and stays 1 when that
        // index is out of range or the option list is empty.
        int roomCount = 1;
        List<RoomOption> options = m_submitParams.RoomInfo.getRoomOptions();
        if (options != null && options.size() > 0 && m_roomNumPosOld >= 0 && m_roomNumPosOld < options.size()) {
            RoomOption option = options.get(m_roomNumPosOld);
            if (option != null) {
                roomCount = option.getRoomNumber();
            }
        }


        if (HotelOrderFillinUtils.hasHoldingTimeOptions(m_submitParams.RoomInfo)) {
            List<HoldingTimeItem> holdingList = m_submitParams.RoomInfo.getHoldingTimeOptions();
            // 取第一个已担保的预订时间的担保金额
            for (int i = 0; i < holdingList.size(); i++) {
                HoldingTimeItem item = holdingList.get(i);
                if (item != null && item.isVouchState()) {
                    if (item.getVouchMoney() != null && item.getVouchMoney().doubleValue() > 0d) {
                        vouchPriceTmp = item.getVouchMoney();
                        double oldVouchPrice = vouchPriceTmp.doubleValue();
                        // Scales the quoted deposit from the previous room-count option to the
                        // current count: 300 quoted for 2 rooms (roomCount) with m_roomCount 3
                        // gives 300 / 2 * 3 = 450.
                        vouchPricePerRoom = (oldVouchPrice / (double) roomCount) * m_roomCount;
                    }
                    if (item.getVouchMoneyRMB() != null && item.getVouchMoneyRMB().doubleValue() > 0d) {
                        vouchPriceRMBTmp = item.getVouchMoneyRMB();
                        double oldVouchPrice = vouchPriceRMBTmp.doubleValue();
                        vouchPriceRMBPerRoom = (oldVouchPrice / (double) roomCount) * m_roomCount;
                    }
                    break;
                }
            }
        }
        VouchResult vouchResult = m_submitParams.RoomInfo.getVouchResult();
        boolean totalPriceNeedVouch = false; // 担保类型第4位为1时才是true
        if (vouchResult != null) {
            // Bit 4 of the vouch type marks a deposit driven by total price. That need is combined
            // with the room-count need and the arrival-time need.
            totalPriceNeedVouch = vouchResult.getVouchTypeBit(4) == 1 ? true : false;
            boolean oldVouchNeedVouch = vouchResult.isNeedVouch();
            boolean vouchResultNeedVouch = (totalPriceNeedVouch || roomOptionNeedVouch || holdingNeedVouch) ? true
                    : false;
            vouchResult.setNeedVouch((vouchResultNeedVouch));
            // Falls back to the VouchResult amount only when no holding-time item supplied one.
            // The original and RMB amounts are decided independently, so one may come from the
            // item and the other from VouchResult.
            if (vouchPriceTmp == null && vouchResult.getVouchMoney() != null
                    && vouchResult.getVouchMoney().doubleValue() > 0d) {
                double oldVouchPrice = vouchResult.getVouchMoney().doubleValue();
                vouchPricePerRoom = (oldVouchPrice / (double) roomCount) * m_roomCount;
            }
            if (vouchPriceRMBTmp == null && vouchResult.getVouchMoneyRMB() != null
                    && vouchResult.getVouchMoneyRMB().doubleValue() > 0d) {
                double oldVouchPrice = vouchResult.getVouchMoneyRMB().doubleValue();
                vouchPriceRMBPerRoom = (oldVouchPrice / (double) roomCount) * m_roomCount;
            }

            if (vouchResultNeedVouch) {
                BigDecimal newPrice = new BigDecimal(vouchPricePerRoom);
                BigDecimal newPriceRMB = new BigDecimal(vouchPriceRMBPerRoom);
                vouchResult.setVouchMoney(newPrice);
                vouchResult.setVouchMoneyRMB(newPriceRMB);

                // The cancel rule text is swapped only when the need-vouch state flips. Entry 1 is
                // used on entering vouch and entry 0 on leaving it, so repeated calls in the same
                // state keep the current text.
                if (!oldVouchNeedVouch) {
                    vouchResult.setCancelRule(getCancelRuleDes(1));
                }
            } else {
                // 无担保时，担保价格应该清空
                vouchResult.setVouchMoney(null);
                vouchResult.setVouchMoneyRMB(null);
                if (oldVouchNeedVouch) {
                    vouchResult.setCancelRule(getCancelRuleDes(0));
                }
            }
            m_submitParams.RoomInfo.setVouchResult(vouchResult);
        }
        // 预订保留时间也应该单独设置
        if (HotelOrderFillinUtils.hasHoldingTimeOptions(m_submitParams.RoomInfo)) {
            List<HoldingTimeItem> holdingList = m_submitParams.RoomInfo.getHoldingTimeOptions();
            for (int i = 0; i < holdingList.size(); i++) {
                HoldingTimeItem item = holdingList.get(i);
                if (item != null) {
                    // The per-item NeedVouch Boolean is auto-unboxed here, so a null NeedVouch
                    // throws a NullPointerException once the two earlier flags are both false.
                    Boolean useHoldingVouchList = holdingList.get(i).NeedVouch;
                    boolean vouchState = (totalPriceNeedVouch || roomOptionNeedVouch || useHoldingVouchList) ? true
                            : false;

                    item.setVouchState(vouchState);
                    if (vouchState) {
                        BigDecimal newPrice = new BigDecimal(vouchPricePerRoom);
                        BigDecimal newPriceRMB = new BigDecimal(vouchPriceRMBPerRoom);
                        item.setVouchMoney(newPrice);
                        item.setVouchMoneyRMB(newPriceRMB);
                    } else {
                        // 无担保时，担保价格应该清空
                        item.setVouchMoney(null);
                        item.setVouchMoneyRMB(null);
                    }
                }
            }
        }

        showRoomCountTip("");

        // Runs after the deposit amounts have been rewritten, so the room-night promotion request
        // sees the updated VouchResult.
        getRoomNightPromotionInfo(false, 1, true);
    }

    /**
     * 按索引取取消规则描述，没有对应描述时返回空
     */
    private String getCancelRuleDes(int index) {
        String result = "";
        List<String> cancelRule = m_submitParams.RoomInfo.getCancelRuleOptions();
        // A negative index would pass this check and throw an exception. Callers pass only 0 or 1,
        // and a short or missing list yields an empty string.
        if (cancelRule != null && cancelRule.size() > 0 && index < cancelRule.size()) {
            result = cancelRule.get(index);
        }
        return result;
    }

    /**
     * 获取增值产品信息，目前只需要使用SeasonCardKind类型的产品
     * 判断是否是季卡
     * 根据SeasonCardKind的codeName请求SeasonCardKind明细
     *
     * @param resp 促销信息，包含增值产品
     */
    private void getadditionProductData(ProductPromotionInRoomNightResp resp) {
        boolean isLoadSeasonCard = false;
        // Only the first SeasonCardKind product triggers a detail request. The kind code is
        // matched case-insensitively.
        if (resp.getAdditionProducts() != null && resp.getAdditionProducts().size() > 0) {
            for (int i = 0; i < resp.getAdditionProducts().size(); i++) {
                AdditionProductItem addItem = resp.getAdditionProducts().get(i);
                if (addItem != null && "SeasonCardKind".equalsIgnoreCase(addItem.getProductKindCode())) {
                    requestSeasonCardDataFromNet(addItem.getProductCode(), addItem.getProductKindCode());
                    isLoadSeasonCard = true;
                    break;
                }
            }
        }
        // Clears any previously shown season card when the response has none, so stale data does
        // not carry over.
        if (!isLoadSeasonCard) {
            additionFunction.setSeasonCard(null, null);
        }
    }

    private HotelOrderSubmitParam getSubmitParam(GetHotelProductsByRoomTypeResp resp) {
        HotelOrderSubmitParam orderSubmitParam = new HotelOrderSubmitParam();
        // Takes the first product only; an empty product list throws an exception.
        Room room = resp.getProducts().get(0);
        orderSubmitParam.RoomInfo = room;
        com.velralio.hotel.entity.RoomGroupInfo = resp.getRoomInfo();
        orderSubmitParam.RoomInfo.setRoomGroupInfo(resp.getRoomInfo());
        // 转售信息
        if (room.getIsResaleProduct()) {
            orderSubmitParam.pageType = 2;
            orderSubmitParam.RoomCount = room.getMinStocks();
            orderSubmitParam.ResaleSrcOrderId = room.getResaleSrcOrderId();
        } else {
            orderSubmitParam.pageType = 0;
        }
        // Copies hotel, stay and tracking fields from the current params, so the new params
        // describe the same search with the newly fetched room.
        orderSubmitParam.Header = m_submitParams.Header;
        orderSubmitParam.SearchTraceID = m_submitParams.SearchTraceID;
        orderSubmitParam.pageOpenEvent = m_submitParams.pageOpenEvent;
        orderSubmitParam.orderEntrance = m_submitParams.orderEntrance;
        orderSubmitParam.cityId = m_submitParams.cityId;
        orderSubmitParam.CityName = m_submitParams.CityName;
        orderSubmitParam.HotelId = m_submitParams.HotelId;
        orderSubmitParam.HotelName = m_submitParams.HotelName;
        orderSubmitParam.HotelAdress = m_submitParams.HotelAdress;
        orderSubmitParam.Latitude = m_submitParams.Latitude;
        orderSubmitParam.Longitude = m_submitParams.Longitude;
        orderSubmitParam.ArriveDate = m_submitParams.ArriveDate;
        orderSubmitParam.LeaveDate = m_submitParams.LeaveDate;
        orderSubmitParam.star = m_submitParams.star;
        orderSubmitParam.promotionType = m_submitParams.promotionType;
        orderSubmitParam.RoomTypeId = m_submitParams.RoomTypeId;
        orderSubmitParam.roomTypeName = m_submitParams.roomTypeName;
        orderSubmitParam.commentPoint = m_submitParams.commentPoint;
        orderSubmitParam.commentScore = m_submitParams.commentScore;
        orderSubmitParam.commentDes = m_submitParams.commentDes;
        orderSubmitParam.IsAroundSale = m_submitParams.IsAroundSale;
        orderSubmitParam.setIsFiveToOneHotel(m_submitParams.IsFiveToOneHotel());

        //设置搜索入口、活动id
        orderSubmitParam.setSearchEntranceId(m_submitParams.getSearchEntranceId());
        orderSubmitParam.setSearchActivityId(m_submitParams.getSearchActivityId());
        return orderSubmitParam;
    }
}
