/*
 * Decodes a QR code from an image file, checks that its text is a supported points URL, and asks
 * the presenter to credit points through one of three request types. startScan shows the loading
 * dialog and hands the path to the zxing CodeUtils analyser. scanResultListener receives the
 * decoded text, tracks the attempt, and sends login, duplicate, unsupported or earn requests.
 * Presenter success ends in onEarnPointSuccess, which shows a reusable result dialog. Subclasses
 * supply showErrorDialog and onScanConfirmed, and can override the empty hooks
 * onScanResultReceived and onResultDialogCancel.
 */
package com.melretec.scanpoint.activity.newscanpoint;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.EarnPointByQRCodeView;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.ListenerRegistry;
import com.cysalix.mixc.LoadingDialog2;
import com.cysalix.mixc.ScanPointSuccessDialog;
import com.cysalix.mixc.ViewHelper;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.scanpoint.R;
import com.melretec.coupon.model.PointsResultData;
import com.melretec.scanpoint.presenter.EarnPointByQRCodePresenter;

import java.util.HashMap;

/**
 * Base screen for screens that decode a QR code from an image path; qrPresenter is created in
 * initView, and startScan needs it once a result arrives.
 */
public abstract class BaseParseCodeActivity extends BaseActivity implements EarnPointByQRCodeView {
    public LoadingDialog2 loadingDialog;//loading对话框
    public ScanPointSuccessDialog resultDialog;
    public EarnPointByQRCodePresenter qrPresenter;//扫码赚积分的Presenter
    /**
     * Set by startScan; while true, the analyser callbacks send a success or failure tracking
     * event.
     */
    public boolean scanStarted;

    /**
     * Every rejection path in this class passes errorCode 0, so subclasses get no code to tell the
     * cases apart.
     */
    public abstract void showErrorDialog(int errorCode, String title, String content);

    public abstract void onScanConfirmed();

    /**
     * Shows loading with the bottom area before decoding, so the loading dialog is already visible
     * when the callback later calls showLoading(false).
     */
    public void startScan(String path, boolean isNormalEnable){
        this.scanStarted = true;
        showLoading(true);
        try {
            // True picks CodeUtils.analyzeBitmapAlternate and false picks analyzeBitmap; both
            // report through scanResultListener.
            if (isNormalEnable){
                com.uuzuche.lib_zxing.activity.CodeUtils.analyzeBitmapAlternate(path, scanResultListener);
            }else {
                com.uuzuche.lib_zxing.activity.CodeUtils.analyzeBitmap(path, scanResultListener);
            }
        } catch (Exception e) {
            // An exception thrown while the analysis starts is reported with the same
            // not-supported dialog as an unreadable code.
            e.printStackTrace();
            showErrorDialog(0, getString(R.string.qr_not_support), getString(R.string.qr_not_support_hint));
        }
    }

    /**
     * Analyser callback that turns decoded text into a login redirect, an error dialog or one of
     * the presenter's earn requests.
     */
    public com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback scanResultListener = new com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            // A null result counts as nothing decoded and ends in the not-supported dialog further
            // down.
            boolean fromLiveScan = result != null;
            if (scanStarted){
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("is_success",true);
                EventTracker.trackEventMap("collect_star_qr_code",hashMap);
            }

            LogUtil.e(result + ",bitmap=" + bitmap + ",fromLiveScan=" + fromLiveScan);
            // Hook that runs for any decoded text, before the text is checked or sent.
            onScanResultReceived();
            try {
                if (fromLiveScan) {//结果直接扫码
                    Uri uri = Uri.parse(result);
                    // && binds tighter than ||, so the text passes if isSupportedUrl accepts it,
                    // or if the parsed URI has both the "m" and "d" query parameters non-empty.
                    if (isSupportedUrl(result) || !TextUtils.isEmpty(uri.getQueryParameter("m")) && !TextUtils.isEmpty(uri.getQueryParameter("d"))) {
                        // Loading is dismissed before routing to login, so the dialog does not
                        // stay on screen behind the login page.
                        if (!UserInfoModel.isLogin(BaseParseCodeActivity.this)) {
                            dismissLoading();//登录之前移除loading dialog
                            gotoLogin();
                        } else if (qrPresenter.hasScannedUrl(result)) {//判断此二维码是否已经扫描过
                            showErrorDialog(0, getString(R.string.qr_already), getString(R.string.qr_already_hint));
                        } else {
                            showLoading(false);
                            Log.e("result",result);
                            // The checks run in order: text containing the scan_flag_v2 string
                            // goes to earnByAutoPoint even if it also contains scan_no_rent, and
                            // text matching neither goes to earnByQrUrl.
                            if (result.contains(ResourceUtils.getString(R.string.scan_flag_v2))){
                                qrPresenter.earnByAutoPoint(result);
                            }else if (result.contains(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.scan_no_rent))){
                                qrPresenter.earnNoRent(result);
                            }else {
                                qrPresenter.earnByQrUrl(result);
                            }
                        }
                    } else {
                        showErrorDialog(0, getString(R.string.qr_not_support), getString(R.string.qr_not_support_hint));
                    }
                } else {
                    showErrorDialog(0, getString(R.string.qr_not_support), getString(R.string.qr_not_support_hint));
                }
            } catch (Exception e) {
                // Any exception here, such as from Uri parsing or from a presenter call, ends in
                // the not-supported dialog.
                e.printStackTrace();
                showErrorDialog(0, getString(R.string.qr_not_support), getString(R.string.qr_not_support_hint));
            }
        }

        @Override
        public void onAnalyzeFailed() {
            // Tracks the failed attempt with is_success false, then shows the not-supported
            // dialog.
            if (scanStarted){
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("is_success",false);
                EventTracker.trackEventMap("collect_star_qr_code",hashMap);
            }

            showErrorDialog(0, getString(R.string.qr_not_support), getString(R.string.qr_not_support_hint));
        }
    };

    /**
     * 判断是否为支持的二维码地址
     */
    private boolean isSupportedUrl(String content) {
        // Substring test: the text passes if it contains any of the five markers anywhere,
        // including inside a query string.
        return content.contains(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.scan_no_rent)) ||
                content.contains("v1/point/earnByQR") ||
                content.contains("mallcoo.cn") ||
                content.contains("weixin.qq.com/r") ||
                content.contains(ResourceUtils.getString(R.string.scan_flag_v2));
    }

    /**
     * Empty hook for subclasses, called after tracking and before the decoded text is checked.
     */
    public void onScanResultReceived(){

    }

    private void gotoLogin() {
        ARouter.newInstance().build("/user/login").navigation();
    }

    /**
     * Creates the dialog on first use. If the dialog is already showing, isShowBottom is ignored.
     */
    public void showLoading(boolean isShowBottom) {
        if (loadingDialog == null) {
            // Both the back and the stop buttons of the dialog call stopLoading, so closing it
            // also cancels the presenter's pending requests.
            loadingDialog = new LoadingDialog2(this, new LoadingDialog2.LoadingDialogListener() {
                @Override
                public void onBackClick() {
                    stopLoading();
                }

                @Override
                public void onStopClick() {
                    stopLoading();
                }
            });
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showLoading(isShowBottom);
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        qrPresenter = new EarnPointByQRCodePresenter(this);
    }

    @Override
    public int contentMode() {
        return 2;
    }

    @Override
    public void onEarnPointFail(String name, boolean isEmpty) {
        showErrorDialog(0, "", name);
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    /**
     * Default level 0, passed once to the result dialog's setLevel when that dialog is first
     * created.
     */
    public int getPointType() {
        return 0;
    }

    @Override
    public void onEarnPointSuccess(PointsResultData resultData) {
        // Loading is dismissed before the destroyed check, so it is closed even when the screen is
        // gone and no dialog is shown.
        dismissLoading();
        if (destroyed) {
            return;
        }
        // Built once and reused, so the level from getPointType is read only on the first success;
        // confirm calls onScanConfirmed and finish calls onBack.
        if (resultDialog == null) {
            resultDialog = new ScanPointSuccessDialog(this, getResources().getString(R.string.gift_page_name), getLocalClassName());
            resultDialog.setLevel(getPointType());
            resultDialog.setListener(new ScanPointSuccessDialog.ScanSuccessListener() {
                @Override
                public void onConfirm() {
                    resultDialog.dismiss();
                    onScanConfirmed();
                }

                @Override
                public void onFinish() {
                    resultDialog.dismiss();
                    onBack();
                }
            });
        }

        // The cancel listener is set again on every success, and cancelling leads to the
        // onResultDialogCancel hook.
        resultDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onResultDialogCancel();
            }
        });

        resultDialog.showResult(resultData);
        resultDialog.show();
    }

    public void onResultDialogCancel() {

    }

    /**
     * Safe to call at any time: it does nothing when the dialog was never created or is hidden,
     * and exceptions from dismissing are swallowed.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismissLoading();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Closes loading and cancels the QR presenter's pending requests; the null check covers calls
     * made before initView creates the presenter.
     */
    public void stopLoading() {
        dismissLoading();
        if (qrPresenter != null) {
            qrPresenter.cancelRequests();
        }
    }


}
