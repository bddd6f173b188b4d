/*
 * Shows the details of one exchange order, found by a coupon number taken from the launching
 * intent. initView reads that number, binds the views, builds the QR helper, shows the loading
 * view and asks the presenter for the order. The presenter reports back through showExchangeInfo
 * or showExchangeError. bindExchangeInfo then fills the gift, totals and shop sections, and only
 * when the order state is 2 does it render the code state and validity. The activity registers
 * with EventBus in initView and unregisters in onDestroy, and every MessageEvent triggers a fresh
 * load.
 */
package com.melretec.mixcmarket.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.model.MessageEvent;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.StatusBarLightModeUtil;
import com.cysalix.lib.view.dialog.CustomMessageDialog;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.DateUtil;
import com.cysalix.mixc.ExchangeView;
import com.cysalix.mixc.QrCodeAnimator;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ViewHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.basecommonlib.view.PointActionStatusView;
import com.melretec.mixcmarket.R;
import com.melretec.mixcmarket.presenter.MixcExchangeOrderInfoPresenter;
import com.melretec.mixcmarket.restful.resultdata.ExchangeInfoResultData;
import com.melretec.router.annotation.annotation.Router;

/**
 * 兑换详情
 */
@Router(path = "/giftExchagenDetail")
public class MixcExchangeDetailActivity extends BaseActivity implements ExchangeView {

    public RelativeLayout successLayout;
    public TextView voucherNameText;
    public TextView acornText;
    public TextView exchangeCountText;
    public TextView codeStateText;
    public SimpleDraweeView codeImage;
    public TextView redeemCodeText;
    public TextView shopNameText;
    public SimpleDraweeView voucherPicture;
    public RelativeLayout shopLayout;
    public TextView shopFloorText;

    public TextView exchangeUseText;
    public TextView makeOrderTimeText;
    public TextView exchangeTotalText;
    public TextView surplusDateText;
    public CountdownView countDownView;
    public PointActionStatusView pointActionStatusView;

    public MixcExchangeOrderInfoPresenter orderInfoPresenter;
    public String couponNo;
    public QrCodeAnimator qrCodeHelper;

    /**
     * Starts empty rather than null, so tapping the gift before data arrives passes an empty id;
     * bindExchangeInfo overwrites it.
     */
    public String giftId = "";
    /**
     * Set by bindShopInfo on every bind, including to an empty value when the order has no shop.
     */
    public String shopId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_detail;
    }


    @Override
    public void initView() {
        int resId = R.color.color_fe8a3d;
        setDeFaultBg(resId, 0);
        // Registration happens before the coupon check, so it also occurs on the early-exit path;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        StatusBarLightModeUtil.setStatusBarLightMode(getWindow(), false);
        mStatusBar.setBackgroundResource(resId);

        orderInfoPresenter = new MixcExchangeOrderInfoPresenter(this);
        initTitleView("", true, false);
        mTitleBarLayout.setTitleBarBackgroundResource(R.color.transparent);
        mTitleBarLayout.setBackImg(R.drawable.back_arrow_selector);

        readCouponNoFromIntent();
        // With no coupon number there is nothing to load, so the page backs out before binding
        // views. qrCodeHelper stays null in that case, which is why onBack tests it for null.
        if (TextUtils.isEmpty(couponNo)) {
            onBack();
            return;
        }

        bindViews();

        // Must follow bindViews, because codeImage is only assigned there.
        qrCodeHelper = new QrCodeAnimator(findViewById(R.id.scrollview), (RelativeLayout) mView, codeImage);

        // The loading view is hidden only in showExchangeInfo; the error path replaces it with the
        // error view instead.
        showLoadingView();
        loadOrderInfo();
    }

    @Override
    public void showExchangeInfo(ExchangeInfoResultData resultData) {
        // A null result hides the loader but binds nothing, since bindExchangeInfo returns early.
        hideLoadingView();
        bindExchangeInfo(resultData);
    }

    @Override
    public void showExchangeError(String message) {
        showErrorView(message, -1);
    }

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void loadDataSuccess(Object object) {
        ViewHelper.showData(this, object);
    }

    @Override
    public String getPageId() {
        return "105004";
    }


    @Override
    public void onBack() {
        // Once the QR helper exists, back proceeds only when canExit returns true; otherwise the
        // press is swallowed.
        if (qrCodeHelper != null) {
            if (qrCodeHelper.canExit()) {
                super.onBack();
            }
        } else {
            super.onBack();
        }
    }

    public void onCashCouponClick(View view) {
        MixcExchangeGiftDetailInfoActivity.start(this , giftId);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any event, whatever its content, reloads the order. The dialog appears only when the extra
     * params carry coupon status 1.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        loadOrderInfo();
        if (event != null && event.getNewMessageModlel().getMsgExtraParams().getCouponStatus() == 1) {
            CustomMessageDialog dialog = new CustomMessageDialog(this);
            dialog.setContentMessage(ResourceUtils.getString(this, R.string.coupon_gift));
            dialog.setBottomMessage(ResourceUtils.getString(this, R.string.know));
            dialog.show();
        }
    }

    public void onQrCodeClick(View view) {
        // Relies on initView having created qrCodeHelper.
        qrCodeHelper.toggle();
    }

    @Override
    public void onReload() {
        loadOrderInfo();

    }

    public void onShopClick(View view) {
        RouterNavigator.openShopDetail(shopId);
    }

    /**
     * Intents with no action or a non-VIEW action take the "couponNo" extra. VIEW intents take the
     * "couponNo" query parameter from the data URI, so a URI ending "?couponNo=ABC" yields "ABC".
     * A VIEW intent without data leaves couponNo unset, and initView then backs out.
     */
    public final void readCouponNoFromIntent() {
        //从intent中获取
        Intent intent = getIntent();
        String action = intent.getAction();
        if (TextUtils.isEmpty(action) || !Intent.ACTION_VIEW.equals(action)) {
            couponNo = intent.getStringExtra("couponNo");
            return;
        }
        Uri uri = intent.getData();
        if (uri != null) {
            couponNo = uri.getQueryParameter("couponNo");
        }
    }

    /**
     * Must run before any bind method, since all of them dereference these fields.
     */
    public final void bindViews() {
        voucherNameText = (TextView) $(R.id.tv_exchange_voucher);
        acornText = (TextView) $(R.id.tv_acorn);
        exchangeCountText = (TextView) $(R.id.tv_number);
        codeStateText = (TextView) $(R.id.code_state);
        redeemCodeText = (TextView) $(R.id.redeem_code);
        shopNameText = (TextView) $(R.id.shop_name);
        makeOrderTimeText = (TextView) $(R.id.tv_make_order_time);
        exchangeTotalText = (TextView) $(R.id.tv_exchange_total);
        surplusDateText = (TextView) $(R.id.tv_surplue_date);
        countDownView = (CountdownView) $(R.id.tv_countDown);
        codeImage = (SimpleDraweeView) $(R.id.code_image);
        voucherPicture = (SimpleDraweeView) $(R.id.sv_redemption_voucher);
        shopFloorText = (TextView) $(R.id.shop_floor);
        shopLayout = (RelativeLayout) $(R.id.shop_layout);
        successLayout = (RelativeLayout) $(R.id.layout_point_success);
        exchangeUseText = (TextView) $(R.id.tv_exchange_use);
        pointActionStatusView = (PointActionStatusView) $(R.id.view_point_handler);
    }

    public final void renderExchangeState(ExchangeInfoResultData resultData) {
        // State 3 shows the expired label, state 2 shows the used label, and any other state hides
        // the label and lets bindValidityPeriod fill the date line.
        if (resultData.getExchangeState() == 3
         ) {
            codeStateText.setVisibility(View.VISIBLE);
            codeStateText.setText(ResourceUtils.getString(this,R.string.expirse));
            surplusDateText.setText(ResourceUtils.getString(this, R.string.exchange_out_of_date));
        } else if (resultData.getExchangeState() == 2){
            codeStateText.setVisibility(View.VISIBLE);
            codeStateText.setText(ResourceUtils.getString(this,R.string.already_use));
            surplusDateText.setText(ResourceUtils.getString(this,R.string.exchange_already_use));
        }else {
            codeStateText.setVisibility(View.GONE);
            bindValidityPeriod(resultData);
        }
        // The code text and QR image are set in every branch. The image view and the helper get
        // the same string, built by formatting the QR data into the image_base64 resource.
        redeemCodeText.setText(resultData.getExchangeCode());
        loadImage(codeImage, getResources().getString(R.string.image_base64,resultData.getExchangeQRCode()));
        qrCodeHelper.setImageUrl(getString(R.string.image_base64, resultData.getExchangeQRCode()));
    }


    public final void bindExchangeInfo(final ExchangeInfoResultData resultData) {
        if (resultData == null) {
            return;
        }
        // Stored before the state check, so the gift link works for failed orders too.
        giftId = resultData.getGiftId();
        bindGiftInfo(resultData);
        bindExchangeDetails(resultData);
        bindShopInfo(resultData);
        // Only state 2 shows the success layout with code and validity. Every other state goes to
        // the status view together with the failure reason.
        if (resultData.getState() == 2) {
            successLayout.setVisibility(View.VISIBLE);
            pointActionStatusView.setVisibility(View.GONE);
            renderExchangeState(resultData);
        } else {
            successLayout.setVisibility(View.GONE);
            pointActionStatusView.setVisibility(View.VISIBLE);
            pointActionStatusView.setStatus(2, resultData.getState(), resultData.getFailReason());
        }
    }


    public final void bindGiftInfo(ExchangeInfoResultData resultData) {
        loadImage(voucherPicture, resultData.getGiftPictureUrl());
        voucherNameText.setText(resultData.getGiftName());
        acornText.setText(BaseCommonLibApplication.getInstance().getString(com.melretec.basecommonlib.R.string.mixc_point, resultData.getValue()));
        exchangeCountText.setText(getString(R.string.exchange_count, resultData.getExchangeCount()));
    }


    /**
     * Example: a value of 200 and a count of "3" show a total of 600.
     */
    public final void bindExchangeDetails(final ExchangeInfoResultData resultData) {
        // type 2 是积分
        boolean forPoint = resultData.getType() == 2;
        // Any type other than 2 gets the coin label.
        exchangeUseText.setText(forPoint ? R.string.exchange_use_point : R.string.exchange_use_coin);
        makeOrderTimeText.setText(DateUtil.formatYear(resultData.getExchangeTime()));
        // The value goes through String.valueOf so any type that prints as an integer parses. A
        // non-numeric value or count throws NumberFormatException, and a product beyond the int
        // range wraps.
        int value = Integer.parseInt(String.valueOf(resultData.getValue()));
        int count = Integer.parseInt(resultData.getExchangeCount());
        exchangeTotalText.setText(BaseCommonLibApplication.getInstance().getString(com.melretec.basecommonlib.R.string.mixc_point, value * count));
    }

    public final void bindShopInfo(final ExchangeInfoResultData resultData) {

        shopId = resultData.getShopId();
        // Without a shop id the whole shop section is hidden and no click listener is attached.
        if (TextUtils.isEmpty(shopId)) {
            shopLayout.setVisibility(View.GONE);
            return;
        }
        shopLayout.setVisibility(View.VISIBLE);
        shopNameText.setText(resultData.getShopName());
        // A null or empty address shows as blank text.
        shopFloorText.setText(TextUtils.isEmpty(resultData.getExchangeAddress()) ? "" : resultData.getExchangeAddress());
        shopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterNavigator.openShopDetail(resultData.getShopId());
            }
        });
    }

    /**
     * Called from initView, onReload and every MessageEvent, and each call asks the presenter
     * again for the same coupon.
     */
    public void loadOrderInfo() {
        orderInfoPresenter.loadOrderInfo(couponNo);
    }

    public void bindValidityPeriod(final ExchangeInfoResultData resultData) {
        // Index 0 of the span holds whole days and index 1 holds seconds. Both are measured from
        // the current date-time to the validity end date.
        long[] timeSpan = DateFormats.getDaysAndSecondsBetween(DateFormats.getCurrentDateTime(), resultData.getValidityEndDate());
        long d = timeSpan[0];
        // Only 1 to 5 remaining days get special display. Zero, negative or more than 5 days fall
        // through to the plain start-to-end date range.
        if (d <= 5 && d >= 1) {
            if (d == 1) {
                surplusDateText.setVisibility(View.INVISIBLE);
                countDownView.setVisibility(View.VISIBLE);
                // Seconds become milliseconds for the countdown, and the end listener is attached
                // right after starting it.
                countDownView.start(timeSpan[1] * 1000);
                countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {

                    @Override
                    public void onEnd(CountdownView cv) {
                        // When the countdown finishes, the page switches to the expired look
                        // without reloading, matching what renderExchangeState shows for state 3.
                        countDownView.setVisibility(View.INVISIBLE);
                        codeStateText.setVisibility(View.VISIBLE);
                        codeStateText.setText(getResources().getString(R.string.expirse));
                        surplusDateText.setVisibility(View.VISIBLE);
                        surplusDateText.setText(getResources().getString(R.string.exchange_out_of_date));
                    }
                });
            } else {
                SpannableString ss = new SpannableString(getString(R.string.term_of_validity_date, String.valueOf(timeSpan[0])));
                // The fixed range 5 to 6 colors exactly one character, expected to be the day
                // count in the formatted text. Here d is between 2 and 5, so the count is always a
                // single digit.
                ss.setSpan(new ForegroundColorSpan(Color.RED), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                surplusDateText.setText(ss);
            }
        } else {
            // Example: with 10 days left, the line shows the start and end dates in dotted form,
            // for instance a range from start to end, with no countdown.
            surplusDateText.setText(getResources().getString(R.string.event_entry_valid_period_to, DateFormats.formatDotDateFromDateTime(resultData.getValidityStartDate()), DateFormats.formatDotDateFromDateTime(resultData.getValidityEndDate())));
        }
    }

}
