/*
 * Callback payload that holds only the local file path of a generated image.
 */
package com.qualerel.android.module.webapp.entity.utils.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 生成图片的本地路径
 */
public class PhotoInfoObject extends BaseCBObject {
    public String imageLocalPath;
}
