/*
 * Declares one hook that takes a callback and a longLat string for a hotel map.
 */
package com.velralio.lib.ui.view.webview.interfacejump;

import com.velralio.lib.ui.view.webview.TEJsCallback;

public interface TEWebViewHotelMap {
    void gotoHotelMap(TEJsCallback callback, String longLat);
}
