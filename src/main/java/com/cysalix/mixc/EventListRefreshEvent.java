package com.cysalix.mixc;

/**
 * 列表刷新/登录结果事件：type 为事件类别（1 为登录结果），success 为是否成功。
 * Every login path posts it, so it is the login result that pages await as LoginResultEvent
 * (EventBus hands it to their subscribers too; the tag stays empty).
 */
public class EventListRefreshEvent extends LoginResultEvent {

    public EventListRefreshEvent(int type) {
        super(type);
    }

    public EventListRefreshEvent(int type, boolean success) {
        super(type);
        this.success = success;
    }
}
