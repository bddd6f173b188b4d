/*
 * Hosts a web page whose URL and pay channel arrive as extras from start; a URL that is not a
 * network URL shows a toast and nothing is loaded. Links that are not http or https are handed to
 * another app through an ACTION_VIEW intent, and when that app returns, the sign result is
 * queried. That query opens the open-result screen on success or failure, and closes this page
 * only when agreeStatus is "1". Page load progress drives the indicator, and page titles replace
 * the screen title.
 */
package com.zenvono.library.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import com.zenvono.library.R;
import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.library.base.BaseActivity;
import com.zenvono.library.http.callback.IFuncCallback;
import com.zenvono.library.http.config.ZenvoNoConfig;
import com.zenvono.library.http.response.ZenvoNoSignResultResponse;
import com.cysalix.mixc.ColorUtils2;
import com.zenvono.library.util.StatusBarUtils;
import com.zenvono.library.util.ToastUtils;
import com.zenvono.library.widget.CommonWebView;
import com.zenvono.library.widget.ProgressIndicator;

public class MetroH5Activity extends BaseActivity {

    /**
     * Read from the pay_channel extra in initView and later passed to the sign result query.
     */
    private String payChannel;

    @Override
    public int getLayoutId() {
        return R.layout.metro_activity_h5;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        StatusBarUtils.fitTitleBar(findViewById(R.id.titleBarRl));
        StatusBarUtils.setStatusBarColor(this, ColorUtils2.getColor(R.color.metro_white));
        StatusBarUtils.setLightMode(this, true);

        payChannel = getString("pay_channel");
        String url = getString("url");
        setOnClickListener(R.id.backTv);

        // Only http and https URLs, as judged by URLUtil.isNetworkUrl, are loaded; otherwise the
        // page stays blank and only the back button, already registered above, works.
        if (!URLUtil.isNetworkUrl(url)) {
            ToastUtils.show("加载地址url格式异常");
            return;
        }

        CommonWebView webView = findViewById(R.id.webView);
        ProgressIndicator progressIndicator = findViewById(R.id.progressIndicator);

        webView.setDefaultViewClient(new CommonWebView.MainFrameErrorClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload delegates to the string one, so both WebView callback
                // paths follow the same rule.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 非 http(s) 链接交给外部应用处理，返回后查询签约结果
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // The result code and data are ignored; simply returning from the other
                        // app is what triggers the check.
                        startForResult(intent, new BaseActivity.OnActivityResultCallback() {
                            @Override
                            public void onResult(int resultCode,
                                                @Nullable Intent data) {
                                recheckSignResult();
                            }
                        });
                    } catch (Exception e) {
                        // Any failure to start the intent is printed and swallowed, and the link
                        // is still reported as handled.
                        e.printStackTrace();
                    }
                    // Returning true keeps the WebView from trying to load the non-web scheme
                    // itself.
                    return true;
                }
                // http and https links go through the base client's handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setDefaultChromeClient(new CommonWebView.SilentChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressIndicator != null) {
                    progressIndicator.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles and titles beginning with http leave the screen title unchanged.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    setTitleText(title);
                }
            }
        });

        progressIndicator.startProgress();
        webView.loadUrl(url);

        setOnClickListener(R.id.backTv);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backTv) {
            finish();
        }
    }

    //仅微信支付渠道需要查询签约结果
    private void recheckSignResult() {
        if (!TextUtils.equals(payChannel, "wechatPay")) {
            return;
        }

        // 查询签约结果
        ZenvoNoConfig config = ZenvoNoHelper.getInstance().getConfig();
        // The real name, certificate number and return URL come from the helper's shared config.
        ZenvoNoHelper.getInstance().querySignResultWithParam(this, payChannel,
                config.getRealName(),config.getCertNo(),
                config.getReturnUrl(), new IFuncCallback<ZenvoNoSignResultResponse>() {
            @Override
            public void success(ZenvoNoSignResultResponse response) {
                // A null body is reported by toast only, and no result screen opens.
                if (response == null) {
                    ToastUtils.show("querySignResultWithParam error：接口数据错误");
                } else {
                    // agreeStatus "1" counts as success: the result screen opens with a null
                    // message and this page closes; any other value opens it with the failure text
                    // and keeps this page open.
                    if (TextUtils.equals(response.agreeStatus, "1")) {
                        MetroOpenResultActivity.startOpenResult(MetroH5Activity.this.getActivity(),null);
                        finish();
                    } else {
                        ToastUtils.show("开通失败，agreeStatus = " + response.agreeStatus);
                        MetroOpenResultActivity.startOpenResult(MetroH5Activity.this.getActivity(),"开通失败");
                    }
                }
            }

            @Override
            public void error(String errorCode, String errorMsg) {
                // Errors also open the result page, passing the server message as its text, or the
                // failure text when there is none.
                MetroOpenResultActivity.startOpenResult(MetroH5Activity.this.getActivity(),
                        TextUtils.isEmpty(errorMsg) ? "开通失败" : errorMsg);
                ToastUtils.show("errorCode = " + errorCode + ",errorMsg= " + errorMsg);
            }
        });
    }

    /**
     * Puts the url and pay_channel extras that initView reads.
     */
    public static void start(Context context, String url, String payChannel) {
        Intent intent = new Intent(context, MetroH5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("pay_channel", payChannel);
        context.startActivity(intent);
    }
}
