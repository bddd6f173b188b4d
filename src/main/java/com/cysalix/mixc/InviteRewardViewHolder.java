/*
 * Recycler view holder that shows an invite reward entry's phone number and time in two text
 * views.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.user.restful.resultdata.InviteRewardDetailResultData;

/**
 * The class Invite reward view holder.
 */
public class InviteRewardViewHolder extends BaseRecyclerViewHolder<InviteRewardDetailResultData.InviteRewardModel> {
    public TextView phoneText;
    public TextView dateText;

    public InviteRewardViewHolder(ViewGroup viewGroup, @LayoutRes int res) {
        super(viewGroup, res);
    }


    @Override
    public void setData(InviteRewardDetailResultData.InviteRewardModel model) {
        phoneText.setText(model.getPhoneNumber());
        dateText.setText(model.getTime());
    }

    @Override
    public void initView() {
        phoneText = (TextView) $(com.melretec.user.R.id.tv_phone);
        dateText = (TextView) $(com.melretec.user.R.id.tv_date);
    }
}
