/*
 * Runs a QR-code scanning screen and routes each decoded string by what it contains. Live camera
 * frames from the capture fragment and a picked image both feed text into mScanCallback. The
 * callback first checks the code's mall against the saved mall. It then returns a parking result,
 * exchanges a coupon, opens a purchase page, earns points or follows a link, depending on
 * mScanType and the string's content. Presenters report back through the callback interfaces this
 * class implements; those methods hide the progress dialog and then navigate or show a result
 * dialog. mDetailPresenter is injected by a binding class, and the other three presenters are
 * created in initPresenters.
 */
package com.melretec.coupon.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.constant.BaseConfig;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.StatusBarLightModeUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.CommonUrlConstants;
import com.cysalix.mixc.CouponActionCallback;
import com.cysalix.mixc.CouponEventManager;
import com.cysalix.mixc.CouponExchangeDialog;
import com.cysalix.mixc.DateUtil;
import com.cysalix.mixc.EarnPointView;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.FlutterService;
import com.cysalix.mixc.MallService;
import com.cysalix.mixc.QRDetailContract;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ViewHelper;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.coupon.R;
import com.melretec.coupon.fragment.QRCodeCaptureFragment;
import com.melretec.coupon.model.QRDetailModel;
import com.melretec.coupon.model.QRParams;
import com.melretec.coupon.model.QrResultScanResultModel;
import com.melretec.coupon.presenter.EarnPointByQRCodePresenter;
import com.melretec.coupon.presenter.MyCouponListMainPresenter;
import com.melretec.coupon.presenter.QRCodeDetailPresenter;
import com.melretec.coupon.presenter.QRCodeScanPresenter;
import com.melretec.router.annotation.annotation.BindPresenter;
import com.melretec.router.annotation.annotation.Router;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Registered with the router under /shopbuy so other screens can open it by path.
 */
@Router(path = "/shopbuy")
public class ScanQRCodeActivity extends BaseActivity implements CouponActionCallback, EarnPointView, CouponEventManager.CouponEventListener, QRDetailContract.QRDetailView {
    /**
     * These five keys name the extras sent to the points page by openIntegralPage.
     */
    public static final String MALL_NO_KEY = "p_m";
    public static final String DATE_KEY = "p_d";
    public static final String CODE_KEY = "p_c";
    public static final String POINTS_KEY = "points";
    public static final String ERROR_MSG_KEY = "errorMsg";
    public QRCodeCaptureFragment mCaptureFragment;

    @BindPresenter
    public QRCodeDetailPresenter mDetailPresenter;

    /**
     * Created in initPresenters. Its getScanResult feeds onViewCouponClick, and extractCode
     * supplies the coupon code when the caller handles coupons itself.
     */
    public QRCodeScanPresenter mScanPresenter;

    public MyCouponListMainPresenter mCouponListPresenter;

    public EarnPointByQRCodePresenter mEarnPointPresenter;
    /**
     * Holds the last decoded string; openIntegralPage parses it again for its m, c and d parts.
     */
    public String mResultUrl;
    /**
     * Mall code parsed from the last scan; switchMall hands it to the mall service.
     */
    public String mMallCode;

    /**
     * Listener for the coupon result dialog. Cancel and retry both restart scanning, while view
     * coupon opens the coupon detail for the stored scan result.
     */
    public CouponExchangeDialog.CouponExchangeDialogListener mPresenterListener = new CouponExchangeDialog.CouponExchangeDialogListener() {
        @Override
        public void onCancelClick() {
            resetCapture();
        }

        @Override
        public void onViewCouponClick() {
            if (mScanPresenter.getScanResult() != null) {
                QrResultScanResultModel scanResult = mScanPresenter.getScanResult();
                String strStartTime = "";
                String strEndTime = "";
                // Start and end times are wrapped in Date and formatted. If this throws, both stay
                // empty strings and the detail page still opens.
                try {
                    strStartTime = DateUtil.formatDateTime.format(new Date(scanResult.getStartTime()));
                    strEndTime = DateUtil.formatDateTime.format(new Date(scanResult.getEndTime()));
                } catch (Exception e) {
                }

                RouterNavigator.openCouponConsumeDetailWithContext(ScanQRCodeActivity.this
                        , scanResult.getTemplateCode(), String.valueOf(scanResult.getErpCouponState())
                        , scanResult.getTradeNo(), String.valueOf(scanResult.getCouponType())
                        , scanResult.getEventCode(), strStartTime, strEndTime, scanResult.getMallCode());
            }
        }

        @Override
        public void onRetryClick() {
            resetCapture();
        }
    };
    public TextView mTvNote;
    /**
     * Starts as MODE_NONE; parseIntent may switch it to one of the other three modes.
     */
    @ScanSource
    public int mScanType = MODE_NONE;
    public String mNote = "";
    /**
     * When true, a scanned coupon activation link goes back to the caller instead of being
     * exchanged here.
     */
    public boolean mHandleCouponSelf = false;
    /**
     * Set while a picked image is being decoded, so the callbacks show image-specific toasts. It
     * is cleared when a result arrives and in onActivityResult.
     */
    public boolean fromPicture = false;

    @Override
    public void initView() {
        // parseIntent must run before initCaptureFragment, because initCaptureFragment reads
        // mNote.
        parseIntent();
        initPresenters();
        initCaptureFragment();
        setStatusBarDarkMode();
        // Paired with removeListener in onDestroy.
        CouponEventManager.getInstance().addListener(this);
    }

    /**
     * Reads type from the deep-link query when there is a Uri. Otherwise it reads type from the
     * extras, together with an optional note. Only parkScan, scanCouponFlutter and
     * scanShoppingFlutter change the mode; any other value, or null, leaves MODE_NONE.
     * handleCouponSelf is read from the extras in both cases and defaults to false.
     */
    public final void parseIntent() {
        Uri uri = getIntent().getData();
        String type = null;
        if (uri != null) {
            type = uri.getQueryParameter("type");
        } else {
            type = getIntent().getStringExtra("type");
            if (getIntent().hasExtra("note")) {
                mNote = getIntent().getStringExtra("note");
            }
        }

        if ("parkScan".equals(type)) {
            mScanType = MODE_PARK;
        }

        if ("scanCouponFlutter".equals(type)) {
            mScanType = MODE_COUPON_FLUTTER;
        }

        if ("scanShoppingFlutter".equals(type)) {
            mScanType = MODE_SHOPPING_FLUTTER;
        }

        Bundle args = getIntent().getExtras();
        if (args != null) {
            mHandleCouponSelf = args.getBoolean("handleCouponSelf", false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_activated_by_scan_code;
    }

    @Override
    public String getPageId() {
        return "104903";
    }

    public final void setStatusBarDarkMode() {
        StatusBarLightModeUtil.setStatusBarLightMode(getWindow(), false);
    }

    public final void initPresenters() {
        mCouponListPresenter = new MyCouponListMainPresenter(this);
        mScanPresenter = new QRCodeScanPresenter(this);
        mEarnPointPresenter = new EarnPointByQRCodePresenter(this);
    }

    /**
     * The layout must contain the fragment_capture fragment, since the result is used without a
     * null check. Scanning is enabled right after its callback is set.
     */
    public final void initCaptureFragment() {
        mCaptureFragment = (QRCodeCaptureFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_capture);
        // 扫描结果回调
        mCaptureFragment.setAnalyzeCallback(mScanCallback);
        mCaptureFragment.setScanEnabled(true);

        mTvNote = (TextView) $(R.id.tv_note);
        // The note view keeps its layout text unless a non-empty note was passed.
        if (!TextUtils.isEmpty(mNote)) {
            mTvNote.setText(mNote);
        }
    }

    /**
     * 二维码扫描结果回调
     */
    public CodeUtils.AnalyzeCallback mScanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            LogUtil.e(result + ",mBitmap=" + bitmap + ",fromLiveScan=" + (result != null));
            hideProgressDialog();
            try {
                Uri uri = Uri.parse(result);
                if (result != null) {
                    //扫码成功
                    mResultUrl = result;
                    if (fromPicture) {
                        // 扫描图片成功
                        fromPicture = false;
                        showToast(R.string.parse_pic_success);
                    }
                    // The saved mall number defaults to an empty string when none is stored.
                    String savedMallNo = BasePrefs.getString(BaseCommonLibApplication.getInstance(), "mallNo", "");
                    mMallCode = mDetailPresenter.parseMallNo(result, uri);
                    // The mall dialog is shown only when the scanned mall code is non-empty,
                    // differs from the saved one and is not 00000000. For example, saved A1 with
                    // scanned B2 shows the dialog and stops; an empty scanned code continues.
                    if (!(TextUtils.isEmpty(mMallCode) || savedMallNo.equals(mMallCode) || "00000000".equals(mMallCode))) {
                        showMallDiffDialog();
                        return;
                    }
                    // Parking mode returns any code to the caller without inspecting it. In other
                    // modes the first matching check below wins, so an activation link is never
                    // treated as a plain URL.
                    if (MODE_PARK == mScanType) {
                        returnParkResult(result);
                    } else if (result.contains("coupon/activation")) {
                        exchangeCoupon(result);
                    } else if (result.contains(CommonUrlConstants.SCAN_DETAIL_PATH)) {
                        openShopBuy(result);
                    } else if (URLUtil.isHttpUrl(result) || URLUtil.isHttpsUrl(result) || result.startsWith(BaseConfig.SCHEME)) {
                        // && binds tighter than ||, so points are earned when both m and d are
                        // non-empty, or when the string contains the scan_no_rent text.
                        if (!TextUtils.isEmpty(uri.getQueryParameter("m")) && !TextUtils.isEmpty(uri.getQueryParameter("d"))
                                || result.contains(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.scan_no_rent))) {
                            // 扫码获取万象星
                            handleCouponScan(result);
                        } else {
                            handleQrUrl(uri, result);
                        }
                    } else {
                        // Strings that are not http, https or the app's own scheme are rejected,
                        // and scanning resumes.
                        showToast(R.string.qrcode_err_tip);
                        resetCapture();
                    }
                }
            } catch (Exception e) {
                // Any exception while routing shows the same invalid-code toast and restarts
                // scanning.
                showToast(R.string.qrcode_err_tip);
                resetCapture();
            }
        }

        @Override
        public void onAnalyzeFailed() {
            hideProgressDialog();
            // The toast depends on the source: a failed image decode and a failed live scan get
            // different messages.
            if (fromPicture) {
                // 扫描图片失败
                fromPicture = false;
                showToast(R.string.parse_pic_fail);
            } else {
                showToast(R.string.scan_pic_fail);
            }
            resetCapture();
        }
    };

    /**
     * A qrid parameter starts a detail lookup, whose outcome is handled in showQRDetail or
     * showError. Any other link is tracked, opened directly, and the scanner closes.
     */
    public final void handleQrUrl(Uri uri, String result) {
        if (!TextUtils.isEmpty(uri.getQueryParameter("qrid"))) {
            // 二维码跳转
            showProgressDialog(R.string.qrcode_loading);
            mDetailPresenter.loadQrDetail(uri.getQueryParameter("qrid"));
        } else {
            // 外链跳转
            EventTracker.onClickEvent(BaseCommonLibApplication.getInstance(), "1200007", "url", result);
            PublicMethod.onCustomClick(this, result);
            finish();
        }
    }

    /**
     * Decodes the image through the same mScanCallback used for live scanning. It picks the
     * alternate decoder when the fragment has it enabled. If decoding throws, onAnalyzeFailed
     * hides the progress dialog and resumes scanning.
     */
    public final void scanPicture(String path) {
        showProgressDialog(R.string.parse_pic);
        fromPicture = true;
        try {
            if (mCaptureFragment.isAlternateDecoderEnabled()) {
                CodeUtils.analyzeBitmapAlternate(path, mScanCallback);
            } else {
                CodeUtils.analyzeBitmap(path, mScanCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mScanCallback.onAnalyzeFailed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared before the result check so a cancelled pick does not make later live scans show
        // image toasts; scanPicture sets it again.
        fromPicture = false;
        if (resultCode != Activity.RESULT_OK) {//只处理成功的图片选择请求
            return;
        }
        // Only the first path in photoUrls is decoded; an empty or missing list does nothing.
        if (requestCode == 7
                && data != null && data.hasExtra("photoUrls")) {
            ArrayList<String> photoUrls = data.getStringArrayListExtra("photoUrls");
            if (photoUrls != null && photoUrls.size() > 0) {
                scanPicture(photoUrls.get(0));
            }
        }
    }

    public void onBackClick(View view) {
        onBack();
    }

    /**
     * The flag is set before the picker opens; the chosen image comes back through
     * onActivityResult.
     */
    public void onSelectPictureClick(View view) {
        fromPicture = true;
        EventTracker.onClickEvent(this, "1200006");
        RouterNavigator.openSelectListAlt(this, 1, 2, null);
    }

    /**
     * Called after each handled failure or dismissed dialog, so the camera preview and decoding
     * continue.
     */
    public final void resetCapture() {
        mCaptureFragment.restartPreview();
        mCaptureFragment.resumeScan();
    }

    /**
     * 扫码兑换代金券
     */
    public final void exchangeCoupon(String scanUrl) {
        // In self-handling mode, the extracted code goes back in the activity result under
        // _flutter_result_ and the raw link under type. In coupon-flutter mode the result is also
        // sent to the Flutter service. Otherwise the presenter exchanges the code, and the
        // progress dialog is hidden again in onScanSuccess or onScanFailed.
        if (mHandleCouponSelf) {
            Intent intent = new Intent();
            HashMap<String, Object> result = new HashMap<>();
            result.put("couponCode", mScanPresenter.extractCode(scanUrl));
            intent.putExtra("_flutter_result_", result);
            intent.putExtra("type", scanUrl);
            setResult(Activity.RESULT_OK, intent);
            if (mScanType == MODE_COUPON_FLUTTER) {
                sendFlutterResult(result);
            }
            onBackClick();
        } else {
            showProgressDialog(R.string.ticket_exchanging_tip);
            mScanPresenter.scan(scanUrl);
        }
    }

    /**
     * Both buttons dismiss the dialog and restart scanning, and confirm first switches to
     * mMallCode. The current scan is not processed in either case, so the user has to scan again.
     * The dialog is only shown while the activity is alive.
     */
    public final void showMallDiffDialog() {
        PromptDialog dialog = new PromptDialog(this);
        dialog.setContent(R.string.mallno_diff_tip);
        dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                resetCapture();
            }
        });
        dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                switchMall();
                resetCapture();
            }
        });
        if (isAlive()) {
            dialog.show();
        }
    }

    public final void switchMall() {
        ((MallService) ARouter.newInstance().findServiceByName("mallService")).switchMall(mMallCode);
    }

    /**
     * 处理扫码积分
     */
    public final void handleCouponScan(String scanUrl) {
        // Earning points requires login. Without it, only the login page opens and the scanned
        // code is dropped.
        if (!UserInfoModel.isLogin(this)) {
            openLogin();
        } else {
            // In shopping-flutter mode, the parsed parameters go to the Flutter service and the
            // screen closes without a network request. The scan_no_rent text decides which parser
            // is used.
            if (MODE_SHOPPING_FLUTTER == mScanType) {
                if (scanUrl.contains(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.scan_no_rent))) {
                    sendFlutterResult(mEarnPointPresenter.parseDdUrlParams(scanUrl));
                } else {
                    sendFlutterResult(mEarnPointPresenter.parseUriParams(scanUrl));
                }
                onBackClick();
            } else {
                //判断是不是重复扫码
                mEarnPointPresenter.isUrlScanned(scanUrl);

                showProgressDialog("正在获取万象星...");
                LogUtil.e("result", scanUrl);
                // The same scan_no_rent check picks the earn-point request; its outcome is handled
                // in onEarnPointSuccess or onEarnPointFail.
                if (scanUrl.contains(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.scan_no_rent))) {
                    mEarnPointPresenter.requestNoRentEarnPoint(scanUrl);
                } else {
                    mEarnPointPresenter.requestEarnPoint(scanUrl);
                }
            }
        }
    }

    /**
     * 扫码成功后返回结果
     */
    public final void returnParkResult(String result) {
        // The raw scanned string is returned unchanged under park_scan_result.
        Intent intent = new Intent();
        intent.putExtra("park_scan_result", result);
        setResult(Activity.RESULT_OK, intent);
        onBackClick();
    }

    @Override
    public void onScanSuccess(QrResultScanResultModel model) {
        hideProgressDialog();
        // Both outcomes use the same dialog: success passes true and no message, while failure
        // passes false and the server message.
        mCouponListPresenter.showSortDialog(this, mPresenterListener, true, "");
    }

    @Override
    public void onScanFailed(int code, String msg) {
        hideProgressDialog();
        // The progress dialog is hidden before this check, so it closes even when the activity is
        // already destroyed.
        if (destroyed) {
            return;
        }
        mCouponListPresenter.showSortDialog(this, mPresenterListener, false, msg);
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    @Override
    public void showQRDetail(QRDetailModel model) {
        hideProgressDialog();

        // Opens the native URL from params when it is present and non-empty, otherwise the QR code
        // URL, then closes the scanner.
        EventTracker.onClickEvent(BaseCommonLibApplication.getInstance(), "1200007", "url", model.getQrCodeUrl());
        QRParams params = model.getParams();
        PublicMethod.onCustomClick(this, params != null && !TextUtils.isEmpty(params.getMixcNativeUrl()) ? params.getMixcNativeUrl() : model.getQrCodeUrl());
        finish();
    }

    @Override
    public void showError(int code, String msg) {
        hideProgressDialog();
        ToastUtils.toast(this, msg);
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void onEarnPointFail(String msg, boolean isError) {
        hideProgressDialog();
        // An error only shows a toast and leaves the scanner as it is. Other failures open the
        // points page with empty points and the message.
        if (isError) {
            ToastUtils.toast(this, msg);
        } else {
            // 跳转到积分页面
            openIntegralPage("", msg);
        }
    }

    @Override
    public void onEarnPointSuccess(String strPoint) {
        hideProgressDialog();
        openIntegralPage(strPoint, "");
    }

    public final void openLogin() {
        ARouter.newInstance()
                .build("/user/login")
                .navigation();
    }

    /**
     * 跳转到积分详情
     */
    public final void openIntegralPage(String points, String errorMsg) {
        // Parses mResultUrl again for mall m, code c and the d part. If parsing throws, the
        // missing values are sent as null along with points and errorMsg.
        String mallNo = null;
        String ddUrl = null;
        String code = null;
        try {
            Uri uri = Uri.parse(mResultUrl);
            mallNo = uri.getQueryParameter("m");
            code = uri.getQueryParameter("c");
            ddUrl = PublicMethod.getDFromUri(uri);
        } catch (Exception e) {
        }

        ARouter.newInstance()
                .build("/autoPoint/scanIntegral")
                .withString(POINTS_KEY, points)
                .withString(MALL_NO_KEY, mallNo)
                .withString(DATE_KEY, ddUrl)
                .withString(CODE_KEY, code)
                .withString(ERROR_MSG_KEY, errorMsg)
                .navigation(this);
    }

    public final void openShopBuy(String result) {
        // Fills the TICKET_BOX_DETAIL_URL format with the scanned string and the saved user id,
        // which is empty when none is stored.
        String webUrl = String.format(CommonUrlConstants.TICKET_BOX_DETAIL_URL, result,
                BasePrefs.getString(this,
                        "userId", ""));
        ARouter.newInstance().build("/shop/buy")
                .withString("webUrl", webUrl)
                .navigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PublicMethod.resetRegisterParams(false);
        CouponEventManager.getInstance().removeListener(this);
    }

    @Override
    public void onSwitchMallStatus(int status, String message) {
        // Only status 1 shows a toast; all other statuses are ignored.
        if (status == 1) {
            ToastUtils.toast(BaseLibApplication.getInstance(), R.string.mallno_switch_succ_tip);
        }
    }

    public final void sendFlutterResult(HashMap<String, Object> result) {
        ((FlutterService) ARouter.newInstance().findServiceByName("mxicFlutterService"))
                .updateParams(result);
    }

    /**
     * Source-retained IntDef that limits mScanType to the four MODE_ constants for static checks.
     */
    @IntDef(value = {MODE_NONE, MODE_PARK, MODE_COUPON_FLUTTER,
            MODE_SHOPPING_FLUTTER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScanSource {
    }

    public static final int MODE_NONE = 0;
    public static final int MODE_PARK = 1;
    public static final int MODE_COUPON_FLUTTER = 2;
    public static final int MODE_SHOPPING_FLUTTER = 3;
}
