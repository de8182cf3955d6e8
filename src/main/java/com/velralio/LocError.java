package com.velralio;

/**
 * 定位失败的原因及上报用的错误码
 */
public enum LocError {
    /** 没有定位权限 */
    NotAllow(1),
    /** 系统限制（定位服务关闭等） */
    SystemLimited(2),
    /** 定位 SDK 不可用 */
    SDKDisabled(3),
    /** 定位超时 */
    LocTimeOut(4),
    /** 逆地理解析失败 */
    ReverseAddressError(5);

    private final int errCode;

    LocError(int errCode) {
        this.errCode = errCode;
    }

    /**
     * The reported code runs from 1 to 5 in declaration order. ordinal() starts at 0, so it is not
     * a substitute.
     */
    public int getErrCode() {
        return errCode;
    }
}
