/*
 * Maps named screens to a package name and an action string, and builds the path used to look each
 * one up. The private constructor stores both strings for each constant, the IRouteConfig getters
 * return them, and getRoutePath combines them. getRoutePath returns the action alone for the
 * flutter package and joins package and action with a slash for all others. Actions come in three
 * shapes: a slash or underscore path for flutter screens, a fully qualified class name, or a bare
 * class name. getKeyMap and getKeys give the same empty result for every constant.
 */
package com.dp.android.elong;

import android.text.TextUtils;

import com.velralio.common.route.interfaces.IRouteConfig;
import com.velralio.common.utils.AppInfoUtil;

import java.util.Map;

/**
 * Declaration order sets each constant's ordinal and the order of values(), so inserting or moving
 * a constant shifts the ordinals of every constant after it. The constant's own name never enters
 * the route path; only its two strings do.
 */
public enum RouteConfig implements IRouteConfig {
    /**
     * For flutter entries getRoutePath returns the action unchanged, so this one resolves to
     * "discover/home" and the package string never appears in the path.
     */
    FlutterDiscoverHome("com.velralio.android.flutter", "discover/home"),
    FlutterDiscoverChooseCity("com.velralio.android.flutter", "discover/choosecity"),
    FlutterDiscoverArticalDetail("com.velralio.android.flutter", "discover/articaldetail"),
    FlutterDiscoverCommentdetail("com.velralio.android.flutter", "discover/commentdetail"),
    /**
     * Underscore forms such as "myelong_invoicepreview" and slash forms such as
     * "myelong/hongbaolist" are both returned exactly as written, with no rewriting of separators.
     */
    FlutterMyElongInvoicePreview("com.velralio.android.flutter", "myelong_invoicepreview"),
    FlutterMyElongInvoiceDetail("com.velralio.android.flutter", "myelong_invoicedetail"),
    FlutterMyElongInvoiceFillin("com.velralio.android.flutter", "myelong_invoicefillin"),
    FlutterMyelongInvoicefillinforbooking("com.velralio.android.flutter", "myelong/invoicefillinforbooking"),
    FlutterMyElongInvoicableList("com.velralio.android.flutter", "myelong_invoicablelist"),
    FlutterMyElongMileageAccountDetail("com.velralio.android.flutter", "myelong_mileageaccountdetail"),
    FlutterMyelongInvoicereservefillin("com.velralio.android.flutter", "myelong_invoicereservefillin"),
    FlutterMyelongInvoicereservedetail("com.velralio.android.flutter", "myelong_invoicereservedetail"),
    FlutterIhotelCommentlist("com.velralio.android.flutter", "ihotel_commentlist"),
    FlutterMyElongLogisticDetail("com.velralio.android.flutter", "myelong_logisticdetail"),
    FlutterMyElongHongBaoList("com.velralio.android.flutter", "myelong/hongbaolist"),
    FlutterMyElongCommonInfo("com.velralio.android.flutter", "myelong_commoninfo"),
    FlutterMyelongCashBackProcess("com.velralio.android.flutter", "myelong_cashbackprocess"),
    FlutterMyElongReturnCash("com.velralio.android.flutter", "myelong_returncash"),
    FlutterMyElongChangePhoneNo("com.velralio.android.flutter", "myelong/changephoneno"),
    FlutterHotelCorrectMistake("com.velralio.android.flutter","hotel/correctmistake"),
    FlutterHotelMapsearchkeyword("com.velralio.android.flutter","hotel/mapsearchkeyword"),
    FlutterMyElongRevisePayPassword("com.velralio.android.flutter", "myelong/revisepaypassword"),
    FlutterHotelPhotomanager("com.velralio.android.flutter", "hotel/photomanager"),
    FlutterHotelCommentlist("com.velralio.android.flutter", "hotel/commentlist"),
    FlutterHotelPayfordear("com.velralio.android.flutter", "hotel/payfordear"),
    FlutterHotelRedpacketpopup("com.velralio.android.flutter", "hotel/redpacketpopup"),
    FlutterHotelOrderdetailnew("com.velralio.android.flutter", "hotel/orderdetailnew"),
    FlutterHotelPricechangealert("com.velralio.android.flutter", "hotel/pricechangealert"),
    /**
     * Non-flutter entries get package and action joined, so this one resolves to
     * "com.velralio.android.flight/com.velralio.flight.activity.FlightsSearchActivity".
     */
    FlightsSearchActivity("com.velralio.android.flight", "com.velralio.flight.activity.FlightsSearchActivity"),
    //myelong
    MyElongHotelCommentFillinActivity("com.velralio.android.myelong", "com.velralio.myelong.activity.MyElongHotelCommentFillinActivity"),
    MyElongInvoiceLogisticActivity("com.velralio.android.myelong", "com.velralio.myelong.activity.MyElongInvoiceLogisticActivity"),
    MyElongPersonEventActivity("com.velralio.android.myelong", "com.velralio.myelong.activity.MyElongPersonEventActivity"),
    /**
     * The constant name and the class in its action differ; the path is built from the action, so
     * it ends in MyElongHotelCommentListActivity.
     */
    HotelCommentNewActivity("com.velralio.android.myelong", "com.velralio.myelong.activity.MyElongHotelCommentListActivity"),
    FeedbackActivity("com.velralio.android.myelong", "com.velralio.myelong.activity.FeedbackActivity"),
    MyElongCashSetPwdActivity("com.velralio.android.myelong", "com.velralio.myelong.activity.MyElongCashSetPwdActivity"),
    MyElongRedPacketsActivity("com.velralio.android.myelong", "com.velralio.myelong.activity.MyElongRedPacketsActivity"),
    MyElongGeneralInfoActivity("com.velralio.android.myelong", "com.velralio.myelong.activity.MyElongGeneralInfoActivity"),
    SettingActivity("com.velralio.android.myelong", "com.velralio.myelong.activity.SettingActivity"),
    ModifyPhoneTabActivity("com.velralio.android.myelong", "com.velralio.myelong.activity.modifyphonenum.ModifyPhoneTabActivity"),
    /**
     * A bare class name gives a short path such as
     * "com.velralio.android.myelong/InvoiceDetailActivity", unlike the fully qualified actions
     * above it.
     */
    InvoiceDetailActivity("com.velralio.android.myelong", "InvoiceDetailActivity"),
    MyElongAddressMapLocationActivity("com.velralio.android.myelong", "MyElongAddressMapLocationActivity"),
    CertificateScanActivity("com.velralio.android.myelong", "CertificateScanActivity"),
    MyElongBrowseHistoryActivity("com.velralio.android.myelong", "MyElongBrowseHistoryActivity"),
    /**
     * common start
     */
    /**
     * hotel start
     */
    HotelSearchActivity("com.velralio.android.hotel", "com.velralio.hotel.activity.HotelSearchActivity"),
    HotelListActivity("com.velralio.android.hotel", "com.velralio.hotel.activity.HotelListActivity"),
    NewHotelListActivity("com.velralio.android.hotel", "com.velralio.hotel.activity.NewHotelListActivity"),
    /**
     * As with other renamed entries, the path ends in HotelDetailsActivityNew, the class given in
     * the action, not the constant's name.
     */
    HotelDetailsActivity("com.velralio.android.hotel", "com.velralio.hotel.activity.HotelDetailsActivityNew"),
    HotelDetailsMapActivity("com.velralio.android.hotel", "com.velralio.hotel.activity.HotelDetailsMapActivity"),
    OrderManagerHotelListLoginActivity("com.velralio.android.hotel", "com.velralio.hotel.activity.myelong.OrderManagerHotelListLoginActivity"),
    HotelFavoritesActivity("com.velralio.android.hotel", "com.velralio.hotel.activity.myelong.HotelFavoritesActivity"),
    HotelOrderActivity("com.velralio.android.hotel", "com.velralio.hotel.activity.HotelOrderActivity"),
    HotelOrderFlowActivity("com.velralio.android.hotel", "com.velralio.hotel.activity.myelong.HotelOrderFlowActivity"),
    HotelOrderTradeFlowActivity("com.velralio.android.hotel", "com.velralio.hotel.activity.myelong.HotelOrderTradeFlowActivity"),
    HotelSpecialPriceListActivity("com.velralio.android.hotel", "com.velralio.hotel.activity.HotelSpecialPriceListActivity"),
    OrderManagerHotelListActivity("com.velralio.android.hotel", "com.velralio.hotel.activity.myelong.OrderManagerHotelListActivity"),
    HotelMyTransferentialOrderActivity("com.velralio.android.hotel", "com.velralio.hotel.activity.HotelMyTransferentialOrderActivity"),
    PreHotelPaymengCounterImpl("com.velralio.android.hotel", "com.velralio.hotel.activity.payment.PreHotelPaymengCounterImpl"),
    PreHotelPaymengXYZ("com.velralio.android.hotel", "com.velralio.hotel.activity.payment.PreHotelPaymengXYZ"),
    BookingHotelPaymentCounter("com.velralio.android.hotel", "com.velralio.hotel.activity.payment.BookingHotelPaymentCounter"),
    PreHotelPaymengFlashLive("com.velralio.android.hotel", "com.velralio.hotel.activity.payment.PreHotelPaymengFlashLive"),
    PreHotelPaymengFlashLiveGuarantee("com.velralio.android.hotel", "com.velralio.hotel.activity.payment.PreHotelPaymengFlashLiveGuarantee"),
    VouchHotelPaymengCounterImpl("com.velralio.android.hotel", "com.velralio.hotel.activity.payment.VouchHotelPaymengCounterImpl"),
    HotelOrderDetailsActivity("com.velralio.android.hotel", "com.velralio.hotel.activity.myelong.HotelOrderDetailsActivity"),
    HotelSearchKeyWordSelectActivityNew("com.velralio.android.hotel", "com.velralio.hotel.activity.HotelSearchKeyWordSelectActivityNew"),
    HotelTransferRoomFillinActivity("com.velralio.android.hotel", "HotelTransferRoomFillinActivity"),
    HotelRenQiRankingListActivity("com.velralio.android.hotel", "com.velralio.hotel.activity.HotelRenQiRankingListActivity"),
    HotelRefundDetailActivity("com.velralio.android.hotel", "HotelRefundDetailActivity"),
    HotelDatePickerNewActivity("com.velralio.android.hotel", "HotelDatePickerNewActivity"),
    /**
     * hotel end
     */
    MultiImageSelectorActivity(AppInfoUtil.getAppPackageName(), "com.velralio.imageselectors.MultiImageSelectorActivity"),
    /**
     * common end
     */
    /**
     * global-hotel start
     */
    GlobalHotelRestructSearchActivity("com.velralio.android.globalhotel", "com.velralio.globalhotel.activity.GlobalHotelRestructSearchActivity"),
    GlobalHotelRestructDetailsActivity("com.velralio.android.globalhotel", "com.velralio.globalhotel.activity.GlobalHotelRestructDetailsActivity"),
    GlobalHotelOrderDetailActivity("com.velralio.android.globalhotel", "com.velralio.globalhotel.activity.GlobalHotelOrderDetailActivity"),
    GlobalHotelOrderListActivity("com.velralio.android.globalhotel", "com.velralio.globalhotel.activity.GlobalHotelOrderListActivity"),
    GlobalHotelRestructPaymentCounterImpl("com.velralio.android.globalhotel", "com.velralio.paymentimpl.GlobalHotelRestructPaymentCounterImpl"),
    GlobalHotelRestructPaymentBookingImpl("com.velralio.android.globalhotel", "com.velralio.paymentimpl.GlobalHotelRestructPaymentBookingImpl"),
    GlobalHotelOrderListUnLoginActivity("com.velralio.android.globalhotel", "dom.elong.globalhotel.view.GlobalHotelOrderListUnLoginActivity"),
    GlobalHotelListActivity("com.velralio.android.globalhotel", "com.velralio.globalhotel.activity.GlobalHotelListActivity"),
    GlobalHotelCommentFillinActivity("com.velralio.android.globalhotel", "GlobalHotelCommentFillinActivity"),
    GlobalHotelUserMyCommentListActivity("com.velralio.android.globalhotel", "GlobalHotelUserMyCommentListActivity"),
    GlobalHotelAskRoadActivity("com.velralio.android.globalhotel", "GlobalHotelAskRoadActivity"),
    GlobalHotelRestructOrderSuccessActivity("com.velralio.android.globalhotel", "GlobalHotelRestructOrderSuccessActivity"),
    GlobalHotelUserCommentListActivity("com.velralio.android.globalhotel", "com.velralio.globalhotel.activity.GlobalHotelUserCommentListActivity"),
    GlobalHotelPhotosDialogActivity("com.velralio.android.globalhotel", "com.velralio.globalhotel.activity.GlobalHotelPhotosDialogActivity"),
    /**
     * global-hotel end
     */
    /**
     * tickets start
     */
    TicketDetailActivity("com.velralio.android.tickets", "com.velralio.android.tickets.presentation.ui.activity.ProductDetailsActivity"),
    TicketsInstructionActivity("com.velralio.android.tickets", "com.velralio.android.tickets.presentation.ui.activity.TicketsInstructionActivity"),
    /**
     * tickets end
     */

    LoginActivity("com.velralio.android.auth", "LoginActivity");

    /**
     * Most constants pass a literal here, but one takes AppInfoUtil.getAppPackageName(), which
     * runs once, when the enum class is initialized, and keeps that value.
     */
    private String packageName;
    /**
     * Assigned only in the constructor; no setter is shown, so each constant keeps the pair it was
     * declared with.
     */
    private String action;

    private RouteConfig(String packageName, String action) {
        this.action = action;
        this.packageName = packageName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getAction() {
        return action;
    }

    /**
     * Flutter entries return the action alone, e.g. "discover/home". Every other package is joined
     * with a single slash: "com.velralio.android.hotel" plus "HotelDatePickerNewActivity" gives
     * "com.velralio.android.hotel/HotelDatePickerNewActivity".
     */
    public String getRoutePath(){
        // Putting the literal first means a null packageName compares as false here instead of
        // throwing.
        if("com.velralio.android.flutter".equals(packageName)){
            return action;
        }else{
            // A package that already ends in "/" is used as is. For example,
            // "com.velralio.android.hotel/" plus "X" gives "com.velralio.android.hotel/X" with no
            // double slash. An empty packageName takes the else branch and gives "/X". A null one
            // becomes "null/X" through string concatenation.
            if(!TextUtils.isEmpty(packageName) && packageName.contains("/") && (packageName.lastIndexOf("/") == packageName.length()-1)){
                return packageName + action;
            }else{
                return packageName + "/" +action;
            }
        }
    }

    /**
     * Returns null for every constant, so callers must check for null before reading entries.
     */
    @Override
    public Map<String, String> getKeyMap() {
        return null;
    }

    @Override
    public String[] getKeys() {
        // Each call returns a new zero-length array; no constant declares any keys.
        return new String[0];
    }


}
