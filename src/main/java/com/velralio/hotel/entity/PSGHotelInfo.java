/*
 * Read-only hotel card data: id, name, picture, star code, comment score and count, lowest prices,
 * recommend reasons, activity tags and two tag lists.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class PSGHotelInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<HotelActivityTag> activityTags;
    private String commentDes;
    /**
     * The score comes both as commentScore and as commentScoreString, both strings, and nothing
     * here keeps the two consistent.
     */
    private String commentScore;
    private String commentScoreString;
    private String hotelId;
    private String hotelName;
    /**
     * The left and right tag lists are independent, and each is null when absent.
     */
    private List<ProductTagInfo> leftTagInfos;
    private String loom;
    /**
     * Prices are doubles, so summing or comparing them can carry binary rounding error; no rule
     * here ties lowestPriceSubCoupon to lowestPrice.
     */
    private double lowestPrice;
    private double lowestPriceSubCoupon;
    private String newStarCode;
    private String picUrl;
    private List<RecommendReason> recommendReasons;
    private List<ProductTagInfo> rightTagInfos;
    private int totalCommentCount;
    /**
     * The getter is named isIsAroundSale because the field itself starts with is.
     */
    private boolean isAroundSale;
    private boolean unsigned;

    public List<HotelActivityTag> getActivityTags() {
        return activityTags;
    }

    public String getCommentDes() {
        return commentDes;
    }

    public String getCommentScore() {
        return commentScore;
    }

    public String getCommentScoreString() {
        return commentScoreString;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public List<ProductTagInfo> getLeftTagInfos() {
        return leftTagInfos;
    }

    public String getLoom() {
        return loom;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    public double getLowestPriceSubCoupon() {
        return lowestPriceSubCoupon;
    }

    public String getNewStarCode() {
        return newStarCode;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<RecommendReason> getRecommendReasons() {
        return recommendReasons;
    }

    public List<ProductTagInfo> getRightTagInfos() {
        return rightTagInfos;
    }

    public int getTotalCommentCount() {
        return totalCommentCount;
    }

    public boolean isIsAroundSale() {
        return isAroundSale;
    }

    public boolean isUnsigned() {
        return unsigned;
    }
}
