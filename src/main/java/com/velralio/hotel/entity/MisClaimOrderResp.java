/*
 * Holds the reply to a claim-order request: a tip, a title and an int response code.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MisClaimOrderResp implements Serializable {
    @JSONField(name = "claimTip")
    private String claimTip;
    @JSONField(name = "claimTitle")
    private String claimTitle;
    /**
     * responseCode defaults to 0 when the key is missing, so a missing code and an explicit 0 look
     * the same to callers.
     */
    @JSONField(name = "responseCode")
    private int responseCode;

    /**
     * claimTip and claimTitle stay null when their keys are absent.
     */
    @JSONField(name = "claimTip")
    public String getClaimTip() {
        return claimTip;
    }

    @JSONField(name = "claimTip")
    public void setClaimTip(String claimTip) {
        this.claimTip = claimTip;
    }

    @JSONField(name = "claimTitle")
    public String getClaimTitle() {
        return claimTitle;
    }

    @JSONField(name = "claimTitle")
    public void setClaimTitle(String claimTitle) {
        this.claimTitle = claimTitle;
    }

    @JSONField(name = "responseCode")
    public int getResponseCode() {
        return responseCode;
    }

    @JSONField(name = "responseCode")
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
