/*
 * Holds an overall score, four category scores, a cost score and a description for one review. The
 * check methods look only at the position, facility, service and sanitation scores and compare
 * their intValue, so fractions are dropped and a null or a value whose integer part is zero counts
 * as not filled in. score, costScore and commentDes play no part in these checks.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 点评打分
 *
 *
 */
public class CommentScore implements Serializable {
    private static final long serialVersionUID = 1L;
    private BigDecimal score;
    // 位置评分
    private BigDecimal positionScore;
    // 设施评分
    private BigDecimal facilityScore;
    // 服务评分
    private BigDecimal serviceScore;
    // 卫生评分
    private BigDecimal sanitationScore;
    // 性价比评分
    private BigDecimal costScore;

    private String commentDes;

    /**
     * @return the score
     */
    public BigDecimal getScore() {
        return score;
    }

    /**
     * @param score
     */
    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public BigDecimal getPositionScore() {

        return positionScore;
    }

    public void setPositionScore(BigDecimal positionScore) {

        this.positionScore = positionScore;
    }

    public BigDecimal getFacilityScore() {
        return facilityScore;
    }

    public void setFacilityScore(BigDecimal facilityScore) {

        this.facilityScore = facilityScore;
    }

    public BigDecimal getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(BigDecimal serviceScore) {
        this.serviceScore = serviceScore;
    }

    public BigDecimal getSanitationScore() {
        return sanitationScore;
    }

    public void setSanitationScore(BigDecimal sanitationScore) {

        this.sanitationScore = sanitationScore;
    }

    public BigDecimal getCostScore() {

        return costScore;
    }

    public void setCostScore(BigDecimal costScore) {

        this.costScore = costScore;
    }

    public String getCommentDes() {
        return commentDes;
    }

    public void setCommentDes(String commentDes) {
        this.commentDes = commentDes;
    }

    /**
     * True only if all four category scores are non-null with a nonzero integer part. For example,
     * position 4.5, facility 3, service 5 and sanitation 0.5 gives false, since 0.5 truncates to
     * 0.
     */
    public boolean isAllFill() {
        if (positionScore == null || positionScore.intValue() == 0) {
            return false;
        }
        if (facilityScore == null || facilityScore.intValue() == 0) {
            return false;
        }
        if (serviceScore == null || serviceScore.intValue() == 0) {
            return false;
        }
        if (sanitationScore == null || sanitationScore.intValue() == 0) {
            return false;
        }
        return true;
    }

    /**
     * True when none of the four category scores has a nonzero integer part, including when all
     * are null. It is not the negation of isAllFill: with only position set, both methods return
     * false.
     */
    public boolean isNonFill() {
        if ((positionScore != null && positionScore.intValue() != 0)
                || (facilityScore != null && facilityScore.intValue() != 0)
                || (serviceScore != null && serviceScore.intValue() != 0)
                || (sanitationScore != null && sanitationScore.intValue() != 0)) {
            return false;
        }

        return true;
    }

    /**
     * 是否相等
     *
     * @param enter
     * @return
     */
    public boolean equals(CommentScore enter) {
        // Each of the four category scores must be non-null on both sides and share the same
        // integer part, so 4.6 and 4.2 match while two nulls do not. A null enter throws as soon
        // as positionScore is non-null. The parameter type is CommentScore, so this overloads
        // Object.equals rather than overriding it.
        if (positionScore != null && enter.positionScore != null
                && positionScore.intValue() == enter.positionScore.intValue()) {
        } else {
            return false;
        }
        if (facilityScore != null && enter.facilityScore != null
                && facilityScore.intValue() == enter.facilityScore.intValue()) {
        } else {
            return false;
        }
        if (serviceScore != null && enter.serviceScore != null
                && serviceScore.intValue() == enter.serviceScore.intValue()) {
        } else {
            return false;
        }
        if (sanitationScore != null && enter.sanitationScore != null
                && sanitationScore.intValue() == enter.sanitationScore.intValue()) {
        } else {
            return false;
        }
        return true;
    }

}
