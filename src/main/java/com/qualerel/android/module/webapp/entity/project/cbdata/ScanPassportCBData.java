package com.qualerel.android.module.webapp.entity.project.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

/**
 * 扫护照回调
 */
public class ScanPassportCBData extends BaseCBObject {

    /***
     * 回调给H5的护照信息
     */
    public ScanPassportInfoObject cardInfo = new ScanPassportInfoObject();

    /***
     * 扫描状态
     */
    public String status;
}
