/*
 * Lists region matches, with one row per RegionResult showing its name parts joined by a
 * full-width comma and its region type name. Both the constructor and setData replace a null list
 * with an empty one, so getCount, getItem and getView never see null. Rows are recycled through a
 * ViewHolder stored in the view tag.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;
import java.util.List;

public class DestinationCorrectInfoAdapter extends BaseAdapter
{
    private Context mContext;
    private List<RegionResult> mCorrectItems;

    public DestinationCorrectInfoAdapter(Context context, List<RegionResult> regionItems)
    {
        mContext = context;
        mCorrectItems = regionItems;
        // Replacing null here means the adapter can be built before any results exist and simply
        // shows zero rows.
        if (null == mCorrectItems)
        {
            mCorrectItems = new ArrayList<RegionResult>();
        }
    }

    public void setData(List<RegionResult> regionItems)
    {
        mCorrectItems = regionItems;
        if (null == mCorrectItems)
        {
            mCorrectItems = new ArrayList<RegionResult>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return mCorrectItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mCorrectItems.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        ViewHolder viewHolder;
        // The first use of a row inflates the layout and caches both TextViews; recycled rows take
        // them from the tag.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.ih_destination_correct_item, null);
            viewHolder.nameView = (TextView) view.findViewById(R.id.destination_correct_name);
            viewHolder.typeView = (TextView) view.findViewById(R.id.destination_correct_type);
            view.setTag(viewHolder);// 将Holder存储到convertView中
        }
        else
        {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        RegionResult regionItem = mCorrectItems.get(position);
        // A null entry leaves a recycled row showing the previous region's text.
        if (regionItem != null)
        {
            viewHolder.nameView.setText(regionItem.getRegionNameString("，"));
            // A blank type name sets empty text, so a recycled row does not keep the type from an
            // earlier region.
            if (HotelUtils.isNotBlank(regionItem.getRegionTypeName()))
            {
                viewHolder.typeView.setText(regionItem.getRegionTypeName());
            }
            else
            {
                viewHolder.typeView.setText("");
            }
        }
        return view;
    }

    public class ViewHolder
    {
        public TextView nameView;
        public TextView typeView;
    }

}
