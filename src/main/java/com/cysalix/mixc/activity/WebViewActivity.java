/*
 * Shows an H5 page in a WebFragment and registers this activity with the page under the name
 * "AndroidWebInterface", so page script can ask for sharing, login, payment, phone calls, AR
 * scanning and navigation. The static gotoWebViewActivity helpers put a BannerModel into the
 * intent. initView reads the model back, from the plain extra or from a "targetData" bundle, works
 * out the title, share text and URL, and then adds the fragment. Most script-facing methods post
 * their work with runOnUiThread and answer the page by loading a "javascript:" URL that names a
 * callback the page supplied. Callback names and params are kept in fields, so answers that come
 * later from login, payment or a share listener can still reach the page.
 */
package com.cysalix.mixc.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.NetTools;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.PayRequest;
import com.cysalix.mixc.PlatformShareHelper;
import com.cysalix.mixc.R;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.mixcmarket.MixcMakePointActivity;
import com.cysalix.mixc.fragment.WebFragment;
import com.cysalix.mixc.model.BannerModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.StatisticsUtils2;
import com.umeng.so.model.ShareContentModel;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.util.pay.pay.Pay;

public class WebViewActivity extends BaseActivity implements WebFragment.WebViewTitleChangeListener, Pay.OnPayListener {
    /**
     * Key for the serialized BannerModel, used both as an intent extra and inside the "targetData"
     * bundle.
     */
    public static final String BANNER_MODEL = "model";

    /**
     * Optional extra. When present, getPageId reports it instead of the base page id.
     */
    public static final String PAGE_ID = "page_id";

    /**
     * When false, no title bar is set up and later web title changes are ignored. It stays true
     * when neither the intent nor the bundle carries it.
     */
    public static final String NEED_TITLE = "needTitle";

    /**
     * Falls back to the app name when the model has no title, and is replaced by the web page
     * title on each title change.
     */
    private String title = "";

    private String shareMessage = "";

    /**
     * The loaded URL with base params added. onWebViewTitleChange overwrites it, so the onResume
     * reload and the isH5Page checks always use the page currently shown.
     */
    private String url = "";

    private String pictureUrl = "";

    private WebFragment webFragment;

    private boolean shareTagSet = false;

    private BannerModel bannerModel;

    private boolean needTitle = true;

    /**
     * Set by the page through isNeedReload. When true, every onResume reloads url.
     */
    private boolean needReload = false;

    /**
     * Stays null until the page calls setShareContent, and until then the share action does
     * nothing.
     */
    private ShareContentModel mShareContent;

    /**
     * Title-bar action id for share. Action id 1 is used for the lottery record link.
     */
    private static final int ACTION_SHARE = 2;

    /**
     * Page-supplied params from onShareByPlatform, echoed back to onShareSuccess when a platform
     * share succeeds.
     */
    private String shareCallbackParams;

    private String pageId;

    private String extraText = "";

    /**
     * Name of the page function that payComplete calls. Each pay call overwrites it.
     */
    private String payCallback;

    /**
     * Remembered token callback, so onActivityResult can send a fresh token after the login screen
     * returns.
     */
    private String userInfoCallback;

    /**
     * Request code matched in onRequestPermissionsResult for the combined camera and location
     * request.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 101;

    /**
     * Listener for shares started by onShareByPlatform. A WEIXIN_FAVORITE result only shows the
     * favourite toast, while any other successful platform also calls the page's onShareSuccess
     * with shareCallbackParams.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(MixcApplication.getInstance(), R.string.umeng_favorite_success, Toast.LENGTH_SHORT).show();
            } else {
                // The stored params are inserted as a single-quoted script string literal.
                webFragment.loadUrl("javascript:onShareSuccess ('" + shareCallbackParams + "')");
                Toast.makeText(MixcApplication.getInstance(), R.string.umeng_share_success, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MixcApplication.getInstance(), R.string.umeng_share_failure, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MixcApplication.getInstance(), R.string.umeng_share_cancel, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        // Reading extras must come first, because bannerModel decides whether there is anything to
        // show.
        loadIntentExtras();
        if (bannerModel == null) {
            // Uses the base onBack on purpose: this class's override dereferences webFragment,
            // which is still null here.
            super.onBack();
        } else {
            // Must run before addWebFragment, because the fragment is built from the url computed
            // here.
            setupBannerData();
            addWebFragment();
            // 初始化时没有网络提示。
            if (!NetTools.isNetworkAvailable(this)) {
                ToastUtils.toast(this, R.string.network_unavailable);
            }
        }
    }

    /**
     * 加载意图携带的参数。
     */
    private void loadIntentExtras() {
        // The extra is only read if present, so the field's default of true survives otherwise.
        if (getIntent().hasExtra(NEED_TITLE)) {
            needTitle = getIntent().getBooleanExtra(NEED_TITLE, false);
        }
        pageId = getIntent().getStringExtra(PAGE_ID);
        bannerModel = (BannerModel) getIntent().getSerializableExtra(BANNER_MODEL);
        // When a "targetData" bundle is present, its model replaces the one read above, even if
        // the bundle holds none, and its NEED_TITLE overrides the plain extra.
        if (getIntent().hasExtra("targetData")) {
            Bundle bundle = getIntent().getBundleExtra("targetData");
            bannerModel = (BannerModel) bundle.getSerializable(BANNER_MODEL);
            if (bundle.containsKey(NEED_TITLE)) {
                needTitle = bundle.getBoolean(NEED_TITLE, false);
            }
        }
    }

    /**
     * 设置model数据到页面的控件中。
     */
    private void setupBannerData() {
        // Example: an empty model title gives the app name, and with no share message shareMessage
        // then also becomes the app name.
        title = TextUtils.isEmpty(bannerModel.getTitle()) ? getString(R.string.app_name) : bannerModel.getTitle();
        shareMessage = TextUtils.isEmpty(bannerModel.getShareMessage()) ? title : bannerModel.getShareMessage();
        // Base params are added here, and this decorated URL is the one the fragment loads.
        url = PublicMethod.addBaseParams(bannerModel.getUrl());
        pictureUrl = bannerModel.getPictureUrl();
        LogUtil.e("mUrl", url);

        if (needTitle) {
            setupTitle();
        }
    }

    /**
     * Sets the title from the raw model title, or the app name, with back enabled.
     */
    private void setupTitle() {
        if (bannerModel != null) {
            if (!TextUtils.isEmpty(bannerModel.getTitle())) {
                initTitleView(bannerModel.getTitle(), true, false);
            } else {
                initTitleView(getString(R.string.app_name), true, false);
            }

            // Lottery pages get an extra action with id 1 and a lottery-coloured bar.
            // onActionPerformed opens LOTTERY_RECORD_URL for that id.
            if (bannerModel.getUrl().contains("lottery/index.html")) {
                updateTitleAction(1, "中奖记录", true);
                mTitleBarLayout.setBackgroundColor(ResourceUtils.getColor(this, R.color.lottery_title));
            }
        }
    }

    /**
     * Builds the fragment from the decorated url, makes this activity its title listener, and
     * registers this activity as the page's script interface.
     */
    private void addWebFragment() {
        if (bannerModel != null) {
            webFragment = new WebFragment(url, false);
            webFragment.setDebug(true);
            webFragment.setWebViewTitleChangeListener(this);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, webFragment).commitAllowingStateLoss();
            webFragment.addJavascriptInterface(new WebFragment.JsInterfaceInfo(this, "AndroidWebInterface"));
        }
    }

    /**
     * banner跳转
     *
     * @param model
     * @param from
     */
    public static void gotoWebViewActivity(final Activity from, final BannerModel model) {
        Intent intent = new Intent(from, WebViewActivity.class);
        intent.putExtra(BANNER_MODEL, model);
        from.startActivity(intent);
    }

    /**
     * Wraps a bare URL in a new BannerModel, which gets the URL both through the constructor and
     * through setUrl.
     */
    public static void gotoWebViewActivity(final Context context, final String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        BannerModel bannerModel = new BannerModel(url);
        bannerModel.setUrl(url);
        intent.putExtra(BANNER_MODEL, bannerModel);
        context.startActivity(intent);
    }

    /**
     * Same as the URL overload, plus PAGE_ID so that getPageId reports the caller's id.
     */
    public static void gotoWebViewActivity(final Context context, final String url, final String pageId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        BannerModel bannerModel = new BannerModel(url);
        bannerModel.setUrl(url);
        intent.putExtra(BANNER_MODEL, bannerModel);
        intent.putExtra(PAGE_ID, pageId);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets it start from a non-activity context, and CLEAR_TOP removes activities stacked
     * above an existing instance.
     */
    public static void gotoWebViewActivityByNewTask(final Context context, final String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        BannerModel bannerModel = new BannerModel(url);
        bannerModel.setUrl(url);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(BANNER_MODEL, bannerModel);
        context.startActivity(intent);
    }

    /**
     * 需要登陆之后才能跳转到页面
     * 
     * @param context
     * @param url
     */
    public static void gotoWebViewActivityNeedVerificationLogin(Context context, String url) {
        // The model goes into the intent and into a separate bundle, and both are handed to
        // LoginHelper. loadIntentExtras accepts the model directly or inside a "targetData"
        // bundle.
        Intent intent = new Intent(context, WebViewActivity.class);
        BannerModel bannerModel = new BannerModel(url);
        bannerModel.setUrl(url);
        intent.putExtra(BANNER_MODEL, bannerModel);
        Bundle bundle = new Bundle();
        bundle.putSerializable(WebViewActivity.BANNER_MODEL, bannerModel);
        LoginHelper.startActivityNeedLogin(context, intent, WebViewActivity.class, bundle);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void enterNewWebPage(final String url) {
        // Script-interface calls arrive off the UI thread, so the work is posted to it. URLs that
        // isH5Page rejects are silently ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UrlConstants.isH5Page(url)) {
                    WebViewActivity.gotoWebViewActivity(WebViewActivity.this, url);
                }
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void setShareContent(final String shareUrl, final String shareTitle, final String shareContent,
            final String shareImageUrl) {
        // Shows the share action and stores the content, so a later tap on that action shares it
        // through ShareHelper.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateTitleAction(ACTION_SHARE, R.mipmap.list_share_press, true);
                StringBuffer urlBuffer = new StringBuffer();
                // Relative paths get H5_BASE_URL in front: "act/a.html" becomes H5_BASE_URL plus
                // "act/a.html", and base params are then added. Absolute http or https URLs are
                // kept as given.
                if (!shareUrl.startsWith("http://") && !shareUrl.startsWith("https://")) {
                    urlBuffer.append(UrlConstants.H5_BASE_URL);
                }
                urlBuffer.append(shareUrl);
                WebViewActivity.this.mShareContent = new ShareContentModel();
                // The URL, content, title and image URL go to a, b, c and d, in that order.
                WebViewActivity.this.mShareContent.a(PublicMethod.addBaseParams(urlBuffer.toString()));
                WebViewActivity.this.mShareContent.b(shareContent);
                WebViewActivity.this.mShareContent.c(shareTitle);
                WebViewActivity.this.mShareContent.d(shareImageUrl);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads url, which is the most recent page reported by onWebViewTitleChange and not
        // always the page first opened.
        if (needReload) {
            webFragment.loadUrl(url);
        }
    }

    @Override
    public void onActionPerformed(int actionId) {
        if (actionId == 1) {
            gotoWebViewActivity(this, UrlConstants.LOTTERY_RECORD_URL);
        } else if (actionId == ACTION_SHARE && mShareContent != null) {
            // A tap on share does nothing until the page has supplied content through
            // setShareContent.
            new ShareHelper(this).share(mShareContent);
        }
    }

    /***
     * 返回选中的卡券id
     * 
     * @param couponIds
     */
    @JavascriptInterface
    public void onCouponSelect(final String couponIds) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only shows the received ids in a toast and does nothing else with them.
                ToastUtils.toast(WebViewActivity.this, "选择的卡券：" + couponIds);
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void callPhone(final String phoneNumber) {
        // The number is shown in a confirmation dialog first. Only the call button opens a tel:
        // URI with ACTION_VIEW, which shows the dialer rather than placing the call.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final PromptDialog dialog = new PromptDialog(WebViewActivity.this);
                dialog.showCancelBtn(R.string.cancel, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.showSureBtn(R.string.call, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phoneNumber));
                        WebViewActivity.this.startActivity(intent);
                        dialog.dismiss();
                    }
                });
                dialog.setContent(phoneNumber);
                dialog.show();
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void onFeedbackClick() {
        // A logged-in user gets the feedback page in a new WebViewActivity without a title bar.
        // Anyone else is sent to login instead.
        if (UserInfoModel.isLogin(this)) {
            Intent intent = new Intent(this, WebViewActivity.class);
            BannerModel bannerModel = new BannerModel(UrlConstants.FEEDBACK_URL);
            bannerModel.setUrl(UrlConstants.FEEDBACK_URL);
            intent.putExtra(BANNER_MODEL, bannerModel);
            intent.putExtra(NEED_TITLE, false);
            startActivity(intent);
        } else {
            LoginHelper.gotoLogin(this, false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void mixcAppGetUserInfo(final String param, final String callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The token branch answers only when the callback matches JS_CALLBACK_NAME and the
                // current url passes isH5Page. It also stores the callback so onActivityResult can
                // resend the token after login.
                if (param.equals("token") && callback != null && UrlConstants.JS_CALLBACK_NAME.matcher(callback).matches()
                        && UrlConstants.isH5Page(url)) {
                    userInfoCallback = callback;
                    String token = PreferenceUtils.getToken(WebViewActivity.this);
                    // Example: callback "onToken" makes the page run onToken('<stored token>').
                    webFragment.loadUrl("javascript:" + callback + "('" + token + "')");
                } else if (param.equals("userId")) {
                    // The userId branch reads the stored "userId", or "" if none, and passes it to
                    // the callback. Any other param, or a failed check, gets no answer.
                    String userId = PreferenceUtils.getString(WebViewActivity.this, "userId", "");
                    webFragment.loadUrl("javascript:" + callback + "('" + userId + "')");
                }
            }
        });
    }

    /**
     * 设置用户米币
     * 
     * @param point
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void setUserPoint(final String point) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // "120" stores 120 under "point". Null or non-numeric input throws, the
                    // exception is swallowed, and the stored value stays as it was.
                    PreferenceUtils.putInt(MixcApplication.getInstance(), "point", Integer.parseInt(point));
                } catch (Exception e) {
                }
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void onShareByPlatform(final String url, final String title, final String content, final String imageUrl,
            final int appid, final String params) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The params are stored before sharing, so the listener can echo them back on
                // success.
                WebViewActivity.this.shareCallbackParams = params;
                ShareContentModel shareContent = new ShareContentModel();
                // Unlike onShareClick, this URL gets no H5_BASE_URL prefix, only base params.
                shareContent.a(PublicMethod.addBaseParams(url));
                shareContent.b(content);
                shareContent.c(title);
                shareContent.d(imageUrl);
                // Values 1 to 4 pick shareToWeixin, shareToWeixinCircle, shareToQQ or shareToSina.
                // Any other value shares nothing, but the params are still stored.
                switch (appid) {
                case 1:
                    new PlatformShareHelper(WebViewActivity.this, shareContent).setShareListener(shareListener).shareToWeixin();
                    break;
                case 2:
                    new PlatformShareHelper(WebViewActivity.this, shareContent).setShareListener(shareListener).shareToWeixinCircle();
                    break;
                case 3:
                    new PlatformShareHelper(WebViewActivity.this, shareContent).setShareListener(shareListener).shareToQQ();
                    break;
                case 4:
                    new PlatformShareHelper(WebViewActivity.this, shareContent).setShareListener(shareListener).shareToSina();
                    break;
                }

            }
        });
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void backMixcHome() {
        // Closes only this activity.
        finish();
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void onShareClick(final String url, final String title, final String content, final String imageUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same relative-URL rule as setShareContent, but the content is shared at once
                // through ShareHelper, with no platform listener and so no onShareSuccess
                // callback.
                StringBuffer urlBuffer = new StringBuffer();
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    urlBuffer.append(UrlConstants.H5_BASE_URL);
                }
                urlBuffer.append(url);
                ShareContentModel shareContent = new ShareContentModel();
                shareContent.a(PublicMethod.addBaseParams(urlBuffer.toString()));
                shareContent.b(content);
                shareContent.c(title);
                shareContent.d(imageUrl);
                new ShareHelper(WebViewActivity.this).share(shareContent);
            }
        });
    }

    /**
     * 调到添加米粒模块
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void addMixc() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(WebViewActivity.this, MixcMakePointActivity.class));
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void login() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                LoginHelper.gotoLogin(WebViewActivity.this);
            }
        });
    }

    @JavascriptInterface
    public void openAR() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The event is logged before the permission check, so it counts attempts even when
                // permission is then refused.
                StatisticsUtils2.onEvent(WebViewActivity.this, "szMixcArScan");
                openArScanner();
            }
        });
    }

    private void openArScanner() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mixc://app/ar")));
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[] {Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Expects at least two permissions and results, in the order openArScanner requested them:
        // camera first, location second.
        if (requestCode == REQUEST_CAMERA_PERMISSION && permissions.length > 1 && grantResults.length > 1) {
            if (permissions[0].equals(Manifest.permission.CAMERA)) {
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.toast(this, R.string.p_cam);
                    }
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mixc://app/ar")));
                }
            }

            // The AR intent starts from here when both are granted. Results [GRANTED, DENIED] give
            // only the location toast, and [DENIED, GRANTED] give the camera toast without
            // starting AR.
            if (permissions[1].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                if (grantResults != null && grantResults.length > 1) {
                    if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.toast(this, R.string.p_location);
                    } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mixc://app/ar")));
                    }
                }
            }
        }
    }

    @Override
    public void onReLogin() {
        // The re-login toast shows only if the user was logged in. User info is cleared and login
        // is opened in every case.
        if (UserInfoModel.isLogin(this)) {
            ToastUtils.toast(MixcApplication.getInstance(), R.string.relogin);
        }
        PreferenceUtils.clearUserInfo(MixcApplication.getInstance().getApplicationContext());
        LoginHelper.gotoLogin(this, false);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    @Override
    public void onBack() {
        // Also reached by hardware back through onBackPressed. It goes back in web history only
        // when there is history and the last load succeeded, and otherwise leaves through the base
        // onBack.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean canGoBack = webFragment.canGoBack();
                Log.e("canGoBack", "canGoBack:" + canGoBack);
                if (canGoBack && webFragment.isLoadSuccessful()) {
                    webFragment.goBack();
                } else {
                    WebViewActivity.super.onBack();
                }
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void shareButtonShow() {
        // Only shows a fixed toast, without touching the share action.
        ToastUtils.toast(this, "show:");
    }

    /**
     * 页面关闭按钮是否显示
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void setCloseVisibility(final String closeVisibility) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Any non-empty value other than "1" hides the indicator. Null or empty leaves it
                // unchanged.
                if (!TextUtils.isEmpty(closeVisibility)) {
                    // 0 不见显示 1 显示
                    mTitleBarLayout.showCloseIndicator(closeVisibility.equals("1"));
                }
            }
        });

    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void isNeedReload(final String needReload) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Any non-empty value other than "1" turns reloading off. Null or empty keeps the
                // current setting.
                if (!TextUtils.isEmpty(needReload)) {
                    // 0 不重载 1重载
                    WebViewActivity.this.needReload = needReload.equals("1");
                }
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void pay(String orderId, String orderData, String payType, String callback) {
        // The callback is stored before paying, so payComplete can answer it. payType must be an
        // integer string, or parseInt throws before any Pay is created.
        this.payCallback = callback;
        new Pay(this, this).pay(new PayRequest(orderId, orderData, Integer.parseInt(payType)));
    }

    @Override
    public void onBackPressed() {
        // Sends hardware back through onBack, so page history is used before the activity closes.
        onBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 10000: 登录页返回
            if (requestCode == 10000) {
                String token = PreferenceUtils.getToken(this);
                if (UrlConstants.isH5Page(url)) {
                    webFragment.loadUrl("javascript:" + userInfoCallback + "('" + token + "')");
                }
            } else {
                // Every other result, successful or not, goes to the fragment.
                webFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onWebViewTitleChange(String webTitle, String newUrl) {
        title = webTitle;
        // Keeping url in step with the page lets reloads and isH5Page checks follow in-page
        // navigation.
        url = newUrl;
        Log.e("isNeedTitle", needTitle + "");
        if (needTitle) {
            if (webFragment.canGoBack()) {
                initTitleView(title, true, false);
            } else {
                initTitleView(title, true, false);
            }
        }
    }

    @Override
    public void reSetShareTag() {
        shareTagSet = false;
    }

    public void loadUrl(String url) {
        // Needs webFragment, which is null until initView has found a model.
        this.webFragment.loadUrl(url);
    }

    public void loadJsUrl(String js) {
        // Example: "init()" is loaded as "javascript:init()".
        this.webFragment.loadUrl("javascript:" + js);
    }

    @Override
    public void payComplete(String jobId, int status, String data, int result) {
        // Example: jobId "J1", status 0 and data "ok" run cb('J1','0','ok') when payCallback is
        // "cb". The result argument is not passed on.
        webFragment.loadUrl("javascript:" + payCallback + "('" + jobId + "','" + String.valueOf(status) + "','" + data
                + "')");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getPageId() {
        // The PAGE_ID extra, when given, takes priority over the base page id.
        return pageId != null ? pageId : super.getPageId();
    }
}
