/*
 * Shows the details of one exchange order, found by a coupon number read from the launching
 * intent. initView reads that number and calls onBack if it is empty. Otherwise it binds the
 * views, shows the loading view and asks ExchangeDetailPresenter for the order, which answers
 * through getExchangeOrderInfoSucceful or getExchagneOrderInfoFail. On success the gift, cost and
 * shop rows are filled in, and then either the redemption code with its validity or a status view.
 * The activity stays registered on EventBus from initView until onDestroy, and each
 * CouponStatusEvent reloads the order.
 */
package com.cysalix.mixc.activity.mixcmarket;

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

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.dialog.CustomMessageDialog;
import com.cysalix.mixc.R;
import com.cysalix.mixc.CouponStatusEvent;
import com.cysalix.mixc.ExchangeDetailPresenter;
import com.cysalix.mixc.ExchangeOrderView;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.search.ShopDetailActivity;
import com.cysalix.mixc.restful.resultdata.ExchangeInfoResultData;
import com.cysalix.mixc.utils.DateUtils;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.view.CountdownView;
import com.cysalix.mixc.view.PointActionStatusView;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 兑换详细信息
 */

public class MixcExchangeDetailActivity extends BaseActivity implements ExchangeOrderView {
    private TextView giftNameView;
    private TextView valueView;
    private TextView countView;
    private TextView codeStateView;
    private TextView exchangeCodeView;
    private TextView shopNameView;
    private TextView shopFloorView;
    private TextView useView;
    private TextView orderTimeView;
    private TextView totalView;


    private TextView validityView;
    private CountdownView countdownView;
    private SimpleDraweeView giftImageView;
    private SimpleDraweeView codeImageView;
    private ExchangeDetailPresenter exchangePresenter;

    private RelativeLayout shopLayout;
    private RelativeLayout successLayout;

    /**
     * giftId and shopId stay empty until a response arrives; the click handlers below pass
     * whatever value they hold at that moment.
     */
    private String giftId = "";
    private String shopId = "";
    private PointActionStatusView pointStatusView;
    /**
     * Key of the order requested from the presenter; a null or empty value makes initView leave
     * through onBack before any view is bound.
     */
    private String couponNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    protected void initView() {
        mDefaultBg = R.color.color_fe8a3d;
        // Registration happens before the couponNo check, so it also takes place when the screen
        // leaves at once; the unregister in onDestroy relies on it.
        EventBus.getDefault().register(this);
        exchangePresenter = new ExchangeDetailPresenter(this);
        initTitleView("", true, false);
        mTitleBarLayout.setTitleBarBackgroundResource(R.color.transparent);
        mTitleBarLayout.setBackImg(R.drawable.selector_back_arrow);
        // parseIntent must run before the empty check and loadData, since both read couponNo.
        parseIntent();
        if (TextUtils.isEmpty(couponNo)) {
            onBack();
            return;
        }
        // Views are bound before the request is sent, so the presenter callback always finds these
        // fields set.
        bindViews();
        showLoadingView();
        loadData();
    }

    private void parseIntent() {
        Intent mIntent = getIntent();
        String intentAction = mIntent.getAction();
        // An ACTION_VIEW intent from an external web page carries the number as the couponNo query
        // parameter of its data URI; any other intent carries it as a string extra. A VIEW intent
        // without data leaves couponNo null, so initView calls onBack.
        if (!TextUtils.isEmpty(intentAction) && Intent.ACTION_VIEW.equals(intentAction)) { // 外部网页跳转
            Uri data = mIntent.getData();
            if (data != null) {
                couponNo = data.getQueryParameter("couponNo");
            }
        } else {
            couponNo = mIntent.getStringExtra("couponNo");
        }
    }


    private void bindViews() {
        giftNameView = (TextView) $(R.id.tv_exchange_voucher);
        valueView = (TextView) $(R.id.tv_acorn);
        countView = (TextView) $(R.id.tv_number);
        codeStateView = (TextView) $(R.id.code_state);
        exchangeCodeView = (TextView) $(R.id.redeem_code);
        shopNameView = (TextView) $(R.id.shop_name);
        orderTimeView = (TextView) $(R.id.tv_make_order_time);
        totalView = (TextView) $(R.id.tv_exchange_total);
        validityView = (TextView) $(R.id.tv_surplue_date);
        countdownView = (CountdownView) $(R.id.tv_countDown);
        codeImageView = (SimpleDraweeView) $(R.id.code_image);
        giftImageView = (SimpleDraweeView) $(R.id.sv_redemption_voucher);
        shopFloorView = (TextView) $(R.id.shop_floor);
        shopLayout = (RelativeLayout) $(R.id.shop_layout);
        successLayout = (RelativeLayout) $(R.id.layout_point_success);
        useView = (TextView) $(R.id.tv_exchange_use);
        pointStatusView = (PointActionStatusView) $(R.id.view_point_handler);
    }

    private void showExchangeInfo(final ExchangeInfoResultData data) {
        // A null model leaves every view unfilled, but the loading view has already been hidden by
        // the caller.
        if (data != null) {
            giftId = data.getGiftId();
            bindGiftInfo(data);
            bindUseInfo(data);
            bindShopInfo(data);
            // State 2 shows the success layout with the code. Any other state hides it and hands
            // that state and the fail reason to PointActionStatusView, always with 2 as the first
            // argument.
            if (data.getState() == 2) {
                successLayout.setVisibility(View.VISIBLE);
                pointStatusView.setVisibility(View.GONE);
                showCodeState(data);
            } else {
                successLayout.setVisibility(View.GONE);
                pointStatusView.setVisibility(View.VISIBLE);
                pointStatusView.updateView(2, data.getState(), data.getFailReason());
            }
        }
    }

    private void showCodeState(ExchangeInfoResultData data) {
        // An exchangeState of 3 stamps the code expired and 2 stamps it used; any other value
        // hides the stamp and lets showEndDate fill the validity line. The code text and QR image
        // are set in all three cases.
        if (data.getExchangeState() == 3) {
            codeStateView.setVisibility(View.VISIBLE);
            codeStateView.setText(ResourceUtils.getString(this, R.string.expirse));
            validityView.setText(ResourceUtils.getString(this, R.string.exchange_out_of_date));   //已失效
        } else if (data.getExchangeState() == 2) {
            codeStateView.setVisibility(View.VISIBLE);
            codeStateView.setText(ResourceUtils.getString(this, R.string.already_use));  //已使用
            validityView.setText(ResourceUtils.getString(this, R.string.exchange_already_use));    //已使用
        } else {
            codeStateView.setVisibility(View.GONE);
            showEndDate(data);
        }
        exchangeCodeView.setText(data.getExchangeCode());
        // The QR field is formatted into the image_base64 string resource, and the result is
        // loaded as the image source.
        loadImage(codeImageView, getResources().getString(R.string.image_base64, data.getExchangeQRCode()));
    }

    private void bindGiftInfo(ExchangeInfoResultData data) {
        loadImage(giftImageView, data.getGiftPictureUrl());
        giftNameView.setText(data.getGiftName());
        valueView.setText(PublicMethod.getValueString(data.getType(), data.getValue()));
        countView.setText(getString(R.string.exchange_count, data.getExchangeCount()));
    }

    private void bindShopInfo(final ExchangeInfoResultData data) {
        // shopId is stored for onShopClick; an empty id hides the whole shop row.
        shopId = data.getShopId();
        if (!TextUtils.isEmpty(shopId)) {
            shopLayout.setVisibility(View.VISIBLE);
            shopNameView.setText(data.getShopName());
            shopFloorView.setText(TextUtils.isEmpty(data.getExchangeAddress()) ? "" : data.getExchangeAddress());
            // The listener captures this response's data, so a later reload binds a fresh listener
            // with the new shop id.
            shopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MixcExchangeDetailActivity.this, ShopDetailActivity.class);
                    intent.putExtra("shopId", data.getShopId());
                    startActivity(intent);
                }
            });
        } else
            shopLayout.setVisibility(View.GONE);
    }

    private void bindUseInfo(ExchangeInfoResultData data) {
        // Type 2 is labelled as points; every other type is labelled as coins, matching the
        // comment beside the text.
        boolean isPoint = data.getType() == 2;
        useView.setText(isPoint ? R.string.exchange_use_point : R.string.exchange_use_coin);   //积分  桔子
        orderTimeView.setText(DateUtils.formatDateTime(data.getExchangeTime()));
        // The total is the unit value times the count parsed from its string form, for example 50
        // and "3" give 150. A count that is not a decimal integer makes Integer.parseInt throw
        // NumberFormatException.
        int totalData = data.getValue() * Integer.parseInt(data.getExchangeCount());
        totalView.setText(PublicMethod.getValueString(data.getType(), totalData));
    }

    public void showEndDate(final ExchangeInfoResultData data) {
        // Only the first two entries of the returned array are read. time[0] chooses the display,
        // and time[1], scaled by 1000, is the starting value handed to the countdown.
        long[] time = DateUtils.getTimeDifference(DateUtils.getCurrentTime(), data.getValidityEndDate());
        // time[0] of 0 starts a live countdown. A value from 1 to 4 shows the remaining count with
        // one character in red. A negative value or one of 5 and above shows the full start-to-end
        // validity range.
        if (time[0] < 5 && time[0] >= 0) {
            if (time[0] == 0) {
                validityView.setVisibility(View.INVISIBLE);
                countdownView.setVisibility(View.VISIBLE);
                countdownView.start(time[1] * 1000);
                // When the countdown ends, the view swaps back to the validity text showing it as
                // out of date, without reloading the order.
                countdownView.setOnCountdownEndListener(new CountdownView.CountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        countdownView.setVisibility(View.INVISIBLE);
                        validityView.setVisibility(View.VISIBLE);
                        validityView.setText(getResources().getString(R.string.exchange_out_of_date));
                    }
                });
            } else {
                // Since time[0] is between 1 and 4 here, it is one digit; the span from 5 to 6
                // colours exactly the character at index 5 of the formatted text.
                SpannableString ss = new SpannableString(getString(R.string.term_of_validity_date, String.valueOf(time[0])));
                ss.setSpan(new ForegroundColorSpan(Color.RED), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                validityView.setText(ss);
            }
        } else {
            validityView.setText(getResources().getString(R.string.event_entry_valid_period_to, DateUtils.formatDate(data.getValidityStartDate()), DateUtils.formatDate(data.getValidityEndDate())));  //有效期： 至
        }
    }

    /**
     * Called from initView, onReload and the event handler; each call sends a new request for the
     * same couponNo.
     */
    public void loadData() {
        exchangePresenter.loadExchangeOrderInfo(couponNo);
    }

    @Override
    public void onReload() {
        loadData();
    }


    @Override
    public void getExchangeOrderInfoSucceful(ExchangeInfoResultData model) {//获取成功
        // The loading view is hidden only on success; a failure replaces it with the error view
        // and the code -1 instead.
        hideLoadingView();
        showExchangeInfo(model);
    }

    @Override
    public void getExchagneOrderInfoFail(String errorMsg) {//获取失败
        showErrorView(errorMsg, -1);
    }


    public void onCashCouponClick(View view) {
        // Opens the gift detail with the gift id from the last response, or an empty id if none
        // has arrived yet.
        MixcExchangeGiftDetailInfoActivity.gotoGiftDetailActivity(this, giftId);
    }

    public void onShopClick(View view) {
        Intent intent = new Intent(this, ShopDetailActivity.class);
        // Uses the stored shopId, which is empty until a response arrives.
        intent.putExtra("shopId", shopId);
        startActivity(intent);
    }

    /**
     * 优惠券状态更新时处理
     */
    @Subscribe
    public void onEventMainThread(CouponStatusEvent messageEvent) {
        // The reload runs for every event, even a null one; the dialog appears only when the
        // status read through getMessage().getMsgExtraParams() is 1.
        loadData();  //刷新数据
        if (messageEvent != null) {
            int couponStatus = messageEvent.getMessage().getMsgExtraParams().getCouponStatus();
            if (couponStatus == 1) {
                CustomMessageDialog messageDialog = new CustomMessageDialog(this);
                messageDialog.setContentMessage(ResourceUtils.getString(this, R.string.coupon_gift));
                messageDialog.setBottomMessage(ResourceUtils.getString(this, R.string.know));
                messageDialog.show();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering comes before super.onDestroy and pairs with the registration in initView,
        // so no further events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected String getPageId() {
        // Fixed page identifier string reported to BaseActivity.
        return "105004";
    }
}
