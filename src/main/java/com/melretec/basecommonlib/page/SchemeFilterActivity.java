/*
 * Turns an incoming link, or a path extra, into a navigation target and then finishes. The path is
 * built from the link's path plus its encoded query, and coupon paths go straight to the coupon
 * package page. A link naming a different mall first asks the user to switch malls.
 * navigateToTarget opens web links through openCustomUrl, router fragments through
 * ProxyFragmentActivity with optional login interception, and other paths through the Flutter
 * route service when that service knows the route. Mall switch results and background/foreground
 * events are listened to, and both registrations are removed in onDestroy.
 */
package com.melretec.basecommonlib.page;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.event.BackForegroundEvent;
import com.cysalix.lib.service.IPushService;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.CouponEventManager;
import com.cysalix.mixc.UrlConstants;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.cysalix.mixc.FlutterService;
import com.cysalix.mixc.StatisticsHelper;
import com.cysalix.mixc.ToastHelper;
import com.melretec.api.launcher.ARouter;
import com.melretec.api.utils.LogUtil;
import com.melretec.api.utils.Utils;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.router.annotation.annotation.Router;

import java.util.HashMap;

@Router(path = "/scheme/filter")
public class SchemeFilterActivity extends BaseActivity implements CouponEventManager.CouponEventListener {

    public Uri uri;

    public static final String STATUS_ENABLED = "1";
    public static final String STATUS_DISABLED = "0";

    public boolean needLogin;

    public boolean needTitle;

    /**
     * Set only when the user confirms the switch, so onSwitchMallStatus continues navigation only
     * for a switch started from this dialog.
     */
    public boolean waitingMallSwitch;

    public BaseFragment fragment;

    public String path = "";

    public PromptDialog promptDialog;

    /**
     * Guards the unregister call in onDestroy, because initView can return on the coupon path
     * before it registers.
     */
    public boolean isRegistered = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void initView() {
        // Added before any early return and removed in onDestroy without a condition.
        CouponEventManager.getInstance().addListener(this);
        setDeFaultBg(R.color.edit_base_wheel_bg, 0);
        // Push feedback is sent for the launch intent here and for each later intent in
        // onNewIntent.
        sendPushFeedback(getIntent());

        uri = getIntent().getData();
        needLogin = getIntent().getBooleanExtra("isNeedLogin", false);
        needTitle = getIntent().getBooleanExtra("needTitle", true);

        if(uri == null){
            // Without a link, the target comes straight from the path extra; a null value is
            // turned into an empty string below.
            path = getIntent().getStringExtra("path");
        }else {
            try {
                if(uri.getPath().contains("/webView/activity")){
                    if(!TextUtils.isEmpty(uri.getQueryParameter("webUrl"))){
                        // A webView link with a webUrl only shows that URL as a toast and
                        // finishes.
                        ToastHelper.show(uri.getQueryParameter("webUrl"));
                        finish();
                    }
                }else {
                    // The query stays encoded: path /a/b with query id=5%20x gives /a/b?id=5%20x,
                    // and an empty query adds no "?".
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(uri.getPath());
                    String parameter = uri.getEncodedQuery();
                    if(!TextUtils.isEmpty(parameter)){
                        buffer.append("?");
                        buffer.append(uri.getEncodedQuery());
                    }
                    path = buffer.toString();
                }
            }catch (Exception e){
                finish();
            }
        }
        if(path == null){
            path = "";
        }
        // Rewritten to the coupon package URL so that the check on the next line also catches it.
        if (path.equals("/coupon/mine")) {
            path=("mixc://app/couponPackage");
        }
        if(path.contains("/coupon/mallTicket") || path.equals("mixc://app/couponPackage")){
            // These paths open the coupon package page and finish before the mall check and before
            // EventBus registration.
            PublicMethod.onCustomClick(BaseLibApplication.getInstance(),"mixc://app/couponPackage");
            finish();
            return;
        }
        String mallNo = "";
        if (uri != null) {
            mallNo = uri.getQueryParameter("mallNo");
        }
        // A switch is offered only for a link whose mall is neither the default mall nor the
        // current one; with no resource manager, navigation goes ahead directly.
        if (!TextUtils.isEmpty(mallNo) && !UrlConstants.DEFAULT_MALL_NO.equals(mallNo)) {
            if(BaseLibApplication.getInstance().getUpperResourceManager() != null
                    && !mallNo.equals(BaseLibApplication.getInstance().getUpperResourceManager().getMallNo())){
                showSwitchMallDialog(mallNo);
            }else {
                navigateToTarget();
            }
        } else {
            navigateToTarget();
        }
        EventBus.getDefault().register(this);
        isRegistered = true;
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    @Override
    public void onActionPerformed(int actionCode) {
        if (fragment != null) {
            fragment.onActionPerformed(actionCode);
        }
    }

    public final void showSwitchMallDialog(final String mallNo) {
        // With no current mall, the user is sent to the mall list instead of being asked to
        // switch.
        if (TextUtils.isEmpty(BaseLibApplication.getInstance().getUpperResourceManager().getMallNo())) {
            PublicMethod.onCustomClick(this, "mixc://app".concat("/mallList"));
            finish();
            return;
        }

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
                waitingMallSwitch = true;
                BaseLibApplication.getInstance().getUpperResourceManager().switchMall(SchemeFilterActivity.this, mallNo);
            }
        });
        // Not cancelable, so only the two buttons close the dialog.
        promptDialog.setCancelable(false);
        promptDialog.show();
    }

    @Override
    public void onDestroy() {
        if (isRegistered) {
            EventBus.getDefault().unregister(this);
            isRegistered = false;
        }
        this.waitingMallSwitch = false;
        CouponEventManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(BackForegroundEvent result) {
        LogUtil.e("backforegroundEvent：" + result.getMode());
        // Only mode -1 closes any open dialog and finishes; other modes are only logged.
        if(result.getMode() == -1){
            if(promptDialog!=null && promptDialog.isShowing()){
                promptDialog.dismiss();
                promptDialog = null;
            }
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sendPushFeedback(intent);
    }

    // 切换商场成功后继续跳转
    @Override
    public void onSwitchMallStatus(int code, String errorMsg) {
        // Requires both a status of 1 and a switch confirmed here; the flag is then cleared so a
        // later status cannot navigate again.
        if (code == 1 && waitingMallSwitch) {
            navigateToTarget();
            waitingMallSwitch = false;
        }
    }

    public final void sendPushFeedback(Intent intent){
        if(intent != null){
            IPushService pushService = (IPushService) ARouter.newInstance().findServiceByName("pushService");
            pushService.sendFeedbackMessage(intent);
        }
    }

    public final void navigateToTarget() {
        // Web paths are handled before the router lookup; only a link can supply the url
        // parameter, so a path extra alone just finishes.
        if(path.contains("/webview")){
            LogUtil.e("H5地址" + path);
            try {
                if(uri!=null){
                    String url = uri.getQueryParameter("url");
                    openCustomUrl(url, null);
                    reportH5Start(url);
                }else {
                    finish();
                }
                return;
            }catch (Exception e){
               finish();
            }
        }
        Object object;
        try {
            if(!needLogin ){
                object = ARouter.newInstance().build(path).navigation();
            } else {
                // With needLogin, the same lookup runs through the login interceptor.
                object = ARouter.newInstance().build(path).setInterceptorNames("login").navigation();
            }
        }catch (Exception e){
            finish();
            return;
        }
        // A non-null object means the router knows the path; this instance is not shown, because
        // ProxyFragmentActivity resolves the path again itself.
        if(object != null){
            BaseFragment fragment = (BaseFragment) object;
            // /flashsalelist opens /flashsale instead of the proxy activity.
            if(path.equals("/flashsalelist")){
                ARouter.newInstance().build("/flashsale").navigation();
            } else {
                if (!needLogin) {
                    ARouter.newInstance().build("/proxyFragmentActivity")
                            .withString("fragmentClassPath", path)
                            .withBoolean("needTitle",needTitle)
                            .navigation();
                } else {
                    ARouter.newInstance().build("/proxyFragmentActivity")
                            .withString("fragmentClassPath", path)
                            .withBoolean("needTitle",needTitle)
                            .setInterceptorNames("login")
                            .navigation();
                }
            }
            finish();
        }else {
            FlutterService flutterService = (FlutterService) ARouter.newInstance().findServiceByName("mxicFlutterService");
            // The path is converted before the prefix is added, and the route opens only if the
            // service reports it; the activity finishes either way.
            String convertPath = PublicMethod.transformationUrlForNative(path);

            if (flutterService.hasRoute("mixc://app".concat(convertPath))) {
                flutterService.openRoute(SchemeFilterActivity.this,
                        "mixc://app".concat(convertPath),
                        Utils.getParamsHashMap(uri), 0);
            }
            finish();
        }
    }

    public final void openCustomUrl(String url,String pageId) {
        PublicMethod.onCustomClick(this, url,pageId,null);
        finish();
    }

    public final void reportH5Start(String url){
        String activityType = "";
        // The first match wins: a URL containing both markers gets the map type, and a URL with
        // neither gets an empty type.
        if (url.contains("taxiCupon/outside")) {
            activityType = ResourceUtils.getString(R.string.easy_start_up_map);
        } else if (url.contains("integral")) {
            activityType = ResourceUtils.getString(R.string.easy_start_up_point);
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("activity_type", activityType);
        hashMap.put("h5_url", url);
        StatisticsHelper.trackEventMap(ResourceUtils.getString(R.string.easy_start_up_from_h5),hashMap);
    }
}
