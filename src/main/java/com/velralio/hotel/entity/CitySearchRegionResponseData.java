/*
 * Holds a region search reply: an error code and message, an error flag, and the list of
 * RegionResult entries. There are no JSON annotations here, so keys follow default naming from the
 * accessors.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 城市列表请求响应
 */
public class CitySearchRegionResponseData implements Serializable {

    private String ErrorCode;

    private String ErrorMessage;

    private boolean IsError;

    private List<RegionResult> regionResponseData;

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    /**
     * Named getIsError, so bean-style lookup derives the property isError from it; the flag is
     * false until set.
     */
    public boolean getIsError() {
        return IsError;
    }

    public void setIsError(boolean isError) {
        IsError = isError;
    }

    public List<RegionResult> getRegionResponseData() {
        return regionResponseData;
    }

    public void setRegionResponseData(List<RegionResult> regionResponseData) {
        this.regionResponseData = regionResponseData;
    }
}
