/*
 * Serializable comment summary holding good, bad and total counts, a score, two description
 * strings and a list of page tags. The counts, the score and commentDes have setters, while
 * defaultComment and hotelDetailPageTags are read-only here.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class HotelCommentResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The three counts are set independently, and nothing checks that totalCount matches the
     * others; for example, 10 good and 2 bad can sit beside a total of 15.
     */
    private int badCommentCount;
    private String commentDes;
    /**
     * A double score that reads 0.0 when never set, so a real zero and a missing score look the
     * same.
     */
    private double commentScore;
    private String defaultComment;
    private int goodCommentCount;
    /**
     * getHotelDetailPageTags returns this list itself, or null when it was never set, so callers
     * must check for null, and changes they make to it show in this object.
     */
    private List<HotelDetailPageTag> hotelDetailPageTags;
    private int totalCount;

    public int getBadCommentCount() {
        return badCommentCount;
    }

    public void setBadCommentCount(int badCommentCount) {
        this.badCommentCount = badCommentCount;
    }

    public String getCommentDes() {
        return commentDes;
    }

    public void setCommentDes(String commentDes) {
        this.commentDes = commentDes;
    }

    public double getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(double commentScore) {
        this.commentScore = commentScore;
    }

    public String getDefaultComment() {
        return defaultComment;
    }

    public int getGoodCommentCount() {
        return goodCommentCount;
    }

    public void setGoodCommentCount(int goodCommentCount) {
        this.goodCommentCount = goodCommentCount;
    }

    public List<HotelDetailPageTag> getHotelDetailPageTags() {
        return hotelDetailPageTags;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
