/*
 * Fills the same kind of latest-arrival-time grid as the room-based adapter, but from a plain list
 * of HoldingTimeItem. The guarantee amount comes from each item's own VouchMoneyRMB rather than
 * from a room and room count. Count and item lookups tolerate a null list. Cell sizing, the choice
 * of tip and the highlight of the selection index from BaseSelectionAdapter follow the same rules.
 */
package com.velralio.hotel.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.hotel.R;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.utils.HotelUtils;

import java.util.List;

/**
 * 最晚到店时间列表适配器
 */
public class HotelArriveTimeNewGridAdapter extends BaseSelectionAdapter {
    private static final String TAG = "HotelArriveTimeAdapter";
    private BaseVolleyActivity mContext;
    /**
     * This list may be null; getCount then reports 0 and getView has nothing to fill.
     */
    private List<HoldingTimeItem> holdingTimeItems;

    public HotelArriveTimeNewGridAdapter(BaseVolleyActivity context, List<HoldingTimeItem> holdingTimeItems) {
        mContext = context;
        this.holdingTimeItems = holdingTimeItems;
    }

    public int getCount() {
        if (holdingTimeItems != null) {
            return holdingTimeItems.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        // A null list or a position at or past the end returns null instead of throwing.
        if (holdingTimeItems != null && holdingTimeItems.size() > position) {
            return holdingTimeItems.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public void setSelection(int position) {
        // This only records the index; the highlight appears when the grid redraws the cells.
        this.selection = position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PopupBottomSingleTextItemView view = null;
        if (convertView == null) {
            view = new PopupBottomSingleTextItemView(mContext);
        } else {
            view = (PopupBottomSingleTextItemView) convertView;
        }
        view.setGravity(Gravity.CENTER);
        // This guards onListItemPopulate, which indexes the list without checks.
        if (holdingTimeItems != null
                && holdingTimeItems.size() >= 1) {
            onListItemPopulate(view, position);
        }
        return view;
    }

    /**
     * 处理视图显示当前行数据
     *
     * @param view     , 当前显示行视图
     * @param position ， 当前行号
     */
    protected void onListItemPopulate(PopupBottomSingleTextItemView view, int position) {
        HoldingTimeItem data = holdingTimeItems.get(position);
        // A missing amount counts as zero, so that item shows no guarantee tip.
        double vouchMoney = 0D;
        if (data.getVouchMoneyRMB() != null) {
            vouchMoney = data.getVouchMoneyRMB().doubleValue();
        }
        // Both conditions are required; for example, an amount of 50 with NeedVouch false shows no
        // guarantee tip.
        boolean needVouch = vouchMoney > 0 && data.NeedVouch == true;
        String time = data.ShowTime;
        view.text.setText(time);
        // Times longer than 6 characters and immediate-arrival items use 12sp text with a 10sp
        // tip; all others use 14sp and 12sp.
        if (!HotelUtils.isEmptyValue(time)
                && (time.length() > 6 || data.isIsrightNowArray())) {
            view.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else {
            view.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        // The guarantee tip takes priority, and the immediate-arrival note appears only when no
        // guarantee applies. Otherwise the tip is hidden, so reused cells drop old text.
        if (needVouch) {
            view.tip.setVisibility(View.VISIBLE);
            // The host activity formats the amount, with the yen sign passed as its format
            // argument.
            String strVouch = mContext.getPriceString(vouchMoney, new Object[]{"\u00a5"});
            view.tip.setText(mContext.getString(
                    R.string.ih_hotel_order_fillin_arrivetime_vouch_tip,
                    strVouch));
        } else if (data.isIsrightNowArray()) {
            view.tip.setVisibility(View.VISIBLE);
            view.tip.setText(mContext.getString(R.string.ih_hotel_fillin_time_imm_tip2));
        } else {
            view.tip.setVisibility(View.GONE);
        }

        // Both branches set the background and both text colors, so a reused cell never keeps a
        // previous highlight.
        if (selection == position) {
            view.container
                    .setBackgroundResource(R.drawable.ih_button_normal_stroke_bg);
            view.text
                    .setTextColor(mContext.getResources().getColor(R.color.ih_main_color));
            view.tip
                    .setTextColor(mContext.getResources().getColor(R.color.ih_main_color));
        } else {
            view.container
                    .setBackgroundResource(R.drawable.ih_hotel_fillin_popup_bottom_graybg);
            view.text
                    .setTextColor(mContext.getResources().getColor(R.color.ih_hotel_order_fillin_popup_hongbao_black));
            view.tip
                    .setTextColor(mContext.getResources().getColor(R.color.ih_hotel_list_text_gray));
        }
    }
}
