/*
 * Log record built with chained setters, each of which returns this so calls can be linked, and
 * read back through getters that turn null fields into empty strings. The constants give the
 * values used for sdk type, record type and result. Result starts as failure, and a type never set
 * reads as 0, which equals TYPE_SDK.
 */
package com.qualerel.location.entity.obj;

import java.io.Serializable;

public class TrendLog implements Serializable {
    public final static String SDK_BAIDU = "0";
    public final static String SDK_AMAP = "1";

    public final static int TYPE_SDK = 0;
    public final static int TYPE_INTERNAL = 1;
    public final static int TYPE_FOREIGN = 2;

    public final static String RESULT_FAIL = "0";
    public final static String RESULT_SUCCESS = "1";

    private int type;

    /**
     * Because the default is failure, a record whose outcome was never set reports isSuccess() as
     * false.
     */
    private String result = RESULT_FAIL;
    private String resultCode;
    private String tcResultCode;

    //0百度；1高德
    private String sdkType;
    private String serviceType;
    private String tcStatus;

    public int getType() {
        return type;
    }

    public TrendLog setType(int type) {
        this.type = type;
        return this;
    }

    public String getResult() {
        return ensureNotNull(result);
    }

    public TrendLog setResult(String result) {
        this.result = result;
        return this;
    }

    public String getResultCode() {
        return ensureNotNull(resultCode);
    }

    public TrendLog setResultCode(String resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public String getTcResultCode() {
        return ensureNotNull(tcResultCode);
    }

    public TrendLog setTcResultCode(String tcResultCode) {
        this.tcResultCode = tcResultCode;
        return this;
    }

    public String getSdkType() {
        return ensureNotNull(sdkType);
    }

    public TrendLog setSdkType(String sdkType) {
        this.sdkType = sdkType;
        return this;
    }

    public String getServiceType() {
        return ensureNotNull(serviceType);
    }

    public TrendLog setServiceType(String serviceType) {
        this.serviceType = serviceType;
        return this;
    }

    public String getTcStatus() {
        return ensureNotNull(tcStatus);
    }

    public TrendLog setTcStatus(String tcStatus) {
        this.tcStatus = tcStatus;
        return this;
    }

    /**
     * Checks the raw field, not the getter, so a null result gives false, as an empty one would.
     */
    public boolean isSuccess() {
        return RESULT_SUCCESS.equals(result);
    }

    /**
     * Example: after setResultCode(null), getResultCode() returns "" rather than null, so readers
     * need no null checks.
     */
    private String ensureNotNull(String data) {
        return data == null ? "" : data;
    }
}
