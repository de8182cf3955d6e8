/*
 * Shows sale coupon add-ons as checkable RecyclerView rows and keeps three things in step: the row
 * visuals, the adapter's selectedItems list, and the order activity's saved key list and sale
 * coupon price total. A coupon is identified by a key made by concatenating its show name and
 * amount; that key is what stays in the activity between item loads. setItems rebuilds
 * selectedItems and the price total from the saved keys. Row clicks go through updateSelection,
 * which changes the visuals and calls selectItem or deselectItem to adjust price, items and keys
 * together. A SaleCouponsListener hears each change and handles instruction clicks, calling back
 * to select the row.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.base.PluginBaseActivity;
import com.velralio.hotel.entity.AdditionProductItem;
import com.velralio.hotel.ui.CheckableLinearLayout;
import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelFillinSaleCouponsAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<AdditionProductItem> items;

    private SaleCouponsListener listener;

    private HotelOrderActivity orderActivity;

    /**
     * Keys (show name + amount) read from orderActivity.getSaveAddition(); row checked state is
     * decided from these, not from selectedItems.
     */
    private ArrayList<String> selectedKeys;

    /**
     * Items matched to saved keys or picked by the user; each entry's amount has been added to the
     * activity's sale coupon price.
     */
    private ArrayList<AdditionProductItem> selectedItems = new ArrayList<>();

    /**
     * Rebuilds the selection and the coupon price total from the activity's saved keys, so rows
     * bound before the first setItems call match the model.
     */
    public HotelFillinSaleCouponsAdapter(HotelOrderActivity orderActivity, List<AdditionProductItem> items) {
        this.context = orderActivity;
        this.items = items;
        this.orderActivity = orderActivity;
        setItems(items);
    }

    public void setItems(List<AdditionProductItem> items) {
        this.items = items;
        // The total is reset to zero before re-adding, so calling setItems again does not count
        // the same coupon twice. Each saved key adds at most one item, the first match, because of
        // the break. Example: keys ["A30", "A30"] and one item "A" whose amount prints as "30" add
        // that amount twice and list the item twice.
        this.selectedKeys = orderActivity.getSaveAddition();
        this.selectedItems = new ArrayList<>();
        orderActivity.getPriceModelInfo().setSaleCouponPrice(0.0);
        if (selectedKeys != null && selectedKeys.size() > 0) {
            for (int index = 0; index < selectedKeys.size(); index++) {
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        AdditionProductItem item = items.get(i);
                        if (item != null && (item.getProductShowName() + item.getProductAmount()).equals(selectedKeys.get(index))) {
                            orderActivity.getPriceModelInfo().addSaleCouponPrice(item.getProductAmount().doubleValue());
                            selectedItems.add(item);
                            break;

                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setListener(SaleCouponsListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((CouponsViewHolder) holder, i);
    }

    public void bindItem(final CouponsViewHolder holder, int i) {
        // Views inflated without a parent may have no layout params, so a full-width, 44dp-high
        // default is made. The first row gets no top margin and later rows get 10dp, spacing rows
        // only between each other.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemRoot.getLayoutParams();
        if (layoutParams == null) {
            int height = HotelUtils.dipToPx(context, 44.0F);
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
        }
        int top = i == 0 ? 0 : HotelUtils.dipToPx(context, 10.0F);
        layoutParams.topMargin = top;
        holder.itemRoot.setLayoutParams(layoutParams);

        final AdditionProductItem item = items.get(i);
        boolean isSelected = false;
        // A row is drawn checked when its name+amount key is in selectedKeys; a matching key in
        // any position counts.
        if (selectedKeys != null && selectedKeys.size() > 0) {
            String key = item.getProductShowName() + item.getProductAmount();
            for (int index = 0; index < selectedKeys.size(); index++) {
                if (key.equals(selectedKeys.get(index))) {
                    isSelected = true;
                    break;
                }
            }
        }
        if (isSelected) {
            updateCheckedState(holder, true);
            // The listener is told about the change on every bind of a selected row, not only when
            // the user clicks.
            if (listener != null) {
                listener.onSelectedCouponsChanged();
            }
        } else {
            updateCheckedState(holder, false);
        }

        bindContent(holder, item);
        holder.instructionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The callback handed to the listener always passes true, so it can only
                    // select this row, adding its price and key again through selectItem.
                    listener.onInstructionClick(item, new SelectChangeListener() {
                        @Override
                        public void onSelectedCouponsChanged() {
                            updateSelection(holder, true, item);
                            if (HotelFillinSaleCouponsAdapter.this.listener != null) {
                                HotelFillinSaleCouponsAdapter.this.listener.onSelectedCouponsChanged();
                            }
                        }
                    });
                }
            }
        });
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the row's current checked state, so the visual state drives whether
                // the item is added or removed.
                boolean checked = !holder.itemRoot.isChecked();
                updateSelection(holder, checked, item);
                if (listener != null) {
                    listener.onSelectedCouponsChanged();
                }
            }
        });
    }

    /**
     * Visuals are updated first, then the model; selectItem or deselectItem keeps price,
     * selectedItems and saved keys together.
     */
    private void updateSelection(CouponsViewHolder holder, boolean checked, AdditionProductItem item) {
        updateCheckedState(holder, checked);
        if (checked) {
            selectItem(item);
        } else {
            deselectItem(item);
        }
    }

    /**
     * Changes only the views (checkbox, selected flag, triangle icon, left border, background) and
     * never touches the model.
     */
    private void updateCheckedState(CouponsViewHolder holder, boolean checked) {
        holder.checkBox.setChecked(checked);
        holder.itemRoot.setSelected(checked);
        if (checked) {
            Drawable tmp = context.getResources().getDrawable(R.drawable.ih_hotel_fillin_triangle_select);
            holder.selectedIcon.setImageDrawable(tmp);
            holder.leftBorder.setBackgroundResource(R.drawable.ih_bg_maincolor_6px_left_noboder);
            holder.itemRoot.setBackgroundResource(R.drawable.ih_bg_maincolor_light_6px);
        } else {
            Drawable tmp = context.getResources().getDrawable(R.drawable.ih_hotel_fillin_triangle_nomal);
            holder.selectedIcon.setImageDrawable(tmp);
            holder.leftBorder.setBackgroundResource(R.drawable.ih_bg_dcdcdc_6px_left_nobroder);
            holder.itemRoot.setBackgroundResource(R.drawable.ih_bg_f8f8f8_6px);
        }
    }

    /**
     * Uses the same key match as bindItem, so it reflects the saved keys rather than
     * selectedItems.
     */
    public boolean isItemSelected(AdditionProductItem item) {
        boolean isSelected = false;
        if (selectedKeys != null && selectedKeys.size() > 0) {
            String key = item.getProductShowName() + item.getProductAmount();
            for (int index = 0; index < selectedKeys.size(); index++) {
                if (key.equals(selectedKeys.get(index))) {
                    isSelected = true;
                    break;
                }
            }
        }
        return isSelected;
    }

    /**
     * Returns the adapter's own list, so later selections and deselections show through to the
     * caller.
     */
    public ArrayList<AdditionProductItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Appends without checking for an existing entry, so each call adds the amount and key once
     * more. When the activity has no saved list yet, one is created and stored there; selectedKeys
     * is then read back so bindItem and isItemSelected see the new key.
     */
    public void selectItem(AdditionProductItem item) {
        orderActivity.getPriceModelInfo().addSaleCouponPrice(item.getProductAmount().doubleValue());
        selectedItems.add(item);
        String key = item.getProductShowName() + item.getProductAmount();
        if (orderActivity.getSaveAddition() == null) {
            ArrayList<String> saveAddition = new ArrayList<String>();
            saveAddition.add(key);
            orderActivity.setSaveAddition(saveAddition);
        } else {
            orderActivity.getSaveAddition().add(key);
        }
        selectedKeys = orderActivity.getSaveAddition();
    }

    private void deselectItem(AdditionProductItem item) {
        if (item != null) {
            orderActivity.getPriceModelInfo().deleteSaleCouponPrice(item.getProductAmount().doubleValue());
            // Walks backwards so removing an index does not skip the next element; every item with
            // an equal name and amount is removed.
            for (int idx = selectedItems.size() - 1; idx >= 0; idx--) {
                if (item.getProductShowName().equals(selectedItems.get(idx).getProductShowName())
                        && item.getProductAmount().equals(selectedItems.get(idx).getProductAmount())) {
                    selectedItems.remove(idx);
                }
            }
            ArrayList<String> saveAddition = orderActivity.getSaveAddition();
            if (saveAddition != null && saveAddition.size() > 0) {
                String key = item.getProductShowName() + item.getProductAmount();
                // Only the last matching key is removed because of the break, while the price is
                // lowered by one amount, so one key and one price share stay for each extra
                // duplicate.
                for (int idx = saveAddition.size() - 1; idx >= 0; idx--) {
                    if (key.equals(saveAddition.get(idx))) {
                        orderActivity.getSaveAddition().remove(idx);
                        break;
                    }
                }
            }
        }
        // Runs even for a null item, so selectedKeys always follows the activity's current list.
        selectedKeys = orderActivity.getSaveAddition();
    }

    private void bindContent(CouponsViewHolder holder, AdditionProductItem item) {
        if (HotelUtils.isNotBlank(item.getProductShowName())) {
            holder.titleView.setText(item.getProductShowName());
        } else {
            holder.titleView.setText("");
        }
        if (item.getProductTitle() != null) {
            String info = item.getProductTitle();
            holder.descView.setText(info);
        } else {
            holder.descView.setText("");
        }
        // The context is cast to PluginBaseActivity for price formatting, so the activity passed
        // to the constructor must be one.
        holder.priceView.setText(((PluginBaseActivity) context).getFormartPrice(item.getProductAmount().doubleValue()));
    }

    public CouponsViewHolder inflateViewHolder(ViewGroup viewgroup, int i) {
        // Inflated with a null parent, which is why bindItem supplies layout params when none are
        // set.
        View view = LayoutInflater.from(context).inflate(R.layout.ih_hotel_fillin_sale_coupons_item, null);
        return (new CouponsViewHolder(view));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class CouponsViewHolder extends RecyclerView.ViewHolder {
        /**
         * 布局
         */
        protected CheckableLinearLayout itemRoot;
        /**
         * 标题
         */
        protected TextView titleView;
        /**
         * 副标题
         */
        protected TextView descView;
        /**
         * 价格
         */
        protected TextView priceView;
        /**
         * 是否已选中
         */
        protected CheckBox checkBox;

        protected ImageView instructionButton;

        protected ImageView selectedIcon;

        protected TextView leftBorder;

        public CouponsViewHolder(View root) {
            super(root);
            itemRoot = (CheckableLinearLayout) root.findViewById(R.id.hotel_fillin_sale_coupons_item_root_new);
            titleView = (TextView) root.findViewById(R.id.hotel_fillin_sale_coupons_item_title);
            descView = (TextView) root.findViewById(R.id.hotel_fillin_sale_coupons_item_coupon_desc);
            priceView = (TextView) root.findViewById(R.id.hotel_fillin_sale_coupons_item_sale_price);
            checkBox = (CheckBox) root.findViewById(R.id.hotel_fillin_sale_coupons_item_checked);
            instructionButton = (ImageView) root.findViewById(R.id.hotel_fillin_sale_coupons_item_instruction);
            selectedIcon = (ImageView) root.findViewById(R.id.hotel_fillin_sale_coupons_item_selected);
            leftBorder = (TextView) root.findViewById(R.id.hotel_fillin_sale_coupons_leftborder);
        }
    }

    /**
     * onInstructionClick receives a SelectChangeListener that the implementer may call to select
     * the coupon from the instruction screen.
     */
    public interface SaleCouponsListener {
        public void onInstructionClick(AdditionProductItem item, SelectChangeListener listener);

        public void onSelectedCouponsChanged();
    }

    public interface SelectChangeListener {
        public void onSelectedCouponsChanged();
    }
}
