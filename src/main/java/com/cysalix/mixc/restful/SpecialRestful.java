package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.PathParam;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.SpecialDetailModel;
import com.cysalix.mixc.model.SpecialModel;

import java.util.Map;

import retrofit2.b;

/**专题
 */
public interface SpecialRestful {

    /**
     * 专题列表
     */
    @Get("v1/special/list")
    b<ResultData<BaseRestfulListResultData<SpecialModel>>> getSpecialList(
            @QueryMap Map<String, String> paramsMap);

    /**
     * 专题详情
     */
    @Get("v2/special/{id}")
    b<ResultData<SpecialDetailModel>> getSpecialDetail(
            @PathParam("id") String specialId,
            @QueryMap Map<String, String> paramsMap);

    /**
     * 获取收藏的会员专题列表
     */
    @Get("v1/favorite/specials")
    b<ResultData<BaseRestfulListResultData<SpecialModel>>> getSpecialCollectionList(
            @QueryMap Map<String, String> paramsMap);
}
