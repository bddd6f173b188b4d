/*
 * Declares Retrofit calls for completing a member profile: a POST to v1/member/improvePersonalInfo
 * that sends fields as query parameters and returns updated user info, and a GET that lists member
 * hobby tags in a ListResultData.
 */
package com.melretec.user.restful;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.Call;
import com.melretec.user.model.UserHobbyTagsModel;

import java.util.Map;

public interface UserCompleteInfoRestful {

    /**
     * 上传基本信息.
     */
    @POST("v1/member/improvePersonalInfo")
    Call<ResultData<UserInfoResultData>> commitUserInfo(@QueryMap Map<String, String> params);

    /**
     * 获取会员标签.
     */
    @GET("v1/member/tags")
    Call<ListResultData<UserHobbyTagsModel>> getUserHobbyTagsList(@QueryMap Map<String, String> params);

}
