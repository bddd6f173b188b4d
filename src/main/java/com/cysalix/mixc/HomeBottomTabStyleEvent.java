/*
 * Immutable event carrying a bottom tab style string, fixed at construction and readable only
 * through its getter.
 */
package com.cysalix.mixc;

/**
 * 首页底部导航样式变化的事件
 */
public class HomeBottomTabStyleEvent {
    private final String style;

    public HomeBottomTabStyleEvent(String style) {
        this.style = style;
    }

    public String getStyle() {
        return style;
    }
}
