/*
 * Lists DelieverTypeInfo options, with a check mark on the row at selectedIndex. Tapping an
 * enabled row does not move the mark. It only passes the info and position to OnSelectListener.
 * The mark moves when setSelectedIndex is called, and that call also refreshes the list. setData
 * must run before the list is shown, because getCount reads the list without a null check.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.DelieverTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDelieverTypeSelectAdapter extends BaseAdapter {

	private List<DelieverTypeInfo> delieverTypeInfos;
	private Context mContext;
	/**
	 * -1 leaves every row unchecked.
	 */
	private int selectedIndex = -1;

	public InvoiceDelieverTypeSelectAdapter(Context context) {
		mContext = context;
	}

	/**
	 * A null list is replaced with an empty one, so getCount then returns 0; no refresh is
	 * triggered here.
	 */
	public void setData(List<DelieverTypeInfo> ds) {
		if (ds == null) {
			ds = new ArrayList<DelieverTypeInfo>();
		}
		delieverTypeInfos = ds;
	}

	/**
	 * Returns the same list instance passed to setData.
	 */
	public List<DelieverTypeInfo> getOrderList() {
		return delieverTypeInfos;
	}

	@Override
	public int getCount() {
		return delieverTypeInfos.size();
	}

	@Override
	public Object getItem(int i) {
		return delieverTypeInfos.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	public interface OnSelectListener {
		void onSelected(DelieverTypeInfo info, int i);
	}

	private OnSelectListener listener;

	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		final DelieverTypeInfo info = delieverTypeInfos.get(i);
		final DelieverTypeViewHolder holder;
		if (view == null) {
			holder = new DelieverTypeViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.ih_layout_invoice_deliever_type_select_item, null);
			holder.selectItem = view.findViewById(R.id.select_item);
			holder.desc = (TextView) view.findViewById(R.id.tv_desc);
			holder.selectedState = (CheckedTextView) view.findViewById(R.id.ctv_selected_state);
			view.setTag(holder);
		} else {
			holder = (DelieverTypeViewHolder) view.getTag();
		}
		// Both states are set explicitly because the row may be recycled.
		if (i == selectedIndex) {
			holder.selectedState.setChecked(true);
		} else {
			holder.selectedState.setChecked(false);
		}
		// Enabled rows get the two-colour text and a listener bound to this row's info and
		// position.
		if (info.enabled) {
			holder.desc.setText(formatSpanString(info.title, info.remark));
			holder.selectItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					processSelectState(info, i);
				}
			});
		} else {
			// Disabled rows get grey text and their click listener is cleared, but a recycled view
			// can keep the color of an earlier row.
			holder.selectItem.setOnClickListener(null);
			holder.desc.setText(info.title + "(" + info.remark + ")");
			holder.desc.setTextColor(Color.parseColor("#b2b2b2"));
		}
		return view;
	}

	/**
	 * Does nothing when no listener is registered.
	 */
	private void processSelectState(DelieverTypeInfo info, int i) {
		if (listener != null) {
			listener.onSelected(info, i);
		}
	}

	/**
	 * Calls notifyDataSetChanged so every visible row redraws its check state.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	class DelieverTypeViewHolder {
		private View selectItem;
		private TextView desc;
		private CheckedTextView selectedState;
	}

	/**
	 * Example: title " Post " and remark "Free" give "Post(Free)", with "Post" in #333333 and
	 * "(Free)" in #888888.
	 */
	private SpannableStringBuilder formatSpanString(String title, String remark) {
		SpannableStringBuilder style = new SpannableStringBuilder();
		SpannableString content1 = new SpannableString(title.trim());
		content1.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, content1.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		SpannableString content2 = new SpannableString("(" + remark.trim() + ")");
		content2.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, content2.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.append(content1).append(content2);
		return style;
	}
}
