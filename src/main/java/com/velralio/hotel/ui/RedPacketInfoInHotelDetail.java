package com.velralio.hotel.ui;

import java.io.Serializable;

/**
 * 可领取的红包（优惠券）：批次号用于领取。
 */
public class RedPacketInfoInHotelDetail implements Serializable {

    // 红包批次号
    public String batchNo;

    // 红包名称
    public String name;

    // 面额
    public String amount;

    // 使用说明
    public String description;

    // 有效期
    public String validDate;

    // 是否已领取
    public boolean received;
}
