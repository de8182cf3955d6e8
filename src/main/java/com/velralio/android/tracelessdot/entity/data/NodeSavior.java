/*
 * Holds the savior node of an upload record: a locator, page names and a trace id used for page
 * tracing.
 */
package com.velralio.android.tracelessdot.entity.data;

/**
 * savior节点数据
 */
public class NodeSavior {
	/**
	 * 定位器
	 */
	private String indentifier;
	/**
	 * 多个页面id;分隔
	 */
	private String pageName;
	/**
	 * 实现页面追踪使用
	 */
	private String saviortraceid;

	public String getIndentifier() {
		return indentifier;
	}

	public void setIndentifier(String indentifier) {
		this.indentifier = indentifier;
	}

	/**
	 * Several page ids may be joined by ';' here, but the value is stored and returned as one
	 * unsplit string.
	 */
	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getSaviortraceid() {
		return saviortraceid;
	}

	public void setSaviortraceid(String saviortraceid) {
		this.saviortraceid = saviortraceid;
	}

}
