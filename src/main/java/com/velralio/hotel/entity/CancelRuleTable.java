/*
 * One row of a rule table: a rule time, an amount and a colour in clolor. All three are kept as
 * strings, so they are shown as supplied and never computed on. Fastjson maps each accessor to a
 * key of the same name.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CancelRuleTable implements Serializable{
	
    private String ruleTime;
    private String amount;
    private String clolor;

    @JSONField(name = "ruleTime")
	public String getRuleTime() {
		return ruleTime;
	}

    @JSONField(name = "ruleTime")
	public void setRuleTime(String ruleTime) {
		this.ruleTime = ruleTime;
	}

    @JSONField(name = "amount")
	public String getAmount() {
		return amount;
	}

    @JSONField(name = "amount")
	public void setAmount(String amount) {
		this.amount = amount;
	}

    @JSONField(name = "clolor")
	public String getClolor() {
		return clolor;
	}

    @JSONField(name = "clolor")
	public void setClolor(String clolor) {
		this.clolor = clolor;
	}

}
