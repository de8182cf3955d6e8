/*
 * Parameters for opening a new page: a target link plus opening options passed as one string.
 */
package com.qualerel.android.module.webapp.entity.web.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class OpenNewurlParamsObject extends BaseParamsObject {
    /** 跳转链接*/
    public String jumpUrl;
    /** 打开H5参数 */
    public String openParams;
}
