package com.melretec.datastatistics.restful;

import com.cysalix.mixc.Body;
import com.cysalix.mixc.Call2;
import com.cysalix.mixc.Headers;
import com.cysalix.mixc.POST;
import com.cysalix.mixc.ParameterAnnotation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface DataStatisticsRestful {

    /**
     * The path is empty. The body is sent as JSON and JSON is expected back.
     */
    @POST("")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call2<ResponseBody> uploadData(@ParameterAnnotation String urlHeaderKey, @Body RequestBody context);

}
