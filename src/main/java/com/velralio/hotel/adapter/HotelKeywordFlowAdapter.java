/*
 * Builds the cells of a checkable flow layout of keyword filters, each cell one third of the
 * screen width minus 32dp. For the 热门酒店 source only, the constructor records which three-item rows
 * hold an ad hotel. getView reads that list so that cells in such rows, when they show no English
 * name, also get the 58dp height used for the ad cell with its recommend label, which keeps the
 * row level. Cells with a visible English name use 53dp instead. setDisplayMode only affects cells
 * built after it is called, since each getView reads the field afresh.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.ui.CheckableFlowAdapter;
import com.velralio.hotel.ui.FlowLayout;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.utils.HotelMergeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description ：关键字Adapter
 */
public class HotelKeywordFlowAdapter extends CheckableFlowAdapter<FilterItemResult> {

    private Context context;
    private String source;
    private int columnCount;
    /**
     * One-based numbers of the rows that hold at least one ad hotel, with no duplicates; filled
     * once in the constructor, so later changes to dataList do not update it.
     */
    List<Integer> adRows = new ArrayList<>();

    private int displayMode;//为1时不显示英文名

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public HotelKeywordFlowAdapter(List<FilterItemResult> dataList, String source, Context context, int columnCount) {
        super(dataList);
        this.context = context;
        this.source = source;
        this.columnCount = columnCount;
        collectAdRows();
    }

    private void collectAdRows() {
        // Rows are counted at three items each: indexes 0 to 2 give row 1 and index 4 gives row 2;
        // other sources leave the list empty, so no cell takes the 58dp height through it.
        if (source.equals("热门酒店")) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isAdHotel()) {
                    int row = i / 3 + 1;
                    if (!adRows.contains(row)) {
                        adRows.add(row);
                    }
                }
            }
        }
    }

    @Override
    public View getView(final FlowLayout parent, final int position, final FilterItemResult filterItemResult) {
        // Inflating with a null parent drops the layout params of the XML root, which is why the
        // code builds its own params below and sets them on the root.
        View convertView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_keyword_select_flow_item, null, false);
        final RelativeLayout root = (RelativeLayout) convertView.findViewById(R.id.hotel_keyword_select_item_new_root);
        final TextView name = (TextView) convertView.findViewById(R.id.ih_hotel_keyword_select_flow_item_name);
        final TextView enName = (TextView) convertView.findViewById(R.id.ih_hotel_keyword_select_flow_item_en_name);
        TextView recommendTextView = (TextView) convertView.findViewById(R.id.tv_recommond);

        // Cell width is (screen − 32dp) / 3, truncated to int; at 1080px and 3x density the margin
        // is 96px and (1080 − 96) / 3 gives 328px.
        int margin = HotelUtils.dipToPx(context, 32.0F);
        int finalWidthBefore = (HotelUtils.getScreenWidth() - margin);
        double itemWidthBefore = (finalWidthBefore * 1.0 / 3.0);
        int finalItemWidth = (int) itemWidthBefore;
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(finalItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        int totalWidthSeparate = finalItemWidth * 3 + margin;
        int screenW = HotelUtils.getScreenWidth();
        // If three cells plus the margin come out wider than the screen, the width shrinks by the
        // overflow plus 3dp before being divided by three again.
        if (totalWidthSeparate > screenW) {
            double finalWidthTmp = (finalWidthBefore - (totalWidthSeparate - HotelUtils.getScreenWidth()) - HotelUtils.dipToPx(context, 3.0F));
            itemWidthBefore = (finalWidthTmp * 1.0 / 3.0);
            finalItemWidth = (int) itemWidthBefore;
        }
        lp.width = finalItemWidth;
        lp.setMargins(0, 0, HotelUtils.dipToPx(context, 4.0F), HotelUtils.dipToPx(context, 4.0F));

        name.setMaxLines(2);
        name.setEllipsize(android.text.TextUtils.TruncateAt.END);
        enName.setMaxLines(1);
        enName.setEllipsize(android.text.TextUtils.TruncateAt.END);

        if (filterItemResult != null) {
            if (HotelUtils.isNotBlank(filterItemResult.getFilterName())) {
                name.setText(filterItemResult.getFilterName());
            } else {
                name.setText("");
            }

            // The English name shows only when display mode is not 1, the English name is
            // non-blank, the source is 热门酒店 or 热搜推荐, and HotelMergeUtils.isGlobal or isGat is set;
            // if any of these fails, this branch hides it.
            if (displayMode == 1 || !HotelUtils.isNotBlank(filterItemResult.getFilterNameEn()) || (!source.equals("热门酒店") && !source.equals("热搜推荐")) || (!HotelMergeUtils.isGlobal && !HotelMergeUtils.isGat)) {
                if (source.equals("热门酒店") && filterItemResult.isAdHotel()) {
                    recommendTextView.setVisibility(View.VISIBLE);
                    lp.height = HotelUtils.dipToPx(context, 58.0F);
                } else {
                    // A non-ad cell in a row that holds an ad still gets 58dp, so it matches the
                    // ad cell's height; position 5, for example, is checked as row 2.
                    if (adRows != null && adRows.size() > 0 && adRows.contains(position / 3 + 1)) {
                        lp.height = HotelUtils.dipToPx(context, 58.0F);
                    } else {
                        lp.height = HotelUtils.dipToPx(context, 44.0F);
                    }
                    recommendTextView.setVisibility(View.GONE);
                }

                enName.setText("");
                enName.setVisibility(View.GONE);

            } else {
                enName.setText(filterItemResult.getFilterNameEn());
                enName.setVisibility(View.VISIBLE);
                lp.height = HotelUtils.dipToPx(context, 53.0F);
            }

            // Params are set only for a non-null item; a null item returns the inflated view with
            // its XML defaults and no text.
            root.setLayoutParams(lp);
        }

        return convertView;
    }
}
