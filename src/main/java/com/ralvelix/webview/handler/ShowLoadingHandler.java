/*
 * Shows or hides one shared loading dialog at a web page's request. The handler first acknowledges
 * with an OK Result, then reads the integer type field: 1 shows the dialog, any other value
 * cancels it, and a missing or null type changes nothing. The LoadingDialog is created on the
 * first show and kept in a field for reuse.
 */
package com.ralvelix.webview.handler;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cysalix.mixc.BaseHandler;
import com.cysalix.mixc.LoadingDialog;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.MessageData;
import com.ralvelix.webview.bean.Result;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowLoadingHandler extends BaseHandler {
    public Context context;
    /**
     * Null until the first show; it is kept after cancel, so later show requests reuse the same
     * instance.
     */
    public LoadingDialog loadingDialog;

    public ShowLoadingHandler(Context context) {
        this.context = context;
        this.name = "showLoading";
    }

    public final void cancelLoading() {
        if (loadingDialog != null)
            loadingDialog.cancel();
    }

    public final void showLoading(Context context) {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }

            // Skipping when already visible means repeated show requests do not call showMessage
            // again.
            if (!loadingDialog.isShowing())
                loadingDialog.showMessage("请稍候");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handler(String data, MessageData callBackFunction) {
        LogUtil3.print("handler = showLoading, data from web = " + data);

        try {
            if (context != null) {
                Result<String> result = new Result<>();
                result.setMsg("OK");
                result.setCode("0");
                LogUtil3.print("handler = showLoading, result = " + JSON.toJSONString(result));
                // The reply is sent before parsing, so the page gets OK even when the data is not
                // valid JSON or type is not an integer and the JSONException skips the change.
                callBackFunction.onCallBack(JSON.toJSONString(result));
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.isNull("type"))
                    return;
                if (jsonObject.getInt("type") == 1) {
                    showLoading(context);
                } else {
                    cancelLoading();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
