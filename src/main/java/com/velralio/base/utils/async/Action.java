/*
 * Producer that runs doAction and returns null, so ThreadUtil notifies no consumer.
 */
package com.velralio.base.utils.async;

/**
 * 没有返回结果的线程
 * 
 */
public abstract class Action implements Producer {

	@Override
	public Object run() {
		doAction();
		return null;
	}

	public abstract void doAction();

}
