/*
 * Describes one fee, coupon or discount line of the order cost breakdown; HotelOrderCostData holds
 * these both singly and in lists. The public fields are read or written directly. label, labelDes,
 * notUsed, the operation components, enable, selected and cashbackDesc go through accessors
 * instead.
 */
package com.velralio.hotel.entity;

import android.text.SpannableStringBuilder;
import java.io.Serializable;
import java.util.List;

public class HotelOrderFee implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The amount appears twice, as display text and as amountOnly; nothing here keeps the two in
     * step.
     */
    public String amount;
    public double amountOnly;
    public int couponType;
    public String desc;
    /**
     * Transient, so Java serialization skips this styled text and it is null after an instance is
     * deserialized; code reading it must handle null.
     */
    public transient SpannableStringBuilder descSpannable;
    public boolean isHongbaoGJ;
    public boolean isService;
    /**
     * A raw List, so the type of its elements is not checked at compile time.
     */
    public List methods;
    public int selectMethod;
    public int sharePromotion;
    public String tip;
    public String title;
    private String label;
    private String labelDes;
    private String notUsed;
    private List<OperationListImagePositionComponent> operationComponents;
    private boolean enable;
    private boolean selected;
    /**
     * Has a setter but no getter in this class.
     */
    private String cashbackDesc;

    public HotelOrderFee() {
    }

    public HotelOrderFee(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabelDes() {
        return labelDes;
    }

    public void setLabelDes(String labelDes) {
        this.labelDes = labelDes;
    }

    public String getNotUsed() {
        return notUsed;
    }

    public void setNotUsed(String notUsed) {
        this.notUsed = notUsed;
    }

    public List<OperationListImagePositionComponent> getOperationComponents() {
        return operationComponents;
    }

    public void setOperationComponents(List<OperationListImagePositionComponent> operationComponents) {
        this.operationComponents = operationComponents;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCashbackDesc(String cashbackDesc) {
        this.cashbackDesc = cashbackDesc;
    }
}
