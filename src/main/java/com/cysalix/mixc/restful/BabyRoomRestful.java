/*
 * Retrofit declarations for two GET requests: listing nursing rooms and fetching a user code. Each
 * takes all of its query parameters as one map built by the caller.
 */
package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.UserCodeModel;
import com.cysalix.mixc.restful.resultdata.BabyRoomListResultData;

import java.util.Map;

import retrofit2.Call;

public interface BabyRoomRestful {

    @Get(value = "v1/mall/nursingRoom/list")
    Call<ResultData<BabyRoomListResultData>> getBabyRoomList(@QueryMap Map<String, String> map);
    @Get(value = "v1/usercode")
    Call<ResultData<UserCodeModel>> getUserCode(@QueryMap Map<String, String> map);
}
