package com.velralio.hotel.fragment;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.base.BaseApplication;
import com.velralio.entity.CityInfo;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.constans.HotelFilterConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.hotel.interfaces.onCheckInOutTImeInterface;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.permissions.ElongPermissions;
import com.google.gson.Gson;
import java.util.Calendar;
import java.util.TimeZone;

public class HotelHomeSearchFragment
		extends
		PluginBaseNetFragment<IResponse<?>>
		implements
		Handler.Callback,
		View.OnClickListener,
		IHotelTimeZoneService.IAcquireLocalTime,
		ElongPermissions.PermissionCallbacks {

	private View view;

	/****************************************************************************/
	private HotelKeyword mKeyWordData = new HotelKeyword();// 记录关键词信息
	public HotelSearchParam mSearchParam = null;

	// 价格范围 index
	private int m_lowindex;
	private int m_highindex;

	private boolean isDestinationFormNearBy = false;// 目的地选择定位 兑现
	private String[] starCodeValues = new String[] { "-1", "12", "3", "4", "5" };
	private boolean isGlobal = false;// 海外业务
	private boolean isGat = false;// 港澳台业务
	private String traceToken;
	private String selectCityId;
	private String selectCityName;
	private TextView hotelsearch_general_hotelname;
	private PriceRangeData mPriceRangeData;// 价格星级数据
	private onCheckInOutTImeInterface onCheckInOutTImeInterface;
	private boolean isNewSearchUI = true;

	/**
	 * Applies the result of the price/star picker. Both the price defaults and the "no upper
	 * limit" test follow the extended scale when isGlobal or isGat is set.
	 */
	private void onBackPriceAndStarSelect(Intent data) {
		int lowestprice;
		int maxPrice;
		if (isGlobal || isGat) {
			lowestprice = data.getIntExtra("minPrice",
					HotelConstants.priceStepsExtended[0]);
			maxPrice = data
					.getIntExtra(
							"maxPrice",
							HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex]);
		} else {
			lowestprice = data.getIntExtra("minPrice",
					HotelConstants.priceSteps[0]);
			maxPrice = data.getIntExtra("maxPrice",
					HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex]);
		}
		boolean[] starStates = data.getBooleanArrayExtra("starStates");
		mPriceRangeData = (PriceRangeData) data
				.getSerializableExtra("priceRangeData");
		// Indexes assume 50-unit price steps: a minPrice of 300 gives m_lowindex 6, and a maxPrice
		// of 1000 gives m_highindex 20. A price that is not a multiple of 50 rounds down to the
		// step below.
		m_lowindex = lowestprice / 50;
		m_highindex = maxPrice / 50;

		// convert starCodes

		String starCode = "";
		// Walks the five star flags against starCodeValues. Flags 1 and 3 set give "12,4", and no
		// flag set falls back to "-1" below. starStates must hold at least five entries, or the
		// loop throws.
		for (int i = 0; i < 5; i++) {
			if (starStates[i]) {
				if (starCode.equals("")) {
					starCode += starCodeValues[i];
				} else {
					starCode += "," + starCodeValues[i];
				}
			}
		}

		if (starCode.equals(""))
			starCode = "-1";

		// mSearchParam may still be null here. Any failure in this block is only logged, which can
		// leave StarCode and the prices partly updated.
		try {
			mSearchParam.StarCode = starCode;
			mSearchParam.LowestPrice = lowestprice;

			if (isGlobal || isGat) {
				// The top step of the extended scale means "no upper limit", so it is stored as
				// HighestPrice 0 rather than as the step value.
				if (maxPrice == HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex])
					mSearchParam.HighestPrice = 0;
				else
					mSearchParam.HighestPrice = maxPrice;
				// Overseas and Hong Kong/Macau/Taiwan searches keep their star flags apart from
				// domestic ones, so switching business does not carry flags across.
				HotelSearchUtils.starStateFlagsAlt = starStates;
			} else {
				// The domestic scale uses the same rule: its last step is sent as HighestPrice 0,
				// which means unbounded.
				if (maxPrice == HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex])
					mSearchParam.HighestPrice = 0;
				else
					mSearchParam.HighestPrice = maxPrice;
				HotelSearchUtils.starStateFlags = starStates;
			}
			showStarPriceText(starStates, lowestprice, maxPrice);
			setClearPriceView();
			HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex, m_highindex,
					mPriceRangeData);
		} catch (Exception e) {
			LogWriter.logException("BaseFragment", 0, e);
		}
	}

	/**
	 * Applies a destination pick. The region result is read after the city, so its city id, name,
	 * GAT flag and trace token win when both extras are present.
	 */
	public void onCitySelected(Intent data) {
		if (data == null) {
			return;
		}

		// Cleared first so that a missing cityInfo extra can never leave the nearby state from an
		// earlier pick.
		isDestinationFormNearBy = false;// 选城市完成 重置兑现
		Gson gson = new Gson();
		String city = data.getStringExtra("cityInfo");
		String regionResultStr = data.getStringExtra("regionResult");

		CityInfo cInfo = new CityInfo();
		RegionResult regionResult = new RegionResult();
		if (city != null) {
			cInfo = gson.fromJson(city, CityInfo.class);
			selectCityId = cInfo.getId();
			selectCityName = cInfo.getName();
			if (cInfo.getIsGAT() == 1) {
				isGat = true;
			} else {
				isGat = false;
			}
			isDestinationFormNearBy = cInfo.isFromNearby();
			traceToken = cInfo.getTraceToken();
		}

		if (regionResultStr != null) {
			regionResult = gson.fromJson(regionResultStr, RegionResult.class);
			selectCityId = regionResult.getCityId();
			selectCityName = regionResult.getCityName();
			if (regionResult.getHmt() == 1) {
				isGat = true;
			} else {
				isGat = false;
			}

			traceToken = regionResult.getSugActInfo();
		}

		hideCityChangeTip();
		setStarAndPriceText();

		// For a nearby destination the located city replaces the picked one. The name falls back
		// to matching the address, skipped for GAT, and the id falls back to a lookup by name.
		if (isDestinationFormNearBy) {
			String locationCityName = CityUtils.getLocationCityName();
			String locationCityId = CityUtils.getLocationCityId();

			if (TextUtils.isEmpty(locationCityName) && !isGat) {
				locationCityName = CityUtils
						.matchCityName(BaseApplication.getContext(), isGlobal,
								BDLocationManager.getInstance().getAddress());
			}
			if (TextUtils.isEmpty(locationCityId)) {
				selectCityId = CityUtils.getCityIdByName(
						BaseApplication.getContext(), isGlobal,
						locationCityName);
			} else {
				selectCityId = locationCityId;
			}
			selectCityName = locationCityName;
			onCityChange();
		} else {
			if (TextUtils.isEmpty(selectCityId)) {
				try {
					selectCityId = CityUtils.getCityIdByName(
							BaseApplication.getContext(), isGlobal,
							selectCityName);
				} catch (Exception e) {
					selectCityId = "";
					Log.e("BaseFragment", e.toString());
				}
			}
			onCityChange();
		}

		// The search param is created lazily here, so this path works even before any other setup
		// has filled it.
		if (mSearchParam == null) {
			mSearchParam = new HotelSearchParam();
		}

		mSearchParam.CityName = selectCityName;
		mSearchParam.CityID = selectCityId;

		if (isDestinationFormNearBy) {
			if (isGlobal) {
				showGlobalNearByLocationInfo();
			} else {
				showNearByLocationInfo();
			}
		} else {
			showCityPostionInfo(mSearchParam.CityName);
		}
		// 根据所选城市更新价格区间
		HotelUtils.updatePriceRanges(isGlobal, isGat, view.getContext(),
				selectCityId);

		// 更新选择城市后不用保存上一次的选择
		clearPriceStar();
		clearPriceStarKewWordHistory();
		setClearPriceView();

		// 获取上次的使用的日期
		final String inDate;
		final String outDate;
		if (isGlobal) {
			SharedPreferences sPrefernces = BaseApplication.getContext()
					.getSharedPreferences("ihotel_search_city",
							Context.MODE_PRIVATE);
			inDate = sPrefernces.getString(
					"ihotel_search_general_checkin_date", "");
			outDate = sPrefernces.getString(
					"ihotel_search_general_checkout_date", "");
		} else {
			SharedPreferences sPrefernces = BaseApplication.getContext()
					.getSharedPreferences("new_hotel_search_city",
							Context.MODE_PRIVATE);
			inDate = sPrefernces.getString("hotelsearch_general_checkin_date",
					"");
			outDate = sPrefernces.getString(
					"hotelsearch_general_checkout_date", "");
		}

		Calendar checkInDate = null;
		Calendar checkOutDate = null;
		if (!TextUtils.isEmpty(inDate)) {
			checkInDate = HotelUtils.parseCalendarWithSuffix("", inDate);
		}

		if (!TextUtils.isEmpty(outDate)) {
			checkOutDate = HotelUtils.parseCalendarWithSuffix("", outDate);
		}

		// A past check-in date keeps its time of day and only future ones are cleared. Check-out
		// is always cleared to the start of the day.
		if (checkInDate != null) {
			if (CalendarUtils.getIntervalDays(CalendarUtils.getCalendarInstance(), checkInDate) > 0) {
				HotelUtils.clearTimeOfDay(checkInDate);
			}

			mSearchParam.CheckInDate = checkInDate;
		}

		if (checkOutDate != null) {
			HotelUtils.clearTimeOfDay(checkOutDate);
			mSearchParam.CheckOutDate = checkOutDate;
		}

		// Stored dates may be stale, so they are pretreated before any view shows them.
		PretreatmentDate();

		setCheckInDateAndView();
		setCheckOutDateAndView();
		setTotalCheckInDays();

		stopLocationService();

		String regionId = regionResult.getRegionId();
		int regionType = regionResult.getRegionType();
		String regionName = "";
		// A regionType of 0 means no region name, which leads to the else branch below that clears
		// the keyword.
		if (regionType != 0) {
			regionName = regionResult.getRegionNameCn();
		}

		int filterType = regionResult.getFilterType();
		int filterId = regionResult.getFilterId();

		boolean hasFilter = false;
		if (regionResult.getFilterType() > 0) {
			hasFilter = true;
		}

		String sugActInfo = data.getStringExtra("sugActInfo");

		if (!HotelUtils.isEmptyValue((Object) regionName)) {
			mKeyWordData.clear();
			hotelsearch_general_hotelname.setText(regionName);
			setClearHotelNameView();
			mKeyWordData.setName(regionName);
			mKeyWordData.setId(regionId);
			mKeyWordData.setAreaType(regionType + "");
			mKeyWordData.setSugActInfo(sugActInfo);

			// New filter type 1008 turns the region into a type 19 keyword identified by the
			// filter id. The visible name is blanked and the star/price level is reapplied.
			if (1008 == regionResult
					.getNewFilterType()) {
				mKeyWordData.setType(19);
				mKeyWordData.setId(regionResult.filterId + "");
				mKeyWordData.setName("");
				hotelsearch_general_hotelname.setText("");
				setClearHotelNameView();
				setStarLevelPrice();
			} else {
				mKeyWordData.setType(getKeyWordTypeByRegionTypeNew(hasFilter,
						regionType));
			}
			mKeyWordData.setNewFilterType(regionResult.getNewFilterType());

			// hasFilter (filterType > 0) decides whether the tag counts as a filter. Area-type
			// filters show at position 4, others at 3.
			if (isNeedBuildHotelFilterInfo(mKeyWordData.getType())) {
				if (hasFilter) {
					FilterItemResult hotelFilterInfo = new FilterItemResult();
					hotelFilterInfo.filterName = regionName;
					hotelFilterInfo.typeId = filterType;
					hotelFilterInfo.filterId = filterId;
					hotelFilterInfo.setTraceToken(sugActInfo);

					if (HotelFilterConstants.hasAreaType(regionResult
							.getNewFilterType())) {
						hotelFilterInfo.showPosition = 4;
					} else {
						hotelFilterInfo.showPosition = 3;
					}
					mKeyWordData.setTag(hotelFilterInfo);
					mKeyWordData.setFilter(true);
				} else {
					FilterItemResult hotelFilterInfo = new FilterItemResult();
					hotelFilterInfo.filterName = regionName;
					hotelFilterInfo.typeId = filterType;
					hotelFilterInfo.filterId = filterId;
					hotelFilterInfo.setTraceToken(sugActInfo);
					mKeyWordData.setTag(hotelFilterInfo);
					mKeyWordData.setFilter(false);
				}
			}

			HotelSearchUtils.saveKeywordInfo(isGlobal,
					BaseApplication.getContext(), mKeyWordData, null);
			HotelSearchUtils.saveKeywordCity(isGlobal, selectCityName);
		} else {
			mKeyWordData.clear();
			mKeyWordData.setSugActInfo(sugActInfo);
			hotelsearch_general_hotelname.setText("");
			setClearHotelNameView();
		}
		requestHttpTimeZone();
		setViewForDomesticHotel();

		// Saved last, after nearby resolution, so the stored id and name are the ones actually
		// searched.
		HotelSearchUtils
				.saveCitySelection(isGlobal, BaseApplication.getContext(),
						selectCityName, selectCityId, isDestinationFormNearBy,
						isGat);
		HotelSearchUtils.saveSearchDates(mSearchParam.CheckInDate,
				mSearchParam.CheckOutDate);
	}

	/**
	 * 定位获取定位城市POI信息
	 */
	private void showGlobalNearByLocationInfo() {
		String poiName = BDLocationManager.getInstance().getPoiName();
		if (TextUtils.isEmpty(poiName)) {
			// 获取城市名称
			String cityName = BDLocationManager.getInstance().getOverseasAddress().cityName;
			showCityPostionInfo(cityName);
		} else {
			String cityName = CityUtils.getLocationCityName();
			showCityPostionInfo(poiName + "," + cityName);
		}
		if (isNewSearchUI) {
			setDestCityStyle(true);
		}
	}

	/**
	 * Restores the state the hotel list returned. A nearby flag or an empty city name falls back
	 * to the current location city.
	 */
	public void onBackFromHotelList(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			isGat = data.getBooleanExtra("isGat", false);
			selectCityId = data.getStringExtra("city_id");
			selectCityName = data.getStringExtra("city_name");
			isDestinationFormNearBy = data.getBooleanExtra("isFormNearBy",
					false);
			setStarAndPriceText();
			if (isDestinationFormNearBy
					|| TextUtils.isEmpty(selectCityName)) {
				selectCityName = CityUtils.getLocationCityName();
				selectCityId = CityUtils.getLocationCityId();
				if (isGlobal) {
					showGlobalNearByLocationInfo();
				} else {
					showNearByLocationInfo();
				}
			} else {
				showCityPostionInfo(selectCityName);

				// Only this branch writes the city into mSearchParam. The nearby branch above
				// leaves CityName and CityID as they were.
				mSearchParam.CityName = selectCityName;

				if (TextUtils.isEmpty(selectCityId)) {
					try {
						selectCityId = CityUtils.getCityIdByName(
								BaseApplication.getContext(), isGlobal,
								selectCityName);
					} catch (Exception e) {
						selectCityId = "";
						Log.e("BaseFragment", e.toString());
					}
				}

				mSearchParam.CityID = selectCityId;

				onCityChange();

				HotelSearchUtils.saveCitySelection(isGlobal,
						BaseApplication.getContext(), selectCityName,
						selectCityId, isDestinationFormNearBy, isGat);
			}
			HotelUtils.updatePriceRanges(isGlobal, isGat, view.getContext(),
					selectCityId);

			if ((data != null) && data.hasExtra("HotelDatepickerParam")) {// 时间设置
				HotelDatepickerParam date = null;
				String dateStr = data.getStringExtra("HotelDatepickerParam");
				if (!TextUtils.isEmpty(dateStr)) {
					date = new Gson().fromJson(dateStr,
							HotelDatepickerParam.class);
				}

				// An unparsable date returns early and skips the keyword, price and star
				// restoration that follows.
				if (date == null) {
					return;
				}

				// Dates are applied only when either one moved later than the current value (a
				// positive interval).
				if (CalendarUtils.getIntervalDays(
						mSearchParam.CheckInDate, date.checkInDate) > 0
						|| CalendarUtils.getIntervalDays(
								mSearchParam.CheckOutDate, date.checkOutDate) > 0) {
					// The calendar fields are read before the zone is switched to GMT+08:00 and
					// then written back. This keeps the same calendar day rather than shifting it
					// across the zone change.
					if (date.checkInDate != null) {
						int pYear = date.checkInDate
								.get(Calendar.YEAR);
						int pMonth = date.checkInDate
								.get(Calendar.MONTH);
						int pDay = date.checkInDate
								.get(Calendar.DAY_OF_MONTH);

						date.checkInDate.setTimeZone(TimeZone
								.getTimeZone("GMT+08:00"));
						date.checkInDate.set(Calendar.YEAR, pYear);
						date.checkInDate.set(Calendar.MONTH, pMonth);
						date.checkInDate.set(Calendar.DAY_OF_MONTH, pDay);
						if (CalendarUtils.getIntervalDays(CalendarUtils.getCalendarInstance(),
								date.checkInDate) > 0) {
							HotelUtils.clearTimeOfDay(date.checkInDate);
						}
						mSearchParam.CheckInDate = date.checkInDate;
					}
					if (date.checkOutDate != null) {
						int pYear = date.checkOutDate
								.get(Calendar.YEAR);
						int pMonth = date.checkOutDate
								.get(Calendar.MONTH);
						int pDay = date.checkOutDate
								.get(Calendar.DAY_OF_MONTH);

						date.checkOutDate.setTimeZone(TimeZone
								.getTimeZone("GMT+08:00"));
						date.checkOutDate.set(Calendar.YEAR, pYear);
						date.checkOutDate.set(Calendar.MONTH, pMonth);
						date.checkOutDate.set(Calendar.DAY_OF_MONTH, pDay);
						HotelUtils.clearTimeOfDay(date.checkOutDate);
						mSearchParam.CheckOutDate = date.checkOutDate;
					}
					// 预处理入店日期
					PretreatmentDateForListBack();
					setTotalCheckInDays();

					if (onCheckInOutTImeInterface != null) {
						onCheckInOutTImeInterface
								.checkTimeChange(mSearchParam.CheckInDate,
										mSearchParam.CheckOutDate);
					}
				}
			}

			if ((data != null) && data.hasExtra("keyword_object")) {// 关键字
				String valStr = data.getStringExtra("keyword_object");
				if (!TextUtils.isEmpty(valStr)) {
					mKeyWordData = new Gson().fromJson(valStr,
							HotelKeyword.class);
				}

				if (mKeyWordData != null) {
					FilterItemResult filterItemResult = mKeyWordData
							.getHotelFilterInfo();
					if (mKeyWordData.getType() != 99
							&& filterItemResult != null) {
						mSearchParam.IsPositioning = filterItemResult
								.isPositionFilter();
					}
				}
			}

			// The price indexes index the step tables directly when the text is shown below.
			// Defaults are 0 and the last index of whichever scale is in use.
			m_lowindex = data.getIntExtra("price_lowindex", 0);
			m_highindex = data.getIntExtra("price_highindex",
					!isGlobal && !isGat ? HotelConstants.priceStepsLastIndex
							: HotelConstants.priceStepsExtendedLastIndex);

			mSearchParam.LowestPrice = data.getIntExtra("LowestPrice", 0);
			mSearchParam.HighestPrice = data.getIntExtra("HighestPrice", 0);

			// A missing "pricerange" extra makes fromJson return null, so mPriceRangeData may be
			// null when it is saved.
			mPriceRangeData = new Gson().fromJson(data.getStringExtra("pricerange"),
					PriceRangeData.class);

			// Runs before the indexes are used to index priceSteps or priceStepsExtended below.
			checkPriceIsAvailable();

			if (data.hasExtra("star_state")) {
				if (isGlobal || isGat) {
					HotelSearchUtils.starStateFlagsAlt = data
							.getBooleanArrayExtra("star_state");
				} else {
					HotelSearchUtils.starStateFlags = data
							.getBooleanArrayExtra("star_state");
				}
			}

			HotelSearchUtils.saveKeywordInfo(isGlobal,
					BaseApplication.getContext(), mKeyWordData,
					selectCityName);
			// mKeyWordData is assumed non-null here. If the keyword JSON parsed to null, this line
			// throws.
			hotelsearch_general_hotelname.setText(mKeyWordData.getName());

			setClearHotelNameView();

			HotelSearchUtils
					.saveStarPriceRange(isGlobal, isGat, m_lowindex,
							m_highindex, mPriceRangeData);
			if (isGlobal || isGat) {
				showStarPriceText(HotelSearchUtils.starStateFlagsAlt,
						HotelConstants.priceStepsExtended[m_lowindex],
						HotelConstants.priceStepsExtended[m_highindex]);
			} else {
				showStarPriceText(HotelSearchUtils.starStateFlags,
						HotelConstants.priceSteps[m_lowindex],
						HotelConstants.priceSteps[m_highindex]);
			}
			setClearPriceView();

		}
	}

	/**
	 * Applies the date picker result. Both dates move to GMT+08:00, and check-out always loses its
	 * time of day.
	 */
	private void onCheckInOutDateSelected(Intent data) {
		if (data == null) {
			return;
		}
		HotelDatepickerParam date = null;
		String dateStr = data.getStringExtra("HotelDatepickerParam");
		if (!TextUtils.isEmpty(dateStr)) {
			date = new Gson().fromJson(dateStr, HotelDatepickerParam.class);
		}

		if (date == null) {
			return;
		}

		// As when restoring, only a future check-in is cleared to the start of the day, so a
		// same-day check-in keeps its time.
		if (date.checkInDate != null) {
			date.checkInDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
			if (CalendarUtils.getIntervalDays(CalendarUtils.getCalendarInstance(), date.checkInDate) > 0) {
				HotelUtils.clearTimeOfDay(date.checkInDate);
			}

			mSearchParam.CheckInDate = date.checkInDate;
		}

		if (date.checkOutDate != null) {
			date.checkOutDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
			HotelUtils.clearTimeOfDay(date.checkOutDate);
			mSearchParam.CheckOutDate = date.checkOutDate;
		}

		// set total checkin days
		setTotalCheckInDays();

		setCheckInDateAndView();
		setCheckOutDateAndView();

		if (onCheckInOutTImeInterface != null) {
			onCheckInOutTImeInterface.checkTimeChange(
					mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
		}

		// Dates are persisted only after listeners have seen them.
		HotelSearchUtils.saveSearchDates(mSearchParam.CheckInDate,
				mSearchParam.CheckOutDate);

	}

	/**
	 * 选择关键词联想结果
	 * 
	 * @param resultCode
	 * @param data
	 */
	private void onHotelKeywordSugSelected(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && data != null) {
			// An absent sugType is treated as 100, the plain keyword case.
			int sugType = data.getIntExtra("sugType", 100);

			switch (sugType) {

			case 100:
				if ((data != null) && data.hasExtra("keyword_object")) {
					String valStr = data.getStringExtra("keyword_object");
					if (!TextUtils.isEmpty(valStr)) {
						mKeyWordData = new Gson().fromJson(valStr,
								HotelKeyword.class);
					}
					// Any previous filter list is dropped before a new keyword takes effect.
					mSearchParam.getFilterItemResultList().clear();
					if (mKeyWordData == null) {
						mKeyWordData = new HotelKeyword();
					} else {
						// A free-text keyword_value replaces the parsed keyword entirely.
						if (data.hasExtra("keyword_value")) {
							mKeyWordData.clear();
							mKeyWordData.setName(data
									.getStringExtra("keyword_value"));
						} else if (mKeyWordData.getType() == 10
								|| mKeyWordData.getType() == 13
								|| mKeyWordData.getType() == 14
								|| mKeyWordData.getType() == 812) {
							FilterItemResult filterItemResult = mKeyWordData
									.getHotelFilterInfo();
							mSearchParam.IsPositioning = filterItemResult
									.isPositionFilter();
							// An area-type filter (position 4) picked while searching nearby
							// leaves nearby mode. The city becomes the located city and is saved
							// again.
							if (filterItemResult.showPosition == 4 && isDestinationFormNearBy) {
								mSearchParam.SearchType = 0;
								isDestinationFormNearBy = false;
								mSearchParam.CityName=CityUtils.getLocationCityName();
								selectCityName = mSearchParam.CityName;
								showCityPostionInfo(selectCityName);

								HotelSearchUtils.saveCitySelection(isGlobal,
										BaseApplication.getContext(),
										selectCityName, selectCityId,
										isDestinationFormNearBy, isGat);
								HotelSearchUtils.saveKeywordCity(isGlobal,
										selectCityName);
							}
						}
						setStarLevelPrice();
					}
					setSearchGeneralHotel();
					setClearHotelNameView();

					HotelSearchUtils.saveKeywordInfo(isGlobal,
							BaseApplication.getContext(), mKeyWordData, null);
				}
				break;
			// A region suggestion is routed through onCitySelected as a regionResult extra. The
			// trace info is blanked first.
			case 101:
				String regionResultStr = data.getStringExtra("regionresult");
				if (!TextUtils.isEmpty(regionResultStr)) {
					Gson gson = new Gson();
					RegionResult regionResult = gson.fromJson(regionResultStr,
							RegionResult.class);
					if (regionResult != null) {
						Intent intent = new Intent();

						regionResult.setSugActInfo("");
						intent.putExtra("regionResult",
								JSON.toJSONString(regionResult));
						// City history is kept apart for overseas (1) and domestic (0).
						if (isGlobal) {
							HotelSearchUtils
									.saveCityHistory(
											getActivity(),
											1,
											JSON.toJSONString(regionResult));
						} else {
							HotelSearchUtils
									.saveCityHistory(
											getActivity(),
											0,
											JSON.toJSONString(regionResult));
						}
						onCitySelected(intent);
					}
				}
				break;

			}

		}

	}
}
