package com.cysalix.mixc.wxapi.model;

/**
 * What a mini program hands back to the app: its kind ("wxPay") and the pay result code.
 */
public class WxaToAppModel {
    private String type;
    private int result;

    public String getType() {
        return type;
    }

    public int getResult() {
        return result;
    }
}
