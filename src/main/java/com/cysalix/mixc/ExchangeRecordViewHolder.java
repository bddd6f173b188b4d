/*
 * Recycler row for one gift exchange record. setData picks a status layout from state and
 * exchangeState, fills the gift name, points, count and image, and wires the QR-code and delete
 * areas to an ExchangeActionListener. For records awaiting consumption, updateCountdown chooses
 * between a live countdown, a days-remaining line and a plain valid-until date. When that
 * countdown ends, the row rewrites itself to the expired layout. initView must run first, since
 * every other method uses the views it looks up.
 */
package com.cysalix.mixc;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.mixcmarket.restful.resultdata.ExchangeInfoResultData;

public class ExchangeRecordViewHolder extends BaseRecyclerViewHolder<ExchangeInfoResultData> {

    /**
     * Receives QR-code and delete taps for whichever record was bound last.
     */
    public ExchangeActionListener listener;

    public TextView dateText;

    public TextView typeText;

    public TextView acornText;

    public TextView giftNameText;

    public TextView exchangeCountText;

    public SimpleDraweeView voucherImage;

    public CountdownView countdownView;

    public TextView validPeriodText;

    public RelativeLayout qrCodeLayout;

    public RelativeLayout deleteLayout;

    public ImageView dateIcon;


    public ExchangeRecordViewHolder(ExchangeActionListener listener, ViewGroup parent, @LayoutRes int resId) {
        super(parent, resId);
        this.listener = listener;
    }

    @Override
    public void initView() {
        dateText = (TextView) $(R.id.tv_date);
        typeText = (TextView) $(R.id.tv_type);
        acornText = (TextView) $(R.id.tv_acorn);
        giftNameText = (TextView) $(R.id.tv_exchange_voucher);
        exchangeCountText = (TextView) $(R.id.tv_number);
        voucherImage = (SimpleDraweeView) $(R.id.sv_redemption_voucher);
        qrCodeLayout = (RelativeLayout) $(R.id.layout_qrcode);
        deleteLayout = (RelativeLayout) $(R.id.layout_delete);
        validPeriodText = (TextView) $(R.id.tv_valid_period_to);
        countdownView = (CountdownView) $(R.id.tv_countDown);
        dateIcon = (ImageView) $(R.id.iv_date);
    }

    @Override
    public void setData(final ExchangeInfoResultData data) {
        dateText.setText(DateFormats.formatDateOnly(data.getExchangeTime()));
        // State 1 shows the in-progress label with the QR area. State 2 splits on exchangeState: 1
        // is awaiting consumption, 2 is consumed and 3 is expired. Any other state shows the
        // failure label with the QR area. Branches set visibilities explicitly because a recycled
        // row may still carry a previous record's layout.
        if (data.getState() == 1) {
            qrCodeLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
            typeText.setText(ResourceUtils.getString(getContext(), R.string.exchange_record_ing));
            countdownView.setVisibility(View.GONE);
            validPeriodText.setVisibility(View.INVISIBLE);
            dateIcon.setVisibility(View.INVISIBLE);
        } else if (data.getState() == 2) {
            if (data.getExchangeState() == 1) {
                qrCodeLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.GONE);
                typeText.setText(ResourceUtils.getString(getContext(), R.string.exchange_record_to_be_consumed));

                validPeriodText.setVisibility(View.VISIBLE);
                dateIcon.setVisibility(View.VISIBLE);
                // The valid-period line and icon are made visible first; updateCountdown then
                // decides whether the countdown replaces that line.
                updateCountdown(data);

            } else if (data.getExchangeState() == 2) {
                // Consumed and expired rows swap the QR area for the delete area. INVISIBLE keeps
                // the QR area's space in the layout.
                qrCodeLayout.setVisibility(View.INVISIBLE);
                deleteLayout.setVisibility(View.VISIBLE);
                typeText.setText(ResourceUtils.getString(getContext(), R.string.exchange_record_consumed));
                validPeriodText.setVisibility(View.GONE);
                dateIcon.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
            } else if (data.getExchangeState() == 3) {
                qrCodeLayout.setVisibility(View.INVISIBLE);
                deleteLayout.setVisibility(View.VISIBLE);
                typeText.setText(ResourceUtils.getString(getContext(), R.string.exchange_record_expired));

                validPeriodText.setVisibility(View.VISIBLE);
                dateIcon.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);

                // Expired rows show the end date, formatted by formatDotDateString, inside the
                // valid-until template.
                validPeriodText.setText(getContext()
                        .getString(R.string.exchange_record_valid_period_to
                                , DateFormats.formatDotDateString(data.getValidityEndDate())));

            }
        } else {
            qrCodeLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
            typeText.setText(ResourceUtils.getString(getContext(), R.string.exchange_record_fail));
            countdownView.setVisibility(View.GONE);
            validPeriodText.setVisibility(View.INVISIBLE);
            dateIcon.setVisibility(View.INVISIBLE);
        }


        acornText.setText(
                BaseCommonLibApplication.getInstance().getString(R.string.mixc_point, data.getValue()));
        giftNameText.setText(data.getGiftName());
        exchangeCountText.setText(getContext().getString(R.string.exchange_count, data.getExchangeCount()));
        loadImage(data.getGiftPictureUrl(), voucherImage);

        // Listeners are set again on every bind, so a recycled row reports the record bound now
        // and not the one it showed before.
        qrCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onQrCodeClick(data);
            }
        });

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(data);
            }
        });
    }

    /**
     * 校验是否显示倒计时，显示倒计时布局或者距离xx天布局
     */
    public final void updateCountdown(final ExchangeInfoResultData data) {
        // diffArr[0] is used as a whole-day count to the validity end date. diffArr[1] is used as
        // seconds and is multiplied by 1000 for the countdown.
        long[] diffArr = DateFormats.getDaysAndSecondsBetween(DateFormats.getCurrentDateTime(), data.getValidityEndDate());
        // Only 1 to 5 days take the special paths: 1 starts a live countdown, and 3 shows the
        // days-remaining line with 3. Zero, negative values and 6 or more fall through to the
        // plain valid-until date.
        if (diffArr[0] <= 5 && diffArr[0] >= 1) {
            if (diffArr[0] == 1) {
                //显示倒计时
                countdownView.setVisibility(View.VISIBLE);
                validPeriodText.setVisibility(View.GONE);
                // e.g. diffArr[1] of 3600 gives 3,600,000, which is passed as the countdown
                // interval.
                long interval = diffArr[1] * 1000;
                countdownView.start(interval);
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // Every other branch hides countdownView. So only a countdown still
                        // visible when it ends switches the row to the expired layout; a hidden
                        // one leaves the row alone.
                        if (cv.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        // 置灰,显示已过期
                        qrCodeLayout.setVisibility(View.INVISIBLE);
                        deleteLayout.setVisibility(View.VISIBLE);
                        typeText.setText(ResourceUtils.getString(getContext(), R.string.exchange_record_expired));
                        countdownView.setVisibility(View.GONE);

                        validPeriodText.setVisibility(View.VISIBLE);
                        // Reads the template and fills it with String.format, giving the same
                        // valid-until text that setData's expired branch produces with getString
                        // arguments.
                        validPeriodText.setText(String.format(
                                ResourceUtils.getString(getContext(), R.string.exchange_record_valid_period_to)
                                , DateFormats.formatDotDateString(data.getValidityEndDate())));
                    }
                });
            } else {
                countdownView.setVisibility(View.GONE);
                // For 2 to 5 days the countdown is hidden and the line shows the term template
                // filled with the day count.
                SpannableString text = new SpannableString(getContext().getString(R.string.term_of_validity_date, diffArr[0]));
                // Only the character at index 5 (end 6 exclusive) is coloured red. The formatted
                // text must therefore be at least six characters long, or setSpan throws.
                text.setSpan(new ForegroundColorSpan(Color.RED), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                validPeriodText.setText(text);
            }
        } else {
            countdownView.setVisibility(View.GONE);
            validPeriodText.setText(getContext()
                    .getString(R.string.exchange_record_valid_period_to
                            , DateFormats.formatDotDateString(data.getValidityEndDate())));
        }
    }

    /**
     * Callbacks a host supplies to act on a record's QR-code or delete tap; each one receives the
     * bound record.
     */
    public interface ExchangeActionListener {
        void onQrCodeClick(ExchangeInfoResultData item);

        void onDeleteClick(ExchangeInfoResultData item);
    }
}
