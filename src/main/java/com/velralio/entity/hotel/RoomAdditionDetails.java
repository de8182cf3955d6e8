/*
 * Serializable holder of eight public string fields, one per room detail. Each starts as null and
 * is read and written directly, with no accessors.
 */
package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * 房型附加信息按 Key 拆开后的明细
 */
public class RoomAdditionDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    public String Bed;
    public String Breakfast;
    public String Area;
    public String Floor;
    public String Network;
    public String RoomType;
    public String PersonNum;
    public String Other;
}
