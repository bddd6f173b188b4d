package com.melretec.coupon.model;

import java.io.Serializable;

/**
 * Result of exchanging a coupon code (read by the scan screens, not in the build yet).
 */
public class QrResultScanResultModel implements Serializable {
}
