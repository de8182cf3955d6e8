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
import com.velralio.hotel.entity.CustomerInvoice;
import com.velralio.hotel.entity.DelieverTypeInfo;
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

/**
 * 酒店下单页面
 */

public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>>
		implements IHotelTimeZoneService.IAcquireLocalTime, IValueSelectorListener {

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

	public static final String PAGE = "hotelFillingOrderPage";
	public static final String TAG = "HotelOrderActivity";

	/**
	 * Request codes for startActivityForResult. Each must stay unique within this page, so results
	 * can be told apart when they come back.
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

	public static final int ROOMCOUNT_MAX = 10;

	/**
	 * Codes that tell apart the JSON requests sent from this page. They must not repeat.
	 */
	public static final int JSONTASK_GETPROMOTIONINFO_INIT = 1;
	public static final int JSONTASK_GETPROMOTIONINFO_NORMAL = 2;
	public static final int JSONTASK_VERTIFY_BEFORE_CREATEORDER = 3;
	public static final int JSONTASK_VERTIFY_BOTAO121_IDCARD = 4;

	public static final int JSONTASK_MILEAGECLOUD = 6;
	public static final int JSONTASK_CONTACT_INFO_SAVE_TIP = 7;
	public static final int JSONTASK_GETPRODUCTINFO_INIT = 8;
	public static final int JSONTASK_GETPRODUCTINFO_REFRESH = 9;
	public static final int JSONTASK_GETSHARE_TEXT = 10;
	public static final int JSONTASK_GETNAMETIP = 11;
	public static final int JSONTASK_RECOMMEND_UPDATE_TIP = 13;

	public static final int JSONTASK_GETPRODUCTS_LOGIN = 18;
	public static final int JSONTASK_GETPRODUCTS_CONTINUELIVE = 19;
	public static final int JSONTASK_GETBOOKINFOTIP = 20;
	public static final int JSONTASK_GETIMPORTANTINFOTIP = 21;
	public static final int JSONTASK_GET_SOLOGON = 22;
	public static final int JSONTASK_GET_RETURN = 23;

	private HotelOrderActivity activity;

	private BookedInvoiceDetail bookInvoiceDetail = null;

	public SellingHongbao sellingHongbao;

	// 选择到店时间
	private static final int VALUE_SELECTOR_GETARRIVETIME = 0;
	// 选择房间数量
	private static final int VALUE_SELECTOR_SETROOMNUM = 1;
	private static final int VALUE_SELECTOR_SETBEDTYPE = 2;
	private static final int VALUE_SELECTOR_PHONETYPE = 3;
	public List<DelieverTypeInfo> delieverTypeInfos;

	public String mileageCloudUrl;

	public boolean isShowAdditionModule;

	public boolean isShowpriceClaimModule;

	public boolean isShowYouhui;

	public List<SpecialOption> specialOptionList;

	private List<ProductInvoiceMainCustomer> productInvoiceMainCustomers;

	public HotelOrderSubmitParam m_submitParams;
	private HotelFillinRoomWindow roomWindow;
	int roomNight = 1;// 酒店订场日期的间隔晚数
	private Map<String, Object> passthroughInfo;// 产品透传字段

	private Timer timer;

	private PriceModelInfo priceModelInfo;

	/**
	 * 可用的房间数
	 */
	public int m_roomCount = 1;
	private int m_personCount = 1;
	/**
	 * fastbook_roomcount starts at 4. ROOMCOUNT_MAX is 10.
	 */
	private int fastbook_roomcount = 4;
	private String bedTypeSpecialKey = "一定";
	public int m_arriveTimeIndex = -1;
	private int m_roomNumPos = 0;// 房间个数选择
	private int m_roomBedPos = 0;// 床型选择

	private int m_roomNumPosOld = 0;

	private HotelOrderSkeleton2 orderSkeleton2;

	private ArrayList<View> changeViews = new ArrayList<View>();
	private HashMap<Integer, Integer> parentViews = new HashMap<Integer, Integer>();// 需要变换的子view对应的父view的id

	private GenerateHotelOrderResp hotelOrderResp;
	private HotelFillinInfo hotelFillinInfo;


	private int isShowOnTimeConfirm = -1;// 是否是即时确认
	public boolean isSpecialFirst = false;// 当房型和床型的属性为一定时候点击就弹出层

	private boolean isNeedInvoice = true;//是否需要开发票
	private boolean isNeedBookInvoice = true;//是否需要填写备注中的发票

	private String shareLijianText;// 分享文案
	private CustomerInvoice mCustomerInvoice;

	/** 开住天数 */
	private int extensionDays = 1;

	private long pageStartTime = 0;

	private int selectedIndex = -1;

	private HotelCostWindow costWindow;

	//升房已选房型再次回到接口时是否需要重置
	private boolean resetFreeRoomRequest;

    private boolean uploadDMPLog;

	private HotelBookInfoWindow bookInfoWindow;

	/**
	 * 是否可以点击动作，如果一进入页面，因为网络请求等原因，页面控件全在加载中，有的信息没有，此时点击可能出现异常
	 */
	@SuppressWarnings("unused")
	private boolean isAvailableAction = false;

	/**
	 * 保存加价购 已选择的内容
	 */
	public ArrayList<String> saveAddition = new ArrayList<String>();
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
	private MyElongInvoiceTitleEntity titleEntity;

	private InvoiceDelieverTypeSelectWindow delieverTypeSelectWindow;

	private HotelOrderFillinAdditionFunction additionFunction;
	private HotelOrderFillinSubmitOrderFunction submitOrderFunction;
	public IHotelTimeZoneService iHotelTimeZoneService;
	String orderTraceId = "";

	private HotelOrderFillinMileageFunction mileageFunction;
	private HotelOrderFillinCustomerInfoFunction customerInfoFunction;
	private HotelOrderFillinTitleFunction titleFunction;
	private HotelOrderFillinTicketFunction ticketFunction;
	private HotelOrderFillinInvoiceServiceFunction moreServiceFunction;
	private HotelOrderFillinInitValidateFunction initValidateFunction;
	private HotelOrderFillinPriceFunction priceFunction;
	private HotelOrderFillinUpgradeRecommendFunction upgradeRecommendFunction;
	private OrderFillinWeChatDiscountCardFunction weChatDiscountCardFunction;

	/**
	 * 是否提交订单时合并营销产品
	 */
	public boolean isSendHongBaoInfo = false;
	public boolean isSendHongBaoInfoWithSubmit = false;
	String contentCode = "";
	String companyId = "";
	private boolean isPopTip = false;
	public boolean youhui_show = true;
	private String generateHotelOrderReqTime = "";
	private String roomNightReqTime = "";
	private String upgradeRecommendReqTime = "";
	private String bindPartnerReqTime = "";
	private String dynamicCodeReqTime = ""; //动态获取码接口耗时
	private String promotionInfoReqTime = ""; //基础数据接口耗时
	private String continueLiveReqTime = ""; //继续入住接口耗时
	private String loginReqTime = ""; //登录耗时
	private String uniqueProductReqTime = ""; //校验接口耗时
	private String beforeCreateOrderReqTime = ""; //前置校验接口耗时

	private String orderBeforeTime = "";

	private boolean isFirstLoad = true;
	private boolean isRecordPerformanceMvt = true;

	private int invokeStep = 1;

	/**
	 * The handler sends message 3 to refresh the title and message 5 to refresh the upgrade
	 * recommendation. Other message codes are ignored. Message 5 is skipped while
	 * upgradeRecommendFunction is still null, but message 3 assumes titleFunction already exists.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			if (message.what == 3) {
				titleFunction.refreshTitle();
			} else if (message.what == 5 && upgradeRecommendFunction != null) {
				upgradeRecommendFunction.refreshRecommend();
			}
		}
	};

	/**
	 * createOrderFlag and lastCreateOrderTime hold the state of the latest order submission.
	 */
	public boolean createOrderFlag = false;
	public long lastCreateOrderTime = 0;

	private Handler performanceHandler = new Handler();

	// 页面性能数据只记录一次
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (!hasRecordPeformance) {
				hasRecordPeformance = true;
				PerformanceManager.recordPagePerformance(performanceHandler, runnable,
						HotelOrderActivity.this, "hotelFillingOrderPage");
			}
		}
	};

	private HotelOrderDetainWindowNew.OrderDetainListenNew orderDetainListenNew = new HotelOrderDetainWindowNew.OrderDetainListenNew() {
		@Override
		public void onActionLeftClick(int i) {
			// A left click on the detain dialog always records the click and then leaves the page.
			HotelOrderFillinMVTUtils.recordDetainLeftClick(activity, i);
			backPage();
		}

		@Override
		public void onActionRightClick(int i) {
			// Only action 2 of the detain dialog's right button triggers the price action. Every
			// index is still recorded.
			HotelOrderFillinMVTUtils.recordDetainRightClick(activity, i);
			if (2 == i) {
				priceFunction.handleDetainAction();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		TimeDiffInfo.recordPageStart();
		super.onCreate(savedInstanceState);
		activity = this;
		pageStartTime = System.currentTimeMillis();
		Intent intent = getIntent();
		// The submit params may arrive either as a serialized HotelOrderSubmitParam or as a JSON
		// string. Any other type, or no extra at all, leaves m_submitParams null and the page
		// closes below.
		Serializable orderSubmitParams = intent.getSerializableExtra("HotelOrderSubmitParam");
		productInvoiceMainCustomers = (List<ProductInvoiceMainCustomer>) intent.getSerializableExtra("productInvoiceMainCustomers");
		if (orderSubmitParams instanceof HotelOrderSubmitParam) {
			m_submitParams = (HotelOrderSubmitParam) orderSubmitParams;
		} else if (orderSubmitParams instanceof String) {
			m_submitParams = JSONObject.parseObject((String) orderSubmitParams, HotelOrderSubmitParam.class);
		}

		// getRatePlanInfo() is dereferenced without a null check, so RoomInfo must always carry a
		// rate plan here.
		if (null != m_submitParams && null != m_submitParams.RoomInfo) {
			setPassthroughInfo(m_submitParams.RoomInfo.getRatePlanInfo().getPassthroughInfo());
		}

		if (null == m_submitParams || m_submitParams.RoomInfo == null) {
			// 缺少房型信息时上报错误并关闭页面
			HotelOrderFillinMVTUtils.recordErrorEvent(this, 1, "", "");
			finish();
			return;
		}

		// The fill-in info is kept in its own field and then detached from the submit params, so
		// it is not carried along with m_submitParams afterwards.
		hotelFillinInfo = m_submitParams.getHotelFillinInfo();
		m_submitParams.setHotelFillinInfo(null);
		// Creates a search trace id only when none was passed in, so one arriving from the
		// previous page is kept.
		if (StringUtils.isEmpty(m_submitParams.getSearchTraceID()))
		{
			m_submitParams.refreshSearchTraceID();
		}

		// The skeleton is shown before the init steps. initVariable, initUtilsFunction, initUI and
		// initListener run in that order before initWebRequest, so the function helpers and views
		// exist before any response comes back.
		orderSkeleton2 = new HotelOrderSkeleton2(this);
		orderSkeleton2.showSkeleton();
		initVariable();
		initUtilsFunction(false);
		initUI(false);
		initListener(false);
		initWebRequest(0);

		// isVouch() is called only after initialisation, since it may depend on state set up
		// there.
		HotelOrderFillinMVTUtils.recordPageOpen(this, m_submitParams, isVouch());
		if (null != hotelFillinInfo
		        && hotelFillinInfo.orderNewOld > 0) {
			HotelOrderFillinMVTUtils.recordOrderNewOld(this, hotelFillinInfo.orderNewOld);
		}

		HotelOrderFillinMVTUtils.recordSubmitParamInfo(this , m_submitParams);

		// Global hotels show a fixed bottom image that opens bottomUrl only when that is
		// non-empty. Other hotels get the slogan bar at position 22 instead.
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
			HotelSloganUtils.from(this)
					.setPosition(22)
					.setOnClickInfoListener(new HotelSloganUtils.OnClickInfoListener() {
						@Override
						public void recordClickInfo() {
							MVTTools.recordClickEvent("hotelFillingOrderPage",
									"noroomguarantee");
						}
					});
		}

		// The city's time zone is requested last, once m_submitParams is known to be non-null.
		requestHttpTimeZone(m_submitParams.CityID);
	}

	/**
	 * Cancels any running timer first so at most one refresh timer exists. The period is
	 * refreshIntervalTime in seconds, turned into milliseconds; with an interval of 30 and
	 * isContinue true the first refresh fires after 30000 ms and then every 30000 ms. With
	 * isContinue false the first refresh fires at once. A missing hotelFillinInfo or
	 * limitingCondition, or an interval of zero or less, leaves no timer running.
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
						requestRPData(9);
					} else {
						cancelLastTimer();
					}
				}
			}, delay, refreshIntervalTime * 1000);
		}
	}

	/**
	 * Safe to call repeatedly; the field is cleared so later calls and createLastTimer see that no
	 * timer is active.
	 */
	public void cancelLastTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// customerInfoFunction is created during onCreate. If onCreate finished early because the
		// params were missing, this call would hit a null field.
		customerInfoFunction.onActivityStart();
	}

	@Override
	protected void initContentView()
	{
		setContentView(R.layout.ih_hotel_order_fillin);
		initFullScreen();
	}

	@Override
	public void initFullScreen()
	{
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setTranslucentStatus(this);
		// When a dark status bar is not supported, a translucent black (0x55000000) is used so
		// light icons stay readable. Otherwise the status bar takes the room card background
		// colour.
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
}
