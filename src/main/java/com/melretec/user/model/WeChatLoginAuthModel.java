package com.melretec.user.model;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * Answer of the WeChat auth-code login: the member's info, or (status 30115) the access token to
 * bind a phone number with first.
 */
public class WeChatLoginAuthModel extends BaseRestfulResultData {

    private int status;

    private String accessToken;

    private UserInfoResultData userInfo;

    public int getStatus() {
        return status;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public UserInfoResultData getUserInfo() {
        return userInfo;
    }
}
