/*
 * The host app implements this to report login state and location coordinates.
 */
package com.velralio.android.tracelessdot.support;

/**
 * 实现该接口以便Traceless查询当前用户的相关信息
 */
public interface SaviorSupport {
	public boolean isLogin();
	public double getLongitude();
	public double getLatitude();
}
