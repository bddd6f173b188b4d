/*
 * Describes a receipt-recognition failure for display: an error code, a title and body text, and
 * up to two follow-up actions. Each action is a type key plus its button text. The second pair may
 * stay null when only one action is offered. Instances can be filled through setters or built
 * directly with one of the constructors.
 */
package com.melretec.scanpoint.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class OcrPointErrorModel extends BaseRestfulResultData {

    private String errorCode;
    private String errorTitle; // 小票号错误
    private String errorContent; // 请核实小票号或更换小票后再重试
    private String mainType; // SUPPLY_CODE补传,FORCED_SUBMISSION强制提交
    private String secondType; // CUSTOMER_COMPLAINT 投诉, CONFIRM_CUSTOMER 确认收下
    private String mainTypeContent; // 补传
    private String secondTypeContent; // 投诉

    /**
     * Leaves every field null, so the object can be filled later through the setters.
     */
    public OcrPointErrorModel() {
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorContent() {
        return errorContent;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public String getMainType() {
        return mainType;
    }

    public String getMainTypeContent() {
        return mainTypeContent;
    }

    public String getSecondType() {
        return secondType;
    }

    public String getSecondTypeContent() {
        return secondTypeContent;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorContent(String errorContent) {
        this.errorContent = errorContent;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public void setMainTypeContent(String mainTypeContent) {
        this.mainTypeContent = mainTypeContent;
    }

    public void setSecondType(String secondType) {
        this.secondType = secondType;
    }

    public void setSecondTypeContent(String secondTypeContent) {
        this.secondTypeContent = secondTypeContent;
    }

    /**
     * Builds a single-action error; errorCode, secondType and secondTypeContent stay null.
     */
    public OcrPointErrorModel(String errorTitle, String errorContent, String mainType, String mainTypeContent) {
        this.errorTitle = errorTitle;
        this.errorContent = errorContent;
        this.mainType = mainType;
        this.mainTypeContent = mainTypeContent;
    }

    /**
     * Builds a two-action error without an error code. The parameters run type then text for the
     * main action, then type then text for the second action.
     */
    public OcrPointErrorModel(String errorTitle, String errorContent, String mainType,String mainTypeContent, String secondType, String secondTypeContent) {
        this.errorTitle = errorTitle;
        this.errorContent = errorContent;
        this.mainType = mainType;
        this.secondType = secondType;
        this.mainTypeContent = mainTypeContent;
        this.secondTypeContent = secondTypeContent;
    }

    /**
     * The parameter order differs from the six-argument form: both type keys come before both
     * button texts. All are strings, so moving a call between the two constructors still compiles
     * but mixes up keys and labels.
     */
    public OcrPointErrorModel(String errorCode, String errorTitle, String errorContent, String mainType,String secondType, String mainTypeContent, String secondTypeContent) {
        this.errorCode = errorCode;
        this.errorTitle = errorTitle;
        this.errorContent = errorContent;
        this.mainType = mainType;
        this.secondType = secondType;
        this.mainTypeContent = mainTypeContent;
        this.secondTypeContent = secondTypeContent;
    }
}
