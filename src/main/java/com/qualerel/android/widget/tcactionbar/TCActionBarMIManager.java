/*
 * Inflates a fixed two-item menu resource into an options menu and copies ActionbarInfo values
 * onto its items. bindFirstItem fills the first item and hides the second; bindItems fills both in
 * order and returns them in that order.
 */
package com.qualerel.android.widget.tcactionbar;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.qualerel.android.core.R;

import java.util.ArrayList;

public class TCActionBarMIManager {

    private Menu menu;


    /**
     * Inflation happens in the constructor, so constructing a second manager on the same Menu
     * inflates the items again.
     */
    public TCActionBarMIManager(FragmentActivity activity, Menu menu) {
        this.menu = menu;
        activity.getMenuInflater().inflate(R.menu.action_bar_button, menu);
    }

    public MenuItem bindFirstItem(ActionbarInfo info) {
        MenuItem firstBtn = menu.findItem(R.id.item_one);
        MenuItem secondBtn = menu.findItem(R.id.item_two);
        // Only the second item is hidden. It is never made visible again here.
        secondBtn.setVisible(false);

        return applyInfo(firstBtn, info);
    }

    /**
     * An empty title, a zero icon or a null listener keeps the item's existing value from the menu
     * resource. The info itself must be non-null.
     */
    private MenuItem applyInfo(MenuItem item, ActionbarInfo info) {
        String title = info.title;

        if (!TextUtils.isEmpty(title)) {
            item.setTitle(title);
        }

        int iconRes = info.iconRes;
        if (iconRes != 0) {
            item.setIcon(iconRes);
        }

        if (info.getClickListener() != null) {
            item.setOnMenuItemClickListener(info.getClickListener());
        }
        return item;
    }

    /**
     * Unlike bindFirstItem, visibility is not changed, and both items keep what the menu resource
     * gave them.
     */
    public ArrayList<MenuItem> bindItems(ActionbarInfo info1, ActionbarInfo info2) {
        ArrayList<MenuItem> items = new ArrayList<>();
        MenuItem firstBtn = menu.findItem(R.id.item_one);
        MenuItem secondBtn = menu.findItem(R.id.item_two);

        items.add(applyInfo(firstBtn, info1));
        items.add(applyInfo(secondBtn, info2));
        return items;
    }
}
