/*
 * Builds the rows of the area filter's right-hand list, one ItemView per HotelSearchChildDataInfo.
 * getView colors the name by selection and picks either a single tick or a checkbox. It shows an
 * English name and a highlighted detail line only in the HotelMergeUtils global or Gat modes, then
 * showSubwayTransfer fills in any transfer stations. setData swaps or extends the list and turns
 * isFirst back on, so the first screen after each refresh is drawn with new views rather than
 * recycled ones.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.ui.CheckableFlowLayout;
import com.velralio.hotel.utils.HotelTextUtils;
import com.velralio.utils.HotelMergeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域右侧视图
 */
public class HotelAreaRightAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * This is the same list object the constructor receives, and setData clears and refills it in
     * place, so the caller's list changes too.
     */
    private ArrayList<HotelSearchChildDataInfo> mData;

    /**
     * Both colors are resolved once in the constructor, so getView does not look them up for every
     * row.
     */
    private final int MAIN_COLOR;

    private final int COLOR_BLACK;

    /**
     * Chooses the check mark style in getView: 0 shows a single-select tick only on selected rows,
     * and any other value shows a checkbox on every row.
     */
    private int selectType = 0;// 默认

    /**
     * While this is true, getView discards convertView and builds a new row; it turns off once a
     * recycled view is offered for position 19 or later.
     */
    private boolean isFirst = true;

    public HotelAreaRightAdapter(Context mContext, ArrayList<HotelSearchChildDataInfo> data) {
        this.mContext = mContext;
        this.mData = data;
        MAIN_COLOR = mContext.getResources().getColor(
                R.color.ih_main_color);
        COLOR_BLACK = mContext.getResources().getColor(
                R.color.ih_hotel_search_filter_gray);
    }

    public void setData(
            ArrayList<HotelSearchChildDataInfo> data, boolean isNew) {
        // Turns fresh views back on for the rows drawn after this data change.
        isFirst = true;
        // isNew true appends to the current rows; false replaces them.
        if (!isNew)
            this.mData.clear();
        this.mData.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Example: after setData, a recycled view offered for position 5 is dropped and a new
        // ItemView is built; one offered for position 19 is also dropped but turns isFirst off, so
        // later convertViews are reused.
        if (isFirst && convertView != null) {
            // 首屏不复用convertView
            if (position >= 19)
                isFirst = false;
            convertView = null;
        }
        // This cast assumes every recycled view is an ItemView, as every row this adapter returns
        // is one.
        ItemView view = convertView == null ? null : (ItemView) convertView;
        if (convertView == null) {
            view = new ItemView(mContext);
        }

        HotelSearchChildDataInfo info = mData.get(position);
        view.value_tv.setText(info.getName());
        // Both name lines take the main color when the item is selected, while the detail line is
        // always gray.
        view.value_tv.setTextColor(info.isSelect() ? MAIN_COLOR : COLOR_BLACK);
        view.value_english_name.setTextColor(info.isSelect() ? MAIN_COLOR : COLOR_BLACK);
        view.ih_hotel_hot_business.setTextColor(COLOR_BLACK);
        // The "不限" row always uses the single-select tick, even when selectType asks for
        // checkboxes.
        if (info.getName().equals("不限")) {
            view.check_box
                    .setBackgroundResource(R.drawable.ih_check_box_single_selected);
            view.check_box
                    .setVisibility(info.isSelect() ? View.VISIBLE : View.GONE);
        } else if (selectType == 0) {
            view.check_box
                    .setBackgroundResource(R.drawable.ih_check_box_single_selected);
            view.check_box
                    .setVisibility(info.isSelect() ? View.VISIBLE : View.GONE);
        } else {
            // In multi-select style the checkbox is always visible, and its drawable shows whether
            // the item is selected.
            view.check_box
                    .setBackgroundResource(info.isSelect() ? R.drawable.ih_check_box_selected
                            : R.drawable.ih_check_box_not_selected);
            view.check_box.setVisibility(View.VISIBLE);
        }

        // 国际或港澳台显示英文名
        if (!TextUtils.isEmpty(info.getNameEN()) && (HotelMergeUtils.isGlobal || HotelMergeUtils.isGat)) {
            view.value_english_name.setText(info.getNameEN());
            view.value_english_name.setVisibility(View.VISIBLE);
        } else {
            // The view is hidden explicitly so a reused row does not keep a previous item's
            // English name.
            view.value_english_name.setVisibility(View.GONE);
        }


        // The detail text appears only in global mode, unlike the English name, which also shows
        // in Gat mode.
        if (!TextUtils.isEmpty(info.getDetailInfo()) && HotelMergeUtils.isGlobal) {
            // Integer.toHexString keeps the alpha byte of the ARGB int, so 0xFF3399FF becomes
            // "#ff3399ff" before it goes to colorizeBracketSegments with the detail text.
            String color = "#" + Integer.toHexString(mContext.getResources().getColor(R.color.ih_main_color));
            view.ih_hotel_hot_business.setText(HotelTextUtils.colorizeBracketSegments(info.getDetailInfo(), color));
            view.ih_hotel_hot_business.setVisibility(View.VISIBLE);
        } else {
            view.ih_hotel_hot_business.setVisibility(View.GONE);
        }


        showSubwayTransfer(view, info);
        return view;
    }

    /*
     * 显示换乘信息
     */
    private void showSubwayTransfer(ItemView view,
                                    HotelSearchChildDataInfo info) {
        // The block is hidden first so a reused row without stations does not show the previous
        // item's stations.
        view.introduce.setVisibility(View.GONE);
        List<String> transferStation = info.getTransferStation();
        if (transferStation != null && transferStation.size() > 0) {
            view.introduce.setVisibility(View.VISIBLE);
            view.introduceContainer.setMaxShowlines(100);
            // The stations are copied into a new list before StringFlowAdapter gets them, so that
            // adapter does not hold the item's own list.
            List<String> stations = new ArrayList<String>();
            for (int i = 0; i < transferStation.size(); i++) {
                stations.add(transferStation.get(i));
            }
            // A new StringFlowAdapter is set on every bind, including on reused rows.
            StringFlowAdapter flowAdapter = new StringFlowAdapter(stations, mContext);
            view.introduceContainer.setAdapter(flowAdapter);
            view.introduceContainer.setFocusable(false);
        }
    }

    /**
     * itemView
     */
    class ItemView extends RelativeLayout {

        public TextView value_tv;

        public ImageView check_box;

        public LinearLayout introduce;

        public CheckableFlowLayout introduceContainer;

        public TextView value_english_name;

        public TextView ih_hotel_hot_business;

        /**
         * Inflates the row layout into this RelativeLayout and caches its child views, so getView
         * does not repeat the findViewById lookups.
         */
        public ItemView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.ih_hotelfilterright_adapterview, this);
            initView();
        }

        private void initView() {
            value_tv = (TextView) findViewById(R.id.value_tv);
            check_box = (ImageView) findViewById(R.id.check_box);
            introduce = (LinearLayout) findViewById(R.id.introduce);
            introduceContainer = (CheckableFlowLayout) findViewById(R.id.introduce_container);
            value_english_name = (TextView) findViewById(R.id.value_english_name);
            ih_hotel_hot_business = (TextView) findViewById(R.id.ih_hotel_hot_business);
        }
    }

}
