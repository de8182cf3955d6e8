package com.qualerel.immersion.keyboardvisibilityevent;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qualerel.immersion.keyboardvisibilityevent.util.UIUtil;

/**
 * Class that should start listening to keyboard visibility events
 */
public class KeyboardVisibilityEvent {

    /**
     * Register to global layout changes to detect
     * if keyboard is visible or not
     * Will automatically detach listeners on destroy
     *
     * @param activity activity to attach listener
     * @param listener KeyboardVisibilityEventListener for event callback
     */
    public static void register(Activity activity, KeyboardVisibilityEventListener listener) {
        try {
            Unregistrar unregistrar = attachListener(activity, listener);
            activity.getApplication()
                    .registerActivityLifecycleCallbacks(new AutoActivityLifecycleCallback(activity) {
                        @Override
                        protected void onTargetActivityDestroyed() {
                            unregistrar.unregister();
                        }
                    });
        } catch (Exception ce) {
            Log.d("Keyboard", ce.getMessage());
        }
    }

    /**
     * Register to global layout changes to detect
     * if keyboard is visible or not
     * Does not trigger initial callback
     *
     * @param activity activity to attach listener
     * @param listener KeyboardVisibilityEventListener for event callback
     * @return Unregistrar to unregister listeners
     * @throws NullPointerException event listener - activity cant be null
     * @throws IllegalArgumentException if parameter activity window SoftInputMethod is not ADJUST_RESIZE
     */
    public static Unregistrar attachListener(final Activity activity,
                                             final KeyboardVisibilityEventListener listener) {
        if (activity == null) {
            throw new NullPointerException("Parameter:activity must not be null");
        }
        int softInputMode = activity.getWindow().getAttributes().softInputMode;
        // Accepts ADJUST_RESIZE or an unspecified mode (0); any other explicit mode is rejected,
        // since the visible frame only shrinks with resize.
        if (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE != (softInputMode & WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                && softInputMode != 0) {
            throw new IllegalArgumentException(
                    "Parameter:activity window SoftInputMethod is not ADJUST_RESIZE");
        }
        if (listener == null) {
            throw new NullPointerException("Parameter:listener must not be null");
        }
        final View content = getContentView(activity);
        // Casting assumes the content child sits in a FrameLayout, which android.R.id.content
        // normally is.
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    private final Rect visibleFrame = new Rect();
                    // A height difference above 100dp counts as a keyboard, so smaller insets such
                    // as the navigation bar are not taken for one.
                    private final int threshold =
                            Math.round(UIUtil.dpToPx(activity, 100.0F));
                    private boolean lastVisible = false;

                    @Override
                    public void onGlobalLayout() {
                        content.getWindowVisibleDisplayFrame(visibleFrame);
                        // Height of the area hidden below the visible frame, e.g. root 2000px with
                        // frame height 1200px gives 800px.
                        int keyboardHeight = content.getRootView().getHeight() - visibleFrame.height();
                        int[] location = new int[2];
                        content.getLocationOnScreen(location);
                        boolean isVisible = keyboardHeight > threshold;
                        Log.d("Keyboard", "x:" + location[0] + " y:" + location[1] + " paddingtop:" + content.getPaddingTop());
                        int possibleHeight;
                        if (!isVisible) {
                            // -1 is MATCH_PARENT, which restores full height when the keyboard
                            // hides.
                            possibleHeight = -1;
                        } else {
                            // The height reaches from the view's top to the frame's bottom, e.g.
                            // frame top 60, view y 60, frame height 1200 gives 1200.
                            possibleHeight = (visibleFrame.top - location[1]) + visibleFrame.height();
                        }
                        // Requests layout only on change, because each layout fires this listener
                        // again and would otherwise loop.
                        if (possibleHeight != params.height) {
                            params.height = possibleHeight;
                            content.requestLayout();
                        }
                        // Reports transitions only; repeated layouts with the same state do not
                        // reach the listener.
                        if (isVisible == lastVisible) return;
                        lastVisible = isVisible;
                        listener.onVisibilityChanged(isVisible);
                    }
                };
        content.getViewTreeObserver()
                .addOnGlobalLayoutListener(globalLayoutListener);
        return new SimpleUnregistrar(activity, globalLayoutListener);
    }

    /**
     * Takes the first child of android.R.id.content, so the activity must already have set its
     * content view.
     */
    static View getContentView(Activity activity) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        return root.getChildAt(0);
    }
}
