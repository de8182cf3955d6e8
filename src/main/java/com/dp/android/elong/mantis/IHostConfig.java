/*
 * Interface a host project implements to supply its own keys, display text, a container id and
 * boolean flags that vary between projects.
 */
package com.dp.android.elong.mantis;

/**
 * 说明： 此类是不同工程的个性化配置接口（如微信key等）
 *
 */
public interface IHostConfig {

	public String getAPIKey();

	public String getCountlyRootText();

	int getIndexContainerId();

	String getWechatKey();

	public boolean isCrashDefaulUnChecked();

	boolean isDebugOn();

	public void setCountlyRootText(String rootText);


}
