/*
 * Parameters that name a page by its mark, with a fallback URL for when no page matches that mark.
 */
package com.qualerel.android.module.webapp.entity.web.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

/**
 * 页面标记：mark 标识打开的页面，jumpUrl 为没有对应页面时打开的链接
 */
public class WebviewMarkParamsObject extends BaseParamsObject {
    public String mark;
    public String jumpUrl;
}
