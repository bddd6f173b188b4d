/*
 * Retrofit declaration of the keyword search: a GET to v4/system/search whose query comes entirely
 * from the map, answered with a list of BaseShopModel.
 */
package com.melretec.shop.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import com.melretec.basecommonlib.model.BaseShopModel;

import java.util.Map;

public interface SearchRestful {

    @GET("v4/system/search")
    Call<ResultData<BaseRestfulListResultData<BaseShopModel>>> keyWordSearch(@QueryMap Map<String, String> params);

}
