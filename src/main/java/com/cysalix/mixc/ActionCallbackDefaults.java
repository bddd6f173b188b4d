/*
 * Empty start and end hooks for an ActionCallback; both ignore the callback entirely.
 */
package com.cysalix.mixc;

/**
 * ActionCallback的默认实现：开始与结束时不做处理
 */
public final class ActionCallbackDefaults {

    public static void onStart(final ActionCallback callback) {
    }

    public static void onEnd(final ActionCallback callback) {
    }
}
