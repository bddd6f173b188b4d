/*
 * Row holder for a card privilege whose detail text folds between one line and ten lines when the
 * arrow icon is tapped. initView looks up the views, and setData attaches the toggle to the arrow.
 */
package com.cysalix.mixc.activity.card.adapter.holder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.model.CardInfo;
import com.facebook.drawee.view.SimpleDraweeView;

public class CardPrivilegeHolder extends BaseRecyclerViewHolder<CardInfo> {
    private SimpleDraweeView mImageCardPrivilege;
    private TextView mTvCardPrivilegeName;
    private TextView mTvCardPrivilegeDetail;
    private ImageView mIconDown;

    public CardPrivilegeHolder(ViewGroup container, @LayoutRes int layoutRes) {
        super(container, layoutRes);
    }

    @Override
    public void setData(CardInfo data) {
        // A new listener is set on each bind and replaces the previous one, so a recycled row
        // keeps a single toggle.
        mIconDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a max of exactly 1 line counts as folded: tapping it expands to 10 lines
                // and turns the arrow 180 degrees, and any other value folds back to 1 line with
                // rotation 0.
                if (mTvCardPrivilegeDetail.getMaxLines() == 1) {
                    mTvCardPrivilegeDetail.setMaxLines(10);
                    mIconDown.setRotation(180);
                } else {
                    mTvCardPrivilegeDetail.setMaxLines(1);
                    mIconDown.setRotation(0);
                }
            }
        });
    }

    @Override
    public void initView() {
        mImageCardPrivilege = $(R.id.image_card_privilege);
        mTvCardPrivilegeName = $(R.id.tv_card_privilege_name);
        mTvCardPrivilegeDetail = $(R.id.tv_card_privilege_detail);
        mIconDown = $(R.id.icon_down);
    }
}
