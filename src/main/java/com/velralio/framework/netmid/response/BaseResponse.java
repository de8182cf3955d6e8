/*
 * Holds the common error fields of a JSON response and the raw response text. Validity is simply
 * the negation of IsError, and toString serializes the object through JsonService.
 */
package com.velralio.framework.netmid.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.base.service.JsonService;

public class BaseResponse<T> implements IResponse<T> {
	private static final long serialVersionUID = 3071623550266909302L;

	/**
	 * Field names match the JSON keys ErrorCode, ErrorMessage and IsError that the getter
	 * annotations map.
	 */
	private String ErrorCode;
	private String ErrorMessage;
	private boolean IsError;

	/**
	 * 原始返回内容
	 */
	protected String respContent;

	public BaseResponse() {
		super();
	}

	@Override
	@JSONField(name = "ErrorCode")
	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		this.ErrorCode = errorCode;
	}

	@Override
	@JSONField(name = "ErrorMessage")
	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.ErrorMessage = errorMessage;
	}

	@JSONField(name = "IsError")
	public boolean isIsError() {
		return IsError;
	}

	public void setIsError(boolean isError) {
		IsError = isError;
	}

	@Override
	public String toString() {
		return JsonService.toJson(this);
	}

	@Override
	public boolean isValid() {
		return !IsError;
	}

	@Override
	public void setContent(T content) {
		if (content instanceof String) {
			respContent = (String) content;
		}
	}

	public String getRespContent() {
		return respContent;
	}
}
