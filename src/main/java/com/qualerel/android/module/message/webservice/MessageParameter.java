/*
 * Lists the message-center requests as IParameter values that the network framework reads. Each
 * constant fixes a service name, the handler path used as the action, and a cache policy. Every
 * constant here uses NO_CACHE, and all but PUSH_MESSAGE point at the same message handler.
 */
package com.qualerel.android.module.message.webservice;

import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.gateway.IParameter;

/**
 *  消息中心 网络请求
 */
public enum MessageParameter implements IParameter {

    /**获取消息点数**/
    GET_RED_POINT("getredpoint", "mymessage/MyMessageHandler.ashx", CacheOptions.NO_CACHE),
    /**标记消息点数置0**/
    REMOVE_RED_POINT("removeredpoint","mymessage/MyMessageHandler.ashx",CacheOptions.NO_CACHE),

    /**删除消息**/
    REMOVE_CONTENT("removecontent","mymessage/MyMessageHandler.ashx",CacheOptions.NO_CACHE),
    /**发送系统好推**/
    PUSH_MESSAGE("pushmessage","memberextend/membership/membershiphandler.ashx",CacheOptions.NO_CACHE),
    GET_MSG_BOX_LIST("getmsgboxlist", "mymessage/MyMessageHandler.ashx", CacheOptions.NO_CACHE),
    /**获取消息列表非V1**/
    GET_MSG_BOX_LIST_V2("getmsgboxlistv2", "mymessage/MyMessageHandler.ashx", CacheOptions.NO_CACHE),
    /**消息内容列表**/
    GET_MSG_LIST_V2("getmsglistv2","mymessage/MyMessageHandler.ashx",CacheOptions.NO_CACHE),
    /**标记消息点数置0（新品只消息场景化）**/
    REMOVE_RED_POINT_V2("removeredpointv2","mymessage/MyMessageHandler.ashx",CacheOptions.NO_CACHE),
	/**场景化消息删除*/
	REMOVE_MSG_V2("removemsgv2","mymessage/MyMessageHandler.ashx",CacheOptions.NO_CACHE),
    /**清除消息角标数字**/
    REMOVE_NUMB_POINT("removenumbpoint","mymessage/MyMessageHandler.ashx",CacheOptions.NO_CACHE);

    /**
     * Package-private and final, so each is set once per constant and only read through the three
     * IParameter accessors below.
     */
    final String mServiceName;
    final String mAction;
    final CacheOptions mCache;

    /**
     * The first argument becomes serviceName() and the second becomes action(), so each constant
     * reads as (service, handler path, cache).
     */
    MessageParameter(String servciename, String action, CacheOptions cache) {
        this.mServiceName = servciename;
        this.mAction = action;
        this.mCache = cache;
    }

    @Override
    public String serviceName() {
        return mServiceName;
    }

    @Override
    public String action() {
        return mAction;
    }

    @Override
    public CacheOptions cacheOptions() {
        return mCache;
    }
}
