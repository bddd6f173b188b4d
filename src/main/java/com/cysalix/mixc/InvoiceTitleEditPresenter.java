/*
 * Each public method builds the form fields, and save picks the add or update API from the
 * TYPE_ADD or TYPE_EDIT code. That same code is handed to BaseCallback and comes back as
 * requestCode, where onSuccess uses it to choose the view callback. The edit variants send the add
 * fields plus invoiceId. A failure of either kind reaches the view as showError with the server's
 * message.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.model.UserInvoiceModel;
import com.melretec.user.restful.UserAddressAndInvoiceRestful;
import com.melretec.user.view.InvoiceTitleEditView;

import java.util.HashMap;

/**
 * Adds (v1/member/invoice/save) or edits (v1/member/invoice/update) an invoice title: personal (type 1, the title
 * alone) or company (type 2, with tax number, address, phone and bank).
 */
public class InvoiceTitleEditPresenter extends BasePresenter<InvoiceTitleEditView> {

    /**
     * Request code for a new title; in save it also selects saveInvoice with the save path.
     */
    public static final int TYPE_ADD = 1;

    /**
     * Request code for an edit; in save, any code other than TYPE_ADD takes the update path.
     */
    public static final int TYPE_EDIT = 2;

    public InvoiceTitleEditPresenter(InvoiceTitleEditView view) {
        super(view);
    }

    /**
     * Sends only the two base fields, whatever invoiceType is passed; the type is not checked
     * against the form used.
     */
    public void addInvoiceTitle(int invoiceType, String title) {
        save(TYPE_ADD, params(invoiceType, title));
    }

    public void addInvoiceTitle(int invoiceType, String title, String taxPayerNo, String companyAddress, String companyPhone,
                                String bankName, String bankAccount) {
        save(TYPE_ADD, companyParams(invoiceType, title, taxPayerNo, companyAddress, companyPhone, bankName, bankAccount));
    }

    /**
     * invoiceId is the only field an edit adds over the matching add call.
     */
    public void editInvoiceTitle(int invoiceType, String title, String invoiceId) {
        HashMap<String, String> params = params(invoiceType, title);
        params.put("invoiceId", invoiceId);
        save(TYPE_EDIT, params);
    }

    public void editInvoiceTitle(int invoiceType, String title, String invoiceId, String taxPayerNo, String companyAddress,
                                 String companyPhone, String bankName, String bankAccount) {
        HashMap<String, String> params = companyParams(invoiceType, title, taxPayerNo, companyAddress, companyPhone, bankName, bankAccount);
        params.put("invoiceId", invoiceId);
        save(TYPE_EDIT, params);
    }

    /**
     * The ternary picks the API method and its path constant together, so a save request always
     * goes with the save path and an update request with the update path.
     */
    private void save(int type, HashMap<String, String> params) {
        UserAddressAndInvoiceRestful api = createApi(UserAddressAndInvoiceRestful.class);
        (type == TYPE_ADD ? api.saveInvoice(getProtocolParams(ApiEndpoints.invoiceSavePath, params))
                : api.updateInvoice(getProtocolParams(ApiEndpoints.invoiceUpdatePath, params)))
                .enqueue(new BaseCallback<>(type, this));
    }

    private static HashMap<String, String> params(int invoiceType, String title) {
        HashMap<String, String> params = new HashMap<>();
        params.put("invoiceType", String.valueOf(invoiceType));
        params.put("invoiceTitle", title);
        return params;
    }

    /**
     * Values are put as given, so a null argument becomes a null value in the map. The bank
     * account is sent under the key bankAcount exactly; changing that key changes the field the
     * server receives.
     */
    private static HashMap<String, String> companyParams(int invoiceType, String title, String taxPayerNo, String companyAddress,
                                                         String companyPhone, String bankName, String bankAccount) {
        HashMap<String, String> params = params(invoiceType, title);
        params.put("taxPayerNo", taxPayerNo);
        params.put("companyAddress", companyAddress);
        params.put("companyPhone", companyPhone);
        params.put("bankName", bankName);
        params.put("bankAcount", bankAccount);
        return params;
    }

    /**
     * For both codes the result is cast to UserInvoiceModel; any other request code is ignored.
     */
    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        if (requestCode == TYPE_ADD) {
            getBaseView().onAddSuccess((UserInvoiceModel) data);
        } else if (requestCode == TYPE_EDIT) {
            getBaseView().onEditSuccess((UserInvoiceModel) data);
        }
    }

    /**
     * requestCode and the error type are not used, so add and edit failures look the same to the
     * view.
     */
    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType error, int errorCode, String msg) {
        getBaseView().showError(msg);
    }
}
