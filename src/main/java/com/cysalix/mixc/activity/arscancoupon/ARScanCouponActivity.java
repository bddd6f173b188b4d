/*
 * Runs a code-scanning screen: the embedded capture fragment decodes a code and hands it to the
 * presenter, and the screen swaps a scanning animation for an after-scan animation that the user
 * taps to ask for an award. scanCouponSuccess, winning and unWinning are this class's view
 * callbacks. The two result dialogs call back into scanAgain, which restarts the camera and brings
 * back the scanning animation. scanUrl carries the decoded URL from scanCouponSuccess to the award
 * request in onAnimationClick.
 */
package com.cysalix.mixc.activity.arscancoupon;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.cysalix.mixc.ARScanCouponListener;
import com.cysalix.mixc.ARScanCouponPresenter;
import com.cysalix.mixc.ARScanCouponView;
import com.cysalix.mixc.ARScanFrames;
import com.cysalix.mixc.FrameAnimation;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.activity.arscancoupon.dialog.NoWinningDialog;
import com.cysalix.mixc.activity.arscancoupon.dialog.WinningDialog;
import com.cysalix.mixc.model.BannerModel;
import com.cysalix.mixc.restful.resultdata.AwardInfoResultData;
import com.cysalix.mixc.utils.LocationManager;
import com.cysalix.mixc.utils.StatisticsUtils2;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * <p> 扫一扫优惠券activity</p>
 */

public class ARScanCouponActivity extends BaseActivity implements ARScanCouponListener, FrameAnimation.OnAnimationClickListener, ARScanCouponView {

    /**
     * Static, so it is shared across instances; in this class it only defers setFullScan.
     */
    private static final Handler handler = new Handler();


    private CaptureFragment captureFragment;

    /**
     * Each animation draws into its own ImageView: one runs while scanning, the other after a
     * successful scan, and only the second takes clicks.
     */
    private FrameAnimation scanAnimation, afterScanAnimation;

    private ARScanCouponPresenter couponPresenter;

    private ImageView scanGifView,afterScanGifView;

    /**
     * URL from the latest successful scan, sent with the award request; null until
     * scanCouponSuccess runs.
     */
    private String scanUrl;

    /**
     * Built lazily on the first win and then reused for later results.
     */
    private WinningDialog winningDialog;

    private NoWinningDialog noWinningDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_arscan_coupon;
    }

    @Override
    protected void initView() {
        // Created before initScanner registers the analyze callback, because that callback passes
        // decoded results to the presenter.
        couponPresenter = new ARScanCouponPresenter(this);
        initSensor();
        initScanner();
    }

    private void initScanner() {
        captureFragment = (CaptureFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_capture);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                captureFragment.setFullScan();
            }
        }, 50);
        //初始化gif view
        scanGifView = (ImageView) $(R.id.iv_scan_gif);
        afterScanGifView = (ImageView) $(R.id.iv_afterScan_gif);
        scanAnimation = new FrameAnimation(scanGifView, ARScanFrames.getScanFrames(), 50, true);
        afterScanAnimation = new FrameAnimation(afterScanGifView, ARScanFrames.getAfterScanFrames(), 50, false);
        // The click on the after-scan animation drives onAnimationClick and so the award request.
        afterScanAnimation.setOnAnimationClickListener(this);

        scanAnimation.play(0);
    }

    @Override
    public void restartScan() {
        // Closing before restarting makes decoding start afresh after a failed decode or a
        // finished result.
        captureFragment.closeCamera();
        captureFragment.restartCamera();
    }


    public void onBackClick(View view) {
        onBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both animations are stopped when the activity is destroyed, so neither keeps running
        // past it.
        scanAnimation.stop();
        afterScanAnimation.stop();
    }

    private void initSensor() {
        LocationManager manager = LocationManager.getInstance(MixcApplication.getInstance());
        // Clears any listener before starting the shared location manager, so this screen receives
        // no location callbacks.
        manager.setListener(null);
        manager.start();
    }


    @Override
    public void gotoWebViewActivity(BannerModel bannerModel) {
        WebViewActivity.gotoWebViewActivity(this, bannerModel);
    }


    @Override
    public void scanCouponSuccess(String url) {
        // Keeps the URL, stops scanning frames and resets the after-scan animation to frame 0, so
        // it replays from the start on every success.
        scanUrl = url;
        scanAnimation.stop();
        afterScanAnimation.reset();
        afterScanAnimation.play(0);
    }

    @Override
    public void onAnimationClick() {
        showProgressDialog("打开中");
        StatisticsUtils2.onEvent(this,"szMixcArOpen");
        // Sends the fixed base address with the scanned URL; winning and unWinning both hide the
        // progress dialog opened above.
        couponPresenter.requestAward("http://www.shop.example/ar/",scanUrl);
    }
    @Override
    public void winning(AwardInfoResultData.AwardInfo awardInfo) {
        hideProgressDialog();
        // If the dialog is already visible, the new award is not applied; only the progress dialog
        // is hidden.
        if(winningDialog == null){
            winningDialog = new WinningDialog(ARScanCouponActivity.this, this,this);
        }

        if(!winningDialog.isShowing()){
            winningDialog.setAwardInfo(awardInfo);
            winningDialog.show();
        }
    }

    @Override
    public void unWinning() {
        hideProgressDialog();
        if(noWinningDialog == null){
            noWinningDialog = new NoWinningDialog(ARScanCouponActivity.this,this);
        }
        // Returns early so the same dialog is not shown twice.
        if(noWinningDialog.isShowing()){
            return;
        }
        noWinningDialog.show();
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            // A result is used only when a bitmap came with it; with a null bitmap the result is
            // dropped and the camera is not restarted here.
            boolean isOkUrl = bitmap != null;
            hideProgressDialog();
            if(isOkUrl) {
                couponPresenter.handleScanResult(result);
            }
        }
        @Override
        public void onAnalyzeFailed() {
            hideProgressDialog();
            // A failed decode restarts the camera so scanning goes on.
            restartScan();
        }
    };

    @Override
    public void scanAgain() {
        // Reached from either result dialog: restarts the camera, stops the after-scan frames and
        // replays the scanning animation from frame 0.
        restartScan();
        afterScanAnimation.stop();
        scanAnimation.reset();
        scanAnimation.play(0);
    }

}
