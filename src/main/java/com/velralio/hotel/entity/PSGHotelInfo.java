package com.velralio.hotel.entity;

import java.io.Serializable;

public class PSGHotelInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String activityTags;
    private String commentDes;
    private String commentScore;
    private String commentScoreString;
    private String hotelId;
    private String hotelName;
    private String leftTagInfos;
    private boolean loom;
    private String lowestPrice;
    private String lowestPriceSubCoupon;
    private String newStarCode;
    private String picUrl;
    private String recommendReasons;
    private String rightTagInfos;
    private int totalCommentCount;
    private boolean isAroundSale;
    private boolean unsigned;

    public String getActivityTags() {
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

    public String getLeftTagInfos() {
        return leftTagInfos;
    }

    public boolean getLoom() {
        return loom;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public String getLowestPriceSubCoupon() {
        return lowestPriceSubCoupon;
    }

    public String getNewStarCode() {
        return newStarCode;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRecommendReasons() {
        return recommendReasons;
    }

    public String getRightTagInfos() {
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
