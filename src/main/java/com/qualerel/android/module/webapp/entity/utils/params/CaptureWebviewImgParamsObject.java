/*
 * Webview capture parameters: capture area, image format and the resulting Base64 image data, each
 * held as a string.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class CaptureWebviewImgParamsObject extends BaseParamsObject {
    public String captureType;//1：当前显示区域，2：整个页面内容。默认1
    public String type;//png、jpeg和webp。默认png
    public String dataImage;//Base64字符串，即dataImage字符串
}
