package com.melretec.user.restful;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.PostRequest;
import com.cysalix.mixc.GetRequest;
import com.cysalix.mixc.RestfulCall;
import com.melretec.user.model.UserHobbyTagsModel;

import java.util.Map;

/**
 * commitUserInfo posts its fields as query parameters rather than a form body, and the response
 * carries the user info. The tag list is a GET returning a list result.
 */
public interface UserCompleteInfoRestful {

    /**
     * 上传基本信息.
     */
    @PostRequest("v1/member/improvePersonalInfo")
    RestfulCall<ResultData<UserInfoResultData>> commitUserInfo(@QueryMap Map<String, String> params);

    /**
     * 获取会员标签.
     */
    @GetRequest("v1/member/tags")
    RestfulCall<ListResultData<UserHobbyTagsModel>> getUserHobbyTagsList(@QueryMap Map<String, String> params);

}
