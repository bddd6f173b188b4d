package com.melretec.user.restful;

import com.cysalix.lib.restful.result.ResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.GET;
import retrofit2.Call;
import com.melretec.user.model.UserEventScoreResultData;

import java.util.Map;

/**
 * 地址和发票相关接口.
 */
public interface UserAddressAndInvoiceRestful {

    /**
     * 获取用户可用积分信息.
     */
    @GET("v1/point/queryDxPtsBalance")
    Call<ResultData<UserEventScoreResultData>> getUserEventScore(@QueryMap Map<String, String> params);

}
