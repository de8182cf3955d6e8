/*
 * Describes one mileage offset: its offset type, its mileage type and a list of per-detail
 * breakdowns, each a MileageOffsetDetail.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MileageOffset implements Serializable {
    /**
     * 抵扣类型
     */
    @JSONField(name = "type")
    private int type;

    /**
     * 里程类型
     */
    @JSONField(name = "mileageType")
    private int mileageType;

    /**
     * This is null when the JSON omits the list, so callers that iterate it need a null check. An
     * empty JSON array gives an empty list.
     */
    @JSONField(name = "offsetDetailList")
    private List<MileageOffsetDetail> offsetDetailList;

    /**
     * type and mileageType are separate int codes; both read as 0 when their key is absent.
     */
    @JSONField(name = "type")
    public int getType() {
        return type;
    }

    @JSONField(name = "type")
    public void setType(int type) {
        this.type = type;
    }

    @JSONField(name = "mileageType")
    public int getMileageType() {
        return mileageType;
    }

    @JSONField(name = "mileageType")
    public void setMileageType(int mileageType) {
        this.mileageType = mileageType;
    }

    @JSONField(name = "offsetDetailList")
    public List<MileageOffsetDetail> getOffsetDetailList() {
        return offsetDetailList;
    }

    @JSONField(name = "offsetDetailList")
    public void setOffsetDetailList(List<MileageOffsetDetail> offsetDetailList) {
        this.offsetDetailList = offsetDetailList;
    }
}
