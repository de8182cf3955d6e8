package com.velralio.hotel.entity;

import java.io.Serializable;

public class InterParam implements Serializable {

    private static final long serialVersionUID = 1L;
    private String goodsUniqId;

    public void setGoodsUniqId(String goodsUniqId) {
        this.goodsUniqId = goodsUniqId;
    }
}
