/*
 * Carries the result of a binding call. This covers error fields (IsError, ErrorMessage,
 * ErrorCode), a success flag, whether the member grade rose along with its message, and the
 * resulting membership info. The success, grade and membership members carry fastjson annotations
 * that pin their keys; the three error fields have none, so their keys follow fastjson's default
 * naming from the accessors.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BindPartnerAndCheckResp implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Binding status codes, 0 for unbound and 1 for bound; no field in this class holds them, so
     * they serve callers comparing a status kept elsewhere.
     */
    public final static int MEMBER_BINDINGSTATUS_NON = 0;// 未绑定;
    public final static int MEMBER_BINDINGSTATUS_ALREADY = 1;// 已绑定;
    private boolean IsError;
    private String ErrorMessage;
    private String ErrorCode;
    /**
     * The field and its accessors isSuccess and setSuccess are all pinned to the key isSuccess,
     * since default bean naming from isSuccess() would give success; isGradeUpper below is pinned
     * the same way.
     */
    @JSONField(name = "isSuccess")
    private boolean isSuccess;
    @JSONField(name = "isGradeUpper")
    private boolean isGradeUpper;
    @JSONField(name = "gradeUpperMeg")
    private String gradeUpperMeg;

    /**
     * Parsed into a nested GroupHotelMembershipInfo; it stays null when nothing sets it.
     */
    @JSONField(name = "MembershipInfo")
    private GroupHotelMembershipInfo MembershipInfo;

    public boolean isIsError() {
        return IsError;
    }

    public void setIsError(boolean isError) {
        IsError = isError;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    @JSONField(name = "isSuccess")
    public boolean isSuccess() {
        return isSuccess;
    }
    @JSONField(name = "isSuccess")
    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
    @JSONField(name = "isGradeUpper")
    public boolean isGradeUpper() {
        return isGradeUpper;
    }
    @JSONField(name = "isGradeUpper")
    public void setGradeUpper(boolean isGradeUpper) {
        this.isGradeUpper = isGradeUpper;
    }
    @JSONField(name = "gradeUpperMeg")
    public String getGradeUpperMeg() {
        return gradeUpperMeg;
    }
    @JSONField(name = "gradeUpperMeg")
    public void setGradeUpperMeg(String gradeUpperMeg) {
        this.gradeUpperMeg = gradeUpperMeg;
    }
    @JSONField(name = "MembershipInfo")
    public GroupHotelMembershipInfo getMembershipInfo() {
        return MembershipInfo;
    }
    @JSONField(name = "MembershipInfo")
    public void setMembershipInfo(GroupHotelMembershipInfo membershipInfo) {
        MembershipInfo = membershipInfo;
    }

}
