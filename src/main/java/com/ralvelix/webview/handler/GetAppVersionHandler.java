/*
 * Replies to a web-page version query with a JSON Result holding the app's version name and
 * version code, both read through NetTools from the stored context. The incoming data is only
 * logged.
 */
package com.ralvelix.webview.handler;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cysalix.mixc.BaseHandler;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.MessageData;
import com.cysalix.lib.utils.NetTools;
import com.ralvelix.webview.bean.Result;
import com.ralvelix.webview.bean.VersionBean;

/**
 * 获取app版本号
 */
public class GetAppVersionHandler extends BaseHandler {
    public Context context;

    public GetAppVersionHandler(Context context) {
        this.context = context;
        this.name = "getAppVersion";
    }

    @Override
    public void handler(String data, MessageData callBackFunction) {
        LogUtil3.print("handler = getAppVersion, data from web = " + data);
        Result<VersionBean> result = new Result<>();
        // Every reply reports success with code "0"; no branch in this method produces a failure
        // result.
        result.setMsg("成功");
        result.setCode("0");

        VersionBean versionBean = new VersionBean();
        versionBean.setVersionName(NetTools.getVersionName(context));
        versionBean.setVerCode(NetTools.getVersionCode(context));
        result.setData(versionBean);

        LogUtil3.print("handler = getAppVersion, result = " + JSON.toJSONString(result));
        // The reply is sent synchronously before handler returns, so callBackFunction must not be
        // null here.
        callBackFunction.onCallBack(JSON.toJSONString(result));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
