/*
 * Bank card scan result sent to H5. cardNo starts as an empty string rather than null.
 */
package com.qualerel.android.module.webapp.entity.project.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

public class ScanBankCardCBData extends BaseCBObject {
    /***
     * 识别状态
     */
    public String status;
    /**
     * cardNo银行卡号
     */
    public String cardNo = "";
}
