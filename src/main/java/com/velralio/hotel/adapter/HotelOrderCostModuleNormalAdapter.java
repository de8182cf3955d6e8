/*
 * Implements the setViewData hook of HotelOrderCostModuleAdapter for fee rows: it writes a
 * HotelOrderFee's title and description into the two text views it receives.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.widget.TextView;

import com.velralio.hotel.entity.HotelOrderFee;

import java.util.List;

public class HotelOrderCostModuleNormalAdapter extends HotelOrderCostModuleAdapter<HotelOrderFee> {

	public HotelOrderCostModuleNormalAdapter(Context context, List<HotelOrderFee> dataList) {
		super(context, dataList);
	}

	@Override
	void setViewData(HotelOrderFee data, TextView tvTitle, TextView tvDesc) {
		// Each text view is optional; a null one is skipped and the other is still filled.
		if (tvTitle != null) {
			tvTitle.setText(data.title);
		}
		if (tvDesc != null) {
			tvDesc.setText(data.desc);
		}
	}
}
