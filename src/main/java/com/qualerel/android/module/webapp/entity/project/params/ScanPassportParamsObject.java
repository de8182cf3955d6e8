package com.qualerel.android.module.webapp.entity.project.params;

import com.qualerel.android.module.webapp.entity.utils.params.GetDataParamsObject;
import com.qualerel.simplebridge.base.BaseParamsObject;

/**
 * 扫护照
 */
public class ScanPassportParamsObject extends BaseParamsObject {

    //请求数据参数定义
    public GetDataParamsObject getDataParams;

}
