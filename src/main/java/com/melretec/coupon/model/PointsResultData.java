package com.melretec.coupon.model;

import java.io.Serializable;

/**
 * Points earned by a scanned receipt QR code (read by the scan screen, not in the build yet).
 */
public class PointsResultData implements Serializable {
}
