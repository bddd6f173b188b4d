/*
 * Keeps one process-wide set of Android Handlers and sends each of them a message when the SDK
 * reports progress. register skips null and duplicate handlers. notifications posts to every
 * handler registered at that moment.
 */
package com.jalbemex.core.utils;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The handlers that follow the map SDK's progress codes (message what = kind, arg1 = code, obj = text). */
public class Handlerlist {
    private static final Handlerlist INSTANCE = new Handlerlist();
    /**
     * A copy-on-write list, so a register or remove call made during a notifications loop does not
     * break the loop.
     */
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public static Handlerlist getInstance() {
        return INSTANCE;
    }

    public void register(Handler handler) {
        if (handler != null && !handlers.contains(handler)) handlers.add(handler);
    }

    public void remove(Handler handler) {
        handlers.remove(handler);
    }

    public void notifications(int what, int code, Object obj) {
        for (Handler handler : handlers) {
            handler.obtainMessage(what, code, 0, obj).sendToTarget();
        }
    }
}
