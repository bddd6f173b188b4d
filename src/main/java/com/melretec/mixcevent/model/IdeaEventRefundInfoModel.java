/*
 * The progress of one refund, shaped as a RESTful result. Its strings are grouped by stage: apply,
 * audit, handle, into-account, success and fail. A refund number and amount complete the record.
 * Every field is a plain getter and setter pair with no logic.
 */
package com.melretec.mixcevent.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class IdeaEventRefundInfoModel extends BaseRestfulResultData {

    /**
     * A String, unlike the int status fields of the order models, so it must be compared as text.
     */
    private String applyStatus;
    private String applyTime;

    /**
     * Each stage keeps its own time and text fields, and any of them stays null until it is set.
     */
    private String auditRemark;
    private String auditTime;
    private String auditTitle;
    private String failReamrk;

    private String failTime;
    private String handleRemark;
    private String handleTime;
    private String handleTitle;

    /**
     * This stage has only a time, with no title or remark.
     */
    private String intoAccountTime;
    /**
     * An int, whereas amounts in IdeaEventPriceInfoModel are formatted strings, so this holds a
     * bare number with no currency sign or decimal text.
     */
    private int refundsAmount;//申请的退款金额
    /**
     * Same name and type as refundsNo in IdeaEventOrderDetailModel.
     */
    private String refundsNo;
    private String successRemark;

    private String successTime;

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getAuditTitle() {
        return auditTitle;
    }

    public String getFailReamrk() {
        return failReamrk;
    }

    public String getFailTime() {
        return failTime;
    }

    public String getHandleRemark() {
        return handleRemark;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public String getHandleTitle() {
        return handleTitle;
    }

    public String getIntoAccountTime() {
        return intoAccountTime;
    }

    public int getRefundsAmount() {
        return refundsAmount;
    }

    public String getRefundsNo() {
        return refundsNo;
    }

    public String getSuccessRemark() {
        return successRemark;
    }

    public String getSuccessTime() {
        return successTime;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditTitle(String auditTitle) {
        this.auditTitle = auditTitle;
    }

    public void setFailReamrk(String failReamrk) {
        this.failReamrk = failReamrk;
    }

    public void setFailTime(String failTime) {
        this.failTime = failTime;
    }

    public void setHandleRemark(String handleRemark) {
        this.handleRemark = handleRemark;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setHandleTitle(String handleTitle) {
        this.handleTitle = handleTitle;
    }

    public void setIntoAccountTime(String intoAccountTime) {
        this.intoAccountTime = intoAccountTime;
    }

    public void setRefundsAmount(int refundsAmount) {
        this.refundsAmount = refundsAmount;
    }

    public void setRefundsNo(String refundsNo) {
        this.refundsNo = refundsNo;
    }

    public void setSuccessRemark(String successRemark) {
        this.successRemark = successRemark;
    }

    public void setSuccessTime(String successTime) {
        this.successTime = successTime;
    }
}
