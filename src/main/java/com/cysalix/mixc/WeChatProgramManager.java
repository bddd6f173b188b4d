/*
 * Launches WeChat mini programs and shares them to WeChat and to the enterprise WeChat app through
 * the Tencent SDKs. Every launch call ends in launchWxMiniProgram, which first runs checkAvailable
 * and sends a WXLaunchMiniProgram request only when WeChat is installed and the id is non-empty.
 * The two share methods build a message from a WechatShareProgramContainerModel, download the
 * cover image, compress it into the message and send it from the download callback through the
 * static dispatch helpers. A share without a cover URL only logs and sends nothing.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.constant.WxConstant;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.melretec.basecommonlib.wechatProgram.WeChatProgramToCouponDetailModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWMediaMiniProgram;
import com.umeng.so.model.WechatShareProgramContainerModel;
import com.umeng.so.model.WechatShareProgramModel;
import com.umeng.so.umeng.UMInit;

import java.io.ByteArrayOutputStream;

/**
 * Desc: 微信小程序管理类
 * Desc: 该类支持跳转微信小程序，也支持分享微信小程序
 */
public class WeChatProgramManager {
    public static final String TAG = "WeChatProgramManager";

    /**
     * These static helpers take the manager explicitly; the anonymous download callbacks call them
     * with WeChatProgramManager.this.
     */
    public static void dispatchWxShare(WeChatProgramManager weChatProgramManager, Context context, WXMediaMessage message) {
        weChatProgramManager.sendWxMiniProgramMessage(context, message);
    }

    public static void dispatchWeWorkShare(WeChatProgramManager weChatProgramManager, Context context, WWMediaMiniProgram program) {
        weChatProgramManager.sendWeWorkMiniProgram(context, program);
    }


    /**
     * 压缩bitmap并转为字节数组
     */
    public static byte[] compressBitmap(final Bitmap bmp, final boolean needRecycle) {
        // Compresses into an in-memory stream; the logged size uses integer division, so 1536
        // bytes prints as 1KB.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // 以流的形式进行压缩
        ImageCompressUtils.compressToStream(bmp, output);

        LogUtil.e(TAG, "压缩后bitmap大小:" + output.size() / 1024 + "KB");

        // Only recycles when asked; both share callbacks pass false, so the downloaded bitmap
        // stays usable for the size log that follows.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();

        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    //生成唯一标识
    public final String generateTransaction(final String type) {
        // Appends the current time in milliseconds to the type, so "miniProgram" at 1000 ms gives
        // "miniProgram1000"; a null type yields only the millisecond count.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 校验是否已安装微信以及小程序原始id是否为空
     */
    public boolean checkAvailable(Context context, String appId) {
        // The checks run in order and stop at the first failure, each showing its own toast:
        // WeChat missing first, then an empty app id.
        if (!AppUtils.isWechatInstalled(context)) {
            ToastUtils.toast(com.melretec.basecommonlib.R.string.please_install_wechat);
            return false;
        }

        if (TextUtils.isEmpty(appId)) {
            ToastUtils.toast(com.melretec.basecommonlib.R.string.coupon_consume_no_app_id);
            return false;
        }

        return true;
    }


    /**
     * 发送微信小程序的消息
     */
    public final void sendWxMiniProgramMessage(Context context, WXMediaMessage mediaMessage) {
        // A new API instance is created for each send with the fixed app id; the request targets
        // WXSceneSession, a chat session.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, WxConstant.WX_API_ID);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = generateTransaction("miniProgram");
        req.message = mediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        iwxapi.sendReq(req);
    }

    /**
     * 发送企业微信小程序的消息
     */
    public final void sendWeWorkMiniProgram(Context context, WWMediaMiniProgram wwMediaMiniProgram) {
        //调用api接口，发送数据到企业微信
        IWWAPI wwAPI = WWAPIFactory.createWWAPI(context);
        // Registers the schema carried by the media before sending; the response handler is empty,
        // so the send outcome does not reach callers.
        wwAPI.registerApp(wwMediaMiniProgram.schema);
        wwAPI.sendMessage(wwMediaMiniProgram, new IWWAPIEventHandler() {
            @Override
            public void handleResp(BaseMessage msg) {
            }
        });
    }

    public void shareWxProgram(final Context context, WechatShareProgramContainerModel containerModel) {
        WechatShareProgramModel model = containerModel.getProgramModel();

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = model.getWebpageUrl();
        // Both share paths take the mini program type from AppUtils.getMiniProgramMode().
        miniProgramObj.miniprogramType = AppUtils.getMiniProgramMode();
        miniProgramObj.userName = model.getUserName();
        miniProgramObj.path = model.getPath();
        final WXMediaMessage message = new WXMediaMessage(miniProgramObj);
        message.title = containerModel.getTitle();
        message.description = containerModel.getDescription();

        // The message is sent only from inside the download callback, after thumbData is set;
        // without a cover URL the share stops here.
        if (!TextUtils.isEmpty(containerModel.getShareCoverUrl())) {
            ImageLoader.downloadImg(context, containerModel.getShareCoverUrl(), new ImageLoader.IResultListener() {
                @Override
                public void result(String imgUri, Bitmap bitmap) {
                    message.thumbData = compressBitmap(bitmap, false);
                    LogUtil.e(TAG, "bitmap大小:" + bitmap.getByteCount() / 1024 + "KB");
                    dispatchWxShare(WeChatProgramManager.this, context, message);
                }
            });
        } else {
            Log.e(TAG, "分享小程序图片为空导致不能分享");
        }
    }


    public void shareWeWorkProgram(final Context context, WechatShareProgramContainerModel containerModel) {
        WechatShareProgramModel model = containerModel.getProgramModel();

        // Declared final so the download callback below can fill hdImageData and name before
        // dispatching.
        final WWMediaMiniProgram media = new WWMediaMiniProgram();
        //应用包名
        media.appPkg = UMInit.appPkg;
        //应用名称
        media.appName = UMInit.appName;
        //应用的AppId
        media.appId = UMInit.dd.getEe();
        //应用的AgentId
        media.agentId = UMInit.dd.getEesa();
        //应用的schema
        media.schema = UMInit.dd.getEese();
        //小程序原始id，加上"@app"后缀
        media.username = model.getUserName().concat("@app");
        //跳转页面路径
        media.path = model.getPath();
        //小程序消息的描述
        media.description = containerModel.getDescription();
        //小程序消息的标题
        media.title = containerModel.getTitle();
        //兼容低版本的网页链接
        media.webpageUrl = model.getWebpageUrl();
        //小程序类型
        media.miniProgramType = AppUtils.getMiniProgramMode();

        if (!TextUtils.isEmpty(containerModel.getShareCoverUrl())) {
            ImageLoader.downloadImg(context, containerModel.getShareCoverUrl(), new ImageLoader.IResultListener() {
                @Override
                public void result(String imgUri, Bitmap bitmap) {
                    // The compressed cover goes into hdImageData, and name is set to an empty
                    // string before the send.
                    media.hdImageData = compressBitmap(bitmap, false);
                    media.name = "";
                    LogUtil.e(TAG, "bitmap大小:" + bitmap.getByteCount() / 1024 + "KB");
                    dispatchWeWorkShare(WeChatProgramManager.this, context, media);
                }
            });
        } else {
            Log.e(TAG, "分享小程序图片为空导致不能分享");
        }
    }

    public final void launchWxMiniProgram(Context context, String appId, String pathParams, int miniProgramMode) {
        // Returns silently after checkAvailable has shown its toast; no request is sent.
        if (!checkAvailable(context, appId)) {
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(context, WxConstant.WX_API_ID);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appId; // 填小程序原始id
        req.path = pathParams;  //拉起小程序页面的可带参路径
        req.miniprogramType = miniProgramMode;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 跳转券详情
     */
    public void launchCouponDetail(Context context, WeChatProgramToCouponDetailModel model) {
        // The original id is checked here and again inside launchWxMiniProgram, which
        // launchMiniProgram calls.
        if (!checkAvailable(context, model.getOriginalId())) {
            return;
        }

        // The format receives six values in this order: coupon id, type, state, consume start
        // time, consume end time and event code; their order must match the placeholders in
        // COUPON_DETAIL_PATH_FORMAT.
        String pathParams = String.format(UrlConstants.COUPON_DETAIL_PATH_FORMAT,
                model.getCouponId(),
                model.getCouponType(),
                model.getCouponState(),
                model.getConsumeStartTime(),
                model.getConsumeEndTime(),
                model.getEventCode());

        launchMiniProgram(context, model.getOriginalId(), pathParams);
    }

    /**
     * 跳转微信小程序
     *
     * @param context
     * @param appId      小程序ID
     * @param pathParams 携带参数
     */
    public void launchMiniProgram(Context context, String appId, String pathParams) {
        // Uses the mode from AppUtils.getMiniProgramMode(), while launchMiniProgramWithType lets
        // the caller pick it.
        launchWxMiniProgram(context, appId, pathParams, AppUtils.getMiniProgramMode());
    }

    /**
     * 以指定类型启动微信小程序
     */
    public void launchMiniProgramWithType(Context context, String appId, String pathParams, int miniProgramMode) {
        launchWxMiniProgram(context, appId, pathParams, miniProgramMode);
    }

}
