/*
 * Binds one ended mall event into its row: picture, subject, place, a coin label built from the
 * gift_count string, and a date range made of the begin and end times formatted by DateUtil and
 * joined with "-". The isCanSignUp flag then decides whether the coin label shows, with a coin
 * value of "0" shown as free instead of a count.
 */
package com.cysalix.mixc.activity.mallevent.adapter.holder;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.restful.resultdata.BaseMallEventResultData;
import com.cysalix.mixc.utils.DateUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 商场活动->已结束活动ViewHolder
 */
public class MallEventExpiredViewHolder extends BaseRecyclerViewHolder<BaseMallEventResultData> {

    private SimpleDraweeView mEventPictureSdv;
    private TextView mEventSubjectTv;
    private TextView mEventDate;
    private TextView mMixcMixcCoinTv;
    private TextView mAddressTv;

    public MallEventExpiredViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(BaseMallEventResultData data) {
        loadImage(data.getEventPictureUrl(), mEventPictureSdv);
        mEventSubjectTv.setText(data.getEventSubject());

        // gift_count is used as a format string with the coin value as its argument.
        String micCount = ResourceUtils.getString(getContext(), R.string.gift_count);

        mMixcMixcCoinTv.setText(String.format(micCount, data.getMixcCoin()));
        mAddressTv.setText(data.getEventPlace());
        StringBuilder date = new StringBuilder();
        date.append(DateUtil.getDateStyleOnEvent(data.getBeginTime()))
                .append("-")
                .append(DateUtil.getDateStyleOnEvent(data.getEndTime()));

        mEventDate.setText(date.toString());
        // An empty or null flag leaves the coin label's visibility as it was, so a reused holder
        // keeps its earlier state. With "1" the coin value must be non-null, since equals is
        // called on it; any other value hides the label.
        if (!TextUtils.isEmpty(data.getIsCanSignUp())) {
            if (data.getIsCanSignUp().equals("1")) {
                mMixcMixcCoinTv.setVisibility(View.VISIBLE);
                if (data.getMixcCoin().equals("0")) {
                    mMixcMixcCoinTv.setText("免费");
                }
            } else {
                mMixcMixcCoinTv.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void initView() {
        // Looks up the row's views once, before setData writes to them.
        mEventPictureSdv = $(R.id.sdv_left);
        mEventSubjectTv = $(R.id.tv_subject);
        mMixcMixcCoinTv = $(R.id.tv_coin);
        mAddressTv = $(R.id.tv_address);
        mEventDate = $(R.id.tv_event_date);
    }

}
