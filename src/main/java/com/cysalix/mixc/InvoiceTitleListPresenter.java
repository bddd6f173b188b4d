/*
 * Loads the list with ListDataCallBack and deletes with BaseCallback, tagging each request with
 * its code, and onSuccess and onFail branch on that code. A successful delete does not edit the
 * list on screen; it asks the view to reload, so the shown list comes from the server again.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.model.UserInvoiceModel;
import com.melretec.user.restful.UserAddressAndInvoiceRestful;
import com.melretec.user.view.InvoiceTitleListView;

import java.util.HashMap;
import java.util.List;

/**
 * The member's invoice titles (v1/member/invoice/list) and the deletion of one.
 */
public class InvoiceTitleListPresenter extends BasePresenter<InvoiceTitleListView> {

    public static final int TYPE_LIST = 1;

    public static final int TYPE_DELETE = 2;

    public InvoiceTitleListPresenter(InvoiceTitleListView view) {
        super(view);
    }

    /**
     * Sends no fields of its own, only the protocol wrapping for the list path.
     */
    public void loadInvoiceTitles() {
        createApi(UserAddressAndInvoiceRestful.class)
                .getInvoiceList(getProtocolParams(ApiEndpoints.invoiceListPath, new HashMap<String, String>()))
                .enqueue(new ListDataCallBack<>(TYPE_LIST, this));
    }

    public void deleteInvoiceTitle(String invoiceId) {
        // invoiceId is passed to deleteInvoice as its own argument, not in the field map, which
        // stays empty.
        createApi(UserAddressAndInvoiceRestful.class)
                .deleteInvoice(invoiceId, getProtocolParams(ApiEndpoints.invoiceDeletePath, new HashMap<String, String>()))
                .enqueue(new BaseCallback<>(TYPE_DELETE, this));
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        if (requestCode == TYPE_LIST) {
            List<UserInvoiceModel> list = ((BaseRestfulListResultData<UserInvoiceModel>) data).getList();
            // Only a null list shows the empty state; an empty but non-null list still goes to
            // showInvoices.
            if (list == null) {
                getBaseView().showEmpty();
            } else {
                getBaseView().showInvoices(list);
            }
        } else if (requestCode == TYPE_DELETE) {
            getBaseView().reloadData();
        }
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType error, int errorCode, String msg) {
        // A failed load shows its message in the empty state; a failed delete only shows a toast
        // and leaves the list as it was.
        if (requestCode == TYPE_LIST) {
            getBaseView().showEmptyMessage(msg);
        } else {
            getBaseView().showToast(msg);
        }
    }
}
