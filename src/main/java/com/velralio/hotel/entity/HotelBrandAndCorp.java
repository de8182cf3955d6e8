/*
 * Serializable brand record: a public level string used directly, plus brandId, brandName and
 * corpDesc exposed read-only through getters. brandId is 0 when no value was set.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelBrandAndCorp implements Serializable {

    private static final long serialVersionUID = 1L;
    public String level;
    private int brandId;
    private String brandName;
    private String corpDesc;

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCorpDesc() {
        return corpDesc;
    }
}
