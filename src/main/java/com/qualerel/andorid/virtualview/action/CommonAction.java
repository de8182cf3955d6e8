/*
 * Holds event-kind codes as instance constants: 0 means no event, and the default kind has the
 * same value, 1, as kindFirst.
 */
package com.qualerel.andorid.virtualview.action;

/**
 *
 *  事件分类
 */
public class CommonAction {
    public final int kindNone = 0;      // 无事件

    public final int kindFirst = 1;
    public final int kindSecond = 2;

    public final int kindDefault = 1;
}
