/*
 * Serializable data holder for a tag name and a jump URL string; each accessor's @JSONField name
 * matches its field name, so fastjson maps the JSON keys tagName and tagJumpUrl onto these fields.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TagTypeEntityV2  implements Serializable {

	@JSONField(name = "tagName")
	private String tagName;
	
	@JSONField(name = "tagJumpUrl")
	private String tagJumpUrl;

	@JSONField(name = "tagName")
	public String getTagName() {
		return tagName;
	}

	@JSONField(name = "tagName")
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	@JSONField(name = "tagJumpUrl")
	public String getTagJumpUrl() {
		return tagJumpUrl;
	}

	@JSONField(name = "tagJumpUrl")
	public void setTagJumpUrl(String tagJumpUrl) {
		this.tagJumpUrl = tagJumpUrl;
	}
}
