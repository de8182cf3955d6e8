/*
 * Base dialog fragment that debounces clicks, shows itself even after state is saved, and inflates
 * a layout supplied by the subclass. show forces DialogFragment's private shown flags by
 * reflection, replaces any fragment under the same tag and commits allowing state loss;
 * onCreateView drops the title bar, inflates getLayoutResId and hands the view to initDataAndView;
 * onDestroyView clears Fragment's private child fragment manager.
 */
package com.velralio.base.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.lang.reflect.Field;

public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    // 避免快速点击
    protected long mLastOnClickTime = 0;

    /**
     * 窗口是否被锁定
     *
     * @return true 锁定中 false 解锁
     */
    public boolean isWindowLocked() {
        boolean lock = true;
        long time = SystemClock.elapsedRealtime();
        Log.d("time", "current - mLastOnClickTime: " + (time - mLastOnClickTime) + ",current: " + time + ",mLastOnClickTime: " + mLastOnClickTime);
        // Example: with mLastOnClickTime at 1000 ms, a call at 1500 gives a gap of 500, so it
        // stays locked and the timestamp is kept; at 1800 the gap is 800, so it unlocks and
        // records 1800.
        if (time - mLastOnClickTime > 700) {
            mLastOnClickTime = time;
            lock = false;
        }

        return lock;
    }

    /*****************************************************************
     * Show a dialog.
     *
     * Resets the dismissed/shown state via reflection, then adds this
     * fragment with commitAllowingStateLoss().
     *****************************************************************/
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Two getSuperclass steps reach DialogFragment only for a direct subclass of this
            // class; deeper subclasses look up the wrong class, the exception is swallowed, and
            // the flags stay as they were.
            Field dismissed = this.getClass().getSuperclass().getSuperclass().getDeclaredField("mDismissed");
            Field shown = this.getClass().getSuperclass().getSuperclass().getDeclaredField("mShownByMe");

            dismissed.setAccessible(true);
            shown.setAccessible(true);

            dismissed.setBoolean(this, false);
            shown.setBoolean(this, true);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }

		/*
         * 使用commitAllowingStateLoss()及时执行 同时将已经存在Fragment彻底remove
		 */
        FragmentTransaction ft = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.add(this, tag);
        // Allows committing after onSaveInstanceState without an IllegalStateException; the
        // transaction runs asynchronously.
        ft.commitAllowingStateLoss();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // Must come before the dialog's content is set, which DialogFragment does after
            // onCreateView returns.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        View view = inflater.inflate(getLayoutResId(), container);
        initDataAndView(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
           
            childFragmentManager.setAccessible(true);
            // A missing field or denied access is rethrown as RuntimeException, which makes the
            // teardown crash.
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
           
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
           
            throw new RuntimeException(e);
        }
    }

    protected abstract int getLayoutResId();

    protected void initDataAndView(View view) {

    }

    @Override
    public void onClick(View v) {

    }

}
