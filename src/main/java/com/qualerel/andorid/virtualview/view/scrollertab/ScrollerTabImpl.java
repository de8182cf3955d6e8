/*
 * Places a tab strip above a ViewPager and fills both in two phases. In the first phase,
 * inflateFragment and inflateTab queue one page and one tab per entry. In the second,
 * onInflateFinished gives the pages to the adapter, sets each tab's holder view as the matching
 * tab's custom view, and selects the first page without animation. The pending lists are then
 * swapped for new empty ones, so the next batch starts fresh without changing the list the adapter
 * now holds.
 */
package com.qualerel.andorid.virtualview.view.scrollertab;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.tmall.wireless.vaf.framework.VafContext;

import java.util.ArrayList;

import org.json.JSONObject;

public class ScrollerTabImpl extends LinearLayout {

    private Context mContext;
    private ViewPager viewPager;
    private ChildAdapter adapter;
    private ArrayList<ChildFragment> fragments = new ArrayList<>();
    private ArrayList<VirtualTabItem> items = new ArrayList<>();
    private XTabLayout tabLayout;

    public ScrollerTabImpl(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        tabLayout = new XTabLayout(mContext);
        viewPager = new ViewPager(mContext);
        // FragmentPagerAdapter attaches its fragments to the pager's id, so the pager needs a
        // unique id before use.
        viewPager.setId(View.generateViewId());

        // The context must be a FragmentActivity, or this cast throws; the adapter uses that
        // activity's support fragment manager.
        FragmentManager manager = ((FragmentActivity) mContext).getSupportFragmentManager();
        adapter = new ChildAdapter(manager);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        addView(tabLayout);
        addView(viewPager);

        // The pager fills the width and has a fixed height of 1600 pixels.
        viewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1600));
    }

    public void inflateFragment(JSONObject jsonObject, VafContext vafContext) {
        fragments.add(ChildFragment.newInstance(vafContext, jsonObject));
    }

    public void inflateTab(JSONObject jsonObject, VafContext vafContext) {
        items.add(VirtualTabItem.newInstance(vafContext, jsonObject));
    }

    public void onInflateFinished() {
        adapter.setFragments(fragments);
        adapter.notifyDataSetChanged();
        // Tabs are created by setupWithViewPager from the adapter count, and the null check skips
        // any item that has no matching tab.
        for (int i = 0; i < items.size(); i++) {
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(items.get(i).getHolderView());
            }
        }
        viewPager.setCurrentItem(0, false);
        fragments = new ArrayList<>();
        items = new ArrayList<>();
    }

    public void bindData() {

    }

}
