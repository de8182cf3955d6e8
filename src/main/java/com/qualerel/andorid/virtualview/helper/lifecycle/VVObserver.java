/*
 * Passes the lifecycle callbacks it receives on to registered views that themselves implement
 * VVLifeCycle. Views are held through weak references, so registering a view does not keep it
 * alive. Each callback walks the list in registration order. Views that were collected or that do
 * not implement VVLifeCycle are skipped.
 */
package com.qualerel.andorid.virtualview.helper.lifecycle;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 传递生命周期回调
 */
public class VVObserver implements VVLifeCycle {

    /**
     * Entries are never removed, so cleared references stay in the list, and a view added twice
     * gets each callback twice.
     */
    private ArrayList<WeakReference<ViewBase>> views = new ArrayList<>();

    public void addView(ViewBase viewBase) {
        if (viewBase == null) {
            return;
        }
        views.add(new WeakReference<>(viewBase));
    }

    @Override
    public void onResume() {
        for (WeakReference<ViewBase> weakReference : views) {
            ViewBase viewBase = weakReference.get();
            // A collected view yields null here, which fails instanceof and is skipped.
            if (viewBase instanceof VVLifeCycle) {
                ((VVLifeCycle) viewBase).onResume();
            }
        }
    }

    @Override
    public void onPause() {
        for (WeakReference<ViewBase> weakReference : views) {
            ViewBase viewBase = weakReference.get();
            if (viewBase instanceof VVLifeCycle) {
                ((VVLifeCycle) viewBase).onPause();
            }
        }
    }

    @Override
    public void onDestroy() {
        for (WeakReference<ViewBase> weakReference : views) {
            ViewBase viewBase = weakReference.get();
            if (viewBase instanceof VVLifeCycle) {
                ((VVLifeCycle) viewBase).onDestroy();
            }
        }
    }
}
