/*
 * Pairs an int group id with a bound flag. Fastjson annotations on both fields and accessors map
 * them to the JSON keys GroupID and IsBind. The fields are package-private, so code in this
 * package can also read them directly.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BindGroup implements Serializable {
    private static final long serialVersionUID = 1L;
    @JSONField(name = "GroupID")
	int GroupID;
    @JSONField(name = "IsBind")
	boolean IsBind;

	@JSONField(name = "GroupID")
	public int getGroupID() {
		return GroupID;
	}
	@JSONField(name = "GroupID")
	public void setGroupID(int groupID) {
		GroupID = groupID;
	}
	@JSONField(name = "IsBind")
	public boolean isIsBind() {
		return IsBind;
	}
	@JSONField(name = "IsBind")
	public void setIsBind(boolean isBind) {
		IsBind = isBind;
	}

}
