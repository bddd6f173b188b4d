/*
 * Immutable event carrying one int mode, fixed in the constructor and only read afterwards.
 */
package com.cysalix.lib.event;

/**
 * App 前后台切换事件。mode 为 -1 表示进入后台，其他值表示回到前台。
 */
public class BackForegroundEvent {
    private final int mode;

    public BackForegroundEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
