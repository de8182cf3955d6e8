package com.qualerel.track;

/**
 * 数据发送接口
 */
public interface ITrackSender {

    /**
     * 发送数据
     *
     * @param url         接口地址
     * @param jsonEncrypt 待发送数据
     * @return 数据发送成功 发送失败返回null
     */
    String send(String url, String jsonEncrypt);
}
