/*
 * Turns a list of CommentModel rows into RecyclerView items. getItemViewType gives each row a view
 * type, and onCreateViewHolder turns that type into a holder. Rows with a comment id become
 * comment items of type 1000. The listener, target id and comment type stored in the constructor
 * are passed to each UgcCommentViewHolder the adapter creates.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

import java.util.List;

public class CommentListAdapter extends BaseRecyclerViewAdapter<CommentModel> {

    /**
     * Stored once in the constructor and handed unchanged to each UgcCommentViewHolder.
     */
    public CommentActionListener3 commentListener;
    public String commentTargetId;
    public int commentType;

    public CommentListAdapter(Context context, List<CommentModel> data, CommentActionListener3 listener, String commentTargetId, int commentType) {
        super(context, data);
        commentListener = listener;
        this.commentTargetId = commentTargetId;
        this.commentType = commentType;
    }

    @Override
    public int getItemViewType(int position) {
        CommentModel commentModel = mList.get(position);
        // Header rows use the base adapter's type for that position, not the model's own view
        // type.
        if (commentModel.getViewType() == ViewTypeConstants.VIEW_TYPE_HEADER) {
            return super.getItemViewType(position);
        } else if (TextUtils.isEmpty(commentModel.getCommentId())) {
            // TextUtils.isEmpty treats both null and "" as empty, so such rows keep their own
            // type. For example, a row with VIEW_TYPE_TITLE (1001) reaches CommentViewHolder2.
            return commentModel.getViewType();
        } else {
            // 评论条目
            return 1000;
        }

    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1000 matches the value getItemViewType returns for any row that has a comment id.
        if (viewType == 1000) {
            return new UgcCommentViewHolder(parent, com.cysalix.mixc.ugc.R.layout.item_comment_list, commentTargetId, commentType, commentListener);
        } else if (viewType == ViewTypeConstants.VIEW_TYPE_TITLE) {
            return new CommentViewHolder2(parent, com.cysalix.mixc.ugc.R.layout.item_comment_title_view);
        } else if (viewType == 1003) {
            return new CommentViewHolder3(parent, com.cysalix.mixc.ugc.R.layout.item_comment_empyt_view);
        } else {
            // Any type not matched above is shown with the same comment holder and layout as type
            // 1000.
            return new UgcCommentViewHolder(parent, com.cysalix.mixc.ugc.R.layout.item_comment_list, commentTargetId, commentType, commentListener);
        }
    }
}
