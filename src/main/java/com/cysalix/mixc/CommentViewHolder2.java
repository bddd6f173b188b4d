/*
 * Recycler view holder for CommentModel items that passes the parent and layout id to its base
 * class but binds nothing: initView and setData are both empty.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

public class CommentViewHolder2 extends BaseRecyclerViewHolder<CommentModel> {
    @Override // com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder
    public void initView() {
    }

    public CommentViewHolder2(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    @Override // com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder
    public void setData(CommentModel data) {
    }
}
