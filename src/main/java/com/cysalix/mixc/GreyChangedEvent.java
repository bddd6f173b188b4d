/*
 * Carries a grey strategy type and whether its refresh succeeded. The success flag is set after
 * construction and stays false until then. isChanged returns the same flag as isSuccess.
 */
package com.cysalix.mixc;

/**
 * 灰度策略更新结果的事件
 */
public class GreyChangedEvent {
    private final int strategyType;
    private boolean success;

    public GreyChangedEvent(int strategyType) {
        this.strategyType = strategyType;
    }

    public int getStrategyType() {
        return strategyType;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * 灰度数据已重新拉取成功
     */
    public boolean isChanged() {
        return success;
    }
}
