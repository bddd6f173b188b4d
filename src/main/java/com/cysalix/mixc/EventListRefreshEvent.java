package com.cysalix.mixc;

/**
 * 列表刷新/登录结果事件：type 为事件类别（1 为登录结果），success 为是否成功。
 */
public class EventListRefreshEvent {
    public int type;
    public boolean success;

    public EventListRefreshEvent(int type) {
        this.type = type;
    }

    public EventListRefreshEvent(int type, boolean success) {
        this.type = type;
        this.success = success;
    }
}
