package com.qualerel.android.module.webapp.entity.http.resbody;

import java.io.Serializable;

/**
 * 待上传图片的信息，由H5传入并原样放进上传请求
 */
public class UploadImageInfo implements Serializable {
}
