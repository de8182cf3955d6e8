/*
 * Lists a room's promotion tags in a popup. Each row draws the tag itself through HotelTagHelper,
 * shows the tag description beneath in black, and shows a click indicator only when the tag has a
 * position id. setIsMvtNew chooses the tag style used by later binds, and setData replaces the
 * displayed tags.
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
import com.velralio.hotel.entity.TagView;
import com.velralio.hotel.utils.HotelTagHelper;

import java.util.ArrayList;
import java.util.List;

public class HotelRoomPopPromotionAdapter extends BaseAdapter {

    /**
     * Read at bind time by setDataToView; setting it does not redraw, so it has to be set before
     * rows are drawn or followed by notifyDataSetChanged.
     */
    boolean isMvtNew = false;
    private Context context;
    private List<ProductTagInfo> roomTagList;

    public HotelRoomPopPromotionAdapter(Context context, List<ProductTagInfo> roomTagList) {
        this.context = context;
        this.roomTagList = roomTagList;
    }

    public HotelRoomPopPromotionAdapter(Context context) {
        this.context = context;
        this.roomTagList = new ArrayList<ProductTagInfo>();
    }

    /**
     * 设置是否是mvt.new样式
     *
     * @param isMvtNew
     */
    public void setIsMvtNew(boolean isMvtNew) {
        this.isMvtNew = isMvtNew;
    }

    /**
     * Null or empty input is ignored and keeps the current tags, so this cannot clear the list.
     * When the adapter was built with a caller's list, that same list object is cleared and
     * refilled.
     */
    public void setData(List<ProductTagInfo> data) {
        if (data == null || data.size() < 1) {
            return;
        }
        if (roomTagList == null) {
            roomTagList = new ArrayList<ProductTagInfo>();
        }
        roomTagList.clear();
        roomTagList.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (roomTagList != null)
            return roomTagList.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        if (roomTagList == null) {
            return null;
        }
        return roomTagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are found once per inflated row and read back from the tag when a row is reused.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_book_pop_details_promotion_item, null);
            holder = new ViewHolder();
            holder.hintView = (TextView) convertView.findViewById(R.id.hotel_book_pop_details_promotion_hint);
            holder.titleView = (TextView) convertView.findViewById(R.id.hotel_book_pop_details_promotion_title);
            holder.clickView = (ImageView) convertView.findViewById(R.id.hotel_book_pro_details_promotio_click);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductTagInfo info = roomTagList.get(position);
        // INVISIBLE rather than GONE keeps the indicator's space in the row layout.
        if (info != null && !TextUtils.isEmpty(info.getPositionId())) {
            holder.clickView.setVisibility(View.VISIBLE);
        } else {
            holder.clickView.setVisibility(View.INVISIBLE);
        }
        setDataToView(holder, info);
        return convertView;
    }

    /**
     * Builds new tag params on every bind with the right margin forced to 0 and the gray style
     * off, then lets HotelTagHelper draw the tag into titleView; a null info leaves the row's
     * previous texts in place.
     */
    private void setDataToView(ViewHolder holder, ProductTagInfo info) {
        if (info != null) {
            TagView tagView = new TagView();
            TagView.TagViewParams tagViewParams = HotelTagHelper.createTagParams(context, isMvtNew);
            tagViewParams.marginRight = 0;
            tagView.setTagParams(tagViewParams);
            tagView.setIsGray(false);
            HotelTagHelper.bindTagWithRect(tagView, holder.titleView, info, isMvtNew);
            holder.hintView.setText(info.getDescription());
            holder.hintView.setTextColor(context.getResources().getColor(R.color.ih_common_black));
        }
    }

    class ViewHolder {
        private TextView titleView;
        private TextView hintView;
        private ImageView clickView;
    }

}
