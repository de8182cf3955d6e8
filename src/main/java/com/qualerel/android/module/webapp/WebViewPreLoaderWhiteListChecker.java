/*
 * Answers bridge whitelist checks for the preloaded WebView by handing the URL and call content to
 * WhiteListTools.checkBridgeAccess.
 */
package com.qualerel.android.module.webapp;

import com.qualerel.android.module.webapp.utils.WhiteListTools;
import com.qualerel.simplebridge.WhiteListChecker;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

class WebViewPreLoaderWhiteListChecker implements WhiteListChecker {

    @Override
    public boolean check(String url, H5CallContentWrapper h5CallContentWrapper) {
        return WhiteListTools.checkBridgeAccess(url, h5CallContentWrapper);
    }
}
