/*
 * Scans codes with the camera fragment, or decodes a photo the user picks, and routes the decoded
 * text. Coupon activation text goes to the presenter for exchange, shop pay text opens the cashier
 * screen with the stored user id, other http or https links open in a web view, and anything else
 * restarts scanning. Camera and photo results go through the same analyzeCallback, and
 * pickingPhoto decides which messages it shows. The presenter answers through exChangeSuc, which
 * hands the exchanged ticket back as the activity result, or exChangeFailed, which shows the error
 * and scans again.
 */
package com.cysalix.mixc.activity.ticket;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.TicketExchangePresenter;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.activity.search.ShopPayActivity;
import com.cysalix.mixc.activity.ticket.view.TicketExchangeView;
import com.cysalix.mixc.model.BannerModel;
import com.cysalix.mixc.model.MyTicketModel;
import com.cysalix.mixc.utils.PreferenceUtils;
import com.selsaria.pictureselector.activity.SelectImageHomeActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;

/**
 * 扫码激活卡券
 */
public class TicketActivatedByScanActivity extends BaseActivity implements TicketExchangeView {

    /**
     * Extra key under which the exchanged ticket is returned to the caller.
     */
    public static final String TICKET_MODEL = "ticketModel";

    private TicketExchangePresenter presenter;
    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    public static final int CODE_SCAN_CODE = 0x01;
    private CaptureFragment captureFragment;
    /**
     * True while a picked photo is being decoded, so the callback shows the photo-parse messages
     * instead of the scan message; cleared once one is shown.
     */
    private boolean pickingPhoto = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_activated_by_scan_code;
    }

    @Override
    protected void initView() {
        presenter = new TicketExchangePresenter(this);
        initCapture();
    }

    private void initCapture() {
        // The capture fragment must be declared in the layout under this id, or the callback
        // cannot be set.
        captureFragment = (CaptureFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_capture);
        captureFragment.setAnalyzeCallback(analyzeCallback);
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new
            CodeUtils.AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                    // A null bitmap ends handling here: no toast, no routing and no restart.
                    boolean resultSuc = bitmap != null;
                    hideProgressDialog();
                    if (resultSuc) {
                        if (pickingPhoto) {//选择照片解析后
                            pickingPhoto = false;
                            Toast.makeText(TicketActivatedByScanActivity.this, R.string.parse_pic_success, Toast.LENGTH_SHORT).show();
                        }
                        // Checked first, so text matching both keywords counts as activation.
                        // Already exchanged codes are rejected locally and scanning resumes;
                        // otherwise the progress dialog stays until exChangeSuc or exChangeFailed
                        // hides it.
                        if (result.contains("coupon/activation")) {
                            if (presenter.isAlreadyExchanged(result)) {
                                ToastUtils.toast(TicketActivatedByScanActivity.this, R.string.ticket_already);
                                restartScan();
                            } else {
                                showProgressDialog(R.string.ticket_exchanging_tip);
                                presenter.exchangeTicket(result);
                            }
                        } else if (result.contains(UrlConstants.SHOP_PAY_KEYWORD)) {//跳转收银台
                            // Fills the format with the scanned text and the stored userId, empty
                            // if none is saved; scanning is not restarted on this path.
                            String payUrl = String.format(UrlConstants.SHOP_PAY_URL_FORMAT, result,
                                    PreferenceUtils.getString(TicketActivatedByScanActivity.this, "userId", ""));
                            Intent intent = new Intent(TicketActivatedByScanActivity.this, ShopPayActivity.class);
                            BannerModel payBannerModel = new BannerModel();
                            payBannerModel.setUrl(payUrl);
                            intent.putExtra("model", payBannerModel);
                            startActivity(intent);
                        } else if (URLUtil.isHttpUrl(result) || URLUtil.isHttpsUrl(result)) {
                            BannerModel bannerModel = new BannerModel(result);
                            bannerModel.setUrl(result);
                            WebViewActivity.gotoWebViewActivity(TicketActivatedByScanActivity.this, bannerModel);
                        } else {
                            // Unrecognised text is dropped and the camera restarted.
                            restartScan();
                        }
                    }
                }

                @Override
                public void onAnalyzeFailed() {
                    hideProgressDialog();
                    if (pickingPhoto) {
                        pickingPhoto = false;
                        Toast.makeText(TicketActivatedByScanActivity.this, R.string.parse_pic_fail, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TicketActivatedByScanActivity.this, R.string.scan_pic_fail, Toast.LENGTH_SHORT).show();
                    }
                    // Every failure restarts scanning, after the photo or camera message.
                    restartScan();
                }
            };

    private void restartScan() {
        // Closing before restarting resets the camera so the fragment scans again.
        captureFragment.closeCamera();
        captureFragment.restartCamera();
    }

    public void onBackClick(View view) {
        onBack();
    }

    @Override
    protected String getPageId() {
        return "104903";
    }

    @Override
    public void exChangeSuc(MyTicketModel myTicketModel) {
        hideProgressDialog();
        Intent intent = new Intent();
        intent.putExtra(TICKET_MODEL, myTicketModel);
        // RESULT_OK with the model under TICKET_MODEL is set before leaving, so the caller
        // receives the ticket.
        setResult(RESULT_OK, intent);
        onBack();
    }

    @Override
    public void exChangeFailed(String errorMsg) {
        hideProgressDialog();
        showToast(errorMsg);
        restartScan();
    }

    public void onSelectPictureClick(View view) {
        pickingPhoto = true;
        // Sets the flag before opening the picker under CODE_SCAN_CODE.
        SelectImageHomeActivity.gotoSelectImageActivity(this, CODE_SCAN_CODE, null, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared on any result, including a cancel; decodeImage sets it again when a photo comes
        // back.
        pickingPhoto = false;
        if (resultCode == RESULT_OK && requestCode == CODE_SCAN_CODE && data != null &&
                data.hasExtra("photoUrls")) {
            ArrayList<String> resultList =
                    data.getStringArrayListExtra("photoUrls");
            // Only the first returned path is decoded.
            if (resultList != null && resultList.size() > 0) {
                decodeImage(resultList.get(0));
            }
        }

    }

    private void decodeImage(String imagePath) {
        showProgressDialog(R.string.parse_pic);
        // The flag is set again so the result gets the photo-parse messages. Exceptions from the
        // decode are printed and reported as a failed parse.
        pickingPhoto = true;
        try {
            CodeUtils.analyzeBitmap(imagePath, analyzeCallback);
        } catch (Exception e) {
            e.printStackTrace();
            analyzeCallback.onAnalyzeFailed();
        }
    }

}
