package com.melretec.basecommonlib.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import com.melretec.basecommonlib.model.PayInfoResultData;
import com.melretec.basecommonlib.restful.resultdata.VerifyPayResultData;

import java.util.Map;

/**
 * 通用支付失败再次发起支付接口
 */
public interface MixcCommonRestful {
    /**
     * 支付失败，再次支付
     */
    @Headers("url_header:eco_gateway")
    @POST(MixcCommonRestfulConstants.GROUP_PAY_AGAIN)
    @FormUrlEncoded
    Call<BaseLibResultData<PayInfoResultData>> payAgain(@FieldMap Map<String, String> params);

    /**
     * 核销支付前卡券轮询
     */
    @Headers("url_header:eco_gateway")
    @POST(MixcCommonRestfulConstants.ECO_PRO_VERIFY_PAY_RESULT)
    @FormUrlEncoded
    Call<BaseLibResultData<VerifyPayResultData>> verifyPayResult(@FieldMap Map<String, String> params);
}
