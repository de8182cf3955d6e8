/*
 * Summary form of a promotion: id, description, total discount on sale cost, tag, extra
 * description, two method codes, a hidden flag and list-page components. All accessors simply
 * store and return values.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 组装携程优惠
 * <p/>
 *
 */
public class CtripPromotionSummaryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private long promotionId;
    private String promotionDes;
    /**
     * Stored as a double total. The class only holds it and computes nothing from its other
     * fields.
     */
    private double saleCostDiscountTotal;
    private String promotionTag;
    private String additionPromotionDesc;  //后端做了特殊组装处理的携程优惠

    @JSONField(name = "promotionMethod")
    private int promotionMethod;

    /**
     * method has no getter or setter here, unlike promotionMethod, so nothing in this class reads
     * or writes it apart from its annotation.
     */
    @JSONField(name = "method")
    private int method;

    @JSONField(name = "isHidden")
    private boolean isHidden;  //是否隐藏列表头和取消按钮的活动标签

    private List<OperationListImagePositionComponent> operationComponents;//列表运营位组件

    public String getAdditionPromotionDesc() {
        return additionPromotionDesc;
    }

    public void setAdditionPromotionDesc(String additionPromotionDesc) {
        this.additionPromotionDesc = additionPromotionDesc;
    }

    /**
     * These unannotated accessors take their JSON names from bean naming, which matches the field
     * names; for example, getPromotionDes gives promotionDes.
     */
    public long getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public double getSaleCostDiscountTotal() {
        return saleCostDiscountTotal;
    }

    public void setSaleCostDiscountTotal(double saleCostDiscountTotal) {
        this.saleCostDiscountTotal = saleCostDiscountTotal;
    }

    public String getPromotionTag() {
        return promotionTag;
    }

    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    public String getPromotionDes() {
        return promotionDes;
    }

    public void setPromotionDes(String promotionDes) {
        this.promotionDes = promotionDes;
    }

    @JSONField(name = "promotionMethod")
    public int getPromotionMethod() {
        return promotionMethod;
    }

    @JSONField(name = "promotionMethod")
    public void setPromotionMethod(int promotionMethod) {
        this.promotionMethod = promotionMethod;
    }

    /**
     * isHidden and setHidden would map to a property named hidden under bean naming. The
     * annotation keeps the JSON key isHidden.
     */
    @JSONField(name = "isHidden")
    public boolean isHidden() {
        return isHidden;
    }

    @JSONField(name = "isHidden")
    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public List<OperationListImagePositionComponent> getOperationComponents() {
        return operationComponents;
    }

    public void setOperationComponents(List<OperationListImagePositionComponent> operationComponents) {
        this.operationComponents = operationComponents;
    }
}
