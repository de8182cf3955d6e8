/*
 * Season-card template holding the product code, name, description, total value, maximum usable
 * days, expiry text, reduction text, a list of ScRightDetailsBean entries and a SelectSign
 * wrapper. Unlike SeasonCard it carries no @JSONField annotations. All values are plain fields set
 * and read through accessors, with no checks or derived values.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 季卡静态模版
 */

public class SeasonCardStaticInfo implements Serializable {

	/**
	 * 产品明细（季卡下的附项列表）
	 */
	private List<ScRightDetailsBean> scRightDetails;

	/**
	 * Product code kept as a String; no format is checked.
	 */
	private String productCode;

	/**
	 * 季卡的描述
	 */
	private String productDetail;

	/**
	 * 季卡的名字
	 */
	private String productName;

	/**
	 * Null until setSelectSign is called, so callers check it before calling
	 * isSelectSeasonCardInfo.
	 */
	private SelectSign selectSign;

	/**
	 * 季卡 在创单页面 产品总价
	 */
	private BigDecimal totalValue;

	/**
	 * 季卡 最大可用天数
	 */
	private int maxAvailableDays;
	/**
	 * 季卡的过期时间
	 */
	private String expirationDate;

	/**
	 * 季卡总共减免金额
	 */
	private String reduceDesc;

	/**
	 * Primitive int, so an unset value reads as 0 days.
	 */
	public int getMaxAvailableDays() {
		return maxAvailableDays;
	}

	public void setMaxAvailableDays(int maxAvailableDays) {
		this.maxAvailableDays = maxAvailableDays;
	}

	public BigDecimal getTotalValue() {
		return totalValue;
	}

	public void setTotalValue(BigDecimal totalValue) {
		this.totalValue = totalValue;
	}

	public String getProductDetail() {
		return productDetail;
	}

	public void setProductDetail(String productDetail) {
		this.productDetail = productDetail;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public SelectSign getSelectSign() {
		return selectSign;
	}

	public void setSelectSign(SelectSign selectSign) {
		this.selectSign = selectSign;
	}

	public List<ScRightDetailsBean> getScRightDetails() {
		return scRightDetails;
	}

	public void setScRightDetails(List<ScRightDetailsBean> scRightDetails) {
		this.scRightDetails = scRightDetails;
	}

	/**
	 * Expiry is text and is not parsed into a date here.
	 */
	public String getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getReduceDesc() {
		return reduceDesc;
	}

	public void setReduceDesc(String reduceDesc) {
		this.reduceDesc = reduceDesc;
	}
}
