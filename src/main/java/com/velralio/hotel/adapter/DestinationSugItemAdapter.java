/*
 * Binds each suggestion row by reusing convertView and looking up its four views on every call.
 * The name is highlighted at the first match of the keyword. The parent line and the city line
 * appear only when they have text, and the city also only when it differs from locationCityName.
 * Only row 0 receives the child grid. Every other row detaches and hides the grid, so a recycled
 * view never keeps stale children. Child taps pass through a wrapper that reads
 * sugChildClickListener at click time, so the listener can be set after the rows are drawn.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.RegionResult;

import java.util.List;

/**
 * Destination suggestions of the city search: one row per region, the typed keyword marked in
 * its name, with its parent name and its city (when not the located city). The first row also
 * lists its child suggestions (DestinationSugSonItemAdapter); a tap on one goes to the
 * SugChildClickListener.
 */
public class DestinationSugItemAdapter extends BaseAdapter {

    /**
     * Same callback as the child adapter's, so one listener serves both levels.
     */
    public interface SugChildClickListener extends DestinationSugSonItemAdapter.SugChildClickListener {
    }

    private Context context;
    private List<RegionResult> list;
    private String keyword;
    private String locationCityName;
    private SugChildClickListener sugChildClickListener;

    public DestinationSugItemAdapter(Context context, List<RegionResult> list, String keyword, String locationCityName) {
        this.context = context;
        this.list = list;
        this.keyword = keyword;
        this.locationCityName = locationCityName;
    }

    /**
     * Rebinds the visible rows after the listener is set.
     */
    public void setSugChildClickListener(SugChildClickListener sugChildClickListener) {
        this.sugChildClickListener = sugChildClickListener;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RegionResult getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching it, as an adapter must.
            convertView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_destination_sug_item, parent, false);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.hotel_destination_sug_name);
        TextView parentView = (TextView) convertView.findViewById(R.id.hotel_destination_sug_parent);
        TextView cityView = (TextView) convertView.findViewById(R.id.hotel_destination_sug_city);
        RecyclerView childList = (RecyclerView) convertView.findViewById(R.id.hotel_destination_sug_children);

        RegionResult item = getItem(position);
        String name = item.getRegionNameCn() == null ? "" : item.getRegionNameCn();
        SpannableString text = new SpannableString(name);
        // Case-sensitive, first occurrence only: for name "上海浦东" and keyword "浦东", start is 2 and
        // the span covers 2 to 4. An empty keyword or no match gives -1, and nothing is
        // highlighted.
        int start = TextUtils.isEmpty(keyword) ? -1 : name.indexOf(keyword);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ih_main_color)),
                    start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        nameView.setText(text);
        parentView.setText(item.getParentNameCn());
        parentView.setVisibility(TextUtils.isEmpty(item.getParentNameCn()) ? View.GONE : View.VISIBLE);
        String cityName = item.getCityName();
        // A null locationCityName never equals cityName, so every non-empty city is shown in that
        // case.
        boolean otherCity = !TextUtils.isEmpty(cityName) && !cityName.equals(locationCityName);
        cityView.setText(otherCity ? cityName : "");
        cityView.setVisibility(otherCity ? View.VISIBLE : View.GONE);

        List subSugList = item.getSubSugList();
        // The children of any row past the first are never drawn.
        if (position == 0 && subSugList != null && !subSugList.isEmpty()) {
            // The sub list comes back untyped, so it is cast to RegionResult elements here.
            @SuppressWarnings("unchecked")
            DestinationSugSonItemAdapter childAdapter = new DestinationSugSonItemAdapter(context, (List<RegionResult>) subSugList);
            childAdapter.setClickListener(new DestinationSugSonItemAdapter.SugChildClickListener() {
                @Override
                public void onChidlPoiClick(int levePostion) {
                    // Looked up at click time, so a missing listener just drops the tap.
                    if (sugChildClickListener != null) {
                        sugChildClickListener.onChidlPoiClick(levePostion);
                    }
                }
            });
            // Three columns; a new manager is set on each bind of row 0.
            childList.setLayoutManager(new GridLayoutManager(context, 3));
            childList.setAdapter(childAdapter);
            childList.setVisibility(View.VISIBLE);
        } else {
            // Clears the adapter left from an earlier row 0 when this view is reused for another
            // row.
            childList.setAdapter(null);
            childList.setVisibility(View.GONE);
        }
        return convertView;
    }
}
