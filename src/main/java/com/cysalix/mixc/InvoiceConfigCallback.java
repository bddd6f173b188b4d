package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.scanpoint.model.MineInvoiceRecordConfigModel;

/**
 * Receives the invoice-claim entry's configuration (gateway mixc.app.invoice.config), or why it
 * could not be read.
 */
public interface InvoiceConfigCallback extends IBaseView {
    void onInvoiceConfigFailed(String errorMsg);

    void onInvoiceConfigLoaded(MineInvoiceRecordConfigModel model);
}
