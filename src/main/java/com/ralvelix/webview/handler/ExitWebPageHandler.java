/*
 * Closes the hosting screen when the web page asks to leave: if the context is an Activity it is
 * finished, and otherwise the request is silently ignored.
 */
package com.ralvelix.webview.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cysalix.mixc.BaseHandler;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.MessageData;

/**
 * 用于退出当前H5页面，返回至原生页面。
 */
public class ExitWebPageHandler extends BaseHandler {
    public Context context;

    public ExitWebPageHandler(Context context) {
        this.context = context;
        this.name = "exitWebPage";
    }

    @Override
    public void handler(String data, MessageData callBackFunction) {
        LogUtil3.log("handler = exitWebPage, data from web = " + data);
        // No callback is sent back to the page in either case, so the page gets no reply to this
        // request.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
