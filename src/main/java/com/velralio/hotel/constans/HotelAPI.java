/*
 * Request descriptors for the IHusky network layer. Each constant carries an action name, a
 * relative path and a ReqType, and its queue level comes from the three-argument constructor as 2.
 * getUrl joins the path to AppConstants.apiBaseUrl on every call. setUrl changes the path of a
 * single enum constant, and since that constant is shared, every later caller sees the change.
 */
package com.velralio.hotel.constans;

import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * The hotel line's requests: each constant holds its action name and its path relative to the API
 * base address (AppConstants.apiBaseUrl).
 */
public enum HotelAPI implements IHusky {
    /**
     * Every constant listed passes the path "hotel/" and ReqType.JAVA_POST_BODY and uses the
     * three-argument constructor. Only the action string differs between them.
     */
    ADD_LINKER_4_T("addLinker4T", "hotel/", ReqType.JAVA_POST_BODY),
    BIND_RED_PACKAGE("bindRedPackage", "hotel/", ReqType.JAVA_POST_BODY),
    GET_E_ID_BY_T_ID("getEIdByTId", "hotel/", ReqType.JAVA_POST_BODY),
    GET_SEARCH_PARAMETERS_MAP_DATA("getSearchParametersMapData", "hotel/", ReqType.JAVA_POST_BODY),
    /**
     * The action string keeps its leading capital exactly as written, and getName returns it
     * unchanged.
     */
    GetTcRedPackage("GetTcRedPackage", "hotel/", ReqType.JAVA_POST_BODY),
    HOTEL_CUSTOMER_EMAIL("hotelCustomerEmail", "hotel/", ReqType.JAVA_POST_BODY),
    RECEIVE_HOTEL_REDPACKETS("receiveHotelRedpackets", "hotel/", ReqType.JAVA_POST_BODY),
    addHotelFavorite("addHotelFavorite", "hotel/", ReqType.JAVA_POST_BODY),
    bargainVerify("bargainVerify", "hotel/", ReqType.JAVA_POST_BODY),
    bindPartnerAndCheck("bindPartnerAndCheck", "hotel/", ReqType.JAVA_POST_BODY),
    businessTicket("businessTicket", "hotel/", ReqType.JAVA_POST_BODY),
    checkRoomConfirmType("checkRoomConfirmType", "hotel/", ReqType.JAVA_POST_BODY),
    cities("cities", "hotel/", ReqType.JAVA_POST_BODY),
    contentResource("contentResource", "hotel/", ReqType.JAVA_POST_BODY),
    customerV2_add("customerV2_add", "hotel/", ReqType.JAVA_POST_BODY),
    customerV2_get("customerV2_get", "hotel/", ReqType.JAVA_POST_BODY),
    deleteHotelFavorite("deleteHotelFavorite", "hotel/", ReqType.JAVA_POST_BODY),
    deleteSearchHistory("deleteSearchHistory", "hotel/", ReqType.JAVA_POST_BODY),
    dupOrderImprove("dupOrderImprove", "hotel/", ReqType.JAVA_POST_BODY),
    generateHotelOrderV2("generateHotelOrderV2", "hotel/", ReqType.JAVA_POST_BODY),
    getAccidentCustomers("getAccidentCustomers", "hotel/", ReqType.JAVA_POST_BODY),
    getAdditionProductStaticInfo("getAdditionProductStaticInfo", "hotel/", ReqType.JAVA_POST_BODY),
    getAppCashierUrl("getAppCashierUrl", "hotel/", ReqType.JAVA_POST_BODY),
    getAreaCode("getAreaCode", "hotel/", ReqType.JAVA_POST_BODY),
    getBonusForEnhanceCouponActivity("getBonusForEnhanceCouponActivity", "hotel/", ReqType.JAVA_POST_BODY),
    getContractUrl("getContractUrl", "hotel/", ReqType.JAVA_POST_BODY),
    getDestinationText("getDestinationText", "hotel/", ReqType.JAVA_POST_BODY),
    getDynamicCode4BindPartner("getDynamicCode4BindPartner", "hotel/", ReqType.JAVA_POST_BODY),
    getDynamicFormTemplate("getDynamicFormTemplate", "hotel/", ReqType.JAVA_POST_BODY),
    getFilterItemSearch("getFilterItemSearch", "hotel/", ReqType.JAVA_POST_BODY),
    getHotelAdvInfos("getHotelAdvInfos", "hotel/", ReqType.JAVA_POST_BODY),
    getHotelDestinationSug("getHotelDestinationSug", "hotel/", ReqType.JAVA_POST_BODY),
    /**
     * The plain and V6 actions are separate constants with their own action strings. Picking one
     * does not redirect the other.
     */
    getHotelDetailWithoutProduct("getHotelDetailWithoutProduct", "hotel/", ReqType.JAVA_POST_BODY),
    getHotelDetailWithoutProductV6("getHotelDetailWithoutProductV6", "hotel/", ReqType.JAVA_POST_BODY),
    getHotelFilterInfoPreference("getHotelFilterInfoPreference", "hotel/", ReqType.JAVA_POST_BODY),
    getHotelGroupMembershipBindInfo("getHotelGroupMembershipBindInfo", "hotel/", ReqType.JAVA_POST_BODY),
    getHotelProductsByRoomType("getHotelProductsByRoomType", "hotel/", ReqType.JAVA_POST_BODY),
    getHotelProductsByRoomTypeV6("getHotelProductsByRoomTypeV6", "hotel/", ReqType.JAVA_POST_BODY),
    getHotelRedPacketsInHotelDetail("getHotelRedPacketsInHotelDetail", "hotel/", ReqType.JAVA_POST_BODY),
    getListCityAdvInfo("getListCityAdvInfo", "hotel/", ReqType.JAVA_POST_BODY),
    getLoginGiftList("getLoginGiftList", "hotel/", ReqType.JAVA_POST_BODY),
    getMemBrowseHistory("getMemBrowseHistory", "hotel/", ReqType.JAVA_POST_BODY),
    getMergeWhiteList("getMergeWhiteList", "hotel/", ReqType.JAVA_POST_BODY),
    getPriceRangeList("getPriceRangeList", "hotel/", ReqType.JAVA_POST_BODY),
    getRegionHotSearch("getRegionHotSearch", "hotel/", ReqType.JAVA_POST_BODY),
    getRoomNightPromotionInfo("getRoomNightPromotionInfo", "hotel/", ReqType.JAVA_POST_BODY),
    getRoomNightVouchPrepayRuleInfo("getRoomNightVouchPrepayRuleInfo", "hotel/", ReqType.JAVA_POST_BODY),
    getSearchHistory("getSearchHistory", "hotel/", ReqType.JAVA_POST_BODY),
    getShareTemplates("getShareTemplates", "hotel/", ReqType.JAVA_POST_BODY),
    /**
     * getSugMapping and sugMapping are two distinct action strings that share the same path.
     */
    getSugMapping("getSugMapping", "hotel/", ReqType.JAVA_POST_BODY),
    getSuperScriptConfig("getSuperScriptConfig", "hotel/", ReqType.JAVA_POST_BODY),
    getTCMemberCtripPromotionProperty("getTCMemberCtripPromotionProperty", "hotel/", ReqType.JAVA_POST_BODY),
    getTIdByEId("getTIdByEId", "hotel/", ReqType.JAVA_POST_BODY),
    getUniqueProduct("getUniqueProduct", "hotel/", ReqType.JAVA_POST_BODY),
    getVersionInfo("getVersionInfo", "hotel/", ReqType.JAVA_POST_BODY),
    getcouponPopup("getcouponPopup", "hotel/", ReqType.JAVA_POST_BODY),
    hasHotelFavorite("hasHotelFavorite", "hotel/", ReqType.JAVA_POST_BODY),
    hot_cities("hot_cities", "hotel/", ReqType.JAVA_POST_BODY),
    hotelHeadPic("hotelHeadPic", "hotel/", ReqType.JAVA_POST_BODY),
    hotelListV4("hotelListV4", "hotel/", ReqType.JAVA_POST_BODY),
    hotelPrompt("hotelPrompt", "hotel/", ReqType.JAVA_POST_BODY),
    keyWordsSuggestV5("keyWordsSuggestV5", "hotel/", ReqType.JAVA_POST_BODY),
    nameDetection("nameDetection", "hotel/", ReqType.JAVA_POST_BODY),
    need2Demote("need2Demote", "hotel/", ReqType.JAVA_POST_BODY),
    orderBefore("orderBefore", "hotel/", ReqType.JAVA_POST_BODY),
    saveOrderPromotionInfo("saveOrderPromotionInfo", "hotel/", ReqType.JAVA_POST_BODY),
    saveSearchHistory("saveSearchHistory", "hotel/", ReqType.JAVA_POST_BODY),
    setAccidentCustomers("setAccidentCustomers", "hotel/", ReqType.JAVA_POST_BODY),
    sugMapping("sugMapping", "hotel/", ReqType.JAVA_POST_BODY),
    teHotelMapping("teHotelMapping", "hotel/", ReqType.JAVA_POST_BODY),
    trustFreeze("trustFreeze", "hotel/", ReqType.JAVA_POST_BODY),
    uploadDMPLog("uploadDMPLog", "hotel/", ReqType.JAVA_POST_BODY),
    /**
     * This semicolon ends the constant list, so a new constant needs a comma after the one before
     * it and goes above this line.
     */
    verifyProductBeforeCreateOrder("verifyProductBeforeCreateOrder", "hotel/", ReqType.JAVA_POST_BODY);

    /**
     * This field is separate from Enum.name(). ADD_LINKER_4_T.name() is "ADD_LINKER_4_T", while
     * getName() returns "addLinker4T".
     */
    private String name;
    /**
     * Holds only the relative path and can be changed through setUrl. Because each enum constant
     * exists once per process, a change here is seen by all later getUrl and getSubURL calls.
     */
    private String url;
    private ReqType type;
    private int queneLev;

    /**
     * Supplies the default queue level 2.
     */
    HotelAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    /**
     * Lets a constant pass its own queue level instead of the default.
     */
    HotelAPI(String name, String url, ReqType type, int queneLev) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.queneLev = queneLev;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUrl() {
        // The base is read at call time, so a later change to apiBaseUrl is picked up. With base B
        // the result is B + "hotel/", and a null base yields a string beginning "null".
        return AppConstants.apiBaseUrl + url;
    }

    @Override
    public void setUrl(String url) {
        // This replaces only the relative part, and getUrl still prepends the base. After
        // setUrl("hotel/v2/"), getUrl returns the base followed by "hotel/v2/".
        this.url = url;
    }

    /**
     * The path relative to the API base address.
     */
    public String getSubURL() {
        // Returns the path without the base, for example "hotel/" for every shown constant that
        // has not been changed.
        return url;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    @Override
    public int getQueneLev() {
        return queneLev;
    }

    @Override
    public String toString() {
        // For ADD_LINKER_4_T the result begins "addLinker4T hotel/ " and ends " queneLev:2", with
        // the type's own toString in between.
        return name + " " + url + " " + type + " queneLev:" + queneLev;
    }
}
