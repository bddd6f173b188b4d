/*
 * Fills the price-and-time banner of a goods detail page. It shows the current price or a price
 * range, an optional struck-through original price, style-specific icons and backgrounds, and a
 * start or end time line with an optional live countdown. Each bind method first stores the
 * countdown callbacks, then applies style, prices and countdown in that order, so a later step
 * overwrites earlier text where they overlap. updateCountdown chooses a start countdown,
 * start-time text, an end countdown or a hidden row from how far away the begin and end times are.
 */
package com.melretec.groupbuy.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.CountdownCallbacks2;
import com.cysalix.mixc.DateFormats;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.R;

/**
 * 商品详情页里面，顶部价格和时间 view
 */
public class GoodPriceAndTimeView extends FrameLayout {

    public SimpleDraweeView leftIcon;
    public TextView nowPriceText;
    public TextView oldPriceText;
    public TextView countDownText;
    public CountdownView countdownView;
    public LinearLayout timeLayout;
    public SimpleDraweeView bottomImage;

    public CountdownCallbacks2 countdownCallbacks;

    public GoodPriceAndTimeView(@NonNull Context context) {
        super(context);
        // Clears any children before inflating, so the inflated layout is the only child; each
        // constructor does the same.
        removeAllViews();
        initView(context);
    }

    public GoodPriceAndTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        removeAllViews();
        initView(context);
    }

    public GoodPriceAndTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        removeAllViews();
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_good_detail_price_time, null);
        leftIcon = view.findViewById(R.id.iv_left_icon);
        nowPriceText = view.findViewById(R.id.tv_now_price);
        oldPriceText = view.findViewById(R.id.tv_old_price);
        countDownText = view.findViewById(R.id.tv_count_down_time);
        countdownView = view.findViewById(R.id.view_countdown);
        timeLayout = view.findViewById(R.id.view_time);
        bottomImage = view.findViewById(R.id.iv_good_bottom);

        // The layout is inflated with no parent, so its root's XML layout params are dropped and
        // FrameLayout's default params apply when it is added.
        addView(view);
    }


    public void bind(int style, String nowPrice
            , String nowLowPrice, String nowHightPrice
            , String oldPrice, String begin, String end
            , CountdownCallbacks2 countdownCallbacks) {

        // Stored before updateCountdown runs, because the countdown branches read its listeners;
        // it must be non-null whenever a countdown is started.
        this.countdownCallbacks = countdownCallbacks;
        updateStyle(style);

        //价格
        updatePrice(nowPrice, oldPrice);
        // When both ends are present, the range replaces the plain price written by updatePrice;
        // equal ends such as 9.9 and 9.9 use the single-value discount string instead of a range
        // such as 9.9 to 19.9.
        if (!TextUtils.isEmpty(nowLowPrice) && !TextUtils.isEmpty(nowHightPrice)) {
            if (nowLowPrice.equals(nowHightPrice)) {
                nowPriceText.setText(getContext().getString(R.string.pay_dialog_discount, nowLowPrice));
            } else {
                nowPriceText.setText(getContext().getString(R.string.pay_dialog_discount_range, nowLowPrice, nowHightPrice));
            }
        }

        //倒计时
        updateCountdown(begin, end);
    }


    /**
     * 不设置折扣价格区间，只更新样式、价格和倒计时
     */
    public void bindWithoutDiscount(int style, String nowPrice, String oldPrice, String begin, String end, CountdownCallbacks2 countdownCallbacks) {
        this.countdownCallbacks = countdownCallbacks;

        updateStyle(style);
        updatePrice(nowPrice, oldPrice);
        updateCountdown(begin, end);
    }

    /**
     * 更新价格，原价与现价不同时显示带删除线的原价
     */
    public final void updatePrice(String nowPrice, String oldPrice) {
        boolean fullDiscount = false;
        // The original price is shown only when both prices are non-empty and differ as strings,
        // so 9.9 against 9.90 still counts as different.
        if (!TextUtils.isEmpty(nowPrice) && !TextUtils.isEmpty(oldPrice) && !nowPrice.equals(oldPrice)) {
            fullDiscount = true;
        }

        if (fullDiscount) {
            oldPriceText.setVisibility(VISIBLE);
            oldPriceText.setText(String.format("\uffe5%s", oldPrice));
            // Strike-through is added to the paint's existing flags.
            oldPriceText.getPaint().setFlags(oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // INVISIBLE keeps the old price's space in the layout; the strike-through flag set by
            // an earlier bind stays on the paint.
            oldPriceText.setVisibility(INVISIBLE);
        }
        // A null nowPrice is formatted as the text null after the currency sign.
        nowPriceText.setText(String.format("\uffe5%s", nowPrice));
    }

    /**
     * 更新时间和时间倒计时
     */
    public final void updateCountdown(String begin, String end) {
        boolean isShowTime = false;
        // Both values come from DateFormats.getMillisUntil and are compared with millisecond
        // limits: 1000*60*15 = 900,000 (15 minutes) before the start and 1000*60*60 = 3,600,000
        // (one hour) before the end.
        long countDownStart = DateFormats.getMillisUntil(begin);
        long countDownEnd = DateFormats.getMillisUntil(end);
        if (countDownStart > 0) {//离活动开始时间，大于0秒，开始时间未到
            if (countDownStart <= 1000 * 60 * 15) {//离活动开始时间，小于指定时间，倒计时展示
                countdownView.setVisibility(VISIBLE);
                // Example: a begin 10 minutes away gives 600,000, within the 900,000 limit, so the
                // view counts down to the start.
                countdownView.setOnCountDownReturnTimeListener(countdownCallbacks.getCountDownReturnTimeListener());
                countdownView.setOnCountdownEndListener(countdownCallbacks.getCountdownEndListener());
                countdownView.start(countDownStart);
                countDownText.setText(R.string.good_begin_less_then_15_min);
            } else {//直接展示时间 （今天/哪一天）开始
                countdownView.setVisibility(GONE);
                // Begin more than 15 minutes away: no countdown, only a clock time when it is
                // today, otherwise the text from formatDotDateMinuteString.
                if (DateFormats.isToday(begin)) {//从当天开始，不展示日期
                    countDownText.setText(String.format(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.good_today_begin), DateFormats.formatClockTime(begin)));
                } else {
                    countDownText.setText(String.format(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.good_future_begin), DateFormats.formatDotDateMinuteString(begin)));
                }
            }
            isShowTime = true;
        } else {//开始时间已到，才处理离结束的时间
            // Once the start has passed, only an end between 0 and one hour away shows a
            // countdown; an end 2 hours away gives 7,200,000, skips this branch and hides the
            // whole time row.
            if (countDownEnd <= 1000 * 60 * 60 && countDownEnd > 0) {//离结束不足一个小时
                countdownView.setVisibility(VISIBLE);
                countdownView.start(countDownEnd);
                countdownView.setOnCountDownReturnTimeListener(countdownCallbacks.getCountDownReturnTimeListener());
                countdownView.setOnCountdownEndListener(countdownCallbacks.getCountdownEndListener());
                countDownText.setText(String.format(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.good_end_less_then_one_hour)));
                isShowTime = true;
            }
        }
        // isShowTime is true only in branches that just wrote countDownText, so a visible time row
        // never shows text left from an earlier bind.
        timeLayout.setVisibility(isShowTime ? VISIBLE : GONE);
    }

    /**
     * 活动类型，不同界面样式有区别
     *
     * @param style 活动类型
     */
    public final void updateStyle(int style) {
        // Style 1 uses the flash-sale icon and banner; 2, 3 and 5 share the generic icon and
        // banner; 4 hides the left icon and uses red text and a red clock icon. Any other value
        // changes nothing, so the previous style stays.
        if (style == 1) {
            leftIcon.setVisibility(VISIBLE);
            timeLayout.setBackgroundResource(R.drawable.bg_good_flash_banner_time);
            countDownText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.time_icon, 0, 0, 0);
            countDownText.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.white));
            // Local images are passed to ImageLoader as a string built from the local_image_url
            // format and a mipmap id.
            ImageLoader.newInstance(BaseLibApplication.getInstance()).setImage(leftIcon, BaseLibApplication.getInstance().getResources().getString(R.string.local_image_url, R.mipmap.icon_flash_sale));
            ImageLoader.newInstance(BaseLibApplication.getInstance()).setImage(bottomImage, BaseLibApplication.getInstance().getResources().getString(R.string.local_image_url, R.mipmap.bg_flash_sale_detail_bottom));
            countdownView.setTextColors(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.white), ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.white));
        } else if (style == 2 || style == 5 || style == 3) {
            leftIcon.setVisibility(VISIBLE);
            timeLayout.setBackgroundResource(R.drawable.bg_good_banner_time);
            countDownText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.time_icon, 0, 0, 0);
            countDownText.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.white));
            ImageLoader.newInstance(BaseLibApplication.getInstance()).setImage(leftIcon, BaseLibApplication.getInstance().getResources().getString(R.string.local_image_url, R.mipmap.icon_good));
            ImageLoader.newInstance(BaseLibApplication.getInstance()).setImage(bottomImage, BaseLibApplication.getInstance().getResources().getString(R.string.local_image_url, R.mipmap.bg_good_detail_bottom));
            countdownView.setTextColors(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.white), ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.white));
        } else if (style == 4) {
            leftIcon.setVisibility(GONE);
            ImageLoader.newInstance(BaseLibApplication.getInstance()).setImage(bottomImage, BaseLibApplication.getInstance().getResources().getString(R.string.local_image_url, R.mipmap.bg_groupbuying_detail_bottom));
            timeLayout.setBackgroundResource(R.drawable.bg_good_groupbuying_banner_time);
            countDownText.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_fe694b));
            countDownText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_time_red, 0, 0, 0);
            countdownView.setTextColors(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_fe694b), ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_fe694b));
        }
    }
}
