/*
 * Turns four raw status codes into display names and one combined admin status. The constructor
 * stores the codes and derives everything once; the public fields can be changed afterwards but
 * are not derived again. Order status is checked first, and any unmatched order code counts as
 * paid and hands off to the sub-order status, which for codes 3 and 4 hands off again to the
 * refund status. Codes with no case leave the names null and adminOrderStatus at 0.
 */
package com.cysalix.mixc.rental.model;

import java.io.Serializable;

public class SelfRentalExchaneStatusModel implements Serializable {
    public int orderStatus;

    public int refundStatus;
    public int refundType;
    public int subOrderStatus;


    public String refundStatusName;
    public String refundTypeName;
    public String orderStatusName;

    public String subOrderStatusName;
    public String adminOrderStatusName;
    public int adminOrderStatus;

    public SelfRentalExchaneStatusModel(int orderStatus, int subOrderStatus, int refundStatus, int refundType) {
        this.orderStatus = orderStatus;
        this.subOrderStatus = subOrderStatus;
        this.refundStatus = refundStatus;
        this.refundType = refundType;

        // Derivation happens only here, after all four codes are assigned, since each handler
        // reads them.
        transferNameAndStatus();
    }

    private void handleSubOrderStatus() {
        switch (subOrderStatus) {
            case 1:
                adminOrderStatusName = "待领取";
                adminOrderStatus = 4;
                subOrderStatusName = "待领取";
                break;

            case 2:
                adminOrderStatusName = "待归还";
                adminOrderStatus = 5;
                subOrderStatusName = "待归还";
                break;
            // Case 3 names the sub-order before deferring to the refund status; case 4 defers
            // without setting subOrderStatusName.
            case 3:
                subOrderStatusName = "领取超时";
                hanleRefundTypeAndStatus();
                break;
            case 4:
                hanleRefundTypeAndStatus();
                break;
            // Sets only the admin fields, so subOrderStatusName stays null for this code.
            case 5:
                adminOrderStatusName = "已逾期";
                adminOrderStatus = 10;
                break;
        }


    }

    private void hanleRefundTypeAndStatus() {
        switch (refundStatus) {

            case 1:
                adminOrderStatusName = "退还押金中";
                adminOrderStatus = 6;
                refundStatusName = "退款中";

                break;
            case 2:
                adminOrderStatusName = "退还押金失败";
                adminOrderStatus = 7;
                refundStatusName = "退款失败";
                break;
            case 3:
                refundStatusName = "退款成功";
                // Every refundType other than 2, including the default 0, takes the normal path.
                // Example: codes 4, 4, 3, 2 give orderStatusName 已支付, a refund-success name and
                // adminOrderStatus 9.
                if (refundType != 2) {
                    //正常退
                    refundTypeName = "正常退";
                    adminOrderStatusName = "退还押金完成";
                    adminOrderStatus = 8;
                } else {
                    //协议退
                    refundTypeName = "协议退";
                    adminOrderStatusName = "退还押金完成";
                    adminOrderStatus = 9;
                }

                break;
        }
    }

    private void transferNameAndStatus() {


        switch (orderStatus) {
            case 1:
                //等待支付
                adminOrderStatus = 1;
                adminOrderStatusName = "待支付";
                orderStatusName = "待支付";
                break;
            case 2:
                //超时支付
                adminOrderStatus = 2;
                adminOrderStatusName = "支付超时";
                orderStatusName = "支付超时";
                break;
            case 3:

                //取消
                adminOrderStatus = 3;
                adminOrderStatusName = "已取消";
                orderStatusName = "已取消";
                break;
            default:
                //已支付
                orderStatusName = "已支付";
                //判断子订单状态
                handleSubOrderStatus();
                break;
        }
    }

}
