/*
 * Lays out three list columns side by side: categories on the left, the chosen category's children
 * in the middle and, when those children have children of their own, the next level on the right.
 * initData copies the top level of the tree and opens the first category marked selected.
 * showGroup fills the middle column and, for non-leaf children, calls showChild to fill the right
 * one. Tapping a leaf only notifies the listener; the selected flags on the tree change through
 * refreshViewAndData, which the caller runs afterwards with the chosen leaves.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.adapter.HotelAreaMidAdapter;
import com.velralio.hotel.adapter.HotelAreaRightAdapter;
import com.velralio.hotel.adapter.HotelFilterLeftAdapter;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置/区域筛选的三栏视图：左栏为分类，中栏为分类下的子项，子项还有下一级时右栏显示下一级。
 * 点中叶子项时回调 exeSelectLeaf，由使用方改变选中项后调用 refreshViewAndData 刷新。
 */
public class HotelFilterAreaView extends LinearLayout {

    public interface OnHotelAreaViewListener {
        void exeSelectLeaf(HotelSearchChildDataInfo item);

        void exeNoAreaData();
    }

    private final ListView leftList;
    private final ListView midList;
    private final ListView rightList;
    private final HotelFilterLeftAdapter leftAdapter;
    private final HotelAreaMidAdapter midAdapter;
    private final HotelAreaRightAdapter rightAdapter;
    /**
     * Top-level categories; the left adapter is given this same list, so it shows whatever
     * initData stored here.
     */
    private final List<HotelSearchChildDataInfo> groups = new ArrayList<HotelSearchChildDataInfo>();
    /**
     * Category whose children fill the middle column; set by showGroup.
     */
    private HotelSearchChildDataInfo currentGroup;
    private OnHotelAreaViewListener listener;

    public HotelFilterAreaView(Context context) {
        this(context, null);
    }

    public HotelFilterAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Width weights 1 : 1.4 : 1.4 split the row; while the right list is GONE, the left and
        // middle lists share the row 1 : 1.4.
        leftList = addList(context, 1f);
        leftList.setBackgroundResource(R.color.ih_color_efefef);
        midList = addList(context, 1.4f);
        rightList = addList(context, 1.4f);
        // Stays hidden until a category with non-leaf children is shown.
        rightList.setVisibility(GONE);
        leftAdapter = new HotelFilterLeftAdapter(context, new ArrayList<HotelSearchChildDataInfo>());
        midAdapter = new HotelAreaMidAdapter(context, new ArrayList<HotelSearchChildDataInfo>());
        rightAdapter = new HotelAreaRightAdapter(context, new ArrayList<HotelSearchChildDataInfo>());
        leftList.setAdapter(leftAdapter);
        midList.setAdapter(midAdapter);
        rightList.setAdapter(rightAdapter);
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showGroup(position);
            }
        });
        midList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HotelSearchChildDataInfo item = (HotelSearchChildDataInfo) midAdapter.getItem(position);
                // A non-leaf middle item opens its children in the right column instead of being
                // reported as selected.
                if (isLeaf(item)) {
                    selectLeaf(item);
                } else {
                    showChild(item);
                }
            }
        });
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every right-column item is reported as a leaf without checking for children.
                selectLeaf((HotelSearchChildDataInfo) rightAdapter.getItem(position));
            }
        });
    }

    private ListView addList(Context context, float weight) {
        ListView list = new ListView(context);
        list.setDivider(null);
        addView(list, new LayoutParams(0, LayoutParams.MATCH_PARENT, weight));
        return list;
    }

    public void setOnSelectLeafListener(OnHotelAreaViewListener listener) {
        this.listener = listener;
    }

    private static boolean isLeaf(HotelSearchChildDataInfo item) {
        // A node counts as a leaf if it is flagged as one or if it has no children, whether its
        // child list is null or empty.
        return item.isLeaf() || item.getChildDataInfos() == null || item.getChildDataInfos().isEmpty();
    }

    private void selectLeaf(HotelSearchChildDataInfo item) {
        if (listener != null) {
            listener.exeSelectLeaf(item);
        }
    }

    public void initData(List<HotelSearchChildDataInfo> data) {
        // The caller's list is copied, so later changes to that list do not reach the columns.
        groups.clear();
        if (data != null) {
            groups.addAll(data);
        }
        leftAdapter.setData(groups, false);
        // With no categories, the middle and right columns keep whatever they showed before; only
        // the listener is told.
        if (groups.isEmpty()) {
            if (listener != null) {
                listener.exeNoAreaData();
            }
            return;
        }
        int index = 0;
        // Opens the first category marked selected, or the first category if none is.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).isSelect()) {
                index = i;
                break;
            }
        }
        showGroup(index);
    }

    /** 左栏切换到第 index 个分类 */
    void showGroup(int index) {
        // Out-of-range indexes are ignored.
        if (index < 0 || index >= groups.size()) {
            return;
        }
        currentGroup = groups.get(index);
        leftAdapter.setCurrentIndex(index);
        leftAdapter.notifyDataSetChanged();
        leftList.setItemChecked(index, true);
        List<HotelSearchChildDataInfo> children = currentGroup.getChildDataInfos();
        // The middle adapter gets a copy of the list, but the items in it are the same tree nodes,
        // so flag changes show up in both.
        ArrayList<HotelSearchChildDataInfo> childList = children == null
                ? new ArrayList<HotelSearchChildDataInfo>() : new ArrayList<HotelSearchChildDataInfo>(children);
        // Only the first child decides the mode: if it is a leaf, the whole middle column is
        // treated as leaves and the right column is hidden.
        boolean leafChildren = childList.isEmpty() || isLeaf(childList.get(0));
        midAdapter.setShowLeaf(leafChildren);
        midAdapter.setData(childList, false);
        rightList.setVisibility(leafChildren ? GONE : VISIBLE);
        if (!leafChildren) {
            // Opens the first child marked selected, or else the first child, so a non-leaf
            // category always has a child opened in the right column.
            HotelSearchChildDataInfo current = childList.get(0);
            for (HotelSearchChildDataInfo child : childList) {
                if (child.isSelect()) {
                    current = child;
                    break;
                }
            }
            showChild(current);
        }
    }

    /** 中栏切换到有下一级的子项，右栏显示其下一级 */
    void showChild(HotelSearchChildDataInfo child) {
        for (int i = 0; i < midAdapter.getCount(); i++) {
            HotelSearchChildDataInfo sibling = (HotelSearchChildDataInfo) midAdapter.getItem(i);
            // The opened child is highlighted, siblings that already contain a chosen leaf stay
            // highlighted, and all others are cleared; these writes go to the shared tree nodes.
            sibling.setSelect(sibling == child || sibling.hasSelectedLeaf());
        }
        midAdapter.notifyDataSetChanged();
        List<HotelSearchChildDataInfo> leaves = child.getChildDataInfos();
        // A null child list gives an empty right column.
        rightAdapter.setData(leaves == null ? new ArrayList<HotelSearchChildDataInfo>()
                : new ArrayList<HotelSearchChildDataInfo>(leaves), false);
        rightList.setVisibility(VISIBLE);
    }

    /** 按选中的叶子项重设整棵树的选中状态（叶子项及其上级为选中）并刷新三栏 */
    public void refreshViewAndData(List<HotelSearchChildDataInfo> selected) {
        // The select flag is first cleared on every node of every category, so that only the given
        // leaves and their ancestors end up selected.
        for (HotelSearchChildDataInfo group : groups) {
            clearSelect(group);
        }
        if (selected != null) {
            for (HotelSearchChildDataInfo item : selected) {
                // Walks up through getParent, e.g. a leaf under a middle item under a category
                // sets all three; the walk stops once a parent is null.
                for (HotelSearchChildDataInfo node = item; node != null; node = node.getParent()) {
                    node.setSelect(true);
                }
            }
        }
        // Only redraws the columns; the open category and the open child stay as they were.
        leftAdapter.notifyDataSetChanged();
        midAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    private static void clearSelect(HotelSearchChildDataInfo node) {
        node.setSelect(false);
        if (node.getChildDataInfos() != null) {
            for (HotelSearchChildDataInfo child : node.getChildDataInfos()) {
                clearSelect(child);
            }
        }
    }
}
