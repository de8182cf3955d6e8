/*
 * Shows a list of KeyWordSuggestV5 entries, one text cell per entry holding only its sub-name, and
 * passes taps to an optional ChildPoiClickListener as adapter positions. The constructor keeps the
 * given list reference, and getItemCount treats a null list as empty.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.KeyWordSuggestV5;

import java.util.List;

/**
 * POI下子级的Adapter
 */
public class RecyChildPoiRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to inflate item views, so it must be able to resolve the item layout.
     */
    private Context context;
    private List<KeyWordSuggestV5> poiList;
    private ChildPoiClickListener clickListener;

    /**
     * Only rows bound after this call get a click handler, so set the listener before the adapter
     * is attached.
     */
    public void setClickListener(ChildPoiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public RecyChildPoiRecyAdapter(Context context, List<KeyWordSuggestV5> list) {
        this.context = context;
        poiList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the root layout_* attributes of the item layout are not resolved
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.ih_hotel_child_poi_item, null);
        return new RecyChildPoiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((RecyChildPoiViewHolder) viewHolder).bind(position);
        if (clickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, not when the row is bound, so it
                    // follows the holder's current place in the list.
                    int dataIndex = viewHolder.getPosition();
                    clickListener.onChidlPoiClick(dataIndex);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return poiList == null ? 0 : poiList.size();
    }

    private class RecyChildPoiViewHolder extends RecyclerView.ViewHolder {
        private TextView subNameView;

        public RecyChildPoiViewHolder(View itemView) {
            super(itemView);
            subNameView = (TextView) itemView.findViewById(R.id.tv_child_poi);
        }

        public void bind(int position) {
            // Assumes position is within poiList, which holds while getItemCount reports its size.
            KeyWordSuggestV5 poi = poiList.get(position);
            subNameView.setText(poi.getSubName());
        }
    }

    /**
     * 子级poi点击事件监听
     */
    public interface ChildPoiClickListener {
        public void onChidlPoiClick(int position);
    }

}
