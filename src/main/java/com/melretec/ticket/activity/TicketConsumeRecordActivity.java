/*
 * Shows the details of one coupon consumption record: order number, amounts, time, shop, channel,
 * and a serial number with its barcode and QR code images. The activity reads its parameters
 * either from the query of a VIEW intent's URI or from the extras that start2 sets. It then asks
 * TicketConsumeRecordPresenter to load the record, and the result comes back through the
 * TicketRecordView methods showRecord or showError. A full-screen code overlay is faded in and out
 * over the root layout. Together with the two preview helpers, the shared animating flag decides
 * whether a back press leaves the page.
 */
package com.melretec.ticket.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.mixc.AppResources.IdRes;
import com.cysalix.mixc.AppResources.LayoutRes;
import com.cysalix.mixc.AppResources.StringRes;
import com.cysalix.mixc.BarCodePreviewHelper;
import com.cysalix.mixc.QrCodePreviewHelper;
import com.cysalix.mixc.TicketConsumeRecordPresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.ticket.model.TicketConsumeModel;
import com.melretec.ticket.restful.resultdata.TicketResultResultData;
import com.melretec.ticket.view.TicketRecordView;

public class TicketConsumeRecordActivity extends BaseActivity implements TicketRecordView {

    /**
     * The same key is written by start2 and read by parseIntent, so the two must stay in step.
     */
    private static final String DATA_KEY = "data";

    /**
     * newTypeFlag is stored as a String because parseIntent reads "isNewType" with getStringExtra,
     * which would return null for an int extra. When data is null the extra is left out, and
     * parseIntent then gets null for resultData.
     */
    public static void start2(Context context, String id, String couponId, String category, int newTypeFlag, TicketResultResultData data) {
        Intent intent = new Intent(context,TicketConsumeRecordActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("id", id);
        intent.putExtra("couponId", couponId);
        intent.putExtra("isNewType", String.valueOf(newTypeFlag));
        if (data != null) {
            intent.putExtra(DATA_KEY, data);
        }
        context.startActivity(intent);
    }
    private TextView orderNumView;
    private TextView orderFeeView;
    private TextView useTimeView;
    private TextView useShopView;
    private TextView useChannelView;
    private TextView ticketFeeView;
    private TextView ticketRealCountView;
    private TextView serialNumView;
    private TextView serialCodeNumView;
    private TextView serialNumTipView;

    private ConstraintLayout qrCodeLayout;
    private TextView showQrCodeView;
    private TicketConsumeRecordPresenter presenter;
    /**
     * Each helper is handed the root layout and its image view; bindConsumeRecord gives it an
     * image URL, show() opens its preview, and onBack asks canGoBack() before leaving.
     */
    private BarCodePreviewHelper odCodeLoader;
    private QrCodePreviewHelper qrCodeLoader;
    private SimpleDraweeView qrCodeImage;
    private SimpleDraweeView odCodeImage;
    protected String couponId;
    protected String category;
    protected String recordId;
    protected String newTypeFlag;

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_ticket_consume_record;
    }

    @Override
    protected void initView() {
        // The overlay is inflated without a parent and added to the root at MATCH_PARENT in both
        // directions, so it covers the whole page; the cast assumes the root is a RelativeLayout.
        View view = LayoutInflater.from(this).inflate(LayoutRes.layout_consume_record_qr_code, null);
        ((RelativeLayout) getRootView()).addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        qrCodeLayout = (ConstraintLayout) view;
        qrCodeLayout.setVisibility(View.GONE);
        initTitleView(getString(StringRes.ticket_consume_record_title), true, false);
        parseIntent();
        // With no record id no request is made, so the page closes and the presenter, views and
        // helpers below are never assigned.
        if (TextUtils.isEmpty(recordId)) {
            finish();
        } else {
            presenter = new TicketConsumeRecordPresenter(this, this.toString());
            orderNumView = (TextView) $(IdRes.tv_order_num);
            orderFeeView = (TextView) $(IdRes.tv_order_fee);
            useTimeView = (TextView) $(IdRes.tv_use_time);
            useShopView = (TextView) $(IdRes.tv_use_shop);
            useChannelView = (TextView) $(IdRes.tv_use_channel);
            ticketFeeView = (TextView) $(IdRes.tv_ticket_fee);
            ticketRealCountView = (TextView) $(IdRes.tv_ticket_real_count);
            serialNumView = (TextView) $(IdRes.tv_serial_num);
            serialNumTipView = (TextView) $(IdRes.tv_serial_num_tip);
            showQrCodeView = (TextView) $(IdRes.mTvShowQrCode);
            serialCodeNumView = (TextView) $(IdRes.tv_serial_code_num);
            qrCodeImage = (SimpleDraweeView) $(IdRes.img_qr_code);
            odCodeImage = (SimpleDraweeView) $(IdRes.img_od_code);
            qrCodeLoader = new QrCodePreviewHelper(null, (RelativeLayout) getRootView(), qrCodeImage);
            odCodeLoader = new BarCodePreviewHelper(null, (RelativeLayout) getRootView(), odCodeImage);
            // Starts the first load; the same method serves later reloads.
            onReload();
        }
    }

    /**
     * Set only on the extras path; on the URI path it stays null and is passed to the presenter as
     * null.
     */
    private TicketResultResultData resultData;
    private void parseIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // A deep link carries the same keys as start2's extras, but in the query string; if the
        // URI is null, every field stays null and initView finishes the page.
        if (!TextUtils.isEmpty(action) && Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                couponId = uri.getQueryParameter("couponId");
                recordId = uri.getQueryParameter("id");
                category = uri.getQueryParameter("category");
                newTypeFlag = uri.getQueryParameter("isNewType");
            }
        } else {
            resultData = (TicketResultResultData) intent.getSerializableExtra(DATA_KEY);
            recordId = intent.getStringExtra("id");
            category = intent.getStringExtra("category");
            couponId = intent.getStringExtra("couponId");
            newTypeFlag = intent.getStringExtra("isNewType");
        }
    }

    /**
     * True from the start of a fade until its onAnimationEnd runs; canExitPage refuses to leave
     * while it is set.
     */
    private boolean animating = false;
    public void onOpenQrCodeUI(View view) {
        // Alpha is set to 0 before the layout is made visible, so it does not appear at full
        // opacity for a frame before fading in.
        qrCodeLayout.setAlpha(0.0f);
        qrCodeLayout.setVisibility(View.VISIBLE);
        animating = true;
        qrCodeLayout.animate()
                .alpha(1.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        TicketConsumeRecordActivity.this.animating = false;
                    }
                })
                .start();

    }

    /**
     * Visibility becomes GONE only in onAnimationEnd, so the overlay still counts as visible
     * during the fade-out. canExitPage calls this with a null view.
     */
    public void onQrCodeClose(View view) {
        animating = true;
        qrCodeLayout.animate()
                .alpha(0.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        qrCodeLayout.setVisibility(View.GONE);
                        TicketConsumeRecordActivity.this.animating = false;
                        super.onAnimationEnd(animation);
                    }
                })

                .start();
    }

    /**
     * Previews whatever URL bindConsumeRecord last set; before binding, no URL has been set on the
     * helper.
     */
    public void onOpenQrCode(View view) {
        qrCodeLoader.show();
    }

    public void onOpenOdCode(View view) {
        odCodeLoader.show();
    }

    @Override
    public void onReload() {
        // The loading view is hidden in showRecord once the presenter delivers a result.
        showLoadingView();
        presenter.loadConsumeRecord(couponId, category, recordId, newTypeFlag, resultData);
    }

    /**
     * Amounts are passed through the gbgood_price format string, and each code image is passed
     * through image_base64 to form a URL from its payload. The barcode is hidden when its data is
     * empty, but the QR code is always loaded, even from an empty value.
     */
    private void bindConsumeRecord(TicketConsumeModel consumeRecord) {
        orderNumView.setText(consumeRecord.getConsumeOrderNo());
        orderFeeView.setText(getString(StringRes.gbgood_price, consumeRecord.getConsumeAmount()));
        useTimeView.setText(consumeRecord.getConsumeTime());
        useShopView.setText(consumeRecord.getConsumeShopName());
        useChannelView.setText(consumeRecord.getConsumeChannels());
        ticketFeeView.setText(getString(StringRes.gbgood_price, consumeRecord.getCouponAmount()));
        ticketRealCountView.setText(getString(StringRes.gbgood_price, consumeRecord.getDeductibleAmount()));
        // An empty serial number hides its text, its tip and the show-code button; nothing here
        // sets them visible again when a value exists.
        if (TextUtils.isEmpty(consumeRecord.getSerialNum())) {
            serialNumView.setVisibility(View.GONE);
            serialNumTipView.setVisibility(View.GONE);
            showQrCodeView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(consumeRecord.getSerialNumOneCode())) {
            odCodeImage.setVisibility(View.GONE);
        } else {
            odCodeImage.setVisibility(View.VISIBLE);
            loadImage(odCodeImage, getString(StringRes.image_base64, consumeRecord.getSerialNumOneCode()));
            odCodeLoader.setImageUrl(getString(StringRes.image_base64, consumeRecord.getSerialNumOneCode()));
        }
        loadImage(qrCodeImage, getString(StringRes.image_base64, consumeRecord.getSerialNumQrCode()));
        qrCodeLoader.setImageUrl(getString(StringRes.image_base64, consumeRecord.getSerialNumQrCode()));
        serialNumView.setText(consumeRecord.getSerialNum());
        serialCodeNumView.setText(consumeRecord.getSerialNum());
    }

    @Override
    public void showRecord(TicketResultResultData record) {
        hideLoadingView();
        // A missing coupon info or consume record is shown as the generic unknown error with code
        // -1, not as a crash.
        if (record.getCouponInfo() == null || record.getCouponInfo().getConsumeRecord() == null) {
            showErrorView(getString(StringRes.unknow_err), -1);
        } else {
            bindConsumeRecord(record.getCouponInfo().getConsumeRecord());
        }


    }

    @Override
    public void showError(String msg) {
        showErrorView(msg, -1);
    }

    @Override
    protected void onBack() {
        // Because && short-circuits, canExitPage, which may start closing the overlay, runs only
        // when both preview helpers allow going back.
        if (qrCodeLoader.canGoBack() && odCodeLoader.canGoBack() && canExitPage()) {
            super.onBack();
        }
    }

    // Closes the code overlay first if it is shown; leaving is allowed only when no animation runs.
    private boolean canExitPage() {
        // Trace: with the overlay visible and idle, the first back press starts the fade-out and
        // returns false. A second press during the fade finds animating true and returns false
        // again. A press after the fade ends finds the overlay GONE and returns true.
        boolean flag = false;
        if (qrCodeLayout.getVisibility() == View.VISIBLE && !animating) {
            onQrCodeClose(null);
        } else if (!animating) {
            flag = true;
        }
        return flag;
    }
}
