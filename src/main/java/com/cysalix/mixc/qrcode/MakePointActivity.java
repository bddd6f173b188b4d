/*
 * Runs the screen for earning points either by scanning a QR code or by photographing a receipt,
 * with isScanMode deciding which path clicks and picked images take. Scan results come into
 * analyzeCallback, which opens plain web links, sends the user to sign-up, or hands new point
 * codes to qrCodePointPresenter. Camera photos are written to external storage on a worker thread,
 * and PhotoSaveHandler brings the saved path back to the main thread to open ConfirmPhotoActivity.
 * Images returned with request code 7 are decoded as a QR code in scan mode, or uploaded through
 * imageUploadPresenter in capture mode. The presenters report back through the view methods at the
 * end, which close the dialogs and then navigate or show a toast.
 */
package com.cysalix.mixc.qrcode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.CustomProgressDialog;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.ImageUploadPresenter;
import com.cysalix.mixc.QrCodePointPresenter;
import com.cysalix.mixc.PointPictureView;
import com.cysalix.mixc.PointQrCodeView;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.activity.scanpoint.ScanIntegralResultActivity;
import com.cysalix.mixc.activity.scanpoint.ScanTicketRecordActivity;
import com.cysalix.mixc.activity.usercenter.CreateCardActivity;
import com.cysalix.mixc.model.BannerModel;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.qrcode.activity.ConfirmPhotoActivity;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.SpanTextBuilder;
import com.cysalix.mixc.utils.StatisticsUtils2;
import com.selsaria.pictureselector.activity.SelectImageHomeActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 功能：扫码获取积分界面
 */
public class MakePointActivity extends BaseActivity implements PointPictureView, PointQrCodeView, CaptureFragment.a {
    private static final int TIMEOUT_MILLIS = 60000;
    private CaptureFragment captureFragment;
    private TextView leftScanCodeText;
    private TextView takePhotoText;
    private ImageView confirmImage;
    private TextView takePhotoMessageText;
    private ImageView historyImage;
    private CustomProgressDialog progressDialog;
    private ImageUploadPresenter imageUploadPresenter;
    private QrCodePointPresenter qrCodePointPresenter;
    private LinearLayout tipLayout;
    private TextView tipText;
    private PhotoSaveHandler handler;
    private int storagePermissionRequestCode = 101;
    /**
     * Stays 0 unless the launching VIEW intent carries pointType; 1 locks the screen to scanning,
     * 2 to receipt capture, and any other value keeps the default scan layout.
     */
    private int pointType;
    private RelativeLayout bottomLayout;
    //扫码模式还是拍照模式
    private boolean isScanMode = true;
    /**
     * Taken relative to the external storage root; saveTakenPhoto creates it on demand.
     */
    private String ticketDir = "/mixc/ticket/";
    /**
     * Set only by parseCode and cleared by the next callback, so the callback can tell a picked
     * picture from a live scan and choose the matching toast.
     */
    private boolean isParsingPicture = false;

    //扫码回调
    com.uuzuche.lib_zxing.activity.a.a_2 analyzeCallback = new com.uuzuche.lib_zxing.activity.a.a_2() {
        @Override
        public void a(Bitmap bitmap, String result) {
            // A non-null bitmap counts as success; with a null bitmap this method only hides the
            // dialog.
            boolean isSuccess = bitmap != null;
            hideProgressDialog();
            if (isSuccess) {
                Log.e("result", "" + result);
                if (isParsingPicture) {
                    isParsingPicture = false;
                    Toast.makeText(MakePointActivity.this, R.string.parse_pic_success, Toast.LENGTH_SHORT).show();
                }
                Uri uri = Uri.parse(result);
                //非积分二维码
                if (!isPointQrUrl(result) && (TextUtils.isEmpty(uri.getQueryParameter("m")) || TextUtils.isEmpty(uri.getQueryParameter("d")))) {
                    // Only http and https links are opened; any other text is dropped and the
                    // camera is restarted for another try.
                    if (URLUtil.isHttpUrl(result) || URLUtil.isHttpsUrl(result)) {
                        BannerModel banner = new BannerModel(result);
                        banner.setUrl(result);
                        WebViewActivity.gotoWebViewActivity(MakePointActivity.this, banner);
                    } else {
                        restartScanning();
                    }
                } else {
                    // Checks run in order: signed in, then card bound, then not already scanned;
                    // failing either of the first two sends the user to the card page.
                    if (!UserInfoModel.isLogin(MakePointActivity.this)) {
                        gotoCreateCardWithInfo();
                    } else if (!UserInfoModel.isBindingCard(MakePointActivity.this)) {
                        gotoCreateCard();
                    } else {
                        // A repeated result string gets a toast and a camera restart, with no
                        // server call.
                        boolean isAlreadyScanned = qrCodePointPresenter.isScanned(result);
                        if (isAlreadyScanned) {
                            ToastUtils.toast(MakePointActivity.this, R.string.scan_already);
                            restartScanning();
                        } else {
                            showProgressDialog("正在获取积分...");
                            Log.e("rsult", result);
                            // The dialog stays up until earnPointsByQRcodeSuccess or
                            // earnPointsByQRcodeFail hides it.
                            qrCodePointPresenter.earnPointsByQRcode(result);
                        }
                    }
                }
            }
        }

        @Override
        public void a() {
            hideProgressDialog();
            if (isParsingPicture) {
                isParsingPicture = false;
                Toast.makeText(MakePointActivity.this, R.string.parse_pic_fail, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MakePointActivity.this, R.string.scan_pic_fail, Toast.LENGTH_SHORT).show();
            }
            // Runs after both failure toasts so the user can scan again.
            restartScanning();
        }
    };

    private boolean isPointQrUrl(String url) {
        // Plain substring checks, so a fragment found anywhere in the text, query included, counts
        // as a point code.
        return url.contains("v1/point/earnByQR") || url.contains("mallcoo.cn/qr") || url.contains("weixin.qq.com/r");
    }

    /**
     * 重新开启扫码界面
     */
    private void restartScanning() {
        // Used wherever a result is rejected or fails, so the camera is reopened for the next
        // attempt.
        captureFragment.closeCamera();
        captureFragment.restartCamera();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_point;
    }

    @Override
    protected void initView() {
        // Must be created first: applyInitialPointType posts to it and saved-photo paths are
        // delivered through it.
        handler = new PhotoSaveHandler(this);
        keepScreenOn();
        bindViews();
        // Must run before applyInitialPointType, which reads pointType.
        getPointType();
        initCaptureFragment();
        showStatusText(getResources().getString(R.string.qrcode_tip));
        initProgressDialog();
        initPresenters();
        requestStoragePermission();
        applyInitialPointType();
    }

    public void getPointType() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only VIEW intents, such as opened links, can set the point type.
        if (!TextUtils.isEmpty(action) && Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                try {
                    // A missing or non-numeric parameter makes parseInt throw
                    // NumberFormatException, which is swallowed, so pointType stays 0.
                    pointType = Integer.parseInt(uri.getQueryParameter("pointType"));
                } catch (Exception e) {
                }
            }
        }
    }

    private void applyInitialPointType() {
        // The bottom bar is hidden, then after 200 ms shown again and adjusted on the handler's
        // thread; type 1 hides it again and type 2 hides the scan-code switch, so neither mode can
        // be left.
        bottomLayout.setVisibility(View.INVISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomLayout.setVisibility(View.VISIBLE);
                if (pointType == 1) {
                    bottomLayout.setVisibility(View.INVISIBLE);
                    switchToScanCode();
                } else if (pointType == 2) {
                    leftScanCodeText.setVisibility(View.INVISIBLE);
                    switchToCapture();
                }
            }
        }, 200);
    }

    private void requestStoragePermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    storagePermissionRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, whatever the request code; an empty array leaves
        // the screen open.
        if (grantResults != null && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.toast(this, R.string.p_storage);
                onBack();
            }
        }
    }

    /**
     * 初始化Presenter
     */
    private void initPresenters() {
        qrCodePointPresenter = new QrCodePointPresenter(this);
        imageUploadPresenter = new ImageUploadPresenter(this);

    }

    /**
     * 保持屏幕常亮
     */
    private void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void onBackClick(View view) {
        onBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the tip reflects a sign-in or card binding done in another
        // activity.
        refreshLoginTip();
        // Clears any dialog still showing when the user returns from a page this screen opened.
        hideProgressDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected String getPageId() {
        return "101201";
    }

    private void bindViews() {
        takePhotoText = (TextView) $(R.id.tv_take_photo);
        leftScanCodeText = (TextView) $(R.id.tv_left_scan_code);
        confirmImage = (ImageView) $(R.id.layout_confirm);
        confirmImage.setVisibility(View.INVISIBLE);
        takePhotoMessageText = (TextView) $(R.id.tv_take_photo_message);
        historyImage = (ImageView) $(R.id.iv_history);
        tipLayout = (LinearLayout) $(R.id.layout_tip);
        tipText = (TextView) $(R.id.tv_tip);
        //历史票据界面
        historyImage.setVisibility(View.GONE);
        bottomLayout = (RelativeLayout) $(R.id.layout_bottom_view);
    }

    /**
     * Three states: not signed in, signed in without a card, and fully set up, where the tip is
     * removed.
     */
    private void refreshLoginTip() {
        if (!UserInfoModel.isLogin(this)) {
            tipLayout.setVisibility(View.VISIBLE);
            tipText.setText(R.string.scan_not_login);
        } else {
            if (!UserInfoModel.isBindingCard(this)) {
                tipLayout.setVisibility(View.VISIBLE);
                tipText.setText(R.string.scan_code_info);
            } else {
                tipLayout.setVisibility(View.GONE);
            }
        }

    }

    private void initCaptureFragment() {
        captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        captureFragment.setTakePhotoActionListener(this);
        // commitAllowingStateLoss lets the add go through even when the activity state has already
        // been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_capture, captureFragment).commitAllowingStateLoss();
    }

    /**
     * 保存拍摄的图片
     */
    private void saveTakenPhoto(byte[] data) {
        try {
            Date date = new Date();
            // Names are precise to the second, so two photos taken within the same second share
            // one file name and the second overwrites the first.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String strDate = sdf.format(date);
            String fileName = strDate + ".png";
            // Refers to the directory, not the photo; its absolute path plus the name is used
            // below as the final path.
            File file = new File(Environment.getExternalStorageDirectory() + ticketDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            String filePath = Environment.getExternalStorageDirectory() + ticketDir + "/" + fileName;
            // If any step throws, no path is sent to the handler and the confirm page does not
            // open; the dialog from onTakePhotoClick is hidden and a toast says the save failed.
            FileOutputStream fos = new FileOutputStream(filePath);
            try {
                fos.write(data);
            } finally {
                // The stream is closed even when the write throws, and the exception still reaches
                // the outer catch.
                fos.close();
            }
            // Tagged before the path is sent, so the confirm page opens the already tagged file.
            setExifOrientation(file.getAbsolutePath() + "/" + fileName);
            // Still on the worker thread; the message passes the path to the main thread for the
            // UI work.
            sendPhotoPathMessage(file.getAbsolutePath() + "/" + fileName);
        } catch (Exception e) {
            // Posted so the dialog and toast run on the handler's thread rather than the worker
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    ToastUtils.toast(MakePointActivity.this, R.string.image_save_failed);
                }
            });
        }
    }

    /**
     * 设置图片旋转角度，orientation:6代表图片旋转90度
     */
    private void setExifOrientation(String filepath) {
        ExifInterface exif;
        try {
            exif = new ExifInterface(filepath);
            // Always writes rotate-90, whatever way the phone was held; an IOException is ignored,
            // so the photo goes on untagged.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION,
                    String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
            exif.saveAttributes();
        } catch (IOException e) {
        }
    }

    private void sendPhotoPathMessage(String filePath) {
        Message msg = new Message();
        // Must match the what check in PhotoSaveHandler.handleMessage, or the confirm page never
        // opens.
        msg.what = 1;
        Bundle data = new Bundle();
        data.putString("path", filePath);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * 进入拍照确认界面
     */
    private void openConfirmPhoto(String filePath) {
        // Hides the dialog opened in onTakePhotoClick.
        hideProgressDialog();
        Intent intent = new Intent();
        intent.putExtra("path", filePath);
        intent.setClass(this, ConfirmPhotoActivity.class);
        startActivity(intent);
    }

    /**
     * 拍照保存回调开启子线程之行操作
     */
    @Override
    public void takePhotoAction(final byte[] data) {
        // A new thread is started for each photo, so the file write stays off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveTakenPhoto(data);
            }
        }).start();
    }

    public void onScanTipClick(View view) {
        gotoCreateCardWithInfo();
    }

    /**
     * 跳转到完善信息页面的登录，用于未登录未完善信息界面
     */
    private void gotoCreateCardWithInfo() {
        Bundle bundle = new Bundle();
        // Sent through LoginHelper so the card page also asks for the missing profile details.
        bundle.putBoolean("needCompleteInfo", true);
        LoginHelper.gotoActivity(this, CreateCardActivity.class, bundle);
    }

    /**
     * 跳转到开卡界面，用于已登录未开卡
     */
    private void gotoCreateCard() {
        // Opened directly without LoginHelper; used only once the user is signed in but has no
        // card.
        Intent intent = new Intent(this, CreateCardActivity.class);
        startActivity(intent);
    }

    public void onRecordClick(View view) {
        StatisticsUtils.onEvent(this, "1200003");
        StatisticsUtils2.onEvent(this, "ZZJF2000");
        Bundle bundle = new Bundle();
        bundle.putBoolean("needCompleteInfo", true);
        // Gated the same way as gotoCreateCardWithInfo.
        LoginHelper.gotoActivity(this, ScanTicketRecordActivity.class, bundle);

    }

    public void onSelectPictureClick(View view) {
        StatisticsUtils.onEvent(this, "1200002");
        // Both modes need sign-in and a bound card; the second argument is 2 in capture mode and 1
        // in scan mode.
        if (!isScanMode) {
            StatisticsUtils2.onEvent(this, "ZZJF2000");//只有拍摄票据才需要记录数据
            if (UserInfoModel.isLogin(this) && UserInfoModel.isBindingCard(this)) {
                SelectImageHomeActivity.gotoSelectImageActivity(this, 2, null, 2);
            } else {
                gotoCreateCardWithInfo();
            }
        } else {
            if (UserInfoModel.isLogin(this) && UserInfoModel.isBindingCard(this)) {
                SelectImageHomeActivity.gotoSelectImageActivity(this, 1, null, 2);
            }else {
                gotoCreateCardWithInfo();
            }
        }

    }

    public void onScanCodeClick(View view) {
        switchToScanCode();
    }

    private void switchToScanCode() {
        isScanMode = true;
        // The fragment is set to QR mode before the restart so the reopened camera scans.
        captureFragment.setScanQRCode();
        restartScanning();
        takePhotoText.setVisibility(View.VISIBLE);
        confirmImage.setVisibility(View.INVISIBLE);
        historyImage.setVisibility(View.GONE);
        showStatusText(getResources().getString(R.string.qrcode_tip));
    }

    public void onCaptureClick(View view) {
        switchToCapture();
    }

    private void switchToCapture() {
        isScanMode = false;
        // Unlike switchToScanCode, the camera is not restarted here.
        captureFragment.setCapture();
        takePhotoText.setVisibility(View.INVISIBLE);
        confirmImage.setVisibility(View.VISIBLE);
        historyImage.setVisibility(View.VISIBLE);
        showStatusText(getResources().getString(R.string.viewfinderview_status_text1));
    }

    public void onTakePhotoClick(View view) {
        //登录且开卡后用才能拍摄票据
        if (UserInfoModel.isLogin(this) && UserInfoModel.isBindingCard(this)) {
            // The dialog stays up until the saved photo opens the confirm page or the save fails.
            showProgressDialog(R.string.handle_photo);
            captureFragment.takePhoto();
        } else {
            gotoCreateCardWithInfo();
        }

    }

    /**
     * 显示带超链接的文字
     */
    private void showStatusText(String allText) {
        // The highlighted part of allText becomes a link to the help page; if the builder returns
        // no spannable, the text stays as it was.
        String hightlingString = getResources().getString(R.string.viewfinderview_status_text1_hight);
        SpanTextBuilder builder = new SpanTextBuilder(this, allText, hightlingString, R.color.orange).build();
        if (builder != null && builder.getSpannableString() != null) {
            takePhotoMessageText.setText(builder.getSpannableString());
            // A transparent highlight stops the link from flashing a color when tapped.
            takePhotoMessageText.setHighlightColor(getResources().getColor(R.color.transparent));
            takePhotoMessageText.setMovementMethod(LinkMovementMethod.getInstance());
            builder.setOnTipClickListener(new SpanTextBuilder.OnTipClickListener() {
                @Override
                public void onTipClick() {
                    StatisticsUtils.onEvent(MakePointActivity.this, "1200001");
                    StatisticsUtils2.onEvent(MakePointActivity.this, "ZZJF4000");
                    WebViewActivity.gotoWebViewActivity(MakePointActivity.this, UrlConstants.SCAN_POINT_HELP_URL);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // In scan mode only the first image is decoded; in capture mode the whole list is
                // uploaded.
                case 7:
                    if (data != null && data.hasExtra("photoUrls")) {
                        ArrayList<String> uriList = data.getStringArrayListExtra("photoUrls");
                        if (uriList != null && uriList.size() > 0) {
                            if (isScanMode) {
                                parseCode(uriList.get(0));
                            } else {
                                // Uses the upload dialog with the cancel button, not the inherited
                                // progress helper.
                                progressDialog.show();
                                imageUploadPresenter.uploadImages(uriList);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 初始化加载框
     */
    private void initProgressDialog() {
        String title = "正在上传....";
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setTitle(title);
        // Starts at 0; updateUploadImageProgress moves it as the upload reports progress.
        progressDialog.setProgress(0);
        progressDialog.showCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upload is cancelled before the dialog is dismissed, so no later progress
                // reaches a closed dialog.
                imageUploadPresenter.cancelUpload();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 解析二维码
     */
    public void parseCode(String uri) {
        showProgressDialog(R.string.parse_pic);
        // Set before decoding so the callback shows the picture-specific toasts and then clears
        // the flag.
        isParsingPicture = true;
        try {
            com.uuzuche.lib_zxing.activity.a.a(uri, analyzeCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, and it holds the activity only weakly, so a pending message does not keep a closed
     * screen alive; if the activity is gone the message is dropped.
     */
    private static class PhotoSaveHandler extends Handler {
        WeakReference<MakePointActivity> activityRef;

        public PhotoSaveHandler(MakePointActivity activity) {
            activityRef = new WeakReference<MakePointActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MakePointActivity activity = activityRef.get();
            if (activity != null) {
                if (msg.what == 1) {
                    activity.openConfirmPhoto(msg.getData().getString("path"));
                }
            }
        }
    }

    @Override
    public void updateUploadImageProgress(int progress) {
        // Called by imageUploadPresenter while images are uploading.
        progressDialog.setProgress(progress);
    }

    @Override
    public void earnPointsByPictureSuccess() {
        // On success the upload dialog closes and the receipt record list opens.
        progressDialog.dismiss();
        ScanTicketRecordActivity.gotoScanTicketRecordActivity(this);
    }

    @Override
    public void earnPointByPictureFail(String errMsg) {
        progressDialog.dismiss();
        ToastUtils.toast(this, errMsg);
    }

    @Override
    public void uploadImageFail(String errMsg) {
        progressDialog.dismiss();
        ToastUtils.toast(this, errMsg);
    }

    @Override
    public void earnPointsByQRcodeSuccess(String point) {
        // Scanning is not restarted here; control moves to the result page.
        hideProgressDialog();
        ScanIntegralResultActivity.gotoScanResultActivity(this, point);
    }

    @Override
    public void earnPointsByQRcodeFail(String err) {
        hideProgressDialog();
        ToastUtils.toast(this, err);
        // Failures restart the camera, so the user can scan again without leaving the screen.
        restartScanning();
    }

    @Override
    public void reLogin() {
        // Only the dialog is closed; no navigation happens here.
        hideProgressDialog();
    }
}
