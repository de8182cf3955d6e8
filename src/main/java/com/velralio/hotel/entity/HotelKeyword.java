/*
 * Models one hotel search keyword: an id, a name, coordinates, an attached filter item and two
 * classification codes, the legacy type from the TYPE_ constants and the int newFilterType.
 * isHotelType, isStar, isPoi and isHotelRecommend read newFilterType first and fall back to type
 * only when it is unset. The other predicates test fixed sets of both codes. fastjson serialises
 * the object through the annotated accessors, exposing the filter item through getTag, and clear
 * returns the object to an empty state.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.hotel.constans.HotelFilterConstants;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.velralio.hotel.entity.GlobalOldEntity.IHotelSugDataTypeEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索关键字
 */
public class HotelKeyword implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_COMMERCIAL = 3;
    public static final int TYPE_SCENIC = 4;
    public static final int TYPE_BRAND = 5;
    public static final int TYPE_DISTRICT = 6;
    public static final int TYPE_HOTELNAME = 9;
    public static final int TYPE_FILTERINFO = 10;
    public static final int TYPE_POI = 99;
    public static final int TYPE_BACK_FROM_DESTINATION = 999;
    public static final int TYPE_POI_8To12 = 812;
    public static final int TYPE_INT_GROUP = 13;
    public static final int TYPE_INT_SCENIC_AREA = 14;
    public static final int TYPE_INT_FACILITY_SERVICES = 16;
    public static final int TYPE_INT_BED_TYPE = 17;
    public static final int TYPE_INT_THEME = 18;
    public static final int TYPE_INT_STAR = 19;
    public static final int TYPE_INT_BREAKFAST = 22;
    public static final int TYPE_INT_RECOMMEND = 23;
    public static final int TYPE_INT_THIRD_POI = 25;


    private String id = "";
    private String name = "";
    /**
     * type starts as TYPE_UNKNOWN (-1), which matches no branch in any predicate below, so a fresh
     * keyword whose newFilterType is 0 answers false to all of them.
     */
    private int type = TYPE_UNKNOWN;
    private double lng, lat;

    private int gatCity = 0;

    /**
     * tag is the attached FilterItemResult; the brand and area checks look at it only when type is
     * TYPE_FILTERINFO, reading its showPosition and isTake2Area.
     */
    private FilterItemResult tag;
    private String hotelFilterFlag;


    @Deprecated
    private String ListName;

    private String keywordTypeName;

    private String sugActInfo; // 埋点信息

    private String areaType;

    private boolean isFilter; // 是否是筛选带入的

    private String thirdPartPoiId;

    public IHotelSugDataTypeEntity iHotelSugDataTypeEntity;//数据源类型值

    /**
     * The predicates treat a newFilterType of 0 as unset. A positive value overrides type in
     * isHotelType, isStar and isPoi, and in isHotelRecommend any nonzero value, negative ones
     * included, overrides it.
     */
    public int newFilterType;
    private List<FilterItemResult> referItemList;

    // 是否含有品牌筛选
    @JSONField(serialize = false)
    public boolean hasBrandFilterTag() {
        // The keyword counts as a brand when type is one of the six listed codes, or when type is
        // TYPE_FILTERINFO and the attached item has showPosition 3; a TYPE_FILTERINFO keyword with
        // no tag gives false.
        boolean isBrand = false;
        if (type == TYPE_BRAND || type == TYPE_INT_GROUP || type == TYPE_INT_THEME || type == TYPE_INT_BED_TYPE
                || type == TYPE_INT_FACILITY_SERVICES || type == TYPE_INT_BREAKFAST) {
            isBrand = true;
        } else if (getType() == TYPE_FILTERINFO && getHotelFilterInfo() != null) {
            FilterItemResult item = getHotelFilterInfo();
            if (item != null && item.showPosition == 3) {
                isBrand = true;
            }
        }
        return isBrand;
    }

    // 是否含有定位筛选
    @JSONField(serialize = false)
    public boolean hasAreaFilterTag() {
        // For TYPE_FILTERINFO the answer rests only on the tag: true for showPosition 4 or when
        // isTake2Area() holds, and false with no tag. Any other type is an area only if it is one
        // of the eight location codes in the else branch.
        boolean isArea = false;
        if (getType() == TYPE_FILTERINFO) {
            FilterItemResult item = getHotelFilterInfo();
            if (item != null) {
                if (item.showPosition == 4) {
                    isArea = true;
                } else if (item.isTake2Area()) {
                    isArea = true;
                }
            }
        } else if (getType() == TYPE_DISTRICT || getType() == TYPE_COMMERCIAL || getType() == TYPE_SCENIC || getType() == TYPE_POI || getType() == TYPE_BACK_FROM_DESTINATION || getType() == TYPE_POI_8To12 || getType() == TYPE_INT_SCENIC_AREA || getType() == TYPE_INT_THIRD_POI) {
            isArea = true;
        }
        return isArea;
    }

    public boolean isHotelType() {
        // Once newFilterType is positive, the legacy type is ignored: a keyword with newFilterType
        // 1008 and type TYPE_HOTELNAME returns false here, because only 1036 counts.
        if (newFilterType > 0) {
            if (1036 == newFilterType) {
                return true;
            }
        } else if (TYPE_HOTELNAME == getType()) {
            return true;
        }
        return false;
    }

    public boolean isStar() {
        // Follows the same pattern as isHotelType, with 1008 as the new code and TYPE_INT_STAR
        // (19) as the fallback.
        if (newFilterType > 0) {
            if (1008 == newFilterType) {
                return true;
            }
        } else if (TYPE_INT_STAR == getType()) {
            return true;
        }
        return false;
    }

    public boolean isPoi() {
        if (newFilterType > 0) {
            // The POI code comes from HotelFilterConstants.AreaType.POI rather than a literal.
            // With no new code set, both TYPE_POI (99) and TYPE_POI_8To12 (812) count.
            if (HotelFilterConstants.AreaType.POI.getFilterType() == newFilterType) {
                return true;
            }
        } else if (TYPE_POI_8To12 == getType() || TYPE_POI == getType()) {
            return true;
        }
        return false;
    }

    public boolean isHotelRecommend() {
        // Tests != 0 rather than > 0, so a negative newFilterType such as -1 returns false here
        // without reaching the type fallback, unlike the three predicates above.
        if (newFilterType != 0) {
            if (1039 == newFilterType) {
                return true;
            }
        } else if (TYPE_INT_RECOMMEND == getType()) {
            return true;
        }
        return false;
    }

    /**
     * 直接跳转列表页
     */
    public boolean isDirect2List() {
        // Checked whether or not newFilterType is set. The accepted set is exactly the union of
        // the sets in isNotShowInKeywordSelectView and notShowNotTake2List, so the three methods
        // stay consistent only if their sets are edited together.
        if (1011 == newFilterType
                || 1015 == newFilterType
                || 1008 == newFilterType
                || 1041 == newFilterType
                || 1039 == newFilterType
                || 1040 == newFilterType
                || TYPE_INT_THIRD_POI == type) {
            return true;
        }
        return false;
    }

    /**
     * Serialises the attached item through HotelFilterUtils.toJson and returns null when there is
     * no tag. Reading goes through setTag instead, which takes a FilterItemResult under the same
     * key, while the raw item is read with getHotelFilterInfo, which is left out of serialisation.
     */
    @JSONField(name = "tag")
    public Object getTag() {
        if (null != this.tag) {
            Object obj = HotelFilterUtils.toJson(this.tag);
            return obj;
        }
        return null;
    }

    public int getGatCity() {
        return gatCity;
    }

    public void setGatCity(int gatCity) {
        this.gatCity = gatCity;
    }

    @JSONField(name = "hotelFilterFlag")
    public void setHotelFilterFlag(String hotelFilterFlag) {
        this.hotelFilterFlag = hotelFilterFlag;
    }

    @JSONField(name = "hotelFilterFlag")
    public String getHotelFilterFlag() {
        return this.hotelFilterFlag;
    }

    @JSONField(serialize = false)
    public FilterItemResult getHotelFilterInfo() {
        return this.tag;
    }

    @JSONField(name = "tag")
    public void setTag(FilterItemResult tag) {
        this.tag = tag;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    public String getKeywordTypeName() {
        return keywordTypeName;
    }

    public void setKeywordTypeName(String keywordTypeName) {
        this.keywordTypeName = keywordTypeName;
    }

    @JSONField(name = "lng")
    public double getLng() {
        return lng;
    }

    @JSONField(name = "lng")
    public void setLng(double lng) {
        this.lng = lng;
    }

    @JSONField(name = "lat")
    public double getLat() {
        return lat;
    }

    @JSONField(name = "lat")
    public void setLat(double lat) {
        this.lat = lat;
    }

    @JSONField(name = "type")
    public int getType() {
        return type;
    }

    @JSONField(name = "type")
    public void setType(int type) {
        this.type = type;
    }

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Like ListName, this starts as null, but clear() sets it to an empty string.
     */
    @Deprecated
    private String SearchName;

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }

    public String getListName() {
        return ListName;
    }

    public void setListName(String listName) {
        ListName = listName;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public boolean isFilter() {
        return isFilter;
    }

    public void setFilter(boolean isFilter) {
        this.isFilter = isFilter;
    }

    public int getNewFilterType() {
        return newFilterType;
    }

    public void setNewFilterType(int newFilterType) {
        this.newFilterType = newFilterType;
    }

    @JSONField(name = "sugActInfo")
    public String getSugActInfo() {
        return sugActInfo;
    }

    @JSONField(name = "sugActInfo")
    public void setSugActInfo(String sugActInfo) {
        this.sugActInfo = sugActInfo;
    }

    public List<FilterItemResult> getReferItemList() {
        return referItemList;
    }

    public void setReferItemList(List<FilterItemResult> referItemList) {
        this.referItemList = referItemList;
    }

    public String getThirdPartPoiId() {
        return thirdPartPoiId;
    }

    public void setThirdPartPoiId(String thirdPartPoiId) {
        this.thirdPartPoiId = thirdPartPoiId;
    }

    public IHotelSugDataTypeEntity getiHotelSugDataTypeEntity() {
        return iHotelSugDataTypeEntity;
    }

    public void setiHotelSugDataTypeEntity(IHotelSugDataTypeEntity iHotelSugDataTypeEntity) {
        this.iHotelSugDataTypeEntity = iHotelSugDataTypeEntity;
    }


    // 不显示在关键字选择页面的类型
    public boolean isNotShowInKeywordSelectView() {
        // Covers TYPE_INT_THIRD_POI and the codes 1011, 1015, 1041 and 1040. The codes 1008 and
        // 1039 fall to notShowNotTake2List instead, and isDirect2List accepts all of them.
        return TYPE_INT_THIRD_POI == type
                || 1011 == newFilterType
                || 1015 == newFilterType
                || 1041 == newFilterType
                || 1040 == newFilterType;
    }

    public boolean notShowNotTake2List() {
        // True only for 1008 and 1039, which isDirect2List also accepts but
        // isNotShowInKeywordSelectView does not.
        if (1008 == newFilterType
                || 1039 == newFilterType) {
            return true;
        }
        return false;
    }


    /**
     * Strings are set to empty strings rather than back to null, type returns to TYPE_UNKNOWN,
     * coordinates and newFilterType return to zero, and object fields become null. gatCity,
     * areaType and hotelFilterFlag keep their current values.
     */
    public void clear() {
        id = "";
        name = "";
        lng = 0;
        lat = 0;
        type = TYPE_UNKNOWN;
        tag = null;
        SearchName = "";
        ListName = "";
        isFilter = false;
        sugActInfo = "";
        newFilterType = 0;
        iHotelSugDataTypeEntity = null;
        referItemList = null;
        keywordTypeName = "";
        thirdPartPoiId = "";
    }
}
