/*
 * A LinearLayout that builds a grid of promotion method choices, highlights the current one and
 * reports taps to a listener. addActionChildView replaces any previous content with a single
 * AutoGridView backed by HotelPromotionTypeActionViewAdapter. It then gives the grid a fixed
 * height equal to the measured height of all its rows. The click handler reads actionListener when
 * a tap happens, so setActionListener can be called before or after the grid is built.
 */
package com.velralio.hotel.activity.hotelorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.velralio.android.hotel.R;
import com.velralio.hotel.adapter.HotelPromotionTypeActionViewAdapter;
import com.velralio.hotel.ui.AutoGridView;
import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;

public class HotelPromotionTypeActionView extends LinearLayout{
    private Context context;

    private HotelPromotionTypeActionViewAdapter actionAdapter;

    private ActionListener actionListener;

    public HotelPromotionTypeActionView(Context context){
        this(context, null);
    }

    public HotelPromotionTypeActionView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public HotelPromotionTypeActionView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Rebuilds the grid for the given method codes; a null or empty list leaves the view empty.
     * myPromotionType picks the item highlighted at first; if it is null or matches nothing, item
     * 0 is highlighted.
     */
    public void addActionChildView(final ArrayList<Integer> methods, Integer myPromotionType){
        removeAllViews();
        if (methods != null && !methods.isEmpty()){
            int size = methods.size();
            int defaultSelectItem = 0;

            AutoGridView actionView = new AutoGridView(context);
            actionView.setSelector(R.color.ih_transparent);
            LinearLayout.LayoutParams autoGridViewParams = (LayoutParams) actionView.getLayoutParams();
            if (autoGridViewParams == null){
                autoGridViewParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            // Fewer than three methods get one column each and are centred; three or more use
            // three columns. Example: 2 methods give 2 centred columns, and 5 methods give 3
            // columns over 2 rows.
            if (size < 3){
                autoGridViewParams.gravity = Gravity.CENTER_HORIZONTAL;
                actionView.setNumColumns(size);
            } else {
                actionView.setNumColumns(3);
            }
            actionView.setLayoutParams(autoGridViewParams);
            actionView.setVerticalSpacing(HotelUtils.dipToPx(context, 12));
            // Screens wider than 640 by HotelUtils.getScreenWidth get 8 dp between columns; others
            // get 4 dp.
            if (HotelUtils.getScreenWidth() > 640){
                actionView.setHorizontalSpacing(HotelUtils.dipToPx(context, 8));
            } else {
                actionView.setHorizontalSpacing(HotelUtils.dipToPx(context, 4));
            }
            actionView.setFocusable(false);
            addView(actionView);


            // The loop does not stop at a match, so if a code appears more than once the last
            // index wins.
            if (methods != null && methods.size() > 0 && myPromotionType != null) {
                for (int i = 0; i < methods.size(); i++) {
                    Integer m = methods.get(i);
                    if (m != null && m.intValue() == myPromotionType.intValue())
                        defaultSelectItem = i;
                }
            }

            actionAdapter = new HotelPromotionTypeActionViewAdapter(context, methods,defaultSelectItem);
            actionView.setAdapter(actionAdapter);
            actionView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The listener receives the method code, not the position, and it runs before
                    // the adapter moves the highlight.
                    Integer methodType = methods.get(position);
                    if(null != actionListener)
                        actionListener.onActionClick(methodType);
                    actionAdapter.setSelectIndex(position);
                }
            });
            // Must run after setAdapter, because the height is computed from the adapter's item
            // views.
            setGridViewHeightByChildren(actionView);
        }
    }

    /**
     * Sets the grid's layout height to the sum of its row heights plus the vertical spacing
     * between rows. Each row's height comes from building every item through the adapter and
     * measuring it with no size limit.
     */
    private void setGridViewHeightByChildren(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter != null)
        {
            //在这里计算高度
            int items = listAdapter.getCount();
            int numColumns = gridView.getNumColumns();

            View listItem;
            int totalHeight = 0;
            int temMaxH;

            // Walks the items one row at a time. Example: 5 items in 3 columns make rows starting
            // at items 0 and 3; with row heights of 60 px and 12 px spacing, the total is 60 + 60
            // + 12 = 132 px.
            for(int i = 0; i < items; i += numColumns){
                //计算Y轴方向单个最高的
                temMaxH = 0;
                for (int j = 0; j < numColumns && (i+j) < items; j ++) {
                    listItem = listAdapter.getView(i+j, null, gridView);
                    if(null != listItem) {
                        listItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                        // The stored row height includes the item's top and bottom padding, while
                        // the comparison uses only the bare measured height.
                        int h = listItem.getMeasuredHeight();
                        if(h > temMaxH)
                            temMaxH = h + listItem.getPaddingBottom() + listItem.getPaddingTop();
                    }
                }

                //计算所有单个最高相加,并加上垂直方向的间距
                if(temMaxH > 0){
                    // A row whose items all measure zero adds nothing, not even spacing; every
                    // other row except the one starting at item 0 also adds one vertical spacing.
                    totalHeight += temMaxH;
                    if(i != 0)
                        totalHeight += gridView.getVerticalSpacing();
                }
            }
            android.view.ViewGroup.LayoutParams params = gridView.getLayoutParams();
            if(null == params)
                params = new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.height = totalHeight ;
            gridView.setLayoutParams(params);
        }
    }

    public void setActionListener(ActionListener actionListener){
        this.actionListener = actionListener;
    }

    public interface ActionListener{
        void onActionClick(Integer type);
    }
}
