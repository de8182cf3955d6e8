/*
 * Callback payload that pairs a command name with its arguments, packed into a single string.
 */
package com.qualerel.android.module.webapp.entity.utils.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * native回传给H5的命令和参数
 */
public class CommunicateWithNativeCBData extends BaseCBObject {
    public String command;
    public String argus;
}
