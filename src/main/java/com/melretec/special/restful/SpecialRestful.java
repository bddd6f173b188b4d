package com.melretec.special.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.PathParam;
import com.cysalix.mixc.QueryParamMap;
import com.cysalix.mixc.RequestUrl;
import com.cysalix.mixc.RestfulCall;
import com.melretec.special.model.SpecialDetailModel;
import com.melretec.special.model.SpecialModel;

import java.util.Map;

/**
 * 功能描述：specialRestful
 */
public interface SpecialRestful {

    /**
     * 获取专题列表
     *
     */
    @RequestUrl("v3/special/list3")
    RestfulCall<ResultData<BaseRestfulListResultData<SpecialModel>>> getSpecialList(@QueryParamMap Map<String, String> params);

    /**
     * 获取专题详情
     */
    @RequestUrl("v3/bigPromotion/specialTopic/{id}")
    RestfulCall<ResultData<SpecialDetailModel>> getSpecialDetail(@PathParam("id") String specialId,
                                                                 @QueryParamMap Map<String, String> params);

    /**
     * 获取组件化专题详情
     *
     */
    @RequestUrl("v2/special/componentSpecial/{specialId}")
    RestfulCall<ResultData<SpecialDetailModel>> getComponentSpecialDetail(@PathParam("specialId") String specialId,
                                                                          @QueryParamMap Map<String, String> params);
}
