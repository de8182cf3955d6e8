package com.qualerel.logsender.network;

import com.qualerel.netframe.IRequestListener;

/**
 * <p>
 * desc: 用于发送数据
 * </p>
 */
public interface IDataSender<T> {
    /**
     * @param t        数据
     * @param listener 请求回调
     */
    void sendData(T t, IRequestListener listener);
}
