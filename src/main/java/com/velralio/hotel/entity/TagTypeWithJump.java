/*
 * Describes a tag that can link somewhere: its id, value, name, type, icon, text, jump URL and the
 * label for that jump, all as strings. Each accessor carries @JSONField with the field's own name,
 * so the JSON keys stay fixed to these camelCase names even if a method is renamed.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TagTypeWithJump implements Serializable {
	/**
	 * Fixed version id for Java serialization.
	 */
	private static final long serialVersionUID = 1L;

	/** 标签名称ID */
	private String tagId;
	/** 标签内容（如：XX专享） */
	private String tagValue;
	/** 标签名称 （如：金牌大客户标签名称） */
	private String tagName;
	/** 标签名称 （1:内部标签 2:外部标签） */
	private String tagType;
	/** 标签名称 标签icon */
	private String tagIcon;
	/** 标签名称 标签文案 */
	private String tagContent;
    /** 跳转链接 */
	private String tagJumpUrl;
	/** 标签名称 标签跳转链接文案 */
	private String tagJumpName;

	@JSONField(name = "tagContent")
	public String getTagContent() {
		return tagContent;
	}

	@JSONField(name = "tagContent")
	public void setTagContent(String tagContent) {
		this.tagContent = tagContent;
	}

	/**
	 * No URL check is made; whatever string arrives is stored as is.
	 */
	@JSONField(name = "tagJumpUrl")
	public String getTagJumpUrl() {
		return tagJumpUrl;
	}

	@JSONField(name = "tagJumpUrl")
	public void setTagJumpUrl(String tagJumpUrl) {
		this.tagJumpUrl = tagJumpUrl;
	}

	@JSONField(name = "tagJumpName")
	public String getTagJumpName() {
		return tagJumpName;
	}

	@JSONField(name = "tagJumpName")
	public void setTagJumpName(String tagJumpName) {
		this.tagJumpName = tagJumpName;
	}

	/**
	 * The id is held as a string, so leading zeros and ids that are not digits survive unchanged.
	 */
	@JSONField(name = "tagId")
	public String getTagId() {
		return tagId;
	}

	@JSONField(name = "tagId")
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	@JSONField(name = "tagValue")
	public String getTagValue() {
		return tagValue;
	}

	@JSONField(name = "tagValue")
	public void setTagValue(String tagValue) {
		this.tagValue = tagValue;
	}

	@JSONField(name = "tagName")
	public String getTagName() {
		return tagName;
	}

	@JSONField(name = "tagName")
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	/**
	 * The type arrives as text, so it must be compared with "1" or "2", not with ints.
	 */
	@JSONField(name = "tagType")
	public String getTagType() {
		return tagType;
	}

	@JSONField(name = "tagType")
	public void setTagType(String tagType) {
		this.tagType = tagType;
	}

	@JSONField(name = "tagIcon")
	public String getTagIcon() {
		return tagIcon;
	}

	@JSONField(name = "tagIcon")
	public void setTagIcon(String tagIcon) {
		this.tagIcon = tagIcon;
	}
}
