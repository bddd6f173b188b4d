/*
 * Carries the result of a phone-pay support check to the Flutter side: a success flag, the pay
 * type and name, the selected index, and the error messages for a dialog. Each field has a plain
 * getter and setter, and because the fields are package-private, code in the same package can also
 * set them directly.
 */
package com.melretec.mixcflutter.model;

import java.util.List;

/**
 * 检查是否支持手机支付model
 */
public class FlutterCheckPhonePayModel {

    /**
     * 传给flutter的支持手机支付错误弹窗模型
     */
    List<String> phonePayErrorMsg;

    /**
     * 手机支付检查是否成功
     */
    boolean checkSuccess;

    /**
     * 手机支付类型
     */
    String SEType;

    /**
     * 手机支付名称
     */
    String SEName;

    /**
     * 选中哪一个
     */
    int successIndex;

    /**
     * Returns the stored list reference itself, so a caller's edits show through, and it is null
     * until set.
     */
    public List<String> getPhonePayErrorMsg() {
        return phonePayErrorMsg;
    }

    public void setPhonePayErrorMsg(List<String> phonePayErrorMsg) {
        this.phonePayErrorMsg = phonePayErrorMsg;
    }

    /**
     * Defaults to false, so an instance that is never filled in reads as a failed check.
     */
    public boolean isCheckSuccess() {
        return checkSuccess;
    }

    public void setCheckSuccess(boolean checkSuccess) {
        this.checkSuccess = checkSuccess;
    }

    public String getSEType() {
        return SEType;
    }

    public void setSEType(String SEType) {
        this.SEType = SEType;
    }

    public String getSEName() {
        return SEName;
    }

    public void setSEName(String SEName) {
        this.SEName = SEName;
    }

    /**
     * Defaults to 0 when never set, which cannot be told apart from selecting the first entry.
     */
    public int getSuccessIndex() {
        return successIndex;
    }

    public void setSuccessIndex(int successIndex) {
        this.successIndex = successIndex;
    }
}
