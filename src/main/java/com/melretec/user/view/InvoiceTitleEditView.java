package com.melretec.user.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.user.model.UserInvoiceModel;

/**
 * Answers of InvoiceTitleEditPresenter: an invoice title added or edited, or the back end's message.
 */
public interface InvoiceTitleEditView extends IBaseView {
    void onEditSuccess(UserInvoiceModel model);

    void onAddSuccess(UserInvoiceModel model);

    void showMessage(String msg);

    void showError(String msg);
}
