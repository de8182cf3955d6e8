/*
 * Runnable base that ThreadUtil tags through setSync before running it inline or queueing it.
 */
package com.velralio.base.utils.async;

public abstract class ERunnable implements Runnable {
	
	/**
	 * 是否是同步执行标识，在默认状态下为false
	 */
	private boolean sync;
	
	/**
	 * 设置是否同步执行标识
	 * 
	 * @param sync
	 */
	public void setSync(boolean sync) {
		this.sync = sync;
	}
}
