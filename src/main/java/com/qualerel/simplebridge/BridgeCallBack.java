/*
 * Receives bridge call results, either as a wrapped H5 request plus a result object or as plugin
 * name, tag names and response data, optionally with a stop flag.
 */
package com.qualerel.simplebridge;

import com.qualerel.simplebridge.base.H5CallContentWrapper;

public abstract class BridgeCallBack {

    /**
     * 返回h5结果
     */
    public abstract void onResult(H5CallContentWrapper h5CallContentWrapper, Object obj);

    /**
     * 返回
     */
    public abstract void onResult(String pluginName, String tagname, String resultTagName, String rspData);

    /**
     * param isStop : 传给h5的数据是否终止后面的操作
     *
     */
    public abstract void onResultWithExtra(String pluginName, String tagname, String resultTagName, String rspData, String isStop);
}
