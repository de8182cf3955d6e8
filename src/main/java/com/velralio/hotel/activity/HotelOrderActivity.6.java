package com.velralio.hotel.activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.velralio.LocError;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinAdditionFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinMileageFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinSubmitOrderFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinTicketFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinTitleFunction;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinUtils;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.CustomerInvoice;
import com.velralio.hotel.entity.GPSPoint;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.HotelFillinInfo;
import com.velralio.hotel.entity.HotelOrderContinueInfo;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.InternationalBookInfo;
import com.velralio.hotel.entity.InvoiceCustomerInfo;
import com.velralio.hotel.entity.LatAndLonInfo;
import com.velralio.hotel.entity.ProductInvoiceMainCustomer;
import com.velralio.hotel.entity.SpecialOption;
import com.velralio.hotel.ui.CustomRelativeLayout;
import com.velralio.hotel.utils.EVerify;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.permissions.ElongPermissions;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>> implements IHotelTimeZoneService.IAcquireLocalTime,
        IValueSelectorListener {
    // 子功能函数
    private HotelOrderFillinTitleFunction titleFunction;        // 顶部信息
    private HotelOrderFillinMileageFunction mileageFunction;       // 里程
    private HotelOrderFillinTicketFunction ticketFunction;       // 门票订单填写功能函数
    private HotelOrderFillinCustomerInfoFunction customerInfoFunction;
    private HotelOrderFillinPriceFunction priceFunction;       // 价格
    private HotelOrderFillinAdditionFunction additionFunction;     // 附加
    private HotelOrderFillinSubmitOrderFunction submitOrderFunction; // 提交订单

    public HotelOrderSubmitParam m_submitParams;                // 下单信息
    private HotelFillinInfo hotelFillinInfo;                     //国际酒店下单信息
    public List<SpecialOption> specialOptionList;               // 床型选择（特殊要求）
    private List<ProductInvoiceMainCustomer> productInvoiceMainCustomers;   // 发票抬头信息
    int roomNight = 1;
    public int
            m_roomCount = 1,                  // 房数
            m_arriveTimeIndex = -1;         // 到店时间

    private int
            m_roomNumPos = 0                        // 房间数配置
            , m_roomBedPos = 0;                          // 床型配置;
    private ArrayList<View> changeViews = new ArrayList<View>();
    private HashMap<Integer, Integer> parentViews = new HashMap<Integer, Integer>();
    private int isShowOnTimeConfirm = -1;
    String contentCode = "";    //发票抬头代码
    String companyId = "";      //公司ID


    /**
     * arriveSrc 1 asks for the early arrival time and 2 for the late one; any other value, or a
     * source that is neither 0 nor 1, returns null.
     */
    private Date getArriveTime(int arriveSrc) {
        Date arriveTime = null;
        switch (HotelOrderFillinUtils.getArriveTimeSource(m_submitParams, isShowOnTimeConfirm == 0, m_roomCount, m_roomNumPos)) {

            case 0:// 使用预订接口返回的
                List<HoldingTimeItem> HoldingTimeOptions = m_submitParams.RoomInfo.HoldingTimeOptions;
                if (HotelOrderFillinUtils.hasHoldingTimeOptions(m_submitParams.RoomInfo)) {
                    // A single option marked "right now only" is used whatever m_arriveTimeIndex
                    // says, so an index of -1 still gives a time.
                    if (HoldingTimeOptions.size() == 1 && HoldingTimeOptions.get(0) != null && HoldingTimeOptions.get(0).isOnlyRightNowArray()) {
                        HoldingTimeItem item = HoldingTimeOptions.get(0);
                        if (arriveSrc == 1) {
                            final String time = getArriveTimeEarly(item);
                            arriveTime = HotelUtils.parseDate(time);
                        } else if (arriveSrc == 2) {
                            arriveTime = HotelUtils.parseDate(item.ArriveTimeLate);
                        }
                    } else if (m_arriveTimeIndex >= 0 && HoldingTimeOptions != null && HoldingTimeOptions.size() > m_arriveTimeIndex) {
                        HoldingTimeItem item = HoldingTimeOptions.get(m_arriveTimeIndex);
                        if (arriveSrc == 1) {
                            final String time = getArriveTimeEarly(item);
                            arriveTime = HotelUtils.parseDate(time);
                        } else if (arriveSrc == 2) {
                            arriveTime = HotelUtils.parseDate(item.ArriveTimeLate);
                        }
                    }
                }
                break;
            case 1: // 使用缺省的
                if (arriveSrc == 1) {
                    final String time = HotelOrderFillinUtils.getDefaultHoldingTime(m_submitParams.RoomInfo.DefaultOptionsForToday)
                            .ArriveTimeEarly;
                    arriveTime = HotelUtils.parseDate(time);
                } else if (arriveSrc == 2) {
                    arriveTime = HotelUtils.parseDate(HotelOrderFillinUtils.getDefaultHoldingTime(m_submitParams.RoomInfo.DefaultOptionsForToday).ArriveTimeLate);
                }
                break;
        }

        return arriveTime;
    }

    /**
     * 获取国际订单下单的信息
     */
    private InternationalBookInfo getInternationBookInfo() {
        InternationalBookInfo internationalBookInfo = new InternationalBookInfo();
        if (hotelFillinInfo != null) {
            internationalBookInfo.setChildAge(hotelFillinInfo.childAge);
            internationalBookInfo.setAdultNum(hotelFillinInfo.adultNum);
            internationalBookInfo.setTimezone(hotelFillinInfo.timezone);
        }
        // getSelectedBedType2() is called twice; the second call relies on it returning the same
        // non-null object.
        if (customerInfoFunction.getSelectedBedType2() != null) {
            internationalBookInfo.setBedTypeId(customerInfoFunction.getSelectedBedType2().bedTypeId);
        }
        return internationalBookInfo;
    }

    /**
     * 验证参数是否正确
     */
    private void validate() {
        cancelChangeViewBackgroundColor();
        // 判断门票信息是否完整
        if (m_submitParams.RoomInfo.getIsHotelTicketProduct() && ticketFunction != null && !ticketFunction.validateInput()) {
            return;
        }

        // 检查姓名中的非法字符
        if (customerInfoFunction.findInvalidNameContainers() != null) {
            return;
        }

        // 国际酒店要选择床型
        if (isGlobal() && !customerInfoFunction.checkBedTypeSelected()) {
            return;
        }

        // 设置验证
        EVerify.getInstance().init(this, getVerifyOrderCallback());
        // The same product flags later decide whether the contact ID number is sent in next(); the
        // two lists must stay in step.
        boolean newMemberProduct = m_submitParams.RoomInfo.getBoTaoNewMemberProduct()
                || m_submitParams.RoomInfo.isHuaZhuBoTaoNewMember()
                || m_submitParams.RoomInfo.iscLongProduct()
                || isBotao121Product(); // 是否是铂涛或者花住的新会员产品

        boolean bookingProduct = isBookingProduct(); // booking产品

        customerInfoFunction.setupValidationRules(newMemberProduct, bookingProduct);

        additionFunction.focusPolicyHolderName();

        EVerify.getInstance().setFailedTip(21,
                getString(R.string.ih_hotelfillin_warn_hkandmacao));      // 港澳警示

        EVerify.getInstance().setFailedTip(4,
                getString(R.string.ih_hotelfillin_nosamename));           // 重名警示

        EVerify.getInstance().setFailedTip(100,
                getString(R.string.ih_nonempty_one_warning));

        EVerify.getInstance().setFailedTip(102,
                getString(R.string.ih_input_contactphone));               // 没联系人电话

        EVerify.getInstance().setFailedTip(103,
                getString(R.string.ih_orderfillin_customer_identificationnonempty_warning));     // 没证件号码

        EVerify.getInstance().setFailedTip(6,
                getString(R.string.ih_orderfillin_customer_identification_warning));              // 证件号码不正确

        EVerify.getInstance().setFailedTip(101,
                getString(R.string.ih_hotel_order_email_error_warning));               // 邮箱格式不正确

        EVerify.getInstance().setFailedTip(104,
                getString(R.string.ih_hotel_fillin_booking_nonemail_tip));               // 邮箱不能为空


        // Each early exit calls reset2() so the EVerify rules set up above do not carry into the
        // next validate() call; parentViews is cleared for the same reason, except after the
        // policy-holder check, which leaves it as is.
        if (!customerInfoFunction.validatePhone()) {
            EVerify.getInstance().reset2();
            parentViews.clear();
            return; // 联系人手机
        }

        if (bookingProduct || isGlobal()) { // 国际酒店和booking产品的邮箱是必填
            if (!customerInfoFunction.validateEmail()) {
                EVerify.getInstance().reset2();
                parentViews.clear();
                return;
            }
        }

        if (!customerInfoFunction.validateIdNumber()) {
            EVerify.getInstance().reset2();
            parentViews.clear();
            return;
        }

        if (!additionFunction.validatePolicyHolder()) {
            EVerify.getInstance().reset2();
            return;
        }

        // next() runs before reset2(), so the order is built while the verifier still holds this
        // pass's rules; the success callback can also call next(), so one validation may reach
        // submission by either path.
        next();
        EVerify.getInstance().reset2();
    }

    /**
     * 订单验证回调
     */
    private EVerify.IValidateCallback getVerifyOrderCallback() {
        return new EVerify.IValidateCallback() {
            @Override
            public void onValidateSuccess() {
                // 注册绑定酒店
                boolean registerBindHotel = customerInfoFunction.submitBindPartner();
                if (!registerBindHotel) {
                    next();
                }
                parentViews.clear();
            }

            @Override
            public void onValidateFailed(int failedType, int... viewId) {
                final ArrayList<Object> views = new ArrayList<Object>();
                for (int i = 0; i < viewId.length; i++) {
                    views.add(Integer.valueOf(viewId[i]));
                }
                EVerify.getInstance().showFailure(failedType, viewId);
                showSoftInput(views);
                parentViews.clear();
            }
        };
    }

    /**
     * The list may hold View objects or Integer view ids; any other type ends the whole scan at
     * once, including entries not yet reached.
     */
    private void showSoftInput(final ArrayList<Object> viewList) {
        EditText eText = null;
        for (int i = 0; i < viewList.size(); i++) {

            View iView = null;
            View parentView = null;
            if (viewList.get(i) instanceof View) {
                iView = (View) viewList.get(i);

            } else if (viewList.get(i) instanceof Integer) {
                Integer viewId = (Integer) viewList.get(i);
                iView = findViewById(viewId);
                // parentViews is keyed by view id, so an id with no entry yields a null Integer
                // here; unboxing it for findViewById would throw.
                parentView = findViewById(parentViews.get(viewId));
            } else {
                return;
            }
            if (iView != null) {
                // changeView：要标记的输入框；markView：要标记的外层控件
                View changeView = iView;
                View markView = parentView;
                if (iView instanceof CustomRelativeLayout) {
                    changeView = ((CustomRelativeLayout) iView).getEditText();
                    if (parentView == null) {
                        markView = iView;
                    }
                } else if (iView instanceof LinearLayout || iView instanceof RelativeLayout) {
                    int childCount = ((ViewGroup) iView).getChildCount();
                    // Only the first CustomRelativeLayout or EditText child is used; the break
                    // stops the search at that child.
                    for (int j = 0; j < childCount; j++) {
                        View childView = ((ViewGroup) iView).getChildAt(j);
                        if (childView instanceof CustomRelativeLayout) {
                            changeView = ((CustomRelativeLayout) childView).getEditText();
                            if (parentView == null) {
                                markView = iView;
                            }
                            break;
                        } else if (childView instanceof EditText) {
                            changeView = childView;
                            if (parentView == null) {
                                markView = iView;
                            }
                            break;
                        }
                    }
                }
                // This result is discarded; no color is applied at this point.
                getResources().getColor(R.color.ih_hotel_order_fillin_import);
                if (changeView != null) {
                    changeViews.add(changeView);
                    // Only the first EditText among the failed views gets focus and the keyboard,
                    // so the earliest failure in the list is where the user is taken.
                    if (eText == null && changeView instanceof EditText) {
                        eText = (EditText) changeView;
                    }
                }
                if (markView != null)
                    changeViews.add(markView);
            }
        }
        if (eText != null) {
            eText.setFocusable(true);
            eText.setFocusableInTouchMode(true);
            eText.requestFocus();
            InputMethodManager inputManager =
                    (InputMethodManager) eText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is made possible first, because showSoftInput on a view that cannot take focus
            // does not open the keyboard.
            inputManager.showSoftInput(eText, 0);
        }
    }

    private void cancelChangeViewBackgroundColor() {
        if (changeViews != null && changeViews.size() > 0) {
            // The recolouring is posted to the UI thread, but clear() runs right after on this
            // thread; if this is not already the UI thread, the Runnable may run on an empty list.
            HotelOrderActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int person_color = getResources().getColor(R.color.ih_common_half_transparent);
                    for (int i = 0; i < changeViews.size(); i++) {
                        View view = changeViews.get(i);
                        view.setBackgroundColor(person_color);
                    }
                }
            });
            changeViews.clear();
        }
    }

    /**
     * 下一步验证
     */
    private void next() {
        HotelOrderContinueInfo orderContinueInfo = new HotelOrderContinueInfo();
        orderContinueInfo.setActionType(0);
        m_submitParams.setContinueInfo(orderContinueInfo);
        // A new continue info with action type 0 replaces any earlier one on every submit.
        m_submitParams.SessionId = HotelSearchUtils.sessionId;
        m_submitParams.setOrderTraceId(getOrderTraceId());

        if (!HotelUtils.shouldSkipMemberInfo(this)) {
            m_submitParams.memberGradeId = User.getInstance().getGradeId();
            m_submitParams.memberGradeName = User.getInstance().getGradeName();
        }
        // 订单填写页面提交订单要传入
        m_submitParams.GuestType = "" + m_submitParams.RoomInfo.PriceInfo.getGuestType();

        m_submitParams.PayType = m_submitParams.RoomInfo.PayType;   // 支付方式
        m_submitParams.sHotelId = m_submitParams.RoomInfo.SHotelId; // 酒店ID
        m_submitParams.RoomTypeId = m_submitParams.RoomInfo.RoomId; // 房型ID
        m_submitParams.roomTypeName = m_submitParams.RoomInfo.getRoomGroupInfo().getName();     //房型name
        m_submitParams.RatePlanID = m_submitParams.RoomInfo.RatePlanId; // 产品ID

        m_submitParams.RoomCount = m_roomCount; // 房数
        m_submitParams.RoomNight = roomNight;   // 晚数
        m_submitParams.NotesToElong = ""; // 特殊要求
        // Bed position 0 means no special request; for any other position the choice is sent only
        // when it falls inside specialOptionList, which otherwise leaves an empty list and
        // NotesToHotel unchanged.
        if (m_roomBedPos != 0) {
            List<SpecialOption> s = new ArrayList<SpecialOption>();
            if (specialOptionList != null && specialOptionList.size() > 0
                    && m_roomBedPos < specialOptionList.size()
                    && specialOptionList.get(m_roomBedPos) != null) {
                s.add(specialOptionList.get(m_roomBedPos));
                m_submitParams.NotesToHotel = specialOptionList.get(m_roomBedPos).getCodeContext();
            }
            m_submitParams.specialOptionList = s;
        } else {
            m_submitParams.specialOptionList = null;
            m_submitParams.NotesToHotel = "";
        }
        // 取消说明
        m_submitParams.CancelDescription = titleFunction.getCancelDescription(m_submitParams.RoomInfo,
                m_arriveTimeIndex, m_roomCount, m_roomNumPos);
        generateOrderArriveTimeParam(m_submitParams, isShowOnTimeConfirm == 0, m_roomCount);

        customerInfoFunction.fillSubmitParam(m_submitParams); // 姓名、手机、邮箱、证件号

        priceFunction.fillSubmitParam(m_submitParams);

        additionFunction.fillSubmitParam(m_submitParams);

        m_submitParams.IsMaJiaProduct = m_submitParams.RoomInfo.isIsMaJiaProduct();
        m_submitParams.MaJiaPolicyID = m_submitParams.RoomInfo.getMaJiaID();
        m_submitParams.setDerivativeType(m_submitParams.RoomInfo.getDerivativeType());
        //获取当前城市和经度纬度信息
        String cityname = BDLocationManager.getInstance().getCityName();
        GPSPoint mPoiPoint = HotelOrderFillinUtils.getCityPoint(cityname);
        HotelOrderFillinUtils.calculateDistanceFromHotel(mPoiPoint, cityname, m_submitParams.CityName, m_submitParams.Longitude,
                m_submitParams.Latitude);
        m_submitParams.setCityWhenBooking(cityname);
        // The distance is always sent as empty, whatever calculateDistanceFromHotel works out
        // above.
        m_submitParams.setDistanceFromHotelWhenBooking("");
        LatAndLonInfo latAndLongInfo = HotelOrderFillinUtils.toLatAndLonInfo(mPoiPoint);
        m_submitParams.setLatAndLonInfo(latAndLongInfo);
        //定位失败的原因
        if (BDLocationManager.getInstance().getCurrentLocation() != null && (BDLocationManager.getInstance().getCurrentLocation().getLatitude() == 0.0 || BDLocationManager.getInstance().getCurrentLocation().getLongitude() == 0.0)) {
            if (!ElongPermissions.hasPermissions(HotelOrderActivity.this, new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
                m_submitParams.positionFailedReason = LocError.NotAllow.getErrCode() + "";
            } else {
                if (BDLocationManager.getInstance().getLocationError() != null)
                    m_submitParams.positionFailedReason = BDLocationManager.getInstance().getLocationError().getErrCode() + "";
            }
        }

        LatAndLonInfo hotelLL = HotelOrderFillinUtils.createHotelLatAndLonInfo(m_submitParams.Longitude, m_submitParams.Latitude);
        m_submitParams.setHotelLatAndLong(hotelLL);
        // The checks run in order, so a product matching several flags gets the first matching
        // type: 3, then 1, then 2, else 0.
        if (isBotao121Product()) {
            m_submitParams.setActivityType(3);
        } else if (m_submitParams.RoomInfo.isBoTaoShare() || m_submitParams.RoomInfo.getBoTaoNewMemberProduct()) {
            m_submitParams.setActivityType(1);
        } else if (m_submitParams.RoomInfo.isHuaZhuShare()) {
            m_submitParams.setActivityType(2);
        } else {
            m_submitParams.setActivityType(0);
        }

        if (m_submitParams.RoomInfo.isHuaZhuBoTaoNewMember() || m_submitParams.RoomInfo.getBoTaoNewMemberProduct()
                || isBotao121Product() || m_submitParams.RoomInfo.iscLongProduct()) {
            m_submitParams.setConnectorIdCard(customerInfoFunction.getIdNumber()); // 证件号
        } else {
            // 其他产品传空
            m_submitParams.setConnectorIdCard("");
        }

        m_submitParams.cLongProduct = m_submitParams.RoomInfo.iscLongProduct();

        // 需要发票
        if (m_submitParams.IsNeedInvoice) {
            CustomerInvoice customerInvoice = m_submitParams.CustomerInvoice;
            // Delivery fee types 0 and 4 are both sent as 3; CustomerInvoice is read here before
            // the null check below, so it must not be null when an invoice is needed.
            if (m_submitParams.CustomerInvoice.delieverFeeType == 0 || m_submitParams.CustomerInvoice.delieverFeeType == 4) {
                m_submitParams.CustomerInvoice.delieverFeeType = 3;
            }
            // 发票备注
            if (customerInvoice != null
                    && customerInvoice.invoiceRemark != null
                    && customerInvoice.invoiceRemark.size() > 0) {
                // The room count goes only to the first remark entry.
                customerInvoice.invoiceRemark.get(0).setRoomNum(m_roomCount);
            }
        }

        // Invoice customer info is built once; if the params already hold one, it is left as is.
        if (!HotelUtils.shouldSkipMemberInfo(this)
                && null != productInvoiceMainCustomers
                && null == m_submitParams.invoiceCustomerInfo) {
            InvoiceCustomerInfo invoiceCustomerInfo = new InvoiceCustomerInfo();
            invoiceCustomerInfo.setContentCode(contentCode);
            invoiceCustomerInfo.setCompanyId(companyId);
            invoiceCustomerInfo.setProductInvoiceMainCustomers(productInvoiceMainCustomers);
            m_submitParams.invoiceCustomerInfo = invoiceCustomerInfo;
        }

        // 门票
        if (ticketFunction != null)
            ticketFunction.fillSubmitParam(m_submitParams);

        // 优惠券新老会员
        m_submitParams.extraCouponMemberType = m_submitParams.RoomInfo.extraCouponMemberType;
        //新老产品
        m_submitParams.setUseNewProductRule(isNewVouchDeal());
        // 透传参数
        m_submitParams.setPassthroughInfo(getPassthroughInfo());

        setVouchSetType();
        // 设置里程使用与否参数
        if (mileageFunction != null) {
            mileageFunction.fillSubmitParam(m_submitParams);
        }

        if (isGlobal()) {
            setInternationalSubmitParam();
        } else {
            m_submitParams.setInterInfo(null);
        }
        // The submit counter is reset to 0 before each new order is created.
        submitOrderFunction.setSubmitCount(0);
        submitOrderFunction.createOrder(m_submitParams);
    }
}
