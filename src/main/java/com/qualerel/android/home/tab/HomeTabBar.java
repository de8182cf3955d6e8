/*
 * A bottom tab bar that lays out one TabItemView per tab and switches tab fragments inside a host
 * container. setup must come before any tab is selected, since it supplies the context,
 * FragmentManager and container id. Tabs are built from fixed defaults or from server TabInfo
 * lists; checkIconReady checks that every icon is cached, starts downloads for missing ones and,
 * when the last finishes, posts the list through TabHandler to showConfigTabs. Selecting hides the
 * previous fragment, shows or adds the new one, and reports select, reselect, unselect and
 * double-click events to fragments that implement TabListener.
 */
package com.qualerel.android.home.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qualerel.android.home.R;
import com.qualerel.android.home.entity.obj.HomeTabInfo;
import com.qualerel.android.home.entity.obj.TabInfo;
import com.qualerel.android.home.tab.helper.DataHelper;
import com.qualerel.android.home.tab.view.TabItemView;
import com.qualerel.android.home.utils.FragmentFactory;
import com.qualerel.android.home.utils.HomeCache;
import com.qualerel.android.home.utils.LoadViewBackground;
import com.qualerel.batchloader.LoaderCallback;
import com.qualerel.utils.AppUtils;
import com.qualerel.utils.ListUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class HomeTabBar extends RelativeLayout {

    /**
     * Suffix appended to icon URLs to form cache keys, e.g. "a.png" becomes "a.pngv810Tag".
     */
    private static final String V810_TAG = "v810Tag";

    private Context mContext;

    private FragmentManager mFragmentManager;
    /**
     * View id of the host container into which tab fragments are added.
     */
    private int mContainerId;

    private LinearLayout mContainer;
    private View view_home_tab_bg;

    /**
     * The selected tab; null until the first successful setCurrentTab.
     */
    private HomeTabInfo mCurrentTab;

    /**
     * Display order of the tabs; showTabs adds their views in this order.
     */
    private ArrayList<TabType> mTabTypeList = new ArrayList<>();
    /**
     * State per tab type, kept across reconfigurations so views and fragments are reused; entries
     * are never removed.
     */
    private HashMap<TabType, HomeTabInfo> mTabMap = new HashMap<>();
    /**
     * Holds only fragments that implement TabListener, registered when their tab is selected.
     */
    private HashMap<TabType, TabListener> mTabListeners = new HashMap<>();

    /**
     * Cache keys of icon downloads still outstanding; once it is empty, every started download has
     * completed.
     */
    private ConcurrentHashMap<String, TabImageTarget> mTabImageTargetMap = new ConcurrentHashMap<>();

    private TabHandler mHandler;

    /**
     * Delivers a finished icon list back to showConfigTabs on the looper of the thread that called
     * setup.
     */
    private static class TabHandler extends Handler {
        private HomeTabBar tabBar;

        private TabHandler(HomeTabBar tabBar) {
            WeakReference<HomeTabBar> tabRef = new WeakReference<>(tabBar);
            this.tabBar = tabRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (tabBar == null) {
                return;
            }
            // Messages are dropped unless the context is an Activity that is not finishing;
            // msg.obj is the list handed to obtainMessage in TabImageTarget.
            if (tabBar.mContext instanceof Activity) {
                Activity activity = ((Activity) tabBar.mContext);
                if (!AppUtils.isActivityFinishing(activity)){
                    tabBar.showConfigTabs((ArrayList<TabInfo>) msg.obj);
                }
            }
        }
    }

    public HomeTabBar(Context context) {
        super(context);
        initView(context);
    }

    public HomeTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the bar layout into this view; every constructor calls it, so the container and
     * background view exist before setup.
     */
    private void initView(Context context) {
        inflate(context, R.layout.homepage_bottom_bar, this);
        mContainer = (LinearLayout) findViewById(R.id.ll_home_tab_container);
        view_home_tab_bg = findViewById(R.id.view_home_tab_bg);
    }

    /**
     * Must be called before selecting tabs or setting the background, because those steps use the
     * stored context and FragmentManager; until then there is no handler, and finished downloads
     * post nothing.
     */
    public void setup(Context context, FragmentManager fragmentManager, int containerId) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mContainerId = containerId;

        mHandler = new TabHandler(this);
    }

    /**
     * Returns true only when every tab is valid, has its required icons and all of them are
     * already cached. A null, invalid or icon-less tab stops the scan at once; a cache miss does
     * not, so downloads start for every missing icon. Example: four valid tabs with two uncached
     * icons return false and register two targets; when both finish, the list is posted to
     * showConfigTabs. Redirect tabs skip the selected icon.
     */
    public boolean checkIconReady(final ArrayList<TabInfo> tabInfoList) {
        if (ListUtils.isEmpty(tabInfoList)) {
            return false;
        }

        boolean result = true;
        for (TabInfo tabInfo : tabInfoList) {
            if (tabInfo == null || !tabInfo.isValid() || !tabInfo.hasIcon()) {
                result = false;
                break;
            }

            if (!checkIconLoaded(tabInfoList, tabInfo.iconUrl)) {
                result = false;
            }
            if (!TabInfo.TYPE_REDIRECT.equals(tabInfo.loadType)
                    && !checkIconLoaded(tabInfoList, tabInfo.iconSelectedUrl)) {
                result = false;
            }
        }
        return result;
    }

    /**
     * A null, empty or whitespace-only URL restores the default background color.
     */
    public void setBgImgUrl(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
            view_home_tab_bg.setBackgroundResource(R.color.homepage_tab_default_bg);
        } else {
            LoadViewBackground.show(mContext, view_home_tab_bg, url);
        }
    }

    /**
     * Returns whether the icon was cached at call time; on a miss it registers a TabImageTarget
     * under the key and starts a download, replacing any target already stored for that key.
     */
    private boolean checkIconLoaded(ArrayList<TabInfo> tabInfoList, String iconUrl) {
        String key = getBitmapKey(iconUrl);
        boolean cachedFile = HomeCache.getInstance().hasCachedFile(key);
        if (!cachedFile) {
            mTabImageTargetMap.put(key, new TabImageTarget(tabInfoList, key));
            HomeCache.getInstance().downloadToCache(mTabImageTargetMap.get(key), key, iconUrl);
        }
        return cachedFile;
    }

    /**
     * A null URL yields "nullv810Tag", since string concatenation renders null as text.
     */
    public static String getBitmapKey(String iconUrl) {
        return iconUrl + V810_TAG;
    }

    /**
     * Builds the four default tabs only when no tab list exists yet; otherwise it just re-renders
     * the current list. Only ORDER and CASH have data helpers, so HOME and MINE get a null TabInfo
     * and bundle.
     */
    public void showDefaultTabs() {
        if (ListUtils.isEmpty(mTabTypeList)) {
            mTabTypeList.add(TabType.HOME);
            mTabTypeList.add(TabType.ORDER);
            mTabTypeList.add(TabType.MINE);
            mTabTypeList.add(TabType.CASH);
            Bundle bundle;
            for (TabType tabType : mTabTypeList) {
                TabInfo tabInfo = null;
                bundle = null;
                DataHelper dataHelper = TabTypeUtil.getDataHelper(tabType.getName());
                if (dataHelper != null) {
                    tabInfo = dataHelper.defaultTabInfo();
                    bundle = dataHelper.generateBundle(tabInfo);
                }
                mTabMap.put(tabType, createTabInfo(tabType, tabInfo, bundle));
            }
        }
        showTabs();
    }

    /**
     * Applies a server tab list only if no tab is selected or HOME is, and ignores a list whose
     * size differs from the current tab count, e.g. three entries against four shown tabs. The
     * size check uses the raw list, before null, unknown, duplicate or helper-rejected entries are
     * skipped, so fewer tabs than entries may end up shown.
     */
    public void showConfigTabs(ArrayList<TabInfo> tabInfoList) {
        if (ListUtils.size(tabInfoList) == 0) {
            return;
        }
        int lastTabCount = ListUtils.size(mTabTypeList);
        if (lastTabCount > 0 && lastTabCount != ListUtils.size(tabInfoList)) {
            return;
        }
        if (mCurrentTab == null || TabType.HOME.equals(mCurrentTab.type)) {
            mTabTypeList.clear();
            for (TabInfo tabInfo : tabInfoList) {
                if (tabInfo != null && !TextUtils.isEmpty(tabInfo.type)) {

                    TabType tabType = TabTypeUtil.findTabTypeByName(tabInfo.type);
                    if (tabType != null && !mTabTypeList.contains(tabType)) {
                        Bundle bundle = null;
                        DataHelper dataHelper = TabTypeUtil.getDataHelper(tabInfo.type);
                        if (dataHelper != null) {
                            if (!dataHelper.isValid(tabInfo)) {
                                continue;
                            }
                            bundle = dataHelper.generateBundle(tabInfo);
                        }
                        mTabTypeList.add(tabType);
                        // Existing entries keep their view and fragment; only the bundle and the
                        // view's binding are refreshed.
                        HomeTabInfo homeTabInfo = mTabMap.get(tabType);
                        if (homeTabInfo == null) {
                            mTabMap.put(tabType, createTabInfo(tabType, tabInfo, bundle));
                        } else {
                            homeTabInfo.bundle = bundle;
                            homeTabInfo.tabView.bindView(tabType, tabInfo);
                        }
                    }
                }
            }
            showTabs();
        }
    }

    /**
     * Click listeners are attached only for tabs that are not redirect tabs; a null TabInfo counts
     * as not redirect.
     */
    private HomeTabInfo createTabInfo(final TabType tabType, final TabInfo tabInfo, Bundle bundle) {
        HomeTabInfo info = new HomeTabInfo();
        info.type = tabType;
        info.bundle = bundle;
        info.tabView = new TabItemView(getContext());
        info.tabView.bindView(tabType, tabInfo);
        if (tabInfo == null || !TabInfo.TYPE_REDIRECT.equals(tabInfo.loadType)) {
            info.tabView.setOnTabSingleClickListener(v -> setCurrentTab(tabType, false, null));
            info.tabView.setOnTabDoubleClickListener(v -> notifyTabDoubleClicked(tabType, info.tabView));
        }
        return info;
    }

    /**
     * build and show tabs
     */
    private void showTabs() {
        // After rebuilding, the current tab goes back through setCurrentTab; since it equals
        // mCurrentTab its listener gets onTabReselected, and with no current tab nothing happens.
        mContainer.removeAllViews();
        // Each tab gets width 0 and weight 1, so the tabs share the bar's width equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        for (TabType type : mTabTypeList) {
            HomeTabInfo tabInfo = mTabMap.get(type);
            if (tabInfo == null || tabInfo.tabView == null) {
                continue;
            }
            mContainer.addView(tabInfo.tabView, layoutParams);
        }
        // 重新选中当前TAB
        setCurrentTab(mCurrentTab, false, null);
    }

    /**
     * A type with no entry in mTabMap is ignored.
     */
    public void setCurrentTab(TabType tabType, boolean isReselected, Intent bundle) {
        setCurrentTab(mTabMap.get(tabType), isReselected, bundle);
    }

    /**
     * The target must be in mTabTypeList, so a type left in mTabMap from an earlier list cannot be
     * selected; selecting the current tab only sends a reselect notification.
     */
    private void setCurrentTab(HomeTabInfo tabInfo, boolean isReselected, Intent bundle) {
        if (tabInfo == null || !mTabTypeList.contains(tabInfo.type)) {
            // 如果参数有误或tab不存在，直接忽略切换
            return;
        }

        if (tabInfo == mCurrentTab) {
            // 重复切换事件通知
            notifyTabReselected(tabInfo.type, tabInfo.tabView, isReselected, bundle);
            return;
        }

        // One transaction carries both the hide of the previous fragment and the show or add of
        // the new one.
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        // 先隐藏之前的Fragment
        unselectedLastTab(fragmentTransaction);

        // 设置TAB选中状态
        mCurrentTab = tabInfo;
        mCurrentTab.tabView.setSelected(true);

        // 获取或创建Fragment
        if (mCurrentTab.fragment == null) {
            // createFragment first reuses a fragment already registered in the FragmentManager
            // under the tab's name, and only otherwise asks FragmentFactory.
            mCurrentTab.fragment = createFragment(mCurrentTab);
            if (mCurrentTab.fragment == null) {
                // 如果Fragment创建失败，提前返回
                return;
            }
        }

        // Registration repeats on each selection, keyed by tab type.
        if (mCurrentTab.fragment instanceof TabListener) {
            mTabListeners.put(tabInfo.type, ((TabListener) mCurrentTab.fragment));
        }

        // 先执行挂起的事务，再判断Fragment是否已添加
        mFragmentManager.executePendingTransactions();

        // An added fragment is shown and told of the selection, with the tab's bundle merged into
        // the Intent extras and an Intent created if none was given; a fragment not yet added gets
        // the Intent extras as its "tabBundle" argument instead and receives no onTabSelected call
        // here.
        if (mCurrentTab.fragment.isAdded()) {
            fragmentTransaction.show(mCurrentTab.fragment);
            // 将tab的bundle附加到intent
            if (mCurrentTab.bundle != null) {
                if (bundle == null) {
                    bundle = new Intent();
                }
                bundle.putExtras(mCurrentTab.bundle);
            }

            notifyTabSelected(mCurrentTab.type, mCurrentTab.tabView, isReselected, bundle);
        } else {
            // Fragment不存在
            if (bundle != null) {
                Bundle arguments = mCurrentTab.fragment.getArguments();
                if (arguments == null) {
                    arguments = new Bundle();
                }
                arguments.putBundle("tabBundle", bundle.getExtras());
                mCurrentTab.fragment.setArguments(arguments);
            }
            // The tab name serves as the tag, which is what createFragment searches for.
            fragmentTransaction.add(mContainerId, mCurrentTab.fragment, mCurrentTab.type.getName());
        }

        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Deselects the current tab, hides its fragment and notifies its listener; does nothing before
     * the first selection.
     */
    private void unselectedLastTab(FragmentTransaction fragmentTransaction) {
        if (mCurrentTab != null) {
            // 取消当前TAB选中状态
            mCurrentTab.tabView.setSelected(false);

            // 隐藏掉之前的Fragment
            if (mCurrentTab.fragment != null) {
                fragmentTransaction.hide(mCurrentTab.fragment);
            }

            // 通知TAB反选事件
            notifyTabUnselected(mCurrentTab.type, mCurrentTab.tabView);
        }
    }

    private Fragment createFragment(HomeTabInfo tabInfo) {
        Fragment fragment = mFragmentManager.findFragmentByTag(tabInfo.type.getName());
        return fragment != null ? fragment : FragmentFactory.create(mContext, tabInfo.type, tabInfo.bundle);
    }

    /**
     * Null until a tab has been selected.
     */
    public TabType getCurrentTab() {
        return mCurrentTab == null ? null : mCurrentTab.type;
    }

    /**
     * Null or unknown types are ignored, as in hideRedPoint.
     */
    public void showRedPoint(TabType type) {
        if (type == null) {
            return;
        }
        HomeTabInfo tabInfo = mTabMap.get(type);
        if (tabInfo != null && tabInfo.tabView != null) {
            tabInfo.tabView.setRedPointVisibility(VISIBLE);
        }
    }

    public void hideRedPoint(TabType type) {
        if (type == null) {
            return;
        }
        HomeTabInfo tabInfo = mTabMap.get(type);
        if (tabInfo != null && tabInfo.tabView != null) {
            tabInfo.tabView.setRedPointVisibility(GONE);
        }
    }

    private void notifyTabSelected(TabType tabType, TabItemView view, boolean isReselected, Intent bundle) {
        TabListener listener = mTabListeners.get(tabType);
        if (listener != null) {
            listener.onTabSelected(tabType, view, isReselected, bundle);
        }
    }

    private void notifyTabReselected(TabType tabType, TabItemView view, boolean isReselected, Intent bundle) {
        TabListener listener = mTabListeners.get(tabType);
        if (listener != null) {
            listener.onTabReselected(tabType, view, isReselected, bundle);
        }
    }

    private void notifyTabDoubleClicked(TabType tabType, TabItemView view) {
        TabListener listener = mTabListeners.get(tabType);
        if (listener != null) {
            listener.onTabDoubleClicked(tabType, view);
        }
    }

    private void notifyTabUnselected(TabType tabType, TabItemView view) {
        TabListener listener = mTabListeners.get(tabType);
        if (listener != null) {
            listener.onTabUnselected(tabType, view);
        }
    }

    /**
     * True for any type ever entered into mTabMap, including one not in the current tab list.
     */
    public boolean hasTab(TabType type) {
        return mTabMap != null && mTabMap.get(type) != null;
    }

    /**
     * Callbacks sent by the notify methods: select when switching to an added fragment, reselect
     * when the current tab is selected again, unselect when leaving a tab, double-click from the
     * tab view.
     */
    public interface TabListener {
        void onTabSelected(TabType tabType, TabItemView tabView, boolean isReselected, Intent bundle);

        void onTabReselected(TabType tabType, TabItemView tabView, boolean isReselected, Intent bundle);

        void onTabDoubleClicked(TabType tabType, TabItemView tabView);

        void onTabUnselected(TabType tabType, TabItemView tabView);
    }

    /**
     * Download callback for one icon key; the target map is shared by all pending downloads, so
     * the list is posted only after the last outstanding download, from any checkIconReady call,
     * finishes.
     */
    public class TabImageTarget extends LoaderCallback {

        private ArrayList<TabInfo> tabInfoList;
        private String bitmapKey;

        private TabImageTarget(ArrayList<TabInfo> tabInfoList, String bitmapKey) {
            this.tabInfoList = tabInfoList;
            this.bitmapKey = bitmapKey;
        }

        @Override
        public void onCompleted(String url, String localPath) {
            mTabImageTargetMap.remove(bitmapKey);
            // Before setup there is no handler, so nothing is posted.
            if (isAllLoaded() && mHandler != null) {
                mHandler.obtainMessage(0, tabInfoList).sendToTarget();
            }
        }

        private boolean isAllLoaded() {
            return mTabImageTargetMap.size() == 0;
        }
    }
}
