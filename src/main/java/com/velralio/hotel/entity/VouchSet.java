/*
 * Serializable vouch rule with public, capitalized fields: dates, weekday flags, arrival times,
 * room count, money type, descriptions and two condition flags. Each setter carries a @JSONField
 * name equal to its field's name, so the capitalized JSON keys are kept. Only
 * cancelableDescription also has a getter.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VouchSet implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Codes 1 and 2 named for VouchMoneyType; this class stores that field without checking it
     * against them.
     */
    public static final int VOUCH_MONEY_TYPE_FIRST_NIGHT_VOUCH = 1;
    public static final int VOUCH_MONEY_TYPE_FULL_NIGHT_VOUCH = 2;

    public String StartDate;
    public String EndDate;
    public int[] IsWeekEffective;
    public String ArriveStartTime;
    public String ArriveEndTime;
    public int RoomCount;
    public int VouchMoneyType;
    public String Descrition;
    public String cancelableDescription;
    public boolean IsArriveTimeVouch;
    public boolean IsRoomCountVouch;
    public int DateType;

    @JSONField(name = "cancelableDescription")
    public String getCancelableDescription() {
        return cancelableDescription;
    }

    @JSONField(name = "cancelableDescription")
    public void setCancelableDescription(String cancelableDescription) {
        this.cancelableDescription = cancelableDescription;
    }

    /**
     * JavaBeans rules would derive the property isArriveTimeVouch from this setter's name; the
     * annotation pins the key to the field's capitalized name instead.
     */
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

    /**
     * Stores the caller's array itself, not a copy, so later changes to that array show here; its
     * length and values are not checked.
     */
    @JSONField(name = "IsWeekEffective")
    public void setIsWeekEffective(int[] isWeekEffective) {
        IsWeekEffective = isWeekEffective;
    }
}
