/*
 * Feeds a ListView of area codes, one CheckedTextView row per AreaCodeEntity showing its getAcDsc
 * text. setData swaps in a new list and refreshes the list. Rows reuse their inflated views
 * through a holder kept in the view tag.
 */
package com.velralio.hotel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.AreaCodeEntity;

import java.util.ArrayList;

public class AreaCodeListAdapter extends BaseAdapter
{
    private ArrayList<AreaCodeEntity> areaCodeEntities;

    public void setData(ArrayList<AreaCodeEntity> areaCodeList)
    {
        // Null or empty input is ignored, so the list that was already shown stays visible rather
        // than being cleared.
        if (areaCodeList == null || areaCodeList.size() < 1)
        {
            return;
        }
        this.areaCodeEntities = areaCodeList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return areaCodeEntities == null ? 0 : areaCodeEntities.size();
    }

    @Override
    public Object getItem(int position)
    {
        // getItem returns null for every position; rows read their entries directly from
        // areaCodeEntities in setDataToView.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        AreaCodeHolder areaCodeHolder ;
        // A row view is inflated once and its CheckedTextView is cached in the tag. Recycled views
        // read that holder back and skip the lookup.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ih_list_checked_item, null);
            areaCodeHolder = new AreaCodeHolder();
            areaCodeHolder.checkedText = (CheckedTextView) convertView.findViewById(R.id.checklist_item_text);
            convertView.setTag(areaCodeHolder);
        }
        else
        {
            areaCodeHolder = (AreaCodeHolder) convertView.getTag();
        }
        setDataToView(areaCodeHolder, position);
        return convertView;
    }

    private void setDataToView(AreaCodeHolder areaCodeHolder, int position)
    {
        AreaCodeEntity areaCodeEntity = areaCodeEntities.get(position);
        // A null entry leaves the recycled view showing its previous text.
        if (areaCodeEntity != null)
        {
            areaCodeHolder.checkedText.setText(areaCodeEntity.getAcDsc());
        }
    }

    class AreaCodeHolder
    {
        private CheckedTextView checkedText;
    }
}
