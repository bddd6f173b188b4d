/*
 * Declares two GET calls that send the map entries as query parameters and return a Call of
 * ResultData holding a PayTypeTotalModel; both paths resolve against the client's base URL.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.result.ResultData;
import com.util.pay.model.PayTypeTotalModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 支付API
 */
public interface PayApi {
    /**
     * 支付方式接口
     */
    public static final String PAY_WAYS_URL = "v1/app/pay/ways";

    /**
     * 支付方式列表接口
     */
    public static final String PAY_TYPE_LIST_URL = "v5/pay/getPayTypeList";

    @GET(PAY_TYPE_LIST_URL)
    Call<ResultData<PayTypeTotalModel>> getPayTypeList(@QueryMap Map<String, String> params);

    @GET(PAY_WAYS_URL)
    Call<ResultData<PayTypeTotalModel>> getPayWays(@QueryMap Map<String, String> params);
}
