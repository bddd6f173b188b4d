package com.cysalix.mixc.ugc.restful;

import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.mixc.GetRequest;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.RestfulCall;
import com.melretec.basecommonlib.model.MallModel;

import java.util.Map;

/**
 * 【UGC】接口
 */
public interface UGCMallListRestful {

    /**
     * This returns the whole mall list. UGCSearchMallPresenter sends no paging params and caches
     * the result.
     */
    @GetRequest(value = "v2/mall/malls")
    RestfulCall<ListResultData<MallModel>> getMallList(@QueryMap Map<String, String> params);
}
