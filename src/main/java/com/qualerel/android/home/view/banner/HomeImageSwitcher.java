/*
 * Banner that shows each item of mDatas as one ViewPager page built by getItemView, sizes its
 * height from a width ratio, and auto-advances every SWITCH_INTERVAL (4 s) when there are two or
 * more items. setData replaces the list, hides the view when the list is empty, forces the pager
 * to rebuild every page and restarts the timer. A page click calls performItemClick with the data
 * index.
 */
package com.qualerel.android.home.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图容器：按宽高比定高，数据多于一条时定时切换，点击交给 {@link #performItemClick}
 */
public abstract class HomeImageSwitcher<T> extends FrameLayout {

    private static final long SWITCH_INTERVAL = 4000L;

    protected Context mContext;
    protected final List<T> mDatas = new ArrayList<>();

    private final ViewPager mPager;
    private int mRateWidth;
    private int mRateHeight;

    private final Runnable mSwitchTask = new Runnable() {
        @Override
        public void run() {
            // Advances with wrap-around: with 3 items, page 2 goes to (2 + 1) % 3 = 0. play()
            // schedules this task only for two or more items, and setData always reschedules
            // through play().
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mDatas.size(), true);
            // The task reposts itself, so it keeps running until stop() removes it.
            postDelayed(this, SWITCH_INTERVAL);
        }
    };

    public HomeImageSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mPager = new ViewPager(context);
        mPager.setAdapter(new SwitcherAdapter());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置宽高比，高度按宽度换算
     */
    public void setScreenRate(int width, int height) {
        mRateWidth = width;
        mRateHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio is applied only when both parts are positive and the width is not UNSPECIFIED.
        // For example, width 1080 with rate 750:300 gives 1080 * 300 / 750 = 432 px, which is
        // forced as an exact height.
        if (mRateWidth > 0 && mRateHeight > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * mRateHeight / mRateWidth;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 更新数据，无数据时隐藏
     */
    public void setData(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        setVisibility(mDatas.isEmpty() ? GONE : VISIBLE);
        mPager.getAdapter().notifyDataSetChanged();
        play();
    }

    /**
     * 开始自动切换
     */
    public void play() {
        // Stopping first keeps repeated play() calls from stacking several timers.
        stop();
        if (mDatas.size() > 1) {
            postDelayed(mSwitchTask, SWITCH_INTERVAL);
        }
    }

    /**
     * 停止自动切换
     */
    public void stop() {
        removeCallbacks(mSwitchTask);
    }

    /**
     * 点击第 item 条数据，返回 true 表示已处理
     */
    protected boolean performItemClick(AdapterView<?> parent, View view, int position, long id, int item) {
        return false;
    }

    protected abstract View getItemView(T data);

    private class SwitcherAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final View view = getItemView(mDatas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // parent is null because the pager is not an AdapterView, and the page
                    // position is passed as position, id and item alike.
                    performItemClick(null, v, position, position, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager destroy and re-create every page on
            // notifyDataSetChanged, so replaced data never shows stale views.
            return POSITION_NONE;
        }
    }
}
