/*
 * Fills the rows built by HotelWindowRoundBaseAdapter from an array of strings, one row per entry.
 * setViewData sets each row's title, description and divider. Titles come from a parallel title
 * array, else from a "1."-style number when needMarkNum is set, else they are hidden. Descriptions
 * are highlighted against needMarkStr, bolded at blodContentIndex, or parsed as HTML, in that
 * order of priority. Two exact description strings turn into tinted links that open url in a web
 * view, so the context must then be a BaseVolleyActivity for the cast to succeed.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;

import com.velralio.android.hotel.R;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;

/**
 * 酒店下单窗口列表
 * 
 */
public class HotelWindowRoundAdapter extends HotelWindowRoundBaseAdapter {

	/**
	 * Row texts; a null array gives zero rows in getCount.
	 */
	private String[] content;

	/**
	 * Set only by the third constructor; with the other constructors the link rows pass null to
	 * openWebView.
	 */
	private String url;

	/**
	 * Per-row titles matched by index; rows past its end get an empty title.
	 */
	private String[] contentTitle;

	private Context context;

	/**
	 * Highlighting runs only when this is non-empty and markColorId is non-zero.
	 */
	private String needMarkStr;

	private int markColorId;

	/**
	 * Zero keeps the layout's size; only values above zero are applied to the description.
	 */
	private float textSize = 0;

	private boolean needMarkNum;
	/**
	 * -1 bolds no row; the index bolds both the number title and the description of that row.
	 */
	private int blodContentIndex = -1;
	/**
	 * Only decides whether the tracking event is sent when the detail link row is bound.
	 */
	private boolean isAccidentInsurance;

	public HotelWindowRoundAdapter(Context context, String[] content) {
		super(context);
		this.context = context;
		this.content = content;
	}

	public HotelWindowRoundAdapter(Context context, String[] content, boolean needMarkNum) {
		super(context);
		this.context = context;
		this.content = content;
		this.needMarkNum = needMarkNum;
	}

	public HotelWindowRoundAdapter(Context context, String[] content, String[] contentTitle, String url,
			boolean isAccidentInsurance) {
		super(context);
		this.context = context;
		this.content = content;
		this.contentTitle = contentTitle;
		this.url = url;
		this.isAccidentInsurance = isAccidentInsurance;
	}

	public void setNeedMarkStr(String needMarkStr, int markColorId) {
		this.needMarkStr = needMarkStr;
		this.markColorId = markColorId;
	}

	/**
	 * Value is in sp and applies to descriptions of rows bound afterwards.
	 */
	public void setTextSizeSPContent(float sp) {
		textSize = sp;
	}

	public void setBlodContentIndex(int index){
		this.blodContentIndex = index;
	}

	@Override
	public int getCount() {
		if (content == null) {
			return 0;
		}
		return content.length;
	}

	@Override
	protected void setViewData(ViewHolder holder, final int position) {
		// A title array takes priority over numbering, even when needMarkNum is set.
		if (contentTitle != null) {
			holder.title.setVisibility(View.VISIBLE);
			if (position < contentTitle.length) {
				holder.title.setText(contentTitle[position]);
			} else {
				holder.title.setText("");
			}
		} else if (needMarkNum) {
			holder.title.setVisibility(View.VISIBLE);
			// Position 0 shows "1.", position 4 shows "5.".
			String s = (position + 1) + ".";
			if (blodContentIndex == position) {
				SpannableStringBuilder builder = new SpannableStringBuilder(s);
				builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, s
						.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.title.setText(builder);
			} else {
				holder.title.setText(s);
			}
		} else {
			holder.title.setVisibility(View.GONE);
		}
		// The emptiness check further down sets the divider again, and that later setting is what
		// finally shows.
		if (position == content.length - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		// Highlighted text is not parsed as HTML, so any tags show as literal characters.
		if (!HotelUtils.isEmptyValue(needMarkStr) && markColorId != 0) {
			SpannableStringBuilder builder = HotelUtils.highlightMatches(content[position], needMarkStr, markColorId);
			holder.desc.setText(builder);
		} else {
			// A bold row is also shown as plain text with a bold span, not parsed as HTML.
			if (blodContentIndex == position) {
				SpannableStringBuilder builder = new SpannableStringBuilder(content[position]);
				builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, content[position]
						.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.desc.setText(builder);
			}
			else {
				holder.desc.setText(Html.fromHtml(content[position]));
			}

		}

		if (textSize > 0) {
			holder.desc
					.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		}

		// An empty description hides both the text and the divider.
		if (TextUtils.isEmpty(content[position])) {
			holder.desc.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.desc.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
		}

		// Matched by exact equality with the string resource; the click listener is set again on
		// each bind because views are recycled.
		if (content[position].equals(context.getString(R.string.ih_hotel_order_cancel_insurance_check))) {
			holder.desc.setTextColor(Color.parseColor("#5fbbde"));
			holder.desc.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String title = context.getString(R.string.ih_hotel_fillin_cancelinsurance_des_detail);
					HotelUtils.openWebView((BaseVolleyActivity) context, url, title);
				}
			});
		} else if (content[position].equals("查看详细 >")) {
			holder.desc.setTextColor(Color.parseColor("#5fbbde"));
			// The event fires each time this row is bound, not when it is tapped.
			if (isAccidentInsurance) {
				HotelProjecMarktTools.trackEvent(context, "orderDetailPage", "tiaokuan");
			}
			holder.desc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String title = context.getString(R.string.ih_hotel_fillin_cancelinsurance_des_detail);
					HotelUtils.openWebView((BaseVolleyActivity) context, url, title);
				}
			});
		} else {
			holder.desc.setTextColor(context.getResources().getColor(R.color.ih_common_black));
		}
	}
}
