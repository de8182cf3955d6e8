/*
 * Serializable, read-only view of one member right: id, name, rule, validity text, a usability
 * status with its text, and a value.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class AdditionMemberRight implements Serializable {

    private static final long serialVersionUID = 1L;
    private String availableDateText;
    /**
     * An int that is 0 when absent.
     */
    private int canUseStatus;
    private String canUseText;
    private String rightId;
    private String rightName;
    private String rightRule;
    /**
     * An Integer that may be null, so unboxing it into an int throws NullPointerException.
     */
    private Integer rightValue;

    public String getAvailableDateText() {
        return availableDateText;
    }

    public int getCanUseStatus() {
        return canUseStatus;
    }

    public String getCanUseText() {
        return canUseText;
    }

    public String getRightId() {
        return rightId;
    }

    public String getRightName() {
        return rightName;
    }

    public String getRightRule() {
        return rightRule;
    }

    public Integer getRightValue() {
        return rightValue;
    }
}
