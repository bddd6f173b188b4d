/*
 * Code-scanning screen for the /ar route. CaptureFragment analyses camera frames and reports
 * through scanListener, while the ArScanView animation runs on top. A non-null scan result stops
 * the animation and asks the presenter for a coupon with that result and the current photoMode.
 * The interface callbacks store the latest DrawState and show one of three lazily created dialogs.
 * onDismiss restarts both camera scanning and the animation. initView creates the presenter before
 * readIntentExtras uses it and sets up the scanner last.
 */
package com.melretec.arevent.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.cysalix.mixc.AwardDialog;
import com.cysalix.mixc.AwardView;
import com.cysalix.mixc.ArPointDialog;
import com.cysalix.mixc.LoadingDialog3;
import com.cysalix.mixc.PageActionListener;
import com.cysalix.mixc.ViewHelper;
import com.melretec.arevent.R;
import com.melretec.arevent.arview.ArScanView;
import com.melretec.arevent.presenter.ARScanCouponPresenter;
import com.melretec.arevent.restful.resultdata.AwardInfoResultData;
import com.melretec.arevent.restful.resultdata.AwardInfoResultData.AwardInfo;
import com.melretec.arevent.restful.resultdata.AwardInfoResultData.DrawState;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.router.annotation.annotation.Router;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

@Router(path = "/ar")
public class ARScanCouponActivity extends BaseActivity implements AwardView, PageActionListener {

    /**
     * Static Handler shared by all instances for the delayed preview restart.
     */
    public static final Handler mainHandler = new Handler();
    public ARScanCouponPresenter presenter;
    public AwardDialog awardDialog;
    public LoadingDialog3 loadingDialog;
    public ArPointDialog couponDialog;
    public String winImageUrl = "";
    public String unWinImageUrl = "";
    public String postPhotoUrl = "";
    public String activeId = "";
    public DrawState drawState;
    public ArScanView scanView;
    /**
     * Updated by onPageChanged and read through getPhotoMode when a scan result is sent.
     */
    public int photoMode = 0;

    @Override
    public void onDrawStateChanged(DrawState drawState) {
        this.drawState = drawState;
        onRefresh();
    }

    @Override
    public void showDialog(String tip) {
        // Coupon visibility is not touched here, so the dialog keeps whatever onRefresh last set.
        if (couponDialog == null) {
            couponDialog = new ArPointDialog(this, this, this);
        }
        if (!couponDialog.isShowing()) {
            couponDialog.setTipText(tip);
            couponDialog.show();
        }
    }

    @Override
    public void onAwardResult(AwardInfoResultData awardChance, AwardInfo award) {
        hideProgressDialog();
        // drawState is taken from the result before the dialog opens, so a later onRefresh sees
        // the state that came with this award.
        this.drawState = awardChance.getDrawState();
        if (awardDialog == null) {
            // Built once with winImageUrl, so later awards reuse this dialog and only change its
            // AwardInfo.
            awardDialog = new AwardDialog(this, this, this, winImageUrl);
        }
        if (!awardDialog.isShowing()) {
            awardDialog.setAwardInfo(award);
            awardDialog.show();
        }
    }

    @Override
    public void onDrawStateResult(boolean win, AwardInfoResultData awardResultData) {
        // A null result keeps the previous drawState, but the progress dialog is still hidden.
        if (awardResultData != null){
            this.drawState = awardResultData.getDrawState();
        }
        hideProgressDialog();
        if (win) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog3(this, this, unWinImageUrl);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            // A false result shows no dialog and restarts scanning through onDismiss.
            onDismiss();
        }
    }

    public CaptureFragment captureFragment;

    @Override
    public void onRefresh() {
        // Null state or status 1 goes back to scanning with no dialog. Status 2 with
        // getEnoughPoint() 0 hides the coupon area, while any other value shows it with
        // drawState.getPoint().getPoint(). Status 0 hides it and sets a fixed tip. Any other
        // status shows the dialog with its previous text.
        if (drawState == null || drawState.getStatus() == 1) {
            onDismiss();
            return;
        }
        if (couponDialog == null) {
            couponDialog = new ArPointDialog(this, this, this);
        }
        if (drawState.getStatus() == 2) {
            if (drawState.getEnoughPoint() == 0) {
                couponDialog.setCouponVisibility(View.GONE);
                couponDialog.setTipText("积分不足");
            } else {
                couponDialog.setCouponVisibility(View.VISIBLE);
                couponDialog.setTipText("免费抽奖机会已用完");
                couponDialog.setPointText("" + drawState.getPoint().getPoint());
            }
        } else if (drawState.getStatus() == 0) {
            couponDialog.setCouponVisibility(View.GONE);
            couponDialog.setTipText("抽奖机会已用完");
        }
        // The settings above also apply to an already open dialog, and show is only called when it
        // is closed.
        if (!couponDialog.isShowing()) {
            couponDialog.show();
        }
    }

    @Override
    public void resumeCapture() {
        captureFragment.restartPreview();
        captureFragment.resumeScan();
    }

    @Override
    public void openBannerPage(BannerModel banner) {
        WebViewActivity.startWithModel(this, banner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_arscan_coupon;
    }

    @Override
    public void initView() {
        // The status bar view takes the viewfinder_mask colour before the presenter and scanner
        // are set up.
        mStatusBar.setBackgroundResource(R.color.viewfinder_mask);
        this.presenter = new ARScanCouponPresenter(this);
        readIntentExtras();
        initScanner();
    }

    @Override
    public void onDismiss() {
        // Restarts the camera preview and scanning, then the animation that onAnalyzeSuccess
        // stopped.
        resumeCapture();
        scanView.startScan();
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    public void onBackClick(View view) {
        onBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animation is stopped after super.onDestroy, and then each dialog that was ever
        // created is dismissed.
        scanView.stopScan();
        if (couponDialog != null) {
            couponDialog.dismiss();
        }
        if (awardDialog != null) {
            awardDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Left empty, so a failure reported here changes nothing on screen and leaves scanning as it
     * is.
     */
    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onPageChanged(int page) {
        photoMode = page;
    }

    public final void readIntentExtras() {
        winImageUrl = getIntent().getStringExtra("winImageUrl");
        unWinImageUrl = getIntent().getStringExtra("unWinImageUrl");
        postPhotoUrl = getIntent().getStringExtra("postPhotoUrl");
        activeId = getIntent().getStringExtra("activeId");
        presenter.setActiveId(activeId);
        // The postPhotoUrl extra is passed as the coupon code, and any missing extra arrives as
        // null.
        presenter.setCouponCode(postPhotoUrl);
        if (!TextUtils.isEmpty(winImageUrl)) {
            ARScanCouponPresenter.prefetchImage(winImageUrl);
        }
        if (!TextUtils.isEmpty(unWinImageUrl)) {
            ARScanCouponPresenter.prefetchImage(unWinImageUrl);
        }
    }

    public final void initScanner() {
        captureFragment = (CaptureFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_capture);
        // scanListener is a field initialised with the instance, so it already exists when
        // initView reaches this line.
        captureFragment.setAnalyzeCallback(scanListener);

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCaptureFragment(ARScanCouponActivity.this).restartPreview();
            }
        }, 50);
        // The animation view is shown and started after the delayed camera restart has been
        // queued.
        scanView = (ArScanView) $(R.id.iv_scan_gif);
        scanView.setVisibility(View.VISIBLE);
        scanView.startScan();
    }

    public com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback scanListener = new com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback() {

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            // A null result only hides the progress dialog, and nothing restarts scanning in that
            // case.
            boolean flag = result != null;
            hideLoadingFromActivity(ARScanCouponActivity.this);
            if (flag) {
                // The animation stops before requestCoupon and stays stopped until onDismiss
                // starts it again.
                getScanView(ARScanCouponActivity.this).stopScan();
                getPresenter(ARScanCouponActivity.this).requestCoupon(result, getPhotoMode(ARScanCouponActivity.this));
            }
        }

        @Override
        public void onAnalyzeFailed() {
            // On failure the progress dialog is hidden and capture resumes at once, while the
            // animation keeps running.
            hideLoadingAfterCancel(ARScanCouponActivity.this);
            resumeCapture();
        }
    };

    /**
     * These static accessors let the anonymous listener and Runnable reach instance fields through
     * an activity reference.
     */
    public static ARScanCouponPresenter getPresenter(ARScanCouponActivity arScanCouponActivity) {
        return arScanCouponActivity.presenter;
    }

    public static CaptureFragment getCaptureFragment(ARScanCouponActivity activity) {
        return activity.captureFragment;
    }

    public static ArScanView getScanView(ARScanCouponActivity activity) {
        return activity.scanView;
    }

    public static int getPhotoMode(ARScanCouponActivity activity) {
        return activity.photoMode;
    }

    /**
     * Both helpers only call hideProgressDialog, one used by the success path and one by the
     * failure path.
     */
    public static void hideLoadingFromActivity(ARScanCouponActivity activity) {
        activity.hideProgressDialog();
    }

    public static void hideLoadingAfterCancel(ARScanCouponActivity activity) {
        activity.hideProgressDialog();
    }
}
