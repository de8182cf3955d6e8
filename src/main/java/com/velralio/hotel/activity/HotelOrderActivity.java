package com.velralio.hotel.activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotelorder.HotelBookInfoWindow;
import com.velralio.hotel.activity.hotelorder.HotelCostWindow;
import com.velralio.hotel.activity.hotelorder.HotelFillinRoomWindow;
import com.velralio.hotel.activity.hotelorder.HotelOrderDetainWindowNew;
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
import com.velralio.hotel.activity.hotelorder.OrderFillinWeChatDiscountCardFunction;
import com.velralio.hotel.activity.hotelorderDetail.HotelOrderSkeleton2;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.BookedInvoiceDetail;
import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.CustomerInvoice;
import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.DelieverTypeInfo;
import com.velralio.hotel.entity.GenerateHotelOrderResp;
import com.velralio.hotel.entity.HotelFillinInfo;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.MyElongInvoiceAddressEntity;
import com.velralio.hotel.entity.MyElongInvoiceTitleEntity;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.entity.ProductInvoiceMainCustomer;
import com.velralio.hotel.entity.SellingHongbao;
import com.velralio.hotel.entity.SpecialOption;
import com.velralio.hotel.performance.statistics.PerformanceManager;
import com.velralio.hotel.performance.statistics.TimeDiffInfo;
import com.velralio.hotel.ui.InvoiceDelieverTypeSelectWindow;
import com.velralio.hotel.utils.HotelSloganUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StatusBarUtil;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.utils.MVTTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.hotel.activity.hotelorder.HotelOrderFillinUtils;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.ui.AutoAdjustTextView;
import com.velralio.hotel.utils.DateTimeUtils;
import java.util.Calendar;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import com.velralio.hotel.adapter.HotelArriveTimeGridAdapter;
import com.velralio.hotel.adapter.HotelArriveTimeNewGridAdapter;
import com.velralio.hotel.adapter.HotelOrderBedAdapter;
import com.velralio.hotel.adapter.HotelOrderPhoneTypeAdapter;
import com.velralio.hotel.adapter.HotelRoomCountGridAdapter;
import com.velralio.hotel.adapter.PopupBottomSingleTextAdapter;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.RoomOption;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.PopupWindow;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.GetProductPromotionInRoomNightReq;
import com.velralio.hotel.entity.HotelOrderCostData;
import com.velralio.hotel.entity.InterParam;
import com.velralio.hotel.entity.MileageOffsetDetails;
import com.velralio.hotel.ui.HotelOrderFillinRoomDetailPopUpWindow;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.OsUtils;
import com.velralio.myelong.usermanager.User;
import java.math.BigDecimal;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.velralio.hotel.entity.AdditionInfo;
import com.velralio.hotel.entity.AttachRpPackInfo;
import com.velralio.hotel.entity.DMPLog;
import com.velralio.hotel.entity.InterParams;
import com.velralio.hotel.entity.OrderBeforeReq;
import com.velralio.hotel.entity.PartProductInfo;
import com.velralio.hotel.request.GetVouchPrepayRuleReq;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.permissions.ElongPermissions;
import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import com.velralio.LocError;
import com.velralio.hotel.entity.GPSPoint;
import com.velralio.hotel.entity.HotelOrderContinueInfo;
import com.velralio.hotel.entity.InternationalBookInfo;
import com.velralio.hotel.entity.InvoiceCustomerInfo;
import com.velralio.hotel.entity.LatAndLonInfo;
import com.velralio.hotel.ui.CustomRelativeLayout;
import com.velralio.hotel.utils.EVerify;
import java.util.Date;
import com.velralio.hotel.entity.AdditionProductItem;
import com.velralio.hotel.entity.BedInfo;
import com.velralio.hotel.entity.GetHotelProductsByRoomTypeResp;
import com.velralio.hotel.entity.HotelProductInfoV6;
import com.velralio.hotel.entity.InternationalInfo;
import com.velralio.hotel.entity.OtaSupplierInfo;
import com.velralio.hotel.entity.ProductPromotionInRoomNightResp;
import com.velralio.hotel.entity.RoomPerson;
import com.velralio.hotel.entity.VouchResult;
import android.content.DialogInterface;
import com.alibaba.fastjson.JSONArray;
import com.velralio.base.utils.ToastUtil;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.entity.AdditionProductInfo;
import com.velralio.hotel.entity.AreaCodeListResponse;
import com.velralio.hotel.entity.BindPartnerAndCheckResp;
import com.velralio.hotel.entity.CustomerGetResp;
import com.velralio.hotel.entity.EntitlementCloudInfo;
import com.velralio.hotel.entity.HotelCustomerEntity;
import com.velralio.hotel.entity.HotelGroupMembershipBindInfoResp;
import com.velralio.hotel.entity.OrderBeforeResp;
import com.velralio.hotel.entity.PersonalizedDetainType;
import com.velralio.hotel.entity.ProductVouchPrepayRuleResp;
import com.velralio.hotel.ui.WebViewDialogActivity;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.hotel.entity.VerifyProductBeforeCreateOrderResp;
import com.velralio.hotel.activity.hotelorder.HotelCustomerRoomUIEntity;
import com.velralio.hotel.entity.NameDetectionResp;
import com.velralio.hotel.entity.RoomGroupInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.RouteConfig;
import com.velralio.hotel.entity.ReissueInvoiceEntity;
import com.velralio.hotel.entity.ReissueInvoicesParams;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.qualerel.urlroute.URLBridge;
import android.app.Activity;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelOrderCheckResultInfo;
import com.velralio.hotel.entity.LastPageDataEntity;
import com.velralio.hotel.utils.HotelLastPagePreferencesUtils;
import com.velralio.hotel.vup.VupManager;
import com.velralio.hotel.entity.AreaCodeEntity;
import com.velralio.hotel.entity.BindGroup;
import com.velralio.hotel.entity.ModelInfo;
import com.dp.android.elong.JSONInterfaceManager;
import com.velralio.hotel.entity.EquityItem;
import com.velralio.hotel.entity.HotelOrderFee;
import com.velralio.hotel.entity.ImportantInfo;
import com.velralio.hotel.scancode.ScanCodeUtils;
import java.util.UUID;

/**
 * 酒店下单页面
 */

public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>>
		implements IHotelTimeZoneService.IAcquireLocalTime, IValueSelectorListener {

	/**
	 * Bundle key names for invoice data. gotoInvoiceFillPage writes the literal strings
	 * "ReissueInvoicesParams", "InvoiceTitle" and "InvoiceAddress" rather than these constants,
	 * and handleInvoiceFillBackResult reads literals too, so editing a value here does not change
	 * what those methods send or read.
	 */
	public static final String ATTR_INVOICEPARAMS = "ReissueInvoicesParams";
	public static final String ATTR_INVOICERECORD = "InvoiceRecord";
	public static final String ATTR_INVOICETITLE = "InvoiceTitle";
	public static final String ATTR_INVOICEADDRESS = "InvoiceAddress";
	/**
	 * 是否需要开发票
     */
	public static final String ATTR_ISNEEDINVOICE = "isNeedInvoice";

	/**
	 * fastBook处理状态
	 */
	// 需要处理fastBook
	public static final int FASTBOOK_IS = 0;
	// fastBook已处理
	public static final int FASTBOOK_OVER = 1;
	// 不需要处理fastBook
	public static final int FASTBOOK_NOT = 2;

	/**
	 * Page name used for performance and click tracking. The tracking calls in this class pass the
	 * same literal string rather than this constant, so renaming the page means updating those
	 * call sites as well.
	 */
	public static final String PAGE = "hotelFillingOrderPage";
	public static final String TAG = "HotelOrderActivity";

	/**
	 * Request codes for pages started for a result. onActivityResult compares requestCode against
	 * these and also against the bare numbers 12, 20 and 22. 12 equals
	 * ACTIVITY_ACCIDENTINSURANCE_POLICYHOLDER and 22 equals FLUTTER_GUIJIUPEIDIALOG, so a new code
	 * must not reuse any of those values.
	 */
	public static final int ACTIVITY_SELECTCUSTOMER = 0;
	public static final int ACTIVITY_LOGIN = 1;
	public static final int ACTIVITY_LOGIN2 = 2;
	public static final int ACTIVITY_PAYMENT = 4;
	public static final int ACTIVITY_HONGBAO_SELECT = 5;
	public static final int ACTIVITY_INVOICE = 9;
	public static final int ACTIVITY_BOOK_INVOICE = 10;
	public static final int ACTIVITY_NATIVE_CONTACTS = 11;// 调取原生选择联系人页面
	public static final int ACTIVITY_ACCIDENTINSURANCE_POLICYHOLDER = 12;// 调取意外险投保人信息页面
	public static final int ACTIVITY_NATIVE_EMAIL_PHONE = 13;// 调取原生 补充 联系人邮箱/电话 页面
	public static final int ACTIVITY_NATIVE_SPECAIL_NEED = 17;// 调取原生 特殊需求 页面
	public static final int ACTIVITY_ROOM_COUPON_SELECT = 18;// 选择优惠信息
	public static final int ACTIVITY_FLUTTER_DIALOG_RETURN = 19;// flutter自给付

	/**
	 * These two codes sit far above the small sequential codes so they cannot collide with them.
	 * onActivityResult sends their results to the ticket helper, and only when that helper exists,
	 * that is, when the user was logged in at init.
	 */
	public static final int ACTIVITY_SELECT_TICKET_CUSTOMER = 99;// H5选择出行人
	public static final int ACTIVITY_SELECT_TICKET_CONTACT = 98;//H5选择联系人

	//跳转到H5 FLutter
	public static final int FLUTTER_GUIJIUPEIDIALOG = 22;//flutter归就补贴

	/**
	 * 是否需要开发票
	 */
	public static final String ATTR_BOOK_INVOICE = "needInvoice";
	/**
	 * 用户开发票地址列表
	 */
	public static final String ATTR_CUSTOMER_BOOK_INVOICE = "bookedInvoiceDetail";
	/**
	 * 用户发票信息
	 */
	public static final String ATTR_CUSTOMERINVOICE = "customerInvoice";

	/**
	 * 用户发票信息错误反馈从label过来
	 */
	public static final String ATTR_FROMLABEL = "FromLabel";

	// 刷新、非第一次加载rp接口
	public static final int LABEL_FROMLABEL_REFILLIN = 0;

	// 费用变更或重新获取生成订单费用接口
	public static final int LABEL_FROMLABEL_CHANGE = 1;

	// 第一次加载rp接口
	public static final int LABEL_FROMLABEL_FILLIN = 2;

	/**
	 * Upper bound on selectable rooms. The room-count checks in initVariable, popRoomNumList and
	 * setKeepParam use the literal 10 rather than this constant, so both places must change
	 * together.
	 */
	public static final int ROOMCOUNT_MAX = 10;

	/**
	 * Tags stored on RequestOption.setTag and read back in the response and error handlers to tell
	 * callers of one API apart. Dispatch is by HotelAPI first, so a value only has to be unique
	 * among callers of the same API. 18 and 19 go with getHotelProductsByRoomType, 8 and 9 with
	 * the unique-product request, and 3 and 4 with the pre-create verification.
	 */
	public static final int JSONTASK_GETPROMOTIONINFO_INIT = 1;
	public static final int JSONTASK_GETPROMOTIONINFO_NORMAL = 2;
	public static final int JSONTASK_VERTIFY_BEFORE_CREATEORDER = 3;
	public static final int JSONTASK_VERTIFY_BOTAO121_IDCARD = 4;

	/**
	 * Tags for content-resource text requests. The contentResource branch of onTaskPost switches
	 * on them to decide which helper receives the first "content" string of the reply, so each tag
	 * used with that API must stay distinct.
	 */
	public static final int JSONTASK_MILEAGECLOUD = 6;
	public static final int JSONTASK_CONTACT_INFO_SAVE_TIP = 7;
	/**
	 * Tags for the cached-config product request in requestRPData. Only the refresh tag (9)
	 * becomes handleType 1, and the init tag (8) is the one whose failure falls back to
	 * doWebQequest in the error, timeout and unique-product handlers.
	 */
	public static final int JSONTASK_GETPRODUCTINFO_INIT = 8;
	public static final int JSONTASK_GETPRODUCTINFO_REFRESH = 9;
	public static final int JSONTASK_GETSHARE_TEXT = 10;
	public static final int JSONTASK_GETNAMETIP = 11;
	public static final int JSONTASK_RECOMMEND_UPDATE_TIP = 13;

	/**
	 * Tags for requestRoomProduct. 18 marks the reload after login and 19 the reload after the
	 * stay length changes. onTaskPost chooses between replacing the whole submit parameter (18)
	 * and swapping only the room (19) by this value.
	 */
	public static final int JSONTASK_GETPRODUCTS_LOGIN = 18;
	public static final int JSONTASK_GETPRODUCTS_CONTINUELIVE = 19;
	public static final int JSONTASK_GETBOOKINFOTIP = 20;
	public static final int JSONTASK_GETIMPORTANTINFOTIP = 21;
	public static final int JSONTASK_GET_SOLOGON = 22;
	public static final int JSONTASK_GET_RETURN = 23;

	/**
	 * Self reference set in onCreate. Anonymous listeners and the refresh TimerTask use it to
	 * reach the activity, for example to check isFront() from the timer thread.
	 */
	private HotelOrderActivity activity;

	//预订发票详情
	private BookedInvoiceDetail bookInvoiceDetail = null;

	/**
	 * Public so helper classes can set it directly; getSellingHongbao returns it unchanged.
	 */
	public SellingHongbao sellingHongbao;

	// 选择到店时间
	private static final int VALUE_SELECTOR_GETARRIVETIME = 0;
	// 选择房间数量
	private static final int VALUE_SELECTOR_SETROOMNUM = 1;
	/**
	 * Selector type ids passed to the popup utilities. popArriveTimeList passes 0, popRoomNumList
	 * 1, popBedTypeList 2 and popPhoneHistoryList 3, and onValueSelected switches on the same
	 * literal numbers, so these values and those cases must stay aligned.
	 */
	private static final int VALUE_SELECTOR_SETBEDTYPE = 2;
	private static final int VALUE_SELECTOR_PHONETYPE = 3;
	/**
	 * Delivery options of the last customer invoice returned by the invoice page.
	 * handleInvoiceFillBackResult replaces the list, or sets it to null when the returned invoice
	 * carries none.
	 */
	public List<DelieverTypeInfo> delieverTypeInfos;

	// 里程云URL
	public String mileageCloudUrl;

	public boolean isShowAdditionModule;
    /**
     * Read only in back(), where together with isNoShowpriceClaimModule and a price-claim type of
     * 0 it decides whether the detain window is told that price protection was not taken.
     */
    public boolean isShowpriceClaimModule = false; //是否满足房型设置

	public boolean isShowYouhui;
    /**
     * Filled by initSpecialOptionList, which inserts a placeholder at index 0. m_roomBedPos 0
     * therefore means no special request, and next() only sends a special option when the position
     * is non-zero.
     */
    public List<SpecialOption> specialOptionList;               // 床型选择（特殊要求）

    /**
     * 订单页所有联系人的信息
     */
    private List<ProductInvoiceMainCustomer> productInvoiceMainCustomers;
    /**
     * 提交入参模型
     */
    public HotelOrderSubmitParam m_submitParams;
	/**
	 * Room detail popup created anew by each showRoomDetailView call. dismissCosRoomPop checks it,
	 * so it must hold the instance that is currently showing.
	 */
	private HotelFillinRoomWindow roomWindow;
	/**
	 * Nights between arrival and departure. initVariable sets it and forces a zero result to 1;
	 * next() copies it to RoomNight.
	 */
	int roomNight = 1;// 酒店订场日期的间隔晚数
	/**
	 * Opaque map that must be echoed back to the server. Every response that carries one replaces
	 * it wholesale through setPassthroughInfo, and the vouch-rule, order-before, promotion,
	 * cached-config and submit requests send the current value.
	 */
	private Map<String, Object> passthroughInfo;// 产品透传字段

	/**
	 * Periodic product refresh timer. Only createLastTimer assigns it; cancelLastTimer nulls it,
	 * and onResume treats null as not running and starts a new one.
	 */
	private Timer timer;
    /**
     * 价格模型
     */
    private PriceModelInfo priceModelInfo;
    /**
     * 当前选择的房间数
     */
    public int m_roomCount = 1;

    /**
     * 当前订单入住最大人数
     */
    private int m_personCount = 1;
	/**
	 * Room-count limit for instant confirmation on domestic pay-at-hotel rooms. judgeOnTimeConfirm
	 * withdraws instant confirmation once more than this many rooms are chosen, so 5 rooms with
	 * this value of 4 shows the room-count toast.
	 */
	private int fastbook_roomcount = 4;
	/**
	 * judgeOnTimeConfirm matches this text with contains() against the selected bed option's
	 * codeContext; a match withdraws instant confirmation for pay-at-hotel rooms.
	 */
	private String bedTypeSpecialKey = "一定";
	/**
	 * Index into RoomInfo.HoldingTimeOptions; -1 means no holding time is selected. Code that
	 * indexes the list checks for a value of 0 or more first, and resetParam sets it back to -1.
	 */
	public int m_arriveTimeIndex = -1;

    /**
     * 选择的roominfo下面的image的pos
     */
    private int m_roomNumPos = 0;
	/**
	 * Position in specialOptionList chosen in the bed popup; 0 is the placeholder entry meaning no
	 * special request.
	 */
	private int m_roomBedPos = 0;// 床型选择
    /**
     * 旧的房间数选项Position
     */
    private int m_roomNumPosOld = 0;

	/**
	 * Placeholder skeleton shown by onCreate. processSkeletonToView swaps in the real page and
	 * nulls this field, so it is non-null only until the first promotion reply or error, and
	 * back() reads that state through isFirstLoad.
	 */
	private HotelOrderSkeleton2 orderSkeleton2;

	/**
	 * Views that showSoftInput marked after a failed validation. cancelChangeViewBackgroundColor
	 * resets their background and empties the list at the start of the next validate or room-count
	 * tap.
	 */
	private ArrayList<View> changeViews = new ArrayList<View>();
	/**
	 * Maps a failing child view id to the id of its outer container, registered by helpers through
	 * setCheckViewID. showSoftInput looks the parent up to mark the whole row, and each validation
	 * outcome clears the map so entries do not leak into the next attempt.
	 */
	private HashMap<Integer, Integer> parentViews = new HashMap<Integer, Integer>();// 需要变换的子view对应的父view的id


    /********************************************** 公用 -> Start **********************************************/


    /**
     * 创建订单接口的返回结果
     */
    private GenerateHotelOrderResp hotelOrderResp;

    /**
     * 填单页信息
     */
    private HotelFillinInfo hotelFillinInfo;
	/**
	 * Instant-confirmation state: -1 not yet computed, 0 shown, 1 withdrawn with a toast, 2 not
	 * offered. showOnTimeConfirm skips work when the state is unchanged, and the value 0 is passed
	 * as the isBook flag when the arrival-time options are chosen.
	 */
	private int isShowOnTimeConfirm = -1;
	/**
	 * Set after the first multi-room toast for a special product, so onRoomNumChanged and
	 * onRoomPositionChanged show that toast at most once until resetParam clears it.
	 */
	public boolean isSpecialFirst = false;// 当房型和床型的属性为一定时候点击就弹出层

    /**
     * 是否选择开发票
     */
    private boolean isNeedInvoice = true;

    /**
     * 是否选择预约发票
     */
    private boolean isNeedBookInvoice = true;

	/**
	 * Share rule text from the content-resource reply; stored first and then shown by
	 * popShareLijianRuleWindow.
	 */
	private String shareLijianText;// 分享文案
	/**
	 * Customer invoice parsed from the invoice page reply. It is reset to null before each parse,
	 * so an empty reply string leaves it null and the invoice delivery fee becomes 0.
	 */
	private CustomerInvoice mCustomerInvoice;
    /**
     * 当前选择的入住天数
     */
    private int extensionDays = 1;

    /**
     * 记录页面启动的时间
     */
    private long pageStartTime = 0;

	private int selectedIndex = -1;

	/**
	 * Cost breakdown popup. showCostDetailView builds a new one on each open, and
	 * dismissCosRoomPop closes it.
	 */
	private HotelCostWindow costWindow;

    /**
     * 入住天数变更后置为true
     */
    private boolean resetFreeRoomRequest;

    /**
     * Guard so the DMP log is uploaded once per activity, even though initWebRequest runs again
     * from every reCreate.
     */
    private boolean uploadDMPLog;

	/**
	 * Booking-info popup, rebuilt on each showBookInfoPopWindow call and closed through
	 * dismissCosRoomPop.
	 */
	private HotelBookInfoWindow bookInfoWindow;

	/**
	 * 是否可以点击动作，如果一进入页面，因为网络请求等原因，页面控件全在加载中，有的信息没有，此时点击可能出现异常
	 */
	@SuppressWarnings("unused")
	private boolean isAvailableAction = false;
	/**
	 * Addition items kept between refreshes; resetParam replaces it with null, so callers of
	 * getSaveAddition must handle null after a reCreate.
	 */
	public ArrayList<String> saveAddition = new ArrayList<String>();

	// 是否更新里程云
	private boolean isUpdateMileageCloud = true;

	/**
	 * 是否显示加价购模块 showAdditionModule == 0 或1还有依规则隐藏指定加价购
	 */
	private boolean isNoShowAdditionModule = false;

	/**
	 * 页面性能数据是否已记录
	 */
	private boolean hasRecordPeformance = false;

	/**
	 * showpriceClaimModule == 0 或1还有依规则隐藏指定价保模块
	 */
	private boolean isNoShowpriceClaimModule = false;

	/**
	 * 调用 generateHotelOrder 接口失败的返回结果
	 */
	private GenerateHotelOrderResp hotelOrderRespFail;

	/**
	 * 用户发票信息
	 */
	private MyElongInvoiceAddressEntity addressEntity;
	/**
	 * Invoice title picked on the invoice page. It is filled only for logged-in users in the
	 * global build, cleared when invoicing is turned off or on reCreate, and sent back to the
	 * invoice page by gotoInvoiceFillPage.
	 */
	private MyElongInvoiceTitleEntity titleEntity;

	/**
	 * When this popup is showing, back() returns at once, so the first back press only lets the
	 * popup handle itself.
	 */
	private InvoiceDelieverTypeSelectWindow delieverTypeSelectWindow;

    /**
     * 增值服务功能管理类
     */
    private HotelOrderFillinAdditionFunction additionFunction;


    /**
     * 提交订单功能管理类
     */
    private HotelOrderFillinSubmitOrderFunction submitOrderFunction;

	/**
	 * Hotel-city time service, created lazily by requestHttpTimeZone. When it is still null at
	 * submit time, onClick falls back to the device calendar for the early-morning check.
	 */
	public IHotelTimeZoneService iHotelTimeZoneService;

	// 订单流水号
	String orderTraceId = "";

    /**
     * 特权与积分功能管理类
     */
    private HotelOrderFillinMileageFunction mileageFunction;

    /**
     * 客户信息功能管理类
     */
    private HotelOrderFillinCustomerInfoFunction customerInfoFunction;


    /**
     * 标题文案功能管理类
     */
    private HotelOrderFillinTitleFunction titleFunction;

    /**
     * 门票信息功能管理类
     */
    private HotelOrderFillinTicketFunction ticketFunction;
	private HotelOrderFillinInvoiceServiceFunction moreServiceFunction;
	/**
	 * Holds the pre-create verification state. initWebRequest asks it whether product verification
	 * is needed, and upteDateorderBeforResult and isSpecialWebError feed server results into it.
	 */
	private HotelOrderFillinInitValidateFunction initValidateFunction;

    /**
     * 价格与优惠功能管理类
     */
    private HotelOrderFillinPriceFunction priceFunction;

    /**
     * 升房推荐功能管理类
     */
    private HotelOrderFillinUpgradeRecommendFunction upgradeRecommendFunction;

    /**
     * 微信优惠券功能管理类
     */
    private OrderFillinWeChatDiscountCardFunction weChatDiscountCardFunction;

	/**
	 * 是否提交订单时合并营销产品
	 */
	public boolean isSendHongBaoInfo = false;
	/**
	 * Public flag read by the price and submit helpers.
	 */
	public boolean isSendHongBaoInfoWithSubmit = false;
    /**
     * Company invoice codes kept from the last domestic invoice reply. next() copies them into a
     * new InvoiceCustomerInfo only when the submit parameter has none yet.
     */
    String contentCode = "";    //发票抬头代码
    String companyId = "";      //公司ID
	/**
	 * True while the 6725 dialog from isRPDataWeb is showing. The refresh timer is cancelled then,
	 * and onResume does not restart it until the dialog's click handler clears the flag.
	 */
	private boolean isPopTip = false;
	public boolean youhui_show = true;



    /********************************************** 公用 -> End ************************************************/



    /********************************************** 计算处理 Start *********************************************/

    //generateHotelOrder接口的请求时间
    private String generateHotelOrderReqTime = "";
    //getRoomNightVouchPrepayRuleInfo接口的请求时间
    private String roomNightReqTime = "";

    //getHotelDetailWithoutProduct接口的请求时间
    private String upgradeRecommendReqTime = "";
	
	/**
	 * Send times of each request, stamped as "yyyy-MM-dd HH:mm:ss" by the matching create*ReqTime
	 * method. The response, error and timeout handlers pass them to trackOrderError, so each must
	 * be stamped when its request is issued or the report carries a stale or empty time.
	 */
	private String bindPartnerReqTime = ""; //绑定主客超时或失败用
	
	private String dynamicCodeReqTime = ""; //主客动绑超时或失败用
	private String promotionInfoReqTime = ""; //基础数据接口耗时
	private String continueLiveReqTime = ""; //继续入住接口耗时
	
	private String loginReqTime = "";//登录信息返回查单
	private String uniqueProductReqTime = ""; //校验接口耗时
	private String beforeCreateOrderReqTime = ""; //前置校验接口耗时
	
	private String orderBeforeTime = "";//预创单接口

    /**
     * 是否首次加载
     */
    private boolean isFirstLoad = true;
	/**
	 * True until the first onResume, which starts the delayed performance sampling once and then
	 * clears it.
	 */
	private boolean isRecordPerformanceMvt = true;

    /**
     * 分步加载，提交订单的第几步
     */
    private int invokeStep = 1;

	/**
	 * Main-thread message queue, created during construction on the UI thread so its messages run
	 * there. handleMessage(Message, long) and the room-detail popup post into it, and onDestroy
	 * removes pending messages.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			// what 3 refreshes the title; what 5 refreshes the upgrade recommendation, only if
			// that helper exists, since it is null for logged-out users.
			if (message.what == 3) {
				titleFunction.refreshTitle();
			} else if (message.what == 5 && upgradeRecommendFunction != null) {
				upgradeRecommendFunction.refreshRecommend();
			}
		}
	};
	
	/**
	 * Cleared whenever a generateHotelOrderV2 request ends: success, error, timeout or cancel.
	 */
	public boolean createOrderFlag = false; // 是否进行过创单网络请求
	public long lastCreateOrderTime = 0;

	/**
	 * Posts the one-shot performance runnable from onResume; onPause may stop monitoring first.
	 */
	private Handler performanceHandler = new Handler();

	// 页面性能数据只记录一次
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// The hasRecordPeformance check is shared with onPause, so whichever of this delayed
			// run or onPause comes first stops monitoring and the other does nothing.
			if (!hasRecordPeformance) {
				hasRecordPeformance = true;
				PerformanceManager.stopMonitoring(performanceHandler, runnable,
						HotelOrderActivity.this, "hotelFillingOrderPage");
			}
		}
	};

	/**
	 * Detain dialog callbacks. The left button always leaves the page through backPage; the right
	 * button stays, and with index 2 it also turns on the large promotion in the price helper.
	 */
	private HotelOrderDetainWindowNew.OrderDetainListenNew orderDetainListenNew = new HotelOrderDetainWindowNew.OrderDetainListenNew() {
		@Override
		public void onActionLeftClick(int i) {
			HotelOrderFillinMVTUtils.trackUserType(activity, i);
			backPage();
		}

		@Override
		public void onActionRightClick(int i) {
			HotelOrderFillinMVTUtils.trackJxydClick(activity, i);
			if (2 == i) {
				priceFunction.enableLargePromotion();
			}
		}
	};

	/**
	 * onCreate loads the submit parameter and, if the room is missing, reports the block and
	 * finishes at once. Otherwise it runs the init chain in a fixed order: variables first so room
	 * count and nights exist, helper objects next because initUI and initListener call them, then
	 * views, listeners and the first requests.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		TimeDiffInfo.markPageLoadStart();
		super.onCreate(savedInstanceState);
		activity = this;
		pageStartTime = System.currentTimeMillis();
		Intent intent = getIntent();
		// The extra may hold either a serialized HotelOrderSubmitParam or its JSON text, so both
		// forms are accepted; any other type leaves m_submitParams null and the check below
		// finishes the page.
		Serializable orderSubmitParams = intent.getSerializableExtra("HotelOrderSubmitParam");
		productInvoiceMainCustomers = (List<ProductInvoiceMainCustomer>) intent.getSerializableExtra("productInvoiceMainCustomers");
		if (orderSubmitParams instanceof HotelOrderSubmitParam) {
			m_submitParams = (HotelOrderSubmitParam) orderSubmitParams;
		} else if (orderSubmitParams instanceof String) {
			m_submitParams = JSONObject.parseObject((String) orderSubmitParams, HotelOrderSubmitParam.class);
		}

		// Seeds the passthrough map from the incoming rate plan before the first request is built,
		// because every request below sends getPassthroughInfo().
		if (null != m_submitParams && null != m_submitParams.RoomInfo) {
			setPassthroughInfo(m_submitParams.RoomInfo.getRatePlanInfo().getPassthroughInfo());
		}

		if (null == m_submitParams || m_submitParams.RoomInfo == null) {
			// 缺少房型信息时上报错误并关闭页面
			HotelOrderFillinMVTUtils.trackFillOrderBlock(this, 1, "", "");
			finish();
			return;
		}

		// The fill-in info is moved out of the submit parameter into its own field and cleared
		// there. From here on m_submitParams does not hold it, so the copy saved in
		// onSaveInstanceState and the one submitted leave it out, and all reads go through
		// hotelFillinInfo.
		hotelFillinInfo = m_submitParams.getHotelFillinInfo();
		m_submitParams.setHotelFillinInfo(null);
		// A search trace id must exist before any request is sent, since the vouch-rule, product
		// and cached-config requests all pass it.
		if (StringUtils.isEmpty(m_submitParams.getSearchTraceID()))
		{
			m_submitParams.refreshSearchTraceID();
		}

		// initVariable can show the over-limit dialog and return early, but this sequence still
		// runs to the end; initWebRequest(0) marks the first load, which takes the cached-config
		// path when a config is present.
		orderSkeleton2 = new HotelOrderSkeleton2(this);
		orderSkeleton2.showSkeleton();
		initVariable();
		initUtilsFunction(false);
		initUI(false);
		initListener(false);
		initWebRequest(0);

		HotelOrderFillinMVTUtils.trackFillOrderPage(this, m_submitParams, isVouch());
		if (null != hotelFillinInfo
		        && hotelFillinInfo.orderNewOld > 0) {
			HotelOrderFillinMVTUtils.trackOrderIn(this, String.valueOf(hotelFillinInfo.orderNewOld));
		}

		HotelOrderFillinMVTUtils.trackInit(this , m_submitParams);

		// The global build shows a fixed bottom image that opens bottomUrl when that URL is
		// non-empty; the other build requests slogan content with id 22 and tracks its clicks.
		if(isGlobal()){
			ImageView hotel_detail_fillin_bottom_slogan = (ImageView) findViewById(R.id.hotel_detail_fillin_bottom_slogan);
			hotel_detail_fillin_bottom_slogan.setImageResource(R.drawable.ih_hoteldetail_bottom_tips_icon);
			hotel_detail_fillin_bottom_slogan.setVisibility(View.VISIBLE);
			hotel_detail_fillin_bottom_slogan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(!TextUtils.isEmpty(m_submitParams.bottomUrl)){
						HotelUtils.openUrl(activity, m_submitParams.bottomUrl, "");
					}
				}
			});
		}else {
			HotelSloganUtils.getInstance(this)
					.requestContent(22)
					.setOnClickInfoListener(new HotelSloganUtils.OnClickInfoListener() {
						@Override
						public void recordClickInfo() {
							MVTTools.trackClick("hotelFillingOrderPage",
									"noroomguarantee");
						}
					});
		}

		// Starts the hotel-city time lookup; its callback acquireLocalTime refreshes the title
		// with the local time.
		requestHttpTimeZone(m_submitParams.CityID);
	}

	/**
	 * Restarts periodic product refresh. The interval comes in seconds from the fill-in info's
	 * limiting condition; with 60 the task repeats every 60000 ms, first firing after 60000 ms
	 * when isContinue is true or at once when false. An interval of 0 or less, or no limiting
	 * condition, leaves no timer running.
	 */
	private void createLastTimer(boolean isContinue) {
		cancelLastTimer();
		long delay = 0l;
		long refreshIntervalTime = 0l;
		if (hotelFillinInfo != null && hotelFillinInfo.limitingCondition != null) {
			refreshIntervalTime = hotelFillinInfo.limitingCondition
					.getRefreshIntervalTime();
		}
		if (isContinue) {
			delay = refreshIntervalTime * 1000;
		}
		if (refreshIntervalTime > 0) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					// 如果当前Activity处于前台才加载rp
					if (activity.isFront()) {
						requestRPData(JSONTASK_GETPRODUCTINFO_REFRESH);
					} else {
						cancelLastTimer();
					}
				}
			}, delay, refreshIntervalTime * 1000);
		}
	}

	/**
	 * Safe to call repeatedly; nulling the field is what lets onResume know a new timer is needed.
	 */
	public void cancelLastTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * The customer helper hooks into onStart, so it must exist before the first onStart after
	 * onCreate.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		customerInfoFunction.onActivityStart();
	}

	/**
	 * Sets the fill-in layout and then applies the status-bar style, which needs the content view
	 * in place.
	 */
	@Override
	protected void initContentView()
	{
		setContentView(R.layout.ih_hotel_order_fillin);
		initFullScreen();
	}

	/**
	 * Tries a dark status-bar icon theme first. When the device does not support it, a fixed
	 * translucent colour is used instead of the card background so light icons stay readable.
	 */
	@Override
	public void initFullScreen()
	{
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setTranslucentStatus(this);
		boolean b = StatusBarUtil.setStatusBarDarkTheme(this, true);
		if (!b)
		{//不支持深色状态栏时,自定义状态栏颜色
			StatusBarUtil.setStatusBarColor(this, 0x55000000);
		}
		else
		{
			StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.ih_hotel_fillin_room_card_bg));
		}
	}

    /**
     * 初始化变量
     */
    private void initVariable() {
        // 生成新的订单traceId
        createNewOrderTraceId();
        // A fresh random order trace id is placed on the submit parameter and forced repeat-order
        // creation is turned off, so each page visit starts a new order attempt.
        m_submitParams.setTraceIdForOrder(HotelOrderFillinUtils.createRandomIdString());
        m_submitParams.setIsNeedForceCreateRepeatOrder(false);
        // A fill-in info with no adults defaults to 2, which the international request builders
        // and the submit parameter then carry.
        if (hotelFillinInfo != null && hotelFillinInfo.adultNum <= 0) {
            hotelFillinInfo.adultNum = 2;
        }
        // 可预订房数校验：最小可订房数大于10间，订单不可正常提交
        int minCheckInRooms = m_submitParams.RoomInfo.MinCheckInRooms;
        // A minimum of more than 10 rooms cannot be booked here: the customer-service dialog opens
        // and the rest of initVariable is skipped, so the room count, nights and global person
        // count keep their defaults.
        if (minCheckInRooms > 10) {
            HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_bookingMaxRoomCountCheck_native", "90001", "", "");
            HotelOrderFillinUtils.showCustomerServiceDialog(this, R.string.ih_hotel_fillin_minCheckin_over, true);
            HotelOrderFillinMVTUtils.trackFillOrderBlock(this, 2, "", "");
            return;
        } else {
            HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_bookingMaxRoomCountCheck_native", "0", "", "");
        }
        // The starting room count is the room's minimum, or 1 when the minimum is 0 or less.
        // Continue-live and transfer pages keep the count they were opened with; other pages write
        // the computed count back, for example a minimum of 3 makes RoomCount 3.
        m_roomCount = minCheckInRooms <= 0 ? 1 : minCheckInRooms;
        if (isContinueLive()) {
            m_roomCount = m_submitParams.RoomCount;
        } else if (isTransferLive()) {
            m_roomCount = m_submitParams.RoomCount;
        } else {
            m_submitParams.RoomCount = m_roomCount;

        }
        // Same-day dates give 0 nights, which becomes 1 so per-night prices and the submitted
        // RoomNight stay positive.
        roomNight = DateTimeUtils.daysBetween(m_submitParams.LeaveDate, m_submitParams.ArriveDate);
        if (roomNight == 0) {
            roomNight = 1;
        }
        dealSpecialAreaPersons();
    }

    /**
     * 初始化 Function
     */
    private void initUtilsFunction(boolean isShowNotice) {
        // 价格模型
        priceModelInfo = new PriceModelInfo(this, m_submitParams.RoomInfo);
        // Builds one helper per page section. PriceModelInfo is created first and shared with the
        // price, addition and mileage helpers, so they all see the same totals. Logged-out users
        // get no ticket, upgrade or mileage helper, which is why many methods here check those
        // fields for null. On reCreate (isShowNotice true) a logged-in user keeps the earlier
        // upgrade helper, and reCreate then reads its selection state.
        submitOrderFunction = new HotelOrderFillinSubmitOrderFunction(this);
        customerInfoFunction = new HotelOrderFillinCustomerInfoFunction(this);
        titleFunction = new HotelOrderFillinTitleFunction(this);
        priceFunction = new HotelOrderFillinPriceFunction(this, m_submitParams, priceModelInfo);
        additionFunction = new HotelOrderFillinAdditionFunction(this, priceModelInfo);
        moreServiceFunction = new HotelOrderFillinInvoiceServiceFunction(this);
        initValidateFunction = new HotelOrderFillinInitValidateFunction(this, m_submitParams);
        weChatDiscountCardFunction = new OrderFillinWeChatDiscountCardFunction(this, m_submitParams);
        if (HotelOrderFillinUtils.isUserLogin()) {
            ticketFunction = new HotelOrderFillinTicketFunction(this,
                    m_submitParams.RoomInfo.getIsHotelTicketProduct(), m_submitParams.RoomInfo.getHotelTicketProduct(), m_submitParams);
            if (!isShowNotice) {
                upgradeRecommendFunction = new HotelOrderFillinUpgradeRecommendFunction(this);
            }
            mileageFunction = new HotelOrderFillinMileageFunction(this, priceModelInfo);
        } else {
            ticketFunction = null;
            upgradeRecommendFunction = null;
            mileageFunction = null;
        }
        // Reinflates and orders the function sections; it must run after additionFunction exists
        // because it sets that helper's defaults.
        addFunctionModule();
    }

    /**
     * 初始化UI（与初始化数据部分独立）
     */
    private void initUI(boolean isShowNotice) {
        // Binds every helper's views and then renders the page once. The whole sequence is inside
        // one try, so an exception in any step logs and skips the remaining steps, including the
        // refresh timer.
        if (isShowNotice) {
            findViewById(R.id.hotel_order_fillin_online_payment_instruction).setVisibility(View.GONE);
        }
        try {
            submitOrderFunction.initView(isShowNotice);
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
                // Logged-in only: the ticket, upgrade and mileage helpers exist only in that case.
                mileageFunction.setPriceRefreshAllowed(isShowNotice);
            }
            // Tips and the title bar are set before changeWithCustomerAction so the full refresh
            // draws on a complete layout.
            setTips();
            initOtherUI(isShowNotice);
            // 刷新所有UI
            changeWithCustomerAction(true);

            // A rate plan that already packages cancel insurance or price protection starts with
            // those options selected in the shared price model.
            if (m_submitParams.RoomInfo.isPackageCancelInsurance()) {
                additionFunction.setCancelInsuranceFirstShow(false);
                priceModelInfo.setCheckCancelInsurance(true);
            }
            if (m_submitParams.RoomInfo.isPackagePriceClaim()) {
                priceModelInfo.setPriceClaimType(1);
            }
            // Each initUI restarts the refresh timer with the configured delay; createLastTimer
            // cancels any running timer first, so repeated calls do not stack timers.
            createLastTimer(true);
            HotelOrderFillinMVTUtils.trackZhongdianTianxie(this, m_submitParams.HotelId, isHourRoom());

        } catch (Exception e) {
            LogWriter.logExceptionWithLevel(e, 0);
        }
    }

    /**
     * 初始化监听
     */
    private void initListener(boolean isShowNotice) {
        // Attaches listeners to every helper and to the fixed buttons. Continue-live and transfer
        // pages hide the room-count arrow and make its row unclickable, so the room count cannot
        // change there.
        submitOrderFunction.reset();
        customerInfoFunction.bindListeners();
        titleFunction.bindClickListeners();
        priceFunction.initRuleTouchListener();
        additionFunction.bindListeners();
        moreServiceFunction.bindClickListener();
        initValidateFunction.onVerifyIgnored();
        // The discount-card helper is set up through initViews again here; it has no separate
        // listener method.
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
        // Issues the data requests for a first load (0) or a reload after reCreate (2, 3 or 4). On
        // a reload the verify flag is true for type 4 and otherwise follows needsProductVerify,
        // because && binds tighter than ||: type 2 or 3 use only that call.
        boolean isRefresh = requestType != 0;
        submitOrderFunction.release();
        customerInfoFunction.loadInitialData(isRefresh);
        titleFunction.requestContentResources();
        priceFunction.onPlaceholder();
        additionFunction.refreshAll();
        moreServiceFunction.reset();

        // With a cached config on first load, the product request is sent alone and the vouch,
        // ticket, upgrade and mileage requests wait for its reply; isRPDataWeb then reCreates or
        // falls back to doWebQequest.
        JSONObject jsonObject = HotelConstants.cachedJsonConfig;
        // On the first load with a cached JSON config present, only the initial product request is
        // issued.
        // The verify, ticket, upgrade and mileage requests are skipped on that path.
        if (requestType == 0 && jsonObject != null) {
            requestRPData(JSONTASK_GETPRODUCTINFO_INIT);
        } else {
            boolean isNeedVerify = requestType != 0
                    && requestType != 2
                    && requestType != 3
                    || initValidateFunction.needsProductVerify();
            if (HotelOrderFillinUtils.isUserLogin()) {
                ticketFunction.loadData();
                // The upgrade recommendation is refreshed only for a first load without cached
                // config or for reload types 3 and 4, not after the login reload (2).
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
        // Only prepaid rooms ask how the room is confirmed; checkRoomConfirmType in onTaskPost
        // shows or hides the payment note from the reply.
        if (m_submitParams.RoomInfo.isPrepayRoom()) {
            requestOnTimeConfirmContent();
        }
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
     * Creates the time service once and then restarts it for the given city, so a reCreate does
     * not leave two services.
     */
    private void requestHttpTimeZone(String city) {
        if (iHotelTimeZoneService == null) {
            iHotelTimeZoneService = new IHotelTimeZoneService(this);
        }
        iHotelTimeZoneService.start(this, city);
    }

    /**
     * 设置提示内容
     */
    private void setTips() {
        // The cached notice is a newline-separated string: hotel id, title, text. The notice is
        // shown only when the first part equals this hotel's id, as in "123\nTitle\nBody" for
        // hotel 123; with no cached string, the default title and text are used instead.
        LinearLayout hotel_order_fillin_check_in_notice = (LinearLayout) findViewById(R.id.hotel_order_fillin_check_in_notice);
        TextView hotel_order_fillin_check_in_notice_title = (TextView) findViewById(R.id.hotel_order_fillin_check_in_notice_title);
        TextView hotel_order_fillin_check_in_notice_text = (TextView) findViewById(R.id.hotel_order_fillin_check_in_notice_text);

        String strHotelNotice = HotelUtils.cacheKey;

        // The check-in notice exists only for global, non-hour-room products.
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
        // The login prompt row is hidden for logged-in users and shown otherwise.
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
        // The English hotel name is appended in brackets when the fill-in info carries a non-blank
        // one, for example "Name(English)"; the title may wrap to two lines.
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
        // Global only: the maximum guests per room comes from the room's person-hold info, with 0
        // or less treated as 1, and more guests per room are allowed.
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
        // Re-renders the parts that depend on room count, bed and arrival time. The order matters:
        // instant confirmation is decided first because setLatestArriveTime reads
        // isShowOnTimeConfirm, and the button text last because it reads the vouch state those
        // steps fix.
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

    /**
     * Button text priority: prepaid with nothing left to pay shows the commit text, prepaid
     * otherwise shows pay, then a vouch requirement for the current arrival time and room option
     * shows vouch, and anything else shows commit.
     */
    public void setNextButtonText() {
        TextView nextButton = (TextView) findViewById(R.id.hotelorder_fillin_next);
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

    /**
     * Adds one night for a continue-live stay, up to 20. The departure Calendar is changed in
     * place, so the page is re-rendered and the product requested again with the new date;
     * resetFreeRoomRequest stops the next vouch request from sending the free-room choice.
     */
    public void getDayAdd() {
        if (extensionDays >= 20) {
            extensionDays = 20;
            customerInfoFunction.updateAddButtonState();
            customerInfoFunction.updateDayText();
        } else {
            customerInfoFunction.updateAddButtonState();
            m_submitParams.LeaveDate.add(Calendar.DATE, 1);// 给离店时间+1天
            initUI(false);
            // 更新房价相关数据
            requestRoomProduct(JSONTASK_GETPRODUCTS_CONTINUELIVE);
            extensionDays++;
            customerInfoFunction.updateDayText();
            customerInfoFunction.updateMinusButtonState();
            customerInfoFunction.updateAddButtonState();

            resetFreeRoomRequest = true;
            setIsUpdateMileageCloud(true);
        }

    }

    /**
     * Mirror of getDayAdd: removes one night down to a minimum of 1, then re-renders and
     * re-requests the product for the shorter stay.
     */
    public void getDayMinus() {
        if (extensionDays <= 1) {
            extensionDays = 1;
            customerInfoFunction.updateDayText();
            customerInfoFunction.updateMinusButtonState();
        } else {
            customerInfoFunction.updateMinusButtonState();
            m_submitParams.LeaveDate.add(Calendar.DATE, -1);//给离店时间-1天
            initUI(false);
            // 更新房价相关数据
            requestRoomProduct(JSONTASK_GETPRODUCTS_CONTINUELIVE);
            extensionDays--;
            customerInfoFunction.updateDayText();
            customerInfoFunction.updateAddButtonState();
            customerInfoFunction.updateMinusButtonState();

            resetFreeRoomRequest = true;
            setIsUpdateMileageCloud(true);
        }
    }

    /**
     * 设置立即到达，最晚到店
     */
    private void setLatestArriveTime(boolean isAutoChangeConfirmButtonText) {
        // Shows one of three arrival-time forms. switchType 2 shows none and clears the selection,
        // 0 uses the room's holding-time options, and 1 shows today's default time read-only. Both
        // rows are hidden first so only the chosen form is visible.
        int switchType = HotelOrderFillinUtils.getTimeOptionsSwitchType(m_submitParams, isShowOnTimeConfirm == 0, m_roomCount, m_roomNumPos);
        LinearLayout latestArriveTimeLy = (LinearLayout) findViewById(R.id.hotel_order_fillin_selecttimelink);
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
                    if (holdingTimeOptionsList.size() == 1 && holdingTimeOptionsList.get(0) != null && holdingTimeOptionsList.get(0).isOnlyRightNowArray()) {
                        // A single right-now-only option becomes a checkbox instead of a list;
                        // checked means index 0, unchecked means -1.
                        arriveTimeLy.setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.hotel_order_fillin_selecttime_imm_title)).setText(holdingTimeOptionsList.get(0).ShowTime);
                        CheckedTextView checkTxtView = (CheckedTextView) findViewById(R.id.hotel_order_fillin_selecttime_imm_checkbox);
                        checkTxtView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v instanceof CheckedTextView) {
                                    CheckedTextView checkedTextView = (CheckedTextView) v;
                                    checkedTextView.toggle();
                                    HotelOrderActivity.this.setAvailableAction(true);

                                    // Vouch need is compared between the two checkbox states,
                                    // index 0 and -1. Promotions are requested again only when the
                                    // toggle changes whether a vouch is needed, since only that
                                    // changes the price.
                                    boolean nowNeedVouch = false;
                                    boolean noNowNeedVouch = false;
                                    if (checkedTextView.isChecked()) {
                                        m_arriveTimeIndex = 0;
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
                        // On an automatic refresh the checkbox follows the option's IsDefault,
                        // which overrides whatever the user ticked before.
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
                        // When nothing is selected yet, or on an automatic refresh, the first
                        // IsDefault option is chosen, else the first option. Options [A,
                        // B(default), C] give index 1; with no default, index 0.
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
                            if (!hasDefaultHoldingTimeOption) {
                                m_arriveTimeIndex = 0;
                            }
                        }
                        if (m_arriveTimeIndex >= 0) {
                            HoldingTimeItem holdingTimeItem = holdingTimeOptionsList.get(m_arriveTimeIndex);


                            TextView txtSelectTime = (TextView) findViewById(R.id.hotel_order_fillin_selectedtime);
                            // When the chosen time needs a vouch and the amount is positive, the
                            // text embeds the amount behind a yuan sign and that span is coloured
                            // red; the span starts at the first yuan sign in the formatted string
                            // and is as long as the amount text.
                            double vouchSum = m_submitParams.RoomInfo.getVouchMoneyRmbByArriveTime(m_arriveTimeIndex, m_roomCount);
                            if (HotelOrderFillinUtils.isHoldingTimeNeedVouch(m_submitParams.RoomInfo,
                                    m_arriveTimeIndex) && vouchSum > 0) {
                                String prefixSymbol = "¥";
                                String vouchStr = getPriceString(vouchSum,
                                        new Object[]{prefixSymbol});
                                String vouchTip = getString(R.string.ih_hotel_fillin_latetime_vouch, holdingTimeItem.ShowTime, vouchStr);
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
            // Type 1 clears the selection and shows today's default time with its click listener
            // removed; hour rooms show nothing in this case.
            case 1: {
                m_arriveTimeIndex = -1;
                if (!isHourRoom()) {
                    TextView txtSelectTime = (TextView) findViewById(R.id.hotel_order_fillin_selectedtime);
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
        // Decides whether instant confirmation applies. It applies only when the room supports it
        // with a non-zero amount. Prepaid rooms lose it when more rooms are chosen than the
        // positive limit; pay-at-hotel rooms also lose it for a special bed request or, outside
        // the global build, above fastbook_roomcount. For example a limit of 3 with 4 rooms
        // withdraws it and shows the room-count toast.
        int roomCount = m_roomCount;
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
        // Repeated calls with the same state do nothing, so the withdraw toast does not repeat;
        // continue-live pages always run it.
        if(!isContinueLive() && position == isShowOnTimeConfirm){
            return;
        }
        Room roomInfo = m_submitParams.RoomInfo;
        if (position == 0) {
            isShowOnTimeConfirm = 0;
            // 显示立即确认
            List<ProductTagInfo> tags = roomInfo.getTags();
            // Only the first available tag with id 7 and a non-empty name is used as the
            // instant-confirmation tag; if none matches, the title keeps its previous tag.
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
        // The popup is shown only when special options exist; the chosen index comes back to
        // onValueSelected as selector type 2.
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
        // The two choices come back as position 0 or 1 to onValueSelected type 3, which passes it
        // to the customer helper.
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
        // The new-vouch flow shows the holding-time options directly; the old flow builds its
        // adapter from the whole room. Both preselect m_arriveTimeIndex, so -1 preselects nothing.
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
        // The over-limit tip is cleared when the room's own maximum is between 1 and 10, since the
        // list then already stops at that maximum.
        HotelUtils.hideKeyboard(this);
        String chargeTip = getString(R.string.ih_hotel_fillin_select_roomnum_over);
        if (m_submitParams.RoomInfo.getMaxBookingNum() > 0 && m_submitParams.RoomInfo.getMaxBookingNum() <= 10) {
            chargeTip = "";
        }
        List<RoomOption> roomOptionList = m_submitParams.RoomInfo.getRoomOptions();
        // With the new vouch flow, the server's room options are listed and the chosen position
        // goes to onRoomPositionChanged.
        if (isNewVouchDeal() && roomOptionList != null && roomOptionList.size() > 0) {
            HotelRoomCountGridAdapter adapter = new HotelRoomCountGridAdapter(this, roomOptionList);
            PopupWindowUtils.showBottomGridPopup(this, 1, R.layout.ih_popup_roomcount_singlecheck_grid,
                    getString(R.string.ih_select_roomnum), adapter, m_roomNumPos, this, chargeTip, this);
        } else {
            // Otherwise the list runs from the minimum up to the cap. A maximum of 5 with minimum
            // 2 gives 5-2+1 = 4 entries (2..5), a negative or over-10 maximum caps at 10 (9
            // entries from 2), and a maximum of 0 or below the minimum leaves a single entry.
            // New-member products always get one entry.
            int click = 1;// 从默认选择项开始可以选择的个数
            // 非新会员
            if (!isHuaZhuBoTaoNewMember()) {
                if (maxBookingNum != 0 && (maxBookingNum <= 0 || maxBookingNum >= defaultSelectd)) {
                    if (maxBookingNum > 0 && maxBookingNum <= 10) {
                        click = maxBookingNum - defaultSelectd + 1;
                    } else if (maxBookingNum < 0 || maxBookingNum > 10) {
                        click = 10 - defaultSelectd + 1;
                    } else {
                        click = 1;
                    }
                }
            }
            String[] rooms = getResources().getStringArray(R.array.ih_hotel_room_num);
            ArrayList<String> roomList = new ArrayList<>();
            for (int i = 0; i < click; ++i) {
                // Entries are read from the room-number string array starting at minimum-1, so
                // list position 0 means the minimum number of rooms, which onValueSelected undoes
                // by adding MinCheckInRooms back.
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
        // Changes the room count directly (old flow). The guest rows and tickets are rebuilt for
        // the new count, and only promotions are requested again, not the vouch rule.
        if (roomCount != 1 && !isSpecialFirst && isSpecialProduct() && !isContinueLive()) {
            DialogUtils.showToast(HotelOrderActivity.this, getString(R.string.ih_hotel_fillin_change_roomnum_tips), true);
            isSpecialFirst = true;
        }
        m_roomCount = roomCount;
        m_submitParams.RoomCount = roomCount;

        customerInfoFunction.refreshRoomCustomers();
        if (ticketFunction != null) {
            ticketFunction.renderTickets();
        }

        getRoomNightPromotionInfo(false, 1, true);
    }

    /**
     * 房型编号改变
     */
    public void onRoomPositionChanged(int position) {
        // Remembers the previous position because dealVouchStatus scales vouch amounts from the
        // old option's room number to the new count. The room count comes from the option, or 1
        // when the position is out of range.
        m_roomNumPosOld = m_roomNumPos;
        m_roomNumPos = position;
        List<RoomOption> roomOptionList = m_submitParams.RoomInfo.getRoomOptions();
        if (roomOptionList != null && roomOptionList.size() > 0 && m_roomNumPos < roomOptionList.size()) {
            m_roomCount = roomOptionList.get(m_roomNumPos).getRoomNumber();
        } else {
            m_roomCount = 1;
        }
        m_submitParams.RoomCount = m_roomCount;
        if (m_roomCount != 1 && !isSpecialFirst && isSpecialProduct() && !isContinueLive()) {
            DialogUtils.showToast(HotelOrderActivity.this, getString(R.string.ih_hotel_fillin_change_roomnum_tips), true);
            isSpecialFirst = true;
        }
        customerInfoFunction.refreshRoomCustomers();
        if (ticketFunction != null) {
            ticketFunction.renderTickets();
        }
        // The new flow asks for the vouch rule again, and that reply then chains into the
        // promotion request.
        requestVouchPrepayRule(true);
    }

    /**
     * 是否有特殊产品房型
     *
     * @return
     */
    private boolean isSpecialProduct() {
        return priceModelInfo.isSpecialProduct();
    }

    /**
     * 房间限制提示
     *
     * @param tip
     */
    private void showRoomCountTip(String tip) {
        // A blank tip hides the row; any text shows it.
        LinearLayout layoutLimitHint = (LinearLayout) findViewById(R.id.hotel_order_fillin_roomcount_tip_layout);
        if (HotelUtils.isNotBlank(tip)) {
            // 展示提示
            layoutLimitHint.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.hotel_order_fillin_roomcount_tip)).setText(tip);
        } else {
            // 隐藏提示
            layoutLimitHint.setVisibility(View.GONE);
        }
    }

    /*
     * 更新房间数显示
     */
    public void setRoomCountView()
    {
        // When a vouch is needed the count uses the vouch wording, otherwise the plain count;
        // ticket products append a ticket-total suffix only when the total is above 0.
        boolean needVouch = HotelOrderFillinUtils.isRoomOptionNeedVouch(m_submitParams.RoomInfo, m_roomCount, m_roomNumPos);
        // 门票信息
        String tickets = "";
        if (m_submitParams.RoomInfo.getIsHotelTicketProduct() && ticketFunction != null)
        {
            int totalTickets = ticketFunction.getTotalTickets(m_roomCount);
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
        // A delivery fee counts only when the invoice charges delivery (fee type 1), has an
        // amount, and is invoice type 0 or 2. A paper invoice of type 0 with a fee of 10 therefore
        // adds 10; any other combination adds 0.
        double feeAmount = 0;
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
        // Data handed to the room detail popup: a fixed payment-flow type, the current cancel text
        // for the chosen time and room option, and the instant-confirmation state.
        JSONObject object = new JSONObject();
        object.fluentPut("paymentFlowType", 0);

        String cancelDesc = titleFunction.getCancelDesc(m_submitParams.RoomInfo, m_arriveTimeIndex, m_roomCount, m_roomNumPos);
        object.fluentPut("cancelRule", cancelDesc);
        object.fluentPut("isShowOnTimeConfirm", isShowOnTimeConfirm);

        return object;
    }

    public void showRoomDetailView()
    {
        // The popup is anchored above the bottom bar, using the bar's top edge; failures are
        // logged and the page stays as it is.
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
        // Builds a minimal submit parameter for the recommended room, reusing the current stay
        // dates, so the detail popup can show that room without touching m_submitParams.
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
                // After the user chooses to upgrade, the recommendation refresh is posted with a
                // 500 ms delay through the handler, so it runs after the popup has handled the
                // click.
                if (upgradeRecommendFunction != null)
                {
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
        // Toggles the cost popup: dismissCosRoomPop returns true when the cost popup was already
        // open, so a second tap only closes it. Other open popups are closed before the new one
        // opens.
        if (isFinishing())
            return;
        if (m_submitParams == null || m_submitParams.RoomInfo == null)
            return;
        try
        {
            if (dismissCosRoomPop(false, false, true, false))
                return;
            setDetailDesIcon(true);
            View parentView = getBottomView();
            int bottom = parentView.getHeight();
            HotelOrderCostData data = priceFunction.buildCostData(m_submitParams);
            costWindow = new HotelCostWindow(this);
            costWindow.setClippingEnabled(false);
            costWindow.setCostData(data);
            View parent = getWindow().getDecorView();
            int statusBarH = OsUtils.getStatusBarHeight(this);
            costWindow.showCostWindow(parent, Gravity.BOTTOM, bottom + statusBarH);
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

    /**
     * The arrow points down while the cost popup is open and up when it is closed; a missing view
     * is ignored.
     */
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
            // Toggles the booking-info popup in the same way as the cost popup; the window
            // receives the title helper's extra and check-in tips.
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
        // Closes every open popup in a fixed order: addition, room, cost, booking info. It returns
        // true as soon as a popup whose flag is true was closed, leaving later popups open. back()
        // passes all true, so each back press closes only the first open one.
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
        // Asks how the room will be confirmed for the current dates and room count; the reply is
        // handled in the checkRoomConfirmType branch of onTaskPost.
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.fluentPut("payType", m_submitParams.RoomInfo.getPayType());
            jsonObject.fluentPut("ratePlanId", m_submitParams.RoomInfo.RatePlanId);
            jsonObject.fluentPut("sRoomTypeId", m_submitParams.RoomInfo.getRoomId());

            jsonObject.fluentPut("checkOutDate", m_submitParams.LeaveDate.getTime());
            jsonObject.fluentPut("checkInDate", m_submitParams.ArriveDate.getTime());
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
        // Builds the promotion request from the current room count, arrival time, vouch amount,
        // insurance, mileage and coupon choices, and sends it. Its reply refreshes prices and the
        // page, so call it after any change that alters the price.
        GetProductPromotionInRoomNightReq getProductPromotionInRoomNightReq = new GetProductPromotionInRoomNightReq();
        getProductPromotionInRoomNightReq.setUserCityId(CityUtils.getLocationCityId());
        getProductPromotionInRoomNightReq.setHotelCityName(m_submitParams.CityName);
        getProductPromotionInRoomNightReq.setHotelCityId(m_submitParams.cityId);
        getProductPromotionInRoomNightReq.setRoomNum(m_roomCount);
        getProductPromotionInRoomNightReq.setProductSelectRelationInfo(m_submitParams.RoomInfo.getSelectRelationInfo());

        // 封装保险相关数据
        boolean needInsurance = false;
        boolean isStandCXLMultyRoom = false;
        // Insurance flags are sent only for non-hour rooms when insurance is enabled, and only for
        // prepaid or vouched bookings.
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
        getProductPromotionInRoomNightReq.setVouchMoneyType(HotelOrderFillinUtils.getVouchMoneyType2(m_submitParams.RoomInfo, m_arriveTimeIndex));
        // 担保金额
        double vouchMoney = priceModelInfo.getVouchMoneyRMB(m_arriveTimeIndex, m_roomCount);
        if (vouchMoney > 0)
            getProductPromotionInRoomNightReq.setVouchMoneyRMB(new BigDecimal(vouchMoney));

        getProductPromotionInRoomNightReq.setAdditionInfo(getAdditionInfo());
        getProductPromotionInRoomNightReq.setCtripPromotions(m_submitParams.RoomInfo.getCtripPromotions());
        getProductPromotionInRoomNightReq.setExpandForRoomNight(m_submitParams.RoomInfo.expandForRoomNight);
        getProductPromotionInRoomNightReq.setPassthroughInfo(getPassthroughInfo());
        getProductPromotionInRoomNightReq.setPayType(m_submitParams.RoomInfo.PayType);

        // Mileage details are attached only when the mileage helper exists (logged in) and the
        // rate plan has a positive travel integral. The user's available mileage comes from the
        // price helper in the new-mileage test and from the mileage helper otherwise.
        if (mileageFunction != null && m_submitParams.RoomInfo.getRatePlanInfo() != null && m_submitParams.RoomInfo.getRatePlanInfo().getTravelIntegral() > 0)
        {
            long mileageCanUseMax = m_submitParams.RoomInfo.getRatePlanInfo().getTravelIntegral();
            long userLoveHomeMileage;
            if (ABTUtils.isNewMileageAbTest(this) && priceFunction != null)
            {
                userLoveHomeMileage = priceFunction.getUserMileage2();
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

        // controlTag is a bit mask. Free room shown plus more coupons gives 3<<3 = 24, free room
        // alone 16, more coupons alone 8, else 0. The lite app then ORs 5L<<33, which sets bits 33
        // and 35; any other app ORs only bit 35. For example 24 outside the lite app becomes 24 |
        // 2^35.
        long controlTag = 0;
        if (mileageFunction != null && isShowFreeRoom() && isClickMoreCoupons)
        {
            controlTag = 3 << 3;
        }
        else if (mileageFunction != null && isShowFreeRoom())
        {
            controlTag = 2 << 3;
        }
        else if (isClickMoreCoupons)
        {
            controlTag = 1 << 3;
        }

        if (isLiteAPP())
        {
            // 轻应用
            controlTag = controlTag | (5L << 33);
        }
        else
        {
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
        // The international parameters are built every time but attached only in the global build.
        if (isGlobal())
            getProductPromotionInRoomNightReq.setInterParam(interParam);
        JSONObject object = (JSONObject) JSON.toJSON(getProductPromotionInRoomNightReq);

        RequestOption hyRequstOption = new RequestOption();
        hyRequstOption.setJsonParam(object);
        // The tag carries the caller's chosen-promotion count. The loading flag is forced off on
        // first load, when the skeleton is already covering the page.
        hyRequstOption.setTag(hasChoosedPromotionCount);
        requestHttp(hyRequstOption, HotelAPI.getRoomNightPromotionInfo, StringResponse.class, isFirstLoad ? false : hasClickPromotion);
        createPromotionInfoReqTime();

    }

    /**
     * Identifies the hotel, room, rate plan, dates and supplier for the addition products. The
     * guest's phone and names are included only once the customer helper exists.
     */
    private AdditionInfo getAdditionInfo() {
        AdditionInfo additionInfo = new AdditionInfo();
        additionInfo.setmHotelId(m_submitParams.getHotelId());
        additionInfo.setsHotelId(m_submitParams.RoomInfo.getSHotelID());
        additionInfo.setmRoomId(m_submitParams.RoomInfo.getMroomId());
        additionInfo.setsRoomTypeId(m_submitParams.RoomInfo.getRoomId());
        additionInfo.setRateplanId(String.valueOf(m_submitParams.RoomInfo
                .getRatePlanId()));

        String checkInDate = HotelUtils.formatDate("yyyy-MM-dd",
                m_submitParams.getArriveDate());
        String checkOutDate = HotelUtils.formatDate("yyyy-MM-dd",
                m_submitParams.getLeaveDate());

        additionInfo.setCheckInDate(checkInDate);
        additionInfo.setCheckOutDate(checkOutDate);
        additionInfo.setSupplierId(m_submitParams.RoomInfo.SupplierId);


        if (m_submitParams.RoomInfo.getRatePlanInfo() != null) {
            if (m_submitParams.RoomInfo.getRatePlanInfo().getAttachRpPackInfo() != null) {
                AttachRpPackInfo attachRpPackInfo = m_submitParams.RoomInfo
                        .getRatePlanInfo().getAttachRpPackInfo();
                additionInfo
                        .setPlanCode(attachRpPackInfo.getPlanCode());
                additionInfo.setRpFlag(attachRpPackInfo.getAttachFlag());
            }

            additionInfo
                    .setGoodsUniqId(m_submitParams.RoomInfo
                            .getRatePlanInfo().getGoodsUniqId());
        }
        if (null != customerInfoFunction) {
            additionInfo.setMobile(customerInfoFunction.getPhoneWithAreaCode());
        }
        if (customerInfoFunction != null) {
            additionInfo.setGuestNames(customerInfoFunction.getCustomerNamesText());
        }

        return additionInfo;
    }

    /**
     * 请求担保/预付规则，国际酒店改为请求下单前接口
     */
    public void requestVouchPrepayRule(boolean reqSpecialInfo) {
        // The global build uses the order-before request instead, whose reply goes through
        // upteDateorderBeforResult.
        if (isGlobal()) {
            requestOrderBefore(reqSpecialInfo);
            return;
        }
        GetVouchPrepayRuleReq req = new GetVouchPrepayRuleReq();
        req.checkInDate = m_submitParams.ArriveDate;
        req.checkOutDate = m_submitParams.LeaveDate;
        // Early and late arrival times come from the current arrival-time form; both are null when
        // no time applies (switch type 2).
        req.arriveEarlyTime = getArriveTime(1);// 最早到店时间
        req.arriveLaterTime = getArriveTime(2);// 最晚到店时间
        req.DayPrices = m_submitParams.RoomInfo.DayPrices;
        req.roomCount = m_roomCount;
        req.shotelId = m_submitParams.RoomInfo.SHotelId;
        req.roomId = m_submitParams.RoomInfo.RoomId;
        req.ratePlanId = m_submitParams.RoomInfo.RatePlanId;
        req.supplierId = m_submitParams.RoomInfo.SupplierId;
        req.productId = m_submitParams.RoomInfo.ProductId;
        req.passthroughInfo = this.getPassthroughInfo();
        req.payType = m_submitParams.RoomInfo.PayType;
        req.verifyVersion = 1;
        req.HoldingTimeOptions = m_submitParams.RoomInfo.getHoldingTimeOptions();
        req.isBookingProduct = m_submitParams.RoomInfo.isBookingProduct();
        req.vouchUnifyInfo = m_submitParams.RoomInfo.getVouchUnifyInfo();
        req.maJiaID = m_submitParams.RoomInfo.getMaJiaID();
        req.mHotelId = m_submitParams.HotelId;
        req.ctripPromotionList = m_submitParams.RoomInfo.getCtripPromotions();
        req.SearchTraceID = m_submitParams.getSearchTraceID();
        if (mileageFunction != null && null != m_submitParams.RoomInfo.getRatePlanInfo() && m_submitParams.RoomInfo.getRatePlanInfo().getTravelIntegral()>0) {
            long travelInteger = m_submitParams.RoomInfo.getRatePlanInfo().getTravelIntegral();
            req.entitlementCloud.setTravelIntegral(travelInteger);
        }
        // The free-room choice is sent only for a single room and not right after the stay length
        // changed (resetFreeRoomRequest), so a changed stay is priced without it first.
        if (!resetFreeRoomRequest && mileageFunction != null && isCheckFreeRoom() && (req.roomCount == 1)) {
            req.selectFreeRoom = isCheckFreeRoom();
        }
        req.orderTraceId = getOrderTraceId();
        // The loading flag is forced off on first load, as with the promotion request.
        requestHttp(req, HotelAPI.getRoomNightVouchPrepayRuleInfo, StringResponse.class, isFirstLoad ? false : reqSpecialInfo);
        createRoomNightReqTime();
    }

    /**
     * International counterpart of requestVouchPrepayRule. Its reply updates the vouch and cancel
     * rules and then requests promotions.
     */
    private void requestOrderBefore(boolean getSpecialPrice) {
        OrderBeforeReq orderBeforeReq = new OrderBeforeReq();
        orderBeforeReq.setHotelId(m_submitParams.HotelId);
        orderBeforeReq.setCheckInDate(m_submitParams.ArriveDate);
        orderBeforeReq.setCheckOutDate(m_submitParams.LeaveDate);
        orderBeforeReq.setRoomNum(m_submitParams.RoomCount);
        orderBeforeReq.setProductInfo(m_submitParams.RoomInfo);
        orderBeforeReq.setRoomHoldingRule(2);
        orderBeforeReq.setOnlyShowHourRoom(m_submitParams.RoomInfo.getRoomGroupInfo().getRoomType() == 1);
        orderBeforeReq.setNewVouchCancelRule(HotelConstants.flagU);
        orderBeforeReq.setPassthroughInfo(getPassthroughInfo());
        orderBeforeReq.setOrderTraceId(getOrderTraceId());
        orderBeforeReq.setCtripPromotionList(m_submitParams.RoomInfo.getCtripPromotions());

        if (mileageFunction != null && null != m_submitParams.RoomInfo.getRatePlanInfo() && m_submitParams.RoomInfo.getRatePlanInfo().getTravelIntegral() > 0) {
            long travelInteger = m_submitParams.RoomInfo.getRatePlanInfo().getTravelIntegral();
            orderBeforeReq.getEntitlementCloud().setTravelIntegral(travelInteger);
        }
        if (!resetFreeRoomRequest && mileageFunction != null && isCheckFreeRoom() && (orderBeforeReq.getRoomNum() == 1 )) {
            orderBeforeReq.setSelectFreeRoom(isCheckFreeRoom());
        }
        orderBeforeReq.setSearchTraceId(m_submitParams.getSearchTraceID());
        //表示分步接口的第几步
        orderBeforeReq.setInvokeStep(invokeStep);
        //第二次请求，就不是第一步了
        if (invokeStep != 0)
            invokeStep = 0;

        //国际专用字段 begin
        orderBeforeReq.setInternationalBookInfo(getInternationBookInfo());
        //国际专用字段 end


        int guestNum=2;
        // Guest count defaults to 2, is replaced by a positive adult number, and then gets one per
        // child age. 2 adults and one child give 3; 0 adults and two children give 4.
        if(hotelFillinInfo!=null){
            if (hotelFillinInfo.adultNum > 0)
                guestNum = hotelFillinInfo.adultNum;
            if (hotelFillinInfo.childAge!=null&&hotelFillinInfo.childAge.size()>0)
                guestNum+=hotelFillinInfo.childAge.size();
        }

        orderBeforeReq.setGuestNum(guestNum);


        JSONObject object = (JSONObject) JSON.toJSON(orderBeforeReq);

        // Extra routing flags are added to the serialized request before it is sent.
        object.put("isGetRequest", Boolean.valueOf(false));
        object.put("isNewJavaApi", Boolean.valueOf(true));

        object.put("Key", AppConstants.secretKey);

        RequestOption requestOption=new RequestOption();
        requestOption.setJsonParam(object);

        requestHttp(requestOption, HotelAPI.orderBefore, StringResponse.class, getSpecialPrice);
        createOrderBeforeReqTime();
    }

    /**
     * Reloads the room's products for the current dates. Callers are told apart by the tag: after
     * login the reply replaces the submit parameter, after a stay change it replaces only the
     * room.
     */
    private void requestRoomProduct(int type) {
        RequestOption requestOption = new RequestOption();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("hotelId", m_submitParams.HotelId);
        jsonObject.put("mRoomId", m_submitParams.RoomInfo.getMroomId());
        jsonObject.put("productId", m_submitParams.productId);

        ArrayList<String> list = new ArrayList<>();
        list.add(m_submitParams.RoomInfo.getProductUniqueId());
        jsonObject.put("productUniqueIds", list);


        jsonObject.put("roomType", m_submitParams.RoomInfo.getRoomGroupInfo().getRoomType());
        jsonObject.put("checkInDate", m_submitParams.getArriveDate());
        jsonObject.put("checkOutDate", m_submitParams.getLeaveDate());
        if (HotelOrderFillinUtils.isUserLogin()) {
            jsonObject.put("memberLevel", User.getInstance().getNewMemelevel());
        }
        jsonObject.put("SessionId", HotelSearchUtils.searchCity);
        jsonObject.put("userPropertyCtripPromotion", HotelUtils.getCustomerAttribute2());
        // The guest's position is added only when the location manager has a latitude/longitude.
        if (BDLocationManager.getInstance().getLatLng() != null) {
            JSONObject gpsJson = new JSONObject();
            gpsJson.put("Latitude", BDLocationManager.getInstance().getLatLng().latitude);
            gpsJson.put("Longtitude", BDLocationManager.getInstance().getLatLng().longitude);
            gpsJson.put("LocationType", 2);
            jsonObject.put("GuestGPS", gpsJson);
        }
        jsonObject.put("HasOneByOneProduct", false);
        jsonObject.put("SearchTraceID", m_submitParams.SearchTraceID);
        jsonObject.put("IsShieldSupplementProduct", HotelUtils.isMvtTestEnabled());
        jsonObject.put("isAroundSale", m_submitParams.IsAroundSale);
        jsonObject.put("ehActivityId", "1110");

        // Hour rooms send controlTag 0 and other rooms 0x8000 (32768), the same bit requestRPData
        // sets.
        if (isHourRoom()) {
            jsonObject.put("controlTag", 0);
        } else {
            jsonObject.put("controlTag", 0x8000);
        }
        requestOption.setJsonParam(jsonObject);

        // The tag is the type passed in, so the response handler can tell which caller made the
        // request. The login and continue-live types also record their own request-time marks
        // below.
        requestOption.setTag(type);

        requestHttp(
                requestOption,
                HotelAPI.getHotelProductsByRoomType,
                StringResponse.class,
                true,
                m_submitParams.getSearchTraceID(),
                HotelSearchTraceIDConnected.getIdWithHotelDataByOrderFillin
                        .getStrEntraceId(),
                HotelSearchTraceIDConnected.getIdWithHotelDataByOrderFillin
                        .getStrActivityId(), "HotelOrderActivity");

        if (type == JSONTASK_GETPRODUCTS_LOGIN) {
            createLoginReqTime();
        } else if (type == JSONTASK_GETPRODUCTS_CONTINUELIVE) {
            createContinueLiveReqTime();
        }

    }

    /**
     * 订单页上传dmp日志
     */
    private void uploadDMPLog(HotelOrderSubmitParam mProductRes) {
        // Sends a one-off view log for this hotel with stay dates and the room price for the
        // current count. initWebRequest calls it at most once per activity.
        DMPLog log = new DMPLog();
        log.setBrandId("");
        log.setCityId(mProductRes.cityId);
        log.setCityName(mProductRes.CityName);
        log.setHotelId(mProductRes.HotelId);
        log.setHotelName(mProductRes.HotelName);
        log.setType(0);
        HashMap<String, Object> paramSettings = new HashMap<String, Object>();

        String checkInDate = HotelUtils.formatDate("yyyy-MM-dd",
                mProductRes.getArriveDate());
        String checkOutDate = HotelUtils.formatDate("yyyy-MM-dd",
                mProductRes.getLeaveDate());
        String userCityName = BDLocationManager.getInstance().getLocalizedCity();

        paramSettings.put("HotelId", mProductRes.HotelId);
        paramSettings.put("HotelName", mProductRes.HotelName);
        paramSettings.put("StarLevel", mProductRes.star);
        paramSettings.put("HotelCityId", mProductRes.cityId);
        paramSettings.put("HotelCityName", mProductRes.CityName);
        paramSettings.put("CheckIn", checkInDate);
        paramSettings.put("CheckOut", checkOutDate);
        paramSettings.put("UserCityName", userCityName);
        paramSettings.put("Price", priceModelInfo.getRoomPriceRMB(getRoomCount()));

        String userId = null;

        // The user id field is filled only when the phone-state permission is granted and a value
        // comes back; otherwise a fixed placeholder is sent.
        if (ElongPermissions.hasPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"})) {
            userId = HotelUtils.getVersionName(HotelOrderActivity.this);
        }

        if (HotelUtils.isEmptyValue(userId)) {
            log.setUserId("0x00");
        } else {
            log.setUserId(userId);
        }
        log.setUserAction(6);
        log.setParams(paramSettings);


        JSONObject object = (JSONObject) JSON.toJSON(log);

        object.put("isGetRequest", Boolean.valueOf(true));
        object.put("isNewJavaApi", Boolean.valueOf(true));


        RequestOption requestOption=new RequestOption();
        requestOption.setJsonParam(object);

        requestHttp(requestOption, HotelAPI.uploadDMPLog, StringResponse.class, false);

    }

    public boolean isFirstLoad() {
        return isFirstLoad;
    }



    /**
     * Requests the current product using the cached JSON config. The object is
     * HotelConstants.cachedJsonConfig itself, not a copy, so the puts below change the cached
     * config; ORing 0x8000 into controlTag gives the same value on every refresh. Without a cached
     * config nothing is sent.
     */
    private void requestRPData(int type) {
        JSONObject object = HotelConstants.cachedJsonConfig;
        if (object == null)
            return;
        if (m_submitParams.RoomInfo.getRoomGroupInfo() != null) {
            object.put("mRoomId", m_submitParams.RoomInfo.getRoomGroupInfo().getMroomId());
            object.put("roomType", m_submitParams.RoomInfo.getRoomGroupInfo().getRoomType());
        }
        object.put("productId", m_submitParams.RoomInfo.ProductId);
        object.put("maJiaId", m_submitParams.RoomInfo.getMaJiaID());
        object.put("userPropertyCtripPromotion", HotelUtils
                .getCustomerAttribute2());
        if (object.containsKey("controlTag")) {
            object.put("controlTag", object.getIntValue("controlTag")
                    | 0x8000);
        } else {
            object.put("controlTag", 0x8000);
        }
        if (m_submitParams.RoomInfo.getRatePlanInfo() != null) {
            object.put("goodsUniqId", m_submitParams.RoomInfo
                    .getRatePlanInfo().getGoodsUniqId());
        }
        // A summary of the current product's price, cancel, vouch and promotion data travels with
        // the request.
        PartProductInfo partProductInfo = new PartProductInfo();
        partProductInfo.setPriceInfo(m_submitParams.RoomInfo.getPriceInfo());
        partProductInfo.setNewCancelType(m_submitParams.RoomInfo
                .getNewCancelType());
        partProductInfo.setNewCancelDesc(m_submitParams.RoomInfo
                .getNewCancelDesc());
        partProductInfo.setPayType(m_submitParams.RoomInfo.getPayType());
        partProductInfo.setVouchResult(m_submitParams.RoomInfo
                .getVouchResult());
        partProductInfo.setVouchSet(m_submitParams.RoomInfo.getVouchSet());
        partProductInfo.setPassthroughInfo(getPassthroughInfo());
        partProductInfo.setBreakfastNum(m_submitParams.RoomInfo.getBreakfastNum());
        partProductInfo.setCtripPromotions(m_submitParams.RoomInfo.getCtripPromotions());
        if (m_submitParams.RoomInfo.getRatePlanInfo() != null) {
            partProductInfo.setProductPromotions(m_submitParams.RoomInfo.getRatePlanInfo()
                    .getProductPromotions());
        }
        partProductInfo.setRoomTypeName(m_submitParams.RoomInfo.getRoomTypeName());
        partProductInfo.setAdditionInfoList(m_submitParams
                .RoomInfo.getAdditionInfoList());
        object.put("partProductInfo",
                JSONObject.toJSON(partProductInfo));
        // The refresh type maps to handleType 1, and every other type maps to 0.
        if (type == JSONTASK_GETPRODUCTINFO_REFRESH) {
            object.put("handleType", 1);
        } else {
            object.put("handleType", 0);
        }
        object.put("sHotelId", m_submitParams.RoomInfo
                .getSHotelID());
        object.put("sRoomId", m_submitParams.RoomInfo
                .getRoomId());
        object.put("rateplanId", m_submitParams.RoomInfo.getRatePlanId());
        object.put("majiaId", m_submitParams.RoomInfo.getMaJiaID());
        object.put("RoomHoldingRule", 2);
        object.put("CityName", m_submitParams.CityName);

        if (isGlobal()) {
            object.put("interParams", getInterParams());
        }

        RequestOption requestOption = new RequestOption();

        requestOption.setJsonParam(object);
        requestOption.setTag(type);

        // In one test group the request gets a 10 second timeout.
        if (ABTUtils.isAbFlagD(this)) {
            requestOption.setCustomTimeOut(10*1000);
        }

        requestHttp(
                requestOption,
                HotelAPI.getUniqueProduct,
                StringResponse.class,
                false,
                m_submitParams.getSearchTraceID(), m_submitParams
                        .getSearchEntranceId(), m_submitParams
                        .getSearchActivityId(), "HotelOrderActivity");

        // The send time is stamped after requestHttp, and the unique-product handlers report it.
        createUniqueProductReqTime();
    }

    /**
     * International search parameters: guests and time zone from the fill-in info, plus the
     * previous page's price and request sequence when present.
     */
    private InterParams getInterParams() {
        InterParams interParams = new InterParams();
        if (null != hotelFillinInfo) {
            interParams.setAdultsNumber(hotelFillinInfo.adultNum);
            interParams.setChildrenAges(hotelFillinInfo.childAge);
            interParams.setHotelTimeZone(hotelFillinInfo.timezone);
        }
        if (null != m_submitParams.getInterInfo()) {
            interParams.setPrePagePriceInv(m_submitParams.getInterInfo().getPrePagePriceInv());
            interParams.setReqSequence(m_submitParams.getInterInfo().getReqSequence());
            interParams.setRequestGroupId(m_submitParams.getInterInfo().getRequestGroupId());
        }

        return interParams;
    }


    /**
     * Returns the early (1) or late (2) arrival time for the current form. Switch type 0 uses the
     * single right-now option or the selected option, 1 uses today's default, and anything else,
     * or no valid selection, returns null.
     */
    private Date getArriveTime(int arriveSrc) {
        Date arriveTime = null;
        switch (HotelOrderFillinUtils.getTimeOptionsSwitchType(m_submitParams, isShowOnTimeConfirm == 0, m_roomCount, m_roomNumPos)) {

            case 0:// 使用预订接口返回的
                List<HoldingTimeItem> HoldingTimeOptions = m_submitParams.RoomInfo.HoldingTimeOptions;
                if (HotelOrderFillinUtils.hasHoldingTimeOptions(m_submitParams.RoomInfo)) {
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
                    final String time = HotelOrderFillinUtils.getDefaultHoldingTimeItem(m_submitParams.RoomInfo.DefaultOptionsForToday)
                            .ArriveTimeEarly;
                    arriveTime = HotelUtils.parseDate(time);
                } else if (arriveSrc == 2) {
                    arriveTime = HotelUtils.parseDate(HotelOrderFillinUtils.getDefaultHoldingTimeItem(m_submitParams.RoomInfo.DefaultOptionsForToday).ArriveTimeLate);
                }
                break;
        }

        return arriveTime;
    }

    /**
     * 获取国际订单下单的信息
     */
    private InternationalBookInfo getInternationBookInfo() {
        // Bed type is added only when the customer helper has a selected bed.
        InternationalBookInfo internationalBookInfo = new InternationalBookInfo();
        if (hotelFillinInfo != null) {
            internationalBookInfo.setChildAge(hotelFillinInfo.childAge);
            internationalBookInfo.setAdultNum(hotelFillinInfo.adultNum);
            internationalBookInfo.setTimezone(hotelFillinInfo.timezone);
        }
        if (customerInfoFunction.getSelectedBedType2() != null) {
            internationalBookInfo.setBedTypeId(customerInfoFunction.getSelectedBedType2().bedTypeId);
        }
        return internationalBookInfo;
    }

    /**
     * 验证参数是否正确
     */
    private void validate() {
        // Checks the form and, when all checks pass, submits through next(). Highlights from the
        // previous attempt are cleared first. Ticket, name and global bed checks return quietly on
        // failure; the later checks go through EVerify, so the failure tips must be registered
        // before the first check runs.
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


        // Each failed check resets EVerify and clears the parent map, so the next attempt starts
        // clean; email is required only for booking products and the global build.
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

        next();
        EVerify.getInstance().reset2();
    }

    /**
     * 订单验证回调
     */
    private EVerify.IValidateCallback getVerifyOrderCallback() {
        // On success the partner-binding request is tried first; only when no binding is needed
        // does the order proceed at once, otherwise the bindPartnerAndCheck reply calls next().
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
                // Failing view ids are boxed so showSoftInput can mark them and focus the first
                // editable one.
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
     * Marks each failing input and its container, then focuses the first EditText and opens the
     * keyboard on it. A container is looked up in parentViews first; without one, the custom
     * layout or row itself is marked. An entry that is neither a View nor an Integer stops the
     * method, leaving that entry and later ones unmarked.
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
                getResources().getColor(R.color.ih_hotel_order_fillin_import);
                if (changeView != null) {
                    changeViews.add(changeView);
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
            inputManager.showSoftInput(eText, 0);
        }
    }

    /**
     * Restores the normal background of all marked views and empties the list. When called on the
     * UI thread the runnable runs at once, before the clear.
     */
    private void cancelChangeViewBackgroundColor() {
        if (changeViews != null && changeViews.size() > 0) {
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
        // Copies all page state into m_submitParams and creates the order. The order of steps
        // matters: the arrival time, customer, price and addition data are filled before
        // international info and vouch type, and the submit count is reset to 0 right before
        // createHotelOrder.
        HotelOrderContinueInfo orderContinueInfo = new HotelOrderContinueInfo();
        orderContinueInfo.setActionType(0);
        m_submitParams.setContinueInfo(orderContinueInfo);
        m_submitParams.SessionId = HotelSearchUtils.searchCity;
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
        // Position 0 is the placeholder, so no special request is sent; any other valid position
        // sends that option and uses its text as the note to the hotel.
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
        m_submitParams.CancelDescription = titleFunction.getCancelDesc(m_submitParams.RoomInfo,
                m_arriveTimeIndex, m_roomCount, m_roomNumPos);
        generateOrderArriveTimeParam(m_submitParams, isShowOnTimeConfirm == 0, m_roomCount);

        customerInfoFunction.fillSubmitParam(m_submitParams); // 姓名、手机、邮箱、证件号

        priceFunction.fillSubmitParam(m_submitParams);

        additionFunction.fillSubmitParam(m_submitParams);

        m_submitParams.IsMaJiaProduct = m_submitParams.RoomInfo.isIsMaJiaProduct();
        m_submitParams.MaJiaPolicyID = m_submitParams.RoomInfo.getMaJiaID();
        m_submitParams.setDerivativeType(m_submitParams.RoomInfo.getDerivativeType());
        //获取当前城市和经度纬度信息
        String cityname = BDLocationManager.getInstance().getCity();
        GPSPoint mPoiPoint = HotelOrderFillinUtils.getLocationPoint(cityname);
        HotelOrderFillinUtils.getDistanceText(mPoiPoint, cityname, m_submitParams.CityName, HotelUtils.toDouble(m_submitParams.Latitude, 0),
                HotelUtils.toDouble(m_submitParams.Longitude, 0));
        m_submitParams.setCityWhenBooking(cityname);
        m_submitParams.setDistanceFromHotelWhenBooking("");
        LatAndLonInfo latAndLongInfo = HotelOrderFillinUtils.toLatAndLonInfo(mPoiPoint);
        m_submitParams.setLatAndLonInfo(latAndLongInfo);
        //定位失败的原因
        if (BDLocationManager.getInstance().getLocation() != null && (BDLocationManager.getInstance().getLocation().getLatitude() == 0.0 || BDLocationManager.getInstance().getLocation().getLongitude() == 0.0)) {
            if (!ElongPermissions.hasPermissions(HotelOrderActivity.this, new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
                m_submitParams.positionFailedReason = LocError.NotAllow.getErrCode() + "";
            } else {
                if (BDLocationManager.getInstance().getError() != null)
                    m_submitParams.positionFailedReason = BDLocationManager.getInstance().getError().getErrCode() + "";
            }
        }

        LatAndLonInfo hotelLL = HotelOrderFillinUtils.buildLatAndLonInfo(HotelUtils.toDouble(m_submitParams.Longitude, 0), HotelUtils.toDouble(m_submitParams.Latitude, 0));
        m_submitParams.setHotelLatAndLong(hotelLL);
        // Activity type priority: the 121 product gives 3, the first share or new-member flag
        // gives 1, the second share flag gives 2, and any other room 0.
        if (isBotao121Product()) {
            m_submitParams.setActivityType(3);
        } else if (m_submitParams.RoomInfo.isBoTaoShare() || m_submitParams.RoomInfo.getBoTaoNewMemberProduct()) {
            m_submitParams.setActivityType(1);
        } else if (m_submitParams.RoomInfo.isHuaZhuShare()) {
            m_submitParams.setActivityType(2);
        } else {
            m_submitParams.setActivityType(0);
        }

        // The ID number is sent only for the new-member and long-product kinds; every other
        // product sends an empty string.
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
            // Delivery fee types 0 and 4 are both sent as 3; a missing CustomerInvoice is left
            // as it is.
            if (customerInvoice != null && (customerInvoice.delieverFeeType == 0 || customerInvoice.delieverFeeType == 4)) {
                m_submitParams.CustomerInvoice.delieverFeeType = 3;
            }
            // 发票备注
            if (customerInvoice != null
                    && customerInvoice.invoiceRemark != null
                    && customerInvoice.invoiceRemark.size() > 0) {
                customerInvoice.invoiceRemark.get(0).setRoomNum(m_roomCount);
            }
        }

        // An invoice customer block is added only when member info is allowed, main customers were
        // passed in and none exists yet; handleInvoiceFillBackResult may already have set one.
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
        submitOrderFunction.setSubmitCount(0);
        submitOrderFunction.createHotelOrder(m_submitParams);
    }

    /**
     * Builds the international block: region, guests, time zone, country, contacts, bed, special
     * needs, supplier, day prices and taxes for the current room count.
     */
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
        // Prepaid rooms (pay type 1) send 1, rooms that need a vouch 8, all others 0.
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
            // With a single right-now option, the times are filled only when the checkbox is
            // checked; m_arriveTimeIndex is then 0. Otherwise the selected option is used. An
            // index of -1 leaves the earlier values, which resetParam empties.
            case 0: // 按选中的预订时间选项取值
                if (HotelOrderFillinUtils.hasHoldingTimeOptions(orderSubmitParam.RoomInfo) && m_arriveTimeIndex >= 0) {
                    List<HoldingTimeItem> holdTimeItems = orderSubmitParam.RoomInfo.HoldingTimeOptions;
                    if (holdTimeItems.size() == 1 && holdTimeItems.get(0) != null
                            && holdTimeItems.get(0).isOnlyRightNowArray()) {
                        if (((CheckedTextView) findViewById(R.id.hotel_order_fillin_selecttime_imm_checkbox))
                                .isChecked()) {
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
            // Type 1 sends today's default early and late times as a two-item list instead of the
            // separate fields.
            case 1: // 取当天默认选项的到店时间
                List<String> arriveTime = new ArrayList<>();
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
        // When only the late time is set, the early time becomes late minus 6 h 1 min, so a late
        // time of 18:00 gives 11:59 on the same date.
        String arriveTimeEarly = holdingTimeItem.ArriveTimeEarly;
        if (TextUtils.isEmpty(holdingTimeItem.ArriveTimeEarly) && !TextUtils.isEmpty(holdingTimeItem.ArriveTimeLate)) {
            //早于时间为空而晚于时间不为空时，取晚于时间减6小时1分
            Calendar calendarTmp = HotelUtils.parseJsonDateCalendar(holdingTimeItem.ArriveTimeLate);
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


        // Local vouch fallback used when the vouch-rule request fails. It recomputes which holding
        // times and the overall vouch result need a vouch and scales amounts to the current room
        // count. The defaults are the first-day price for that count.
        double vouchPricePerRoom = m_submitParams.RoomInfo.getRoomFirstDayPrice(m_roomCount);
        double vouchPriceRMBPerRoom = m_submitParams.RoomInfo.getRoomFirstDayPriceRmb(m_roomCount);


        BigDecimal vouchPriceTmp = null;
        BigDecimal vouchPriceRMBTmp = null;

        // Amounts from the server belong to the previous room option, so they are divided by that
        // option's room number (1 when out of range) and multiplied by the new count: 300 for 2
        // rooms becomes 450 for 3.
        int roomCount = 1;
        List<RoomOption> options = m_submitParams.RoomInfo.getRoomOptions();
        if (options != null && options.size() > 0 && m_roomNumPosOld >= 0 && m_roomNumPosOld < options.size()) {
            RoomOption option = options.get(m_roomNumPosOld);
            if (option != null) {
                roomCount = option.getRoomNumber();
            }
        }


        // The first holding time already in vouch state supplies the base amounts; only positive
        // amounts are taken, and the loop stops at that item.
        if (HotelOrderFillinUtils.hasHoldingTimeOptions(m_submitParams.RoomInfo)) {
            List<HoldingTimeItem> holdingList = m_submitParams.RoomInfo.getHoldingTimeOptions();
            // 取第一个已担保的预订时间的担保金额
            for (int i = 0; i < holdingList.size(); i++) {
                HoldingTimeItem item = holdingList.get(i);
                if (item != null && item.isVouchState()) {
                    if (item.getVouchMoney() != null && item.getVouchMoney().doubleValue() > 0d) {
                        vouchPriceTmp = item.getVouchMoney();
                        double oldVouchPrice = vouchPriceTmp.doubleValue();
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
        // Bit 4 of the vouch type marks a vouch on the total price. A vouch is needed when that
        // bit, the room option or the chosen time requires one; switching state also switches the
        // cancel text to rule option 1 (vouched) or 0 (not vouched).
        VouchResult vouchResult = m_submitParams.RoomInfo.getVouchResult();
        boolean totalPriceNeedVouch = false; // 担保类型第4位为1时才是true
        if (vouchResult != null) {
            totalPriceNeedVouch = vouchResult.getVouchTypeBit(4) == 1 ? true : false;
            boolean oldVouchNeedVouch = vouchResult.isNeedVouch();
            boolean vouchResultNeedVouch = (totalPriceNeedVouch || roomOptionNeedVouch || holdingNeedVouch) ? true
                    : false;
            vouchResult.setNeedVouch((vouchResultNeedVouch));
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
            // Each holding time is re-marked with the same rule using its own NeedVouch flag, and
            // gets the scaled amounts or null ones, so the arrival list and the request builders
            // agree.
            List<HoldingTimeItem> holdingList = m_submitParams.RoomInfo.getHoldingTimeOptions();
            for (int i = 0; i < holdingList.size(); i++) {
                HoldingTimeItem item = holdingList.get(i);
                if (item != null) {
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

        // The room-count tip is cleared and promotions are requested again with the recomputed
        // vouch state.
        getRoomNightPromotionInfo(false, 1, true);
    }

    /**
     * 按索引取取消规则描述，没有对应描述时返回空
     */
    private String getCancelRuleDes(int index) {
        // Out-of-range or missing options give an empty string.
        String result = "";
        List<String> cancelRule = m_submitParams.RoomInfo.getCancelRuleOptions();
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
        // Only the first SeasonCardKind product (case-insensitive) triggers the static-info
        // request; with none, the addition helper's season card is cleared.
        boolean isLoadSeasonCard = false;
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
        if (!isLoadSeasonCard) {
            additionFunction.setSeasonCard(null, null);
        }
    }

    /**
     * Builds a new submit parameter from the first returned product and the room group, copying
     * hotel, dates, trace ids and review fields from the current one. Resale products become page
     * type 2 with their minimum stock as room count; everything else is type 0.
     */
    private HotelOrderSubmitParam getSubmitParam(GetHotelProductsByRoomTypeResp resp) {
        HotelOrderSubmitParam orderSubmitParam = new HotelOrderSubmitParam();
        Room room = resp.getProducts().get(0);
        orderSubmitParam.RoomInfo = room;
        orderSubmitParam.RoomGroupInfo = resp.getRoomInfo();
        orderSubmitParam.RoomInfo.setRoomGroupInfo(resp.getRoomInfo());
        // 转售信息
        if (room.getIsResaleProduct()) {
            orderSubmitParam.pageType = 2;
            orderSubmitParam.RoomCount = room.getMinStocks();
            orderSubmitParam.ResaleSrcOrderId = room.getResaleSrcOrderId();
        } else {
            orderSubmitParam.pageType = 0;
        }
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


    /**
     * Every reply is parsed as JSON first; an unparseable or empty body ends here.
     * isSpecialWebError handles the special cases, then checkJSONResponse handles generic errors,
     * and only a normal reply reaches the switch below.
     */
    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);
        HotelAPI mHotelApi = (HotelAPI) request.getRequestOption().getHusky();
        switch (mHotelApi) {
            case generateHotelOrderV2:
                //创建订单结束中
                createOrderFlag = false;
                break;
            default:
                break;

        }
        JSONObject jsonObject = null;
        if (response != null) {
            try {
                jsonObject = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
            } catch (JSONException e) {
                LogWriter.logError("HotelOrderActivity", "", e);
            }
        }
        if (jsonObject == null) {
            return;
        }

        boolean isError = isSpecialWebError(request, jsonObject);
        if (isError || !checkJSONResponse(jsonObject, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface diag, int which) {
                switch ((HotelAPI) request.getRequestOption().getHusky()) {
                    case generateHotelOrderV2:
                        HotelOrderFillinMVTUtils.trackBookErrorAction(activity, getString(R.string.ih_confirm));
                        break;
                    default:
                        break;
                }
                diag.dismiss();
            }
        })) {
            return;
        }
        switch (mHotelApi) {
            case generateHotelOrderV2:

                try {
                    HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_generateHotelOrder", "0",
                            "", generateHotelOrderReqTime);
                    // A successful create-order reply goes to the submit helper; the saved fill-in
                    // text is cleared and the detail page is told to refresh.
                    hotelOrderResp = JSON.toJavaObject(jsonObject, GenerateHotelOrderResp.class);
                    submitOrderFunction.handleGenerateOrderResp(hotelOrderResp, m_submitParams);
                    HotelConstants.orderFillinTempInfo = "";
                    AppConstants.needRefreshDetail = true;
                } catch (JSONException e) {
                    LogWriter.logExceptionWithLevel(e, 0);
                }

                break;
            case dupOrderImprove:
                submitOrderFunction.gotoOrderDetail(HotelUtils.parseLong(jsonObject.getString("orderId"), 0L));
                break;
            case getRoomNightPromotionInfo:

                // The first promotion reply removes the skeleton, since the page now has prices.
                processSkeletonToView();
                HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_roomNightPromotionInfo", "0",
                        "", promotionInfoReqTime);
                int type = (int) request.getRequestOption().getTag();

                ProductPromotionInRoomNightResp roomNightResp = JSON.toJavaObject(jsonObject, ProductPromotionInRoomNightResp.class);

                // A personalized detain type of 4 from the server replaces the room's type only
                // when the room does not already have type 3.
                PersonalizedDetainType oldType=m_submitParams.RoomInfo.getPersonalizedDetainType();
                if(oldType == null || oldType.getDetainType() != 3)
                {
                    PersonalizedDetainType newType = roomNightResp.getPersonalizedDetainType();

                    if(newType!=null&&newType.getDetainType() == 4)
                    {
                       m_submitParams.RoomInfo.setPersonalizedDetainType(newType);
                    }
                }

                if(roomNightResp!=null){
                    m_submitParams.RoomInfo.advantageReminder = roomNightResp.advantageReminders;
                }

                // The promotion reply is spread over the helpers in order: passthrough first, then
                // discount card, addition, price and mileage, and finally the page and prices are
                // redrawn.
                setPassthroughInfo(roomNightResp.getPassthroughInfo());
                weChatDiscountCardFunction.setDiscountCard(roomNightResp.getWeChatDiscountCard());
                additionFunction.updateRoomNightPromotion(roomNightResp);
                priceFunction.setPromotionResp(roomNightResp);
                priceFunction.setAutoApplyCashback(roomNightResp.isAutoApplyCashback());

                if(roomNightResp != null && mileageFunction != null){
                    mileageFunction.setMileagePromotionDetail(roomNightResp.getMileagePromotionDetail());
                    mileageFunction.setGivingMileage(roomNightResp.getGiveMileage());

                    if(mileageFunction!=null&&m_submitParams.RoomInfo.getRatePlanInfo()!=null
                            &&m_submitParams.RoomInfo.getRatePlanInfo().getTravelIntegral()>0){
                        long travelIntegral=m_submitParams.RoomInfo.getRatePlanInfo().getTravelIntegral();
                        InfoEvent infoEvent = new InfoEvent();
                        JSONObject jo2 = new JSONObject();
                        jo2.put("mileage", travelIntegral);
                        infoEvent.put("etinf", jo2);
                        HotelProjecMarktTools.trackInfoEvent(this, "hotelFillingOrderPage", "mileageExchange_show", infoEvent);
                    }
                }
                getadditionProductData(roomNightResp);
                changeWithCustomerAction(false);
                HotelOrderFillinMVTUtils.trackFuyingShow(this, roomNightResp);
                priceFunction.refreshAll(false);

                break;
            case getAdditionProductStaticInfo:
                //增值服务静态信息接口请求
                AdditionProductInfo additionProductInfo = JSON.toJavaObject(jsonObject, AdditionProductInfo.class);
                additionFunction.setAdditionProductInfo(additionProductInfo);

                break;
            case orderBefore:
                HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_orderBefore", "0",
                        "", orderBeforeTime);
                OrderBeforeResp orderBeforeResp = JSON.parseObject(
                        jsonObject.toString(), OrderBeforeResp.class);

                if (orderBeforeResp != null) {
                    // The order-before reply also tells the detail page whether to refresh; the
                    // rules are applied and promotions are requested again.
                    AppConstants.needRefreshDetail = orderBeforeResp.isRefreshDetailProductInfo();
                    HotelConstants.needRefreshHotelDetail = AppConstants.needRefreshDetail;

                    upteDateorderBeforResult(orderBeforeResp);
                    getRoomNightPromotionInfo(true, 1, true);
                }

                break;

            case trustFreeze:
                submitOrderFunction.onOrderPaid(true, hotelOrderResp);
                break;

            case bargainVerify:
                // 砍价校验

                priceFunction.onKanjiaVerified(jsonObject);
                break;

            case getAreaCode:
                //区域编码的实体类缓存类
                AreaCodeListResponse areaCodeResp = JSON.toJavaObject(jsonObject, AreaCodeListResponse.class);

                customerInfoFunction.setAreaCodeList(areaCodeResp, m_submitParams);

                break;
            case getHotelGroupMembershipBindInfo:
                HotelGroupMembershipBindInfoResp membershipBindInfoResp = JSON.toJavaObject(jsonObject,
                        HotelGroupMembershipBindInfoResp.class);
                customerInfoFunction.setGroupMembershipBindInfo(membershipBindInfoResp);
                break;
            case getAccidentCustomers:
                // 新版 航意险
                additionFunction.setAccidentCustomers(jsonObject);
                break;
            case bindPartnerAndCheck:
                //合作伙伴查询解析类

                HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_bindPartnerAndCheck", "0", "",
                        bindPartnerReqTime);

                BindPartnerAndCheckResp bindPartnerAndCheckResp = JSON.toJavaObject(
                        jsonObject, BindPartnerAndCheckResp.class);
                if (bindPartnerAndCheckResp != null
                        && bindPartnerAndCheckResp.isSuccess()) {

                    customerInfoFunction.setMembershipInfo(bindPartnerAndCheckResp.getMembershipInfo());

                    // A membership grade change asks first: which -2 continues the order, which -1
                    // records the block and stays.
                    if (bindPartnerAndCheckResp.isGradeUpper()) {
                        DialogUtils.showConfirmDialogWithButtonIds(HotelOrderActivity.this, "",
                                bindPartnerAndCheckResp.getGradeUpperMeg(),
                                R.string.ih_hotel_fillin_no_back,
                                R.string.ih_hotel_fillin_yes_goon,
                                new TELongDialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(int which) {
                                        if (which == -2) {
                                            next();
                                        } else if (which == -1) {

                                            HotelOrderFillinMVTUtils.trackFillOrderBlock(HotelOrderActivity.this, 6, "", "");
                                        }
                                    }
                                });
                    } else {
                        next();
                    }
                } else {

                    customerInfoFunction.setPartnerBindSuccess(false);
                }

                break;
            case getDynamicFormTemplate:
                //动态码  动态表单

                priceModelInfo.setTicketPrice(0.0);
                if (ticketFunction != null) {
                    ticketFunction.handleTemplateResponse(jsonObject);
                }

                priceFunction.refreshAll(false);// 如果没有门票需要关闭门票总价显示
                break;

            case getDynamicCode4BindPartner:

                HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_dynamicCode4BindPartner", "0",
                        "", dynamicCodeReqTime);

                boolean isNeedGraphCode = jsonObject.getBooleanValue(
                        "isNeedGraphCode");
                String url = jsonObject.getString("imageUrl");
                String clientIp = jsonObject.getString("clientIp");
                customerInfoFunction.showGraphCode(isNeedGraphCode, url, clientIp);

                break;
            case checkRoomConfirmType:
                int confirmType = jsonObject.getIntValue("confirmType");
                // Confirm type 1 shows the note with the server text; any other value hides it.
                if (confirmType == 1) {
                    String tip = jsonObject.getString("tip");
                    findViewById(R.id.hotel_order_fillin_online_payment_instruction).setVisibility(View.VISIBLE);
                    TextView hotel_order_fillin_noconfirm = (TextView) findViewById(R.id.hotel_order_fillin_noconfirm);
                    hotel_order_fillin_noconfirm.setText(tip);
                } else {
                    findViewById(R.id.hotel_order_fillin_online_payment_instruction).setVisibility(View.GONE);
                }
                break;

            case getRoomNightVouchPrepayRuleInfo:

                HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_roomNightReq", "0", "", roomNightReqTime);
                ProductVouchPrepayRuleResp vouchPrepayRuleResp = JSON.parseObject(
                        jsonObject.toJSONString(), ProductVouchPrepayRuleResp.class);

                if (vouchPrepayRuleResp != null) {
                    if (vouchPrepayRuleResp.getVouchResult() != null) {
                        // The vouch flags come from the reply; a vouched room is set to pay type 0
                        // (pay at hotel).
                        m_submitParams.RoomInfo.setVouch(vouchPrepayRuleResp.getVouchResult().isNeedVouch());
                        m_submitParams.RoomInfo.setNeedVouch(vouchPrepayRuleResp.getVouchResult().isNeedVouch());
                        if (m_submitParams.RoomInfo.isVouch()) {
                            m_submitParams.RoomInfo.setPayType(0);
                        }
                        m_submitParams.RoomInfo.setVouchResult(vouchPrepayRuleResp.getVouchResult());
                    }
                    //保存最新取消政策状态
                    if (vouchPrepayRuleResp.getCancelRuleOptions() != null) {
                        m_submitParams.RoomInfo.setCancelRuleOptions(vouchPrepayRuleResp.getCancelRuleOptions());
                    }
                    //保存保留时间相关状态
                    if (vouchPrepayRuleResp.getHoldingTimeOptions() != null) {
                        m_submitParams.RoomInfo.setHoldingTimeOptions(vouchPrepayRuleResp.getHoldingTimeOptions());
                    }


                    setPassthroughInfo(vouchPrepayRuleResp.getPassthroughInfo());
                    m_submitParams.newCancelRuleDesc = vouchPrepayRuleResp.getNewCancelDesc();
                    m_submitParams.RoomInfo.setCtripPromotions(vouchPrepayRuleResp.getCtripPromotions());
                    m_submitParams.RoomInfo.setCancelRuleDesc(vouchPrepayRuleResp.getCancelRuleDesc());
                    m_submitParams.RoomInfo.setCancelType(vouchPrepayRuleResp.getNewCancelType());
                    m_submitParams.RoomInfo.getRatePlanInfo().setCancelRuleVisualization(vouchPrepayRuleResp.getCancelRuleVisualization());// 可视化取消政策的数据

                    showRoomCountTip(vouchPrepayRuleResp.getCtripChangeDesc());
                    if (mileageFunction != null) {
                        // Mileage cloud data is refreshed unless the arrival-time handler turned
                        // updates off for this reply. A toast tells the user that a cloud choice
                        // they made may have changed, but not right after a stay change.
                        if (getIsUpdateMileageCloud()) {
                            if(getIsUserSelectMileageCloud()&& mileageFunction.isEnabled()  && !resetFreeRoomRequest){
                                ToastUtil.showToast(this, getString(R.string.ih_hotel_fillin_mileage_cloud_change));
                            }
                            if(vouchPrepayRuleResp.getEntitlementCloudRes() != null){
                                List<EntitlementCloudInfo> list = vouchPrepayRuleResp.getEntitlementCloudRes().getEntitlementCloudInfo();
                                if(ABTUtils.isEntitlementCloudInPrice(this)){
                                    priceFunction.updateEntitlementCloud(list);
                                }else
                                {
                                    mileageFunction.initEntitlements(list,
                                            vouchPrepayRuleResp.getEntitlementCloudRes().getTitle());
                                }
                                HotelOrderFillinMVTUtils.recordEntitlementCloudState(this,0);
                            }else {
                                if(ABTUtils.isEntitlementCloudInPrice(this)){
                                    priceFunction.updateEntitlementCloud((List<EntitlementCloudInfo>) null);
                                }else {
                                    mileageFunction.initEntitlements(null, "");
                                }
                                HotelOrderFillinMVTUtils.recordEntitlementCloudState(this,1);
                            }

                        }

                        resetFreeRoomRequest = false;
                        mileageFunction.setPriceRefreshAllowed(true);
                    }
                    // Both flags return to their defaults after every reply, and promotions are
                    // always requested again, even for an empty reply.
                    resetFreeRoomRequest = false;
                    setIsUpdateMileageCloud(true);
                } else {
                    showRoomCountTip("");
                }

                getRoomNightPromotionInfo(false, 1, true);

                break;
            case verifyProductBeforeCreateOrder:
                int tag = (int) request.getRequestOption().getTag();
                if (tag == 4) {
                    //提交时候的验证接口请求回调
                    customerInfoFunction.onVerifyProductBeforeSubmit();
                }
                break;

            case getHotelProductsByRoomType:
                GetHotelProductsByRoomTypeResp hotelProductsByRoomTypeResp = JSON
                        .parseObject(jsonObject.toString(),
                                GetHotelProductsByRoomTypeResp.class);
                //解析返回数据
                if (hotelProductsByRoomTypeResp == null) {
                    return;
                }
                Object roomTypeTag = request.getRequestOption().getTag();
                // 灰度
                HotelConstants.flagU = isGlobal() ? true
                        : hotelProductsByRoomTypeResp.isUseNewVouchCancelRule();
                int getHotelProductsByRoomTypeTag = (Integer) roomTypeTag;
                switch (getHotelProductsByRoomTypeTag) {
                    case JSONTASK_GETPRODUCTS_LOGIN: // 若未登录

                        if (hotelProductsByRoomTypeResp.getProducts() != null
                                && hotelProductsByRoomTypeResp.getProducts().size() != 0
                                && hotelProductsByRoomTypeResp.getRoomInfo() != null
                                && ((Room) hotelProductsByRoomTypeResp.getProducts().get(0)).IsAvailable) {

                            HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_loginFetchProduct", "0",
                                    "", loginReqTime);

                            // After login the whole submit parameter is rebuilt from the reply,
                            // keeping the hour-room flag, and the page is rebuilt with reload type
                            // 2.
                            HotelOrderSubmitParam tmpSubmitParam = getSubmitParam(hotelProductsByRoomTypeResp);
                            boolean isHourRoom = m_submitParams.RoomInfo.isHourRoom();
                            tmpSubmitParam.RoomInfo.setHourRoom(isHourRoom);
                            m_submitParams = tmpSubmitParam;
                            if (hotelFillinInfo != null) {

                                hotelFillinInfo.commonParams = hotelProductsByRoomTypeResp.getCommonParams();
                                hotelFillinInfo.tcHongBaoList = hotelProductsByRoomTypeResp.tcHongBaoList;

                            }

                            if (m_submitParams.RoomInfo.getRatePlanInfo() != null) {
                                setPassthroughInfo(m_submitParams.RoomInfo.getRatePlanInfo().getPassthroughInfo());
                            }
                            reCreate(2);
                        } else {
                            HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_loginFetchProduct", "-1",
                                    getString(R.string.ih_hotel_fillin_unlogin_getproduct_error), loginReqTime);
                            // An unavailable product after login sends the user back and marks the
                            // detail page for refresh.
                            DialogUtils.showConfirmDialog(
                                    this,
                                    getString(R.string.ih_notice_fillin),
                                    getString(R.string.ih_hotel_fillin_unlogin_getproduct_error),
                                    new TELongDialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(int which) {
                                            AppConstants.needRefreshDetail = true;
                                            HotelConstants.needRefreshHotelDetail = AppConstants.needRefreshDetail;
                                            HotelOrderFillinMVTUtils.trackFillOrderBlock(HotelOrderActivity.this, 4, "", "");
                                            backPage();
                                        }
                                    });
                        }
                        break;
                    case JSONTASK_GETPRODUCTS_CONTINUELIVE:
                        // 延迟住离后刷新

                        if (hotelProductsByRoomTypeResp.getProducts() != null
                                && hotelProductsByRoomTypeResp.getProducts().size() != 0
                                && hotelProductsByRoomTypeResp.getRoomInfo() != null
                                && ((Room) hotelProductsByRoomTypeResp.getProducts().get(0)).IsAvailable) {

                            HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_extenedStay", "0",
                                    "", continueLiveReqTime);

                            // After a stay change only the room is replaced, and the price model
                            // is reset to it, so the guests and page survive.
                            m_submitParams.RoomInfo = (Room) hotelProductsByRoomTypeResp.getProducts()
                                    .get(0);
                            m_submitParams.RoomGroupInfo = hotelProductsByRoomTypeResp
                                    .getRoomInfo();
                            m_submitParams.RoomInfo
                                    .setRoomGroupInfo(hotelProductsByRoomTypeResp
                                            .getRoomInfo());

                            if (hotelFillinInfo != null) {
                                hotelFillinInfo.commonParams = hotelProductsByRoomTypeResp.getCommonParams();
                                hotelFillinInfo.tcHongBaoList = hotelProductsByRoomTypeResp.tcHongBaoList;

                            }

                            priceModelInfo.resetRoom(m_submitParams.RoomInfo);

                            if (m_submitParams.RoomInfo.getRatePlanInfo() != null) {
                                setPassthroughInfo(m_submitParams.RoomInfo.getRatePlanInfo().getPassthroughInfo());
                            }

                            // The room option whose number equals the current count is reselected;
                            // the last match wins, and no match selects position 0.
                            if (isNewVouchDeal()) {
                                List<RoomOption> roomOpts = m_submitParams.RoomInfo.getRoomOptions();
                                int pos = 0;
                                if (roomOpts != null && roomOpts.size() > 0) {
                                    for (int i = 0; i < roomOpts.size(); i++) {
                                        RoomOption option = roomOpts.get(i);
                                        if (option != null
                                                && option.getRoomNumber() == m_submitParams.RoomCount) {
                                            pos = i;
                                        }
                                    }
                                }

                                onRoomPositionChanged(pos);

                            } else {

                                onRoomNumChanged(m_submitParams.RoomCount);
                            }

                        } else {
                            HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_extenedStay", "-1",
                                    getString(R.string.ih_hotel_order_details_room_tip), continueLiveReqTime);
                            // An unavailable extended stay closes the page after the dialog.
                            DialogUtils.showConfirmDialog(
                                    this,
                                    null,
                                    getString(R.string.ih_hotel_order_details_room_tip),
                                    new TELongDialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(int which) {
                                            HotelOrderFillinMVTUtils.trackFillOrderBlock(HotelOrderActivity.this, 5, "", "");
                                            finish();
                                        }
                                    });
                        }
                        break;
                }


                break;
            case getHotelDetailWithoutProduct:

                HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_upProductReq", "0", "", upgradeRecommendReqTime);
                if (upgradeRecommendFunction != null) {
                    upgradeRecommendFunction.handleUpgradeRecommend(m_submitParams, jsonObject);

                }
                break;
            case getContractUrl:
                //合同地址
                String contractUrl = jsonObject.getString("redirectUrl");
                if (!TextUtils.isEmpty(contractUrl)) {
                    HotelUtils.openWebView(HotelOrderActivity.this, contractUrl, "合同名称");
                }
                break;
            case contentResource:
                Object obj = request.getRequestOption().getTag();
                // Only the first item's content is used; the request tag decides which part of the
                // page receives it.
                JSONArray contentlist = jsonObject.getJSONArray(
                        "contentList");
                String content;
                if (contentlist != null && contentlist.size() > 0) {
                    JSONObject contentitemobj = contentlist
                            .getJSONObject(0);
                    if (!HotelUtils.isEmptyObject(contentitemobj)) {
                        content = contentitemobj
                                .getString("content");
                        int tags = (Integer) obj;
                        switch (tags) {


                            case JSONTASK_GET_RETURN:
                                priceFunction.updateRuleTip(content);
                                break;
                            case JSONTASK_RECOMMEND_UPDATE_TIP:
                                if (upgradeRecommendFunction != null) {
                                    upgradeRecommendFunction.setRecommendTip(content);
                                }
                                break;

                            case JSONTASK_GETBOOKINFOTIP:

                                titleFunction.setExtraTip(content);
                                break;
                            case JSONTASK_GETIMPORTANTINFOTIP:

                                titleFunction.setCheckInTip(content);
                                break;
                            case JSONTASK_GETSHARE_TEXT:
                                setShareLijianText(content);
                                popShareLijianRuleWindow(getShareLijianText());
                                break;
                            case JSONTASK_GETNAMETIP:
                                customerInfoFunction.setCustomerTipContent(content);
                                break;
                            case JSONTASK_MILEAGECLOUD:
                                mileageCloudUrl = content;
                                if (!StringUtils.isEmpty(mileageCloudUrl)) {
                                    // A timestamp query is appended so each opening loads the page
                                    // fresh.
                                    long time = System.currentTimeMillis();
                                    String urlMileageCloud = mileageCloudUrl + "?t=" + time;
                                    Intent intent = new Intent(
                                            HotelOrderActivity.this,
                                            WebViewDialogActivity.class);
                                    intent.putExtra("url", urlMileageCloud);

                                    startActivity(intent);

                                    HotelProjecMarktTools.trackClickEvent(this, "hotelFillingOrderPage", "mileageconversion");
                                }
                                break;
                            case JSONTASK_CONTACT_INFO_SAVE_TIP:
                                customerInfoFunction.setCustomerNoticeContent(content);
                                break;
                            case JSONTASK_GET_SOLOGON:
                                //底部slogan文案
                                HotelSloganUtils
                                        .getInstance(HotelOrderActivity.this)
                                        .bindSlogan(jsonObject,
                                                (ImageView) findViewById(R.id.hotel_detail_fillin_bottom_slogan));
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case HOTEL_CUSTOMER_EMAIL:
                CustomerGetResp customerGetResp = JSON.parseObject(jsonObject.toString(), CustomerGetResp.class);
                // The first returned customer's email is given to the customer helper.
                if (customerGetResp != null && customerGetResp.getCustomers() != null
                        && customerGetResp.getCustomers().size() > 0) {
                    HotelCustomerEntity entity = (HotelCustomerEntity) customerGetResp.getCustomers().get(0);
                    if (entity != null) {
                        customerInfoFunction.setCustomerEmail(entity);
                    }
                }
                break;

            default:
                break;

        }

    }

	/**
	 * Applies an order-before reply the same way as a vouch-rule reply, except that passthrough
	 * and cancel texts are only overwritten by non-empty values and the A/B check used is
	 * isAbFlagH.
	 */
	private void upteDateorderBeforResult(OrderBeforeResp response) {
		VerifyProductBeforeCreateOrderResp tmp = covertOrderBeforeRespToVerify(response);// 转化为可用于对象
		if (initValidateFunction != null) {
			initValidateFunction.applyVerifyResult(tmp);
		}
		if (response.getPriceInfo() != null) {
			m_submitParams.RoomInfo.setPriceInfo(response.getPriceInfo());
		}

		ProductVouchPrepayRuleResp vouchResp = covertOrderBeforeRespToVouch(response);// 转化为可用于对象

		if (vouchResp != null) {

			if (vouchResp.getVouchResult() != null) {
				m_submitParams.RoomInfo.setVouchResult(vouchResp.getVouchResult());
			}
			if (vouchResp.getCancelRuleOptions() != null) {
				m_submitParams.RoomInfo.setCancelRuleOptions(vouchResp.getCancelRuleOptions());
			}

			if (vouchResp.getHoldingTimeOptions() != null) {
				m_submitParams.RoomInfo.setHoldingTimeOptions(vouchResp.getHoldingTimeOptions());
			}

			if (vouchResp.getPassthroughInfo() != null && !vouchResp.getPassthroughInfo().isEmpty()) {
				setPassthroughInfo(vouchResp.getPassthroughInfo());
			}
			if (HotelUtils.isNotBlank(vouchResp.getNewCancelDesc())) {
				m_submitParams.newCancelRuleDesc = vouchResp.getNewCancelDesc();
			}
			if (HotelUtils.isNotBlank(vouchResp.getCancelRuleDesc())) {
				m_submitParams.RoomInfo.setCancelRuleDesc(vouchResp.getCancelRuleDesc());
			}
			// 设置新的取消可视化信息
			if (vouchResp.getCancelRuleVisualization() != null) {
				m_submitParams.RoomInfo.getRatePlanInfo().setCancelRuleVisualization(vouchResp.getCancelRuleVisualization());
			}
			m_submitParams.RoomInfo.setCancelType(vouchResp.getNewCancelType());

			m_submitParams.RoomInfo.setCtripPromotions(vouchResp.getCtripPromotions());
			showRoomCountTip(vouchResp.getCtripChangeDesc());
			if (mileageFunction != null) {// 字段非空则更新心意里云
				if (getIsUpdateMileageCloud()) {//更新心意里云状态
					if (getIsUserSelectMileageCloud() && mileageFunction.isEnabled() && !resetFreeRoomRequest) {
						// 重新询价前已开启且用户进行了手动切换
						ToastUtil.showToast(this, getString(R.string.ih_hotel_fillin_mileage_cloud_change));
					}
					if (vouchResp.getEntitlementCloudRes() != null) {// 更新心意里
						List<EntitlementCloudInfo> forms = vouchResp.getEntitlementCloudRes().getEntitlementCloudInfo();
						if (ABTUtils.isAbFlagH(this)) {
							priceFunction.updateEntitlementCloud(forms);
						} else {
							mileageFunction.initEntitlements(forms, vouchResp.getEntitlementCloudRes().getTitle());
						}
						HotelOrderFillinMVTUtils.trackConversion(this, 0);
					} else {//无心意里云信息
						if (ABTUtils.isAbFlagH(this)) {
							priceFunction.updateEntitlementCloud((List<EntitlementCloudInfo>) null);
						} else {
							mileageFunction.initEntitlements(null, "");
						}
						HotelOrderFillinMVTUtils.trackConversion(this, 1);
					}
				}
				// 重置标识位
				resetFreeRoomRequest = false;
				mileageFunction.setEnabled(Boolean.valueOf(true));//设置心意里可编辑状态
			}
			// 重置标识位
			resetFreeRoomRequest = false;
			setIsUpdateMileageCloud(true);
		} else {
			showRoomCountTip("");
		}
	}

	/**
	 * Case labels are HotelAPI ordinals, so reordering that enum changes which branch runs. Failed
	 * vouch-rule requests (114) fall back to dealVouchStatus, failed promotion requests (67)
	 * reveal the page, and ordinal 149 returns before the base class sees the error.
	 */
	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError error) {
		// 按接口枚举序号分发
		int apiOrdinal = ((HotelAPI) request.getRequestOption().getHusky()).ordinal();
		switch (apiOrdinal) {
		case 38:// 创单
			createOrderFlag = false;
			HotelOrderFillinMVTUtils.trackBookError(this, "-1", getString(R.string.ih_confirm));
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_generateHotelOrder", "-1","",generateHotelOrderReqTime);
			break;
		case 88:// 创单前校验接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_verifyProductBeforeCreateOrder", "-1","",beforeCreateOrderReqTime);
			int tag1 = (Integer) request.getRequestOption().getTag();
			switch (tag1) {
			case 3:// 校验返回的app类型的模板，显示填写入住人项,进行校验
				break;
			default:
				break;
			}
			break;
		case 16:// 升级推荐
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_upProductReq", "-1","", upgradeRecommendReqTime);
			break;
		case 114:// 夜均
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_roomNightReq", "-1","",roomNightReqTime);
			dealVouchStatus();
			break;
		case 151:// 预创单接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_orderBefore", "-1","",orderBeforeTime);
			break;
		case 148:// 唯一询价接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_uniqueProductReq", "-1","",uniqueProductReqTime);
			int tag2 = (Integer) request.getRequestOption().getTag();
			switch (tag2) {
			case 8:// 夜均返回App类型模板走老逻辑
				doWebQequest();
				break;
			default:
				break;
			}
			break;
		case 149:// 不交给父类处理
			return;
		case 64:// 主客绑定及进行校验接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_bindPartnerAndCheck", "-1","",bindPartnerReqTime);
			customerInfoFunction.refreshGraphCode(false);// 绑定主客接口报错
			break;
		case 67: // 获取夜间促销接口
			processSkeletonToView();//骨架
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_roomNightPromotionInfo", "-1","",promotionInfoReqTime);
			dealRoomNightPromotionInfoWebError(request);
			break;
		case 18:// 登录或续住后的查单
			int extendStayTag = (Integer) request.getRequestOption().getTag();
			switch (extendStayTag) {
			case 18: // 登录后查单
				HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_loginFetchProduct", "-1","",loginReqTime);
				break;
			case 19: // 续住
				HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_extenedStay", "-1","",continueLiveReqTime);
				break;
			default:
				break;
			}
			break;
		case 74:// 获取动态绑定码接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_dynamicCode4BindPartner", "-1","",dynamicCodeReqTime);
			customerInfoFunction.cancelCountDown();// 倒计时取消
			break;
		default:
			break;
		}
		super.onTaskError(request, error);
	}

	/**
	 * Same dispatch as onTaskError, so a timeout leaves the page in the same state as a failure.
	 */
	@Override
	public void onTaskTimeoutMessage(ElongRequest request) {
		// 按接口枚举序号分发
		int apiOrdinal = ((HotelAPI) request.getRequestOption().getHusky()).ordinal();
		switch (apiOrdinal) {
		case 38:// 创单
			createOrderFlag = false;
			HotelOrderFillinMVTUtils.trackBookError(this, "-1", getString(R.string.ih_confirm));
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_generateHotelOrder", "-1","",generateHotelOrderReqTime);
			break;
		case 88:// 创单前校验接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_verifyProductBeforeCreateOrder", "-1","",beforeCreateOrderReqTime);
			int tag1 = (Integer) request.getRequestOption().getTag();
			switch (tag1) {
			case 3:// 校验返回的app类型的模板，显示填写入住人项,进行校验
				break;
			default:
				break;
			}
			break;
		case 16:// 升级推荐
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_upProductReq", "-1","", upgradeRecommendReqTime);
			break;
		case 114:// 夜均
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_roomNightReq", "-1","",roomNightReqTime);
			dealVouchStatus();
			break;
		case 151:// 预创单接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_orderBefore", "-1","",orderBeforeTime);
			break;
		case 148:// 唯一询价接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_uniqueProductReq", "-1","",uniqueProductReqTime);
			int tag = (Integer) request.getRequestOption().getTag();
			switch (tag) {
			case 8:// 夜均返回App类型模板走老逻辑
				doWebQequest();
				break;
			default:
				break;
			}
			break;
		case 149:// 不交给父类处理
			return;
		case 64:// 主客绑定及进行校验接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_bindPartnerAndCheck", "-1","",bindPartnerReqTime);
			customerInfoFunction.refreshGraphCode(false);// 绑定主客接口超时
			break;
		case 67: // 获取夜间促销接口
			processSkeletonToView();
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_roomNightPromotionInfo", "-1","",promotionInfoReqTime);
			dealRoomNightPromotionInfoWebError(request);
			break;
		case 18:// 登录或续住后的查单
			int extendStayTag = (Integer) request.getRequestOption().getTag();
			switch (extendStayTag) {
			case 18: // 登录后查单
				HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_loginFetchProduct", "-1","",loginReqTime);
				break;
			case 19: // 续住
				HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_extenedStay", "-1","",continueLiveReqTime);
				break;
			default:
				break;
			}
			break;
		case 74:// 获取动态绑定码接口
			HotelOrderFillinMVTUtils.trackOrderError(this,m_submitParams, "fillOperaFlow_dynamicCode4BindPartner", "-1","",dynamicCodeReqTime);
			customerInfoFunction.cancelCountDown();// 倒计时取消
			break;
		default:
			break;
		}
		super.onTaskTimeoutMessage(request);
	}

	/**
	 * Only create-order cancellation needs handling here, clearing the in-progress flag.
	 */
	@Override
	public void onTaskCancel(ElongRequest mElongRequest) {

		switch ((HotelAPI) mElongRequest.getRequestOption().getHusky()) {
		case generateHotelOrderV2:
			createOrderFlag = false;
			break;
		default:
			break;
		}
		super.onTaskCancel(mElongRequest);
	}

	
	/**
	 * 显示骨架屏处理
	 */
	public void processSkeletonToView() {
		// Runs once: the skeleton is swapped for the real page and isFirstLoad becomes false,
		// which later enables loading dialogs and the detain window.
		if(isFirstLoad){
			if(orderSkeleton2!=null){
				isFirstLoad = false;
				orderSkeleton2.showNormalView();
				orderSkeleton2 = null;
			}
		}
	}


    /**
     * Returns true when the reply has been fully handled, so onTaskPost stops. Create-order,
     * duplicate-order, verification, unique-product and name-detection replies are handled here
     * even when not errors. Other APIs are handled only when IsError is true, by ordinal.
     */
    private boolean isSpecialWebError(final ElongRequest request, JSONObject josnResp) {
        boolean isHandle = false;
        String errorCode = josnResp.getString("ErrorCode");
        String errorMessage = josnResp.getString("ErrorMessage");
        boolean isError = josnResp.getBoolean("IsError");
        HotelAPI api = (HotelAPI) request.getRequestOption().getHusky();
        switch (api) {
            case generateHotelOrderV2:
                hotelOrderRespFail = JSON.toJavaObject(josnResp, GenerateHotelOrderResp.class);
                // The refresh-detail flag in the reply is copied into both global flags before the
                // submit helper decides how to handle the error.
                AppConstants.isTestEnvironment = hotelOrderRespFail.isRefreshDetailProductInfo();
                HotelConstants.flagH = (AppConstants.isTestEnvironment);
                isHandle = submitOrderFunction.handleCreateOrderError(errorCode, errorMessage, hotelOrderRespFail, m_submitParams);
                if (isHandle || isError) {
                    HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_generateHotelOrder", errorCode, errorMessage, generateHotelOrderReqTime);
                }
                if (!isHandle && isError) {
                    HotelOrderFillinMVTUtils.trackBookError(this, errorCode, getString(R.string.ih_confirm));
                }
                return isHandle;
            case dupOrderImprove:
                return submitOrderFunction.handleSpecialOrderError(errorCode, errorMessage, josnResp.getString("orderId"), m_submitParams);
            case verifyProductBeforeCreateOrder:
                if (josnResp.getBoolean("isRefreshDetailProductInfo") != null) {
                    AppConstants.isTestEnvironment = josnResp.getBoolean("isRefreshDetailProductInfo");
                    HotelConstants.flagH = (AppConstants.isTestEnvironment);
                }
                if ((Integer) request.getRequestOption().getTag() == 3) {
                    VerifyProductBeforeCreateOrderResp createOrderResp = JSON.parseObject(josnResp.toString(), VerifyProductBeforeCreateOrderResp.class);
                    if (initValidateFunction != null) {
                        if (!HotelUtils.isEmptyValue(errorCode)) {
                            HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_verifyProductBeforeCreateOrder", errorCode, errorMessage, beforeCreateOrderReqTime);
                        } else {
                            if (isError) {
                                HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_verifyProductBeforeCreateOrder", "-1", "", beforeCreateOrderReqTime);
                            } else {
                                HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_verifyProductBeforeCreateOrder", "0", "", beforeCreateOrderReqTime);
                            }
                        }
                        return initValidateFunction.handleVerifyResult(errorCode, errorMessage, createOrderResp);
                    } else {
                        HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_verifyProductBeforeCreateOrder", "-1", "", beforeCreateOrderReqTime);
                    }
                    break;
                } else if ((Integer) request.getRequestOption().getTag() == 4) {
                    final VerifyProductBeforeCreateOrderResp verifyProductBeforeCreateOrderResp = JSON.parseObject(josnResp.toString(), VerifyProductBeforeCreateOrderResp.class);
                    // Error 2270 offers two choices: -2 opens the ID field and focuses each room's
                    // first name input, and -1 goes through dialogBaseAction.
                    if (!TextUtils.isEmpty(errorCode) && errorCode.equals("2270")) {
                        DialogUtils.showConfirmDialogWithButtonTexts(this,
                                "温馨提示", errorMessage + "", "重新选择", "修改入住人", false,
                                new TELongDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        if (which == -2) {

                                            if (customerInfoFunction != null && customerInfoFunction.getRoomEntities()
                                                    != null) {
                                                customerInfoFunction.idNumberInput.getImageView()
                                                        .performClick();
                                                List<HotelCustomerRoomUIEntity> hotelCustomerRoomUIEntities = customerInfoFunction.syncCustomerEntities();
                                                for (HotelCustomerRoomUIEntity uiEntity : hotelCustomerRoomUIEntities) {
                                                    if (uiEntity.getCustomerNames() != null && uiEntity.getCustomerNames().size()
                                                            > 0) {
                                                        customerInfoFunction.focusNameInput(uiEntity,
                                                                uiEntity.getCustomerNames().get(0).getUi());
                                                    }
                                                }
                                            }
                                        } else if (which == -1) {
                                            dialogBaseAction(which);
                                        }
                                    }
                                });
                        return true;
                    }
                }
                break;
            case getRoomNightVouchPrepayRuleInfo:
                if (josnResp.getBoolean("isRefreshDetailProductInfo") != null) {
                    AppConstants.isTestEnvironment = josnResp.getBoolean("isRefreshDetailProductInfo");
                    HotelConstants.flagH = (AppConstants.isTestEnvironment);
                }
                break;
            // Unique-product replies are always consumed here. A usable reply updates the room, or
            // rebuilds the page, through isRPDataWeb; a travel integral is copied only when the
            // current rate plan has none, and an unusable reply on first load falls back to
            // doWebQequest.
            case getUniqueProduct:
                final GetHotelProductsByRoomTypeResp productsByRoomTypeResp = JSON.parseObject(josnResp.toString(), GetHotelProductsByRoomTypeResp.class, com.alibaba.fastjson.parser.Feature.SupportNonPublicField);
                int tag = (Integer) request.getRequestOption().getTag();
                if (productsByRoomTypeResp != null) {
                    HotelConstants.flagU = (this.isGlobal() ? true : productsByRoomTypeResp.isUseNewVouchCancelRule());
                    isRPDataWeb(errorCode, errorMessage, productsByRoomTypeResp, tag);
                    if (!HotelUtils.isEmptyValue(errorCode)) {
                        HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_uniqueProductReq", errorCode, errorMessage, uniqueProductReqTime);
                    } else {
                        HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_uniqueProductReq", "0", "", uniqueProductReqTime);
                    }
                    if (m_submitParams.RoomInfo.getRatePlanInfo() != null && m_submitParams.RoomInfo.getRatePlanInfo().getTravelIntegral() <= 0 && productsByRoomTypeResp.getProducts() != null && productsByRoomTypeResp.getProducts().size() > 0 && productsByRoomTypeResp.getProducts().get(0) != null && productsByRoomTypeResp.getProducts().get(0).getRatePlanInfo() != null) {
                        m_submitParams.RoomInfo.getRatePlanInfo().setTravelIntegral(productsByRoomTypeResp.getProducts().get(0).getRatePlanInfo().getTravelIntegral());
                    }
                } else {
                    HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_uniqueProductReq", "-1", "", uniqueProductReqTime);
                    if (tag == JSONTASK_GETPRODUCTINFO_INIT) {
                        doWebQequest();
                    }
                }
                return true;
            case nameDetection:
                Object dataTag = request.getRequestOption().getTag();
                NameDetectionResp response = JSON.parseObject(josnResp.toString(), NameDetectionResp.class);
                customerInfoFunction.showNameDetectionResult(response, (int) dataTag);
                return true;
            default:
                break;
        }
        // Ordinals 0 and 36 fall through to the final return true, so their errors are treated as
        // handled without any action; unlisted ordinals return false and go to the generic check.
        if (isError) {
            // 按接口在 HotelAPI 中的序号处理
            switch (api.ordinal()) {
                case 0:
                case 36:
                    break;
                case 16:
                    HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_upProductReq", errorCode, errorMessage, upgradeRecommendReqTime);
                    break;
                case 131:
                    if (hotelOrderResp != null) {
                        submitOrderFunction.gotoOrderDetail(hotelOrderResp.getOrderNo());
                    }
                    return true;
                case 64:
                    HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_bindPartnerAndCheck", errorCode, errorMessage, bindPartnerReqTime);
                    customerInfoFunction.refreshGraphCode(false);
                    return false;
                case 67:
                    HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_roomNightPromotionInfo", errorCode, errorMessage, promotionInfoReqTime);
                    dealRoomNightPromotionInfoWebError(request);
                    return false;
                case 18:
                    int tag1 = (Integer) request.getRequestOption().getTag();
                    if (tag1 == JSONTASK_GETPRODUCTS_LOGIN) {
                        HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_loginFetchProduct", errorCode, errorMessage, loginReqTime);
                    } else if (tag1 == JSONTASK_GETPRODUCTS_CONTINUELIVE) {
                        HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_extenedStay", errorCode, errorMessage, continueLiveReqTime);
                    }
                    DialogUtils.showConfirmDialog(this, null, errorMessage, new TELongDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(int which) {
                            int tag = (Integer) request.getRequestOption().getTag();
                            if (tag == JSONTASK_GETPRODUCTS_LOGIN) {
                                HotelOrderFillinMVTUtils.trackFillOrderBlock(HotelOrderActivity.this, 4, errorCode, errorMessage);
                            } else if (tag == JSONTASK_GETPRODUCTS_CONTINUELIVE) {
                                HotelOrderFillinMVTUtils.trackFillOrderBlock(HotelOrderActivity.this, 5, errorCode, errorMessage);
                            }
                            finish();
                        }
                    });
                    return true;
                case 74:
                    HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_dynamicCode4BindPartner", errorCode, errorMessage, dynamicCodeReqTime);
                    customerInfoFunction.cancelCountDown();
                    return false;
                case 114:
                    HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_roomNightReq", errorCode, errorMessage, roomNightReqTime);
                    dealVouchStatus();
                    return true;
                case 151:
                    if (!HotelUtils.isEmptyValue(errorCode)) {
                        HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_orderBefore", errorCode, errorMessage, orderBeforeTime);
                    } else {
                        HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_orderBefore", "-1", "", orderBeforeTime);
                    }
                    // An order-before error is still applied to the page, then the validation
                    // helper decides whether it was handled.
                    OrderBeforeResp orderBeforeResp = JSON.parseObject(josnResp.toString(), OrderBeforeResp.class);
                    if (orderBeforeResp != null) {
                        AppConstants.isTestEnvironment = orderBeforeResp.isRefreshDetailProductInfo();
                        HotelConstants.flagH = (AppConstants.isTestEnvironment);
                        if (initValidateFunction != null) {
                            VerifyProductBeforeCreateOrderResp verifyResp = covertOrderBeforeRespToVerify(orderBeforeResp);
                            upteDateorderBeforResult(orderBeforeResp);
                            return initValidateFunction.handleVerifyResult(errorCode, errorMessage, verifyResp);
                        }
                    }
                    return false;
                case 133:
                    if (hotelOrderResp != null) {
                        submitOrderFunction.gotoOrderDetail(hotelOrderResp.getOrderNo());
                    }
                    return true;
                case 135:
                    return true;
                default:
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps an order-before reply onto the verification shape that the validation helper accepts.
     */
    private VerifyProductBeforeCreateOrderResp covertOrderBeforeRespToVerify(OrderBeforeResp orderBeforeResp) {
        VerifyProductBeforeCreateOrderResp resp = new VerifyProductBeforeCreateOrderResp();
        resp.setIsError(orderBeforeResp.isIsError());
        resp.setErrorCode(orderBeforeResp.getErrorCode());
        resp.setErrorMessage(orderBeforeResp.getErrorMessage());

        resp.setPriceList(orderBeforeResp.getPriceList());
        resp.setPriceInfo(orderBeforeResp.getPriceInfo());
        resp.setHoldingTimeOptions(orderBeforeResp.getHoldingTimeOptions());
        resp.setVouchSet(orderBeforeResp.getVouchSet());
        resp.setVouch(orderBeforeResp.isVouch());
        resp.setShowHoldingTime(orderBeforeResp.isShowHoldingTime());
        resp.setDefaultOptionsForToday(orderBeforeResp.getDefaultOptionsForToday());
        resp.setPrepayRule(orderBeforeResp.getPrepayRule());
        resp.setNewCancelType(orderBeforeResp.getNewCancelType());
        resp.setNewCancelDesc(orderBeforeResp.getNewCancelDesc());
        resp.setCancelRuleOptions(orderBeforeResp.getCancelRuleOptions());
        resp.setRoomOptions(orderBeforeResp.getRoomOptions());
        resp.setVouchResult(orderBeforeResp.getVouchResult());
        resp.setVouchUnifyInfo(orderBeforeResp.getVouchUnifyInfo());
        resp.setRefreshDetailProductInfo(orderBeforeResp.isRefreshDetailProductInfo());
        resp.setPassthroughInfo(orderBeforeResp.getPassthroughInfo());
        resp.setSpecialOptionList(orderBeforeResp.getSpecialOptionList());
        resp.setMaxBookingNum(orderBeforeResp.getMaxBookingNum());
        return resp;
    }

    /**
     * Maps an order-before reply onto the vouch-rule shape. The cancel type, description and
     * visualization come from differently named fields.
     */
    private ProductVouchPrepayRuleResp covertOrderBeforeRespToVouch(OrderBeforeResp orderBeforeResp) {
        ProductVouchPrepayRuleResp vouchPrepayRuleResp = new ProductVouchPrepayRuleResp();
        vouchPrepayRuleResp.setError(orderBeforeResp.isIsError());
        vouchPrepayRuleResp.setErrorCode(orderBeforeResp.getErrorCode());
        vouchPrepayRuleResp.setErrorMessage(orderBeforeResp.getErrorMessage());
        vouchPrepayRuleResp.setVouchResult(orderBeforeResp.getVouchResult());
        vouchPrepayRuleResp.setHoldingTimeOptions(orderBeforeResp.getHoldingTimeOptions());
        vouchPrepayRuleResp.setCancelRuleOptions(orderBeforeResp.getCancelRuleOptions());
        vouchPrepayRuleResp.setCtripPromotions(orderBeforeResp.getCtripPromotions());
        vouchPrepayRuleResp.setCtripChangeDesc(orderBeforeResp.getCtripChangeDesc());
        vouchPrepayRuleResp.setRefreshDetailProductInfo(orderBeforeResp.isRefreshDetailProductInfo());
        vouchPrepayRuleResp.setPassthroughInfo(orderBeforeResp.getPassthroughInfo());
        vouchPrepayRuleResp.setCancelRuleDesc(orderBeforeResp.getCancelRuleDesc());
        vouchPrepayRuleResp.setNewCancelType(orderBeforeResp.getCancelType());
        vouchPrepayRuleResp.setNewCancelDesc(orderBeforeResp.getCancelDesc());
        vouchPrepayRuleResp.setCancelRuleVisualization(orderBeforeResp.getCrv());
        vouchPrepayRuleResp.setEntitlementCloudRes(orderBeforeResp.getEntitlementCloudRes());
        return vouchPrepayRuleResp;
    }

    /**
     * Applies a unique-product reply. A usable product replaces the room, keeps the hour-room flag
     * and cover image, and rebuilds the page (3 after the init request, 4 after a refresh) unless
     * the code is 6716, 6723 or 6725. Then the error code picks the message: 6716/6723 stop the
     * timer and offer to leave, a list of codes only shows a toast, and 6725 stops the timer and
     * rebuilds only after the dialog.
     */
    public void isRPDataWeb(String errorCode, String
            errorMessage, GetHotelProductsByRoomTypeResp productsByRoomTypeResp, int tag) {

        if (productsByRoomTypeResp == null) {
            return;
        }
        //刷新roomgrounInfo
        if (productsByRoomTypeResp.getProducts() != null && productsByRoomTypeResp.getProducts().size() > 0
                && productsByRoomTypeResp.getProducts().get(0) != null && productsByRoomTypeResp.getRoomInfo() != null) {
            Room room = productsByRoomTypeResp.getProducts().get(0);
            RoomGroupInfo roomInfo = productsByRoomTypeResp.getRoomInfo();
            room.setRoomGroupInfo(roomInfo);
            boolean isHourRoom = m_submitParams.RoomInfo.isHourRoom();

            //封面图为空时，从此前的数据模型里面取一下。
            if (TextUtils.isEmpty(roomInfo.getCoverImageUrl()) && m_submitParams != null && m_submitParams.RoomInfo != null && m_submitParams.RoomInfo.getRoomGroupInfo() != null) {
                roomInfo.setCoverImageUrl(m_submitParams.RoomInfo.getRoomGroupInfo().getCoverImageUrl());
            }
            m_submitParams.RoomInfo = room;
            m_submitParams.RoomInfo.setHourRoom(isHourRoom);

            priceModelInfo.resetRoom(room);
            int threadFlag = 4;
            if (tag == JSONTASK_GETPRODUCTINFO_INIT) {
                threadFlag = 3;
            }
            if (TextUtils.isEmpty(errorCode) || (!"6716".equals(errorCode.trim()) && !"6723".equals(errorCode.trim()) && !"6725".equals(errorCode.trim()))) {
                reCreate(threadFlag);
            }
        } else {
            if (tag == JSONTASK_GETPRODUCTINFO_INIT) {
                doWebQequest();
            }
        }
        if (!HotelUtils.isEmptyValue(errorCode)) {
            processSkeletonToView();
            if ("6716".equals(errorCode.trim()) || "6723".equals(errorCode.trim())) {
                cancelLastTimer();
                DialogUtils.showConfirmDialog(this, getString(R.string.ih_hotel_fillin_no_room), errorMessage, new TELongDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(int which) {
                        dialogBaseAction(which);
                    }
                });
            } else if ("6717".equals(errorCode.trim()) || "6718".equals(errorCode.trim()) || "6719".equals(errorCode.trim())
                    || "6720".equals(errorCode.trim()) || "6721".equals(errorCode.trim()) || "6722".equals(errorCode.trim()) || "6724".equals(errorCode.trim()) || "6732".equals(errorCode.trim()) || "6733".equals(errorCode.trim()) || "6734".equals(errorCode.trim()) || "6735".equals(errorCode.trim())) {
                HotelUtils.showToast(this, errorMessage, false);
            } else if ("6725".equals(errorCode.trim())) {
                isPopTip = true;
                cancelLastTimer();
                DialogUtils.showConfirmDialog(this, "", errorMessage, new TELongDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(int which) {
                        createLastTimer(true);
                        isPopTip = false;
                        if (productsByRoomTypeResp != null) {
                            int threadFlag1 = 4;
                            if (tag == JSONTASK_GETPRODUCTINFO_INIT) {
                                threadFlag1 = 3;
                            }
                            reCreate(threadFlag1);
                        }
                    }
                });
            } else if ("6726".equals(errorCode.trim())) {
                HotelUtils.showToast(this, errorMessage, false);
            }
        }
    }

	private void dealRoomNightPromotionInfoWebError(ElongRequest requestOption)
	{
		((Integer) requestOption.getRequestOption().getTag()).intValue();


		// Without an earlier promotion reply, the page has no prices, so the user must retry
		// (BUTTON2) or leave; with one, the page is just redrawn from it.
		if (priceFunction.getPromotionResp() == null)
		{
			DialogUtils.showConfirmDialogWithButtonIds(this, null, getString(R.string.ih_hotel_fillin_promotioninfo_fail), R.string.ih_str_back, R.string.ih_hotel_fillin_booking_again, new TELongDialogInterface.OnClickListener()
			{
				@Override
				public void onClick(int buttonDialog)
				{
					if (buttonDialog == DialogInterface.BUTTON2)
					{
						getRoomNightPromotionInfo(true, 1, true);
					}
					else
					{
						changeWithCustomerAction(false);
						dialogBaseAction(buttonDialog);
					}
				}
			});
		}
		else
			changeWithCustomerAction(false);
	}

	/**
	 * Only BUTTON1 leaves the page; any other button keeps it open.
	 */
	public void dialogBaseAction(int buttonDialog)
	{
		if (buttonDialog == DialogInterface.BUTTON1)
		{
			backPage();
		}
	}

	@Override
	public void onClick(View v)
	{
		// Clicks are ignored while the window is locked.
		if(isWindowLocked())
		{
			return;
		}
		super.onClick(v);
		if (R.id.hotelorder_fillin_next == v.getId())
		{
			dismissCosRoomPop(false, false, false, false);

			// 没有网络
			if (!HotelUtils.isSpecialDevice(this))
			{
				DialogUtils.showNetworkUnavailableDialog(this);
				return;
			}

			// Logged-out users with room promotions must log in before ordering.
			if (HotelUtils.isContextNotNull(this) && !HotelOrderFillinUtils.isUserLogin() && m_submitParams.RoomInfo.getCtripPromotions() != null)
			{
				gotoLogin();
				return;
			}

			// When IConfig.isFlagSet() is true, neither the date warning nor validate runs from
			// this click; only the tracking below does.
			if (!IConfig.isFlagSet())
			{
				// 点击" 下一步" 时增加跨时区的时间段判断逻辑，需要时弹出时间提示框提示用户
				boolean flag = false, flag2 = false;

				// Without the time service, the device calendar decides whether the arrival date
				// is the same day or within the early-morning range.
				if (iHotelTimeZoneService == null)
				{
					Calendar calendar = CalendarUtils.getTodayCalendar();
					flag = HotelUtils.isSameDayUtil(calendar, m_submitParams.ArriveDate);
					flag2 = HotelUtils.isSameDayInRange(calendar, m_submitParams.ArriveDate);
				}
				else
				{
					// Before 6 am in the hotel's zone, an arrival of yesterday sets the first
					// warning and an arrival of today the second; the second text is used only
					// when the first did not apply.
					if (iHotelTimeZoneService.isBeforeSixAm() && DateTimeUtils.compareDays(iHotelTimeZoneService.getYesterday(), m_submitParams.ArriveDate) == 0)
						flag = true;

					if (iHotelTimeZoneService.isBeforeSixAm() && DateTimeUtils.compareDays(iHotelTimeZoneService.getToday(), m_submitParams.ArriveDate) == 0)
						flag2 = true;
				}

				if (flag || flag2)
				{
					String ArriveDate = getArriveDate();
					String arriveDateDes = getArriveDateDes(true);
					if (HotelUtils.isNotBlank(arriveDateDes))
					{
						ArriveDate += "(" + arriveDateDes + ")";
					}

					String tip1 = "";

					if (flag)
					{
						tip1 = getString(R.string.ih_hotel_fillin_datetime_arrive_tip1, ArriveDate);
					}
					else if (flag2)
					{
						tip1 = getString(R.string.ih_hotel_fillin_datetime_arrive_tip2, ArriveDate);
					}

					String leaveTime = getLeaveDate();
					String leaveDateDes = getLeaveDateDes(true);
					if (HotelUtils.isNotBlank(leaveDateDes))
					{
						leaveTime += "(" + leaveDateDes + ")";
					}

					String tip2 = getString(R.string.ih_hotel_fillin_datetime_leave_tip, leaveTime);
					showDateTimeTip(tip1, tip2);
				}
				else
				{
					HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_beforeDownBook_native", "0", "", "");
					validate();
				}
			}

			HotelProjecMarktTools.trackEvent(this, "hotelFillingOrderPage", "nextstep");
			HotelOrderFillinMVTUtils.trackBookType(this, m_submitParams.RoomInfo.PayType, isVouch());
		}
		else if (R.id.hotel_order_detail_des == v.getId())
		{
			showCostDetailView();

			HotelProjecMarktTools.trackEvent(this, "hotelFillingOrderPage", "detailaccounts");
		}
		else if (R.id.popup_bottom_singlecheck_tip == v.getId())
		{
			HotelOrderFillinUtils.showCustomerServiceDialog(this, R.string.ih_hotel_fillin_select_roomnum_over, false);
			HotelOrderFillinMVTUtils.trackRoomNoMax(this);
		}
		else if (R.id.hotel_order_fillin_selecttimelink == v.getId())
		{
			setAvailableAction(true);
			popArriveTimeList();

			HotelProjecMarktTools.trackEvent(this, "hotelFillingOrderPage", "timereserve");
		}
		else if (R.id.hotel_order_room_num_trigger == v.getId())
		{
			setAvailableAction(true);

			// The room list runs from the room's minimum up to its maximum booking number, and old
			// highlights are cleared.
			int minRoomCount = m_submitParams.RoomInfo.MinCheckInRooms;

			int maxRoomCount = m_submitParams.RoomInfo.getMaxBookingNum();

			popRoomNumList(minRoomCount, maxRoomCount);

			cancelChangeViewBackgroundColor();

			MVTTools.trackClick("hotelFillingOrderPage", "roomnumber");
		}
		else if (R.id.hotel_order_fillin_unlogin_gotologin_button == v.getId())
		{
			// 非会员去登录
			if (!User.getInstance().isLogin())
			{
				gotoLogin();
			}
			else
			{
				// 会员去购买
				AppConstants.isTestEnvironment = true;
				HotelConstants.flagH = AppConstants.isTestEnvironment;
				requestRoomProduct(JSONTASK_GETPRODUCTS_LOGIN);
			}

			HotelOrderFillinMVTUtils.trackLogin(this);
		}
	}

	/**
	 * Full-window focusable popup with both dates; confirm closes it and runs validate, cancel
	 * only closes it.
	 */
	private void showDateTimeTip(String tip1, String tip2)
	{
		HotelOrderFillinMVTUtils.trackBeforeDawnCheckinPopup(this, HotelUtils.formatDate("yyyy-MM-dd", m_submitParams.getArriveDate()), HotelUtils.formatDate("yyyy-MM-dd", m_submitParams.getLeaveDate()));

		HotelOrderFillinMVTUtils.trackOrderError(this, m_submitParams, "fillOperaFlow_beforeDownBook_native", "90003", "", "");

		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.ih_hotel_fillin_datetime_warning, null);
		// The popup fills the window; the focusable popup receives touches so the confirm and
		// cancel views work.
		final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popup.setAnimationStyle(R.style.ih_popoutwindow_animation);
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

		TextView textView = (TextView) view.findViewById(R.id.hotel_fillin_datetime_warning_tip1);
		if (textView != null)
		{
			textView.setText(tip1);
		}

		textView = (TextView) view.findViewById(R.id.hotel_fillin_datetime_warning_tip2);
		if (textView != null)
		{
			textView.setText(tip2);
		}

		textView = (TextView) view.findViewById(R.id.hotel_fillin_datetime_warning_confirm);
		if (textView != null)
		{
			textView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					HotelProjecMarktTools.trackEvent(HotelOrderActivity.this, "hotelFillingOrderPage", "insurancecancelinstruction");

					PopupWindowUtils.dismissPopup(HotelOrderActivity.this, popup);

					validate();
				}
			});
		}

		textView = (TextView) view.findViewById(R.id.hotel_fillin_datetime_warning_cancel);
		if (textView != null)
		{
			textView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					HotelProjecMarktTools.trackEvent(HotelOrderActivity.this, "hotelFillingOrderPage", "insurancecancelinstruction");

					PopupWindowUtils.dismissPopup(HotelOrderActivity.this, popup);
				}
			});
		}
	}

	/**
	 * 用户未登录时点击去登录
	 */
	public void gotoLogin()
	{
		
		// The request code lets the result handler tell this login apart from gotoLogin2.
		URLBridge.createInnerRouter("account", "login").withJumpCode(ACTIVITY_LOGIN).openContext(this);

		HotelOrderFillinMVTUtils.trackFillOrderDates(this, m_submitParams, "uncreatconfirm");
	}

	/**
	 * 用户未登录时点击去登录
	 */
	public void gotoLogin2()
	{
		// Uses a separate request code from gotoLogin, so onActivityResult can tell the two logins
		// apart.
		URLBridge.createInnerRouter("account", "login").withJumpCode(ACTIVITY_LOGIN2).openContext(this);
	}

	/**
	 * 未使用核验时升级的MVT数据
	 */
	public void mvtOfNoUseVerifyOfUpGrade(String eventString)
	{

		// Tracking happens only after special options were loaded.
		if (specialOptionList != null)
		{
			HotelOrderFillinMVTUtils.trackFillOrderDates(this, m_submitParams, eventString);
		}
	}

	//选择发票信息
	public void gotoInvoiceFillPage()
	{
		// Builds the invoice page parameters. Which keys are written depends on isContextNotNull:
		// one branch writes the reissue, title, address and label keys, the other the invoicing
		// and support keys.
		Bundle bundle = new Bundle();
		ReissueInvoicesParams reissueInvoicesParams = new ReissueInvoicesParams();
		ReissueInvoiceEntity reissueInvoiceEntity = new ReissueInvoiceEntity();
		reissueInvoiceEntity.setCheckInDate(HotelUtils.formatDate("yyyy-MM-dd", m_submitParams.getArriveDate()));
		reissueInvoiceEntity.setCheckOutDate(HotelUtils.formatDate("yyyy-MM-dd", m_submitParams.getLeaveDate()));
		reissueInvoiceEntity.setHotelName(m_submitParams.HotelName);
		reissueInvoiceEntity.setRoomNum(m_submitParams.RoomCount);
		reissueInvoiceEntity.setCreditChannelId("");
		if(m_submitParams.RoomInfo.getRatePlanInfo()!=null){
			reissueInvoiceEntity.setInvoiceMode(m_submitParams.RoomInfo.getRatePlanInfo().getInvoiceType());
		}
		reissueInvoicesParams.addReissueInvoice(reissueInvoiceEntity);
		reissueInvoicesParams.setAvailableInvoiceType(m_submitParams.RoomInfo.getAvailableInvoiceType());
		reissueInvoicesParams.setAvailableInvoiceTypeDes(m_submitParams.RoomInfo.getAvailableInvoiceTypeDes());
		if (HotelUtils.isContextNotNull(this))
		{
			bundle.putString("ReissueInvoicesParams", JSONObject.toJSONString(reissueInvoicesParams));
		}
		else
		{
			bundle.putString("invoicingParams", JSONObject.toJSONString(reissueInvoiceEntity));
		}
		bundle.putBoolean("isNeedInvoice", isNeedInvoice);
		if (!HotelUtils.isContextNotNull(this) && productInvoiceMainCustomers != null)
			bundle.putString("invoiceSupportInfo", JSONObject.toJSONString(productInvoiceMainCustomers));
		if(HotelUtils.isContextNotNull(this)){
			if (m_submitParams.CustomerInvoice != null)
				bundle.putString("customerInvoice", JSONObject.toJSONString(m_submitParams.CustomerInvoice));
			if(titleEntity != null)
				bundle.putString("InvoiceTitle", JSONObject.toJSONString(titleEntity));
			if(addressEntity != null)
				bundle.putString("InvoiceAddress", JSONObject.toJSONString(addressEntity));
			bundle.putInt("FromLabel", 2);
		}else{
			bundle.putString("selectInvoiceInfo", JSONObject.toJSONString(m_submitParams.CustomerInvoice));
		}
		if(hotelOrderResp!=null){
			bundle.putBoolean("isNewPaymentFlow",hotelOrderResp.getIsNewPaymentFlow());
		}
		// The Flutter page opens only on the legacy path; in the other branch the bundle is built
		// but nothing is started here.
		if(!HotelUtils.isContextNotNull(this)) {
			bundle.putString("route", RouteConfig.FlutterMyelongInvoicefillinforbooking.getRoutePath());
			URLBridge.createInnerRouter("flutter", "page").withExtras(bundle).withJumpCode(ACTIVITY_INVOICE).openContext(this);
		}
	}

	public void gotoReserveInvoiceFillPage()
	{
		try
		{
			// The booked-invoice page gets the current choice and the last detail back, so it can
			// reopen with them.
			Bundle bundle = new Bundle();
			com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
			jsonObject.put("needTakeInfoBack", true);
			jsonObject.put("needInvoice", isNeedBookInvoice);
			jsonObject.put("invoiceContentList", m_submitParams.RoomInfo.getInvoiceContentList());
			jsonObject.put("invoiceTypeList", m_submitParams.RoomInfo.getInvoiceTypeList());
			jsonObject.put("bookedInvoiceDetail", bookInvoiceDetail);
			bundle.putString("param", jsonObject.toJSONString());
            bundle.putString("route", RouteConfig.FlutterMyelongInvoicereservefillin.getRoutePath());
			// The request code marks the booked-invoice result; any exception while building the
			// parameters is logged and no page opens.
			URLBridge.createInnerRouter("flutter", "page").withExtras(bundle).withJumpCode(ACTIVITY_BOOK_INVOICE).openContext(this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Single entry point for all popup selections, keyed by the selector type ids above.
	 */
	@Override
	public void onValueSelected(int selectorType, Object... value)
	{
		switch(selectorType)
		{
			// 房型，入住床型
			case 2:
			{
				// An out-of-range bed position changes nothing on screen; an empty option text
				// also skips the refresh.
				m_roomBedPos = HotelUtils.toInt(value[0], 0);
				if (specialOptionList != null && specialOptionList.size() > 0 && m_roomBedPos < specialOptionList.size())
				{
					String display = specialOptionList.get(m_roomBedPos).getCodeContext();
					if (StringUtils.isNotEmpty(display))
					{
						((TextView) findViewById(R.id.hotel_order_fillin_selectedbed)).setText(display);
						judgeOnTimeConfirm();
						//变更房型时也更新一次最晚到店时间
						setLatestArriveTime(false);
					}
				}
				break;
			}
			// 房间数量
			case 1:
			{
				if(isNewVouchDeal())
				{
					onRoomPositionChanged(HotelUtils.toInt(value[0],0));
				}
				else
				{
					m_roomNumPos = HotelUtils.toInt(value[0], 0);
					// Old flow: list position 0 is the minimum room count, so position 2 with a
					// minimum of 1 gives 3 rooms.
					int roomNum = m_roomNumPos + m_submitParams.RoomInfo.MinCheckInRooms;
					onRoomNumChanged(roomNum);
				}
				HotelOrderFillinMVTUtils.trackRoomNoChoose(this, m_roomCount);
				break;
			}
			// 到店时间
			case 0:
			{
				int arriveTimePos = HotelUtils.toInt(value[0], 0);

				// With the new cancel rule, a time change requires a new vouch rule, and the next
				// reply must not refresh mileage cloud data.
				if (m_submitParams.RoomInfo.getRatePlanInfo().isUseNewCancelRuleDown())
				{
					m_arriveTimeIndex = arriveTimePos;
					requestVouchPrepayRule(true);
					setIsUpdateMileageCloud(false);
				}
				else
				{
					// Old rule: promotions are requested again only when the vouch need changes
					// between the old and new times; otherwise only the page is redrawn.
					boolean isDawn1 = HotelOrderFillinUtils.isHoldingTimeNeedVouch(m_submitParams.RoomInfo, m_arriveTimeIndex);

					boolean isDawn2 = HotelOrderFillinUtils.isHoldingTimeNeedVouch(m_submitParams.RoomInfo, arriveTimePos);

					m_arriveTimeIndex = arriveTimePos;

					if (isDawn1 != isDawn2)
					{
						getRoomNightPromotionInfo(false, 1, false);
					}
					else
					{
						changeWithCustomerAction(false);
					}
				}
				if(m_arriveTimeIndex >= 0 && m_submitParams.RoomInfo.HoldingTimeOptions != null && m_submitParams.RoomInfo.HoldingTimeOptions.size() > 0)
				{
					String arriveTimeStr = m_submitParams.RoomInfo.HoldingTimeOptions.get(m_arriveTimeIndex).ShowTime;
					HotelOrderFillinMVTUtils.trackArriveChoose(this, isVouch(),arriveTimeStr);
				}
				break;
			}
			// 联系人
			case 3:
			{

				int position = HotelUtils.toInt(value[0], 0);
				customerInfoFunction.onContactSourceSelected(position);
				break;
			}
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes are matched before result codes, and the checks run top to bottom. The
        // payment, payment web page (20), login and policy holder codes run whatever the result
        // code is, so a cancelled sub-page still reaches their handlers. Every other code only acts
        // on RESULT_OK.
        if (requestCode == ACTIVITY_SELECTCUSTOMER && resultCode == Activity.RESULT_OK) {
            customerInfoFunction.handleCustomerInfoResult(data, m_roomCount);
        } else if (requestCode == ACTIVITY_REFRESH_SESSION && resultCode == Activity.RESULT_OK) {
            m_submitParams.getHeader().refreshAccessToken();
        } else if (requestCode == ACTIVITY_PAYMENT) {
            // The payment result reaches the submit helper for any result code.
            submitOrderFunction.onPayResult(resultCode, data, hotelOrderResp);
        } else if (requestCode == 20) {
            if (hotelOrderResp != null) {
                submitOrderFunction.gotoOrderDetail(hotelOrderResp.getOrderNo());
            }
        } else if (requestCode == ACTIVITY_HONGBAO_SELECT && resultCode == Activity.RESULT_OK) {
            priceFunction.onHongbaoResult(data);
        } else if (requestCode == ACTIVITY_ROOM_COUPON_SELECT && resultCode == Activity.RESULT_OK) {
            priceFunction.onRoomCouponResult(data);
        } else if (requestCode == ACTIVITY_INVOICE && resultCode == Activity.RESULT_OK) {
            handleInvoiceFillBackResult(data);
        } else if (requestCode == ACTIVITY_BOOK_INVOICE && resultCode == Activity.RESULT_OK) {
            handleReverseInvoiceFillBack(data);
        } else if (requestCode == ACTIVITY_SELECT_TICKET_CUSTOMER && resultCode == Activity.RESULT_OK) {
            if (ticketFunction != null) {
                ticketFunction.onPassengerResult(data);
            }
        } else if (requestCode == ACTIVITY_SELECT_TICKET_CONTACT && resultCode == Activity.RESULT_OK) {
            if (ticketFunction != null) {
                ticketFunction.onContactResult(data);
            }
        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            additionFunction.handleAdditionResult(data);
        } else if (requestCode == ACTIVITY_LOGIN) {
            // Back from login: only a successful login reloads the product with the login tag.
            if (User.getInstance().isLogin()) {
                AppConstants.isTestEnvironment = true;
                HotelConstants.flagH = AppConstants.isTestEnvironment;
                requestRoomProduct(JSONTASK_GETPRODUCTS_LOGIN);
            }
        } else if (requestCode == ACTIVITY_LOGIN) {
        } else if (requestCode == HotelOrderFillinAdditionFunction.REQUEST_POLICY_HOLDER) {
            customerInfoFunction.handleInsuranceResult(data);
        } else if (requestCode == ACTIVITY_NATIVE_EMAIL_PHONE && resultCode == Activity.RESULT_OK) {
            customerInfoFunction.handleEmailOrPhoneResult(data);
        } else if (requestCode == ACTIVITY_NATIVE_SPECAIL_NEED && resultCode == Activity.RESULT_OK) {
            customerInfoFunction.handleRemarkResult(data);
        } else if (requestCode == ACTIVITY_FLUTTER_DIALOG_RETURN && resultCode == Activity.RESULT_OK) {
            // This code reports which button was pressed on the failed-submit check page. A missing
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

            // Button 0 resubmits with the server's checked prices, vouch amount and promotions,
            // and increments the submit count; any other button goes through dialogBaseAction(-1),
            // which does not leave the page.
            if (hotelOrderRespFail != null && hotelOrderRespFail.getCheckResultInfo() != null) {
                if (btnTag == 0) {
                    HotelOrderCheckResultInfo hotelOrderCheckResultInfo = hotelOrderRespFail.getCheckResultInfo();
                    BigDecimal roomSalePrice = hotelOrderRespFail.getInsurancePrice();
                    double TotalPrice = hotelOrderCheckResultInfo.getOriginalTotalPrice();
                    double TotalPriceRmb = hotelOrderCheckResultInfo.getTotalPriceRmb();
                    String Currency = hotelOrderCheckResultInfo.getCurrency();
                    double VouchMoney = hotelOrderCheckResultInfo.getPayAmount();
                    m_submitParams.TotalPrice = TotalPrice;
                    m_submitParams.TotalPriceRmb = TotalPriceRmb;
                    m_submitParams.Currency = Currency;
                    m_submitParams.VouchMoney = VouchMoney;
                    this.m_submitParams.setIsNotShowPriceDetail(true);
                    this.m_submitParams.setCtripOrderPriceChangeInfo(hotelOrderCheckResultInfo.getCtripOrderPriceChangeInfo());
                    this.m_submitParams.setCtripPromotionPriceInfo(hotelOrderRespFail.getCtripPromotionPriceInfo());
                    this.m_submitParams.RoomInfo.setCtripPromotions(hotelOrderRespFail.getCtripPromotionPriceInfo());
                    this.m_submitParams.setCtripDiscountMoney(hotelOrderRespFail.getCtripDiscountMoney());
                    resetCtripSummaryListByBianJia(this.m_submitParams);
                    submitOrderFunction.updateHotelInsurancePrice(roomSalePrice, m_submitParams);
                    submitOrderFunction.updateVouchSetType(m_submitParams);
                    setKanJiaPrice(m_submitParams);
                    HotelDetailsResponse hotel = submitOrderFunction.getHotelDetailsFromIntent();
                    String hotelJsons = JSON.toJSONString(hotel);
                    VupManager.hotel.setHotelDetail(hotelJsons);
                    m_submitParams.setOrderTraceId(getOrderTraceId());
                    submitOrderFunction.submitCount += 1;
                    submitOrderFunction.createHotelOrder(m_submitParams);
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
            if (o == null || o.getInteger("type") == null) {
                return;
            }

            // Type 1 selects upgrade option 1, type 2 option 2, type 3 option 0; other types do
            // nothing.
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
     * Non-global builds read a JSON "result" string, global builds read extras. A missing or
     * unparseable result changes nothing.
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
            if (invoiceResultJson == null) {
                return;
            }
            isNeedInvoice = invoiceResultJson.getBooleanValue("isNeedInvoice");
        } else {
            Bundle bundle = result.getExtras();
            if (bundle != null) {
                isNeedInvoice = bundle.getBoolean("isNeedInvoice");
            }
        }


        // With invoicing on, the customer invoice is replaced, its delivery fee goes into the
        // price model, and domestic builds also rebuild the company invoice block. With it off,
        // every invoice field and the fee are cleared. Prices are redrawn in both cases.
        m_submitParams.IsNeedInvoice = isNeedInvoice;
        if (m_submitParams.IsNeedInvoice) {
            if (!HotelUtils.isGlobal(this)) {
                customerInvoiceJson = invoiceResultJson.getString("customerInvoice");
            } else {
                customerInvoiceJson = result.getStringExtra("customerInvoice");
            }
            mCustomerInvoice = null;
            if (!HotelUtils.isEmpty(customerInvoiceJson)) {
                JSONObject customerInvoiceI = JSONObject.parseObject(customerInvoiceJson);
                mCustomerInvoice = JSONObject.toJavaObject(customerInvoiceI, CustomerInvoice.class);
            }
            priceModelInfo.setInvoiceFeeAmount(getInvoiceFeeAmount(mCustomerInvoice));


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

            if (HotelOrderFillinUtils.isUserLogin() && HotelUtils.isGlobal(this)) {
                //国际版发票抬头和地址

                String invoiceTitle = result.getStringExtra("InvoiceTitle");
                if (!HotelUtils.isEmpty(invoiceTitle)) {
                    JSONObject obj = JSONObject.parseObject(invoiceTitle);
                    titleEntity = JSONObject.toJavaObject(obj, MyElongInvoiceTitleEntity.class);
                } else {
                    titleEntity = null;
                }
                String InvoiceAddress = result.getStringExtra("InvoiceAddress");
                if (!HotelUtils.isEmpty(InvoiceAddress)) {
                    JSONObject obj = JSONObject.parseObject(InvoiceAddress);
                    addressEntity = JSONObject.toJavaObject(obj, MyElongInvoiceAddressEntity.class);
                } else {
                    addressEntity = null;
                }
            }


        } else {
            m_submitParams.CustomerInvoice = null;
            titleEntity = null;
            addressEntity = null;
            priceModelInfo.setInvoiceFeeAmount(0.0d);
            moreServiceFunction.refreshInvoiceView();
        }

        priceFunction.refreshAll(false);

    }

    /**
     * Applies the booked-invoice page result. With invoicing on, the booked detail is copied into
     * the customer invoice, creating one if needed; with it off, the customer invoice is removed.
     * The delivery fee is always 0.
     */
    private void handleReverseInvoiceFillBack(Intent result) {
        if (result == null) {
            return;
        }

        String txt = result.getStringExtra("result");
        JSONObject obj = JSON.parseObject(txt);


        if (obj != null) {
            this.isNeedBookInvoice = obj.getBooleanValue("needInvoice");
            priceModelInfo.setInvoiceFeeAmount(0.0d);

            m_submitParams.isNeedPreInvoice = isNeedBookInvoice;
            if (m_submitParams.isNeedPreInvoice) {
                String bookedInvoiceDetailJson = obj.getString("bookedInvoiceDetail");
                // bookInvoiceDetail is cleared before parsing. If "bookedInvoiceDetail" is empty
                // it stays null, and the field copies below are skipped.
                bookInvoiceDetail = null;
                if (!HotelUtils.isEmpty(bookedInvoiceDetailJson)) {
                    JSONObject bookedInvoiceDetailObj = JSONObject.parseObject(bookedInvoiceDetailJson);
                    bookInvoiceDetail = JSONObject.toJavaObject(bookedInvoiceDetailObj, BookedInvoiceDetail.class);
                }

                moreServiceFunction.bindInvoice(null, bookInvoiceDetail);

                if (bookInvoiceDetail != null) {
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

    /**
     * Only the submit parameter is saved, so a restored page keeps the room and stay.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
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
        // Stops performance monitoring when the page is paused before the delayed sample; the
        // shared flag makes sure it happens once.
        super.onPause();
        if (!hasRecordPeformance) {
            hasRecordPeformance = true;
            PerformanceManager.stopMonitoring(performanceHandler, runnable, this, "hotelFillingOrderPage");
        }
    }

    /**
     * Records this hotel as the last visited page. Refresh restarts only when no timer is running
     * and no 6725 dialog is open, and performance sampling starts on the first resume only.
     */
    @Override
    public void onResume() {
        super.onResume();
        HotelProjecMarktTools.trackPage(this, "hotelFillingOrderPage");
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

        if (timer == null && !isPopTip) {
            createLastTimer(false);
        }


        if (isRecordPerformanceMvt) {
            PerformanceManager.endTimeDiff();
            performanceHandler.postDelayed(runnable, PerformanceManager.sampleIntervalMs);
            isRecordPerformanceMvt = false;

        }


    }

    /**
     * Back closes open popups first. A detain dialog may then keep the user: only after the
     * skeleton is gone, outside continue-live, and when the window agrees to show.
     */
    @Override
    public void back() {

        if (delieverTypeSelectWindow != null && delieverTypeSelectWindow.isShowing()) {
            return;
        }

        if (dismissCosRoomPop(true, true, true, true)) {
            return;
        }

        boolean isNeedPriceClaim = this.isShowpriceClaimModule && !isNoShowpriceClaimModule && priceModelInfo.getPriceClaimType() == 0;
        boolean isCanFreeCancel = titleFunction.isFreeCancel(m_submitParams.RoomInfo, m_arriveTimeIndex, m_roomCount, m_roomNumPos);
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

    private boolean isCanShowNewOrderDetain() {
        // The new detain style is allowed only 3 s or more after the page opened.
        return System.currentTimeMillis() - pageStartTime >= 3 * 1000;
    }

    /**
     * Leaves through the base back, after tracking, and resets shared app state.
     */
    public void backPage() {
        HotelProjecMarktTools.trackEvent(this, "hotelFillingOrderPage", "back");
        HotelOrderFillinMVTUtils.trackBackRatePlan(this, m_submitParams.RoomInfo);
        super.back();
        HotelUtils.resetAppState();
        HotelUtils.flagDetailsVisited();
    }


    @Override
    public void finish() {

        // Reports the visit length and stops the refresh timer before the activity closes.
        countLastTime();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Pending title and upgrade messages are removed so they cannot run on a destroyed page.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Visit length in whole seconds: 12345 ms gives 12. The start time is zeroed so a second call
     * reports nothing.
     */
    public void countLastTime() {
        long pageTime = System.currentTimeMillis();

        if (pageStartTime > 0) {
            double countLastTime = Math.floor((pageTime - pageStartTime) / 1000);
            pageStartTime = 0;
            HotelOrderFillinMVTUtils.trackMonitorDuration(this, countLastTime);
        }
        cancelLastTimer();
    }
	/**
	 * 是否是二次填写页面
	 * @param hotelName
	 * @return
	 */
	private boolean isSecondFillin(String hotelName) {
		// Returns true when this hotel name was recorded earlier; otherwise records it. Blank
		// names are never recorded and return false.
		boolean isSame = false;
		if (HotelConstants.stringList == null){
			HotelConstants.stringList = new ArrayList<String>();
		}
		if (HotelUtils.isNotEmpty(hotelName)) {
			if (HotelConstants.stringList.contains(hotelName)) {
				isSame = true;
			} else {
				// 最多保留30条记录，超出时丢弃最早的一条
				if (HotelConstants.stringList.size() >= 30) {
					HotelConstants.stringList = HotelConstants.stringList.subList(1, 30);
					HotelConstants.stringList.add(hotelName);
				} else {
					HotelConstants.stringList.add(hotelName);
				}
			}
		}
		return isSame;
	}
	
	private void addFunctionModule() {
		// Adds the four sections in the order of the server's model list (2 addition, 6 promotion,
		// 4 invoice, 5 service), then appends any missing ones in the fixed order 5, 2, 6, 4. The
		// ids are concatenated for tracking, so a list of 6 and 4 gives "6452".
		LinearLayout layout = (LinearLayout) findViewById(R.id.hotel_fillin_function_module_layout);
		layout.removeAllViews();
		LayoutInflater inflater = getLayoutInflater();
		LinearLayout invoiceView = (LinearLayout) inflater.inflate(
				R.layout.ih_hotel_fillin_invoice, null);
		LinearLayout addProductView = (LinearLayout) inflater.inflate(
				R.layout.ih_hotel_order_fillin_additionproduct_layout, null);
		LinearLayout actTypeView = null;
		if (ABTUtils.isNewPromotionStyle(this)) {
			actTypeView = (LinearLayout) inflater.inflate(
					R.layout.ih_hotel_order_fillin_promotion_new, null);
		} else {
			actTypeView = (LinearLayout) inflater.inflate(
					R.layout.ih_hotel_order_fillin_promotion, null);
		}
		LinearLayout serviceView = (LinearLayout) inflater.inflate(
				R.layout.ih_hotel_order_fillin_new_service_layout, null);
		
		boolean isNoAddService = true;
		boolean isNoAddAddition = true;
		boolean isNoAddPromotion = true;
		boolean isNoAddInvoice = true;
		String mvtStr = "";
		if (hotelFillinInfo != null && hotelFillinInfo.modelInfos != null
				&& hotelFillinInfo.modelInfos.size() > 0) {
			List<ModelInfo> modelInfos = hotelFillinInfo.modelInfos;
			for (int i = 0; i < modelInfos.size(); i++) {
				ModelInfo modelInfo = modelInfos.get(i);
				if (modelInfo == null){
					continue;
				}
				mvtStr += String.valueOf(modelInfo.getModelId());
				if (modelInfo.getModelId() == 2) {
					// 附加产品模块
					layout.addView(addProductView);
					// Status 1 starts the addition products unselected, 2 selected; any hidden
					// value other than 0 hides the section.
					if (modelInfo.getStatus() == 1) {
						additionFunction.setDefaultSelected(false);
					} else if (modelInfo.getStatus() == 2) {
						additionFunction.setDefaultSelected(true);
					}
					if (modelInfo.getHidden() == 0) {
						setIsNoShowAdditionModule(false);
					} else {
						setIsNoShowAdditionModule(true);
					}
					isNoAddAddition = false;
				} else if (modelInfo.getModelId() == 6) {
					// 促销
					layout.addView(actTypeView);
					isNoAddPromotion = false;
				} else if (modelInfo.getModelId() == 4) {
					// 发票
					layout.addView(invoiceView);
					isNoAddInvoice = false;
				} else if (modelInfo.getModelId() == 5) {
					// 服务模块
					layout.addView(serviceView);
					if (modelInfo.getHidden() == 0) {
						setIsNoShowpriceClaimModule(false);
					} else {
						setIsNoShowpriceClaimModule(true);
					}
					isNoAddService = false;
				}
				
			}
		}
		if (isNoAddService) {
			layout.addView(serviceView);
			mvtStr += String.valueOf(5);
		}
		if (isNoAddAddition) {
			layout.addView(addProductView);
			mvtStr += String.valueOf(2);
		}
		if (isNoAddPromotion) {
			layout.addView(actTypeView);
			mvtStr += String.valueOf(6);
		}
		if (isNoAddInvoice) {
			layout.addView(invoiceView);
			mvtStr += String.valueOf(4);
		}
		HotelOrderFillinMVTUtils.recordFunctionModules(this, mvtStr);
	}
	
	/**
	 * 重新初始化页面，并保留已填写的入住人和联系人信息
	 * @param locationID
	 */
	public void reCreate(int locationID) {
		// Rebuilds the page for a new product while keeping what the user entered. Guests, phone,
		// email and area codes are read first, then state is reset and the init chain runs with
		// isShowNotice true. The guest and contact entries are put back after the requests are
		// sent.
		List<HotelCustomerRoomUIEntity> roomUIEntities = new ArrayList<HotelCustomerRoomUIEntity>();
		roomUIEntities.addAll(customerInfoFunction.getRoomUIEntities());
		String tempPhone = customerInfoFunction.getTempPhone();
		int tempPhoneIndex = customerInfoFunction.getTempPhoneIndex();
		String tempEmail = customerInfoFunction.getTempEmail();
		ArrayList<AreaCodeEntity> areaCodeEntities = customerInfoFunction.getAreaCodeEntities();
		
		resetParam();
		setKeepParam();
		dealSpecialAreaPersons();
		initUtilsFunction(true);
		initUI(true);
		initListener(true);
		// Cancel, long cancel and season states carry over from the kept upgrade helper; packaged
		// cancel insurance keeps its own state.
		if (upgradeRecommendFunction != null) {
			if (!m_submitParams.RoomInfo.isPackageCancelInsurance()) {
				int cancelInsuranceState = upgradeRecommendFunction.getCancelInsuranceState();
				if (cancelInsuranceState == 1 || cancelInsuranceState == 2) {
					additionFunction.setCancelInsuranceSelected(false);
				}
				additionFunction.setCancelInsuranceState(cancelInsuranceState);
			}
			int elongCancelState = upgradeRecommendFunction.getElongCancelState();
			additionFunction.setElongCancelState(elongCancelState);
			int seasonAdditionState = upgradeRecommendFunction.getSeasonAdditionState();
			additionFunction.setSeasonAdditionState(seasonAdditionState);
		}
		initWebRequest(locationID);
		customerInfoFunction.setRoomUIEntities(roomUIEntities);
		customerInfoFunction.restoreContactInfo(tempPhone, areaCodeEntities, tempPhoneIndex, tempEmail);
	}

	/**
	 * Clears selections, invoice data and every derived submit field, so values from the old
	 * product are not submitted for the new one.
	 */
	private void resetParam() {
		hotelOrderResp = null;
		specialOptionList = null;
		m_arriveTimeIndex = -1;
		m_roomBedPos = 0;
		changeViews = new ArrayList<View>();
		parentViews = new HashMap<Integer, Integer>();
		isShowOnTimeConfirm = -1;
		isSpecialFirst = false;
		isNeedInvoice = true;
		titleEntity = null;
		addressEntity = null;
		extensionDays = 1;
		setSaveAddition(null);
		
		m_submitParams.ArriveTimeEarly = "";
		m_submitParams.ArriveTimeLate = "";
		m_submitParams.ArriveTimeLateShow = "";
		m_submitParams.setActivityType(0);
		m_submitParams.setBonusId("");
		m_submitParams.CancelDescription = "";
		m_submitParams.CashAmount = 0;
		m_submitParams.commonDirectDiscounts = null;
		m_submitParams.ConnectorEmail = "";
		m_submitParams.couponUsable = 0;
		m_submitParams.Currency = "";
		m_submitParams.CustomerInvoice = null;
		m_submitParams.setCityWhenBooking("");
		m_submitParams.setConnectorIdCard("");
		m_submitParams.derivativeType = 0;
		m_submitParams.DiscountPromotionInfo = null;
		m_submitParams.DistanceFromHotelWhenBooking = "";
		m_submitParams.setEhCouponActivityId("");
		m_submitParams.setExtraCouponItems(null);
		m_submitParams.feeAmount = null;
		m_submitParams.GuestType = "";
		m_submitParams.setHotelLatAndLong(null);
		m_submitParams.IsMaJiaProduct = false;
		m_submitParams.IsNeedInvoice = false;
		m_submitParams.IsPrimeRoom = false;
		m_submitParams.setIsNeedForceCreateRepeatOrder(false);
		m_submitParams.setIsrightNowArray(false);
		m_submitParams.setLatAndLonInfo(null);
		m_submitParams.MaJiaPolicyID = "";
		m_submitParams.NotesToElong = "";
		m_submitParams.NotesToHotel = "";
		m_submitParams.setOrderInsuranceInfo(null);
		m_submitParams.paymentFlowType = 0;
		m_submitParams.PayType = 0;
		m_submitParams.qunarArriveTime = null;
		m_submitParams.RatePlanID = 0;
		m_submitParams.RoomNight = 0;
		m_submitParams.RoomTypeId = "";
		m_submitParams.roomTypeName = "";
		m_submitParams.sceneryOrderInfo = null;
		m_submitParams.star = -1;
		m_submitParams.TotalPrice = 0;
		m_submitParams.TotalPriceRmb = 0;
		m_submitParams.VouchMoney = 0;
		m_submitParams.VouchSetType = 0;
		m_submitParams.setVouchMoneyType(0);
		
		isNeedBookInvoice = true;
		m_submitParams.isNeedPreInvoice = false;
		bookInvoiceDetail = null;
	}
	
	private void setKeepParam() {
		// Keeps the room count when it still fits the new product. A minimum over 10, a maximum of
		// 0 or a maximum below the minimum resets to 1 room; a maximum below the current count
		// falls back to the minimum, or 1 when the minimum is 0 or less. With minimum 2, maximum 3
		// and 5 rooms chosen, the count becomes 2.
		int minRoomCount = m_submitParams.RoomInfo.MinCheckInRooms;
		int maxBookNum = m_submitParams.RoomInfo.getMaxBookingNum();
		if (minRoomCount > 10 || maxBookNum == 0 || (maxBookNum > 0 && maxBookNum < minRoomCount)) {
			m_roomCount = 1;
			m_roomNumPos = 0;
		} else if (maxBookNum > 0 && maxBookNum < m_roomCount) {
			m_roomCount = minRoomCount <= 0 ? 1 : minRoomCount;
			m_roomNumPos = 0;
		}
		m_submitParams.RoomCount = m_roomCount;
		m_submitParams.GuestNames = null;
	}
	
	/**
	 * Negative delays are treated as 0.
	 */
	public void handleMessage(Message msg, long delayTimeMillis) {
		if (delayTimeMillis < 0) {
			delayTimeMillis = 0;
		}
		this.handler.sendMessageDelayed(msg, delayTimeMillis);
	}

	public View getFunctionModuleView() {
		return findViewById(R.id.hotel_fillin_function_module_layout);
	}

	public View getPromotionView() {
		return findViewById(R.id.hotel_order_fillin_promotion);
	}

	/**
	 * 初始化特殊option
	 * @param resp
	 */
	public void initSpecialOptionList(VerifyProductBeforeCreateOrderResp resp) {
		// A placeholder entry is inserted at index 0 of a non-empty list, so bed position 0 means
		// no special request; the customer helper gets the list even when it is null.
		if (resp != null) {
			specialOptionList = resp.getSpecialOptionList();
			if (specialOptionList != null && specialOptionList.size() > 0) {
				SpecialOption option = new SpecialOption();
				option.setCodeContext("无");
				specialOptionList.add(0, option);
			}
		}
		if (customerInfoFunction != null) {
			customerInfoFunction.setSpecialOptionList(specialOptionList);
		}
	}


    public View getBottomView(){
        return findViewById(R.id.hotel_order_fillin_bottom_layout);
    }

	/**
	 * Adds the channel header before sending.
	 */
	public void requestForHotelOrder(RequestOption option, HotelAPI api, boolean isPost) {
		option.addHeader("channelId", HotelUtils.getChannelId());
		requestHttp(option, api, StringResponse.class, isPost);
	}

	/**
	 * Vouch need for the current arrival time, room count and room option.
	 */
	public boolean isVouch() {
		return HotelOrderFillinUtils.isNeedVouch2(m_submitParams.RoomInfo, m_arriveTimeIndex, m_roomCount, m_roomNumPos);
	}

	/**
	 * True only when the selected holding time has a display text and is a right-now arrival.
	 */
	public boolean isShowHoldingTime() {
		if (HotelOrderFillinUtils.hasHoldingTimeOptions(m_submitParams.RoomInfo)) {
			if (m_arriveTimeIndex >= 0 && m_arriveTimeIndex < m_submitParams.RoomInfo.HoldingTimeOptions.size()) {
				HoldingTimeItem item = m_submitParams.RoomInfo.HoldingTimeOptions
						.get(m_arriveTimeIndex);
				if (StringUtils.isNotEmpty(item.ShowTime) && item.isIsrightNowArray()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 设置成功页面的订单参数
	 * @param submitParams
	 */
	public void setSucessPageSubmitParam(HotelOrderSubmitParam submitParams) {

		// The success page shows the server's pay amount when present. Otherwise a pay-at-hotel
		// vouch adds the selected insurance prices, and a prepaid order uses the payable total.
		if (hotelOrderResp != null && hotelOrderResp.getPayAmount() > 0) {
			submitParams.VouchMoney = hotelOrderResp.getPayAmount();
		} else if (submitParams.VouchMoney > 0 && submitParams.PayType == 0 && submitParams.VouchSetType == 8) {
			submitParams.VouchMoney = submitParams.VouchMoney + priceModelInfo.getCancelInsuranceSelectPrice() + priceModelInfo.getElongCancelInsuranceSelectPrice() + priceModelInfo.getAccidentInsuranceSelectPrice();
		} else if (submitParams.VouchMoney > 0 && submitParams.PayType == 1) {
			submitParams.VouchMoney = getTotalPrice();
		}
		
		// A continue action of type 1 drops the group promotion data.
		if(submitParams.getContinueInfo()!=null&&submitParams.getContinueInfo().getActionType()==1) {
			submitParams.setGroupProductUsePromotions(null);
			submitParams.setShowPromotionTypeList(null);
		}
	}

	/**
	 * Registers a child-to-container id pair for showSoftInput; validate clears the map after each
	 * attempt.
	 */
	public void setCheckViewID(int key, int value) {
		parentViews.put(key, value);
	}

	public int getRoomCount() {
		return m_roomCount;
	}
	
	public int getRoomNight(){
		return roomNight;
	}

	public int getRoomIndex() {
		return m_roomNumPos;
	}

	public int getSelectedArriveTimeIndex() {
		return m_arriveTimeIndex;
	}

	public int getPersonCount() {
		return m_personCount;
	}

	public SellingHongbao getSellingHongbao() {
		return sellingHongbao;
	}

	public boolean isHuaZhuBoTaoNewMember(){
		return m_submitParams.RoomInfo.isHuaZhuBoTaoNewMember();
	}
	public boolean isBotao121Product() {
		return m_submitParams.RoomInfo.getBoTao121Product() != null
				&& m_submitParams.RoomInfo.getBoTao121Product().isBoTao121Product;
	}

	/**
	 * Binding is needed only for a logged-in user whose room has a bound group with a positive id.
	 */
	public boolean isNeedBinding() {
		if (HotelOrderFillinUtils.isUserLogin()) {
			if (m_submitParams.RoomInfo.getGroup() != null) {
				BindGroup group = m_submitParams.RoomInfo.getGroup();
				if (group.getGroupID() > 0 && group.isIsBind()) {
					return true;
				}
			}
		}
		return false;
	}
	
	public int getGroupID() {
		return m_submitParams.RoomInfo.getGroup() != null ? m_submitParams.RoomInfo.getGroup().getGroupID() : 0;
	}
	
	public boolean isNeedEnName() {
		return m_submitParams.RoomInfo.NeedEnName;
	}

	public double  getTotalPrice() {
		return priceFunction.getPayableAmount();
	}
	public double getDiscountPrice() {
		return priceFunction.getPriceWithoutPromotion(this.m_submitParams);
	}
	public boolean isShowRPRecommend() {
		return m_submitParams.RoomInfo.isCanRecommendProduct();

	}

	/**
	 * 获取订单提交参数
	 * 
	 * @return
	 */
	public HotelOrderSubmitParam getHotelOrderSumitParam() {
		return m_submitParams;
	}

	public void resetPrice(boolean withoutOffLineCounp) {
		priceFunction.refreshAll(withoutOffLineCounp);
	}

	public int getExtensionDays() {
		return extensionDays;
	}
	/**
	 * Page type 1 counts as continue-live only for a logged-in user; page type 2 is the transfer
	 * page.
	 */
	public boolean isContinueLive(){
		if(HotelOrderFillinUtils.isUserLogin() && m_submitParams.pageType==1) {
			return true;
		}
		return false;
	}
	
	public boolean isTransferLive(){
		if(HotelOrderFillinUtils.isUserLogin() && m_submitParams.pageType==2) {
			return true;
		}
		return false;
	}
	/**
	 * The upgrade getters below dereference the helper without a check, so callers must test this
	 * first; it is null for logged-out users.
	 */
	public boolean isAvailableUpgradeRecommendFunction(){
		return upgradeRecommendFunction != null;
	}
	
	public int mvtForUpgradeRecommend(){
		return upgradeRecommendFunction.getMvtValue();
	}
	
	public int getUpgradeRoomType(){
		return upgradeRecommendFunction.getUpgradeRoomType();
	}
	
	public int getUpgradeRoomCount(){
		return upgradeRecommendFunction.getUpgradeRoomCount();
	}
	
	public Room getUpgradeSourceRoom(){
		return upgradeRecommendFunction.getUpgradeSourceRoom();
	}
	
	public Room getUpgradeRecommendRoom(){
		return upgradeRecommendFunction.getUpgradeRecommendRoom();
	}
	
	public double getUpgradeRecommendIncreasePrice(){
		return upgradeRecommendFunction.getUpgradeRecommendIncreasePrice();
	}
	/*****************************************************************************
	 * get & set
	 */

	public boolean isBookingProduct()
	{
		return m_submitParams.RoomInfo.isBookingProduct();
	}

	public boolean isShowCancelInsurance()
	{

		return additionFunction.isShowCancelInsurance();
	}

	public boolean isCheckCancelInsurance()
	{
		return priceModelInfo.isCheckCancelInsurance();
	}

	public String getCancelInsuranceName()
	{
		return additionFunction.getCancelInsuranceName();
	}

	/** 取消险 **/
	public boolean isShowElongCancelInsurance()
	{

		return additionFunction.isShowElongCancelInsurance();
	}

	/**
	 * Checked state counts only when the option is shown.
	 */
	public boolean isCheckElongCancelInsurance()
	{
		if (isShowElongCancelInsurance())
		{
			return priceModelInfo.isCheckElongCancelInsurance();
		}
		return false;
	}

	public String getElongCancelInsuranceName()
	{
		return additionFunction.getElongCancelInsuranceName();
	}

	public boolean isCheckAccidentInsurance()
	{
		return priceModelInfo.isCheckAccidentInsurance();
	}

	public String getAccidentName()
	{
		return additionFunction.getAccidentName();
	}

	/** 返季卡 **/
	public boolean isShowSeasonAdditionFree()
	{
		return additionFunction.isShowSeasonAdditionFree();
	}

	/** 是否选中赠送房 **/
	public boolean isCheckFreeRoom()
	{
		// Without a mileage helper, free rooms are neither shown nor checked.
		if(mileageFunction != null)
		{
			return mileageFunction.isFreeRoomEntitlementClicked();
		}
		return false;
	}

	public boolean isShowFreeRoom()
	{
		if(mileageFunction != null)
		{
			return mileageFunction.hasFreeRoomEntitlement();
		}
		return false;
	}

	public String getMileageFreeRoomName()
	{
		if(mileageFunction != null)
		{
			return mileageFunction.getSourceTagName2();
		}
		return "";
	}




	// 现金券
	public boolean isAutoApplyCashback()
	{
		if(priceFunction != null)
		{
			return priceFunction.isAutoApplyCashback();
		}
		return false;
	}

	public ImportantInfo getImportantInfo()
	{
		if (isBookingProduct() && hotelFillinInfo != null)
		{
			return hotelFillinInfo.importantInfo;
		}
		return null;
	}

	/**
	 * The global build always uses the new vouch flow; otherwise the flag from the last product
	 * reply decides.
	 */
	public boolean isNewVouchDeal()
	{
		return isGlobal() ? true : HotelConstants.flagU;
	}

	public boolean isAvailableAction()
	{
		return isAvailableAction;
	}

	public void setAvailableAction(boolean isAvailableAction)
	{
		this.isAvailableAction = isAvailableAction;
	}

	public String getFirstCustomerName()
	{
		return customerInfoFunction.getFirstCustomerName();
	}

	public List<String> getAllCustomerName()
	{
		return customerInfoFunction.getAllCustomerName();
	}

	public String getAllCustomerNameStr()
	{
		return customerInfoFunction.getAllCustomerNameStr();
	}

	/** 一键输入支持的入住人数 **/
	public int getCustomerNumForInput(){
		return customerInfoFunction.getCustomerNumForInput();
	}

	/*****************************************************************************
	 * 订单数据设置与处理
	 */
	public void changeEncourageData()
	{
		titleFunction.refreshForRoom(m_submitParams, m_arriveTimeIndex, m_roomCount, m_roomNumPos);
	}

	public void setKanJiaPrice(HotelOrderSubmitParam param)
	{
		priceFunction.setBargainPriceParam(param);
	}

	public void resetCtripSummaryListByBianJia(HotelOrderSubmitParam submitParams) {
		if(priceFunction != null){
			priceFunction.updateCtripPromotion(submitParams);
		}
	}
	/**
	 * A room counts as an hour room only when it is flagged and has hour-room info.
	 */
	public boolean isHourRoom() {
		if (m_submitParams.RoomInfo.isHourRoom()
				&& m_submitParams.RoomInfo.getHourRoomInfo() != null) {
			return true;
		}
		return false;
	}

	public Map<String, Object> getPassthroughInfo() {
		return passthroughInfo;
	}

	public void setPassthroughInfo(Map<String, Object> passthroughInfo) {
		this.passthroughInfo = passthroughInfo;
	}

	public ArrayList<String> getSaveAddition() {
		return saveAddition;
	}

	public void setSaveAddition(ArrayList<String> saveAddition) {
		this.saveAddition = saveAddition;
	}

	/**
	 * Reply handled in the getAdditionProductStaticInfo branch of onTaskPost.
	 */
	private void requestSeasonCardDataFromNet(String productCode, String productKindCode)
	{
		JSONObject orderObj = JSONInterfaceManager.buildPostRequest();
		orderObj.put("productCode", productCode);
		orderObj.put("productKindCode", productKindCode);

		RequestOption requestOption = new RequestOption();
		requestOption.setJsonParam(orderObj);
		requestHttp(requestOption, HotelAPI.getAdditionProductStaticInfo, StringResponse.class, false);
	}
	/** 获取到季卡实体对象数据 **/
	public AdditionProductItem getSeasonCardData()
	{
		return priceFunction.findSeasonCardProduct();
	}

	public void refreshAdditionProduct()
	{
		additionFunction.refreshAdditionProduct();
	}

	/** 获取到价格保障费用 **/
	public HotelOrderFee getPriceClaimFee()
	{
		return additionFunction.getPriceClaimFee();
	}

	/** 获取到返保季卡费用 **/
	public HotelOrderFee getSeasonCardFee()
	{
		return additionFunction.getSeasonCardFee();
	}

	/** 获取到附加优惠券费用 **/
	public List<HotelOrderFee> getAdditionCouponFee()
	{
		return additionFunction.getAdditionCouponFee();
	}

	/** 获取到礼品兑换券 **/
	public HotelOrderFee getGiftVoucherFee()
	{
		return additionFunction.getGiftVoucherFee();
	}

	public PriceModelInfo getPriceModelInfo()
	{
		return priceModelInfo;
	}

	/**
	 * Returns only the last failed create-order reply, or null; a successful reply is not returned
	 * here.
	 */
	public GenerateHotelOrderResp getHotelOrderResp()
	{
		if(hotelOrderRespFail != null)
		{
			return hotelOrderRespFail;
		}
		return null;

	}

	public void setHotelOrderResp(GenerateHotelOrderResp resp)
	{
		hotelOrderRespFail = resp;
	}

	/** 里程兑现金实体类 **/
	public List<HotelOrderFee> getMileageToCash()
	{
		if(mileageFunction != null)
		{
			return mileageFunction.buildMileageToCashFees();
		}
		return null;
	}

	/** 里程兑换费用 **/
	public HotelOrderFee getMileageExchange()
	{
		if(mileageFunction != null)
		{
			return mileageFunction.buildEntitlementFee();
		}
		return null;
	}

	public void popMileageToCashRuleWindow()
	{
		if(mileageFunction != null)
		{
			mileageFunction.showMileageExplainPopup();
		}

	}

	public void popMileageWindow()
	{
		if(mileageFunction != null)
		{
			mileageFunction.showMileageWindow();
		}
	}

	public void onMileageToCashCheckChanged(boolean isCheck)
	{
		if(mileageFunction != null) mileageFunction.setMileageToCashChecked(isCheck);
	}

	public void resetMileageToCash()
	{
		if(mileageFunction != null) mileageFunction.resetMileageToCash();
	}

	/** 重置里程云 **/
	public void resetMileageCloud()
	{
		if(mileageFunction != null)
		{
			mileageFunction.removeErrorEntitlements();
		}
	}

	/** 更新里程云 **/
	public void updateMileageCloud()
	{
		if(mileageFunction != null)
		{
			mileageFunction.clearEquityItems();
		}
	}


	/** 获取用户选中使用的是(优惠券 / 里程云) **/
	public boolean getIsUserSelectMileageCloud()
	{

		// True when the user has chosen any equity item, read from the price helper in one test
		// group and from the mileage helper otherwise.
		if(ABTUtils.isAbFlagH(this))
		{
			List<EquityItem> elMarketProducts = priceFunction.buildEquityItems();
			if(elMarketProducts != null && elMarketProducts.size() > 0)
			{
				return true;
			}
		}
		else if(mileageFunction != null)
		{
			List<EquityItem> cloudFunctionEquityItems = mileageFunction.buildEquityItems();

			if(cloudFunctionEquityItems != null && cloudFunctionEquityItems.size() > 0)
			{
				return true;
			}
		}
		return false;
	}


	/** 获取应付金额  **/
	public double getPaymentAmount()
	{
		// Falls back to 0 before the price helper exists.
		if(priceFunction != null)
		{
			return priceFunction.getCurrentPayable();
		}
		return 0;
	}

	public String getMileageCloudUrl()
	{
		return mileageCloudUrl;
	}

	public boolean getIsUpdateMileageCloud()
	{
		return isUpdateMileageCloud;
	}

	/**
	 * Turned off by the arrival-time handler for one vouch-rule reply and back on after each
	 * reply.
	 */
	public void setIsUpdateMileageCloud(Boolean _isUpdateMileageCloud)
	{
		isUpdateMileageCloud = _isUpdateMileageCloud;
	}

	public boolean isShowPriceClaim()
	{
		if(additionFunction != null)
		{
			return additionFunction.isShowPriceClaim();
		}
		return false;
	}

	public int getPriceClaimMultiple()
	{
		if(additionFunction != null)
		{
			return additionFunction.getPriceClaimMultiple();
		}
		return 0;
	}

	// 没显示 priceClaim模块时候的逻辑特殊处理标志位
	public void setIsNoShowpriceClaimModule(boolean isNoShowpriceClaimModule)
	{
		this.isNoShowpriceClaimModule = isNoShowpriceClaimModule;
	}

	public boolean getIsNoShowpriceClaimModule()
	{
		return isNoShowpriceClaimModule;
	}

	// 没显示 所有附加信息时候的逻辑特殊处理标志位
	public void setIsNoShowAdditionModule(boolean isNoShowAdditionModule)
	{
		this.isNoShowAdditionModule = isNoShowAdditionModule;
	}

	public boolean getIsNoShowAdditionModule()
	{
		return isNoShowAdditionModule;
	}

	public String getOrderTraceId()
	{
		return orderTraceId;
	}

	public void createNewOrderTraceId()
	{
		// A new random id is used for each page visit and sent with the rule and order-before
		// requests and the order.
		orderTraceId = UUID.randomUUID().toString();
	}

	/** 赠送里程列表 **/
	public List<HotelOrderFee> getGivingMileage()
	{
		if(mileageFunction != null)
		{
			return mileageFunction.buildGivingMileageFees();
		}
		return null;
	}

	/** 是否显示赠送里程 **/
	public boolean isShowGivingMileage()
	{
		if(mileageFunction != null)
		{
			return mileageFunction.isGivingMileageApplied();
		}
		return false;
	}

	/** 赠送里程使用规则 **/
	public void popGivingMileageRuleWindow()
	{
		if(mileageFunction != null) mileageFunction.showGivingMileageExplain();
	}

	public String getShareLijianText()
	{
		return shareLijianText;
	}

	public void setShareLijianText(String shareLijianText)
	{
		this.shareLijianText = shareLijianText;
	}

	// 分享使用规则
	public void popShareLijianRuleWindow(String desc)
	{
		if(!StringUtils.isEmpty(desc))
		{
			PopupWindowUtils.showCenterTextPopup(this, R.layout.ih_hotel_rp_share_des, "分享说明", desc,
					R.id.hotel_popup_center_close);
		}
	}

	/** 价格保障赠送里程 **/
	public HotelOrderFee getPriceGivingMileageFee()
	{
		if(mileageFunction != null) return mileageFunction.buildGivingMileageFee();
		return null;
	}

	/**
	 * 获取当前使用的是哪种兑换方式
	 */
	public int getMileageToCashType()
	{
		if(mileageFunction != null) return mileageFunction.getMileageToCashStatus();
		return 0;
	}

	/** 业务:获取到店时间 **/
	public String getArriveDate()
	{
		// Month-day text in the hotel's time zone when the time service is available.
		return DateTimeUtils.formatDate("M月d日", m_submitParams.ArriveDate, iHotelTimeZoneService);
	}

	/** 获取到店时间格式化 **/
	public String getArriveDateDes(boolean showWeek)
	{
		return DateTimeUtils.getDateDescription(
								3,
								m_submitParams.ArriveDate,
								showWeek, iHotelTimeZoneService);
	}

	/** 业务:获取离店时间 **/
	public String getLeaveDate()
	{
		return DateTimeUtils.getLeaveDate(m_submitParams);
	}

	/** 获取离店时间格式化 **/
	public String getLeaveDateDes(boolean showWeek)
	{
		return DateTimeUtils.getLeaveDateDescription(
								m_submitParams,
								showWeek, iHotelTimeZoneService);
	}

	/**
	 * Each create*ReqTime stamps one of the request-time fields with the current time; call it
	 * when the matching request is sent.
	 */
	public void createGenerateHotelOrderReqTime()
	{
		generateHotelOrderReqTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	public void createRoomNightReqTime()
	{
		roomNightReqTime = HotelUtils.formatTime(
												DateTimeUtils.getCurrentTime(),
												"yyyy-MM-dd HH:mm:ss");
	}

	public void createUpgradeRecommendReqTime()
	{
		upgradeRecommendReqTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	public void createBindPartnerReqTime()
	{
		bindPartnerReqTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	public void createDynamicCodeReqTime()
	{
		dynamicCodeReqTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	public void createPromotionInfoReqTime()
	{
		promotionInfoReqTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	public void createContinueLiveReqTime()
	{
		continueLiveReqTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	public void createLoginReqTime()
	{
		loginReqTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	public void createUniqueProductReqTime()
	{
		uniqueProductReqTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	public void createBeforeCreateOrderReqTime()
	{
		beforeCreateOrderReqTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	public void createOrderBeforeReqTime()
	{
		orderBeforeTime = HotelUtils.formatTime(
														DateTimeUtils.getCurrentTime(),
														"yyyy-MM-dd HH:mm:ss");
	}

	/** 获取附加产品模块显示类型 **/
	public int getAdditionShowType()
	{
		// Returns 2 before the addition helper exists.
		if(additionFunction != null) return additionFunction.getAdditionShowType();
		return 2;
	}

	/**
	 * The project check decides global behaviour throughout this page.
	 */
	public boolean isGlobal() {
        return HotelProjecMarktTools.isGlobalProject(this);
    }

	public ArrayList<HotelProductInfoV6.BedType> getBedTypes()
	{
		return customerInfoFunction.getBedTypes();
	}

	public HotelProductInfoV6.BedType getSelectBedType()
	{
		return customerInfoFunction.getSelectBedType();
	}

	public HotelFillinInfo getHotelFillinInfo()
	{
		return hotelFillinInfo;
	}

	@Override
	public void acquireLocalTime(long timeMilliSecond, String acquireTimeZoneId) {
		titleFunction.refreshTitle();
	}

	/** 按类型获取已使用的里程数量 **/
	public long getUsedMileageCountByType(int type)
	{
		// Requires a mileage helper, that is, a logged-in user.
		return mileageFunction.getAvailableMileage(type);
	}

	/** 选择投保人页面返回的投保人交给附加产品模块 */
	public void setPolicyHolder(String policyHolder)
	{
		if (additionFunction != null)
		{
			additionFunction.setPolicyHolder(policyHolder);
		}
	}

	public HotelOrderFee getRoomCouponFee()
	{
		if (null != priceFunction)
		{
			return priceFunction.buildRoomCouponFee();
		}
		return null;
	}

	/** 是否是扫码入住 **/
	public boolean isLiteAPP()
	{
		// Scan-code flag; getRoomNightPromotionInfo sets different controlTag bits when it is
		// true.
		return ScanCodeUtils.getInstance().codeFlag;
	}
}
