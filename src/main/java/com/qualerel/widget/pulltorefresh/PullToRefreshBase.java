/*
 * Vertical LinearLayout stacking a header tip, a subclass-made content view and a footer tip,
 * which turns an overscroll drag into a refresh. onInterceptTouchEvent claims the gesture once the
 * content is at its edge and the drag passes the touch slop. onTouchEvent then grows the matching
 * tip by half the finger travel. On release it either starts refreshing and calls the listener, or
 * collapses both tips. The refreshing flag stays set until onRefreshComplete is called.
 */
package com.qualerel.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.widget.R;

/**
 * 下拉/上拉刷新基类：头部提示 + 可刷新的内容View(由子类创建)。
 * 内容到顶(或到底)后继续拖动，拖过头部高度松手即进入刷新状态并回调OnRefreshListener，
 * 刷新结束后调用onRefreshComplete复位。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Bit flags: MODE_BOTH is the OR of the other two, and the touch code tests each bit
     * separately with a mask.
     */
    public static final int MODE_PULL_DOWN_TO_REFRESH = 0x1;
    public static final int MODE_PULL_UP_TO_REFRESH = 0x2;
    public static final int MODE_BOTH = 0x3;

    public interface OnRefreshListener {
        void onRefresh();
    }

    protected T refreshableView;

    private final int mode;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    /**
     * 60 scaled by screen density and cast to int, so density 2.0 gives 120 px of half-travel
     * needed before a release refreshes.
     */
    private final int triggerDistance;
    private OnRefreshListener onRefreshListener;
    private boolean disableScrollingWhileRefreshing = true;
    private boolean refreshing;
    private float lastDownY;
    private boolean beingDragged;
    /**
     * Direction of the current drag; only ever set to one of the two single-bit modes, never
     * MODE_BOTH.
     */
    private int pullingMode;

    public PullToRefreshBase(Context context) {
        this(context, MODE_PULL_DOWN_TO_REFRESH);
    }

    public PullToRefreshBase(Context context, int mode) {
        this(context, null, mode);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, MODE_PULL_DOWN_TO_REFRESH);
    }

    private PullToRefreshBase(Context context, AttributeSet attrs, int mode) {
        super(context, attrs);
        this.mode = mode;
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerView = createTip(context, R.string.tcw__pull_to_refresh);
        footerView = createTip(context, R.string.tcw__pull_up_to_refresh);
        // Created during this constructor and added between the tips, so the child order is
        // header, content, footer.
        refreshableView = createRefreshableView(context, attrs);
        // Tips start at zero height; setTipHeight later gives them height.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addRefreshableView(context, refreshableView);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private TextView createTip(Context context, int text) {
        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setText(text);
        return tip;
    }

    protected void addRefreshableView(Context context, T view) {
        // Zero height with weight 1 gives the content all the vertical space the two tips leave.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setDisableScrollingWhileRefreshing(boolean disable) {
        disableScrollingWhileRefreshing = disable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Also used when a drag is released short of the trigger distance, so both tips get their idle
     * texts back as well as collapsing.
     */
    public void onRefreshComplete() {
        refreshing = false;
        setTipHeight(headerView, 0, R.string.tcw__pull_to_refresh);
        setTipHeight(footerView, 0, R.string.tcw__pull_up_to_refresh);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing no drag is tracked; with the default true every gesture is kept from
        // the content, with false the content still receives it.
        if (refreshing) {
            return disableScrollingWhileRefreshing;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down position rather than the previous move, so a slow drag
                // triggers once its total exceeds the slop.
                float dy = event.getY() - lastDownY;
                if (dy > touchSlop && (mode & MODE_PULL_DOWN_TO_REFRESH) != 0 && isReadyForPullDown()) {
                    pullingMode = MODE_PULL_DOWN_TO_REFRESH;
                    beingDragged = true;
                } else if (dy < -touchSlop && (mode & MODE_PULL_UP_TO_REFRESH) != 0 && isReadyForPullUp()) {
                    pullingMode = MODE_PULL_UP_TO_REFRESH;
                    beingDragged = true;
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!beingDragged) {
            return false;
        }
        // Half the travel, truncated: a 301.6 px drag gives 301, then 150, which passes a 120 px
        // trigger.
        int distance = (int) Math.abs(event.getY() - lastDownY) / 2;
        boolean down = pullingMode == MODE_PULL_DOWN_TO_REFRESH;
        TextView tip = down ? headerView : footerView;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setTipHeight(tip, distance, distance >= triggerDistance ? R.string.tcw__release_to_refresh
                        : down ? R.string.tcw__pull_to_refresh : R.string.tcw__pull_up_to_refresh);
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture counts as a release, so it can also start a refresh.
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                if (distance >= triggerDistance) {
                    refreshing = true;
                    // The tip is held at exactly the trigger height during refresh, whatever the
                    // pull length was.
                    setTipHeight(tip, triggerDistance, R.string.tcw__refreshing);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Reuses the LayoutParams each tip got in the constructor; setLayoutParams makes the layout
     * run again with the new height.
     */
    private void setTipHeight(TextView tip, int height, int text) {
        tip.setText(text);
        LayoutParams lp = (LayoutParams) tip.getLayoutParams();
        lp.height = height;
        tip.setLayoutParams(lp);
    }
}
