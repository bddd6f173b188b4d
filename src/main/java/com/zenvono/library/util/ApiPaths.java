package com.zenvono.library.util;

/** Paths of the metro gateway that the advertiser calls, relative to the METRO_HOST setting. */
public final class ApiPaths {
    public static final String qrCodeUrl = "qrcode/apply";
    public static final String stationListPath = "station/list";
}
