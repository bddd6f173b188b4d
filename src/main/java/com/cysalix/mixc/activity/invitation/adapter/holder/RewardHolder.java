/*
 * Row view for one invite reward record. initView looks up the phone, date and reward TextViews,
 * and setData fills them from the model, formatting the coin amount by its sign and adding a 象果
 * suffix.
 */
package com.cysalix.mixc.activity.invitation.adapter.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.restful.resultdata.InviteRewardDetailResultData;

public class RewardHolder extends BaseRecyclerViewHolder<InviteRewardDetailResultData.InviteRewardModel> {
    private TextView mTvPhone;
    private TextView mTvDate;
    private TextView mTvXg;
    public RewardHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(InviteRewardDetailResultData.InviteRewardModel data) {

        // Depends on initView having already assigned the three TextView fields.
        mTvPhone.setText(data.getPhoneNumber());
        mTvDate.setText(data.getTime());
        StringBuilder stringBuilder = new StringBuilder();
        // Positive amounts go through the R.string.positive format resource with the number as its
        // argument. Zero or negative amounts are printed as they are, so -5 becomes "-5象果".
        stringBuilder.append((data.getMixcCoin()>0?getContext().getString(R.string.positive, data.getMixcCoin()):String.valueOf(data.getMixcCoin()))).append("象果");
        mTvXg.setText(stringBuilder.toString());
    }

    @Override
    public void initView() {
        mTvPhone= (TextView) $(R.id.tv_phone);
        mTvDate= (TextView) $(R.id.tv_date);
        mTvXg= (TextView) $(R.id.tv_xg);
    }
}
