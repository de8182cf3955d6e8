/*
 * Runs three mileage features of the hotel order fill-in page: turning mileage into a cash
 * discount, spending mileage on entitlements, and showing mileage given with the order. Server
 * data comes in through setMileagePromotionDetail, initEntitlements and setGivingMileage. The
 * build…Fee methods turn that data into HotelOrderFee rows for the price list, and fillSubmitParam
 * copies the same data into the HotelOrderSubmitParam. The usedMileage field is a running total
 * shared by the cash offset and the entitlement window: it rises and falls as the cash option is
 * toggled, is overwritten when the window confirms, and drops when entitlements are rejected.
 * After such changes, several methods call back into the activity (requestVouchPrepayRule,
 * getRoomNightPromotionInfo).
 */
package com.velralio.hotel.activity.hotelorder;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.adapter.HotelWindowRoundAdapter;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.entity.DayUpperLimitInfo;
import com.velralio.hotel.entity.EntitlementCloudInfo;
import com.velralio.hotel.entity.EquityItem;
import com.velralio.hotel.entity.GivingMileage;
import com.velralio.hotel.entity.HotelOrderFee;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.MileageOffset;
import com.velralio.hotel.entity.MileageOffsetDetail;
import com.velralio.hotel.entity.MileagePromotionDetail;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.ProductDayPriceInfo;
import com.velralio.hotel.entity.RatePlanInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 1.里程兑现，权益里程<br>
 * 2.填写订单赠送的里程显示<br>
 *
 */
public class HotelOrderFillinMileageFunction extends HotelOrderFillinFunctionModel implements View.OnClickListener {
    /**
     * Holds the checked state of the cash option and receives the cash price that
     * buildMileageToCashFees computes.
     */
    private PriceModelInfo priceModel;
    /**
     * Current mileage-to-cash offer. When it is null, buildMileageToCashFees unchecks the cash
     * option.
     */
    private MileagePromotionDetail promotionDetail;
    /**
     * Total mileage counted as spent, covering the cash offset plus selected entitlements.
     * getAvailableMileage splits it back into those two parts.
     */
    private long usedMileage = 0;
    //权益Card
    private List<EntitlementCloudInfo> entitlements;
    /**
     * A new window is created on every showMileageWindow call; only the latest one is kept.
     */
    private HotelFillinMileageWindow mileageWindow;
    private String entitlementTitle;

    /**
     * Set to false by clearEquityItems. This class only stores the flag and never reads it.
     */
    private boolean enabled = true; //权益Card可否使用
    /**
     * Filled only as a side effect of isFreeRoomEntitlementClicked.
     */
    private String sourceTagName;

    private GivingMileage givingMileage;
    /**
     * Reflects the outcome of the most recent buildGivingMileageFees call.
     */
    private boolean givingMileageApplied = false;

    public HotelOrderFillinMileageFunction(HotelOrderActivity activity, PriceModelInfo priceModel) {
        super(activity);
        this.priceModel = priceModel;
    }

    public void onPreparePrice() {

    }

    @Override
    public void setPriceRefreshAllowed(boolean allowed) {
    }

    @Override
    public void clearState() {

    }

    @Override
    public void onClick(View v) {
        if (activity.isWindowLocked()) {
            return;
        }
    }

    /**
     * 设置里程兑现信息，同步到房型并埋点
     *
     */
    public void setMileagePromotionDetail(MileagePromotionDetail detail) {
        // The old offer's mileage is taken out before the new offer replaces it, and the new
        // offer's mileage is added back afterwards, both only while the cash option is checked.
        // This way, swapping offers leaves usedMileage counting only the current offer.
        if (promotionDetail != null) {
            if (priceModel.isCheckMileangeToCash()) {
                removeUsedMileage();
            }
        }
        promotionDetail = detail;
        if (promotionDetail != null) {
            if (priceModel.isCheckMileangeToCash()) {
                addUsedMileage();
            }
        }
        // Only a non-null detail is written to the rate plan and tracked. A null detail leaves the
        // rate plan holding its previous values.
        if (detail != null) {
            Room room = activity.getHotelOrderSumitParam().RoomInfo;
            if (room != null && room.getRatePlanInfo() != null) {
                room.getRatePlanInfo().setTravelIntegral(detail.getMileageSumAmount());
                room.getRatePlanInfo().setPersonalizedType(detail.getType());
            }
            // The values are read back from the rate plan, so without a room or rate plan the
            // event is tracked with 0 and 0.
            int ELongIntegralType = 0;
            long TravelIntegral = 0;
            if (room != null && room.getRatePlanInfo() != null) {
                ELongIntegralType = room.getRatePlanInfo().getDotStatus();
                TravelIntegral = room.getRatePlanInfo().getTravelIntegral();
            }
            int isOverly = getMileageToCashStatus();
            HotelOrderFillinMVTUtils.trackMileageModule(activity, ELongIntegralType, TravelIntegral, isOverly);
        }
    }

    public List<HotelOrderFee> buildMileageToCashFees() {
        // The price is reset first so that a missing or zero offset leaves no stale discount in
        // priceModel. The returned list holds at most one fee.
        priceModel.setMileangeToCashPrice(0);
        List<HotelOrderFee> fees = new ArrayList<HotelOrderFee>();
        if (promotionDetail != null) {
            //填写价格
            double price = 0;
            // A null final amount counts as 0, which takes the no-discount branch below.
            if (promotionDetail.getOffsetPayFinalAmount() != null) {
                price = promotionDetail.getOffsetPayFinalAmount().doubleValue();
            }
            HotelOrderFee mileageToCashFee = new HotelOrderFee();
            // Row tags in this class: -1 for the cash offset, -2 for the entitlement row, -3 for
            // giving mileage.
            mileageToCashFee.couponType = -1;//Tag
            mileageToCashFee.title = getString3(R.string.ih_hotel_fillin_mileage_tocash_title);
            if (price > 0) {
                // Negative amount wrapped in '#' marks; a price of 12.5 becomes "#-" plus the
                // formatted 12.5 plus "#".
                mileageToCashFee.amount = "#-" + getFormatPrice(price) + "#";
                boolean isDesInit = false;
                // When both label and detail are present, they replace the usage description and
                // desc is left empty. This is the same case in which getMileageToCashStatus
                // returns 1.
                if (HotelUtils.isNotBlank(promotionDetail.getLabel()) && HotelUtils.isNotBlank(promotionDetail.getDetail())) {
                    mileageToCashFee.setLabel(promotionDetail.getDetail());
                    mileageToCashFee.setLabelDes(promotionDetail.getLabel());
                    isDesInit = true;
                }
                if (!isDesInit) {
                    mileageToCashFee.desc = getFormattedString(R.string.ih_hotel_fillin_mileage_tocash_use_tip, promotionDetail.getUseMileageAmount());
                } else {
                    mileageToCashFee.desc = "";
                }
                mileageToCashFee.tip = promotionDetail.getMileageTip();
                priceModel.setMileangeToCashPrice(price);
            } else {
                // With no positive price, only the tip is shown and the cash price stays at 0.
                mileageToCashFee.desc = promotionDetail.getMileageTip();
            }
            fees.add(mileageToCashFee);
        } else {
            // Without an offer, the cash option is forced off, so getAvailableMileage and
            // fillSubmitParam treat it as unused.
            priceModel.setCheckMileangeToCash(false);
        }
        return fees;
    }

    /**
     * Returns 1 only when the offset is positive and both label and detail are non-blank,
     * otherwise 0. The value goes into the tracking event.
     */
    public int getMileageToCashStatus() {
        int isOverly = 0;
        if (promotionDetail != null) {
            double price = 0;
            if (promotionDetail.getOffsetPayFinalAmount() != null) {
                price = promotionDetail.getOffsetPayFinalAmount().doubleValue();
            }
            if (price > 0 && HotelUtils.isNotBlank(promotionDetail.getLabel()) && HotelUtils.isNotBlank(promotionDetail.getDetail())) {
                isOverly = 1;
            }
        }
        return isOverly;
    }

    /**
     * Callers pass a list they have already checked as non-null and non-empty.
     */
    private int sumUserCount(List<DayUpperLimitInfo> infos) {
        int sum = 0;
        for (int i = 0; i < infos.size(); i++) {
            sum += infos.get(i).getUser_count();
        }
        return sum;
    }

    public void showMileageExplainPopup() {
        if (promotionDetail != null && HotelUtils.isNotBlank(promotionDetail.getMileageExplain())) {
            String explain = promotionDetail.getMileageExplain();
            // Each paragraph separated by a blank line becomes one row of the popup.
            String[] rules = explain.split("\n\n");
            if (rules.length >= 1) {
                //兑现规则
                PopupWindowUtils.showCenterListPopup(activity, getString3(R.string.ih_hotel_fillin_mileage_tocash_rule_title),
                        new HotelWindowRoundAdapter(activity, rules, true));
            }
        }
    }

    /**
     * Amounts of zero or less are skipped both here and in removeUsedMileage, so additions and
     * removals stay symmetric.
     */
    private void addUsedMileage() {
        if (promotionDetail != null && promotionDetail.getUseMileageAmount() > 0) {
            usedMileage += promotionDetail.getUseMileageAmount();
        }
    }

    private void removeUsedMileage() {
        if (promotionDetail != null && promotionDetail.getUseMileageAmount() > 0) {
            usedMileage -= promotionDetail.getUseMileageAmount();
        }
    }

    /**
     * Each call adds or subtracts regardless of the previous state, so two calls with true count
     * the offer twice.
     */
    public void setMileageToCashChecked(boolean checked) {
        priceModel.setCheckMileangeToCash(checked);
        if (checked) {
            addUsedMileage();
        } else {
            removeUsedMileage();
        }
    }

    /**
     * @param type - 0总共 , 1-使用
     */
    public long getAvailableMileage(int type) {
        // Type 0 gives the entitlement part: with usedMileage 800 and a checked offer of 500, it
        // returns 300. Type 1 gives the cash part (500). Any other type, or an unchecked option,
        // gives 0.
        if (type == 0) {
            if (priceModel.isCheckMileangeToCash() && promotionDetail != null && usedMileage > 0) {
                return usedMileage - promotionDetail.getUseMileageAmount();
            } else {
                return usedMileage;
            }
        } else if (type == 1) {
            if (priceModel.isCheckMileangeToCash() && promotionDetail != null) {
                return promotionDetail.getUseMileageAmount();
            }
        }
        return 0;
    }

    //========Entitlement methods from here============
    public void initEntitlements(List<EntitlementCloudInfo> entitlements, String tag) {
        // Any entitlement mileage from an earlier selection is discarded; usedMileage restarts at
        // the cash portion only.
        this.entitlements = entitlements;
        this.entitlementTitle = tag;
        if (priceModel.isCheckMileangeToCash() && promotionDetail != null) {
            usedMileage = promotionDetail.getUseMileageAmount();
        } else {
            usedMileage = 0;
        }

        activity.setHotelOrderResp(null);
        setPriceRefreshAllowed(false);
    }

    //显示权益详情
    public void showMileageWindow() {
        // Does nothing until initEntitlements has supplied a list.
        if (entitlements == null)
            return;

        // The window receives the current total and the cash portion from getAvailableMileage(1).
        mileageWindow = new HotelFillinMileageWindow(activity, this.entitlements, usedMileage, getAvailableMileage(1));

        mileageWindow.setMileageConfirmClicklistener(new HotelFillinMileageWindow.GetEntitlementCloudInfo() {

            @Override
            public void getUserMileage(List<EntitlementCloudInfo> entitlements, long temp) {
                // The confirmed total and list replace the local state before prices are requested
                // again, so the new request sees the new selection.
                usedMileage = temp;
                HotelOrderFillinMileageFunction.this.entitlements = entitlements;
                activity.setIsUpdateMileageCloud(false);
                activity.requestVouchPrepayRule(true);
            }
        });
        View v = activity.getWindow().getDecorView();
        // When the decor view starts at the very top, the window is moved down by the top of the
        // visible display frame.
        if (v.getTop() == 0) {
            Rect rect = new Rect();
            v.getWindowVisibleDisplayFrame(rect);
            mileageWindow.showMileageWindow(v, Gravity.TOP, 0, rect.top);
        } else {
            mileageWindow.showMileageWindow(v, Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void fillSubmitParam(HotelOrderSubmitParam param) {
        long integral = 0;
        int type = 0;

        // RoomInfo must be non-null here; only the rate plan is null-checked.
        RatePlanInfo ratePlanInfo = param.RoomInfo.getRatePlanInfo();
        if (ratePlanInfo != null) {
            // The union id is copied only when the travel integral is positive.
            if (param.RoomInfo.getRatePlanInfo().getTravelIntegral() > 0) {
                integral = param.RoomInfo.getRatePlanInfo().getTravelIntegral();
                param.setWeChatUnionID(param.RoomInfo.getRatePlanInfo().getUnionId());
            }
            type = param.RoomInfo.getRatePlanInfo().getPersonalizedType();
        }
        // The offset is sent only when it is positive and checked, as one detail of type 0. Its
        // sum amount is the rate plan's travel integral, which setMileagePromotionDetail sets from
        // the offer.
        if (promotionDetail != null && promotionDetail.getOffsetPayFinalAmount() != null
                && promotionDetail.getOffsetPayFinalAmount().doubleValue() > 0
                && priceModel.isCheckMileangeToCash()) {
            MileageOffset item = new MileageOffset();
            item.setMileageType(0);
            MileageOffsetDetail detailItem = new MileageOffsetDetail();
            detailItem.setOffsetDetailType(0);
            detailItem.setMileageAmount(promotionDetail.getUseMileageAmount());
            detailItem.setOffsetPayAmount(promotionDetail.getOffsetPayFinalAmount());
            detailItem.setMileageSumAmount(integral);
            List<MileageOffsetDetail> listdetailItem = new ArrayList<MileageOffsetDetail>();
            listdetailItem.add(detailItem);
            item.setOffsetDetailList(listdetailItem);
            item.setType(type);
            param.setMileageOffset(item);
        }

        // The entitlement list and the free-room flag are set only for a non-empty list, even
        // though buildEquityItems may still return an empty list.
        if (entitlements != null && entitlements.size() > 0) {
            param.setEquityItemList(buildEquityItems());
            param.isCheckFreeRoom = activity.isCheckFreeRoom();
        }
        if (givingMileage != null) {
            param.setGiveMileage(givingMileage);
        }
    }

    public void resetMileageToCash() {
        // Clears both the flag and the offset already placed on the submit parameters, then asks
        // the activity for promotion info again.
        priceModel.setCheckMileangeToCash(false);
        activity.getHotelOrderSumitParam().setMileageOffset(null);
        activity.getRoomNightPromotionInfo(true, 1, false);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns null when there are no entitlements. For type 1, one item is made per day with a
     * selected count above 0: with totalPoints 200 and 3 selected, the item gets amount 3 and
     * mileage 600. For any other type, one item with amount 1 is made when isUserSelectClick is
     * set; type 5 also gets the first day's RMB price as its free-room amount.
     */
    public List<EquityItem> buildEquityItems() {
        List<EquityItem> equityItems = null;
        if (entitlements != null && entitlements.size() > 0) {
            equityItems = new ArrayList<EquityItem>();
            for (int i = 0; i < entitlements.size(); i++) {
                EntitlementCloudInfo item = entitlements.get(i);
                if (item.getEntitlementType() == 1) {
                    if (item.getDayUpperLimit() != null && item.getDayUpperLimit().size() > 0) {
                        for (int j = 0; j < item.getDayUpperLimit().size(); j++) {
                            DayUpperLimitInfo ditem = item.getDayUpperLimit().get(j);
                            if (ditem.getUser_select_count() > 0) {
                                EquityItem eItem = new EquityItem();
                                eItem.setAmount(ditem.getUser_select_count());
                                eItem.setEntitlementType(item.getEntitlementType());
                                eItem.setMileage(item.getTotalPoints() * ditem.getUser_select_count());
                                eItem.setTime(ditem.getDate());
                                equityItems.add(eItem);
                            }
                        }
                    }
                } else {
                    if (item.isUserSelectClick()) {
                        EquityItem eItem = new EquityItem();
                        eItem.setEntitlementType(item.getEntitlementType());
                        eItem.setMileage(item.getTotalPoints());
                        eItem.setAmount(1);
                        if (item.getEntitlementType() == 5) {
                            // Reads the activity's m_submitParams directly rather than through
                            // getHotelOrderSumitParam.
                            List<ProductDayPriceInfo> list = activity.m_submitParams.RoomInfo.getDayPrices();
                            if (list != null && list.size() > 0) {
                                eItem.setFreeRoomAmount(list.get(0).getRmbPrice()); //房型免费权益
                            }
                        }
                        equityItems.add(eItem);
                    }
                }
            }
        }
        return equityItems;
    }

    public void clearEquityItems() {
        // Disables entitlements, drops the list from the submit parameters, then requests prices
        // again.
        setEnabled(false);
        activity.getHotelOrderSumitParam().setEquityItemList(null);
        activity.requestVouchPrepayRule(true);
    }

    //===============helper methods for order activity==========
    public boolean hasFreeRoomEntitlement() {
        // True when any entitlement of type 5 exists, whether or not it is selected.
        boolean has = false;
        if (entitlements != null && entitlements.size() > 0) {
            int count = entitlements.size();
            for (int i = 0; i < count; i++) {
                if (entitlements.get(i).getEntitlementType() == 5) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    public boolean isFreeRoomEntitlementClicked() {
        // Stops at the first selected type-5 entitlement and stores its source tag name. If none
        // is selected, the previously stored name is kept.
        boolean isClick = false;
        if (entitlements != null) {
            int size = entitlements.size();
            for (int i = 0; i < size; i++) {
                if (entitlements.get(i).getEntitlementType() == 5) {
                    if (entitlements.get(i).isClick()) {
                        isClick = true;
                        sourceTagName = entitlements.get(i).getSourceTagName();
                        break;
                    }
                }
            }
        }
        return isClick;
    }

    public String getSourceTagName2() {
        return sourceTagName;
    }

    public HotelOrderFee buildEntitlementFee() {
        // Returns null when there are no entitlements. The description lists the selections: a
        // type-1 tag "A" with day counts 1 and 2 plus a selected tag "B" gives "Ax3,Bx1,", and the
        // trailing comma is then cut.
        HotelOrderFee fee = null;
        if (entitlements != null && entitlements.size() > 0) {
            fee = new HotelOrderFee();
            fee.couponType = -2;
            fee.title = entitlementTitle;
            String desText = "";
            for (int i = 0; i < entitlements.size(); i++) {
                EntitlementCloudInfo info = entitlements.get(i);
                if (info.getEntitlementType() == 1) {
                    if (info.getDayUpperLimit() != null
                            && info.getDayUpperLimit().size() > 0
                            && sumUserCount(info.getDayUpperLimit()) > 0) {
                        desText += info.getTagName() + "x" + sumUserCount(info.getDayUpperLimit()) + ",";
                    }
                }

                // Checked separately from the type-1 branch, so a selected type-1 entitlement adds
                // a second "x1" entry.
                if (info.isClick()) {
                    desText += info.getTagName() + "x1,";
                }
            }

            if (!StringUtils.isEmpty(desText)) {
                fee.desc = "<font color='#888888'>" + desText.substring(0, desText.length() - 1) + "</font>";
            } else {
                // With nothing selected, shows the first tag in green and the total count, adding
                // 等 when there is more than one entitlement.
                int count = entitlements.size();
                String recommendeStr = "<font color='#43C19E'>" + entitlements.get(0).getTagName() + "</font>";
                if (count == 1) {
                    fee.desc = "可兑换" + recommendeStr + count + "项权益";
                } else {
                    fee.desc = "可兑换" + recommendeStr + "等" + count + "项权益";
                }
            }

        }
        return fee;
    }

    public void removeErrorEntitlements() {
        // For each rejected type, every matching entitlement is removed through the iterator,
        // which avoids a ConcurrentModificationException. Selected ones also give their
        // totalPoints back out of usedMileage.
        if (activity.getHotelOrderResp() != null
                && entitlements != null
                && activity.getHotelOrderResp().getEntitleErrorInfo() != null
                && activity.getHotelOrderResp().getEntitleErrorInfo().getEntitlementType() != null) {

            List<Integer> list = activity.getHotelOrderResp().getEntitleErrorInfo().getEntitlementType();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    int type = list.get(i);
                    Iterator<EntitlementCloudInfo> it = entitlements.iterator();
                    while (it.hasNext()) {
                        EntitlementCloudInfo info = it.next();
                        if (info.getEntitlementType() == type) {
                            it.remove();
                            if (info.isClick()) {
                                usedMileage -= info.getTotalPoints();
                            }
                        }
                    }
                }
            }
        }
        // Promotion info is requested even when nothing was removed.
        activity.getRoomNightPromotionInfo(false, 1, false);
        setPriceRefreshAllowed(false);
    }

    public void setGivingMileage(GivingMileage givingMileage) {
        this.givingMileage = givingMileage;
    }

    public List<HotelOrderFee> buildGivingMileageFees() {
        List<HotelOrderFee> hotelOrderFees = new ArrayList<>();
        // The applied flag turns true only for a positive amount and false otherwise, so
        // isGivingMileageApplied matches the last build.
        if (givingMileage != null && givingMileage.getAmount() > 0) {
            givingMileageApplied = true;
            int integralType = 0;
            int num = givingMileage.getAmount();
            HotelOrderFee giveMileageFee = new HotelOrderFee();
            giveMileageFee.couponType = -3;
            giveMileageFee.title = givingMileage.getMainTitle();
            // The text between the first and last '$' is coloured after the marks are stripped. In
            // "Get $200$ miles", firstStart is 4 and lastEnd is 8 - 1 = 7, so the span covers
            // "200" at positions 4 to 6 of "Get 200 miles".
            if (HotelUtils.isNotBlank(givingMileage.getMainTitleTip()) && givingMileage.getMainTitleTip().contains("$")) {
                String delivered = givingMileage.getMainTitleTip();
                int firstStart = delivered.indexOf("$");
                int lastEnd = delivered.lastIndexOf("$") - 1;
                SpannableStringBuilder ssb = new SpannableStringBuilder(delivered.replace("$", ""));
                if (firstStart >= 0 && lastEnd >= 0 && lastEnd > firstStart) {
                    // The span needs at least one character between the marks. "$$" or a single
                    // '$' gives lastEnd not greater than firstStart, so the text is shown
                    // uncoloured.
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#43C19E")), firstStart, lastEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                giveMileageFee.descSpannable = ssb;
            }
            // The sub-title tip is set even when the main tip has no '$' marks and no description
            // was built.
            giveMileageFee.tip = givingMileage.getSubTitleTip();

            hotelOrderFees.add(giveMileageFee);
            // The rate plan's integral type defaults to 0 when there are no submit parameters or
            // no rate plan.
            if (activity.getHotelOrderSumitParam() != null && activity.getHotelOrderSumitParam().RoomInfo.getRatePlanInfo() != null) {
                integralType = activity.getHotelOrderSumitParam().RoomInfo.getRatePlanInfo().getElongIntegralType();
            }
            HotelOrderFillinMVTUtils.trackMileageGift(activity, integralType, num);
        } else {
            givingMileageApplied = false;
        }
        return hotelOrderFees;
    }

    /**
     * Builds a single plain row with no couponType and a formatted amount, or returns null when no
     * positive amount was given.
     */
    public HotelOrderFee buildGivingMileageFee() {
        if (givingMileage != null && givingMileage.getAmount() > 0) {
            HotelOrderFee giveMileageFee = new HotelOrderFee();
            giveMileageFee.title = givingMileage.getMainTitle();
            giveMileageFee.desc = getFormattedString(R.string.ih_hotel_fillin_givingmileage_tip, givingMileage.getAmount());
            return giveMileageFee;
        }
        return null;
    }

    public void showGivingMileageExplain() {
        if (givingMileage != null && HotelUtils.isNotBlank(givingMileage.getShowTitle()) && HotelUtils.isNotBlank(givingMileage.getShowText())) {
            // The click is tracked only when both title and text exist, and before the popup is
            // shown.
            HotelProjecMarktTools.trackEvent(activity, "hotelFillingOrderPage", "mileage_gift_dianji");

            String explain = givingMileage.getShowText();
            String[] rules = explain.split("\n\n");
            if (rules.length >= 1) {
                PopupWindowUtils.showCenterListPopup(activity, givingMileage.getShowTitle(), new HotelWindowRoundAdapter(activity, rules, true));
            }
        }
    }

    public boolean isGivingMileageApplied() {
        return this.givingMileageApplied;
    }
}
