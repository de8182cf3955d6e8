package com.qualerel.android.module.webapp.entity.project.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 扫身份证H5回调
 */
public class ScanIdentityCBData extends BaseCBObject {

    /*** 返回数据对象,结果等*/
    public ScanIdentityResultObject result = new ScanIdentityResultObject();

    /*** 身份证数据*/
    public ScanIndentiyInfoObject cardInfo = new ScanIndentiyInfoObject();
}
