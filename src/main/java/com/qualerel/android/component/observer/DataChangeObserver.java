package com.qualerel.android.component.observer;

/**
 * 数据变化观察者
 */
public abstract class DataChangeObserver {

    /**
     * 数据发生变化
     */
    public void onChanged() {
    }
}
