/*
 * Checked exception that carries an integer error code alongside the message and optional cause;
 * BaseHttpTask uses it to report failures of the exchange.
 */
package com.qualerel.net.exception;

public class HttpException extends Exception {


  private int mErrCode;


  public HttpException(int errorCode, String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
    mErrCode = errorCode;
  }


  public HttpException(int errorCode, String detailMessage) {
    super(detailMessage);
    mErrCode = errorCode;
  }


  /**
   * The message is whatever ErrorCode.getTipsBy returns for this code.
   */
  public HttpException(int errorCode) {
    this(errorCode, ErrorCode.getTipsBy(errorCode));
  }


  public int getErrorCode() {
    return mErrCode;
  }
}
