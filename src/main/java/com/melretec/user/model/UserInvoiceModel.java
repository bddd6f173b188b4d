package com.melretec.user.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * One of the member's invoice titles (v1/member/invoice/list): personal (type 1) or company (type 2) with the
 * company's tax and bank details; handed to the edit page as an extra.
 */
public class UserInvoiceModel extends BaseRestfulResultData {

    private String invoiceId;
    private int invoiceType;
    private String invoiceTitle;
    private String taxPayerNo;
    private String companyAddress;
    private String companyPhone;
    private String bankName;
    private String bankAcount;

    public String getInvoiceId() {
        return invoiceId;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getTaxPayerNo() {
        return taxPayerNo;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAcount() {
        return bankAcount;
    }
}
