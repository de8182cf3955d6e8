/*
 * Builds flow-layout cells for history keywords from the same item layout as the keyword filter
 * adapter, at one third of the screen width minus 32dp. Height is fixed at 44dp, and only the name
 * line is filled, so the English line keeps whatever the layout holds. Each getView call inflates
 * a new view, and nothing is reused between positions.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.ui.CheckableFlowAdapter;
import com.velralio.hotel.ui.FlowLayout;
import com.velralio.hotel.utils.HotelUtils;

import java.util.List;

/**
 * Description ：历史关键字列表
 */
public class HotelKeywordHistoryFlowAdapter extends CheckableFlowAdapter<HotelKeyword> {

    private Context context;


    public HotelKeywordHistoryFlowAdapter(List<HotelKeyword> dataList, Context context) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(final FlowLayout parent, final int position, final HotelKeyword item) {
        // The parent passed to inflate is null, so the cell's size comes only from the explicit
        // params built below.
        View convertView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_keyword_select_flow_item, null, false);
        final RelativeLayout root = (RelativeLayout) convertView.findViewById(R.id.hotel_keyword_select_item_new_root);
        final TextView name = (TextView) convertView.findViewById(R.id.ih_hotel_keyword_select_flow_item_name);
        final TextView enName = (TextView) convertView.findViewById(R.id.ih_hotel_keyword_select_flow_item_en_name);
        int margin = HotelUtils.dipToPx(context, 32.0F);
        // Width is (screen − 32dp) / 3 truncated to int; at 1080px and 3x density that is (1080 −
        // 96) / 3 = 328px, with 4dp right and bottom margins between cells.
        double itemWidthBefore = ((HotelUtils.getScreenWidth() - margin) * 1.0 / 3.0);
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) itemWidthBefore, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.width = ((int) itemWidthBefore);
        lp.height = HotelUtils.dipToPx(context, 44.0F);
        lp.setMargins(0, 0, HotelUtils.dipToPx(context, 4.0F), HotelUtils.dipToPx(context, 4.0F));
        root.setLayoutParams(lp);

        name.setMaxLines(2);
        name.setEllipsize(android.text.TextUtils.TruncateAt.END);
        enName.setMaxLines(1);
        enName.setEllipsize(android.text.TextUtils.TruncateAt.END);

        if (item != null) {
            // A blank or missing name sets empty text rather than leaving the layout's default
            // string in place.
            if (HotelUtils.isNotBlank(item.getName())) {
                name.setText(item.getName());
            } else {
                name.setText("");
            }
            root.setLayoutParams(lp);
        }

        return convertView;
    }
}
