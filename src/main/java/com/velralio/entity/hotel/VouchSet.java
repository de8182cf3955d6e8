/*
 * Serializable holder of vouch settings that fastjson fills from JSON. Each public field has a
 * setter whose @JSONField name equals the field name, so a JSON key such as RoomCount lands in the
 * field of the same name. There are no getters and no checks, so readers use the public fields
 * directly.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VouchSet implements Serializable
{

    /**
     * These are named int codes; setVouchMoneyType stores any int without checking it against
     * them.
     */
    public static final int VOUCH_MONEY_TYPE_FIRST_NIGHT_VOUCH = 1;

    public static final int VOUCH_MONEY_TYPE_FULL_NIGHT_VOUCH = 2;

    private static final long serialVersionUID = 1L;

    public boolean IsArriveTimeVouch;

    public boolean IsRoomCountVouch;

    public int DateType;

    /**
     * 入住时间区间晚
     */
    public String ArriveEndTime;

    /**
     * 入住时间区间早
     */
    public String ArriveStartTime;

    /**
     * 起始时间
     */
    public String StartDate;

    /**
     * 截止时间
     */
    public String EndDate;

    /**
     * 订房量从
     */
    public int RoomCount;
    
    // 担保金额类型
    public int VouchMoneyType;
    
    /**
     * 担保描诉
     */
    public String Descrition;
    
    /**
     * This holds the very array the setter receives, not a copy, so later changes made by the
     * caller show through here; it stays null if the JSON has no such key.
     */
    public int[] IsWeekEffective;

    @JSONField(name = "IsArriveTimeVouch")
	public void setIsArriveTimeVouch(boolean isArriveTimeVouch) {
		IsArriveTimeVouch = isArriveTimeVouch;
	}

    @JSONField(name = "IsRoomCountVouch")
	public void setIsRoomCountVouch(boolean isRoomCountVouch) {
		IsRoomCountVouch = isRoomCountVouch;
	}

    @JSONField(name = "DateType")
	public void setDateType(int dateType) {
		DateType = dateType;
	}

    @JSONField(name = "ArriveEndTime")
	public void setArriveEndTime(String arriveEndTime) {
		ArriveEndTime = arriveEndTime;
	}

    @JSONField(name = "ArriveStartTime")
	public void setArriveStartTime(String arriveStartTime) {
		ArriveStartTime = arriveStartTime;
	}

    @JSONField(name = "StartDate")
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

    @JSONField(name = "EndDate")
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

    @JSONField(name = "RoomCount")
	public void setRoomCount(int roomCount) {
		RoomCount = roomCount;
	}

    @JSONField(name = "VouchMoneyType")
	public void setVouchMoneyType(int vouchMoneyType) {
		VouchMoneyType = vouchMoneyType;
	}

    @JSONField(name = "Descrition")
	public void setDescrition(String descrition) {
		Descrition = descrition;
	}

    @JSONField(name = "IsWeekEffective")
	public void setIsWeekEffective(int[] isWeekEffective) {
		IsWeekEffective = isWeekEffective;
	}
}
