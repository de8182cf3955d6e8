/*
 * Describes one season-card detail entry, the element type of the detail lists in SeasonCard,
 * SeasonCardDetail and SeasonCardStaticInfo. fastjson binds each member to the key in its
 * @JSONField annotation, which matches the Java name, so renaming a member leaves the JSON keys
 * unchanged. An absent key leaves its field at Java's default, 0 for the ints and null for the
 * rest.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

public class ScRightDetailsBean implements Serializable {

    @JSONField(name = "scName")
    private String scName;
    @JSONField(name = "scQuantity")
    private int scQuantity;
    @JSONField(name = "scTitle")
    private String scTitle;
    @JSONField(name = "scType")
    private int scType;
    /**
     * BigDecimal keeps the decimal value exactly as read, with no rounding in this class.
     */
    @JSONField(name = "scValue")
    private BigDecimal scValue;
    /**
     * Kept apart from scQuantity; this class does not compare or combine the two counts.
     */
    @JSONField(name = "availableQuantity")
    private int availableQuantity;

    @JSONField(name = "scName")
    public String getScName() {
        return scName;
    }

    @JSONField(name = "scName")
    public void setScName(String scName) {
        this.scName = scName;
    }

    @JSONField(name = "scQuantity")
    public int getScQuantity() {
        return scQuantity;
    }

    @JSONField(name = "scQuantity")
    public void setScQuantity(int scQuantity) {
        this.scQuantity = scQuantity;
    }

    @JSONField(name = "scTitle")
    public String getScTitle() {
        return scTitle;
    }

    @JSONField(name = "scTitle")
    public void setScTitle(String scTitle) {
        this.scTitle = scTitle;
    }

    @JSONField(name = "scType")
    public int getScType() {
        return scType;
    }

    @JSONField(name = "scType")
    public void setScType(int scType) {
        this.scType = scType;
    }

    @JSONField(name = "scValue")
    public BigDecimal getScValue() {
        return scValue;
    }

    @JSONField(name = "scValue")
    public void setScValue(BigDecimal scValue) {
        this.scValue = scValue;
    }

    @JSONField(name = "availableQuantity")
    public int getAvailableQuantity() {
        return availableQuantity;
    }

    @JSONField(name = "availableQuantity")
    public void setAvailableQuantity(int availableQuantity) {
        this.availableQuantity = availableQuantity;
    }



}
