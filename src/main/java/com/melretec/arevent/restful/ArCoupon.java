package com.melretec.arevent.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.ParameterAnnotation;
import com.cysalix.mixc.RequestUrl;
import com.cysalix.mixc.MultipartRequest;
import com.cysalix.mixc.RestfulCall;
import com.cysalix.mixc.PartParam;
import com.melretec.arevent.restful.resultdata.AwardInfoResultData;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * ar奖券领取
 */
public interface ArCoupon {
    /**
     * The path is left empty here; the request target is supplied through the url argument on each
     * call, and params go along as query entries.
     */
    @RequestUrl("")
    RestfulCall<ResultData<AwardInfoResultData>> getCoupon(@ParameterAnnotation String url, @QueryMap Map<String, String> params);

    /**
     * Same call as getCoupon but sent as multipart, with the file as an uploaded part; the
     * response type is shared.
     */
    @RequestUrl("")
    @MultipartRequest
    RestfulCall<ResultData<AwardInfoResultData>> getARCoupon(@ParameterAnnotation String url, @PartParam MultipartBody.Part file, @QueryMap Map<String, String> params);
}
