/*
 * Builds each row as a MineCommentHolder on item_mine_comment and passes it the adapter's current
 * comment type; the base adapter supplies the list and the binding.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.comment.R;
import com.melretec.comment.model.MineCommentModel;

import java.util.List;

/**
 * 我的评论列表: one MineCommentHolder a row, worded for the list's comment type.
 */
public class MineCommentAdapter extends BaseRecyclerViewAdapter<MineCommentModel> {

    public int commentType;

    public MineCommentAdapter(Context context, List<MineCommentModel> list, int commentType) {
        super(context, list);
        this.commentType = commentType;
    }

    /**
     * Only holders created after this call get the new type. Existing rows keep the int they were
     * built with until the list creates new holders.
     */
    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineCommentHolder(parent, R.layout.item_mine_comment, commentType);
    }
}
