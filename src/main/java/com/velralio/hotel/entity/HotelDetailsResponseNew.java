/*
 * Serializable response object holding identity, address and coordinate strings, comment data,
 * promotion, banner and filter data, four RoomTypeInfoV6 lists and two product lists. A few public
 * fields have no accessors and are read and written directly. The rest are private and mostly
 * read-only; setters exist only for address, bigOperatingTip, comment, imagesCount, imgList, name,
 * rankList, star, trafficInfo, prePosition and location. Getters return the stored references
 * without copying, so lists, maps and nested objects taken from them are shared with this
 * response. Unset object fields read as null, numbers as 0 and booleans as false.
 */
package com.velralio.hotel.entity;

import java.math.BigDecimal;

import com.velralio.hotel.engine.HotelImageSimple;
import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.MemberCouponInfoEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotelDetailsResponseNew implements Serializable {

    /**
     * The public fields from here through tcHongBaoList have no getters or setters; the booleans
     * among them default to false.
     */
    public boolean useExclusiveDiscount;
    private static final long serialVersionUID = 1L;
    /**
     * countriesBelong is a short, so values outside -32768 to 32767 do not fit. An int assigned to
     * it needs a cast that wraps silently; for example, (short) 40000 gives -25536.
     */
    public short countriesBelong;
    public boolean hasCoupon;
    public InterHotelInfo interHotelInfo;
    public boolean isFlashSalePromotion;
    public boolean notFinalPrice;
    /**
     * recordList is typed List<Object>, so Java serialization of this response fails with
     * NotSerializableException if any element placed in it is not serializable.
     */
    public List<Object> recordList;
    /**
     * Declared as an ArrayList of MemberCouponInfoEntity, so only an ArrayList, not any List, can
     * be assigned here.
     */
    public ArrayList<MemberCouponInfoEntity> tcHongBaoList;
    private String address;
    private List<Advertising> advertising;
    private List<String> appNewMemberLoginBanner;
    private String areaName;
    /**
     * The latitude and longitude are kept as strings, not numbers, and a caller must parse them;
     * Double.parseDouble throws on null or non-numeric text.
     */
    private String baiduLatitude;
    private String baiduLongitude;
    private BigOperatingTip bigOperatingTip;
    private String bookingTip;
    /**
     * cityId and id are strings, so they compare with String.equals, under which "12" and "012"
     * are different ids.
     */
    private String cityId;
    private String cityName;
    /**
     * collectionPrice is held as text and returned exactly as stored, with no numeric checking
     * here.
     */
    private String collectionPrice;
    /**
     * comment holds the nested HotelCommentResponse, while commentDes, commentPoint and
     * commentScore are separate top-level fields. setComment replaces only the nested object and
     * leaves those three fields as they were.
     */
    private HotelCommentResponse comment;
    private String commentDes;
    private String commentPoint;
    /**
     * A BigDecimal, unlike the double score in HotelCommentResponse. Compare values with
     * compareTo, since equals also weighs scale: 4.5 and 4.50 are unequal under equals but equal
     * under compareTo.
     */
    private BigDecimal commentScore;
    /**
     * The getter returns this map itself, so a caller's put or remove changes the response.
     */
    private Map<String, String> commonKV;
    private CommonPromotion commonPromotion;
    /**
     * decorateDate and openDate are raw longs returned unchanged and 0 when unset, so a caller
     * cannot tell a zero value from a missing one.
     */
    private long decorateDate;
    private int decorateType;
    private List<DynamicCommentTipsInfo> dynamicCommentTips;
    /**
     * emptyRoom, hourRoomTypes, moreRoomTypes and roomTypes are four separate RoomTypeInfoV6 lists
     * with no setters. Each getter returns its own list, or null when unset.
     */
    private List<RoomTypeInfoV6> emptyRoom;
    private int enHanceType;
    private ArrayList<String> enhanceDes;
    /**
     * flags is kept as one long, 0 when unset, and getFlags returns it unchanged.
     */
    private long flags;
    private String highRate;
    private int hotelBadge;
    private HotelBrandInfo hotelBrandInfo;
    /**
     * Stored as a raw string that nothing here parses, so callers get the text exactly as it was
     * set.
     */
    private String hotelDetailRedPacketJson;
    private ArrayList<HotelDetailTicketPromotionInfo> hotelDetailTicketPromotionInfo;
    private HotelFilterRemakeInfo hotelFilterRemakeInfo;
    private HotelStoreInfo hotelStoreInfo;
    private HotelWendaInfo hotelWendaInfo;
    private List<RoomTypeInfoV6> hourRoomTypes;
    private String id;
    /**
     * imagesCount is independent of imgList: setImgList does not update it. After a three-image
     * list is set, the count still reads whatever was last set, 0 by default.
     */
    private int imagesCount;
    private List<HotelImageSimple> imgList;
    private ImportantInfo importantInfo;
    private LimitingCondition limitingCondition;
    private String loginDiscountDes;
    private List<ModelInfo> modelInfos;
    private List<RoomTypeInfoV6> moreRoomTypes;
    private String name;
    private List<NearbyTrafficInfo> nearByTrafficInfos;
    private long openDate;
    private List<OperationListImagePositionComponent> operationComponents;
    private int orderNewOld;
    private String phone;
    /**
     * preProducts and products are two separate HotelProductInfoV6 lists, each read-only through
     * its getter and null when unset.
     */
    private List<HotelProductInfoV6> preProducts;
    private List<HotelProductInfoV6> products;
    private List<String> promoteLoginBannerList;
    private List<RankingListInfo> rankList;
    private RecommendReason recReason;
    private List<RoomTypeInfoV6> roomTypes;
    private String sessionId;
    /**
     * star is an int with a setter and reads 0 when unset. starDes and highStar are separate
     * read-only fields, and setStar changes neither of them.
     */
    private int star;
    private String starDes;
    private List<SupplierInfo> supplier;
    private String traceToken;
    private String trafficInfo;
    private HotelDetailUserComment userComment;
    /**
     * Of the booleans from here through useNewVouchCancelRule, only prePosition has a setter; the
     * rest are read-only and false unless filled from outside.
     */
    private boolean fiveToOneHotel;
    private boolean hasVideo;
    private boolean highStar;
    private boolean hotelNewCustomer;
    private boolean identifySign;
    private boolean prePosition;
    private boolean showSubCouponPrice;
    private boolean useNewVouchCancelRule;
    /**
     * location has a setter but no getter, so it is written here and never read back through this
     * class.
     */
    private CoordinatesInfo location;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<Advertising> getAdvertising() {
        return advertising;
    }

    public List<String> getAppNewMemberLoginBanner() {
        return appNewMemberLoginBanner;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getBaiduLatitude() {
        return baiduLatitude;
    }

    public String getBaiduLongitude() {
        return baiduLongitude;
    }

    public BigOperatingTip getBigOperatingTip() {
        return bigOperatingTip;
    }

    public void setBigOperatingTip(BigOperatingTip bigOperatingTip) {
        this.bigOperatingTip = bigOperatingTip;
    }

    public String getBookingTip() {
        return bookingTip;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCollectionPrice() {
        return collectionPrice;
    }

    /**
     * Returns the nested comment object itself, or null when unset; changes made on it show in
     * this response.
     */
    public HotelCommentResponse getComment() {
        return comment;
    }

    public void setComment(HotelCommentResponse comment) {
        this.comment = comment;
    }

    public String getCommentDes() {
        return commentDes;
    }

    public String getCommentPoint() {
        return commentPoint;
    }

    public BigDecimal getCommentScore() {
        return commentScore;
    }

    public Map<String, String> getCommonKV() {
        return commonKV;
    }

    public CommonPromotion getCommonPromotion() {
        return commonPromotion;
    }

    public long getDecorateDate() {
        return decorateDate;
    }

    public int getDecorateType() {
        return decorateType;
    }

    public List<DynamicCommentTipsInfo> getDynamicCommentTips() {
        return dynamicCommentTips;
    }

    public List<RoomTypeInfoV6> getEmptyRoom() {
        return emptyRoom;
    }

    public int getEnHanceType() {
        return enHanceType;
    }

    public ArrayList<String> getEnhanceDes() {
        return enhanceDes;
    }

    public long getFlags() {
        return flags;
    }

    public String getHighRate() {
        return highRate;
    }

    public int getHotelBadge() {
        return hotelBadge;
    }

    public HotelBrandInfo getHotelBrandInfo() {
        return hotelBrandInfo;
    }

    public String getHotelDetailRedPacketJson() {
        return hotelDetailRedPacketJson;
    }

    public ArrayList<HotelDetailTicketPromotionInfo> getHotelDetailTicketPromotionInfo() {
        return hotelDetailTicketPromotionInfo;
    }

    public HotelFilterRemakeInfo getHotelFilterRemakeInfo() {
        return hotelFilterRemakeInfo;
    }

    public HotelStoreInfo getHotelStoreInfo() {
        return hotelStoreInfo;
    }

    public HotelWendaInfo getHotelWendaInfo() {
        return hotelWendaInfo;
    }

    public List<RoomTypeInfoV6> getHourRoomTypes() {
        return hourRoomTypes;
    }

    public String getId() {
        return id;
    }

    public int getImagesCount() {
        return imagesCount;
    }

    public void setImagesCount(int imagesCount) {
        this.imagesCount = imagesCount;
    }

    public List<HotelImageSimple> getImgList() {
        return imgList;
    }

    public void setImgList(List<HotelImageSimple> imgList) {
        this.imgList = imgList;
    }

    public ImportantInfo getImportantInfo() {
        return importantInfo;
    }

    public LimitingCondition getLimitingCondition() {
        return limitingCondition;
    }

    public String getLoginDiscountDes() {
        return loginDiscountDes;
    }

    public List<ModelInfo> getModelInfos() {
        return modelInfos;
    }

    public List<RoomTypeInfoV6> getMoreRoomTypes() {
        return moreRoomTypes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<NearbyTrafficInfo> getNearByTrafficInfos() {
        return nearByTrafficInfos;
    }

    public long getOpenDate() {
        return openDate;
    }

    public List<OperationListImagePositionComponent> getOperationComponents() {
        return operationComponents;
    }

    public int getOrderNewOld() {
        return orderNewOld;
    }

    public String getPhone() {
        return phone;
    }

    public List<HotelProductInfoV6> getPreProducts() {
        return preProducts;
    }

    public List<HotelProductInfoV6> getProducts() {
        return products;
    }

    public List<String> getPromoteLoginBannerList() {
        return promoteLoginBannerList;
    }

    public List<RankingListInfo> getRankList() {
        return rankList;
    }

    public void setRankList(List<RankingListInfo> rankList) {
        this.rankList = rankList;
    }

    public RecommendReason getRecReason() {
        return recReason;
    }

    public List<RoomTypeInfoV6> getRoomTypes() {
        return roomTypes;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getStarDes() {
        return starDes;
    }

    public List<SupplierInfo> getSupplier() {
        return supplier;
    }

    public String getTraceToken() {
        return traceToken;
    }

    public String getTrafficInfo() {
        return trafficInfo;
    }

    public void setTrafficInfo(String trafficInfo) {
        this.trafficInfo = trafficInfo;
    }

    public HotelDetailUserComment getUserComment() {
        return userComment;
    }

    public boolean isFiveToOneHotel() {
        return fiveToOneHotel;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public boolean isHighStar() {
        return highStar;
    }

    public boolean isHotelNewCustomer() {
        return hotelNewCustomer;
    }

    public boolean isIdentifySign() {
        return identifySign;
    }

    public boolean isPrePosition() {
        return prePosition;
    }

    public void setPrePosition(boolean prePosition) {
        this.prePosition = prePosition;
    }

    public boolean isShowSubCouponPrice() {
        return showSubCouponPrice;
    }

    public boolean isUseNewVouchCancelRule() {
        return useNewVouchCancelRule;
    }

    public void setLocation(CoordinatesInfo location) {
        this.location = location;
    }

    public void setFlagsToMoreBool() {
        // BODY
    }
}
