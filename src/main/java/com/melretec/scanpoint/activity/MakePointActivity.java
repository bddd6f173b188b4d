/*
 * A screen for earning points either by scanning a QR code live with the camera or by taking or
 * choosing a photo of a receipt. initView binds the views, reads the point type passed by
 * startWithPointType, adds the capture fragment and the two presenters, and 200 ms later picks the
 * starting mode. Scan and gallery-decode results go through scanCallback, which checks the URL,
 * asks for login and hands it to qrCodePresenter; its callbacks open the result page. A camera
 * shot is saved on a worker thread and its path comes back through PhotoPathHandler to open the
 * confirm page. Gallery picks arrive in onActivityResult, where liveScanMode decides between
 * decoding the first image and uploading them all through picturePresenter.
 */
package com.melretec.scanpoint.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.constant.BaseConfig;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.thread.ThreadPoolUtil;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.McPathUtil;
import com.cysalix.lib.utils.McPermissionChecker;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.StatusBarLightModeUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.CustomProgressDialog;
import com.cysalix.mixc.EarnPointByPictureView;
import com.cysalix.mixc.EarnPointByQRCodeView;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.UrlConstants;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.BaseMallInfoModel;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.web.activity.WebViewActivity;
import com.melretec.scanpoint.R;
import com.melretec.coupon.model.PointsResultData;
import com.melretec.scanpoint.presenter.EarnPointByPicturePresenter;
import com.melretec.scanpoint.presenter.EarnPointByQRCodePresenter;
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
 * 补积分
 */
public class MakePointActivity extends BaseActivity implements EarnPointByQRCodeView, EarnPointByPictureView,
        CaptureFragment.PictureCallback {

    /**
     * One minute in milliseconds: 60 × 1000 = 60000.
     */
    public static final int TIMEOUT_ONE_MINUTE = 60 * 1000;

    /**
     * 用于接受二维码扫描结果
     */
    public CaptureFragment captureFragment;

    /**
     * 拍照相关view
     */
    public TextView takePhotoTab;
    /**
     * Starts INVISIBLE in bindViews and is shown only in photo mode; for point type 2 it is also
     * aligned to the parent bottom.
     */
    public ImageView confirmImage;
    public TextView takePhotoMessage;

    /**
     * 扫描二维码相关view
     */
    public TextView leftScanCodeTab;
    public TextView scanPhotoMessage;

    /**
     * 历史
     */
    public TextView historyView;

    /**
     * 登录提示
     */
    public LinearLayout tipLayout;
    /**
     * Holds the not-logged-in message set by updateLoginTip.
     */
    public TextView tipText;

    /**
     * 底部整体浮层
     */
    public RelativeLayout bottomLayout;

    /**
     * 标题
     */
    public TextView scanTitle;

    /**
     * handler
     */
    public PhotoPathHandler photoHandler;

    /**
     * 标记模式
     */
    public boolean liveScanMode = true;

    /**
     * 保存到相册文件夹名称
     */
    public String saveSubDir = "/ticket/";
    /**
     * qrCodePresenter
     */
    public EarnPointByQRCodePresenter qrCodePresenter;

    /**
     * picture Presenter
     */
    public EarnPointByPicturePresenter picturePresenter;

    /**
     * 上传提示框
     */
    public CustomProgressDialog progressDialog;

    /**
     * true:正在解析图片
     */
    public boolean isParsingPicture = false;

    /**
     * 扫描结果.
     */
    public String scanResult;

    public int requestCode = 101;

    /**
     * 补积分方式
     */
    public int pointType;

    /**
     * The type goes in as a string extra and is parsed back by readPointType; 1 opens scan-only
     * mode, 2 photo-only mode, any other value shows both tabs. Request code 1002 lets the caller
     * receive this page's result.
     */
    public static void startWithPointType(Activity activity, int pointType) {
        Intent intent = new Intent(activity, MakePointActivity.class);
        intent.putExtra("pointType", String.valueOf(pointType));
        activity.startActivityForResult(intent, 1002);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_point;
    }

    @Override
    public void initView() {

        // The handler must exist before postInitialMode and saveImageBytes post to it, and
        // readPointType must run before the permission request, the initial mode and the title,
        // since all three branch on pointType.
        this.photoHandler = new PhotoPathHandler(this);

        // 保持屏幕常亮
        keepScreenOn();

        // 绑定控件
        bindViews();

        // 加载提示文本
        loadTipTexts();

        // 读取数据
        readPointType();

        // 初始化控件
        initCaptureFragment();
        // The cancel button reads picturePresenter only when clicked, so creating the presenters
        // after this dialog is enough.
        initProgressDialog();
        initPresenters();

        // 请求相册读写权限
        requestStoragePermission3();

        // 进入页面之后的初始化显示
        postInitialMode();

        // 显示不同标题样式
        initStatusBarAndTitle();
    }

    // 读取上个页面传过来的参数
    public void readPointType() {
        // A missing extra makes parseInt(null) throw NumberFormatException, which is swallowed;
        // pointType then stays 0 and the page falls back to the two-tab layout.
        Intent intent = getIntent();
        try {
            pointType = Integer.parseInt(intent.getStringExtra("pointType"));
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        // Runs on every return to the page, for example back from the login route, so the tip
        // always reflects the current login state and a progress dialog left over from a photo
        // hand-off is closed.
        super.onResume();
        // 检查登录状态
        updateLoginTip();

        // 如果上传dialog还在，直接隐藏
        hideProgressDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // 关闭已显示的引导弹窗
        try {
            // Closes every guide popup recorded by showAutoPicTip and showAutoCaptureTip. Any
            // exception is swallowed so super.onDestroy still runs.
            for (int i = 0; i < popupWindows.size(); i++) {
                if (popupWindows.get(i) != null) {
                    popupWindows.get(i).dismiss();
                }
            }
        } catch (Exception e) {

        }

        super.onDestroy();
    }

    /**
     * The visibility and selection set here match what switchToScanCode sets, so the page starts
     * out looking like scan mode.
     */
    public final void bindViews() {

        // 拍照相关元素
        takePhotoTab = (TextView) $(R.id.tv_take_photo);
        leftScanCodeTab = (TextView) $(R.id.tv_left_scan_code);
        confirmImage = (ImageView) $(R.id.layout_confirm);
        confirmImage.setVisibility(View.INVISIBLE);
        takePhotoMessage = (TextView) $(R.id.tv_take_photo_message);

        // 历史
        historyView = (TextView) $(R.id.iv_history);

        tipLayout = (LinearLayout) $(R.id.layout_tip);
        tipText = (TextView) $(R.id.tv_tip);

        // 标题
        scanTitle = (TextView) $(R.id.tv_scan_title);

        // 隐藏入口
        historyView.setVisibility(View.GONE);

        // 底部整体浮层
        bottomLayout = (RelativeLayout) $(R.id.layout_bottom_view);

        // 扫描二维码相关view
        scanPhotoMessage = (TextView) $(R.id.tv_scan_photo_message);

        // 控件改变显示
        takePhotoMessage.setVisibility(View.GONE);
        // Same tab state as switchToScanCode: scan hint visible, scan tab selected.
        scanPhotoMessage.setVisibility(View.VISIBLE);
        leftScanCodeTab.setSelected(true);
        takePhotoTab.setSelected(false);
    }

    // 初始化扫描fragment
    public final void initCaptureFragment() {
        /**
         * 执行扫面Fragment的初始化操作
         */
        captureFragment = new CaptureFragment();
        // The same scanCallback receives both live camera results and decodePicture results;
        // setting this activity as the picture callback routes shots to onPictureTaken.
        captureFragment.setAnalyzeCallback(scanCallback);
        captureFragment.setAlternateDecoderEnabled(false);
        captureFragment.setPictureCallback(this);
        // Places the scanner inside the fragment_capture container; the commit is applied
        // asynchronously.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_capture, captureFragment).commit();
    }

    public final void initPresenters() {
        qrCodePresenter = new EarnPointByQRCodePresenter(this);
        picturePresenter = new EarnPointByPicturePresenter(this);
    }

    public final void initProgressDialog() {
        progressDialog = new CustomProgressDialog(this);
        // Progress starts at 0 and is advanced by updateUploadProgress; cancel stops the
        // presenter's requests before closing the dialog.
        progressDialog.setTitle("正在上传....");
        progressDialog.setProgress(0);
        progressDialog.showCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picturePresenter.cancelRequests();
                progressDialog.dismiss();
            }
        });
    }

    public final void loadTipTexts() {
        // Server-provided descriptions replace the resource defaults only when they are non-empty;
        // a null model keeps both defaults.
        MallService service = (MallService) ARouter.newInstance().findServiceByName("mallService");
        BaseMallInfoModel.SelfHelpEarnPointModel model = service.getSelfHelpEarnPointModel();

        // 默认值
        String scanPointTip = ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.qrcode_tip);
        String takePitureTip = ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.take_photo_for_integral_message);
        if (model != null) {
            if (!TextUtils.isEmpty(model.getScanPointDes())) {
                scanPointTip = model.getScanPointDes();
            }
            if (!TextUtils.isEmpty(model.getTakePhotoPointDes())) {
                takePitureTip = model.getTakePhotoPointDes();
            }

        }

        scanPhotoMessage.setText(scanPointTip);
        takePhotoMessage.setText(takePitureTip);
    }

    public final void updateLoginTip() {
        if (!UserInfoModel.isLogin(this)) {
            tipLayout.setVisibility(View.VISIBLE);
            tipText.setText(R.string.scan_not_login);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示权限被拒绝的提示
     */
    public final void showPermissionDeniedDialog() {
        // 跳转到应用详情
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // Not cancelable, so only the OK button closes it; that button tries to open this app's
        // system settings page and then leaves this screen whether or not that worked.
        dialog.setTitle("提示")
                .setMessage("您拒绝了系统授权获取照片权限，将不能正常使用拍照功能，您可以通过以下操作开启权限以恢复拍照功能:\n设置/应用/一点万象/权限/存储")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                                    Uri.fromParts("package", getPackageName(),
                                            null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                        onBack();
                    }
                });
        dialog.setCancelable(false);
        dialog.create().show();
    }

    /**
     * 请求相册和读取权限
     */
    public final void requestStoragePermission3() {
        // Only photo-only mode (type 2) asks for storage access here.
        if (pointType != 2)
            return;

        if (McPermissionChecker.checkPermission(this, 2)) {
            // 如果已经获取了权限
            return;
        }

        // Without the inherited permissionChecker, no request is made and the page carries on.
        if (permissionChecker == null) {
            return;
        }

        // 自定义请求器
        McPermissionChecker.CustomRequest customRequest = new McPermissionChecker.CustomRequest();
        customRequest.setInterceptTip(ResourceUtils.getString(com.selsaria.pictureselector.R.string.permission_photo_sd));
        // Only denial is handled: a toast is shown and the page closes. A grant needs no further
        // action.
        permissionChecker.requestStorage(customRequest, null, new McPermissionChecker.RequestCallback() {

            @Override
            public void onDeny(int type, McPermissionChecker.CallParam callParam, List<String> denyPermissions, List<String> alwaysDenyPermissions) {
                ToastUtils.toast(R.string.p_storage);
                onBack();
            }
        });

    }

    /**
     * 进入页面的初始显示
     */
    public final void postInitialMode() {
        // 进入页面初始化的过程中，隐藏底部导航条
        bottomLayout.setVisibility(View.INVISIBLE);
        // The bottom bar stays hidden for 200 ms; the destroyed check skips the work if the page
        // finished in the meantime.
        photoHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed)
                    return;

                bottomLayout.setVisibility(View.VISIBLE);

                // 按补积分方式隐藏底部导航条并切换模式
                if (pointType == 1) {
                    bottomLayout.setVisibility(View.GONE);
                    switchToScanCode();
                } else if (pointType == 2) {
                    bottomLayout.setVisibility(View.GONE);
                    // 将提示定位到底部
                    torchEnabled = true;
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) confirmImage.getLayoutParams();
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    confirmImage.setLayoutParams(lp);
                    showAutoPicTip();
                    switchToPhotoMode();
                } else {
                    showAutoCaptureTip();
                }
            }
        }, 200);
    }

    // 已显示的引导弹窗
    public ArrayList<PopupWindow> popupWindows = new ArrayList<PopupWindow>(3);

    /**
     * The guide shows at most once: the pref flag is cleared before the popup is built, so even a
     * failed show does not repeat it.
     */
    public final void showAutoPicTip() {
        if (!this.isAlive() || !BasePrefs.isNeedGuide(this, "guide_auto_pic")) {
            return;
        }

        BasePrefs.setNeedGuide(this, "guide_auto_pic", false);

        try {

            View commentGuideContent = LayoutInflater.from(this).inflate(
                    R.layout.view_auto_tip, null);
            PopupWindow popupWindow = new PopupWindow(commentGuideContent,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_auto_pic));
            popupWindow.setAnimationStyle(R.style.anmin_popup_actionBar_more);
            // Anchored to the title bar's top-right corner, offset 10 dp in from the right and 80
            // dp down.
            popupWindow.showAtLocation(mTitleBarLayout, Gravity.RIGHT | Gravity.TOP,
                    ScreenUtils.dp2px(this, 10),
                    ScreenUtils.dp2px(this, 80));

            popupWindows.add(popupWindow);
        } catch (Exception e) {

        }
    }

    public final void showAutoCaptureTip() {
        try {
            // The whole body is in the try, so a failure while reading prefs or showing the popup
            // is swallowed like one during inflation.
            if (!this.isAlive() || !BasePrefs.isNeedGuide(this, "guide_auto_capture")) {
                return;
            }

            BasePrefs.setNeedGuide(this, "guide_auto_capture", false);

            View commentGuideContent = LayoutInflater.from(this).inflate(
                    R.layout.view_auto_capture_tip, null);
            PopupWindow popupWindow = new PopupWindow(commentGuideContent,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setAnimationStyle(R.style.anmin_popup_actionBar_more);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
            // Anchored bottom-right of the bottom bar, 10 dp in, raised by the presenter's bottom
            // offset.
            popupWindow.showAtLocation(bottomLayout, Gravity.BOTTOM | Gravity.RIGHT,
                    ScreenUtils.dp2px(this, 10),
                    picturePresenter.getBottomOffset());

            popupWindows.add(popupWindow);
        } catch (Exception e) {

        }
    }

    /**
     * 判断是否是正确的扫码地址
     */
    public final boolean isKnownScanUrl(String result) {
        // A plain substring match against five markers, two of them from string resources; any one
        // match is enough, so "v1/point/earnByQR" anywhere, even inside a query value, qualifies.
        // Callers pass a non-null result.
        return result.contains(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.scan_no_rent))
                || result.contains("v1/point/earnByQR")
                || result.contains("mallcoo.cn")
                || result.contains("weixin.qq.com/r")
                || result.contains(ResourceUtils.getString(R.string.scan_flag_v2));
    }

    /**
     * 保持屏幕常亮
     */
    public final void keepScreenOn() {
        // The flag lasts only while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void onBackClick(View v) {
        onBack();
    }

    public void onScanTipClick(View view) {
        openLogin();
    }

    /**
     * Only closes the progress dialog; no login page is opened here.
     */
    @Override
    public void reLogin() {
        // 需要重新登录
        hideProgressDialog();
    }

    /**
     * 跳转到扫码结果页面
     */
    public final void openScanIntegralResult(String points, String statusMessage) {
        // Takes "m" directly and "d" through PublicMethod from the last scanned URL; if parsing
        // throws, both stay null and the result page still opens with points and message.
        String d = null;
        String m = null;
        try {
            Uri uri = Uri.parse(scanResult);
            m = uri.getQueryParameter("m");
            d = PublicMethod.getDFromUri(uri);
        } catch (Exception e) {
        }
        ScanIntegralResultActivity.start(this, points, m, d, statusMessage);
    }

    //*************  回调business    处理网络请求返回的结果  ***************
    @Override
    public void onEarnPointSuccess(PointsResultData resultData) {
        // 跳转到扫码结果页面
        hideProgressDialog();

        // Success passes the earned points with an empty status message.
        openScanIntegralResult(resultData.getPoints(), "");
    }

    @Override
    public void onEarnPointFail(String result, boolean isToast) {
        // 显示错误信息
        hideProgressDialog();
        // The presenter decides the display: a toast keeps the user here, otherwise the result
        // page opens with empty points and the message as status.
        if (isToast) {
            ToastUtils.toast(this, result);
        } else {
            openScanIntegralResult("", result);
        }
    }

    @Override
    public void updateUploadProgress(int progress) {
        // Progress values come from picturePresenter during upload.
        progressDialog.setProgress(progress);
    }

    @Override
    public void onSubmitPictureSuccess() {
        // The isAlive check covers a callback arriving after the page has finished; the record
        // page opens either way.
        if (isAlive() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        EarnPointRecordActivity.launch(this);
    }

    @Override
    public void onSubmitPictureFail(String message, RestfulResultCallback.ErrorType type) {
        progressDialog.dismiss();
        ToastUtils.toast(this, message);
    }

    //****************  handler  *********************
    public static class PhotoPathHandler extends Handler {
        /**
         * A weak reference keeps queued messages from holding the activity; handleMessage drops
         * messages once it has been collected.
         */
        public WeakReference<MakePointActivity> activityRef;

        public PhotoPathHandler(MakePointActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MakePointActivity activity = activityRef.get();
            if (activity == null)
                return;
            // Only what == 1 is handled, the code sent by sendPathMessage.
            if (msg.what == 1) {
                String path = msg.getData().getString("path");
                activity.openConfirmPhoto(path);
            }
        }
    }

    /**
     * 上传图片失败时的提示
     *
     * @param message 提示语
     * @param type    错误类型
     */
    @Override
    public void uploadImageFail(String message, RestfulResultCallback.ErrorType type) {
        // Closes the dialog shown in onActivityResult and reports the upload error.
        progressDialog.dismiss();
        ToastUtils.toast(this, message);
    }

    // service 请求回来的结果,获取到图片资源，提交图片解析，获取积分
    @Override
    public void uploadImageSuccess(ImageModel imageModel) {
        // Second step of the upload chain: the returned picture group id is submitted, and the
        // outcome comes back as onSubmitPictureSuccess or onSubmitPictureFail.
        picturePresenter.submitPictureGroup(imageModel.getPictureGroupId());
    }

    // 选择图片后的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with request code 7 and a "photoUrls" extra is handled; a null or empty
        // list does nothing. Scan mode decodes only the first image for a QR code, while photo
        // mode uploads the whole list behind the progress dialog.
        if (resultCode == RESULT_OK
                && requestCode == 7) {
            if (data != null && data.hasExtra("photoUrls")) {
                ArrayList<String> photoPathList = data
                        .getStringArrayListExtra("photoUrls");
                if (photoPathList == null || photoPathList.size() <= 0) {
                    return;
                }
                if (liveScanMode) {// 解析图片中的二维码
                    decodePicture(photoPathList.get(0));
                } else { // 直接上传图片
                    progressDialog.show();
                    picturePresenter.startUpload(photoPathList, false);
                }
            }
        }
    }

    // 拍照回调
    @Override
    public void onPictureTaken(final byte[] data) {
        // File writing runs on a pool thread; the path returns to the main thread through
        // photoHandler.
        ThreadPoolUtil.exec(new Runnable() {
            @Override
            public void run() {
                saveImageBytes(data);
            }
        });
    }

    /**
     * The name is a 14-digit timestamp to the second plus ".png", so two shots within the same
     * second share a name and the later write replaces the earlier file. mkdir creates only the
     * last directory level.
     */
    public final void saveImageBytes(byte[] data) {
        try {
            Date now = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String picName = dateFormat.format(now) + ".png";

            File dir = new File(McPathUtil.getExternalAppPicturesPath()
                    + saveSubDir);
            if (!dir.exists()) {
                dir.mkdir();
            }

            String picPath = McPathUtil.getExternalAppPicturesPath()
                    + saveSubDir + "/" + picName;

            // The finally closes the stream even if the write fails; the error then reaches the
            // outer catch.
            FileOutputStream fos = new FileOutputStream(picPath);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }

            // The orientation tag is written before the path is handed on, so ConfirmPhotoActivity
            // receives the edited file.
            fixImageOrientation(dir.getAbsolutePath() + "/" + picName);
            sendPathMessage(dir.getAbsolutePath() + "/" + picName);
        } catch (Exception e) {
            // Failures are reported through the handler because dialog and toast must run on the
            // main thread; this closes the dialog opened by onTakePhotoClick.
            photoHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    ToastUtils.toast(R.string.image_save_failed);
                }
            });
        }
    }

    public final void sendPathMessage(String path) {
        // The what code and "path" key are the ones PhotoPathHandler.handleMessage reads.
        Message msg = new Message();
        msg.what = 1;
        Bundle data = new Bundle();
        data.putString("path", path);
        msg.setData(data);
        photoHandler.sendMessage(msg);
    }

    public final void fixImageOrientation(String path) {
        try {
            // Stamps ROTATE_90 whatever the real camera orientation was; an IOException leaves the
            // file as written.
            ExifInterface editor = new ExifInterface(path);
            editor.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
            editor.saveAttributes();
        } catch (IOException e) {
        }
    }

    //***********************parse pic result ********************
    /**
     * 开始解析图片
     */
    public void decodePicture(String picPath) {
        // isParsingPicture tells scanCallback that the result came from a gallery image, so it
        // shows parse-specific toasts; a thrown exception is routed to onAnalyzeFailed so the flag
        // is reset and the preview restarted.
        showProgressDialog(R.string.parse_pic);
        isParsingPicture = true;
        try {
            com.uuzuche.lib_zxing.activity.CodeUtils.analyzeBitmap(picPath, scanCallback);
        } catch (Exception e) {
            e.printStackTrace();
            scanCallback.onAnalyzeFailed();
        }
    }

    public final void restartCapture() {
        // Called after every rejected or failed scan so the camera keeps looking for codes.
        captureFragment.restartPreview();
        captureFragment.resumeScan();
    }

    public void onRecordClick(View v) {
        EventTracker.onClickEvent(this, "1200003");
        EventTracker.onClickEvent(this, "ZZJF2000");
        // The record page needs login; otherwise the login route opens instead.
        if (UserInfoModel.isLogin(this)) {
            EarnPointRecordActivity.launch(this);
        } else {
            openLogin();
        }
    }

    public void onPointIndexClick(View v) {
        EventTracker.onClickEvent(this, "1200001");
        EventTracker.onClickEvent(this, "ZZJF4000");
        WebViewActivity.start(this, UrlConstants.POINT_INDEX_URL);
    }

    public void onCaptureClick(View v) {
        // The one-time guide is shown before switching into photo mode.
        showAutoPicTip();
        switchToPhotoMode();
    }

    public void onSelectPictureClick(View v) {
        // 从图库选择,需要对不同的模式进行不同的调用
        EventTracker.onClickEvent(this, "1200002");

        // Both branches require login; photo mode and scan mode open the selector with different
        // first arguments (2 versus 1), and the pick returns through onActivityResult.
        if (!liveScanMode) {
            EventTracker.onClickEvent(this, "ZZJF2000");
            if (UserInfoModel.isLogin(this)) {
                RouterNavigator.openSelectListAlt(this, 2, 2, null);
            } else {
                openLogin();
            }
        } else if (UserInfoModel.isLogin(this)) {
            RouterNavigator.openSelectListAlt(this, 1, 2, null);
        } else {
            openLogin();
        }
    }

    public void onTakePhotoClick(View v) {
        // Login is checked first; the dialog stays up until openConfirmPhoto, the save-failure
        // path or the next onResume closes it.
        if (!UserInfoModel.isLogin(this)) {
            openLogin();
            return;
        }
        showProgressDialog(R.string.handle_photo);
        captureFragment.takePicture();
    }

    public void onScanCodeClick(View v) {
        switchToScanCode();
    }

    public final void switchToScanCode() {
        // onActivityResult and onSelectPictureClick read this flag to choose between decoding and
        // uploading.
        liveScanMode = true;

        captureFragment.switchToScanMode();
        // 直接恢复扫码
        restartCapture();

        // ui
        confirmImage.setVisibility(View.INVISIBLE);
        takePhotoMessage.setVisibility(View.GONE);
        scanPhotoMessage.setVisibility(View.VISIBLE);
        leftScanCodeTab.setSelected(true);
        takePhotoTab.setSelected(false);
    }

    public final void switchToPhotoMode() {
        // torchEnabled is true only after postInitialMode ran for point type 2.
        liveScanMode = false;

        // 摄像头拍照
        captureFragment.switchToPhotoMode(this.torchEnabled);

        confirmImage.setVisibility(View.VISIBLE);
        takePhotoMessage.setVisibility(View.VISIBLE);
        scanPhotoMessage.setVisibility(View.GONE);
        leftScanCodeTab.setSelected(false);
        takePhotoTab.setSelected(true);
    }

    public final void openConfirmPhoto(String path) {

        // Closes the "handling photo" dialog before leaving for the confirm page.
        hideProgressDialog();

        Intent intent = new Intent();
        intent.putExtra("path", path);
        intent.setClass(this, ConfirmPhotoActivity.class);
        startActivity(intent);
    }

    public final void openLogin() {
        ARouter.newInstance().build("/user/login").navigation();
    }

    // 标题栏
    public final void initStatusBarAndTitle() {
        // 设置状态栏
        StatusBarLightModeUtil.setStatusBarLightMode(getWindow(), false);
        // Sets the status bar out of light mode and paints it black.
        mStatusBar.setBackgroundResource(R.color.black);

        // The title shows only for types 1 and 2; any other type hides it.
        if (pointType == 1) {
            // 自助扫码
            scanTitle.setVisibility(View.VISIBLE);
            scanTitle.setText(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.scan_code));
        } else if (pointType == 2) {
            // 拍小票补积分
            scanTitle.setVisibility(View.VISIBLE);
            scanTitle.setText(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.way_integral_camera));
        } else {
            scanTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageId() {
        return "101201";
    }

    /**
     * Set to true only in postInitialMode for type 2 and read by switchToPhotoMode.
     */
    public boolean torchEnabled = false;

    /**
     * 扫码结果的回调
     */
    public com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback scanCallback = new com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            // A null result is not treated as a scan: only the dialog is hidden, and
            // isParsingPicture stays as it was.
            boolean fromLiveScan = (result != null);
            LogUtil.e(result + ",mBitmap=" + bitmap + ",fromLiveScan=" + fromLiveScan);

            hideProgressDialog();
            if (fromLiveScan) {
                try {
                    scanResult = result;
                    Log.e("result", "" + result);
                    // The parse-success toast appears only for gallery images, and the flag is
                    // reset so later live scans stay silent.
                    if (isParsingPicture) {
                        isParsingPicture = false;
                        showToast(R.string.parse_pic_success);
                    }
                    Uri uri = Uri.parse(result);
                    if (isKnownScanUrl(result) || (!TextUtils.isEmpty(uri.getQueryParameter("m")) && !TextUtils.isEmpty(uri.getQueryParameter("d")))) {
                        // 需要登录
                        if (!UserInfoModel.isLogin(MakePointActivity.this)) {
                            // The scanner is not restarted here; login opens instead.
                            openLogin();
                        } else {
                            // The v2 marker is checked before the no-rent marker, so a URL
                            // containing both goes to earnByAutoPoint; every other accepted URL,
                            // including the m/d case, goes to earnByQrUrl.
                            qrCodePresenter.hasScannedUrl(result);

                            showProgressDialog("正在获取万象星...");
                            Log.e("result", result);
                            if (result.contains(ResourceUtils.getString(R.string.scan_flag_v2))) {
                                qrCodePresenter.earnByAutoPoint(result);
                            } else if (result.contains(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.scan_no_rent))) {
                                qrCodePresenter.earnNoRent(result);
                            } else {
                                qrCodePresenter.earnByQrUrl(result);
                            }
                        }
                    } else if (URLUtil.isHttpUrl(result) || URLUtil.isHttpsUrl(result) || result.startsWith(BaseConfig.SCHEME)) {
                        // A web URL or app-scheme link that is not a point code gets a hint and
                        // scanning resumes; anything else gets the generic error.
                        ToastUtils.toast(MakePointActivity.this, R.string.make_point_qr_hint);
                        restartCapture();
                    } else {
                        showToast(R.string.qrcode_err_tip);
                        restartCapture();
                    }
                } catch (Exception e) {
                    // Any failure while handling a result restarts the scanner and shows the
                    // generic error.
                    e.printStackTrace();
                    restartCapture();
                    showToast(R.string.qrcode_err_tip);
                }
            }
        }

        @Override
        public void onAnalyzeFailed() {
            // The toast depends on whether a gallery image or the live camera failed; the scanner
            // restarts in both cases.
            hideProgressDialog();
            if (isParsingPicture) {
                isParsingPicture = false;
                showToast(R.string.parse_pic_fail);
            } else {
                showToast(R.string.scan_pic_fail);
            }
            restartCapture();
        }
    };
}
