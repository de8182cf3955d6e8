package com.qualerel.android.module.webapp.entity.http.resbody;

import java.io.Serializable;

/**
 * 已上传图片的信息，上传接口返回
 */
public class UploadImage implements Serializable {
}
