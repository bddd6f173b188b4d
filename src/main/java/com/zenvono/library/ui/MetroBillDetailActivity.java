/*
 * Shows the details of one bill record that start passes in as a Serializable extra. initData
 * reads the record and fills the views bound in initView. The trade time is reformatted, amounts
 * go through PayUtils with a leading minus, and optional discount rows are hidden when their
 * amount is zero. A status text and icon are chosen from the pair of order type and trade state.
 */
package com.zenvono.library.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvono.library.R;
import com.zenvono.library.base.BaseActivity;
import com.zenvono.library.http.response.ZenvoNoRecordResponse;
import com.cysalix.mixc.ColorUtils2;
import com.zenvono.library.util.DateFormatUtils;
import com.zenvono.library.util.PayUtils;
import com.zenvono.library.util.StatusBarUtils;

/**
 * 账单详情
 */
public class MetroBillDetailActivity extends BaseActivity {

    private ImageView statusLogo;
    private TextView statusText;
    private TextView amountText;

    private TextView titleText;
    private TextView serialNumberText;
    private TextView tradingTimeText;
    private TextView orderTypeText;
    private TextView payChannelText;
    private View discountAmountLayout;
    private TextView discountAmountText;

    private TextView orderDescText;
    private TextView orderAmountText;

    private View couponDiscountView;
    private TextView couponDiscountText;

    @Override
    public int getLayoutId() {
        return R.layout.metro_activity_bill_detail;
    }

    @Override
    public void initData() {

        // The key matches the one that start writes.
        ZenvoNoRecordResponse.ZenvoNoRecordBean bean =
                (ZenvoNoRecordResponse.ZenvoNoRecordBean) getSerializable("bill_item");
        titleText.setText("上海地铁");
        // payDate is parsed as yyyyMMddHHmmss and shown as yyyy-MM-dd HH:mm:ss; if anything
        // throws, for example on a missing or badly formatted date, the exception is printed and
        // the time view keeps its layout text.
        try {
            String s = DateFormatUtils.formatDate(DateFormatUtils.parseDate(bean.payDate, DateFormatUtils.getThreadDateFormat("yyyyMMddHHmmss")), DateFormatUtils.getThreadDateFormat("yyyy-MM-dd HH:mm:ss"));
            tradingTimeText.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        orderAmountText.setText(PayUtils.formatAmount(bean.orderAmount));
        // The coupon row shows only for a nonzero universalAmount, as a negative figure.
        if (bean.universalAmount != 0) {
            couponDiscountView.setVisibility(View.VISIBLE);
            couponDiscountText.setText("-" + PayUtils.formatAmount(bean.universalAmount));
        } else {
            couponDiscountView.setVisibility(View.GONE);
        }
        // When orderDet is empty, the order type view is left unchanged.
        if (!TextUtils.isEmpty(bean.orderDet)) {
            orderTypeText.setText(bean.orderDet);
        }
        serialNumberText.setText(bean.assetsFlowId);
        orderDescText.setText(bean.orderTitle);
        payChannelText.setText(PayUtils.getChannelName(bean.payChannel));
        // The headline amount is what was paid, payAmount, shown with a minus sign, rather than
        // orderAmount.
        amountText.setText("-" + PayUtils.formatAmount(bean.payAmount));

        // The platform discount row is hidden when platformPreferAmount is zero.
        if (bean.platformPreferAmount == 0) {
            discountAmountLayout.setVisibility(View.GONE);
        } else {
            discountAmountLayout.setVisibility(View.VISIBLE);
            discountAmountText.setText("-" + PayUtils.formatAmount(bean.platformPreferAmount));
        }

        // The status depends on orderType first; a TICKET_CHARGE order succeeds only in state
        // CRED_CHAR_SUCC, and every other state counts as a failure.
        if (TextUtils.equals(bean.orderType, "TICKET_CHARGE")) {
            if (TextUtils.equals(bean.tradeState, "CRED_CHAR_SUCC")) { //充值成功
                statusText.setText("交易成功");
                statusLogo.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.metro_success_ic));
            } else {
                statusText.setText("交易失败");
                statusLogo.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.metro_fail_ic));
            }
        } else if (TextUtils.equals(bean.orderType, "1")) {
            if (TextUtils.equals(bean.tradeState, "PAY_SUCCESS")) {
                statusText.setText("交易成功");
                statusLogo.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.metro_success_ic));
            } else if (TextUtils.equals(bean.tradeState, "TS_PAY_EXCEPTION")) { //订单异常
                statusText.setText("订单异常");
                statusLogo.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.metro_warning_ic));
            } else {
                statusText.setText("交易失败");
                statusLogo.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.metro_fail_ic));
            }
        } else if (TextUtils.equals(bean.orderType, "btbid100")) {
            if (TextUtils.equals(bean.tradeState, "00")) {
                statusText.setText("交易成功");
                statusLogo.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.metro_success_ic));
            } else if (TextUtils.equals(bean.tradeState, "02")) {
                statusText.setText("交易失败");
                statusLogo.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.metro_fail_ic));
            }
        }
    }

    /**
     * Binds every view that initData writes to, so it has to run before initData fills them.
     */
    @Override
    public void initView() {
        StatusBarUtils.fitTitleBar(findViewById(R.id.titleBarRl));
        StatusBarUtils.setStatusBarColor(this, ColorUtils2.getColor(R.color.metro_white));
        StatusBarUtils.setLightMode(this, true);

        setTitleText("账单详情");

        statusLogo = findViewById(R.id.billStatusLogoImg);
        statusText = findViewById(R.id.billStatusTv);
        amountText = findViewById(R.id.billAmountTv);

        titleText = findViewById(R.id.billTitleTv);
        serialNumberText = findViewById(R.id.billSerialNumberTv);
        tradingTimeText = findViewById(R.id.billTradingTimeTv);
        orderTypeText = findViewById(R.id.billOrderTypeTv);
        payChannelText = findViewById(R.id.billPayChannelTv);
        discountAmountLayout = findViewById(R.id.billDiscountAmountLl);
        discountAmountText = findViewById(R.id.billDiscountAmountTv);

        orderDescText = findViewById(R.id.billOrderDescTv);
        orderAmountText = findViewById(R.id.billOrderAmountTv);

        couponDiscountView = findViewById(R.id.couponDiscountView);
        couponDiscountText = findViewById(R.id.couponDiscountTv);

        setOnClickListener(R.id.backTv);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backTv) {
            finish();
        }
    }

    /**
     * Packs the bean under "bill_item", the key that initData reads back.
     */
    public static void start(Context context, ZenvoNoRecordResponse.ZenvoNoRecordBean item) {
        Intent intent = new Intent(context, MetroBillDetailActivity.class);
        intent.putExtra("bill_item", item);
        context.startActivity(intent);
    }
}
