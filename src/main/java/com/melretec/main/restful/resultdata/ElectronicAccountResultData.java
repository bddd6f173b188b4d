/*
 * Holds an electronic account summary for a member as a plain bean, with one getter and setter per
 * field and no logic.
 */
package com.melretec.main.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class ElectronicAccountResultData extends BaseRestfulResultData {
    private String memberId;
    /**
     * hasPassword and hasUnReceiveCard are ints rather than booleans, so callers decide which
     * numbers count as true; both read 0 when never set.
     */
    private int hasPassword;
    private int accountStatus;// 账户状态
    private int hasUnReceiveCard; //是否有未领取卡券
    private String servicePhone;//客服电话

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(int hasPassword) {
        this.hasPassword = hasPassword;
    }

    /**
     * Returns the raw status code without mapping it to named states.
     */
    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public int getHasUnReceiveCard() {
        return hasUnReceiveCard;
    }

    public void setHasUnReceiveCard(int hasUnReceiveCard) {
        this.hasUnReceiveCard = hasUnReceiveCard;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }
}
