/*
 * Screen recording parameters: output name, width, height and dpi, all carried as strings.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class ScreenRecorderParamsObject extends BaseParamsObject {
    public String dirName;//文件名称
    public String width;//宽
    public String height;//高
    public String dpi;//清晰度
}
