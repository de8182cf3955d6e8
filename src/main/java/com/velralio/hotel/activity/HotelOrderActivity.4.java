package com.velralio.hotel.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.hotelorder.HotelBookInfoWindow;
import com.velralio.hotel.activity.hotelorder.HotelCostWindow;
import com.velralio.hotel.activity.hotelorder.HotelFillinRoomWindow;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinAdditionFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinMileageFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinTicketFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinTitleFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinUpgradeRecommendFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinUtils;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.CustomerInvoice;
import com.velralio.hotel.entity.GetProductPromotionInRoomNightReq;
import com.velralio.hotel.entity.HotelFillinInfo;
import com.velralio.hotel.entity.HotelOrderCostData;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.InterParam;
import com.velralio.hotel.entity.MileageOffsetDetails;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.ui.HotelOrderFillinRoomDetailPopUpWindow;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.OsUtils;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.myelong.usermanager.User;
import java.math.BigDecimal;

/**
 * 预订填写页面
 */

public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>> implements IHotelTimeZoneService.IAcquireLocalTime, IValueSelectorListener
{
    public HotelOrderSubmitParam m_submitParams;
    public IHotelTimeZoneService iHotelTimeZoneService;
    public int m_roomCount = 1;
    public int m_arriveTimeIndex = -1;
    private int m_roomNumPos = 0;

    private PriceModelInfo priceModelInfo;

    private int isShowOnTimeConfirm = -1;
    private boolean isFirstLoad = true;// 首次加载

    private HotelFillinInfo hotelFillinInfo;

    private HotelOrderFillinAdditionFunction additionFunction;
    private HotelOrderFillinTitleFunction titleFunction;
    private HotelOrderFillinTicketFunction ticketFunction;// 门票模块
    private HotelOrderFillinPriceFunction priceFunction;// 优惠信息
    private HotelOrderFillinUpgradeRecommendFunction upgradeRecommendFunction;// 升级房
    private HotelOrderFillinMileageFunction mileageFunction;// 里程信息

    private HotelFillinRoomWindow roomWindow;
    private HotelCostWindow costWindow;
    private HotelBookInfoWindow bookInfoWindow;

    // 3: 刷新标题模块；5: 选择升级房后刷新升级推荐
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message message)
        {
            // what 3 does not null-check titleFunction, unlike what 5.
            if (message.what == 3)
            {
                titleFunction.refresh();
            }
            else if (message.what == 5 && upgradeRecommendFunction != null)
            {
                upgradeRecommendFunction.onSelectUpdate();
            }
        }
    };

    /*
     * 更新房间数显示
     */
    public void setRoomCountView()
    {
        // A room option that needs a guarantee uses the ih_roomnum format instead of the plain
        // count text. The ticket suffix is appended in both cases.
        boolean needVouch = HotelOrderFillinUtils.isRoomOptionNeedVouch(m_submitParams.RoomInfo, m_roomCount, m_roomNumPos);
        // 门票信息
        String tickets = "";
        if (m_submitParams.RoomInfo.getIsHotelTicketProduct() && ticketFunction != null)
        {
            int totalTickets = ticketFunction.getTotalTickets(m_roomCount);
            // The suffix is added only when there is at least one ticket, e.g. "(含4张门票)". With
            // zero tickets it stays empty.
            if (totalTickets > 0)
                tickets = "(含" + totalTickets + "张门票)";
        }
        TextView tvRoomCount = (TextView) findViewById(R.id.hotel_order_fillin_roomcount);
        String countStr = getString(R.string.ih_hotel_order_room_count, m_roomCount);
        tvRoomCount.setText((needVouch ? getString(R.string.ih_roomnum, m_roomCount, "") : countStr) + tickets);
    }

    // 发票邮寄费用
    private double getInvoiceFeeAmount(CustomerInvoice customerInvoice)
    {
        double feeAmount = 0;
        // The fee counts only when delieverFeeType is 1, the amount is not null, and the invoice
        // type is 0 or 2. Any other case, including a null invoice, yields 0.
        boolean deliverType = customerInvoice == null ? false : customerInvoice.delieverFeeType == 1;
        if (customerInvoice != null && deliverType && customerInvoice.delieverFeeAmount != null)
        {
            if (customerInvoice.getInvoiceType() == 0
                    || customerInvoice.getInvoiceType() == 2)
            {
                feeAmount = customerInvoice.delieverFeeAmount.doubleValue();
            }
        }
        return feeAmount;
    }

    /*
     * 房间详情数据
     */
    public JSONObject setRoomDetailIntentJsonData()
    {
        JSONObject object = new JSONObject();
        // paymentFlowType is always 0 here. Both room popups share this JSON, so cancelRule
        // reflects the currently selected room, count and arrival time even when a different room
        // is previewed.
        object.fluentPut("paymentFlowType", 0);

        String cancelDesc = titleFunction.getCancelDesc(m_submitParams.RoomInfo, m_arriveTimeIndex, m_roomCount, m_roomNumPos);
        object.fluentPut("cancelRule", cancelDesc);
        object.fluentPut("isShowOnTimeConfirm", isShowOnTimeConfirm);

        return object;
    }

    public void showRoomDetailView()
    {
        if (m_submitParams == null || m_submitParams.RoomInfo == null)
            return;
        try
        {
            JSONObject intentData = setRoomDetailIntentJsonData();
            View parentView = getBottomView();
            int bottom = parentView.getTop();
            roomWindow = new HotelFillinRoomWindow(this, bottom);
            roomWindow.setClippingEnabled(false);
            roomWindow.setRoomWindowData(m_submitParams, intentData.toJSONString(), 0, iHotelTimeZoneService);
            View parent = getWindow().getDecorView();
            roomWindow.showRoomWindow();
        }
        catch (Exception e)
        {
            LogWriter.logError("HotelOrderActivity", "", e);
        }
    }

    /*
     * 展示房型详情弹窗
     */
    public void gotoFillinRoomPopActivity(Room room, String hotelName, int star, BigDecimal commentScore, int listSrc)
    {
        // A fresh param object holds the previewed room. Only the dates are copied from the
        // current order, so m_submitParams is left unchanged. This needs m_submitParams to be
        // non-null.
        HotelOrderSubmitParam submitParams = new HotelOrderSubmitParam();
        submitParams.RoomInfo = room;
        submitParams.HotelName = hotelName;
        submitParams.commentScore = commentScore;
        submitParams.star = star;
        submitParams.ArriveDate = m_submitParams.ArriveDate;
        submitParams.LeaveDate = m_submitParams.LeaveDate;

        JSONObject intentData = setRoomDetailIntentJsonData();
        HotelOrderFillinRoomDetailPopUpWindow roomApasWindow = new HotelOrderFillinRoomDetailPopUpWindow(this, -1, listSrc);
        roomApasWindow.setClippingEnabled(false);
        roomApasWindow.setRoomWindowData(submitParams, intentData.toJSONString(), listSrc, iHotelTimeZoneService);
        roomApasWindow.setWantUpdateListener(new HotelOrderFillinRoomDetailPopUpWindow.SelectUpdateListener()
        {
            @Override
            public void onClickSelectUpdate()
            {
                if (upgradeRecommendFunction != null)
                {
                    // A fresh Message is used because a sent message cannot be resent. The 500 ms
                    // delay lets the popup finish its own handling before the upgrade module
                    // refreshes.
                    Message message = new Message();
                    message.what = 5;
                    handler.sendMessageDelayed(message, 500);
                }
            }
        });
        roomApasWindow.showRoomWindow(getWindow().getDecorView(), Gravity.BOTTOM, -1, -1);
    }

    /*
     * 展开费用详情
     */
    private void showCostDetailView()
    {
        if (isFinishing())
            return;
        if (m_submitParams == null || m_submitParams.RoomInfo == null)
            return;
        try
        {
            // A cost window already open is closed and the call returns, so a second tap works as
            // a toggle. Any other open popup is closed first and the cost view still opens.
            if (dismissCosRoomPop(false, false, true, false))
                return;
            setDetailDesIcon(true);
            View parentView = getBottomView();
            // Here the bottom view's height is used, while showRoomDetailView uses its top. The
            // status bar height is added below because the offset is measured against the decor
            // view.
            int bottom = parentView.getHeight();
            HotelOrderCostData data = priceFunction.buildCostData(m_submitParams);
            costWindow = new HotelCostWindow(this);
            costWindow.setClippingEnabled(false);
            costWindow.setCostData(data);
            View parent = getWindow().getDecorView();
            int statusBarH = OsUtils.getStatusBarHeight(this);
            costWindow.showCostWindow(parent, Gravity.BOTTOM, bottom + statusBarH);
            // The listener is set after showing. The arrow flips back to up whenever the window
            // closes, including through dismissCosRoomPop.
            costWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
            {

                @Override
                public void onDismiss()
                {
                    setDetailDesIcon(false);
                }
            });
        }
        catch (Exception e)
        {
            LogWriter.logError("HotelOrderActivity", "", e);
        }
    }

    private void setDetailDesIcon(boolean isAllShow)
    {
        TextView textView = (TextView) findViewById(R.id.hotel_order_detail_des);
        if (null == textView)
        {
            return;
        }

        Drawable d = null;
        if (isAllShow)
            d = getResources().getDrawable(R.drawable.ih_icon_arrow_down_new);
        else
            d = getResources().getDrawable(R.drawable.ih_icon_arrow_up_new);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        textView.setCompoundDrawablePadding(HotelUtils.dip2px(this, 4.0f));
        textView.setCompoundDrawables(null, null, d, null);

    }

    public void showBookInfoPopWindow()
    {
        if (isFinishing())
            return;
        if (m_submitParams == null || m_submitParams.RoomInfo == null)
            return;
        try
        {
            // Same toggle rule as the cost view, keyed on the book-info window.
            if (dismissCosRoomPop(false, false, false, true))
                return;
            bookInfoWindow = new HotelBookInfoWindow(this, isGlobal());
            bookInfoWindow.setClippingEnabled(false);
            bookInfoWindow.setData(hotelFillinInfo, m_submitParams, m_submitParams.RoomInfo, titleFunction.getExtraTip(), titleFunction.getCheckInTip(), isHourRoom(), m_submitParams.HotelId);
            bookInfoWindow.showCostWindow();
        }
        catch (Exception e)
        {
            LogWriter.logError("HotelOrderActivity", "", e);
        }
    }

    /*
     * 关闭正在显示的弹窗，对应参数为true的弹窗被关闭时直接返回true
     */
    private boolean dismissCosRoomPop(boolean dismissAddition, boolean dismissRoom, boolean dismissCost, boolean dismissBookInfo)
    {
        // Nothing is dismissed while the activity is finishing.
        if (isFinishing())
            return false;
        if (additionFunction != null && additionFunction.additionDescPopupWindow != null && additionFunction.additionDescPopupWindow.isShowing())
        {
            additionFunction.additionDescPopupWindow.dismiss();
            if (dismissAddition)
                return true;
        }
        if (roomWindow != null && roomWindow.isShowing())
        {
            roomWindow.dismissWindow();
            if (dismissRoom)
                return true;
        }
        if (costWindow != null && costWindow.isShowing())
        {
            costWindow.dismissWindow();
            if (dismissCost)
                return true;
        }
        if (bookInfoWindow != null && bookInfoWindow.isShowing())
        {
            bookInfoWindow.dismissWindow();
            if (dismissBookInfo)
                return true;
        }
        return false;
    }

    /**
     * 查询房型确认方式
     */
    private void requestOnTimeConfirmContent()
    {
        // A JSONException is only logged, and the request is still sent with whatever fields were
        // set.
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.fluentPut("payType", m_submitParams.RoomInfo.getPayType());
            jsonObject.fluentPut("ratePlanId", m_submitParams.RoomInfo.RatePlanId);
            jsonObject.fluentPut("sRoomTypeId", m_submitParams.RoomInfo.getRoomId());

            jsonObject.fluentPut("checkOutDate", m_submitParams.LeaveDate.getTime());
            jsonObject.fluentPut("checkInDate", m_submitParams.ArriveDate.getTime());
            // This uses m_submitParams.RoomCount, not m_roomCount, which the promotion request
            // uses.
            jsonObject.fluentPut("roomCount", m_submitParams.RoomCount);
        }
        catch (JSONException e)
        {
            LogWriter.logError("HotelOrderActivity", "", e);
        }

        RequestOption hyRequstOption = new RequestOption();
        hyRequstOption.setJsonParam(jsonObject);
        requestHttp(hyRequstOption, HotelAPI.checkRoomConfirmType, StringResponse.class, false);
    }

    /**
     * 获取商品信息（查询商品详情中的促销信息）
     */
    public void getRoomNightPromotionInfo(boolean hasClickPromotion, int hasChoosedPromotionCount, boolean isClickMoreCoupons)
    {
        GetProductPromotionInRoomNightReq getProductPromotionInRoomNightReq = new GetProductPromotionInRoomNightReq();
        getProductPromotionInRoomNightReq.setUserCityId(CityUtils.getUserCityId());
        getProductPromotionInRoomNightReq.setHotelCityName(m_submitParams.CityName);
        getProductPromotionInRoomNightReq.setHotelCityId(m_submitParams.cityId);
        getProductPromotionInRoomNightReq.setRoomNum(m_roomCount);
        getProductPromotionInRoomNightReq.setProductSelectRelationInfo(m_submitParams.RoomInfo.getSelectRelationInfo());

        // 封装保险相关数据
        boolean needInsurance = false;
        boolean isStandCXLMultyRoom = false;
        // Insurance is never requested for hour rooms, or when the switch is off. Both flags also
        // need a prepay or guaranteed room.
        if (HotelOrderFillinUtils.isNeedInsurance() && !this.isHourRoom())
        {
            needInsurance = m_submitParams.RoomInfo.isCanCancelInsurance() && (m_submitParams.RoomInfo.isPrepayRoom() || isVouch());
            if (m_submitParams.RoomInfo.getRatePlanInfo() != null)
            {
                // 意外险
                if (m_submitParams.RoomInfo.getRatePlanInfo().isAccidentInsurance() && (m_submitParams.RoomInfo.isPrepayRoom() || isVouch()))
                {
                    isStandCXLMultyRoom = true;
                }
            }
        }
        getProductPromotionInRoomNightReq.setNeedInsurance(needInsurance);
        getProductPromotionInRoomNightReq.setAccidentInsurance(isStandCXLMultyRoom);
        getProductPromotionInRoomNightReq.setDayPrices(m_submitParams.RoomInfo.getDayPrices());
        getProductPromotionInRoomNightReq.setNewCancelType(m_submitParams.RoomInfo.getNewCancelType());
        getProductPromotionInRoomNightReq.setCancelRuleType(m_submitParams.RoomInfo.getCancelType());
        getProductPromotionInRoomNightReq.setVouchMoneyType(HotelOrderFillinUtils.getVouchMoneyType(m_submitParams.RoomInfo, m_arriveTimeIndex));
        // 担保金额
        double vouchMoney = priceModelInfo.getVouchMoneyRMB(m_arriveTimeIndex, m_roomCount);
        // new BigDecimal(double) keeps the exact binary value of the double, so the amount may
        // carry long trailing decimals.
        if (vouchMoney > 0)
            getProductPromotionInRoomNightReq.setVouchMoneyRMB(new BigDecimal(vouchMoney));

        getProductPromotionInRoomNightReq.setAdditionInfo(getAdditionInfo());
        getProductPromotionInRoomNightReq.setCtripPromotions(m_submitParams.RoomInfo.getCtripPromotions());
        getProductPromotionInRoomNightReq.setExpandForRoomNight(m_submitParams.RoomInfo.expandForRoomNight);
        getProductPromotionInRoomNightReq.setPassthroughInfo(getPassthroughInfo());
        getProductPromotionInRoomNightReq.setPayType(m_submitParams.RoomInfo.PayType);

        // Mileage details are sent only when the rate plan offers a positive travel integral.
        if (mileageFunction != null && m_submitParams.RoomInfo.getRatePlanInfo() != null && m_submitParams.RoomInfo.getRatePlanInfo().getTravelIntegral() > 0)
        {
            long mileageCanUseMax = m_submitParams.RoomInfo.getRatePlanInfo().getTravelIntegral();
            long userLoveHomeMileage;
            // The user's balance comes from the price module under the new-mileage test, and from
            // the mileage module otherwise.
            if (ABTUtils.isNewMileageAbTest(this) && priceFunction != null)
            {
                userLoveHomeMileage = priceFunction.getUserMileage();
            }
            else
            {
                userLoveHomeMileage = mileageFunction.getAvailableMileage(0);
            }
            MileageOffsetDetails details = new MileageOffsetDetails();
            details.setSelectStatus(priceModelInfo.isCheckMileangeToCash());
            details.setMileageSumAmount(mileageCanUseMax);
            details.setEntitleCloudUseAmount(userLoveHomeMileage);
            details.setSelectFreeRoom(isCheckFreeRoom());
            details.setType(m_submitParams.RoomInfo.getRatePlanInfo().getPersonalizedType());
            if (priceModelInfo.isCheckMileangeToCash())
            {
                // The cap is sent only while mileage-to-cash is checked.
                details.setOffsetPayMaxAmount(priceModelInfo.getMileangeToCashPrice());
            }
            getProductPromotionInRoomNightReq.setMileageOffsetDetails(details);
        }
        if (mileageFunction != null && isCheckFreeRoom())
        {
            getProductPromotionInRoomNightReq.setSelectFreeRoom(isCheckFreeRoom());
            getProductPromotionInRoomNightReq.setCheckInDate(m_submitParams.ArriveDate.getTime());
        }
        if (priceFunction != null && priceFunction.getSelectedRoomCoupon() != null)
        {
            getProductPromotionInRoomNightReq.setRoomTicketRightId(priceFunction.getSelectedRoomCoupon().getRightId());
        }

        long controlTag = 0;
        if (mileageFunction != null && isShowFreeRoom() && isClickMoreCoupons)
        {
            // Both free-room and more-coupons set: 3 << 3 = 24, putting the value 3 in the bits
            // from bit 3 up. The three branches are exclusive, so only one of 1, 2 or 3 lands in
            // that field.
            controlTag = 3 << 3;
        }
        else if (mileageFunction != null && isShowFreeRoom())
        {
            // Free room shown without the more-coupons click: 2 << 3 = 16.
            controlTag = 2 << 3;
        }
        else if (isClickMoreCoupons)
        {
            // More-coupons click alone: 1 << 3 = 8. With none of the conditions, the field stays
            // 0.
            controlTag = 1 << 3;
        }

        if (isLiteAPP())
        {
            // 轻应用
            controlTag = controlTag | (5L << 33);
        }
        else
        {
            // 1L << 35 sets bit 35 only, so bit 35 is set on both paths and bit 33 alone marks the
            // lite app. The field from bit 3 is kept by the OR.
            controlTag = controlTag | (1L << 35);
        }
        getProductPromotionInRoomNightReq.setControlTag(controlTag);
        if (m_submitParams.RoomInfo.getRatePlanInfo() != null)
        {
            getProductPromotionInRoomNightReq.setProductPromotions(m_submitParams.RoomInfo.getRatePlanInfo().getProductPromotions());
        }
        getProductPromotionInRoomNightReq.setShowPromotionTypeList(priceModelInfo.getShowPromotionTypeList());
        if (m_submitParams.RoomInfo.getRatePlanInfo() != null)
        {
            getProductPromotionInRoomNightReq.setElongIntegralType(m_submitParams.RoomInfo.getRatePlanInfo().getElongIntegralType());
        }
        // The prefix of an empty string turns the member level into its text form.
        getProductPromotionInRoomNightReq.setMemberGradeId("" + User.getInstance().getNewMemelevel());
        if (hotelFillinInfo != null)
        {
            getProductPromotionInRoomNightReq.setTcHotelGiftBagList(hotelFillinInfo.tcHongBaoList);
            getProductPromotionInRoomNightReq.setCommonPromotion(hotelFillinInfo.commonPromotion);
        }
        InterParam interParam = new InterParam();
        if (m_submitParams.RoomInfo.getRatePlanInfo() != null)
        {
            interParam.setGoodsUniqId(m_submitParams.RoomInfo.getRatePlanInfo().getGoodsUniqId());
        }
        if (hotelFillinInfo != null && hotelFillinInfo.interHotelInfo != null)
        {
            interParam.setProductFeatures(hotelFillinInfo.interHotelInfo.productFeatures);
            if (hotelFillinInfo.interHotelInfo.countryInfo != null)
            {
                interParam.setCountryCode(hotelFillinInfo.interHotelInfo.countryInfo.countryCode);
            }
        }
        // International parameters are built every time but attached only for global hotels.
        if (isGlobal())
            getProductPromotionInRoomNightReq.setInterParam(interParam);
        JSONObject object = (JSONObject) JSON.toJSON(getProductPromotionInRoomNightReq);

        RequestOption hyRequstOption = new RequestOption();
        hyRequstOption.setJsonParam(object);
        hyRequstOption.setTag(hasChoosedPromotionCount);
        // The last flag is forced false on first load, whatever hasClickPromotion says. The tag
        // carries hasChoosedPromotionCount so the response handler can read it back.
        requestHttp(hyRequstOption, HotelAPI.getRoomNightPromotionInfo, StringResponse.class, isFirstLoad ? false : hasClickPromotion);
        // Called after the request is queued, so the recorded time is the send time of this
        // request.
        createPromotionInfoReqTime();

    }

}
