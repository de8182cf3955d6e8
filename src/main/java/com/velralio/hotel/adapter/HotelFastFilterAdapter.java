/*
 * Backs a RecyclerView row of quick-filter chips on the hotel list. setFilters copies the caller's
 * list into the adapter's own list and refreshes it, and each bind picks the text, arrow icon,
 * checked state and red-point visibility from the filter's getType() value. Clicks come from
 * HotelFastFilterViewHolder's root view into onItemClick here, which reads whether the row's red
 * point is showing and passes that, with the filter, to the registered
 * OnHotelFastFilterItemClickListener. Type 5 rows take their checked state from selectedPositions,
 * which callers change through setItemSelected and clearSelection; these calls do not notify the
 * adapter, so a redraw is needed before the change appears.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.IHotelFastFilter;
import com.velralio.hotel.utils.HotelFastFilterRedPointUtil;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店快速筛选列表适配器
 */
public class HotelFastFilterAdapter extends RecyclerView.Adapter implements HotelFastFilterViewHolder.OnFastFilterItemClickListener {
    private Context context;

    private List<IHotelFastFilter> filterList;

    private OnHotelFastFilterItemClickListener itemClickListener;

    /**
     * Row positions marked selected for type 5 filters. Because this is a List, adding the same
     * position twice stores it twice, and one remove drops only one copy.
     */
    private List<Integer> selectedPositions = new ArrayList<Integer>();

    public HotelFastFilterAdapter(Context context, List<IHotelFastFilter> filterList){
        this.context = context;
        setFilters(filterList);
    }

    /**
     * Copies into the adapter's own list, so later edits to the caller's list do not show until
     * setFilters is called again. A null argument leaves the list empty. The constructor relies on
     * this method to create filterList.
     */
    public void setFilters(List<IHotelFastFilter> fastFilterList){
        if(filterList == null){
            filterList = new ArrayList<IHotelFastFilter>();
        }
        filterList.clear();
        if(fastFilterList != null){
            filterList.addAll(fastFilterList);
        }
        notifyDataSetChanged();
    }

    /**
     * Puts a slash after every name, so names A and B give "A/B/". The string is sent with the
     * city id under the etinf key. Nothing is sent for a null or empty list.
     */
    public void reportFilterShow(List<IHotelFastFilter> filters, String cityId){
        if(filters != null && !filters.isEmpty()){
            int sellingPriceSize = filters.size();
            String typeList = "";
            for(int i = 0; i < sellingPriceSize; i++){
                IHotelFastFilter hotelFilteRecommendResult = filters.get(i);
                typeList = typeList + hotelFilteRecommendResult.getName() + "/";
            }
            InfoEvent event = new InfoEvent();
            JSONObject virtualNode = new JSONObject();
            virtualNode.put("cityid", cityId);
            virtualNode.put("typelist", typeList);
            event.put("etinf", virtualNode);
            HotelProjecMarktTools.trackEvent(context, "hotelListPage", "show-kuaishai", event);
        }
    }

    /**
     * Clears the right-hand drawable first because holders are reused. Types 0, 2 and 4 set it
     * again through updateArrow, while types 3 and 5 leave it cleared. Any other type value gets
     * only the red-point update.
     */
    public void bindFilter(HotelFastFilterViewHolder holder, int position){
        IHotelFastFilter filterModel = filterList.get(position);
        if(filterModel != null){
            holder.setDrawable(R.id.hotel_list_fast_filter_name,null);
            if(3 == filterModel.getType()){
                holder.setText2(R.id.hotel_list_fast_filter_name,filterModel.getName());
                holder.setSelected2(R.id.hotel_list_fast_filter_name,false);
                // A type 3 row is checked when it has at least one selected item, but its text
                // stays the plain name. The selected-item list must be non-null here.
                holder.setChecked2(filterModel.getSelectItemResultList().size() > 0);
            }else if(filterModel.getType() == 0 || 4 == filterModel.getType()){
                //快捷筛选支持多选时更新名称
                updateNameText(holder,filterModel.getSelectItemResultList(), filterModel.getName());
                updateArrow(holder,filterModel.isChecked(),filterModel.getSelectItemResultList());
            }else if(2 == filterModel.getType()){
                updateNameText(holder, filterModel.getSelectItemResultList(), filterModel.getName());
                updateArrow(holder,filterModel.isChecked(),filterModel.getSelectItemResultList());
            }else if(5 == filterModel.getType()){
                holder.setText2(R.id.hotel_list_fast_filter_name,filterModel.getName());
                holder.setSelected2(R.id.hotel_list_fast_filter_name,false);
                // For type 5 the checked state comes only from selectedPositions, never from the
                // filter model.
                holder.setChecked2(selectedPositions.contains(position));
            }

            updateRedPoint(holder, filterModel);
        }
    }

    /**
     * For type 3 the point shows only when the original FilterItemResult is flagged and the
     * red-point utility still reports it as unseen. Types 0, 2 and 4 ask the utility about the
     * filter's item list. Any other type hides the point.
     */
    private void updateRedPoint(HotelFastFilterViewHolder holder, IHotelFastFilter filterModel){
        boolean showRedPoint = false;
        boolean unCheck = false;
        if(3 == filterModel.getType() ){
            // For type 3 rows getOriginal() must return a FilterItemResult, or this cast throws.
            FilterItemResult fr = (FilterItemResult) filterModel.getOriginal();
            unCheck = HotelFastFilterRedPointUtil.getInstance().shouldShowRedPoint(fr.getTypeId(),fr.getFilterId());
            showRedPoint = fr.isRedPoint() && unCheck;
        }else if(filterModel.getType() == 0) {
            //快捷筛选红点显示判断
            showRedPoint = HotelFastFilterRedPointUtil.getInstance().hasRedPoint(filterModel.getFilterItemResults(),
                    filterModel.getType());
        }else if( 4 == filterModel.getType()){
            showRedPoint = HotelFastFilterRedPointUtil.getInstance().hasRedPoint(filterModel.getFilterItemResults(),
                    filterModel.getType()) ;
        }else if( 2 == filterModel.getType()){
            showRedPoint = HotelFastFilterRedPointUtil.getInstance().hasRedPoint(filterModel.getFilterItemResults(),
                    filterModel.getType());
        }

        //快捷筛选红点显示判断
        if(showRedPoint){
            //红点
            holder.setVisibility2(R.id.hotel_list_fast_filter_red_point,View.VISIBLE);
        }else{
            holder.setVisibility2(R.id.hotel_list_fast_filter_red_point,View.GONE);
        }
    }


    /**
     * When checked is true, the row itself is unchecked and the up arrow is shown, and the name is
     * marked selected only if some item is chosen. When checked is false, the row is checked only
     * if an item is chosen, the name is unselected, and the icon is the blue down arrow with a
     * selection or the plain arrow without one.
     */
    private void updateArrow(HotelFastFilterViewHolder holder,boolean checked,List<FilterItemResult> filterResults){
        if(checked){
            holder.setChecked2(false);
            Drawable drawable ;
            if(filterResults != null && filterResults.size() > 0){
                holder.setSelected2(R.id.hotel_list_fast_filter_name,true);
                drawable = context.getResources().getDrawable(R.drawable.ih_hotel_filter_blue_arrow_up_1);
            }else{
                drawable = context.getResources().getDrawable(R.drawable.ih_hotel_filter_blue_arrow_up_1);
            }
            // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
            // minimum size before it is attached.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.setDrawable(R.id.hotel_list_fast_filter_name,drawable);
        }else{
            holder.setChecked2(filterResults != null && filterResults.size() > 0);
            holder.setSelected2(R.id.hotel_list_fast_filter_name,false);
            Drawable drawable;
            if(filterResults != null && filterResults.size() > 0){
                drawable = context.getResources().getDrawable(R.drawable.ih_hotel_filter_blue_arrow_down_1);
            }else{
                drawable = context.getResources().getDrawable(R.drawable.ih_hotel_filter_arrow_fast_filter);
            }

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.setDrawable(R.id.hotel_list_fast_filter_name, drawable);
        }
    }

    /**
     * Joins the non-empty names of the chosen items with commas, so items X and Y build "X,Y," and
     * the trailing comma is cut to "X,Y". If no usable name is found, it falls back to typeName. A
     * space is always appended before the text is set.
     */
    private void updateNameText(HotelFastFilterViewHolder holder,List<FilterItemResult> filterResults,String typeName){
        String text = "";
        if(filterResults != null && !filterResults.isEmpty()){
            int length = filterResults.size();
            for(int i = 0; i < length; i++){
                FilterItemResult mFilterItemResult = filterResults.get(i);
                if(mFilterItemResult != null && HotelUtils.isNotEmpty(mFilterItemResult.getFilterName())){
                    text = text+mFilterItemResult.getFilterName()+",";
                }
            }
        }
        if(!TextUtils.isEmpty(text)){
            text = text.substring(0, text.length()-1);
        }
        else{
            text = typeName;
        }
        holder.setText2(R.id.hotel_list_fast_filter_name,text+" ");
    }

    public HotelFastFilterViewHolder createFilterViewHolder(ViewGroup parent, int type){
        HotelFastFilterViewHolder filterViewHolder = HotelFastFilterViewHolder.create(LayoutInflater.from(context).inflate(R.layout.ih_hotel_list_fastfilter_item_layout_1,parent,false));
        // The adapter itself receives every row click and resolves it against filterList.
        filterViewHolder.setOnItemClickListener(this);
        return filterViewHolder;
    }

    @Override
    public int getItemCount(){
        return filterList == null ? 0 : filterList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        bindFilter((HotelFastFilterViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return createFilterViewHolder(parent,viewType);
    }

    @Override
    public void onItemClick(View view, int position){
        // No callback runs without a listener or with an empty list. The red point's visibility is
        // read from the clicked view at click time, so the listener learns whether the point was
        // showing.
        if(itemClickListener != null && filterList.size() > 0){
            View redPoint = view.findViewById(R.id.hotel_list_fast_filter_red_point);
            boolean hasRedPoint = redPoint.getVisibility() == View.VISIBLE;
            itemClickListener.onItemClick(view, position, filterList.get(position),hasRedPoint);
        }
    }

    public void setOnItemClickListener(OnHotelFastFilterItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public void setItemSelected(int position,boolean isSelected){
        if(isSelected){
            selectedPositions.add(position);
        }else{
            // The Integer cast selects List.remove(Object), which removes the value. Without it,
            // remove(int) would treat position as an index.
            selectedPositions.remove((Integer)position);
        }
    }

    public void clearSelection(){
        selectedPositions.clear();
    }

    public interface OnHotelFastFilterItemClickListener{

        void onItemClick(View view, int position, IHotelFastFilter fastFilter,boolean hasRedPoint);
    }


}
