/*
 * Shows a riding-instructions web page and, when the user confirms, runs the opening flow for the
 * chosen payment channel. If the page was started with a status of "ACTIVE", it goes straight to
 * the success result page. Otherwise it registers the user from the helper's shared config and
 * checks that the channel's payment app is installed, offering a download page if not. It then
 * requests a signing URL: for "aliPay" the app is launched and the signing result is queried when
 * the user returns, and for "wechatPay" the URL is handed to MetroH5Activity. Each step starts
 * only from the previous step's success callback, and a failed request stops the chain with a
 * toast.
 */
package com.zenvono.library.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import com.zenvono.library.R;
import com.zenvono.library.ZenvoNoHelper;
import com.zenvono.library.base.BaseActivity;
import com.zenvono.library.dialog.BaseDialog;
import com.zenvono.library.dialog.MessageDialog;
import com.zenvono.library.http.callback.IFuncCallback;
import com.zenvono.library.http.config.ZenvoNoConfig;
import com.zenvono.library.http.response.ZenvoNoGetSignUrlResponse;
import com.zenvono.library.http.response.ZenvoNoRegisterInfoResponse;
import com.zenvono.library.http.response.ZenvoNoSignResultResponse;
import com.cysalix.mixc.ColorUtils2;
import com.zenvono.library.util.PayUtils;
import com.zenvono.library.util.StatusBarUtils;
import com.zenvono.library.util.ToastUtils;
import com.zenvono.library.widget.CommonWebView;
import com.zenvono.library.widget.ProgressIndicator;

/**
 * des:开通指引页
 */

public class MetroInstructionsActivity extends BaseActivity {

    /**
     * Read from the "pay_channel" extra. It is matched against "aliPay", "wechatPay" and
     * "cloudPay" to choose the install check and the signing route, and it is forwarded to every
     * helper request.
     */
    private String payChannel;
    /**
     * Only the value "ACTIVE" is checked; it makes the confirm button skip registration and
     * signing entirely.
     */
    private String payStatus;

    @Override
    public int getLayoutId() {
        return R.layout.metro_activity_instructions;
    }

    @Override
    public void initData() {

        // These keys must match the extras written by startInstructions.
        payChannel = getString("pay_channel");
        payStatus = getString("pay_status");
    }

    @Override
    public void initView() {
        StatusBarUtils.fitTitleBar(findViewById(R.id.titleBarRl));
        StatusBarUtils.setStatusBarColor(this, ColorUtils2.getColor(R.color.metro_white));
        StatusBarUtils.setLightMode(this, true);
        setTitleText("上海地铁乘车须知");

        CommonWebView webView =  findViewById(R.id.webView);
        ProgressIndicator progressIndicator = findViewById(R.id.progressIndicator);
        // The chrome client's only addition is forwarding load progress to the indicator, which
        // starts before the first load below.
        webView.setDefaultViewClient(new CommonWebView.MainFrameErrorClient());
        webView.setDefaultChromeClient(new CommonWebView.SilentChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressIndicator != null) {
                    progressIndicator.setProgress(newProgress);
                }
            }
        });

        progressIndicator.startProgress();
        ZenvoNoConfig zenvoNoConfig = ZenvoNoHelper.getInstance().getConfig();
        // URLUtil.isNetworkUrl accepts only http and https URLs, so a missing config, an empty URL
        // or any other scheme falls back to the built-in page.
        if (zenvoNoConfig != null && URLUtil.isNetworkUrl(zenvoNoConfig.getMetroInstructionsUrl())) {
            webView.loadUrl(zenvoNoConfig.getMetroInstructionsUrl());
        } else {
            webView.loadUrl("https://metro-h5.example/instructions/index.html#/");
        }

        // Both ids are routed to onClick.
        setOnClickListener(new int[]{R.id.backTv, R.id.confirmAuthTv});
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backTv) {
            finish();
        } else if (v.getId() == R.id.confirmAuthTv) {
            // TextUtils.equals is null-safe, so a missing status takes the registration path
            // rather than throwing.
            if (TextUtils.equals("ACTIVE",payStatus)) {
                // A null error message makes the result page show success; finishing removes this
                // page from the back stack.
                MetroOpenResultActivity.startOpenResult(getActivity(),null);
                finish();
            } else
                registerUser();
        }
    }

    /**
     * 上传用户基本信息
     */
    private void registerUser() {
        // The config is read at click time rather than in initData, so values set on the helper
        // after this page opened are used.
        ZenvoNoConfig zenvoNoConfig = ZenvoNoHelper.getInstance().getConfig();
        ZenvoNoHelper.getInstance().registerUserInfoWithThirdUid(this,
                zenvoNoConfig.getThirdUid(),
                zenvoNoConfig.getMobile(),
                zenvoNoConfig.getRealName(),
                zenvoNoConfig.getCertType(),
                zenvoNoConfig.getCertNo(),
                payChannel,
                new IFuncCallback<ZenvoNoRegisterInfoResponse>() {
                    @Override
                    public void success(ZenvoNoRegisterInfoResponse response) {
                        // Only a successful registration continues the chain; on error the user
                        // stays here and can press confirm again.
                        ensurePayAppInstalled();
                    }

                    @Override
                    public void error(String errorCode, String errorMsg) {
                        ToastUtils.show("errorCode = " + errorCode + ",errorMsg= " + errorMsg);
                    }
                });
    }

    /**
     * Install checks exist only for "aliPay" and "wechatPay"; any other channel goes straight to
     * requestSignUrl. When the app is missing, a dialog is shown and the method returns without
     * requesting a signing URL, so after installing the user has to press confirm again.
     */
    private void ensurePayAppInstalled() {
        if (TextUtils.equals(payChannel, "aliPay")) {
            if (!PayUtils.isAlipayInstalled()) {
                new MessageDialog.Builder(getActivity())
                        .setMessage("是否下载并安装支付宝完成开通?")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {
                                //沿用默认的取消处理
                                MessageDialog.OnListener.super.onCancel(dialog);
                            }

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // ACTION_VIEW with an https URI lets the system choose a browser
                                // or app store to open the download page.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://m.alipay.com"));
                                startActivity(intent);
                            }
                        })
                        .show();
                return;
            }
        } else if (TextUtils.equals(payChannel, "wechatPay")) {
            if (!PayUtils.isWechatInstalled()) {
                new MessageDialog.Builder(getActivity())
                        .setMessage("是否下载并安装微信完成开通?")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {
                                //沿用默认的取消处理
                                MessageDialog.OnListener.super.onCancel(dialog);
                            }

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://m.weixin.qq.com/"));
                                startActivity(intent);
                            }
                        })
                        .show();
                return;
            }
        }
        //获取签约信息
        requestSignUrl();


    }

    /**
     * 获取签约链接
     */
    private void requestSignUrl() {
        // The realName, certNo and returnUrl values come from the same config used for
        // registration, so the sign request describes the user who was just registered.
        ZenvoNoConfig zenvoNoConfig = ZenvoNoHelper.getInstance().getConfig();
        ZenvoNoHelper.getInstance().queryAlipayOrWeChatSignParamWithParam(
                this,
                payChannel,
                zenvoNoConfig.getRealName(),
                zenvoNoConfig.getCertNo(),
                zenvoNoConfig.getReturnUrl(),
                new IFuncCallback<ZenvoNoGetSignUrlResponse>() {
                    @Override
                    public void success(ZenvoNoGetSignUrlResponse response) {
                        // A null body is reported as a data error and nothing else happens.
                        if (response == null) {
                            ToastUtils.show("queryAlipayOrWeChatSignParamWithParam error：接口数据错误");
                            return;
                        }
                        if (TextUtils.equals(payChannel, "aliPay")) {
                            // This page stays open because openAlipaySignUrl waits for the return
                            // from the external app through startForResult.
                            openAlipaySignUrl(response.signUrl);
                        } else if (TextUtils.equals(payChannel, "wechatPay")) {
                            // The H5 page takes over signing for this channel, so this page is
                            // closed.
                            MetroH5Activity.start(getActivity(), response.signUrl,payChannel);
                            finish();
                        } else if (TextUtils.equals(payChannel, "cloudPay")) {
                            //云闪付暂不处理
                        }
                    }

                    @Override
                    public void error(String errorCode, String errorMsg) {
                        ToastUtils.show("errorCode = " + errorCode + ",errorMsg= " + errorMsg);
                    }
                });

    }

    /**
     * 跳转支付宝App签约
     */
    private void openAlipaySignUrl(String signUrl) {
        // The sign URL is appended to the sign_params query parameter exactly as returned, without
        // being encoded here.
        Intent aliPayIntent = new Intent(Intent.ACTION_VIEW);
        aliPayIntent.setData(Uri.parse("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + signUrl));
        // resultCode and data are ignored, so the signing result is always queried from the server
        // after the user comes back, whether they finished or cancelled.
        startForResult(aliPayIntent, new OnActivityResultCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                //从支付宝返回后，查询一次地铁签约结果
                ZenvoNoConfig zenvoNoConfig = ZenvoNoHelper.getInstance().getConfig();
                ZenvoNoHelper.getInstance().querySignResultWithParam(MetroInstructionsActivity.this,
                        payChannel,
                        zenvoNoConfig.getRealName(),
                        zenvoNoConfig.getCertNo(),
                        zenvoNoConfig.getReturnUrl(),
                        new IFuncCallback<ZenvoNoSignResultResponse>() {
                            @Override
                            public void success(ZenvoNoSignResultResponse response) {
                                if (response == null) {
                                    ToastUtils.show("querySignResultWithParam error：接口数据错误");
                                    return;
                                }
                                // An agreeStatus of "1" is the only success value. "0", "2" and
                                // "3" map to specific failure texts, and any other value,
                                // including null, maps to the generic failure text.
                                if (TextUtils.equals(response.agreeStatus, "1")) {
                                    MetroOpenResultActivity.startOpenResult(getActivity(),null);
                                    finish();
                                } else {
                                    String errorMsg;
                                    if (TextUtils.equals(response.agreeStatus,"0")) {
                                        errorMsg = "未签约";
                                    } else if (TextUtils.equals(response.agreeStatus,"2")) {
                                        errorMsg = "解约中";
                                    } else if (TextUtils.equals(response.agreeStatus,"3")) {
                                        errorMsg = "已解约";
                                    } else {
                                        errorMsg = "签约失败";
                                    }
                                    // Unlike the success branch, this page is not finished, so
                                    // leaving the failure page returns here and the user can
                                    // retry.
                                    MetroOpenResultActivity.startOpenResult(getActivity(),errorMsg);

                                }
                            }

                            @Override
                            public void error(String errorCode, String errorMsg) {
                                // The result page treats a null or empty errorMsg as success, so
                                // an error callback without a message falls back to the generic failure text.
                                MetroOpenResultActivity.startOpenResult(getActivity(),
                                        TextUtils.isEmpty(errorMsg) ? "签约失败" : errorMsg);
                                // The toast is shown in addition to the failure page.
                                ToastUtils.show("errorCode = " + errorCode + ",errorMsg= " + errorMsg);
                            }
                        });
            }
        });
    }

    /**
     * 开始指引页
     */
    public static void startInstructions(Context context,String payChannel,String payStatus) {
        // The extra keys written here are the ones initData reads back.
        Intent intent = new Intent(context, MetroInstructionsActivity.class);
        intent.putExtra("pay_channel", payChannel);
        intent.putExtra("pay_status", payStatus);
        context.startActivity(intent);
    }
}
