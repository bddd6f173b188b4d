/*
 * Runs home-page popup scheduling on the main thread. init creates a main-looper Handler whose
 * messages go to PopupDispatchHandler, and it posts the first poll. Entries reach that handler's
 * queue through register, add or addFirst. The proxy lets the handler post on the Handler and ask
 * whether it is busy.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melretec.main.model.PopDialogInfo;

/**
 * 首页弹窗调度：弹窗排队后每 2 秒轮询一次，当前没有弹窗在显示且未暂停时弹出下一个。
 * 排队和轮询由 PopupDispatchHandler 在主线程的 Handler 上完成。
 */
public class PopupDispatcher {

    /** PopupDispatchHandler 通过它拿到 Handler 并询问是否正忙 */
    public interface PopupProxy {
        Handler getHandler();

        boolean isBusy();
    }

    public PopupDispatchHandler dispatchHandler = new PopupDispatchHandler();
    public Handler handler;
    public boolean paused = false;

    public PopupProxy proxy = new PopupProxy() {
        @Override
        public Handler getHandler() {
            return handler;
        }

        @Override
        public boolean isBusy() {
            PopupChain current = dispatchHandler.getCurrentChain();
            // The queue counts as busy while paused or while the current entry's dialog is up. A
            // null or closed current entry leaves it free.
            return paused || (current != null && current.isShowing());
        }
    };

    public void init(Context context) {
        // Until init runs, getHandler() returns null.
        handler = new Handler(Looper.getMainLooper(), dispatchHandler::handleMessage);
        dispatchHandler.setProxy(proxy);
        handler.sendEmptyMessageDelayed(PopupDispatchHandler.MSG_POLL, PopupDispatchHandler.DELAY_MS);
    }

    /** 注册一个弹窗，按顺序排队 */
    public void register(PopupChain chain) {
        dispatchHandler.enqueue(chain);
    }

    /** 排在队尾 */
    public void add(PopupChain chain) {
        dispatchHandler.enqueue(chain);
    }

    /** 排在普通弹窗之前 */
    public void addFirst(PopupChain chain) {
        dispatchHandler.enqueuePriority(chain);
    }

    public boolean contains(PopDialogInfo info) {
        return dispatchHandler.isPopupQueued(info);
    }

    public PopupChain getCurrent() {
        return dispatchHandler.getCurrentChain();
    }

    /** 页面不可见时暂停，不再弹出新的弹窗 */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        if (handler != null) {
            // Removes every pending message, including the next poll, so no popup appears after
            // release. init must run again to schedule anew.
            handler.removeCallbacksAndMessages(null);
        }
        dispatchHandler.release();
        handler = null;
    }
}
