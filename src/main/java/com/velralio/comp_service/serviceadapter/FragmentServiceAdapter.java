/*
 * Implements every IFragmentService overload by returning null, so a subclass can override only
 * the overloads it supports and inherit null for the rest.
 */
package com.velralio.comp_service.serviceadapter;

import android.app.Fragment;

import com.velralio.comp_service.interfaces.IFragmentServiceListenr;
import com.velralio.comp_service.service.IFragmentService;

/**
 * fragment对象适配器
 */

public class FragmentServiceAdapter<T> implements IFragmentService<T> {
    @Override
    public Fragment getFragment() {
        // Callers must handle null from any overload a subclass has not overridden.
        return null;
    }

    @Override
    public Fragment getFragment(IFragmentServiceListenr fragmentServiceListenr) {
        return null;
    }

    @Override
    public Fragment getFragment(T source) {
        return null;
    }

    @Override
    public Fragment getFragment(T source, IFragmentServiceListenr fragmentServiceListenr) {
        return null;
    }
}
