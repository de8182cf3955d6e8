/*
 * Holds a worker-set result until ThreadUtil's main-thread handler passes it to onResult.
 */
package com.velralio.base.utils.async;

/**
 * 获取结果
 */
public abstract class Consumer<T> {

	private T value;

	public void setValue(T value) {
		this.value = value;
	}

	T getValue() {
		return value;
	}

	public abstract void onResult(T value);
}
