package com.velralio.hotel.activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotellist.HotelListMvtModule;
import com.velralio.hotel.adapter.HotelFastFilterAdapter;
import com.velralio.hotel.adapter.HotelListHotFilterAdapter;
import com.velralio.hotel.adapter.ListAssociateInfoRecyAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.AssociateWordInfo;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelFilterSortingItem;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelPricePair;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.entity.PriceRangeInfoListResponse;
import com.velralio.hotel.entity.PriceStartObj;
import com.velralio.hotel.fragment.HotelListAreaFragment;
import com.velralio.hotel.fragment.HotelListFilterFragment;
import com.velralio.hotel.fragment.HotelListSortFragment;
import com.velralio.hotel.ui.HotelGetRedPackageWindow;
import com.velralio.hotel.ui.HotelRangeSeekBar;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.HotelListInfoUtils;
import com.velralio.hotel.utils.HotelPriceUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.utils.permissions.ElongPermissions;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class NewHotelListActivity extends BaseVolleyActivity<IResponse<?>>
		implements AdapterView.OnItemClickListener,
		HotelFastFilterAdapter.OnHotelFastFilterItemClickListener,
		HotelListHotFilterAdapter.OnHotelListHotFilterItemClickListener,
		ListAssociateInfoRecyAdapter.OnAssociateItemClickListener,
		IHotelTimeZoneService.IAcquireLocalTime,
		HotelListAreaFragment.OnHotelAreaSelectedListener,
		HotelListFilterFragment.OnHotelBrandFilterSelectedListener,
		HotelListSortFragment.OnHotelSortSelectedListener,
		HotelGetRedPackageWindow.HotelGetRedPackageListener,
		HotelRangeSeekBar.IChangePriceStar,
		ElongPermissions.PermissionCallbacks {

	// 星级选择框对应的星级代码
	private static final String[] STAT_CODE_VALUES = {"-1", "12", "3", "4", "5"};

	private Boolean bNeedShowLocation;
	private String cityNameLocation;
	private String cityNameLocationId;

	private boolean m_isHangKongOrMacao;

	private HotelKeyword mKeyWordInfo;

	private HotelSearchParam mSearchParam;// 往列表传入的搜索条件

	// 当前选择的价格范围索引
	private int m_lowindex, m_highindex;

	// 价格分布，星级分布信息
	private PriceRangeData mPriceRangeData;

	private HotelFilterSortingItem mCurSortItem;
	private FilterItemResult itemResult;

	private List<FilterItemResult> leftInfos;// 快速筛选标签
	private List<HotelSearchChildDataInfo> mAreaInfos;// 区域筛选项

	private boolean isGlobal;// 是否是国际酒店
	private boolean isGat;// 是否是港澳台

	private boolean notShowXinKeTag;// 不显示新客标签

	private boolean isShowCurrentCityChange;

	private int redPacketTypeId;

	private int preferenceType = 0;// 偏好类型id
	private FilterItemResult businessOrLeisureFilter;// 偏好筛选条件
	private boolean isBusinessOrLeisureSelected;// 是否选择了偏好标签
	private PriceRangeInfoListResponse priceRangeInfoListResponse;// 价格信息

	// 价格星级，分布信息
	private PriceStartObj priceStartObj;

	private void handleOnePriceFilterClick(FilterItemResult itemResult, boolean slideChange) {

		if (slideChange) {
			HotelPricePair pricePair = itemResult.hotelPricePair;
			if (pricePair == null) {
				pricePair = new HotelPricePair();
				pricePair.initMaxMin(itemResult.getFilterName());
			}

			// 计算最大价格索引
			if (!isGlobal && !isGat) {
				if (pricePair.max < HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex]
						&& pricePair.max > 0) {
					// The index is the price divided by 50, so this branch assumes 50-yuan steps,
					// e.g. 300 gives index 6. A max of 0 or at or above the last step means no
					// ceiling: the price is stored as 0 and the top index is used.
					this.m_highindex = pricePair.max / 50;
					mSearchParam.setHighestPrice(pricePair.max);
				} else {
					mSearchParam.setHighestPrice(0);
					this.m_highindex = HotelConstants.priceStepsLastIndex;
				}

				// 计算最小价格索引
				if (pricePair.min >= HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex]) {
					mSearchParam.setLowestPrice(HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex - 1]);
					this.m_lowindex = HotelConstants.priceStepsLastIndex - 1;
				} else if (pricePair.min <= 0) {
					this.m_lowindex = 0;
					mSearchParam.setLowestPrice(HotelConstants.priceSteps[0]);
				} else {
					this.m_lowindex = pricePair.min / 50;
					mSearchParam.setLowestPrice(pricePair.min);
				}
			} else {
				// 计算最大价格索引
				if (pricePair.max < HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex]
						&& pricePair.max > 0) {
					this.m_highindex = pricePair.max / 50;
					mSearchParam.setHighestPrice(pricePair.max);
				} else {
					mSearchParam.setHighestPrice(0);
					this.m_highindex = HotelConstants.priceStepsExtendedLastIndex;
				}

				// 计算最小价格索引
				if (pricePair.min >= HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex]) {
					mSearchParam.setLowestPrice(HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex - 1]);
					this.m_lowindex = HotelConstants.priceStepsExtendedLastIndex - 1;
				} else if (pricePair.min <= 0) {
					this.m_lowindex = 0;
					mSearchParam.setLowestPrice(HotelConstants.priceStepsExtended[0]);
				} else {
					this.m_lowindex = pricePair.min / 50;
					mSearchParam.setLowestPrice(pricePair.min);
				}
			}

		} else {
			if (isGlobal || isGat) {
				this.m_lowindex = 0;
				this.m_highindex = HotelConstants.priceStepsExtendedLastIndex;
				// Resetting the extended range reads the prices from longPriceSteps, while the
				// slider branch above uses priceStepsExtended. Both are indexed by
				// priceStepsExtendedLastIndex.
				mSearchParam.setHighestPrice(HotelConstants.longPriceSteps[HotelConstants.priceStepsExtendedLastIndex]);
				mSearchParam.setLowestPrice(HotelConstants.longPriceSteps[0]);
			} else {
				this.m_lowindex = 0;
				this.m_highindex = HotelConstants.priceStepsLastIndex;
				mSearchParam.setHighestPrice(HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex]);
				mSearchParam.setLowestPrice(HotelConstants.priceSteps[0]);
			}

		}

		// 清除数据，需要请求新数据
		mPriceRangeData = null;
		clearLocalHotelData();
		// 价格星级，分布信息,当前选择的价格范围索引
		priceStartObj = new PriceStartObj(
				m_lowindex,
				m_highindex,
				isGlobal || isGat ? HotelSearchUtils.starStateFlagsAlt
						: HotelSearchUtils.starStateFlags);
		HotelSearchUtils.updatePriceRange(isGlobal, isGat, m_lowindex, m_highindex,
				mPriceRangeData);
		setPriceRangeRedpot(mSearchParam.getLowestPrice(),
				mSearchParam.getHighestPrice(), isGlobal || isGat ? HotelSearchUtils.starStateFlagsAlt
						: HotelSearchUtils.starStateFlags);
		// 重新请求列表
		productRequest();
	}

	@Override
	public void callback(int lowPrice, int highPrice, boolean[] statStates,
			final PriceRangeData priceRangeData) {

		mPriceRangeData = priceRangeData;
		// lowPrice and highPrice arrive as step prices, and dividing by 50 turns them back into
		// slider indices, e.g. 250 gives 5.
		m_lowindex = lowPrice / 50;
		m_highindex = highPrice / 50;
		String choiseStarList = "";
		// statStates must have at least five entries, aligned one to one with STAT_CODE_VALUES.
		// The selected codes are joined with commas, e.g. entries 2 and 3 give "3,4".
		for (int i = 0; i < 5; i++) {
			if (statStates[i]) {
				if (!choiseStarList.equals("")) {
					choiseStarList += "," + STAT_CODE_VALUES[i];
				} else {
					choiseStarList = choiseStarList + STAT_CODE_VALUES[i];
				}
			}
		}
		// No star selected means no star limit, sent as "-1".
		if (choiseStarList.equals("")) {
			choiseStarList = "-1";
		}

		HotelListInfoUtils.reportPriceRangeFilter(this, statStates, lowPrice, highPrice);

		try {
			clearLocalHotelData();
			mSearchParam.StarCode = choiseStarList;
			mSearchParam.LowestPrice = lowPrice;
			// 选到最高一档时不限最高价
			if (!isGlobal && !isGat) {
				// The top step is stored as 0, meaning no ceiling. The modified highPrice is also
				// what setPriceRangeRedpot receives below.
				if (highPrice == HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex]) {
					highPrice = 0;
				}
			} else {
				if (highPrice == HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex]) {
					highPrice = 0;
				}
			}
			mSearchParam.HighestPrice = highPrice;
			productRequest();
		} catch (Exception e) {
			LogWriter.logException("NewHotelListActivity", 0, e);
		}

		// The star states are stored in separate static slots for domestic and for international
		// or Hong Kong/Macao/Taiwan searches, so switching market does not mix the two selections.
		if (isGlobal || isGat) {
			HotelSearchUtils.starStateFlagsAlt = statStates;
		} else {
			HotelSearchUtils.starStateFlags = statStates;
		}

		// 价格星级，分布信息,当前选择的价格范围索引
		priceStartObj = new PriceStartObj(
				m_lowindex,
				m_highindex,
				isGlobal || isGat ? HotelSearchUtils.starStateFlagsAlt
						: HotelSearchUtils.starStateFlags);
		HotelSearchUtils.updatePriceRange(isGlobal, isGat, m_lowindex, m_highindex, mPriceRangeData);

		setPriceRangeRedpot(lowPrice, highPrice, statStates);

		hideHotelFilterLayout();

	}

	@Override
	public void onAssociateItemClick(View v, int position,final AssociateWordInfo.AssociateWord itemData) {
		Log.e("dd---", "onAssociateItemClick---==" + position+itemData.name);
		Intent mIntentData = new Intent();
		HotelKeyword hotelKeyword = new HotelKeyword();
		hotelKeyword.setFilter(true);
		FilterItemResult itemResult = HotelFilterUtils.fromAssociateWord(itemData);
		hotelKeyword.setId("" + itemData.id);
		hotelKeyword.setTag(itemResult);
		hotelKeyword.setName(itemData.name);
		hotelKeyword.newFilterType = itemData.type;
		hotelKeyword.setType(10);

		mIntentData.putExtra("keyword_object", hotelKeyword);
		onKeywordSugSelected(mIntentData);
	}

	@Override
	protected void initLocalData(Bundle bundle) {
		super.initLocalData(bundle);
		if (bundle != null) {
			// The saved parameter may be a JSON string or a serialized object, so both forms are
			// accepted.
			if (bundle.getSerializable("HotelSearchParam") != null) {
				if (bundle.getSerializable("HotelSearchParam") instanceof String) {
					mSearchParam = JSONObject.parseObject((String) bundle.getSerializable("HotelSearchParam"),
							HotelSearchParam.class);
				} else {
					mSearchParam = (HotelSearchParam) bundle.getSerializable("HotelSearchParam");
				}
			}
			mKeyWordInfo = (HotelKeyword) bundle.getSerializable("KeyWordSuggest");
		}
		setCountryTypeData();
		// The intent value is read only when nothing was restored from the bundle, so restored
		// state wins.
		if (getIntent().getBooleanExtra("extra_indexfrom", false)) {
			String searchParamJson = getIntent().getStringExtra("HotelSearchParam");
			if (mSearchParam == null && !TextUtils.isEmpty(searchParamJson)) {
				mSearchParam = new Gson().fromJson(searchParamJson, HotelSearchParam.class);
			}
		} else if (getIntent().getBooleanExtra("isOuterLink", false)) {
			try {
				String searchParamJson = getIntent().getStringExtra("HotelSearchParam");
				if (mSearchParam == null && !TextUtils.isEmpty(searchParamJson)) {
					mSearchParam = new Gson().fromJson(searchParamJson, HotelSearchParam.class);
				}
				if (mSearchParam == null) {
					mSearchParam = new HotelSearchParam();
				}
				adaptAppRouteParams(mSearchParam);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// A red-packet entry (type id 0 or more) loads the cached search parameter. Without a
			// city name it returns to the home screen to choose one.
			redPacketTypeId = getIntent().getIntExtra("redPacketTypeId", -1);
			if (redPacketTypeId >= 0) {
				isShowCurrentCityChange = true;
				bNeedShowLocation = false;
				if (mSearchParam == null) {
					mSearchParam = HotelSearchUtils.loadSearchParam(this);
				}
				if (HotelUtils.isEmptyValue(mSearchParam.CityName)) {
					back2HomeAndChooseWhat(0);
				}
			} else if (mSearchParam == null && getIntent().getSerializableExtra("HotelSearchParam") != null) {
				Serializable extraSearchParam = getIntent().getSerializableExtra("HotelSearchParam");
				if (extraSearchParam instanceof String) {
					try {
						mSearchParam = JSONObject.parseObject((String) extraSearchParam, HotelSearchParam.class);
					} catch (JSONException e) {
						// 解析失败时按未传搜索条件处理
					}
				} else if (extraSearchParam instanceof HotelSearchParam) {
					mSearchParam = (HotelSearchParam) extraSearchParam;
				}
			}
		}
		if (mSearchParam == null) {
			mSearchParam = new HotelSearchParam();
		}
		// 入住、离店日期统一使用东八区
		if (mSearchParam.CheckInDate != null) {
			mSearchParam.CheckInDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		}
		if (mSearchParam.CheckOutDate != null) {
			mSearchParam.CheckOutDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		}
		// 离店日期不晚于入住日期时改为入住次日
		if (mSearchParam.CheckOutDate.before(mSearchParam.CheckInDate)
				|| HotelUtils.isSameDay(mSearchParam.CheckInDate, mSearchParam.CheckOutDate)) {
			// Clone the check-in date so that advancing it by one day does not also move the
			// check-in Calendar.
			Calendar checkOutDate = (Calendar) mSearchParam.CheckInDate.clone();
			checkOutDate.add(Calendar.DATE, 1);
			mSearchParam.CheckOutDate = checkOutDate;
		}
		mSearchParam.setImageFlag(22);
		mSearchParam.setTalentRecomendImageSize(23);
		// When the extended switch is on, 64 is replaced by a larger value that still includes bit
		// 64.
		mSearchParam.controlTag = 64L;
		if (HotelUtils.isExtendedControlTagEnabled()) {
			mSearchParam.controlTag = 4194368L;
		}
		mSearchParam.CurrencySupport = true;
		mSearchParam.HasHongbao = getIntent().getBooleanExtra("hasHongBao", false);
		mSearchParam.dataVersion = "2.0";
		notShowXinKeTag = getIntent().getBooleanExtra("notShowXinKeTag", false);
		if (getIntent().hasExtra("keywordinfo")) {
			if (!getIntent().getBooleanExtra("extra_indexfrom", false)) {
				try {
					mKeyWordInfo = (HotelKeyword) getIntent().getSerializableExtra("keywordinfo");
				} catch (Exception e) {
					Log.e("hotel_list_keyword", e.getMessage());
				}
			} else {
				String keywordJson = getIntent().getStringExtra("keywordinfo");
				if (!TextUtils.isEmpty(keywordJson)) {
					try {
						mKeyWordInfo = new Gson().fromJson(keywordJson, HotelKeyword.class);
					} catch (Exception e) {
						Log.e("hotel_list_keyword", e.getMessage());
					}
				}
			}
			if (mKeyWordInfo == null) {
				mKeyWordInfo = new HotelKeyword();
			}
			// The keyword is written into the search parameter only when Filter is not 1.
			if (1 != mSearchParam.Filter) {
				mSearchParam.setKeywordPara(mKeyWordInfo);
			}
		} else {
			mKeyWordInfo = new HotelKeyword();
			if (mSearchParam != null && !HotelUtils.isEmptyValue(mSearchParam.IntelligentSearchText)) {
				mKeyWordInfo.setName(mSearchParam.IntelligentSearchText);
			}
		}
		setStarSelectedStatesByCode(mSearchParam.getStarCode());
		setIntentFilterData();
		getHomeHourRoomIntent();
		handleKeywordSugRecommedTypeData();
		if (getIntent().hasExtra("curSortType")) {
			mCurSortItem = HotelListInfoUtils.getSortItemByType(getIntent().getIntExtra("curSortType", 0));
			if (mCurSortItem != null) {
				itemResult = new FilterItemResult();
				itemResult.setFilterId(mCurSortItem.getFilterId());
				itemResult.setTypeId(mCurSortItem.getTypeId());
			}
		} else {
			mCurSortItem = HotelListInfoUtils.getSortItemByType(mSearchParam.OrderBy);
		}
		if (getIntent().hasExtra("search_type")) {
			mSearchParam.SearchType = getIntent().getIntExtra("search_type", 0);
		}
		initPriceIndex();
		if (!TextUtils.isEmpty(mSearchParam.CityName)) {
			m_isHangKongOrMacao = mSearchParam.isGPSNeedFixed();
		}
		cityNameLocation = CityUtils.getLocationCityName();
		cityNameLocationId = CityUtils.getLocationCityId();
		// Keyword type 99 forces search type 2.
		if (mKeyWordInfo.getType() == 99) {
			mSearchParam.SearchType = 2;
		}
		// 价格星级，分布信息,当前选择的价格范围索引
		priceStartObj = new PriceStartObj(
				m_lowindex,
				m_highindex,
				isGlobal || isGat ? HotelSearchUtils.starStateFlagsAlt
						: HotelSearchUtils.starStateFlags);
		setIntentPreferenceData();
		HotelListMvtModule.init(this, mSearchParam, mAreaInfos);
	}

	/**
	 * This must run before initPriceIndex, which reads isGlobal, isGat and
	 * priceRangeInfoListResponse set here.
	 */
	private void setCountryTypeData() {
		this.isGlobal = getIntent().getBooleanExtra("isGlobal", false);
		this.isGat = getIntent().getBooleanExtra("isGat", false);
		m_lowindex = 0;
		m_highindex = isGlobal || isGat ? HotelConstants.priceStepsExtendedLastIndex : HotelConstants.priceStepsLastIndex;

		priceRangeInfoListResponse = HotelPriceUtils.loadPriceRangeResponse(isGlobal, isGat, this);
		HotelProjecMarktTools.setProjectMark(this, isGlobal);
	}

	private void adaptAppRouteParams(HotelSearchParam params) {

		if (HotelUtils.isNotBlank(params.getCityName())
				&& !params.getCityName().contains(getString(R.string.ih_city_beijing))) {
			// A city ID containing "0101" is cleared when the city name is not Beijing, so the
			// lookup by name below fills in an ID that matches the name.
			if (HotelUtils.isNotBlank(params.getCityID())
					&& params.getCityID().contains("0101")) {
				params.CityID = "";
			}
		}

		if (HotelUtils.isEmptyValue(params.CityID)) {
			params.CityID = CityUtils.getCityIdByName(this, isGlobal, params.getCityName());
		}

		if (HotelUtils.isNotBlank(params.needDynamicJoint) && TextUtils.equals("1", params.needDynamicJoint)) {
			HotelSearchParam cacheSearchParam = HotelSearchUtils.loadSearchParam(this);
			// This writes to mSearchParam, not params. It only works because the sole caller
			// passes mSearchParam itself, so both names refer to the same object.
			mSearchParam.CityID = cacheSearchParam.CityID;
			mSearchParam.CityName = cacheSearchParam.CityName;
			mSearchParam.CheckInDate = cacheSearchParam.CheckInDate;
			mSearchParam.CheckOutDate = cacheSearchParam.CheckOutDate;
		}

		String starCode = params.getStarCode();
		if (!TextUtils.isEmpty(starCode)) {
			String[] codeArray = starCode.split(",");
			// A star list with one code for every real level (all entries but "-1") is the same as
			// selecting every level, so it collapses to "-1".
			if (codeArray.length == STAT_CODE_VALUES.length - 1) {
				params.setStarCode("-1");
			}
		}
		// 把价格对齐到50元的档位
		if (mSearchParam.HighestPrice != 0) {
			// Round a ceiling that is off the 50 grid upward. The step added is 100 minus the
			// remainder, not 50 minus it, so 230 (remainder 30) becomes 300 rather than 250. Only
			// a remainder of 0 leaves the value unchanged.
			int tempHigPrice = mSearchParam.HighestPrice % 50;
			if (tempHigPrice != 0) {
				// 对齐原则,向上靠齐
				mSearchParam.HighestPrice = mSearchParam.HighestPrice + (100 - tempHigPrice);
			}
		}
		if (mSearchParam.LowestPrice != 0) {
			// Round a floor that is off the 50 grid down to the lower multiple of 50, e.g. 130
			// becomes 100. A value of 0 means no floor and is skipped.
			int tempLowPrice = mSearchParam.LowestPrice % 50;
			if (tempLowPrice != 0) {
				// 对齐原则,向下靠齐
				mSearchParam.LowestPrice = mSearchParam.LowestPrice - tempLowPrice;
			}
		}
		redPacketTypeId = mSearchParam.benifitType;
		if (params != null) {
			if (params.getFilterItemResultList() != null) {
				if (params.getFilterItemResultList().size() > 0) {
					for (FilterItemResult item : params.getFilterItemResultList()) {
						if (item != null) {
							if (item.isTake2Area()) {
								HotelSearchChildDataInfo mAttachData = new HotelSearchChildDataInfo();
								mAttachData.setName(item.getFilterName());
								mAttachData.setTag(item.getSelf());
								if (mAreaInfos == null) {
									mAreaInfos = new ArrayList<HotelSearchChildDataInfo>();
								}
								mAreaInfos.add(mAttachData);
							} else {
								if (leftInfos == null) {
									leftInfos = new ArrayList<FilterItemResult>();
								}
								leftInfos.add(item);
							}
						}

					}

				}
			}
		}

	}

	/**
	 * 获取偏好信息
	 */
	private void setIntentPreferenceData() {
		preferenceType = getIntent().getIntExtra("TraveTypeId", 0);
		businessOrLeisureFilter = HotelFilterUtils.createRecommendItem(preferenceType);
		if (businessOrLeisureFilter != null) {
			isBusinessOrLeisureSelected = true;
		}
		if (preferenceType == 2) {
			mSearchParam.businessTrip = true;
		}
	}

	/**
	 * init the price range index
	 */
	private void initPriceIndex() {
		// Apply the price ranges before computing indices, because the step tables read below
		// depend on them.
		HotelPriceUtils.applyPriceRanges(isGlobal, isGat, mSearchParam.getCityID(), priceRangeInfoListResponse);
		if (isGlobal || isGat) {
			this.m_highindex = getIntent().getIntExtra("highindex",
					HotelConstants.priceStepsExtendedLastIndex);
			this.m_lowindex = getIntent().getIntExtra("lowindex", 0);
		} else {
			this.m_highindex = getIntent().getIntExtra("highindex",
					HotelConstants.priceStepsLastIndex);
			this.m_lowindex = getIntent().getIntExtra("lowindex", 0);
		}
		// 若mSearchParam.getHighestPrice>0 以高价格为准转换成索引
		if (mSearchParam.getHighestPrice() > 0) {
			if (isGlobal || isGat) {
				if (mSearchParam.getHighestPrice() < HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex]) {
					// An exact match on a step price is required. A ceiling that is off the grid
					// keeps the index taken from the intent.
					for (int i = 0; i <= HotelConstants.priceStepsExtendedLastIndex; i++) {
						if (mSearchParam.getHighestPrice() == HotelConstants.priceStepsExtended[i]) {
							this.m_highindex = i;
							break;
						}
					}
				} else {
					// A ceiling at or above the last step clears both bounds and resets to the
					// full range.
					mSearchParam.HighestPrice = 0;
					mSearchParam.LowestPrice = 0;
					this.m_lowindex = 0;
					this.m_highindex = HotelConstants.priceStepsExtendedLastIndex;
				}
			} else {
				if (mSearchParam.getHighestPrice() < HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex]) {
					for (int i = 0; i <= HotelConstants.priceStepsLastIndex; i++) {
						if (mSearchParam.getHighestPrice() == HotelConstants.priceSteps[i]) {
							this.m_highindex = i;
							break;
						}
					}
				} else {
					mSearchParam.HighestPrice = 0;
					mSearchParam.LowestPrice = 0;
					this.m_lowindex = 0;
					this.m_highindex = HotelConstants.priceStepsLastIndex;
				}
			}
		} else {
			if (isGlobal || isGat) {
				this.m_highindex = HotelConstants.priceStepsExtendedLastIndex;
			} else {
				this.m_highindex = HotelConstants.priceStepsLastIndex;
			}
		}

		if (mSearchParam.getLowestPrice() >= 0) {
			if (isGlobal || isGat) {
				// The last index is excluded from this search, so the floor can never take the top
				// step. If nothing matches, the index from the intent is kept and the stored price
				// is rewritten to that step.
				for (int i = 0; i < HotelConstants.priceStepsExtendedLastIndex; i++) {
					if (mSearchParam.getLowestPrice() == HotelConstants.priceStepsExtended[i]) {
						this.m_lowindex = i;
						break;
					}
				}
				if (HotelConstants.priceStepsExtended.length > this.m_lowindex) {
					mSearchParam.LowestPrice = HotelConstants.priceStepsExtended[this.m_lowindex];
				}

			} else {
				for (int i = 0; i < HotelConstants.priceStepsLastIndex; i++) {
					if (mSearchParam.getLowestPrice() == HotelConstants.priceSteps[i]) {
						this.m_lowindex = i;
						break;
					}
				}
				if (HotelConstants.priceSteps.length > this.m_lowindex) {
					mSearchParam.LowestPrice = HotelConstants.priceSteps[this.m_lowindex];
				}

			}
		}

		// 读取传入的价格分布
		mPriceRangeData = new Gson().fromJson(getIntent().getStringExtra("pricerange"), PriceRangeData.class);

		checkPriceIsAvailable();

	}

}
