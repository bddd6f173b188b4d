/*
 * RecyclerView holder that writes a SpecialDetailModel into a header: title, subtitle, an optional
 * browse count, an optional introduction, and content blocks handed to SpecialDetailInfoView.
 * initView must assign the view fields before setData uses them.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.special.R;
import com.melretec.special.model.SpecialDetailModel;
import com.melretec.special.specialView.SpecialDetailInfoView;

/**
 * @description: 专题信息
 */
public class SpecialDetailViewHolder extends BaseRecyclerViewHolder<SpecialDetailModel> {


    public TextView titleView;
    public TextView subtitleView;
    public TextView watchView;
    public TextView introView;
    public SpecialDetailInfoView detailInfoView;
    public FrameLayout descContainer;

    public final int layoutType = 1;

    public SpecialDetailViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    @Override
    public void initView() {
        titleView = (TextView) $(R.id.tv_title);
        watchView = (TextView) $(R.id.tv_watch);
        introView = (TextView) $(R.id.tv_des);
        subtitleView = (TextView) $(R.id.tv_sub_title);
        detailInfoView = (SpecialDetailInfoView) $(R.id.detail_info);
        descContainer = (FrameLayout) $(R.id.fl_desc);

    }

    @Override
    public void setData(SpecialDetailModel data) {
        titleView.setText(data.getSpecialTitle());
        subtitleView.setText(data.getSpecialSubtitle());
        // Only a flag of exactly 1 shows the count, formatted by NumberFormatUtils.formatCount and
        // inserted into the string resource; any other value hides the view with GONE so it takes
        // no space.
        if (data.getIsShowViews() == 1) {
            watchView.setVisibility(View.VISIBLE);
            watchView.setText(watchView.getContext().getString(R.string.special_detail_brows_count_tip,
                    NumberFormatUtils.formatCount(data.getSpecialBrowseCount())));
        } else {
            watchView.setVisibility(View.GONE);
        }

        // A null or empty introduction hides the whole container, and the intro text is set only
        // when it is shown.
        if (TextUtils.isEmpty(data.getIntroduction())) {
            descContainer.setVisibility(View.GONE);
        } else {
            descContainer.setVisibility(View.VISIBLE);
            introView.setText(data.getIntroduction());
        }
        // Content blocks are passed on every bind, whatever the flags above decided.
        detailInfoView.setDetailInfo(data.getContentBlocks());


    }


}
