/*
 * Holds one hotel entry of a hotel list as a mutable bean that is filled and read through
 * fastjson. Most accessors carry @JSONField names, so capitalized keys such as HotelId bind to the
 * matching fields even where the bean name fastjson derives from the method differs. Accessors
 * without the annotation fall back to the derived name. Besides plain get/set pairs, a few members
 * compute values: isApartment tests the category code, getCommentScoreString rounds the score, and
 * the coordinate getters read through a location object that is created on first read. Setters
 * store their argument as given, so nulls and out-of-range codes pass straight through.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Fields are declared in several places below, some after the accessors that use them; Java
 * resolves instance fields regardless of their position, so the placement carries no ordering rule
 * and fields can be moved freely.
 */
public class HotelListItem implements Serializable {

	/**
	 * A fixed version id lets earlier Java-serialized instances still be read after compatible
	 * changes such as added fields. The category codes that follow run 0 to 3 and are the values
	 * isApartment compares HotelCategory against.
	 */
	private static final long serialVersionUID = 1L;
	/** 普通酒店 */
	public static final int HOTEL_CATEGORY_NORMAL = 0;
	/** 经济型酒店 */
	public static final int HOTEL_CATEGORY_ECONOMICAL = 1;
	/** 公寓 */
	public static final int HOTEL_CATEGORY_APARTMENT = 2;
	/** 经济型公寓 */
	public static final int HOTEL_CATEGORY_ECOMOMICALAPARTMENT = 3;
	/** 普通 */
	public static final int HOTEL_SPECIAL_TYPE_NORMAL = 0;
	/** 七天 */
	public static final int HOTEL_SPECIAL_TYPE_7DAYS = 1;
	/**
	 * Special-type codes 0 to 2 form a separate scale from the category codes 0 to 3 above, so the
	 * same integer means different things in each; keep the two sets apart when adding codes.
	 */
	public static final int HOTEL_SPECIAL_TYPE_LONGCUI = 2;

	private String HotelId;
	private String HotelName;
	private int NewStarCode;
	private String Address;
	private int Distance;
	private String PicUrl;
	/**
	 * The three comment counts are stored independently; nothing here keeps TotalCommentCount
	 * equal to GoodCommentCount plus BadCommentCount, so callers must not assume the sum holds.
	 */
	private int GoodCommentCount;
	private int BadCommentCount;
	private int TotalCommentCount;
	private double LowestPrice;
	/**
	 * Public and also exposed through annotated accessors, so code may write it directly and skip
	 * the setter; both paths change the same value.
	 */
	public double LowestPriceSubCoupon;
	private String Currency;
	private String DistrictName;
	private String RecomandReason;
	private String BusinessAreaName;
	private String CityID;
	private String RatingDesp;
	private String DistanceName;
	/**
	 * Expected to hold one of the HOTEL_CATEGORY codes; any other integer is stored unchanged, and
	 * isApartment then reports false for it.
	 */
	private int HotelCategory;
	/**
	 * The getter is named isUnsigned and the setter setIsUnsigned, so the two would derive
	 * different bean names; the annotations on both pin them to the key IsUnsigned.
	 */
	private boolean IsUnsigned;
	private boolean IsAroundSale;
	private List<ProductTagInfo> LeftTagInfos;
	private List<ProductTagInfo> RightTagInfos;
	private String loom;
	/**
	 * Kept at full precision as received; rounding to one decimal happens only on read in
	 * getCommentScoreString.
	 */
	private BigDecimal commentScore;// 评分
	private String commentDes;// 评论描述
	private boolean isRecommendHotel;// 是否是推荐酒店
	private String appNewMemberLoginDes;// app是否为新会员的描述
	private String browseDesc;// 浏览人群描述
	private NewRecallReason newRecallReason;
	// 口碑酒店排名
	private int praiseHotelRank;
	private boolean showHourPrice;// 是否展示小时价
	private boolean hasVideo;// 是否有视频
	/**
	 * Public with no accessors, so it is read and written as a field directly, and fastjson
	 * handles it as a public field.
	 */
	public long taxPrice;
	private List<HotelActivityTag> ActivityTags;
	private List<RecommendReason> recommendReasons;
	private CommentAndBookingInfo commentAndBookingInfo;
	private List<ProductTagInfo> appLeftSideTags;
	private String recommendAdName;
	@JSONField(name = "hotelBrandAndCorp")
	private HotelBrandAndCorp hotelBrandAndCorp;
	private boolean isRecommendAD;
	/**
	 * 最高优惠
	 */
	@JSONField(name = "highestDiscount")
	private HighDiscountItem highestDiscount;
	/**
	 * Public field with no accessors; its false default holds until some caller assigns it.
	 */
	public boolean isHotelBrowser = false;
	private HotelCategoryInfo categoryInfo;
	private String minPriceInventoriesDes;//如：仅剩2间
	private String trafficInfo;//如：地铁1号线解放碑步行9分钟至酒店，还有免费接送站服务
	private boolean hasFavorited = false;//是否已收藏
	private String CommentMainTag;//用户对酒店评论的主要标签
	private int decorateType;

	/**
	 * Without the annotation fastjson would derive the key activityTags from the getter; the
	 * explicit name keeps the capital A so the key matches the field and the JSON received.
	 */
	@JSONField(name = "ActivityTags")
	public List<HotelActivityTag> getActivityTags() {
		return ActivityTags;
	}

	@JSONField(name = "ActivityTags")
	public void setActivityTags(List<HotelActivityTag> activityTags) {
		ActivityTags = activityTags;
	}

	@JSONField(name = "recommendReasons")
	public List<RecommendReason> getRecommendReasons() {
		return recommendReasons;
	}

	@JSONField(name = "recommendReasons")
	public void setRecommendReasons(List<RecommendReason> recommendReasons) {
		this.recommendReasons = recommendReasons;
	}

	private boolean hasbook; // 是否可预订

	/**
	 * The setter and getter both name LowestPriceSubCoupon, so reading and writing use the same
	 * capitalized key as the public field.
	 */
	@JSONField(name = "LowestPriceSubCoupon")
	public void setLowestPriceSubCoupon(double lowestPriceSubCoupon) {
		LowestPriceSubCoupon = lowestPriceSubCoupon;
	}

	@JSONField(name = "LowestPriceSubCoupon")
	public double getLowestPriceSubCoupon() {
		return LowestPriceSubCoupon;
	}

	@JSONField(name = "HotelId")
	public void setHotelId(String hotelId) {
		HotelId = hotelId;
	}

	@JSONField(name = "HotelName")
	public void setHotelName(String hotelName) {
		HotelName = hotelName;
	}

	@JSONField(name = "NewStarCode")
	public void setNewStarCode(int newStarCode) {
		NewStarCode = newStarCode;
	}

	@JSONField(name = "Address")
	public void setAddress(String address) {
		Address = address;
	}

	@JSONField(name = "Distance")
	public void setDistance(int distance) {
		Distance = distance;
	}

	@JSONField(name = "PicUrl")
	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	@JSONField(name = "GoodCommentCount")
	public void setGoodCommentCount(int goodCommentCount) {
		GoodCommentCount = goodCommentCount;
	}

	@JSONField(name = "BadCommentCount")
	public void setBadCommentCount(int badCommentCount) {
		BadCommentCount = badCommentCount;
	}

	@JSONField(name = "TotalCommentCount")
	public void setTotalCommentCount(int totalCommentCount) {
		TotalCommentCount = totalCommentCount;
	}

	@JSONField(name = "LowestPrice")
	public void setLowestPrice(double lowestPrice) {
		LowestPrice = lowestPrice;
	}

	@JSONField(name = "Currency")
	public void setCurrency(String currency) {
		Currency = currency;
	}

	@JSONField(name = "DistrictName")
	public void setDistrictName(String districtName) {
		DistrictName = districtName;
	}

	@JSONField(name = "RecomandReason")
	public void setRecomandReason(String recomandReason) {
		RecomandReason = recomandReason;
	}

	@JSONField(name = "BusinessAreaName")
	public void setBusinessAreaName(String businessAreaName) {
		BusinessAreaName = businessAreaName;
	}

	@JSONField(name = "CityID")
	public void setCityID(String cityID) {
		CityID = cityID;
	}

	@JSONField(name = "RatingDesp")
	public void setRatingDesp(String ratingDesp) {
		RatingDesp = ratingDesp;
	}

	@JSONField(name = "DistanceName")
	public void setDistanceName(String distanceName) {
		DistanceName = distanceName;
	}

	@JSONField(name = "HotelCategory")
	public void setHotelCategory(int hotelCategory) {
		HotelCategory = hotelCategory;
	}

	@JSONField(name = "HotelCategory")
	public int getHotelCategory() {
		return HotelCategory;
	}

	/**
	 * Paired with isUnsigned further down; both must carry the same annotation name or a
	 * serialize-then-parse round trip would write one key and read another.
	 */
	@JSONField(name = "IsUnsigned")
	public void setIsUnsigned(boolean isUnsigned) {
		IsUnsigned = isUnsigned;
	}

	@JSONField(name = "HotelId")
	public String getHotelId() {
		return HotelId;
	}

	@JSONField(name = "HotelName")
	public String getHotelName() {
		return HotelName;
	}

	@JSONField(name = "NewStarCode")
	public int getNewStarCode() {
		return NewStarCode;
	}

	@JSONField(name = "Address")
	public String getAddress() {
		return Address;
	}

	@JSONField(name = "Distance")
	public int getDistance() {
		return Distance;
	}

	@JSONField(name = "PicUrl")
	public String getPicUrl() {
		return PicUrl;
	}

	@JSONField(name = "GoodCommentCount")
	public int getGoodCommentCount() {
		return GoodCommentCount;
	}

	@JSONField(name = "BadCommentCount")
	public int getBadCommentCount() {
		return BadCommentCount;
	}

	@JSONField(name = "TotalCommentCount")
	public int getTotalCommentCount() {
		return TotalCommentCount;
	}

	@JSONField(name = "LowestPrice")
	public double getLowestPrice() {
		return LowestPrice;
	}

	@JSONField(name = "Currency")
	public String getCurrency() {
		return Currency;
	}

	@JSONField(name = "DistrictName")
	public String getDistrictName() {
		return DistrictName;
	}

	@JSONField(name = "RecomandReason")
	public String getRecomandReason() {
		return RecomandReason;
	}

	@JSONField(name = "BusinessAreaName")
	public String getBusinessAreaName() {
		return BusinessAreaName;
	}

	@JSONField(name = "CityID")
	public String getCityID() {
		return CityID;
	}

	@JSONField(name = "RatingDesp")
	public String getRatingDesp() {
		return RatingDesp;
	}

	@JSONField(name = "DistanceName")
	public String getDistanceName() {
		return DistanceName;
	}

	/**
	 * Without the annotation this getter would produce the key unsigned, while the setter reads
	 * isUnsigned, and the flag would be lost on a round trip.
	 */
	@JSONField(name = "IsUnsigned")
	public boolean isUnsigned() {
		return IsUnsigned;
	}

	/**
	 * True only for category codes 2 and 3. For example HotelCategory 3 gives true, while 1 or an
	 * unknown 7 gives false. Unannotated, so fastjson derives its name from the getter and can
	 * write it as an extra key alongside the stored fields.
	 */
	public boolean isApartment() {
		return HotelCategory == HOTEL_CATEGORY_APARTMENT || HotelCategory == HOTEL_CATEGORY_ECOMOMICALAPARTMENT;
	}

	/**
	 * The doubled prefix comes from a boolean field that already starts with Is; the annotation
	 * maps it back to IsAroundSale so the setter below reads the same key.
	 */
	@JSONField(name = "IsAroundSale")
	public boolean isIsAroundSale() {
		return IsAroundSale;
	}

	@JSONField(name = "IsAroundSale")
	public void setIsAroundSale(boolean isAroundSale) {
		IsAroundSale = isAroundSale;
	}

	@JSONField(name = "newRecallReason")
	public NewRecallReason getNewRecallReason() {
		return newRecallReason;
	}

	@JSONField(name = "newRecallReason")
	public void setNewRecallReason(NewRecallReason newRecallReason) {
		this.newRecallReason = newRecallReason;
	}

	@JSONField(name = "LeftTagInfos")
	public List<ProductTagInfo> getLeftTagInfos() {
		return LeftTagInfos;
	}

	@JSONField(name = "LeftTagInfos")
	public void setLeftTagInfos(List<ProductTagInfo> leftTagInfos) {
		LeftTagInfos = leftTagInfos;
	}

	@JSONField(name = "RightTagInfos")
	public List<ProductTagInfo> getRightTagInfos() {
		return RightTagInfos;
	}

	@JSONField(name = "RightTagInfos")
	public void setRightTagInfos(List<ProductTagInfo> rightTagInfos) {
		RightTagInfos = rightTagInfos;
	}

	@JSONField(name = "loom")
	public String getLoom() {
		return loom;
	}

	@JSONField(name = "loom")
	public void setLoom(String loom) {
		this.loom = loom;
	}

	public BigDecimal getCommentScore() {
		return commentScore;
	}

	/**
	 * serialize=false keeps this derived value out of the output, so only commentScore is written.
	 * It also stops serialization from invoking this getter while commentScore is null.
	 */
	@JSONField(serialize = false)
	public BigDecimal getCommentScoreString() {
		// Rounds half up to one decimal and returns a BigDecimal, not a string: 4.25 becomes 4.3,
		// 4.24 becomes 4.2, and 4 becomes 4.0. A null commentScore throws NullPointerException
		// here.
		return commentScore.setScale(1, BigDecimal.ROUND_HALF_UP);
	}

	public void setCommentScore(BigDecimal commentScore) {
		this.commentScore = commentScore;
	}

	public String getCommentDes() {
		return commentDes;
	}

	public void setCommentDes(String commentDes) {
		this.commentDes = commentDes;
	}

	/**
	 * Unannotated, so its key is derived from the getter as recommendHotel. Compare isRecommendAD,
	 * whose annotation keeps the is prefix in the key.
	 */
	public boolean isRecommendHotel() {
		return isRecommendHotel;
	}

	public void setRecommendHotel(boolean isRecommendHotel) {
		this.isRecommendHotel = isRecommendHotel;
	}

	public String getAppNewMemberLoginDes() {
		return appNewMemberLoginDes;
	}

	public void setAppNewMemberLoginDes(String appNewMemberLoginDes) {
		this.appNewMemberLoginDes = appNewMemberLoginDes;
	}

	@JSONField(name = "browseDesc")
	public String getBrowseDesc() {
		return browseDesc;
	}

	@JSONField(name = "browseDesc")
	public void setBrowseDesc(String browseDesc) {
		this.browseDesc = browseDesc;
	}

	@JSONField(name = "hasbook")
	public boolean isHasbook() {
		return hasbook;
	}

	@JSONField(name = "hasbook")
	public void setHasbook(boolean hasbook) {
		this.hasbook = hasbook;
	}

	private CoordinatesInfo hotelLocationInfo; // 酒店坐标信息

	/**
	 * Creates an empty CoordinatesInfo on first read and stores it, so this never returns null.
	 * Any reader, including a serializer walking getters, therefore leaves a non-null location in
	 * place, and later reads see that same instance.
	 */
	public CoordinatesInfo getHotelLocationInfo() {
		if (null == hotelLocationInfo)
			hotelLocationInfo = new CoordinatesInfo();
		return hotelLocationInfo;
	}

	@JSONField(name = "hotelLocationInfo")
	public void setHotelLocationInfo(CoordinatesInfo hotelLocationInfo) {
		this.hotelLocationInfo = hotelLocationInfo;
	}

	/**
	 * Goes through getHotelLocationInfo, so a missing location never causes a NullPointerException
	 * here. An unset location returns whatever getLatbd09 gives on a freshly constructed
	 * CoordinatesInfo. Being a public getter, it can also be written out under a derived key.
	 */
	public double getBaiduLatitude() {
		return this.getHotelLocationInfo().getLatbd09();
	}

	/**
	 * Same path as the latitude getter above, reading getLngbd09 from the lazily created location
	 * object.
	 */
	public double getBaiduLongitude() {
		return this.getHotelLocationInfo().getLngbd09();
	}

	@JSONField(name = "praiseHotelRank")
	public int getPraiseHotelRank() {
		return praiseHotelRank;
	}

	@JSONField(name = "praiseHotelRank")
	public void setPraiseHotelRank(int praiseHotelRank) {
		this.praiseHotelRank = praiseHotelRank;
	}

	private OperationListImagePositionFrame oListImagePositionFrame;

	public OperationListImagePositionFrame getoListImagePositionFrame() {
		return oListImagePositionFrame;
	}

	public void setoListImagePositionFrame(OperationListImagePositionFrame oListImagePositionFrame) {
		this.oListImagePositionFrame = oListImagePositionFrame;
	}

	public CommentAndBookingInfo getCommentAndBookingInfo() {
		return commentAndBookingInfo;
	}

	public void setCommentAndBookingInfo(CommentAndBookingInfo commentAndBookingInfo) {
		this.commentAndBookingInfo = commentAndBookingInfo;
	}

	/**
	 * Has no annotation on its accessors further down, so its key comes from the bean name
	 * fastjson derives.
	 */
	private List<TagInfoV6> otherTags;

	/**
	 * The getter is isCtripPromotionPriviledge and the setter setCtripPromotionPriviledge; the
	 * annotations on both keep the key with its is prefix, which the setter name alone would drop.
	 */
	@JSONField(name = "isCtripPromotionPriviledge")
	public boolean isCtripPromotionPriviledge() {
		return isCtripPromotionPriviledge;
	}

	@JSONField(name = "isCtripPromotionPriviledge")
	public void setCtripPromotionPriviledge(boolean isCtripPromotionPriviledge) {
		this.isCtripPromotionPriviledge = isCtripPromotionPriviledge;
	}

	@JSONField(name = "appLeftSideTags")
	public List<ProductTagInfo> getAppLeftSideTags() {
		return appLeftSideTags;
	}

	@JSONField(name = "appLeftSideTags")
	public void setAppLeftSideTags(List<ProductTagInfo> appLeftSideTags) {
		this.appLeftSideTags = appLeftSideTags;
	}

	/**
	 * Starts at zero, so the getter returns zero rather than null when the value was never set; an
	 * explicit setter call with null still replaces it.
	 */
	private BigDecimal minPriceSubCouponPromotionBefore = BigDecimal.ZERO;
	private List<PromotionSummaryShow> promotionSummaryShow;
	private String hoursStayTime;// 钟点房可住时长
	/**
	 * Declared after the accessors that read it; Java allows this for instance fields, so the
	 * accessors work unchanged.
	 */
	private boolean isCtripPromotionPriviledge;
	private FlashSaleInfo flashSaleInfo;
	private String detailPicUrl;
	private String allRoomDesc;
	/**
	 * Public with no accessors, like taxPrice, so it is accessed as a field directly.
	 */
	public short countriesBelong;

	@JSONField(name = "minPriceSubCouponPromotionBefore")
	public BigDecimal getMinPriceSubCouponPromotionBefore() {
		return minPriceSubCouponPromotionBefore;
	}

	@JSONField(name = "minPriceSubCouponPromotionBefore")
	public void setMinPriceSubCouponPromotionBefore(BigDecimal minPriceSubCouponPromotionBefore) {
		this.minPriceSubCouponPromotionBefore = minPriceSubCouponPromotionBefore;
	}

	@JSONField(name = "recommendAdName")
	public String getRecommendAdName() {
		return recommendAdName;
	}

	@JSONField(name = "recommendAdName")
	public void setRecommendAdName(String recommendAdName) {
		this.recommendAdName = recommendAdName;
	}

	@JSONField(name = "hotelBrandAndCorp")
	public HotelBrandAndCorp getHotelBrandAndCorp() {
		return hotelBrandAndCorp;
	}

	@JSONField(name = "hotelBrandAndCorp")
	public void setHotelBrandAndCorp(HotelBrandAndCorp hotelBrandAndCorp) {
		this.hotelBrandAndCorp = hotelBrandAndCorp;
	}

	/**
	 * The backing list is declared just below; the getter returns that stored reference, and the
	 * setter keeps the reference it is given.
	 */
	@JSONField(name = "rankList")
	public List<RankingListInfo> getRankList() {
		return rankList;
	}

	@JSONField(name = "rankList")
	public void setRankList(List<RankingListInfo> rankList) {
		this.rankList = rankList;
	}

	private List<RankingListInfo> rankList;
	public String hotelNameEn;

	/**
	 * The annotation keeps the key isRecommendAD for both accessors, though the setter is named
	 * setRecommendAD.
	 */
	@JSONField(name = "isRecommendAD")
	public boolean isRecommendAD() {
		return isRecommendAD;
	}

	@JSONField(name = "isRecommendAD")
	public void setRecommendAD(boolean recommendAD) {
		isRecommendAD = recommendAD;
	}

	@JSONField(name = "highestDiscount")
	public HighDiscountItem getHighestDiscount() {
		return highestDiscount;
	}

	@JSONField(name = "highestDiscount")
	public void setHighestDiscount(HighDiscountItem highestDiscount) {
		this.highestDiscount = highestDiscount;
	}

	@JSONField(name = "minPriceInventoriesDes")
	public String getMinPriceInventoriesDes() {
		return minPriceInventoriesDes;
	}

	@JSONField(name = "minPriceInventoriesDes")
	public void setMinPriceInventoriesDes(String minPriceInventoriesDes) {
		this.minPriceInventoriesDes = minPriceInventoriesDes;
	}

	@JSONField(name = "trafficInfo")
	public String getTrafficInfo() {
		return trafficInfo;
	}

	@JSONField(name = "trafficInfo")
	public void setTrafficInfo(String trafficInfo) {
		this.trafficInfo = trafficInfo;
	}

	@JSONField(name = "hasFavorited")
	public boolean isHasFavorited() {
		return hasFavorited;
	}

	@JSONField(name = "hasFavorited")
	public void setHasFavorited(boolean hasFavorited) {
		this.hasFavorited = hasFavorited;
	}

	/**
	 * Stored as a plain int that defaults to 0 when no value is set.
	 */
	private int HotelBadge;  //酒店徽章

	@JSONField(name = "HotelBadge")
	public int getHotelBadge() {
		return HotelBadge;
	}

	@JSONField(name = "HotelBadge")
	public void setHotelBadge(int hotelBadge) {
		HotelBadge = hotelBadge;
	}

	@JSONField(name = "PromoteBookingTip")
	public String getPromoteBookingTip() {
		return PromoteBookingTip;
	}

	@JSONField(name = "PromoteBookingTip")
	public void setPromoteBookingTip(String promoteBookingTip) {
		PromoteBookingTip = promoteBookingTip;
	}

	private String PromoteBookingTip;   //推广位上酒店的推广语

	@JSONField(name = "CommentMainTag")
	public String getCommentMainTag() {
		return CommentMainTag;
	}

	@JSONField(name = "CommentMainTag")
	public void setCommentMainTag(String commentMainTag) {
		CommentMainTag = commentMainTag;
	}

	/**
	 * Defaults to 0.0 when the key is absent, so zero here cannot be told apart from a missing
	 * price.
	 */
	@JSONField(name = "hourLowestPriceSubCoupon")
	public double getHourLowestPriceSubCoupon() {
		return hourLowestPriceSubCoupon;
	}

	@JSONField(name = "hourLowestPriceSubCoupon")
	public void setHourLowestPriceSubCoupon(double hourLowestPriceSubCoupon) {
		this.hourLowestPriceSubCoupon = hourLowestPriceSubCoupon;
	}

	private double hourLowestPriceSubCoupon; //小时房底价

	public String getDetailPicUrl() {
		return detailPicUrl;
	}

	public void setDetailPicUrl(String detailPicUrl) {
		this.detailPicUrl = detailPicUrl;
	}

	@JSONField(name = "showHourPrice")
	public boolean isShowHourPrice() {
		return showHourPrice;
	}

	@JSONField(name = "showHourPrice")
	public void setShowHourPrice(boolean showHourPrice) {
		this.showHourPrice = showHourPrice;
	}

	public String getHoursStayTime() {
		return hoursStayTime;
	}

	public void setHoursStayTime(String hoursStayTime) {
		this.hoursStayTime = hoursStayTime;
	}

	public FlashSaleInfo getFlashSaleInfo() {
		return flashSaleInfo;
	}

	public void setFlashSaleInfo(FlashSaleInfo flashSaleInfo) {
		this.flashSaleInfo = flashSaleInfo;
	}

	public String getAllRoomDesc() {
		return allRoomDesc;
	}

	public void setAllRoomDesc(String allRoomDesc) {
		this.allRoomDesc = allRoomDesc;
	}

	public List<TagInfoV6> getOtherTags() {
		return otherTags;
	}

	public void setOtherTags(List<TagInfoV6> otherTags) {
		this.otherTags = otherTags;
	}

	public List<PromotionSummaryShow> getPromotionSummaryShow() {
		return promotionSummaryShow;
	}

	public void setPromotionSummaryShow(List<PromotionSummaryShow> promotionSummaryShow) {
		this.promotionSummaryShow = promotionSummaryShow;
	}

	public boolean isHasVideo() {
		return hasVideo;
	}

	public void setHasVideo(boolean hasVideo) {
		this.hasVideo = hasVideo;
	}

	private String tcStar;

	public String getTcStar() {
		return tcStar;
	}

	public void setTcStar(String tcStar) {
		this.tcStar = tcStar;
	}

	public int getDecorateType() {
		return decorateType;
	}

	public void setDecorateType(int decorateType) {
		this.decorateType = decorateType;
	}

	private String traceToken;

	public String getTraceToken() {
		return traceToken;
	}

	public void setTraceToken(String traceToken) {
		this.traceToken = traceToken;
	}

	/**
	 * Public and also exposed through unannotated accessors, so code can read or write either the
	 * field or the methods.
	 */
	public String loginDiscountDes;

	public String getLoginDiscountDes() {
		return loginDiscountDes;
	}

	public void setLoginDiscountDes(String loginDiscountDes) {
		this.loginDiscountDes = loginDiscountDes;
	}

	public HotelCategoryInfo getCategoryInfo() {
		return categoryInfo;
	}

	public void setCategoryInfo(HotelCategoryInfo categoryInfo) {
		this.categoryInfo = categoryInfo;
	}

	/**
	 * Both fields are public with no accessors; refreshStatus defaults to 0 and commentSpecialTag
	 * to null until assigned.
	 */
	public String commentSpecialTag;
	public int refreshStatus;

}
