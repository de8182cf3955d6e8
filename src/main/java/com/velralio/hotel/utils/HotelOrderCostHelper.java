/*
 * Turns room and promotion data into rows for the order cost-detail screen. getDayPriceList builds
 * one row per day price and picks its breakfast text from one of three sources. buildPromotionFees
 * keeps visible promotions with a positive discount and formats a description for each. The
 * context passed to the constructor is used only for those string and price formatting calls.
 */
package com.velralio.hotel.utils;

import android.content.Context;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.CtripPromotionSummaryEntity;
import com.velralio.hotel.entity.DayMeal;
import com.velralio.hotel.entity.HotelOrderCostProductDayPrice;
import com.velralio.hotel.entity.HotelOrderFee;
import com.velralio.hotel.entity.Meals;
import com.velralio.hotel.entity.ProductDayPriceInfo;
import com.velralio.hotel.entity.Room;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 费用明细模块的辅助类
 */

public class HotelOrderCostHelper {
    private String TAG = "HotelOrderCostHelper";
    private Context context;

    public HotelOrderCostHelper(Context context) {
        this.context = context;
    }


    /**
     * 构造费用明细界面所需要的逐日房费数据
     *
     * @param showBreakfastInfo 当前房型预订是否展示早餐信息
     * @param currentRoom       房型
     */
    public List<HotelOrderCostProductDayPrice> getDayPriceList(Room currentRoom, boolean showBreakfastInfo) {
        // currentRoom and its day-price list must be non-null. The result has one entry per day,
        // in the same order.
        List<ProductDayPriceInfo> priceList = currentRoom.getDayPrices();
        List<HotelOrderCostProductDayPrice> hotelOrderCostProductDayPriceList = new ArrayList<HotelOrderCostProductDayPrice>();
        for (int i = 0; i < priceList.size(); i++) {
            ProductDayPriceInfo dayPrice = priceList.get(i);
            HotelOrderCostProductDayPrice hotelOrderCostProductDayPrice = new HotelOrderCostProductDayPrice();
            // Breakfast text priority: the prepared breakfastInfoToShow when requested, then the
            // meal table when the room has one, and finally 无早 or the count-based text from
            // HotelUtils.getBreakfastText.
            if (showBreakfastInfo) {
                hotelOrderCostProductDayPrice.setBreakFast(dayPrice.breakfastInfoToShow);
            } else {
                if (currentRoom.meals != null) {
                    hotelOrderCostProductDayPrice.setBreakFast(findMealCopywriting(currentRoom, dayPrice));
                } else {
                    hotelOrderCostProductDayPrice.setBreakFast(dayPrice.isHasBreakFast() ? HotelUtils.getBreakfastText(dayPrice.getBreakFastNumber()) : "无早");
                }
            }
            hotelOrderCostProductDayPrice.setDate(dayPrice.getDate());
            hotelOrderCostProductDayPrice.setPriceRMB(dayPrice.getRmbPrice());
            hotelOrderCostProductDayPrice.setPrice(dayPrice.getPrice());
            hotelOrderCostProductDayPriceList.add(hotelOrderCostProductDayPrice);
        }
        return hotelOrderCostProductDayPriceList;
    }

    /**
     * 查找当天的餐食文案
     */
    private String findMealCopywriting(Room productRoom, ProductDayPriceInfo dayPrice) {
        // Returns an empty string when the room is null or when no meal entry matches the day.
        if (productRoom == null)
            return "";
        String mealCopywriting = "";
        Meals meals = productRoom.meals;
        if (meals != null) {
            try {
                // A null meal table or any parse error ends the search through the catch block,
                // and the result stays empty.
                for (DayMeal dayMeal : meals.dayMealTable) {
                    // The day's date is parsed again on each pass, and the year plays no part in
                    // matching.
                    Calendar calendar = HotelUtils.parseCalendar(dayPrice.getDate());
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    // 日期格式为 月/日
                    String[] dates = dayMeal.date.split("/");
                    // Entry dates are month/day with a 1-based month, e.g. 3/7 matches a day price
                    // dated March 7 of any year. Calendar.MONTH is 0-based, which is why 1 is
                    // added above.
                    int tempMonth = Integer.parseInt(dates[0]);
                    if (day == Integer.parseInt(dates[1]) && month == tempMonth) {
                        mealCopywriting = dayMeal.dayMealCopywriting;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return mealCopywriting;
    }

    /**
     * 根据优惠详情构建promotionFees
     */
    public List<HotelOrderFee> buildPromotionFees(List<CtripPromotionSummaryEntity> ctripPromotionDetail) {
        List<HotelOrderFee> promotionFees = new ArrayList<HotelOrderFee>();
        // Null or empty input yields null. Input whose entries are all filtered out yields an
        // empty list, so callers must handle both results.
        if (ctripPromotionDetail == null || ctripPromotionDetail.isEmpty()) {
            return null;
        }

        for (CtripPromotionSummaryEntity promoitionDetail : ctripPromotionDetail) {
            double value = 0;
            if (promoitionDetail == null || promoitionDetail.isHidden()) {
                continue;
            }
            // Only promotion methods 0, 1 and 6 produce a fee. Hidden entries, null entries and
            // totals of zero or less are dropped.
            if (1 == promoitionDetail.getPromotionMethod() || 0 == promoitionDetail.getPromotionMethod() || 6 == promoitionDetail.getPromotionMethod()) {
                value = promoitionDetail.getSaleCostDiscountTotal();
                if (value <= 0) {
                    continue;
                }
                HotelOrderFee orderFee = new HotelOrderFee();
                orderFee.amountOnly = value;
                orderFee.title = promoitionDetail.getPromotionTag();
                // amountOnly keeps the raw discount. desc fills the resource format string with
                // the price as formatted by MathUtils.formatPrice.
                orderFee.desc = String.format(context.getString(R.string.ih_hotel_order_enjoy_minus_minus), MathUtils.formatPrice(value, context));
                promotionFees.add(orderFee);
            }
        }
        return promotionFees;
    }
}
