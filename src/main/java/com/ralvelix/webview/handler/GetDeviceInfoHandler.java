/*
 * Builds a JSON description of the device for the web page: an "Android" OS label, Build.MODEL,
 * the release string and the default display's pixel size. It wraps these in a success Result and
 * returns it at once through the callback. The request data is logged and otherwise ignored.
 */
package com.ralvelix.webview.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.cysalix.mixc.BaseHandler;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.MessageData;
import com.ralvelix.webview.bean.DeviceInfo;
import com.ralvelix.webview.bean.Result;

public class GetDeviceInfoHandler extends BaseHandler {
    public Context context;

    public GetDeviceInfoHandler(Context context) {
        this.context = context;
        this.name = "getDeviceInfo";
    }

    @Override
    public void handler(String data, MessageData callBackFunction) {
        LogUtil3.print("handler = getDeviceInfo, data from web = " + data);

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.os = "Android";
        deviceInfo.model = Build.MODEL;
        deviceInfo.version = Build.VERSION.RELEASE;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics reports the display in its current orientation, so width and height swap when
        // the device is rotated.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Numbers become strings by concatenating with "", so a width of 1080 is sent as "1080".
        deviceInfo.width = displayMetrics.widthPixels + "";
        deviceInfo.height = displayMetrics.heightPixels + "";

        Result<DeviceInfo> result = new Result<>();
        result.setMsg("成功");
        result.setCode("0");
        result.setData(deviceInfo);

        LogUtil3.print("handler = getDeviceInfo, result = " + JSON.toJSONString(result));
        callBackFunction.onCallBack(JSON.toJSONString(result));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
