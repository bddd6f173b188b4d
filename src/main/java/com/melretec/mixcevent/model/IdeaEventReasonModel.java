/*
 * Pairs one cancellation reason's code and text with a selection flag, for choosing among several
 * reasons.
 */
package com.melretec.mixcevent.model;

public class IdeaEventReasonModel {
    /**
     * 取消原因内容
     */
    private String reasonContent;
    /**
     * 取消原因代码
     */
    private String reasonType;
    /**
     * 是否被选中
     */
    private boolean isSelect;

    public String getReasonContent() {
        return reasonContent;
    }

    public String getReasonType() {
        return reasonType;
    }

    /**
     * The boolean field isSelect gives the accessor pair isSelect() and setSelect(), following
     * bean naming for booleans; it starts as false.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setReasonContent(String reasonContent) {
        this.reasonContent = reasonContent;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
