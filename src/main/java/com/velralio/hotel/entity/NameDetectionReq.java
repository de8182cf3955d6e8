/*
 * Carries a guest name check request: the names to check, the guest card type, and a flag asking
 * for English name detection.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class NameDetectionReq implements Serializable {
    /**
     * Under fastjson's default settings a null list is left out as an absent key, while an empty
     * list is sent as an empty array.
     */
    @JSONField(name = "guestNames")
    private List<String> guestNames;

    /**
     * 1.身份证 2.护照
     */
    @JSONField(name = "guestCardType")
    private int guestCardType;

    /**
     * 是否需要去除繁体的同时增加英文检测
     */
    @JSONField(name = "needEnName")
    private boolean needEnName;

    @JSONField(name = "guestNames")
    public List<String> getGuestNames() {
        return guestNames;
    }

    @JSONField(name = "guestNames")
    public void setGuestNames(List<String> guestNames) {
        this.guestNames = guestNames;
    }

    /**
     * guestCardType is an int code, 1 or 2 per the field comment; any other value is stored as
     * given.
     */
    @JSONField(name = "guestCardType")
    public int getGuestCardType() {
        return guestCardType;
    }

    @JSONField(name = "guestCardType")
    public void setGuestCardType(int guestCardType) {
        this.guestCardType = guestCardType;
    }

    @JSONField(name = "needEnName")
    public boolean isNeedEnName() {
        return needEnName;
    }

    @JSONField(name = "needEnName")
    public void setNeedEnName(boolean needEnName) {
        this.needEnName = needEnName;
    }
}
