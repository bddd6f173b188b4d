/*
 * Answers the page's goPermissionSet call by opening the system details screen for this app, where
 * the member can change its permissions. It then replies right away with code "0". The reply is
 * sent once startActivity returns, not when the member comes back, so success means only that the
 * screen was launched; the page's data is logged and not used.
 */
package com.ralvelix.members.jsObj;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.cysalix.mixc.BaseHandler;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.MessageData;
import com.ralvelix.webview.bean.Result;

/**
 * Handles "goPermissionSet": opens the app's settings page, where the member grants what the page
 * asked for (checkPermission's dialogs send them there too), and answers code "0".
 */
public class GoPermissionSetHandler extends BaseHandler {
    private Context context;

    public GoPermissionSetHandler(Context context) {
        this.context = context;
        this.name = "goPermissionSet";
    }

    @Override
    public void handler(String data, MessageData function) {
        LogUtil3.debug("handler = goPermissionSet, data from web = " + data);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets this start work when context is not an activity, since startActivity from
        // a plain context throws without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Result<String> result = new Result<>();
        result.setCode("0");
        result.setMsg("成功");
        function.onCallBack(JSON.toJSONString(result));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
