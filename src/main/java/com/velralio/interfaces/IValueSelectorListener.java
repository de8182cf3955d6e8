package com.velralio.interfaces;

/**
 * 描述：键盘回调选择
 */

public interface IValueSelectorListener {
    /**
     * 选择回调监听
     *
     * @param type values
     * */
    void onValueSelected(int type, Object... values);
}
