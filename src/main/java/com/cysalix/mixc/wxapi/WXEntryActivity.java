/*
 * Receives WeChat SDK callbacks for this app, on top of the share library's callback activity.
 * Incoming "show message" requests carry JSON whose path may name a mall in its mallNo query
 * parameter. If that mall differs from the current one, the activity registers on EventBus, asks
 * the user to confirm, switches mall and waits for SwitchMallEvent before opening the path;
 * otherwise it opens the path at once. Responses are split three ways: login (an auth code posted
 * as two events), mini-program pay results (a toast plus a package-limited broadcast), and
 * everything else, which goes to the base class.
 */
package com.cysalix.mixc.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.event.BackForegroundEvent;
import com.cysalix.lib.event.SwitchMallEvent;
import com.cysalix.lib.event.WeChatEvent;
import com.cysalix.lib.model.MixcWeChatLoginModel;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.wxapi.model.WxExInfoModel;
import com.cysalix.mixc.wxapi.model.WxaToAppModel;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.so.R;
import com.umeng.so.event.RequestWxOpenIdCodeEvent;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信登录回调界面
 */
public class WXEntryActivity extends WXCallbackActivity {

    /**
     * 支付结果广播的 action
     */
    public static final String FINISH_ACTIVITY_ACTION = "finishActivity";
    /**
     * 支付结果广播中携带结果的 key
     */
    public static final String WX_RESULT_KEY = "wxResult";
    /**
     * 默认多商未切换的标识
     */
    public static String defaultMallNo = "00000000";
    /**
     * True only while this instance is registered on EventBus, which happens only in the
     * mall-switch branch of onReq; onDestroy relies on it to unregister.
     */
    public boolean waitingMallSwitch = false;
    public PromptDialog promptDialog;
    /**
     * Share data held between switchMall and the SwitchMallEvent callback; null means no switch is
     * waiting.
     */
    public WxExInfoModel pendingModel;

    /**
     * 解析微信分享转跳页面
     */
    @Override
    public void onReq(BaseReq req) {
        // Any request other than a ShowMessageFromWX request, an empty ext string, a null parse
        // result or a missing path falls through to the base class.
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX &&
                req instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req wxReq = (ShowMessageFromWX.Req) req;
            WXMediaMessage wxMsg = wxReq.message;
            String ext = wxMsg.messageExt;
            if (!TextUtils.isEmpty(ext)) {
                Gson gson = new Gson();
                WxExInfoModel infoModel = gson.fromJson(ext, WxExInfoModel.class);
                if (infoModel == null || TextUtils.isEmpty(infoModel.getPath())) {
                    super.onReq(req);
                    return;
                }
                //wx信息是否转化成功，微信h5地址分享
                String mallNo = Uri.parse(infoModel.getPath()).getQueryParameter("mallNo");
                LogUtil.e("H5地址取到的mallNo" + mallNo);
                if (!TextUtils.isEmpty(mallNo) && !defaultMallNo.equals(mallNo)/*存在不为默认mallNo,分享信息有不同mallno*/) {
                    if (!mallNo.equals(BaseLibApplication.getInstance().getUpperResourceManager().getMallNo())) {
                        /*不相等需要切换*/
                        EventBus.getDefault().register(this);
                        // Registration happens before the dialog opens, so the SwitchMallEvent and
                        // BackForegroundEvent handlers are already live when the switch completes;
                        // the flag records it for onDestroy.
                        waitingMallSwitch = true;
                        showChangeMallDialog(infoModel, mallNo);
                    } else {
                        gotoPage(infoModel.getPath(), null);
                    }
                } else {
                    gotoPage(infoModel.getPath(), null);
                }

            } else {
                super.onReq(req);
            }
        } else {
            super.onReq(req);
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters only if onReq registered this instance, and clears the flag so it happens
        // once.
        if (waitingMallSwitch) {
            EventBus.getDefault().unregister(this);
            waitingMallSwitch = false;
        }
        super.onDestroy();
    }

    /**
     * 切换商场提示
     */
    public final void showChangeMallDialog(final WxExInfoModel wxExInfoModel, final String mallNo) {
        // The dialog cannot be cancelled by back or outside touch, so the user must pick a button:
        // cancel finishes the activity without opening anything, confirm starts the mall switch.
        promptDialog = new PromptDialog(this);
        promptDialog.setContent(R.string.wx_entry_change_mall_no);
        promptDialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
                finish();
            }
        });
        promptDialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
                switchMall(wxExInfoModel, mallNo);
            }
        });
        promptDialog.setCancelable(false);
        promptDialog.show();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Login response: the code and error code go to WeChatEvent listeners as type 1. The code
        // alone is also posted as RequestWxOpenIdCodeEvent, so listeners of both events get it
        // before the activity finishes.
        if (baseResp instanceof SendAuth.Resp) {
            WeChatEvent weChatEvent = new WeChatEvent();
            weChatEvent.setType(1);

            MixcWeChatLoginModel weChatLoginModel = new MixcWeChatLoginModel();
            weChatLoginModel.setCode(((SendAuth.Resp) baseResp).code);
            weChatLoginModel.setErrCode(((SendAuth.Resp) baseResp).errCode);

            weChatEvent.setResp(weChatLoginModel);
            EventBus.getDefault().post(weChatEvent);

            SendAuth.Resp s = (SendAuth.Resp) baseResp;

            LogUtil.e(" fuc11 onResp " + s.errCode + " " + s.getType() + " "   +
                    s.openId + " "   + s.errStr);
            final RequestWxOpenIdCodeEvent openIdCodeEvent = new RequestWxOpenIdCodeEvent();
            openIdCodeEvent.code = s.code;
            EventBus.getDefault().post(openIdCodeEvent);
            finish();
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp s = (SendAuth.Resp) baseResp;
            LogUtil.e(" fuc onResp " + s.errCode + " " + s.getType() + " "   +
                    s.openId + " "   + s.errStr);
            RequestWxOpenIdCodeEvent openIdCodeEvent = new RequestWxOpenIdCodeEvent();
            openIdCodeEvent.code = s.code;
            EventBus.getDefault().post(openIdCodeEvent);
            finish();
        } else {
            if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                // The mini program returns JSON in extMsg, and only a type of "wxPay" is acted on:
                // its result overwrites errCode before the pay result is handled. The activity
                // finishes whether or not ext was present.
                String ext = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
                if (!TextUtils.isEmpty(ext)) {
                    LogUtil.i("fuc onResp", ext);
                    Gson gson = new Gson();
                    WxaToAppModel model = gson.fromJson(ext, WxaToAppModel.class);
                    if ("wxPay".equals(model.getType())) {
                        baseResp.errCode = model.getResult();
                        handlePayResult(baseResp.errCode);
                    }
                }
                finish();
            } else {
                super.onResp(baseResp);

            }
        }
    }

    /**
     * Shows a toast for the listed SDK error codes, with user cancel getting its own message, then
     * broadcasts the code. Codes not listed get no toast but are still broadcast.
     */
    public final void handlePayResult(int errCode) {
        // 支付返回状态处理
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.toast(this, R.string.pay_success);
                break;
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtils.toast(this, R.string.pay_fail);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.toast(this, R.string.pay_cancel);
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                ToastUtils.toast(this, R.string.pay_fail);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.toast(this, R.string.pay_fail);
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                ToastUtils.toast(this, R.string.pay_fail);
                break;
        }

        // 支付完成后发送支付结果广播
        Intent intent = new Intent(FINISH_ACTIVITY_ACTION);
        // setPackage limits delivery to receivers in that package; the result code travels under
        // WX_RESULT_KEY.
        intent.setPackage("com.cysalix.mixc");
        intent.putExtra(WX_RESULT_KEY, errCode);
        sendBroadcast(intent);
    }

    /**
     * 跳转页面逻辑
     */
    public final void gotoPage(String path, String uri) {
        // The upper resource manager handles routing of the path. This activity then closes, since
        // it only passes the path on.
        BaseLibApplication.getInstance().getUpperResourceManager()
                .gotoPage(this, path, uri);
        finish();
    }

    /**
     * 切换商场
     */
    public final void switchMall(WxExInfoModel model, String mallNo) {
        // Stored before the switch starts, so onEventSwitchMall finds it even if the event arrives
        // during the switchMall call.
        pendingModel = model;
        BaseLibApplication.getInstance().getUpperResourceManager()
                .switchMall(this, mallNo);

    }

    @Subscribe
    public void onEventMainThread(BackForegroundEvent backForegroundEvent) {
        // A mode of -1 dismisses any open switch dialog and finishes the activity; other modes are
        // ignored.
        if (backForegroundEvent.getMode() == -1) {
            if (promptDialog != null && promptDialog.isShowing()) {
                promptDialog.dismiss();
                promptDialog = null;
            }
            finish();
        }
    }

    /**
     * 切商回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSwitchMall(SwitchMallEvent switchMallEvent) {
        // Events with no pending model are ignored. Status 1 opens the stored path; any other
        // status shows the event's error message and finishes. pendingModel is cleared in every
        // case, so a later event cannot open it again.
        if (pendingModel != null) {
            if (switchMallEvent.getStatus() == 1) {
                gotoPage(pendingModel.getPath(), null);
            } else {
                ToastUtils.toast(switchMallEvent.getErrorMsg());
                finish();
            }
        }
        pendingModel = null;
    }

}
