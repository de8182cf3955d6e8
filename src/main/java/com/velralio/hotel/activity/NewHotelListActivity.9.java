package com.velralio.hotel.activity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dp.android.elong.AppConstants;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotellist.HotelListMvtModule;
import com.velralio.hotel.adapter.HotelFastFilterAdapter;
import com.velralio.hotel.adapter.HotelListFilterTagAdapter;
import com.velralio.hotel.adapter.HotelListHotFilterAdapter;
import com.velralio.hotel.adapter.ListAssociateInfoRecyAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.constans.HotelFilterConstants;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.FilterTagType;
import com.velralio.hotel.entity.GPSPoint;
import com.velralio.hotel.entity.HotelFilterSortingItem;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelRankListInfo;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.IHotelFastFilter;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.entity.PriceStartObj;
import com.velralio.hotel.entity.RankingListInfo;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.hotel.entity.TalentRecommend;
import com.velralio.hotel.fragment.HotelListAreaFragment;
import com.velralio.hotel.fragment.HotelListFilterFragment;
import com.velralio.hotel.fragment.HotelListSortFragment;
import com.velralio.hotel.performance.statistics.PerformanceManager;
import com.velralio.hotel.ui.AnimationLayout;
import com.velralio.hotel.ui.CheckableFlowLayout;
import com.velralio.hotel.ui.FlowLayout;
import com.velralio.hotel.ui.HotelGetRedPackageWindow;
import com.velralio.hotel.ui.HotelRangeSeekBar;
import com.velralio.hotel.ui.MaxHeightListView;
import com.velralio.hotel.utils.HotelListInfoUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.permissions.ElongPermissions;
import java.util.ArrayList;
import java.util.List;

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
		HotelRangeSeekBar.IChangePriceStar, ElongPermissions.PermissionCallbacks {
	private List<HotelSearchChildDataInfo> mAreaInfos;// 用于记录勾选的 地区|范围|附近
	private FilterItemResult itemResult;
	private AnimationLayout animation_layout;
	private HotelListResponse mSearchResponse;
	private List<Object> objFilterList;// 标签
	private HotelKeyword mKeyWordInfo;

	private int m_lowindex;// 价格下限
	private int m_highindex;// 价格上限
	private PriceRangeData mPriceRangeData;
	private PriceStartObj priceStartObj;

	private boolean isGlobal;// 是否为海外;
	private boolean isGat;// 是否为港澳台；
	private boolean m_isHangKongOrMacao;
	public String searchEntranceId;
	private String searchActivityId;

	private List<IHotelFastFilter> mHotelFastFilterToolData; // 普通筛选项
	private List<FilterItemResult> leftInfos; // 精选筛选项

	private static final String[] STAT_CODE_VALUES = new String[] { "-1",
			"12", "3", "4", "5" };

	private TalentRecommend talentRecommendSimple;

	private boolean districtFilterSelected;

	private HotelSearchParam mSearchParam;
	private HotelFilterSortingItem mCurSortItem;
	private boolean isBusinessOrLeisureSelected;

	private TextView mDestinationErrorTipV;
	private LinearLayout mDestinationErrorHeaderLayout;
	private MaxHeightListView mDestinationCorrectListV;
	private TextView desCorrectCityView;
	private TextView desCorrectCityNearbyTip;
	private View desCorrectView;

	@SuppressLint("InflateParams")
	private void initDestinationCorrectView() {
		mDestinationErrorHeaderLayout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.ih_hotel_list_destination_error_header, null);
		mDestinationErrorTipV = (TextView) mDestinationErrorHeaderLayout
				.findViewById(R.id.hotel_list_des_error_tip);
		mDestinationCorrectListV = (MaxHeightListView) mDestinationErrorHeaderLayout
				.findViewById(R.id.hotel_list_des_correct_list);
	}

	@SuppressLint("InflateParams")
	private void initDestinationCorrectTip() {
		desCorrectView = (LinearLayout) LayoutInflater
				.from(this).inflate(
						R.layout.ih_hotel_list_des_correct_1_location_tip,
						null);
		desCorrectCityView = (TextView) desCorrectView
				.findViewById(R.id.hotel_list_original_city_search_tip);
		desCorrectCityNearbyTip = (TextView) desCorrectView
				.findViewById(R.id.hotel_list_des_correct_city_search_tip);
	}

	/** 性能数据是否已记录 */
	private boolean hasRecordPeformance;
	private Handler performanceHandler;
	private Runnable runnable;

	/**
	 * 建立目的地纠正信息
	 * 
	 * @param result
	 * @param cityId
	 *            纠正项的区域类型
	 */
	private void handRegionResultOfDestinationCorrect(RegionResult result,
			int cityId) {
		// The city always switches to the correction's parent, even when no region name follows
		// and the method returns early.
		mSearchParam.CityName = result.parentNameCn;
		mSearchParam.CityID = result.parentId;
		if (HotelUtils.isEmptyValue((Object) result.regionNameCn)) {// 直接纠正城市
			return;
		}
		mKeyWordInfo.setNewFilterType(result.getNewFilterType());
		// Filter type 1008 is stored by filter id with an empty name and keyword type 19. The star
		// and price state is then re-applied.
		if (1008 == result.getNewFilterType()) {
			mKeyWordInfo.setId(result.filterId + "");
			mKeyWordInfo.setName("");
			setStartLevelPrice();
		} else {
			mKeyWordInfo.setName(result.regionNameCn);
            mKeyWordInfo.setId(result.regionId);// 设置ID
            mKeyWordInfo.setAreaType(cityId + "");// 设置分类
		}
		if (1008 == result.getNewFilterType()) {
			mKeyWordInfo.setType(19);
		} else {
			// cityId selects the keyword type. Type 5-10 and types 1 or 3 build filter info only
			// when the result carries a positive filter type. Types 12, 13 and any unlisted type
			// always build it.
			if (cityId == 4) {
				mKeyWordInfo.setType(9);
			} else if (cityId >= 5 && cityId <= 10) {
				if(result.getFilterType() > 0)
					buildHotelFilterInfoFromRegionResult(result);
		        mKeyWordInfo.setType(999);
			} else if (cityId == 2) {
				mKeyWordInfo.setType(4);
			} else if (cityId == 13) {
				mKeyWordInfo.setType(13);
				buildHotelFilterInfoFromRegionResult(result);
			} else if (cityId == 12) {
				mKeyWordInfo.setType(5);
				buildHotelFilterInfoFromRegionResult(result);
			} else if (cityId == 1) {
				if (result.getFilterType() > 0) {
					mKeyWordInfo.setType(10);
					buildHotelFilterInfoFromRegionResult(result);
				} else {
					mKeyWordInfo.setType(6);
				}
			} else if (cityId == 3) {
				if (result.getFilterType() > 0) {
					mKeyWordInfo.setType(10);
					buildHotelFilterInfoFromRegionResult(result);
				} else {
					mKeyWordInfo.setType(3);
				}
			} else {
				mKeyWordInfo.setType(10);
				buildHotelFilterInfoFromRegionResult(result);
			}
		}
		// The keyword is written into the search parameters only after its type and tag are final.
		mSearchParam.setKeywordPara(mKeyWordInfo);
	}
	
	/**
	 * 根据地纠正结果进行FilterItemResult信息构建
	 * @param result 地纠正结果
	 */
	private void buildHotelFilterInfoFromRegionResult(RegionResult result) {
		try {
			FilterItemResult itemData = new FilterItemResult();
	        itemData.filterName = result.regionNameCn;
	        itemData.typeId = result.getNewFilterType();
	        itemData.filterId = result.filterId;
	        if(result.getFilterType() > 0) {
	        	// 设置区域信息
        		if (HotelFilterConstants.hasAreaType(itemData.typeId)) {
        			itemData.showPosition = 4;
     		       HotelSearchChildDataInfo info = new HotelSearchChildDataInfo();
     	           info.setName(itemData.getFilterName());
     	           info.setTag(itemData.getSelf());
     	           if(mAreaInfos == null) 
     	        	  mAreaInfos = new ArrayList<HotelSearchChildDataInfo>();
     	           // Only one area can be selected at a time, so earlier area selections are
     	           // dropped before this one is added.
     	           mAreaInfos.clear();
     	           // A recall radius left from an earlier search would widen the new area search,
     	           // so it is reset to 0.
     	           if(null != mSearchResponse) mSearchResponse.setRecallRadius(0);// 重置召回半径
     	           mAreaInfos.add(info);
        		} else {// 左侧菜单
        			itemData.showPosition = 3;
		        	if(leftInfos == null) 
			    		leftInfos = new ArrayList<FilterItemResult>();
			    	leftInfos.add(itemData.getSelf());
		        }
	        }
	        mKeyWordInfo.setTag(itemData);
	        mKeyWordInfo.setFilter(result.getFilterType() > 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * True only when the response carries at least one destination correction item.
	 */
	private boolean isDestinationCorrect() {
		if (mSearchResponse != null
				&& mSearchResponse.DestinationCorrection != null
				&& mSearchResponse.DestinationCorrection.CorrectItems != null
				&& mSearchResponse.DestinationCorrection.CorrectItems.size() > 0)
			return true;
		return false;
	}

	public void showSelectedFilterTag(final CheckableFlowLayout tagGroup,
			final View animateView) {
		final HotelListFilterTagAdapter tagAdapter = new HotelListFilterTagAdapter(
				objFilterList, NewHotelListActivity.this);
		tagGroup.setAdapter(tagAdapter);
		tagGroup.setOnTagClickListener(new CheckableFlowLayout.OnTagClickListener() {

			@Override
			public boolean onTagClick(View view, int position,
					FlowLayout parent) {
				HotelProjecMarktTools.trackEvent(NewHotelListActivity.this,
						"hotelListPage", "filterdelete");
				// The position is checked against the list first, because the adapter can report a
				// click after the list has shrunk.
				if (objFilterList != null && position >= 0
						&& objFilterList.size() > position) {
					Object obj = tagAdapter.getItem(position);
					// The item is removed by identity before the search parameters are reset, then
					// the local list is cleared and the search is requested again.
					objFilterList.remove(obj);
					tagAdapter.notifyDataChanged();

					deleteFilterTagAndResetSearchParam(obj);

					clearLocalHotelData();
					productRequest();
				}
				return false;
			}
		});

		if (animateView != null) {
			animateView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (objFilterList == null || objFilterList.isEmpty()) {
						return;
					}
					// Every tag is undone one by one before the list is cleared, so the search
					// parameters match an empty tag set.
					for (Object obj : objFilterList) {
						deleteFilterTagAndResetSearchParam(obj);
					}
					objFilterList.clear();
					tagAdapter.notifyDataChanged();

					clearLocalHotelData();
					resetHotelSortType(); // 重置排序
					setSortIconRedpot();
					productRequest();
				}
			});
		}
	}

	private void deleteFilterTagAndResetSearchParam(Object obj) {
		if (obj == null) {
			return;
		}
		if (obj instanceof FilterTagType) {
			FilterTagType item = (FilterTagType) obj;
			switch (item.getType()) {
			case 0:
				// Type 0 tags hold a left-menu filter, so the removed object must be the same
				// instance that was stored in leftInfos.
				leftInfos.remove(item.getObj());
				if (mKeyWordInfo != null && mKeyWordInfo.hasBrandFilterTag()) {
					mSearchParam.setHotelBrandID("");
					resetClearHotelKeyword(); // 重置关键字关联数据
				}
				setHotelFastFilterSec();
				resetBottomAreaIcon();
				resetBottomFilterIcon();
				// mSearchResponse is dereferenced without a null check in types 0 and 2, so a
				// response must already be loaded before these tags can be deleted.
				checkHotelFastFilterToolSelected(mHotelFastFilterToolData,
						mSearchResponse.getHotelFilterRemakeInfo()
								.getCheckedItems());
				break;

			case 1:
				HotelSearchChildDataInfo cData = (HotelSearchChildDataInfo) item
						.getObj();
                // A tag whose FilterItemResult type id is 1033 clears every area selection and
                // drops back to search type 0. Any other tagged area clears pin mode and, if the
                // keyword came from an area, the area fields as well.
                if (cData != null && cData.getTag() != null
                        && ((FilterItemResult) cData.getTag()).getTypeId() == 1033) {
                    if (mAreaInfos != null){
                        mAreaInfos.clear();
                    }
                    mSearchParam.SearchType = 0;
                } else if (cData != null && cData.getTag() != null
                        && ((FilterItemResult) cData.getTag()).getFilterId() != 1033) {
					mSearchParam.isPinMode = false;
					// 消除地标标签，避免关键词unbind
					if (mKeyWordInfo != null && mKeyWordInfo.hasAreaFilterTag()) {
						resetClearHotelKeyword(); // 重置关键字关联数据
						mSearchParam.AreaName = "";
						mSearchParam.AreaId = "";
						mSearchParam.AreaType = "";
					}
				}
				// mAreaInfos is used without a null check here, unlike the 1033 branch above.
				mAreaInfos.remove(cData);
				if(null != mSearchResponse) mSearchResponse.setRecallRadius(0);// 重置召回半径
				
                resetBottomAreaIcon();
                resetBottomFilterIcon();

				break;

			case 2:
				isBusinessOrLeisureSelected = false;
				if (mKeyWordInfo != null && mKeyWordInfo.hasBrandFilterTag()) {
					mSearchParam.setHotelBrandID("");
					resetClearHotelKeyword(); // 重置关键字关联数据
				}
				checkHotelFastFilterToolSelected(mHotelFastFilterToolData,
						mSearchResponse.getHotelFilterRemakeInfo()
						.getCheckedItems());
				break;

			case 111:
				mSearchParam.setSearchType(0);
				break;
			}
			// Deleting the "nearby" tag also drops any area entry named as the no-limit option and
			// resets the search type to 0.
			if (item.getTagName().equals(getString(R.string.ih_nearby))) {
				if(mAreaInfos !=null && mAreaInfos.size() >0){
					List<HotelSearchChildDataInfo> areainfos = new ArrayList<HotelSearchChildDataInfo>();
					for(HotelSearchChildDataInfo info: mAreaInfos){
						if(info!=null && !getString(R.string.ih_bottombar_from_nolimit).equals(info.getName())){
			                areainfos.add(info);
			            }
					}
					mAreaInfos.clear();
					mAreaInfos.addAll(areainfos);
				}
				mSearchParam.SearchType = 0;
			}
		} else if (obj instanceof String) {
			// A String tag stands for the price range. Deleting it resets both indexes to the full
			// span, with the upper bound depending on whether the search is domestic or
			// overseas/Hong Kong-Macao-Taiwan.
			m_lowindex = 0;
			// 高位价格索引 初始化
			if (!isGlobal && !isGat) {
				m_highindex = HotelConstants.priceStepsLastIndex;
			} else {
				m_highindex = HotelConstants.priceStepsExtendedLastIndex;
			}
			mPriceRangeData = null;
			mSearchParam.LowestPrice = 0;
			mSearchParam.HighestPrice = 0;
			priceStartObj.setLowindex(m_lowindex);
			priceStartObj.setHighindex(m_highindex);

		} else if (obj instanceof Integer) {
			if (!isGlobal && !isGat) {
				// Star flags are indexed by the Integer tag itself; the value must lie within the
				// flag array, or this throws ArrayIndexOutOfBoundsException.
				HotelSearchUtils.starStateFlags[(Integer) obj] = false;
			} else {
				HotelSearchUtils.starStateFlagsAlt[(Integer) obj] = false;
			}
			// Rebuilds StarCode from every still-checked flag, taking the codes in index order
			// from STAT_CODE_VALUES. With flags 1 and 3 checked the result is "12,4".
			String strStar = "";
			for (int i = 0; i < 5; i++) {
				boolean checked = false;
				if (!isGlobal && !isGat) {
					checked = HotelSearchUtils.starStateFlags[i];
				} else {
					checked = HotelSearchUtils.starStateFlagsAlt[i];
				}
				if (checked) {
					if (strStar.equals("")) {
						strStar += STAT_CODE_VALUES[i];
					} else {
						strStar += "," + STAT_CODE_VALUES[i];
					}
				}
			}
			// When no star is left checked, StarCode falls back to "-1", the same code held at
			// index 0.
			if (strStar.equals("")) {
				strStar = "-1";
			}
			mSearchParam.StarCode = strStar;
			priceStartObj
					.setStarStates(!isGlobal && !isGat ? HotelSearchUtils.starStateFlags
							: HotelSearchUtils.starStateFlagsAlt);
		} else if (obj instanceof HotelKeyword) {
			processDelHotelKeyword();
		}
		// This runs for every non-null tag type, not only the price and star ones, so the stored
		// star and price range is saved again after any tag deletion.
		HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex,
				m_highindex, mPriceRangeData);
		setPriceRangeRedpot(
				mSearchParam.LowestPrice,
				mSearchParam.HighestPrice,
				(!isGlobal && !isGat ? HotelSearchUtils.starStateFlags
						: HotelSearchUtils.starStateFlagsAlt));

	}

	/**
	 * recommend 功能
	 */
	private void showSimpleRecommend() {
		View rl_root = findViewById(R.id.linearlayout_hotel_list_header_recommend);
		if (mSearchResponse.TalentRecType == 2
				&& mSearchResponse.talentRecommends != null
				&& mSearchResponse.talentRecommends.size() > 0) {
			rl_root.setVisibility(View.VISIBLE);
			talentRecommendSimple = mSearchResponse.talentRecommends.get(0);
			TextView tv_listheader_recommend_name = (TextView) findViewById(R.id.tv_listheader_recommend_name);
			tv_listheader_recommend_name.setText(talentRecommendSimple
					.getThemeName());
			View tv_listheader_recommend_searchlist = findViewById(R.id.tv_listheader_recommend_searchlist);
			tv_listheader_recommend_searchlist.setOnClickListener(this);
		} else {
			rl_root.setVisibility(View.GONE);
		}

	}

	/**
	 * More pages exist only while the reported total count is larger than the number of hotels
	 * already loaded.
	 */
	protected boolean hasMoreItems() {
		if (mSearchResponse == null
				|| mSearchResponse.getHotelList() == null
				|| mSearchResponse.getHotelCount() <= 0
				|| ((mSearchResponse.getHotelCount() - mSearchResponse
						.HotelList.size()) <= 0))
			return false;
		return true;
	}

	/* 是附近排序酒店 */
	private boolean isNearbySortHotel() {
		if (mCurSortItem != null
				&& mCurSortItem.getTypeId() == 1033) {
			return true;
		}
		return false;
	}

	private void sortHotelList() {
		clearLocalHotelData();
		if (mCurSortItem != null) {
			itemResult = new FilterItemResult();
			itemResult.setFilterId(mCurSortItem.getFilterId());
			itemResult.setTypeId(mCurSortItem.getTypeId());
		}
		// A 1033 sort item means sorting by distance. It clears the text search fields and
		// searches around the current location. When no location can be converted, the previous
		// coordinates stay in place.
		if (isNearbySortHotel()) {
			mSearchParam.HotelName = "";
			mSearchParam.AreaName = "";
			mSearchParam.IntelligentSearchText = "";
			mSearchParam.OrderBy = 2;
			mSearchParam.setSearchType(1);

			GPSPoint point = HotelUtils.bdLocationToGps(
					BDLocationManager.getInstance().currentLocation,
					m_isHangKongOrMacao);
			if (point != null) {
				mSearchParam.Latitude = point.getLatitude();
				mSearchParam.Longitude = point.getLongitude();
			}
			mSearchParam.IsAroundSale = false;

			mSearchParam.isPinMode = false;
		}
		productRequest();
	}

	private void navigate2Details(HotelListItem item, View view) {
		// -100 marks a click with no list position. It matters only for recommend hotels, whose
		// "hsn" value is computed as position minus the number of loaded hotels.
		navigate2Details(-100, item, view);
	}

	/**
	 * 跳转酒店详情页
	 * 
	 * @param position
	 *            点击项在列表中的位置
	 */
	private void navigate2Details(int position, HotelListItem item, View view) {
		// 首次跳转时记录列表页性能数据
		if (!hasRecordPeformance) {
			hasRecordPeformance = true;
			PerformanceManager.recordPagePerformance(performanceHandler,
					runnable, this, "hotelListPage");
		}
		PerformanceManager.setRecordEnabled(false);
		HotelListMvtModule.trackListClick(this, mSearchResponse,
				"list_hoteldetail");
		HotelListMvtModule.trackHotelClick(this, item.getHotelId(),
				mSearchParam.CityID);
		Intent intent = UtilHotelDetailsAbout.getDetailsIntent(this);
		if (intent == null) {
			return;
		}
		setCommonIntentData2Details(intent, item);
		intent.putExtra("trafficInfo", item.getTrafficInfo());
		intent.putExtra("isSearchHourRoom", item.isShowHourPrice());
		// Recommend hotels do not get the list's selected filters, since those filters did not
		// produce them.
		if (!item.isRecommendHotel()) {
			intent.putExtra("selectedRoomtypeFilterlist",
					(ArrayList) HotelFilterUtils.getRoomTypeFilters(leftInfos));
			intent.putExtra("selectedFilterInfo", (ArrayList) leftInfos);
		}
		intent.putExtra("isFromHotelList", true);
		intent.putExtra("districtFilterSelected", districtFilterSelected);
		intent.putExtra("isGlobal", isGlobal);
		intent.putExtra("isGat", isGat);
		// 传递第一个有效的榜单信息
		List<RankingListInfo> rankList = item.getRankList();
		// Only the first non-null ranking entry is passed on to the details page.
		if (rankList != null && rankList.size() > 0) {
			for (int i = 0; i < rankList.size(); i++) {
				RankingListInfo rankInfo = rankList.get(i);
				if (rankInfo != null) {
					HotelRankListInfo hotelRankInfo = new HotelRankListInfo();
					hotelRankInfo.setRankListId(rankInfo.getId());
					hotelRankInfo.setLevel(rankInfo.getLevel());
					hotelRankInfo.setLevelId(rankInfo.getLevelId());
					intent.putExtra("HotelRankListInfo", hotelRankInfo);
					break;
				}
			}
		}
		intent.putExtra("skeleton_titleImage_url", item.getDetailPicUrl());
		intent.putExtra(AppConstants.SEARCH_ENTRANCE_ID, searchEntranceId);
		intent.putExtra(AppConstants.SEARCH_ACTIVITY_ID, searchActivityId);
		if (item.isHasFavorited()) {
			HotelProjecMarktTools.trackEvent(this, "hotelListPage", "collect");
		}
		// When the global tracking switch is on, it replaces the recommend and normal item
		// tracking.
		if (HotelConstants.trackHotelItemEnabled) {
			HotelProjecMarktTools.trackEvent(this, "hotelListPage", "hotelitem");
		} else if (item.isRecommendHotel()) {
			HotelProjecMarktTools.trackEvent(this, "hotelListPage",
					"nearbyrecommendhotel");
			InfoEvent event = new InfoEvent();
			event.put("hsn",
					Integer.valueOf(position - mSearchResponse.HotelList.size()));
			HotelProjecMarktTools.trackEvent(this, "hotelListPage",
					"nearbyrecommendhotel", event);
		} else {
			HotelListInfoUtils.trackHotelItemClick(this, item);
		}
		if (view != null) {
			animation_layout.with(this)
					.bindLifecycle(HotelDetailsActivityNew.class).target(view)
					.start();
		}
		// Request code 6 identifies the result coming back from the details page.
		startActivityForResult(intent, 6);
		overridePendingTransition(R.anim.ih_list_to_detail_start,
				R.anim.ih_list_to_detail_no);
	}

}
