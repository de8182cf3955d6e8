package com.velralio.hotel.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.velralio.hotel.utils.HotelUtilsDetailsTrans;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Order price sums of the fill-in page: room price over nights and rooms, the extras added on
 * top (chosen insurances, invoice fee, coupons, season card, price claim) and the amounts taken
 * off (chosen promotions, shown summary discounts, room-night coupon, E-coins, season card).
 */
@RunWith(RobolectricTestRunner.class)
public class PriceModelInfoTest {

    /**
     * A night with just its price set, which is what the room price adds up.
     */
    private static ProductDayPriceInfo night(double price) {
        ProductDayPriceInfo day = new ProductDayPriceInfo();
        day.setPrice(price);
        return day;
    }

    /** A promotion as the order check answers it; methods 1 = taken off the price, 2 = paid back. */
    private static ShowPromotionType promotion(int type, double money, int selected, int method) {
        // Parsed from JSON so the nested promotionTypeInfo.methods array can be given in one
        // string.
        return JSON.parseObject("{\"promotionType\":" + type + ",\"money\":" + money + ",\"selectedDiscount\":"
                + selected + ",\"promotionTypeInfo\":{\"methods\":[" + method + "]}}", ShowPromotionType.class);
    }

    private static CtripPromotionSummaryEntity summary(int method, double total, boolean hidden) {
        CtripPromotionSummaryEntity summary = new CtripPromotionSummaryEntity();
        summary.setPromotionMethod(method);
        summary.setSaleCostDiscountTotal(total);
        summary.setHidden(hidden);
        return summary;
    }

    @Test
    public void orderSums() {
        Room room = new Room();
        room.DayPrices = Arrays.asList(night(880), night(980));
        PriceModelInfo price = new PriceModelInfo(null, room);
        // (880 + 980) × 2 = 3720; the argument is the room count.
        assertEquals(3720, price.getRoomPrice(2), 0.001); // two nights, two rooms

        price.setCancelInsurancePrice(30);
        price.setCheckCancelInsurance(true);
        price.setAccidentInsurancePrice(10); // offered, not chosen
        price.setInvoiceFeeAmount(5);
        price.addSaleCouponPrice(50);
        price.deleteSaleCouponPrice(20);
        price.setCheckSeacon(true);
        price.setSaleSeasonCardPrice(200);
        price.setMinusSeasonCardPrice(200);
        price.setPriceClaimAmount(8);
        // 30 chosen cancel insurance + 5 invoice + (50 − 20) coupons + 8 claim = 73. The unchosen
        // accident insurance of 10 is left out. With true, the season card price of 200 is also
        // left out; with false it is added, giving 273.
        assertEquals(30 + 5 + 30 + 8, price.getExtraTotalAmnout(true, 0), 0.001);
        assertEquals(30 + 5 + 30 + 200 + 8, price.getExtraTotalAmnout(false, 0), 0.001);

        // Type 9 (chosen, method 1) takes 20 off. Type 20 is not chosen. Type 1 (chosen, method 2)
        // is paid back rather than taken off.
        price.setShowPromotionList(false, new ArrayList<>(Arrays.asList(promotion(9, 20, 1, 1), promotion(20, 15, 0, 1), promotion(1, 30, 1, 2))));
        // Only the shown method-1 summary counts (12); the hidden 100 and the method-3 50 are left
        // out.
        price.setCtripPromotionAmount(Arrays.asList(summary(1, 12, false), summary(1, 100, true), summary(3, 50, false)));
        price.setRoomCouponPrice(6);
        price.setMileangeToCashPrice(7);
        price.setCheckMileangeToCash(true);
        // 20 promotion + 7 E-coins + 200 season card + 12 summary + 6 room coupon = 245. Passing
        // false as well drops the season card, giving 45.
        assertEquals(20 + 7 + 200 + 12 + 6, price.getTotalMinusAmount(true), 0.001);
        assertEquals(20 + 7 + 12 + 6, price.getTotalMinusAmount(true, false), 0.001);
        // Only the paid-back promotion, 30.
        assertEquals(30, price.getTotalReturnAmnout(false), 0.001);
    }

    @Test
    public void refreshCarriesAChosenPromotionThatHadNoRedPackets() {
        PriceModelInfo price = new PriceModelInfo(null, new Room());
        price.setShowPromotionList(false, new ArrayList<>(Arrays.asList(promotion(10, 20, 1, 1))));
        // The refreshed promotion of the same type now offers a recommended red packet.
        ShowPromotionType fresh = promotion(10, 20, 1, 1);
        // SupportNonPublicField lets fastjson fill recommend through a non-public field.
        fresh.setHongBaoInfoList(new ArrayList<>(Arrays.asList(JSON.parseObject("{\"recommend\":true}", HongbaoRecord.class, Feature.SupportNonPublicField))));
        price.setShowPromotionList(false, new ArrayList<>(Arrays.asList(fresh)));
        // The chosen state carried over from the earlier list selects the recommended red packet.
        assertEquals(1, fresh.getHongBaoInfoList().get(0).getSelectedDiscount());
    }

    @Test
    public void roomPriceFromDetailProduct() {
        // The detail page's product names its nightly prices dayPrices; the order's room keeps them.
        Room room = HotelUtilsDetailsTrans.toRoom(JSON.parseObject(
                "{\"dayPrices\":[{\"price\":880},{\"price\":980}]}", HotelProductInfoV6Rp.class));
        // One room: 880 + 980.
        assertEquals(1860, new PriceModelInfo(null, room).getRoomPrice(1), 0.001);
        assertEquals(2, room.getDayPrices().size());
    }

    @Test
    public void largestPromotionIsPreselected() {
        ShowPromotionType largest = JSON.parseObject("{\"promotionType\":9,\"money\":20,\"largestAmountPromotion\":1}",
                ShowPromotionType.class);
        PriceModelInfo price = new PriceModelInfo(null, new Room());
        price.setShowPromotionList(false, new ArrayList<>(Arrays.asList(largest)));
        // Called after the list is set, so the promotion marked largestAmountPromotion is there to
        // be preselected.
        price.setLargePromotionCheckable(true, true);
        assertEquals(1, largest.getSelectedDiscount());
        assertTrue(price.isCheckLargePromotion());
    }
}
