/*
 * Holds one promotion as it is shown to the user: its type and name, descriptive texts, several
 * int flags, an amount, an enabled switch, the groups it may combine with, red-packet records and
 * operation image components. All state sits in private fields reached through getters and
 * setters, the accessors fastjson maps to JSON keys. selectMethod is the one value kept out of
 * JSON output. compatibleGroups and promotionTypeInfo are the only fields that start as objects;
 * every other field starts as null, zero or false.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 展示优惠模型
 */
public class ShowPromotionType implements Serializable {
	private int promotionType;
	private String promotionName;
	private String cashbackDesc;
	private int selectedDiscount;
	private int sharePromotion;
	/**
	 * Under JavaBeans naming, the pair isEnable/setEnable exposes this field as the property
	 * enable, not isEnable.
	 */
	private boolean isEnable;
	// 红包功能展开详情
	private ArrayList<HongbaoRecord> hongBaoInfoList;
	/**
	 * Starts as an empty set so it can be read without a null check, but setCompatibleGroups
	 * accepts any value, including null.
	 */
	private Set<String> compatibleGroups = new HashSet<String>(); // 支持哪些组合，为空表示不互斥
	private double money;
	private int recPromotion;
	private int largestAmountPromotion;

	/**
	 * Both description strings stay null until set, since they have no initialiser.
	 */
	private String additionPromotionDesc;// 应用宝礼品描述
	private String additionPromotionLongAmountDesc;// 录单长住累计入住一晚以上送服务活动
	/**
	 * serialize=false is placed on the field, the getter and the setter, so fastjson leaves this
	 * value out of JSON output; code can still read and set it.
	 */
	@JSONField(serialize = false)
	private int selectMethod;//1，勾选展示，0不展示（存疑）2.悬浮框3.OP运营其他
	private int communal;
	//AndroidOperateListImagePosition1
	private List<OperationListImagePositionComponent> operationComponents;

	public String getAdditionPromotionDesc() {
		return additionPromotionDesc;
	}

	public void setAdditionPromotionDesc(String additionPromotionDesc) {
		this.additionPromotionDesc = additionPromotionDesc;
	}

	public String getAdditionPromotionLongAmountDesc() {
		return additionPromotionLongAmountDesc;
	}

	public void setAdditionPromotionLongAmountDesc(String additionPromotionLongAmountDesc) {
		this.additionPromotionLongAmountDesc = additionPromotionLongAmountDesc;
	}

	@JSONField(serialize = false)
	public int getSelectMethod() {
		return selectMethod;
	}

	@JSONField(serialize = false)
	public void setSelectMethod(int SelectMethod) {
		this.selectMethod = SelectMethod;
	}

	public int getSharePromotion() {
		return sharePromotion;
	}

	public void setSharePromotion(int sharePromotion) {
		this.sharePromotion = sharePromotion;
	}

	public boolean isEnable() {
		return isEnable;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	/**
	 * Returns the list itself, which is null until setHongBaoInfoList is called.
	 */
	public ArrayList<HongbaoRecord> getHongBaoInfoList() {
		return hongBaoInfoList;
	}

	public void setHongBaoInfoList(ArrayList<HongbaoRecord> hongBaoInfoList) {
		this.hongBaoInfoList = hongBaoInfoList;
	}

	public int getRecPromotion() {
		return recPromotion;
	}

	public void setRecPromotion(int recPromotion) {
		this.recPromotion = recPromotion;
	}

	public int getSelectedDiscount() {
		return selectedDiscount;
	}

	public void setSelectedDiscount(int selectedDiscount) {
		this.selectedDiscount = selectedDiscount;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	/**
	 * Returns the live set rather than a copy, so adding to the result changes this promotion's
	 * groups.
	 */
	public Set<String> getCompatibleGroups() {
		return compatibleGroups;
	}

	public void setCompatibleGroups(Set<String> compatibleGroups) {
		this.compatibleGroups = compatibleGroups;
	}

	public int getPromotionType() {
		return promotionType;
	}

	public void setPromotionType(int promotionType) {
		this.promotionType = promotionType;
	}

	public String getPromotionName() {
		return promotionName;
	}

	public void setPromotionName(String promotionName) {
		this.promotionName = promotionName;
	}

	public String getCashbackDesc() {
		return cashbackDesc;
	}

	public void setCashbackDesc(String cashbackDesc) {
		this.cashbackDesc = cashbackDesc;
	}

	public int getCommunal() {
		return communal;
	}

	public void setCommunal(int commmunal) {
		this.communal = commmunal;
	}

	public int getLargestAmountPromotion() {
		return largestAmountPromotion;
	}

	public void setLargestAmountPromotion(int largestAmountPromotion) {
		this.largestAmountPromotion = largestAmountPromotion;
	}

	/**
	 * Created eagerly, so getPromotionTypeInfo returns a non-null object unless a caller has set
	 * null.
	 */
	private PromotionTypeInfo promotionTypeInfo = new PromotionTypeInfo();

	public PromotionTypeInfo getPromotionTypeInfo() {
		return promotionTypeInfo;
	}

	public void setPromotionTypeInfo(PromotionTypeInfo promotionTypeInfo) {
		this.promotionTypeInfo = promotionTypeInfo;
	}


	/**
	 * Null until set; no empty list is created for it.
	 */
	public List<OperationListImagePositionComponent> getOperationComponents() {
		return operationComponents;
	}

	public void setOperationComponents(List<OperationListImagePositionComponent> operationComponents) {
		this.operationComponents = operationComponents;
	}
}
