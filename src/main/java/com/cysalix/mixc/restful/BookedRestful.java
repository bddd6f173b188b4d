/*
 * Declares one GET to v1/appointment/shops that returns a list result of BRShopModel, with every
 * query parameter supplied by the caller as a map.
 */
package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.BRShopModel;

import java.util.Map;

import retrofit2.Call;

/**
 * 预约相关接口
 */
public interface BookedRestful {

    @Get(value = "v1/appointment/shops")
    Call<ResultData<BaseRestfulListResultData<BRShopModel>>> getBRShopList(@QueryMap Map<String, String> map);

}
