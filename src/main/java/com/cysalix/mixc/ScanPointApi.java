package com.cysalix.mixc;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.melretec.scanpoint.activity.newscanpoint.model.OcrDataModel;
import com.melretec.scanpoint.model.PointsResultData;

import java.util.Map;

/**
 * Both calls carry identical path and header annotations; only the request map and the response
 * type tell them apart.
 */
public interface ScanPointApi {

    /**
     * Requests points result data from the gateway
     */
    @fb5("gateway")
    @rp2("url_header:gateway")
    @xa2
    ma0<BaseLibResultData<PointsResultData>> fetchPoints(@i12 Map<String, String> map);

    /**
     * Requests OCR data from the gateway
     */
    @fb5("gateway")
    @rp2("url_header:gateway")
    @xa2
    ma0<BaseLibResultData<OcrDataModel>> fetchOcrData(@i12 Map<String, String> map);
}
