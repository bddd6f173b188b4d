package com.melretec.coupon.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * Points earned by a scanned receipt QR code or a receipt photo: this time's points (shown) and
 * the member's new total (saved).
 */
public class PointsResultData extends BaseRestfulResultData {
    private String points;
    private int totalPoints;

    public String getPoints() {
        return points;
    }

    public int getTotalPoints() {
        return totalPoints;
    }
}
