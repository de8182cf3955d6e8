/*
 * Checked exception for RSA support failures, whose constructors pass the message and cause
 * straight to Exception.
 */
package com.velralio.framework.rsasupport;

public class RsaSupportException extends Exception {

	private static final long serialVersionUID = 1L;

	public RsaSupportException() {
		super();
	}

	public RsaSupportException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public RsaSupportException(String detailMessage) {
		super(detailMessage);
	}

	public RsaSupportException(Throwable throwable) {
		super(throwable);
	}

}
