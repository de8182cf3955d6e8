/*
 * Holds state carried from one page to the next: page name, enUid, hotel name, comment score and
 * text, the request parameters used to refresh room types, and a flag for location-based data.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class LastPageDataEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The five strings start as empty strings, so their getters return "" rather than null unless
     * a setter stores null.
     */
    private String PageName = "";
    private String enUid = "";
    private String HotelName = "";
    private String CommentScore = "";
    private String CommentDes = "";

    //刷新房型需要Params
    private HotelInfoRequestParam refreshParams;
    //是否定位取数据用
    private boolean isGlobal;

    public String getPageName() {
        return PageName;
    }

    public void setPageName(String pageName) {
        this.PageName = pageName;
    }

    public String getEnUid() {
        return enUid;
    }

    public void setEnUid(String enUid) {
        this.enUid = enUid;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String name) {
        this.HotelName = name;
    }

    public String getCommentScore() {
        return CommentScore;
    }

    public void setCommentScore(String commentScore) {
        this.CommentScore = commentScore;
    }

    public String getCommentDes() {
        return CommentDes;
    }

    public void setCommentDes(String commentDes) {
        CommentDes = commentDes;
    }

    public HotelInfoRequestParam getRefreshParams() {
        return refreshParams;
    }

    public void setRefreshParams(HotelInfoRequestParam refreshParams) {
        this.refreshParams = refreshParams;
    }

    public boolean isGlobal() {
        return isGlobal;
    }

    /**
     * setGlobal and isGlobal are the accessor pair for isGlobal, which defaults to false;
     * refreshParams, by contrast, stays null until it is set.
     */
    public void setGlobal(boolean isGlobal) {
        this.isGlobal = isGlobal;
    }
}
