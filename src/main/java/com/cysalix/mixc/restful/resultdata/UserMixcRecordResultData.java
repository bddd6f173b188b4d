/*
 * Holds a user's Mixc coin record response: a clearing time and total, total income, today's cost
 * and the coin balance, with the individual coin transactions carried as a list of the inner Mixc
 * type. Every field is plain state set and read through its own getter and setter. No method
 * computes, converts or checks anything.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class UserMixcRecordResultData extends BaseRestfulResultData {

    private String clearTime;
    private String clearTotal;
    /**
     * Transactions are wrapped in the library's list result type rather than a bare List, so
     * readers reach each Mixc entry through that wrapper.
     */
    private BaseRestfulListResultData<Mixc> pointsRecord;
    /**
     * The income, cost and clearing values are kept as strings while coin counts are ints, so any
     * arithmetic on them needs parsing first.
     */
    private String totalIncome;
    private String todayCost;
    private int mixcCoin;

    public String getClearTime() {
        return clearTime;
    }

    public void setClearTime(String clearTime) {
        this.clearTime = clearTime;
    }

    public String getClearTotal() {
        return clearTotal;
    }

    public void setClearTotal(String clearTotal) {
        this.clearTotal = clearTotal;
    }

    public BaseRestfulListResultData<Mixc> getPointsRecord() {
        return pointsRecord;
    }

    public void setPointsRecord(BaseRestfulListResultData<Mixc> pointsRecord) {
        this.pointsRecord = pointsRecord;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getTodayCost() {
        return todayCost;
    }

    public void setTodayCost(String todayCost) {
        this.todayCost = todayCost;
    }

    public int getMixcCoin() {
        return mixcCoin;
    }

    public void setMixcCoin(int mixcCoin) {
        this.mixcCoin = mixcCoin;
    }


    /**
     * Mixc is an inner (non-static) class, so creating one directly in Java needs an enclosing
     * UserMixcRecordResultData instance; each instance describes one coin transaction.
     */
    public class Mixc {

        private String bizId;//bizId	会员积分交易id
        private String content;
        private int mixcCoin;//mixcCoin	消费获取Mixc币数量
        private String time;//time	交易时间
        private String transferType;//打款状态

        public String getBizId() {
            return bizId;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getMixcCoin() {
            return mixcCoin;
        }

        public void setMixcCoin(int mixcCoin) {
            this.mixcCoin = mixcCoin;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTransferType() {
            return transferType;
        }

        public void setTransferType(String transferType) {
            this.transferType = transferType;
        }

    }
}
