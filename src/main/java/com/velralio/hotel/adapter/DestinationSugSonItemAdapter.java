/*
 * Shows the child regions of a destination suggestion as tappable text rows in a RecyclerView, at
 * most six of them. It reports taps to a SugChildClickListener by row position. The region list is
 * held by reference and only read.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.RegionResult;

import java.util.List;

public class DestinationSugSonItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public void setClickListener(SugChildClickListener sugChildClickListener) {
        this.clickListener = sugChildClickListener;
    }

    private SugChildClickListener clickListener ;

    private List<RegionResult> regions;
    private Context context;

    public DestinationSugSonItemAdapter(Context context, List<RegionResult> regions) {
        this.context = context;
        this.regions = regions;

    }

    /**
     * View.inflate with no parent ignores layout params from the row's root element.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.ih_hotel_destination_child_item, null);
        return new DestinationSugSonRecyViewHolder(view);
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        DestinationSugSonRecyViewHolder holder = (DestinationSugSonRecyViewHolder) viewHolder;
        holder.bind(i);
        // Each bind sets a new listener. It reads getLayoutPosition when the tap happens rather
        // than the bound index, so the reported position follows the row's current place.
        // setClickListener must be called before rows are tapped, because the listener is called
        // without a null check.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int layoutPosition = viewHolder.getLayoutPosition();
                clickListener.onChidlPoiClick(layoutPosition);
            }
        });
    }

    public int getItemCount() {
        if (this.regions == null) {
            return 0;
        }
        // The count is capped at six: 10 regions give 6 rows, 4 give 4, and a null list gives 0.
        if (regions.size() > 6) {
            return 6;
        } else {
            return regions.size();
        }
    }

    public interface SugChildClickListener{
        void onChidlPoiClick(int levePostion);
    }

    private class DestinationSugSonRecyViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private LinearLayout container;

        public DestinationSugSonRecyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_sug_child_text);
            container = itemView.findViewById(R.id.ll_sug_child);
        }

        public void bind(int position) {
            textView.setText(regions.get(position).getRegionNameCn());
        }
    }
}
