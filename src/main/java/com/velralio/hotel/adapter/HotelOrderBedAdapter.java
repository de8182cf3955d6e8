/*
 * Lists the special bed options for a hotel order as plain text rows, one per SpecialOption, each
 * showing its code context. getView inflates a new row and holder on every call instead of reusing
 * convertView. getItem and getItemId return fixed values, so the chosen option has to be read from
 * the list the caller passed in.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.SpecialOption;

import java.util.ArrayList;
import java.util.List;

public class HotelOrderBedAdapter extends BaseAdapter {

	private Context context;

	private List<SpecialOption> listSpecialOption = new ArrayList<SpecialOption>();

	public class ViewHolder {
		private TextView itemText;
	}

	public HotelOrderBedAdapter(Context context, List<SpecialOption> listSpecialOption) {
		this.context = context;
		this.listSpecialOption = listSpecialOption;
	}

	public int getCount() {
		// A null list gives zero rows, so getView is never asked to read from it.
		if (listSpecialOption != null) {
			return listSpecialOption.size();
		}
		return 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		convertView = LayoutInflater.from(context).inflate(R.layout.ih_list_checked_item, null);
		holder.itemText = (TextView) convertView.findViewById(R.id.checklist_item_text);
		
		convertView.setTag(holder);

		SpecialOption specialOption = listSpecialOption.get(position);
		// A null entry leaves the row text as inflated.
		if (specialOption != null) {
			holder.itemText.setText(specialOption.getCodeContext());
		}

		return convertView;
	}

}
