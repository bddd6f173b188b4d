/*
 * Scans a QR code with the zxing CaptureFragment declared in the layout, then routes the decoded
 * text. initView hooks scanCallback onto that fragment. A decoded http or https link opens in the
 * in-app web view while this screen stays open. Any other text is returned to the caller that
 * started the screen for a result, and then onBackClick is called. A failed decode shows a toast
 * and restarts the camera so the user can scan again.
 */
package com.cysalix.mixc.activity.park;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.model.BannerModel;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.melretec.datastatistics.model.EventModel;
import com.melretec.datastatistics.model.EventModelBuilder;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 二维码扫码支付停车费
 */
public class ParkPayByScanCodeActivity extends BaseActivity {

    public static final String SCAN_RESULT = "scan_result";
    /**
     * Callers compare this code in onActivityResult and read the decoded text from the SCAN_RESULT
     * extra.
     */
    public static final int PARK_SCAN_REQUEST_CODE = 112;

    private CaptureFragment captureFragment;

    public static void startScanPay(Activity activity) {
        Intent intent = new Intent(activity, ParkPayByScanCodeActivity.class);
        activity.startActivityForResult(intent, PARK_SCAN_REQUEST_CODE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_park_pay_by_scan_code;
    }

    @Override
    protected void initView() {
        TextView tvIntroduce = ((TextView) findViewById(R.id.tv_use_introduce));
        tvIntroduce.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        initCaptureFragment();
    }

    private void initCaptureFragment() {
        // The fragment is taken from the layout rather than created here, so the layout must
        // contain R.id.fragment_capture for the cast and the callback setup to work.
        captureFragment = (CaptureFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_capture);
        captureFragment.setAnalyzeCallback(scanCallback);
    }


    public void onBackClick(View v) {
        onBackClick();
    }

    public void onIntroduce(View v) {
        WebViewActivity.gotoWebViewActivity(this, UrlConstants.PARK_INTRODUCE_URL);
    }

    /**
     * 扫描结果回调
     */
    CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            // A null bitmap counts as no result: only the progress dialog is hidden and nothing
            // else happens.
            final boolean suc = bitmap != null;
            hideProgressDialog();
            if (suc) {
                // Only http and https links take the web view path; every other decoded string,
                // URL-like or not, is treated as a parking code.
                if (URLUtil.isHttpUrl(result) || URLUtil.isHttpsUrl(result)) {
                    BannerModel model = new BannerModel(result);
                    model.setUrl(result);
                    //url扫描完成后统一跳转webview
                    WebViewActivity.gotoWebViewActivity(ParkPayByScanCodeActivity.this, model);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(SCAN_RESULT, result);
                    // The result is set before onBackClick, so it is already in place if that call
                    // ends the activity; the caller gets the raw text under SCAN_RESULT.
                    setResult(Activity.RESULT_OK, intent);

                    //扫描成功，系统进入，埋点
                    EventModel eventModel = new EventModelBuilder()
                            .setEventType("enter")
                            .setPageId("101503")
                            .setTimestamp(MixcApplication.getInstance().getServiceTimeStamp())
                            .build();
                    StatisticsUtils.recordEvent(ParkPayByScanCodeActivity.this, eventModel);

                    onBackClick();
                }
            }
        }

        @Override
        public void onAnalyzeFailed() {
            hideProgressDialog();
            showToast(R.string.scan_pic_fail);
            restartCamera();
        }
    };

    private void restartCamera() {
        // The camera is closed first and then restarted, so a fresh scan can start after a failed
        // decode.
        captureFragment.closeCamera();
        captureFragment.restartCamera();
    }
}
