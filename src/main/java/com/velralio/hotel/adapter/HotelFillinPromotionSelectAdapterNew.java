/*
 * Builds the promotion rows of the hotel order page from HotelOrderFee entries. Each getView call
 * inflates a new row and binds it in setViewData. Each row is coloured by isEnable and then styled
 * either as a selector row that reports taps through PromotionListener.onClick, or as a checkbox
 * row that stores the new state in the fee and reports it through onChecked. Unselected selector
 * rows have their amount cleared and their title replaced in the fee object itself. Title
 * visibility, tip highlighting and the label component then depend on the fee's type, amount and
 * texts.
 */
package com.velralio.hotel.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.entity.HotelOrderFee;
import com.velralio.hotel.ui.label.HotelLabelView;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;

import java.util.List;

/**
 * 优惠券选择列表项目对应的Adapter
 */
public class HotelFillinPromotionSelectAdapterNew extends BaseAdapter {

    private HotelOrderActivity context;

    /**
     * Rows to show; may be null, in which case getCount reports 0. setData only swaps this
     * reference.
     */
    private List<HotelOrderFee> orderFeeList;

    /**
     * Every callback checks it for null; with no listener, taps do nothing and checkbox changes
     * are not stored in the fee.
     */
    private PromotionListener promotionListener;

    private boolean isGlobal;

    public HotelFillinPromotionSelectAdapterNew(HotelOrderActivity context, boolean isGlobal, List<HotelOrderFee> orderFeeList,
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder = new ViewHolder();
        // A fresh row is inflated on every call and convertView is ignored, so no listener or
        // visibility state leaks in from an earlier fee.
        convertView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_order_fillin_promotion_item_new, null);

        holder.labelView = (HotelLabelView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_atmosphere_label);
        holder.titleView = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_title);
        holder.amountView = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_amount);
        holder.tipView = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_tip);
        holder.selectView = (TextView) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_select);
        holder.checkBox = (CheckBox) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_checkbox);
        holder.dividerView = convertView.findViewById(R.id.hotel_order_fillin_promotion_item_div);
        holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.hotel_order_fillin_promotion_item_content_layout);

        // The tag holds the row view itself; nothing in this adapter reads it back.
        convertView.setTag(convertView);
        final HotelOrderFee orderFee = orderFeeList.get(position);

        setViewData(holder, orderFee);

        // The divider under the last row is hidden; with 4 fees, only position 3 loses it.
        if (position == orderFeeList.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Optional views are hidden first, then coloured, then the row style is chosen, which may
     * rewrite the fee's amount and title. The texts and visibility are set afterwards, so they
     * reflect those rewrites.
     */
    private void setViewData(final ViewHolder holder, final HotelOrderFee orderFee) {
        holder.amountView.setVisibility(View.GONE);
        holder.selectView.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.GONE);
        holder.tipView.setVisibility(View.GONE);
        // Disabled fees are greyed, use the greyed arrow and get a disabled checkbox; they also
        // receive no click listeners below.
        if (orderFee.isEnable()) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.ih_common_black));
            holder.amountView.setTextColor(context.getResources().getColor(R.color.ih_common_black));
            holder.tipView.setTextColor(context.getResources().getColor(R.color.ih_color_B2B2B2));
            Drawable rightDrawable = context.getResources().getDrawable(R.drawable.ih_arrow_right_gray);
            // setCompoundDrawables draws with the drawable's bounds, so they are set from its
            // minimum size.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            holder.selectView.setCompoundDrawables(null, null, rightDrawable, null);
            holder.checkBox.setEnabled(true);
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.ih_color_CCCCCC));
            holder.amountView.setTextColor(context.getResources().getColor(R.color.ih_color_CCCCCC));
            holder.tipView.setTextColor(context.getResources().getColor(R.color.ih_color_CCCCCC));
            Drawable rightDrawable = context.getResources().getDrawable(R.drawable.ih_arrow_right_gray_unuse);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            holder.selectView.setCompoundDrawables(null, null, rightDrawable, null);
            holder.checkBox.setEnabled(false);
        }

        // Set from the methods count: 0 for null or empty, 1 for a single entry, 2 for more. Only
        // 2 selects the selector row.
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

        // Fees with several methods, or with couponType 10, 11, 62 or 63, become selector rows;
        // all others become checkbox rows.
        if (couponType == 2 || 11 == orderFee.couponType
                || 10 == orderFee.couponType
                || 62 == orderFee.couponType
                || 63 == orderFee.couponType) {
            holder.selectView.setVisibility(View.VISIBLE);
            if (orderFee.isEnable()) {
                holder.selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (promotionListener != null) {
                            promotionListener.onClick(orderFee);
                        }
                    }
                });

                // The whole content area opens the choice, the same as tapping the arrow.
                holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (promotionListener != null) {
                            promotionListener.onClick(orderFee);
                        }
                    }
                });
            }
            // This applies to every unselected selector row, whatever isGlobal is. The amount is
            // cleared, and the title becomes getNotUsed() when that is non-empty, otherwise the
            // fixed unused label; both writes persist in the fee.
            if (!orderFee.isSelected()) {
                orderFee.amount = "";

                if (StringUtils.isNotEmpty(orderFee.getNotUsed())) {
                    orderFee.title = orderFee.getNotUsed();
                } else {
                    orderFee.title = "未使用优惠券";
                }
            }
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The checked state is applied before the listener is attached to a newly inflated
            // checkbox, so it does not trigger onChecked.
            holder.checkBox.setChecked(orderFee.isSelected());
            if (orderFee.isEnable()) {
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (promotionListener != null) {
                            // The fee is marked before the listener runs, so onChecked sees the
                            // updated flag on the fee.
                            orderFee.setSelected(isChecked);
                            promotionListener.onChecked(orderFee, isChecked);
                        }
                    }
                });

                // Tapping the content flips the checkbox, which fires the listener above once.
                holder.contentLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        boolean isChecked = holder.checkBox.isChecked();
                        holder.checkBox.setChecked(!isChecked);
                    }
                });
            }
        }

        // Title text is always set; only its visibility varies below.
        holder.titleView.setText(orderFee.title);

        // 优惠券金额
        if (HotelUtils.isNotEmpty(orderFee.amount)) {
            holder.amountView.setVisibility(View.VISIBLE);
            // Spaces are stripped before formatting, so "¥ 20" is passed on as "¥20".
            holder.amountView.setText(HotelUtils.formatAmount(orderFee.amount.replace(" ", ""), context));
        }

        // 这些类型在有金额且没有未使用文案时隐藏标题
        if (11 == orderFee.couponType || 10 == orderFee.couponType

                || 62 == orderFee.couponType
                || 63 == orderFee.couponType || orderFee.isHongbaoGJ) {

            // isHongbaoGJ fees follow this rule even when they got the checkbox style. For an
            // unselected selector row the amount was just cleared, so its title stays visible.
            if (StringUtils.isNotEmpty(orderFee.getNotUsed())) {
                holder.titleView.setVisibility(View.VISIBLE);
            } else if (HotelUtils.isNotEmpty(orderFee.amount)) {
                holder.titleView.setVisibility(View.GONE);
            } else {
                holder.titleView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
        }

        // 优惠券使用条件
        if (HotelUtils.isNotEmpty(orderFee.tip)) {
            holder.tipView.setVisibility(View.VISIBLE);
            // Spaces are removed first. A tip containing either capped-amount phrase is shown
            // without HTML parsing, with characters from index 4 to the end coloured; for example,
            // "最多可减20元" colours "20元". contains guarantees at least 4 characters, so the span is
            // never reversed. Any other tip is parsed as HTML.
            String tip = orderFee.tip.replace(" ", "");
            if (tip.contains("最多可减") || tip.contains("最多可返")) {
                Spannable sp = new SpannableStringBuilder(tip);
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#43C19E")),
                        4, tip.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tipView.setText(sp);
            } else {
                holder.tipView.setText(Html.fromHtml(tip));
            }
        }

        // 氛围文案组件
        if (orderFee.getOperationComponents() != null && !orderFee.getOperationComponents().isEmpty()) {
            // Shown only when the fee has a non-empty operation component list; the image width is
            // 60dp converted to pixels by HotelUtils.dip2px.
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setImgViewWidth(HotelUtils.dip2px(context, 60.0F))
                    .setList(orderFee.getOperationComponents())
                    .setDirection("HOTEL_FILL_PROMOTION_LEFT")
                    .setLabelStyle();
        } else {
            holder.labelView.setVisibility(View.GONE);
        }
    }

    /**
     * Filled anew on every getView call, since rows are never recycled here.
     */
    class ViewHolder {
        private TextView titleView; // 优惠券类别
        private TextView amountView; // 优惠券金额
        private TextView tipView; // 优惠券使用条件
        private TextView selectView; // 选择/编辑button
        private CheckBox checkBox; // 可用的勾选
        private View dividerView;
        private LinearLayout contentLayout; // 条目内容布局
        private HotelLabelView labelView; // 氛围文案组件
    }

    /**
     * onClick is for selector rows; onChecked is called after the fee's selected flag has been
     * updated.
     */
    public interface PromotionListener {
        void onClick(HotelOrderFee orderFee);
        void onChecked(HotelOrderFee orderFee, boolean isChecked);
        void onClickPop(HotelOrderFee orderFee);
    }
}
