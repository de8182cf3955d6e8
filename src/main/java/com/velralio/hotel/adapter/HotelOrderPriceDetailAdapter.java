/*
 * Shows one row per stay date in an order's price breakdown, each with the date, breakfast text, a
 * per-room price and an optional promotion tag. The constructor builds the row list once. Hour
 * rooms use the given day prices as they are. Other rooms get a copy with one extra day after the
 * last date, built by assumePriceData with help from findIndexDateMeal. getView then reads that
 * list together with the room count, currency flags and PromotionCompositeInfo fixed at
 * construction; no member replaces them later, so new data needs a new adapter.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.DayMeal;
import com.velralio.hotel.entity.DayPromotionRoomInfo;
import com.velralio.hotel.entity.HotelOrderCostProductDayPrice;
import com.velralio.hotel.entity.Meals;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.PromotionCompositeInfo;
import com.velralio.hotel.entity.PromotionRoomInfo;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.MathUtils;
import com.velralio.hotel.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HotelOrderPriceDetailAdapter extends BaseAdapter {
    /**
     * 货币单位人民币
     */
    public String CURRENCY_RMB = "RMB";
    /**
     * 人民币符号
     */
    public String RMB = "¥";
    /**
     * Rows in display order; for non-hour rooms this is a new list whose last entry may be the
     * added zero-price day.
     */
    private List<HotelOrderCostProductDayPrice> dayPrices;
    private PromotionCompositeInfo compositeInfo;
    private Context context;
    /**
     * Printed as the prefix "roomCount X " before each non-empty price; it does not multiply the
     * amount itself.
     */
    private int roomCount = 1;
    private boolean isHotelTicketProduct;//是否是酒票产品
    /**
     * Prepaid rooms show the RMB price even when Currency names another currency.
     */
    private boolean isPrepayRoom;
    /**
     * Currency code or symbol used for the non-RMB price; null is treated as RMB by
     * isForeignCurrency.
     */
    private String Currency;
    private boolean isHourRoom;

    // 房间价格信息
    public HotelOrderPriceDetailAdapter(Context context,
                                        List<HotelOrderCostProductDayPrice> dayPrices,
                                        PromotionCompositeInfo compositeInfo, int roomCount,
                                        boolean isHotelTicketProduct, boolean isHourRoom, boolean isPrepayRoom, String currency, Meals meals) {
        this.context = context;
        this.compositeInfo = compositeInfo;
        this.roomCount = roomCount;
        this.isHotelTicketProduct = isHotelTicketProduct;
        this.isHourRoom = isHourRoom;
        // Hour rooms skip assumePriceData, so they never get the added day.
        if (isHourRoom) {
            this.dayPrices = dayPrices;//钟点房不做处理
        } else {
            this.dayPrices = assumePriceData(dayPrices, meals);
        }
        this.isPrepayRoom = isPrepayRoom;
        this.Currency = currency;
    }

    /**
     * True only for a non-null Currency that is neither "RMB" nor "¥"; for example "USD" gives
     * true and null gives false, so getView then falls back to getPriceRMB.
     */
    private boolean isForeignCurrency() {
        if (Currency != null && !CURRENCY_RMB.equals(Currency) && !RMB.equals(Currency))
            return true;
        return false;
    }


    /**
     * 虚构最后一天
     *
     * @param dayPrices
     * @param meals
     * @return
     */
    private List<HotelOrderCostProductDayPrice> assumePriceData(List<HotelOrderCostProductDayPrice> dayPrices, Meals meals) {
        // addAll copies references into a new list, so the added day leaves the caller's list size
        // unchanged, but the entries are shared and the first one's breakfast may be changed
        // below.
        List<HotelOrderCostProductDayPrice> resultList = new ArrayList<HotelOrderCostProductDayPrice>();
        resultList.addAll(dayPrices);
        // An empty input yields an empty list with no added day.
        if (!resultList.isEmpty()) {
            HotelOrderCostProductDayPrice hotelOrderCostProductDayPrice = resultList.get(resultList.size() - 1);
            //新虚构的一天
            HotelOrderCostProductDayPrice newHotelOrderCostProductDayPrice = new HotelOrderCostProductDayPrice();

            // The added day is the last date plus one; Calendar.add carries over month ends, so a
            // last date on the 31st gives the 1st of the next month.
            Calendar cal = HotelUtils.parseCalendar(hotelOrderCostProductDayPrice.getDate());
            cal.add(Calendar.DATE, 1);
            newHotelOrderCostProductDayPrice.setDate(HotelUtils.formatCalendar(cal, "yyyy-MM-dd"));
            // Zero prices make getView leave this row's price text empty, so the row shows only a
            // date and breakfast.
            newHotelOrderCostProductDayPrice.setPriceRMB(0.0);
            newHotelOrderCostProductDayPrice.setPrice(0.0);

            // With a meal table, the added day is kept only if the table has an entry for its
            // month and day; otherwise the result matches the input.
            if (meals != null && meals.dayMealTable != null && !meals.dayMealTable.isEmpty()) {//有早餐时间
                DayMeal dayMeal = findIndexDateMeal(meals, newHotelOrderCostProductDayPrice);
                if (dayMeal != null) {
                    newHotelOrderCostProductDayPrice.setBreakFast(dayMeal.dayMealCopywriting);
                    resultList.add(newHotelOrderCostProductDayPrice);
                }
            } else {//无早餐信息
                // Without a meal table, the last day's breakfast text is copied to the added day
                // and the first day's is blanked; for days A and B with texts x and y the rows
                // become A "", B y, added day y.
                newHotelOrderCostProductDayPrice.setBreakFast(hotelOrderCostProductDayPrice.getBreakFast());
                resultList.get(0).setBreakFast("");
                resultList.add(newHotelOrderCostProductDayPrice);
            }
        }

        return resultList;
    }

    /**
     * 查找index时间的早餐信息
     *
     * @param meals
     * @return
     */
    private DayMeal findIndexDateMeal(Meals meals, HotelOrderCostProductDayPrice hotelOrderCostProductDayPrice) {
        try {
            if (meals != null) {
                for (DayMeal dayMeal : meals.dayMealTable) {
                    // Reparses the target date on each pass; Calendar.MONTH is zero-based, hence
                    // the +1.
                    Calendar mealCal = HotelUtils.parseCalendar(hotelOrderCostProductDayPrice.getDate());
                    int day = mealCal.get(Calendar.DAY_OF_MONTH);
                    int month = mealCal.get(Calendar.MONTH) + 1;
                    // 早餐日期格式为 月/日
                    String[] datetime = dayMeal.date.split("/");
                    int mealMonth = Integer.parseInt(datetime[0]);
                    // Only month and day are compared, so the year is ignored; "3/1" matches 1
                    // March of any year.
                    if (day == Integer.parseInt(datetime[1]) && month == mealMonth) {
                        return dayMeal;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null means no table, no matching entry, or a parse failure.
        return null;
    }

    @Override
    public int getCount() {
        if (dayPrices == null) {
            return 0;
        } else {
            return dayPrices.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (dayPrices == null) {
            return null;
        } else {
            return dayPrices.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call inflates and looks up a new row.
        ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.ih_hotel_order_cost_detail_day_price_item, null);
        holder.dateView = (TextView) view.findViewById(R.id.hotel_order_cost_day_price_item_date);
        holder.breakfastView = (TextView) view.findViewById(R.id.hotel_order_cost_day_price_item_breakfast);
        holder.tagView = (TextView) view.findViewById(R.id.hotel_order_cost_day_price_item_tag);
        holder.priceView = (TextView) view.findViewById(R.id.hotel_order_cost_day_price_item_price);
        view.setTag(holder);

        HotelOrderCostProductDayPrice dayPrice = dayPrices.get(position);
        holder.dateView.setText(dayPrice.getDate());
        holder.breakfastView.setText(dayPrice.getBreakFast());
        // Hotel ticket products hide the price entirely.
        if (isHotelTicketProduct) {
            holder.priceView.setVisibility(View.GONE);
        } else {
            holder.priceView.setVisibility(View.VISIBLE);
            // RMB is shown for prepaid rooms or when no foreign currency is set. Otherwise the
            // foreign amount is printed as Currency followed by the raw double, e.g. roomCount 2,
            // Currency "USD" and price 45.0 give "2 X USD45.0". A zero amount in either branch
            // blanks the text.
            if (isPrepayRoom || !isForeignCurrency()) {
                if (dayPrice.getPriceRMB() == 0)
                    holder.priceView.setText("");
                else
                    holder.priceView.setText(roomCount + " X " + MathUtils.formatPrice(dayPrice.getPriceRMB(), context));
            } else {
                if (dayPrice.getPrice() == 0)
                    holder.priceView.setText("");
                else
                    holder.priceView.setText(roomCount + " X " + Currency + dayPrice.getPrice());
            }
        }

        // Hidden by default on every bind; shown only when a matching non-empty tag name is found
        // below.
        holder.tagView.setVisibility(View.GONE);
        if (compositeInfo == null) {

        } else {
            List<DayPromotionRoomInfo> dayRoomInfos = compositeInfo
                    .getDayRoomInfos();
            if (dayRoomInfos == null || dayRoomInfos.size() <= 0) {

            } else {
                // Only the first DayPromotionRoomInfo whose check-in date equals this row's date
                // is used, and the break stops the search there; getCheckInDate must be non-null
                // for entries reached before a match.
                for (int i = 0; i < dayRoomInfos.size(); i++) {
                    DayPromotionRoomInfo dayRoomInfo = dayRoomInfos.get(i);
                    if (dayRoomInfo == null) {
                        continue;
                    }
                    if (dayRoomInfo.getCheckInDate().equals(dayPrice.getDate())) {
                        List<PromotionRoomInfo> promotionRoomInfo = dayRoomInfo
                                .getPromotionRoomInfo();
                        if (promotionRoomInfo == null
                                || promotionRoomInfo.size() <= 0) {

                        } else {
                            // Every promotion room of that day is visited and each non-empty tag
                            // name overwrites the previous one, so the last named tag is the one
                            // shown.
                            for (int j = 0; j < promotionRoomInfo.size(); j++) {
                                PromotionRoomInfo promotionRoomInfo2 = promotionRoomInfo
                                        .get(j);
                                if (promotionRoomInfo2 == null) {
                                    continue;
                                }
                                ProductTagInfo promotionTag = promotionRoomInfo2
                                        .getPromotionTag();
                                if (promotionTag == null) {

                                } else {
                                    if (!StringUtils.isEmpty(promotionTag.getName())) {
                                        holder.tagView.setVisibility(View.VISIBLE);
                                        holder.tagView
                                                .setText(promotionTag.getName());
                                        // getColorIndex indexes
                                        // HotelConstants.detailTagBackgrounds directly, so it has
                                        // to lie within that array's bounds.
                                        holder.tagView
                                                .setBackgroundResource(HotelConstants.detailTagBackgrounds[promotionTag
                                                        .getColorIndex()]);
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
        return view;
    }

    /**
     * Holds the four views of one row and is set as the row's tag.
     */
    public class ViewHolder {
        private TextView dateView;
        private TextView breakfastView;
        private TextView tagView;
        private TextView priceView;
    }
}
