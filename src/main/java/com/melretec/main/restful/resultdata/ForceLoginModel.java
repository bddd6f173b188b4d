package com.melretec.main.restful.resultdata;

import java.io.Serializable;

/**
 * 商场信息中的强制登录弹窗配置：force 为 true 时，距上次登录超过 n 天的未登录用户被要求登录
 */
public class ForceLoginModel implements Serializable {
    private boolean force;
    private int n;

    public boolean isForce() {
        return force;
    }

    public int getN() {
        return n;
    }

    @Override
    public String toString() {
        return "ForceLoginModel{force=" + force + ", n=" + n + "}";
    }
}
