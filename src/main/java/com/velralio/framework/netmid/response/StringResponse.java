/*
 * Exposes the raw response text as its content and as toString, and treats every response as valid
 * regardless of IsError.
 */
package com.velralio.framework.netmid.response;

public class StringResponse extends BaseResponse<String> {
	private static final long serialVersionUID = 5658881489697986864L;

	public StringResponse() {
	}

	public String getContent() {
		return respContent;
	}

	@Override
	public String toString() {
		return respContent;
	}

	@Override
	public boolean isValid() {
		return true;
	}
}
