package com.velralio.hotel.entity;

import java.io.Serializable;

/**
 * Scenery info. The level is a plain int and the address is a nested object.
 */
public class SceneryInfo implements Serializable {
    public String sceneryId;// 主建id
    public String sceneryName;// 主建名称
    public int sceneryLevel;
    public String openTimeDesc;// 开放时间描述
    public TicketAddress address;// 主建地址
}
