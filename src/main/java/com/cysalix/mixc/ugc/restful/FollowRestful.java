/*
 * Retrofit declarations for following and unfollowing creators, listing followed creators, fans
 * and their content, searching creators and checking for followers. Every call is a form-encoded
 * POST to the same "gateway" path with the url_header:gateway header. Which operation runs
 * therefore depends only on the params the caller supplies.
 */
package com.cysalix.mixc.ugc.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.http.Headers;
import com.cysalix.mixc.ugc.activity.follow.model.FollowUGCFeedModel;
import com.cysalix.mixc.ugc.activity.myfollow.model.FollowFansModel;
import com.cysalix.mixc.ugc.model.UGCRecommendModel;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

import java.util.Map;

/**
 * followCreator and unFollowCreator are declared identically, so only the params the caller builds
 * tell a follow from an unfollow.
 */
public interface FollowRestful {

    /**
     * 【我关注的】达人
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<ResultData<FollowFansModel>> followCreator(@FieldMap Map<String, String> params);

    /**
     * 取消关注达人
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<ResultData<FollowFansModel>> unFollowCreator(@FieldMap Map<String, String> params);

    /**
     * 【我关注的】
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<ResultData<BaseRestfulListResultData<FollowFansModel>>> getFollowCreatorList(@FieldMap Map<String, String> params);

    /**
     * 【我关注的】达人作品
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<ResultData<BaseRestfulListResultData<UGCDetailModel>>> getFollowUGCContentList(@FieldMap Map<String, String> params);

    /**
     * 【我关注的】达人推荐作品
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<ResultData<BaseRestfulListResultData<UGCRecommendModel>>> getFollowUGCRecommandList(@FieldMap Map<String, String> params);

    /**
     * 【粉丝】
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<ResultData<BaseRestfulListResultData<FollowFansModel>>> getFansList(@FieldMap Map<String, String> params);

    /**
     * 【搜索】
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<ResultData<BaseRestfulListResultData<FollowFansModel>>> searchCreatorList(@FieldMap Map<String, String> params);

    /**
     * Unlike the other calls, the response type here is BaseLibResultData rather than ResultData,
     * and the feed model comes back as a single object, not a list.
     */
    @Headers("url_header:gateway")
    @FormUrlEncoded
    @POST("gateway")
    Call<BaseLibResultData<FollowUGCFeedModel>> haveFollowers(@FieldMap Map<String, String> map);
}
