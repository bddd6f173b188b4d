/*
 * Serializable invoice record attached to an order detail, holding amount, picture URL, type name
 * and upload time. All four are kept as Strings exactly as received, so any number or date parsing
 * is left to the caller.
 */
package com.melretec.groupbuy.model;

import java.io.Serializable;

public class CrossSaleOrderDetailInvoiceModel implements Serializable {

	/**
	 * 发票金额
	 */
	private String invoiceAmount;

	/**
	 * 发票图片url
	 */
	private String invoicePicUrl;

	/**
	 * 发票类型
	 */
	private String invoiceTypeName;

	/**
	 * 发票上传时间
	 */
	private String uploadTime;

	public String getInvoiceAmount() {
		return invoiceAmount;
	}

	public String getInvoicePicUrl() {
		return invoicePicUrl;
	}

	public String getInvoiceTypeName() {
		return invoiceTypeName;
	}

	public String getUploadTime() {
		return uploadTime;
	}

	/**
	 * The amount is stored as text with no parsing or validation, so a non-numeric value passes
	 * through unchanged.
	 */
	public void setInvoiceAmount(String invoiceAmount) {
		this.invoiceAmount = invoiceAmount;
	}

	public void setInvoicePicUrl(String invoicePicUrl) {
		this.invoicePicUrl = invoicePicUrl;
	}

	public void setInvoiceTypeName(String invoiceTypeName) {
		this.invoiceTypeName = invoiceTypeName;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}
}
