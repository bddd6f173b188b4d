/*
 * Declares the mall list call, which returns its models in a ListResultData rather than the
 * ResultData wrapper most other endpoints use.
 */
package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.MallModel;

import java.util.Map;

import retrofit2.Call;

public interface MallListRestful {

    /**
     * 获取商场列表
     */
    @Get(value = "v2/mall/malls")
    Call<ListResultData<MallModel>> getMallList(@QueryMap Map<String, String> map);
}
