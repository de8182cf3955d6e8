/*
 * Calls Fragment.setMenuVisibility directly; FragmentCompat uses it on API 14 and above.
 */
package com.dp.android.ui.pageradapter;

import android.app.Fragment;

class FragmentCompatICS {

    public static void setMenuVisibility(Fragment f, boolean visible) {
        f.setMenuVisibility(visible);
    }
}
