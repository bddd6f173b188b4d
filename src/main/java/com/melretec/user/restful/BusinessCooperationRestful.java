package com.melretec.user.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.GetRequest;
import com.cysalix.mixc.RestfulCall;
import com.melretec.user.restful.resultdata.BusinessCooperationResultData;

import java.util.Map;

/**
 * Business cooperation info, fetched by GET. All query parameters come from the given string map.
 */
public interface BusinessCooperationRestful {

    /**
     * 获取商务合作信息.
     */
    @GetRequest("v1/businessCooperation")
    RestfulCall<ResultData<BusinessCooperationResultData>> getBusinessCooperation(
            @QueryMap Map<String, String> params);
}
