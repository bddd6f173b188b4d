/*
 * Binds one shop coupon row in a RecyclerView list: setData stores the model, fills the title and
 * level text, then hands price, button label and right-side content to helpers that branch on the
 * model's market type string. Market type "1" starts a countdown to the sale end; its callback
 * redraws rightContentText on each tick and, on finish, hides it and asks the action listener to
 * remove this row. Tapping the row opens the coupon's target URL and then reports a click event,
 * and an exposure event is reported on every bind. bindPrice and bindMidContent first reset
 * visibility because the holder and its views are reused across rows.
 */
package com.cysalix.mixc;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.StringUtil;
import com.cysalix.lib.view.CustomClickListener;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.shop.R;
import com.melretec.shop.model.ShopCouponModel;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

public class CouponViewHolder extends BaseRecyclerViewHolder<ShopCouponModel> {
    public final String couponTag = "超值好券";
    public ShopCouponModel couponModel;
    public TextView titleText;
    public TextView detailText;
    public ViewGroup contentGroup;
    public TextView firstContentText;
    public TextView secondContentText;
    public TextView rightButtonText;
    public TextView rightContentText;
    public TextView rightMidText;
    public CountDownHelper countDownHelper = new CountDownHelper();
    public CouponActionListener actionListener;

    public CouponViewHolder(ViewGroup parent, @tr3 int layoutId) {
        super(parent, layoutId);
    }

    /**
     * The views stored here are read without null checks by bindPrice, bindMidContent and
     * bindButtonText, so they must be set before setData runs.
     */
    @Override
    public void initView() {
        titleText = (TextView) $(R.id.tv_title);
        detailText = (TextView) $(R.id.tv_detail);
        contentGroup = (ViewGroup) $(R.id.vg_content);
        firstContentText = (TextView) $(R.id.tv_content_first);
        secondContentText = (TextView) $(R.id.tv_content_second);
        rightButtonText = (TextView) $(R.id.tv_right_btn);
        rightMidText = (TextView) $(R.id.tv_right_mid_content);
        rightContentText = (TextView) $(R.id.tv_right_content);
    }

    public final void openTargetUrl() {
        // Does nothing without a model or with an empty target URL, and reportClick runs only
        // after navigation, so it can rely on couponModel being non-null.
        if (couponModel != null && !TextUtils.isEmpty(couponModel.getTargetUrl())) {
            PublicMethod.onCustomClick(getContext(), couponModel.getTargetUrl());
            reportClick();
        }
    }

    public final void bindPrice(ShopCouponModel couponModel) {
        // Shown up front so that a group hidden by an earlier bind of a recycled view can
        // reappear; the check at the end hides it again when neither price is visible.
        contentGroup.setVisibility(View.VISIBLE);
        switch (couponModel.getMarketType()) {
            case "1":
            case "2":
            case "4":
                TextHelper.setTextOrHide(firstContentText, StringUtil.concatSimplePrefix("¥", couponModel.getPrice()));
                // Adds the strike-through bit and keeps every other paint flag.
                secondContentText.getPaint().setFlags(secondContentText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                TextHelper.setTextOrHide(secondContentText, StringUtil.concatSimplePrefix("¥", couponModel.getOriginalPrice()));
                break;
            // Type "8" shows both prices without the yuan prefix and clears the strike-through
            // bit, since a recycled view bound earlier as type 1, 2 or 4 would still carry it.
            case "8":
                TextHelper.setTextOrHide(firstContentText, couponModel.getPrice());
                secondContentText.getPaint().setFlags(secondContentText.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                TextHelper.setTextOrHide(secondContentText, couponModel.getOriginalPrice());
                break;
            // Any other market type shows no price, so this branch always ends with the whole
            // group hidden.
            default:
                firstContentText.setVisibility(View.GONE);
                secondContentText.setVisibility(View.GONE);
                break;
        }
        // 两个价格都隐藏时，隐藏整个内容区域
        if (firstContentText.getVisibility() == View.GONE && secondContentText.getVisibility() == View.GONE) {
            contentGroup.setVisibility(View.GONE);
        }
    }

    public final void showCountdown(String startTime, String endTime, TextView textView) {
        // A start or end string that fails to parse leaves its date null: a null end shows
        // nothing, and a null start counts as already started.
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = DateUtil.dateTimeFormat.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            endDate = DateUtil.dateTimeFormat.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long now = System.currentTimeMillis();
        if (endDate != null && endDate.getTime() >= now) {
            // 尚未开始时不显示倒计时
            if (startDate != null && startDate.getTime() > now) {
                return;
            }
            // Remaining milliseconds until the sale end; for example, an end 90,000 ms after now
            // starts a 90-second countdown.
            long countDownTime = endDate.getTime() - now;
            countDownHelper.setCallback(countDownCallback);
            // The view is made visible and emptied only when start returns true, leaving the tick
            // callback to write the label.
            if (countDownHelper.start(countDownTime)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("");
            }
        }
    }

    public CountDownHelper.CountDownCallback countDownCallback = new CountDownHelper.CountDownCallback() {
        @Override
        public void onTick(CountDownHelper.CountDownTime countDownTime, long l) {
            // Always writes rightContentText rather than the view passed to showCountdown; the two
            // coincide because bindMidContent passes rightContentText.
            if (rightContentText != null) {
                StringBuilder dateTime = new StringBuilder("倒计时  ");
                // Days appear only when positive, and hours are appended unpadded while minutes
                // and seconds go through formatTime.
                if (countDownTime.days > 0) {
                    dateTime.append(countDownTime.days).append(": ");
                }
                dateTime.append(countDownTime.hours)
                        .append(": ")
                        .append(CountDownHelper.formatTime(countDownTime.minutes))
                        .append(": ")
                        .append(CountDownHelper.formatTime(countDownTime.seconds));
                rightContentText.setText(dateTime.toString());
            }
        }

        @Override
        public void onFinish() {
            if (rightContentText != null) {
                rightContentText.setVisibility(View.GONE);
            }
            // Without a listener the row just hides its countdown and stays in the list.
            if (actionListener != null) {
                actionListener.onRemove(CouponViewHolder.this.mBasePosition);
            }
        }
    };

    @Override
    public void setData(ShopCouponModel shopCouponModel) {
        // A null model returns before anything is bound, so the views keep whatever an earlier
        // bind put in them.
        if (shopCouponModel == null) {
            return;
        }
        // Stored first because the click listener set below reads this field through openTargetUrl
        // and reportClick.
        this.couponModel = shopCouponModel;
        TextHelper.setTextOrHide(titleText, shopCouponModel.getCouponName());
        TextHelper.setTextOrHide(detailText, shopCouponModel.getCardLevelLimit());
        bindPrice(shopCouponModel);
        bindButtonText(shopCouponModel);
        bindMidContent(shopCouponModel);
        itemView.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                openTargetUrl();
            }
        });
        // Reported on each setData call, so rebinding a recycled row reports the exposure again.
        EventTracker.trackExposureDetailed("超值好券", null, null, mBasePosition,
                null, "店铺页面", null);
    }

    public void setActionListener(CouponActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public final void bindMidContent(ShopCouponModel shopCouponModel) {
        // Both right-side views start hidden so only the branch for the current type shows
        // anything; types other than "1" and "4" leave both hidden.
        rightMidText.setVisibility(View.GONE);
        rightContentText.setVisibility(View.GONE);
        switch (shopCouponModel.getMarketType()) {
            case "1":
                showCountdown(shopCouponModel.getSaleBeginDate(),
                        shopCouponModel.getSaleEndDate(), rightContentText);
                break;
            case "4":
                if (!TextUtils.isEmpty(shopCouponModel.getGroupLimitNum())) {
                    rightMidText.setVisibility(View.VISIBLE);
                    rightMidText.setText(shopCouponModel.getGroupLimitNum());
                }
                break;
        }
    }

    public final void bindButtonText(ShopCouponModel shopCouponModel) {
        // Type "9" gets one label and every other type gets the other.
        switch (shopCouponModel.getMarketType()) {
            case "9":
                rightButtonText.setText("领取");
                break;
            default:
                rightButtonText.setText("抢购");
        }
    }

    public final void reportClick() {
        HashMap<String, Object> dataMap = new HashMap<>();
        // Type "9" is reported under coupon id and name keys, every other type under item keys
        // with the biz id, the same split bindButtonText uses for its label.
        if ("9".equals(couponModel.getMarketType())) {
            dataMap.put("coupon_id", couponModel.getCouponId());
            dataMap.put("coupon_name", couponModel.getCouponName());
        } else {
            dataMap.put("item_ID", couponModel.getBizId());
            dataMap.put("item_name", couponModel.getCouponName());
        }
        EventTracker.trackResourceClick("超值好券", null, null, mBasePosition, null, "店铺页面", dataMap);
    }
}
