/*
 * Shows price ranges in a RecyclerView as CheckedTextViews and checks the row whose min and max
 * prices equal those of the selected range. Each holder created here reports taps back to this
 * adapter. The adapter looks up the PriceRangeData at that position and passes the view, the
 * position and the data to the outer listener. setSelected swaps the selection and rebinds every
 * row.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.PriceRangeData;

import java.util.List;

public class HomePriceRangeAdapter extends RecyclerView.Adapter implements HLPRViewHolder.OnHotelListPirceRangeItemClickListener {

    private List<PriceRangeData> priceRanges;
    private Context context;
    private OnHotelListPirceRangeItemClickListener clickListener;

    private PriceRangeData selected;

    public HomePriceRangeAdapter(Context context, List<PriceRangeData> priceRanges, PriceRangeData selected) {
        this.priceRanges = priceRanges;
        this.selected = selected;
        this.context = context;
    }

    public void setSelected(PriceRangeData selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnHotelListPirceRangeItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPriceRangeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPriceRangeViewHolder((HLPRViewHolder) holder, position);
    }

    public HLPRViewHolder createPriceRangeViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent with attachToRoot false, so the parent's layout
        // params apply while RecyclerView handles the attaching itself.
        View rootView = LayoutInflater.from(context).inflate(context.getResources().getLayout(R.layout.ih_home_price_range_item), parent, false);
        HLPRViewHolder ret = HLPRViewHolder.create(rootView);
        // The adapter acts as the holder's listener, so it can add the PriceRangeData before
        // calling the outer listener.
        ret.setItemClickListener(this);
        return ret;
    }

    public void bindPriceRangeViewHolder(final HLPRViewHolder holder, int position) {
        PriceRangeData priceRangeData = priceRanges.get(position);
        if (priceRangeData != null) {
            CheckedTextView itemText = holder.findView(R.id.home_price_rang_item_tv);
            itemText.setText(priceRangeData.getPriceRangeTitle());
            itemText.setGravity(Gravity.CENTER);
            itemText.setBackground(context.getResources().getDrawable(R.drawable.ih_home_price_range_back));
            // The color comes from a ColorStateList, whose color can change with view state such
            // as checked, so setChecked below can also change the text color.
            ColorStateList textColor = context.getResources().getColorStateList(R.color.ih_home_price_range_item_color);
            if (textColor != null) {
                itemText.setTextColor(textColor);
            }
            if (selected != null) {
                boolean selectedState;
                // The match uses equals on the min and max values, not object identity. A selected
                // range of 100–300 checks any row whose min is 100 and whose max is 300, even when
                // it is a different object.
                if (priceRangeData.getMinPrice().equals(selected.getMinPrice()) && priceRangeData.getMaxPrice().equals(selected.getMaxPrice())) {
                    selectedState = true;
                } else {
                    selectedState = false;
                }
                itemText.setChecked(selectedState);
            } else {
                itemText.setChecked(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return priceRanges != null ? priceRanges.size() : 0;
    }

    @Override
    public void onItemClick(View v, int position) {
        if (clickListener != null) {
            // The position comes from the holder at tap time and is used to index priceRanges
            // directly.
            clickListener.onItemClick(v, position, priceRanges.get(position));
        }
    }

    public interface OnHotelListPirceRangeItemClickListener {
        void onItemClick(View v, int position, PriceRangeData priceRangeData);
    }
}
