/*
 * Native command request: a command code string and its arguments as one JSON string.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class CommunicateWithNativeParamsObject extends BaseParamsObject {
    public String command;    //命令码
    public String argus;    //参数[json格式]
}
