/*
 * Shows room product tags as rows of name and description, reusing recycled rows through a
 * ViewHolder kept in the view tag. A row whose tag has a non-empty positionId shows a click hint
 * icon. Tapping that row passes the positionId to the listener set through setItemClickListener.
 * Other rows keep the icon's space hidden and ignore taps.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.utils.HotelTagHelper;

import java.util.List;

public class HotelFillinRoomTagAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports 0.
     */
    private List<ProductTagInfo> tagList;

    private Context context;

    /**
     * Optional and read only when a row is tapped, so it may be set after rows are bound.
     */
    OnItemClickShowHaonBaoListener itemClickListener;

    public HotelFillinRoomTagAdapter(List<ProductTagInfo> tagList,
                                     Context context) {
        this.tagList = tagList;
        this.context = context;
    }

    public void setItemClickListener(OnItemClickShowHaonBaoListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        if (tagList == null) {
            return 0;
        }
        return tagList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row and holder are created only when there is nothing to recycle; otherwise the
        // holder is read back from the tag set here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_order_fillin_room_tag_item, null);
            holder.tagView = (TextView) convertView.findViewById(R.id.hotel_order_fillin_room_tag);
            holder.descView = (TextView) convertView.findViewById(R.id.hotel_order_fillin_room_tag_desc);
            holder.clickIcon = (ImageView) convertView.findViewById(R.id.hotel_book_pro_details_promotio_click);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Styling is left to HotelTagHelper; the name set afterwards is the final text of the tag
        // view.
        HotelTagHelper.bindTagFromContext(context, holder.tagView, tagList.get(position));

        if (tagList.get(position) != null && !TextUtils.isEmpty(tagList.get(position).getPositionId())) {
            holder.clickIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            holder.clickIcon.setVisibility(View.INVISIBLE);
        }
        holder.tagView.setText(tagList.get(position).getName());
        holder.descView.setText(tagList.get(position).getDescription());
        // Each bind replaces the recycled row's old listener. The new one reads tagList at tap
        // time through the captured position and fires only when a listener exists and the
        // positionId is non-empty.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null && tagList.get(position) != null && !TextUtils.isEmpty(tagList.get(position).getPositionId())) {
                    itemClickListener.onItemClickShowHongBao(tagList.get(position).getPositionId());
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public TextView tagView; // 标签
        public TextView descView; // 标签描述
        public ImageView clickIcon; // 标签点击提示
    }

    /**
     * Receives the positionId of a tapped tag row.
     */
    public interface OnItemClickShowHaonBaoListener {
        void onItemClickShowHongBao(String positionid);
    }

}
