/*
 * Holds one product promotion, made up of an Id, a Type, a FullCutDesc, a DiscountRate, an
 * UpperLimit and a TrueUpperlimit, as a BaseParam subclass. fastjson reads and writes it through
 * getters and setters, each of which @JSONField pins to a capitalised JSON key. toString produces
 * the object's JSON text through those same annotated getters, so logging an instance shows the
 * keys as serialization writes them.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.entity.BaseParam;

public class ProductPromotionInfo extends BaseParam {

    public static final String TAG = "ProductPromotionInfo";
    private static final long serialVersionUID = 1L;
    /**
     * Id and Type start at 0, so an instance parsed from JSON that lacks these keys reports 0 for
     * both.
     */
    private long Id = 0;
    private int Type = 0;
    public FullCutDesc FullCutDesc;
    private int UpperLimit;
    public double DiscountRate;
    /**
     * Public like FullCutDesc and DiscountRate, so code can read it directly as well as through
     * the annotated accessors.
     */
    public int TrueUpperlimit;

    @JSONField(name = "Id")
    public long getId() {
        return Id;
    }

    @JSONField(name = "Id")
    public void setId(long id) {
        Id = id;
    }

    @JSONField(name = "Type")
    public int getType() {
        return Type;
    }

    @JSONField(name = "Type")
    public void setType(int type) {
        Type = type;
    }

    @JSONField(name = "FullCutDesc")
    public FullCutDesc getFullCutDesc() {
        return FullCutDesc;
    }

    @JSONField(name = "FullCutDesc")
    public void setFullCutDesc(FullCutDesc fullCutDesc) {
        FullCutDesc = fullCutDesc;
    }

    @JSONField(name = "DiscountRate")
    public double getDiscountRate() {
        return DiscountRate;
    }

    @JSONField(name = "DiscountRate")
    public void setDiscountRate(double discountRate) {
        DiscountRate = discountRate;
    }

    @JSONField(name = "UpperLimit")
    public void setUpperLimit(int upperLimit) {
        UpperLimit = upperLimit;
    }

    @JSONField(name = "Upperlimit")
    public int getUpperLimit() {
        return UpperLimit;
    }

    @JSONField(name = "TrueUpperlimit")
    public int getTrueUpperlimit() {
        return TrueUpperlimit;
    }

    @JSONField(name = "TrueUpperlimit")
    public void setTrueUpperlimit(int trueUpperlimit) {
        TrueUpperlimit = trueUpperlimit;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
