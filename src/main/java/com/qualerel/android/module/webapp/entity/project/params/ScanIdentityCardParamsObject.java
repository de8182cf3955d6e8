/*
 * Bridge parameters for identity card scanning: a nested data request, plus string flags for
 * whether to use the photo album and which side of the card to scan.
 */
package com.qualerel.android.module.webapp.entity.project.params;

import com.qualerel.android.module.webapp.entity.utils.params.GetDataParamsObject;
import com.qualerel.simplebridge.base.BaseParamsObject;

/**
 * 扫身份证
 */
public class ScanIdentityCardParamsObject extends BaseParamsObject {
    public GetDataParamsObject getDataParams;
    /**
     * isNeedAlbum是否需要从相册读取图片
     */
    public String isNeedAlbum;
    /**
     * 正反面标识
     */
    public String isPositive;
}
