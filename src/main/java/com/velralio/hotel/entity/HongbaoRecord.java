/*
 * Serializable record with two public fields, discountRedPacket and fullReturnRules, that are used
 * directly, while the rest sit behind accessors. Only selectedDiscount and selectedMethods have
 * setters, so they are the only values a caller can change through methods once the object exists.
 * Every other private value keeps whatever deserialization or reflection gave it, with 0, false or
 * null when nothing was given.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HongbaoRecord implements Serializable {

    private static final long serialVersionUID = 1L;
    public boolean discountRedPacket;
    /** 阶梯满返规则 */
    public List<FullReturnRule> fullReturnRules;
    private String activityId;
    private String activityName;
    private String assistTitle;
    private String discountPercent;
    /**
     * faceValue and trueUseAmount are doubles, so sums of them carry binary floating-point
     * rounding; for example 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
     */
    private double faceValue;
    /**
     * A single rule kept apart from the public fullReturnRules list. getFullReturnRule reads only
     * this field and never looks into the list.
     */
    private FullReturnRule fullReturnRule;
    private String hongbaoDescription;
    /**
     * incomeId and incomeIdStr are two independent strings, each with its own getter. Nothing here
     * keeps them in step.
     */
    private String incomeId;
    private String incomeIdStr;
    private String ladderFullReturnRulesFillLocationDes;
    private int largestAmount;
    private int promotionFlag;
    private String recordId;
    private int selectedDiscount;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList. The getter
     * hands back this same list, so changes made through it show in the record.
     */
    private ArrayList<Integer> selectedMethods;
    private int ticketFlag;
    private double trueUseAmount;
    private String validDate;
    private boolean canUse;
    private boolean recommend;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getAssistTitle() {
        return assistTitle;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public double getFaceValue() {
        return faceValue;
    }

    public FullReturnRule getFullReturnRule() {
        return fullReturnRule;
    }

    public String getHongbaoDescription() {
        return hongbaoDescription;
    }

    public String getIncomeId() {
        return incomeId;
    }

    public String getIncomeIdStr() {
        return incomeIdStr;
    }

    public String getLadderFullReturnRulesFillLocationDes() {
        return ladderFullReturnRulesFillLocationDes;
    }

    public int getLargestAmount() {
        return largestAmount;
    }

    public int getPromotionFlag() {
        return promotionFlag;
    }

    public String getRecordId() {
        return recordId;
    }

    public int getSelectedDiscount() {
        return selectedDiscount;
    }

    public void setSelectedDiscount(int selectedDiscount) {
        this.selectedDiscount = selectedDiscount;
    }

    public ArrayList<Integer> getSelectedMethods() {
        return selectedMethods;
    }

    public void setSelectedMethods(ArrayList<Integer> selectedMethods) {
        this.selectedMethods = selectedMethods;
    }

    public int getTicketFlag() {
        return ticketFlag;
    }

    public double getTrueUseAmount() {
        return trueUseAmount;
    }

    public String getValidDate() {
        return validDate;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public boolean isRecommend() {
        return recommend;
    }
}
