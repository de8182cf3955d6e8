/*
 * Holds invoice data for an order, read from and written to JSON by fastjson: mode and item-state
 * codes, source, operation type, target money, the invoice types and items on offer, payment
 * fields and mailing-fee fields. Most private fields have accessors annotated with their JSON key.
 * The accessors for hotelName, roomCount, checkInDate and checkOutDate are marked serialize=false,
 * and those fields are also public. The class only stores values and checks none of them against
 * the constants.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class HotelInvoiceInfoList implements Serializable {

	private static final long serialVersionUID = 1L;

	// 0 表示没有开发票 1表示自助打印发票 2表示酒店开发票
	public static final int INVOICE_MODE_NO = 0;
	public static final int INVOICE_MODE_ELONG = 1;
	public static final int INVOICE_MODE_HOTEL = 2;

	// 条目状态
	public static final int INVOICE_STATE_REPAIR = 1; // 可以编辑.
	public static final int INVOICE_STATE_SHOW_NO_OPERATE = 0; // 只显示不操作.
	public static final int INVOICE_STATE_NO_SHOW_NO_OPERATE = -1; // 不显示不操作
	public static final int INVOICE_STATE_MODIFY = 2; // 可以修改.

	/**
	 * 渠道
	 */
	@JSONField(name = "Source")
	private int Source;

	@JSONField(name = "InvoiceOpType")
	private int InvoiceOpType;

	@JSONField(name = "InvoiceMoney")
	private BigDecimal InvoiceMoney;

	@JSONField(name = "InvoiceTypeList")
	private List<InvoiceType> InvoiceTypeList;

	@JSONField(name = "InvoiceItems")
	private List<InvoiceItem> InvoiceItems;
	/**
	 * Public, so callers can read or change it directly or through the accessors.
	 */
	public int roomCount;
	/**
	 * Its accessors are named getRouterList and setRouterList, not after the field routers, and no
	 * JSONField annotation sets a key for it.
	 */
	public List<Router> routers;
	public String hotelName, checkInDate, checkOutDate;
	private List<OrderInfo> orderList;
	private boolean isAbleContinueToPay;
	/**
	 * Stored as a double, while InvoiceMoney and delieverFeeAmount use BigDecimal, so the amounts
	 * here do not share one number type.
	 */
	private double payAmount;
	private String tradeNo;
	private String notifyUrl;
	private int businessType;
	private InvoicePayStatus invoicePayStatus;
	/**
	 * 是否隐藏申请发票入口
	 */
	public boolean hideApplyInvoiceEntry;
	/**
	 * A public field with no accessors; callers read and write it directly.
	 */
	public BigDecimal delieverFeeAmount; // 发票邮寄费用
	public int delieverFeeType; // 发票邮寄费用类型
	private String invoiceDesc;

	public List<Router> getRouterList() {
		return routers;
	}

	public void setRouterList(List<Router> routers) {
		this.routers = routers;
	}

	@JSONField(name = "Source")
	public int getSource() {
		return Source;
	}

	@JSONField(name = "Source")
	public void setSource(int source) {
		Source = source;
	}

	@JSONField(name = "InvoiceOpType")
	public int getInvoiceOpType() {
		return InvoiceOpType;
	}

	@JSONField(name = "InvoiceOpType")
	public void setInvoiceOpType(int invoiceOpType) {
		InvoiceOpType = invoiceOpType;
	}

	@JSONField(name = "InvoiceMoney")
	public BigDecimal getInvoiceMoney() {
		return InvoiceMoney;
	}

	@JSONField(name = "InvoiceMoney")
	public void setInvoiceMoney(BigDecimal invoiceMoney) {
		InvoiceMoney = invoiceMoney;
	}

	@JSONField(name = "InvoiceTypeList")
	public List<InvoiceType> getInvoiceTypeList() {
		return InvoiceTypeList;
	}

	@JSONField(name = "InvoiceTypeList")
	public void setInvoiceTypeList(List<InvoiceType> invoiceTypeList) {
		InvoiceTypeList = invoiceTypeList;
	}

	@JSONField(name = "InvoiceItems")
	public List<InvoiceItem> getInvoiceItems() {
		return InvoiceItems;
	}

	@JSONField(name = "InvoiceItems")
	public void setInvoiceItems(List<InvoiceItem> invoiceItems) {
		InvoiceItems = invoiceItems;
	}

	@JSONField(serialize = false)
	public String getHotelName() {
		return hotelName;
	}

	@JSONField(serialize = false)
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	@JSONField(serialize = false)
	public int getRoomCount() {
		return roomCount;
	}

	@JSONField(serialize = false)
	public void setRoomCount(int roomCount) {
		this.roomCount = roomCount;
	}

	@JSONField(serialize = false)
	public String getCheckInDate() {
		return checkInDate;
	}

	@JSONField(serialize = false)
	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	@JSONField(serialize = false)
	public String getCheckOutDate() {
		return checkOutDate;
	}

	@JSONField(serialize = false)
	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public List<OrderInfo> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<OrderInfo> orderList) {
		this.orderList = orderList;
	}

	/**
	 * The getter is isAbleContinueToPay and the setter is setAbleContinueToPay; under bean naming
	 * this would be the key ableContinueToPay, so the annotations keep the isAbleContinueToPay
	 * key.
	 */
	@JSONField(name = "isAbleContinueToPay")
	public boolean isAbleContinueToPay() {
		return isAbleContinueToPay;
	}

	@JSONField(name = "isAbleContinueToPay")
	public void setAbleContinueToPay(boolean isAbleContinueToPay) {
		this.isAbleContinueToPay = isAbleContinueToPay;
	}

	@JSONField(name = "notifyUrl")
	public String getNotifyUrl() {
		return notifyUrl;
	}

	@JSONField(name = "notifyUrl")
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	@JSONField(name = "payAmount")
	public double getPayAmount() {
		return payAmount;
	}

	@JSONField(name = "payAmount")
	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}

	@JSONField(name = "tradeNo")
	public String getTradeNo() {
		return tradeNo;
	}

	@JSONField(name = "tradeNo")
	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	@JSONField(name = "invoicePayStatus")
	public InvoicePayStatus getInvoicePayStatus() {
		return invoicePayStatus;
	}

	@JSONField(name = "invoicePayStatus")
	public void setInvoicePayStatus(InvoicePayStatus invoicePayStatus) {
		this.invoicePayStatus = invoicePayStatus;
	}

	@JSONField(name = "businessType")
	public int getBusinessType() {
		return businessType;
	}

	@JSONField(name = "businessType")
	public void setBusinessType(int businessType) {
		this.businessType = businessType;
	}

	/**
	 * Not annotated, so its key comes from bean naming on the accessor names.
	 */
	public String getInvoiceDesc() {
		return invoiceDesc;
	}

	public void setInvoiceDesc(String invoiceDesc) {
		this.invoiceDesc = invoiceDesc;
	}

}
