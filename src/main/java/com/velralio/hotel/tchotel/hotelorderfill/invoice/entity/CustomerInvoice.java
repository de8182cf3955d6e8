/*
 * Holds one customer's invoice request as a Serializable bean that fastjson reads and writes. It
 * carries the invoice kind, title, requester role, remarks, recipient and postal address, delivery
 * options and the chosen fee, e-mail, and optional special-invoice tax details. Most fields are
 * public. invoiceType and dedicatedInvoiceInfo are private and reached only through accessors,
 * which, like those for remarks and phone, fix their JSON names with JSONField.
 */
package com.velralio.hotel.tchotel.hotelorderfill.invoice.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * userType starts at 2, the individual role in its own doc, when it is never set.
 */
public class CustomerInvoice implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * These constants cover invoiceType values 0 to 2; the documented value 3 has no constant.
	 */
	public static final int LABEL_INVOICETYPE_PAPER = 0;
	public static final int LABEL_INVOICETYPE_ELE = 1;
	public static final int LABEL_INVOICETYPE_SPECIAL = 2;
	/**
	 * 发票类型
	 * 0：纸质发票
	 * 1：电子发票
	 * 2：专票（根据酒店标记）
	 * 3：税号专票
	 */
	private int invoiceType;
	/**
	 * 发票抬头
	 */
	public String invoiceTitle;
	/**
	 * 申请发票的人的身份
	 * 0:财务人员
	 * 1：前台人员
	 * 2：个人
	 * 3：商务公出
	 */
	public int userType = 2;
	/**
	 * 发票详情  一般填写为酒店名称
	 */
	public List<OrderInvoiceRemark> invoiceRemark;
	/**
	 * 收件人
	 */
	public String receiver;
	/**
	 * 收件人电话
	 */
	@JSONField(name = "phone")
	public String phone;
	/**
	 * 邮箱
	 */
	public String email;
	/**
	 * 类型（暂时使用不到）（生成新发票使用）
	 */
	public String type;
	public String ITIN;
	/**
	 * 邮政编码
	 */
	public String postCode;
	/**
	 * 省份
	 */
	public String province;
	/**
	 * 地区
	 */
	public String city;
	/**
	 * 下属地区
	 */
	public String district;
	/**
	 * 详细地址
	 */
	public String address;
	/**
	 * 省份ID
	 */
	public String provinceId;
	/**
	 * 地区ID
	 */
	public String cityId;
	/**
	 * 下属地区ID
	 */
	public String districtId;
	
	/**
	 * The options offered for delivery, each with its own kind, fee and enabled flag.
	 */
	public List<DelieverTypeInfo> delieverTypeInfos;
	
	/**
	 * The chosen delivery kind and its fee. The fee is a BigDecimal, so amounts keep exact decimal
	 * digits.
	 */
	public int delieverFeeType;
	
	public BigDecimal delieverFeeAmount;
	
	public String delieverTypeFullName;
	
	
	public String electronicInvoiceEmail;

	/**
	 * 发票抬头代码、公司ID（企业抬头时有值）与配送费说明
	 */
	public String contentCode;
	public String companyId;
	public String feeDesc;
	
	/**
	 * Private, so fastjson reaches it only through the annotated getter and setter below.
	 */
	private DedicatedInvoiceItem dedicatedInvoiceInfo;
	

	/**
	 * invoiceType is private, so this getter and setter are its only route to and from JSON.
	 */
	@JSONField(name = "invoiceType")
	public int getInvoiceType() {
		return invoiceType;
	}
	@JSONField(name = "invoiceType")
	public void setInvoiceType(int invoiceType) {
		this.invoiceType = invoiceType;
	}
	@JSONField(name = "invoiceRemark")
	public List<OrderInvoiceRemark> getInvoiceRemark() {
		return invoiceRemark;
	}
	@JSONField(name = "invoiceRemark")
	public void setInvoiceRemark(List<OrderInvoiceRemark> invoiceRemark) {
		this.invoiceRemark = invoiceRemark;
	}
	@JSONField(name = "phone")
	public String getPhone() {
		return phone;
	}
	@JSONField(name = "phone")
	public void setPhone(String phone) {
		this.phone = phone;
	}
	@JSONField(name = "dedicatedInvoiceInfo")
	public DedicatedInvoiceItem getDedicatedInvoiceInfo() {
		return dedicatedInvoiceInfo;
	}
	@JSONField(name = "dedicatedInvoiceInfo")
	public void setDedicatedInvoiceInfo(DedicatedInvoiceItem dedicatedInvoiceInfo) {
		this.dedicatedInvoiceInfo = dedicatedInvoiceInfo;
	}
	
	/**
	 * These accessors have no annotation, so fastjson maps them by their bean property names.
	 */
	public int getDelieverFeeType() {
		return delieverFeeType;
	}
	public void setDelieverFeeType(int delieverFeeType) {
		this.delieverFeeType = delieverFeeType;
	}
	public BigDecimal getDelieverFeeAmount() {
		return delieverFeeAmount;
	}
	public void setDelieverFeeAmount(BigDecimal delieverFeeAmount) {
		this.delieverFeeAmount = delieverFeeAmount;
	}
	public String getDelieverTypeFullName() {
		return delieverTypeFullName;
	}
	
	public void setDelieverTypeFullName(String delieverTypeFullName) {
		this.delieverTypeFullName = delieverTypeFullName;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<DelieverTypeInfo> getDelieverTypeInfos() {
		return delieverTypeInfos;
	}
}
