package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.hotel.ui.CheckableFlowAdapter;
import com.velralio.hotel.ui.FlowLayout;

import java.util.List;

/**
 * The city history tags of the city page. Each entry is a stored RegionResult in JSON; the tag
 * shows its name.
 */
public class HotelCityHistoryFlowAdapter extends CheckableFlowAdapter<String> {
    private Context context;

    public HotelCityHistoryFlowAdapter(Context context, List<String> cityHistory) {
        super(cityHistory);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String history) {
        View view = LayoutInflater.from(context).inflate(R.layout.ih_hotel_city_history_flow_item, parent, false);
        TextView nameView = (TextView) view.findViewById(R.id.hotel_city_history_name);
        String name = "";
        try {
            RegionResult regionResult = JSONObject.parseObject(history, RegionResult.class);
            if (regionResult != null && regionResult.getRegionNameCn() != null) {
                name = regionResult.getRegionNameCn();
            }
        } catch (Exception e) {
            name = "";
        }
        nameView.setText(name);
        return view;
    }
}
