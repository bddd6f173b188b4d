package com.melretec.user.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.user.model.UserInvoiceModel;

import java.util.List;

/**
 * Answers of InvoiceTitleListPresenter: the member's invoice titles and the deletion of one.
 */
public interface InvoiceTitleListView extends IBaseView {
    void showInvoices(List<UserInvoiceModel> models);

    void showEmptyMessage(String msg);

    void showEmpty();

    void reloadData();

    void showToast(String msg);
}
