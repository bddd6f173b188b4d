/*
 * Answers a web-page "checkJsApi" request by logging the incoming data and replying with the fixed
 * string "checkJsApi", whatever the data holds.
 */
package com.ralvelix.webview.handler;

import android.content.Context;
import android.content.Intent;

import com.cysalix.mixc.BaseHandler;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.MessageData;

public class CheckJsApiHandler extends BaseHandler {
    public Context context;

    public CheckJsApiHandler(Context context) {
        this.context = context;
        this.name = "checkJsApi";
    }

    @Override
    public void handler(String data, MessageData callBackFunction) {
        LogUtil3.print("handler = checkJsApi, data from web = " + data);
        // The reply is the handler name itself, not a JSON Result object like the other handlers
        // send.
        callBackFunction.onCallBack("checkJsApi");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
