/*
 * Crop parameters: target width and height, an upload-to-server flag, and a projectTag that
 * becomes required once the upload flag is "1".
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class CropPhotoParamsObject extends BaseParamsObject {
    /**
     * 截取图片宽度 必填
     */
    public String width;
    /**
     * 截取图片高度 必填
     */
    public String height;
    /**
     * 是否上传服务器，0：否，1：是 默认为0
     */
    public String upToServer;
    /**
     * 上传的项目名projectTag 当upToServer为1时，该字段必填
     */
    public String projectTag;
}
