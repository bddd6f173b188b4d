/*
 * Lists comments in a recycler view and can hand rows of view type 1002 to an optional delegate
 * adapter. getItemViewType, onCreateViewHolder and onBindViewHolder must agree on this routing:
 * when a delegate is set, a 1002 row takes its type, holder and binding from it. setBizInfo should
 * be called before rows are created, because bizId and bizType are handed to each comment holder
 * when it is built.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.commonview.multiPicFeeds.model.CommentModel;

import java.util.List;

/**
 * 评论列表adapter
 */
public class CommentListAdapter2 extends BaseRecyclerViewAdapter<CommentModel> {
    /**
     * Passed into every comment holder built for type 1000 and for the fallback case.
     */
    public CommentActionListener listener;
    public String bizId;
    public String bizType;
    public BaseRecyclerViewAdapter delegateAdapter;    // 用于支持多类别扩展

    public CommentListAdapter2(Context context,
                               List<CommentModel> list, CommentActionListener listener) {
        super(context, list);
        this.listener = listener;
    }

    /**
     * Holders already created keep the values they were given, and only holders created later see
     * new ones.
     */
    public void setBizInfo(String bizId, String bizType) {
        this.bizId = bizId;
        this.bizType = bizType;
    }

    public void setDelegateAdapter(BaseRecyclerViewAdapter delegateAdapter) {
        this.delegateAdapter = delegateAdapter;
    }

    @Override
    public int getItemViewType(int position) {
        CommentModel commentModel = mList.get(position);
        // 1002 rows are checked first, so they go to the delegate even when they carry a comment
        // id.
        if (commentModel.getViewType() == 1002) {
            // 回调给子adapter
            if (delegateAdapter != null) {
                // The delegate is asked with this adapter's position, so its data is expected to
                // line up with these positions.
                return delegateAdapter.getItemViewType(position);
            }
            return super.getItemViewType(position);
        }

        // Any row with a non-empty comment id is forced to type 1000 whatever view type its model
        // carries; for example, a model with viewType 1001 and a comment id gets the comment
        // layout, not the title layout.
        if (!TextUtils.isEmpty(commentModel.getCommentId())) {
            return 1000;
        }
        return commentModel.getViewType();
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // A 1002 row with no delegate set is left unbound.
        if (mList.get(position).getViewType() != 1002) {
            super.onBindViewHolder(holder, position);
        } else {
            // 回调给子adapter
            if (delegateAdapter != null) {
                delegateAdapter.onBindViewHolder(holder, position);
            }
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = null;
        switch (viewType) {
            case 1000:
                holder = new CommentViewHolder4(parent,
                        com.melretec.comment.R.layout.item_comment_list, listener, bizId, bizType);
                break;
            case 1001:
                holder = new CommentViewHolder5(parent, com.melretec.comment.R.layout.item_comment_title_view);
                break;
            case 1003:
                holder = new CommentViewHolder2(parent, com.melretec.comment.R.layout.item_comment_empyt_view);
                break;
            // Types not handled above, including those the delegate returned, are built by the
            // delegate; without one they fall back to the plain comment layout.
            default: {
                // 回调给子adapter
                if (delegateAdapter != null) {
                    holder = (BaseRecyclerViewHolder) delegateAdapter.onCreateViewHolder(parent, viewType);
                } else {
                    holder = new CommentViewHolder4(parent,
                            com.melretec.comment.R.layout.item_comment_list, listener, bizId, bizType);
                }
            }
            break;
        }
        return holder;
    }
}
