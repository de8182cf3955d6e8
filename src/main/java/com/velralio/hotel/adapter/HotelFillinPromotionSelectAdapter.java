/*
 * Builds the promotion rows of the hotel order page from a list of HotelOrderFee entries. Each
 * getView call inflates a fresh row and hands it to setViewData. setViewData hides the optional
 * views, colours the row by isEnable, and then picks one of two row styles. A selector row has an
 * arrow and reports taps through PromotionListener.onClick; a checkbox row writes the new state
 * into the fee and reports it through onChecked. For global orders it also rewrites amount and
 * desc on unselected selector rows, so binding changes the shared fee objects.
 */
package com.velralio.hotel.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.entity.HotelOrderFee;
import com.velralio.hotel.utils.HotelUtils;

import java.util.List;

/**
 * 优惠券选择列表项目对应的Adapter
 */
public class HotelFillinPromotionSelectAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to look up colours and drawables.
     */
    private HotelOrderActivity context;

    /**
     * Rows to show; may be null, in which case getCount reports 0. setData only replaces this
     * reference and does not refresh the list itself.
     */
    private List<HotelOrderFee> orderFeeList;

    /**
     * Receives row taps and checkbox changes. Every callback checks it for null, so with no
     * listener the rows react to nothing and checkbox changes are not written back into the fee.
     */
    private PromotionListener promotionListener;

    /**
     * When true, setViewData clears the amount of unselected selector rows and fills an empty desc
     * with the unused label.
     */
    private boolean isGlobal;

    public HotelFillinPromotionSelectAdapter(HotelOrderActivity context, boolean isGlobal, List<HotelOrderFee> orderFeeList,
                                             PromotionListener promotionListener) {
        this.context = context;
        this.isGlobal = isGlobal;
        this.orderFeeList = orderFeeList;
        this.promotionListener = promotionListener;
    }

    public void setData(List<HotelOrderFee> orderFeeList) {
        this.orderFeeList = orderFeeList;
    }

    @Override
    public int getCount() {
        return orderFeeList != null ? orderFeeList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed and every id is 0; row data is reached only through
        // orderFeeList and the fee passed to the listener.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder and a new row are built on each call and convertView is ignored, so no
        // listener or visibility state carries over from a recycled row.
        final ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_order_fillin_promotion_item, null);
        holder.titleView = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_title);
        holder.amountView = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_amount);
        holder.descView = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_des);
        holder.tipView = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_tip);
        holder.selectView = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_select);
        holder.checkBox = (CheckBox) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_checkbox);
        holder.dividerView = convertView.findViewById(R.id.hotel_order_fillin_promotion_item_div);
        holder.moreView = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_more);
        holder.tipLayout = (LinearLayout) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_tip_layout);
        holder.middleLayout = (RelativeLayout) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_middle_layout);
        holder.beforeTipView = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_before_tip);
        holder.openCloseView = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_open_close);

        // The tag holds the row view itself, not the holder; nothing in this adapter reads it
        // back.
        convertView.setTag(convertView);
        final HotelOrderFee orderFee = orderFeeList.get(position);

        setViewData(holder, orderFee);

        // Only the last row loses its divider; with 3 fees, only position 2 hides it.
        if (position == orderFeeList.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Order matters here. Optional views are hidden first, then colours follow isEnable, then the
     * row style is chosen, which may rewrite orderFee.amount and desc. Texts are filled last, so
     * any rewrite shows up in the row.
     */
    private void setViewData(final ViewHolder holder, final HotelOrderFee orderFee) {
        holder.amountView.setVisibility(View.GONE);
        holder.selectView.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.GONE);
        holder.descView.setVisibility(View.GONE);
        holder.tipLayout.setVisibility(View.GONE);
        holder.moreView.setVisibility(View.GONE);
        holder.beforeTipView.setVisibility(View.GONE);
        holder.openCloseView.setVisibility(View.GONE);

        // Enabled rows get dark text, the normal arrow and an enabled checkbox. Disabled rows are
        // greyed, use the greyed arrow and get no click listeners below.
        if (orderFee.isEnable()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.ih_common_black));
            holder.amountView.setTextColor(context.getResources().getColor(R.color.ih_common_black));
            holder.descView.setTextColor(context.getResources().getColor(R.color.ih_color_333333));
            holder.tipView.setTextColor(context.getResources().getColor(R.color.ih_color_B2B2B2));
            Drawable rightDrawable = context.getResources().getDrawable(R.drawable.ih_arrow_right_gray);
            // setCompoundDrawables draws with the drawable's bounds, so they are set here from its
            // minimum size.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            holder.selectView.setCompoundDrawables(null, null, rightDrawable, null);
            holder.checkBox.setEnabled(true);
            holder.beforeTipView.setTextColor(context.getResources().getColor(R.color.ih_common_black));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.ih_color_CCCCCC));
            holder.amountView.setTextColor(context.getResources().getColor(R.color.ih_color_CCCCCC));
            holder.descView.setTextColor(context.getResources().getColor(R.color.ih_color_CCCCCC));
            holder.tipView.setTextColor(context.getResources().getColor(R.color.ih_color_CCCCCC));
            Drawable rightDrawable = context.getResources().getDrawable(R.drawable.ih_arrow_right_gray_unuse);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            holder.selectView.setCompoundDrawables(null, null, rightDrawable, null);
            holder.checkBox.setEnabled(false);
            holder.beforeTipView.setTextColor(context.getResources().getColor(R.color.ih_color_CCCCCC));
        }

        // Set from the number of methods: 0 when null or empty, 1 for one entry, 2 for more. Only
        // 2 changes the style; for example, three methods give 2 and force the selector row.
        int couponType = 0;
        // 是否有多种优惠券可供用户选择
        List payments = orderFee.methods;
        if (payments != null && payments.size() > 0) {
            if (payments.size() == 1) {
                couponType = 1;
            } else {
                couponType = 2;
            }
        }

        // Fees with several methods, or with couponType 10, 11, 62 or 63, get the selector row;
        // every other fee gets the checkbox row.
        if (couponType == 2 || 11 == orderFee.couponType
                || 10 == orderFee.couponType
                || 62 == orderFee.couponType
                || 63 == orderFee.couponType) {
            holder.selectView.setVisibility(View.VISIBLE);
            if (orderFee.isEnable()) {
                // Both the arrow and the middle area report the same fee through onClick.
                holder.selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (promotionListener != null) {
                            promotionListener.onClick(orderFee);
                        }
                    }
                });

                holder.middleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (promotionListener != null) {
                            promotionListener.onClick(orderFee);
                        }
                    }
                });
            }

            // Clearing amount here keeps the amount view hidden below. desc falls back to the
            // unused text only when it is empty, so an existing desc is kept. Both writes go into
            // the fee object and persist after binding.
            if (isGlobal && !orderFee.isSelected()) {
                holder.beforeTipView.setVisibility(View.GONE);
                orderFee.amount = "";
                if (TextUtils.isEmpty(orderFee.desc)) {
                    orderFee.desc = "未使用";
                }
            }
        } else {
            // The checked state is set before any listener is attached, and a freshly inflated
            // checkbox has no earlier listener, so this initial setChecked never reports a change.
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(orderFee.isSelected());
            if (orderFee.isEnable()) {
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The fee's selected flag is updated just before the listener is told, so
                        // the listener already sees the new state on the fee.
                        if (promotionListener != null) {
                            orderFee.setSelected(isChecked);
                            promotionListener.onChecked(orderFee, isChecked);
                        }
                    }
                });

                // A tap on the middle area flips the checkbox, which fires the listener above; one
                // tap gives exactly one onChecked call.
                holder.middleLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        boolean isChecked = holder.checkBox.isChecked();
                        holder.checkBox.setChecked(!isChecked);
                    }
                });
            }

            // 是否显示分享文案
            if (orderFee.sharePromotion == 1) {
                // Only checkbox rows with sharePromotion equal to 1 show the share link, and
                // tapping it calls onClickPop.
                holder.moreView.setVisibility(View.VISIBLE);
                holder.moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (promotionListener != null) {
                            promotionListener.onClickPop(orderFee);
                        }
                    }
                });
            } else {
                holder.moreView.setVisibility(View.GONE);
            }

        }

        // The title is always set; each view below becomes visible only when HotelUtils.isNotEmpty
        // accepts its text.
        holder.titleView.setText(orderFee.title);

        // 优惠券金额
        if (HotelUtils.isNotEmpty(orderFee.amount)) {
            holder.amountView.setVisibility(View.VISIBLE);
            // Formatting is delegated to HotelUtils.formatAmount with the context.
            holder.amountView.setText(HotelUtils.formatAmount(orderFee.amount, context));
        }

        // 优惠券使用情况，未使用等
        if (HotelUtils.isNotEmpty(orderFee.desc)) {
            holder.descView.setVisibility(View.VISIBLE);
            // desc is parsed as HTML, so markup in it is rendered rather than shown as text.
            holder.descView.setText(Html.fromHtml(orderFee.desc));
        }

        // 优惠券使用条件
        if (HotelUtils.isNotEmpty(orderFee.tip)) {
            holder.tipLayout.setVisibility(View.VISIBLE);
            holder.tipView.setText(orderFee.tip);
        }

    }

    /**
     * Filled anew on every getView call, because rows are not reused.
     */
    class ViewHolder {
        private TextView titleView; // 优惠券类别
        private TextView amountView; // 优惠券金额
        private TextView descView; // 优惠券说明，正在使用/未使用
        private TextView tipView; // 优惠券使用条件
        private TextView selectView; // 选择/编辑button
        private CheckBox checkBox; // 可用的勾选
        private View dividerView;
        private TextView moreView; // 优惠券分享文案显示
        private LinearLayout tipLayout; // 优惠券说明布局
        private RelativeLayout middleLayout; // 条目中间可点击布局
        private TextView beforeTipView; // 使用条件前的提示
        private TextView openCloseView; // 展开/收起
    }

    /**
     * Row callbacks: onClick for selector rows, onChecked after a checkbox change (the fee is
     * already updated), and onClickPop for the share link.
     */
    public interface PromotionListener {
        void onClick(HotelOrderFee orderFee);
        void onChecked(HotelOrderFee orderFee, boolean isChecked);
        void onClickPop(HotelOrderFee orderFee);
    }
}
