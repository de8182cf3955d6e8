/*
 * A rule with two float bounds and a description, bound to JSON by fastjson under the listed key
 * names.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FullReturnRule implements Serializable {
    private static final long serialVersionUID = 1L;

    @JSONField(name ="leftValue")
    private float leftValue = 0f;
    @JSONField(name ="rightValue")
    private float rightValue = 0f;
    @JSONField(name ="Description")
    private String Description = "";

    @JSONField(name ="leftValue")
    public float getLeftValue() {
        return leftValue;
    }

    @JSONField(name ="leftValue")
    public void setLeftValue(float leftValue) {
        this.leftValue = leftValue;
    }

    @JSONField(name ="rightValue")
    public float getRightValue() {
        return rightValue;
    }


    @JSONField(name ="rightValue")
    public void setRightValue(float rightValue) {
        this.rightValue = rightValue;
    }

    @JSONField(name ="Description")
    public String getDescription() {
        return Description;
    }

    @JSONField(name ="Description")
    public void setDescription(String description) {
        Description = description;
    }

    
}
