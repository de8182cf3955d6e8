package com.velralio.hotel.activity;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotellist.HotelListRequest;
import com.velralio.hotel.adapter.HotelFastFilterAdapter;
import com.velralio.hotel.adapter.HotelListHotFilterAdapter;
import com.velralio.hotel.adapter.ListAssociateInfoRecyAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.BonusItem;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.GPSPoint;
import com.velralio.hotel.entity.GetBonusForEnhanceCouponResp;
import com.velralio.hotel.entity.HotelFilterCheckedItem;
import com.velralio.hotel.entity.HotelFilterInfo;
import com.velralio.hotel.entity.HotelFilterSortingItem;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.IHotelFastFilter;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.entity.PriceRangeInfoListResponse;
import com.velralio.hotel.entity.PriceStartObj;
import com.velralio.hotel.fragment.HotelListAreaFragment;
import com.velralio.hotel.fragment.HotelListFilterFragment;
import com.velralio.hotel.fragment.HotelListSortFragment;
import com.velralio.hotel.ui.HotelGetRedPackageWindow;
import com.velralio.hotel.ui.HotelHongbaoPopupWindow;
import com.velralio.hotel.ui.HotelRangeSeekBar;
import com.velralio.hotel.ui.VipPopupWindow;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.HotelFastFilterRedPointUtil;
import com.velralio.hotel.utils.HotelListInfoUtils;
import com.velralio.hotel.utils.HotelPriceUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.permissions.ElongPermissions;
import com.qualerel.urlroute.URLBridge;
import java.util.Iterator;
import java.util.List;

public class NewHotelListActivity extends BaseVolleyActivity<IResponse<?>> implements
		AdapterView.OnItemClickListener,
		HotelFastFilterAdapter.OnHotelFastFilterItemClickListener,
		HotelListHotFilterAdapter.OnHotelListHotFilterItemClickListener,
		ListAssociateInfoRecyAdapter.OnAssociateItemClickListener, IHotelTimeZoneService.IAcquireLocalTime,
		HotelListAreaFragment.OnHotelAreaSelectedListener,
		HotelListFilterFragment.OnHotelBrandFilterSelectedListener,
		HotelListSortFragment.OnHotelSortSelectedListener,
		HotelGetRedPackageWindow.HotelGetRedPackageListener, HotelRangeSeekBar.IChangePriceStar,
		ElongPermissions.PermissionCallbacks {
	private ListView mListView;
	private EditText mHotelKeywordTv;

	private HotelSearchParam mSearchParam;
	private PriceRangeInfoListResponse priceRangeInfoListResponse;
	private HotelListResponse mSearchResponse;
	private List<HotelSearchChildDataInfo> mAreaInfos;
	private HotelKeyword mKeyWordInfo;
	private Boolean isShowNewCustomerHongbao;
	private boolean isCanShowNewCousTomer;

	private RelativeLayout new_customer_hongbao;
	private int m_lowindex;
	private int m_highindex;
	private PriceStartObj priceStartObj;
	private HotelFilterSortingItem mCurSortItem;
	private FilterItemResult itemResult;
	public boolean front;
	private RelativeLayout hotel_list_content;
	private View listHeaderView;
	private boolean isHeaderHide;
	private TextView new_coustomer_text1;
	private TextView new_coustomer_text2;
	private TextView new_coustomer_login;
	private boolean m_isHangKongOrMacao;
	private int preferenceType;
	private boolean isGlobal;
	private boolean isGat;
	private View loading_footer;
	private ViewGroup layoutHongBao;
	private String cityNameLocation;
	private boolean isZhiwang;
	private boolean isBusinessOrLeisureSelected;
	private HotelFastFilterAdapter mHotelFastFilterAdapter;
	private List<FilterItemResult> leftInfos;
	private boolean isShowHongBao;
	private PriceRangeData mPriceRangeData;
	private VipPopupWindow vipPopupWindow;


	/**
	 * Decides whether the new-customer banner shows and fills its texts from the first items of
	 * appNewMemberLoginBanner.
	 */
	private void refreshNewCustomerHongbaoView() {
		if (User.getInstance().isLogin()){
			isShowNewCustomerHongbao=false;
		}
		// A logged-in user never sees the new-customer banner, and the visibility block below is
		// skipped, so a banner shown earlier is not hidden here.
		if (User.getInstance().isLogin()) {
			return;
		}

		if (!isCanShowNewCousTomer) {
			return;
		}
		// mSearchResponse must be non-null by this point; the method reads it without a check.
		List<String> objList = mSearchResponse.appNewMemberLoginBanner;
		if (!HotelUtils.isEmpty((Object) objList) && objList.size() > 0) {
			isShowNewCustomerHongbao = true;
			// A "1" marker means the list is read as: marker, three values for the banner
			// template, then the login button text; missing items become empty strings rather than
			// throwing.
			if (objList != null && "1".equals(objList.get(0))) {
				Iterator<String> iterator = objList.iterator();
				// 第一项是横幅类型
				if (iterator.hasNext()) {
					iterator.next();
				}
				// Only the three items after the marker fill the format string, so the template
				// must take exactly three arguments in this order.
				String two = iterator.hasNext() ? iterator.next() : "";
				String three = iterator.hasNext() ? iterator.next() : "";
				String four = iterator.hasNext() ? iterator.next() : "";
				String result = String.format(getResources().getString(R.string.ih_hotel_new_customer_hongbao), two, three, four);
				new_coustomer_text1.setText(getString(R.string.ih_login_gift_bag));
				new_coustomer_text2.setText(Html.fromHtml(result));
				new_coustomer_login.setText(iterator.hasNext() ? iterator.next() : "");
				HotelProjecMarktTools.trackEvent(this, "hotellistZhiWang");
				isZhiwang = true;
			} else if (objList != null && "2".equals(objList.get(0))) {
				isShowNewCustomerHongbao = false;
				ToastUtil.show(this, objList.get(1));
			} else {
				// Any other first item is read without a marker: the first three items fill the
				// template, the fourth is skipped, and the fifth is the login button text.
				Iterator<String> iterator = objList.iterator();
				String one = iterator.hasNext() ? iterator.next() : "";
				String two = iterator.hasNext() ? iterator.next() : "";
				String three = iterator.hasNext() ? iterator.next() : "";

				String result = String.format(getResources().getString(R.string.ih_hotel_new_customer_hongbao), one, two, three);
				new_coustomer_text1.setText(getString(R.string.ih_new_customer_rite));
				new_coustomer_text2.setText(Html.fromHtml(result));
				// 跳过第四项
				if (iterator.hasNext()) {
					iterator.next();
				}
				new_coustomer_login.setText(iterator.hasNext() ? iterator.next() : "");
				isZhiwang = false;
			}
		} else {
			isShowNewCustomerHongbao = false;
		}
		// The banner shows only when the header is not hidden, the activity is in front, the
		// server flag is set, and the response carried banner data; otherwise it is always hidden,
		// even if it was shown before.
		if (!isHeaderHide && isShowNewCustomerHongbao && front && isCanShowNewCousTomer) {
			new_customer_hongbao.setVisibility(View.VISIBLE);
			HotelProjecMarktTools.trackEvent(this, "xkhotelListPage");
		} else {
			new_customer_hongbao.setVisibility(View.GONE);
		}

		if (isShowHongBao && front && layoutHongBao != null) {
			layoutHongBao.setVisibility(View.VISIBLE);
		} else {
			if (layoutHongBao != null)
				layoutHongBao.setVisibility(View.GONE);
		}
	}

	/**
	 * Merges server-sent promotion filters into leftInfos, skipping any whose typeId and filterId
	 * pair is already present, then reloads the list from the first page.
	 */
	private void refreshUserPropertyCtripPromotion(String userProperty) {
		// userProperty is expected to be a JSON array; a string that parses to null makes the loop
		// below throw.
		List<HotelFilterInfo> tempList = JSON.parseArray(userProperty, HotelFilterInfo.class);
		for (int i = 0; i < tempList.size(); i++) {
			HotelFilterInfo infoTemp = tempList.get(i);
			FilterItemResult itemTemp = new FilterItemResult();
			itemTemp.setTypeId(infoTemp.getTypeId());
			itemTemp.setFilterId(infoTemp.getId());
			itemTemp.setFilterName(infoTemp.getNameCn());
			boolean isSameFilterExist = false;
			if (leftInfos != null) {
				for (int m = 0; m < leftInfos.size(); m++) {
					FilterItemResult item = leftInfos.get(m);
					int itemTypeId = item.getTypeId();
					int itemFilterId = item.getFilterId();
					if (itemTypeId == itemTemp.getTypeId() && itemFilterId == itemTemp.getFilterId()) {
						isSameFilterExist = true;
					}
				}
			}

			// leftInfos must be non-null here when a new item is added; the null check above
			// guards only the duplicate scan.
			if (!isSameFilterExist) {
				leftInfos.add(itemTemp);
			}
		}
		resetBottomFilterIcon();
		setHotelFastFilterSec();
		clearLocalHotelData();
		productRequest();
	}

	private void gotoLogin() {
		URLBridge.get("account", "login").requestCode(7).start(this);
	}

	/**
	 * Only codes 1069, 1074 and 1076 open the bonus popup; other codes are parsed and then
	 * ignored.
	 */
	private void processHongbaoResult(JSONObject resultBonus) {
		if (HotelUtils.isEmpty((Object) resultBonus)) return;
		int bonusCode = resultBonus.getIntValue("code");
		int hasBonusCount = resultBonus.getIntValue("giftAmonus");
		String endTime = resultBonus.getString("giftValidDate");
		String bonusList = resultBonus.getString("bonusList");
		List<BonusItem> giftList = JSONObject.parseArray(bonusList, BonusItem.class);
		// hasBonusCount falls back to 0 when "giftAmonus" is absent, since getIntValue returns 0
		// for a missing key.
		if (bonusCode == 1069 || bonusCode == 1074 || bonusCode == 1076) {
			showDialog(bonusCode, hasBonusCount, endTime, giftList);
		}
	}

	private void showDialog(int bonusCode, int hasBonusCount, String endTime, List<BonusItem> giftList) {
		HotelHongbaoPopupWindow window = new HotelHongbaoPopupWindow(this, R.style.ih_hotel_hongbao_popu);
		window.setData(bonusCode, hasBonusCount, endTime, giftList);
		window.show();
		window.setCanceledOnTouchOutside(true);
	}

	/**
	 * description : 隐藏新人红包栏
	 */
	private void hideNewCustomerHongbaoBanner() {
		// The height is read after the view is set to GONE, but getHeight still reports the last
		// laid-out size until the next layout pass, so the padding below subtracts the banner's
		// real height.
		int height = 0;
		if (new_customer_hongbao != null && new_customer_hongbao.getVisibility() == View.VISIBLE) {
			new_customer_hongbao.setVisibility(View.GONE);
			height = new_customer_hongbao.getHeight();
		}

		if (listHeaderView != null) {
			// Top padding equals the content height minus the hidden banner. Example: content
			// 600px, banner 80px, padding 520px. When no banner was visible, height stays 0 and
			// the full content height is used.
			listHeaderView.setPadding(0, hotel_list_content.getHeight() - height, 0, 0);
		}

		if (listHeaderView != null) {
			listHeaderView.setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏抢红包栏
	 */
	private void hideHongBaoBanner() {
		int height = 0;
		if (layoutHongBao != null && layoutHongBao.getVisibility() == View.VISIBLE) {
			layoutHongBao.setVisibility(View.GONE);
			height = layoutHongBao.getHeight();
		}

		if (listHeaderView != null) {
			listHeaderView.setPadding(0, hotel_list_content.getHeight() - height, 0, 0);
		}

		if (listHeaderView != null) {
			listHeaderView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(View view, int position, IHotelFastFilter item, boolean newStatus) {
		if (item == null) {
			return;
		}
		// Fast filter types: 4 opens the third-level layout, 0 the second level, 2 the promotion
		// layout; 5 and 3 toggle in place.
		if (4 == item.getType()) {
			showHotelFastFilterThirdLayout(item);
		} else if (item.getType() == 0) {
			showHotelFastFilterSecondLayout(item);
		} else if (2 == item.getType()) {
			showHotelFastFilterPromotionLayout(item);
			HotelProjecMarktTools.trackPageEvent(this, "hotelListPage", "promotiontag");
		} else if (5 == item.getType()) {
			// Types 5 and 3 require the clicked view to implement Checkable, or the cast fails.
			Checkable checkable = (Checkable) view;
			checkable.toggle();
			mHotelFastFilterAdapter.setChecked(position, checkable.isChecked());

			// Type 5 is the business/leisure toggle, kept as a single flag instead of a filter
			// entry.
			isBusinessOrLeisureSelected = checkable.isChecked();
			processHotelFilterSelectedResult();
		} else if (3 == item.getType()) {
			Checkable checkable = (Checkable) view;
			checkable.toggle();
			mHotelFastFilterAdapter.setChecked(position, checkable.isChecked());

			FilterItemResult oneLevelResult = (FilterItemResult) item.getOriginal();
			if (oneLevelResult != null) {
				//请求
				handOneLevelFastFilterClick(checkable.isChecked(), oneLevelResult);
				// The red point is updated only when the click carries a new status.
				if (newStatus) {
					HotelFastFilterRedPointUtil.getInstance().updateRedPoint(oneLevelResult.getTypeId(), oneLevelResult.getFilterId(), newStatus);
				}
			}
		}
	}

	/**
	 * 重新请求附近酒店列表数据（Nearby）
	 */
	private void requestNearbyHotelList() {
		clearLocalHotelData();
		GPSPoint point = HotelUtils.getGPSPoint(BDLocationManager.getInstance().currentLocation, m_isHangKongOrMacao);
		if (point != null) {
			mSearchParam.Latitude = point.getLatitude();
			mSearchParam.Longitude = point.getLongitude();
		}
		// The nearby search restarts at page 0 with 20 items in non-pin mode. If no GPS point is
		// available, the previous coordinates are kept.
		mSearchParam.PageIndex = 0;
		mSearchParam.PageSize = 20;
		mSearchParam.SearchType = 1;
		mSearchParam.isPinMode = false;
		productRequest();
	}


	/**
	 * Star codes in the order used by HotelSearchUtils.setStarStatesByCode; "-1" means no star
	 * filter.
	 */
	private static final String[] STAT_CODE_VALUES = new String[]{"-1", "12", "3", "4", "5"};

	private void setStarSelectedStatesByCode(String starCode) {
		if (HotelUtils.isEmpty((Object) starCode) || "-1".equals(starCode)) { // code为空或为-1时默认不过滤
			// Only the array that matches the region is reset: the alternate flags for global or
			// Hong Kong/Macao style searches, otherwise the default ones. Index 0 is the "any
			// star" flag.
			int starLength = (isGlobal || isGat) ? HotelSearchUtils.starStateFlagsAlt.length : HotelSearchUtils.starStateFlags.length;
			for (int i = 0; i < starLength; i++) {
				if (0 == i) {
					if (isGlobal || isGat) {
						HotelSearchUtils.starStateFlagsAlt[i] = true;
					} else {
						HotelSearchUtils.starStateFlags[i] = true;
					}
				} else {
					if (isGlobal || isGat) {
						HotelSearchUtils.starStateFlagsAlt[i] = false;
					} else {
						HotelSearchUtils.starStateFlags[i] = false;
					}
				}
			}
		} else {
			HotelSearchUtils.setStarStatesByCode(isGlobal, isGat, starCode, STAT_CODE_VALUES);
		}
	}

	/**
	 * 一级入口点击处理
	 *
	 * @param selectStatus (true:选中FastFilter;false:去掉选中状态)
	 * @param itemResult
	 */
	private void handOneLevelFastFilterClick(boolean selectStatus, FilterItemResult itemResult) {
		if (null == itemResult) {
			return;
		}
		// Checks run in this order, so the take-to-filter and take-to-area flags win over the
		// typeId values below.
		if (itemResult.isTake2Filter()) {//更多点击
			handleOneFilterClick(itemResult, selectStatus);
		} else if (itemResult.isTake2Area()) {//区域点击
			handleOneAreaFilterClick(itemResult, selectStatus);
		} else if (1008 == itemResult.getTypeId()) {//星级
			handleOneStarFilterClick(itemResult, selectStatus);
		} else if (8888 == itemResult.getTypeId()) {//排序
			// A selected sort is stored as the current sort item and remembered in the itemResult
			// field; deselecting restores the default sort.
			if (selectStatus) {
				//存储排序点击
				mCurSortItem = new HotelFilterSortingItem();
				mCurSortItem.setFilterId(itemResult.getFilterId());
				mCurSortItem.setTypeId(itemResult.getTypeId());
				//排序点击存储当前
				this.itemResult = itemResult;
			} else {
				resetHotelSortType();
			}
			setSortIconRedpot();
			sortHotelList();
		} else if (1047 == itemResult.getTypeId()) {//价格
			handleOnePriceFilterClick(itemResult, selectStatus);
		} else if (7777 == itemResult.getTypeId()) {//关键字
			if (selectStatus) {
				mKeyWordInfo = new HotelKeyword();
				mKeyWordInfo.setName(itemResult.getFilterName());
				mHotelKeywordTv.setText(mKeyWordInfo.getName());
				//清除所有筛选项的信息
				clearAllBottomSelection();
				clearNewFastFilterParams();
				mSearchParam.setKeywordPara(mKeyWordInfo);

				// This always passes the alternate star flags, whatever the region; the red-point
				// call below picks the star flags by region.
				priceStartObj =
						new PriceStartObj(m_lowindex, m_highindex, HotelSearchUtils.starStateFlagsAlt);
				// 计算筛选的标签
				if (isGlobal || isGat) {
					// m_lowindex and m_highindex must be valid indexes into the region's price
					// step array.
					setPriceRangeRedpot(HotelConstants.priceStepsExtended[m_lowindex],
							HotelConstants.priceStepsExtended[m_highindex], HotelSearchUtils.starStateFlagsAlt);
				} else {
					setPriceRangeRedpot(HotelConstants.priceSteps[m_lowindex], HotelConstants.priceSteps[m_highindex],
							HotelSearchUtils.starStateFlags);
				}
				// The keyword search drops all other filters, then saves the price range and the
				// keyword after the request is sent.
				HotelSearchUtils.savePriceRange(isGlobal, isGat, m_lowindex, m_highindex, mPriceRangeData);

				setSortIconRedpot();
				resetBottomAreaIcon();
				resetBottomFilterIcon();
				setHotelFastFilterSec();
				clearLocalHotelData();
				productRequest();
				HotelSearchUtils.saveKeyword(isGlobal, this, mKeyWordInfo, mSearchParam.CityName);
			} else {
				processDelHotelKeyword();
			}
		} else {//更多点击
			handleOneFilterClick(itemResult, selectStatus);
		}
		HotelListInfoUtils.trackFilterItem(this, "fastfilterItem", itemResult, mSearchParam.CheckInDate, mSearchParam.CityName);
	}

	/**
	 * Rebuilds the checked state of the fast filter bar: type 3 items are checked when they match
	 * a selected filter, and type 5 items follow the business/leisure flag. The adapter is always
	 * cleared and refreshed, even when there is nothing to check.
	 */
	private void checkHotelFastFilterToolSelected(List<IHotelFastFilter> fastFilters, List<HotelFilterCheckedItem> selectedResult) {
		mHotelFastFilterAdapter.clearChecked();//清除所有选择
		if (fastFilters != null && fastFilters.size() > 0 && selectedResult != null && selectedResult.size() > 0) {
			int count = fastFilters.size();
			for (int i = 0; i < count; i++) {
				IHotelFastFilter item = fastFilters.get(i);
				if (item == null) continue;
				if (3 == item.getType()) {
					FilterItemResult oneResultChild = (FilterItemResult) item.getOriginal();
					if (oneResultChild != null) {
						for (HotelFilterCheckedItem selectItem : selectedResult) {
							if (HotelFilterUtils.isSameFilter(selectItem, oneResultChild)) {

								mHotelFastFilterAdapter.setChecked(i, true);
							}
						}
					}
				} else if (5 == item.getType())//商务/休闲单独处理
				{
					mHotelFastFilterAdapter.setChecked(i, isBusinessOrLeisureSelected);
				}

			}
		}
		mHotelFastFilterAdapter.notifyDataSetChanged();
	}

	private void bonusForEnhanceCouponResult(JSONObject jsonObject) {
		GetBonusForEnhanceCouponResp resp = JSONObject.parseObject(jsonObject.toString(), GetBonusForEnhanceCouponResp.class);
		// The success text needs at least two entries: the first and second are passed to the
		// popup as its two text lines.
		if (resp != null && resp.getRecieveSuccessDes() != null && resp.getRecieveSuccessDes().size() > 1) {
			vipPopupWindow.setIsNeedRefreshHotelList(true)
					.refreshHotelExtraDesWithAnimation((String) resp.getRecieveSuccessDes().get(0), (String) resp.getRecieveSuccessDes().get(1), false);
		}
	}

	/**
	 * 移除列表底部的加载视图
	 */
	private void removeLoadingFooter() {
		if (null != loading_footer) {
			mListView.removeFooterView(loading_footer);
		}
	}

	/**
	 * 删除关键字
	 */
	private void processDelHotelKeyword() {
		//清空本地数据
		clearLocalHotelData();
		mSearchParam.PageSize = 20;
		mSearchParam.HotelName = "";
		mSearchParam.setHotelBrandID("");
		mSearchParam.IntelligentSearchText = "";
		mSearchParam.AreaName = "";
		mSearchParam.AreaId = "";
		mSearchParam.AreaType = "";

		mSearchParam.isPinMode = false;
		//删除商圈（关键字）
		if (mKeyWordInfo == null) {
			mKeyWordInfo = new HotelKeyword();
		}
		// A brand keyword clears the brand filters. An area keyword clears the area list, the
		// recall radius and the search type. Either way the keyword is then replaced by an empty
		// HotelKeyword.
		if (mKeyWordInfo.hasBrandFilterTag()) {//酒店品牌
			if (leftInfos != null) {
				leftInfos.clear();
			}
		} else if (mKeyWordInfo.hasAreaFilterTag()) {//删除处理
			if (mAreaInfos != null) {
				mAreaInfos.clear();
			}
			if(null!=mSearchResponse){
				mSearchResponse.setRecallRadius(0);
			}
			mSearchParam.SearchType = 0;
		}
		//重置为空
		resetClearHotelKeyword();

		setSortIconRedpot();
		resetBottomAreaIcon();
		resetBottomFilterIcon();
		productRequest();
	}

	private void resetClearHotelKeyword() {
		mKeyWordInfo = null;
		mKeyWordInfo = new HotelKeyword();
		mHotelKeywordTv.setText("");
	}

	/**
	 * 处理城市切换
	 */
	private void mapcityLocationChange() {
		// The order matters: keyword state is rebuilt before the price range update, and the price
		// and star selection is reset after it, so the icons reflect the new city before the
		// request.
		clearCommonSearchParams();
		clearKeyWordInfo();
		clearNewFastFilterParams();
		resetHotelSortType();
		clearHotelBrand();
		clearHotelAreaInfo();
		handleHeadPic();
		initKeyWordSearchForList();
		//更新城市数据
		HotelPriceUtils.updatePriceRangeInfo(isGlobal, isGat, mSearchParam.getCityID(), priceRangeInfoListResponse);
		//重置筛选项并刷新图标
		clearHotelPriceStarLevel();
		setStartLevelPrice();
		setSortIconRedpot();
		resetBottomAreaIcon();
		resetBottomFilterIcon();
		clearLocalHotelData();
		productRequest();
		hideListAdv();
		HotelListRequest.requestFilterInfo(this, mSearchParam.CityID, preferenceType);
	}

	/**
	 * 切换到定位城市
	 */
	private void cityLocationChange() {
		//改变定位城市
		mSearchParam.CityName = cityNameLocation;
		mSearchParam.CityID = CityUtils.getCityId(this, isGlobal, mSearchParam.CityName);
		//更新城市数据
		HotelPriceUtils.updatePriceRangeInfo(isGlobal, isGat, mSearchParam.getCityID(), priceRangeInfoListResponse);
		//重置筛选项并刷新图标
		clearCommonSearchParams();
		clearKeyWordInfo();
		clearNewFastFilterParams();
		resetHotelSortType();
		clearHotelPriceStarLevel();
		clearHotelBrand();
		clearHotelAreaInfo();
		initKeyWordSearchForList();
		setStartLevelPrice();
		setSortIconRedpot();
		resetBottomAreaIcon();
		resetBottomFilterIcon();
		handleHeadPic();

		clearLocalHotelData();
		mSearchParam.SearchType = 1;
		GPSPoint point = HotelUtils.getGPSPoint(BDLocationManager.getInstance().currentLocation, m_isHangKongOrMacao);
		if (point != null) {
			mSearchParam.Latitude = point.getLatitude();
			mSearchParam.Longitude = point.getLongitude();
		}
		hideListAdv();
		productRequest();
		HotelListRequest.requestFilterInfo(this, mSearchParam.CityID, preferenceType);
	}


	public HotelSearchParam getSearchParam() {
		return mSearchParam;
	}

	public PriceRangeInfoListResponse getPriceRangeInfoListResponse() {
		return priceRangeInfoListResponse;
	}

	public HotelListResponse getHotelListResponse() {
		return mSearchResponse;
	}

	public List<HotelSearchChildDataInfo> getAreaInfo() {
		return mAreaInfos;
	}

	public HotelKeyword getKeyWordInfo() {
		return mKeyWordInfo;
	}

	public int getPirceLowIndex() {
		return m_lowindex;
	}

	public int getPriceHighIndex() {
		return m_highindex;
	}

}
