package com.melretec.user.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.GetRequest;
import com.cysalix.mixc.RestfulCall;
import com.melretec.user.model.UserEventScoreResultData;

import java.util.Map;

/**
 * 地址和发票相关接口.
 */
public interface UserAddressAndInvoiceRestful {

    /**
     * 获取用户可用积分信息.
     */
    @GetRequest("v1/point/queryDxPtsBalance")
    RestfulCall<ResultData<UserEventScoreResultData>> getUserEventScore(@QueryMap Map<String, String> params);

}
