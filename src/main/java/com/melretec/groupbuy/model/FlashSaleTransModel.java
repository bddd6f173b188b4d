/*
 * Groups flash-sale entries under one tab with a status code, a start time string, display strings
 * and the list of FlashSaleOriginalModel items. Its natural order sorts by status code ascending,
 * so with the constants below, selling tabs come before upcoming, ended and sold-out ones, then by
 * parsed startTime ascending.
 */
package com.melretec.groupbuy.model;

import com.cysalix.mixc.DateFormats;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * 转换Model
 */
public class FlashSaleTransModel implements Comparable<FlashSaleTransModel>{

    /**
     * compareTo compares these codes numerically, so their values set the tab order, and changing
     * a value reorders the tabs.
     */
    public final static int STATUS_FLASH_SELLING_OR_STARTED = 1; // 正在抢购中或已经开始
    public final static int STATUS_FLASH_WILL_SELL = 2; // 即将开始
    public final static int STATUS_FLASH_SELL_END = 3; // 已结束
    public final static int STATUS_FLASH_SELL_OUT = 4; // 已经抢光

    private String label;
    private List<FlashSaleOriginalModel> originalModels;
    private String startTime; // Source date String
    private int status; // 状态
    private String tabShowTime; // tab展示时间

    @Override
    public int compareTo(@NonNull FlashSaleTransModel model) {
        // For example, status 1 against 2 gives a difference of -1, so the result is -1 and the
        // selling tab sorts first.
        if (this.getStatus() - model.getStatus() < 0) {
            return -1;
        }
        if (this.getStatus() - model.getStatus() > 0) {
            return 1;
        }
        // With the same status, the earlier startTime comes first; both strings are parsed through
        // DateFormats on every call.
        return Long.compare(DateFormats.parseToMillis(this.getStartTime()), DateFormats.parseToMillis(model.getStartTime()));
    }

    public String getLabel() {
        return this.label;
    }

    public List<FlashSaleOriginalModel> getOriginalModels() {
        return this.originalModels;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTabShowTime() {
        return this.tabShowTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOriginalModels(List<FlashSaleOriginalModel> originalModels) {
        this.originalModels = originalModels;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTabShowTime(String tabShowTime) {
        this.tabShowTime = tabShowTime;
    }
}
