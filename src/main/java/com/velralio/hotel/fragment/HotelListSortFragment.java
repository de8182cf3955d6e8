/*
 * Shows the hotel list's sort options as a single-choice list and hands the user's pick to the
 * host activity. onAttach keeps the host activity both as the list activity and as the selection
 * listener. Callers pass in filter info and the search keyword through the setters, and then
 * refrshView rebuilds the adapter from the filter info's sorting items and checks the current
 * option. A tap on a row records an analytics event with the sort name and keyword, then calls the
 * listener; the fragment itself only updates the UI.
 */
package com.velralio.hotel.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.adapter.HotelListSortAdapter;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.entity.HotelFilterRemakeInfo;
import com.velralio.hotel.entity.HotelFilterSortingItem;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.utils.HotelProjecMarktTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店列表限制器分类排序
 *
 */
public class HotelListSortFragment extends PluginBaseNetFragment<StringResponse> {

    private NewHotelListActivity mActivity;
    private ListView mSortListView;

    private OnHotelSortSelectedListener mSortListener;

    private HotelListSortAdapter sortAdapter;

    private List<HotelFilterSortingItem> sortingItems;

    private HotelFilterRemakeInfo filterRemakeInfo;
    private HotelKeyword mHotelKeyWord;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If either cast fails the exception is only logged, so the listener can stay null and
            // item taps are then ignored by the null check in the click handler.
            mActivity = (NewHotelListActivity) activity;
            mSortListener = (OnHotelSortSelectedListener) activity;

        } catch (ClassCastException e) {
            Log.e(this.getClass().getSimpleName(), e.getMessage());
        }
    }

    @Override
    protected void onTabRestart() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.ih_fragment_hotel_list_sort, container, false);
        // initContentView must run before refrshView, because refrshView writes the choice mode
        // and checked row into mSortListView, which is looked up here.
        initContentView();
        refrshView(mActivity);
        return parentView;
    }

    @Override
    protected void initContentView() {
        mSortListView = (ListView) parentView.findViewById(R.id.hotel_sort_list);
        // 手动选择尽量在父Activity 实现，这里只负责更新UI
        mSortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped index is read from sortingItems, which refrshView sets to the same
                // list the adapter shows when the filter info carries items; the size check drops
                // taps past the end of that list.
                if (mSortListener != null && sortAdapter != null && sortingItems != null && position < sortingItems.size()) {
                    recordHotelSelectsort(sortingItems.get(position));
                    mSortListener.onHotelSortSelected(sortingItems.get(position));
                }
            }
        });
    }


    /**
     * Builds a JSON object with the sort name and, when a keyword has been set, its name and type,
     * wraps it under "etinf" and sends it as the "selectsort" event of "hotelListPage"; a null
     * item records nothing.
     */
    public void recordHotelSelectsort(HotelFilterSortingItem sortingItem) {
        if (sortingItem == null) {
            return;
        }
        InfoEvent infoEvent = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", sortingItem.getSortingName());
        if (mHotelKeyWord != null) {
            jsonObject.put("keyname", mHotelKeyWord.getName());
            jsonObject.put("keytype", mHotelKeyWord.getType());
        }
        infoEvent.put("etinf", jsonObject);
        Log.e("dd--", jsonObject.toString());
        HotelProjecMarktTools.trackEvent(mActivity, "hotelListPage", "selectsort", infoEvent);
    }


    /**
     * Re-reads the host activity from the argument and returns without touching the list when it
     * is null. Filter info with sorting items gives the rows, otherwise the list is empty.
     */
    public void refrshView(Activity activit) {

        mActivity = (NewHotelListActivity) activit;
        if (mActivity == null) {
            return;
        }

        if (filterRemakeInfo != null && filterRemakeInfo.getSortingItems() != null) {
            sortingItems = filterRemakeInfo.getSortingItems();
            sortAdapter = new HotelListSortAdapter(getActivity(), filterRemakeInfo.getSortingItems());
        } else {
            sortAdapter = new HotelListSortAdapter(getActivity(), new ArrayList<HotelFilterSortingItem>());
        }

        // getSelectedIndex matches the filter info's checked items against the rows; a negative
        // result (no match) becomes 0, so row 0 is checked, e.g. -1 turns into 0.
        int selectedId = sortAdapter.getSelectedIndex(filterRemakeInfo == null ? null : filterRemakeInfo.getCheckedItems());
        selectedId = selectedId < 0 ? 0 : selectedId;
        // The checked row is set on both the ListView and the adapter before the adapter is
        // attached, so the first draw already shows the selection.
        mSortListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mSortListView.setItemChecked(selectedId, true);
        mSortListView.setSelection(selectedId);
        sortAdapter.setSelectedPos(selectedId);
        mSortListView.setAdapter(sortAdapter);
    }


    /**
     * Implemented by the host activity; onAttach casts the activity to this type.
     */
    public interface OnHotelSortSelectedListener {
        /**
         * 选择排序调用方法
         */
        void onHotelSortSelected(HotelFilterSortingItem sortingItem);
    }


    /**
     * 设置排序数据
     *
     * @param sortingItems
     */
    public void setSortingItems(List<HotelFilterSortingItem> sortingItems) {
        // Only stores the list; refrshView replaces it with the filter info's items whenever those
        // are present.
        this.sortingItems = sortingItems;
    }

    public void setFilterRemakeInfo(HotelFilterRemakeInfo filterRemakeInfo) {
        // Read on the next refrshView call; setting it alone does not redraw the list.
        this.filterRemakeInfo = filterRemakeInfo;
    }

    public void setHotelKeyWord(HotelKeyword mHotelKeyWord) {
        // Used only to add the keyword name and type to the sort-selection event.
        this.mHotelKeyWord = mHotelKeyWord;
    }


}
