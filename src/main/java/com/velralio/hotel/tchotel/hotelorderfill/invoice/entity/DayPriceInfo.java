/*
 * Carries one day's price line of a hotel order as a Serializable bean, with JSON names fixed by
 * fastjson annotations.
 */
package com.velralio.hotel.tchotel.hotelorderfill.invoice.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Every amount is a BigDecimal except salePriceWithDrrSubCoupon, which is a double and so can
 * carry binary rounding error.
 */
public class DayPriceInfo implements Serializable {

	/**
	 * 基本价*数量(不含早)
	 */
	@JSONField(name = "saleCost")
	public BigDecimal saleCost;

	/**
	 * 红包与返现活动总价
	 */
	@JSONField(name = "bonusSaleCost")
	public BigDecimal bonusSaleCost;

	/**
	 * 每日每间房底价下单支付的价格 不加早餐总
	 */
	@JSONField(name = "salePriceWithDrr")
	public BigDecimal salePriceWithDrr;
	
	/**
	 *  每日每间房底价支付的原始价格
	 */
	@JSONField(name = "salePriceWithDrrOrigin")
	public BigDecimal salePriceWithDrrOrigin;
	
	/**
	 *  折扣活动减的金额
	 */
	@JSONField(name = "salePriceWithDrrSubCoupon")
	public double salePriceWithDrrSubCoupon;

	@JSONField(name = "date")
	public String date;
	
	@JSONField(name = "addBedPriceOrigin")
	public BigDecimal addBedPriceOrigin;
	
	@JSONField(name = "status")
	public String status;

	@JSONField(name = "currency")
	public String currency;

	@JSONField(name = "isAddBed")
	public boolean isAddBed;

	/**
	 * A boxed Integer, so it stays null when the JSON omits it, whereas isAddBed defaults to
	 * false.
	 */
	@JSONField(name = "BreakFastNumber")
	public Integer BreakFastNumber;
	/**
	 * 早餐描述
	 */
	@JSONField(name = "BreakFastDescribe")
	public String BreakFastDescribe;

}
