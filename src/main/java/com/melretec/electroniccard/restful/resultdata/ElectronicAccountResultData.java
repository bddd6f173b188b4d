/*
 * Holds the account-management payload that getAccountManagement returns inside ResultData, with
 * one getter and setter per field for deserialization.
 */
package com.melretec.electroniccard.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 电子卡账户管理数据
 */
public class ElectronicAccountResultData extends BaseRestfulResultData {

    private int accountStatus;
    /**
     * The status and flag fields are kept as the raw ints the server sends. Nothing in this class
     * maps them to booleans or names.
     */
    private int hasPassword;
    private int hasUnReceiveCard;
    private String memberId;
    private String servicePhone;

    public int getAccountStatus() {
        return accountStatus;
    }

    public int getHasPassword() {
        return hasPassword;
    }

    public int getHasUnReceiveCard() {
        return hasUnReceiveCard;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setHasPassword(int hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setHasUnReceiveCard(int hasUnReceiveCard) {
        this.hasUnReceiveCard = hasUnReceiveCard;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }
}
