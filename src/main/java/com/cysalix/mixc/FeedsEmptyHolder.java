/*
 * Feed list row that shows an empty-state message: initView looks up the icon and text views,
 * getData takes the FeedsEmptyModel from the current feed, and bindData applies it. A null model
 * only makes the text visible. A model with a nonzero icon id shows that icon and hides the text.
 * A model whose icon id is 0 leaves both views as they were.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melretec.basecommonlib.model.FeedsEmptyModel;
import com.melretec.commonview.R;

/**
 * 空提示 ViewHolder
 **/
public class FeedsEmptyHolder extends BaseFeedViewHolder<FeedsEmptyModel> {

    public ImageView emptyIcon;
    public TextView emptyText;

    public FeedsEmptyHolder(ViewGroup parent, int layoutResId, FeedPageParams pageParams) {
        super(parent, layoutResId, pageParams);
    }

    @Override
    public void initView() {
        emptyIcon = $(R.id.iv_empty);
        emptyText = $(R.id.tv_empty_text);
    }

    @Override
    public FeedsEmptyModel getData() {
        return getFeed().getFeedsEmptyModel();
    }

    @Override
    public void bindData(FeedsEmptyModel topicGoodsModel) {
        if (topicGoodsModel == null) {
            emptyText.setVisibility(View.VISIBLE);
        } else if (topicGoodsModel.getEmptyIconResourceId() != 0) {
            emptyIcon.setImageResource(topicGoodsModel.getEmptyIconResourceId());
            emptyText.setVisibility(View.GONE);
        }
    }
}
