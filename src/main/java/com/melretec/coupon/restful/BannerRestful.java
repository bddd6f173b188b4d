package com.melretec.coupon.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.MethodLabel;
import com.cysalix.mixc.RestfulCall;
import com.melretec.basecommonlib.model.BannerModel;

import java.util.Map;

/**
 * Fetches the banner list; every entry in params is sent as a query parameter.
 */
public interface BannerRestful {
    @MethodLabel(value = "v1/banner")
    RestfulCall<ResultData<BaseRestfulListResultData<BannerModel>>> getBannerList(@QueryMap Map<String, String> params);
}
