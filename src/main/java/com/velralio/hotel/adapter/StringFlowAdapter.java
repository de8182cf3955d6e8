/*
 * Supplies views for a checkable flow layout of strings. The list goes to the superclass, and
 * getView inflates one item per call and writes the string into its value text.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.ui.CheckableFlowAdapter;
import com.velralio.hotel.ui.FlowLayout;

import java.util.List;

public class StringFlowAdapter extends CheckableFlowAdapter<String> {
    private Context context;

    public StringFlowAdapter(List<String> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String data) {
        // A fresh view is inflated on every call, so no item view is reused.
        View view = LayoutInflater.from(context).inflate(R.layout.ih_stringflow_itemview, null);
        TextView textView = (TextView) view.findViewById(R.id.value);
        textView.setText(data);
        return view;
    }
}
