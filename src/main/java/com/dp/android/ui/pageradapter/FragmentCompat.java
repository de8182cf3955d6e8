/*
 * Routes Fragment menu-visibility and user-visible-hint calls through an implementation chosen
 * once by API level when the class loads. API 15 and above forwards both calls, API 14 forwards
 * only menu visibility, and lower levels ignore both. Each level's class extends the one below it,
 * so it inherits whichever empty or forwarding method it does not override.
 */
package com.dp.android.ui.pageradapter;

import android.app.Fragment;
import android.os.Build;

/**
 * 根据系统版本，提供设置Fragment菜单可见性与焦点状态的实现
 *
 */
public class FragmentCompat {

    /**
     * Set once in the static block and shared by every caller in this package; on API 14, for
     * example, setUserVisibleHint does nothing.
     */
    static FragmentCompatImpl IMPL;

    static {
        if (android.os.Build.VERSION.SDK_INT >= 15) {
            IMPL = new ICSMR1FragmentCompatImpl();
        } else if (android.os.Build.VERSION.SDK_INT >= 14) {
            IMPL = new ICSFragmentCompatImpl();
        } else {
            IMPL = new BaseFragmentCompatImpl();
        }
    }

    interface FragmentCompatImpl {
        public void setMenuVisibility(Fragment f, boolean visible);

        public void setUserVisibleHint(Fragment f, boolean deferStart);
    }

    static class ICSFragmentCompatImpl extends BaseFragmentCompatImpl {
        @Override
        public void setMenuVisibility(Fragment f, boolean visible) {
            FragmentCompatICS.setMenuVisibility(f, visible);
        }
    }

    static class ICSMR1FragmentCompatImpl extends ICSFragmentCompatImpl {
        @Override
        public void setUserVisibleHint(Fragment f, boolean deferStart) {
            FragmentCompatICSMR1.setUserVisibleHint(f, deferStart);
        }
    }

    static class BaseFragmentCompatImpl implements FragmentCompatImpl {
        @Override
        public void setMenuVisibility(Fragment f, boolean visible) {
        }

        @Override
        public void setUserVisibleHint(Fragment f, boolean deferStart) {
        }
    }
}
