/*
 * Builds one list row per fast-filter group, each showing the group title with its bracketed part
 * greyed and a tag group of the group's options. Before an option group is drawn, its options are
 * marked selected when they match an entry in the shared selected list by type id and filter id.
 * Tapping an option toggles its flag and adds it to or removes it from that same list. The whole
 * list is then reported to the registered listener, and the clear text view is enabled or greyed
 * depending on whether anything is still selected. While the loading flag is set, taps change
 * nothing, and update swaps both lists and redraws.
 */
package com.velralio.hotel.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.ui.MultipleTextViewSingleAndMultipleGroup;
import com.velralio.hotel.utils.HotelUtils;

import java.util.Iterator;
import java.util.List;

public class NewHotelListFastFilterAdapter extends BaseAdapter {

	private static final String TAG = "NewHotelListFastFilterAdapter";
	/**
	 * Selected options shared with the caller: taps add to and remove from this very list object,
	 * so the caller's list changes too, and it must accept add.
	 */
	private List<FilterItemResult> lastSelectedlist;
	private List<FilterItemResult> fastFilterInsList;
	/**
	 * While true, option taps return at once without changing flags, the selected list or the
	 * clear view.
	 */
	private boolean isShowLading = false;
	private int BACKGROUND_SELECTED;
	private int BACKGROUND_NORMALl;
	private int COLOR_SELECTED;
	private int COLOR_NORMAL;
	/**
	 * The grey background and 333 colour mark an option when it is tapped off; the white stroked
	 * background and main colour mark it when it is tapped on.
	 */
	private int BACKGROUND_F4F4F4_32;
	private int BACKGROUND_SELECTED_FFFFFF;
	private int COLOR_333333;
	private int COLOR_MAINCOLOR;
	private BaseVolleyActivity mContext;
    /**
     * The source only decides the clear view's text colour while something is selected: #333333
     * for the new details page, #777777 otherwise.
     */
    public static final int FROM_OTHER = 0 ;//apk 来源为其他
    public static final int FROM_DETAILS_NEW = 1 ;//apk 来源为新详情页
	private int from = FROM_OTHER;

	ForRequestHotelInfoListener getHotelInfoListener;

	private TextView tv_clear;

	/**
	 * tv_clear is the view whose enabled state and colour follow the size of the selected list
	 * after each tap.
	 */
	public NewHotelListFastFilterAdapter(BaseVolleyActivity context, List<FilterItemResult> lastselectedlist,
			List<FilterItemResult> fastfilterlist, TextView tv_clear) {
		this.mContext = context;
		this.lastSelectedlist = lastselectedlist;
		this.fastFilterInsList = fastfilterlist;
		this.tv_clear = tv_clear;
		BACKGROUND_SELECTED = R.drawable.ih_shape_multiple_textview_selected;// 选中的背景色
		BACKGROUND_NORMALl = R.drawable.ih_shape_multiple_textview_normal;// 普通背景
		COLOR_SELECTED = context.getResources().getColor(R.color.ih_main_color);// 选中字体颜色
		COLOR_NORMAL = context.getResources().getColor(R.color.ih_hotel_commen_color_gray);// 普通字体颜色
		BACKGROUND_F4F4F4_32 = R.drawable.ih_bg_f4f4f4_32px;
		BACKGROUND_SELECTED_FFFFFF = R.drawable.ih_bg_ffffff_stroke_4499ff_32px;
		COLOR_333333 = context.getResources().getColor(R.color.ih_hotel_txt_color_333);
		COLOR_MAINCOLOR = context.getResources().getColor(R.color.ih_main_color);

	}

	/**
	 * Stores the two references as given, then notifies, so every row is rebuilt and re-matched
	 * against the new selected list.
	 */
	public void update(List<FilterItemResult> lastSelectedlist, List<FilterItemResult> fastFilterInsList) {
		this.lastSelectedlist = lastSelectedlist;
		this.fastFilterInsList = fastFilterInsList;

		notifyDataSetChanged();

	}

	public void setShowLading(boolean isShowLading) {
		this.isShowLading = isShowLading;
	}

	@Override
	public int getCount() {
		if (fastFilterInsList == null) {
			return 0;
		}
		return fastFilterInsList.size();
	}

	@Override
	public Object getItem(int position) {
		if (fastFilterInsList == null) {
			return 0;
	}
		return fastFilterInsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so the click listener and selection state are
		// rebuilt from the data each time.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.ih_item_ht_fastfilter_pop, null);
		final TextView tv_itemname = (TextView) convertView.findViewById(R.id.tv_fastfilter_listview_pop_item);
		final MultipleTextViewSingleAndMultipleGroup multipleTVSingleAndMult = (MultipleTextViewSingleAndMultipleGroup) convertView
				.findViewById(R.id.multipleTVSingleAndMult_fastfilter_listview_pop_item);

		multipleTVSingleAndMult.setBackGroundSelectedNew();

		final FilterItemResult result = fastFilterInsList.get(position);

		if (result != null) {
			String name = result.getFilterName();
			// 括号前插入空格，括号内文字置灰
			if (name.contains("（") || name.contains("(")) {
				int index1 = name.indexOf("(");
				if (index1 < 0) {
					index1 = name.indexOf("（");
				}
				if (index1 > 0) {
					StringBuilder sb = new StringBuilder();
					sb.append(name);
					sb.insert(index1, "  ");
					name = sb.toString();
				}
			}
			// Greedy match from an opening bracket of either width to the last closing bracket, so
			// for "Breakfast  (2)" the text "(2)" is drawn in the grey list colour.
			String regex = "[\\(（][\\s\\S]*[\\)）]";
			tv_itemname.setText(HotelUtils.colorMatchedText(name, regex,
					mContext.getResources().getColor(R.color.ih_hotel_list_text_gray)));
            // Matching only ever sets flags to true: an option already flagged stays flagged even
            // if no selected entry matches it. Flags are cleared for the whole group only when the
            // selected list is null or empty.
            if (lastSelectedlist != null && lastSelectedlist.size() > 0) {
                for (FilterItemResult lastresult1 : lastSelectedlist) {
                    List<FilterItemResult> resultlist = result.getFilterList();
                    for (FilterItemResult result2 : resultlist) {
                        if (lastresult1.getTypeId() == result2.getTypeId()
                                && lastresult1.getFilterId() == result2.getFilterId()) {
                            result2.isSelected = true;
                        }
                    }
                }
            } else {
                List<FilterItemResult> resultlist = result.getFilterList();
                for (FilterItemResult result2 : resultlist) {
                    result2.isSelected = false;
                }
            }
			// A group whose multi value is 1 lets several options be chosen; any other value puts
			// the tag group in single-choice mode.
			multipleTVSingleAndMult.setTextViews(result.getFilterList(), result.getMulti() == 1 ? true : false);

			multipleTVSingleAndMult.setOnMultipleTVItemClickListener(new MultipleTextViewSingleAndMultipleGroup.OnMultipleTVItemClickListener() {

				@Override
				public void onMultipleTVItemClick(View view, int position, View parent) {
				}

				@Override
				public void onMultipleTvItemClick(View view, int position, boolean singleOrMultiple,
						List<FilterItemResult> filterItemInfoList, TextView lastCheckedView,
						FilterItemResult clickedItemInfo) {

					if (isShowLading) {
						return;
					}

					// Takes the option from the list the tag group passes back, by the tapped
					// position; this local name hides the row's group result.
					FilterItemResult result = filterItemInfoList.get(position);

					// Tapping a selected option restores its normal look, clears its flag and
					// removes every matching entry from the selected list before reporting.
					if (result.isSelected) {
						((TextView) view).setTextColor(COLOR_333333);
						view.setBackgroundResource(BACKGROUND_F4F4F4_32);
						result.isSelected = false;
						removeSelectedFastFilterItem(result);
						if (getHotelInfoListener != null) {
							getHotelInfoListener.getHotelDetailsInfo(lastSelectedlist);
						}
					} else {

						// Grey options cannot be switched on, though a grey option that is already
						// selected can still be switched off through the branch above.
						if (result.isGrey()){
							return;
						}

						((TextView) view).setTextColor(COLOR_MAINCOLOR);
						view.setBackgroundResource(BACKGROUND_SELECTED_FFFFFF);
						result.isSelected = true;
						((TextView) view).setTag(Integer.valueOf(position));
						// The option object itself is appended to the shared list, then the tag
						// group is told which view and item are now checked.
						lastSelectedlist.add(result);
						multipleTVSingleAndMult.setCheckedViewAnditem((TextView) view, result);
						if (getHotelInfoListener != null) {
							getHotelInfoListener.getHotelDetailsInfo(lastSelectedlist);
						}
					}

					// Evaluated after either branch, so removing the last selected option disables
					// the clear view and greys it to #d3d3d3.
					if (lastSelectedlist.size() > 0) {
						tv_clear.setEnabled(true);
						if (from == FROM_DETAILS_NEW) {
                            tv_clear.setTextColor(Color.parseColor("#333333"));
                        } else {
                            tv_clear.setTextColor(Color.parseColor("#777777"));
                        }
					} else {
						tv_clear.setEnabled(false);
						tv_clear.setTextColor(Color.parseColor("#d3d3d3"));
					}

				}

			});

			RelativeLayout tvLayout = (RelativeLayout) convertView.findViewById(R.id.tv_fastfilter_layout);
			// Only the first row gets the background with rounded top corners; all other rows are
			// plain white.
			if (position == 0) {
				tvLayout.setBackgroundResource(R.drawable.ih_bg_ffffff_24px_top);
			} else {
				tvLayout.setBackgroundResource(R.color.ih_white);
			}

		}
		return convertView;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	
	/**
	 * Walks the list with its iterator so removal is allowed during the walk, and removes every
	 * entry whose filter id and type id both match, duplicates included.
	 */
	private void removeSelectedFastFilterItem(FilterItemResult result) {
		if (lastSelectedlist == null || lastSelectedlist.size() <= 0) {
			return;
		}
		for(Iterator<FilterItemResult> it = lastSelectedlist.iterator(); it.hasNext(); ) {
			final FilterItemResult resul5 = it.next();
			// fastfilter某个条目被多选取消掉
			if (resul5.getFilterId() == result.getFilterId() && resul5.getTypeId() == result.getTypeId()) {
				it.remove();
			}
		}
	}

	public void setGetHotelInfoListener(ForRequestHotelInfoListener getHotelInfoListener) {
		this.getHotelInfoListener = getHotelInfoListener;
	}

	/**
	 * Receives the same shared selected-list object after every selecting or deselecting tap.
	 */
	public interface ForRequestHotelInfoListener {
		void getHotelDetailsInfo(List<FilterItemResult> lastSelectedlist);


	}

   private class ViewHolder{
		
	}
}
