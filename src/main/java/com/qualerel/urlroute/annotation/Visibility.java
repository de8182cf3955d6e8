package com.qualerel.urlroute.annotation;

/**
 * 可见性类型
 */

public enum Visibility {
	/**
	 * 只允许内部使用
	 */
	INNER,

	/**
	 * 外部/内部均允许使用
	 */
	OUTER,
}
