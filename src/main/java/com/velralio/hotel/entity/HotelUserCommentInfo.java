/*
 * One guest review: its text, a date string, a per-aspect CommentScore, the room type name, a
 * travel type text, the user's name and avatar, and an overall BigDecimal score. All are exposed
 * through getters only and filled from outside the class.
 */
package com.velralio.hotel.entity;

import java.math.BigDecimal;

import java.io.Serializable;

public class HotelUserCommentInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String commentContent;
    /**
     * The date stays a string; no parsing or format check happens here.
     */
    private String commentDateTime;
    private CommentScore commentScore;
    private String roomTypeName;
    private String travelTypeDesc;
    private String userAvatar;
    private String userName;
    /**
     * Compare scores with compareTo, not equals: BigDecimal.equals also compares scale, so 4.5 and
     * 4.50 are unequal under equals.
     */
    private BigDecimal userScore;

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentDateTime() {
        return commentDateTime;
    }

    public CommentScore getCommentScore() {
        return commentScore;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public String getTravelTypeDesc() {
        return travelTypeDesc;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public BigDecimal getUserScore() {
        return userScore;
    }
}
