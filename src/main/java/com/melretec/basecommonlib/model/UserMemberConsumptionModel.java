/*
 * Carries a member's spending and points progress toward the next tier, plus end dates and card
 * info, as plain getters and setters. Amounts and points are mostly Strings, but relegationAmount
 * is an int, so comparing spent against needed amounts means parsing upgradeAmount first.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

/**
 * 会员消费数据
 */

public class UserMemberConsumptionModel implements Serializable {

    /**
     * 需要消费金额
     */


    private String upgradeAmount;

    /**
     * 已消费金额
     */


    private int relegationAmount;

    /**
     * 升级所需积分
     */


    private String upgradePoints;

    /**
     * 已获积分
     */


    private String relegationPoints;

    /**
     * 结束日期
     */

    private String endDate;

    /**
     * 下一等级名称
     */

    private String tierName;

    /**
     * 下一等级
     */

    private String tierSeq;

    /**
     * endDt and endDtFormatter are set separately from endDate, and no method keeps the three in
     * sync.
     */
    private String endDt;
    private String endDtFormatter;
    /**
     * Held by reference. As a field of a Serializable class, the HrtCardInfo must itself be
     * serializable for this model to serialize.
     */
    private HrtCardInfo hrtCardInfo;

    public String getEndDtFormatter() {
        return endDtFormatter;
    }

    public void setEndDtFormatter(String endDtFormatter) {
        this.endDtFormatter = endDtFormatter;
    }

    public String getEndDt() {
        return endDt;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public HrtCardInfo getHrtCardInfo() {
        return hrtCardInfo;
    }

    public void setHrtCardInfo(HrtCardInfo hrtCardInfo) {
        this.hrtCardInfo = hrtCardInfo;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRelegationPoints() {
        return relegationPoints;
    }

    public void setRelegationPoints(String relegationPoints) {
        this.relegationPoints = relegationPoints;
    }

    public String getUpgradePoints() {
        return upgradePoints;
    }

    public void setUpgradePoints(String upgradePoints) {
        this.upgradePoints = upgradePoints;
    }

    /**
     * Defaults to 0 when never set, while the String fields default to null.
     */
    public int getRelegationAmount() {
        return relegationAmount;
    }

    public void setRelegationAmount(int relegationAmount) {
        this.relegationAmount = relegationAmount;
    }

    public String getUpgradeAmount() {
        return upgradeAmount;
    }

    public void setUpgradeAmount(String upgradeAmount) {
        this.upgradeAmount = upgradeAmount;
    }

    public String getTierName() {
        return tierName;
    }

    public void setTierName(String tierName) {
        this.tierName = tierName;
    }

    /**
     * The tier sequence is a String, so ordering tiers requires parsing.
     */
    public String getTierSeq() {
        return tierSeq;
    }

    public void setTierSeq(String tierSeq) {
        this.tierSeq = tierSeq;
    }

}
