/*
 * Places a TabSearchFragment inside this frame when the frame is attached to a window. It uses the
 * FragmentManager of the Activity found by unwrapping the context. A single tag identifies the
 * fragment, so one already hosted by this frame is kept, while one sitting on a different
 * container is removed and replaced.
 */
package com.velralio.hotel.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.velralio.hotel.fragment.TabSearchFragment;

/**
 * 首页“酒店”栏目的搜索区：显示到界面上时，把酒店搜索页 TabSearchFragment 放进本布局
 * （用所在页面的 FragmentManager）。
 */
public class HotelTabSearchLayout extends FrameLayout {

    private static final String TAG_SEARCH = "hotel_tab_search";

    public HotelTabSearchLayout(Context context) {
        this(context, null);
    }

    public HotelTabSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The generated id lets the transaction target this frame; each new instance gets a new
        // id, so a restored fragment's container id can differ.
        setId(View.generateViewId());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        Fragment search = manager.findFragmentByTag(TAG_SEARCH);
        // 页面重建后恢复的 Fragment 还挂在旧布局的 id 上，换成放进本布局的新 Fragment
        if (search == null || search.getId() != getId()) {
            FragmentTransaction transaction = manager.beginTransaction();
            if (search != null) {
                transaction.remove(search);
            }
            // commitAllowingStateLoss lets the add go through even after the Activity has saved
            // its state.
            transaction.add(getId(), new TabSearchFragment(), TAG_SEARCH)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Follows base contexts until it meets an Activity and returns null when the chain ends
     * without one.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
