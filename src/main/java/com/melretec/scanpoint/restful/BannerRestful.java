package com.melretec.scanpoint.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.PostRequest;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.MethodLabel3;
import com.cysalix.mixc.RestfulCall;
import com.cysalix.mixc.RequestHeaders;
import com.cysalix.mixc.FormEncoded;
import com.melretec.basecommonlib.model.BannerModel;

import java.util.List;
import java.util.Map;

/**
 * @desc 积分或者券成功后页面Banner结果
 */
public interface BannerRestful {

    /**
     * 积分首页Banner
     */
    @MethodLabel3("v1/banner")
    RestfulCall<ResultData<BaseRestfulListResultData<BannerModel>>> getBannerList(
            @QueryMap Map<String, String> params);

    /**
     *新的成功后Banner接口
     */
    @RequestHeaders("url_header:gateway")
    @PostRequest(value = "gateway")
    @FormEncoded
    RestfulCall<BaseLibResultData<List<BannerModel>>>getPointSuccessBanner(
            @EncodedParam Map<String, String> param);


}
