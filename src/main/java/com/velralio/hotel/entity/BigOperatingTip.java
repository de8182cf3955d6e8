/*
 * Describes one configured promotional tip, shown either as a floating icon entry or as a pop-up
 * layer. It holds two title lines with their colours and fonts, an optional button with its look
 * and jump target, and a background image with its own jump target, colour, display area and
 * aspect ratio. It is a plain bean: each field is private behind a getter/setter pair. None of the
 * setters validate, so any string or int supplied is stored as is, including codes outside the
 * ranges the field comments give.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets a tip be passed or stored as a Java-serialized object. With no
 * serialVersionUID declared, the JVM derives one from the class shape, so adding, removing or
 * retyping a field makes previously serialized tips unreadable.
 */
public class BigOperatingTip implements Serializable{
	/**
	 * id
	 */
	private String id;
    /**
	 * 悬浮icon（金刚位）图片地址
	 */
	private String iconUrl;
	 /**
	 * 0: 金刚位，   1：弹层
	 */
	private int type;
	/**
	 *第一行文字标题（金刚位显示部分）
	 */
	private String firstTitle;
	/**
	 *第二行文字标题（金刚位显示部分）
	 */
	private String secondTitle;
	/**
	 *第一行普通文字色值
	 */
	private String firstNormalColor;
	/**
	 *第一行特殊文字色值
	 */
	private String firstSpecialColor;
	/**
	 *第一行文案字体
	 */
	private String firstFont;
	/**
	 *第二行普通文字色值
	 */
	private String secondNormalColor;
	/**
	 *第二行特殊文字色值
	 */
	private String secondSpecialColor;
	/**
	 * 第二行文案字体
	 */
	private String secondFont;
	/**
	 * 按钮文字
	 */
	private String buttonWord;
	/**
	 *按钮字体
	 */
	private String buttonWordFont;
	/**
	 *按钮文字颜色
	 */
	private String buttonWordColor;
	/**
	 *按钮背景色
	 */
	private String buttonBgColor;
	/**
	 *按钮边框色
	 */
	private String buttonBorderColor;
	 /**
	 *0:普通按钮 1：带箭头按钮
	 */
	private int buttonShowType;
	 /**
	 *按钮跳转类型  0：不跳转  1：内部跳转  2：外部跳转
	 */
	private int buttonActionType;
	/**
	 *按钮跳转链接
	 */
	private String buttonActionLink;
	 /**
	 *背景图图片url
	 */
	private String bgPicUrl;
	 /**
	 *背景图跳转类型  0：不跳转  1：内部跳转  2：外部跳转
	 */
	private int bgPicActionType;
	/**
	 * 背景图跳转链接
	 */
	private String bgPicActionLink;
	/**
	 * 背景图背景色
	 */
	private String bgPicColor;
	/**
	 * 背景图展示区域
	 */
	private String bgPicRadius;
	/**
	 * No value set is documented for this code here; the setter accepts any int and the default is
	 * 0.
	 */
	private int frequencyType;
	/**
	 * Defaults to false; this class only stores the flag and never reads it itself.
	 */
	private boolean updateCacheTime;
	/**
	 * APP登录的提示类别 0 不提示 1 金刚位提示，
	 */
	private int appLoginTipType;
	
	/**
	 * Defaults to 0.0 when never set, and any double, including zero or a negative value, is
	 * stored without checks, so a reader that scales a height or width by it must handle 0.0.
	 */
	private double bgPicAspectRatio;
	
	/**
	 * Its accessors are isIsCanClose and setIsCanClose, from which bean-style lookup derives the
	 * property name isCanClose, matching this field. Like the other booleans, it defaults to
	 * false.
	 */
	private boolean isCanClose;


	public String getId() {
		return id;
	}



	public void setId(String id) {
		this.id = id;
	}



	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getFirstTitle() {
		return firstTitle;
	}

	public void setFirstTitle(String firstTitle) {
		this.firstTitle = firstTitle;
	}

	public String getSecondTitle() {
		return secondTitle;
	}

	public void setSecondTitle(String secondTitle) {
		this.secondTitle = secondTitle;
	}

	public String getFirstNormalColor() {
		return firstNormalColor;
	}

	public void setFirstNormalColor(String firstNormalColor) {
		this.firstNormalColor = firstNormalColor;
	}

	public String getFirstSpecialColor() {
		return firstSpecialColor;
	}

	public void setFirstSpecialColor(String firstSpecialColor) {
		this.firstSpecialColor = firstSpecialColor;
	}

	public String getFirstFont() {
		return firstFont;
	}

	public void setFirstFont(String firstFont) {
		this.firstFont = firstFont;
	}

	public String getSecondNormalColor() {
		return secondNormalColor;
	}

	public void setSecondNormalColor(String secondNormalColor) {
		this.secondNormalColor = secondNormalColor;
	}

	public String getSecondSpecialColor() {
		return secondSpecialColor;
	}

	public void setSecondSpecialColor(String secondSpecialColor) {
		this.secondSpecialColor = secondSpecialColor;
	}

	public String getSecondFont() {
		return secondFont;
	}

	public void setSecondFont(String secondFont) {
		this.secondFont = secondFont;
	}

	public String getButtonWord() {
		return buttonWord;
	}

	public void setButtonWord(String buttonWord) {
		this.buttonWord = buttonWord;
	}

	public String getButtonWordFont() {
		return buttonWordFont;
	}

	public void setButtonWordFont(String buttonWordFont) {
		this.buttonWordFont = buttonWordFont;
	}

	public String getButtonWordColor() {
		return buttonWordColor;
	}

	public void setButtonWordColor(String buttonWordColor) {
		this.buttonWordColor = buttonWordColor;
	}

	public String getButtonBgColor() {
		return buttonBgColor;
	}

	public void setButtonBgColor(String buttonBgColor) {
		this.buttonBgColor = buttonBgColor;
	}

	public String getButtonBorderColor() {
		return buttonBorderColor;
	}

	public void setButtonBorderColor(String buttonBorderColor) {
		this.buttonBorderColor = buttonBorderColor;
	}

	public int getButtonShowType() {
		return buttonShowType;
	}

	public void setButtonShowType(int buttonShowType) {
		this.buttonShowType = buttonShowType;
	}

	/**
	 * The link in buttonActionLink is stored independently of this code; nothing here clears the
	 * link or requires it when the code is 0.
	 */
	public int getButtonActionType() {
		return buttonActionType;
	}

	public void setButtonActionType(int buttonActionType) {
		this.buttonActionType = buttonActionType;
	}

	public String getButtonActionLink() {
		return buttonActionLink;
	}

	public void setButtonActionLink(String buttonActionLink) {
		this.buttonActionLink = buttonActionLink;
	}

	public String getBgPicUrl() {
		return bgPicUrl;
	}

	public void setBgPicUrl(String bgPicUrl) {
		this.bgPicUrl = bgPicUrl;
	}

	public int getBgPicActionType() {
		return bgPicActionType;
	}

	public void setBgPicActionType(int bgPicActionType) {
		this.bgPicActionType = bgPicActionType;
	}

	public String getBgPicActionLink() {
		return bgPicActionLink;
	}

	public void setBgPicActionLink(String bgPicActionLink) {
		this.bgPicActionLink = bgPicActionLink;
	}

	public String getBgPicColor() {
		return bgPicColor;
	}

	public void setBgPicColor(String bgPicColor) {
		this.bgPicColor = bgPicColor;
	}

	/**
	 * Kept as a string rather than a number, so whatever format the supplier uses passes through
	 * unparsed.
	 */
	public String getBgPicRadius() {
		return bgPicRadius;
	}

	public void setBgPicRadius(String bgPicRadius) {
		this.bgPicRadius = bgPicRadius;
	}

	/**
	 * Named values for the 0 and 1 codes of buttonShowType; setButtonShowType does not restrict
	 * its input to them.
	 */
	public static final int BUTTON_SHOW_TYPE_NORMAL=0;
	
	public static final int BUTTON_SHOW_TYPE_ARROW=1;


	public int getAppLoginTipType() {
		return appLoginTipType;
	}

	public void setAppLoginTipType(int appLoginTipType) {
		this.appLoginTipType = appLoginTipType;
	}


	public int getFrequencyType() {
		return frequencyType;
	}

	public void setFrequencyType(int frequencyType) {
		this.frequencyType = frequencyType;
	}

	public boolean isUpdateCacheTime() {
		return updateCacheTime;
	}

	public void setUpdateCacheTime(boolean updateCacheTime) {
		this.updateCacheTime = updateCacheTime;
	}



	public double getBgPicAspectRatio() {
		return bgPicAspectRatio;
	}



	public void setBgPicAspectRatio(double bgPicAspectRatio) {
		this.bgPicAspectRatio = bgPicAspectRatio;
	}

	public boolean isIsCanClose() {
		return isCanClose;
	}

	public void setIsCanClose(boolean isCanClose) {
		this.isCanClose = isCanClose;
	}
}
