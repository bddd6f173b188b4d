/*
 * An immutable event: the flag is fixed when the event is made and is only read afterwards.
 */
package com.melretec.basecommonlib.event;

/**
 * 首页底部 tab 栏显示或隐藏
 */
public class HomeTabVisibilityEvent {

    private final boolean visible;

    public HomeTabVisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
