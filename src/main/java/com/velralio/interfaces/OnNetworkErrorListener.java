/*
 * Callback for network errors that takes any number of untyped arguments.
 */
package com.velralio.interfaces;

/**
 * 描述：网络错误监听
 */

public interface OnNetworkErrorListener {

	void onNetWorkError(Object... object);
}
