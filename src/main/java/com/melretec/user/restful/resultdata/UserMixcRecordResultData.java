/*
 * Holds a coin account summary together with a list wrapper of individual coin records. The
 * summary has the current coin balance as an int, plus the clearing time, clearing amount, total
 * income and today's cost as strings. Each record is a Mixc with its own bizId, int amount, time,
 * type and content. Getters return what the setters stored, with no conversion between the string
 * and int values.
 */
package com.melretec.user.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class UserMixcRecordResultData extends BaseRestfulResultData{

    private String clearTime;
    private String clearTotal;
    private String totalIncome;
    private String todayCost;
    /**
     * The only numeric summary field; it reads 0 rather than null when never set.
     */
    private int mixcCoin;
    /**
     * Null until setPointsRecord runs, so code that reads the records must expect that case.
     */
    private BaseRestfulListResultData<Mixc> pointsRecord;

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

    public BaseRestfulListResultData<Mixc> getPointsRecord() {
        return pointsRecord;
    }

    public void setPointsRecord(BaseRestfulListResultData<Mixc> pointsRecord) {
        this.pointsRecord = pointsRecord;
    }

    /**
     * Non-static inner class, so each Mixc record is bound to an enclosing
     * UserMixcRecordResultData and needs an outer instance to be created in code.
     */
    public class Mixc {

        private String bizId;

        /**
         * 金额
         */
        private int mixcCoin;
        /**
         * 时间
         */
        private String time;
        /**
         * 类型
         */
        private String transferType;
        /**
         * 内容
         */
        private String content;

        public String getBizId() {
            return bizId;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
