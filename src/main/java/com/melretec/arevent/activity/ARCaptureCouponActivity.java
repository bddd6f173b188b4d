/*
 * Photo screen for the /ar/picture route. CaptureFragment reports each picture through
 * onPictureTaken, which restarts the preview and hands the bytes to ThreadPoolUtil.exec. There
 * saveImageToFile writes a timestamped file, sets its EXIF orientation and passes the path to the
 * presenter's uploadImage along with photoMode. The interface callbacks store the latest DrawState
 * and show one of three lazily created dialogs. Scanning is turned off while a picture or result
 * is pending, and is turned back on by onDismiss, onFail or a failed save.
 */
package com.melretec.arevent.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.McPathUtil;
import com.cysalix.mixc.AwardDialog;
import com.cysalix.mixc.AwardView;
import com.cysalix.mixc.ArPointDialog;
import androidx.exifinterface.media.ExifInterface;
import com.cysalix.mixc.LoadingDialog3;
import com.cysalix.mixc.PageActionListener;
import com.cysalix.mixc.ViewHelper;
import com.melretec.arevent.R;
import com.melretec.arevent.presenter.ARScanCouponPresenter;
import com.melretec.arevent.restful.resultdata.AwardInfoResultData;
import com.melretec.arevent.restful.resultdata.AwardInfoResultData.AwardInfo;
import com.melretec.arevent.restful.resultdata.AwardInfoResultData.DrawState;
import com.melretec.basecommonlib.model.BannerModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.router.annotation.annotation.Router;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Router(path = "/ar/picture")
public class ARCaptureCouponActivity extends BaseActivity implements AwardView, PageActionListener, CaptureFragment.PictureCallback {
    /**
     * Static, so every instance posts its delayed preview restart to the same Handler.
     */
    public static final Handler mainHandler = new Handler();
    /**
     * Subfolder appended to McPathUtil.getExternalAppPicturesPath() for both the save directory
     * and the file path.
     */
    public String savePath = "/ar/";
    public ARScanCouponPresenter presenter;
    public AwardDialog awardDialog;
    public LoadingDialog3 loadingDialog;
    public ArPointDialog couponDialog;
    public String winImageUrl = "";
    public String unWinImageUrl = "";
    public String postPhotoUrl = "";
    public String activeId = "";
    /**
     * Latest draw state from any result callback. onRefresh reads it to choose the dialog text,
     * and a null value means no dialog is shown.
     */
    public DrawState drawState;
    /**
     * Set by onPageChanged and passed to uploadImage, so the page selected at save time travels
     * with the photo.
     */
    public int photoMode = 0;

    @Override
    public void showDialog(String tip) {
        // Every step is skipped once isAlive() is false.
        if (isAlive()) {
            if (couponDialog == null) {
                couponDialog = new ArPointDialog(this, this, this);
            }
            // The tip is only applied when the dialog is closed, so a second tip that arrives
            // while it is open is dropped.
            if (!couponDialog.isShowing()) {
                couponDialog.setCouponVisibility(View.GONE);
                couponDialog.setTipText(tip);
                couponDialog.show();
            }
        }
    }

    @Override
    public void onAwardResult(AwardInfoResultData data, AwardInfo award) {
        if (isAlive()) {
            this.drawState = data.getDrawState();
            // Scanning stays off while the award dialog is up, and onDismiss turns it back on.
            captureFragment.setScanEnabled(false);
            hideProgressDialog();

            if (awardDialog == null) {
                // winImageUrl is only read when the dialog is first built, so later awards reuse
                // the same dialog and image and change only the AwardInfo.
                awardDialog = new AwardDialog(this, this, this, winImageUrl);
            }
            if (!awardDialog.isShowing()) {
                awardDialog.setAwardInfo(award);
                awardDialog.show();
            }
        }
    }

    @Override
    public void onDrawStateResult(boolean win, AwardInfoResultData data) {
        if (isAlive()) {
            // When data is null, the previous drawState is kept.
            if (data != null){
                this.drawState = data.getDrawState();
            }
            if (win) {
                captureFragment.setScanEnabled(false);
                hideProgressDialog();

                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog3(this, this, unWinImageUrl);
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else {
                // A false result shows no dialog and goes straight to onDismiss, which re-enables
                // scanning.
                onDismiss();
            }
        }
    }

    public CaptureFragment captureFragment;

    @Override
    public void onRefresh() {
        if (!isAlive()) {
            return;
        }
        // Null state or status 1 skips the dialog and re-enables scanning. Status 2 with
        // getEnoughPoint() 0 hides the coupon area, while any other value shows it with
        // drawState.getPoint().getPoint() as text. Status 0 hides it and sets a fixed tip. Any
        // other status shows the dialog with whatever text it last held.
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
        // Text and visibility are set even when the dialog is already open, so an open dialog
        // updates in place.
        if (!couponDialog.isShowing()) {
            couponDialog.show();
        }
    }

    @Override
    public void resumeCapture() {
        // Called from onPictureTaken before the bytes are handed off, so the preview is running
        // again while the file is saved and uploaded.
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
        // The presenter must exist before readIntentExtras, which calls setActiveId and setArCode
        // on it. initCapture runs last to attach to the fragment.
        this.presenter = new ARScanCouponPresenter(this);
        readIntentExtras();
        initCapture();
    }

    @Override
    public void onDismiss() {
        captureFragment.setScanEnabled(true);
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    /**
     * A missing extra comes back from getStringExtra as null and replaces the empty-string
     * default. Prefetch is skipped for null or empty URLs.
     */
    public final void readIntentExtras() {
        winImageUrl = getIntent().getStringExtra("winImageUrl");
        unWinImageUrl = getIntent().getStringExtra("unWinImageUrl");
        Log.e("ARCapture", "win:" + winImageUrl);
        Log.e("ARCapture", "unWin:" + unWinImageUrl);
        postPhotoUrl = getIntent().getStringExtra("postPhotoUrl");
        activeId = getIntent().getStringExtra("activeId");
        presenter.setActiveId(activeId);
        // The postPhotoUrl extra is the value given to setArCode.
        presenter.setArCode(postPhotoUrl);
        if (!TextUtils.isEmpty(winImageUrl)) {
            ARScanCouponPresenter.prefetchImage(winImageUrl);
        }
        if (!TextUtils.isEmpty(unWinImageUrl)) {
            ARScanCouponPresenter.prefetchImage(unWinImageUrl);
        }
    }

    public void onBackClick(View view) {
        onBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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

    @Override
    public void onFail(String msg) {
        captureFragment.setScanEnabled(true);
    }

    @Override
    public void onPageChanged(int page) {
        photoMode = page;
    }

    public final void initCapture() {
        // The fragment is looked up from the layout rather than created here, and this activity
        // becomes its picture callback at once.
        captureFragment = (CaptureFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_capture);
        captureFragment.setPictureCallback(this);

        // The preview restart runs 50 ms later on mainHandler and reaches the fragment through the
        // static getCaptureFragment accessor.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCaptureFragment(ARCaptureCouponActivity.this).restartPreview();
            }
        }, 50);
    }

    // 保存图片
    public final void saveImageToFile(byte[] data) {
        try {
            // Scanning is turned off before any file work and stays off through submitPhoto,
            // unless a failure reaches the catch below.
            captureFragment.setScanEnabled(false);
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            // The pattern gives a 14-digit timestamp down to the second, followed by .png.
            String fileName = format.format(date) + ".png";
            File file = new File(McPathUtil.getExternalAppPicturesPath() + savePath);
            // Creates the ar folder only when it does not exist yet.
            if (!file.exists()) {
                file.mkdir();
            }
            String filePath = McPathUtil.getExternalAppPicturesPath() + savePath + "/"
                    + fileName;
            FileOutputStream fos = new FileOutputStream(filePath);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
            // The same file is reached through file.getAbsolutePath() plus the name, and its
            // orientation is set before submitPhoto uploads it.
            fixImageOrientation(file.getAbsolutePath() + "/" + fileName);
            submitPhoto(file.getAbsolutePath() + "/" + fileName);
        } catch (Exception e) {
            // Any failure while saving ends with setScanEnabled(true), the same call that onFail and
            // onDismiss make.
            captureFragment.setScanEnabled(true);
        }
    }

    public final void submitPhoto(String photoPath) {
        captureFragment.setScanEnabled(false);
        presenter.uploadImage(photoPath, photoMode);
    }

    public final void fixImageOrientation(String filename) {
        try {
            ExifInterface exif = new ExifInterface(filename);
            // Always writes ORIENTATION_ROTATE_90 into the file's EXIF data, whatever the camera
            // reported. An IOException leaves the file as it was written.
            exif.setAttribute("Orientation", String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
            exif.saveAttributes();
        } catch (IOException e) {
        }
    }

    public static CaptureFragment getCaptureFragment(ARCaptureCouponActivity arCaptureCouponActivity) {
        return arCaptureCouponActivity.captureFragment;
    }

    @Override
    public void onPictureTaken(final byte[] data) {
        // The preview restarts on the calling thread, and only the saving and the upload request
        // are handed to ThreadPoolUtil.exec.
        resumeCapture();
        ThreadPoolUtil.exec(new Runnable() {
            @Override
            public void run() {
                savePhotoFromActivity(ARCaptureCouponActivity.this, data);
            }
        });
    }

    /**
     * Static bridge called from the Runnable in onPictureTaken.
     */
    public static void savePhotoFromActivity(ARCaptureCouponActivity activity, byte[] data) {
        activity.saveImageToFile(data);
    }

    @Override
    public void onDrawStateChanged(DrawState drawState) {
        // Stores the new state, then reuses onRefresh to show or skip the points dialog.
        this.drawState = drawState;
        onRefresh();
    }
}
