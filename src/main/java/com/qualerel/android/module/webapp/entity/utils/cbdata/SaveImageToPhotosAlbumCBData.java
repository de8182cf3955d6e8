/*
 * Callback payload with a status string and a free-text description of how the save went.
 */
package com.qualerel.android.module.webapp.entity.utils.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 保存图片到相册的结果：status 1 成功，0 失败，desc 为说明
 */
public class SaveImageToPhotosAlbumCBData extends BaseCBObject {
    public String status;
    public String desc;
}
