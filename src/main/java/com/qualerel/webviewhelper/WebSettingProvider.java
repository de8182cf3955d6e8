package com.qualerel.webviewhelper;

/**
 * Everything WebSetHand needs from its host to set up a web view.
 */
public interface WebSettingProvider {

    /**
     * Supplies the callback that receives page events.
     */
    WebViewClientCallback webViewClientCallback();

    PermissionRequester permissionRequester();

    WebSettingBaseInfoProvider baseInfoProvider();

    /**
     * May be null when the host does not act on URL rules.
     */
    WebUrlRule.RuleUrlParamHandle urlParamHandle();

    WebConfigProvider webconfigProvider();
}
