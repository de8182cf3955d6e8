/*
 * Lets callers supply WebView display choices, such as acceleration and drawing-cache use, as
 * plain values.
 */
package com.qualerel.webviewhelper;

public interface  WebConfigProvider {
        public String hardwareType();

        public boolean viewPort();

        /**
         * 是否开启硬件加速
         * @return
         */
        public boolean openHardwareAcceleration();


        public boolean drawingCacheEnabled();

}
