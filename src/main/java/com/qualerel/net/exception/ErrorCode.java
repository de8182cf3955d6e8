/*
 * Holds negative network error codes and turns each into a short English tip through getTipsBy.
 * Unknown codes, for example 404 or -5, reach the default branch and come back as "Error code :
 * 404" or "Error code : -5".
 */
package com.qualerel.net.exception;

/**
 * 网络错误码及其提示
 */
public class ErrorCode {

    public static final int ERROR_REQUEST = -1;
    public static final int ERROR_IO = -2;
    public static final int ERROR_TIMEOUT = -3;
    public static final int ERROR_CANCELED = -4;
    public static final int ERROR_PARSE = -30;
    public static final int ERROR_SEC_VER = -40;
    public static final int ERROR_REQ_DATA = -41;
    public static final int ERROR_NO_NETWORK = -50;
    public static final int ERROR_SERVER = -51;

    /**
     * Pure lookup with no state; the texts are hard-coded English and not read from Android string
     * resources.
     */
    public static String getTipsBy(int errorCode) {
        switch (errorCode) {
            case ERROR_REQUEST:
                return "Invalid request";
            case ERROR_IO:
                return "Network I/O failure";
            case ERROR_TIMEOUT:
                return "Network timeout";
            case ERROR_CANCELED:
                return "Canceled";
            case ERROR_PARSE:
                return "Response can't be parsed";
            case ERROR_SEC_VER:
                return "Response sec-ver invalid";
            case ERROR_REQ_DATA:
                return "Response req-data invalid";
            case ERROR_NO_NETWORK:
                return "Network unavailable";
            case ERROR_SERVER:
                return "Server error";
            default:
                return "Error code : " + errorCode;
        }
    }
}
