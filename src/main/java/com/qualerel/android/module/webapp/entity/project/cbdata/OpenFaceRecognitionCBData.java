/*
 * Data returned to the H5 page after face recognition: status, message, delta data, the image_env
 * value and the face photo encoded as Base64.
 */
package com.qualerel.android.module.webapp.entity.project.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 人脸H5回调
 */
public class OpenFaceRecognitionCBData extends BaseCBObject {

    /***
     * 识别状态
     * */
    public String status;

    /***
     * 描述
     * */
    public String message;
    /***
     * delta数据
     * */
    public String delta;

    public String image_env;

    /***
     * 人脸照片的base64编码
     * */
    public String faceImgBase64;
}
