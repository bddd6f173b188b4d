/*
 * Row holder for one coin record, showing its content, time and signed coin amount; setData writes
 * into the three text views that initView looks up.
 */
package com.cysalix.mixc.activity.usercenter.adapter.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.restful.resultdata.UserMixcRecordResultData;

public class UserCoinHolder extends BaseRecyclerViewHolder<UserMixcRecordResultData.Mixc>{

    private TextView mContentTv;
    private TextView mTimeTv;
    private TextView mMixcCoinTv;

    public UserCoinHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(UserMixcRecordResultData.Mixc data) {
        // Positive amounts are formatted with the positive string resource, while zero and
        // negatives print as plain numbers, e.g. -3 shows "-3" and 0 shows "0".
        mMixcCoinTv.setText(data.getMixcCoin() > 0 ? getContext().getString(R.string.positive, data.getMixcCoin()) :
                String.valueOf(data.getMixcCoin()));
        mTimeTv.setText(data.getTime());
        mContentTv.setText(data.getContent());
    }

    @Override
    public void initView() {
        mContentTv = $(R.id.tv_adapter_integral);
        mTimeTv = $(R.id.tv_adapter_time);
        mMixcCoinTv = $(R.id.tv_adapter_count);
    }
}
