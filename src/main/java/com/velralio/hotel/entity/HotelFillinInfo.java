/*
 * Serializable bag of public fields that have no accessors and are read and written directly:
 * adultNum, child ages, common parameters, promotion, condition and model objects, a coupon list
 * and a timezone.
 */
package com.velralio.hotel.entity;

import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.MemberCouponInfoEntity;
import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.PriceChangeInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotelFillinInfo implements Serializable {

    /** 同程变价信息，下单时透传 */
    public PriceChangeInfo tcPriceChangeInfo;
    private static final long serialVersionUID = 1L;
    public int adultNum;
    /**
     * childAge is a list of boxed Integers, so it may hold nulls and is itself null until
     * assigned; adultNum is a plain int that is 0 by default.
     */
    public List<Integer> childAge;
    public Map<String,String> commonParams;
    public CommonPromotion commonPromotion;
    public ImportantInfo importantInfo;
    public InterHotelInfo interHotelInfo;
    public boolean isNeedUnloginBtn;
    public LimitingCondition limitingCondition;
    public List<ModelInfo> modelInfos;
    public int orderNewOld;
    public ArrayList<MemberCouponInfoEntity> tcHongBaoList;
    /**
     * timezone is kept as a plain string and is not parsed or checked here.
     */
    public String timezone;
}
