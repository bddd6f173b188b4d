package com.cysalix.mixc;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.basecommonlib.model.FeedsInfoModel;

import java.util.Map;

/**
 * Feeds are fetched through the gateway path, with form-encoded parameters and the gateway URL
 * header.
 */
public interface FeedsApi {

    /**
     * 获取feeds数据
     */
    @FormEncoded
    @RequestPath("gateway")
    @RequestHeader("url_header:gateway")
    RestfulCall<ResultData<BaseRestfulListResultData<FeedsInfoModel>>> getFeeds(@EncodedParam Map<String, String> params);

}
