/*
 * Pairs a refund reason's text and type with a selection flag, as a plain bean that, unlike the
 * order models, is not Serializable.
 */
package com.melretec.groupbuy.model;

public class MultipleRefundReasonModel {
    ///////////////////////////API 根据后台接口返回字段进行定义/////////////////////////////
    private String reasonContent;//退货原因描述
    private String reasonType;//退货原因type
    ///////////////////////////自定义参数///////////////////////////////
    private boolean isSelect;//是否被选中

    public MultipleRefundReasonModel() {
    }

    public String getReasonContent() {
        return reasonContent;
    }

    public void setReasonContent(String reasonContent) {
        this.reasonContent = reasonContent;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getReasonType() {
        return reasonType;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }
}
