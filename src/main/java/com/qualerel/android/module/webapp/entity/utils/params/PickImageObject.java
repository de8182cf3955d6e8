package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class PickImageObject extends BaseParamsObject {
    /**
     * The defaults apply when H5 leaves a field out: album, no alert, 300K and 800 pixels.
     */
    public String type = "0";//type = 0时，从相册选择；type = 1时，相机拍照；type = 2 让用户选择：1:相册，2：拍照 默认：为0
    public String alert = "0";//当alert 为1 时，如果获取相机权限被拒绝，提示用户开启获取相机权限
    public String maxSize = "300";//文件大小，如果不传默认为300K
    public String maxLength = "800";//图片边长最大值,如果不传默认为800

    /**
     * These are fixed values that are not set from H5.
     */
    public static final int NUM = 1;
    public static final String PROJECTTAG = "hy-h5";

}
