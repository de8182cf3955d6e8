/*
 * Photo upload parameters: upload type, server-upload flag, camera-only flag, image count bounds
 * and projectTag. It is Serializable so it can sit inside WebappActivityCache. TYPE_ONE to
 * TYPE_THREE hold "1" to "3", and getDataParams carries a gateway request with a picture list.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.io.Serializable;

public class UploadPhotoParamsObject extends BaseParamsObject implements Serializable {
    public String uploadType;
    public String upToServer; // （1-是；0-否，默认）是否上传服务器
    public String singleCamera = "0"; // （1-只允许拍照；0默认-拍照和相册）
    public String minImgCount;
    public String imgCount;//最多支持几张
    public String projectTag;//上传接口projectTag，当upToServer为1-是时需要填
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    public static final String TYPE_THREE = "3";
    public UploadPhotoTypeThreeParamsObject getDataParams;
}
