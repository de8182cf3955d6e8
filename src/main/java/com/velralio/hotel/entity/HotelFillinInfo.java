package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class HotelFillinInfo implements Serializable {

    public static final String tcPriceChangeInfo = "tcPriceChangeInfo";
    private static final long serialVersionUID = 1L;
    public int adultNum;
    public String childAge;
    public String commonParams;
    public CommonPromotion commonPromotion;
    public String importantInfo;
    public String interHotelInfo;
    public LimitingCondition limitingCondition;
    public String modelInfos;
    public int orderNewOld;
    public List<Object> tcHongBaoList;
    public String timezone;
}
