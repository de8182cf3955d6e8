/*
 * A serializable filter-option node that carries server fields plus client-only display state,
 * forming a tree through filterList. Reading children through getFilterList removes disabled
 * entries from the stored list in place and stamps each child's parentTypeName with this node's
 * filterName. getFilterId prefers the V4 id when it is nonzero, and getSelf builds a partial
 * shallow copy that has no children. The category checks isTake2Filter and isTake2Area depend only
 * on typeId, which they pass to HotelFilterConstants.
 */
package com.velralio.hotel.entity;

import com.velralio.hotel.constans.HotelFilterConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 筛选项
 * 
 */
public class FilterItemResult implements Serializable {
	public static final int FILTER_TYPE_POI = 6;
	public static final int FILTER_TYPE_DISTRICT = 4;
	// "类型不能重合 " 展示类型
	public static final String FILTER_TYPE_SUBWAY_NAME = "地铁站"; // 地铁站
																// 筛选默认的typeId就是3
	public static final int FILTER_TYPE_BRAND = 3;// 品牌
	public static final int FILTER_TYPE_TRADE = 5; // 商圈
	public static final int FILTER_TYPE_PROMOTION = 1013; // 优惠信息
	public static final int FILTER_TYPE_DISTANCETOME = 1033; // 距离我

	// 配合特卖使用
	public static final int FILER_KEYWORD_AREA = 4;// 特卖4是行政区、商圈
	public static final int FILER_KEYWORD_BRAND = 3;// 特卖3是品牌
	public static final int FILER_AREA = 2;// 特卖2是行政区

	private static final long serialVersionUID = 1L;
	public int filterId;
	public int filterIdV4; // 使用V4接口时, 唯一标识
	public int typeId;
	public String filterName;
	public String filterNameEn;
	public int multi;
	public int order;
	public int weight;
	public boolean disable;
	public String showName;
	public HotelGeoInfo filterGeo;
	/**
	 * Direct field access, isHasSubNode and isSubFilterInfosEmpty all see this list unpruned,
	 * disabled entries included; only getFilterList prunes it.
	 */
	public List<FilterItemResult> filterList;
	public short level;
	public List<String> transferStation;
	public String describe;
	public int uniqueId;
	public String traceToken;
	public String filterUniqId;
	/**
	 * 是否为灰色无结果筛选项
	 */
	public boolean grey;

	/**
	 * 展示位置排序
	 */
	public int showPosition;

	/**
	 * isHasSubNode never reads this flag and derives its answer from filterList instead, so
	 * setHasSubNode only stores the value.
	 */
	public boolean hasSubNode;


	// 本地参数，不与服务器交互
	public String parentTypeName = "";// 父筛选项筛选名称
	public boolean isOpen;// 判断是否展开的标示
	public boolean isSelected;// 判断是否为选中项的标示
	/**
	 * 本地参数，不与服务器交互. 依据筛选项光标，控制自动展开逻辑，
	 * 明确该字段 false，不需要自动展开，如下项cases，reset清空时，品牌结果更新时
	 */
	public boolean isNeedAutoOpen = true;
	private String detailInfo; // 详细信息
	private String imageUrl; // 图片地址
	private List<Integer> effectType;
	private boolean adHotel; // 是否有广告
	private boolean redPoint;// 是否有显示角标

	/**
	 * 价钱筛选项
	 * 
	 */
	public HotelPricePair hotelPricePair;

	/**
	 * Falls back to filterId only when filterIdV4 is 0, e.g. filterIdV4 501 with filterId 12 gives
	 * 501, while filterIdV4 0 with filterId 12 gives 12.
	 */
	public int getFilterId() {
		return filterIdV4 != 0 ? filterIdV4 : filterId;
	}

	public List<Integer> getEffectType() {
		return effectType;
	}

	public void setEffectType(List<Integer> effectType) {
		this.effectType = effectType;
	}

	public boolean isRedPoint() {
		return redPoint;
	}

	public void setRedPoint(boolean redPoint) {
		this.redPoint = redPoint;
	}

	/**
	 * Writes only filterId, so while filterIdV4 is nonzero the value set here is not what
	 * getFilterId returns.
	 */
	public void setFilterId(int filterId) {
		this.filterId = filterId;
	}

	public int getFilterIdV4() {
		return filterIdV4;
	}

	public void setFilterIdV4(int filterIdV4) {
		this.filterIdV4 = filterIdV4;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getFilterName() {
		return filterName;
	}

	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}

	public String getFilterNameEn() {
		return filterNameEn;
	}

	public void setFilterNameEn(String filterNameEn) {
		this.filterNameEn = filterNameEn;
	}

	public int getMulti() {
		return multi;
	}

	public void setMulti(int multi) {
		this.multi = multi;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public boolean isDisable() {
		return disable;
	}

	public void setDisable(boolean disable) {
		this.disable = disable;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public HotelGeoInfo getFilterGeo() {
		return filterGeo;
	}

	public void setFilterGeo(HotelGeoInfo filterGeo) {
		this.filterGeo = filterGeo;
	}

	public List<FilterItemResult> getFilterList() {
		// A null or empty list skips pruning and is returned as it is.
		if (filterList != null && filterList.size() > 0) {
			List<FilterItemResult> temp = new ArrayList<>();
			for (FilterItemResult f : filterList) {
				// 记录父类名称
				f.setParentTypeName(filterName);
				if (!f.isDisable()) {
					temp.add(f);
				}
			}
			// Clearing and refilling keeps the same list object, so any other holder of this
			// reference sees the pruned contents, and enabled children keep their order; the list
			// must be mutable, since clear on an unmodifiable list throws
			// UnsupportedOperationException.
			filterList.clear();
			filterList.addAll(temp);
		}
		// Returns the stored list itself, not a copy.
		return filterList;
	}

	public void setFilterList(List<FilterItemResult> filterList) {
		this.filterList = filterList;
	}

	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	public List<String> getTransferStation() {
		return transferStation;
	}

	public void setTransferStation(List<String> transferStation) {
		this.transferStation = transferStation;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public int getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(int uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getTraceToken() {
		return traceToken;
	}

	public void setTraceToken(String traceToken) {
		this.traceToken = traceToken;
	}

	public String getFilterUniqId() {
		return filterUniqId;
	}

	public void setFilterUniqId(String filterUniqId) {
		this.filterUniqId = filterUniqId;
	}
	public boolean isGrey() {
		return grey;
	}

	public void setGrey(boolean grey) {
		this.grey = grey;
	}

	public int getShowPosition() {
		return showPosition;
	}

	public void setShowPosition(int showPosition) {
		this.showPosition = showPosition;
	}

	public String getParentTypeName() {
		return parentTypeName;
	}

	public void setParentTypeName(String parentTypeName) {
		this.parentTypeName = parentTypeName;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public String getDetailInfo() {
		return detailInfo;
	}

	public void setDetailInfo(String detailInfo) {
		this.detailInfo = detailInfo;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public boolean isAdHotel() {
		return adHotel;
	}

	public void setAdHotel(boolean adHotel) {
		this.adHotel = adHotel;
	}

	public boolean isSubFilterInfosEmpty() {
		// Checks the unpruned list, so a list holding only disabled children counts as non-empty
		// until getFilterList has run.
		return filterList == null || filterList.isEmpty();
	}

	public boolean isPositionFilter() {
		// Both coordinates must be strictly positive, so a node with lat 0 or any negative value
		// gives false.
		return filterGeo != null && filterGeo.lat > 0 && filterGeo.lng > 0;
	}

	public boolean isHasSubNode() {
		return filterList != null && filterList.size() > 0;
	}

	public void setHasSubNode(boolean hasSubNode) {
		this.hasSubNode = hasSubNode;
	}

	public FilterItemResult getSelf() {
		// The copy leaves out filterList, hasSubNode, isOpen, isSelected, detailInfo, imageUrl,
		// adHotel and hotelPricePair, and isNeedAutoOpen goes back to true; filterGeo,
		// transferStation and effectType are shared references, not duplicates.
		FilterItemResult filterItemResult = new FilterItemResult();
		filterItemResult.filterId = this.filterId;
		filterItemResult.filterIdV4 = this.filterIdV4;
		filterItemResult.typeId = this.typeId;
		filterItemResult.filterName = this.filterName;
		filterItemResult.filterNameEn = this.filterNameEn;
		filterItemResult.multi = this.multi;
		filterItemResult.order = this.order;
		filterItemResult.weight = this.weight;
		filterItemResult.disable = this.disable;
		filterItemResult.showName = this.showName;
		filterItemResult.filterGeo = this.filterGeo;
		filterItemResult.level = this.level;
		filterItemResult.transferStation = this.transferStation;
		filterItemResult.describe = this.describe;
		filterItemResult.uniqueId = this.uniqueId;
		filterItemResult.traceToken = this.traceToken;
		filterItemResult.filterUniqId = this.filterUniqId;
		filterItemResult.grey = this.grey;
		filterItemResult.showPosition = this.showPosition;
		filterItemResult.parentTypeName = this.parentTypeName;
		filterItemResult.effectType = this.effectType;
		filterItemResult.redPoint = this.redPoint;
		return filterItemResult;
	}

	public boolean isTake2Filter() {
		return HotelFilterConstants.hasFilerType(typeId);
	}

	public boolean isTake2Area() {
		return HotelFilterConstants.hasAreaType(typeId);
	}

	public boolean isSingleChoiceMode() {
		// Only multi equal to 1 means multi-choice; 0, 2 or any other value gives single-choice
		// mode.
		return getMulti() != 1;
	}

}
