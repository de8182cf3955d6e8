/*
 * Broadcasts onChanged to every registered DataChangeObserver, holding the observer list's lock
 * while it iterates.
 */
package com.qualerel.android.component.observer;

import android.database.Observable;

/**
 * 数据变化被观察者，数据变化时通知所有已注册的 {@link DataChangeObserver}
 */
public class DataChangeObservable extends Observable<DataChangeObserver> {

    public void notifyChanged() {
        // Holding the lock keeps another thread from registering or unregistering observers during
        // the loop.
        synchronized (mObservers) {
            // 倒序遍历，回调中注销自身不影响其余观察者
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }
    }
}
