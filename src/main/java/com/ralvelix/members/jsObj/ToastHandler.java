/*
 * Shows a native toast for the web page's "toast" request: the data JSON is bound to JsWebToast, a
 * non-empty text is shown through ToastUtils and the page receives "Toast OK", otherwise it
 * receives an error string.
 */
package com.ralvelix.members.jsObj;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cysalix.mixc.BaseHandler;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.MessageData;
import com.ralvelix.members.bean.JsWebToast;
import com.cysalix.lib.utils.ToastUtils;

public class ToastHandler extends BaseHandler {

    private Context context;

    public ToastHandler(Context context) {
        this.context = context;
        name = "toast";
    }

    /**
     * The toast request starts no activity, so there is no result to handle.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handler(String data, MessageData callBackFunction) {
        LogUtil3.logMessage("handler = toast, data from web = " + data);
        JsWebToast jsWebToast = JSON.parseObject(data, JsWebToast.class);
        LogUtil3.logMessage("JsWebToast = " + JSON.toJSONString(jsWebToast));
        // A null bean or an empty text both take the error reply, and no toast is shown.
        if (jsWebToast != null && !TextUtils.isEmpty(jsWebToast.text)) {
            ToastUtils.toast(context, jsWebToast.text);
            callBackFunction.onCallBack("Toast OK");
        } else {
            callBackFunction.onCallBack("error:text = null");
        }
    }
}
