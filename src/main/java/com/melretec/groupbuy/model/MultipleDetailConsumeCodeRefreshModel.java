/*
 * Carries the refreshed state of one consume code: the code, its picture, a status and a count for
 * each state, on top of what BaseRestfulResultData adds. MultiplePurchaseConsumeInfoModel has the
 * same counts, but there consumeStatus is an int rather than a String, so moving a refresh result
 * into that model needs the status parsed.
 */
package com.melretec.groupbuy.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class MultipleDetailConsumeCodeRefreshModel extends BaseRestfulResultData {
    private String consumeCode;
    private String consumePic;
    private String consumeStatus;
    /**
     * The five counts are ints that default to 0 when never set, so an unset count can't be told
     * apart from a real zero.
     */
    private int    consumedNum;
    private int    expiredNum;
    private int    refundedNum;
    private int    refundingNum;
    private int    waitConsumeNum;

    public MultipleDetailConsumeCodeRefreshModel() {
    }

    public String getConsumeCode() {
        return consumeCode;
    }

    public void setConsumeCode(String consumeCode) {
        this.consumeCode = consumeCode;
    }

    public String getConsumePic() {
        return consumePic;
    }

    public void setConsumePic(String consumePic) {
        this.consumePic = consumePic;
    }

    public String getConsumeStatus() {
        return consumeStatus;
    }

    public void setConsumeStatus(String consumeStatus) {
        this.consumeStatus = consumeStatus;
    }

    public int getConsumedNum() {
        return consumedNum;
    }

    public void setConsumedNum(int consumedNum) {
        this.consumedNum = consumedNum;
    }

    public int getExpiredNum() {
        return expiredNum;
    }

    public void setExpiredNum(int expiredNum) {
        this.expiredNum = expiredNum;
    }

    public int getRefundedNum() {
        return refundedNum;
    }

    public void setRefundedNum(int refundedNum) {
        this.refundedNum = refundedNum;
    }

    public int getRefundingNum() {
        return refundingNum;
    }

    public void setRefundingNum(int refundingNum) {
        this.refundingNum = refundingNum;
    }

    public int getWaitConsumeNum() {
        return waitConsumeNum;
    }

    public void setWaitConsumeNum(int waitConsumeNum) {
        this.waitConsumeNum = waitConsumeNum;
    }
}
