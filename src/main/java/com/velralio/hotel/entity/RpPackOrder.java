/*
 * Carries one int, rpFlag, bound to the JSON key "rpFlag" by fastjson on its field, getter and
 * setter.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RpPackOrder implements Serializable {
    @JSONField(name = "rpFlag")
    private int rpFlag;

    @JSONField(name = "rpFlag")
    public int getRpFlag() {
        return rpFlag;
    }

    @JSONField(name = "rpFlag")
    public void setRpFlag(int rpFlag) {
        this.rpFlag = rpFlag;
    }

}
