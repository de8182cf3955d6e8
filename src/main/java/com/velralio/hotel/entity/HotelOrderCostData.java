package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class HotelOrderCostData implements Serializable {

    private static final long serialVersionUID = 1L;
    public String Currency;
    public String accidentInsurancePrice;
    public String accidentInsuranceTitle;
    public String additionCouponFee;
    public String additionPrice;
    public String additionTitle;
    public String cancelInsuranceCash;
    public String cancelInsuranceName;
    public List<Object> ctripSummaryList;
    public String dayPrices;
    public String delieverFeeAmount;
    public FeePromotionDetails feePromotionDetails;
    public String giftVoucherFee;
    public String givingMileageFee;
    public String isForeign;
    public String isHotelTicketProduct;
    public String isHourRoom;
    public String isPrepayRoom;
    public Meals meals;
    public String mileageFreeRoomName;
    public String mileangeToCashPrice;
    public String priceClaimFee;
    public int roomCount;
    public String roomCouponFee;
    public String roomNight;
    public String seasonCardFee;
    public String taxFee;
    public String totalPriceRMB;
    public String totalPriceWithCurrency;
    public String totalRoomPriceRMB;
    public String totalRoomPriceWithCurrency;
    public String vouchMoney;
    public String vouchMoneyForeign;
}
