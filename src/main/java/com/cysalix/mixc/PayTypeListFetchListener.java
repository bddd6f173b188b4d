/*
 * Reports the result of a pay-type list request: the list on success, nothing on failure.
 */
package com.cysalix.mixc;

import com.util.pay.model.PayTypeModel;

import java.util.ArrayList;

/**
 * 支付方式列表请求结果监听
 */
public interface PayTypeListFetchListener {
    void onFetchSuccess(ArrayList<PayTypeModel> payTypeList);

    void onFetchFail();
}
