/*
 * Fetches the invoice settings from the server and passes the parsed MineInvoiceRecordConfigModel,
 * or the error message, to the callback given at construction.
 */
package com.melretec.scanpoint.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.InvoiceConfigCallback;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.scanpoint.model.MineInvoiceRecordConfigModel;
import com.melretec.scanpoint.restful.ScanPointRestful;

import java.util.HashMap;

/**
 * 开票配置
 */
public class MineInvoiceRecordConfigPresenter extends BasePresenter<InvoiceConfigCallback>{

    /**
     * The same object that is passed to the base class; the result handlers call it directly.
     */
    public InvoiceConfigCallback invoiceView;

    public MineInvoiceRecordConfigPresenter(InvoiceConfigCallback invoiceCallback) {
        super(invoiceCallback);
        invoiceView = invoiceCallback;
    }

    @Override
    public void onFail(int flag, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        invoiceView.onInvoiceConfigFailed(errorMsg);
    }

    @Override
    public void onSuccess(int flag, BaseRestfulResultData resultData) {
        // The cast relies on the response to this request being parsed as
        // MineInvoiceRecordConfigModel.
        MineInvoiceRecordConfigModel configModel = (MineInvoiceRecordConfigModel) resultData;
        invoiceView.onInvoiceConfigLoaded(configModel);
    }

    public void fetchInvoiceConfig() {
        // The parameter map stays empty; the request is identified only by its method name.
        HashMap<String, Object> mapParams = new HashMap<>();
        createApi(ScanPointRestful.class)
            .fetchMineInvoiceConfig(ApiRequestParams.buildRequestParams("mixc.app.invoice.config", mapParams))
            .enqueue(new BaseCallback<>(this));
    }

}
