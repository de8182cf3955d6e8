/*
 * Loads the logged-in member's receivable and usable coupons from the server and shows them in a
 * ListView. The list has a header for a promotion activity and for sharing promotions, and the
 * user can claim one coupon or all receivable ones. The setters (setParam, setFromWhere,
 * setHotelDetailRedPacketJson) must run before onActivityCreated, because requestCoupons reads
 * those fields to build the request. onViewCreated binds the list and bottom button before the
 * response arrives; the response fills redPaperRes, and updateViews rebuilds mCouponList and
 * mHongBaoList for HongBaoAdapter. Taps go through onClick to takeCoupon or takeAll and then
 * bindRedPackages. On success, depending on from, that notifies GetHongBaoListener or re-requests
 * coupons, and isClick blocks overlapping claims meanwhile.
 */
package com.velralio.hotel.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.te.proxy.impl.OtherFramework;
import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.HotelCommonHongbaoPopActivity;
import com.velralio.hotel.adapter.HotelRoomPopPromotionAdapter;
import com.velralio.hotel.adapter.ShowAllListView;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.GetHotelRedPacketsReq;
import com.velralio.hotel.entity.HotelDetailTicketPromotionInfo;
import com.velralio.hotel.entity.HotelFilterData;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.PromotionActivity;
import com.velralio.hotel.entity.SharingPromotion;
import com.velralio.hotel.scancode.ScanCodeUtils;
import com.velralio.hotel.tchotel.redpackage.GetRedPaperRes;
import com.velralio.hotel.tchotel.redpackage.GetRedPaperRes.Coupon;
import com.velralio.hotel.tchotel.redpackage.GetRedPaperRes.CouponList;
import com.velralio.hotel.tchotel.redpackage.GetTCRedPackageInfoResp;
import com.velralio.hotel.tchotel.redpackage.GetTCRedPackageInfoResp.TCCouponInfo;
import com.qualerel.utils.string.style.StringFormatBuilder;
import com.qualerel.utils.string.style.StringFormatUtils;
import com.qualerel.utils.string.style.StyleString;
import com.velralio.hotel.utils.HotelPayCountDownTimer;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.nativeh5.imp.URLNativeH5Imp;
import com.velralio.utils.HotelMergeUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class HotelHongBaoFragment extends PluginBaseNetFragment<StringResponse>
		implements View.OnClickListener {

	/**
	 * Taken from the response in updateViews only when it has a non-empty promotion name; onClick
	 * reads its jump link.
	 */
	private PromotionActivity promotionActivity;// 促销活动
	private RelativeLayout layoutProBack;
	List<HotelFilterData> filterData;
	/* 促销活动按钮 */
	private TextView txtProBtnName;// 活动按钮
	private ImageView imgIconPro;// 活动Icon
	private TextView txtProActivity, txtProTips;// 活动标题
	private HotelPayCountDownTimer eggCountDownTimer;
	private LinearLayout layoutShareProBack;
	private ShowAllListView listViewSharePro;
	private TextView txtShareProTitle;
	private boolean hotelNewCustomer;// 酒店维度是否是新客：true-是，false-否
	private boolean appNewCustomer;// 是否是app新客：true-是，false-否
	private boolean isFlashSalePromotion;

	/** 我的红包标题 **/
	private TextView txtMyHbTitle;

	// 参数
	private String hotelDetailRedPacketJson;
	private long hoteleggCountDownLeftTime;
	/**
	 * Filled from sharingPromotion only while the header is first inflated, then handed to
	 * HotelRoomPopPromotionAdapter in the header list.
	 */
	private List<ProductTagInfo> listProductInfo = new ArrayList<ProductTagInfo>();
	public String cityId;
	public String hotelId;
	public int hotelStar;
	public int newDetailValue;
	LinearLayout ll_bottom;
	ImageView mIvClose;
	ListView mRvCoupons;
	TextView mTvBottom;
	private View mHeaderView;
	private Context mContext;
	/**
	 * Used only for the hotel-list entrance (from == 1) when no coupon is receivable: onClick
	 * passes 1 to filter and 2 to cancel filtering.
	 */
	private CancelListFilter cancelListFilter;
	/**
	 * Copied unchanged into the coupon request by requestCoupons.
	 */
	public long flags;
	
	public void setCancelListFilter(CancelListFilter cancelListFilter) {
		this.cancelListFilter = cancelListFilter;
	}

	public void setGetHongBaoListener(GetHongBaoListener getHongBaoListener) {
		this.getHongBaoListener = getHongBaoListener;
	}

	/**
	 * Told after a successful claim: false when opened from the list (the list is refreshed here
	 * as well), true for the default entrance.
	 */
	private GetHongBaoListener getHongBaoListener;

	HongBaoAdapter mHongBaoAdapter;
	/**
	 * Last parsed coupon response; stays null until a request succeeds, and takeAll reads its
	 * receivableCoupons.
	 */
	GetTCRedPackageInfoResp redPaperRes;
	/**
	 * Holds at most one group, the receivable coupons with key 0; isAllReceive looks only at this
	 * list.
	 */
	private List<CouponList> mCouponList = new ArrayList<CouponList>();
	/**
	 * Flat rows for HongBaoAdapter: receivable coupons first, then usable ones, rebuilt on every
	 * response.
	 */
	private List<Coupon> mHongBaoList = new ArrayList<Coupon>();
	private ArrayList<HotelDetailTicketPromotionInfo> hotelDetailTicketPromotionInfo;
	/**
	 * Entrance code; the switch in updateViews treats 1 as hotel list and anything else other than
	 * the list as default, and bindRedPackages also branches on 0.
	 */
	private int from = 0;
	private boolean isGlobal;
	private boolean isGat;
	/**
	 * Set in onClick before a claim or bottom-button action and reset by every end callback of
	 * bindRedPackages, so a second tap is ignored while a claim is in flight.
	 */
	public boolean isClick = false;
	/**
	 * Set through setFiltrate; picks both the bottom label in updateViews and the filter code sent
	 * in onClick.
	 */
	public boolean cancleFiltrate = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The request runs here rather than in onCreate so the setters have already run and
		// onViewCreated has bound mRvCoupons and mTvBottom, which updateViews uses.
		requestCoupons();
	}

	/**
	 * Implemented by the hotel list; type 1 filters to hotels usable with coupons, 2 cancels that
	 * filter.
	 */
	public interface CancelListFilter {
		public void cancleFilter(int type);
	}

	public interface GetHongBaoListener {
		/**
		 * The flag is false after a claim from the list and true after one from the default
		 * entrance.
		 */
		public void getHBToRefresh(boolean get);
	}

	public void setHotelDetailRedPacketJson(String hotelDetailRedPacketJson) {
		this.hotelDetailRedPacketJson = hotelDetailRedPacketJson;
	}

	/**
	 * Shorter form: leaves the new-customer, flash-sale, region, filter data and flags fields at
	 * their previous values.
	 */
	public void setParam(String hotelCityId, int hotelStar, int newHotelStar,
			String hotelId,
			ArrayList<HotelDetailTicketPromotionInfo> hotelDetailTicketPromotionInfo) {
		this.cityId = hotelCityId;
		this.hotelStar = hotelStar;
		this.newDetailValue = newHotelStar;
		this.hotelId = hotelId;
		this.hotelDetailTicketPromotionInfo = hotelDetailTicketPromotionInfo;
	}

	/**
	 * Full form used before the fragment starts; every argument is stored for requestCoupons and
	 * the region flags also drive the bottom button.
	 */
	public void setParam(String hotelCityId, int hotelStar, int newHotelStar,
			String hotelId,
			ArrayList<HotelDetailTicketPromotionInfo> hotelDetailTicketPromotionInfo,
			boolean hotelNewCustomer, boolean isFlashSalePromotion,
			boolean isGlobal, boolean isGat, List<HotelFilterData> filterData,
			boolean appNewCustomer, long flags) {
		this.cityId = hotelCityId;
		this.hotelStar = hotelStar;
		this.newDetailValue = newHotelStar;
		this.hotelId = hotelId;
		this.hotelDetailTicketPromotionInfo = hotelDetailTicketPromotionInfo;
		this.hotelNewCustomer = hotelNewCustomer;
		this.isFlashSalePromotion = isFlashSalePromotion;
		this.isGlobal = isGlobal;
		this.isGat = isGat;
		this.filterData = filterData;
		this.appNewCustomer = appNewCustomer;
		this.flags = flags;
	}

	public void setFromWhere(int from) {
		this.from = from;
	}

	/**
	 * Left empty; the layout is inflated in onCreateView instead.
	 */
	@Override
	protected void initContentView() {

	}

	/**
	 * 请求红包列表
	 */
	private void requestCoupons() {
		// 初始化请求参数
		if (!User.getInstance().isLogin()) {
			// No request without login, so the adapter is never set and the list stays empty.
			return;
		}
		GetHotelRedPacketsReq req = new GetHotelRedPacketsReq();
		// The member id comes from OtherFramework, not from the User singleton checked above.
		req.setMemberId(new OtherFramework().getMemberId());
		// The entrance value sent to the server depends on where the page was opened; anything
		// other than the list or the home page counts as the detail page.
		switch (from) {
		case HotelCommonHongbaoPopActivity.FROM_HOTEL_LIST:
			req.setEntrance(HotelCommonHongbaoPopActivity.ENTRANCE_HOTEL_LIST);
			break;
		case HotelCommonHongbaoPopActivity.FROM_HOTEL_HOME_T: // 个人中心
			req.setEntrance(HotelCommonHongbaoPopActivity.ENTRANCE_HOTEL_HOME_T);
			break;
		default:
			req.setEntrance(HotelCommonHongbaoPopActivity.ENTRANCE_HOTEL_DETAILS);
			break;
		}
		req.setFlags(flags);
		req.setHotelDetailRedPacketJson(hotelDetailRedPacketJson);
		req.setHotelCityId(cityId);
		req.setSearchCity(cityId);
		req.setHotelStar(hotelStar);
		req.setNewDetailValue(newDetailValue);
		req.setHotelId(hotelId);
		req.setHotelDetailTicketPromotionInfo(hotelDetailTicketPromotionInfo);
		req.setHotelNewCustomer(hotelNewCustomer);
		req.setAppNewCustomer(appNewCustomer);
		req.isFlashSalePromotion = isFlashSalePromotion;
		req.filterDatas = filterData;
		// Forwards the QR-code source held by the ScanCodeUtils singleton as the group id.
		req.setGroupId(ScanCodeUtils.getInstance().getQrCodeSource());
		// Region code reads the static HotelMergeUtils flags, not the isGlobal/isGat fields from
		// setParam; if both are true, global wins and 2 is sent.
		if (HotelMergeUtils.isGlobal){
			req.regionBelong = 2;
		}else if (HotelMergeUtils.isGat){
			req.regionBelong = 1;
		}else{
			req.regionBelong = 0;
		}
		
		req.memberLevel = User.getInstance().getNewMemelevel();
		// fastjson serializes the request bean's properties into the JSON body.
		JSONObject param = (JSONObject) JSON.toJSON(req);

		// 初始化请求工具
		RequestOption option = new RequestOption();
		option.setJsonParam(param);
		option.setBeanClass(StringResponse.class);

		// setHusky names the endpoint; bindRedPackages uses the same mechanism with other API
		// constants.
		option.setHusky(HotelAPI.GetTcRedPackage);

		ElongRequest request = RequestExecutor.execute(option,
				new IResponseCallback() {
					@Override
					public void onTaskReady(ElongRequest request) {
					}

					@Override
					public void onTaskDoing(ElongRequest request) {
					}

					@Override
					public void onTaskCancel(ElongRequest request) {
					}

					@Override
					public void onTaskTimeoutMessage(ElongRequest request) {
					}

					// Failures are ignored: nothing updates, so the list keeps its previous
					// contents or stays empty.
					@Override
					public void onTaskError(ElongRequest request,
							NetFrameworkError error) {
					}

					@Override
					public void onTaskPost(ElongRequest request,
							IResponse<?> response) {

						StringResponse resp = (StringResponse) response;

						String jsonStr = resp.getContent();
						JSONObject objStr = (JSONObject) JSONObject
								.parse(jsonStr);
						redPaperRes = JSON.toJavaObject(objStr,
								GetTCRedPackageInfoResp.class);
						if (redPaperRes != null) {
							// Member type is stored in the ScanCodeUtils singleton so other
							// screens can read it.
							ScanCodeUtils.getInstance().memberType = redPaperRes.memberType;
						}
						// updateViews itself returns when the fragment is detached or the parse
						// produced null.
						updateViews();
					}
				});
		request.setRequestFlag(true);
		addRequestToList(request);
	}

	/**
	 * 将TCCouponInfo转为Coupon对象
	 */
	private GetRedPaperRes.CouponList convertList(
			ArrayList<GetTCRedPackageInfoResp.TCCouponInfo> list, int isHuangBao) {
		// Returns null for an empty input list; otherwise skips null entries and tags each
		// converted coupon with key 0 or 1 from isHuangBao, leaving any other value at the Coupon
		// default.
		ArrayList<Coupon> couponList = new ArrayList<Coupon>();
		if (HotelUtils.isListEmpty(list)) {
			return null;
		}
		for (GetTCRedPackageInfoResp.TCCouponInfo data : list) {
			if (data != null) {
				Coupon coupon = convertObj(data);
				if (coupon != null) {
					if (isHuangBao == 0) {
						coupon.key = 0;
					} else if (isHuangBao == 1) {
						coupon.key = 1;
					}
					couponList.add(coupon);
				}
			}
		}
		GetRedPaperRes.CouponList couponWarp = new GetRedPaperRes.CouponList();
		couponWarp.couponList = couponList;
		return couponWarp;
	}

	/**
	 * TCCouponInfo转为Coupon
	 */
	private Coupon convertObj(GetTCRedPackageInfoResp.TCCouponInfo data) {
		if (data == null) {
			return null;
		}
		Coupon cp = new Coupon();
		cp.activityId = data.activityId;
		cp.amount = data.amount;
		cp.amountLimit = data.amountLimit;
		cp.batchId = data.batchId;
		cp.couponType = data.couponType;
		cp.expireDateStr = data.expireDateStr;
		cp.extraData = data.extraData;
		// The boolean becomes the string "1" or "0", which setHongBaoViewData compares against
		// "1".
		cp.isWillExpire = data.isWillExpire ? "1" : "0";
		cp.name = data.name;
		cp.projectId = data.projectId;
		cp.useDetail = data.useDetail;
		cp.ticketFlag = data.ticketFlag;
		cp.promotionFlag = data.promotionFlag;
		cp.discountPercent = data.discountPercent;
		cp.floatStatus = data.floatStatus;
		return cp;
	}

	/**
	 * Rebuilds the row lists from redPaperRes, inflates the header once, then sets or refreshes
	 * the adapter and the bottom label.
	 */
	private void updateViews() {

		if (getActivity() == null) {
			return;
		}

		if (redPaperRes == null) {
			return;
		}

		// 清空缓冲
		mCouponList.clear();
		mHongBaoList.clear();

		// Receivable coupons form the single key-0 group, which is what makes isAllReceive return
		// true.
		if (redPaperRes.receivableCoupons != null
				&& !HotelUtils.isListEmpty(redPaperRes.receivableCoupons)) {
			CouponList data = convertList(redPaperRes.receivableCoupons,
					0);
			if (data != null && data.couponList != null) {
				data.title = "可领取";
				data.key = 0;
				mCouponList.add(data);
				mHongBaoList.addAll(data.couponList);
			}
		}
		// Usable coupons are added as rows only, with key 1, so they never switch the bottom
		// button to claim-all.
		if (redPaperRes.usableCoupons != null
				&& !HotelUtils.isListEmpty(redPaperRes.usableCoupons)) {
			CouponList data = convertList(redPaperRes.usableCoupons,
					1);
			if (data != null && data.couponList != null) {
				mHongBaoList.addAll(data.couponList);
			}
		}

		// The header is built only on the first response, so promotion and sharing sections
		// reflect that response and are not refreshed by later ones.
		if (mHeaderView == null && getActivity() != null) {
			mHeaderView = LayoutInflater.from(getActivity()).inflate(
					R.layout.ih_hotel_hongbao_header, null);
			if (mHeaderView != null) {
				// The header is added before setAdapter runs below, the order older ListView
				// versions require.
				mRvCoupons.addHeaderView(mHeaderView);
				txtProActivity = (TextView) mHeaderView
						.findViewById(R.id.hotel_hb_promotion_activity);
				imgIconPro = (ImageView) mHeaderView
						.findViewById(R.id.hotel_hb_cuxiao_icon);
				txtProTips = (TextView) mHeaderView
						.findViewById(R.id.hotel_hb_tips_title);
				txtProBtnName = (TextView) mHeaderView
						.findViewById(R.id.hotel_hb_btn_check);
				layoutProBack = (RelativeLayout) mHeaderView
						.findViewById(R.id.hotel_hb_promotion_back);
				layoutProBack.setOnClickListener(this);

				layoutShareProBack = (LinearLayout) mHeaderView
						.findViewById(R.id.hotel_hb_share_back);
				txtShareProTitle = (TextView) mHeaderView
						.findViewById(R.id.hotel_hb_share_title);
				listViewSharePro = (ShowAllListView) mHeaderView
						.findViewById(R.id.hotel_hb_share_promotion);
				
				txtMyHbTitle = (TextView) mHeaderView.findViewById(R.id.hotel_hb_my_title);

				// The promotion row shows only when the promotion's name is non-empty; the icon
				// loads only when its URL is non-empty.
				if (redPaperRes.promotionActivity != null
						&& StringUtils.isNotEmpty(redPaperRes.promotionActivity.getPromotionName())) {
					txtProActivity.setVisibility(View.VISIBLE);
					layoutProBack.setVisibility(View.VISIBLE);
					promotionActivity = redPaperRes.promotionActivity;
					if (StringUtils.isNotEmpty(promotionActivity.getIconUrl())) {
						ImageLoader.displayImage(promotionActivity.getIconUrl(),
								imgIconPro);
					}
					txtProTips.setText(promotionActivity.getPromotionName());

					txtProBtnName.setText(promotionActivity.getButtonName());
					txtProBtnName.setOnClickListener(this);
				}else{
					txtProActivity.setVisibility(View.GONE);
					layoutProBack.setVisibility(View.GONE);
				}
				
				// Each non-null sharing promotion becomes a tag entry with its border colour, text
				// colour, name and description.
				if (redPaperRes.sharingPromotion != null
						&& redPaperRes.sharingPromotion.size() > 0) {
					// 分享促销显示逻辑
					txtShareProTitle.setVisibility(View.VISIBLE);
					layoutShareProBack.setVisibility(View.VISIBLE);
					List<SharingPromotion> list = redPaperRes.sharingPromotion;
					for (int i = 0; i < list.size(); i++) {
						SharingPromotion sharepro = list.get(i);
						if (sharepro != null) {
							ProductTagInfo productInfo = new ProductTagInfo();
							productInfo.setColor(sharepro
									.getBordCharacterColor());
							productInfo.setRectangleLineColor(sharepro
									.getBordColor());
							productInfo.setDescription(sharepro.getTagDesc());
							productInfo.setName(sharepro.getTagName());
							listProductInfo.add(productInfo);
						}
					}
					HotelRoomPopPromotionAdapter adapter = new HotelRoomPopPromotionAdapter(
							getActivity());
					adapter.setData(listProductInfo);

					listViewSharePro.setAdapter(adapter);
				}else{
					txtShareProTitle.setVisibility(View.GONE);
					layoutShareProBack.setVisibility(View.GONE);
				}
			}
		}

		// 显示我的红包文字
		if (null != mHongBaoList && mHongBaoList.size() > 0) {
			if (null != txtMyHbTitle){
				txtMyHbTitle.setVisibility(View.VISIBLE);
			}
		} else {
			if (null != txtMyHbTitle){
				txtMyHbTitle.setVisibility(View.GONE);
			}
		}
		
		// The first response creates and attaches the adapter; later ones only notify it, since it
		// reads mHongBaoList directly.
		if (mHongBaoAdapter == null) {
			mHongBaoAdapter = new HongBaoAdapter();
			mRvCoupons.setAdapter(mHongBaoAdapter);
		} else {
			mHongBaoAdapter.notifyDataSetChanged();
		}

		// Example: opened from the list, not global or Gat, with a receivable coupon, the label
		// becomes 全部领取. With none receivable and cancleFiltrate false, it becomes the filter
		// label.
		switch (from) { // 0 默认 1酒店列表 2个人中心
		case 1:
			if (isGat || isGlobal) {
				mTvBottom.setText("确认");
			} else {
				if (isAllReceive()) {
					mTvBottom.setText("全部领取");
				} else {
					if (!cancleFiltrate) {
						mTvBottom.setText("筛选可用酒店");
					} else {
						mTvBottom.setText("取消筛选可用酒店");
					}
				}
			}
			break;

		default:
			if (isAllReceive()) {
				mTvBottom.setText("全部领取");
			} else {
				mTvBottom.setText("完成");
			}
			break;
		}
	}

	/**
	 * Returns "" without a context or text and the raw text when color is empty. Otherwise it
	 * strips the square brackets and highlights each bracketed span in the colour given to
	 * Color.parseColor.
	 */
	private CharSequence matchRegx(String srcText, String color) {
		if (mContext == null) {
			return "";
		}

		if (StringUtils.isEmpty(srcText)) {
			return "";
		}

		if (StringUtils.isEmpty(color)) {
			return srcText;
		}

		List<Integer> startIndex = new ArrayList<Integer>();
		List<String> allStr = new ArrayList<String>();
		// Example: "a[bc]d[ef]" records bracket positions 1, 4, 6 and 9.
		char[] chars = srcText.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if ('[' == chars[i] || ']' == chars[i]) {
				startIndex.add(i);
			}
		}
		// 括号位置成对取出
		for (int i = 0; i < startIndex.size(); i++) {
			// The extra increment walks the positions in pairs, so the example yields "[bc" and
			// "[ef"; an odd trailing bracket is dropped.
			i++;
			if (i < startIndex.size()) {
				allStr.add(srcText.substring(startIndex.get(i - 1),
						startIndex.get(i)));
			} else {
				break;
			}
		}
		CharSequence outSequence = srcText;
		// Removing the brackets gives "abcdef" for the example, where "bc" and "ef" are then
		// highlighted.
		if (srcText.contains(("[")) || srcText.contains(("]"))) {
			srcText = srcText.replace(("["), "");
			srcText = srcText.replace(("]"), "");
			outSequence = srcText;
		}
		for (int i = 0; i < allStr.size(); i++) {
			String featureStr = allStr.get(i).replace(("["), "");
			outSequence = StringFormatUtils.highlight(outSequence, featureStr,
					Color.parseColor(color));
		}
		return outSequence;
	}

	/**
	 * True exactly when the receivable group exists, since convertList and updateViews give key 0
	 * only to that group.
	 */
	private boolean isAllReceive() { // 是否全部领取
		if (!HotelUtils.isListEmpty(mCouponList)) {
			for (int i = 0; i < mCouponList.size(); i++) {
				if (mCouponList.get(i) != null && mCouponList.get(i).key == 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 领取红包
	 */
	private void takeCoupon(Coupon coupon) {
		if (coupon != null) {
			List<String> giftList = new ArrayList<String>();// 礼包List
			List<String> normalList = new ArrayList<String>();// 非礼包List
			List<String> priv = new ArrayList<String>();// 专属优惠
			if (coupon.promotionFlag == 2) { // 折扣/卖家红包
				priv.add(coupon.activityId);
			} else if (coupon.promotionFlag == 4) {
				giftList.add(coupon.batchId);
			} else {
				normalList.add(coupon.batchId);
			}
			bindRedPackages(normalList, giftList, priv);
		}
	}

	/**
	 * 全部领取
	 */
	private void takeAll() {
		if (!HotelUtils.isListEmpty(redPaperRes.receivableCoupons)) {
			List<String> giftList = new ArrayList<String>();// 礼包List
			List<String> normalList = new ArrayList<String>();// 非礼包List
			List<String> priv = new ArrayList<String>();// 专属优惠
			for (TCCouponInfo temp : redPaperRes.receivableCoupons) {
				if (temp.promotionFlag == 2) {// 折扣/卖家红包
					priv.add(temp.activityId);
				} else if (temp.promotionFlag == 4) {
					giftList.add(temp.batchId);
				} else {
					normalList.add(temp.batchId);
				}
			}
			bindRedPackages(normalList, giftList, priv);
		}
	}

	/**
	 * 领取红包
	 */
	private void bindRedPackages(List<String> normalList, List<String> giftList,
			List<String> priv) {
		// 初始化请求参数
		JSONObject mForest = new JSONObject();
		mForest.put("BatchNoList", normalList); // 普通红包地址
		mForest.put("giftBagNoList", giftList); // 礼包 地址
		// The endpoint depends on whether the activity context is present: BIND_RED_PACKAGE when it
		// is, RECEIVE_HOTEL_REDPACKETS otherwise. Both carry the ticketNoList.
		mForest.put("ticketNoList", priv);
		mForest.toString();
		// 初始化请求工具
		RequestOption option = new RequestOption();
		option.setJsonParam(mForest);
		option.setBeanClass(StringResponse.class);
		// Picks the endpoint by whether an activity context is available.
		if (HotelUtils.isContextNotNull(getActivity())) {
			option.setHusky(HotelAPI.BIND_RED_PACKAGE);
		} else {
			option.setHusky(HotelAPI.RECEIVE_HOTEL_REDPACKETS);
		}
		ElongRequest request = RequestExecutor.execute(option,
				new IResponseCallback() {
					@Override
					public void onTaskReady(ElongRequest request) {
					}

					@Override
					public void onTaskDoing(ElongRequest request) {

					}

					@Override
					public void onTaskCancel(ElongRequest request) {
						// Cancel, timeout and error all clear isClick so the user can tap again;
						// none of them shows a message.
						isClick = false;
					}

					@Override
					public void onTaskTimeoutMessage(ElongRequest request) {
						isClick = false;
					}

					@Override
					public void onTaskError(ElongRequest request,
							NetFrameworkError error) {
						isClick = false;
					}

					@Override
					public void onTaskPost(ElongRequest request,
							IResponse<?> response) {
						// isClick is cleared before parsing so the buttons work again whatever the
						// result.
						isClick = false;
						StringResponse res = (StringResponse) response;
						String jsonStr = res.getContent();
						JSONObject object = (JSONObject) JSONObject
								.parse(jsonStr);
						if (getActivity() == null) {
							return;
						}
						// Success needs IsError present and false; a missing key or unparsable
						// body counts as failure and shows 领取失败. On success a non-empty
						// ErrorMessage is shown in place of 领取成功.
						if (object != null && object.containsKey("IsError")
								&& !object.getBooleanValue("IsError")) {
							String err = object.getString("ErrorMessage");
							if (StringUtils.isEmpty(err)) {
								DialogUtils.showToast(getActivity(), "领取成功",
										true);
							} else {
								DialogUtils.showToast(getActivity(), err, true);
							}
							// From the list, the listener and a reload both run; from 0 only the
							// listener; any other entrance only reloads the coupons.
							if (from == 1) { // 酒店列表来的需要刷新列表
								if (getHongBaoListener != null) {
									getHongBaoListener.getHBToRefresh(false);
								}
								requestCoupons();
							} else if (from == 0) {
								if (getHongBaoListener != null) {
									getHongBaoListener.getHBToRefresh(true);
								}
							} else { // 个人中心来的
								requestCoupons();
							}
						} else {
							DialogUtils.showToast(getActivity(), "领取失败",
									true);
						}
					}
				});
		request.setRequestFlag(true);
		addRequestToList(request);

	}

	/**
	 * Caches one row's views so a recycled row skips findViewById.
	 */
	private class ViewHolder {
		TextView priceText, nameText, descText, dateText, takeText;
		TextView overdueTipsText; // 显示即将过期
		ImageView usedIcon; // 显示已领取
		LinearLayout takeBackLayout;
		TextView labelText;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater
				.inflate(R.layout.ih_hotel_hongbao_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initView();
	}

	private void initView() {
		if (getActivity() == null) {
			onDestroy();
			return;
		}
		// getView() is non-null here because this runs from onViewCreated.
		ll_bottom = (LinearLayout) getView().findViewById(R.id.ll_bottom);
		mIvClose = (ImageView) getView().findViewById(R.id.iv_close);
		mRvCoupons = (ListView) getView().findViewById(R.id.rv_coupon_list);
		mTvBottom = (TextView) getView().findViewById(R.id.tv_btn);
		mIvClose.setOnClickListener(this);
		mTvBottom.setOnClickListener(this);
	}

	/**
	 * 格式化显示
	 * 
	 * @param holder
	 * @param position
	 */
	@SuppressWarnings("deprecation")
	private void setHongBaoViewData(final ViewHolder holder, int position) {
		// Fills one row from mHongBaoList: price text and colour, name, description, expiry, claim
		// state, expiring tip and type label.
		if (getActivity() == null) {
			onDestroy();
			return;
		}

		Coupon data = mHongBaoList.get(position);
		int colorValue;
		colorValue = getActivity().getResources().getColor(
				R.color.ih_main_color_red);

		// Gift coupons use the colour from getColorOrDefault with "E1AE66", other coupons the main
		// red.
		if (data.promotionFlag == 4) { // 礼包
			colorValue = HotelUtils.parseColor(HotelUtils.getColorOrDefault(getActivity(), "E1AE66"));

		}

		StringFormatBuilder pirceBuilder = new StringFormatBuilder();
		// Shop discount coupons (promotionFlag 2 with ticketFlag 21) show discountPercent with the
		// zhe suffix. Others show amount with the zhe suffix when floatStatus is 2, else the yuan
		// suffix.
		if (data.promotionFlag == 2 && data.ticketFlag == 21) {
			pirceBuilder.append(new StyleString(getActivity(),
					data.discountPercent)
					.setTextSizeRes(R.dimen.ih_dimens_32_sp));
			pirceBuilder.append(new StyleString(getActivity(),
					getString(R.string.ih_hotel_module_red_package_zhe))
					.setTextSizeRes(R.dimen.ih_dimens_12_sp));
		} else {
			pirceBuilder.append(new StyleString(getActivity(), data.amount)
					.setTextSizeRes(R.dimen.ih_dimens_32_sp));
			if (data.floatStatus == 2) {
				pirceBuilder.append(new StyleString(getActivity(),
						getString(R.string.ih_hotel_module_red_package_zhe))
						.setTextSizeRes(R.dimen.ih_dimens_12_sp));
			} else {
				pirceBuilder.append(new StyleString(getActivity(),
						getString(R.string.ih_hotel_module_red_package_yuan))
						.setTextSizeRes(R.dimen.ih_dimens_12_sp));
			}
		}

		holder.priceText.setText(pirceBuilder.build());
		holder.priceText.setTextColor(colorValue);

		holder.nameText.setText(data.name);
		if (data.useDetail != null) {
			holder.descText.setVisibility(View.VISIBLE);
			holder.descText.setText(data.useDetail);
		} else {
			holder.descText.setVisibility(View.GONE);
		}
		if (data.expireDateStr != null) {
			holder.dateText.setVisibility(View.VISIBLE);
			holder.dateText.setText(data.expireDateStr);
		} else {
			holder.dateText.setVisibility(View.GONE);
		}

		// Only key-0 (receivable) rows show the take button; the coupon is stored as its tag for
		// onClick.
		if (data.key == 0) {
			holder.takeText.setVisibility(View.VISIBLE);
			holder.usedIcon.setVisibility(View.GONE);
			holder.takeBackLayout.setVisibility(View.VISIBLE);

			holder.takeText.setTag(data);
			holder.takeText.setOnClickListener(this);
		} else {
			holder.takeText.setVisibility(View.GONE);
			holder.usedIcon.setVisibility(View.VISIBLE);
			holder.takeBackLayout.setVisibility(View.GONE);
		}

		if (TextUtils.equals(data.isWillExpire, "1")) {
			holder.overdueTipsText.setVisibility(View.VISIBLE);
			holder.overdueTipsText.setText(getActivity().getString(
					R.string.ih_hotel_module_red_package_dateline));
		} else {
			holder.overdueTipsText.setVisibility(View.GONE);
		}

		// The label and button background follow promotionFlag: 4 gift, 2 seller, anything else
		// the ordinary coupon label.
		if (data.promotionFlag == 4) { // 礼包
			holder.labelText.setVisibility(View.VISIBLE);
			holder.labelText
					.setBackgroundResource(R.drawable.ih_bg_e1ae66_16px_left);
			holder.labelText
					.setText(getString(R.string.ih_hotel_module_red_package_gift));
			holder.takeBackLayout
					.setBackgroundResource(R.drawable.ih_bg_e1ae66_24px);
		} else if (data.promotionFlag == 2) { // 掌柜红包
			holder.labelText.setVisibility(View.VISIBLE);
			holder.labelText
					.setBackgroundResource(R.drawable.ih_bg_ff5555_16px_left);
			holder.labelText
					.setText(getString(R.string.ih_hotel_module_red_package_seller));
			holder.takeBackLayout
					.setBackgroundResource(R.drawable.ih_bg_ff565a_24px);
		} else { // 普通红包
			holder.labelText.setVisibility(View.VISIBLE);
			holder.labelText
					.setBackgroundResource(R.drawable.ih_bg_ff5555_16px_left);
			holder.labelText
					.setText(getString(R.string.ih_hotel_fillin_redpackage_type_hongbao));
			holder.takeBackLayout
					.setBackgroundResource(R.drawable.ih_bg_ff565a_24px);
		}
	}

	/**
	 * Binds the ids of ih_hotel_hong_bao_cell into the holder.
	 */
	private void bindViewHolder(ViewHolder holder, View root) {
		holder.priceText = (TextView) root.findViewById(R.id.tv_price);
		holder.nameText = (TextView) root.findViewById(R.id.tv_name);
		holder.descText = (TextView) root.findViewById(R.id.tv_desc);
		holder.dateText = (TextView) root.findViewById(R.id.tv_date);
		holder.takeText = (TextView) root.findViewById(R.id.tv_take);
		holder.overdueTipsText = (TextView) root
				.findViewById(R.id.hotel_red_overing_tips);
		holder.usedIcon = (ImageView) root.findViewById(R.id.hotel_red_used_icon);
		holder.takeBackLayout = (LinearLayout) root
				.findViewById(R.id.hotel_tv_take_back);
		holder.labelText = (TextView) root.findViewById(R.id.tv_identifying_lable);
	}

	/**
	 * Reads mHongBaoList directly; updateViews refills that list and then notifies this adapter.
	 */
	class HongBaoAdapter extends BaseAdapter {
		LayoutInflater inflater;

		public HongBaoAdapter() {
			if (getActivity() != null) {
				inflater = LayoutInflater.from(getActivity());
			}
		}

		@Override
		public int getCount() {
			// An empty list yields zero rows, so only the header is visible.
			return HotelUtils.isListEmpty(mHongBaoList) ? 0 : mHongBaoList
					.size();
		}

		@Override
		public Object getItem(int position) {
			return mHongBaoList == null ? position : mHongBaoList
					.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The inflater is null when the adapter was built without an activity; the recycled
			// view is returned unchanged.
			if (inflater == null) {
				onDestroy();
				return convertView;
			}
			ViewHolder holder;
			// New rows are inflated and tagged with a holder; recycled rows reuse it.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.ih_hotel_hong_bao_cell,
						null);
				bindViewHolder(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			setHongBaoViewData(holder, position);
			return convertView;
		}

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Kept for matchRegx and event tracking.
		mContext = context;
	}

	@Override
	public void onClick(View v) {
		// Close finishes the host activity only while the fragment is attached.
		if (R.id.iv_close == v.getId()) {
			if (getActivity() != null && isAdded()) {
				getActivity().finish();
			}
		} else if (R.id.tv_take == v.getId()
				|| R.id.hotel_tv_take_back == v.getId()) {
			if (isClick) {
				return;
			}
			isClick = true;
			// The tag is the Coupon set in setHongBaoViewData.
			Coupon cp = (Coupon) v.getTag();
			takeCoupon(cp);
		} else if (R.id.tv_btn == v.getId()) {
			if (isClick) {
				return;
			}
			// isClick is set only after the window check, so a tap on a locked window leaves the
			// buttons working; finishing the activity leaves it true.
			if (isWindowLocked()) {
				return;
			}
			isClick = true;

			// Global or Gat just closes. Without receivable coupons, a list entrance sends filter
			// or cancel and tracks it, then the page closes. Otherwise every receivable coupon is
			// claimed.
			if ((isGlobal || isGat) && getActivity() != null && isAdded()) {
				getActivity().finish();
			} else if (!isAllReceive()) {
				if (getActivity() != null) {
					if (from == 1) {
						if (cancleFiltrate) {
							// For the list entrance this needs setCancelListFilter to have been
							// called first.
							cancelListFilter.cancleFilter(2); // 取消筛选可用
							HotelProjecMarktTools.trackEvent(mContext,
									"hotelListPage", "hongbao-quxiaoshaixuan");
						} else {
							cancelListFilter.cancleFilter(1); // 筛选可用
							HotelProjecMarktTools.trackEvent(mContext,
									"hotelListPage", "hongbao-shaixuan");
						}
					}
					getActivity().finish();
				}
			} else {
				takeAll();
			}
		} else if (R.id.hotel_hb_btn_check == v.getId()
				|| R.id.hotel_hb_promotion_back == v.getId()) { // 优惠活动按钮
			if (getActivity() == null) {
				return;
			}
			// Opens the promotion's jump link through URLNativeH5Imp only when it is non-empty.
			if (promotionActivity != null
					&& !StringUtils.isEmpty(promotionActivity.getJumpLink())) {
				URLNativeH5Imp urLNativeH5Imp = new URLNativeH5Imp();
				urLNativeH5Imp.gotoNativeH5Url(getActivity(),
						promotionActivity.getJumpLink());
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Called by the list to show whether its coupon filter is active; it takes effect on the next
	 * label update.
	 */
	public void setFiltrate(boolean cancleFiltrate) {
		this.cancleFiltrate = cancleFiltrate;
	}

}
