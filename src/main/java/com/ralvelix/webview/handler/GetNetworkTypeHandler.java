/*
 * Reports the current network type to the web page as a JSON Result. It takes the type string from
 * NetworkTypeUtils and sends it back at once; the request data is only logged.
 */
package com.ralvelix.webview.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cysalix.mixc.BaseHandler;
import com.cysalix.mixc.NetworkTypeUtils;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.MessageData;
import com.ralvelix.webview.bean.Result;

/**
 * 网络类型
 */
public class GetNetworkTypeHandler extends BaseHandler {
    public Context context;

    public GetNetworkTypeHandler(Context context) {
        this.context = context;
        this.name = "getNetworkType";
    }

    @Override
    public void handler(String data, MessageData callBackFunction) {
        LogUtil3.print("handler = getNetworkType, data from web = " + data);
        String networkType = NetworkTypeUtils.getNetworkType(context);
        Result<String> result = new Result<>();
        // A null or empty type is reported as a failure with code "1" and msg "失败". Data still
        // carries that null or empty value, so only the code tells the two cases apart.
        if (!TextUtils.isEmpty(networkType)) {
            result.setMsg("成功");
            result.setCode("0");
            result.setData(networkType);
        } else {
            result.setMsg("失败");
            result.setCode("1");
            result.setData(networkType);
        }
        LogUtil3.print("handler = getNetworkType, result = " + JSON.toJSONString(result));
        callBackFunction.onCallBack(JSON.toJSONString(result));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
