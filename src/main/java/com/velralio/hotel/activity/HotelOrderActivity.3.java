package com.velralio.hotel.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinMVTUtils;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinTicketFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinTitleFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinUtils;
import com.velralio.hotel.adapter.HotelArriveTimeGridAdapter;
import com.velralio.hotel.adapter.HotelArriveTimeNewGridAdapter;
import com.velralio.hotel.adapter.HotelOrderBedAdapter;
import com.velralio.hotel.adapter.HotelOrderPhoneTypeAdapter;
import com.velralio.hotel.adapter.HotelRoomCountGridAdapter;
import com.velralio.hotel.adapter.PopupBottomSingleTextAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomOption;
import com.velralio.hotel.entity.SpecialOption;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.interfaces.IValueSelectorListener;
import java.util.ArrayList;
import java.util.List;

/**
 * 填写订单页
 */

public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>> implements
        IHotelTimeZoneService.IAcquireLocalTime, IValueSelectorListener {

    public HotelOrderSubmitParam m_submitParams;
    public List<SpecialOption> specialOptionList;
    public int m_roomCount = 1;
    private int fastbook_roomcount = 4;
    private String bedTypeSpecialKey = "一定";
    public int m_arriveTimeIndex = -1;
    private int m_roomNumPos = 0;
    private int m_roomBedPos = 0;
    private int m_roomNumPosOld = 0;
    // 立即确认状态：-1 未设置，0 显示，1 不可立即确认，2 不显示
    private int isShowOnTimeConfirm = -1;
    // 酒店标题模块
    private HotelOrderFillinTitleFunction titleFunction;
    // 客人信息模块
    private HotelOrderFillinCustomerInfoFunction customerInfoFunction;
    // 价格模块
    private HotelOrderFillinPriceFunction priceFunction;
    // 酒店礼券模块
    private HotelOrderFillinTicketFunction ticketFunction;
    private PriceModelInfo priceModelInfo;
    public boolean isSpecialFirst = false;

    private HotelOrderActivity activity;

    /**
     * 设置立即到达，最晚到店
     */
    private void setLatestArriveTime(boolean isAutoChangeConfirmButtonText) {
        // Decide the branch before any view is touched; isShowOnTimeConfirm == 0 means the
        // instant-confirm tag is currently shown, so judgeOnTimeConfirm should run first if this
        // result must reflect the current room count.
        int switchType = HotelOrderFillinUtils.getTimeOptionsSwitchType(m_submitParams, isShowOnTimeConfirm == 0, m_roomCount, m_roomNumPos);
        LinearLayout latestArriveTimeLy = (LinearLayout) findViewById(R.id.hotel_order_fillin_selecttimelink);
        // Both arrival rows are hidden first so that only the row picked by the switch below ends
        // up visible; case 2 leaves both hidden.
        latestArriveTimeLy.setVisibility(View.GONE);
        RelativeLayout arriveTimeLy = (RelativeLayout) findViewById(R.id.hotel_order_fillin_selecttime_imm);
        arriveTimeLy.setVisibility(View.GONE);

        TextView selectimeTxt = (TextView) findViewById(R.id.hotel_order_fillin_selectedtime_lable);
        if (isHourRoom()) {
            selectimeTxt.setText(getString(R.string.ih_checkin_timelate_nosign_hourroom));
        } else {
            selectimeTxt.setText(getString(R.string.ih_checkin_timelate_nosign));
        }
        ImageView holdingRightIcon = (ImageView) findViewById(R.id.hotel_order_fillin_selectedtime_right_icon);
        if (m_submitParams.RoomInfo != null && m_submitParams.RoomInfo.HoldingTimeOptions != null && m_submitParams.RoomInfo.HoldingTimeOptions.size() > 0) {
            holdingRightIcon.setVisibility(View.VISIBLE);
        } else {
            holdingRightIcon.setVisibility(View.GONE);
        }
        switch (switchType) {
            case 2: {
                m_arriveTimeIndex = -1;
            }
            break;
            case 0: {
                if (HotelOrderFillinUtils.hasHoldingTimeOptions(m_submitParams.RoomInfo)) {
                    List<HoldingTimeItem> holdingTimeOptionsList = m_submitParams.RoomInfo.HoldingTimeOptions;
                    // A single option that is only an "arrive right now" choice is shown as a
                    // checkbox instead of the time list, and m_arriveTimeIndex becomes 0 when it
                    // is checked and -1 when it is not.
                    if (holdingTimeOptionsList.size() == 1 && holdingTimeOptionsList.get(0) != null && holdingTimeOptionsList.get(0).isOnlyRightNowArray()) {
                        arriveTimeLy.setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.hotel_order_fillin_selecttime_imm_title)).setText(holdingTimeOptionsList.get(0).ShowTime);
                        CheckedTextView checkTxtView = (CheckedTextView) findViewById(R.id.hotel_order_fillin_selecttime_imm_checkbox);
                        checkTxtView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v instanceof CheckedTextView) {
                                    CheckedTextView checkedTextView = (CheckedTextView) v;
                                    checkedTextView.toggle();
                                    // The checkbox state is flipped by hand here, so this listener
                                    // is the only place that changes it after setup.
                                    HotelOrderActivity.this.setAvailableAction(true);

                                    boolean nowNeedVouch = false;
                                    boolean noNowNeedVouch = false;
                                    if (checkedTextView.isChecked()) {
                                        m_arriveTimeIndex = 0;
                                        // nowNeedVouch and noNowNeedVouch hold the vouch
                                        // requirement for the new state and the old state; index
                                        // -1 stands for no arrival time chosen and 0 for the
                                        // single right-now option.
                                        nowNeedVouch = HotelOrderFillinUtils.isNeedVouch2(m_submitParams.RoomInfo, -1, m_roomCount, m_roomNumPos);
                                        noNowNeedVouch = HotelOrderFillinUtils.isNeedVouch2(m_submitParams.RoomInfo, 0, m_roomCount, m_roomNumPos);
                                    } else {
                                        m_arriveTimeIndex = -1;
                                        nowNeedVouch = HotelOrderFillinUtils.isNeedVouch2(m_submitParams.RoomInfo, 0, m_roomCount, m_roomNumPos);
                                        noNowNeedVouch = HotelOrderFillinUtils.isNeedVouch2(m_submitParams.RoomInfo, -1, m_roomCount, m_roomNumPos);
                                    }
                                    // 担保状态变化时重新获取促销信息
                                    if (nowNeedVouch != noNowNeedVouch) {
                                        getRoomNightPromotionInfo(false, 1, false);
                                    }
                                    changeEncourageData();
                                    priceFunction.refreshAll(true);
                                    setNextButtonText();
                                    HotelProjecMarktTools.trackEvent(HotelOrderActivity.this, "hotelFillingOrderPage", "immediately");
                                    HotelOrderFillinMVTUtils.trackArriveRightNow(activity, checkedTextView.isChecked());
                                }
                            }
                        });
                        // The default selection is applied only when asked to; otherwise the
                        // checkbox keeps what the user chose before.
                        if (isAutoChangeConfirmButtonText) {
                            boolean isDefault = holdingTimeOptionsList.get(0).IsDefault;
                            checkTxtView.setChecked(isDefault);
                            if (!isDefault) {
                                m_arriveTimeIndex = -1;
                            } else {
                                m_arriveTimeIndex = 0;
                            }
                        }
                    } else {
                        latestArriveTimeLy.setVisibility(View.VISIBLE);
                        latestArriveTimeLy.setOnClickListener(this);
                        // A new default is picked when nothing is selected yet or when the caller
                        // forces it, so a choice the user already made survives a plain refresh.
                        if (m_arriveTimeIndex == -1 || isAutoChangeConfirmButtonText) {
                            int loop = 0;
                            int holdingTimeOptionsSize = holdingTimeOptionsList.size();
                            boolean hasDefaultHoldingTimeOption = false;
                            for (; loop < holdingTimeOptionsSize; loop++) {
                                if (!holdingTimeOptionsList.get(loop).IsDefault) {
                                    continue;
                                }
                                m_arriveTimeIndex = loop;
                                hasDefaultHoldingTimeOption = true;
                                break;
                            }
                            // If no option is flagged IsDefault, the first option is used, so
                            // m_arriveTimeIndex is never left at -1 in this branch.
                            if (!hasDefaultHoldingTimeOption) {
                                m_arriveTimeIndex = 0;
                            }
                        }
                        // m_arriveTimeIndex is assumed to be within the option list; a value kept
                        // from an earlier, longer list would throw here.
                        if (m_arriveTimeIndex >= 0) {
                            HoldingTimeItem holdingTimeItem = holdingTimeOptionsList.get(m_arriveTimeIndex);


                            TextView txtSelectTime = (TextView) findViewById(R.id.hotel_order_fillin_selectedtime);
                            // The vouch amount depends on both the arrival index and m_roomCount,
                            // so this text has to be rebuilt after either one changes.
                            double vouchSum = m_submitParams.RoomInfo.getVouchMoneyRmbByArriveTime(m_arriveTimeIndex, m_roomCount);
                            if (HotelOrderFillinUtils.isHoldingTimeNeedVouch(m_submitParams.RoomInfo,
                                    m_arriveTimeIndex) && vouchSum > 0) {
                                String prefixSymbol = "¥";
                                String vouchStr = getPriceString(vouchSum,
                                        new Object[]{prefixSymbol});
                                String vouchTip = getString(R.string.ih_hotel_fillin_latetime_vouch, holdingTimeItem.ShowTime, vouchStr);
                                // The red span starts at the currency sign inside the formatted
                                // tip and covers the whole price string; this relies on ¥
                                // appearing first where the price is placed.
                                int startIndex = vouchTip.indexOf(prefixSymbol);
                                int endIndex = startIndex + vouchStr.length();
                                txtSelectTime.setText(
                                        StringUtils.getColorSpannable(getResources().getColor(R.color.ih_main_color_red), vouchTip, startIndex, endIndex));
                            } else {
                                if (holdingTimeItem.isIsrightNowArray()) {
                                    txtSelectTime.setText(holdingTimeItem.ShowTime + getString(R.string.ih_hotel_fillin_time_imm_tip));
                                } else {
                                    txtSelectTime.setText(holdingTimeItem.ShowTime);
                                }
                            }
                        }
                    }
                } else {
                    m_arriveTimeIndex = -1;
                }
            }
            break;
            case 1: {
                // Case 1 shows today's default time as read-only text; the row has its click
                // listener removed so it cannot open the picker, and hour rooms show nothing.
                m_arriveTimeIndex = -1;
                if (!isHourRoom()) {
                    TextView txtSelectTime = (TextView) findViewById(R.id.hotel_order_fillin_selectedtime);
                    // DefaultOptionsForToday is expected to give a non-null item here, since
                    // ShowTime is read from it without a check.
                    HoldingTimeItem holdingTimeItem = HotelOrderFillinUtils.getDefaultHoldingTimeItem(m_submitParams.RoomInfo.DefaultOptionsForToday);
                    txtSelectTime.setText(holdingTimeItem.ShowTime);
                    latestArriveTimeLy.setOnClickListener(null);
                    latestArriveTimeLy.setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    }

    /**
     * 判断是否立即确认时间
     */
    private void judgeOnTimeConfirm() {
        int roomCount = m_roomCount;
        // An amount of 0 turns instant confirmation off completely, and a negative amount means
        // there is no room-count limit.
        int onTimeConfirmAmount = m_submitParams.RoomInfo.getOnTimeConfirmAmount();
        if (m_submitParams.RoomInfo.isIsOnTimeConfirm()
                && onTimeConfirmAmount != 0) {
            if (m_submitParams.RoomInfo.isPrepayRoom()) {     // 预付房
                if (roomCount > onTimeConfirmAmount && onTimeConfirmAmount > 0) {
                    showOnTimeConfirm(1, getString(R.string.ih_fastbook_roomcount_tip));
                } else {
                    showOnTimeConfirm(0, getString(R.string.ih_fastbook_tip));
                }
            } else {    // 现付房
                // For pay-at-hotel rooms, picking a bed option whose text contains
                // bedTypeSpecialKey rules out instant confirmation, and this check comes before
                // the room-count checks.
                if (specialOptionList != null && specialOptionList.size() > 0
                        && m_roomBedPos < specialOptionList.size()
                        && specialOptionList.get(m_roomBedPos) != null && specialOptionList.get(m_roomBedPos).getCodeContext().contains(bedTypeSpecialKey)) {
                    showOnTimeConfirm(1, getString(R.string.ih_fastbook_special_tip));
                } else if (roomCount > onTimeConfirmAmount && onTimeConfirmAmount > 0) {
                    showOnTimeConfirm(1, getString(R.string.ih_fastbook_roomcount_tip));
                } else if (!isGlobal() && roomCount > fastbook_roomcount) {
                    showOnTimeConfirm(1, getString(R.string.ih_fastbook_roomcount_tip));
                } else {
                    showOnTimeConfirm(0, getString(R.string.ih_fastbook_tip));
                }
            }
        } else {
            showOnTimeConfirm(2, "");
        }
    }

    /**
     * 是否立即确认
     */
    private void showOnTimeConfirm(int position, String tips) {
        // Repeating the same state is skipped so the toast is not shown again; when
        // isContinueLive() is true the state is always applied again.
        if(!isContinueLive() && position == isShowOnTimeConfirm){
            return;
        }
        Room roomInfo = m_submitParams.RoomInfo;
        if (position == 0) {
            isShowOnTimeConfirm = 0;
            // 显示立即确认
            List<ProductTagInfo> tags = roomInfo.getTags();
            // getTags() is iterated without a null check; the first available tag with id 7 and a
            // non-empty name becomes the fast-book tag in the title.
            for (ProductTagInfo info : tags) {
                if (info.isAvailable() && info.getId() == 7
                        && !StringUtils.isEmpty(info.getName())) {
                    titleFunction.updateFastBookTag(info);
                    break;
                }
            }
        } else if (position == 1) {
            isShowOnTimeConfirm = 1;
            titleFunction.updateFastBookTag((ProductTagInfo) null);
            HotelUtils.showToast(HotelOrderActivity.this, tips, true);
        } else if (position == 2) {
            isShowOnTimeConfirm = 2;
            titleFunction.updateFastBookTag((ProductTagInfo) null);
        }
    }

    /**
     * 床型列表弹框
     */
    public void popBedTypeList() {
        HotelUtils.hideKeyboard(this);

        List<SpecialOption> bedTypeList = specialOptionList;
        if (bedTypeList != null && bedTypeList.size() > 0) {
            HotelOrderBedAdapter adapter = new HotelOrderBedAdapter(this, specialOptionList);
            PopupWindowUtils.showBottomPopupWithTip(this, 2, getString(R.string.ih_bed_type_require),
                    adapter, m_roomBedPos, this, getString(R.string.ih_select_bedtype_tips), null);
        }
    }

    /**
     * 选择电话类别弹框
     */
    public void popPhoneHistoryList() {
        HotelUtils.hideKeyboard(this);
        ArrayList<String> types = new ArrayList<>();
        types.add(getString(R.string.ih_hotel_fillin_phone_history_customer));
        types.add(getString(R.string.ih_hotel_fillin_phone_history_contacts));

        HotelOrderPhoneTypeAdapter phoneTypeAdapter = new HotelOrderPhoneTypeAdapter(this, types);

        PopupWindowUtils.showBottomPopupWithTip(this,
                3, getString(R.string.ih_hotel_fillin_phone_history_type),
                phoneTypeAdapter, 0, this, "", null);
    }

    /**
     * 显示到达时间选择弹框：根据管控信息，展示不同的弹框
     */
    private void popArriveTimeList() {
        HotelUtils.hideKeyboard(this);
        String title = getString(R.string.ih_hotel_fillin_time_popwindow_title);
        String subtitle = getString(R.string.ih_hotel_order_fillin_arrivetime_tip);
        if (isHourRoom()) {
            title = getString(R.string.ih_hotel_fillin_time_popwindow_title_hourroom);
            subtitle = "";
        }
        if (isNewVouchDeal()) {
            HotelArriveTimeNewGridAdapter adapter = new HotelArriveTimeNewGridAdapter(this,
                    m_submitParams.RoomInfo.HoldingTimeOptions);
            PopupWindowUtils.showBottomGridPopup(this,
                    0, R.layout.ih_popup_arrivetime_singlecheck_grid,
                    title, adapter, m_arriveTimeIndex, this, subtitle, null);
        } else {
            HotelArriveTimeGridAdapter adapter = new HotelArriveTimeGridAdapter(this, m_submitParams.RoomInfo);
            PopupWindowUtils.showBottomGridPopup(this,
                    0, R.layout.ih_popup_arrivetime_singlecheck_grid,
                    title, adapter, m_arriveTimeIndex, this, subtitle, null);
        }
    }

    /**
     * 房间数弹窗
     *
     * @param defaultSelectd 默认选中项
     * @param maxBookingNum  预订上限
     */
    private void popRoomNumList(int defaultSelectd, int maxBookingNum) {
        HotelUtils.hideKeyboard(this);
        String chargeTip = getString(R.string.ih_hotel_fillin_select_roomnum_over);
        // The over-limit tip is cleared only when the room has a positive booking limit of at most
        // 10; a limit of zero, a negative limit or one above 10 keeps it.
        if (m_submitParams.RoomInfo.getMaxBookingNum() > 0 && m_submitParams.RoomInfo.getMaxBookingNum() <= 10) {
            chargeTip = "";
        }
        List<RoomOption> roomOptionList = m_submitParams.RoomInfo.getRoomOptions();
        if (isNewVouchDeal() && roomOptionList != null && roomOptionList.size() > 0) {
            HotelRoomCountGridAdapter adapter = new HotelRoomCountGridAdapter(this, roomOptionList);
            PopupWindowUtils.showBottomGridPopup(this, 1, R.layout.ih_popup_roomcount_singlecheck_grid,
                    getString(R.string.ih_select_roomnum), adapter, m_roomNumPos, this, chargeTip, this);
        } else {
            // When maxBookingNum is zero, or positive but below defaultSelectd, click stays 1 and
            // only the default count is offered; members for whom isHuaZhuBoTaoNewMember() is true
            // also get just that one option.
            int click = 1;// 从默认选择项开始可以选择的个数
            // 非新会员
            if (!isHuaZhuBoTaoNewMember()) {
                // This whole branch applies only when the helper above returns false.
                if (maxBookingNum != 0 && (maxBookingNum <= 0 || maxBookingNum >= defaultSelectd)) {
                    if (maxBookingNum > 0 && maxBookingNum <= 10) {
                        // Positive limits up to 10 cap the list at the limit, e.g. defaultSelectd
                        // 2 and maxBookingNum 5 give click 4, offering 2 through 5 rooms.
                        click = maxBookingNum - defaultSelectd + 1;
                    } else if (maxBookingNum < 0 || maxBookingNum > 10) {
                        // Negative or over-10 limits fall back to a ceiling of 10 rooms, e.g.
                        // defaultSelectd 3 gives click 8, offering 3 through 10.
                        click = 10 - defaultSelectd + 1;
                    } else {
                        click = 1;
                    }
                }
            }
            String[] rooms = getResources().getStringArray(R.array.ih_hotel_room_num);
            ArrayList<String> roomList = new ArrayList<>();
            for (int i = 0; i < click; ++i) {
                // The array is read from index defaultSelectd - 1, so defaultSelectd must be at
                // least 1, and defaultSelectd + click - 1 must not exceed the length of
                // ih_hotel_room_num.
                roomList.add(rooms[i + defaultSelectd - 1].trim());
            }
            PopupBottomSingleTextAdapter adapter = new PopupBottomSingleTextAdapter(this, roomList, m_submitParams.RoomInfo.VouchSet, m_submitParams.RoomInfo.MinCheckInRooms);
            PopupWindowUtils.showBottomGridPopup(this, 1, R.layout.ih_popup_roomcount_singlecheck_grid,
                    getString(R.string.ih_select_roomnum), adapter, m_roomNumPos, this, chargeTip, this);
        }
    }

    /**
     * 房间总数改变
     *
     * @param roomCount
     */
    public void onRoomNumChanged(int roomCount) {
        // The special-product warning appears at most once per page, guarded by isSpecialFirst,
        // and never when isContinueLive() is true.
        if (roomCount != 1 && !isSpecialFirst && isSpecialProduct() && !isContinueLive()) {
            HotelUtils.showToastResId(HotelOrderActivity.this, R.string.ih_hotel_fillin_change_roomnum_tips, true);
            isSpecialFirst = true;
        }
        m_roomCount = roomCount;
        // The local count and the submit parameters are updated together so the order request and
        // the on-screen customer rows stay in agreement.
        m_submitParams.RoomCount = roomCount;

        customerInfoFunction.refreshRoomCustomers();
        if (ticketFunction != null) {
            ticketFunction.renderTickets();
        }

        // Promotions are fetched again after every room-count change because the price depends on
        // the count.
        getRoomNightPromotionInfo(false, 1, true);
    }

    /**
     * 房型编号改变
     */
    public void onRoomPositionChanged(int position) {
        // The old position is kept before it is overwritten so later handling can compare it with
        // the new one.
        m_roomNumPosOld = m_roomNumPos;
        m_roomNumPos = position;
        List<RoomOption> roomOptionList = m_submitParams.RoomInfo.getRoomOptions();
        if (roomOptionList != null && roomOptionList.size() > 0 && m_roomNumPos < roomOptionList.size()) {
            // With room options available, the chosen option sets the room count; a missing list
            // or a position out of range falls back to 1 room.
            m_roomCount = roomOptionList.get(m_roomNumPos).getRoomNumber();
        } else {
            m_roomCount = 1;
        }
        m_submitParams.RoomCount = m_roomCount;
        if (m_roomCount != 1 && !isSpecialFirst && isSpecialProduct() && !isContinueLive()) {
            HotelUtils.showToastResId(HotelOrderActivity.this, R.string.ih_hotel_fillin_change_roomnum_tips, true);
            isSpecialFirst = true;
        }
        customerInfoFunction.refreshRoomCustomers();
        if (ticketFunction != null) {
            ticketFunction.renderTickets();
        }
        // Changing the room option can change the vouch or prepay rule, so the rule is requested
        // again instead of only refreshing promotions.
        requestVouchPrepayRule(true);
    }

    /**
     * 是否有特殊产品房型
     *
     * @return
     */
    private boolean isSpecialProduct() {
        // priceModelInfo must be set before any room count changes, because this call is made
        // without a null check.
        return priceModelInfo.isSpecialProduct();
    }

    /**
     * 房间限制提示
     *
     * @param tip
     */
    private void showRoomCountTip(String tip) {
        LinearLayout layoutLimitHint = (LinearLayout) findViewById(R.id.hotel_order_fillin_roomcount_tip_layout);
        // A blank tip hides the whole hint layout instead of showing an empty row.
        if (HotelUtils.isNotBlank(tip)) {
            // 展示提示
            layoutLimitHint.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.hotel_order_fillin_roomcount_tip)).setText(tip);
        } else {
            // 隐藏提示
            layoutLimitHint.setVisibility(View.GONE);
        }
    }
}
