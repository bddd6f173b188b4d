/*
 * Binds one ongoing mall event into its row: picture, subject, coin label from the gift_count
 * string, place, the event time text as given, and a browse count formatted by
 * TextFormatUtil.formatToW and then placed into the event_browse_count string. As with ended
 * events, isCanSignUp decides whether the coin label shows, and a coin value of "0" is shown as
 * free.
 */
package com.cysalix.mixc.activity.mallevent.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.restful.resultdata.BaseMallEventResultData;
import com.cysalix.mixc.utils.TextFormatUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 商场活动->未结束活动ViewHolder
 */
public class MallEventUnExpiredViewHolder extends BaseRecyclerViewHolder<BaseMallEventResultData> {

    private SimpleDraweeView mEventPictureSdv;
    private TextView mEventSubjectTv;
    private TextView mMixcCoinTv;
    private TextView mAddressTv;
    private TextView mAddressDetailTv;
    private TextView mTimeTv;
    private TextView mBrowseCountTv;

    public MallEventUnExpiredViewHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(BaseMallEventResultData data) {

        //图片的url地址
        loadImage(data.getEventPictureUrl(), mEventPictureSdv);
        mEventSubjectTv.setText(data.getEventSubject());
        // The coin value fills the gift_count placeholder; the visibility checks below may
        // overwrite this text or hide the label.
        mMixcCoinTv.setText(getContext().getString(R.string.gift_count, data.getMixcCoin()));
        mAddressTv.setText(data.getEventPlace());
        // Event time is shown as delivered, with no date formatting, unlike the ended-event row.
        mTimeTv.setText(data.getEventTime());

        // The raw count is formatted first, and the result fills the placeholder of
        // event_browse_count.
        String browseFormatCount = TextFormatUtil.formatToW(data.getEventBrowseCount());
        String browseCount = getContext().getString(R.string.event_browse_count, browseFormatCount);
        mBrowseCountTv.setText(browseCount);
        // Empty or null flag leaves the coin label's visibility unchanged; "1" shows it and needs
        // a non-null coin value for the "0" check; any other value hides it.
        if (!TextUtils.isEmpty(data.getIsCanSignUp())) {
            if (data.getIsCanSignUp().equals("1")) {
                mMixcCoinTv.setVisibility(View.VISIBLE);
                if (data.getMixcCoin().equals("0")) {
                    mMixcCoinTv.setText("免费");
                }
            } else {
                mMixcCoinTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initView() {
        mEventPictureSdv = $(R.id.sdv_now);
        mEventSubjectTv = $(R.id.tv_describe);
        mAddressTv = $(R.id.tv_address);
        mAddressDetailTv = $(R.id.tv_address_detail);
        mMixcCoinTv = $(R.id.tv_coin);
        mTimeTv = $(R.id.tv_time);
        mBrowseCountTv = $(R.id.tv_browse_count);
    }

}
