/*
 * Answers the "goHome" bridge call by replying success to the page at once. Then, only if a
 * HomeCallback has been set through setGoHomeCallback, it runs that callback and finishes the
 * hosting Activity. One registration serves every instance until it is replaced.
 */
package com.ralvelix.members.jsObj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cysalix.mixc.BaseHandler;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.MessageData;
import com.ralvelix.members.jsObj.callback.HomeCallback;
import com.ralvelix.webview.bean.Result;

// 返回首页

public class GoHomeHandler extends BaseHandler {
    /**
     * The flag and the callback are static and shared by all instances; each handler keeps
     * its own context.
     */
    private static boolean finishCurrent = true;
    private Context context;
    private static HomeCallback callback; //用于回调，处理返回home键的方法


    public GoHomeHandler(Context context) {
        this.context = context;
        this.name = "goHome";
    }

    /**
     * 设置回调
     */

    public static void setGoHomeCallback(HomeCallback c){
        // Passing null turns off both the callback and the finish step.
        callback=c;
    }

    @Override
    public void handler(String data, MessageData function) {
        LogUtil3.verbose("handler = goHome, data from web = " + data);
        Result res = new Result();
        res.setMsg("成功");
        res.setCode("0");
        res.setData("goHome OK");
        LogUtil3.verbose("handler = goHome , result :"+JSON.toJSONString(res));
        // The reply is sent before the callback runs, so the page is answered even if navigation
        // follows.
        function.onCallBack(JSON.toJSONString(res));
        if(callback != null) {
            callback.goHomeCallback();
            // With no callback set, the current screen stays open; with a callback, only an
            // Activity context gets finished.
            if(context != null && context instanceof Activity){
                ((Activity)context).finish();
            }
        }



    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


    }
}
