/*
 * Holds only the callback type for star selection changes.
 */
package com.velralio.hotel.ui;

/**
 * 星级选择：OnChangedListener 在选择变化时收到各星级的选中状态（下标0为“不限”）。
 */
public class StarSelectView {

    public interface OnChangedListener {
        void onChanged(boolean[] selectedResult);
    }
}
