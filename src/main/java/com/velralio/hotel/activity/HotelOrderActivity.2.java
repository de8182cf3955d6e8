package com.velralio.hotel.activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinAdditionFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinInitValidateFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinInvoiceServiceFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinMVTUtils;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinMileageFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinSubmitOrderFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinTicketFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinTitleFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinUpgradeRecommendFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinUtils;
import com.velralio.hotel.activity.hotelorder.OrderFillinWeChatDiscountCardFunction;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.HotelFillinInfo;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.ui.AutoAdjustTextView;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.interfaces.IValueSelectorListener;
import java.util.Calendar;
import java.util.List;

public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>>
        implements IHotelTimeZoneService.IAcquireLocalTime, IValueSelectorListener {

    int roomNight = 1;
    /**
     * 提交入参模型
     */
    public HotelOrderSubmitParam m_submitParams;
    /**
     * 当前选择的房间数
     */
    public int m_roomCount = 1;

    /**
     * 当前订单入住最大人数
     */
    private int m_personCount = 1;
    /**
     * 当前选择的入住时间索引
     */
    public int m_arriveTimeIndex = -1;
    /**
     * 价格模型
     */
    private PriceModelInfo priceModelInfo;

    /**
     * 入住天数变更后置为true
     */
    private boolean resetFreeRoomRequest;
    private HotelFillinInfo hotelFillinInfo;
    public IHotelTimeZoneService iHotelTimeZoneService;
    private int m_roomNumPos = 0;
    private boolean uploadDMPLog;
    /**
     * 当前选择的入住天数
     */
    private int extensionDays = 1;

    /**
     * 初始化变量
     */
    private void initVariable() {
        // 生成新的订单traceId
        createNewOrderTraceId();
        m_submitParams.setTraceIdForOrder(HotelOrderFillinUtils.createRandomIdString());
        m_submitParams.setIsNeedForceCreateRepeatOrder(false);
        // A missing or non-positive adult count defaults to 2 guests.
        if (hotelFillinInfo != null && hotelFillinInfo.adultNum <= 0) {
            hotelFillinInfo.adultNum = 2;
        }
        // 可预订房数校验：最小可订房数大于10间，订单不可正常提交
        int minCheckInRooms = m_submitParams.RoomInfo.MinCheckInRooms;
        // Fail-closed check: more than 10 minimum rooms means the order cannot be submitted
        // normally, so tracking records error code 90001 and the customer-service dialog is shown.
        // The early return leaves m_roomCount, RoomCount and roomNight at their previous values.
        if (minCheckInRooms > 10) {
            HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_bookingMaxRoomCountCheck_native", "90001", "", "");
            HotelOrderFillinUtils.showCustomerServiceDialog(this, R.string.ih_hotel_fillin_minCheckin_over, true);
            HotelOrderFillinMVTUtils.trackFillOrderBlock(this, 2, "", "");
            return;
        } else {
            // The same tracking event fires with code "0" on the passing path, so every entry into
            // the fill-in page reports a result for this check.
            HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_bookingMaxRoomCountCheck_native", "0", "", "");
        }
        // A minimum of 0 or less falls back to one room; otherwise the minimum becomes the
        // starting count, e.g. MinCheckInRooms 3 gives m_roomCount 3.
        m_roomCount = minCheckInRooms <= 0 ? 1 : minCheckInRooms;
        // For continue-stay and transfer-stay orders the room count is already fixed in the submit
        // params and is copied in. For a fresh order the derived count is written back to the
        // params instead.
        if (isContinueLive()) {
            m_roomCount = m_submitParams.RoomCount;
        } else if (isTransferLive()) {
            m_roomCount = m_submitParams.RoomCount;
        } else {
            m_submitParams.RoomCount = m_roomCount;

        }
        // A zero-day span (same arrive and leave date) is still billed as one night, so roomNight
        // is never 0.
        roomNight = DateTimeUtils.daysBetween(m_submitParams.LeaveDate, m_submitParams.ArriveDate);
        if (roomNight == 0) {
            roomNight = 1;
        }
        // Runs last so that the global-hotel person count is derived after the room count is
        // settled.
        dealSpecialAreaPersons();
    }

    /**
     * 初始化 Function
     */
    private void initUtilsFunction(boolean isShowNotice) {
        // 价格模型
        priceModelInfo = new PriceModelInfo(this, m_submitParams.RoomInfo);
        submitOrderFunction = new HotelOrderFillinSubmitOrderFunction(this);
        customerInfoFunction = new HotelOrderFillinCustomerInfoFunction(this);
        titleFunction = new HotelOrderFillinTitleFunction(this);
        priceFunction = new HotelOrderFillinPriceFunction(this, m_submitParams, priceModelInfo);
        additionFunction = new HotelOrderFillinAdditionFunction(this, priceModelInfo);
        moreServiceFunction = new HotelOrderFillinInvoiceServiceFunction(this);
        initValidateFunction = new HotelOrderFillinInitValidateFunction(this, m_submitParams);
        weChatDiscountCardFunction = new OrderFillinWeChatDiscountCardFunction(this, m_submitParams);
        // The ticket, upgrade-recommend and mileage functions exist only for logged-in users and
        // are nulled otherwise. Every later use is therefore guarded by the same isUserLogin()
        // check, and the login state must not change between init and use.
        if (HotelOrderFillinUtils.isUserLogin()) {
            ticketFunction = new HotelOrderFillinTicketFunction(this,
                    m_submitParams.RoomInfo.getIsHotelTicketProduct(), m_submitParams.RoomInfo.getHotelTicketProduct(), m_submitParams);
            // The upgrade recommendation is built only when the notice is not shown, so callers
            // null-check it even when logged in.
            if (!isShowNotice) {
                upgradeRecommendFunction = new HotelOrderFillinUpgradeRecommendFunction(this);
            }
            mileageFunction = new HotelOrderFillinMileageFunction(this, priceModelInfo);
        } else {
            ticketFunction = null;
            upgradeRecommendFunction = null;
            mileageFunction = null;
        }
        // Registers the function modules after all of them are constructed.
        addFunctionModule();
    }

    /**
     * 初始化UI（与初始化数据部分独立）
     */
    private void initUI(boolean isShowNotice) {
        // The online-payment instruction is hidden whenever the notice is shown.
        if (isShowNotice) {
            findViewById(R.id.hotel_order_fillin_online_payment_instruction).setVisibility(View.GONE);
        }
        // Any exception while binding views is logged and swallowed. The remaining steps,
        // including the timer and tracking, are then skipped for that pass.
        try {
            submitOrderFunction.bindViews(isShowNotice);
            customerInfoFunction.initViews(isShowNotice);
            titleFunction.bindViews(isShowNotice);
            priceFunction.bindViews(isShowNotice);
            additionFunction.initViews(isShowNotice);
            moreServiceFunction.initViews(isShowNotice);
            initValidateFunction.onVerifyChanged(isShowNotice);
            weChatDiscountCardFunction.initViews(isShowNotice);
            if (HotelOrderFillinUtils.isUserLogin()) {
                ticketFunction.initViews(isShowNotice);
                if (!isShowNotice) {
                    if (upgradeRecommendFunction != null) {
                        upgradeRecommendFunction.initViews(isShowNotice);
                    }
                }
                mileageFunction.setPriceRefreshAllowed(isShowNotice);
            }
            setTips();
            initOtherUI(isShowNotice);
            // 刷新所有UI
            changeWithCustomerAction(true);

            // A packaged cancel insurance starts checked and skips its first-show prompt. A
            // packaged price claim forces claim type 1.
            if (m_submitParams.RoomInfo.isPackageCancelInsurance()) {
                additionFunction.setCancelInsuranceFirstShow(false);
                priceModelInfo.setCheckCancelInsurance(true);
            }
            if (m_submitParams.RoomInfo.isPackagePriceClaim()) {
                priceModelInfo.setPriceClaimType(1);
            }
            createLastTimer(true);
            HotelOrderFillinMVTUtils.trackZhongdianTianxie(this, m_submitParams.HotelId, isHourRoom());

        } catch (Exception e) {
            LogWriter.logException(e, 0);
        }
    }

    /**
     * 初始化监听
     */
    private void initListener(boolean isShowNotice) {
        submitOrderFunction.reset();
        customerInfoFunction.bindListeners();
        titleFunction.bindClickListeners();
        priceFunction.initRuleTouchListener();
        additionFunction.bindListeners();
        moreServiceFunction.bindClickListener();
        initValidateFunction.onVerifyIgnored();
        weChatDiscountCardFunction.initViews(isShowNotice);
        if (HotelOrderFillinUtils.isUserLogin()) {
            ticketFunction.setListeners();
            if (!isShowNotice) {
                if (upgradeRecommendFunction != null) {
                    upgradeRecommendFunction.bindListeners();

                }
            }
            mileageFunction.onPreparePrice();
        }
        findViewById(R.id.hotelorder_fillin_next).setOnClickListener(this);
        findViewById(R.id.hotel_order_detail_des).setOnClickListener(this);
        if (isContinueLive() || isTransferLive()) {
            findViewById(R.id.hotel_order_fillin_roomcount_arrow).setVisibility(View.GONE);
            findViewById(R.id.hotel_order_room_num_trigger).setClickable(false);
        } else {
            findViewById(R.id.hotel_order_fillin_roomcount_arrow).setVisibility(View.VISIBLE);
            findViewById(R.id.hotel_order_room_num_trigger).setOnClickListener(this);
        }
        findViewById(R.id.hotel_order_fillin_unlogin_gotologin_button).setOnClickListener(this);
    }

    /**
     * 初始化web相关请求
     */
    private void initWebRequest(int requestType) {
        // Request type 0 is the initial load; any other value is a refresh.
        boolean isRefresh = requestType != 0;
        submitOrderFunction.release();
        customerInfoFunction.loadInitialData(isRefresh);
        titleFunction.requestContentResources();
        priceFunction.onPlaceholder();
        additionFunction.refreshAll();
        moreServiceFunction.reset();

        JSONObject jsonObject = HotelConstants.cachedJsonConfig;
        // On the first load with a cached JSON config present, only requestRPData(8) is issued.
        // The verify, ticket, upgrade and mileage requests are skipped on that path.
        if (requestType == 0 && jsonObject != null) {
            requestRPData(8);
        } else {
            // Because && binds tighter than ||, this reads as (type is not 0, 2 or 3) OR
            // productVerify is needed. For example, type 4 always verifies, while type 2 verifies
            // only when the validate function asks for it.
            boolean isNeedVerify = requestType != 0
                    && requestType != 2
                    && requestType != 3
                    || initValidateFunction.needsProductVerify();
            if (HotelOrderFillinUtils.isUserLogin()) {
                ticketFunction.loadData();
                // The upgrade recommendation refreshes only on request types 0, 3 and 4.
                if (requestType == 0
                        || requestType == 3
                        || requestType == 4) {
                    if (upgradeRecommendFunction != null) {
                        upgradeRecommendFunction.refreshRecommend();
                    }
                }
                mileageFunction.clearState();
            }
            requestVouchPrepayRule(isNeedVerify);
        }
        if (m_submitParams.RoomInfo.isPrepayRoom()) {
            requestOnTimeConfirmContent();
        }
        // The DMP log is uploaded once per activity instance, however many times requests are
        // re-run.
        if (!uploadDMPLog) {
            uploadDMPLog(m_submitParams);
            uploadDMPLog = true;
        }
    }

    /**
     * 初始化web相关请求
     */
    private void doWebQequest() {
        // 发起请求，更新UI
        boolean isNeedVerify = initValidateFunction.needsProductVerify();

        if (HotelOrderFillinUtils.isUserLogin()) {
            ticketFunction.loadData();
            // 升房推荐
            if (upgradeRecommendFunction != null) {
                upgradeRecommendFunction.refreshRecommend();
            }
            mileageFunction.clearState();
        }
        requestVouchPrepayRule(isNeedVerify);
    }

    /**
     * The time-zone service is created lazily and reused on later calls.
     */
    private void requestHttpTimeZone(String city) {
        if (iHotelTimeZoneService == null) {
            iHotelTimeZoneService = new IHotelTimeZoneService(this);
        }
        iHotelTimeZoneService.start(this, city);
    }

    private HotelOrderFillinMileageFunction mileageFunction;
    private HotelOrderFillinInitValidateFunction initValidateFunction;
    private HotelOrderFillinInvoiceServiceFunction moreServiceFunction;
    private HotelOrderFillinTicketFunction ticketFunction;

    private HotelOrderFillinAdditionFunction additionFunction;
    private HotelOrderFillinPriceFunction priceFunction;
    private HotelOrderFillinCustomerInfoFunction customerInfoFunction;
    private HotelOrderFillinTitleFunction titleFunction;
    private HotelOrderFillinSubmitOrderFunction submitOrderFunction;
    private HotelOrderFillinUpgradeRecommendFunction upgradeRecommendFunction;

    private OrderFillinWeChatDiscountCardFunction weChatDiscountCardFunction;

    /**
     * 设置提示内容
     */
    private void setTips() {
        LinearLayout hotel_order_fillin_check_in_notice = (LinearLayout) findViewById(R.id.hotel_order_fillin_check_in_notice);
        TextView hotel_order_fillin_check_in_notice_title = (TextView) findViewById(R.id.hotel_order_fillin_check_in_notice_title);
        TextView hotel_order_fillin_check_in_notice_text = (TextView) findViewById(R.id.hotel_order_fillin_check_in_notice_text);

        // The cached notice is expected as newline-separated fields: hotel id, title and text. It
        // is shown only when there are at least three fields and the first matches the current
        // hotel. An empty cache shows the default title and content.
        String strHotelNotice = HotelUtils.cacheKey;

        // The check-in notice appears only for global hotels that are not hour rooms.
        if (isHourRoom() || !isGlobal()) { // 全球购产品特有
            hotel_order_fillin_check_in_notice.setVisibility(View.GONE);
        } else {
            hotel_order_fillin_check_in_notice.setVisibility(View.VISIBLE);
            if (HotelUtils.isNotBlank(strHotelNotice)) {
                String[] hotelNotice = strHotelNotice.split("\n");
                if (hotelNotice != null) {
                    if (hotelNotice.length >= 3 && hotelNotice[0].equals(m_submitParams.getHotelId())) {
                        hotel_order_fillin_check_in_notice_title.setText(hotelNotice[1] + "：");
                        hotel_order_fillin_check_in_notice_text.setText(hotelNotice[2]);
                    }

                }
            } else {
                hotel_order_fillin_check_in_notice_title.setText(getString(R.string.ih_hotel_fillin_check_in_notice_default_title));
                hotel_order_fillin_check_in_notice_text.setText(getString(R.string.ih_hotel_fillin_check_in_notice_default_content));
            }
        }
        // 铂涛新会员提示
        if (isHuaZhuBoTaoNewMember()) {
            findViewById(R.id.hotel_order_fillin_botao_newmember_rule).setVisibility(View.VISIBLE);
            TextView hotel_order_fillin_botao_newmember_rule_text = (TextView) findViewById(R.id.hotel_order_fillin_botao_newmember_rule_text);
            TextView hotel_order_fillin_botao_newmember_rule_title = (TextView) findViewById(R.id.hotel_order_fillin_botao_newmember_rule_title);
            if (m_submitParams.RoomInfo.isBoTaoShare()) {
                hotel_order_fillin_botao_newmember_rule_text.setText(R.string.ih_hotel_fillin_botao_newmember_tip);
                hotel_order_fillin_botao_newmember_rule_title.setText(R.string.ih_hotel_order_fillin_newmember_botao_title);
            } else if (m_submitParams.RoomInfo.isHuaZhuShare()) {
                hotel_order_fillin_botao_newmember_rule_text.setText(R.string.ih_hotel_fillin_huazhu_newmember_tip);
                hotel_order_fillin_botao_newmember_rule_title.setText(R.string.ih_hotel_order_fillin_newmember_huazhu_title);
            }

        } else {
            findViewById(R.id.hotel_order_fillin_botao_newmember_rule).setVisibility(View.GONE);
        }
        LinearLayout hotel_order_fillin_global_rule = (LinearLayout) findViewById(R.id.hotel_order_fillin_global_rule);

        // 全球购产品显示附加规则
        if (isGlobal()) {
            hotel_order_fillin_global_rule.setVisibility(View.VISIBLE);
            String des = "";
            String content = "";
            List<RoomAdditionInfo> roomAdditionInfoList = m_submitParams.RoomInfo.getAdditionInfoList();

            if (roomAdditionInfoList != null && roomAdditionInfoList.size() > 0) {
                // If several "hotelnotice" entries exist, the last one wins. An empty description
                // falls back to the default label.
                for (RoomAdditionInfo info : roomAdditionInfoList) {
                    if (info != null && HotelUtils.isNotBlank(info.Key) && info.Key.equals("hotelnotice")) {
                        content = info.getDetailContent();
                        if (TextUtils.isEmpty(info.Desp)) {
                            des = "重要提示:";
                        } else {
                            des = info.Desp + ":";
                        }
                    }
                }
            }
            TextView hotel_order_fillin_global_addition_des = (TextView) findViewById(R.id.hotel_order_fillin_global_addition_des);
            TextView hotel_order_fillin_global_addition_content = (TextView) findViewById(R.id.hotel_order_fillin_global_addition_content);
            if (HotelUtils.isNotBlank(content)) {
                hotel_order_fillin_global_addition_content.setText(content);
                hotel_order_fillin_global_addition_des.setText(des);
                hotel_order_fillin_global_addition_content.setVisibility(View.VISIBLE);
                hotel_order_fillin_global_addition_des.setVisibility(View.VISIBLE);
            } else {
                hotel_order_fillin_global_addition_content.setVisibility(View.GONE);
                hotel_order_fillin_global_addition_des.setVisibility(View.GONE);
            }

        } else {
            hotel_order_fillin_global_rule.setVisibility(View.GONE);
        }
    }

    /**
     * 填写订单页其他UI初始化
     */
    private void initOtherUI(boolean isShowNotice) {
        setNewHeadStyle();
        if (HotelOrderFillinUtils.isUserLogin()) {
            findViewById(R.id.hotel_order_fillin_unlogin_gotologin).setVisibility(View.GONE);
        } else {
            findViewById(R.id.hotel_order_fillin_unlogin_gotologin).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 新的TitleBar样式
     */
    private void setNewHeadStyle() {
        findViewById(R.id.common_head_title_bottom_separator).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.common_head_back)).setImageResource(R.drawable.ih_hoteldetail_backarrow_light);
        findViewById(R.id.hotel_order_fillin_title_layout).setBackgroundResource(R.color.ih_hotel_fillin_room_card_bg);
        AutoAdjustTextView titleText = (AutoAdjustTextView) findViewById(R.id.common_head_title_center);
        titleText.setTextColor(this.getResources().getColor(R.color.ih_common_white));
        String hotelName = m_submitParams.HotelName;
        // The English hotel name is appended in parentheses when present, e.g. "Name(NameEn)".
        String titleContent = hotelFillinInfo != null
                && hotelFillinInfo.interHotelInfo != null
                && HotelUtils.isNotBlank(hotelFillinInfo.interHotelInfo.nameEn) ? hotelName
                + "(" + hotelFillinInfo.interHotelInfo.nameEn + ")" : hotelName;
        titleText.setText(titleContent);
        titleText.setSpecialSize(14);
        titleText.setMaxLines(2);
    }

    /**
     * 处理境外酒店多入住人数据
     */
    private void dealSpecialAreaPersons() {
        // Only global (overseas) hotels take the room's maxPersonNum as the guest cap; a
        // non-positive cap falls back to 1. Global hotels always allow multiple guests per room,
        // even when no person-hold info is present.
        if (isGlobal()) {
            Room room = m_submitParams.RoomInfo;
            if (room != null && room.getInterInfo() != null && room.getInterInfo().personHold != null) {
                int maxPerson = room.getInterInfo().personHold.maxPersonNum;
                m_personCount = maxPerson > 0 ? maxPerson : 1;
            }
            m_submitParams.setIsAllowMorePsn(true);
        }
    }

    /**
     * 用户行为引起的界面刷新(住客修改，楼层修改等)
     */
    public void changeWithCustomerAction(boolean isRefreshRuleData) {
        setRoomCountView();
        // 设置产品验证描述
        judgeOnTimeConfirm();
        // 设置最晚到店时间
        setLatestArriveTime(isRefreshRuleData);
        changeEncourageData();
        // 按钮信息
        priceFunction.setUseAltRuleUrl(true);
        setNextButtonText();
    }

    public void setNextButtonText() {
        TextView nextButton = (TextView) findViewById(R.id.hotelorder_fillin_next);
        // A prepay room with nothing left to pay shows the commit label rather than pay; vouch is
        // checked only for non-prepay rooms.
        if (m_submitParams.RoomInfo.isPrepayRoom() && getPaymentAmount() <= 0.0) {
            nextButton.setText(R.string.ih_vup_commit);
        } else if (m_submitParams.RoomInfo.isPrepayRoom()) {
            nextButton.setText(R.string.ih_goto_pay);
        } else if (HotelOrderFillinUtils.isNeedVouch2(m_submitParams.RoomInfo, m_arriveTimeIndex, m_roomCount, m_roomNumPos)) {
            nextButton.setText(R.string.ih_goto_vouch);
        } else {
            nextButton.setText(R.string.ih_vup_commit);
        }
    }

    public void getDayAdd() {
        // Extension is capped at 20 days. At the cap only the button and text states refresh, and
        // the leave date is not moved.
        if (extensionDays >= 20) {
            extensionDays = 20;
            customerInfoFunction.updateAddButtonState();
            customerInfoFunction.updateDayText();
        } else {
            customerInfoFunction.updateAddButtonState();
            // The leave date is shifted before initUI and the price request so that both see the
            // new stay length. extensionDays is updated afterwards.
            m_submitParams.LeaveDate.add(Calendar.DATE, 1);// 给离店时间+1天
            initUI(false);
            // 更新房价相关数据
            requestRoomProduct(19);
            extensionDays++;
            customerInfoFunction.updateDayText();
            customerInfoFunction.updateMinusButtonState();
            customerInfoFunction.updateAddButtonState();

            // A change in stay length forces the free-room request to reset and the mileage to be
            // recalculated.
            resetFreeRoomRequest = true;
            setIsUpdateMileageCloud(true);
        }

    }

    public void getDayMinus() {
        // At least one day is kept. At the floor nothing is subtracted from the leave date.
        if (extensionDays <= 1) {
            extensionDays = 1;
            customerInfoFunction.updateDayText();
            customerInfoFunction.updateMinusButtonState();
        } else {
            customerInfoFunction.updateMinusButtonState();
            // Mirrors getDayAdd: the date moves first, then the UI and price are refreshed, then
            // the counter is updated.
            m_submitParams.LeaveDate.add(Calendar.DATE, -1);//给离店时间-1天
            initUI(false);
            // 更新房价相关数据
            requestRoomProduct(19);
            extensionDays--;
            customerInfoFunction.updateDayText();
            customerInfoFunction.updateAddButtonState();
            customerInfoFunction.updateMinusButtonState();

            resetFreeRoomRequest = true;
            setIsUpdateMileageCloud(true);
        }
    }

}
