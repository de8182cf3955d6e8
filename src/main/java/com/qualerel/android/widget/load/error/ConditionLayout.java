/*
 * Turns a list of filter entities into removable chip views and packs them into horizontal rows
 * that fit the screen width. setConditions keeps the caller's list and creates one ConditionView
 * per entity; buildRows then fills LinearLayouts greedily, starting a new row when the next chip
 * would overflow. Tapping a chip removes its entity from that same list, rebuilds the views and
 * passes the removed entity and new rows to the DelConditionListen, which must be registered
 * before any chip is tapped.
 */
package com.qualerel.android.widget.load.error;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.qualerel.android.global.MemoryCache;
import com.qualerel.utils.ui.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class ConditionLayout {
    private Context context;

    /**
     * 数据
     */
    private List<? extends ConditionEntity> entities;

    /**
     * 每行平移对齐方式
     */
    private int gravity = Gravity.CENTER_HORIZONTAL;

    /**
     * 删除监听
     */
    private DelConditionListen deleteListener;

    /**
     * view集合
     */
    private ArrayList<ConditionView> views = new ArrayList<ConditionView>();

    /**
     * 条目间距
     */
    private int itemSpacing;

    /**
     * 左内边距
     */
    private int leftPadding;

    /**
     * 右内边距
     */
    private int rightPadding;

    /**
     * 上外边距
     */
    private int topMargin;

    /**
     * 下外边距
     */
    private int bottomMargin;

    public ConditionLayout(Context context) {
        this.context = context;
        loadDimens();
    }

    /**
     * 加载尺寸
     */
    private void loadDimens() {
        // Values go through DimenUtils.dp2px with the numbers given; topMargin is always 0.
        itemSpacing = DimenUtils.dp2px(context, 14);
        leftPadding = DimenUtils.dp2px(context, 16);
        rightPadding = DimenUtils.dp2px(context, 16);
        topMargin = DimenUtils.dp2px(context, 0);
        bottomMargin = DimenUtils.dp2px(context, 12);
    }

    /**
     * 添加筛选项视图
     */
    private void addConditionViews(final Context context) {
        for (int i = 0; i < entities.size(); i++) {
            // Each click handler captures its index, which stays valid only because every removal
            // rebuilds all views from the shortened list.
            final int position = i;

            final ConditionView view = new ConditionView(context);
            view.setConditionText(entities.get(position).getLabel());
            view.setDelClickListen(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The entity is removed from the list and the views are rebuilt from entities
                    // before the rows are built, so the listener gets fresh chips without it.
                    ConditionEntity removed = entities.remove(position);
                    views.clear();
                    addConditionViews(context);

                    deleteListener
                            .onDelCondition(removed, buildRows());
                }
            });

            views.add(view);
        }
    }

    /**
     * 设置筛选条件
     */
    public void setConditions(List<? extends ConditionEntity> entities) {
        this.entities = entities;
        addConditionViews(context);
    }

    /**
     * 注册删除事件
     */
    public void setDelConditionListener(DelConditionListen deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * 生成行
     */
    public ArrayList<LinearLayout> buildRows() {
        LinearLayout rowLayout;
        ArrayList<LinearLayout> rows = new ArrayList<LinearLayout>();

        // The result always holds at least one row, so an empty views list yields a single empty
        // row.
        rowLayout = createRowLayout();
        rows.add(rowLayout);

        int width = 0;
        for (int i = 0; i < views.size(); i++) {
            final ConditionView view = views.get(i);

            float vW = view.getTextLength();
            // The first chip in a row adds no spacing; each later chip adds itemSpacing before its
            // own width.
            if (rowLayout.getChildCount() == 0) {// 该行无view
                width += vW;
            } else {
                width += (vW + itemSpacing);
            }

            // Example: a 1080 px screen with 48 px paddings gives max 984; with itemSpacing 42,
            // chips 500 and 400 wide reach 500+42+400 = 942 and share a row, while a further
            // 100-wide chip makes 1084 and moves to the next row.
            int max = MemoryCache.Instance.dm.widthPixels - leftPadding
                    - rightPadding;
            if (width <= max) {
                rowLayout.addView(view);
            } else {
                rowLayout = createRowLayout();
                rows.add(rowLayout);

                // A chip wider than a whole row is capped through setWidthMax, so on the retry its
                // getTextLength stays under max and it fits on a row alone.
                if (vW >= max) {
                    view.setWidthMax(max);
                }

                width = 0;
                // Decrementing i retries the same chip against the new empty row, with width reset
                // to 0.
                i--;
            }
        }

        return rows;
    }

    private LinearLayout createRowLayout() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Rows get only vertical margins and zero padding; leftPadding and rightPadding only
        // narrow the width limit used in buildRows.
        lp.setMargins(0, topMargin, 0, bottomMargin);

        LinearLayout rowLayout = new LinearLayout(context);
        rowLayout.setLayoutParams(lp);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setGravity(gravity);
        rowLayout.setPadding(0, 0, 0, 0);

        return rowLayout;
    }

}
