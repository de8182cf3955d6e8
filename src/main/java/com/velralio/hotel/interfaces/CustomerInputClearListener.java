/*
 * Single no-argument callback used to signal that an input was cleared.
 */
package com.velralio.hotel.interfaces;

/**
 * 输入框点击清空按钮时回调
 */
public interface CustomerInputClearListener {
	void onInputClearListener();
}
