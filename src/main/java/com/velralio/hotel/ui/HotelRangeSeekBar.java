/*
 * Adds only pass-through constructors to RangeSeekBar, plus the IChangePriceStar callback carrying
 * low and high prices, star states and the PriceRangeData.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.velralio.hotel.entity.PriceRangeData;

/**
 * 酒店星级价格选择用的区间选择条；IChangePriceStar 把选好的价格区间和星级交给页面。
 */
public class HotelRangeSeekBar extends RangeSeekBar {

    public interface IChangePriceStar {
        void callback(int lowPrice, int highPrice, boolean[] starStates, PriceRangeData priceRangeData);
    }

    public HotelRangeSeekBar(Context context) {
        super(context);
    }

    public HotelRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
