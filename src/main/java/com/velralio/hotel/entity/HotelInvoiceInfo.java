/*
 * Holds one invoice record for a hotel order, read from and written to JSON by fastjson. Each
 * private field has a getter and setter annotated with its JSON key, which mostly matches the
 * capitalized field name. The class only stores values and runs no logic or validation.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class HotelInvoiceInfo implements Serializable {

	/**
	 * Fixed at 1 for Java serialization; changing it stops instances serialized before the change
	 * from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	// 0 表示没有开发票 1表示自助打印发票 2表示酒店开发票
	public static final int INVOICE_MODE_NO = 0;
	/**
	 * Value 1 in the mode codes explained in the comment above; nothing in this class checks that
	 * invoiceMode holds one of these constants.
	 */
	public static final int INVOICE_MODE_ELONG = 1;
	public static final int INVOICE_MODE_HOTEL = 2;
	/**
	 * 渠道
	 */
	private int Source;
	/**
	 * 发票号
	 */
	private String InvoiceNo;
	/**
	 * 开票状态
	 */
	private boolean IsInvoiced;
	/**
	 * 开票金额
	 */
	private BigDecimal Amount;
	/**
	 * 发票抬头
	 */
	private String Title;
	/**
	 * 发票类型
	 */
	private String InvoiceType;
	/**
	 * 买收件人
	 */
	private String RecevierName;
	/**
	 * 详细地址
	 */
	private String Address;
	/**
	 * 买收件人电话
	 */
	private String RecevierPhone;

	/**
	 * 开票时间
	 */
	private String InvoiceCreateDate;

	private int InvoiceOpType;

	/* 供应商的开票描述 */
	private String Desc;

	/**
	 * Boxed Boolean, so null can mean the value is absent, as opposed to false; this also holds
	 * for IsMergeInvoice and the Integer InvoiceId. Unboxing a null value throws
	 * NullPointerException.
	 */
	private Boolean IsInvoiceHoldRemark;
	/**
	 * The field has the same name as its element type; Java tells them apart by context, so
	 * List<InvoiceRemark> here still means the type.
	 */
	private List<InvoiceRemark> InvoiceRemark;

	/**
	 * 是否可以线上合并开发票
	 */
	private Boolean IsMergeInvoice;
	/**
	 * 目标发票金额
	 */
	private BigDecimal InvoiceMoney;
	/**
	 * 目标发票Id
	 */
	private Integer InvoiceId;

	private InvoiceContentShowEntity invoiceContentShowEntity;

	/**
	 * Its key is lower-case, unlike most keys in this class; the annotations on the field and on
	 * both accessors all give the same name.
	 */
	@JSONField(name = "invoiceMode")
	private int invoiceMode;

	@JSONField(name = "invoiceMode")
	public int getInvoiceMode() {
		return invoiceMode;
	}

	@JSONField(name = "invoiceMode")
	public void setInvoiceMode(int invoiceMode) {
		this.invoiceMode = invoiceMode;
	}

	@JSONField(name = "Source")
	public int getSource() {
		return Source;
	}

	@JSONField(name = "Source")
	public void setSource(int source) {
		Source = source;
	}

	@JSONField(name = "InvoiceNo")
	public String getInvoiceNo() {
		return InvoiceNo;
	}

	@JSONField(name = "InvoiceNo")
	public void setInvoiceNo(String invoiceNo) {
		InvoiceNo = invoiceNo;
	}

	/**
	 * Without the annotation, bean naming would turn isIsInvoiced into a different key; the
	 * annotation fixes it as IsInvoiced.
	 */
	@JSONField(name = "IsInvoiced")
	public boolean isIsInvoiced() {
		return IsInvoiced;
	}

	@JSONField(name = "IsInvoiced")
	public void setIsInvoiced(boolean isInvoiced) {
		IsInvoiced = isInvoiced;
	}

	/**
	 * BigDecimal keeps decimal amounts exact, unlike double; it may be null if the JSON has no
	 * Amount.
	 */
	@JSONField(name = "Amount")
	public BigDecimal getAmount() {
		return Amount;
	}

	@JSONField(name = "Amount")
	public void setAmount(BigDecimal amount) {
		Amount = amount;
	}

	@JSONField(name = "Title")
	public String getTitle() {
		return Title;
	}

	@JSONField(name = "Title")
	public void setTitle(String title) {
		Title = title;
	}

	@JSONField(name = "InvoiceType")
	public String getInvoiceType() {
		return InvoiceType;
	}

	@JSONField(name = "InvoiceType")
	public void setInvoiceType(String invoiceType) {
		InvoiceType = invoiceType;
	}

	@JSONField(name = "Address")
	public String getAddress() {
		return Address;
	}

	@JSONField(name = "Address")
	public void setAddress(String address) {
		Address = address;
	}

	@JSONField(name = "Desc")
	public String getDesc() {
		return Desc;
	}

	@JSONField(name = "Desc")
	public void setDesc(String desc) {
		Desc = desc;
	}

	@JSONField(name = "RecevierName")
	public String getRecevierName() {
		return RecevierName;
	}

	@JSONField(name = "RecevierName")
	public void setRecevierName(String recevierName) {
		RecevierName = recevierName;
	}

	@JSONField(name = "RecevierPhone")
	public String getRecevierPhone() {
		return RecevierPhone;
	}

	@JSONField(name = "RecevierPhone")
	public void setRecevierPhone(String recevierPhone) {
		RecevierPhone = recevierPhone;
	}

	@JSONField(name = "InvoiceCreateDate")
	public String getInvoiceCreateDate() {
		return InvoiceCreateDate;
	}

	@JSONField(name = "InvoiceCreateDate")
	public void setInvoiceCreateDate(String invoiceCreateDate) {
		InvoiceCreateDate = invoiceCreateDate;
	}

	@JSONField(name = "InvoiceOpType")
	public int getInvoiceOpType() {
		return InvoiceOpType;
	}

	@JSONField(name = "InvoiceOpType")
	public void setInvoiceOpType(int invoiceOpType) {
		InvoiceOpType = invoiceOpType;
	}

	@JSONField(name = "IsInvoiceHoldRemark")
	public Boolean getIsInvoiceHoldRemark() {
		return IsInvoiceHoldRemark;
	}

	@JSONField(name = "IsInvoiceHoldRemark")
	public void setIsInvoiceHoldRemark(Boolean isInvoiceHoldRemark) {
		IsInvoiceHoldRemark = isInvoiceHoldRemark;
	}

	@JSONField(name = "InvoiceRemark")
	public List<InvoiceRemark> getInvoiceRemark() {
		return InvoiceRemark;
	}

	@JSONField(name = "InvoiceRemark")
	public void setInvoiceRemark(List<InvoiceRemark> invoiceRemark) {
		InvoiceRemark = invoiceRemark;
	}

	@JSONField(name = "IsMergeInvoice")
	public Boolean getIsMergeInvoice() {
		return IsMergeInvoice;
	}

	@JSONField(name = "IsMergeInvoice")
	public void setIsMergeInvoice(Boolean isMergeInvoice) {
		IsMergeInvoice = isMergeInvoice;
	}

	/**
	 * A separate target amount, apart from Amount; both are BigDecimal and either can be null on
	 * its own.
	 */
	@JSONField(name = "InvoiceMoney")
	public BigDecimal getInvoiceMoney() {
		return InvoiceMoney;
	}

	@JSONField(name = "InvoiceMoney")
	public void setInvoiceMoney(BigDecimal invoiceMoney) {
		InvoiceMoney = invoiceMoney;
	}

	@JSONField(name = "InvoiceId")
	public Integer getInvoiceId() {
		return InvoiceId;
	}

	@JSONField(name = "InvoiceId")
	public void setInvoiceId(Integer invoiceId) {
		InvoiceId = invoiceId;
	}

	@JSONField(name = "invoiceContentShowEntity")
	public InvoiceContentShowEntity getInvoiceContentShowEntity() {
		return invoiceContentShowEntity;
	}

	@JSONField(name = "invoiceContentShowEntity")
	public void setInvoiceContentShowEntity(
			InvoiceContentShowEntity invoiceContentShowEntity) {
		this.invoiceContentShowEntity = invoiceContentShowEntity;
	}

}
