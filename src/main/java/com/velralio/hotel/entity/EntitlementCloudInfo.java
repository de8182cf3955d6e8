/*
 * Describes one entitlement entry: its type code, several tag texts, point totals and limits, a
 * worth string and a list of per-day limits. Only dayUpperLimit, click and userSelectClick can be
 * changed through this class; every other field has just a getter, so its value has to be set by
 * something other than these methods. The two boolean flags start false.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class EntitlementCloudInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<DayUpperLimitInfo> dayUpperLimit;
    /**
     * Integer code with no meaning defined in this class; it reads 0 when never set, as do
     * totalPoints and totalUpperLimit.
     */
    private int entitlementType;
    private String leftTagDesc;
    private String originTagDesc;
    private String rightTagDesc;
    private String sourceTagName;
    private String tagDesc;
    private String tagLongDesc;
    private String tagName;
    private int totalPoints;
    private int totalUpperLimit;
    private String worth;
    /**
     * click and userSelectClick are stored separately and setting one never changes the other, so
     * code that tracks a user's own selection must update userSelectClick itself.
     */
    private boolean click;
    private boolean userSelectClick;

    public List<DayUpperLimitInfo> getDayUpperLimit() {
        return dayUpperLimit;
    }

    public void setDayUpperLimit(List<DayUpperLimitInfo> dayUpperLimit) {
        this.dayUpperLimit = dayUpperLimit;
    }

    public int getEntitlementType() {
        return entitlementType;
    }

    public String getLeftTagDesc() {
        return leftTagDesc;
    }

    public String getOriginTagDesc() {
        return originTagDesc;
    }

    public String getRightTagDesc() {
        return rightTagDesc;
    }

    public String getSourceTagName() {
        return sourceTagName;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public String getTagLongDesc() {
        return tagLongDesc;
    }

    public String getTagName() {
        return tagName;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public int getTotalUpperLimit() {
        return totalUpperLimit;
    }

    public String getWorth() {
        return worth;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public boolean isUserSelectClick() {
        return userSelectClick;
    }

    public void setUserSelectClick(boolean userSelectClick) {
        this.userSelectClick = userSelectClick;
    }
}
