/*
 * Callback interface for dialog outcomes: cancel, close, confirm, reject, or numbered events.
 */
package com.cysalix.mixc;

public interface DialogActionListener {
    void onCancel();

    void onClose();

    void onConfirm();

    void onReject();

    void onEvent(int eventType);
}
