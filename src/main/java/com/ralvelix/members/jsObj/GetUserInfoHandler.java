/*
 * Answers the page's getUserInfo call with the token, phone and channel read from MemberConstant
 * at the moment of the call. These are wrapped in a Result with code "0" and serialized to JSON
 * for the callback. The data the page sends is logged and otherwise ignored, and no failure code
 * is ever produced.
 */
package com.ralvelix.members.jsObj;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysalix.mixc.BaseHandler;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.MessageData;
import com.ralvelix.members.constant.MemberConstant;
import com.ralvelix.webview.bean.Result;

/**
 * Handles "getUserInfo": the member's cached token and phone (MemberConstant's user cache) with the
 * member channel, always with code "0".
 */
public class GetUserInfoHandler extends BaseHandler {
    private Context context;

    public GetUserInfoHandler(Context context) {
        this.context = context;
        this.name = "getUserInfo";
    }

    @Override
    public void handler(String data, MessageData function) {
        LogUtil3.debug("handler = getUserInfo, data from web = " + data);
        JSONObject user = new JSONObject();
        // The values are read fresh on every call, so a later change to MemberConstant shows up in
        // the next answer.
        user.put("token", MemberConstant.HRT_TOKEN);
        user.put("phone", MemberConstant.HRT_USER_PHONE);
        user.put("channel", MemberConstant.MEMBER_CHANNEL);
        Result<JSONObject> result = new Result<>();
        result.setCode("0");
        result.setMsg("成功");
        result.setData(user);
        function.onCallBack(JSON.toJSONString(result));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
