/*
 * Carries the keyword-suggestion response: a suggestion list, a region result list, an error flag
 * with its message and code, and one extra string. fastjson maps each annotated accessor pair to a
 * capitalized JSON key, so the keys stay fixed whatever the Java property names are. The four
 * public fields can also be read or written directly, bypassing the accessors.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 描述： 搜索关键字联想词返回信息
 */
public class KeyWordsSuggestV5Resp implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 搜索词联想集合
     */
    public List<KeyWordSuggestV5> SuggestList;
    /**
     * 是否异常
     */
    public boolean IsError;
    /**
     * 错误提示
     */
    public String ErrorMessage;
    /**
     * 错误码
     */
    public String ErrorCode;
    /**
     * 结果集
     */
    private List<RegionResult> RegionSuggestList;

    /**
     * No annotation here, so fastjson reads and writes this under its bean name sugActInfo.
     */
    private String sugActInfo;

    public String getSugActInfo() {
        return sugActInfo;
    }

    public void setSugActInfo(String sugActInfo) {
        this.sugActInfo = sugActInfo;
    }

    public KeyWordsSuggestV5Resp() {
        super();
    }

    /**
     * Without the annotation the key would be derived from the method name isIsError. The
     * annotation pins it to IsError, matching the setter.
     */
    @JSONField(name = "IsError")
    public boolean isIsError() {
        return IsError;
    }

    @JSONField(name = "IsError")
    public void setIsError(boolean isError) {
        IsError = isError;
    }

    @JSONField(name = "ErrorMessage")
    public String getErrorMessage() {
        return ErrorMessage;
    }

    @JSONField(name = "ErrorMessage")
    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    @JSONField(name = "ErrorCode")
    public String getErrorCode() {
        return ErrorCode;
    }

    @JSONField(name = "ErrorCode")
    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    @JSONField(name = "SuggestList")
    public List<KeyWordSuggestV5> getSuggestList() {
        return SuggestList;
    }

    @JSONField(name = "SuggestList")
    public void setSuggestList(List<KeyWordSuggestV5> suggestList) {
        this.SuggestList = suggestList;
    }

    /**
     * The region list is private, so unlike SuggestList it can be reached only through this getter
     * and its setter.
     */
    @JSONField(name = "RegionSuggestList")
    public List<RegionResult> getRegionSuggestList() {
        return RegionSuggestList;
    }

    @JSONField(name = "RegionSuggestList")
    public void setRegionSuggestList(List<RegionResult> regionSuggestList) {
        RegionSuggestList = regionSuggestList;
    }

}
