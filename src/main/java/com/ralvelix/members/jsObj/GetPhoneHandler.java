/*
 * Answers the "getPhone" bridge call. It reads the phone number saved in MMKV under
 * MEMBER_JS_PHONE and replies with that number and the current MEMBER_CHANNEL in a code 0 Result.
 * The incoming data is only logged, and onActivityResult does nothing but log.
 */
package com.ralvelix.members.jsObj;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cysalix.mixc.BaseHandler;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.MessageData;
import com.cysalix.mixc.MmkvPreferences;
import com.ralvelix.members.bean.GetPhoneBean;
import com.ralvelix.members.constant.MemberConstant;
import com.ralvelix.webview.bean.Result;

public class GetPhoneHandler extends BaseHandler {
    private Context context;

    public GetPhoneHandler(Context context) {
        this.context = context;
        this.name = "getPhone";
    }

    @Override
    public void handler(String data, MessageData function) {
        LogUtil3.debug("MemberSDK  handler = getUserInfo, data from web = " + data);
        // Falls back to the empty string when no phone number has been saved.
        String userPhone = new MmkvPreferences(context).getStringOrDefault(MemberConstant.MEMBER_JS_PHONE, "");
        GetPhoneBean bean = new GetPhoneBean();
            bean.setChannel(MemberConstant.MEMBER_CHANNEL);
            bean.setPhone(userPhone);

        Result<GetPhoneBean> result = new Result<>();
        result.setMsg("成功");
        result.setCode("0");
        result.setData(bean);
        LogUtil3.debug("handler = getPhone, result = " + JSON.toJSONString(result));
        // function is used here without a null check, so the caller must pass a non-null
        // MessageData.
        function.onCallBack(JSON.toJSONString(result));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil3.info("---> getPhoneHandler onActivityResult");
    }
}
