/*
 * Parses a payment JSON string from a PayModel into WxParam and passes it to the WeChat OpenSDK.
 * Pay types 4 and 96 send an app payment request, type 99 opens a mini program, and any other type
 * does nothing. Entrust signing takes a raw JSON string instead and opens a business webview.
 * Payment and signing build their client from the app id in the JSON and store it in the public
 * api field. The mini program launch uses a local client with a constant app id.
 */
package com.util.pay.pay;

import android.app.Activity;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.constant.WxConstant;
import com.cysalix.mixc.AppUtils;
import com.cysalix.mixc.BasePay;
import com.cysalix.mixc.WxPayConfig;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.util.pay.model.PayModel;

import java.util.HashMap;

public class WXPay extends BasePay {

    public IWXAPI api;

    public WXPay(Activity activity) {
        super(activity);
    }

    @Override
    public void pay(PayModel payModel) {
        // Gson returns null for a null or empty string, which the check below turns into a silent
        // return; malformed JSON throws out of pay.
        WxParam param = new Gson().fromJson(payModel.getPyStr(), WxParam.class);
        if (param == null) {
            return;
        }
        // Only 4, 96 and 99 are routed; a value such as 1 falls through with no request and no
        // callback.
        if (payModel.getPayType() == 4 || payModel.getPayType() == 96) {
            sendPayRequest(param);
        } else if (payModel.getPayType() == 99) {
            launchMiniProgram(param);
        }
    }

    public final void sendPayRequest(WxParam param) {
        PayReq req = new PayReq();
        req.appId = param.appid;
        req.partnerId = param.partnerid;
        req.prepayId = param.prepayid;
        req.nonceStr = param.noncestr;
        // PayReq takes the timestamp as a string, so a JSON number 12345 becomes "12345".
        req.timeStamp = param.timestamp + "";
        req.packageValue = param.packageVal;
        req.sign = param.sign;

        // A new client is created on every call and replaces api; WxPayConfig.appId is also
        // overwritten with this request's app id before the app is registered and the request
        // sent.
        api = WXAPIFactory.createWXAPI(activityRef.get(), req.appId);
        WxPayConfig.appId = req.appId;
        api.registerApp(req.appId);
        api.sendReq(req);
    }

    //微信委托签约
    public void openEntrustWeb(String pyStr) {
        // Unlike pay, there is no null check, so a null or empty pyStr leaves param null and the
        // next field read throws NullPointerException.
        WxParam param = new Gson().fromJson(pyStr, WxParam.class);
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        req.businessType = 12;
        HashMap<String, String> queryInfo = new HashMap<>();
        queryInfo.put("pre_entrustweb_id", param.preEntrustwebId);
        req.queryInfo = queryInfo;
        // This client is built from the JSON app id and replaces the api field, like in
        // sendPayRequest.
        api = WXAPIFactory.createWXAPI(activityRef.get(), param.appid);
        api.sendReq(req);
    }

    //启动小程序
    public final void launchMiniProgram(WxParam param) {
        // A local client is used, not the api field, built on the application context with
        // WxConstant.WX_API_ID, so param.appid is not read on this path.
        IWXAPI api = WXAPIFactory.createWXAPI(BaseLibApplication.getInstance(), WxConstant.WX_API_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = param.originalId; // 填小程序原始id
        req.path = param.path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = AppUtils.getMiniProgramMode();
        // 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * One flat JSON shape is shared by all three paths; each path reads only its own fields, and
     * the rest stay null or 0. With no name annotations, JSON keys must match field names exactly,
     * for example "packageVal".
     */
    public class WxParam {
        public String appid;               //应用id
        public String partnerid;           //商户id
        public String prepayid;            //预支付交易会话id
        public String noncestr;            //随机生成的字符串
        public long timestamp;             //时间戳
        public String packageVal;//扩展字段
        public String sign;                //签名

        public String originalId;        //拉起小程序---- 小程序的ID
        public String path;        // 拉起小程序---- 小程序的path

        //微信委托签约
        public String preEntrustwebId;//委托代扣协议id
    }
}
