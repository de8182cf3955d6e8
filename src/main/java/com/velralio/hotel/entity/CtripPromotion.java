/*
 * Serializable model of one promotion as fastjson reads and writes it. Every field except
 * additionPromotionDesc and operationComponents carries @JSONField with its own name, placed on
 * the field, getter and setter alike so each path uses the same JSON key. It holds ids for the
 * promotion, policy and rule, type codes, tag and description text, a list of right codes, two
 * discount amounts, a hidden flag and list-page components. The accessors only store and return
 * values, with no checks or copies.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CtripPromotion implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The same five names and values 0 to 4 are declared in CtripDiscountInfo. Keeping the two
     * sets equal is up to whoever edits them.
     */
    public static final int CTRIP_PROMOTION_DEFAULT = 0;// 默认，携程不带有优惠
    public static final int CTRIP_PROMOTION_MINUS = 1;// 满减，此优惠存在EP的利润加价中
    public static final int CTRIP_PROMOTION_RETURN = 2;// 返现，此优惠存在EP的利润加价中
    public static final int CTRIP_PROMOTION_EQUITY = 3;// 赏住权益总金额，该金额不校验
    public static final int CTRIP_PROMOTION_SERVICE = 4;// 超值服务总金额，该金额不校验
    /**
     * This second group reuses 1 to 3, so a bare 1 means a full-reduction discount in the first
     * group and a brand special in this one. Read a value only against the group its field uses.
     */
    public static final int CTRIP_PROMOTION_TYPE_SEPCIAL = 1;// 携程品牌特惠
    public static final int CTRIP_PROMOTION_TYPE_NEWCUSTOMER = 2;// 携程品牌新客立减
    public static final int CTRIP_PROMOTION_TYPE_MEMBER = 3;// 携程品牌会员特惠
    /**
     * 6 lies outside both ranges above, so it cannot collide with either group.
     */
    public static final int CTRIP_PROMOTION_ONLY = 6; //只给列表头文案，返回取消按钮不展示优惠标签


    /**
     * Because the annotation sits on the field, getter and setter alike, the name stays
     * promotionId whichever way fastjson reaches it. The same pattern repeats for the fields
     * below.
     */
    @JSONField(name = "promotionId")
    private long promotionId;

    @JSONField(name = "promotionCtripType")
    private int promotionCtripType;

    @JSONField(name = "promotionTag")
    private String promotionTag;

    @JSONField(name = "promotionDesc")
    private String promotionDesc;

    /**
     * Null until set. The setter keeps the caller's list, so later changes to that list show
     * through here.
     */
    @JSONField(name = "rights")
    private List<Integer> rights;

    @JSONField(name = "policyId")
    private long policyId;

    @JSONField(name = "ruleId")
    private long ruleId;

    @JSONField(name = "promotionType")
    private int promotionType;

    /**
     * Both discounts are doubles, so amounts such as 0.1 are stored in binary and sums may need
     * rounding for display.
     */
    @JSONField(name = "salePrieDiscount")
    private double salePrieDiscount;

    @JSONField(name = "saleCostDiscount")
    private double saleCostDiscount;

    @JSONField(name = "ctripTagAdditionName")
    private String ctripTagAdditionName;  //存在（携程新客赠送积分）用这个字段，好控制逻辑

    @JSONField(name = "isHidden")
    private boolean isHidden;  //是否隐藏列表头和取消按钮的活动标签

    @JSONField(name = "promotionMethod")
    private int promotionMethod;

    private String additionPromotionDesc;  //后端做了特殊组装处理的携程优惠

    private List<OperationListImagePositionComponent> operationComponents;//列表运营位组件

    public String getAdditionPromotionDesc() {
        return additionPromotionDesc;
    }

    public void setAdditionPromotionDesc(String additionPromotionDesc) {
        this.additionPromotionDesc = additionPromotionDesc;
    }

    @JSONField(name = "promotionId")
    public long getPromotionId() {
        return promotionId;
    }

    @JSONField(name = "promotionId")
    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    @JSONField(name = "promotionCtripType")
    public int getPromotionCtripType() {
        return promotionCtripType;
    }

    @JSONField(name = "promotionCtripType")
    public void setPromotionCtripType(int promotionCtripType) {
        this.promotionCtripType = promotionCtripType;
    }

    @JSONField(name = "promotionTag")
    public String getPromotionTag() {
        return promotionTag;
    }

    @JSONField(name = "promotionTag")
    public void setPromotionTag(String promotionTag) {
        this.promotionTag = promotionTag;
    }

    @JSONField(name = "promotionDesc")
    public String getPromotionDesc() {
        return promotionDesc;
    }

    @JSONField(name = "promotionDesc")
    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    @JSONField(name = "rights")
    public List<Integer> getRights() {
        return rights;
    }

    @JSONField(name = "rights")
    public void setRights(List<Integer> rights) {
        this.rights = rights;
    }

    @JSONField(name = "policyId")
    public long getPolicyId() {
        return policyId;
    }

    @JSONField(name = "policyId")
    public void setPolicyId(long policyId) {
        this.policyId = policyId;
    }

    @JSONField(name = "ruleId")
    public long getRuleId() {
        return ruleId;
    }

    @JSONField(name = "ruleId")
    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    @JSONField(name = "promotionType")
    public int getPromotionType() {
        return promotionType;
    }

    @JSONField(name = "promotionType")
    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    @JSONField(name = "salePrieDiscount")
    public double getSalePrieDiscount() {
        return salePrieDiscount;
    }

    @JSONField(name = "salePrieDiscount")
    public void setSalePrieDiscount(double salePrieDiscount) {
        this.salePrieDiscount = salePrieDiscount;
    }

    @JSONField(name = "saleCostDiscount")
    public double getSaleCostDiscount() {
        return saleCostDiscount;
    }

    @JSONField(name = "saleCostDiscount")
    public void setSaleCostDiscount(double saleCostDiscount) {
        this.saleCostDiscount = saleCostDiscount;
    }

    @JSONField(name = "ctripTagAdditionName")
    public String getCtripTagAdditionName() {
        return ctripTagAdditionName;
    }

    @JSONField(name = "ctripTagAdditionName")
    public void setCtripTagAdditionName(String ctripTagAdditionName) {
        this.ctripTagAdditionName = ctripTagAdditionName;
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
     * Plain bean naming would turn isHidden and setHidden into a property called hidden. The
     * annotation keeps the key isHidden so it matches the field and the JSON.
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
