/*
 * Draws each history tag by parsing its JSON string into a RegionResult and showing the city name.
 * Any parse failure leaves the tag blank.
 */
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
 * 历史城市标签：每项是一条历史记录的 RegionResult JSON，标签上显示其城市名
 */
public class HotelCityHistoryFlowAdapter extends CheckableFlowAdapter<String> {

    private Context context;

    public HotelCityHistoryFlowAdapter(Context context, List<String> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String item) {
        // A fresh view is inflated for every tag, without a parent.
        View view = LayoutInflater.from(context).inflate(R.layout.ih_stringflow_itemview, null);
        TextView textView = (TextView) view.findViewById(R.id.value);
        String cityName = "";
        try {
            RegionResult regionResult = JSONObject.parseObject(item, RegionResult.class);
            if (regionResult != null) {
                // Runs before the city name is read.
                regionResult.convertRegionCommonData();
                cityName = regionResult.getCityName();
            }
        } catch (Exception e) {
            // Malformed history JSON is only logged, and the tag shows an empty name.
            e.printStackTrace();
        }
        textView.setText(cityName);
        return view;
    }
}
