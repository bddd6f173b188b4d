/*
 * Extends the gift fields of BaseGiftInfoResultData with one exchange record: a state code,
 * exchange time, code and QR code, count, failure reason, user points, a separate exchange-state
 * code and an address. All members are plain getters and setters, and nothing is derived or
 * checked.
 */
package com.melretec.mixcmarket.restful.resultdata;

import com.melretec.basecommonlib.model.BaseGiftInfoResultData;

public class ExchangeInfoResultData extends BaseGiftInfoResultData {
    /**
     * Int codes 1 to 4 for the int state field. They are consecutive values, not bit flags, since
     * 1 | 2 gives 3, which is STATE_EXPIRED.
     */
    public final static int STATE_CONSUME=1;
    public final static int STATE_CONSUMED=2;
    public final static int STATE_EXPIRED=3;
    public final static int STATE_ALL=4;
    /**
     * state and exchangeState are two separate ints, and neither setter touches the other.
     */
    private int state;
    private String exchangeTime;
    private String exchangeCode;
    private String exchangeQRCode;
    private String exchangeCount;
    private String failReason;
    private int userPoint;
    private int exchangeState;

    private String exchangeAddress;

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public int getState() {
        return state;
    }

    /**
     * The parameter is named states, so the plain assignment reaches the field; renaming the
     * parameter to state would require this.state.
     */
    public void setState(int states) {
        state = states;
    }

    public int getUserPoint() {
        return userPoint;
    }

    public void setUserPoint(int userPoint) {
        this.userPoint = userPoint;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public String getExchangeQRCode() {
        return exchangeQRCode;
    }

    public void setExchangeQRCode(String exchangeQRCode) {
        this.exchangeQRCode = exchangeQRCode;
    }

    public int getExchangeState() {
        return exchangeState;
    }

    public void setExchangeState(int exchangeState) {
        this.exchangeState = exchangeState;
    }

    public String getExchangeCount() {
        return exchangeCount;
    }

    public void setExchangeCount(String exchangeCount) {
        this.exchangeCount = exchangeCount;
    }

    public void setExchangeAddress(String exchangeAddress) {
        this.exchangeAddress = exchangeAddress;
    }

    public String getExchangeAddress() {
        return exchangeAddress;
    }
}
