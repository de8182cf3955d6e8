/*
 * One keyed entry of a room's extra information: fastjson fills the public Key, Desp and Content
 * through the annotated setters, and the room classes find entries by comparing Key with fixed
 * strings.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RoomAdditionInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String Key;
	public String Desp;
	public String Content;

	@JSONField(name = "Key")
	public void setKey(String key) {
		Key = key;
	}

	@JSONField(name = "Desp")
	public void setDesp(String desp) {
		Desp = desp;
	}

	@JSONField(name = "Content")
	public void setContent(String content) {
		Content = content;
	}
}
