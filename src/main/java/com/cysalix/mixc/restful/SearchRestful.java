package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.BaseShopModel;

import java.util.Map;

import retrofit2.b;

/**搜索接口
 */
public interface SearchRestful {

    /**
     * 通过关键字搜索数据
     */
    @Get("v2/system/search")
    b<ResultData<BaseRestfulListResultData<BaseShopModel>>> keyWordSearch(
            @QueryMap Map<String, String> paramsMap);

}
