/*
 * Calls Fragment.setUserVisibleHint directly; FragmentCompat uses it on API 15 and above.
 */
package com.dp.android.ui.pageradapter;

import android.app.Fragment;

class FragmentCompatICSMR1 {

    public static void setUserVisibleHint(Fragment f, boolean deferStart) {
        f.setUserVisibleHint(deferStart);
    }
}
