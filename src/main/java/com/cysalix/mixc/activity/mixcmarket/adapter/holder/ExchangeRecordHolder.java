/*
 * Renders one gift-exchange record and lets the user act on it. setData picks the row's look from
 * the record's exchange state. For pending records, showEndDate chooses between a live countdown,
 * a red day count and a plain expiry date. Taps on the QR-code or delete area go to the
 * IExchangeRecordAction given at construction. initView must fill the view fields before setData
 * runs.
 */
package com.cysalix.mixc.activity.mixcmarket.adapter.holder;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.restful.resultdata.ExchangeInfoResultData;
import com.cysalix.mixc.utils.DateUtil;
import com.cysalix.mixc.view.CountdownView;
import com.facebook.drawee.view.SimpleDraweeView;

public class ExchangeRecordHolder extends BaseRecyclerViewHolder<ExchangeInfoResultData> {

    private TextView mTvExchangeTime;//兑换时间
    private TextView mTvType;//兑换状态
    private TextView mAcorn;//橡果数量
    private TextView mExchangeVoucher;//兑换券名称
    private TextView mNumber;//兑换数量
    private SimpleDraweeView mGiftIcon;//礼券图标
    private RelativeLayout mQRCodeLayout;//二维码
    private RelativeLayout mDeleteLayout;//删除
    private TextView mTvValidPeriodTo;//有效期


    private CountdownView mTvCountDown;//倒计时
    private ImageView mIvDate;//日期图标

    /**
     * This callback is called without a null check, so it must be non-null by the time a QR-code
     * or delete area is clicked.
     */
    private IExchangeRecordAction mExchangeRecordAction;

    /**
     * Each method receives the record that was bound when the listener was set, that is, the
     * record last passed to setData.
     */
    public interface IExchangeRecordAction{
        void showQRCode(ExchangeInfoResultData exchangeInfo);
        void deleteRecord(ExchangeInfoResultData exchangeInfo);
    }

    public ExchangeRecordHolder( IExchangeRecordAction exchangeRecordAction,ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.mExchangeRecordAction = exchangeRecordAction;
    }

    @Override
    public void initView() {
        mTvExchangeTime = $(R.id.tv_date);
        mTvType  = $(R.id.tv_type);
        mAcorn  = $(R.id.tv_acorn);
        mExchangeVoucher  = $(R.id.tv_exchange_voucher);
        mNumber  = $(R.id.tv_number);
        mGiftIcon  = $(R.id.sv_redemption_voucher);
        mQRCodeLayout  = $(R.id.layout_qrcode);
        mDeleteLayout  = $(R.id.layout_delete);
        mTvValidPeriodTo  = $(R.id.tv_valid_period_to);
        mTvCountDown  = $(R.id.tv_countDown);
        mIvDate = $(R.id.iv_date);

    }

    @Override
    public void setData(final ExchangeInfoResultData data) {

        Log.i("aa",data.getValidityStartDate()+","+data.getValidityEndDate()+","+data.getGiftName());
        /*
        兑换成功,显示二维码，隐藏删除
        已消费-显示删除，二维码的position为INVISIBLE
        已过期-显示删除，二维码的position为INVISIBLE

         */

        mTvExchangeTime.setText(DateUtil.getDateStyleOnGiftExchangeDetail(data.getExchangeTime()));

        // Drop the end action of an earlier bind; only a pending record under a day sets a new one.
        mTvCountDown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
            }
        });

        // Pending records show the QR code and hide delete; the countdown's visibility is left to
        // showEndDate, and every one of its branches sets it.
        if (data.getExchangeState()==ExchangeInfoResultData.STATE_CONSUME) {
            mQRCodeLayout.setVisibility(View.VISIBLE);
            mDeleteLayout.setVisibility(View.GONE);
            mTvType.setText(ResourceUtils.getString(getContext() , R.string.exchange_record_to_be_consumed));
            mTvValidPeriodTo.setVisibility(View.VISIBLE);
            mIvDate.setVisibility(View.VISIBLE);

            //显示 xxxx-xx-xx到期
            showEndDate(data);

        }else if (data.getExchangeState()==ExchangeInfoResultData.STATE_CONSUMED){
            // INVISIBLE rather than GONE keeps the QR area's space in the layout, so used and
            // expired rows line up with pending ones.
            mQRCodeLayout.setVisibility(View.INVISIBLE);
            mDeleteLayout.setVisibility(View.VISIBLE);
            mTvType.setText(ResourceUtils.getString(getContext() , R.string.exchange_record_consumed));
            mTvValidPeriodTo.setVisibility(View.GONE);
            mIvDate.setVisibility(View.GONE);
            mTvCountDown.setVisibility(View.GONE);
        }else if (data.getExchangeState()==ExchangeInfoResultData.STATE_EXPIRED){
            mQRCodeLayout.setVisibility(View.INVISIBLE);
            mDeleteLayout.setVisibility(View.VISIBLE);
            mTvType.setText(ResourceUtils.getString(getContext() , R.string.exchange_record_expired));
            mTvValidPeriodTo.setVisibility(View.VISIBLE);
            mIvDate.setVisibility(View.VISIBLE);
            mTvCountDown.setVisibility(View.GONE);
            // Expired rows show only the end date inside the valid-until string, with no countdown
            // and no day count.
            mTvValidPeriodTo.setText(getContext().getString(R.string.exchange_record_valid_period_to, DateUtil.getDateStyleOnEvent(data.getValidityEndDate())));
        }

        mAcorn.setText(getContext().getResources().getString(R.string.gift_count,data.getMixcCoin()));
        mExchangeVoucher.setText(data.getGiftName());
        // For example, a count of 2 shows "X2".
        mNumber.setText("X"+data.getExchangeCount());



        loadImage(data.getGiftPictureUrl(),mGiftIcon);

        // Both listeners are replaced on every bind, so a tap reports the record shown now and not
        // one from an earlier bind of this reused holder.
        mQRCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //展示二维码
                mExchangeRecordAction.showQRCode(data);
            }
        });

        mDeleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                mExchangeRecordAction.deleteRecord(data);
            }
        });




    }

    /**
     * Chooses how a pending record's expiry is shown, from the distance between now and its
     * validity end date. Index 0 of the result is read as whole days left, with 0 meaning under a
     * day; index 1 feeds the countdown.
     */
    private void showEndDate(final ExchangeInfoResultData data){
        long[] validPerios = DateUtil.getDistanceTimes(DateUtil.getCurrentTime() , data.getValidityEndDate());
        if (validPerios[0] < 5 && validPerios[0] >= 0) {

            if (validPerios[0] == 0) { //倒计时小于24小时
                mTvCountDown.setVisibility(View.VISIBLE);
                mTvValidPeriodTo.setVisibility(View.GONE);

                // Index 1 is multiplied by 1000 before start; for example, 3600 becomes 3600000.
                mTvCountDown.start(validPerios[1]*1000);
                mTvCountDown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // Nothing happens if the countdown has been hidden, for example by a later
                        // bind that set it to GONE.
                        if (cv.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        // On expiry the row switches in place to the expired look, matching the
                        // STATE_EXPIRED branch of setData without a rebind.
                        mQRCodeLayout.setVisibility(View.INVISIBLE);
                        mDeleteLayout.setVisibility(View.VISIBLE);
                        mTvType.setText(ResourceUtils.getString(getContext() , R.string.exchange_record_expired));

                        mTvCountDown.setVisibility(View.GONE);
                        mTvValidPeriodTo.setVisibility(View.VISIBLE);

                        mTvValidPeriodTo.setText(String.format(ResourceUtils.getString(getContext() ,R.string.exchange_record_valid_period_to)
                                , DateUtil.getDateStyleOnEvent(data.getValidityEndDate())));

                    }
                });

            }else { //倒计时大于24小时
                mTvCountDown.setVisibility(View.GONE);

                // More than a day but under five: for example, 3 days left formats 3 into
                // term_of_validity_date. The span colours exactly one character, at index 5, and
                // the day count in this branch is always 1 to 4, a single digit.
                SpannableString ss = new SpannableString(getContext().getString(R.string.term_of_validity_date , validPerios[0]));
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                ss.setSpan(colorSpan , 5  ,6 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                mTvValidPeriodTo.setText(ss);
            }
        }else{
            // Five or more days, or a negative count, shows the plain valid-until date.
            mTvCountDown.setVisibility(View.GONE);
            mTvValidPeriodTo.setText(getContext().getString(R.string.exchange_record_valid_period_to , DateUtil.getDateStyleOnEvent(data.getValidityEndDate())));
        }
    }

}
