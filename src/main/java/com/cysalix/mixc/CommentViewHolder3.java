/*
 * A RecyclerView holder for CommentModel items that passes its parent and layout id to the base
 * holder; initView and setData leave the view unchanged.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

public class CommentViewHolder3 extends BaseRecyclerViewHolder<CommentModel> {

    public CommentViewHolder3(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {

    }

    @Override
    public void setData(CommentModel item) {

    }
}
