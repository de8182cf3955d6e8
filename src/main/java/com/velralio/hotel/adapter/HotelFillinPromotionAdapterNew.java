/*
 * Binds order fee entries to rows of a promotion list, inflating a fresh row per position in
 * getView and filling it in setViewData. setViewData chooses a select button or a checkbox from
 * couponType and the size of methods, wires taps to the PromotionListener, then fills title,
 * amount, tip and an atmosphere label from the fee. The fee objects are edited in place: a
 * select-style fee that is not selected loses its amount and gets a not-used title, and those
 * edits stay on the fee for later binds.
 */
package com.velralio.hotel.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

public class HotelFillinPromotionAdapterNew extends BaseAdapter {

    /**
     * Built anew for every row and dropped after binding; only the listeners that capture it keep
     * it reachable.
     */
    class ViewHolder {
        // 标题
        private TextView title;
        // 金额
        private TextView amount;
        // tip
        private TextView tip;
        // 选择按钮
        private TextView select;
        //勾选框
        private CheckBox checkBox;
        // 下划线
        private View divider;
        // item的大容器
        private LinearLayout contentLayout;
        //氛围标签
        private HotelLabelView atmosphereLabel;
    }

    /**
     * Used to inflate rows, to convert the label width to pixels, and to supply the checked state
     * of couponType -1 rows through getPriceModelInfo().
     */
    private HotelOrderActivity context;

    private List<HotelOrderFee> orderFeeList;

    boolean isGlobal;

    /**
     * 监听回调
     */
    private PromotionListener promotionListener;

    /**
     * Every callback is guarded by a null check on the listener at the moment of the tap.
     */
    public interface PromotionListener {
        /**
         * 选择优惠的监听
         */
        public void onClick(HotelOrderFee orderFee);

        /**
         * 选择多个优惠的监听（CheckBox）
         * 
         * @param isChecked
         */
        public void onChecked(HotelOrderFee orderFee, boolean isChecked);

        /**
         * 查看更多优惠
         */
        public void onClickPop(HotelOrderFee orderFee);
    }

    public HotelFillinPromotionAdapterNew(HotelOrderActivity context, boolean isGlobal, List<HotelOrderFee> orderFeeList,
            PromotionListener promotionListener) {
        this.context = context;
        this.orderFeeList = orderFeeList;
        this.isGlobal = isGlobal;
        this.promotionListener = promotionListener;
    }

    /**
     * Swaps the backing list without refreshing; the caller has to call notifyDataSetChanged
     * before rows reflect it.
     */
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so each row is inflated fresh and no state from another fee can
        // leak into it.
        final ViewHolder holder = new ViewHolder();
        final HotelOrderFee orderFee = orderFeeList.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.ih_hotel_order_fillin_promotion_item_new, null);
        holder.atmosphereLabel = (HotelLabelView) view.findViewById(R.id.hotel_order_fillin_promotion_item_atmosphere_label);
        holder.title = (TextView) view.findViewById(R.id.hotel_order_fillin_promotion_item_title);
        holder.amount = (TextView) view.findViewById(R.id.hotel_order_fillin_promotion_item_amount);
        holder.tip = (TextView) view.findViewById(R.id.hotel_order_fillin_promotion_item_tip);
        holder.select = (TextView) view.findViewById(R.id.hotel_order_fillin_promotion_item_select);
        holder.checkBox = (CheckBox) view.findViewById(R.id.hotel_order_fillin_promotion_item_checkbox);
        holder.divider = view.findViewById(R.id.hotel_order_fillin_promotion_item_div);
        holder.contentLayout = (LinearLayout) view.findViewById(R.id.hotel_order_fillin_promotion_item_content_layout);
        view.setTag(view);

        setViewData(holder, orderFee);

        // Only the last row hides its divider; with two fees, position 1 has none.
        if(position == orderFeeList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Hides amount, select, checkbox and tip first so each branch only turns on what it needs;
     * title visibility and the atmosphere label are decided at the end from the fee's final
     * fields.
     */
    private void setViewData(final ViewHolder holder, final HotelOrderFee orderFee) {

        holder.amount.setVisibility(View.GONE);
        holder.select.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.GONE);
        holder.tip.setVisibility(View.GONE);

        // 有多种使用方式或为指定券类型时，显示选择按钮
        boolean hasMultipleMethods = orderFee.methods != null && orderFee.methods.size() > 0 ? orderFee.methods.size() != 1 : false;
        // hasMultipleMethods is false for null, empty or single-element methods and true for two
        // or more, so e.g. a couponType 3 fee with two methods gets the select button.
        if (hasMultipleMethods || 11 == orderFee.couponType || 10 == orderFee.couponType || (62 == orderFee.couponType) || 63 == orderFee.couponType) {
            holder.select.setVisibility(View.VISIBLE);
            holder.select.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (promotionListener != null) {
                        promotionListener.onClick(orderFee);
                    }
                }
            });
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (promotionListener != null) {
                        promotionListener.onClick(orderFee);
                    }
                }
            });
            // Because select was just made visible this reduces to !isSelected(); with no isGlobal
            // check, every unselected fee in this branch has its amount cleared and its title
            // replaced.
            if (View.VISIBLE == holder.select.getVisibility() && !orderFee.isSelected()) {
                // 未选中时清空金额，标题显示未使用
                orderFee.amount = "";
                if (StringUtils.isNotEmpty(orderFee.getNotUsed())) {
                    orderFee.title = orderFee.getNotUsed();
                } else {
                    orderFee.title = "未使用优惠券";
                }
            }
        } else if (-1 == orderFee.couponType) {

            if (HotelUtils.isNotEmpty(orderFee.amount)) {
                holder.checkBox.setVisibility(View.VISIBLE);
                // Initial state comes from the activity's price model; the listener is attached
                // afterwards so this call does not fire onChecked.
                holder.checkBox.setChecked(context.getPriceModelInfo().isCheckMileangeToCash());
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (promotionListener != null) {
                            orderFee.setSelected(isChecked);
                            promotionListener.onChecked(orderFee, isChecked);
                        }
                    }
                });
                holder.contentLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (promotionListener != null) {
                            // Flipping the checkbox runs its change listener, so a row tap updates
                            // the fee and reaches onChecked like a direct tap.
                            holder.checkBox.setChecked(!holder.checkBox.isChecked());
                        }
                    }
                });
            }
        } else if (-2 == orderFee.couponType) {

            // couponType -2 rows get a select button and a tappable row, both reporting onClick.
            holder.select.setVisibility(View.VISIBLE);

            holder.select.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (promotionListener != null) {
                        promotionListener.onClick(orderFee);
                    }
                }
            });

            holder.contentLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (promotionListener != null) {
                        promotionListener.onClick(orderFee);
                    }
                }
            });

        } else if (orderFee.couponType != 26) {

            // Reached for couponType values not matched above except 26; only positive ones get a
            // checkbox, so for example -3 or 0 rows show no control.
            if (orderFee.couponType > 0) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(orderFee.isSelected());
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (promotionListener != null) {
                            orderFee.setSelected(isChecked);
                            promotionListener.onChecked(orderFee, isChecked);
                        }
                    }
                });
                holder.contentLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (promotionListener != null) {
                            holder.checkBox.setChecked(!holder.checkBox.isChecked());
                        }
                    }
                });
            }
        }
        // Applies after every branch: an empty amount with non-empty not-used text puts that text
        // in the title, e.g. a -1 fee with no amount.
        if (StringUtils.isEmpty(orderFee.amount) && StringUtils.isNotEmpty(orderFee.getNotUsed())) {
            orderFee.title = orderFee.getNotUsed();
        }
        if (HotelUtils.isNotEmpty(orderFee.title)) {
            holder.title.setText(Html.fromHtml(orderFee.title));
        }

        if (HotelUtils.isNotEmpty(orderFee.amount)) {
            holder.amount.setVisibility(View.VISIBLE);
            // Spaces are removed before the amount is formatted.
            holder.amount.setText(HotelUtils.formatAmount(orderFee.amount.replace(" ", ""), context));
        }

        // For these coupon types or when isHongbaoGJ is set, the title is hidden only when there
        // is no not-used text and the amount is non-empty; e.g. a selected type 10 fee with an
        // amount and no not-used text shows just the amount.
        if ((11 == orderFee.couponType) || (10 == orderFee.couponType) || (62 == orderFee.couponType) || (63 == orderFee.couponType) || orderFee.isHongbaoGJ) {
            if (StringUtils.isNotEmpty(orderFee.getNotUsed())) {
                holder.title.setVisibility(View.VISIBLE);
            } else if (HotelUtils.isNotEmpty(orderFee.amount)) {
                holder.title.setVisibility(View.GONE);
            } else {
                holder.title.setVisibility(View.VISIBLE);
            }

        } else {
            holder.title.setVisibility(View.VISIBLE);
        }

        if (HotelUtils.isNotEmpty(orderFee.tip)) {
            // Spaces are stripped before matching, so a phrase split by spaces in the raw tip
            // still matches.
            String tip = orderFee.tip.replace(" ", "");
            holder.tip.setVisibility(View.VISIBLE);
            if(tip.contains("最多可减") || tip.contains("最多可返")){
                SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(tip);
                // Colours from index 4 to the end; index 4 is just past either four-character
                // phrase when the tip starts with it, and a tip whose phrase appears later is
                // still coloured from index 4.
                mSpannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#43C19E")), 4, tip.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tip.setText(mSpannableStringBuilder);
            }else{
                holder.tip.setText(Html.fromHtml(tip));
            }
        }
        // Null or empty operation components hide the label; otherwise it is given a 60dp image
        // width converted to pixels, the component list, a fixed direction key and then its style.
        if (orderFee.getOperationComponents() == null || orderFee.getOperationComponents().isEmpty()) {
            holder.atmosphereLabel.setVisibility(View.GONE);
        } else {
            holder.atmosphereLabel.setVisibility(View.VISIBLE);
            holder.atmosphereLabel.setImgViewWidth(HotelUtils.dip2px(context, 60.0F)).setList(orderFee.getOperationComponents()).setDirection("HOTEL_FILL_PROMOTION_LEFT")
                    .setLabelStyle();
        }
    }
}
