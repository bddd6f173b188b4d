/*
 * Recycler adapter for CommentModel items whose view holders are CommentViewHolder instances built
 * on the child-comment dialog item layout.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

import java.util.List;

public class CommentChildListAdapter2 extends BaseRecyclerViewAdapter<CommentModel> {

    public String bizId;
    public String bizType;
    public CommentActionListener listener;

    public CommentChildListAdapter2(Context context, List<CommentModel> data) {
        super(context, data);
    }

    /**
     * Call this before any holders are created. Each CommentViewHolder receives bizId, bizType and
     * the listener when it is constructed, so holders built earlier keep the values they were
     * given.
     */
    public void setBizInfo(String bizId, String bizType, CommentActionListener listener) {
        this.bizId = bizId;
        this.bizType = bizType;
        this.listener = listener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(parent, com.melretec.comment.R.layout.item_comment_child_list_dialog, bizId, bizType, listener);
    }
}
