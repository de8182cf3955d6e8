/*
 * Activity base with one right-hand action bar menu item. onCreateOptionsMenu builds the item from
 * the getMenu* hooks, binds it as the first action bar item and keeps the MenuItem found by
 * R.id.item_one, while clicks go to onMenuItemClick. The setMenu* methods change that stored item
 * later and do nothing before the menu exists.
 */
package com.qualerel.android.component.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.qualerel.android.core.R;
import com.qualerel.android.widget.tcactionbar.ActionbarInfo;
import com.qualerel.android.widget.tcactionbar.TCActionBarMIManager;
import com.qualerel.track.Track;
import com.qualerel.utils.ui.UiKit;

public class BaseSingleMenuItemActivity extends BaseActionBarActivity {
    /**
     * 右侧菜单按钮，默认实现，子类可无需覆写直接使用
     */
    private MenuItem mMenuItem;

    /**
     * Runs when the options menu is created, so mMenuItem stays null until then; the lookup by
     * R.id.item_one comes after bindFirstItem has bound the item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        TCActionBarMIManager tcActionBarMIManager = new TCActionBarMIManager(this,
                menu);
        ActionbarInfo mIMenuItem = new ActionbarInfo();
        mIMenuItem.title = getMenuText();
        mIMenuItem.iconRes = getMenuIconResId();
        // Forwards the click to the overridable onMenuItemClick, so subclasses handle clicks
        // without replacing the listener.
        mIMenuItem.setClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return BaseSingleMenuItemActivity.this.onMenuItemClick(menuItem);
            }
        });
        tcActionBarMIManager.bindFirstItem(mIMenuItem);
        // 初始化 MenuItem
        mMenuItem = menu.findItem(R.id.item_one);
        // Initial enabled, checkable and visible states come from the overridable getters, read
        // once each time the menu is created.
        mMenuItem.setEnabled(getMenuEnabled());
        mMenuItem.setCheckable(getMenuChecked());
        mMenuItem.setVisible(getMenuVisible());

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 获取右侧的菜单按钮
     */
    protected MenuItem getMenuItem() {
        return mMenuItem;
    }

    /**
     * 设置右侧的菜单按钮的Enabled状态
     */
    protected void setMenuEnabled(boolean enabled) {
        // Guards against calls made before onCreateOptionsMenu has stored the item.
        if (null != mMenuItem) {
            mMenuItem.setEnabled(enabled);
        }
    }

    /**
     * 设置右侧的菜单按钮的Checked状态
     */
    protected void setMenuChecked(boolean checked) {
        if (null != mMenuItem) {
            mMenuItem.setChecked(checked);
        }
    }

    /**
     * 设置右侧的菜单按钮的Visible状态
     */
    protected void setMenuVisible(boolean visible) {
        if (null != mMenuItem) {
            mMenuItem.setVisible(visible);
        }
    }

    public void showToast(String message) {
        UiKit.showToast(message, this);
    }

    public void showToast(int stringId) {
        // Resolves the string resource and shows it through the String overload.
        showToast(getString(stringId));
    }


    public void sendCommonEvent(String eventId, String category) {
        // Reports a custom event for this activity to Track under the given event id and category.
        Track mTrackA = Track.getInstance(this);
        mTrackA.trackActivity(this, eventId, category);
    }

    // ///////////////////////////////////////////////////////////////////
    // /////////////////////// 以下方法为覆写实现 ///////////////////////
    // ///////////////////////////////////////////////////////////////////

    /**
     * ActionBar右侧图标的菜单项的文字内容;
     * 图标菜单不包含文字内容
     */
    protected String getMenuText() {
        return null;
    }

    /**
     * ActionBar右侧图标的菜单项的图标资源 默认没有图标
     */
    protected int getMenuIconResId() {
        // Zero means no icon resource is set on the item.
        return 0;
    }

    /**
     * ActionBar右侧图标的菜单项的Enabled状态
     */
    protected boolean getMenuEnabled() {
        return true;
    }

    /**
     * ActionBar右侧图标的菜单项的Checked状态
     */
    protected boolean getMenuChecked() {
        return false;
    }

    /**
     * ActionBar右侧图标的菜单项的Visible状态
     */
    protected boolean getMenuVisible() {
        return true;
    }

    /**
     * ActionBar 右侧的菜单项的点击事件
     *
     * 按否决权执行，表明该事件是否要继续向下传播
     * 默认不否决
     *
     * @param item 右侧的菜单项
     * @return <code>true</code> 任何点击否决了向下的传播；
     * <code>false</code> 任何点击允许了向下的传播，调用
     * {@link android.app.Activity#onOptionsItemSelected} 执行系统的默认操作
     * （图标点击事件）
     */
    protected boolean onMenuItemClick(MenuItem item) {
        return false;
    }

}
