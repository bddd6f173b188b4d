package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.comment.R;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

import java.util.List;

/**
 * Replies of a reply's page: one CommentChildViewHolder a reply, which can be located and replied to.
 */
public class SubCommentAdapter extends BaseRecyclerViewAdapter<CommentModel> {
    public String bizId;
    public String bizType;
    public CommentActionListener listener;

    public SubCommentAdapter(Context context, List<CommentModel> list) {
        super(context, list);
    }

    /**
     * Call before the rows are built: each row keeps the values of its creation.
     */
    public void setBizInfo(String bizId, String bizType, CommentActionListener listener) {
        this.bizId = bizId;
        this.bizType = bizType;
        this.listener = listener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentChildViewHolder(parent, R.layout.item_comment_child_list, bizId, bizType, listener);
    }
}
