/*
 * Runs a QR scanner through the lib_zxing CaptureFragment, or decodes an image picked from the
 * album, and routes each decoded string through scanCallback only when the result comes with a
 * bitmap. If started with type "parkScan", the raw string goes back to the caller. Otherwise
 * coupon activation links go to TicketPresenter and shop links open a shop-buy page. Links with
 * non-empty m and d parameters go to ParkPresenter for points, after login and card-binding
 * checks. Other http, https or app-scheme links are opened, and anything else shows an error and
 * resumes scanning. Presenter answers come back through the ExchangeView and ScanResultView
 * callbacks. A redeemed coupon is returned to the caller under EXTRA_TICKET_MODEL.
 */
package com.melretec.ticket.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.IntDef;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.CouponNavigator;
import com.cysalix.mixc.AppResources;
import com.cysalix.mixc.ParkPresenter;
import com.cysalix.mixc.TicketPresenter;
import com.cysalix.mixc.TicketUrls;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.utils.SharePrefUtils;
import com.melretec.basecommonlib.utils.StatisticsUtils;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.ticket.model.MyTicketModel;
import com.melretec.ticket.view.ExchangeView;
import com.melretec.ticket.view.ScanResultView;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * 扫码激活
 */
@Router(path = "/shopbuy")
public class ScanQRCodeActivity extends BaseActivity implements ExchangeView, ScanResultView {

    /**
     * 扫码请求码
     */
    public static final int REQUEST_SCAN_CODE = 1;

    /**
     * 新卡券
     */
    public static final String EXTRA_TICKET_MODEL = "ticketModel";

    /**
     * 积分
     */
    public static final String EXTRA_POINTS = "points";
    /**
     * Passed to the scan-integral page, filled from the m and d query parameters of
     * lastScanResult.
     */
    public static final String EXTRA_PARK_MONTH = "p_m";
    public static final String EXTRA_PARK_DAY = "p_d";

    /**
     * An empty string when points were obtained.
     */
    public static final String EXTRA_ERROR_MSG = "errorMsg";

    /**
     * Limits scanMode to CODE_NONE or CODE_OK for source checks only; it does not exist at
     * runtime.
     */
    @IntDef({CODE_NONE, CODE_OK})
    @Retention(RetentionPolicy.SOURCE)
    private @interface ScanMarker {
    }

    /**
     * 默认扫码
     */
    protected static final int CODE_NONE = 0;
    /**
     * 停车扫码
     */
    protected static final int CODE_OK = 1;

    private CaptureFragment captureFragment;

    private TicketPresenter ticketPresenter;
    private ParkPresenter parkPresenter;

    /**
     * Saved on every live result so that openScanIntegral can read m and d again after the
     * asynchronous points answer arrives.
     */
    private String lastScanResult;

    private @ScanMarker
    int scanMode = CODE_NONE;

    /**
     * True while the album is open or an image is being decoded. It picks the image-specific
     * toasts, and it is cleared in onActivityResult and by the callbacks.
     */
    private boolean pickingPhoto;

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.activity_ticket_activated_by_scan_code;
    }

    /**
     * The mode is parsed and the presenters built before the fragment gets scanCallback, because
     * the callback uses all of them.
     */
    @Override
    protected void initView() {

        //解析扫码模式
        parseScanMode();

        //初始化presenter
        initPresenters();

        //初始化扫码视图
        initCaptureFragment();
    }

    private void initPresenters() {
        ticketPresenter = new TicketPresenter(this);
        parkPresenter = new ParkPresenter(this);
    }

    private void parseScanMode() {
        Uri uri = getIntent().getData();
        // A data URI wins over the extra. Example: a URI with type=parkScan sets CODE_OK; a
        // missing or different type keeps CODE_NONE.
        String type = uri != null ? uri.getQueryParameter("type") : getIntent().getStringExtra("type");
        if ("parkScan".equals(type)) {
            scanMode = CODE_OK;
        }
    }

    private void initCaptureFragment() {
        // The layout must contain this fragment, or the next line throws.
        captureFragment = (CaptureFragment) getSupportFragmentManager().findFragmentById(AppResources.IdRes.fragment_capture);
        captureFragment.setAnalyzeCallback(scanCallback);
    }

    /**
     * Called after every outcome that keeps this screen open, so another code can be read.
     */
    private void resumeScanning() {
        captureFragment.j();
        captureFragment.i();
    }

    /**
     * Both routes go to "/createCard"; this one adds the "login" interceptor and passes this
     * activity as context.
     */
    private void navigateToLogin() {
        ARouter.newInstance().build("/createCard")
                .setInterceptorNames("login").navigation(this);
    }

    private void navigateToCreateCard() {
        ARouter.newInstance().build("/createCard").navigation();
    }

    @Override
    public void onExchangeSuccess(MyTicketModel model) {
        hideProgressDialog();

        Intent intent = new Intent();
        intent.putExtra(EXTRA_TICKET_MODEL, model);
        setResult(RESULT_OK, intent);
        // MyTicketListActivity picks up the coupon from this result and puts it at the top of its
        // list.
        onBack();
    }

    @Override
    public void onExchangeFailed(String errorMessage) {
        hideProgressDialog();
        showToast(errorMessage);
        resumeScanning();
    }

    /**
     * 选择二维码图片
     */
    public void onSelectPictureClick(View view) {
        // Set before the album opens so that the next decode shows the image-specific messages.
        pickingPhoto = true;
        StatisticsUtils.onClickEvent(this, "1200006");
        CouponNavigator.openAlbum(this, 1, 2, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared for every result, including a cancel; decodeImage sets it again when an image is
        // returned.
        pickingPhoto = false;
        if (resultCode == RESULT_OK && requestCode == 7 && data != null) {
            if (data.hasExtra("photoUrls")) {
                ArrayList<String> imageUrls = data.getStringArrayListExtra("photoUrls");
                if (imageUrls != null && imageUrls.size() > 0) {
                    // Only the first selected image is decoded.
                    String imageUrl = imageUrls.get(0);
                    decodeImage(imageUrl);
                }
            }
        }
    }

    private void decodeImage(String imageUrl) {
        showProgressDialog(AppResources.StringRes.parse_pic);
        pickingPhoto = true;
        try {
            CodeUtils.analyzeBitmap(imageUrl, scanCallback);
        } catch (Exception e) {
            e.printStackTrace();
            // A throwing decode goes to the same path as a failed decode, so the dialog is
            // dismissed and scanning resumes.
            scanCallback.onAnalyzeFailed();
        }

    }

    /**
     * Shared by the live camera scan and by decodeImage.
     */
    CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            // When no bitmap comes with the result, only the dialog is hidden and the string is
            // dropped.
            boolean fromLiveScan = bitmap != null;
            LogUtil.e(result + ",mBitmap=" + bitmap + ",fromLiveScan=" + fromLiveScan);

            hideProgressDialog();
            try {
                // Parsed up front for the m/d test. Any exception in the routing below ends in the
                // error toast and resumed scanning.
                Uri uri = Uri.parse(result);

                if (fromLiveScan) {

                    lastScanResult = result;

                    if (pickingPhoto) {
                        pickingPhoto = false;
                        showToast(AppResources.StringRes.parse_pic_success);
                    }

                    // Park mode returns the raw string under "park_scan_result" and leaves it to
                    // the caller to handle.
                    if (CODE_OK == scanMode) {

                        Intent intent = new Intent();
                        intent.putExtra("park_scan_result", result);
                        setResult(RESULT_OK, intent);
                        onBackClick();

                    } else { // 正常卡券、P卡扫描
                        // The order of checks matters: a string containing "coupon/activation" is
                        // never treated as a shop link, a park link or a generic link.
                        if (result.contains("coupon/activation")) {

                            // An already activated code only gets a toast and resumed scanning,
                            // with no request sent.
                            boolean activited = ticketPresenter.isActivated(result);
                            if (activited) {
                                ToastUtils.toast(ScanQRCodeActivity.this, AppResources.StringRes.ticket_already);
                                resumeScanning();
                            } else {
                                showProgressDialog(AppResources.StringRes.ticket_exchanging_tip);
                                ticketPresenter.activateTicket(result);
                            }

                        } else if (result.contains(TicketUrls.SHOP_PATH)) {

                            // The format gets the raw result and the stored userId, which is empty
                            // when none is stored.
                            String shopBuyUrl = String.format(TicketUrls.SHOP_BUY_FORMAT, result, SharePrefUtils.getString(ScanQRCodeActivity.this, "userId", ""));
                            ARouter.newInstance().build("/shop/buy").withString("webUrl", shopBuyUrl).navigation();

                        } else if (!TextUtils.isEmpty(uri.getQueryParameter("m"))
                                && !TextUtils.isEmpty(uri.getQueryParameter("d"))) {

                            // 扫描没有绑定的P卡，跳转到绑卡界面
                            if (!UserInfoModel.isLogin(ScanQRCodeActivity.this)) {
                                navigateToLogin();
                            } else if (!UserInfoModel.isBindingCard(ScanQRCodeActivity.this)) {
                                //当前没有绑卡
                                navigateToCreateCard();
                            } else {


                                // checkParkCode runs first. Then the scan_no_rent resource text
                                // decides between the two points queries, and the answer comes
                                // through onIntegralResult or onScanError.
                                parkPresenter.checkParkCode(result);
                                showProgressDialog("正在获取积分...");
                                LogUtil.e("result",result);
                                String no_rent_code = ResourceUtils.getString(BaseCommonLibApplication.getInstance(), AppResources.StringRes.scan_no_rent);
                                if (result.contains(no_rent_code)) {
                                    // 无需缴费扫码
                                    parkPresenter.queryNoRentPoints(result);
                                } else {
                                    // 常规停车积分
                                    parkPresenter.queryPoints(result);
                                }

                            }

                        } else if (URLUtil.isHttpUrl(result) || URLUtil.isHttpsUrl(result) || result.startsWith(TicketUrls.APP_SCHEME)) {


                            // Hands the link to PublicMethod.onCustomClick and closes this screen.
                            StatisticsUtils.onClickEvent(BaseCommonLibApplication.getInstance(), "1200007", "url", result);
                            PublicMethod.onCustomClick(ScanQRCodeActivity.this, result);
                            finish();

                        } else {
                            // 没有匹配跳转地址规则
                            showToast(AppResources.StringRes.qrcode_err_tip);
                            resumeScanning();
                        }
                    }
                }
            } catch (Exception e) {
                showToast(AppResources.StringRes.qrcode_err_tip);
                resumeScanning();
            }
        }

        @Override
        public void onAnalyzeFailed() {
            // The message depends on whether an album image was being decoded; the flag is reset
            // here for the next attempt.
            hideProgressDialog();
            if (pickingPhoto) {
                pickingPhoto = false;
                showToast(AppResources.StringRes.parse_pic_fail);
            } else {
                showToast(AppResources.StringRes.scan_pic_fail);
            }
            resumeScanning();

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 重置标志
        PublicMethod.resetRegisterParams(false);
    }

    @Override
    public void onIntegralResult(String inpointNum) {
        hideProgressDialog();
        // Points found, so the error text is empty.
        openScanIntegral(inpointNum, "");
    }

    @Override
    public void onScanError(String msg, boolean hasArrears) {
        hideProgressDialog();
        // With arrears only a toast is shown; otherwise the points page opens with the message and
        // no points.
        if (hasArrears) {
            ToastUtils.toast(this, msg);
        } else {
            openScanIntegral("", msg);
        }
    }

    /**
     * If lastScanResult fails to parse, m and d stay null and the page still opens.
     */
    private void openScanIntegral(String inpointNum, String errorMsg) {

        Uri uri = null;
        String m = null;
        String d = null;
        try {
            uri = Uri.parse(lastScanResult);
            m = uri.getQueryParameter("m");
            d = PublicMethod.getDFromUri(uri);
        } catch (Exception e) {
        }

        ARouter.newInstance().build("/autoPoint/scanIntegral")
                .withString(EXTRA_POINTS, inpointNum).withString(EXTRA_PARK_MONTH, m).withString(EXTRA_PARK_DAY, d)
                .withString(EXTRA_ERROR_MSG, errorMsg).navigation(this);
    }

    @Override
    protected String getPageId() {
        return "104903";
    }

    /**
     * Signature taking a View so a layout click can call it.
     */
    public void onBackClick(View view) {
        onBack();
    }

}
