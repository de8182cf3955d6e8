// Stand-in for the XTabLayout tab widget (not served): a horizontal strip of tabs kept in step
// with a ViewPager. One tab per page, titled from the adapter; a tab may show a custom view.
package com.androidkun.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private ViewPager viewPager;

    /**
     * Only a Context constructor exists in this stub, so it cannot be inflated from layout XML,
     * unlike the library view, which has the AttributeSet constructors.
     */
    public XTabLayout(Context context) {
        super(context);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    populateFromPager();
                }
            });
        }
        populateFromPager();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    private void populateFromPager() {
        tabs.clear();
        strip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(i);
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? String.valueOf(i + 1) : title);
            tabs.add(tab);
            strip.addView(tab.view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (Tab tab : tabs) {
            tab.view.setSelected(tab.position == position);
        }
    }

    public class Tab {
        final int position;
        final FrameLayout view;
        private final TextView text;

        Tab(final int position) {
            this.position = position;
            view = new FrameLayout(getContext());
            text = new TextView(getContext());
            view.addView(text);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
        }

        public Tab setText(CharSequence title) {
            text.setText(title);
            return this;
        }

        public Tab setCustomView(View custom) {
            view.removeAllViews();
            view.addView(custom == null ? text : custom);
            return this;
        }
    }
}
