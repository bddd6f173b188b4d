/*
 * Recycler view holder for CommentModel rows whose initView and setData bodies are empty, so each
 * row shows its layout as inflated, with no data bound.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

public class CommentViewHolder5 extends BaseRecyclerViewHolder<CommentModel> {

    public CommentViewHolder5(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {

    }

    @Override
    public void setData(CommentModel model) {

    }
}
