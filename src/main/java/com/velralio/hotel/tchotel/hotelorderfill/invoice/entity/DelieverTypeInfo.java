/*
 * Describes one delivery option: its kind, name, fee, notes, and whether it can be picked. The
 * selection adapter shows the title and remark, and greys out options that are not enabled.
 */
package com.velralio.hotel.tchotel.hotelorderfill.invoice.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class DelieverTypeInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 方式类别
	 */
	public int delieverType;
	/**
	 * 方式名称
	 */
	public String title;
	/**
	 * 费用
	 */
	public BigDecimal fee;
	/**
	 * 打底备注说明，选中才展示，替换城市名称等
	 */
	public String tip;
	/**
	 * 打底说明
	 */
	public String remark;
	/**
	 * 是否可用
	 */
	public boolean enabled;
	/**
	 * 是否可用 后的展示文案
	 */
	public String feeDesc;
}
