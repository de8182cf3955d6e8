/*
 * Supplies the rows of a grid of same-room rate plans offered as upgrades, each showing a
 * breakfast description and an increase-price tip. The row at the inherited selection index gets
 * the highlighted background and selected triangle, and the others get the gray, normal look.
 */
package com.velralio.hotel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.ProductDayPriceInfo;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.utils.HotelUtils;

import java.util.List;

public class HotelFillinUpgradeSameMoreRPGridAdapter extends BaseSelectionAdapter {

    private List<Room> rpList;
    private BaseVolleyActivity mContext;
    private static final String TAG = "HotelFillinUpgradeSameMoreRPGridAdapter";

    public HotelFillinUpgradeSameMoreRPGridAdapter(
            BaseVolleyActivity context, List<Room> rps) {
        super();
        this.mContext = context;
        this.rpList = rps;
    }

    @Override
    public int getCount() {
        return rpList != null ? rpList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions at or past the list size instead of throwing.
        if (rpList != null && rpList.size() > position)
            return rpList.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void setSelection(int position) {
        selection = position;
    }

    public int getSelection() {
        return selection;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RelativeLayout itemLayout = (RelativeLayout) convertView;
        if (itemLayout == null) {
            itemLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(
                    R.layout.ih_hotel_fillin_upgrade_samemore_rp_item, null);
        }
        // Rows are filled only when the list has entries; otherwise the inflated or recycled
        // layout is returned as it is.
        if (rpList != null && rpList.size() >= 1) {
            onListItemPopulate(itemLayout, position);
        }

        return itemLayout;
    }

    /**
     * 渲染子条目布局
     *
     * @param itemLayout
     */
    protected void onListItemPopulate(RelativeLayout itemLayout, int position) {
        RelativeLayout container = (RelativeLayout) itemLayout.findViewById(R.id.container);
        TextView text = (TextView) itemLayout.findViewById(R.id.text);
        TextView tip = (TextView) itemLayout.findViewById(R.id.tip);
        ImageView image = (ImageView) itemLayout.findViewById(R.id.image);
        Room item = rpList.get(position);
        text.setText(getBreakfastDescByNum(item));

        String tipStr = "";
        // The tip is shown only when the room has an increase currency; otherwise an empty string
        // clears any text left from a recycled view.
        if (!HotelUtils.isEmptyValue(item.getIncreaseAmountCurrency())) {
            double increaseAmount = getUpgradeRecommendIncreasePrice(item);
            tipStr = mContext.getPriceString(increaseAmount, new Object[]{item.getIncreaseAmountCurrency()});
        }
        tip.setText(tipStr);
        // Background and icon are reset on every call because convertView may carry another row's
        // selected state.
        image.setVisibility(View.VISIBLE);
        if (selection == position) {
            container.setBackgroundResource(R.drawable.ih_hotel_fillin_upgrade_samemore_rp_bluebg_new);
            image.setImageResource(R.drawable.ih_hotel_fillin_triangle_select);
        } else {
            container.setBackgroundResource(R.drawable.ih_hotel_fillin_upgrade_samemore_rp_gray_f8f8f8);
            image.setImageResource(R.drawable.ih_hotel_fillin_triangle_nomal);
        }
    }

    /**
     * Falls back to 0.0 unless the room, its room group info and its increase amount are all
     * present; the group info is required even though its value is not used.
     */
    private double getUpgradeRecommendIncreasePrice(Room roomInfo) {
        double price = 0.0;
        if (roomInfo != null && roomInfo.getRoomGroupInfo() != null && roomInfo.getIncreaseAmountString() != null) {
            return roomInfo.getIncreaseAmountString().doubleValue();
        }
        return price;
    }

    /**
     * Reads breakfast data only from the first day price. When breakfast is flagged, counts below
     * 1, exactly 1, 2, 3 and above 3 each get their own text; with no day prices, a null first
     * entry or no breakfast flag, the result is empty.
     */
    private String getBreakfastDescByNum(Room roomInfo) {
        String description = "";
        if (roomInfo.DayPrices != null && roomInfo.DayPrices.size() > 0) {
            ProductDayPriceInfo productDayPrice = roomInfo.DayPrices.get(0);
            if (productDayPrice != null) {
                if (productDayPrice.isHasBreakFast()) {
                    if (productDayPrice.getBreakFastNumber() < 1) {
                        description = "不含早";
                    } else if (productDayPrice.getBreakFastNumber() == 1) {
                        description = "升级单早";
                    } else if (productDayPrice.getBreakFastNumber() == 2) {
                        description = "升级双早";
                    } else if (productDayPrice.getBreakFastNumber() == 3) {
                        description = "升级三早";
                    } else if (productDayPrice.getBreakFastNumber() > 3) {
                        description = "升级多早";
                    }
                }
            }
        }
        return description;
    }

}
