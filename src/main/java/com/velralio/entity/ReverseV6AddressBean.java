/*
 * Holds a response envelope of an int error code, a message and an error flag, plus a
 * GetLocationInfoResBody payload, each behind a getter and setter.
 */
package com.velralio.entity;

import com.qualerel.location.entity.resbody.GetLocationInfoResBody;

public class ReverseV6AddressBean {
    /**
     * Fields start at their defaults: ErrorCode is 0, IsError is false, and ErrorMessage and data
     * stay null until set.
     */
    private int ErrorCode;
    private String ErrorMessage;
    private boolean IsError;
    private GetLocationInfoResBody data;

    public GetLocationInfoResBody getData() {
        return data;
    }

    public void setData(GetLocationInfoResBody data) {
        this.data = data;
    }

    public boolean isIsError() {
        return IsError;
    }

    public void setIsError(boolean isError) {
        IsError = isError;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }
}
