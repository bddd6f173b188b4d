package com.melretec.electroniccard.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * The e-card's pay code: the number under it and the QR content.
 */
public class ElectronicQrCodeModel extends BaseRestfulResultData {

    private String code;
    private String qrCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
