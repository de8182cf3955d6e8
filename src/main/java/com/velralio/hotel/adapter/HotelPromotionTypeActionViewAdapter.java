/*
 * Shows the promotion types an order can choose between as selectable cards, one per Integer code
 * in methods, with the card at selectIndex highlighted. Code 1 gets the "minus" name and tip
 * strings, and any other non-null code gets the "return" strings. setSelectIndex moves the
 * highlight and redraws, and the text size depends on screen width.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;

public class HotelPromotionTypeActionViewAdapter extends BaseAdapter {

    /**
     * Promotion type codes in display order; position i shows methods.get(i).
     */
    private ArrayList<Integer> methods;

    private Context context;

    /**
     * -1 matches no position, so no card is highlighted.
     */
    private int selectIndex = -1;

    public HotelPromotionTypeActionViewAdapter(Context context, ArrayList<Integer> methods, int selectIndex) {
        this.methods = methods;
        this.context = context;
        this.selectIndex = selectIndex;
    }

    @Override
    public int getCount() {
        return methods == null ? 0 : methods.size();
    }

    /**
     * Rows expose no item object and every id is 0; callers work by position.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The holder is reused through the view tag, but its views are looked up again on each
        // bind.
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.ih_hotel_promotion_type_action_item, null);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.nameView = (TextView) view.findViewById(R.id.hotel_promotion_type_action_item_name);
        holder.tipView = (TextView) view.findViewById(R.id.hotel_promotion_type_action_item_tip);
        holder.iconView = (ImageView) view.findViewById(R.id.hotel_promotion_type_action_item_icon);
        holder.layoutView = (LinearLayout) view.findViewById(R.id.hotel_promotion_type_action_item_layout);
        // Both branches set the background, both text colors and the icon, so a recycled card
        // never keeps the other state's styling.
        if (i == selectIndex) {
            holder.layoutView.setBackgroundResource(R.drawable.ih_bg_ffffff_stroke_4499ff_8px);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.ih_main_color));
            holder.tipView.setTextColor(context.getResources().getColor(R.color.ih_main_color));
            holder.iconView.setImageResource(R.drawable.ih_hotel_promotion_type_selected);
        } else {
            holder.layoutView.setBackgroundResource(R.drawable.ih_bg_f6f6f6_8px);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.ih_color_333333));
            holder.tipView.setTextColor(context.getResources().getColor(R.color.ih_color_888888));
            holder.iconView.setImageResource(R.drawable.ih_hotel_promotion_type_unselect);
        }
        Integer t = methods.get(i);
        // A null code leaves both texts as the recycled view last showed them.
        if (t != null) {
            if (t == 1) {//立减
                holder.nameView.setText(context.getString(R.string.ih_hotel_fillin_promotiontype_minus));
                holder.tipView.setText(context.getString(R.string.ih_hotel_fillin_promotiontype_minus_tip));
            } else {//返现
                holder.nameView.setText(context.getString(R.string.ih_hotel_fillin_promotiontype_return));
                holder.tipView.setText(context.getString(R.string.ih_hotel_fillin_promotiontype_return_tip));
            }
        }
        // Widths above 640, as returned by HotelUtils.getScreenWidth, get 12sp text; all others
        // get 11sp.
        if (HotelUtils.getScreenWidth() > 640) {
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            holder.tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }
        return view;
    }

    public class ViewHolder {
        private TextView nameView, tipView;

        private ImageView iconView;

        private LinearLayout layoutView;
    }
}
