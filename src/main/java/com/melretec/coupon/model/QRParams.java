package com.melretec.coupon.model;

import java.io.Serializable;

/**
 * Parameters a scanned QR code carries: the app page it opens (instead of its web link) and the
 * campaign it is tracked under.
 */
public class QRParams implements Serializable {
    private String mixcNativeUrl;
    private String utm_campaign;
    private String utm_medium;
    private String utm_source;

    public String getMixcNativeUrl() {
        return mixcNativeUrl;
    }

    public String getUtm_campaign() {
        return utm_campaign;
    }

    public String getUtm_medium() {
        return utm_medium;
    }

    public String getUtm_source() {
        return utm_source;
    }
}
