/*
 * Webview settings request that combines a NavBarConfigObject for the navbar with a
 * WebviewInfoObject for the webview.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class SetWebviewInfoParamsObject extends BaseParamsObject {

    public NavBarConfigObject navbarConfig;
    public WebviewInfoObject webview;
}
