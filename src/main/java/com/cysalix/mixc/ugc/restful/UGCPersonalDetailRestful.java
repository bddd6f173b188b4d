package com.cysalix.mixc.ugc.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.FormBody;
import com.cysalix.mixc.PostRequest;
import com.cysalix.mixc.RestfulCall;
import com.cysalix.mixc.UrlHeader;
import com.cysalix.mixc.ugc.model.UGCUserPersonalModel;

import java.util.Map;

/**
 * 【个人详情页】接口
 */
public interface UGCPersonalDetailRestful {

    /**
     * This is a POST to the shared "gateway" path, so the params map alone selects this call. The
     * result is wrapped in BaseLibResultData.
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<BaseLibResultData<UGCUserPersonalModel>> getAuthHome(@EncodedParam Map<String, String> params);
}
