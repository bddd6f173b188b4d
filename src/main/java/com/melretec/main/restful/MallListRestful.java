package com.melretec.main.restful;

import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.mixc.aw5;
import com.cysalix.mixc.kh2;
import com.cysalix.mixc.ma0;
import com.melretec.basecommonlib.model.MallModel;

import java.util.Map;

/**
 * desc: 商场列表的Restful
 */
public interface MallListRestful {
    /**
     * Mall list; the caller's map is sent as the query parameters.
     */
    @kh2("v2/mall/malls")
    ma0<ListResultData<MallModel>> getMallList(@aw5 Map<String, String> param);
}
