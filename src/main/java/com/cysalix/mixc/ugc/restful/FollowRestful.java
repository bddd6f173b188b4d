package com.cysalix.mixc.ugc.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.FormBody;
import com.cysalix.mixc.PostRequest;
import com.cysalix.mixc.RestfulCall;
import com.cysalix.mixc.UrlHeader;
import com.cysalix.mixc.ugc.activity.follow.model.FollowUGCFeedModel;
import com.cysalix.mixc.ugc.activity.myfollow.model.FollowFansModel;
import com.cysalix.mixc.ugc.model.UGCRecommendModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

import java.util.Map;

/**
 * Every call posts to the same "gateway" path under the gateway URL header. The calls differ only
 * in the params map and the result type, so the map alone decides what the server does.
 */
public interface FollowRestful {

    /**
     * 【我关注的】达人
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<ResultData<FollowFansModel>> followCreator(@EncodedParam Map<String, String> params);

    /**
     * 取消关注达人
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<ResultData<FollowFansModel>> unFollowCreator(@EncodedParam Map<String, String> params);

    /**
     * 【我关注的】
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<ResultData<BaseRestfulListResultData<FollowFansModel>>> getFollowCreatorList(@EncodedParam Map<String, String> params);

    /**
     * 【我关注的】达人作品
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<ResultData<BaseRestfulListResultData<UGCDetailModel>>> getFollowUGCContentList(@EncodedParam Map<String, String> params);

    /**
     * 【我关注的】达人推荐作品
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<ResultData<BaseRestfulListResultData<UGCRecommendModel>>> getFollowUGCRecommandList(@EncodedParam Map<String, String> params);

    /**
     * 【粉丝】
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<ResultData<BaseRestfulListResultData<FollowFansModel>>> getFansList(@EncodedParam Map<String, String> params);

    /**
     * 【搜索】
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<ResultData<BaseRestfulListResultData<FollowFansModel>>> searchCreatorList(@EncodedParam Map<String, String> params);

    /**
     * Unlike the other calls here, the result is wrapped in BaseLibResultData rather than
     * ResultData.
     */
    @UrlHeader("url_header:gateway")
    @FormBody
    @PostRequest("gateway")
    RestfulCall<BaseLibResultData<FollowUGCFeedModel>> haveFollowers(@EncodedParam Map<String, String> map);
}
