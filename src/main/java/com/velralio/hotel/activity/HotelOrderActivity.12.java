package com.velralio.hotel.activity;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotelorder.HotelOrderDetainWindowNew;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinAdditionFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinInvoiceServiceFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinMVTUtils;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinSubmitOrderFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinTicketFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinTitleFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinUtils;
import com.velralio.hotel.activity.hotelorderDetail.HotelOrderSkeleton2;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.BookedInvoiceDetail;
import com.velralio.hotel.entity.CustomerInvoice;
import com.velralio.hotel.entity.DelieverTypeInfo;
import com.velralio.hotel.entity.GenerateHotelOrderResp;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelOrderCheckResultInfo;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.InvoiceCustomerInfo;
import com.velralio.hotel.entity.LastPageDataEntity;
import com.velralio.hotel.entity.MyElongInvoiceAddressEntity;
import com.velralio.hotel.entity.MyElongInvoiceTitleEntity;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.ProductInvoiceMainCustomer;
import com.velralio.hotel.performance.statistics.PerformanceManager;
import com.velralio.hotel.ui.InvoiceDelieverTypeSelectWindow;
import com.velralio.hotel.utils.HotelLastPagePreferencesUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.vup.VupManager;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.myelong.usermanager.User;
import java.math.BigDecimal;
import java.util.List;
import java.util.Timer;

/**
 * 类的描述 填写订单页
 */

public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>>
        implements IHotelTimeZoneService.IAcquireLocalTime, IValueSelectorListener {

    private HotelOrderFillinAdditionFunction additionFunction;

    private MyElongInvoiceAddressEntity addressEntity;

    /**
     * 住客的模块
     */
    private HotelOrderFillinCustomerInfoFunction customerInfoFunction;

    private GenerateHotelOrderResp hotelOrderResp;

    private GenerateHotelOrderResp hotelOrderRespFail;

    private CustomerInvoice mCustomerInvoice;

    private HotelOrderFillinInvoiceServiceFunction moreServiceFunction;

    private HotelOrderFillinPriceFunction priceFunction;

    private PriceModelInfo priceModelInfo;

    private HotelOrderFillinSubmitOrderFunction submitOrderFunction;

    private HotelOrderFillinTicketFunction ticketFunction;

    private Timer timer;

    private MyElongInvoiceTitleEntity titleEntity;

    private HotelOrderFillinTitleFunction titleFunction;


    /***
     * 房间数
     */
    public int m_roomCount = 1;

    /**
     * 到店时间的索引
     */
    public int m_arriveTimeIndex = -1;

    /**
     * 选择的roominfo下面的image的pos
     */
    private int m_roomNumPos = 0;

    /**
     * 是否选择开发票
     */
    private boolean isNeedInvoice = true;

    /**
     * 是否选择预约发票
     */
    private boolean isNeedBookInvoice = true;


    private BookedInvoiceDetail bookInvoiceDetail = null;


    private InvoiceDelieverTypeSelectWindow delieverTypeSelectWindow;

    public List<DelieverTypeInfo> delieverTypeInfos;

    /**
     * 记录页面启动的时间
     */
    private long pageStartTime = 0;

    /**
     * 订单页所有联系人的信息
     */
    private List<ProductInvoiceMainCustomer> productInvoiceMainCustomers;

    public HotelOrderSubmitParam m_submitParams;

    private boolean hasRecordPeformance = false;

    private boolean isNoShowpriceClaimModule = false;//true 不展示//false 展示
    public boolean isShowpriceClaimModule = false; //是否满足房型设置


    String contentCode = "";

    String companyId = "";

    private boolean isPopTip = false;

    private boolean isFirstLoad = true;

    private boolean isRecordPerformanceMvt = true;

    private HotelOrderSkeleton2 orderSkeleton2;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                HotelOrderActivity.this.titleFunction.refreshTitle();
            } else if (msg.what == 5 && HotelOrderActivity.this.upgradeRecommendFunction != null) {
                HotelOrderActivity.this.upgradeRecommendFunction.refreshRecommend();
            }
        }
    };

    private Handler performanceHandler = new Handler();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes are matched before result codes, and the checks run top to bottom. Codes
        // 4, 20, 1 and 11 run whatever the result code is, so a cancelled sub-page still reaches
        // their handlers. Every other code only acts on RESULT_OK.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            customerInfoFunction.handleCustomerInfoResult(data, m_roomCount);
        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            m_submitParams.getHeader().refreshAccessToken();
        } else if (requestCode == 4) {
            submitOrderFunction.handleLoginResult(resultCode, data, hotelOrderResp);
        } else if (requestCode == 20) {
            if (hotelOrderResp != null) {
                submitOrderFunction.handleCancelPageResult(hotelOrderResp.getOrderNo());
            }
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            priceFunction.handleGuanJiaResult(data);
        } else if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
            priceFunction.handleOnlineGuanJiaResult(data);
        } else if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            handleInvoiceFillBackResult(data);
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            handleReverseInvoiceFillBack(data);
        } else if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            if (ticketFunction != null) {
                ticketFunction.handleRangeTicketResult(data);
            }
        } else if (requestCode == 98 && resultCode == Activity.RESULT_OK) {
            if (ticketFunction != null) {
                ticketFunction.handleChooseTicketResult(data);
            }
        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            additionFunction.handleAdditionResult(data);
        } else if (requestCode == 1) {
            if (User.getInstance().isLogin()) {
                AppConstants.isTestEnvironment = true;
                HotelConstants.flagH = AppConstants.isTestEnvironment;
                requestRoomProduct(18);
            }
        } else if (requestCode == 1) {
        } else if (requestCode == 11) {
            customerInfoFunction.handleInsuranceResult(data);
        } else if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            customerInfoFunction.handleCouponResult(data);
        } else if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            customerInfoFunction.handleRemarkResult(data);
        } else if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
            // Code 19 reports which button was pressed on the failed-submit check page. A missing
            // intent or an empty "result" string ends the handling here, and nothing is
            // resubmitted.
            if (data == null) {
                return;
            }
            String resultStr = data.getStringExtra("result");
            if (com.velralio.utils.StringUtils.isEmpty(resultStr)) {
                return;
            }
            JSONObject json = JSONObject.parseObject(resultStr);
            int btnTag = json.getIntValue("btnTag");

            // A resubmit needs the failed response's check info. If there was no failed response,
            // both buttons do nothing at all.
            if (hotelOrderRespFail != null && hotelOrderRespFail.getCheckResultInfo() != null) {
                // A btnTag of 0 accepts the changed price. Any other tag, including a missing key,
                // which getIntValue reads as 0, would... see note: a missing key gives 0 and so
                // takes the accept path. Every other value goes to dialogBaseAction(-1).
                if (btnTag == 0) {
                    HotelOrderCheckResultInfo hotelOrderCheckResultInfo = hotelOrderRespFail.getCheckResultInfo();
                    BigDecimal roomSalePrice = hotelOrderRespFail.getInsurancePrice();
                    double TotalPrice = hotelOrderCheckResultInfo.getOriginalTotalPrice();
                    double TotalPriceRmb = hotelOrderCheckResultInfo.getTotalPriceRmb();
                    String Currency = hotelOrderCheckResultInfo.getCurrency();
                    double VouchMoney = hotelOrderCheckResultInfo.getPayAmount();
                    // The check info's totals replace the submitted totals, so the next submit
                    // sends the price the server last quoted. It must come before
                    // updateSubmitParams and submitOrder read m_submitParams.
                    m_submitParams.TotalPrice = TotalPrice;
                    m_submitParams.TotalPriceRmb = TotalPriceRmb;
                    m_submitParams.Currency = Currency;
                    m_submitParams.VouchMoney = VouchMoney;
                    // The price detail is hidden and the promotion and discount data from the
                    // failed response are copied over. After that the summary list is rebuilt to
                    // match.
                    this.m_submitParams.setIsNotShowPriceDetail(true);
                    this.m_submitParams.setCtripOrderPriceChangeInfo(hotelOrderCheckResultInfo.getCtripOrderPriceChangeInfo());
                    this.m_submitParams.setCtripPromotionPriceInfo(hotelOrderRespFail.getCtripPromotionPriceInfo());
                    this.m_submitParams.RoomInfo.setCtripPromotions(hotelOrderRespFail.getCtripPromotionPriceInfo());
                    this.m_submitParams.setCtripDiscountMoney(hotelOrderRespFail.getCtripDiscountMoney());
                    resetCtripSummaryListByBianJia(this.m_submitParams);
                    submitOrderFunction.setInsurancePrice(roomSalePrice, m_submitParams);
                    submitOrderFunction.updateSubmitParams(m_submitParams);
                    setKanJiaPrice(m_submitParams);
                    // The hotel detail is serialised into VupManager before the submit, so the
                    // hotel state it holds matches this order.
                    HotelDetailsResponse hotel = submitOrderFunction.getHotelDetailsResponse();
                    String hotelJsons = JSON.toJSONString(hotel);
                    VupManager.hotel.setHotelDetail(hotelJsons);
                    m_submitParams.setOrderTraceId(getOrderTraceId());
                    // The counter is raised before submitOrder runs, so anything counting attempts
                    // inside the submit already sees this retry.
                    submitOrderFunction.submitCount += 1;
                    submitOrderFunction.submitOrder(m_submitParams);
                } else {
                    dialogBaseAction(-1);
                }
            }
        } else if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            String content = data.getStringExtra("result");
            JSONObject o = JSON.parseObject(content);
            // A missing intent, unparsable JSON or a missing "type" ends the handling here. Types
            // 1 and 2 map to the same upgrade index. Type 3 maps to 0. Any other value does
            // nothing.
            if (o == null || o.getInteger("type") == null) {
                return;
            }

            if (o.getInteger("type").intValue() == 1) {
                additionFunction.selectUpgrade(1);
            } else if (o.getInteger("type").intValue() == 2) {
                additionFunction.selectUpgrade(2);
            } else if (o.getInteger("type").intValue() == 3) {
                additionFunction.selectUpgrade(0);
            } else {
                o.getInteger("type").intValue();
            }

        }
    }

    /**
     * Applies the invoice page's result. The domestic page returns one JSON string under "result".
     * The global page returns separate extras instead.
     */
    private void handleInvoiceFillBackResult(Intent result) {
        if (result == null) {
            return;
        }
        String customerInvoiceJson;
        JSONObject invoiceResultJson = null;

        if (!HotelUtils.isGlobal(this)) {
            String resultJson = result.getStringExtra("result");
            invoiceResultJson = JSON.parseObject(resultJson);
            // Only the domestic path returns early on bad JSON. On the global path,
            // invoiceResultJson stays null, and it is never read there.
            if (invoiceResultJson == null) {
                return;
            }
            isNeedInvoice = invoiceResultJson.g("isNeedInvoice");
        } else {
            Bundle bundle = result.getExtras();
            if (bundle != null) {
                isNeedInvoice = bundle.getBoolean("isNeedInvoice");
            }
        }


        // The choice is written to the submit params before the branch below, so both branches see
        // the same value.
        m_submitParams.IsNeedInvoice = isNeedInvoice;
        if (m_submitParams.IsNeedInvoice) {
            if (!HotelUtils.isGlobal(this)) {
                customerInvoiceJson = invoiceResultJson.getString("customerInvoice");
            } else {
                customerInvoiceJson = result.getStringExtra("customerInvoice");
            }
            // The invoice is cleared before parsing, so a missing "customerInvoice" leaves it null
            // rather than keeping the previous one. The fee below is then worked out from that
            // null.
            mCustomerInvoice = null;
            if (!HotelUtils.isEmpty((Object) customerInvoiceJson)) {
                JSONObject customerInvoiceI = JSONObject.parseObject(customerInvoiceJson);
                mCustomerInvoice = JSONObject.toJavaObject(customerInvoiceI, CustomerInvoice.class);
            }
            priceModelInfo.setInvoiceFeeAmount(getInvoiceFeeAmount(mCustomerInvoice));


            // The content code and company ID are copied into the submit params only for domestic
            // orders. Global orders leave invoiceCustomerInfo as it was.
            if (mCustomerInvoice != null) {
                if (!HotelUtils.isGlobal(this)) {
                    contentCode = mCustomerInvoice.contentCode;
                    companyId = mCustomerInvoice.companyId;
                    InvoiceCustomerInfo invoiceCustomerInfo = new InvoiceCustomerInfo();
                    invoiceCustomerInfo.setContentCode(contentCode);
                    invoiceCustomerInfo.setCompanyId(companyId);
                    invoiceCustomerInfo.setProductInvoiceMainCustomers(productInvoiceMainCustomers);
                    m_submitParams.invoiceCustomerInfo = invoiceCustomerInfo;
                }

                if (mCustomerInvoice.getDelieverTypeInfos() != null) {
                    delieverTypeInfos = mCustomerInvoice.getDelieverTypeInfos();
                } else {
                    delieverTypeInfos = null;
                }
                m_submitParams.CustomerInvoice = mCustomerInvoice;
                moreServiceFunction.bindInvoice(m_submitParams.CustomerInvoice, null);


            } else {
                moreServiceFunction.refreshInvoiceView();
            }

            // The title and address entities are kept only for logged-in global users. For any
            // other user, the values from before stay as they are.
            if (HotelOrderFillinUtils.isUserLogin() && HotelUtils.isGlobal(this)) {
                //国际版发票抬头和地址

                String invoiceTitle = result.getStringExtra("InvoiceTitle");
                if (!HotelUtils.isEmpty((Object) invoiceTitle)) {
                    JSONObject obj = JSONObject.parseObject(invoiceTitle);
                    titleEntity = JSONObject.toJavaObject(obj, MyElongInvoiceTitleEntity.class);
                } else {
                    titleEntity = null;
                }
                String InvoiceAddress = result.getStringExtra("InvoiceAddress");
                if (!HotelUtils.isEmpty((Object) InvoiceAddress)) {
                    JSONObject obj = JSONObject.parseObject(InvoiceAddress);
                    addressEntity = JSONObject.toJavaObject(obj, MyElongInvoiceAddressEntity.class);
                } else {
                    addressEntity = null;
                }
            }


        } else {
            // Turning the invoice off clears the invoice, its title and address, and sets the fee
            // to 0. This keeps the price view from still charging for it.
            m_submitParams.CustomerInvoice = null;
            titleEntity = null;
            addressEntity = null;
            priceModelInfo.setInvoiceFeeAmount(0.0d);
            moreServiceFunction.refreshInvoiceView();
        }

        // The price is refreshed on every path that gets past the null check, because the invoice
        // fee may have changed.
        priceFunction.refreshPriceView(false);

    }

    /**
     * Applies the pre-booked invoice result. The invoice fee is always reset to 0 here, whether
     * booking is chosen or not.
     */
    private void handleReverseInvoiceFillBack(Intent result) {
        if (result == null) {
            return;
        }

        String txt = result.getStringExtra("result");
        JSONObject obj = JSON.parseObject(txt);


        if (obj != null) {
            this.isNeedBookInvoice = obj.j("needInvoice");
            priceModelInfo.setInvoiceFeeAmount(0.0d);

            m_submitParams.isNeedPreInvoice = isNeedBookInvoice;
            if (m_submitParams.isNeedPreInvoice) {
                String bookedInvoiceDetailJson = obj.getString("bookedInvoiceDetail");
                // bookInvoiceDetail is cleared before parsing. If "bookedInvoiceDetail" is empty
                // it stays null, and the field copies below then dereference it.
                bookInvoiceDetail = null;
                if (!HotelUtils.isEmpty((Object) bookedInvoiceDetailJson)) {
                    JSONObject bookedInvoiceDetailObj = JSONObject.parseObject(bookedInvoiceDetailJson);
                    bookInvoiceDetail = JSONObject.toJavaObject(bookedInvoiceDetailObj, BookedInvoiceDetail.class);
                }

                moreServiceFunction.bindInvoice(null, bookInvoiceDetail);

                {
                    // The booked details are copied into the CustomerInvoice. If none exists yet,
                    // one is created, so the submit still carries a title, type and tax number.
                    if (m_submitParams.CustomerInvoice == null) {
                        m_submitParams.CustomerInvoice = new CustomerInvoice();
                    }
                    m_submitParams.CustomerInvoice.invoiceTitle = bookInvoiceDetail.invoiceTitle;
                    m_submitParams.CustomerInvoice.type = bookInvoiceDetail.invoiceContent;
                    m_submitParams.CustomerInvoice.setInvoiceType(bookInvoiceDetail.invoiceType);
                    m_submitParams.CustomerInvoice.ITIN = bookInvoiceDetail.taxPayerNum;
                    m_submitParams.CustomerInvoice.userType = bookInvoiceDetail.userType;
                    m_submitParams.CustomerInvoice.setDedicatedInvoiceInfo(bookInvoiceDetail.dedicatedInvoiceInfo);
                }

            } else {
                m_submitParams.CustomerInvoice = null;
                /***重置发票预约状态***/
                moreServiceFunction.refreshInvoiceView();
            }

        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        HotelProjecMarktTools.trackEvent(this, "hotelFillingOrderPage", "backhome");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The serialised submit params are the only state saved here. They are what lets
        // onRestoreInstanceState rebuild m_submitParams after the process is killed.
        if (outState == null) {
            outState = new Bundle();
        }

        outState.putSerializable("HotelOrderSubmitParam", m_submitParams);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            m_submitParams = (HotelOrderSubmitParam) savedInstanceState.getSerializable("HotelOrderSubmitParam");
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Performance monitoring is stopped only on the first pause. Later pauses skip this
        // because of the flag.
        if (!hasRecordPeformance) {
            hasRecordPeformance = true;
            PerformanceManager.stopMonitoring(performanceHandler, runnable, this, "hotelFillingOrderPage");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HotelProjecMarktTools.trackPage(this, "hotelFillingOrderPage");
        // Each resume saves this page as the last page visited. The hotel ID, city and dates are
        // stored so it can be reopened and refreshed later.
        if (m_submitParams != null) {
            HotelInfoRequestParam param = new HotelInfoRequestParam();
            param.HotelId = m_submitParams.HotelId;
            param.CityID = m_submitParams.cityId;
            param.CityName = m_submitParams.CityName;
            param.CheckInDate = m_submitParams.ArriveDate;
            param.CheckOutDate = m_submitParams.LeaveDate;

            LastPageDataEntity entity = new LastPageDataEntity();
            entity.setPageName("HotelOrderActivity");
            entity.setHotelName(m_submitParams.HotelName);
            if (m_submitParams.commentScore != null) {
                entity.setCommentScore(m_submitParams.commentScore.doubleValue() + "");
            }
            entity.setCommentDes(m_submitParams.commentDes);
            entity.setRefreshParams(param);
            entity.setGlobal(isGlobal());
            HotelLastPagePreferencesUtils.saveLastPage(this, entity);
        }

        // A timer is created only when none exists and no tip has popped up, so resuming never
        // starts a second timer.
        if (timer == null && !isPopTip) {
            createLastTimer(false);
        }


        // Runs once: the flag is cleared after the first resume. The sampling runnable is posted
        // once, at PerformanceManager.sampleIntervalMs.
        if (isRecordPerformanceMvt) {
            PerformanceManager.endTimeDiff();
            performanceHandler.postDelayed(runnable, PerformanceManager.sampleIntervalMs);
            isRecordPerformanceMvt = false;

        }


    }

    @Override
    public void back() {

        // A visible delivery-type window takes the back press, and the page stays open.
        if (delieverTypeSelectWindow != null && delieverTypeSelectWindow.isShowing()) {
            return;
        }

        if (dismissCosRoomPop(true, true, true, true)) {
            return;
        }

        boolean isNeedPriceClaim = this.isShowpriceClaimModule && !isNoShowpriceClaimModule && priceModelInfo.getPriceClaimType() == 0;
        boolean isCanFreeCancel = titleFunction.isFreeCancel(m_submitParams.RoomInfo, m_arriveTimeIndex, m_roomCount, m_roomNumPos);
        // The detain window is only tried when the stay is not being continued and this is not the
        // first load. The page stays open only if showDetainWindow returns true.
        if (!isContinueLive()
                && !isFirstLoad
                && new HotelOrderDetainWindowNew(this, m_submitParams, isNeedPriceClaim, isCanFreeCancel, priceModelInfo, isCanShowNewOrderDetain()).showDetainWindow(orderDetainListenNew)) {
            return;
        }

        if (orderSkeleton2 != null) {
            orderSkeleton2 = null;
        }
        backPage();
    }

    /**
     * This is true once the page has been open for 3 seconds or more. For example, a back press
     * after 2500 ms gives false.
     */
    private boolean isCanShowNewOrderDetain() {
        return System.currentTimeMillis() - pageStartTime >= 3 * 1000;
    }

    public void backPage() {
        HotelProjecMarktTools.trackEvent(this, "hotelFillingOrderPage", "back");
        HotelOrderFillinMVTUtils.trackBackRatePlan(this, m_submitParams.RoomInfo);
        // The base back() runs before the app state is reset and the details page is flagged as
        // visited.
        super.back();
        HotelUtils.resetAppState();
        HotelUtils.flagDetailsVisited();
    }


    @Override
    public void finish() {

        // The duration is reported and the timer cancelled before the activity actually finishes.
        countLastTime();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Pending refresh messages 3 and 5 are dropped, so they cannot touch views after the
        // activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public void countLastTime() {
        long pageTime = System.currentTimeMillis();

        if (pageStartTime > 0) {
            // The division is between longs, so it is truncated before floor is applied. For
            // example, 4999 ms gives 4. Resetting pageStartTime to 0 means a second call reports
            // nothing.
            double countLastTime = Math.floor((pageTime - pageStartTime) / 1000);
            pageStartTime = 0;
            HotelOrderFillinMVTUtils.trackMonitorDuration(this, countLastTime);
        }
        cancelLastTimer();
    }
}
