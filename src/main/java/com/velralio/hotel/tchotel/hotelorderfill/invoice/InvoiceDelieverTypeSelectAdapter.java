/*
 * Lists delivery options in a ListView, one row per option with the title and then the remark in
 * parentheses, and one row ticked. The rows come from setData, and the ticked row comes from
 * setSelectedIndex, which also redraws the list. Tapping an enabled row only reports that option
 * and its position to the OnSelectListener; the adapter does not move the tick itself, so the
 * caller must call setSelectedIndex for the check mark to follow a tap. Disabled rows get no click
 * handling and are drawn in grey.
 */
package com.velralio.hotel.tchotel.hotelorderfill.invoice;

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

	private Context mContext;
	private List<DelieverTypeInfo> delieverTypeInfos;
	private OnSelectListener listener;
	
	public InvoiceDelieverTypeSelectAdapter(Context context) {
		mContext = context;
	}
	
	/**
	 * A null list is replaced by an empty one, so getCount and getView can read the list without a
	 * null check. A non-null list is kept by reference, so later changes to it show on the next
	 * redraw. This method does not redraw; the popup window calls setSelectedIndex right after it,
	 * and that call notifies.
	 */
	public void setData(List<DelieverTypeInfo> data) {
		if (data == null) {
			delieverTypeInfos = new ArrayList<DelieverTypeInfo>();
		} else {
			delieverTypeInfos = data;
		}
	}
	
	public List<DelieverTypeInfo> getOrderList() {
		return delieverTypeInfos;
	}

	@Override
	public int getCount() {
		return delieverTypeInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return delieverTypeInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views are recycled, so every branch below has to set the state it relies on. The
		// disabled branch sets a grey text color and clears the click listener; the color is not
		// reset for an enabled row, so a recycled view can keep the grey color.
		final DelieverTypeInfo info = delieverTypeInfos.get(position);
		DelieverTypeViewHolder holder;
		if (convertView == null) {
			holder = new DelieverTypeViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ih_tc_layout_invoice_deliever_type_select_item, null);
			holder.selectItemView = convertView.findViewById(R.id.select_item);
			holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.selectedStateView = (CheckedTextView) convertView.findViewById(R.id.ctv_selected_state);
			convertView.setTag(holder);
		} else {
			holder = (DelieverTypeViewHolder) convertView.getTag();
		}
		// 处理选中
		if (position == selectedIndex) {
			holder.selectedStateView.setChecked(true);
		} else {
			holder.selectedStateView.setChecked(false);
		}
		// 处理是否可用
		if (info.enabled) {
			// See formatSpanString: the title is drawn in dark grey and the bracketed remark in a
			// lighter grey.
			holder.descText.setText(formatSpanString(info.title, info.remark));
			// The listener captures this row's info and position. It is set again on each bind
			// because a recycled view may carry the listener of another row, or none at all from a
			// disabled row.
			holder.selectItemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					processSelectState(info, position);
				}
			});
		} else {
			// Clearing the listener makes the row ignore taps, including when the view was
			// recycled from an enabled row.
			holder.selectItemView.setOnClickListener(null);
			// Plain string concatenation, so a null title or remark shows as the word null.
			holder.descText.setText(info.title + "(" + info.remark + ")");
			holder.descText.setTextColor(Color.parseColor("#b2b2b2"));
		}
		return convertView;
	}
	
	/**
	 * 设置选中状态
	 * @param info
	 * @param position
	 */
	private void processSelectState(DelieverTypeInfo info, int position) {
		// When no listener has been set, a tap on an enabled row has no effect.
		if (null != listener) {
			listener.onSelected(info, position);
		}
	}
	
	/**
	 * -1 matches no position, so no row is ticked until an index is set.
	 */
	private int selectedIndex = -1;
	
	/**
	 * There is no range check; an index outside the list simply ticks no row. notifyDataSetChanged
	 * rebinds the visible rows, which clears the old tick.
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
		notifyDataSetChanged();
	}
	
	/**
	 * @param title
	 * @param remark
	 * @Description: 格式化字符串
	 */
	private SpannableStringBuilder formatSpanString(String title, String remark) {
		// Both parts are trimmed before they are styled, and each span covers only its own piece.
		// Example: title " Express " and remark "free" give "Express(free)", with the 7 characters
		// of Express in #333333 and the 6 characters of (free) in #888888.
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
		SpannableString first = new SpannableString(title.trim());
		first.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, first.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		SpannableString second = new SpannableString("(" + remark.trim() + ")");
		second.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, second.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanBuilder.append(first).append(second);
		return spanBuilder;
	}
	
	/**
	 * Caches the row's views in the convertView tag, so recycled rows skip findViewById.
	 */
	class DelieverTypeViewHolder {
		private TextView descText;
		private View selectItemView;
		private CheckedTextView selectedStateView;
	}
	
	public interface OnSelectListener {
		void onSelected(DelieverTypeInfo info, int position);
	}
}
