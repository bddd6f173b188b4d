/*
 * Adapts a list of CommentModel items into child-comment rows, every row built as a
 * UgcCommentViewHolder on one layout whatever the view type. The comment context (ugcId,
 * itemPosition, listener) is held on the adapter and handed to each holder at the moment the
 * holder is created.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.R;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

import java.util.List;

public class CommentChildListAdapter extends BaseRecyclerViewAdapter<CommentModel> {
    public String ugcId;
    public int itemPosition;
    public CommentActionListener3 actionListener;

    /**
     * Call before the list inflates its rows, because holders created earlier were given the
     * values held at that time.
     */
    public void setCommentParams(String ugcId, int itemPosition, CommentActionListener3 actionListener) {
        this.ugcId = ugcId;
        this.itemPosition = itemPosition;
        this.actionListener = actionListener;
    }

    public CommentChildListAdapter(Context context, List<CommentModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UgcCommentViewHolder(parent, R.layout.item_comment_child_list_dialog_ugc, ugcId, itemPosition, actionListener);
    }
}
