package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class ScanParamsObject extends BaseParamsObject {
    /**
     * Both fields are string codes, and "0" is the default when they are missing.
     */
    public String scanType;//扫码类型 0，默认,扫描所有类型.  1,扫描二维码
    public String needResult;//扫码类型 0，默认,使用本地扫码结果处理 1 使用web扫码结果
}
