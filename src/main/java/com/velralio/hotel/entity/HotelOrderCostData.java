/*
 * Collects the cost breakdown of an order as public fields with no methods: totals in RMB and in
 * the order currency, per-day prices, fee and coupon lines as HotelOrderFee, insurance, addition
 * and mileage amounts, and product-kind flags. Callers read and write the fields directly, so
 * nothing keeps the totals in step with dayPrices or the fee lists.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class HotelOrderCostData implements Serializable {

    private static final long serialVersionUID = 1L;
    public String Currency;
    public double accidentInsurancePrice;
    public String accidentInsuranceTitle;
    public List<HotelOrderFee> additionCouponFee;
    public double additionPrice;
    public String additionTitle;
    public double cancelInsuranceCash;
    public String cancelInsuranceName;
    public List<HotelOrderFee> ctripSummaryList;
    public List<HotelOrderCostProductDayPrice> dayPrices;
    public double delieverFeeAmount;
    public FeePromotionDetails feePromotionDetails;
    public HotelOrderFee giftVoucherFee;
    public HotelOrderFee givingMileageFee;
    public boolean isForeign;
    public boolean isHotelTicketProduct;
    public boolean isHourRoom;
    public boolean isPrepayRoom;
    public Meals meals;
    public String mileageFreeRoomName;
    public double mileangeToCashPrice;
    public HotelOrderFee priceClaimFee;
    public int roomCount;
    public HotelOrderFee roomCouponFee;
    public int roomNight;
    public HotelOrderFee seasonCardFee;
    public HotelOrderFee taxFee;
    /**
     * The two overall totals are text, while the room totals below are doubles; no conversion
     * between them happens here.
     */
    public String totalPriceRMB;
    public String totalPriceWithCurrency;
    public double totalRoomPriceRMB;
    public double totalRoomPriceWithCurrency;
    public double vouchMoney;
    public double vouchMoneyForeign;
}
