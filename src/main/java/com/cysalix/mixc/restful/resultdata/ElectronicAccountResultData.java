/*
 * Holds an electronic account's status code, flags for an unreceived card and for a password, a
 * service phone number and a member id, each through a plain getter and setter.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class ElectronicAccountResultData extends BaseRestfulResultData {
    /**
     * The default 0, kept when the field is never set, is none of the listed codes.
     */
    private  int accountStatus;	//1-未领取；2-已领取；3-已激活； 4-已冻结；5-已销户；6-锁卡
    /**
     * Left unset, it stays 0, which by the listed codes reads as none.
     */
    private  int hasUnReceiveCard;//1-有；0-没有
    private String servicePhone;//客服电话
    private String memberId;//用户ID
    private int hasPassword;//1-有；0-没有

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
}
