/*
 * Builds a strip of text items, one per title from a MenuBaseAdapter, inside a single horizontal
 * LinearLayout wrapped by the scroll view. A tap selects that item through setItemSelected, which
 * updates the selected state of every item and lets the adapter restyle. The click listener is
 * then notified with the tapped index.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 横向滚动的菜单：标题来自 MenuBaseAdapter，点击某项时由适配器改变选中样式，并回调 OnMenuItemClickListener。
 */
public class HorizontalScrollMenu extends HorizontalScrollView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int index);
    }

    /**
     * Sole child of the scroll view; the index of an item in it equals its title index.
     */
    private final LinearLayout container;
    private MenuBaseAdapter adapter;
    private OnMenuItemClickListener onMenuItemClickListener;

    public HorizontalScrollMenu(Context context) {
        this(context, null);
    }

    public HorizontalScrollMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(MenuBaseAdapter adapter) {
        this.adapter = adapter;
        // The adapter is linked back to this menu before the items are built; the adapter must not
        // be null.
        adapter.setMenu(this);
        // Items from an earlier adapter are removed, so calling this again replaces the whole
        // menu.
        container.removeAllViews();
        List<String> titles = adapter.getTitles();
        // 12 dp of side padding converted to pixels, e.g. 24 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // A null title list leaves the menu empty.
        for (int i = 0; titles != null && i < titles.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(titles.get(i));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, 0, padding, 0);
            final int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection happens before the listener runs, so the listener already sees the
                    // new state; true marks the call as coming from a touch.
                    setItemSelected(index, true);
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick(index);
                    }
                }
            });
            container.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public View getItemView(int index) {
        return container.getChildAt(index);
    }

    public int getItemCount() {
        return container.getChildCount();
    }

    public void setItemSelected(int index, boolean isOnTouchCall) {
        for (int i = 0; i < container.getChildCount(); i++) {
            // Only the item at index ends up selected and all others are cleared; an index outside
            // the range clears every item.
            container.getChildAt(i).setSelected(i == index);
        }
        if (adapter != null) {
            adapter.setItemSelected(index, isOnTouchCall);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }
}
