/*
 * Plain bean for paying with points: a sufficiency flag, a charge amount and a rule stored as
 * text, and the points to use stored as an int.
 */
package com.melretec.park.model;

public class PointPayModel {
    /**
     * The flag is a string, not a boolean, so callers must compare its text.
     */
    private String isEnoughUsePoint;
    private String pointChargeAmount;
    private String pointChargeRule;
    /**
     * An int that reads 0 when it was never set.
     */
    private int usePoint;

    public String getIsEnoughUsePoint() {
        return isEnoughUsePoint;
    }

    public String getPointChargeAmount() {
        return pointChargeAmount;
    }

    public String getPointChargeRule() {
        return pointChargeRule;
    }

    public int getUsePoint() {
        return usePoint;
    }

    public void setIsEnoughUsePoint(String isEnoughUsePoint) {
        this.isEnoughUsePoint = isEnoughUsePoint;
    }

    public void setPointChargeAmount(String pointChargeAmount) {
        this.pointChargeAmount = pointChargeAmount;
    }

    public void setPointChargeRule(String pointChargeRule) {
        this.pointChargeRule = pointChargeRule;
    }

    public void setUsePoint(int usePoint) {
        this.usePoint = usePoint;
    }
}
