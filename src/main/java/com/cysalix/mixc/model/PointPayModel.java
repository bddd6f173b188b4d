/*
 * Holds the point deduction for a payment: the points to use, whether the points are enough, the
 * amount deducted and the rule text, all through plain getters and setters with no checks.
 */
package com.cysalix.mixc.model;

public class PointPayModel {
    private int usePoint;
    /**
     * Kept as a String rather than a boolean, so it holds whatever text it is set to.
     */
    private String isEnoughUsePoint;//是否足够积分抵扣
    private String pointChargeAmount;//积分抵扣金额
    private String pointChargeRule;//使用积分规则

    public String getIsEnoughUsePoint() {
        return isEnoughUsePoint;
    }

    public void setIsEnoughUsePoint(String isEnoughUsePoint) {
        this.isEnoughUsePoint = isEnoughUsePoint;
    }

    public String getPointChargeAmount() {
        return pointChargeAmount;
    }

    public void setPointChargeAmount(String pointChargeAmount) {
        this.pointChargeAmount = pointChargeAmount;
    }

    public String getPointChargeRule() {
        return pointChargeRule;
    }

    public void setPointChargeRule(String pointChargeRule) {
        this.pointChargeRule = pointChargeRule;
    }

    public int getUsePoint() {
        return usePoint;
    }

    public void setUsePoint(int usePoint) {
        this.usePoint = usePoint;
    }
}
