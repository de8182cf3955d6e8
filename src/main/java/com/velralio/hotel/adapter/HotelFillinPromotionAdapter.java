/*
 * Binds a list of order fee entries to rows of the order form's promotion section, inflating a
 * fresh row for each position in getView and handing it to setViewData. setViewData first hides
 * every optional view, then picks one row layout from couponType and the size of methods: a select
 * button, a checkbox, a more link or an expandable service description. Taps are wired to the
 * PromotionListener passed in, and the fee objects themselves are also written to, since selection
 * and in one case amount and desc are changed in place. A single flag field shared by all rows
 * drives whether service descriptions are expanded, and tapping a toggle re-binds the whole list
 * through notifyDataSetChanged.
 */
package com.velralio.hotel.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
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
import com.velralio.hotel.utils.HotelTextColorUtils;
import com.velralio.hotel.utils.HotelUtils;

import java.util.List;

public class HotelFillinPromotionAdapter extends BaseAdapter {
    /**
     * Holds the views found in one inflated row; a new one is built on every getView call and is
     * never stored on the view, so it lives only for that bind and for the listeners that capture
     * it.
     */
    class ViewHolder {
        // 标题
        private TextView title;
        // 金额
        private TextView amount;
        // 描述
        private TextView desc;
        // tip
        private TextView tip;
        // 选择按钮
        private TextView select;
        //勾选框
        private CheckBox checkBox;
        // 下划线
        private View divider;
        // 更多
        private TextView more;
        //tip框框
        private LinearLayout tipLayout;
        // item的大容器
        private RelativeLayout middleLayout;
        //tip
        private TextView beforeTip;
        //展开关闭
        private TextView openClose;
        //新人专享那样的文字
        private LinearLayout label;
        /**
         * labelLeft takes the fee's label and labelRight its label description; both are filled
         * only in the couponType -1 branch, and only when both texts are non-empty.
         */
        private TextView labelLeft;
        private TextView labelRight;
    }

    /**
     * Used to inflate rows and load arrow drawables, and in the -1 branch to read the initial
     * checked state from getPriceModelInfo(), which is why the type is the order activity rather
     * than a plain Context.
     */
    private HotelOrderActivity context;

    /**
     * May be null, in which case getCount reports 0 rows; getView reads it directly by position
     * instead of going through getItem.
     */
    private List<HotelOrderFee> orderFeeList;

    /**
     * Read only in the select-button branch: when true, a fee that is not selected has its amount
     * cleared and an empty desc filled with a default text.
     */
    boolean isGlobal;

    /**
     * 监听回调
     */
    private PromotionListener promotionListener;

    /**
     * Every callback is fired from a click or check handler set in setViewData, and each handler
     * does nothing when the listener is null.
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

    public HotelFillinPromotionAdapter(HotelOrderActivity context, boolean isGlobal, List<HotelOrderFee> orderFeeList,
            PromotionListener promotionListener) {
        this.context = context;
        this.orderFeeList = orderFeeList;
        this.isGlobal = isGlobal;
        this.promotionListener = promotionListener;
    }

    /**
     * Swaps the backing list without refreshing; the caller has to call notifyDataSetChanged
     * before rows reflect the new list.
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
        // Items are not exposed through the adapter; rows read orderFeeList by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored: every call inflates a new row and a new holder, so nothing left
        // over from a previously bound fee can carry into this one.
        final ViewHolder holder = new ViewHolder();
        final HotelOrderFee orderFee = orderFeeList.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.ih_hotel_order_fillin_promotion_item, null);
        holder.title = (TextView) view.findViewById(R.id.hotel_order_fillin_promotion_item_title);
        holder.amount = (TextView) view.findViewById(R.id.hotel_order_fillin_promotion_item_amount);
        holder.desc = (TextView) view.findViewById(R.id.hotel_order_fillin_promotion_item_des);
        holder.tip = (TextView) view.findViewById(R.id.hotel_order_fillin_promotion_item_tip);
        holder.select = (TextView) view.findViewById(R.id.hotel_order_fillin_promotion_item_select);
        holder.checkBox = (CheckBox) view.findViewById(R.id.hotel_order_fillin_promotion_item_checkbox);
        holder.divider = view.findViewById(R.id.hotel_order_fillin_promotion_item_div);
        holder.more = (TextView) view.findViewById(R.id.hotel_order_fillin_promotion_item_more);
        holder.tipLayout = (LinearLayout) view.findViewById(R.id.hotel_order_fillin_promotion_item_tip_layout);
        holder.middleLayout = (RelativeLayout) view.findViewById(R.id.hotel_order_fillin_promotion_item_middle_layout);
        holder.beforeTip = (TextView) view.findViewById(R.id.hotel_order_fillin_promotion_item_before_tip);
        holder.openClose = (TextView) view.findViewById(R.id.hotel_order_fillin_promotion_item_open_close);
        holder.label = (LinearLayout) view.findViewById(R.id.hotel_order_fillin_promotion_item_label);
        holder.labelLeft = (TextView) view.findViewById(R.id.hotel_order_fillin_promotion_item_label_left);
        holder.labelRight = (TextView) view.findViewById(R.id.hotel_order_fillin_promotion_item_label_right);
        view.setTag(view);

        setViewData(holder, orderFee);

        // Hides the divider only under the last row; for example with three fees the row at
        // position 2 has none and positions 0 and 1 show it.
        if(position == orderFeeList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return view;
    }

    // 服务描述是否展开
    boolean flag = false;

    /**
     * Resets every optional view to GONE first so each branch below only turns on what it needs;
     * title, amount, desc and tip are filled after the branch from the fee fields, which the
     * branch may just have changed.
     */
    private void setViewData(final ViewHolder holder, final HotelOrderFee orderFee) {

        holder.amount.setVisibility(View.GONE);
        holder.select.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.GONE);
        holder.desc.setVisibility(View.GONE);
        holder.tipLayout.setVisibility(View.GONE);
        holder.more.setVisibility(View.GONE);
        holder.beforeTip.setVisibility(View.GONE);
        holder.openClose.setVisibility(View.GONE);
        // 新人专享
        holder.label.setVisibility(View.GONE);

        // 有多种使用方式或为指定券类型时，显示选择按钮
        boolean hasMultipleMethods = orderFee.methods != null && orderFee.methods.size() > 0 ? orderFee.methods.size() != 1 : false;
        // hasMultipleMethods is false for null, empty or single-element methods and true for two
        // or more; for example a fee with two methods and couponType 5 still takes this branch and
        // gets the select button.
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
            // The whole row acts like the select button, passing the same fee to onClick.
            holder.middleLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (promotionListener != null) {
                        promotionListener.onClick(orderFee);
                    }
                }
            });
            // VISIBLE always holds here because of the line above.
            // Clearing amount changes the fee itself, so the amount stays empty on later binds
            // even after isGlobal changes.
            if (View.VISIBLE == holder.select.getVisibility() && isGlobal && !orderFee.isSelected()) {
                // 未选中时清空金额，并提示未使用
                holder.beforeTip.setVisibility(View.GONE);
                orderFee.amount = "";
                if (TextUtils.isEmpty(orderFee.desc)) {
                    orderFee.desc = "未使用";
                }
            }
        } else if (-1 == orderFee.couponType) {

            // couponType -1 rows always show the more link; the checkbox and the row tap are added
            // only when an amount is present.
            holder.more.setVisibility(View.VISIBLE);
            if (HotelUtils.isNotEmpty(orderFee.amount)) {
                holder.checkBox.setVisibility(View.VISIBLE);
                // Initial state comes from the activity's price model, not from the fee's selected
                // flag; it is set before the listener is attached so this call cannot fire
                // onChecked.
                holder.checkBox.setChecked(context.getPriceModelInfo().isCheckMileangeToCash());
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (promotionListener != null) {
                            // Selection is written onto the fee before the listener is told, so
                            // the callback already sees the new state.
                            orderFee.setSelected(isChecked);
                            promotionListener.onChecked(orderFee, isChecked);
                        }
                    }
                });
                holder.middleLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (promotionListener != null) {
                            // Flipping the checkbox goes through its change listener, so a row tap
                            // reaches onChecked the same way a direct tap on the box does.
                            holder.checkBox.setChecked(!holder.checkBox.isChecked());
                        }
                    }
                });
            }
            if (HotelUtils.isNotEmpty(orderFee.getLabel()) && HotelUtils.isNotEmpty(orderFee.getLabelDes())) {
                holder.label.setVisibility(View.VISIBLE);
                holder.labelLeft.setText(orderFee.getLabel());
                holder.labelRight.setText(orderFee.getLabelDes());
            } else {
                holder.label.setVisibility(View.GONE);
            }
            holder.more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (promotionListener != null) {
                        promotionListener.onClick(orderFee);
                    }
                }
            });
        } else if (-2 == orderFee.couponType) {

            // couponType -2 rows: the select button and row tap report onClick, while the more
            // link reports onClickPop instead.
            holder.select.setVisibility(View.VISIBLE);
            holder.more.setVisibility(View.VISIBLE);

            holder.select.setOnClickListener(new View.OnClickListener() {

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

            holder.more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (promotionListener != null) {
                        promotionListener.onClickPop(orderFee);
                    }
                }
            });
        } else if (orderFee.couponType == -3) {

            // couponType -3 rows get only a more link, and it reports onClick rather than
            // onClickPop.
            holder.more.setVisibility(View.VISIBLE);

            holder.more.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (promotionListener != null) {
                        promotionListener.onClick(orderFee);
                    }
                }
            });

        } else if (orderFee.couponType != 26) {

            // Reached for any couponType except 26 that no branch above matched; positive values
            // get a checkbox, while 0 and negative values other than -1, -2 and -3 can only get
            // the service toggle. couponType 26 falls through with no control at all.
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
                holder.middleLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (promotionListener != null) {
                            holder.checkBox.setChecked(!holder.checkBox.isChecked());
                        }
                    }
                });

                // Only when sharePromotion is 1 does the row offer a more link, which reports
                // onClickPop.
                if (1 == orderFee.sharePromotion) {
                    holder.more.setVisibility(View.VISIBLE);
                    holder.more.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (promotionListener != null) {
                                promotionListener.onClickPop(orderFee);
                            }
                        }
                    });
                } else {
                    holder.more.setVisibility(View.GONE);
                }
            } else {
                // 服务类优惠，描述可展开收起
                if (orderFee.isService) {
                    holder.openClose.setVisibility(View.VISIBLE);
                    // Applies the current shared flag before the description text is set below;
                    // the max lines chosen here decide whether the post-layout check finds an
                    // ellipsis.
                    setServiceOpenClose(holder.openClose, holder.desc);
                    // Posted so it runs after layout. getLayout() stays null if the description
                    // was never laid out, and then nothing is changed. The toggle stays visible
                    // unless the text fits on one line with nothing ellipsized.
                    holder.desc.post(new Runnable() {

                        @Override
                        public void run() {
                            Layout layout = holder.desc.getLayout();
                            if (layout == null) {
                                return;
                            }
                            // Reads the ellipsis count of the last line; when collapsed to one
                            // line that is the only line, so a long description cut to one line
                            // keeps the toggle visible.
                            int offsetY = holder.desc.getLineCount() - 1;
                            int ellipsis = layout.getEllipsisCount(offsetY);
                            if (holder.desc.getLineCount() <= 1 && ellipsis <= 0) {
                                holder.openClose.setVisibility(View.GONE);
                            } else {
                                holder.openClose.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    holder.openClose.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 切换展开状态
                            if (flag) {
                                flag = false;
                            } else {
                                flag = true;
                            }
                            // Re-binds every row, so setServiceOpenClose runs again with the new
                            // flag and all service rows change together.
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }
        // The title is set only when non-empty; otherwise the view keeps the text it was inflated
        // with.
        if (HotelUtils.isNotEmpty(orderFee.title)) {
            holder.title.setText(Html.fromHtml(orderFee.title));
        }

        // Runs after the branch, so an amount cleared above leaves this view hidden.
        if (HotelUtils.isNotEmpty(orderFee.amount)) {
            holder.amount.setVisibility(View.VISIBLE);
            holder.amount.setText(HotelUtils.formatAmount(orderFee.amount, context));
        }

        // A prebuilt spannable takes precedence over the HTML desc string; when both are absent
        // the description stays hidden.
        if (orderFee.descSpannable != null) {
            holder.desc.setVisibility(View.VISIBLE);
            holder.desc.setText(orderFee.descSpannable);
        } else {
            if (HotelUtils.isNotEmpty(orderFee.desc)) {
                holder.desc.setVisibility(View.VISIBLE);
                holder.desc.setText(Html.fromHtml(orderFee.desc));
            }
        }

        if (HotelUtils.isNotEmpty(orderFee.tip)) {
            holder.tipLayout.setVisibility(View.VISIBLE);
            // The tip is shown through colorizeDollarSegments with a fixed hex color string rather
            // than as plain text.
            holder.tip.setText(HotelTextColorUtils.colorizeDollarSegments(orderFee.tip, "#AE6632"));
        }
    }

    /**
     * 服务项目 收起 OR 展开
     */
    private void setServiceOpenClose(TextView textView, TextView hotelOrderFillinPromotionItemDes) {

        // flag false collapses the description to one line with a down arrow; flag true allows up
        // to ten lines with an up arrow.
        if (!flag) {
            hotelOrderFillinPromotionItemDes.setMaxLines(1);
            Drawable tDrawable = context.getResources().getDrawable(R.drawable.ih_hotel_grey_arrow_down);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first; with empty bounds the arrow would not be drawn.
            tDrawable.setBounds(0, 0, tDrawable.getMinimumWidth(), tDrawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, tDrawable, null);
        } else {
            hotelOrderFillinPromotionItemDes.setMaxLines(10);
            Drawable tDrawable = context.getResources().getDrawable(R.drawable.ih_hotel_grey_arrow_up);
            tDrawable.setBounds(0, 0, tDrawable.getMinimumWidth(), tDrawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, tDrawable, null);
        }

    }
}
