package com.velralio.base.interfaces;

/**
 * 组件的生命周期入口：onCreate 中向 ServiceCenter 注册服务
 */
public interface ILibAppLike {
    void onCreate();

    void onDestroy();
}
