/*
 * Shows an image carousel: a FrameLayout holds one ViewPager whose adapter builds one page per URL
 * in the shared urls list. Data goes in through setDatasShow or updateData, which copy the list,
 * jump to page 0 and restart auto-play when roll is set. rollTask then advances one page every
 * ROLL_INTERVAL on the main thread, wrapping back to 0. A page-change listener reports selection
 * and fires OnBannerMore when a drag that began on the last page settles back on it. isRoll(true)
 * only sets the flag, so playback starts on the next updateData or an explicit startAutoPlay.
 */
package com.velralio.hotel.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velralio.common.image.ImageLoader;
import com.velralio.hotel.ui.banner.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：ViewPager 逐张显示图片地址列表，可自动轮播（isRoll）。
 * 翻页回调 onItemSelected，点击回调 OnBannerClick，在最后一张继续向后滑回调 OnBannerMore。
 */
public class BannerUiFrameLayout extends FrameLayout {

    /**
     * Delay in milliseconds before the first automatic advance and between later ones.
     */
    private static final long ROLL_INTERVAL = 3000L;

    private final ViewPager viewPager;
    private final List<String> urls = new ArrayList<String>();
    /**
     * Bound to the main looper so rollTask always changes the ViewPager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private OnBannerListener onBannerListener;
    private boolean roll;
    private boolean highStar;
    /** 图片宽度，0 为铺满 */
    private int imageWidth;
    /**
     * Set when a drag starts while the last page is showing, and read once scrolling goes idle to
     * decide whether OnBannerMore fires.
     */
    private boolean draggingAtLast;

    /**
     * Reposts itself only while there are at least two URLs, so with zero or one image the loop
     * ends after this run. Example: with 3 URLs and current item 2, (2 + 1) % 3 = 0 jumps back to
     * the first page.
     */
    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size(), true);
                handler.postDelayed(this, ROLL_INTERVAL);
            }
        }
    };

    public BannerUiFrameLayout(Context context) {
        this(context, null);
    }

    public BannerUiFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The adapter reads urls directly, so every change to urls has to be followed by
        // notifyDataSetChanged for the pager to see it.
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (onBannerListener != null) {
                    onBannerListener.onItemSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // last is -1 when urls is empty, and the >= 0 check below keeps that from ever
                // matching.
                int last = urls.size() - 1;
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    draggingAtLast = last >= 0 && viewPager.getCurrentItem() == last;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // A swipe past the last page cannot move the pager, so the current item is
                    // still last when it goes idle and the callback fires; a drag from the last
                    // page back to an earlier one ends on a different item and does not fire it.
                    if (draggingAtLast && viewPager.getCurrentItem() == last && onBannerListener != null) {
                        onBannerListener.OnBannerMore();
                    }
                    // Cleared on every idle so a later drag starts from a fresh check.
                    draggingAtLast = false;
                }
            }
        });
    }

    /** 绑定所在页面（用于页面结束后不再加载图片） */
    public BannerUiFrameLayout setActivity() {
        // Records the context only when it is an Activity; otherwise activity stays null and
        // images load without a finishing check.
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        return this;
    }

    public BannerUiFrameLayout isRoll(boolean roll) {
        this.roll = roll;
        // Turning rolling off cancels any pending advance at once, while turning it on waits for
        // updateData or startAutoPlay.
        if (!roll) {
            stopAutoPlay();
        }
        return this;
    }

    public BannerUiFrameLayout setDatasShow(List<String> data) {
        updateData(data);
        return this;
    }

    /**
     * Copies the given elements instead of keeping the list, so later edits to the caller's list
     * are not seen; null leaves the banner empty.
     */
    public void updateData(List<String> data) {
        // Stops rolling first so a pending advance cannot run against the old page count while the
        // list is replaced.
        stopAutoPlay();
        urls.clear();
        if (data != null) {
            urls.addAll(data);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        if (roll) {
            startAutoPlay();
        }
    }

    /**
     * Returns the live internal list, so edits made through it skip notifyDataSetChanged.
     */
    public List<String> getData() {
        return urls;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * Read only when a page is created, so it affects pages built afterwards; 0 or less lets the
     * image fill the page width.
     */
    public void setWidth(int width) {
        this.imageWidth = width;
    }

    /**
     * Picks CENTER_CROP when true and FIT_CENTER when false, again only for pages created
     * afterwards.
     */
    public void setHighStar(boolean highStar) {
        this.highStar = highStar;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.onBannerListener = listener;
    }

    public void startAutoPlay() {
        // Removing before posting keeps at most one pending rollTask, so repeated calls do not
        // make pages advance faster.
        handler.removeCallbacks(rollTask);
        handler.postDelayed(rollTask, ROLL_INTERVAL);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(rollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels pending advances so the handler stops running rollTask once the view leaves the
        // window.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged, so each page always matches the current urls.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(highStar ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
            // The listener captures this page's position, which stays valid because pages are
            // rebuilt whenever data changes.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerListener != null) {
                        onBannerListener.OnBannerClick(position);
                    }
                }
            });
            // The image sits inside its own FrameLayout page so a fixed imageWidth can be narrower
            // than the page; with no gravity set it sits at the page's start edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    imageWidth > 0 ? imageWidth : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            FrameLayout page = new FrameLayout(container.getContext());
            page.addView(imageView, params);
            container.addView(page);
            // Skips the image load when the bound activity is finishing; without setActivity the
            // load always runs.
            if (activity == null || !activity.isFinishing()) {
                ImageLoader.displayImage(urls.get(position), imageView);
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object returned from instantiateItem is the wrapper page, so removing it also
            // drops its ImageView.
            container.removeView((View) object);
        }
    }
}
