/*
 * Represents one entry of the home-page popup queue. A subclass supplies the dialog, and this base
 * records whether the entry's turn came, whether its dialog was shown and whether it shows now.
 * PopupQueue calls show() when the entry reaches the head, and the dispatcher uses isShowing() to
 * judge whether the queue is busy.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;

import com.melretec.main.model.PopDialogInfo;

/**
 * 首页弹窗队列里的一项：按需创建并展示一个 Dialog。PopupQueue 依次调用 show()。
 */
public abstract class PopupChain {

    public Context context;
    public Dialog dialog;
    public PopDialogInfo popupInfo;
    /**
     * Set right after show() and cleared by dismiss(). isShowing() asks the dialog directly
     * instead of reading this field.
     */
    public boolean showing;
    public boolean hasShowedOnce;
    /** 已经轮到它展示过（不论是否真的弹出） */
    public boolean displayed;
    public int level;
    /** 排队权重，由 PopupDispatchHandler 写入 */
    public int weight;

    public PopupChain(Context context) {
        this.context = context;
    }

    public PopupChain(Context context, PopDialogInfo popupInfo) {
        this.context = context;
        this.popupInfo = popupInfo;
    }

    /** 创建要展示的 Dialog，可为 null */
    public abstract Dialog createDialog();

    /** 此刻是否应当展示 */
    public abstract boolean shouldShow();

    /** 轮到它时由队列调用：未展示过才展示 */
    public void show() {
        displayed = true;
        // Only the first turn creates a dialog. A later turn, or one after setHasShowedOnce(true),
        // only marks the entry displayed.
        if (!hasShowedOnce()) {
            showDialog();
        }
    }

    public void showDialog() {
        dialog = createDialog();
        if (dialog != null) {
            dialog.show();
            showing = dialog.isShowing();
        }
        // Set even when createDialog() returns null, so a later show() skips the entry and it
        // cannot hold up the queue.
        hasShowedOnce = true;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        showing = false;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public Context getContext() {
        return context;
    }

    public PopDialogInfo getPopupInfo() {
        return popupInfo;
    }

    public PopDialogInfo getPopDialogInfo() {
        return popupInfo;
    }

    public boolean hasShowedOnce() {
        return hasShowedOnce;
    }

    public void setHasShowedOnce(boolean hasShowedOnce) {
        this.hasShowedOnce = hasShowedOnce;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
