package com.velralio.hotel.activity;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotellist.HotelListMvtModule;
import com.velralio.hotel.activity.hotellist.HotelListRequest;
import com.velralio.hotel.adapter.HotelFastFilterAdapter;
import com.velralio.hotel.adapter.HotelListHotFilterAdapter;
import com.velralio.hotel.adapter.ListAssociateInfoRecyAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelFilterConstants;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelFilterSortingItem;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.IHotelFastFilter;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.hotel.fragment.HotelListAreaFragment;
import com.velralio.hotel.fragment.HotelListFilterFragment;
import com.velralio.hotel.fragment.HotelListSortFragment;
import com.velralio.hotel.fragment.HotelStarPriceFragment;
import com.velralio.hotel.tchotel.redpackage.GetTCRedPackageInfoResp;
import com.velralio.hotel.tchotel.utils.THotelUtils;
import com.velralio.hotel.ui.HotelGetRedPackageWindow;
import com.velralio.hotel.ui.HotelRangeSeekBar;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.myelong.usermanager.User;
import com.velralio.nativeh5.imp.URLNativeH5Imp;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.StringUtils;
import com.velralio.utils.permissions.ElongPermissions;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class NewHotelListActivity extends BaseVolleyActivity<IResponse<?>>
		implements AdapterView.OnItemClickListener, HotelFastFilterAdapter.OnHotelFastFilterItemClickListener,
		HotelListHotFilterAdapter.OnHotelListHotFilterItemClickListener,
		ListAssociateInfoRecyAdapter.OnAssociateItemClickListener, IHotelTimeZoneService.IAcquireLocalTime,
		HotelListAreaFragment.OnHotelAreaSelectedListener,
		HotelListFilterFragment.OnHotelBrandFilterSelectedListener, HotelListSortFragment.OnHotelSortSelectedListener,
        HotelGetRedPackageWindow.HotelGetRedPackageListener, HotelRangeSeekBar.IChangePriceStar,
        ElongPermissions.PermissionCallbacks {

	public static List<FilterItemResult> unMatchedAreaInfo = new ArrayList<FilterItemResult>();

	public static boolean isNeedInterceptRefresh = false;

	private ViewStub mHotelFilterViewStub;

	private FrameLayout mHotelFilterLayout;

	private int currentHotelFilterShowIndex;

	private LinearLayout mhotelLocationLayout;

	// 列表头
	private View listHeaderView;

	private HotelKeyword mKeyWordInfo;

	private HotelSearchParam mSearchParam;

	private HotelListResponse mSearchResponse;

    private HotelListSortFragment mSortFragment;

    private HotelStarPriceFragment mHotelStarPriceFragment;

    private HotelListAreaFragment mHotelAreaFragment;

    private HotelListFilterFragment mHotelbrandFragment;

	private HotelFilterSortingItem mCurSortItem;

	private Boolean bNeedShowLocation;

	private Boolean isShowLoading;

	private boolean isZhiwang;

	private List<HotelSearchChildDataInfo> mAreaInfos;

	private boolean isGlobal;

	private boolean isGat;

	private int redPacketTypeId;

	/**
	 * 所有快速过滤工具数据
	 */
	private List<IHotelFastFilter> mHotelFastFilterToolData;

	private List<FilterItemResult> leftInfos;
	private int main_color;
	private int textNormalColor;

	GetTCRedPackageInfoResp redPackageInfo;

	private ImageView containerArrowThree;
	private TextView containerTextThree;
    private RelativeLayout hotel_list_content;
    private int appLoginTipType;

    private void initHotelFilterLayout() {
		mHotelFilterLayout = (FrameLayout) mHotelFilterViewStub.inflate();
		mHotelFilterLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					hideHotelFilterLayout();
				}
				// Returning true consumes every touch on the overlay, so nothing beneath the
				// filter panel gets it. The panel closes on ACTION_DOWN only, so one tap closes it
				// once.
				return true;
			}
		});

	}

	/**
	 * 去除keyword的降级处理
	 */
	private void degradeKeyword() {
        if (mKeyWordInfo != null && mKeyWordInfo.isFilter()) {
			try {
                // The keyword tag is turned into a string and parsed as a FilterItemResult. A
                // parse failure or a null tag lands in the catch below and leaves the keyword as
                // it was.
                FilterItemResult info = JSONObject.parseObject(mKeyWordInfo.getTag().toString(), FilterItemResult.class);
                String filterName = "";
				for (FilterItemResult errinfo : unMatchedAreaInfo) {
					if (errinfo.getFilterName().equals(info.getFilterName())) {
						filterName = errinfo.getFilterName();
						break;
					}
				}
				// With no matching unmatched entry, or with no area list, the keyword stays
				// untouched.
				if (mAreaInfos == null
						|| HotelUtils.isEmptyValue(filterName)) {
					return;
				}
				for (HotelSearchChildDataInfo childDataResult : mAreaInfos) {
					if (childDataResult.getName().equals(filterName)) {
						// The loop breaks right after the remove. Going on with the for-each after
						// changing the list would throw ConcurrentModificationException. Only the
						// first area with a matching name is removed.
						mAreaInfos.remove(childDataResult);
						break;
					}
				}
				String keywordName = mKeyWordInfo.getName();
				// A new keyword that keeps only the name replaces the old one. This drops the
				// filter tag that matched an unmatched area, and the plain name is what gets saved
				// to history.
				mKeyWordInfo = null;
				mKeyWordInfo = new HotelKeyword();
				mKeyWordInfo.setName(keywordName);
				resetBottomAreaIcon();
				if (mSearchParam != null) {
					mSearchParam.setKeywordPara(mKeyWordInfo);
					HotelSearchUtils.saveKeywordHistory(this,
							mSearchParam.getCityID(), mKeyWordInfo, isGlobal);
					HotelSearchUtils.saveKeywordInfo(isGlobal,
							BaseApplication.getContext(),
							mKeyWordInfo, mSearchParam.getCityName());
				}
			} catch (Exception e) {
				LogWriter.logError("NewHotelListActivity", "", e);
			}
			// This runs whether the block above returned early, finished or threw. The static list
			// therefore never carries over into a later call, and it is shared by every instance
			// of this activity.
			if (unMatchedAreaInfo != null) {
				unMatchedAreaInfo.clear();
			} else {
				unMatchedAreaInfo = new ArrayList<FilterItemResult>();
			}
		}
	}

	/**
	 * 展示某一个过滤界面
	 */
	private void showHotelFilter(Fragment toShowFragment) {
		if (mHotelFilterLayout == null) {
			initHotelFilterLayout();
		}
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		// Each fragment is added to the container only once; later calls just show it again. Every
		// other filter fragment that is added is hidden, so only one panel is visible at a time.
		if(!toShowFragment.isAdded()) {
			ft.add(R.id.hotel_list_filter_fragment_container, toShowFragment);
		}
		ft.show(toShowFragment);
		if(!(toShowFragment instanceof HotelListSortFragment)) {
			if(mSortFragment != null && mSortFragment.isAdded()) {
				ft.hide(mSortFragment);
			}
		}
        if(!(toShowFragment instanceof HotelStarPriceFragment)) {
            if(mHotelStarPriceFragment != null && mHotelStarPriceFragment.isAdded()) {
                ft.hide(mHotelStarPriceFragment);
            }
        }
        if(!(toShowFragment instanceof HotelListAreaFragment)) {
            if(mHotelAreaFragment != null && mHotelAreaFragment.isAdded()) {
                ft.hide(mHotelAreaFragment);
            }
        }
        if(!(toShowFragment instanceof HotelListFilterFragment)) {
            if(mHotelbrandFragment != null && mHotelbrandFragment.isAdded()) {
                ft.hide(mHotelbrandFragment);
            }
        }

		// commitAllowingStateLoss lets the panel be shown even after the state has been saved. In
		// that case the fragment change can be lost if the activity is later restored.
		ft.commitAllowingStateLoss();
		mHotelFilterLayout.setVisibility(View.VISIBLE);
	}

	private void hideHotelFilterLayout() {
		// currentHotelFilterShowIndex tells which panel is open: 1 sort, 2 star/price, 3 area, 4
		// filter, -1 none. Each case brings its bottom tab icon back in line with the current
		// selection.
		if (currentHotelFilterShowIndex == 1) {
			setSortIconRedpot();
		}
		if(currentHotelFilterShowIndex == 2){
			// The tab stays in normal colour only while its label is still the default star/price
			// or level/price text and the star code is "-1". Anything else counts as an active
			// selection and is drawn in the main colour.
			if((getResources().getString(R.string.ih_star_price).equals(containerTextThree.getText().toString())
					|| getResources().getString(R.string.ih_level_price).equals(containerTextThree.getText().toString()))&& mSearchParam.getStarCode().equals("-1")){
				containerTextThree.setTextColor(textNormalColor);
				containerArrowThree.setBackgroundResource(R.drawable.ih_hotel_filter_arrow_down_1);
			}else{
				containerArrowThree.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_down_1);
				containerTextThree.setTextColor(main_color);
			}

		}

		if (currentHotelFilterShowIndex == 3) {
			resetBottomAreaIcon();
		}
		if (currentHotelFilterShowIndex == 4) {
			resetBottomFilterIcon();
		}
		// The overlay is hidden only when a panel is marked as open, so calling this twice is
		// harmless.
		if (currentHotelFilterShowIndex != -1) {
			currentHotelFilterShowIndex = -1;
			mHotelFilterLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onHotelSortSelected(HotelFilterSortingItem sortingItem) {
		if (sortingItem == null) {
			return;
		}
		// The list is sorted again only when the chosen sort has a different filter id. Picking
		// the current sort again just closes the panel.
		if (mCurSortItem == null
				|| mCurSortItem.getFilterId() != sortingItem.getFilterId()) {
			mCurSortItem = sortingItem;
			sortHotelList();
		}
		hideHotelFilterLayout();
	}

    @Override
    public void onHotelBrandSelected(boolean filterButtonClicked, List<FilterItemResult> hotelList, List<FilterItemResult> starPriceList) {
        if(filterButtonClicked) {
            List<FilterItemResult> info = HotelFilterUtils.removeDuplicates(hotelList);
            if (info != null) {
                // The trace tokens of all selected items are joined with no separator for the
                // list_filter event.
                String traceStr = "";
                for (FilterItemResult result : info) {
                    if (result != null) {
                        traceStr += result.getTraceToken();
                    }
                }
                InfoEvent e = new InfoEvent();
                com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                json.put("search_info", traceStr);
                e.put("etinf", json);
                HotelProjecMarktTools.trackEvent(NewHotelListActivity.this,
                        "hotelListPage", "list_filter", e);
            }
            // leftInfos is rebuilt from scratch. It holds the deduplicated brand or filter picks
            // first, then any star/price items.
            if (leftInfos != null) {
                leftInfos.clear();
            } else {
                leftInfos = new ArrayList<FilterItemResult>();
            }
            leftInfos.addAll(info);
            if (starPriceList != null && !starPriceList.isEmpty())
                leftInfos.addAll(starPriceList);
            processHotelFilterSelectedResult();
            setHotelFastFilterSec();
            if (mSearchResponse != null
                    && mSearchResponse.getHotelFilterRemakeInfo() != null){
                checkHotelFastFilterToolSelected(mHotelFastFilterToolData, mSearchResponse.getHotelFilterRemakeInfo()
                        .getCheckedItems());
            }
            HotelListMvtModule.reportFilterCommit(this, info);
        }
		hideHotelFilterLayout();
	}

	@Override
	public void onHotelAreaSelected(boolean filterButtonClicked,
			List<HotelSearchChildDataInfo> areaDatas) {
		if (filterButtonClicked) {
			if (mAreaInfos == null) {
				mAreaInfos = new ArrayList<HotelSearchChildDataInfo>();
			}
			mAreaInfos.clear();
			List<HotelSearchChildDataInfo> info = HotelFilterUtils
					.removeDuplicateInfos(areaDatas);
			if (info != null && info.size() > 0) {
				mAreaInfos.addAll(info);
			}
			// Clearing every area also resets the sort. If a region filter is picked while sort
			// filter id 2 is active, the sort is reset as well.
			if(info.size() == 0) {
				resetHotelSortType();
			} else {
				if(HotelSearchUtils.hasRegionFilter(info)) {
					if (mCurSortItem != null
							&& 2 == mCurSortItem.getFilterId()) {
						resetHotelSortType();
					}
				}
			}
			processAreaSelectedResult();
			if(isSelectAreaDistanceTome()) {
				HotelProjecMarktTools.trackEvent(this,
						"hotelListPage", "distance");
			}
		} else if(areaDatas.size() == 0){
			resetHotelSortType();
			processAreaSelectedResult();
		}
		hideHotelFilterLayout();
	}

	private void removeTrafficType() {
		if(leftInfos == null || leftInfos.isEmpty()) {
			return;
		}
		// Items are removed through the iterator so the list can change while it is being walked.
		Iterator<FilterItemResult> iterator = leftInfos.iterator();
		while (iterator.hasNext()){
			FilterItemResult result = iterator.next();
			if(result != null && HotelFilterConstants.FilerType.TRAFFIC_INFO.getFilterType() == result.getTypeId()){
				iterator.remove();
			}
		}
		resetBottomFilterIcon();
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// These request codes act only when the result is RESULT_OK.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				bNeedShowLocation = false;
				mhotelLocationLayout.setVisibility(View.GONE);
				int height = hotel_list_content.getHeight();
				// The location bar is gone, so the list header is padded by the content height to
				// stay below the top content.
				listHeaderView.setPadding(0, height, 0, 0);
				String regionResultStr = data.getStringExtra("regionResponseData");
				if (HotelUtils.isNotBlank(regionResultStr)) {
					RegionResult destinationResult = new Gson().fromJson(regionResultStr,
							RegionResult.class);
					isGlobal = data.getBooleanExtra("isGlobal", false);
					isGat = data.getBooleanExtra("isGat", false);
					HotelProjecMarktTools.setProjectMark(NewHotelListActivity.this, isGlobal);
					if(data.hasExtra("keyword_object")){
						// When the chosen keyword belongs to another city, the city is switched
						// first and the keyword is applied after that.
						if(!mSearchParam.getCityID().equals(destinationResult.getCityId())){
							onDestinationCorrectItemClick(destinationResult,false, true);
						}
						onKeywordSugSelected(data);
					}else {
						onDestinationCorrectItemClick(destinationResult,false, false);
					}
				}
				break;
			case 3:
				onHotelKeywordSelected(data);
				break;
			case 8:
				if(User.getInstance().isLogin()){
					HotelListRequest.requestEnhanceCouponBonus(this);
				}
				break;
			case 6:
				handDetailBackData(data);
				break;
			case 7:
				if(User.getInstance().isLogin()){
					isNeedInterceptRefresh = false;
					isShowLoading = false;
					if(!isZhiwang){
                        HotelListRequest.requestLoginGiftList(this);
                    }
				}
				break;
            case 29:
                clearLocalHotelData();
                // A cancel value of 2 removes the red-packet filters and 1 adds them. Any other
                // value, including a missing extra that defaults to 0, leaves the filters as they
                // are. Every case then reloads the list and the red packets.
                int cancel = data.getIntExtra("cancel",0);
                if(2 == cancel){
                    clearRedPacketFilter();
                    resetBottomFilterIcon();
                    setHotelFastFilterSec();
                }else if(1 == cancel){
                    setRedPacketFilter();
                }
                productRequest();
                HotelListRequest.requestRedPackets(this, mSearchParam, isGlobal,isGat);
                isNeedInterceptRefresh = false;
                break;
			case 30:
				if(User.getInstance().isLogin()){
					if (mSearchResponse != null && mSearchResponse.getBigOperatingTip() != null) {
						appLoginTipType = mSearchResponse.getBigOperatingTip().getAppLoginTipType();
					}
					HotelListRequest.requestCouponPopup(this, mSearchParam, leftInfos, mKeyWordInfo, appLoginTipType);
				}
				break;
			case 4:
				if (data != null) {
					clearLocalHotelData();
					HotelDatepickerParam dateTimeInfo = (HotelDatepickerParam) data
							.getSerializableExtra("HotelDatepickerParam");
					handCheckInOutData(dateTimeInfo);
					// Dates are saved as the default search dates only when redPacketTypeId is
					// negative.
					if(redPacketTypeId < 0) {
						HotelSearchUtils.saveSearchDates(mSearchParam.CheckInDate,
								mSearchParam.CheckOutDate);
					}
					productRequest();
				}
				break;
            case 31:
                clearLocalHotelData();
                productRequest();
                HotelListRequest.requestRedPackets(this, mSearchParam, isGlobal, isGat);
                isNeedInterceptRefresh = false;
                break;
			default:
				break;
			}
		}
		// these request codes are handled whatever the result code is
		if (requestCode == 9) {
			if(User.getInstance().isLogin()){
				isNeedInterceptRefresh = false;
				isShowLoading = true;
			}
		} else if (requestCode == 11) {
			clearLocalHotelData();
			productRequest();
			HotelListRequest.requestRedPackets(this, mSearchParam, isGlobal,isGat);
		}
	}

    /**
     * 清除红包筛选项
     */
    private void clearRedPacketFilter(){
        Iterator<FilterItemResult> iterator = leftInfos.iterator();
        List<Integer> typeIds = new ArrayList<Integer>();
        if (redPackageInfo != null && redPackageInfo.filterDatas != null && redPackageInfo.filterDatas.size() > 0) {
            for (int i = 0; i < redPackageInfo.filterDatas.size(); i++) {
                typeIds.add(redPackageInfo.filterDatas.get(i).getTypeId());
            }
        }
        while (iterator.hasNext()){
            FilterItemResult result = iterator.next();
            int resultTypeId = result.getTypeId();
            // An item is removed when its type is 1013 with filter id 10005 or 10013, or when its
            // type id matches one of the current red-package filter types.
            if((resultTypeId == 1013
                    && (result.getFilterId() == 10005 || result.getFilterId() ==10013))
                    || typeIds.contains(resultTypeId)){
                iterator.remove();
            }
        }
    }
    /**
     * 进入境外列表
     */
    private void gotoGlobalHotelList(RegionResult destinationResult)
    {
        // A non-null context opens the international list through a tctclient URL. Otherwise the
        // plugin activity is started by intent.
        if (HotelUtils.isContextNotNull(this))
        {
            backWithResultToGlobalHotelListT(destinationResult);
        }
        else
        {
            backWithResultToGlobalHotelListE(destinationResult);
        }
    }
    private void backWithResultToGlobalHotelListT(RegionResult result)
    {
        try
        {
            String cId = "";
            // Region type 0 uses the region's own id and Chinese name. Any other type, or an empty
            // own value, falls back to the parent's value, and to an empty string if that is empty
            // too.
            if (result.getRegionType() == 0 && !StringUtils.isEmpty(result.getRegionId()))
            {
                cId = result.getRegionId();
            }
            else
                if (!StringUtils.isEmpty(result.getParentId()))
                {
                    cId = result.getParentId();
                }

            String cityName = "";
            if (result.getRegionType() == 0 && !StringUtils.isEmpty(result.getRegionNameCn()))
            {
                cityName = result.getRegionNameCn();
            }
            else
                if (!StringUtils.isEmpty(result.getParentNameCn()))
                {
                    cityName = result.getParentNameCn();
                }

            Map<String, String> params = new HashMap<String, String>();
            params.put("cId", cId);
            params.put("isElong", "1");
            params.put("isGAT", "1");
            params.put("locationType", "" + result.getLocationType());
            params.put("cityName", cityName);
            String redirectUrl = THotelUtils.fillParams(params, "tctclient://internationalHotel/list");
            URLNativeH5Imp nativeh5Imp = new URLNativeH5Imp();
            nativeh5Imp.gotoNativeH5Url(this, redirectUrl);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void backWithResultToGlobalHotelListE(RegionResult destinationResult)
    {
        try
        {
            // A missing plugin package throws NameNotFoundException, which is only printed. A null
            // intent starts nothing.
            Intent intent = Mantis.getPluginMainIntent(this
                    , RouteConfig.GlobalHotelListActivity.getPackageName()
                    , RouteConfig.GlobalHotelListActivity.getAction());

            if (intent != null)
            {
                intent.putExtra("isFromHotel", true);
                intent.putExtra("extra_indexfrom", false);
                startActivity(intent);
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    private void setRedPacketFilter(){
        if(leftInfos == null){
            leftInfos = new ArrayList<FilterItemResult>();
        }
        // Each red-package filter becomes a new FilterItemResult added to leftInfos. Existing
        // entries are not checked, so calling this twice adds duplicates.
        if(redPackageInfo != null && redPackageInfo.filterDatas != null && redPackageInfo.filterDatas.size() > 0){
            for(int i = 0; i < redPackageInfo.filterDatas.size(); i++){
                FilterItemResult result = new FilterItemResult();
                result.filterId = redPackageInfo.filterDatas.get(i).getFilterId();
                result.typeId = redPackageInfo.filterDatas.get(i).getTypeId();
                result.filterName = redPackageInfo.filterDatas.get(i).getFilterName();
                result.describe = redPackageInfo.filterDatas.get(i).getDescribe();
                leftInfos.add(result);
            }
        }
        resetBottomFilterIcon();
        setHotelFastFilterSec();
    }
	
	private void handCheckInOutData(HotelDatepickerParam dateTimeInfo) {
		if (dateTimeInfo == null) {
			return;
		}
		if (dateTimeInfo.checkInDate != null) {
			// 处理 入离日期
			dateTimeInfo.checkInDate.setTimeZone(TimeZone
					.getTimeZone("GMT+08:00"));
			// When compareDate reports the current time as later than the check-in date, the
			// check-in time of day is cleared to midnight.
			if (CalendarUtils.compareDate(CalendarUtils.getCalendarInstance(),
					dateTimeInfo.checkInDate) > 0) {
				HotelUtils.clearTimeOfDay(dateTimeInfo.checkInDate);
			}
			mSearchParam.setCheckInDate(dateTimeInfo.checkInDate);
		}
		if (dateTimeInfo.checkOutDate != null) {
			dateTimeInfo.checkOutDate.setTimeZone(TimeZone
					.getTimeZone("GMT+08:00"));
			// The check-out time of day is always cleared, unlike check-in.
			HotelUtils.clearTimeOfDay(dateTimeInfo.checkOutDate);
			mSearchParam.setCheckOutDate(dateTimeInfo.checkOutDate);
		}
		// The date display is refreshed even when only one of the two dates was supplied.
		setCheckInOutData(mSearchParam);
	}

}
