/*
 * Performs the deferred single click for ClickDelayListener. It calls the wrapped listener, with
 * the layout as the clicked view, only when a listener exists.
 */
package com.melretec.commonview.pictureView;

public class ClickDelayRunnable implements Runnable {
    public final ClickDelayListener delayListener;

    public ClickDelayRunnable(ClickDelayListener delayListener) {
        this.delayListener = delayListener;
    }

    @Override
    public void run() {
        //未发生双击时才回调单击
        if (!delayListener.layout.handled
                && delayListener.listener != null) {
            delayListener.listener.onClick(delayListener.layout);
        }
    }
}
