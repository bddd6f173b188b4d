package com.cysalix.mixc;

/**
 * Links of the scan page: a shop's pay code (its path) opens the shop-buy H5 page with the
 * scanned text and the member's id.
 */
public class CommonUrlConstants {
    public static final String SCAN_DETAIL_PATH = "shopbuy/detail";
    public static final String TICKET_BOX_DETAIL_URL = UrlConstants.H5_BASE_API + "h5/shopbuy/detail?qrUrl=%s&userId=%s";
}
