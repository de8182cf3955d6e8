/*
 * Supplies chip views for a FlowLayout through CheckableFlowAdapter, one for each
 * FilterItemResult, showing its name and a red point that is visible only when the item is flagged
 * and HotelFastFilterRedPointUtil still reports its type and filter id pair as unseen.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.ui.CheckableFlowAdapter;
import com.velralio.hotel.ui.FlowLayout;
import com.velralio.hotel.utils.HotelFastFilterRedPointUtil;

import java.util.List;

public class HotelFastFilterSecondAdapter extends CheckableFlowAdapter<FilterItemResult> {

  private Context context;

  public HotelFastFilterSecondAdapter(Context context, List<FilterItemResult> datas) {
    super(datas);
    this.context = context;
  }

  @Override public View getView(FlowLayout parent, int position, FilterItemResult itemResult) {
    final View view = LayoutInflater.from(context)
        .inflate(R.layout.ih_layout_hotel_filter_right_flow_item, null);
    CheckedTextView checkedTextView =
        (CheckedTextView) view.findViewById(R.id.ih_layout_hotel_filter_right_flow_item_ctv);
    View redPoint = view.findViewById(R.id.hotel_list_fast_filter_red_point);
    // For a null item, the inflated view keeps its layout defaults for both the text and the red
    // point.
    if (itemResult != null) {
      checkedTextView.setText(itemResult.getFilterName());
      //快捷筛选红点显示判断
      boolean showRedPoint =
          HotelFastFilterRedPointUtil.getInstance().shouldShowRedPoint(itemResult.getTypeId(), itemResult.getFilterId());
      if(itemResult.isRedPoint() && showRedPoint){
        redPoint.setVisibility(View.VISIBLE);
      }else{
        redPoint.setVisibility(View.GONE);
      }
    }
    return view;
  }
}
