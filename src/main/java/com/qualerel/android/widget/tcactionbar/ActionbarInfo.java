/*
 * Plain holder for one toolbar menu item's title, icon resource and click listener.
 * TCActionBarMIManager copies these values onto a MenuItem.
 */
package com.qualerel.android.widget.tcactionbar;

import android.view.MenuItem;

public class ActionbarInfo {
    public String title;
    public int iconRes;
    private MenuItem.OnMenuItemClickListener clickListener;

    public ActionbarInfo() {
    }

    public MenuItem.OnMenuItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(MenuItem.OnMenuItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
