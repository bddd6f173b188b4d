/*
 * A getter-only result that adds two image strings and an int refresh interval to the base result;
 * refreshTime reads 0 until it is filled.
 */
package com.melretec.babyroom.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 会员码：条形码与二维码图片（base64），刷新间隔（秒）；生成时间是基类的 timestamp
 */
public class UserCodeModel extends BaseRestfulResultData {

    private String barcode;
    private String qrcode;
    private int refreshTime;

    public String getBarcode() {
        return barcode;
    }

    public String getQrcode() {
        return qrcode;
    }

    public int getRefreshTime() {
        return refreshTime;
    }
}
