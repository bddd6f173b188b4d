/*
 * Holds one consume record entry: its id, code, time and shop, plus int flags for refund history,
 * refundability and score display, and a refundable count. Setters store values as given and
 * getters return them unchanged, except getConsumeNum, which falls back to "1".
 */
package com.melretec.groupbuy.model;

import android.text.TextUtils;

public class MultipleConsumeRecordSubModel {
    /**
     * Both flag pairs below use the values 0 and 1, so NOT_HAVE_RETURN_RECORD_0 equals
     * CAN_NOT_RETURN_0; a check written against the wrong pair still compiles and matches by
     * value.
     */
    public static final int NOT_HAVE_RETURN_RECORD_0   = 0;// 无退款记录
    public static final int IS_HAVE_RETURN_RECORD_1    = 1;// 有退款记录
    public static final int CAN_NOT_RETURN_0=0;//不能退款
    public static final int CAN_RETURN_1=1;//可退款
    /**
     * Equals the 1 that showMemberScoreAutoAccumulate holds when display is on.
     */
    public static final int AUTO_SCORE_PRINT_SHOW=1;//积分自动累计展示

    ///////////////////////////API 根据后台接口返回字段进行定义/////////////////////////////
    private String consumeId;
    private String consumeCode;
    /**
     * Stays null until set; reading it through getConsumeNum turns null or "" into "1".
     */
    private String consumeNum;
    private String consumeTime;
    private String consumeShopName;
    /**
     * Int flags default to 0 when never set, so an unset record reads as having no refund record
     * and as not refundable.
     */
    private int    isReturnRecords; //是否有退款记录
    private int    canReturn;//是否可退款
    private int showMemberScoreAutoAccumulate;//0 不展示，1展示
	/**
	 * Defaults to 0 when never set, the same as a real zero.
	 */
	private int           canRefundCount;//可以退款的次数

    public MultipleConsumeRecordSubModel() {
    }

    public String getConsumeId() {
        return consumeId;
    }

    public void setConsumeId(String consumeId) {
        this.consumeId = consumeId;
    }

    public String getConsumeCode() {
        return consumeCode;
    }

    public void setConsumeCode(String consumeCode) {
        this.consumeCode = consumeCode;
    }

    /**
     * 未返回消费数量时按 1 处理
     */
    public String getConsumeNum() {
        // TextUtils.isEmpty is true for both null and "", so either becomes "1". The fallback is
        // written back into the field, so the record holds "1" until setConsumeNum changes it.
        // Example: null gives "1", and "3" gives "3".
        if (TextUtils.isEmpty(consumeNum)) {
            consumeNum = "1";
        }
        return consumeNum;
    }

    public void setConsumeNum(String consumeNum) {
        this.consumeNum = consumeNum;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public String getConsumeShopName() {
        return consumeShopName;
    }

    public void setConsumeShopName(String consumeShopName) {
        this.consumeShopName = consumeShopName;
    }

    public int getIsReturnRecords() {
        return isReturnRecords;
    }

    public void setIsReturnRecords(int isReturnRecords) {
        this.isReturnRecords = isReturnRecords;
    }

    public int getCanReturn() {
        return canReturn;
    }

    public void setCanReturn(int canReturn) {
        this.canReturn = canReturn;
    }

    public int getShowMemberScoreAutoAccumulate() {
        return showMemberScoreAutoAccumulate;
    }

    public void setShowMemberScoreAutoAccumulate(int showMemberScoreAutoAccumulate) {
        this.showMemberScoreAutoAccumulate = showMemberScoreAutoAccumulate;
    }

    public int getCanRefundCount() {
        return canRefundCount;
    }

    public void setCanRefundCount(int canRefundCount) {
        this.canRefundCount = canRefundCount;
    }
}
