/*
 * Builds a two-column picker in code: a single-choice left list and a right list, each fed by its
 * own adapter. A tap on the left list first marks that row checked, then passes the click on to
 * the listener from setLeftOnItemClickListener. That listener can therefore read the new position
 * from getLeftSelectedPosition and swap the right adapter.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 左右两栏的选择视图：左栏单选分类，右栏显示所选分类下的内容。
 */
public class TreeSelectView extends LinearLayout {

    private final ListView leftList;
    private final ListView rightList;
    /**
     * Optional; while null, a left tap only moves the checked row.
     */
    private AdapterView.OnItemClickListener leftOnItemClickListener;

    public TreeSelectView(Context context) {
        this(context, null);
    }

    public TreeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        leftList = new ListView(context);
        leftList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        leftList.setDivider(null);
        leftList.setBackgroundResource(com.velralio.android.hotel.R.color.ih_color_efefef);
        rightList = new ListView(context);
        rightList.setDivider(null);
        // Zero widths with weights 1 and 2.5 split the row by weight, e.g. a 350px view gives the
        // left list 100px and the right 250px.
        addView(leftList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(rightList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 2.5f));
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checked before forwarding, so the listener already sees this row as the
                // selection.
                setLeftItemChecked(position, true);
                if (leftOnItemClickListener != null) {
                    leftOnItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    public void setLeftAdapter(ListAdapter adapter) {
        leftList.setAdapter(adapter);
    }

    public void setRightAdapter(ListAdapter adapter) {
        rightList.setAdapter(adapter);
    }

    public void setLeftOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.leftOnItemClickListener = listener;
    }

    /** 左栏选中项的位置，没有选中时为 -1 */
    public int getLeftSelectedPosition() {
        return leftList.getCheckedItemPosition();
    }

    /**
     * In single choice mode, checking a row unchecks the previous one; unchecking it leaves no
     * selection.
     */
    public void setLeftItemChecked(int position, boolean checked) {
        leftList.setItemChecked(position, checked);
    }

    public ListView getLeftListView() {
        return leftList;
    }

    public ListView getRightListView() {
        return rightList;
    }
}
