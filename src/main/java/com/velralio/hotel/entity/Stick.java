/*
 * Models one advertising slot read from a fastjson JSONObject: its id, name, type, picture URL,
 * jump type and link, sort order and picture size. The constructor is the only place that reads
 * JSON. After it runs, every field is a plain getter/setter value. The JUMPLINK constants name the
 * jumpLink strings this class knows. JUMPLINK_TO_URI_PREFIX ends in a colon because it is a
 * prefix, which a URL follows, rather than a whole value.
 */
package com.velralio.hotel.entity;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.hotel.utils.HotelUtils;

import java.io.Serializable;

public class Stick implements Serializable {

    private static final long serialVersionUID = 6682154226470154418L;
    /**
     * Log tag shared by both error paths in the constructor.
     */
    public static final String TAG = "Stick";

    /** 跳转酒店预订 **/
    public static final String JUMPLINK_TO_HOTEL = "gotohotel";
    /** 跳转酒店详情 **/
    public static final String JUMPLINK_TO_HOTELDETAIL = "gotohoteldetail";
    /** 跳转团购 **/
    public static final String JUMPLINK_TO_GROUPON = "gotogroupon";
    /** 跳转团购 **/
    public static final String JUMPLINK_TO_GROUPONDETAIL = "gotogroupondetail";
    /** 跳转机票 **/
    public static final String JUMPLINK_TO_FLIGHT = "gotoflight";
    /** 跳转火车票 **/
    public static final String JUMPLINK_TO_RAILWAY = "gotorailway";
    /** poi下的团购选择 **/
    public static final String JUMPLINK_TO_GROUPON_POI = "gotopoigroupon";
    /** poi下酒店选择 **/
    public static final String JUMPLINK_TO_POIHOTEL = "gotopoihotel";
    /** 连锁下酒店选择 **/
    public static final String JUMPLINK_TO_LMHOTEL = "gotolmhotel";
    /** 跳转自定义连接 跳转内置浏览器 */
    public static final String JUMPLINK_TO_URI_PREFIX = "gotourl:";
    /** 跳转自定义页面 */
    public static final String JUMPLINK_TO_CUSTOM = "gotocustom";

    /**
     * 广告id
     */
    private String adId;
    /**
     * 广告名称
     */
    private String adName;
    /**
     * 广告类型
     */
    private int adType;
    /**
     * 客户端类型，0:Android；1:IOS
     */
    private int clientType;
    /**
     * 跳转类型,当前只有1
     *
     * 1、内部跳转
     *
     * 2、外部跳转
     */
    private int jumpType;
    /**
     * 跳转链接地址
     */
    private String jumpLink;
    /**
     * 图片路径
     */
    private String picUrl;
    /**
     * 排序号、序号大的优先级高
     */
    private int sort;
    /**
     * 图片尺寸,如 750*200
     */
    private String dimension;
    /**
     * 有效状态 1有效,0无效
     */
    private int validStatus;

    /**
     * 构造方法
     *
     * @param jsonObject 需要初始化的数据
     */
    public Stick(JSONObject jsonObject) {
        // There are two failure paths. If HotelUtils.isEmptyValue reports the input as empty, the
        // constructor only logs through android.util.Log and every field keeps its default. If a
        // JSONException is thrown while reading, it is logged through LogWriter, and the fields
        // assigned before the throw keep their values.
        try {
            if(!HotelUtils.isEmptyValue(jsonObject)) {
                // getString yields null for a missing key, while getIntValue yields 0. So a
                // missing adType, jumpType or sort reads as 0, not as an error.
                this.adId = jsonObject.getString("adId");
                this.adName = jsonObject.getString("adName");
                this.adType = jsonObject.getIntValue("adType");
                this.picUrl = jsonObject.getString("picUrl");
                this.jumpType = jsonObject.getIntValue("jumpType");
                this.jumpLink = jsonObject.getString("jumpLink");
                this.sort = jsonObject.getIntValue("sort");
                // clientType and validStatus are not read from the JSON, so they stay 0 unless
                // their setters are called.
                this.dimension = jsonObject.getString("dimension");
            } else {
                // Nothing is thrown on this path, so the caller still gets an instance, with adId,
                // picUrl and jumpLink all null.
                Log.e(TAG, "Stick is null!");
            }
        } catch(JSONException e) {
            LogWriter.logError(TAG, "", e);
        }
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public int getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(int validStatus) {
        this.validStatus = validStatus;
    }
}
