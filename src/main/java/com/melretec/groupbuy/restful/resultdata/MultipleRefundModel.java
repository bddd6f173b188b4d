/*
 * Groups one refund id with its list of refund lines and a selection flag that starts false.
 * Fields are stored and returned as given, the list by reference.
 */
package com.melretec.groupbuy.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.util.List;

public class MultipleRefundModel extends BaseRestfulResultData {
    /**
     * 退款Id
     */
    private String refundId;

    /**
     * 退款列表
     */
    private List<GoodsRefundResultData> refundList;
    /**
     * 是否选中
     */
    private boolean isSelect;

    public String getRefundId() {
        return refundId;
    }

    public List<GoodsRefundResultData> getRefundList() {
        return refundList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public void setRefundList(List<GoodsRefundResultData> refundList) {
        this.refundList = refundList;
    }

    /**
     * The parameter is named select, so the bare assignment still reaches the isSelect field.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
