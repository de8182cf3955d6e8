/*
 * Task whose run returns a T; when the result is null, ThreadUtil never calls the consumer.
 */
package com.velralio.base.utils.async;

/**
 * 创建一个结果，可以没有结果
 */
public interface Producer<T> {

	public T run();

}
