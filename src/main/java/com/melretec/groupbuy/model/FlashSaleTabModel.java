package com.melretec.groupbuy.model;

import androidx.annotation.NonNull;

import com.cysalix.mixc.DateFormats;

/**
 * One tab of the flash-sale list: a session's start time, its label and shown time, how many goods
 * it holds, and whether it is the selected tab. Tabs sort by start time, earliest first.
 */
public class FlashSaleTabModel implements Comparable<FlashSaleTabModel> {
    private String startTime;
    private String label;
    private String tabShowTime;
    private int goodsCount;
    private boolean selected;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTabShowTime() {
        return tabShowTime;
    }

    public void setTabShowTime(String tabShowTime) {
        this.tabShowTime = tabShowTime;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(@NonNull FlashSaleTabModel model) {
        return Long.compare(DateFormats.parseToMillis(startTime), DateFormats.parseToMillis(model.getStartTime()));
    }
}
