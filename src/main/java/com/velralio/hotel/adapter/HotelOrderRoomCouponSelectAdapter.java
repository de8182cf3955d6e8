/*
 * Renders the member-right coupons offered in the order form as list rows. Each row shows the
 * amount, name, validity date and usability text, plus a rule button that opens the right's rules
 * in a centered popup. getView first looks up the row's views into shared adapter fields, then
 * setTextColor recolors those same fields, so setTextColor only gives correct results right after
 * getView has bound them for the same row. Rights with status 1 get a visible check view and red
 * amount; all others are grayed out.
 */
package com.velralio.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.PopupWindowUtils;
import com.velralio.hotel.entity.AdditionMemberRight;
import com.velralio.hotel.utils.MathUtils;
import com.velralio.hotel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelOrderRoomCouponSelectAdapter extends BaseAdapter {

    private final static String TAG = HotelOrderRoomCouponSelectAdapter.class
            .getSimpleName();

    private Context mContext;

    private List<AdditionMemberRight> memberRights;

    private int selectIndex = -1;

    private ArrayList<Integer> methods;

    private HotelOrderHongbaoSelectAdapter.ActionListener actionListener;

    /**
     * Row views are adapter fields rather than a per-row holder; each getView call overwrites them
     * with the current row's views.
     */
    private CheckedTextView checkedView;

    private TextView price;

    private TextView priceTip;

    private TextView name;

    private TextView des;

    private TextView date;

    private View line;

    private TextView tip;

    private TextView rule;

    public interface ActionListener {
        void action(int which, Integer action);
    }

    public HotelOrderRoomCouponSelectAdapter(BaseVolleyActivity mContext,
                                             List<AdditionMemberRight> memberRights,
                                             ArrayList<Integer> methods, int selectIndex) {
        super();
        this.mContext = mContext;
        this.memberRights = memberRights;
        this.methods = methods;
        this.selectIndex = selectIndex;
    }

    @Override
    public int getCount() {
        return memberRights.size();
    }

    @Override
    public Object getItem(int position) {
        return memberRights.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // An empty list returns the recycled view without binding anything.
        if (memberRights == null || memberRights.size() < 1) {
            return convertView;
        }
        // Inflating with parent and false applies the parent's layout params without attaching the
        // row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.ih_hotel_order_fillin_room_conpon_select_item,
                    parent, false);
        }
        checkedView = (CheckedTextView) convertView
                .findViewById(R.id.hotel_order_room_coupon_select_check);
        price = (TextView) convertView
                .findViewById(R.id.hotel_order_room_coupon_price);
        priceTip = (TextView) convertView
                .findViewById(R.id.hotel_order_room_coupon_select_price_tip);
        name = (TextView) convertView
                .findViewById(R.id.hotel_order_room_coupon_select_info_title);
        des = (TextView) convertView
                .findViewById(R.id.hotel_order_room_coupon_select_info_des);
        date = (TextView) convertView
                .findViewById(R.id.hotel_order_room_coupon_select_info_dateline);
        rule = (TextView) convertView
                .findViewById(R.id.hotel_order_room_coupon_select_rule);
        tip = (TextView) convertView
                .findViewById(R.id.hotel_order_room_coupon_rule_tips);
        line = (View) convertView
                .findViewById(R.id.hotel_order_room_coupon_rule_line);


        final AdditionMemberRight memberRight = memberRights.get(position);
        // intValue truncates, so only a value of at least 1 shows the amount; for example 0.5
        // becomes 0 and hides it.
        if (memberRight.getRightValue().intValue() > 0) {
            price.setVisibility(View.VISIBLE);
            price.setText(""
                    + MathUtils.formatAmount(memberRight.getRightValue().doubleValue()));
        } else {
            price.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(memberRight.getRightName())) {
            name.setVisibility(View.VISIBLE);
            name.setText(memberRight.getRightName());
        } else {
            name.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(memberRight.getAvailableDateText())) {
            date.setVisibility(View.VISIBLE);
            date.setText(memberRight.getAvailableDateText());
        } else {
            date.setVisibility(View.GONE);
        }
        // des and tip are hidden on every bind so a recycled row does not keep the previous
        // right's text.
        des.setVisibility(View.GONE);
        tip.setVisibility(View.GONE);
        // Status 1 rows put the usability text into des and hide the divider line; any other
        // status puts the same text into tip with the divider shown.
        if (memberRight.getCanUseStatus() == 1) {
            line.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(memberRight.getCanUseText())) {
                des.setVisibility(View.VISIBLE);
                des.setText(memberRight.getCanUseText());
            }
        } else {
            line.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(memberRight.getCanUseText())) {
                tip.setVisibility(View.VISIBLE);
                tip.setText(memberRight.getCanUseText());
            }
        }
        // Must follow the lookups above, since it recolors the fields they just assigned.
        setTextColor(memberRight.getCanUseStatus());

        // A new listener is set on each bind and captures this row's memberRight, so a recycled
        // view opens the rules of the right it now shows.
        rule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rule text is split on blank lines and each paragraph becomes one popup entry;
                // "A\n\nB" gives two entries. getRightRule must not be null here.
                String[] strs = memberRight.getRightRule().split("\n\n");
                if (strs.length >= 1) {
                    PopupWindowUtils.showCenterListPopup(
                            (Activity) mContext,
                            "使用规则",
                            new HotelWindowRoundAdapter(mContext, strs));
                }

            }
        });
        return convertView;
    }

    /**
     * Applies the usable or grayed look to the fields last bound by getView; 1 is the only status
     * given the check view and red amount.
     */
    private void setTextColor(int status) {
        if (status == 1) {
            checkedView.setVisibility(View.VISIBLE);
            price.setTextColor(mContext.getResources().getColor(
                    R.color.ih_main_color_red));
            priceTip.setTextColor(mContext.getResources().getColor(
                    R.color.ih_main_color_red));
            name.setTextColor(mContext.getResources().getColor(
                    R.color.ih_color_333333));
        } else {
            checkedView.setVisibility(View.GONE);
            price.setTextColor(mContext.getResources().getColor(
                    R.color.ih_color_CCCCCC));
            priceTip.setTextColor(mContext.getResources().getColor(
                    R.color.ih_color_CCCCCC));
            name.setTextColor(mContext.getResources().getColor(
                    R.color.ih_color_CCCCCC));
        }
    }

    /**
     * Stores the index and redraws every row.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public void setActionListener(HotelOrderHongbaoSelectAdapter.ActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
