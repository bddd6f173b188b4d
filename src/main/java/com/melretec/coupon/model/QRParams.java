package com.melretec.coupon.model;

import java.io.Serializable;

/**
 * Parameters a scanned QR code carries (read by the scan screen, not in the build yet).
 */
public class QRParams implements Serializable {
}
