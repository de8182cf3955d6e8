/*
 * Holds one keyword suggestion entry parsed from JSON; the fastjson annotation lets the parser
 * write the private fields even though the class exposes only getters. Entries nest through
 * subKeyWordSuggest, whose setter is the class's one mutator, so a caller can replace or prune the
 * child suggestions after parsing. Coordinates are whole ints, while prices, scores and distances
 * are strings, so any arithmetic on them needs a conversion by the caller first.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.parser.Feature;

import java.io.Serializable;
import java.util.List;

// The suggestion answer fills the private fields directly (the class has getters only).
@JSONType(parseFeatures = Feature.SupportNonPublicField)
public class KeyWordSuggestV5 implements Serializable {

    private static final long serialVersionUID = 1L;
    public String sugActInfo;
    private String address;
    private String distance;
    private int filterId;
    private int filterType;
    private int gatCity;
    private String groupName;
    /**
     * Null when the JSON omits it, so callers check before iterating.
     */
    private List<Integer> highLightIndexs;
    private String hotelid;
    private String keywordTypeName;
    private int lat;
    private String listName;
    private int lng;
    private String mallName;
    private String minPrice;
    private String name;
    private String nameEn;
    private int newFilterType;
    private String propertiesId;
    private List<FilterItemResult> referItemList;
    private String score;
    private String searchName;
    private String starName;
    /**
     * Self-referencing list: each child is a full KeyWordSuggestV5 with its own children, so
     * nesting goes as deep as the data does.
     */
    private List<KeyWordSuggestV5> subKeyWordSuggest;
    private String subName;
    private String mSugActInfo;
    private String thirdPartPoiId;
    private int type;
    private int typeIcon;
    private boolean adHotel;

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public int getFilterId() {
        return filterId;
    }

    public int getFilterType() {
        return filterType;
    }

    public int getGatCity() {
        return gatCity;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<Integer> getHighLightIndexs() {
        return highLightIndexs;
    }

    public String getHotelid() {
        return hotelid;
    }

    public String getKeywordTypeName() {
        return keywordTypeName;
    }

    public int getLat() {
        return lat;
    }

    public String getListName() {
        return listName;
    }

    public int getLng() {
        return lng;
    }

    public String getMallName() {
        return mallName;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public int getNewFilterType() {
        return newFilterType;
    }

    public String getPropertiesId() {
        return propertiesId;
    }

    public List<FilterItemResult> getReferItemList() {
        return referItemList;
    }

    public String getScore() {
        return score;
    }

    public String getSearchName() {
        return searchName;
    }

    public String getStarName() {
        return starName;
    }

    public List<KeyWordSuggestV5> getSubKeyWordSuggest() {
        return subKeyWordSuggest;
    }

    /**
     * Stores the given list reference as is; passing null removes all children.
     */
    public void setSubKeyWordSuggest(List<KeyWordSuggestV5> subKeyWordSuggest) {
        this.subKeyWordSuggest = subKeyWordSuggest;
    }

    public String getSubName() {
        return subName;
    }

    public String getSugActInfo() {
        return sugActInfo;
    }

    public String getThirdPartPoiId() {
        return thirdPartPoiId;
    }

    public int getType() {
        return type;
    }

    public int getTypeIcon() {
        return typeIcon;
    }

    public boolean isAdHotel() {
        return adHotel;
    }
}
