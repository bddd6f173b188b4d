package com.melretec.mixcflutter.model;

import java.io.Serializable;

/**
 * 支付结果Model：订单号、支付方式、提示信息与支付状态
 */
public class FlutterPayModel implements Serializable {

    private String orderNo;

    private int payType;

    private String msg;

    private int status;

    public FlutterPayModel(String orderNo, int payType, String msg, int status) {
        this.orderNo = orderNo;
        this.payType = payType;
        this.msg = msg;
        this.status = status;
    }
}
