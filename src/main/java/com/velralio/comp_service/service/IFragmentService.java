/*
 * Declares a generic service that hands out Fragments in four overloads, optionally built from a
 * source of type T and given a listener.
 */
package com.velralio.comp_service.service;

import android.app.Fragment;

import com.velralio.comp_service.interfaces.IFragmentServiceListenr;

/**
 * 泛型是不固定类型的service
 *
 */
public interface IFragmentService<T> {
    Fragment getFragment();

    Fragment getFragment(IFragmentServiceListenr fragmentServiceListenr);

    Fragment getFragment(T source);

    Fragment getFragment(T source, IFragmentServiceListenr fragmentServiceListenr);
}
