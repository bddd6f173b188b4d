package com.melretec.shop.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.Call2;
import com.cysalix.mixc.MethodLabel3;
import com.cysalix.mixc.QueryMap;
import com.melretec.basecommonlib.model.BaseShopModel;

import java.util.Map;

public interface SearchRestful {

    /**
     * The query map goes out unchanged; results come back as a BaseShopModel list wrapper.
     */
    @MethodLabel3("v4/system/search")
    Call2<ResultData<BaseRestfulListResultData<BaseShopModel>>> keyWordSearch(@QueryMap Map<String, String> params);

}
