/*
 * Builds one tag view for a FlowLayout for each FilterItemResult, showing its filter name. The
 * list goes to CheckableFlowAdapter through super, and the Context is kept only for inflating.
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

public class FilterTagAdapter extends CheckableFlowAdapter<FilterItemResult> {

	private Context context;
	
	public FilterTagAdapter(List<FilterItemResult> datas, Context context) {
		super(datas);
		
		this.context = context;
	}

	@Override
	public View getView(FlowLayout parent, int position, FilterItemResult t) {
		LayoutInflater inflater = LayoutInflater.from(context);
		
		// A fresh view is inflated with no parent on every call, so getView does not reuse earlier
		// tag views.
		View tagLayout = inflater.inflate(R.layout.ih_hotel_filter_tag_item, null);
		TextView tagNameView = (TextView) tagLayout.findViewById(R.id.hotel_filter_tag_des);
		ImageView tagDeleteView = (ImageView) tagLayout.findViewById(R.id.hotel_filter_tag_del);
		
		tagNameView.setText(t.getFilterName());
		
		return tagLayout;
	}
}
