/*
 * Holds a free-cancel description and a list of CancelRuleTable rows. Fastjson maps each to its
 * same-named JSON key.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CancelRuleVisualization implements Serializable {
    /**
     * Initialised to an empty string so a reader gets "" rather than null when nothing sets it; a
     * setter call with null still stores null.
     */
    private String freeCancelRuleShowDesc = "";

    @JSONField(name = "freeCancelRuleShowDesc")
    public String getFreeCancelRuleShowDesc() {
        return freeCancelRuleShowDesc;
    }

    @JSONField(name = "freeCancelRuleShowDesc")
    public void setFreeCancelRuleShowDesc(String freeCancelRuleShowDesc) {
        this.freeCancelRuleShowDesc = freeCancelRuleShowDesc;
    }

    /**
     * Has no default, unlike the description above, so it is null until set.
     */
    private List<CancelRuleTable> cancelRuleTables;

    @JSONField(name = "cancelRuleTables")
    public List<CancelRuleTable> getCancelRuleTables() {
        return cancelRuleTables;
    }

    @JSONField(name = "cancelRuleTables")
    public void setCancelRuleTables(List<CancelRuleTable> cancelRuleTables) {
        this.cancelRuleTables = cancelRuleTables;
    }

}
