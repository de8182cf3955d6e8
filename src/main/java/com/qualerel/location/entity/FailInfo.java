/*
 * Holds why a location request failed: a numeric type from the int constants, a string code that
 * narrows the cause within that type, and a LogInfo attached for reporting. Setters return this so
 * calls chain, for example new FailInfo().setType(TIME_OUT).setCode(TIMEOUT_CODE).
 */
package com.qualerel.location.entity;

/**
 * 定位失败信息
 */
public class FailInfo {
    public static final int UNKNOWN = -1;
    public static final int NET_ERROR = 1;
    public static final int NO_PERMISSION = 2;
    public static final int TIME_OUT = 3;
    public static final int LOCATION_ERROR = 4;
    public static final int CONFIG_ERROR = 5;
    public static final int LOGIC_ERROR = 6;
    public static final int BIZ_ERROR = 7;

    /**
     * Preset codes callers can pass to setCode; the private default is applied only through
     * defaultCode.
     */
    public static final String TIMEOUT_CODE = "-101";
    public static final String NOT_INIT_CODE = "-102";
    private static final String DEF_CODE = "-100";

    /**
     * 定位失败信息类型
     */
    private int mFailType = UNKNOWN;

    /**
     * 定位失败的代表code，同一类型内区分具体失败原因
     */
    private String mFailCode;

    /**
     * log info
     */
    private LogInfo mLogInfo = new LogInfo();

    public FailInfo setType(int pType) {
        mFailType = pType;
        return this;
    }

    public int getType() {
        return mFailType;
    }

    public FailInfo setCode(String pCode) {
        mFailCode = pCode;
        return this;
    }

    public String getCode() {
        return mFailCode;
    }

    public FailInfo defaultCode() {
        mFailCode = DEF_CODE;
        return this;
    }

    public LogInfo getLogInfo() {
        return mLogInfo;
    }

    /**
     * A null argument is ignored, so getLogInfo keeps returning the existing object, which starts
     * non-null.
     */
    public void setLogInfo(LogInfo pLogInfo) {
        if (pLogInfo != null) {
            mLogInfo = pLogInfo;
        }
    }
}
