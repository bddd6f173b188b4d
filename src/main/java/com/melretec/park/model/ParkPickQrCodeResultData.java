package com.melretec.park.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * The QR code image a member shows to take the car back.
 */
public class ParkPickQrCodeResultData extends BaseRestfulResultData {

    private String qrcodeUrl;

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }
}
