/*
 * Holds the same error code, message, flag and content list as ContentResourceResponse, but behind
 * private fields with accessors. The flag's getter is isIsError because the field itself is named
 * IsError.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class ContentResourceResult implements Serializable {
    private boolean IsError;
    private String ErrorMessage;
    private String ErrorCode;
    /**
     * Null until setContentList is called, so callers check it before iterating.
     */
    private List<ResourceContent> contentList;


    public boolean isIsError() {
        return IsError;
    }

    public void setIsError(boolean IsError) {
        this.IsError = IsError;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public List<ResourceContent> getContentList() {
        return contentList;
    }

    public void setContentList(List<ResourceContent> contentList) {
        this.contentList = contentList;
    }
}
