/*
 * Holds the progress of one return request: the overall approval state as a string code, the
 * return address, the delivery way and the ordered list of approval steps. The overall state is a
 * String matched against the string constants, while each step in progressList keeps its own int
 * state.
 */
package com.melretec.groupbuy.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.util.List;

public class ReturnGoodsRecordProgressModel extends BaseRestfulResultData {
    /**
     * （显示）撤销申请按钮
     */
    public static final String APPROVE_STATE_SHOW_CANCEL_BTN = "1";
    /**
     * （显示寄货）退货信息
     */
    public static final String APPROVE_STATE_SHOW_SHOW_RETURN_INFO = "3";
    /**
     * 退货地址
     */
    private ReturnContactInfo orderReturnGoodsDeliverEntity;

    /**
     * 退货ID
     */
    private String returnId;

    /**
     * 审核状态（1.申请退货中，退货审核中，可以撤销退货申请 2.退货审核不通过，不做处理 3.退货审核通过，展示退货联系人信息）
     */
    private String approveState;
    /**
     * 进度
     */
    private List<ReturnGoodsRecordProgressItemModel> progressList;
    /**
     * 是否显示退货信息
     */
    private boolean showReturnInfo;

    /**
     * 寄送方式：1-快递；2-上门回收
     */
    private int deliverWay;

    public String getApproveState() {
        return approveState;
    }

    /**
     * Returns 1 for express or 2 for home pickup, and 0 if it was never set.
     */
    public int getDeliverWay() {
        return deliverWay;
    }

    public ReturnContactInfo getOrderReturnGoodsDeliverEntity() {
        return orderReturnGoodsDeliverEntity;
    }

    public List<ReturnGoodsRecordProgressItemModel> getProgressList() {
        return progressList;
    }

    public String getReturnId() {
        return returnId;
    }

    public boolean isShowReturnInfo() {
        return showReturnInfo;
    }

    public void setApproveState(String approveState) {
        this.approveState = approveState;
    }

    public void setDeliverWay(int deliverWay) {
        this.deliverWay = deliverWay;
    }

    public void setOrderReturnGoodsDeliverEntity(ReturnContactInfo orderReturnGoodsDeliverEntity) {
        this.orderReturnGoodsDeliverEntity = orderReturnGoodsDeliverEntity;
    }

    public void setProgressList(List<ReturnGoodsRecordProgressItemModel> progressList) {
        this.progressList = progressList;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    public void setShowReturnInfo(boolean showReturnInfo) {
        this.showReturnInfo = showReturnInfo;
    }
}
