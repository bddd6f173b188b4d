/*
 * Bottom-anchored payment sheet for a parking trade: it shows the fee breakdown, lists the pay
 * ways the trade allows, picks a usable default and hands the payment decision to a PayListener.
 * The constructor and showTradeInfo both go through fillContent, which resets state, computes the
 * payable amount, enables or disables each pay row, applies the first usable pay way, rebuilds the
 * coupon rows and restarts a one-second countdown kept in the trade's timeOut. Tapping the pay row
 * calls canPay, after a confirm prompt for point payment. A true answer locks the sheet in the
 * paying state until resumeFromPaying or dismissal. Dismissing stops the countdown, clears the
 * trade and reports onConfirm if the success state is showing.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.park.R;
import com.melretec.park.model.PointPayModel;
import com.melretec.park.restful.resultdata.TradeInfoResultData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Requires a BaseActivity context; its isAlive check gates every show call in this class.
 */
public class ParkPayDialog extends Dialog {

    private BaseActivity activity;
    /**
     * At most one prompt is kept: each new prompt dismisses the previous one first.
     */
    private PromptDialog promptDialog;
    /**
     * Current trade. Its timeOut value doubles as the countdown counter, and it is nulled on
     * dismiss, which ends any queued countdown tick.
     */
    private TradeInfoResultData tradeInfo;

    private TextView finalPayFeeText;
    private TextView parkFeeTip;
    private TextView parkServiceFeeTip;
    private TextView parkTimeText;
    private TextView discountAmountText;
    private TextView needPayText;
    private ImageView closeImage;
    private LinearLayout couponLayout;
    private ImageView wxSelectImage;
    private ImageView aliSelectImage;
    private ImageView pointSelectImage;
    private TextView countDownText;

    private RelativeLayout parkServiceFeeLayout;

    private RelativeLayout goPayLayout;
    private RelativeLayout aliLayout;
    private RelativeLayout wxLayout;
    private RelativeLayout pointLayout;

    private RelativeLayout unpayLayout;
    private RelativeLayout paySuccessLayout;
    private RelativeLayout payingLayout;
    private View divider;

    private TextView successCancelButton;
    private TextView okButton;

    /**
     * Pay-way codes matched against the payWay strings of the trade's pay way list; entries with
     * any other code are ignored.
     */
    public static final String PAY_WAY_ALIPAY = "3";
    public static final String PAY_WAY_WXPAY = "4";
    public static final String PAY_WAY_POINT = "11";
    private static final String ENABLE = "1";
    private static final String VALUE_ZERO = "0";

    private PayListener listener;
    /**
     * Last value given to the constructor or to an update...Tip call; it is only stored and
     * returned, never counted down here.
     */
    private int remainingSeconds;

    private FrameLayout payListLayout;
    private TextView leaveTip;

    private TextView pointCountText;
    private TextView pointRuleText;

    private ImageView wxImage;
    private ImageView aliImage;
    private ImageView pointImage;
    private TextView aliPayLabel;
    private TextView wxPayLabel;

    /**
     * True between an accepted canPay and resumeFromPaying or dismissal. While true, the pay row
     * ignores taps, the sheet cannot be cancelled and the countdown stops rescheduling.
     */
    private boolean paying = false;
    /**
     * Code whose tick is shown. It is null after fillContent until applyPayWay succeeds, and the
     * empty string if applyPayWay accepted an unrecognized code.
     */
    private String selectedPayWay = null;
    /**
     * Whether each row may currently be chosen; applyPayWay refuses any way whose flag is false.
     */
    private boolean pointSelected;
    private boolean wxSelected;
    private boolean aliSelected;

    /**
     * Coupon TextViews detached from couponLayout, reused by createCouponView on the next refill.
     */
    private ArrayList<TextView> couponViewCache = new ArrayList<>(4);

    /**
     * Bound to the Looper of the thread that constructs the dialog, which runs every countdown
     * tick.
     */
    private Handler handler = new Handler();
    /**
     * Payable amount after rounding and clamping at zero; the WeChat and Alipay rows are enabled
     * only when it is non-zero.
     */
    private double payAmount;

    /**
     * canPay starts the real payment, and its result decides whether the sheet enters the paying
     * state. onConfirm fires from the success buttons, or on dismissal while the success panel is
     * visible.
     */
    public interface PayListener {
        boolean canPay(String payWay, TradeInfoResultData tradeInfo);

        void onConfirm();
    }

    /**
     * Shows the remaining time, then decrements timeOut. Example: starting at 300, the tick that
     * shows 1 leaves 0 and still reschedules; the next tick sees 0, shows "0" and opens the
     * timeout prompt about 300 seconds after the start.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            // Dismissal nulls tradeInfo, so a tick that is still queued stops here.
            if (tradeInfo == null) {
                return;
            }

            if (tradeInfo.getTimeOut() <= 0) {
                countDownText.setText("0");
                showTimeOutDialog();
            } else {
                countDownText.setText(DateFormats.formatMinutesSeconds(tradeInfo.getTimeOut()));
                tradeInfo.setTimeOut(tradeInfo.getTimeOut() - 1);

                // Once paying is set, the next tick shows one more value and posts no further
                // tick, so the displayed time stops.
                if (!paying && tradeInfo.getTimeOut() >= 0) {
                    handler.postDelayed(this, 1000L);
                }
            }
        }
    };

    /**
     * context must be a BaseActivity, since it is cast without a check. The trade is filled
     * without showing the sheet, but the countdown already starts if the activity is alive.
     */
    public ParkPayDialog(@NonNull Context context, TradeInfoResultData tradeInfo, PayListener listener,
                         int remainingSeconds) {
        super(context, R.style.dialog);
        activity = (BaseActivity) context;
        this.listener = listener;
        this.remainingSeconds = remainingSeconds;

        setContentView(R.layout.layout_park_pay_dialog);
        // Pins the window to the bottom edge at full width, with its height wrapping the content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        bindViews();
        showTradeInfo(tradeInfo, false);

        // Leaving from the success state counts as confirmation. Every dismissal stops the
        // countdown and forgets the trade, so showTradeInfo must be called again before the sheet
        // is reused.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (paySuccessLayout.getVisibility() == View.VISIBLE) {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }

                paying = false;
                handler.removeCallbacks(countDownRunnable);
                ParkPayDialog.this.tradeInfo = null;
            }
        });
    }

    /**
     * Integer division floors the minutes, so 119 seconds shows 1. The red span starts at
     * character 17 of the formatted text and covers the minute digits plus two more characters;
     * for 185 seconds (3 minutes) that is characters 17 to 19.
     */
    public void updateParkLeaveTip(int remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
        int remainingMinutes = remainingSeconds / 60;

        StringBuilder minuteText = new StringBuilder();
        minuteText.append(String.valueOf(remainingMinutes));

        leaveTip.setText(getContext().getString(R.string.park_service_pay_suc_leave_tip, remainingMinutes));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(leaveTip.getText().toString());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#fb4549")),
                17,
                17 + 2 + minuteText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        leaveTip.setText(spannableStringBuilder);
    }

    /**
     * Same steps as updateParkLeaveTip with another text, whose red span starts at character 7;
     * for 600 seconds (10 minutes) characters 7 to 10 are coloured.
     */
    public void updateLeaveTip(int remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
        int remainingMinutes = remainingSeconds / 60;

        StringBuilder minuteText = new StringBuilder();
        minuteText.append(String.valueOf(remainingMinutes));

        leaveTip.setText(getContext().getString(R.string.pay_suc_leave_tip, remainingMinutes));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(leaveTip.getText().toString());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#fb4549")),
                7,
                7 + 2 + minuteText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        leaveTip.setText(spannableStringBuilder);
    }

    /**
     * Needs setContentView to have run first. Each view is looked up once, and every clickable
     * view shares clickListener.
     */
    private void bindViews() {
        finalPayFeeText = findViewById(R.id.tv_final_pay_fee);
        closeImage = findViewById(R.id.img_cancel);
        parkTimeText = findViewById(R.id.tv_park_time);
        discountAmountText = findViewById(R.id.tv_discount_amount);
        couponLayout = findViewById(R.id.ll_coupon_out);
        divider = findViewById(R.id.divider1);

        aliLayout = findViewById(R.id.ll_alipay);
        wxLayout = findViewById(R.id.ll_wxpay);
        pointLayout = findViewById(R.id.ll_pointpay);

        aliSelectImage = findViewById(R.id.ali_select);
        wxSelectImage = findViewById(R.id.wx_select);
        pointSelectImage = findViewById(R.id.point_select);

        goPayLayout = findViewById(R.id.rl_go_pay);
        unpayLayout = findViewById(R.id.rl_unpay_state);
        paySuccessLayout = findViewById(R.id.rl_pay_suc_state);
        payingLayout = findViewById(R.id.paying_out);

        countDownText = findViewById(R.id.tv_count_down);
        successCancelButton = findViewById(R.id.tv_suc_cancel);
        okButton = findViewById(R.id.tv_ok);
        needPayText = findViewById(R.id.tv_need_pay);
        payListLayout = findViewById(R.id.ll_pay_list);
        leaveTip = findViewById(R.id.tv_leave_tip);
        pointCountText = findViewById(R.id.tv_point_count);
        pointRuleText = findViewById(R.id.tv_point_rule);

        wxImage = findViewById(R.id.img_wx);
        aliImage = findViewById(R.id.img_ali);
        pointImage = findViewById(R.id.img_point_way);
        aliPayLabel = findViewById(R.id.tv_ali_pay);
        wxPayLabel = findViewById(R.id.tv_wx_pay);

        parkServiceFeeLayout = findViewById(R.id.rl_park_service_fee_tip);
        parkFeeTip = findViewById(R.id.tv_park_fee_tip);
        parkServiceFeeTip = findViewById(R.id.tv_park_service_fee_tip);

        closeImage.setOnClickListener(clickListener);
        aliLayout.setOnClickListener(clickListener);
        pointLayout.setOnClickListener(clickListener);
        wxLayout.setOnClickListener(clickListener);
        goPayLayout.setOnClickListener(clickListener);
        successCancelButton.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);
        closeImage.setOnClickListener(clickListener);
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    /**
     * Removes only the queued tick. timeOut keeps its value; the next fillContent resets it to 300
     * and restarts the chain.
     */
    public void stopCountDown() {
        handler.removeCallbacks(countDownRunnable);
    }

    /**
     * No effect unless paying. Otherwise it swaps the unpaid panel for the success panel and makes
     * the sheet cancellable again, so a later dismissal fires onConfirm.
     */
    public void resumeFromPaying() {
        if (paying) {
            this.paying = false;
            payingLayout.setVisibility(View.VISIBLE);
            unpayLayout.setVisibility(View.GONE);
            paySuccessLayout.setVisibility(View.VISIBLE);
            setCancelable(!paying);
            setCanceledOnTouchOutside(!paying);
        }
    }

    /**
     * Row taps only move the tick and do nothing for disabled rows, since applyPayWay rejects
     * them.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.img_cancel) {
                // Logs a click event under a fixed id before closing.
                EventTracker.onClickEvent(v.getContext(), "1500010");
                dismiss();
            } else if (id == R.id.ll_alipay) {
                applyPayWay(PAY_WAY_ALIPAY);
            } else if (id == R.id.ll_wxpay) {
                applyPayWay(PAY_WAY_WXPAY);
            } else if (id == R.id.ll_pointpay) {
                applyPayWay(PAY_WAY_POINT);
            } else if (id == R.id.rl_go_pay) {
                // Repeated taps are ignored while a payment runs.
                if (paying) {
                    return;
                }

                // Point payment is confirmed in a prompt first. Every other way, including no
                // selection, goes straight to canPay.
                if (PAY_WAY_POINT.equals(selectedPayWay)) {
                    showPointConfirmDialog();
                } else {
                    updatePayingState();
                }
            } else if (id == R.id.tv_suc_cancel || id == R.id.tv_ok) {
                // The success buttons notify the listener without dismissing the sheet.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        }
    };

    /**
     * Replaces the trade and refills every view. With showDialog false the sheet stays hidden, but
     * the countdown still restarts. Returns this dialog for chaining.
     */
    public Dialog showTradeInfo(TradeInfoResultData tradeInfo, boolean showDialog) {
        this.tradeInfo = tradeInfo;
        fillContent(showDialog);
        return this;
    }

    /**
     * Paying is entered only when a listener exists and canPay accepts the current way and trade;
     * a refusal leaves the sheet cancellable.
     */
    private void updatePayingState() {
        if (listener != null && listener.canPay(selectedPayWay, tradeInfo)) {
            paying = true;
            payingLayout.setVisibility(View.VISIBLE);
        } else {
            paying = false;
        }

        setCancelable(!paying);
        setCanceledOnTouchOutside(!paying);
    }

    /**
     * Closing the prompt, by its button or in any other way, also dismisses this sheet.
     */
    private void showTimeOutDialog() {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        promptDialog = new PromptDialog(getContext());
        promptDialog.setContent(R.string.pay_time_out);
        promptDialog.justShowCancleBtn(R.string.mallevent_activity_confirm_i_know, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                promptDialog.dismiss();
            }
        });
        promptDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
                promptDialog.dismiss();
            }
        });
        // Nothing is shown unless activity.isAlive() holds.
        if (activity.isAlive()) {
            promptDialog.show();
        }
    }

    /**
     * Does nothing unless the point row is enabled and point data is present. The prompt text
     * carries the points to be used; Sure runs updatePayingState, and Cancel leaves the sheet
     * unpaid.
     */
    private void showPointConfirmDialog() {
        if (!pointSelected || tradeInfo == null || tradeInfo.getPointPay() == null) {
            return;
        }

        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        promptDialog = new PromptDialog(getContext());
        promptDialog.showCenterTitle(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string
                .pay_park_fee_confirm_hint));
        promptDialog.setContent(String.format(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R
                        .string.pay_point_confirm_tip),
                tradeInfo.getPointPay().getUsePoint()));
        promptDialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paying = false;
                promptDialog.dismiss();
            }
        });
        promptDialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
                updatePayingState();
            }
        });
        if (activity.isAlive()) {
            promptDialog.show();
        }
    }


    /**
     * No-op without a trade. Resets the selection, the paying flag, the countdown value (300
     * ticks) and the panels to the unpaid state before filling the views.
     */
    private void fillContent(boolean showDialog) {
        if (tradeInfo == null) {
            return;
        }

        selectedPayWay = null;
        paying = false;
        tradeInfo.setTimeOut(300);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        payingLayout.setVisibility(View.GONE);
        unpayLayout.setVisibility(View.VISIBLE);
        paySuccessLayout.setVisibility(View.GONE);

        BigDecimal discountAmountValue = null;
        BigDecimal chargeAmountValue = null;
        // Amounts arrive as decimal strings and are rounded half-up to two places; a missing one
        // counts as zero.
        if (tradeInfo.getDiscountAmount() != null) {
            discountAmountValue = new BigDecimal(tradeInfo.getDiscountAmount()).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        double discountAmount = discountAmountValue == null ? 0d : discountAmountValue.doubleValue();
        if (tradeInfo.getChargeAmount() != null) {
            chargeAmountValue = new BigDecimal(tradeInfo.getChargeAmount()).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        double finalAmount = chargeAmountValue == null ? 0d : chargeAmountValue.doubleValue();

        // Without a charge amount the payable amount stays zero, regardless of the discount
        double readFinalPayAmount = chargeAmountValue == null ? 0d : finalAmount - discountAmount;

        // Rounding the double difference back to two places removes binary error: 12.35 minus 2.00
        // becomes 10.35. A negative result, from a discount larger than the charge, is clamped to
        // 0.
        BigDecimal finalPayAmountValue = new BigDecimal(readFinalPayAmount).setScale(2, BigDecimal.ROUND_HALF_UP);
        double finalPayFee = finalPayAmountValue.doubleValue();
        finalPayFee = finalPayFee < 0d ? 0d : finalPayFee;
        // -1 marks an amount with a fraction, so the decimal form is displayed: 10.0 shows "10",
        // and 10.35 shows "10.35".
        int intFinalPayFee = (int) finalPayFee;
        intFinalPayFee = finalPayFee - intFinalPayFee != 0d ? -1 : intFinalPayFee;

        // The service fee row appears only when the flag equals 1; both fee tips show 0 for
        // missing values.
        if (tradeInfo.getHasParkingService() == 1) {
            parkServiceFeeLayout.setVisibility(View.VISIBLE);
        } else {
            parkServiceFeeLayout.setVisibility(View.GONE);
        }
        parkFeeTip.setText(getContext().getString(R.string.pay_dialog_discount, valueOrZero(tradeInfo
                .getParkingFee())));
        parkServiceFeeTip.setText(getContext().getString(R.string.pay_dialog_discount, valueOrZero(tradeInfo
                .getServiceFee())));

        payAmount = finalPayFee;

        // 支付列表控制逻辑 ---------------------------------------------------------
        List<TradeInfoResultData.PayWayListBean> payWayList = tradeInfo.getPayWayList();
        // Every row starts hidden and is shown again only if its code appears in the list.
        payListLayout.setVisibility(View.VISIBLE);
        aliLayout.setVisibility(View.GONE);
        wxLayout.setVisibility(View.GONE);
        pointLayout.setVisibility(View.GONE);
        // Rows are stacked in list order inside a FrameLayout, each given a top margin 50dp below
        // the previous row; unrecognized codes take no slot.
        int singleHeight = ScreenUtils.dp2px(50);
        int top = 0;
        FrameLayout.LayoutParams payWayParams;
        TradeInfoResultData.PayWayListBean payWayItem;
        String defaultPayWay = "";
        String firstAltWay = "";
        String lastAltWay = "";
        // 遍历显示
        for (int i = 0; i < payWayList.size(); i++) {
            payWayItem = payWayList.get(i);
            payWayParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, singleHeight);
            payWayParams.topMargin = top;

            if (payWayItem.getPayWay().equals(PAY_WAY_ALIPAY)) {
                aliLayout.setVisibility(View.VISIBLE);
                aliLayout.setLayoutParams(payWayParams);

                top += singleHeight;

                // The first recognized way becomes the default and the second the first
                // alternative; each later one overwrites the last alternative. Example: list [4,
                // 3, 11] gives default 4 with alternatives 3 and 11.
                if (defaultPayWay.equals("")) {
                    defaultPayWay = payWayItem.getPayWay();
                } else if (firstAltWay.equals("")) {
                    firstAltWay = payWayItem.getPayWay();
                } else {
                    lastAltWay = payWayItem.getPayWay();
                }
            } else if (payWayItem.getPayWay().equals(PAY_WAY_WXPAY)) {
                wxLayout.setVisibility(View.VISIBLE);
                wxLayout.setLayoutParams(payWayParams);

                top += singleHeight;
                if (defaultPayWay.equals("")) {
                    defaultPayWay = payWayItem.getPayWay();
                } else if (firstAltWay.equals("")) {
                    firstAltWay = payWayItem.getPayWay();
                } else {
                    lastAltWay = payWayItem.getPayWay();
                }
            } else if (payWayItem.getPayWay().equals(PAY_WAY_POINT)) {
                pointLayout.setVisibility(View.VISIBLE);
                pointLayout.setLayoutParams(payWayParams);

                top += singleHeight;
                if (defaultPayWay.equals("")) {
                    defaultPayWay = payWayItem.getPayWay();
                } else if (firstAltWay.equals("")) {
                    firstAltWay = payWayItem.getPayWay();
                } else {
                    lastAltWay = payWayItem.getPayWay();
                }

                // Without point data the point row is hidden again. Otherwise it is enabled only
                // when there is something to pay and the enough-points flag equals "1".
                PointPayModel pointModel = tradeInfo.getPointPay();
                if (pointModel == null) {
                    setPointSelected(false);
                    pointLayout.setVisibility(View.GONE);
                } else {
                    pointRuleText.setText(pointModel.getPointChargeRule());
                    setPointSelected(finalPayFee != 0d && pointModel.getIsEnoughUsePoint().equals("1"));
                    // A missing or empty point charge amount is shown as 0.
                    String pointValue = pointModel.getPointChargeAmount();
                    if (pointValue != null && !pointValue.equals("")) {
                        try {
                            pointValue = valueOrZero(pointValue);
                        } catch (Exception exception) {
                            pointValue = "0";
                        }
                    } else {
                        pointValue = "0";
                    }

                    pointCountText.setText(getContext().getString(R.string.pay_point_count,
                            valueOrZero(String.valueOf(pointModel.getUsePoint())),
                            pointValue));
                }
            }
        }

        // For a zero amount, the WeChat and Alipay rows are disabled and so is the point row, so
        // no recognized way can be applied.
        setWxSelected(payAmount != 0d);
        setAliSelected(payAmount != 0d);

        // Falls back through the alternatives in order until one is enabled. If every listed way
        // is disabled, selectedPayWay stays null. With no recognized way at all the default is
        // empty; applyPayWay accepts it, clears every tick and stores the empty string.
        if (!applyPayWay(defaultPayWay)) {
            if (!firstAltWay.equals("")) {
                if (!applyPayWay(firstAltWay)) {
                    if (!lastAltWay.equals("")) {
                        applyPayWay(lastAltWay);
                    }
                }
            }
        }

        // 其他文本控制逻辑 ---------------------------------------------------------
        finalPayFeeText.setText(getContext().getString(R.string.pay_dialog_final_pay_fee,
                intFinalPayFee == -1 ? String.valueOf(finalPayFee) : String.valueOf(intFinalPayFee)));
        parkTimeText.setText(getContext().getString(R.string.pay_dialog_park_time, DateUtil.formatCountdown
                (tradeInfo.getParkingSeconds())));
        needPayText.setText(getContext().getString(R.string.pay_dialog_discount,
                intFinalPayFee == -1 ? String.valueOf(finalPayFee) : String.valueOf(intFinalPayFee)));

        // couponLayout keeps its first child; only children from index 1 on are coupon rows, hence
        // childCount minus one.
        int targetCouponCount = tradeInfo.getCouponList() == null ? 0 : tradeInfo.getCouponList().size();
        int couponChildCount = couponLayout.getChildCount() - 1;
        if (targetCouponCount == 0) {
            couponLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            // An empty discount or exactly "0.00" shows zero; any other string, such as "0.0", is
            // shown as a negative amount.
            if (TextUtils.isEmpty(tradeInfo.getDiscountAmount()) || "0.00".equals(tradeInfo.getDiscountAmount())) {
                discountAmountText.setText(getContext().getString(R.string.pay_dialog_final_pay_fee, "0"));
            } else {
                discountAmountText.setText(getContext().getString(R.string.pay_dialog_discount_negative,
                        valueOrZero(tradeInfo.getDiscountAmount())));
            }
            couponLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);

            TextView couponText;
            // Old rows are detached from last to first into the cache before the new rows are
            // added. Example: 3 old rows and 2 coupons reuse two cached views and leave one in the
            // cache.
            for (int i = couponChildCount; i > 0; i--) {
                couponText = (TextView) couponLayout.getChildAt(i);
                couponViewCache.add(couponText);
                couponLayout.removeView(couponText);
            }
            List<TradeInfoResultData.CouponListBean> couponList = tradeInfo.getCouponList();
            TradeInfoResultData.CouponListBean couponItem;
            for (int i = 0; i < targetCouponCount; ++i) {
                couponItem = couponList.get(i);

                couponLayout.addView(createCouponView(couponItem));
            }
        }

        // A finished activity gets neither the sheet nor a countdown.
        if (!activity.isAlive()) {
            return;
        }
        if (showDialog) {
            show();
        }
        // Removing the queued tick before running one at once keeps a single countdown chain, even
        // when the sheet is refilled while it is showing.
        handler.removeCallbacks(countDownRunnable);
        countDownRunnable.run();
    }

    /**
     * Disabling also clears the row's tick; enabling leaves the tick to applyPayWay. setWxSelected
     * and setAliSelected follow the same pattern for their rows.
     */
    private void setPointSelected(boolean selected) {
        this.pointSelected = selected;
        if (selected) {
            pointCountText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_222222));
            pointRuleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            pointImage.setImageResource(R.mipmap.pointpay);
            pointLayout.setBackgroundResource(R.drawable.item_selector);
        } else {
            pointCountText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            pointRuleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_cccccc));
            pointImage.setImageResource(R.mipmap.pointpay_disable);
            pointSelectImage.setImageResource(R.mipmap.pay_unselect);
            pointLayout.setBackgroundResource(R.color.white);
        }
    }

    private void setWxSelected(boolean selected) {
        this.wxSelected = selected;
        if (selected) {
            wxPayLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.color_222222));
            wxImage.setImageResource(R.mipmap.wxpay);
            wxLayout.setBackgroundResource(R.drawable.item_selector);
        } else {
            wxPayLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            wxImage.setImageResource(R.mipmap.wxpay_disable);
            wxSelectImage.setImageResource(R.mipmap.pay_unselect);
            wxLayout.setBackgroundResource(R.color.white);
        }
    }

    private void setAliSelected(boolean selected) {
        this.aliSelected = selected;
        if (selected) {
            aliPayLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.color_222222));
            aliImage.setImageResource(R.mipmap.alipay);
            aliLayout.setBackgroundResource(R.drawable.item_selector);
        } else {
            aliPayLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
            aliImage.setImageResource(R.mipmap.alipay_disable);
            aliSelectImage.setImageResource(R.mipmap.pay_unselect);
            aliLayout.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Returns false when the way's row is disabled, leaving the tick and selectedPayWay unchanged.
     * Otherwise it clears all three ticks, ticks the matching row and records the way; a code
     * matching none of the three only clears the ticks.
     */
    private boolean applyPayWay(String payWay) {
        // 不满足条件不能支持的付款方式
        if (payWay.equals(PAY_WAY_POINT) && !pointSelected) {
            return false;
        }
        if (payWay.equals(PAY_WAY_ALIPAY) && !aliSelected) {
            return false;
        }
        if (payWay.equals(PAY_WAY_WXPAY) && !wxSelected) {
            return false;
        }

        aliSelectImage.setImageResource(R.mipmap.pay_unselect);
        wxSelectImage.setImageResource(R.mipmap.pay_unselect);
        pointSelectImage.setImageResource(R.mipmap.pay_unselect);
        switch (payWay) {
            case PAY_WAY_ALIPAY: {
                aliSelectImage.setImageResource(R.mipmap.pay_select);
                break;
            }
            case PAY_WAY_WXPAY: {
                wxSelectImage.setImageResource(R.mipmap.pay_select);
                break;
            }
            case PAY_WAY_POINT: {
                pointSelectImage.setImageResource(R.mipmap.pay_select);
                break;
            }
        }

        selectedPayWay = payWay;

        return true;
    }

    /**
     * Null or empty becomes "0"; any other string, even whitespace, is returned unchanged.
     */
    private String valueOrZero(String value) {
        if (value == null || "".equals(value)) {
            return VALUE_ZERO;
        }
        return value;
    }

    /**
     * Cached views keep the grey 11dip style given when they were created; only new views get it
     * here.
     */
    private TextView createCouponView(TradeInfoResultData.CouponListBean coupon) {
        TextView textView;
        if (couponViewCache.size() > 0) {
            textView = couponViewCache.remove(0);
        } else {
            textView = new TextView(getContext());
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        textView.setText(coupon.getCouponName());

        return textView;
    }
}
