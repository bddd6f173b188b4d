/*
 * Event object carrying one public int type, fixed by its constructor, for subscribers to read.
 */
package com.cysalix.mixc;

/**
 * 当前商场信息已刷新的事件（type 0：刷新当前商场）
 */
public class MallInfoEvent {
    public int type;

    public MallInfoEvent(int type) {
        this.type = type;
    }
}
