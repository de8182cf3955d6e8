/*
 * Holds the tax details for a special invoice and stores them on the device in private
 * SharedPreferences named HOTELORDER_INVOICE, with one string key per field.
 * saveDedicatedInvoiceItem and loadDedicatedInvoiceItem write or read all five fields at once. The
 * per-field save and load pairs below use the same keys, so each path sees values written by the
 * other. Every write uses commit, which writes synchronously, and every read returns an empty
 * string for a key that was never written.
 */
package com.velralio.hotel.tchotel.hotelorderfill.invoice.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DedicatedInvoiceItem implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     *  纳税人识别号
     */
    @JSONField(name = "taxPayerNum")
    public String taxPayerNum;
    /**
     * 注册地址
     */
    @JSONField(name = "sHotelAddress")
    public String sHotelAddress;
    /**
     * 注册电话
     */
    @JSONField(name = "registerPhoneNum")
    public String registerPhoneNum;
    /**
     * 开户银行
     */
    @JSONField(name = "taxRegisterBank")
    public String taxRegisterBank;
    /**
     * 银行账户
     */
    @JSONField(name = "registerBankNum")
    public String registerBankNum;
    
    /**
     *  保存专票信息
     */
    public static void saveDedicatedInvoiceItem(Context context,  DedicatedInvoiceItem item) {
    	// A null context or item writes nothing, leaving the stored values as they were.
    	if (null == context || null == item) {
    		return;
    	}
    	SharedPreferences spf = context.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		// All five puts share one editor, so a single commit stores them together.
		SharedPreferences.Editor draftEditor = spf.edit();
		// Passing a null value to putString removes that key, so the next load returns an empty
		// string for it.
		draftEditor.putString(INVOICE_IDENTIFICATION_NUMBER, item.taxPayerNum);
		draftEditor.putString(INVOICE_REGISTERED_ADDRESS, item.sHotelAddress);
		draftEditor.putString(INVOICE_REGISTERED_PHONE, item.registerPhoneNum);
		draftEditor.putString(INVOICE_BANK_NAME, item.taxRegisterBank);
		draftEditor.putString(INVOICE_BANK_ACCOUNT, item.registerBankNum);
		// commit blocks until the values are written and returns whether it succeeded; this method
		// does not return that result.
		draftEditor.commit();
    }
    
    /**
     * 读取专票信息
     * @param context
     * @return
     */
    public static DedicatedInvoiceItem loadDedicatedInvoiceItem(Context context) {
		SharedPreferences spf = context.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		// A new item is built on each call. Fields that were never saved come back as empty
		// strings, not null.
		DedicatedInvoiceItem item = new DedicatedInvoiceItem();
		if (null != context) {
			item.registerBankNum   = spf.getString(INVOICE_BANK_ACCOUNT, "");
			item.registerPhoneNum  = spf.getString(INVOICE_REGISTERED_PHONE, "");
			item.sHotelAddress     = spf.getString(INVOICE_REGISTERED_ADDRESS, "");
			item.taxPayerNum       = spf.getString(INVOICE_IDENTIFICATION_NUMBER, "");
			item.taxRegisterBank   = spf.getString(INVOICE_BANK_NAME, "");
		}
		return item;
	}

	/**
	 * File name and keys shared by every save and load in this class. Renaming any of them would
	 * leave values stored under the old name unread.
	 */
	private static final String SETTINGS = "HOTELORDER_INVOICE";
	private static final String INVOICE_IDENTIFICATION_NUMBER = "INVOICE_IDENTIFICATION_NUMBER";
	private static final String INVOICE_REGISTERED_ADDRESS = "INVOICE_REGISTERED_ADDRESS";
	private static final String INVOICE_REGISTERED_PHONE = "INVOICE_REGISTERED_PHONE";
	private static final String INVOICE_BANK_NAME = "INVOICE_BANK_NAME";
	private static final String INVOICE_BANK_ACCOUNT = "INVOICE_BANK_ACCOUNT";
	
	/**
	 * 保存纳税人识别号
	 * @param invoice
	 */
	public static void saveInvoiceIDNumber(Context context, String invoice) {
		// Writes only the taxpayer-number key; the other four stored fields are unchanged.
		SharedPreferences spf = context.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor draftEditor = spf.edit();
		draftEditor.putString(INVOICE_IDENTIFICATION_NUMBER, invoice);
		draftEditor.commit();
	}

	public static String loadInvoiceIDNumber(Context context) {
		SharedPreferences spf = context.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		// Empty string when nothing has been stored.
		return spf.getString(INVOICE_IDENTIFICATION_NUMBER, "");
	}
	
	/**
	 * 保存注册地址
	 * @param address
	 */
	public static void saveInvoiceRegisteredAddress(Context context, String address) {
		// Writes only the registered-address key, with the same commit pattern as the other
		// single-field saves.
		SharedPreferences spf = context.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor draftEditor = spf.edit();
		draftEditor.putString(INVOICE_REGISTERED_ADDRESS, address);
		draftEditor.commit();
	}

	public static String loadInvoiceRegisteredAddress(Context context) {
		SharedPreferences spf = context.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		// Empty string when nothing has been stored.
		return spf.getString(INVOICE_REGISTERED_ADDRESS, "");
	}
	/**
	 * 保存注册电话
	 * @param phone
	 */
	public static void saveInvoiceRegisteredPhone(Context context, String phone) {
		// Writes only the registered-phone key.
		SharedPreferences spf = context.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor draftEditor = spf.edit();
		draftEditor.putString(INVOICE_REGISTERED_PHONE, phone);
		draftEditor.commit();
	}

	public static String loadInvoiceRegisteredPhone(Context context) {
		SharedPreferences spf = context.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		return spf.getString(INVOICE_REGISTERED_PHONE, "");
	}
	
	/**
	 * 保存开户银行
	 * @param bankName
	 */
	public static void saveInvoiceBankName(Context context, String bankName) {
		// Writes only the bank-name key.
		SharedPreferences spf = context.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor draftEditor = spf.edit();
		draftEditor.putString(INVOICE_BANK_NAME, bankName);
		draftEditor.commit();
	}

	public static String loadInvoiceBankName(Context context) {
		SharedPreferences spf = context.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		return spf.getString(INVOICE_BANK_NAME, "");
	}
	/**
	 * 保存银行账户
	 * @param account
	 */
	public static void saveInvoiceBankAccount(Context context, String account) {
		// Writes only the bank-account key, which is the same key loadDedicatedInvoiceItem reads
		// into registerBankNum.
		SharedPreferences spf = context.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor draftEditor = spf.edit();
		draftEditor.putString(INVOICE_BANK_ACCOUNT, account);
		draftEditor.commit();
	}

	public static String loadInvoiceBankAccount(Context context) {
		SharedPreferences spf = context.getSharedPreferences(SETTINGS,
				Context.MODE_PRIVATE);
		return spf.getString(INVOICE_BANK_ACCOUNT, "");
	}
}
