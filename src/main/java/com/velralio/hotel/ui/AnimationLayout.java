/*
 * The with, bindLifecycle and target calls store state that start() reads. start() draws the view
 * into a bitmap, places that bitmap at the view's offset inside this layout and animates it to
 * fill the layout, then registers application-wide lifecycle callbacks. clear() removes both the
 * snapshot and the callback registration. It runs at the beginning of every start(), so repeated
 * calls do not stack snapshots or registrations.
 */
package com.velralio.hotel.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 页面跳转的过渡浮层：把被点击的view截图放在原位置，再放大铺满本布局；
 * 绑定的页面（bindLifecycle）显示后，或本页面重新显示时，浮层清除。
 * 用法：with(activity).bindLifecycle(目标页面).target(view).start()
 */
public class AnimationLayout extends FrameLayout {

    /**
     * Zoom duration in milliseconds, passed to the view animator.
     */
    private static final long DURATION = 300L;

    /**
     * Page that owns this layout; its Application is used to register and unregister the
     * callbacks, and leaving it null skips registration.
     */
    private Activity activity;
    /**
     * Matched with isInstance, so subclasses of this page also clear the overlay.
     */
    private Class<? extends Activity> boundActivity;
    private View target;
    private ImageView snapshot;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public AnimationLayout(Context context) {
        super(context);
    }

    public AnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationLayout with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public AnimationLayout bindLifecycle(Class<? extends Activity> activityClass) {
        this.boundActivity = activityClass;
        return this;
    }

    public AnimationLayout target(View view) {
        this.target = view;
        return this;
    }

    public void start() {
        clear();
        // Stops before any allocation when the view is missing or not laid out, because a
        // zero-size bitmap cannot be created and the scale would divide by zero.
        if (target == null || target.getWidth() <= 0 || target.getHeight() <= 0 || getWidth() <= 0) {
            return;
        }
        // ARGB_8888 takes four bytes per pixel, so a 300x200 view needs 240,000 bytes, kept alive
        // while the snapshot is shown.
        Bitmap bitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
        target.draw(new Canvas(bitmap));
        // Both positions are in window coordinates, so their difference is the view's offset
        // inside this layout: a view at (40,500) and a layout at (0,80) give margins 40 and 420.
        int[] targetLocation = new int[2];
        int[] ownLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(ownLocation);

        snapshot = new ImageView(getContext());
        snapshot.setImageBitmap(bitmap);
        snapshot.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams params = new LayoutParams(target.getWidth(), target.getHeight());
        params.leftMargin = targetLocation[0] - ownLocation[0];
        params.topMargin = targetLocation[1] - ownLocation[1];
        addView(snapshot, params);
        setVisibility(VISIBLE);

        // The pivot is the top-left corner, and translating by minus the margins moves that corner
        // to the layout's origin. A 200x100 view in a 1080x1920 layout then scales by 5.4 and
        // 19.2.
        snapshot.setPivotX(0);
        snapshot.setPivotY(0);
        snapshot.animate()
                .translationX(-params.leftMargin)
                .translationY(-params.topMargin)
                .scaleX(getWidth() / (float) target.getWidth())
                .scaleY(getHeight() / (float) target.getHeight())
                .setDuration(DURATION)
                .start();
        // Registered after the animation starts; without an activity, only an explicit clear()
        // removes the snapshot.
        registerLifecycle();
    }

    private void registerLifecycle() {
        if (activity == null) {
            return;
        }
        final Application application = activity.getApplication();
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                // Resuming the owning page or any instance of the bound class removes the overlay.
                if (resumed == activity || (boundActivity != null && boundActivity.isInstance(resumed))) {
                    clear();
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // Clearing on destroy also unregisters the callbacks, so the application stops
                // holding this view and its page.
                if (destroyed == activity) {
                    clear();
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        };
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /** 清除浮层 */
    public void clear() {
        if (snapshot != null) {
            // Cancelled first so the running animator stops acting on a view that is about to be
            // removed.
            snapshot.animate().cancel();
            removeView(snapshot);
            snapshot = null;
        }
        // Callbacks exist only after a start() with an activity, and unregistering needs that
        // activity's application.
        if (lifecycleCallbacks != null && activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            // Nulling both references lets clear() run any number of times, which start() relies
            // on.
            lifecycleCallbacks = null;
        }
    }
}
