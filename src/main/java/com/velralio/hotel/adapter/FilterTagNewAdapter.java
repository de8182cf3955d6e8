/*
 * Builds one tag view for a FlowLayout for each FilterItemResult from its own tag layout, showing
 * the filter name. The list goes to CheckableFlowAdapter through super, and the Context is used
 * only for inflating.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.ui.CheckableFlowAdapter;
import com.velralio.hotel.ui.FlowLayout;

import java.util.List;

public class FilterTagNewAdapter extends CheckableFlowAdapter<FilterItemResult> {
    private Context context;

    public FilterTagNewAdapter(List<FilterItemResult> datas, Context context) {
        super(datas);

        this.context = context;
    }

    @Override
    public View getView(final FlowLayout parent, final int position, final FilterItemResult t) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Each call inflates a new view with no parent; nothing is recycled between calls.
        View tagLayout = inflater.inflate(R.layout.ih_item_ht_filter_tag_new, null);
        TextView tagNameView = (TextView) tagLayout.findViewById(R.id.hotel_filter_tag_des);
        ImageView tagDeleteView = (ImageView) tagLayout.findViewById(R.id.hotel_filter_tag_del);

        // A null entry still produces a tag view, just with no text set.
        if (t != null) {
            tagNameView.setText(t.getFilterName());
        }
        return tagLayout;
    }
}
