package com.melretec.coupon.model;

import java.io.Serializable;

/**
 * A received coupon's consume code: its text, bar-code and QR-code images, and its status
 * ("unused", "used"...).
 */
public class CouponConsumeInfoModel implements Serializable {
    private String consumeCode;
    private String oneDimenCode;
    private String qrCodeUrl;
    private String status;

    public String getConsumeCode() {
        return consumeCode;
    }

    public String getOneDimenCode() {
        return oneDimenCode;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
