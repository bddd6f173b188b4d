/*
 * Callback for the close-payment dialog; onCancel is optional and does nothing by default.
 */
package com.zenvono.library.widget.dialogs;

import com.zenvono.library.dialog.BaseDialog;

public interface ClosePaymentListener {

    void onClosePayment(BaseDialog dialog);

    default void onCancel(BaseDialog dialog) {
    }
}
