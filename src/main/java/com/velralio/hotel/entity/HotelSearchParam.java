/*
 * Holds the parameters of one hotel list search and serializes them to JSON with fastjson, whose
 * annotated getters fix the wire key names. Callers set the area, keyword and location fields
 * through setKeywordPara or reset them with clearKeywordPara. They rebuild the selected filters
 * with setHotelFilterSearchParam or setNewHotelFilterSearchParam, which refill
 * filterItemResultList and hotelFilterDatas together so each picked FilterItemResult has one
 * matching id pair. Check-in starts as the calendar returned by CalendarUtils.getLocalCalendar and
 * check-out one day later, and both leave as strings from HotelUtils.toJsonDateString. clone
 * copies a chosen subset of fields and shares references with the source for dates, header and
 * lists.
 */
package com.velralio.hotel.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Utils;
import com.velralio.entity.RequestHeader;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.calendar.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 酒店搜索请求的参数
 * 
 */

public class HotelSearchParam extends RequestOption {

	private static final long serialVersionUID = 1L;
	/**
	 * 不同搜索类型，搜索请求参数
	 */
	/** 普通搜索 */
	public static final int SEARCH_TYPE_GENERAL = 0;
	/** 附近搜索（LBS） */
	public static final int SEARCH_TYPE_NEARBY = 1;
	/** POI搜索 */
	@Deprecated
	public static final int SEARCH_TYPE_NEARBY_POI = 2;

	/**
	 * Used as the initial StarCode, so a new parameter object asks for every star level until a
	 * caller sets a code.
	 */
	public static final String DEFAULT_STAR_UNLIMITED = "-1";
	/** LM搜索 */
	public static final int FILTER_LM = 1;

	/**
	 * 排序方式
	 */
	/** 推荐排序 */
	public static final int SORTTYPE_ELONG_RECOMMEND = 0;
	/** 最低价 */
	public static final int SORTTYPE_PRICE = 1;
	/** 离我最近 */
	public static final int SORTTYPE_DISTANCE = 2;
	/** 综合排序 */
	public static final int SORTTYPE_ELONG_COMPOSITE = 10;
	/** 点评结果 */
	public static final int SORTTYPE_COMMENT = 105;
	/** 最高价 */
	public static final int SORTTYPE_PRICE_DESC = 101;

	public static final String TAG = "HotelSearchParam";

	/**
	 * Built eagerly here; getHeader builds a new one again if a caller later sets this to null, so
	 * the serialized request never carries a null header.
	 */
	public RequestHeader Header = Utils.createRequestHeader();

	/** 输入搜索半径，单位米，默认5000米 */
	public int Radius = 5000;

	/** 全局商圈id */
	public String AreaId = "";

	/**
	 * The explicit name pins the JSON key to the field's capitalised spelling, so renaming the
	 * getter does not change the request body; the other annotated accessors below follow the same
	 * rule.
	 */
	@JSONField(name = "AreaId")
	public String getAreaId() {
		return AreaId;
	}

	public void setAreaId(String areaId) {
		AreaId = areaId;
	}

	/** 当前城市 */
	public String CityName = "北京";

	/** 酒店商家名称 */
	public String HotelName = "";

	/** 可选 最高价 */
	public int HighestPrice = 0;

	/** 可选 最低价 */
	public int LowestPrice = 0;

	/** 目前围绕在CityName的周边商圈，必选 */
	public String AreaName;

	/** 入住日期 */
	public Calendar CheckInDate = CalendarUtils.getLocalCalendar();

	/** 离店日期 */
	public Calendar CheckOutDate = CalendarUtils.getLocalCalendar();

	/** 可选 酒店星级代码 */
	public String StarCode = DEFAULT_STAR_UNLIMITED;

	/** 必选 排序方式 */
	public int OrderBy = 0;

	/** 是否定位 */
	public boolean IsPositioning = false;

	/** 搜索类型 */
	public int SearchType = 0;

	/** 经度 */
	public double Longitude = 0;

	/** 纬度 */
	public double Latitude = 0;

	/** 切片大小 */
	public int PageSize = 20;

	/** 请求的页码，从0开始 搜索返回取的pageIndex */
	public int PageIndex = 0;

	/** 筛选类型，1 为LM搜索 */
	public int Filter;

	/** 区域类型 */
	public String AreaType;

	/** 连锁品牌id */
	public String HotelBrandID;

	/** 是否再次搜索 */
	public boolean IsSearchAgain;

	public int booleanFlag;
	// 是否支持多币种
	public boolean CurrencySupport;
	// 地图选点(pin)搜索模式
	public boolean isPinMode;

	/** 多重筛选条件 */

	public int MutilpleFilter = 1460;

	/** 城市ID */

	public String CityID = "0101";

	/** 会员等级 */

	public int MemberLevel = 0;

	/**
	 * 由这个输入框搜索的关键字。也就是当还没开始在列表上进行筛选的时候的筛选条件。 进入子页面后一直有效直到再次进行智能搜索。
	 * 原始搜索关键字（S表/用户输入/热词）用作统计
	 */
	public String IntelligentSearchText = "";

	/** 货币类型 默认人民币 */

	public String Currency = "RMB";

	/** 是否展示打折间夜价格 */

	public boolean IsAroundSale;

	/** 订购间数 */

	public int NumbersOfRoom = 0;

	/** 是否有红包 */
	public boolean HasHongbao = false;

	/**
	 * fastjson reads boolean properties through "is" getters, and the annotation keeps the key as
	 * HasHongbao rather than a name derived from the method.
	 */
	@JSONField(name = "HasHongbao")
	public boolean isHasHongbao() {
		return HasHongbao;
	}

	public int benifitType = -1;

	private int RequestFrom = 0;

	/** 返回图片规格标志 */
	private int ImageFlag = 22;

	public int hotelNum = 1;

	public String traceToken;

	/**
	 * Holds the full selected filter objects for local use only; its getter is excluded from
	 * serialization, and hotelFilterDatas carries the id pairs that are actually sent.
	 */
	private List<FilterItemResult> filterItemResultList;

	private HotelRankListInfo hotelRankListInfo;

	private NewCityRankInfo newCityRankInfo;

	public LatAndLonInfo GuestGPS;

	/**
	 * 搜索追踪ID，可重新生成或清空
	 */
	public String SearchTraceID;

	public boolean businessTrip;

	/** 活动id */
	public String ehActivityId = "1110";

	// 控制标记
	public long controlTag;

	// 数据版本
	public String dataVersion = "2.0";

	// 是否在当前城市
	public boolean isAtCurrentCity;

	public String userPropertyCtripPromotion;

	public List<Integer> talentRecomendIds;

	public int inter;

	// 标记返回的结果是否需要和H5合并
	public String needDynamicJoint;

	public String userLocation;

	public String timeZone;

	public String SessionId;

	public String hotelIds;

	public int imageMode;

	public String pageOpenEvent;

	public RoomPerson roomPerson;

	public List<Map> abConfig;

	public void setAbConfig(List<Map> abConfig) {
		this.abConfig = abConfig;
	}

	public List<HotelFilterData> filterDatas;

	/**
	 * The two date fields get separate calendar objects from their own initializers, so adding a
	 * day here moves only check-out, giving a one-night stay by default.
	 */
	public HotelSearchParam() {
		CheckOutDate.add(Calendar.DATE, 1);
	}

	public String getTraceToken() {
		return traceToken;
	}

	public void setTraceToken(String traceToken) {
		this.traceToken = traceToken;
	}

	@JSONField(name = "hotelRankListInfo")
	public HotelRankListInfo getHotelRankListInfo() {
		return hotelRankListInfo;
	}

	@JSONField(name = "hotelRankListInfo")
	public void setHotelRankListInfo(HotelRankListInfo hotelRankListInfo) {
		this.hotelRankListInfo = hotelRankListInfo;
	}

	@JSONField(name = "newCityRankInfo")
	public NewCityRankInfo getNewCityRankInfo() {
		return newCityRankInfo;
	}

	@JSONField(name = "newCityRankInfo")
	public void setNewCityRankInfo(NewCityRankInfo newCityRankInfo) {
		this.newCityRankInfo = newCityRankInfo;
	}

	@JSONField(name = "Radius")
	public int getRadius() {
		return Radius;
	}

	@JSONField(name = "Radius")
	public void setRadius(int radius) {
		this.Radius = radius;
	}

	// 排行榜Id
	public String rankListId = "";

	@JSONField(name = "rankListId")
	public String getRankListId() {
		return rankListId;
	}

	@JSONField(name = "rankListId")
	public void setRankListId(String rankListId) {
		this.rankListId = rankListId;
	}

	private String hotelFilterFlag;

	@JSONField(name = "hotelFilterFlag")
	public void setHotelFilterFlag(String hotelFilterFlag) {
		this.hotelFilterFlag = hotelFilterFlag;
	}

	@JSONField(name = "hotelFilterFlag")
	public String getHotelFilterFlag() {
		return hotelFilterFlag;
	}

	private String sugActInfo;

	@JSONField(name = "sugActInfo")
	public String getSugActInfo() {
		return sugActInfo;
	}

	@JSONField(name = "sugActInfo")
	public void setSugActInfo(String sugActInfo) {
		this.sugActInfo = sugActInfo;
	}

	public List<HotelFilterData> hotelFilterDatas;

	public List<HotelFilterData> getHotelFilterDatas() {
		return hotelFilterDatas;
	}

	public void setHotelFilterDatas(List<HotelFilterData> hotelFilterDatas) {
		this.hotelFilterDatas = hotelFilterDatas;
	}

	/**
	 * Creates an empty list on first access instead of returning null, so callers can add to the
	 * result directly; the list is marked not to be serialized.
	 */
	@JSONField(serialize = false)
	public List<FilterItemResult> getFilterItemResultList() {
		if (filterItemResultList == null) {
			filterItemResultList = new ArrayList<FilterItemResult>();
		}
		return filterItemResultList;
	}

	public void setFilterItemResultList(
			List<FilterItemResult> filterItemResultList) {
		this.filterItemResultList = filterItemResultList;
	}

	/**
	 * Walks from the last index down to 0 so that removing an element does not shift the elements
	 * still to be visited; with a forward loop, the item right after a removed one would be
	 * skipped.
	 */
	public void clearNewAreaFilterInfo() {
		// A null list is simply replaced with an empty one; there is nothing to remove in that
		// case.
		if (filterItemResultList == null) {
			filterItemResultList = new ArrayList<FilterItemResult>();
		} else {
			for (int i = filterItemResultList.size() - 1; i > -1; i--) {
				FilterItemResult itemResult = filterItemResultList.get(i);

				// 移除展示位置为 2 或 4 的区域筛选项
				if (itemResult != null
						&& (itemResult.showPosition == 2 || itemResult.showPosition == 4)) {
					// Removal is by object, so the list's first element equal to itemResult is the
					// one taken out.
					filterItemResultList.remove(itemResult);
				}
			}
		}
	}

	public String searchEntranceId;

	@JSONField(name = "searchEntranceId")
	public String getSearchEntranceId() {
		return searchEntranceId;
	}

	@JSONField(name = "searchEntranceId")
	public void setSearchEntranceId(String searchEntranceId) {
		this.searchEntranceId = searchEntranceId;
	}

	// 查询活动Id
	private String searchActivityId;

	@JSONField(name = "searchActivityId")
	public String getSearchActivityId() {
		return searchActivityId;
	}

	@JSONField(name = "searchActivityId")
	public void setSearchActivityId(String searchActivityId) {
		this.searchActivityId = searchActivityId;
	}

	@JSONField(name = "AreaType")
	public String getAreaType() {
		return AreaType;
	}

	@JSONField(name = "AreaType")
	public void setAreaType(String areaType) {
		AreaType = areaType;
	}

	public void setHasHongbao(boolean hasHongbao) {
		HasHongbao = hasHongbao;
	}

	/**
	 * Lazy rebuild: if setHeader(null) was called, this creates a fresh header before
	 * serialization instead of sending null.
	 */
	@JSONField(name = "Header")
	public RequestHeader getHeader() {
		if (Header == null) {
			Header = Utils.createRequestHeader();
		}
		return Header;
	}

	@JSONField(name = "CityName")
	public String getCityName() {
		return CityName;
	}

	@JSONField(name = "HotelName")
	public String getHotelName() {
		return HotelName;
	}

	@JSONField(name = "HighestPrice")
	public int getHighestPrice() {
		return HighestPrice;
	}

	@JSONField(name = "LowestPrice")
	public int getLowestPrice() {
		return LowestPrice;
	}

	@JSONField(name = "AreaName")
	public String getAreaName() {
		return AreaName;
	}

	/**
	 * Serializes as a string, not as a Calendar; when the field is null it is first refilled with
	 * the current local calendar, so the request always has a check-in date.
	 */
	@JSONField(name = "CheckInDate")
	public String getCheckInDate() {
		if (CheckInDate == null) {
			CheckInDate = CalendarUtils.getLocalCalendar();
		}
		return HotelUtils.toJsonDateString(CheckInDate);
	}

	/**
	 * When null, check-out is rebuilt as local today plus one day, matching the constructor's
	 * default one-night stay; a non-null value is sent unchanged even if it is not after check-in.
	 */
	@JSONField(name = "CheckOutDate")
	public String getCheckOutDate() {
		if (CheckOutDate == null) {
			CheckOutDate = CalendarUtils.getLocalCalendar();
			CheckOutDate.add(Calendar.DATE, 1);
		}
		return HotelUtils.toJsonDateString(CheckOutDate);
	}

	@JSONField(name = "StarCode")
	public String getStarCode() {
		return StarCode;
	}

	@JSONField(name = "OrderBy")
	public int getOrderBy() {
		return OrderBy;
	}

	@JSONField(name = "IsPositioning")
	public boolean isPositioning() {
		return IsPositioning;
	}

	@JSONField(name = "SearchType")
	public int getSearchType() {
		return SearchType;
	}

	@JSONField(name = "Longitude")
	public double getLongitude() {
		return Longitude;
	}

	@JSONField(name = "Latitude")
	public double getLatitude() {
		return Latitude;
	}

	@JSONField(name = "PageSize")
	public int getPageSize() {
		return PageSize;
	}

	@JSONField(name = "PageIndex")
	public int getPageIndex() {
		return PageIndex;
	}

	@JSONField(name = "Filter")
	public int getFilter() {
		return Filter;
	}

	@JSONField(name = "HotelBrandID")
	public String getHotelBrandID() {
		return HotelBrandID;
	}

	@JSONField(name = "IsSearchAgain")
	public boolean isSearchAgain() {
		return IsSearchAgain;
	}

	@JSONField(name = "MutilpleFilter")
	public int getMutilpleFilter() {
		return MutilpleFilter;
	}

	@JSONField(name = "CityID")
	public String getCityID() {
		return CityID;
	}

	@JSONField(name = "MemberLevel")
	public int getMemberLevel() {
		return MemberLevel;
	}

	@JSONField(name = "IntelligentSearchText")
	public String getIntelligentSearchText() {
		return IntelligentSearchText;
	}

	@JSONField(name = "Currency")
	public String getCurrency() {
		return Currency;
	}

	@JSONField(name = "IsAroundSale")
	public boolean isIsAroundSale() {
		return IsAroundSale;
	}

	@JSONField(name = "NumbersOfRoom")
	public int getNumbersOfRoom() {
		return NumbersOfRoom;
	}

	@JSONField(name = "Header")
	public void setHeader(RequestHeader header) {
		Header = header;
	}

	@JSONField(name = "CityName")
	public void setCityName(String cityName) {
		CityName = cityName;
	}

	@JSONField(name = "HotelName")
	public void setHotelName(String hotelName) {
		HotelName = hotelName;
	}

	@JSONField(name = "HighestPrice")
	public void setHighestPrice(int highestPrice) {
		HighestPrice = highestPrice;
	}

	@JSONField(name = "LowestPrice")
	public void setLowestPrice(int lowestPrice) {
		LowestPrice = lowestPrice;
	}

	@JSONField(name = "AreaName")
	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

	@JSONField(name = "CheckInDate")
	public void setCheckInDate(Calendar checkInDate) {
		this.CheckInDate = checkInDate;
	}

	@JSONField(name = "CheckOutDate")
	public void setCheckOutDate(Calendar checkOutDate) {
		this.CheckOutDate = checkOutDate;
	}

	@JSONField(name = "StarCode")
	public void setStarCode(String starCode) {
		StarCode = starCode;
	}

	@JSONField(name = "OrderBy")
	public void setOrderBy(int orderBy) {
		OrderBy = orderBy;
	}

	@JSONField(name = "IsPositioning")
	public void setIsPositioning(boolean isPositioning) {
		IsPositioning = isPositioning;
	}

	@JSONField(name = "SearchType")
	public void setSearchType(int searchType) {
		SearchType = searchType;
	}

	@JSONField(name = "Longitude")
	public void setLongitude(double longitude) {
		Longitude = longitude;
	}

	@JSONField(name = "Latitude")
	public void setLatitude(double latitude) {
		Latitude = latitude;
	}

	@JSONField(name = "PageSize")
	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	@JSONField(name = "PageIndex")
	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	@JSONField(name = "Filter")
	public void setFilter(int filter) {
		Filter = filter;
	}

	@JSONField(name = "HotelBrandID")
	public void setHotelBrandID(String hotelBrandID) {
		HotelBrandID = hotelBrandID;
	}

	@JSONField(name = "IsSearchAgain")
	public void setIsSearchAgain(boolean isSearchAgain) {
		IsSearchAgain = isSearchAgain;
	}

	@JSONField(name = "MutilpleFilter")
	public void setMutilpleFilter(int mutilpleFilter) {
		MutilpleFilter = mutilpleFilter;
	}

	@JSONField(name = "CityID")
	public void setCityID(String cityID) {
		CityID = cityID;
	}

	@JSONField(name = "MemberLevel")
	public void setMemberLevel(int memberLevel) {
		MemberLevel = memberLevel;
	}

	@JSONField(name = "IntelligentSearchText")
	public void setIntelligentSearchText(String intelligentSearchText) {
		IntelligentSearchText = intelligentSearchText;
	}

	@JSONField(name = "Currency")
	public void setCurrency(String currency) {
		Currency = currency;
	}

	@JSONField(name = "IsAroundSale")
	public void setIsAroundSale(boolean isAroundSale) {
		IsAroundSale = isAroundSale;
	}

	@JSONField(name = "NumbersOfRoom")
	public void setNumbersOfRoom(int numbersOfRoom) {
		NumbersOfRoom = numbersOfRoom;
	}

	/**
	 * Returns the same JSON that fastjson builds for the request, so logging this object shows the
	 * serialized fields, not Java field dumps.
	 */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}

	/**
	 * True only when Filter equals FILTER_LM (1); any other value, including the default 0, is a
	 * normal search.
	 */
	@JSONField(serialize = false)
	public boolean isLMHotelSearch() {
		if (this.Filter == FILTER_LM) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Copies a chosen keyword into the search fields according to its type; keyWord must not be
	 * null, since its type is read first. Unlisted types fall to default and leave every field
	 * untouched.
	 */
	@JSONField(serialize = false)
	public void setKeywordPara(HotelKeyword keyWord) {
		switch (keyWord.getType()) {
		// Type -1 treats the keyword name as free text: the area is cleared and the brand is reset
		// to "0", while HotelName, coordinates and SearchType are kept.
		case -1:
			IntelligentSearchText = keyWord.getName();
			this.AreaName = "";
			this.AreaId = "";
			this.AreaType = "";
			this.HotelBrandID = "0";
			break;
		// Type 99 is a location search: text and area fields are emptied and the keyword's
		// coordinates are taken with IsPositioning set, while HotelBrandID is kept.
		case 99:
			this.AreaName = "";// 如果是LBS的搜索，这几个字段清空
			this.AreaId = "";
			this.AreaType = "";
			this.IntelligentSearchText = "";
			this.HotelName = "";
			this.IsPositioning = true;
			this.Latitude = keyWord.getLat();
			this.Longitude = keyWord.getLng();
			this.SearchType = SEARCH_TYPE_GENERAL;
			break;
		// Types 812 and 999 take the area type from the keyword itself, whereas types 3, 4 and 6
		// below set a fixed AreaType constant from AppConstants; all of them clear the text and
		// turn off positioning.
		case 812:
		case 999:
			this.AreaType = keyWord.getAreaType();
			this.AreaId = keyWord.getId();
			this.AreaName = keyWord.getName();
			this.IntelligentSearchText = "";
			this.HotelName = "";
			this.IsPositioning = false;
			this.SearchType = SEARCH_TYPE_GENERAL;
			break;
		case 3:
			this.AreaType = AppConstants.statusCodeTwo;
			this.AreaId = keyWord.getId();
			this.AreaName = keyWord.getName();
			this.IntelligentSearchText = "";
			this.HotelName = "";
			this.IsPositioning = false;
			this.SearchType = SEARCH_TYPE_GENERAL;
			break;
		case 4:
			this.AreaType = AppConstants.statusCodeThree;
			this.AreaId = keyWord.getId();
			this.AreaName = keyWord.getName();
			this.IntelligentSearchText = "";
			this.HotelName = "";
			this.IsPositioning = false;
			this.SearchType = SEARCH_TYPE_GENERAL;
			break;
		// Only the brand id changes here, so a brand keyword adds to the current area and text
		// instead of replacing them.
		case 5://品牌酒店
			this.HotelBrandID = keyWord.getId();
			break;
		case 6:
			this.AreaType = AppConstants.statusCodeOne;
			this.AreaId = keyWord.getId();
			this.AreaName = keyWord.getName();
			this.IntelligentSearchText = "";
			this.HotelName = "";
			this.IsPositioning = false;
			this.SearchType = SEARCH_TYPE_GENERAL;
			break;
		// Type 9 moves the name into the free-text field and clears the area, but unlike -1 it
		// keeps HotelBrandID and HotelName as they were.
		case 9:
			IntelligentSearchText = keyWord.getName();
			this.AreaType = "";
			this.AreaName = "";
			this.AreaId = "";
			break;
		// These types empty every area, text and name field and reset the brand to "0", while
		// coordinates, IsPositioning and SearchType stay as before.
		case 10:
		case 13:
		case 14:
		case 16:
		case 17:
		case 18:
		case 19:
		case 25:
			this.AreaType = "";
			this.AreaId = "";
			this.AreaName = "";
			this.IntelligentSearchText = "";
			this.HotelName = "";
			this.HotelBrandID = "0";
			break;
		default:
			break;
		}
	}

	/**
	 * CITYS_NEED_FIXED_GPS：需要修正GPS的城市
	 */
	public static final String[] CITYS_NEED_FIXED_GPS = { "香港", "澳门", "台北",
			"高雄", "台中", "屏东", "基隆", "桃园", "新竹", "苗栗", "彰化", "南投" };

	/**
	 * 返回当前城市是否需要修正GPS
	 */
	@JSONField(serialize = false)
	public boolean isGPSNeedFixed() {
		// Matches by substring, so a longer name such as "香港特别行政区" still matches "香港"; a null or
		// empty CityName returns false without scanning the list.
		if (!TextUtils.isEmpty(CityName)) {
			for (String city : CITYS_NEED_FIXED_GPS) {
				if (CityName.contains(city)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Picks one trace string for sugActInfo in priority order: the keyword's own value, then a
	 * child filter tag, then the main selections. Each later step runs only while the value is
	 * still empty.
	 */
	public void setSugactInfo(List<FilterItemResult> mainSelectedDatas,
			List<HotelSearchChildDataInfo> childSelectedDatas,
			HotelKeyword keyword) {
		// Reset first, so values from an earlier search never leak into this one when every source
		// turns out to be null or empty.
		sugActInfo = "";
		if (keyword != null) {
			sugActInfo = keyword.getSugActInfo();
		}
		if (childSelectedDatas != null && childSelectedDatas.size() > 0) {
			Object tag;
			for (HotelSearchChildDataInfo item : childSelectedDatas) {
				// Once a child tag has given a non-empty token, this check stops later children
				// from overwriting it, so the first non-empty token wins; a child giving an empty
				// token lets the next child try.
				if (TextUtils.isEmpty(sugActInfo) && item != null) {
					tag = item.getTag();
					if (tag != null && tag instanceof FilterItemResult) {
						sugActInfo = ((FilterItemResult) tag).getTraceToken();
					}
				}
			}
		}
		if (TextUtils.isEmpty(sugActInfo) && mainSelectedDatas != null
				&& mainSelectedDatas.size() > 0) {
			// Unlike the child loop, this loop has no emptiness check inside, so every non-null
			// item overwrites the value and the last one's token (even an empty one) is kept.
			for (FilterItemResult i : mainSelectedDatas) {
				if (i != null) {
					sugActInfo = i.getTraceToken();
				}
			}
		}
	}

	/**
	 * Rebuilds both filter lists from scratch in a fixed order: the picked child items, then the
	 * station, then the keyword's own filter. The lists are cleared in place, so any clone sharing
	 * them sees the change too.
	 */
	public void setHotelFilterSearchParam(
			ArrayList<HotelSearchChildDataInfo> datas,
			HotelSearchChildDataInfo stationInfo, HotelKeyword keyword) {
		if (filterItemResultList == null) {
			filterItemResultList = new ArrayList<FilterItemResult>();
		}
		if (hotelFilterDatas == null) {
			hotelFilterDatas = new ArrayList<HotelFilterData>();
		}
		filterItemResultList.clear();
		hotelFilterDatas.clear();
		Object tag;
		HotelFilterData data;
		if (datas != null) {
			// Items in datas must be non-null, since getTag is called on each without a check;
			// items whose tag is not a FilterItemResult are skipped in both lists.
			for (HotelSearchChildDataInfo item : datas) {
				tag = item.getTag();
				if (tag != null && tag instanceof FilterItemResult) {
					// Every added FilterItemResult is paired with one HotelFilterData carrying the
					// same filter and type ids, which keeps the two lists the same length and in
					// the same order.
					filterItemResultList.add((FilterItemResult) tag);
					data = new HotelFilterData();
					data.setFilterId(((FilterItemResult) tag).getFilterId());
					data.setTypeId(((FilterItemResult) tag).getTypeId());
					hotelFilterDatas.add(data);
				}
			}
		}
		if (stationInfo != null) {
			tag = stationInfo.getTag();
			if (tag != null && tag instanceof FilterItemResult) {
				filterItemResultList.add((FilterItemResult) tag);
				data = new HotelFilterData();
				data.setFilterId(((FilterItemResult) tag).getFilterId());
				data.setTypeId(((FilterItemResult) tag).getTypeId());
				hotelFilterDatas.add(data);
			}
		}
		if (keyword != null && keyword.getHotelFilterInfo() != null) {
			// Only keyword types 10, 99, 13 and 14 contribute a filter, and only when the keyword
			// carries filter info.
			if (keyword.getType() == HotelKeyword.TYPE_FILTERINFO
					|| keyword.getType() == HotelKeyword.TYPE_POI
					|| keyword.getType() == HotelKeyword.TYPE_INT_GROUP
					|| keyword.getType() == HotelKeyword.TYPE_INT_SCENIC_AREA) {
				filterItemResultList.add(keyword.getHotelFilterInfo());
				data = new HotelFilterData();
				data.setFilterId(keyword.getHotelFilterInfo().getFilterId());
				data.setTypeId(keyword.getHotelFilterInfo().getTypeId());
				hotelFilterDatas.add(data);
			}
		}
	}

	/**
	 * Like setHotelFilterSearchParam, but the order is main filter, POI list, nearby items,
	 * keyword filter, then one extra item. poiDatas must not be null, because it is passed to
	 * addAll and looped over without a check.
	 */
	public void setNewHotelFilterSearchParam(
			FilterItemResult mainFilterInfo,
			List<FilterItemResult> poiDatas,
			List<HotelSearchChildDataInfo> nearbyDatas,
			HotelKeyword currentKeyword, FilterItemResult itemResult) {
		if (filterItemResultList == null) {
			filterItemResultList = new ArrayList<FilterItemResult>();
		}
		if (hotelFilterDatas == null) {
			hotelFilterDatas = new ArrayList<HotelFilterData>();
		}
		hotelFilterDatas.clear();
		filterItemResultList.clear();

		HotelFilterData data;
		Object tag;
		if (mainFilterInfo != null) {
			filterItemResultList.add(mainFilterInfo);
			data = new HotelFilterData();
			data.setFilterId(mainFilterInfo.getFilterId());
			// Reads the typeId field directly where the other branches call getTypeId; both end up
			// in the same HotelFilterData slot.
			data.setTypeId(mainFilterInfo.typeId);
			hotelFilterDatas.add(data);
		}
		filterItemResultList.addAll(poiDatas);
		for (int i = 0; i < poiDatas.size(); i++) {
			data = new HotelFilterData();
			data.setTypeId(poiDatas.get(i).getTypeId());
			data.setFilterId(poiDatas.get(i).getFilterId());
			hotelFilterDatas.add(data);
		}
		if (nearbyDatas != null && nearbyDatas.size() > 0) {
			for (HotelSearchChildDataInfo item : nearbyDatas) {
				if (item != null) {
					tag = item.getTag();
					if (tag != null && tag instanceof FilterItemResult) {
						FilterItemResult filterItemResult = (FilterItemResult) tag;
						// Writes the parent name into the caller's tag object itself, so the
						// change stays on that FilterItemResult after this method returns.
						filterItemResult
								.setParentTypeName(item.getParentName());
						filterItemResultList.add(filterItemResult);
						data = new HotelFilterData();
						data.setTypeId(filterItemResult.getTypeId());
						data.setFilterId(filterItemResult.getFilterId());
						hotelFilterDatas.add(data);
					}
				}
			}
		}
		// A keyword counts only when it is not already marked as a filter and carries filter info;
		// this avoids adding it a second time when it also reached this method as a selected
		// filter.
		if (currentKeyword != null && !currentKeyword.isFilter()
				&& currentKeyword.getHotelFilterInfo() != null) {
			if (currentKeyword.getType() == HotelKeyword.TYPE_POI
					|| currentKeyword.getType() == HotelKeyword.TYPE_INT_GROUP
					|| currentKeyword.getType() == HotelKeyword.TYPE_INT_SCENIC_AREA
					|| currentKeyword.getType() == HotelKeyword.TYPE_INT_FACILITY_SERVICES
					|| currentKeyword.getType() == HotelKeyword.TYPE_INT_BED_TYPE
					|| currentKeyword.getType() == HotelKeyword.TYPE_INT_THEME
					|| currentKeyword.getType() == HotelKeyword.TYPE_FILTERINFO
					|| currentKeyword.getType() == HotelKeyword.TYPE_INT_THIRD_POI) {
				filterItemResultList.add(currentKeyword.getHotelFilterInfo());
				data = new HotelFilterData();
				data.setTypeId(currentKeyword.getHotelFilterInfo().getTypeId());
				data.setFilterId(currentKeyword.getHotelFilterInfo()
						.getFilterId());
				// Only third-party POI keywords also send the filter name, so the id pair alone is
				// not enough for that type.
				if (currentKeyword.getType() == HotelKeyword.TYPE_INT_THIRD_POI) {
					data.setName(currentKeyword.getHotelFilterInfo()
							.getFilterName());
				}
				hotelFilterDatas.add(data);
			}
		}
		// The extra item, when given, always goes last, after the keyword filter.
		if (itemResult != null) {
			filterItemResultList.add(itemResult);
			data = new HotelFilterData();
			data.setTypeId(itemResult.getTypeId());
			data.setFilterId(itemResult.getFilterId());
			hotelFilterDatas.add(data);
		}
	}

	@JSONField(name = "RequestFrom")
	public int getRequestFrom() {
		return RequestFrom;
	}

	@JSONField(name = "RequestFrom")
	public void setRequestFrom(int requestFrom) {
		RequestFrom = requestFrom;
	}

	@JSONField(name = "SearchTraceID")
	public String getSearchTraceID() {
		return SearchTraceID;
	}

	@JSONField(name = "SearchTraceID")
	public void setSearchTraceID(String searchTraceID) {
		SearchTraceID = searchTraceID;
	}

	/**
	 * Gives a new random UUID string each call, so every refreshed search has its own trace id;
	 * clearSearchTraceID sets it to an empty string instead of null.
	 */
	@JSONField(serialize = false)
	public void refreshSearchTraceID() {
		SearchTraceID = UUID.randomUUID().toString();
	}

	@JSONField(serialize = false)
	public void clearSearchTraceID() {
		SearchTraceID = "";
	}

	@JSONField(name = "ImageFlag")
	public int getImageFlag() {
		return ImageFlag;
	}

	@JSONField(name = "ImageFlag")
	public void setImageFlag(int imageFlag) {
		ImageFlag = imageFlag;
	}

	@JSONField(name = "TalentRecomendImageSize")
	public int getTalentRecomendImageSize() {
		return TalentRecomendImageSize;
	}

	@JSONField(name = "TalentRecomendImageSize")
	public void setTalentRecomendImageSize(int talentRecomendImageSize) {
		TalentRecomendImageSize = talentRecomendImageSize;
	}

	/**
	 * Declared below its accessors; Java field order does not matter here, and the default 24 is
	 * sent until a caller changes it.
	 */
	private int TalentRecomendImageSize = 24;

	// 热门筛选最高价
	private int hotFilterHighPrice;

	@JSONField(name = "hotFilterHighPrice")
	public int getHotFilterHighPrice() {
		return hotFilterHighPrice;
	}

	@JSONField(name = "hotFilterHighPrice")
	public void setHotFilterHighPrice(int hotFilterHighPrice) {
		this.hotFilterHighPrice = hotFilterHighPrice;
	}

	/**
	 * Resets every keyword-driven field to the state of a plain search: areas and text emptied,
	 * brand "0", positioning off with coordinates 0, general search type and the default filter
	 * mask. Dates, price, star and paging are left as they were.
	 */
	@JSONField(serialize = false)
	public void clearKeywordPara() {
		AreaType = "";
		AreaId = "";
		AreaName = "";
		HotelName = "";
		IntelligentSearchText = "";
		HotelBrandID = "0";
		IsPositioning = false;
		Latitude = 0d;
		Longitude = 0d;
		SearchType = SEARCH_TYPE_GENERAL;
		MutilpleFilter = 1460;
	}

	/**
	 * Starts from a fresh object, so every field not copied below keeps its constructor default,
	 * such as PageIndex 0, PageSize 20, a new traceable header only if Header is null, and unset
	 * trace ids.
	 */
	@Override
	public HotelSearchParam clone() {
		HotelSearchParam param = new HotelSearchParam();
		param.AreaType = this.AreaType;
		param.AreaId = this.AreaId;
		param.AreaName = this.AreaName;
		// The calendars are shared, not copied: moving a date on one object with add or set also
		// moves it on the other.
		param.CheckInDate = this.CheckInDate;
		param.CheckOutDate = this.CheckOutDate;
		param.CityID = this.CityID;
		param.CityName = this.CityName;
		param.Currency = this.Currency;
		param.Filter = this.Filter;
		param.Header = this.Header;
		param.HighestPrice = this.HighestPrice;
		param.HotelBrandID = this.HotelBrandID;
		param.HotelName = this.HotelName;
		param.IntelligentSearchText = this.IntelligentSearchText;
		param.IsAroundSale = this.IsAroundSale;
		param.IsPositioning = this.IsPositioning;
		param.IsSearchAgain = this.IsSearchAgain;
		param.Latitude = this.Latitude;
		param.Longitude = this.Longitude;
		param.LowestPrice = this.LowestPrice;
		param.MemberLevel = this.MemberLevel;
		param.MutilpleFilter = this.MutilpleFilter;
		param.OrderBy = this.OrderBy;
		param.Radius = this.Radius;
		param.SearchType = this.SearchType;
		param.StarCode = this.StarCode;
		// Both filter lists are shared too, so a later setHotelFilterSearchParam or
		// setNewHotelFilterSearchParam on either object, which clears these lists in place,
		// empties and refills them for both.
		param.hotelFilterDatas = this.hotelFilterDatas;
		param.filterItemResultList = this.filterItemResultList;
		param.userPropertyCtripPromotion = this.userPropertyCtripPromotion;
		param.traceToken = this.traceToken;
		return param;
	}
}
