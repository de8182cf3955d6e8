/*
 * Callback data holding a home A/B flag, an IM entry switch, and an untyped Object of remote
 * switches.
 */
package com.qualerel.android.module.webapp.entity.utils.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

public class IndexConfigCBData extends BaseCBObject {
    public String isHomeABTestB;//首页AB测试
    public String imOn;//"1"表示on，其他值表示off,下线im入口
    public Object switchList;//远程开关对象
}
