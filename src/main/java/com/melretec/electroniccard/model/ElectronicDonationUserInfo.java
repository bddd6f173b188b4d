package com.melretec.electroniccard.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * The member a card is given to, as the server found them.
 */
public class ElectronicDonationUserInfo extends BaseRestfulResultData {

    private String memberId;
    private String name;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
