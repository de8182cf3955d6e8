/*
 * Callback data for an image pick: a status code string plus the picked image as Base64 text.
 */
package com.qualerel.android.module.webapp.entity.utils.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

public class PickImageCBData extends BaseCBObject {
    public String status;//1:获取选取是否成功,1:获取选取成功,2:权限没打开 3:用户取消不允许上传文件
    public String imageBase64;
}
