package com.melretec.mixcflutter.model;

import java.io.Serializable;

/**
 * 回传给Flutter的消息：状态码、数据与提示信息
 */
public class BaseMixcFlutterMessageModel<T> implements Serializable {

    private int code;

    private T data;

    private String message;

    public BaseMixcFlutterMessageModel(int code, T data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }
}
