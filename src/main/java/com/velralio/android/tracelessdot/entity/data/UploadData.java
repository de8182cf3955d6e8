/*
 * Top-level upload record holding a local time, a cin value, and separate base, user, device,
 * savior and page node objects. LogsReq groups these records into a list for sending.
 */
package com.velralio.android.tracelessdot.entity.data;

/**
 * 上传数据结构定义
 * 
 */
public class UploadData {
	/**
	 * 本地时间
	 */
	private String localtime;
	/**
	 * cin
	 */
	private long cin;
	/**
	 * base节点数据
	 */
	private NodeBase base;
	/**
	 * user节点数据
	 */
	private NodeUser user;
	/**
	 * device节点数据
	 */
	private NodeDevice device;
	/**
	 * savior节点数据
	 */
	private NodeSavior saviorExtension;
	/**
	 * page节点数据
	 */
	private NodePage page;

	public String getLocaltime() {
		return localtime;
	}

	public void setLocaltime(String localtime) {
		this.localtime = localtime;
	}

	/**
	 * cin is a primitive long, so an unset value reads 0 rather than null, unlike the node fields.
	 */
	public long getCin() {
		return cin;
	}

	public void setCin(long cin) {
		this.cin = cin;
	}

	/**
	 * Every node getter returns null until its setter is called.
	 */
	public NodeBase getBase() {
		return base;
	}

	public void setBase(NodeBase base) {
		this.base = base;
	}

	public NodeUser getUser() {
		return user;
	}

	public void setUser(NodeUser user) {
		this.user = user;
	}

	public NodeDevice getDevice() {
		return device;
	}

	public void setDevice(NodeDevice device) {
		this.device = device;
	}

	public NodeSavior getSaviorExtension() {
		return saviorExtension;
	}

	public void setSaviorExtension(NodeSavior saviorExtension) {
		this.saviorExtension = saviorExtension;
	}

	public NodePage getPage() {
		return page;
	}

	public void setPage(NodePage page) {
		this.page = page;
	}

}
