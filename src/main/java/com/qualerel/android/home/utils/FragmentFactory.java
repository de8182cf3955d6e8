/*
 * Creates the fragment for a bottom-tab type by instantiating the fragment class that the type
 * declares, passing the given arguments. It returns null when the context or type is null or the
 * type has no fragment class, so callers must handle a missing fragment.
 */
package com.qualerel.android.home.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.qualerel.android.home.tab.TabType;

/**
 * 根据TAB类型创建对应的Fragment
 */
public class FragmentFactory {

    public static Fragment create(final Context context, final TabType type, final Bundle args) {

        if (context == null || type == null)
            return null;

        return instantiate(context, type, args);
    }

    private static Fragment instantiate(Context context, TabType type, Bundle args) {
        Class fClass = type.getFragmentClass();
        if (fClass != null) {
            return Fragment.instantiate(context, fClass.getName(), args);
        }
        return null;
    }

}
