/*
 * A bottom-anchored dialog that shows a parking bill (fee, discount, coupon names, parking time)
 * and lets the user pick one of up to three pay ways and start paying. The constructor binds views
 * and calls setTradeInfo, which runs refreshView: it resets the unpaid panel, stacks the listed
 * pay-way rows, enables or disables each row, picks a default pay way and starts the
 * once-per-second countdown. Tapping the pay button hands selectedPayWay and the trade info to
 * PayCallback.onGoPay; while the paying flag is set the dialog cannot be cancelled and the
 * countdown stops rescheduling. paySuc then switches to the success panel. Dismissing stops the
 * countdown and clears tradeInfo, so setTradeInfo must be called again before reuse.
 */
package com.cysalix.mixc.activity.park.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.ScreenUtils;
import com.cysalix.mixc.model.PointPayModel;
import com.cysalix.mixc.restful.resultdata.TradeInfoResultData;
import com.cysalix.mixc.utils.DateUtils;
import com.cysalix.mixc.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class ParkPayDialog extends Dialog {
    /**
     * Pay-way codes compared with PayWayListBean.getPayWay() and passed to onGoPay; POINT_ENOUGHT
     * is the getIsEnoughUsePoint() value that allows point payment.
     */
    public static final String PAY_POINT = "11";
    public static final String PAY_ALI = "3";
    public static final String PAY_WX = "4";
    public static final String POINT_ENOUGHT = "1";
    private RelativeLayout rlUnpayState;
    private RelativeLayout rlPaySucState;
    private RelativeLayout payingOut;
    private TextView tvFinalPayFee;
    private TextView tvCancel;
    private TextView tvParkTime;
    private TextView tvDiscountAmount;
    private TextView tvCountDown;
    private TextView tvNeedPay;
    private LinearLayout llCouponOut;
    private FrameLayout llPayList;
    private RelativeLayout rlGoPay;
    private RelativeLayout rlAlipay;
    private RelativeLayout rlWxpay;
    private RelativeLayout rlPointpay;
    private ImageView aliSelect;
    private ImageView wxSelect;
    private ImageView pointSelect;
    private ImageView imgAli;
    private ImageView imgWx;
    private ImageView imgPointWay;
    private TextView tvSucCancel;
    private TextView tvOk;
    private TextView tvLeaveTip;
    private TextView tvPointCount;
    private TextView tvPointRule;
    private BaseActivity activity;
    /**
     * Amount left after the discount, clamped at 0; when it is 0 every pay way is disabled.
     */
    private double chargeAmount;
    private boolean pointPayEnabled;
    private boolean wxPayEnabled;
    private boolean aliPayEnabled;
    /**
     * Set once onGoPay accepts a payment and cleared by paySuc, refreshView or dismiss; it blocks
     * repeat taps, stops the countdown from rescheduling and keeps the dialog non-cancelable.
     */
    private boolean paying = false;
    /**
     * Stays null until selectPayWay accepts a code and keeps its last value when a refresh can
     * select nothing; it is passed to onGoPay unchecked.
     */
    private String selectedPayWay = null;
    private TradeInfoResultData tradeInfo;
    private PayCallback payCallback;
    /**
     * Pool of coupon TextViews removed during a refresh, reused by createCouponView before any new
     * view is created.
     */
    private ArrayList<TextView> couponViews = new ArrayList<>(4);
    private PromptDialog timeOutDialog;

    /**
     * Created on the constructing thread's looper, so countdown ticks run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * 超时
     */
    private Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            // tradeInfo is nulled on dismiss, so a tick that is already posted does nothing after
            // the dialog closes.
            if (tradeInfo != null) {
                if (tradeInfo.getTimeOut() <= 0) {
                    tvCountDown.setText("0");
                    showTimeOutDialog();
                } else {
                    tvCountDown.setText(DateUtils.formatCountDown(tradeInfo.getTimeOut()));
                    tradeInfo.setTimeOut(tradeInfo.getTimeOut() - 1);
                    // Once paying is set, the chain ends here; it is restarted only by
                    // refreshView.
                    if (!paying && tradeInfo.getTimeOut() >= 0)
                        handler.postDelayed(this, 1000);
                }
            }
        }
    };
    /**
     * Seconds the user has to leave after paying; the tip shows it as whole minutes.
     */
    private int parkExitTimeOutStamp;
    private TextView tvWxPay;
    private TextView tvAliPay;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Logs a statistics event before closing; the dismiss listener then stops the
                // countdown.
                case R.id.tv_cancel:
                    StatisticsUtils.onEvent(v.getContext(), "1500010");
                    dismiss();
                    break;


                case R.id.ll_alipay:
                    selectPayWay(PAY_ALI);
                    break;


                case R.id.ll_wxpay:
                    selectPayWay(PAY_WX);
                    break;

                case R.id.ll_pointpay:
                    selectPayWay(PAY_POINT);
                    break;

                case R.id.rl_go_pay:
                    // The guard ignores repeat taps while a payment is in progress.
                    if (!paying) {
                        paying = true;
                        // The callback decides whether payment started; only a true result shows
                        // the paying overlay and locks the dialog against back and outside taps.
                        if (payCallback != null && payCallback.onGoPay(selectedPayWay, tradeInfo)) {
                            //支付
                            paying = true;
                            payingOut.setVisibility(View.VISIBLE);
                        } else {
                            paying = false;
                        }
                        // When the callback refuses, paying is false again, so the dialog becomes
                        // cancelable once more.
                        setCancelable(!paying);
                        setCanceledOnTouchOutside(!paying);
                    }
                    break;

                // Both success buttons only notify the callback; they do not dismiss the dialog
                // themselves.
                case R.id.tv_suc_cancel:
                case R.id.tv_ok:
                    if (payCallback != null)
                        payCallback.onDialogClosed();
                    break;
            }
        }
    };
    private RelativeLayout rlParkServiceFeeTip;
    private TextView tvParkFeeTip;
    private TextView tvParkServiceFeeTip;

    /**
     * The context is cast to BaseActivity, so any other context throws ClassCastException. The
     * content view must be set before initViews, and initViews must run before setTradeInfo, which
     * fills the views without showing the dialog.
     */
    public ParkPayDialog(Context context, TradeInfoResultData mTradeInfo, PayCallback parkPay, int exitTimeOutStamp) {
        super(context, R.style.dialog);
        activity = (BaseActivity) context;
        this.payCallback = parkPay;
        this.parkExitTimeOutStamp = exitTimeOutStamp;
        setContentView(R.layout.layout_park_pay_dialog);
        // Anchors the window to the bottom of the screen, full width and as tall as its content.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        initViews();
        setTradeInfo(mTradeInfo, false);
        // When the user closes the dialog from the success panel (possible once paySuc makes it
        // cancelable again), this still reports onDialogClosed. It also ends the countdown and
        // clears tradeInfo.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (rlPaySucState.getVisibility() == View.VISIBLE && payCallback != null)
                    payCallback.onDialogClosed();
                paying = false;
                handler.removeCallbacks(countDownTask);
                ParkPayDialog.this.tradeInfo = null;
            }
        });
    }

    public int getExitTimeOutStamp() {
        return parkExitTimeOutStamp;
    }

    /**
     * Writes the leave tip with the minutes from integer division and colours the text from
     * character 7, covering the minute digits plus two characters. Example: 900 seconds gives
     * "15", so characters 7 to 11 are coloured; 90 seconds gives 1 minute.
     */
    public void setParkExitTimeOutStamp(int parkExitTimeOutStamp) {
        this.parkExitTimeOutStamp = parkExitTimeOutStamp;
        String minute = String.valueOf(parkExitTimeOutStamp / 60);
        tvLeaveTip.setText(getContext().getString(R.string.pay_suc_leave_tip, parkExitTimeOutStamp / 60));
        SpannableStringBuilder builder = new SpannableStringBuilder(tvLeaveTip.getText().toString());
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#fb4549")), 7, 7 + minute.length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLeaveTip.setText(builder);

    }

    /**
     * Same as setParkExitTimeOutStamp but uses the parking-service tip string and starts the
     * colour at character 17. Example: 600 seconds gives "10", so characters 17 to 21 are
     * coloured. refreshView uses this variant.
     */
    public void setParkServiceExitTimeOutStamp(int parkExitTimeOutStamp) {
        this.parkExitTimeOutStamp = parkExitTimeOutStamp;
        String minute = String.valueOf(parkExitTimeOutStamp / 60);
        tvLeaveTip.setText(getContext().getString(R.string.park_service_pay_suc_leave_tip, parkExitTimeOutStamp / 60));
        SpannableStringBuilder builder = new SpannableStringBuilder(tvLeaveTip.getText().toString());
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#fb4549")), 17, 17 + minute.length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLeaveTip.setText(builder);
    }

    /**
     * Replaces the trade info and re-renders; when atOnce is true, refreshView also shows the
     * dialog. A null trade leaves the views as they were. Returns this for chaining.
     */
    public Dialog setTradeInfo(TradeInfoResultData mTradeInfo, boolean atOnce) {
        this.tradeInfo = mTradeInfo;
        refreshView(atOnce);
        return this;
    }

    /**
     * All clickable views share the single onClickListener, which dispatches on view id.
     */
    private void initViews() {
        tvFinalPayFee = (TextView) findViewById(R.id.tv_final_pay_fee);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvParkTime = (TextView) findViewById(R.id.tv_park_time);
        tvDiscountAmount = (TextView) findViewById(R.id.tv_discount_amount);
        llCouponOut = (LinearLayout) findViewById(R.id.ll_coupon_out);
        rlAlipay = (RelativeLayout) findViewById(R.id.ll_alipay);
        rlWxpay = (RelativeLayout) findViewById(R.id.ll_wxpay);
        rlPointpay = (RelativeLayout) findViewById(R.id.ll_pointpay);
        aliSelect = (ImageView) findViewById(R.id.ali_select);
        wxSelect = (ImageView) findViewById(R.id.wx_select);
        pointSelect = (ImageView) findViewById(R.id.point_select);
        rlGoPay = (RelativeLayout) findViewById(R.id.rl_go_pay);
        rlUnpayState = (RelativeLayout) findViewById(R.id.rl_unpay_state);
        rlPaySucState = (RelativeLayout) findViewById(R.id.rl_pay_suc_state);
        payingOut = (RelativeLayout) findViewById(R.id.paying_out);
        tvCountDown = (TextView) findViewById(R.id.tv_count_down);
        tvSucCancel = (TextView) findViewById(R.id.tv_suc_cancel);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvNeedPay = (TextView) findViewById(R.id.tv_need_pay);
        llPayList = (FrameLayout) findViewById(R.id.ll_pay_list);
        tvLeaveTip = (TextView) findViewById(R.id.tv_leave_tip);
        tvPointCount = (TextView) findViewById(R.id.tv_point_count);
        tvPointRule = (TextView) findViewById(R.id.tv_point_rule);
        imgWx = (ImageView) findViewById(R.id.img_wx);
        imgAli = (ImageView) findViewById(R.id.img_ali);
        imgPointWay = (ImageView) findViewById(R.id.img_point_way);
        tvAliPay = (TextView) findViewById(R.id.tv_ali_pay);
        tvWxPay = (TextView) findViewById(R.id.tv_wx_pay);
        rlParkServiceFeeTip = (RelativeLayout) findViewById(R.id.rl_park_service_fee_tip);
        tvParkFeeTip = (TextView) findViewById(R.id.tv_park_fee_tip);
        tvParkServiceFeeTip = (TextView) findViewById(R.id.tv_park_service_fee_tip);
        tvCancel.setOnClickListener(onClickListener);
        rlAlipay.setOnClickListener(onClickListener);
        rlPointpay.setOnClickListener(onClickListener);
        rlWxpay.setOnClickListener(onClickListener);
        rlGoPay.setOnClickListener(onClickListener);
        tvSucCancel.setOnClickListener(onClickListener);
        tvOk.setOnClickListener(onClickListener);
    }

    /**
     * Every non-null refresh returns the dialog to the unpaid, cancelable state, so it can be
     * called again after a failed or timed-out payment.
     */
    private void refreshView( boolean atOnce) {
        if (tradeInfo != null) {
            // The countdown restarts at 300 ticks on every refresh, whatever value the trade
            // carried.
            tradeInfo.setTimeOut(300);

            paying = false;
            setCancelable(true);  //返回按键是否起作用
            setCanceledOnTouchOutside(true); //点击dialog 外部是否可以关闭
            payingOut.setVisibility(View.GONE);
            rlUnpayState.setVisibility(View.VISIBLE);
            rlPaySucState.setVisibility(View.GONE);

            // The discount is a string parsed with Double.valueOf; an unparsable value throws
            // here. Example: charge 12.0 and discount "2.5" give 9.5, the fraction makes
            // chargeAmountInt -1, and the amount due shows "9.5". Charge 10.0 and discount "2"
            // give 8.0, shown as "8".
            double chargeAmountDouble = tradeInfo.getDiscountAmount() == null ? 0 : Double.valueOf(tradeInfo.getDiscountAmount());
            double charge = tradeInfo.getChargeAmount() - chargeAmountDouble ;
            if (charge < 0)
                charge = 0;
            int chargeAmountInt = (int) charge;
            if (charge - chargeAmountInt != 0)
                chargeAmountInt = -1;
            // The trade's own stamp overrides the one passed to the constructor.
            setParkServiceExitTimeOutStamp(tradeInfo.getParkExitTimeOutStamp());

            rlParkServiceFeeTip.setVisibility(tradeInfo.getHasParkingService() == 1 ?
                    View.VISIBLE : View.GONE);
            tvParkFeeTip.setText(getContext().getString(R.string.pay_dialog_discount, formatPrice(tradeInfo.getParkingFee())));
            tvParkServiceFeeTip.setText(getContext().getString(R.string.pay_dialog_discount, formatPrice(tradeInfo.getServiceFee())));
            // Must be set before the loop, because point-pay enabling inside it reads
            // chargeAmount.
            chargeAmount = charge;

            // getPayWayList() must not be null; its size is read directly.
            List<TradeInfoResultData.PayWayListBean> payWayList = tradeInfo.getPayWayList();
            llPayList.setVisibility(View.VISIBLE);
            rlAlipay.setVisibility(View.GONE);
            rlWxpay.setVisibility(View.GONE);
            rlPointpay.setVisibility(View.GONE);

            // orientation is the running top margin: each recognised code stacks its row 50dp
            // below the previous one inside the FrameLayout. Example: [PAY_WX, PAY_ALI] puts the
            // PAY_WX row at 0 and the PAY_ALI row at 50dp. Unrecognised codes take no space.
            // first, second and third record the order used for the default selection.
            int orientation = 0;
            int height = ScreenUtils.dp2px(50);
            String first = "", second = "", third = "";
            for (int i = 0; i < payWayList.size(); i++) {
                TradeInfoResultData.PayWayListBean payWayBean = payWayList.get(i);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                layoutParams.topMargin = orientation;
                // A null getPayWay() throws NullPointerException here.
                if (payWayBean.getPayWay().equals(PAY_ALI)) {
                    rlAlipay.setVisibility(View.VISIBLE);
                    rlAlipay.setLayoutParams(layoutParams);
                    orientation += height;
                    if (first.equals(""))
                        first = payWayBean.getPayWay();
                    else if (second.equals(""))
                        second = payWayBean.getPayWay();
                    else
                        third = payWayBean.getPayWay();
                } else if (payWayBean.getPayWay().equals(PAY_WX)) {
                    rlWxpay.setVisibility(View.VISIBLE);
                    rlWxpay.setLayoutParams(layoutParams);
                    orientation += height;
                    if (first.equals(""))
                        first = payWayBean.getPayWay();
                    else if (second.equals(""))
                        second = payWayBean.getPayWay();
                    else
                        third = payWayBean.getPayWay();
                } else if (payWayBean.getPayWay().equals(PAY_POINT)) {
                    rlPointpay.setVisibility(View.VISIBLE);
                    rlPointpay.setLayoutParams(layoutParams);
                    orientation += height;
                    if (first.equals(""))
                        first = payWayBean.getPayWay();
                    else if (second.equals(""))
                        second = payWayBean.getPayWay();
                    else
                        third = payWayBean.getPayWay();

                    PointPayModel pointPay = tradeInfo.getPointPay();
                    // With no PointPay model, the point row is hidden and disabled, so default
                    // selection skips it.
                    if (pointPay == null) {
                        setPointPayState(false);//设置不可使用积分支付
                        rlPointpay.setVisibility(View.GONE);
                    } else {
                        tvPointRule.setText(pointPay.getPointChargeRule());
                        // Points are usable only when something is owed and getIsEnoughUsePoint()
                        // equals POINT_ENOUGHT; a null value there throws.
                        setPointPayState(chargeAmount != 0 && pointPay.getIsEnoughUsePoint().equals(POINT_ENOUGHT));
                        String canvertAmount = pointPay.getPointChargeAmount();
                        if (canvertAmount == null || canvertAmount.equals("")) {
                            canvertAmount = "0";
                        } else {
                            // An unparsable amount is shown as 0
                            try {
                                canvertAmount = formatPrice(canvertAmount);
                            } catch (Exception e) {
                                canvertAmount = "0";
                            }
                        }
                        // Both numbers go through formatPrice, so a use-point count of 100 shows
                        // as "100.0".
                        tvPointCount.setText(getContext().getString(R.string.pay_point_count, formatPrice(String.valueOf(pointPay.getUsePoint())), canvertAmount));
                    }
                }
            }
            // These two rows are enabled only when something is owed. Their state must be set
            // before the default selection below, which checks it.
            setWxPayState(chargeAmount != 0);
            setAliPayState(chargeAmount != 0);
            // Tries the listed codes in order and keeps the first that is enabled. Example:
            // [PAY_POINT, PAY_ALI] with too few points and 5 owed refuses PAY_POINT and selects
            // PAY_ALI. If none is enabled, selectedPayWay keeps its earlier value.
            if (!selectPayWay(first) && !second.equals("")) { // Pick a default pay way from the listed ones
                        if (!selectPayWay(second) && !third.equals(""))
                            selectPayWay(third);
            }

            // Shows the charge before the discount; the amount due after it goes to tvNeedPay.
            tvFinalPayFee.setText(getContext().getString(R.string.pay_dialog_final_pay_fee
                    , formatPrice(String.valueOf(tradeInfo.getChargeAmount()))));
            tvParkTime.setText(getContext().getString(R.string.pay_dialog_park_time, DateUtils.formatDuration(tradeInfo.getParkingSeconds())));
            int couponCount = tradeInfo.getCouponList() == null ? 0 : tradeInfo.getCouponList().size();
            // Child 0 of the coupon container is kept; children from index 1 onward are moved into
            // the pool, last first.
            int childCount = llCouponOut.getChildCount() - 1;// To keep first child.
            tvNeedPay.setText(getContext().getString(R.string.pay_dialog_discount, chargeAmountInt == -1
                    ? String.valueOf(charge) : String.valueOf(chargeAmountInt)));
            // With no coupons the section is hidden, but coupon views from a previous refresh stay
            // inside it.
            if (couponCount == 0) {
                llCouponOut.setVisibility(View.GONE);
            } else {
                tvDiscountAmount.setText(getContext().getString(R.string.pay_dialog_discount_negative, formatPrice(tradeInfo.getDiscountAmount())));
                llCouponOut.setVisibility(View.VISIBLE);
                while (childCount > 0) {
                    TextView couponView = (TextView) llCouponOut.getChildAt(childCount);
                    couponViews.add(couponView);
                    llCouponOut.removeView(couponView);
                    childCount--;
                }
                List<TradeInfoResultData.CouponListBean> couponList = tradeInfo.getCouponList();
                for (int i = 0; i < couponCount; i++) {
                    llCouponOut.addView(createCouponView(couponList.get(i)));
                }
            }

            // Nothing is shown and no countdown starts once the activity is gone. Removing pending
            // callbacks before run() keeps a single tick chain, and run() performs the first tick
            // immediately.
            if (activity.isActivityAlive()) {
                if (atOnce)
                    show();
                handler.removeCallbacks(countDownTask);
                countDownTask.run();
            }
        }
    }

    /**
     * Null or empty gives "0"; otherwise the text goes through Double, so "5" becomes "5.0" and
     * "12.50" becomes "12.5". Unparsable text throws NumberFormatException.
     */
    private String formatPrice(String price) {
        return price == null || "".equals(price) ? "0" : String.valueOf(Double.valueOf(price));
    }

    /**
     * Stores the flag that selectPayWay checks and restyles the row. Disabling also clears its
     * tick and drops the pressed-state background.
     */
    private void setPointPayState(boolean enable) {
        pointPayEnabled = enable;
        if (enable) {
            tvPointCount.setTextColor(ContextCompat.getColor(getContext(), R.color.color_222222));
            tvPointRule.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            imgPointWay.setImageResource(R.mipmap.pointpay);
            rlPointpay.setBackgroundResource(R.drawable.item_selector);
        } else {
            tvPointCount.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            tvPointRule.setTextColor(ContextCompat.getColor(getContext(), R.color.color_cccccc));
            imgPointWay.setImageResource(R.mipmap.pointpay_disable);
            pointSelect.setImageResource(R.mipmap.pay_unselect);
            rlPointpay.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Same pattern as setPointPayState for the PAY_WX row and wxPayEnabled.
     */
    private void setWxPayState(boolean enable) {
        wxPayEnabled = enable;
        if (enable) {
            tvWxPay.setTextColor(ContextCompat.getColor(getContext(), R.color.color_222222));
            imgWx.setImageResource(R.mipmap.wxpay);
            rlWxpay.setBackgroundResource(R.drawable.item_selector);
        } else {
            tvWxPay.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            imgWx.setImageResource(R.mipmap.wxpay_disable);
            wxSelect.setImageResource(R.mipmap.pay_unselect);
            rlWxpay.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Same pattern as setPointPayState for the PAY_ALI row and aliPayEnabled.
     */
    private void setAliPayState(boolean enable) {
        aliPayEnabled = enable;
        if (enable) {
            tvAliPay.setTextColor(ContextCompat.getColor(getContext(), R.color.color_222222));
            imgAli.setImageResource(R.mipmap.alipay);
            rlAlipay.setBackgroundResource(R.drawable.item_selector);
        } else {
            tvAliPay.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            imgAli.setImageResource(R.mipmap.alipay_disable);
            aliSelect.setImageResource(R.mipmap.pay_unselect);
            rlAlipay.setBackgroundResource(R.color.white);
        }
    }

    /**
     * A pooled view keeps the styling it got when created; only a new view is styled grey at 11dp.
     */
    private TextView createCouponView(TradeInfoResultData.CouponListBean coupon) {
        TextView couponView;
        if (couponViews.size() > 0) {
            couponView = couponViews.remove(0);
        } else {
            couponView = new TextView(getContext());
            couponView.setTextColor(Color.parseColor("#999999"));
            couponView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        couponView.setText(coupon.getCouponName());
        return couponView;
    }

    /**
     * Refuses a code whose row is disabled and returns false, leaving the ticks and selectedPayWay
     * unchanged. Otherwise it clears all three ticks, ticks the matching row and stores the code.
     * A code outside the three constants is stored with no tick.
     */
    private boolean selectPayWay(String payWay) {
        boolean changed = false;
        if ((!payWay.equals(PAY_POINT) || pointPayEnabled)
                && (!payWay.equals(PAY_ALI) || aliPayEnabled)
                && (!payWay.equals(PAY_WX) || wxPayEnabled)) {
            aliSelect.setImageResource(R.mipmap.pay_unselect);
            wxSelect.setImageResource(R.mipmap.pay_unselect);
            pointSelect.setImageResource(R.mipmap.pay_unselect);
            int selectCode = -1;
            switch (payWay) {
                case PAY_ALI:
                    selectCode = 0;
                    break;
                case PAY_WX:
                    selectCode = 1;
                    break;
                case PAY_POINT:
                    selectCode = 2;
                    break;
            }
            switch (selectCode) {
                case 0:
                    aliSelect.setImageResource(R.mipmap.pay_select);
                    break;
                case 1:
                    wxSelect.setImageResource(R.mipmap.pay_select);
                    break;
                case 2:
                    pointSelect.setImageResource(R.mipmap.pay_select);
                    break;
            }
            selectedPayWay = payWay;
            changed = true;
        }
        return changed;
    }

    /**
     * Acts only while a payment accepted by onGoPay is in progress. It switches to the success
     * panel and clears paying, which makes the dialog cancelable again.
     */
    public void paySuc() {
        if (paying) {
            paying = false;
            payingOut.setVisibility(View.VISIBLE);
            rlUnpayState.setVisibility(View.GONE);
            rlPaySucState.setVisibility(View.VISIBLE);
            setCancelable(!paying);
            setCanceledOnTouchOutside(!paying);
        }
    }

    /**
     * The prompt is built once and reused. Dismissing it before show keeps repeated timeouts from
     * stacking. Its button and its own dismiss both close this dialog too.
     */
    private void showTimeOutDialog() {
        if (timeOutDialog == null) {
            timeOutDialog = new PromptDialog(getContext());
            timeOutDialog.setContent(R.string.pay_time_out);
            timeOutDialog.justShowCancleBtn(R.string.mallevent_activity_confirm_i_know, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    timeOutDialog.dismiss();
                }
            });
            timeOutDialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismiss();
                    timeOutDialog.dismiss();
                }
            });
        }
        timeOutDialog.dismiss();
        if (activity.isActivityAlive())
            timeOutDialog.show();
    }

    /**
     * Stops pending countdown ticks without dismissing the dialog.
     */
    public void onDestroy() {
        handler.removeCallbacks(countDownTask);
    }

    /**
     * onGoPay returns true when payment has started, which locks the dialog until paySuc.
     * onDialogClosed fires from the success buttons, or on dismiss while the success panel is
     * visible.
     */
    public interface PayCallback {
        boolean onGoPay(String payWay, TradeInfoResultData tradeInfo);

        void onDialogClosed();
    }
}
