/*
 * Request pairing an AccidentInsured object with a long card number, each bound by fastjson to the
 * key in its @JSONField annotation.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 保险人信息
 *
 */
public class SetAccidentCustomerReq implements Serializable {

    //保险人信息
    @JSONField(name = "accidentInsured")
    AccidentInsured accidentInsured;
    /**
     * A primitive long, so an absent key leaves 0, and any value must fit in 64 bits.
     */
    @JSONField(name = "cardNo")
    private long cardNo;

    @JSONField(name = "cardNo")
    public long getCardNo() {
        return cardNo;
    }

    @JSONField(name = "cardNo")
    public void setCardNo(long cardNo) {
        this.cardNo = cardNo;
    }

    @JSONField(name = "accidentInsured")
    public AccidentInsured getAccidentInsured() {
        return accidentInsured;
    }

    @JSONField(name = "accidentInsured")
    public void setAccidentInsured(AccidentInsured accidentInsured) {
        this.accidentInsured = accidentInsured;
    }
}
