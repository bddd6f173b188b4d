/*
 * Holds three contact strings from the back end, wx, email and phoneNumber, each readable and
 * replaceable through its getter and setter, with nothing checked on set.
 */
package com.melretec.user.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 商务合作信息：公众号、邮箱、电话与介绍
 */
public class BusinessCooperationResultData extends BaseRestfulResultData {

    private String wx;

    private String email;

    private String phoneNumber;

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
