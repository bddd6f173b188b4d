package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.restful.resultdata.BrandListResultData;

import java.util.Map;

import retrofit2.Call;

/**
 * 品牌相关接口
 */
public interface BrandRestful {

    // 品牌列表
    @Get(value = "v2/brand/list")
    Call<ResultData<BaseRestfulListResultData<BrandListResultData>>> getBrandList(@QueryMap Map<String, String> map);

}
