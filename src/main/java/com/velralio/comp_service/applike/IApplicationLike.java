/*
 * Two lifecycle hooks a component implements: onCreate to start it and onStop to stop it.
 */
package com.velralio.comp_service.applike;

/**
 * 业务组件的入口：Router.loadApplicationLike 创建后调用 onCreate
 */
public interface IApplicationLike {
    void onCreate();

    void onStop();
}
