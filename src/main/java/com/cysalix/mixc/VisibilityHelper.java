/*
 * Turns show, hide and explicit visibility changes into onShown and onHidden callbacks, gated by
 * visibleToUser and a first-show flag; for example show() fires nothing, setVisibleToUser(true)
 * fires onShown, hide() fires onHidden, and a second show() fires onShown.
 */
package com.cysalix.mixc;

/**
 * 可见状态监听
 */
public class VisibilityHelper {

    /**
     * 可见状态监听
     */
    public interface VisibilityListener {
        void onHidden();

        void onShown();
    }

    public boolean visibleToUser = false;
    public boolean initialized = false;
    public VisibilityListener listener;

    public VisibilityHelper(VisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * 隐藏时调用
     */
    public void hide() {
        if (visibleToUser && listener != null) {
            listener.onHidden();
        }
    }

    /**
     * 显示时调用
     */
    public void show() {
        if (!initialized) {
            initialized = true;
        } else if (visibleToUser && listener != null) {
            listener.onShown();
        }
    }

    /**
     * 显示状态变化时调用
     */
    public void setVisibleToUser(boolean isVisibleToUser) {
        // Fires a callback on every call, even when the value has not changed and before any show.
        this.visibleToUser = isVisibleToUser;
        if (listener != null) {
            if (isVisibleToUser) {
                listener.onShown();
            } else {
                listener.onHidden();
            }
        }
    }
}
