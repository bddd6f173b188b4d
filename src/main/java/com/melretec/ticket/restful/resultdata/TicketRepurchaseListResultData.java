/*
 * Carries the repurchase offer returned by getTicketRepurchaseInfo: identifiers for the repurchase
 * and the order, the consume id, the amount, the coupons offered and the allowed pay types.
 */
package com.melretec.ticket.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.basecommonlib.model.PayTypeModel;
import com.melretec.ticket.model.TicketRepurchaseModel;

import java.util.ArrayList;
import java.util.List;

public class TicketRepurchaseListResultData extends BaseRestfulListResultData<TicketRepurchaseModel> {
    private String repurchaseNo;
    /**
     * repurchaseCouponList is separate from the inherited list, though both hold
     * TicketRepurchaseModel items.
     */
    private List<TicketRepurchaseModel> repurchaseCouponList;
    private String orderNo;
    private String consumeId;
    /**
     * The amount is a string, so any arithmetic or formatting needs parsing by the caller.
     */
    private String repurchaseAmount;
    /**
     * Declared as ArrayList rather than List, so setPayTypeList only accepts an ArrayList and
     * getPayTypeList hands back the stored list itself.
     */
    private ArrayList<PayTypeModel> payTypeList;


    public String getRepurchaseNo() {
        return repurchaseNo;
    }

    public void setRepurchaseNo(String repurchaseNo) {
        this.repurchaseNo = repurchaseNo;
    }

    public List<TicketRepurchaseModel> getRepurchaseCouponList() {
        return repurchaseCouponList;
    }

    public void setRepurchaseCouponList(List<TicketRepurchaseModel> repurchaseCouponList) {
        this.repurchaseCouponList = repurchaseCouponList;
    }

    public String getConsumeId() {
        return consumeId;
    }

    public void setConsumeId(String consumeId) {
        this.consumeId = consumeId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRepurchaseAmount() {
        return repurchaseAmount;
    }

    public void setRepurchaseAmount(String repurchaseAmount) {
        this.repurchaseAmount = repurchaseAmount;
    }

    public ArrayList<PayTypeModel> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(ArrayList<PayTypeModel> payTypeList) {
        this.payTypeList = payTypeList;
    }
}
