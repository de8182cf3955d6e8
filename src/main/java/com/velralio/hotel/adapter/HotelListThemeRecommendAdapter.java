/*
 * Lists theme hotel recommendations as cards, each with an image, title and content from a
 * ThemeHotelRecommend. getView reuses the holder kept in a recycled view's tag, fills in the text
 * and hands the image URL to ImageLoader. A divider shows only at the two ends: the left one on
 * the first card and the right one on the last.
 */
package com.velralio.hotel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.hotel.entity.ThemeHotelRecommend;

import java.util.List;

public class HotelListThemeRecommendAdapter extends BaseAdapter {
    List<ThemeHotelRecommend> items;

    public HotelListThemeRecommendAdapter(List<ThemeHotelRecommend> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem has no null guard of its own, so it is only reached
        // when the count is above zero.
        return items == null ? 0 : items.size();
    }

    @Override
    public ThemeHotelRecommend getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id only stays tied to an item while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ih_hotel_list_tag_item, null);
            holder.image = (ImageView) view.findViewById(R.id.item_theme_recommend_imageView);
            holder.title = (TextView) view.findViewById(R.id.item_theme_recommend_title);
            holder.content = (TextView) view.findViewById(R.id.item_theme_recommend_content);
            holder.leftDivider = view.findViewById(R.id.item_theme_recommend_divider_left);
            holder.rightDivider = view.findViewById(R.id.item_theme_recommend_divider_right);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        holder.title.setText(getItem(position).title);
        holder.content.setText(getItem(position).content);
        // This runs on every bind, recycled views included, so the image view is pointed at the
        // current item's image.
        ImageLoader.displayImage(getItem(position).img, holder.image);

        // Position 0 is checked first, so a single-item list gets only the left divider even
        // though that item is also the last. Every branch sets both dividers because views are
        // recycled.
        if (position == 0) {
            holder.leftDivider.setVisibility(View.VISIBLE);
            holder.rightDivider.setVisibility(View.GONE);
        } else if (position == items.size() - 1) {
            holder.leftDivider.setVisibility(View.GONE);
            holder.rightDivider.setVisibility(View.VISIBLE);
        } else {
            holder.leftDivider.setVisibility(View.GONE);
            holder.rightDivider.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHolder {
        public ImageView image;
        public TextView title, content;
        public View leftDivider, rightDivider;
    }
}
