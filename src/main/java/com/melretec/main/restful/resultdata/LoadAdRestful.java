package com.melretec.main.restful.resultdata;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.GetRequest;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.RequestUrl;
import com.cysalix.mixc.RestfulCall;
import com.cysalix.mixc.Streaming;
import com.melretec.main.model.LoadAdModel;

import java.util.Map;

import okhttp3.ResponseBody;

public interface LoadAdRestful {
    /**
     * Returns the launch ad description; the video itself is fetched separately through
     * downLoadVideoAd.
     */
    @GetRequest("v2/ad")
    RestfulCall<ResultData<LoadAdModel>> getLoadAdData(@QueryMap Map<String, String> linkMap);

    @GetRequest("v1/shumeiSafe/getData")
    RestfulCall<ResultData<Object>> test(@QueryMap Map<String, String> linkMap);

    /**
     * Takes a full URL and streams the body instead of buffering it. The caller must close the
     * ResponseBody.
     */
    @Streaming
    @GetRequest
    RestfulCall<ResponseBody> downLoadVideoAd(@RequestUrl String url);
}
