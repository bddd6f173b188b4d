/*
 * Screen for making points by scanning a code, photographing a ticket or picking a picture.
 * initView reads the intent extras and asks for the camera permission. Once it is granted,
 * initViews wires the views, adds the capture fragment and applies pointType. A photo follows a
 * fixed path: confirm tap in photo mode, then takePhoto, captureFragment.takePicture,
 * onPictureTaken, saveImage on a pool thread (file write plus EXIF tag), then sendPathMessage,
 * ResultHandler on the main thread, and finally navigateToConfirm. isPhotoMode is the state that
 * showCaptureUi and hideCaptureUi flip between photo and scan mode, and resultHandler also runs
 * the delayed error and auto-capture tasks until onDestroy clears it.
 */
package com.melretec.scanpoint.activity.newscanpoint;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.McPathUtil;
import com.cysalix.lib.utils.McPermissionChecker;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarLightModeUtil;
import com.cysalix.lib.utils.ToastUtils;
import androidx.exifinterface.media.ExifInterface;

import com.cysalix.mixc.ClickGuard;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.PopAnimationController;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.UrlConstants;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.activity.CustomCaptureFragment;
import com.melretec.scanpoint.activity.newscanpoint.view.MakePointBottomView;
import com.melretec.scanpoint.activity.newscanpoint.view.PointErrorView;
import com.melretec.scanpoint.activity.newscanpoint.view.pointMenuPopWindow.PointMenuPopWindow;
import com.melretec.scanpoint.activity.newscanpoint.view.pointTicketView.PointTicketView;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新的扫码/打印小票方式
 */
@Router(path = "/autoPoint/home/new?pointType=%1s&selectType=%2$s")
public class NewMakePointActivity extends BaseParseCodeActivity implements CaptureFragment.PictureCallback, MakePointBottomView.ActionListener {
    /**
     * Used as Message.what so that ResultHandler can tell a saved-photo path message from any
     * other message.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Carries saved paths back to the main thread and runs the delayed tasks. It is set to null in
     * onDestroy, so later postings check it first.
     */
    public ResultHandler resultHandler;
    public ImageView cameraImage;
    public TextView captureHintView;
    public View coverView;
    public PointTicketView ticketView;
    /**
     * Subfolder under McPathUtil's external pictures path where captured photos are written.
     */
    public String savePath = "/ticket/";
    public ImageView cameraBgImage;
    /**
     * Set true by showCaptureUi and false by hideCaptureUi. A confirm tap shoots only when this is
     * true; otherwise the tap just switches into photo mode.
     */
    public boolean isPhotoMode;

    public PointMenuPopWindow menuPopWindow;
    public MakePointBottomView bottomView;
    public TextView scanHintView;
    /**
     * Values handled here: 1 hides the scan entry, 2 hides scan and photo and auto-enters photo
     * mode, 3 routes confirmation to the OCR page, and any other value uses the default scan
     * layout.
     */
    public int pointType = 0;
    public CustomCaptureFragment captureFragment;
    /**
     * Read from BasePrefs in initCaptureFragment and passed to the fragment as its
     * alternate-decoder switch.
     */
    public boolean scankitEnabled; //是否使用scankit
    /**
     * Passed to switchToPhotoMode. Nothing in this class assigns it, so it stays false here.
     */
    public boolean captureFlag = false;
    public PointErrorView errorView;
    public ConstraintLayout confirmLayout;
    public PopAnimationController captureAnimator;
    /**
     * With the default pointType branch, "camera" starts in photo mode automatically; any other
     * value stays in scan mode.
     */
    public String selectType = "scan";

    @Override
    public int getPointType() {
        return pointType;
    }

    @Override
    public String getPageId() {
        return "101201";
    }

    @Override
    public void initView() {
        super.initView();
        // The handler must exist before checkCameraPermission, because initViews can run
        // synchronously from there, and applyPointType may call scheduleAutoCapture, which posts
        // to this handler.
        resultHandler = new ResultHandler(this);
        keepScreenOn();

        setLightStatusBar();
        // Runs before the permission check because that check branches on pointType.
        readIntentParams();
        checkCameraPermission();
    }

    public void readIntentParams() {
        Intent intent = getIntent();
        try {
            // If the pointType extra is missing or not a number, parseInt throws before selectType
            // is read. Both fields then keep their defaults, 0 and "scan".
            pointType = Integer.parseInt(intent.getStringExtra("pointType"));
            selectType = intent.getStringExtra("selectType");
        } catch (Exception e) {
        }
    }

    /**
     * 校验相机权限
     */
    public void checkCameraPermission() {
        // pointType 1 uses the library's requestCamera helper; every other type builds a custom
        // request that includes a go-to-settings dialog text. Both paths call initViews on grant.
        if (pointType != 1) {
            String[] permissions = new String[]{Manifest.permission.CAMERA};

            if (!McPermissionChecker.checkPermission(this, permissions)) {
                // When permissionChecker is null, no request is made and initViews is not called,
                // so the camera views stay unwired.
                if (permissionChecker != null) {
                    final McPermissionChecker.CustomRequest request = new McPermissionChecker.CustomRequest(true);
                    request.gotoSettingDialogContent = "请在手机的“设置>示例应用”选项中，\n开启示例应用相机权限";
                    request.setInterceptTip(ResourceUtils.getString(com.selsaria.pictureselector.R.string.permission_point));

                    permissionChecker.requestCustomPerm(permissions, request, null, new McPermissionChecker.RequestCallback() {

                        @Override
                        public void onGrant(int requestCode, McPermissionChecker.CallParam callParam) {
                            initViews();
                        }

                        @Override
                        public void onDeny(int requestCode, McPermissionChecker.CallParam callParam, List<String> list, List<String> list1) {
                            ToastUtils.toast("权限申请失败，请手动前往设置开启");
                            // On denial only the bottom view gets its listener, so its actions
                            // still respond even though no capture fragment or confirm layout was
                            // set up.
                            bottomView = (MakePointBottomView) $(R.id.layout_bottom_view);
                            bottomView.setActionListener(NewMakePointActivity.this);
                        }
                    });
                }
            } else {
                initViews();
            }
        } else {
            if (!McPermissionChecker.checkPermission(this, 1)) {
                if (permissionChecker != null) {
                    permissionChecker.requestCamera(new McPermissionChecker.CustomRequest(true).setInterceptTip(ResourceUtils.getString(com.selsaria.pictureselector.R.string.permission_point)), null, new McPermissionChecker.RequestCallback() {
                        @Override
                        public void onGrant(int requestCode, McPermissionChecker.CallParam callParam) {
                            initViews();
                        }

                        @Override
                        public void onDeny(int requestCode, McPermissionChecker.CallParam callParam, List<String> list, List<String> list1) {
                            ToastUtils.toast("权限申请失败，请手动前往设置开启");
                            bottomView = (MakePointBottomView) $(R.id.layout_bottom_view);
                            bottomView.setActionListener(NewMakePointActivity.this);
                        }
                    });
                }
            } else {
                initViews();
            }
        }
    }

    /**
     * Order matters here. bottomView is bound before initConfirmLayout because captureAnimator
     * takes one of its views. The fragment and confirm layout exist before applyPointType, which
     * may change confirmLayout or schedule resumeScan.
     */
    public void initViews() {
        captureHintView = (TextView) $(R.id.tv_capture_hint);
        errorView = (PointErrorView) $(R.id.cl_error_info);

        bottomView = (MakePointBottomView) $(R.id.layout_bottom_view);
        bottomView.setActionListener(this);

        scanHintView = (TextView) $(R.id.tv_scan_hint);
        coverView = $(R.id.view_cover);
        ticketView = (PointTicketView) findViewById(R.id.view_ticket);
        ticketView.setData(pointType);
        scanHintView.setVisibility(View.VISIBLE);

        initTicketView();

        initCaptureFragment();
        initConfirmLayout();
        applyPointType();

        // Tapping the hint reopens the ticket guide at its last page, unless the guide is already
        // showing.
        captureHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick(R.id.tv_capture_hint)) {
                    return;
                }

                if (ticketView.isShowing()) {
                    return;
                }

                ticketView.scrollToLast();
                setTicketGuideVisible(true);
                captureHintView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化底部确认拍照
     */
    public void initConfirmLayout() {
        confirmLayout = (ConstraintLayout) $(R.id.layout_confirm);
        cameraBgImage = (ImageView) $(R.id.iv_bg_camera);
        cameraImage = (ImageView) $(R.id.iv_camera);
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In photo mode the tap takes the picture; otherwise onTakePhotoClick only
                // switches the screen into photo mode.
                if (isPhotoMode) {
                    takePhoto();
                } else {
                    onTakePhotoClick();
                }
            }
        });

        captureAnimator = new PopAnimationController(cameraImage, bottomView.getCapturePhotoTextView(), confirmLayout, cameraBgImage);
    }

    /**
     * 初始化CaptureFragmment
     */
    public void initCaptureFragment() {
        captureFragment = new CustomCaptureFragment();
        // scanResultListener belongs to the base parse-code activity and receives the decoded scan
        // results.
        captureFragment.setAnalyzeCallback(scanResultListener);

        scankitEnabled = BasePrefs.getBoolean(BaseLibApplication.getInstance(), "scankitEnabled", false);
        captureFragment.setAlternateDecoderEnabled(scankitEnabled);

        captureFragment.setPictureCallback(this);
        // commit() schedules the transaction rather than running it immediately.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_capture, captureFragment).commit();
    }

    /**
     * 初始化新手引导的彩票图
     */
    public void initTicketView() {
        ticketView.setConfirmListener(new PointTicketView.ConfirmListener() {

            @Override
            public void onConfirm() {
                // Storing true makes resultHandler-driven resumeScan show only the capture hint
                // from now on, instead of the guide.
                BasePrefs.saveBoolean(NewMakePointActivity.this, "showMakePointGuide", true);
                setTicketGuideVisible(false);
                captureHintView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void takePhoto() {
        // Shooting requires login. The progress dialog shown here is hidden by navigateToConfirm,
        // a failed save or onResume.
        if (UserInfoModel.isLogin(this)) {
            showProgressDialog(R.string.handle_photo);
            captureFragment.takePicture();
        } else {
            gotoLogin();
        }
    }

    @Override
    public void onCaptureStart() {
        // Hides the scan viewfinder while a picture is being captured.
        captureFragment.setViewfinderVisibility(View.GONE);
    }

    /**
     * Runs on a pool thread (see onPictureTaken), so the result goes back to the main thread through
     * resultHandler instead of navigating directly. A failure hides the progress dialog and shows a
     * toast on the main thread.
     */
    public void saveImage(byte[] data) {
        try {
            Date date = new Date();
            // The pattern gives a 14-digit timestamp at one-second resolution. Two shots within
            // the same second get the same name, and FileOutputStream replaces the earlier file.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String fileName = sdf.format(date) + ".png";
            File file = new File(McPathUtil.getExternalAppPicturesPath() + savePath);
            if (!file.exists()) {
                file.mkdir();
            }
            String saveFilePath = McPathUtil.getExternalAppPicturesPath() + savePath + "/" + fileName;
            // try-with-resources closes the stream before rotateImage reopens the file to edit its
            // EXIF data.
            try (FileOutputStream fileOutputStream = new FileOutputStream(saveFilePath)) {
                fileOutputStream.write(data);
            }

            // The orientation tag is written before the path is sent, so the confirm page reads
            // the tagged file. rotateImage handles its own IOException, so only failures from the
            // write reach the catch below.
            rotateImage(file.getAbsolutePath() + "/" + fileName);
            sendPathMessage(file.getAbsolutePath() + "/" + fileName);
        } catch (Exception e) {
            // This runs on a pool thread, so the dialog and the toast are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    ToastUtils.toast(R.string.image_save_failed);
                }
            });
        }
    }

    /**
     * 跳转到确认图片页面
     */
    public void navigateToConfirm(String path, String isFromTakePhoto) {
        // Runs first so the progress dialog goes away even when the path is empty and no
        // navigation happens.
        hideProgressDialog();
        if (!TextUtils.isEmpty(path)) {
            ArrayList allPathList = new ArrayList<>();
            allPathList.add(path);
            // pointType 3 selects the OCR route. For example, pointType 2 with "1" builds
            // "/confirmPhoto?pointType=2&isFromTakePhoto=1", and the single path is sent under
            // "picPathList".
            ARouter.newInstance().build(buildConfirmPhotoUrl(pointType == 3, isFromTakePhoto))
                    .withParcelableArrayList("picPathList", allPathList)
                    .navigation();
        }
    }

    public void sendPathMessage(String path) {
        Message message = new Message();
        message.what = REQUEST_CODE;
        Bundle bundle = new Bundle();
        // handleMessage reads the same "path" key.
        bundle.putString("path", path);
        message.setData(bundle);
        resultHandler.sendMessage(message);
    }

    /**
     * Static, and holding only a weak reference, so pending messages do not keep a finished
     * activity reachable.
     */
    public static class ResultHandler extends Handler {

        public WeakReference<NewMakePointActivity> activityRef;

        public ResultHandler(NewMakePointActivity activity) {
            activityRef = new WeakReference<NewMakePointActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewMakePointActivity activity = activityRef.get();
            // The activity has already been collected, so the message is dropped.
            if (activity == null) {
                return;
            }

            if (msg.what == REQUEST_CODE) {
                String path = msg.getData().getString("path");
                // "1" tells the confirm page that the image came from the camera rather than from
                // the photo wall.
                activity.navigateToConfirm(path, "1");
            }
        }
    }


    /**
     * 图片顺时针旋转90°
     */
    public void rotateImage(String filePath) {
        try {
            // EXIF orientation 6 tells image readers to rotate the image 90° clockwise when
            // showing it; the pixel data is left unchanged.
            ExifInterface ee = new ExifInterface(filePath);
            ee.setAttribute("Orientation", String.valueOf(6));
            ee.saveAttributes();
        } catch (IOException e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_make_point;
    }

    /**
     * 显示或隐藏新手引导的小票图
     */
    public void setTicketGuideVisible(boolean visible) {
        if (visible) {
            ticketView.show();
            // The cover view appears and disappears together with the guide.
            coverView.setVisibility(View.VISIBLE);
        } else {
            ticketView.hideWithAnimation();
            coverView.setVisibility(View.GONE);
        }
    }

    public void setLightStatusBar() {
        StatusBarLightModeUtil.setStatusBarLightMode(getWindow(), false);
    }

    /**
     * 处理拍照按钮布局的动画
     */
    public void hideCaptureUi() {
        isPhotoMode = false;
        // Only the background image is hidden directly; the animator handles the rest of the
        // capture button layout.
        cameraBgImage.setVisibility(View.INVISIBLE);
        captureAnimator.hide();
    }

    /**
     * 处理拍照按钮布局的动画性
     */
    public void showCaptureUi() {
        isPhotoMode = true;
        // confirmLayout is made visible before the show animation, because pointType 1 and scan
        // mode may have left it invisible.
        confirmLayout.setVisibility(View.VISIBLE);
        cameraBgImage.setVisibility(View.VISIBLE);
        captureAnimator.show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onBackClick(View view) {
        // Uses the global fast-click guard, whereas the menu and hint taps use per-view ids.
        if (ClickGuard.isFastClick()) {
            return;
        }
        onBack();
    }

    public void onPointIndexClick(View view) {
        EventTracker.onClickEvent(this, "1200001");
        EventTracker.onClickEvent(this, "ZZJF4000");
        WebViewActivity.start(this, UrlConstants.POINT_INDEX_URL);
    }

    public void onMenuClick(View view) {
        if (ClickGuard.isFastClick(R.id.iv_menu)) {
            return;
        }

        // The popup is created once and reused on later taps.
        if (menuPopWindow == null) {
            menuPopWindow = new PointMenuPopWindow(this);
        }

        // The x offset is the negative of (content width minus the menu image width). For example,
        // a 300 px popup with a 60 px dimension gives -240, so the popup extends left from the
        // anchor; it sits 13 dp below the anchor.
        menuPopWindow.showAsDropDown(view, -(menuPopWindow.getContentWidth() - ResourceUtils.getDimension(R.dimen.scan_point_image_menu_width)), ScreenUtils.dp2px(13));
    }

    /**
     * 设置确认按钮距离底部的距离
     *
     * @param marginDp
     */
    public void setConfirmBottomMargin(int marginDp) {
        // The cast requires confirmLayout's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) confirmLayout.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtils.dp2px(marginDp);
        confirmLayout.setLayoutParams(layoutParams);
    }

    /**
     * 应用整个界面的类型，点小票，拍小票，扫码，什么显示什么不显示
     */
    public void applyPointType() {
        // Type 1 stays with scan hidden and no confirm button, and does not enter photo mode on
        // its own.
        if (pointType == 1) {
            bottomView.hideScanCode();
            confirmLayout.setVisibility(View.INVISIBLE);
            captureHintView.setVisibility(View.GONE);
        } else if (pointType == 2) {
            bottomView.hideScanAndPhoto();
            // Type 2 lifts the confirm button 45 dp and enters photo mode 200 ms later.
            setConfirmBottomMargin(45);
            scheduleAutoCapture();
        } else {
            bottomView.setBottomBackgroundResource(R.drawable.bg_make_point_bottom_gradient);
            bottomView.setScanTextVisibility(View.VISIBLE);
            // The default types: "camera" enters photo mode automatically, while any other
            // selectType shows the confirm button and stays in scan mode.
            if ("camera".equals(selectType)) {
                scheduleAutoCapture();
            } else {
                confirmLayout.setVisibility(View.VISIBLE);
                captureHintView.setVisibility(View.GONE);
            }
        }
    }

    public void onScanTipClick(View view) {
        gotoLogin();
    }

    public void gotoLogin() {
        ARouter.newInstance().build("/user/login").navigation();
    }

    /**
     * 跳转到扫一扫界面
     */
    @Override
    public void onScanCodeClick() {
        CaptureFragment fragment = captureFragment;
        // The fragment is still null when permission was denied or never requested.
        if (fragment == null) {
            return;
        }

        // Returns early while the fragment's scanMode flag is set, so the UI isn't switched.
        if (fragment.scanMode) {
            return;
        }

        // Switches the UI back to scan mode: the capture button is hidden, the scan hint is shown
        // and any open guide is closed, and then the fragment restarts scanning with the
        // viewfinder visible.
        bottomView.switchToScanMode();
        hideCaptureUi();
        captureHintView.setVisibility(View.GONE);
        scanHintView.setVisibility(View.VISIBLE);
        if (ticketView.isShowing()) {
            setTicketGuideVisible(false);
        }

        captureFragment.switchToScanMode();
        captureFragment.setViewfinderVisibility(View.VISIBLE);
        captureFragment.startScan();
    }

    /**
     * 选择图片
     */
    @Override
    public void onSelectPicClick() {
        EventTracker.onClickEvent(this, "1200002");
        EventTracker.onClickEvent(this, "ZZJF2000");

        if (UserInfoModel.isLogin(this)) {
            // pointType 3 sends the picked picture to the OCR confirm route; "0" marks it as not
            // taken with the camera.
            if (pointType == 3) {
                RouterNavigator.openPhotoWallWithJump(this, 1, 2, null, buildConfirmPhotoUrl(true, "0"));
            } else {
                RouterNavigator.openPhotoWallWithJump(this, 1, 2, null, buildConfirmPhotoUrl(false, "0"));
            }
        } else {
            gotoLogin();
        }
    }

    /**
     * 拼接扫描结果界面url
     *
     * @param isOrcTicket 是否为OCR识别请求
     * @param isTakePhoto 是否为拍照结果
     */
    public String buildConfirmPhotoUrl(boolean isOrcTicket, String isTakePhoto) {
        // For example, pointType 3 with "0" gives
        // "/ocrConfirmPhoto?pointType=3&isFromTakePhoto=0".
        if (isOrcTicket) {
            return String.format("/ocrConfirmPhoto?pointType=%1$s&isFromTakePhoto=%2$s", pointType + "", isTakePhoto);
        } else {
            return String.format("/confirmPhoto?pointType=%1$s&isFromTakePhoto=%2$s", pointType + "", isTakePhoto);
        }
    }

    /**
     * 扫码错误回调
     *
     * @param errorCode
     */
    @Override
    public void showErrorDialog(int errorCode, String title, String content) {
        dismissLoading();
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(title, content);
        // The error stays visible for 300 ms, then hides and capture restarts. Once onDestroy has
        // cleared resultHandler, nothing is posted and the error stays on screen.
        if (resultHandler != null) {
            resultHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // destroyed comes from the base class and stops the restart once the activity
                    // has been torn down.
                    if (!destroyed) {
                        errorView.setVisibility(View.GONE);
                        restartCapture();
                    }
                }
            }, 300L);
        }
    }

    public void restartCapture() {
        // Shared by the error, confirmed-scan and parse-failure paths; it restarts the preview
        // before resuming decoding.
        captureFragment.restartPreview();
        captureFragment.resumeScan();
    }

    @Override
    public void onScanConfirmed() {
        restartCapture();
    }

    @Override
    public void onParseCodeFailed() {
        restartCapture();
    }

    @Override
    public void onTakePhotoClick() {
        // Before initViews the fragment is null, so the tap is ignored.
        if (!destroyed && captureFragment != null) {
            resumeScan();
        }
    }


    /**
     * 拍照返回回调
     *
     * @param data
     */
    @Override
    public void onPictureTaken(final byte[] data) {
        // Writing the file and updating EXIF data are disk I/O, so they run on the thread pool
        // instead of in the camera callback's thread.
        ThreadPoolUtil.exec(new Runnable() {
            @Override
            public void run() {
                saveImage(data);
            }
        });
    }


    /**
     * 自动触发拍照流程
     */
    public void scheduleAutoCapture() {
        // Runs 200 ms later through resultHandler, which is why initView creates the handler
        // before initViews can reach this method.
        resultHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && captureFragment != null) {
                    resumeScan();
                }
            }
        }, 200L);
    }

    /**
     * 切换到拍照模式
     */
    public void resumeScan() {
        // Despite its name, this method puts the fragment and the UI into photo mode; it is the
        // shared entry point for taps and auto-capture.
        captureFragment.switchToPhotoMode(captureFlag);
        errorView.setVisibility(View.GONE);
        showCaptureUi();
        bottomView.switchToSelectMode();
        scanHintView.setVisibility(View.GONE);

        // The guide shows on every entry to photo mode until its confirm button stores
        // showMakePointGuide.
        if (!BasePrefs.getBoolean(this, "showMakePointGuide", false)) {
            captureHintView.setVisibility(View.GONE);
            setTicketGuideVisible(true);
        } else {
            captureHintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any progress dialog left from takePhoto when the user comes back from the confirm
        // or login pages.
        hideProgressDialog();
    }

    @Override
    public void onDestroy() {
        try {
            // The guide animation is stopped first. Removing all callbacks then keeps the 200 ms
            // and 300 ms delayed runnables from running after teardown.
            if (ticketView != null && ticketView.isShowing()) {
                setTicketGuideVisible(false);
                ticketView.clearPagerAnimation();
            }

            if (resultHandler != null) {
                resultHandler.removeCallbacksAndMessages(null);
                resultHandler = null;
            }
            // captureAnimator is null when initViews never ran. The catch below absorbs that
            // exception, so super.onDestroy still runs.
            captureAnimator.cancelAnimations();
            if (menuPopWindow != null && menuPopWindow.isShowing()) {
                menuPopWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resource ids turn off the exit animation for this screen.
        overridePendingTransition(0, 0);
    }

}
