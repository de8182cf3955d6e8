/*
 * Request body for reissuing invoices: the invoice list, delivery kind and fee, merge flag and
 * operation type, carried through the network layer's RequestOption.
 */
package com.velralio.hotel.tchotel.hotelorderfill.invoice.entity;

import com.velralio.framework.netmid.request.RequestOption;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DoReissueInvoicesReq extends RequestOption implements Serializable {
    
    /**
     * 开发票登录卡号token
     */
	public String CardNo;
	/**
	 * Starts as an empty list, so callers can add invoices without creating the list first.
	 */
	public List<IssueInvoice> invoiceList = new ArrayList<IssueInvoice>();
    
    /**
     * 送货方式 默认0
     */
    public int delieverFeeType;
    /**
     * 送货费用
     */
    public BigDecimal delieverFeeAmount;
    /**
     * 是否合并 默认为false
     */
    public boolean mergeFlag;
    
    /**
     * 销售类型开票 0 酒店删除 1 酒店增加 2  补开发票 
     */
    public int opType;
}
